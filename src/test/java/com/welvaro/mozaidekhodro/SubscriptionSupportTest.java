/*
 * Drives the paid-account, training-package, payment-return, support and rules screens. It checks
 * the links they open, the prices they show and the values they keep in Splash.sp. Tests switch
 * the app between branches by writing Splash.sp keys through set(), mainly sh22_mo, sh36_mo,
 * user_pro_account_mo and sh20_mo. They then click again and wait through opens() for the expected
 * view intent. Offline cases stop the backend, start it again in finally, and only then carry on
 * with the clicks.
 */
package com.welvaro.mozaidekhodro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.TextView;

import backend.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class SubscriptionSupportTest {

    /**
     * Same rule as the expected prices elsewhere: int parse, US grouping, then FA_NUM.convert.
     */
    private static String shown(String number) {
        return FA_NUM.convert(NumberFormat.getInstance(Locale.US).format(Integer.parseInt(number)));
    }

    /**
     * Throws ClassCastException if the view with that id is not a TextView.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Waits for {@code from} to open a page whose address starts with {@code url}. */
    private static void opens(Activity from, String url) {
        // Matching on a prefix lets the caller leave out any query that follows the address.
        AppDriver.started(from, url, intent -> Intent.ACTION_VIEW.equals(intent.getAction())
                && String.valueOf(intent.getData()).startsWith(url));
    }

    private static void set(String key, String value) {
        // commit() writes before returning, so the very next click already reads the new value.
        Splash.sp.edit().putString(key, value).commit();
    }

    @Test
    public void planChoiceSetsPriceAndPaymentLinkAndTheAccountStaysUnpaid() {
        MainActivity main = AppDriver.launchSignedIn("09121111111");
        main.findViewById(R.id.img_pro).performClick();
        MainActivity.tabs[5].getView().findViewById(R.id.li_pay_now).performClick();
        Buy_account buy = AppDriver.follow(main, Buy_account.class);
        // The third plan is the one preselected when the screen opens.
        assertTrue(((RadioButton) buy.findViewById(R.id.ra_price_3)).isChecked());

        buy.findViewById(R.id.txt_buy_account_cart).performClick();
        // The card-payment dialog has two actions checked here: send, whose target depends on
        // sh22_mo, and close.
        assertTrue(buy.alert_show_pay_cart.isShowing());
        buy.txt_send_tra.performClick();
        // With the seeded sh22_mo the send button opens the web chat. After sh22_mo is set to "0",
        // the same button opens the messaging-service link instead.
        opens(buy, "https://web-portal.example/chat");
        set("sh22_mo", "0");
        buy.txt_send_tra.performClick();
        opens(buy, "https://api.whatsapp.com/send");
        buy.txt_close_pay_cart.performClick();
        assertFalse(buy.alert_show_pay_cart.isShowing());

        // Choosing plan 1 switches the two prices to price_account_mo and price_off_account_mo.
        // The payment link then carries the phone, the discounted price and a fixed m value.
        buy.findViewById(R.id.ra_price_1).performClick();
        String price = Backend.store().settings.get("price_off_account_mo");
        assertEquals(shown(Backend.store().settings.get("price_account_mo")), text(buy, R.id.txt_price));
        assertEquals(shown(price), text(buy, R.id.txt_price_off));
        buy.findViewById(R.id.txt_buy_account).performClick();
        opens(buy, "https://web-portal.example/app/pay_acc/request.php?t=09121111111&p=" + price + "&m=3");
        // Paying closes the screen but does not mark the account paid locally: user_pro_account_mo
        // stays "0" until a payment-return screen sets it, as the third test shows.
        assertTrue(buy.isFinishing());
        assertEquals("0", Splash.sp.getString("user_pro_account_mo", null));
    }

    @Test
    public void trainingPackageIsSoldUntilBoughtThenItsGuideOpens() {
        MainActivity main = AppDriver.launchSignedIn("09121111111");
        View home_entry = ((F_cate_list) MainActivity.tabs[0]).li_show_pakig_rahnama;
        home_entry.performClick();
        Buy_account_pakige_amozesh_khodro_mozayde buy = AppDriver.follow(main, Buy_account_pakige_amozesh_khodro_mozayde.class);
        String price = Backend.store().settings.get("sh35_mo");
        assertEquals(shown(price), text(buy, R.id.txt_price_off));
        // The full price is twice sh35_mo. For example, sh35_mo "500000" gives 1000000 before
        // formatting, while the discounted field shows sh35_mo itself.
        assertEquals(shown(String.valueOf(2 * Integer.parseInt(price))), text(buy, R.id.txt_price));
        buy.findViewById(R.id.txt_buy_account_cart).performClick();
        buy.txt_send_tra.performClick();
        opens(buy, "https://support-site.example/chat");
        buy.txt_close_pay_cart.performClick();
        assertFalse(buy.alert_show_pay_cart.isShowing());
        buy.findViewById(R.id.txt_buy_account).performClick();
        // The package payment link carries the phone and the price, but no plan value.
        opens(buy, "https://support-site.example/app/pay_pakige_amoz/request.php?t=09121111111&p=" + price);

        // A paid account (set here, among the tests alone) without the package still buys it.
        set("user_pro_account_mo", "1");
        // A paid account still lands on the purchase screen. Only once sh36_mo is "2" does the
        // same entry open the guide, which loads a page carrying the phone and the web password.
        // After that the stored sh36_mo reads "1".
        home_entry.performClick();
        AppDriver.follow(main, Buy_account_pakige_amozesh_khodro_mozayde.class);
        set("sh36_mo", "2");
        home_entry.performClick();
        Show_web_pakige_rahnma guide = AppDriver.follow(main, Show_web_pakige_rahnma.class);
        assertEquals("https://app-site.example/guide/?u=09121111111&p=web1111",
                shadowOf((WebView) guide.findViewById(R.id.webview)).getLastLoadedUrl());
        assertEquals("1", Splash.sp.getString("sh36_mo", null));
    }

    @Test
    public void paymentReturnStoresTheAccountAndGoesBackToTheAuctions() {
        MainActivity main = AppDriver.launchSignedIn("09121111111");
        // Each return screen is paired by index with the user_pro_account_mo and sh20_mo values it
        // must store. For example, Ok_pay_account_vip_ads leaves user_pro_account_mo at "0" and
        // sets sh20_mo to "1".
        List<Class<? extends Activity>> screens = List.of(Ok_pay_account.class, Ok_pay_account_all_ads.class,
                Ok_pay_account_vip_ads.class);
        String[][] stored = {{"1", "0"}, {"1", "1"}, {"0", "1"}};
        for (int i = 0; i < screens.size(); i++) {
            String name = screens.get(i).getSimpleName();
            set("user_pro_account_mo", "0");
            set("sh20_mo", "0");
            // Both keys and the two profile views are reset on each pass, so every screen starts
            // from the same unpaid state, whatever the one before it wrote.
            F_Profile.txt_time_account.setText("");
            F_Profile.txt_pay_now.setVisibility(View.VISIBLE);
            main.findViewById(R.id.img_pro).performClick();
            // As the payment's return opens it: nothing in the app does.
            Activity ok = Robolectric.buildActivity(screens.get(i)).setup().get();
            // The screen's class name is the assertion message, so a failure tells which screen
            // broke the rule.
            assertEquals(name, stored[i][0], Splash.sp.getString("user_pro_account_mo", null));
            assertEquals(name, stored[i][1], Splash.sp.getString("sh20_mo", null));
            ok.findViewById(R.id.txt_buy_account).performClick();
            assertTrue(name, ok.isFinishing());
            // Confirming finishes the return screen and leaves tab 1 shown.
            assertFalse(name, MainActivity.tabs[1].isHidden());
            // Ok_pay_account leaves the profile texts as they were.
            assertEquals(name, i > 0 ? "اشتراک شما فعال شد" : "", F_Profile.txt_time_account.getText().toString());
            // The two other screens write the activation text and hide the pay-now button.
            assertEquals(name, i > 0 ? View.GONE : View.VISIBLE, F_Profile.txt_pay_now.getVisibility());
        }
    }

    @Test
    public void supportChannelsFollowSh22AndInstagramOpensItsAppWhenInstalled() {
        // The support rows follow sh22_mo. The seeded value shows only the chat row, "0" shows
        // only the messaging row, and "2" shows both.
        MainActivity main = AppDriver.launch();
        View home_entry = ((F_cate_list) MainActivity.tabs[0]).li_suport;
        home_entry.performClick();
        Support_a support = AppDriver.follow(main, Support_a.class);
        assertTrue(support.li_sp_chat.isShown());
        assertFalse(support.li_w_insta.isShown());
        support.li_sp_chat.performClick();
        opens(support, "https://app-site.example/chat");

        set("sh22_mo", "0");
        home_entry.performClick();
        support = AppDriver.follow(main, Support_a.class);
        assertFalse(support.li_sp_chat.isShown());
        assertTrue(support.li_w_insta.isShown());
        support.img_whatsapp.performClick();
        opens(support, "https://api.whatsapp.com/send?phone=10000000000");
        support.img_instagram.performClick();
        opens(support, "https://instagram.com/example.user");
        // Registering the package with the shadow package manager makes the same click open the
        // app-specific profile link, not the web profile.
        PackageInfo instagram = new PackageInfo();
        instagram.packageName = "com.instagram.android";
        shadowOf(support.getPackageManager()).installPackage(instagram);
        support.img_instagram.performClick();
        opens(support, "http://instagram.com/_u/example.user");

        set("sh22_mo", "2");
        home_entry.performClick();
        support = AppDriver.follow(main, Support_a.class);
        assertTrue(support.li_sp_chat.isShown());
        assertTrue(support.li_w_insta.isShown());
    }

    @Test
    public void rulesOpenFromHomeAndProfile() {
        MainActivity main = AppDriver.launch();
        ((F_cate_list) MainActivity.tabs[0]).li_ghavanin.performClick();
        Ghavanin rules = AppDriver.follow(main, Ghavanin.class);
        // The rules screen is recognised by one of its lines, found among all the texts in its
        // window.
        assertTrue(AppDriver.texts(rules.getWindow().getDecorView()).contains("۷. با استفاده از برنامه این قوانین را می‌پذیرید."));
        main.findViewById(R.id.img_pro).performClick();
        // The profile tab has its own rules entry, which must be visible and open the same screen.
        View profile_entry = MainActivity.tabs[5].getView().findViewById(R.id.li_ghavanin);
        assertTrue(profile_entry.isShown());
        profile_entry.performClick();
        AppDriver.follow(main, Ghavanin.class);
    }

    @Test
    public void offlineWebsiteGoesBackThroughItsPages() {
        Backend.stop();
        Splash splash;
        try {
            splash = AppDriver.splash();
            AppDriver.idleUntil("the offline offer", () -> splash.findViewById(R.id.txt_go_site).isShown());
        } finally {
            Backend.start();
        }
        // With the backend down at launch, the splash offers the offline website, which first
        // loads the site's home address.
        splash.findViewById(R.id.txt_go_site).performClick();
        Show_web_ofline site = AppDriver.follow(splash, Show_web_ofline.class);
        WebView page = site.findViewById(R.id.webview);
        ShadowWebView browser = shadowOf(page);
        assertEquals("https://app-site.example", browser.getLastLoadedUrl());
        // The pages the user goes through, as the WebView records them.
        browser.pushEntryToHistory("https://app-site.example");
        browser.pushEntryToHistory("https://app-site.example/ads/1");
        // With two history entries, the first back press returns to the earlier page and keeps the
        // screen open. The second press, with no page left, finishes it.
        site.onBackPressed();
        assertEquals("https://app-site.example", page.getUrl());
        assertFalse(site.isFinishing());
        site.onBackPressed();
        assertTrue(site.isFinishing());
    }
}
