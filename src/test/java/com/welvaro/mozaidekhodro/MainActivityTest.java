/*
 * Drives the launched main activity under Robolectric and checks which fragment in
 * MainActivity.tabs is in front after bottom-bar taps, the profile image tap and the static
 * show_ads calls. Two more tests check the top-bar new-ad button and the list tab's info dialog.
 * The new-ad button must ask for a sign-in until a phone number is stored in Splash.sp. The info
 * dialog must stop appearing once it has been acknowledged. The tests read the static fields that
 * MainActivity and the tab fragments keep.
 */
package com.welvaro.mozaidekhodro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Passes only when the tab at index is the single fragment that is both not hidden and has a
     * shown view, so two visible tabs at once also fail.
     */
    private static void assertInFront(int index) {
        for (int i = 0; i < MainActivity.tabs.length; i++) {
            Fragment tab = MainActivity.tabs[i];
            // The message names the tab so a failure shows which index broke; every tab must
            // already have a view or getView().isShown() throws.
            assertEquals("tab " + i, i == index, !tab.isHidden() && tab.getView().isShown());
        }
    }

    @Test
    public void startShowsHomeAndEveryTabComesToTheFront() {
        MainActivity main = AppDriver.launch();
        assertTrue(MainActivity.tabs[0] instanceof F_cate_list);
        assertInFront(0);

        int[] items = {R.id.action_agahi, R.id.action_agahi_all, R.id.action_agahi_star, R.id.action_ads_user,
                R.id.action_cate};
        // expected[i] is the tab index that items[i] should bring to the front; the last item, the
        // category action, returns to tab 0, the F_cate_list home tab.
        int[] expected = {1, 2, 3, 4, 0};
        for (int i = 0; i < items.length; i++) {
            main.findViewById(items[i]).performClick();
            // Lets work posted by the click run before the check.
            AppDriver.idle();
            assertInFront(expected[i]);
        }
        main.findViewById(R.id.img_pro).performClick();
        assertInFront(5);
        assertTrue(MainActivity.tabs[5] instanceof F_Profile);

        MainActivity.show_ads();
        assertInFront(1);
        MainActivity.show_ads_mony();
        assertInFront(2);
        MainActivity.show_ads_vip();
        assertInFront(3);
        MainActivity.show_ads_free_car();
        assertInFront(4);
        // show_ads_free_car leaves check_point_item_home at "1", and the next show_ads sets it
        // back to "0".
        assertEquals("1", MainActivity.check_point_item_home);
        MainActivity.show_ads();
        assertEquals("0", MainActivity.check_point_item_home);
    }

    @Test
    public void topBarNewAdAsksToSignInFirst() {
        MainActivity main = AppDriver.launch();
        main.findViewById(R.id.li_new_ads_toolbar).performClick();
        assertTrue(MainActivity.alert_show_login.isShowing());
        // While signed out the tap starts no activity.
        assertNull(shadowOf(main).getNextStartedActivity());
        MainActivity.alert_show_login.dismiss();

        // A phone number under tell_user_mo counts as signed in; commit writes it synchronously,
        // so the next tap already sees it.
        Splash.sp.edit().putString("tell_user_mo", "09121111111").commit();
        main.findViewById(R.id.li_new_ads_toolbar).performClick();
        assertFalse(MainActivity.alert_show_login.isShowing());
        assertEquals(New_ads.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void listTabShowsItsInfoUntilAcknowledged() {
        AppDriver.launch();
        MainActivity.show_ads();
        assertTrue(F_All_agahi.alert_show_info_page.isShowing());
        F_All_agahi.alert_show_info_page.findViewById(R.id.re_ok_info_ads).performClick();
        // Acknowledging stores "1" under sh14_mo, and the check that follows expects the mony tab
        // not to show its own info dialog afterwards.
        assertEquals("1", Splash.sp.getString("sh14_mo", null));
        MainActivity.show_ads_mony();
        assertFalse(F_All_agahi_mony.alert_show_info_page.isShowing());
    }
}
