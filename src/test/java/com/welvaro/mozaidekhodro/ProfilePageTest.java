/*
 * Drives the profile tab under Robolectric, signed in and signed out, checking its account text,
 * the screens its buttons start, the page in its WebView and the popup it fetches from the
 * backend. The helpers reach the tab through MainActivity.tabs after tapping the profile image,
 * and read state from static F_Profile views and Splash.sp. The tests control which popups the tab
 * receives by rewriting Backend.store().popups and calling server_alarm to fetch again. The popup
 * test restores the seeded list in a finally block.
 */
package com.welvaro.mozaidekhodro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import backend.Backend;
import backend.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The profile tab (F_Profile): its two states, its buttons, the rotating page and the server popup. */
@RunWith(RobolectricTestRunner.class)
public class ProfilePageTest {

    static F_Profile profile(MainActivity main) {
        main.findViewById(R.id.img_pro).performClick();
        // Index 5 is the profile tab that the profile image brings to the front.
        return (F_Profile) MainActivity.tabs[5];
    }

    static String text(TextView view) {
        return view.getText().toString();
    }

    static String pref(String key) {
        return Splash.sp.getString(key, null);
    }

    static void tap(F_Profile profile, int id) {
        profile.getView().findViewById(id).performClick();
    }

    /** Waits for the popup request that the tab sends after its view is built. */
    static void popupLoaded(F_Profile profile) {
        // hash_all3 holds the fetched popups; non-empty means the reply has been handled.
        AppDriver.idleUntil("the popup's reply", () -> !profile.hash_all3.isEmpty());
    }

    /** Serves {@code popup} as the newest one and lets the tab fetch it again. */
    static void serve(F_Profile profile, List<Store.Popup> seeded, Store.Popup popup) {
        // The list is rebuilt while holding the store's lock, so code that also locks on the store
        // never sees it partly rebuilt.
        synchronized (Backend.store()) {
            Backend.store().popups.clear();
            Backend.store().popups.addAll(seeded);
            // Added last, the popup becomes the newest one, which is the one the tab shows.
            Backend.store().popups.add(popup);
        }
        // The size taken before the refetch lets the wait see a new reply appended; each fetch
        // must grow hash_all3 or the wait never ends.
        int before = profile.hash_all3.size();
        // Dismissing the open popup first means a later isShowing reflects only this fetch.
        profile.alert_alarm.dismiss();
        profile.server_alarm();
        AppDriver.idleUntil("the popup's reply", () -> profile.hash_all3.size() > before);
    }

    static Store.Popup popup(String id, String typeClick, String descCate) {
        Store.Popup p = new Store.Popup();
        p.id = id;
        p.title = "پیام " + id;
        p.desc_alarm = "";
        p.pic_alarm = "https://backend.example/img/red.png";
        p.type_click = typeClick;
        p.txt_btn = "مشاهده";
        p.id_cate = "";
        p.desc_cate = descCate;
        return p;
    }

    @Test
    public void signedInProfileShowsTheAccountItsButtonsThePageAndThePopup() {
        MainActivity main = AppDriver.launchSignedIn("09121111111");
        F_Profile profile = profile(main);
        assertEquals("شما با شماره ۰۹۱۲۱۱۱۱۱۱۱ وارد اکانت خود شده اید.", text(F_Profile.name_tell_login));
        assertTrue(F_Profile.show_profile.isShown() && F_Profile.txt_exit.isShown());
        assertFalse(F_Profile.login_pro.isShown());
        assertEquals("اشتراک: غیر فعال (نیاز به خرید اشتراک)", text(F_Profile.txt_time_account));
        assertFalse(F_Profile.txt_time_account_ads_vip.isShown());
        assertTrue(F_Profile.txt_pay_now.isShown());
        assertEquals("خرید اشتراک", text(F_Profile.txt_pay_now));

        tap(profile, R.id.li_share_app);
        Intent share = AppDriver.started(main, "the share chooser", i -> Intent.ACTION_CHOOSER.equals(i.getAction()));
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://download.example/get"));
        // Both li_ghavanin and li_maharat_my open Ghavanin; each tap must start the screen at the
        // same index in screens.
        int[] items = {R.id.li_ads_my, R.id.li_agahi_my, R.id.li_ghavanin, R.id.li_maharat_my, R.id.li_suport};
        Class<?>[] screens = {All_ads_user.class, Bookmark.class, Ghavanin.class, Ghavanin.class, Support_a.class};
        for (int i = 0; i < items.length; i++) {
            tap(profile, items[i]);
            AppDriver.started(main, screens[i].getName());
        }

        // The page in the WebView moves one step of its cycle each time the tab is built.
        assertEquals(pref("sh23_mo"), shadowOf(profile.webView).getLastLoadedUrl());
        // sh27_mo is the place in the cycle: the first build loads sh23_mo and leaves "0", the
        // next loads sh24_mo and leaves "1", and from "2" the page is sh26_mo and the value
        // becomes empty.
        assertEquals("0", pref("sh27_mo"));

        // The tab is expected to show the newest popup in the store.
        Store.Popup shown = Backend.store().popups.get(Backend.store().popups.size() - 1);
        popupLoaded(profile);
        assertTrue(profile.alert_alarm.isShowing());
        assertEquals(shown.title, text(profile.txt_title_alarm));
        assertEquals(shown.txt_btn, text(profile.txt_btn_alarm));
        // OK records the popup's id in sh7_mo and its category fields in sh3_mo and sh4_mo, and
        // this popup's action brings tab 1 to the front.
        profile.re_ok_alarm.performClick();
        assertFalse(profile.alert_alarm.isShowing());
        assertEquals(shown.id, pref("sh7_mo"));
        assertEquals(shown.id_cate, pref("sh3_mo"));
        assertEquals(shown.desc_cate, pref("sh4_mo"));
        assertTrue(MainActivity.tabs[1].getView().isShown());

        profile = profile(AppDriver.launch());
        assertEquals(pref("sh24_mo"), shadowOf(profile.webView).getLastLoadedUrl());
        assertEquals("1", pref("sh27_mo"));
        popupLoaded(profile);
        // The handled popup, its id now in sh7_mo, is not shown again.
        assertFalse(profile.alert_alarm.isShowing());

        Splash.sp.edit().putString("sh27_mo", "2").commit();
        profile = profile(AppDriver.launch());
        assertEquals(pref("sh26_mo"), shadowOf(profile.webView).getLastLoadedUrl());
        assertEquals("", pref("sh27_mo"));
    }

    @Test
    public void popupActionsAndWhoSeesIt() {
        List<Store.Popup> seeded = new ArrayList<>(Backend.store().popups);
        try {
            MainActivity main = AppDriver.launch();
            F_Profile profile = profile(main);
            popupLoaded(profile);

            // Buying an account is offered to signed-in users only.
            serve(profile, seeded, popup("9101", "1", ""));
            assertFalse(profile.alert_alarm.isShowing());

            // The alarm list needs an account: signed out, the button asks to sign in and the popup stays due.
            serve(profile, seeded, popup("9102", "4", ""));
            assertTrue(profile.alert_alarm.isShowing());
            profile.re_ok_alarm.performClick();
            assertTrue(MainActivity.alert_show_login.isShowing());
            MainActivity.alert_show_login.dismiss();
            assertEquals("", pref("sh7_mo"));

            // type_click "2" opens desc_cate as a web page and marks the popup seen, so serving
            // the same id again shows nothing.
            serve(profile, seeded, popup("9103", "2", "https://site.example/offer"));
            assertTrue(profile.alert_alarm.isShowing());
            profile.re_ok_alarm.performClick();
            Intent page = AppDriver.started(main, "the popup's page", i -> Intent.ACTION_VIEW.equals(i.getAction()));
            assertEquals("https://site.example/offer", page.getDataString());
            assertEquals("9103", pref("sh7_mo"));
            serve(profile, seeded, popup("9103", "2", "https://site.example/offer"));
            assertFalse(profile.alert_alarm.isShowing());

            serve(profile, seeded, popup("9104", "5", ""));
            assertTrue(profile.alert_alarm.isShowing());
            // Cancelling also marks the popup seen.
            profile.re_can_alarm.performClick();
            assertFalse(profile.alert_alarm.isShowing());
            assertEquals("9104", pref("sh7_mo"));

            main = AppDriver.launchSignedIn("09121111111");
            profile = profile(main);
            popupLoaded(profile);
            // Signed in, type "1" opens Buy_account and type "4" opens All_alarm, and each marks
            // its popup seen.
            serve(profile, seeded, popup("9105", "1", ""));
            assertTrue(profile.alert_alarm.isShowing());
            profile.re_ok_alarm.performClick();
            AppDriver.started(main, Buy_account.class.getName());
            assertEquals("9105", pref("sh7_mo"));

            serve(profile, seeded, popup("9106", "4", ""));
            profile.re_ok_alarm.performClick();
            AppDriver.started(main, All_alarm.class.getName());
            assertEquals("9106", pref("sh7_mo"));

            // A paid account (set here as the payment's return would) is not offered to buy again.
            Splash.sp.edit().putString("user_pro_account_mo", "1").commit();
            serve(profile, seeded, popup("9107", "1", ""));
            assertFalse(profile.alert_alarm.isShowing());
            // A subscription recorded under sh20_mo also hides the buy popup, even with
            // user_pro_account_mo back at "0".
            Splash.sp.edit().putString("user_pro_account_mo", "0").putString("sh20_mo", "1").commit();
            serve(profile, seeded, popup("9108", "1", ""));
            assertFalse(profile.alert_alarm.isShowing());
        } finally {
            // The seeded popups are restored even when an assertion fails.
            synchronized (Backend.store()) {
                Backend.store().popups.clear();
                Backend.store().popups.addAll(seeded);
            }
        }
    }
}
