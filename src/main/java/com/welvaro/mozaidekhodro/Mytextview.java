/*
 * A TextView that loads fonts/sans.ttf from the app's assets in each of its three constructors.
 * Instances inflated from layouts and those created in code get the same font.
 */
package com.welvaro.mozaidekhodro;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class Mytextview extends AppCompatTextView {
    public Mytextview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
       ini();
    }

    public Mytextview(Context context, AttributeSet attrs) {
        super(context, attrs);
        ini();
    }

    public Mytextview(Context context) {
        super(context);
        ini();
    }

    private void ini() {
        // isInEditMode() is true in the layout editor preview, where the asset load is skipped.
        if (!isInEditMode()) {

            Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/sans.ttf");
            setTypeface(typeface);
        }
    }
}
