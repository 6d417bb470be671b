package com.welvaro.mozaidekhodro;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The start command (README): runs the app in Robolectric from the launcher to the main screen,
 * prints the texts on it and writes a picture of it to target/main-screen.png. Not part of the
 * test run (its name does not end in Test).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        MainActivity main = AppDriver.launch();
        F_cate_list home = (F_cate_list) MainActivity.tabs[0];
        AppDriver.idleUntil("the home screen's data", () -> home.li_show_num_amar_moz.isShown()
                && home.li_avi_get_num_moz.getVisibility() == View.GONE
                && home.li_show_new_vip_khodro.getChildCount() > 0);
        View screen = main.getWindow().getDecorView();
        screen.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 720, 1280);
        System.out.println("---- main screen ----");
        System.out.print(AppDriver.texts(screen));
        Bitmap picture = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        try (OutputStream out = new FileOutputStream("target/main-screen.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: target/main-screen.png");
    }
}
