/*
 * Compound list item built from R.layout.vip_home_khodro inflated directly into this LinearLayout.
 * Its public fields give callers the title, city and type text views and the clickable re_go_s
 * container.
 */
package com.welvaro.mozaidekhodro;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

public class Vip_home_khodro extends LinearLayout {
    public RelativeLayout re_go_s;
    public TextView title_agahi,txt_type_m_kh,txt_city;

    public Vip_home_khodro(Context context) {
        super(context);
        ini(context);
    }
    public Vip_home_khodro(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        ini(context);
    }

    public Vip_home_khodro(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ini(context);
    }
    /**
     * Shared by all three constructors, so the child references exist however the view is built.
     * Because attachToRoot is true, the returned view is this LinearLayout itself, and the lookups
     * find the inflated children. Any exception is swallowed and leaves the fields null.
     */
    public void ini(Context context){
        try{
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view=inflater.inflate(R.layout.vip_home_khodro, this,true);
            title_agahi=(TextView) view.findViewById(R.id.title_agahi);
            txt_city=(TextView) view.findViewById(R.id.txt_city);
            txt_type_m_kh=(TextView) view.findViewById(R.id.txt_type_m_kh);
            re_go_s=(RelativeLayout) view.findViewById(R.id.re_go_s);

        }catch (Exception ignored){}
    }


}
