/*
 * Robolectric tests for the rules screen that a first start opens after MainActivity. Accepting
 * stores "1" under ghavanin_mo and closes the screen, and a second start then opens nothing more.
 * Declining leaves the key unset.
 */
package com.welvaro.mozaidekhodro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import backend.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CheckGhavaninTest {

    /**
     * Starts the backend, then follows Splash to MainActivity and on to Check_Ghavanin, which is
     * returned so each test can tap its buttons.
     */
    private static Check_Ghavanin openRulesOnFirstStart() {
        Backend.start();
        Splash splash = AppDriver.splash();
        AppDriver.follow(splash, MainActivity.class);
        return AppDriver.follow(splash, Check_Ghavanin.class);
    }

    @Test
    public void acceptingIsStoredAndNotAskedAgain() {
        Check_Ghavanin rules = openRulesOnFirstStart();
        rules.findViewById(R.id.txt_ok_ghavanin).performClick();
        assertEquals("1", Splash.sp.getString("ghavanin_mo", null));
        assertTrue(rules.isFinishing());

        Splash again = AppDriver.splash();
        AppDriver.follow(again, MainActivity.class);
        // No activity started after MainActivity shows that the stored "1" kept the rules screen
        // from opening again.
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void decliningLeavesItUnset() {
        Check_Ghavanin rules = openRulesOnFirstStart();
        rules.findViewById(R.id.txt_no_ghavanin).performClick();
        assertNull(Splash.sp.getString("ghavanin_mo", null));
    }
}
