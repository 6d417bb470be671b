/*
 * Drives the sign-in screens, join requests and logout through real views under Robolectric, using
 * AppDriver to launch, follow started activities and wait for replies. The helpers read fields and
 * Toasts from the screens, preferences from Splash.sp and stored requests and SMS codes from
 * Backend.store(). Each successful sign-in or logout restarts through Splash, so the tests follow
 * Splash to a new MainActivity before checking preferences or home views. Phone numbers that must
 * be new are made from the clock, so repeated runs against the same store don't collide.
 */
package com.welvaro.mozaidekhodro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import backend.Backend;
import backend.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Sign-in (Login, Login2, phone verification), join requests and logout, through the screens. */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest {
    static final String NUMBER_FIRST = "لطفا شماره موبایل خود را وارد کنید!";
    static final String NUMBER_EXAMPLE = "شماره موبایل درست وارد شود مثال: 09123456789";
    static final String NOT_ACTIVE = "مشخصات وارد شده اشتباه است یا حساب شما فعال نیست!ثبت نام کنید";
    static final String SMS_HINT = "پسورد پیامک شده را وارد کنید";
    /**
     * The endpoint whose reply the join-request test overrides and then restores.
     */
    static final String ASK_ACCOUNT = "/app/mozaidekhodro/v2/ask_account.php";

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Taps {@code id} and returns the Toast the tap itself shows. */
    static String toastOf(Activity screen, int id) {
        // Counting Toasts before and after the tap makes the check fail when the tap shows none or
        // more than one.
        int before = ShadowToast.shownToastCount();
        screen.findViewById(id).performClick();
        assertEquals("a Toast", before + 1, ShadowToast.shownToastCount());
        return ShadowToast.getTextOfLatestToast();
    }

    static String pref(String key) {
        // The null default tells a missing key apart from one that holds "".
        return Splash.sp.getString(key, null);
    }

    static View home(int id) {
        // tabs[0] is the home (categories) fragment, which holds the sign-in-only items and the
        // greeting.
        return MainActivity.tabs[0].getView().findViewById(id);
    }

    /** The profile tab's login button: the sign-in screen (Login) as the app opens it. */
    static Login openLogin(MainActivity main) {
        main.findViewById(R.id.img_pro).performClick();
        F_Profile.txt_login_pro.performClick();
        return AppDriver.follow(main, Login.class);
    }

    /** Follows a sign-in screen's restart through Splash to the new main screen. */
    static MainActivity restarted(Activity from) {
        return AppDriver.follow(AppDriver.follow(from, Splash.class), MainActivity.class);
    }

    static int joinRequests(String phone, String source) {
        // Counts by phone and source, so a test compares the count before and after its own
        // request and is not thrown off by requests stored by earlier tests.
        int n = 0;
        for (Store.JoinRequest r : Backend.store().join_requests) {
            if (r.phone.equals(phone) && r.source.equals(source)) n++;
        }
        return n;
    }

    @Test
    public void loginChecksTheNumberThenThePasswordAndSignsIn() {
        MainActivity main = AppDriver.launch();
        Login login = openLogin(main);
        login.findViewById(R.id.li_support).performClick();
        AppDriver.started(login, Support_a.class.getName());
        login.findViewById(R.id.li_ghavanin).performClick();
        AppDriver.started(login, Ghavanin.class.getName());

        // Each row is typed number, the inline error expected while typing, and the Toast a tap
        // shows. The empty number has no inline error but still gets a Toast.
        String[][] numbers = {{"9123", "شماره موبایل باید با صفر شروع شود", NUMBER_EXAMPLE},
                {"0912", "شماره موبایل نباید کمتر از یازده رقم باشد", NUMBER_EXAMPLE},
                {"091211111111", "شماره موبایل نباید بیشتر از یازده رقم باشد", NUMBER_EXAMPLE},
                {"", "", NUMBER_FIRST}};
        for (String[] n : numbers) {
            type(login, R.id.edt_login, n[0]);
            assertEquals(n[0], n[1], text(login, R.id.txt_erorr_num_mob));
            assertEquals(n[0], n[2], toastOf(login, R.id.re_login));
            // Checks the tap left the inline error as typing set it.
            assertEquals(n[1], text(login, R.id.txt_erorr_num_mob));
        }
        // None of the rejected numbers was sent, so the loading spinner never appeared.
        assertFalse(login.findViewById(R.id.avi_loading).isShown());

        type(login, R.id.edt_login, "09121111111");
        assertEquals("", text(login, R.id.txt_erorr_num_mob));
        // The first tap with a valid number only asks the server, which answers by revealing the
        // password field.
        login.findViewById(R.id.re_login).performClick();
        AppDriver.idleUntil("the password field", () -> login.findViewById(R.id.edt_pass).isShown());
        assertEquals("ورود به حساب کاربری", text(login, R.id.txt_login));

        // A wrong password opens the forgot-password dialog; its support link opens the chat page
        // in the browser and closes the dialog.
        type(login, R.id.edt_pass, "9999");
        login.findViewById(R.id.re_login).performClick();
        AppDriver.idleUntil("the forgot-password dialog", () -> login.alert_show_forgetpass.isShowing());
        login.txt_support_forget_pass.performClick();
        Intent chat = AppDriver.started(login, "the chat page", i -> Intent.ACTION_VIEW.equals(i.getAction()));
        assertEquals("https://support-site.example/chat", chat.getDataString());
        assertFalse(login.alert_show_forgetpass.isShowing());

        type(login, R.id.edt_pass, "1111");
        login.findViewById(R.id.re_login).performClick();
        // A right password restarts the app through Splash, so the old main screen and the login
        // screen are both finishing.
        MainActivity signedIn = restarted(login);
        assertTrue(main.isFinishing() && login.isFinishing());
        assertEquals("09121111111", pref("tell_user_mo"));
        // A password sign-in leaves sh33_mo at "0", while the SMS-code sign-in below sets "1".
        assertEquals("0", pref("sh33_mo"));
        // The greeting shows the stored number in Persian digits.
        assertEquals("شما با شماره ۰۹۱۲۱۱۱۱۱۱۱ وارد اکانت خود شده اید.",
                ((TextView) home(R.id.name_tell_login)).getText().toString());
        home(R.id.li_profile_item).performClick();
        assertTrue(home(R.id.coo_show_profile).isShown());
        home(R.id.li_ads_user_item).performClick();
        AppDriver.started(signedIn, All_ads_user.class.getName());
        // Signed in, the profile and users' ads items work directly, without the sign-in prompt.
        assertFalse(MainActivity.alert_show_login.isShowing());
    }

    @Test
    public void signedOutLoginOnlyItemsAskToSignInAndAnUnknownNumberAsksToJoin() {
        MainActivity main = AppDriver.launch();
        // Each of these home items needs a signed-in user, so each tap only raises the sign-in
        // prompt.
        for (int item : new int[]{R.id.li_profile_item, R.id.li_ads_user_item, R.id.li_ads_neshan,
                R.id.img_show_alarm}) {
            home(item).performClick();
            assertTrue(MainActivity.alert_show_login.isShowing());
            MainActivity.alert_show_login.dismiss();
        }
        assertFalse(home(R.id.coo_show_profile).isShown());
        home(R.id.li_ads_neshan).performClick();
        // The prompt's sign-in link closes the prompt and opens Login.
        MainActivity.alert_show_login.findViewById(R.id.txt_login_alert).performClick();
        assertFalse(MainActivity.alert_show_login.isShowing());
        Login login = AppDriver.follow(main, Login.class);

        type(login, R.id.edt_login, "09124444444");
        login.findViewById(R.id.re_login).performClick();
        // This number is known to the backend but not active: a Toast, and no password field.
        AppDriver.idleUntil("the inactive account's Toast", () -> NOT_ACTIVE.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.findViewById(R.id.edt_pass).isShown());

        // 0912 plus seven digits from 1000000 to 8999999 gives an eleven-digit number; floorMod
        // keeps the offset non-negative even if nanoTime is negative.
        String phone = "0912" + (1000000 + Math.floorMod(System.nanoTime(), 8000000));
        int before = joinRequests(phone, "login");
        type(login, R.id.edt_login, phone);
        // An unknown number is stored as a join request with source "login", and Login hands over
        // to OK_Ask_account.
        login.findViewById(R.id.re_login).performClick();
        OK_Ask_account ok = AppDriver.follow(login, OK_Ask_account.class);
        assertTrue(login.isFinishing());
        assertEquals("درخواست عضویت شما ثبت شد! منتظر تماس پشتیبانی باشید", ShadowToast.getTextOfLatestToast());
        assertEquals(before + 1, joinRequests(phone, "login"));
        ok.findViewById(R.id.txt_join_ok).performClick();
        assertTrue(ok.isFinishing());
        // Closing the confirmation leaves the main screen with the auction list tab (tabs[1])
        // showing.
        assertTrue(MainActivity.tabs[1].getView().isShown());
    }

    @Test
    public void loginWithTheSmsCodeAlsoVerifiesThePhone() {
        Login login = openLogin(AppDriver.launch());
        type(login, R.id.edt_login, "09125555555");
        login.findViewById(R.id.re_login).performClick();
        AppDriver.idleUntil("the code field", () -> login.findViewById(R.id.edt_pass).isShown());
        assertEquals(SMS_HINT, text(login, R.id.txt_erorr_num_mob));
        assertEquals("پسورد برای شما پیامک شد", ShadowToast.getTextOfLatestToast());
        // The code the backend recorded as sent to this number.
        type(login, R.id.edt_pass, Backend.store().sms_codes.get("09125555555"));
        login.findViewById(R.id.re_login).performClick();
        restarted(login);
        assertEquals("09125555555", pref("tell_user_mo"));
        // Signing in with the SMS code also marks the phone as verified.
        assertEquals("1", pref("sh33_mo"));
    }

    @Test
    public void login2WaitsForItsReplyAndSignsIn() {
        MainActivity main = AppDriver.launch();
        // Splash copies sh37_mo from the server, which the logout test sees as "0" after a
        // restart, so the test sets "1" itself; with it, Login passes straight on to Login2 and
        // finishes.
        Splash.sp.edit().putString("sh37_mo", "1").commit();
        Login login = openLogin(main);
        assertTrue(login.isFinishing());
        Login2 login2 = AppDriver.follow(login, Login2.class);

        // Login2 checks the number first, then the password, each with its own Toast.
        assertEquals(NUMBER_FIRST, toastOf(login2, R.id.re_login));
        type(login2, R.id.edt_login, "09122222222");
        assertEquals("لطفا پسورد را وارد کنید!", toastOf(login2, R.id.re_login));
        type(login2, R.id.edt_pass, "0000");
        login2.findViewById(R.id.re_login).performClick();
        // A tap while the first request is still pending only shows the wait Toast.
        assertEquals("لطفا صبر کنید!", toastOf(login2, R.id.re_login));
        AppDriver.idleUntil("the wrong password's Toast", () -> NOT_ACTIVE.equals(ShadowToast.getTextOfLatestToast()));

        type(login2, R.id.edt_pass, "2222");
        login2.findViewById(R.id.re_login).performClick();
        restarted(login2);
        assertTrue(main.isFinishing() && login2.isFinishing());
        assertEquals("09122222222", pref("tell_user_mo"));
        assertEquals("1", pref("sh33_mo"));
    }

    @Test
    public void joinRequestFromLogin2ChecksItsFieldsInOrderAndIsStored() {
        MainActivity main = AppDriver.launch();
        Splash.sp.edit().putString("sh37_mo", "1").commit();
        Login2 login2 = AppDriver.follow(openLogin(main), Login2.class);
        login2.findViewById(R.id.li_new_user).performClick();
        Ask_account ask = AppDriver.follow(login2, Ask_account.class);

        // Same scheme as above with prefix 0935, so the number is new to the store.
        String phone = "0935" + (1000000 + Math.floorMod(System.nanoTime(), 8000000));
        // The fields are checked in this order: empty number, too short, not starting with zero
        // (the same eleven digits with a leading 9), then the missing business description.
        String[][] steps = {{"", "لطفا شماره موبایل وارد کنید!"}, {"0935", "لطفا شماره موبایل را صحیح وارد کنید!"},
                {"9" + phone.substring(1), "لطفا شماره موبایل را با صفر وارد کنید!"},
                {phone, "توضیحاتی در مورد کسب و کارتان وارد کنید!"}};
        for (String[] step : steps) {
            type(ask, R.id.edt_login, step[0]);
            assertEquals(step[0], step[1], toastOf(ask, R.id.re_login));
        }
        int before = joinRequests(phone, "ask_account");
        type(ask, R.id.edt_pass, "نمایشگاه خودرو");
        // A server that answers with an error page gives the button back, so the request can be sent again.
        AppDriver.answer(ASK_ACCOUNT, "<html><body>502 Bad Gateway</body></html>");
        try {
            ask.findViewById(R.id.re_login).performClick();
            AppDriver.idleUntil("the button back", () -> ask.findViewById(R.id.txt_login).isShown());
        } finally {
            // Restored in finally, so later tests get the normal reply even if the wait times out.
            AppDriver.restore(ASK_ACCOUNT);
        }
        assertEquals("خطا!", ShadowToast.getTextOfLatestToast());
        assertFalse(ask.findViewById(R.id.avi_loading).isShown());
        ask.findViewById(R.id.re_login).performClick();
        AppDriver.idleUntil("the success panel", () -> ask.findViewById(R.id.li_ok_send).isShown());
        // After a successful send the form is replaced by the success panel.
        assertFalse(ask.findViewById(R.id.re_login).isShown() || ask.findViewById(R.id.edt_login).isShown());
        assertEquals(before + 1, joinRequests(phone, "ask_account"));
        Store.JoinRequest stored = Backend.store().join_requests.get(Backend.store().join_requests.size() - 1);
        assertEquals("نمایشگاه خودرو", stored.desc_user);

        ask.findViewById(R.id.re_close).performClick();
        // Closing finishes both Ask_account and Login2, returning to the main screen's auction
        // list tab.
        assertTrue(ask.isFinishing() && login2.isFinishing());
        assertTrue(MainActivity.tabs[1].getView().isShown());
    }

    @Test
    public void phoneVerificationComesBeforeTheNewCarAdPage() {
        MainActivity main = AppDriver.launchSignedIn("09123333333");
        home(R.id.li_profile_item).performClick();
        // Before verification the new car ad item opens the SMS check screen instead of the ad
        // page.
        home(R.id.li_new_ads_car_new).performClick();
        Login_check_sms_tell_user sms = AppDriver.follow(main, Login_check_sms_tell_user.class);
        type(sms, R.id.edt_login, "09123333333");
        sms.findViewById(R.id.re_login).performClick();
        AppDriver.idleUntil("the code field", () -> sms.findViewById(R.id.edt_pass).isShown());
        assertEquals(SMS_HINT, text(sms, R.id.txt_erorr_num_mob));
        assertEquals("تایید و ادامه", text(sms, R.id.txt_login));
        type(sms, R.id.edt_pass, Backend.store().sms_codes.get("09123333333"));
        sms.findViewById(R.id.re_login).performClick();
        MainActivity verified = restarted(sms);
        // After the code is accepted, both the preference and the backend record mark the phone
        // verified.
        assertEquals("1", pref("sh33_mo"));
        assertTrue(Backend.store().user("09123333333").verified);

        home(R.id.li_profile_item).performClick();
        home(R.id.li_new_ads_car_new).performClick();
        // Once verified, the same item opens the ad page in the browser, with the number in the
        // query.
        Intent page = AppDriver.started(verified, "the new car ad page", i -> Intent.ACTION_VIEW.equals(i.getAction()));
        assertEquals("https://portal.example/new_ads_car_user_mob?u=09123333333&p=web3333", page.getDataString());
    }

    @Test
    public void logoutFromHomeAndFromTheProfileRestartsSignedOut() {
        MainActivity main = AppDriver.launchSignedIn("09121111111");
        home(R.id.li_profile_item).performClick();
        home(R.id.li_exit_pro).performClick();
        assertTrue(main.isFinishing());
        // Logout from home writes the values Splash also uses as defaults: "" for the number, "0"
        // for sh33_mo and bazar_check_mo, "1" for sh37_mo.
        assertEquals("", pref("tell_user_mo"));
        assertEquals("0", pref("sh33_mo"));
        assertEquals("1", pref("sh37_mo"));
        assertEquals("0", pref("bazar_check_mo"));
        main = AppDriver.follow(AppDriver.follow(main, Splash.class), MainActivity.class);
        // After the restart, Splash has overwritten these two with the server's settings.
        assertEquals("0", pref("sh37_mo"));
        assertEquals("1", pref("bazar_check_mo"));
        main.findViewById(R.id.img_pro).performClick();
        assertTrue(F_Profile.login_pro.isShown());
        F_Profile.txt_login_pro.performClick();
        AppDriver.started(main, Login.class.getName());

        main = AppDriver.launchSignedIn("09121111111");
        main.findViewById(R.id.img_pro).performClick();
        F_Profile.txt_exit.performClick();
        assertTrue(main.isFinishing());
        // The profile's logout updates the profile views at once, even on the finishing screen.
        assertTrue(F_Profile.login_pro.isShown() && !F_Profile.txt_exit.isShown());
        assertEquals("", pref("tell_user_mo"));
        // This logout writes "" for sh33_mo and sh20_mo rather than "0".
        assertEquals("", pref("sh33_mo"));
        assertEquals("", pref("sh20_mo"));
        main = AppDriver.follow(AppDriver.follow(main, Splash.class), MainActivity.class);
        // sh20_mo held "" rather than being absent, so Splash's defaults skip it; the "0" comes
        // from the settings loaded on restart.
        assertEquals("0", pref("sh20_mo"));
        main.findViewById(R.id.img_pro).performClick();
        assertTrue(F_Profile.login_pro.isShown());
        F_Profile.txt_support_login.performClick();
        AppDriver.started(main, Support_a.class.getName());
        F_Profile.txt_login_pro.performClick();
        AppDriver.started(main, Login.class.getName());
    }
}
