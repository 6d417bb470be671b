/*
 * Robolectric tests drive the home tab F_cate_list, and the separately added F_cate_list2, against
 * the Backend server and its Store. They check what each view shows and which tab, activity or
 * link a tap opens. Helpers read and write the app's shared preferences, work out expected content
 * straight from Store (auctions, cardTitles, listed), find started intents through AppDriver, and
 * inject slides or unanswered endpoints into the running server. Extra auctions, slides, settings
 * and dropped paths are undone in finally blocks so that later steps and tests see the original
 * data. Waits go through AppDriver.idleUntil on a condition instead of a fixed delay.
 */
package com.welvaro.mozaidekhodro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import backend.Backend;
import backend.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.NumberFormat;
import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

/** The home tab (F_cate_list) against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {
    private static final String PHONE = "09121111111";

    private static F_cate_list home() {
        // Index 0 of MainActivity's static tab array is taken as the home tab; inFront uses the
        // same indices for the other tabs.
        return (F_cate_list) MainActivity.tabs[0];
    }

    private static void tap(View view) {
        view.performClick();
        AppDriver.idle();
    }

    private static boolean inFront(int tab) {
        return !MainActivity.tabs[tab].isHidden();
    }

    private static String pref(String key) {
        return Splash.sp.getString(key, null);
    }

    private static void setPref(String key, String value) {
        // Writes to the same preference file as the app, with commit rather than apply, so the
        // value is stored before the next step launches or taps anything.
        RuntimeEnvironment.getApplication().getSharedPreferences("mozaidekhodro_app_abs", Context.MODE_PRIVATE).edit()
                .putString(key, value).commit();
    }

    private static String shown(int number) {
        // Formats with US grouping and then converts the digits with FA_NUM, matching how a price
        // is shown; for example, 1500000 becomes "1,500,000" before conversion.
        return FA_NUM.convert(NumberFormat.getInstance(Locale.US).format(number));
    }

    /** The store's auctions of top category {@code cate} (and child {@code child} unless null) in {@code ostan} ("" all). */
    private static List<Store.Auction> auctions(String cate, String child, String ostan) {
        // An empty ostan matches every province, and a null child matches every child category.
        List<Store.Auction> found = new ArrayList<>();
        for (Store.Auction a : Backend.store().auctions) {
            if (a.cate.equals(cate) && (child == null || a.cate_child.equals(child))
                    && (ostan.isEmpty() || a.ostan.equals(ostan))) found.add(a);
        }
        return found;
    }

    private static Set<String> cardTitles(LinearLayout row) {
        // A set ignores card order and collapses repeated titles, so only the distinct titles of
        // the row are compared.
        Set<String> titles = new HashSet<>();
        for (int i = 0; i < row.getChildCount(); i++) {
            titles.add(((TextView) row.getChildAt(i).findViewById(R.id.title_agahi)).getText().toString());
        }
        return titles;
    }

    /** Whether {@code list} holds just the first page of {@code expected}'s auctions. */
    private static boolean listed(List<HashMap<String, Object>> list, List<Store.Auction> expected) {
        Set<Object> ids = new HashSet<>();
        for (Store.Auction a : expected) ids.add(a.id);
        // The first page holds at most 9 rows. For example, 12 expected auctions need exactly 9
        // rows and 4 need exactly 4, and every row's id must belong to the expected set.
        if (list.size() != Math.min(9, expected.size())) return false;
        for (HashMap<String, Object> row : list) if (!ids.contains(row.get("id"))) return false;
        return true;
    }

    private static Intent opened(Activity main, Class<?> type) {
        // Finds the intent that main started for the given activity class; the class is the only
        // thing matched.
        return AppDriver.started(main, type.getName());
    }

    private static Uri viewed(Activity main) {
        // Returns the data Uri of the ACTION_VIEW intent that main started, which is the link a
        // tap opened.
        return AppDriver.started(main, "a link", i -> Intent.ACTION_VIEW.equals(i.getAction())).getData();
    }

    private static void assertAsksToSignIn(View view) {
        tap(view);
        assertSignInAsked();
    }

    private static void assertSignInAsked() {
        // Dismissing the dialog means the next check can only pass if its own tap shows the dialog
        // again.
        assertTrue(MainActivity.alert_show_login.isShowing());
        MainActivity.alert_show_login.dismiss();
    }

    /** Makes {@code click} the stand-in's last slide, has the home tab load it again and taps it. */
    private static void tapSlide(String click, String idCate, String name) {
        Store.Slide s = new Store.Slide();
        s.id = "home-test";
        s.src = "";
        s.click = click;
        s.id_cate_ads = idCate;
        s.name_cate = name;
        // The slide is appended to the store's list, and the test relies on the home tab using the
        // last entry.
        F_cate_list home = home();
        // Wait for the app's own first request, then for the reply to this request itself (a
        // slide equal to the last one must not pass on the earlier reply).
        AppDriver.idleUntil("the app's own slide", () -> home.click1 != null);
        Backend.store().slides.add(s);
        try {
            home.click1 = null;
            // server_check asks for the slides again; the wait then needs click code, category id
            // and name all to match this slide.
            home.server_check();
            AppDriver.idleUntil("slide " + click, () -> click.equals(home.click1)
                    && idCate.equals(home.id_cate_ads1) && name.equals(home.name_cate1));
            tap(home.img_slider);
        } finally {
            // Removing the slide in finally restores the store's slide list even when a wait times
            // out.
            Backend.store().slides.remove(s);
        }
    }

    /**
     * Makes the running stand-in drop every request on {@code path} unanswered (as an unreachable
     * server would) until {@link AppDriver#restore(String)}; counts the requests.
     */
    private static AtomicInteger dropped(String path) {
        AtomicInteger requests = new AtomicInteger();
        // The handler reads the request body and closes the exchange without sending a status or
        // body, so the app's request fails while each attempt is still counted.
        AppDriver.server().createContext(path, exchange -> {
            exchange.getRequestBody().readAllBytes();
            requests.incrementAndGet();
            exchange.close();
        });
        return requests;
    }

    /** Adds the other home list (no screen hosts it) to {@code main}. */
    private static F_cate_list2 list2(MainActivity main) {
        F_cate_list2 list = new F_cate_list2();
        // commitNow attaches the fragment synchronously, so its views can be read as soon as this
        // returns.
        main.getSupportFragmentManager().beginTransaction().add(list, "list2").commitNow();
        return list;
    }

    private static String newCarAdPage() {
        // The expected link carries the phone number as u and the user's web password from the
        // store as p.
        return "https://portal.example/new_ads_car_user_mob?u=" + PHONE + "&p="
                + Backend.store().user(PHONE).web_password;
    }

    @Test
    public void homeShowsSliderCountersTopAdAndTheProvincesRows() {
        List<Store.Auction> many = new ArrayList<>();
        // The loop starts at the number of existing 2020 auctions so that the total becomes
        // exactly 1000; with 3 already present, it adds 997 auctions numbered 3 to 999.
        for (int i = auctions("2020", null, "").size(); i < 1000; i++) {
            Store.Auction a = new Store.Auction();
            a.id = "home-test-" + i;
            a.title = "مزایده سرمایه گذاری " + i;
            a.type_ads = "2";
            a.cate = "2020";
            a.ostan = "tehran";
            a.created = Instant.EPOCH;
            many.add(Backend.store().addAuction(a));
        }
        // Both the English and the display province name are set before launch, so the rows below
        // load for alborz.
        setPref("name_ostan_en_mo", "alborz");
        setPref("name_ostan_mo", "البرز");
        MainActivity main;
        try {
            main = AppDriver.launch();
            F_cate_list home = home();
            // Counters: the store's counts (1000 investment auctions now), grouped, in Persian digits.
            AppDriver.idleUntil("the counters", () -> home.txt_num_mony.getText().toString().equals("۱,۰۰۰"));
        } finally {
            // The extra auctions exist only until the counters have been read at launch; removing
            // them keeps the later row and list checks on the store's usual data.
            Backend.store().auctions.removeAll(many);
        }
        F_cate_list home = home();
        assertTrue(home.li_show_pakig_rahnama.isShown());

        // Rows: the province's car and property auctions; it has no investment ones.
        AppDriver.idleUntil("the rows", () -> home.avi_get_new_resume.getVisibility() == View.GONE
                && home.avi_get_new_resume_amlak.getVisibility() == View.GONE
                && home.avi_get_new_resume_mony.getVisibility() == View.GONE);
        Set<String> cars = new HashSet<>();
        // Car cards are expected to show titles with digits converted by FA_NUM, while property
        // cards show the stored title unchanged.
        for (Store.Auction a : auctions("15", null, "alborz")) cars.add(FA_NUM.convert(a.title));
        assertEquals(cars, cardTitles(home.li_show_new_vip_khodro));
        Set<String> property = new HashSet<>();
        for (Store.Auction a : auctions("22", null, "alborz")) property.add(a.title);
        assertEquals(property, cardTitles(home.li_show_new_vip_amlak));
        assertEquals(0, home.li_show_new_vip_mony.getChildCount());
        tap(home.li_show_new_vip_khodro.getChildAt(0).findViewById(R.id.re_go_s));
        // The id extra passed to Single_agahi_a is looked up in the store to confirm that the
        // tapped card is a category 15 auction in alborz.
        Store.Auction car = Backend.store().auction(opened(main, Single_agahi_a.class).getStringExtra("id"));
        assertEquals("15", car.cate);
        assertEquals("alborz", car.ostan);
        tap(home.li_show_new_vip_amlak.getChildAt(0).findViewById(R.id.re_go_s));
        // Property cards open Single_agahi_mony rather than Single_agahi_a.
        Store.Auction flat = Backend.store().auction(opened(main, Single_agahi_mony.class).getStringExtra("id"));
        assertEquals("alborz", flat.ostan);
        assertEquals("22", flat.cate);

        // Top users' car ad: an active ad's title and price; a tap opens that ad.
        AppDriver.idleUntil("the top car ad", () -> home.re_tabligh_ads_user_car.isShown());
        tap(home.re_tabligh_ads_user_car);
        Store.CarAd ad = Backend.store().carAd(opened(main, Single_agahi_ads_user_home.class).getStringExtra("id"));
        assertEquals("1", ad.status);
        assertEquals(ad.title, home.title_ads_car_top.getText().toString());
        // A price of "" or "0" matches "0?" and is expected to show the fixed negotiable label;
        // any other price is parsed and shown through shown().
        assertEquals(ad.price_car.matches("0?") ? "قیمت: توافقی" : "قیمت: " + shown(Integer.parseInt(ad.price_car)) + " تومان",
                home.txt_price_car_ads_top.getText().toString());

        // Slider: the last entry; code 2 opens the car list filtered by its category.
        tapSlide("2", "5009", "اقلام، خودرو");
        // Tab 1 is the car list; its filter label shows the slide's name and sh3_mo holds the
        // slide's category id.
        assertTrue(inFront(1));
        assertEquals("اقلام، خودرو", F_All_agahi.txt_num_filter2.getText().toString());
        assertEquals("5009", pref("sh3_mo"));
        // The expected auctions are category 15, child 5009, in alborz, because the province
        // preference set before launch still applies.
        AppDriver.idleUntil("the category's auctions",
                () -> listed(F_All_agahi.hash_all, auctions("15", "5009", "alborz")));

        // The counters open their tabs.
        tap(home.li_num_mony);
        assertTrue(inFront(2));
        // The investment counter switches to tab 2 and stores 2020 in sh16_mo; the car counter
        // switches to tab 1.
        assertEquals("2020", pref("sh16_mo"));
        tap(home.li_num_mo);
        assertTrue(inFront(1));
    }

    @Test
    public void shortcutsSetTheirFilterAndOpenTheirListFiltered() {
        AppDriver.launch();
        F_cate_list home = home();

        // The truck shortcut stores its label in sh4_mo, and the list is expected to hold child
        // category 5003 with no province filter.
        tap(home.re_3);
        assertTrue(inFront(1));
        assertEquals("کامیون و کامیونت و کشنده", F_All_agahi.txt_num_filter2.getText().toString());
        assertEquals("کامیون و کامیونت و کشنده", pref("sh4_mo"));
        AppDriver.idleUntil("trucks", () -> listed(F_All_agahi.hash_all, auctions("15", "5003", "")));
        // This shortcut clears sh3_mo, so the car list widens to every category 15 auction.
        tap(home.re_new_ads_now);
        assertEquals("", pref("sh3_mo"));
        AppDriver.idleUntil("every car auction", () -> listed(F_All_agahi.hash_all, auctions("15", null, "")));

        // slider3 switches to tab 2 with category 22, child 6007; re_go_sim then lists category
        // 3030 and leaves sh18_mo empty.
        tap(home.slider3);
        assertTrue(inFront(2));
        assertEquals("فروشگاه، بازارچه، مغازه، غرفه و بوفه", F_All_agahi_mony.txt_num_filter2.getText().toString());
        assertEquals("22", pref("sh16_mo"));
        AppDriver.idleUntil("shops", () -> listed(F_All_agahi_mony.hash_all, auctions("22", "6007", "")));
        tap(home.re_go_sim);
        assertEquals("مزایده سیم کارت", F_All_agahi_mony.txt_num_filter2.getText().toString());
        assertEquals("", pref("sh18_mo"));
        AppDriver.idleUntil("SIM cards", () -> listed(F_All_agahi_mony.hash_all, auctions("3030", null, "")));

        // The two remaining shortcuts switch to tabs 3 and 4.
        tap(home.re_more_vip_kh);
        assertTrue(inFront(3));
        tap(home.li_allads_user_free);
        assertTrue(inFront(4));
    }

    @Test
    public void signedOutSliderCodesAndSupportButtons() {
        MainActivity main = AppDriver.launch();
        F_cate_list home = home();
        // Each pair is a slider click code and the tab index it must bring to the front; for
        // example, code 5 must show tab 4.
        String[][] tabs = {{"1", "1"}, {"5", "4"}, {"7", "2"}, {"8", "3"}};
        for (String[] code : tabs) {
            tapSlide(code[0], "", "");
            assertTrue("slider code " + code[0], inFront(Integer.parseInt(code[1])));
        }
        // Code 4 treats the slide's name as a link and opens it with ACTION_VIEW.
        tapSlide("4", "", "https://site.example/offer");
        assertEquals("https://site.example/offer", viewed(main).toString());
        // While signed out, codes 3, 6, 9 and 10 are expected to ask for sign-in instead of
        // opening anything.
        for (String code : new String[]{"3", "6", "9", "10"}) {
            tapSlide(code, "", "");
            assertSignInAsked();
        }
        assertAsksToSignIn(home.li_profile_item);
        assertAsksToSignIn(home.li_show_pakig_rahnama);
        assertAsksToSignIn(home.li_ads_user_item);
        assertAsksToSignIn(home.li_ads_neshan);
        assertAsksToSignIn(home.img_show_alarm);

        // With sh22_mo at "1", the support button opens the chat page; with "0" or "2", both
        // support buttons open a WhatsApp link carrying the fixed greeting text.
        assertEquals("1", pref("sh22_mo"));
        tap(home.re_new_suport);
        assertEquals("https://portal.example/chat", viewed(main).toString());
        for (String channel : new String[]{"0", "2"}) {
            setPref("sh22_mo", channel);
            for (View button : new View[]{home.re_new_suport, home.re_new_suport2}) {
                tap(button);
                Uri whatsapp = viewed(main);
                assertEquals("api.whatsapp.com", whatsapp.getHost());
                assertEquals("سلام وقت بخیر", whatsapp.getQueryParameter("text"));
            }
        }
    }

    @Test
    public void signedInProfilePanelSliderAndPackageRow() {
        // Signed in, the profile panel opens and names the signed-in number in converted digits.
        MainActivity main = AppDriver.launchSignedIn(PHONE);
        F_cate_list home = home();
        tap(home.li_profile_item);
        assertTrue(F_cate_list.coo_show_profile.isShown());
        assertEquals("شما با شماره " + FA_NUM.convert(PHONE) + " وارد اکانت خود شده اید.",
                home.name_tell_login.getText().toString());
        tap(home.li_ads_my);
        opened(main, All_ads_user.class);
        tap(home.li_agahi_bookmark);
        opened(main, Bookmark.class);
        tap(home.img_show_alarm);
        opened(main, All_alarm.class);
        tap(home.li_ghavanin);
        opened(main, Ghavanin.class);
        tap(home.li_suport);
        opened(main, Support_a.class);
        tap(home.li_share_app);
        // Sharing goes through a chooser whose wrapped ACTION_SEND intent must carry a text
        // containing the app's download link.
        Intent share = AppDriver.started(main, "the share chooser", i -> Intent.ACTION_CHOOSER.equals(i.getAction()));
        Intent message = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, message.getAction());
        assertTrue(message.getStringExtra(Intent.EXTRA_TEXT).contains("https://portal.example/get"));

        // New car ad: phone verification first, then the web page with number and web password.
        assertEquals("0", pref("sh33_mo"));
        tap(home.li_new_ads_car_new);
        opened(main, Login_check_sms_tell_user.class);
        tapSlide("9", "", "");
        opened(main, Login_check_sms_tell_user.class);
        setPref("sh33_mo", "1");
        tap(home.li_new_ads_car_new);
        assertEquals(newCarAdPage(), viewed(main).toString());
        assertFalse(F_cate_list.coo_show_profile.isShown());
        tapSlide("9", "", "");
        assertEquals(newCarAdPage(), viewed(main).toString());

        // Signed in, codes 3 and 6 and the two item rows open their screens directly instead of
        // asking for sign-in.
        tapSlide("3", "", "");
        opened(main, Buy_account.class);
        tapSlide("6", "", "");
        opened(main, All_ads_user.class);
        tap(home.li_ads_user_item);
        opened(main, All_ads_user.class);
        tap(home.li_ads_neshan);
        opened(main, Bookmark.class);

        // Package row and slider code 10: unpaid -> purchase; paid (set here) -> the guide page once sh36_mo allows.
        assertEquals("0", pref("user_pro_account_mo"));
        tap(home.li_show_pakig_rahnama);
        opened(main, Buy_account_pakige_amozesh_khodro_mozayde.class);
        setPref("user_pro_account_mo", "1");
        tap(home.li_show_pakig_rahnama);
        opened(main, Buy_account_pakige_amozesh_khodro_mozayde.class);
        tapSlide("10", "", "");
        opened(main, Buy_account_pakige_amozesh_khodro_mozayde.class);
        setPref("sh36_mo", "1");
        tap(home.li_show_pakig_rahnama);
        opened(main, Show_web_pakige_rahnma.class);
        tapSlide("10", "", "");
        opened(main, Show_web_pakige_rahnma.class);
    }

    @Test
    public void marketOffAndAProvinceWithoutAuctionsLeaveNothingLoading() {
        // Map.put returns the previous value, which the finally block puts back so that only this
        // launch sees the market switched off.
        String market = Backend.store().settings.put("bazar_check_mo", "0");
        // qom is expected to have no auctions in the store, so all three rows must end empty with
        // their loaders hidden.
        setPref("name_ostan_en_mo", "qom");
        try {
            AppDriver.launch();
        } finally {
            Backend.store().settings.put("bazar_check_mo", market);
        }
        F_cate_list home = home();
        AppDriver.idleUntil("the empty rows", () -> home.avi_get_new_resume.getVisibility() == View.GONE
                && home.avi_get_new_resume_amlak.getVisibility() == View.GONE
                && home.avi_get_new_resume_mony.getVisibility() == View.GONE);
        assertEquals(0, home.li_show_new_vip_khodro.getChildCount() + home.li_show_new_vip_amlak.getChildCount()
                + home.li_show_new_vip_mony.getChildCount());
        assertFalse(home.li_show_pakig_rahnama.isShown());
        assertFalse(home.li_line_pakige_amo.isShown());
        assertFalse(home.re_tabligh_ads_user_car.isShown());
        // click1 stays null, meaning no slide click was received in this state.
        assertNull(home.click1);
    }

    @Test
    public void unreachableCountersAreRetriedAndUnreachableRowsEndTheirLoaders() {
        // The backend is started before the paths are dropped, so the app's first requests at
        // launch already go unanswered.
        Backend.start();
        String[] paths = {"/app/mozaidekhodro/get_num_ads_home.php", "/app/mozaidekhodro/v1/get_new_m_amlak_home.php",
                "/app/mozaidekhodro/v1/get_new_m_sarmyegozari_home.php"};
        for (String path : paths) dropped(path);
        F_cate_list home;
        try {
            AppDriver.launch();
            home = home();
            AppDriver.idleUntil("the rows to give up", () -> home.avi_get_new_resume_amlak.getVisibility() == View.GONE
                    && home.avi_get_new_resume_mony.getVisibility() == View.GONE);
            // While counter requests go unanswered, the counter section stays hidden, while the
            // two dropped rows still hide their loaders.
            assertEquals(View.GONE, home.li_show_num_amar_moz.getVisibility());
        } finally {
            for (String path : paths) AppDriver.restore(path);
        }
        // After the paths are restored, a later retry fills the counters, shows the section and
        // hides its loader.
        AppDriver.idleUntil("the counters on a retry", () -> home.li_show_num_amar_moz.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, home.li_avi_get_num_moz.getVisibility());
    }

    @Test
    public void otherHomeListWaitsBetweenCounterRetriesAndEndsUnreachableRowLoaders() {
        MainActivity main = AppDriver.launch();
        // F_cate_list2 requests paths without the mozaidekhodro segment, so dropping them leaves
        // the home tab's own requests unaffected.
        String[] rows = {"/app/v1/get_new_m_khodro_home.php", "/app/v1/get_new_m_amlak_home.php",
                "/app/v1/get_new_m_sarmyegozari_home.php"};
        // The counter path is dropped after launch and before list2 is added, so the count covers
        // list2's requests.
        AtomicInteger counters = dropped("/app/get_num_ads_home.php");
        for (String path : rows) dropped(path);
        try {
            F_cate_list2 list = list2(main);
            AppDriver.idleUntil("the rows to give up", () -> list.avi_get_new_resume.getVisibility() == View.GONE
                    && list.avi_get_new_resume_amlak.getVisibility() == View.GONE
                    && list.avi_get_new_resume_mony.getVisibility() == View.GONE);
            // 4.5 s in: the first request and at most one retry.
            assertTrue("counter requests: " + counters.get(), counters.get() <= 2);
        } finally {
            AppDriver.restore("/app/get_num_ads_home.php");
            for (String path : rows) AppDriver.restore(path);
        }
    }

    @Test
    public void newAdLinksCarryAWebPasswordWithReservedCharacters() {
        String phone = "09120000020";
        // The user is added only if absent, so running this test again against the same store
        // reuses the existing record.
        if (Backend.store().user(phone) == null) {
            Store.User u = new Store.User();
            u.phone = phone;
            u.password = "0020";
            // The web password holds '+', '&' and '='; unless escaped in the link, '&' would end p
            // at "w+20" and split off another parameter.
            u.web_password = "w+20&x=1";
            u.verified = u.active = true;
            Backend.store().addUser(u);
        }
        MainActivity main = AppDriver.launchSignedIn(phone);
        setPref("sh33_mo", "1");
        tap(home().li_new_ads_car_new);
        Uri page = viewed(main);
        assertEquals(phone, page.getQueryParameter("u"));
        assertEquals("w+20&x=1", page.getQueryParameter("p"));
        // The same link is checked from F_cate_list2's new car ad row, which must escape the
        // password in the same way.
        tap(list2(main).li_new_ads_car_new);
        page = viewed(main);
        assertEquals(phone, page.getQueryParameter("u"));
        assertEquals("w+20&x=1", page.getQueryParameter("p"));
    }
}
