package com.welvaro.mozaidekhodro;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void splash() {
        Splash s = Robolectric.buildActivity(Splash.class).setup().get();
        assertEquals("0", Splash.sp.getString("sh20_mo", null));
    }
}
