/*
 * Exercises the users' car-ad tab (F_All_ads_user), its rotating top ad, the posting routes, both
 * ad detail screens, the user's own list (All_ads_user) and the new-ad form. Tests seed
 * Store.CarAd rows into Backend.store() through ad(), open the tab through openTab(), and fetch
 * the view of one row by its id with row(), which asks the grid's adapter to draw it. Lists are
 * read from static fields and fill asynchronously, so checks poll with AppDriver.idleUntil. The
 * timing tests move the main looper's clock forward with idleFor.
 */
package com.welvaro.mozaidekhodro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import backend.Backend;
import backend.Store;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.Instant;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UserCarAdsTest {

    /** An ad of {@code phone} in {@code status}, created {@code ageMin} minutes ago. */
    private static Store.CarAd ad(String phone, String status, String title, String city, String price, int ageMin) {
        // Every ad gets cate_en "5001". created is now minus ageMin × 60 seconds, so ageMin 2880
        // gives 172800 seconds, two days back, which the list then shows as a two-day age.
        Store.CarAd c = new Store.CarAd();
        c.username_user = phone;
        c.status = status;
        c.title = title;
        c.city_en = city;
        c.price_car = price;
        c.cate_en = "5001";
        c.created = Instant.now().minusSeconds(60L * ageMin);
        return c;
    }

    private static MainActivity openTab(String phone) {
        // A null phone launches signed out. The info dialog shown on entering the tab must be
        // dismissed through its OK view before the list is usable.
        MainActivity main = phone == null ? AppDriver.launch() : AppDriver.launchSignedIn(phone);
        main.findViewById(R.id.action_ads_user).performClick();
        F_All_ads_user.alert_show_info_page.findViewById(R.id.re_ok_info_ads).performClick();
        // At least 12 rows marks the first page as loaded; every caller relies on this before
        // looking up rows.
        AppDriver.idleUntil("the users' car ads", () -> F_All_ads_user.hash_all.size() >= 12);
        return main;
    }

    private static View row(GridView grid, List<HashMap<String, Object>> rows, String id) {
        return row(grid, rows, id, null);
    }

    /** The row of {@code id}, drawn into {@code recycled} (a row view the list reuses) unless that is null. */
    private static View row(GridView grid, List<HashMap<String, Object>> rows, String id, View recycled) {
        // Rows are matched on their "id" value and drawn at that index. A missing id fails the
        // test instead of returning null.
        for (int i = 0; i < rows.size(); i++) {
            // Passing a recycled view lets a test see whether the adapter resets what an earlier
            // row set on that view.
            if (rows.get(i).get("id").equals(id)) return grid.getAdapter().getView(i, recycled, grid);
        }
        throw new AssertionError("no row " + id);
    }


    private static boolean listed(List<HashMap<String, Object>> rows, String id) {
        // Linear scan on "id"; an empty list gives false.
        for (HashMap<String, Object> row : rows) if (row.get("id").equals(id)) return true;
        return false;
    }

    private static void browser(Activity from, String url) {
        // Matches the whole address exactly, query included, not just a prefix.
        AppDriver.started(from, url, i -> Intent.ACTION_VIEW.equals(i.getAction())
                && url.equals(String.valueOf(i.getData())));
    }

    @Test
    public void theTabPagesSearchesAndFiltersByCategoryAndProvince() {
        Store store = Backend.store();
        // The kerman province is added only when the store has no name for it, so a second setup
        // adds no duplicate.
        if (store.provinceName("kerman").isEmpty()) {
            Store.Province kerman = new Store.Province();
            kerman.key = "kerman";
            kerman.name = "کرمان";
            store.provinces.add(kerman);
        }
        // bam is 0 minutes old and in kerman. everywhere is two days old, priced "0" and flagged
        // show_all_city, so it must survive the kerman filter although its city is tabriz.
        Store.CarAd bam = ad("09120000091", "1", "پژو پارس بم مدل 1401", "bam", "520000000", 0);
        bam.ostan_en = "kerman";
        bam.city_fa = "بم";
        store.addCarAd(bam);
        Store.CarAd everywhere = store.addCarAd(ad("09120000091", "1", "وانت آریسان سراسری", "tabriz", "0", 2880));
        everywhere.show_all_city = "1";

        MainActivity main = openTab(null);
        // The first page holds exactly 12 rows, even with the two seeded ads added.
        assertEquals(12, F_All_ads_user.hash_all.size());
        View first = row(F_All_ads_user.grid_search, F_All_ads_user.hash_all, bam.id);
        // The list row shows the title with its digits converted, city_fa for the city, and the
        // just-now age for a 0-minute ad.
        assertEquals("پژو پارس بم مدل ۱۴۰۱", AppDriver.text(first, R.id.title_agahi));
        assertEquals("بم", AppDriver.text(first, R.id.txt_city));
        assertEquals("لحظاتی پیش", AppDriver.text(first, R.id.txt_date_day));
        // The list row prints the price without grouping separators.
        assertEquals("قیمت: ۵۲۰۰۰۰۰۰۰ تومان", AppDriver.text(first, R.id.txt_price_paie));
        first.findViewById(R.id.row_agahi).performClick();
        // Clicking a row starts the home detail screen with the ad's id as the "id" extra.
        assertEquals(bam.id, AppDriver.started(main, Single_agahi_ads_user_home.class.getName()).getStringExtra("id"));

        // Scrolled to the end: the next page is added below.
        F_All_ads_user.grid_search.setSelection(11);
        AppDriver.idleUntil("the second page", () -> F_All_ads_user.hash_all.size() > 12);

        // A search term narrows the list to the single ad whose title holds it. Clearing the term
        // brings the 12-row first page back.
        F_All_ads_user.edt_search.setText("آریسان");
        AppDriver.idleUntil("the search", () -> F_All_ads_user.hash_all.size() == 1);
        View nationwide = row(F_All_ads_user.grid_search, F_All_ads_user.hash_all, everywhere.id);
        // show_all_city "1" replaces the city with the nationwide label, and a price of "0" shows
        // a label in place of a number.
        assertEquals("سراسری", AppDriver.text(nationwide, R.id.txt_city));
        assertEquals("۲ روز پیش", AppDriver.text(nationwide, R.id.txt_date_day));
        assertEquals("قیمت: توافقی", AppDriver.text(nationwide, R.id.txt_price_paie));
        F_All_ads_user.edt_search.setText("");
        AppDriver.idleUntil("the whole list", () -> F_All_ads_user.hash_all.size() == 12);

        View tab = MainActivity.tabs[4].getView();
        tab.findViewById(R.id.li_filter_toolbar_cate).performClick();
        // The category picker fills hash_all2. Narrowing it to one entry and clicking its re_1
        // applies that category, after which every row has cate_en "5007" and the toolbar names
        // it.
        AppDriver.idleUntil("the categories", () -> F_All_ads_user.hash_all2.size() > 1);
        F_All_ads_user.edt_search_cate.setText("موتور");
        AppDriver.idleUntil("the category search", () -> F_All_ads_user.hash_all2.size() == 1);
        F_All_ads_user.grid_cate.getAdapter().getView(0, null, F_All_ads_user.grid_cate)
                .findViewById(R.id.re_1).performClick();
        AppDriver.idleUntil("the motorcycles", () -> !F_All_ads_user.hash_all.isEmpty()
                && F_All_ads_user.hash_all.stream().allMatch(r -> r.get("cate_en").equals("5007")));
        assertEquals("موتور سیکلت", AppDriver.text(tab, R.id.txt_num_filter2));
        tab.findViewById(R.id.li_filter_toolbar_cate).performClick();
        // re_all_get_cate in the category dialog removes the category filter.
        F_All_ads_user.alert_show_cate.findViewById(R.id.re_all_get_cate).performClick();
        AppDriver.idleUntil("every category", () -> F_All_ads_user.hash_all.size() == 12);

        // The province filter keeps rows of kerman plus any row with show_all_city "1". That is
        // why everywhere stays listed, and the loop checks the rule on each remaining row.
        AppDriver.pickProvince(F_All_ads_user.li_lo, "kerman");
        AppDriver.idleUntil("the province's ads", () -> F_All_ads_user.hash_all.size() < 12
                && listed(F_All_ads_user.hash_all, bam.id));
        assertTrue(listed(F_All_ads_user.hash_all, everywhere.id));
        for (HashMap<String, Object> r : F_All_ads_user.hash_all) {
            assertTrue(r.get("ostan_en").equals("kerman") || r.get("show_all_city").equals("1"));
        }
        // The toolbar then names the picked province.
        assertEquals("کرمان", F_All_ads_user.txt_name_city.getText().toString());
    }

    /** Lets the clock run {@code seconds} and asserts that the top ad still reads {@code title}. */
    private static void topAdStays(int seconds, String title) {
        // idleFor moves the looper clock by that many seconds and runs what came due. The
        // following one real second of polling gives any background work started by those ticks
        // time to post its result before the title is compared.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        long end = System.currentTimeMillis() + 1000;
        AppDriver.idleUntil("a stray top ad", () -> System.currentTimeMillis() > end);
        assertEquals(title, F_All_ads_user.title_ads_car_top.getText().toString());
    }

    /** Lets the clock run {@code seconds} and waits for the top ad to change from {@code title}: the new one. */
    private static String topAdChanges(int seconds, String title) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        // Returns the first title that differs from the old one; it fails by timeout if none does.
        AppDriver.idleUntil("the next top ad", () -> !F_All_ads_user.title_ads_car_top.getText().toString().equals(title));
        return F_All_ads_user.title_ads_car_top.getText().toString();
    }

    @Test
    public void theTopAdChangesEveryTickWhileInFrontAgainAfterTheTabWasLeft() {
        openTab(null);
        // The top ad's container must be visible before timing starts, since the title is only
        // compared after that.
        AppDriver.idleUntil("the top ad", () -> F_All_ads_user.re_tabligh_top_car.getVisibility() == View.VISIBLE);
        // The first change must come within 45 s of the ad appearing.
        String second = topAdChanges(45, F_All_ads_user.title_ads_car_top.getText().toString());
        // Leaving the tab with show_ads keeps the title fixed for 50 s, although the clock runs
        // past a full tick.
        MainActivity.show_ads();
        topAdStays(50, second);
        // Back in front, the one chain goes on: a change at its next tick (40 s on), and none before or after.
        MainActivity.show_ads_free_car();
        topAdStays(30, second);
        String third = topAdChanges(15, second);
        // The 30 s after the third title checks that the return did not start a second chain
        // beside the first.
        topAdStays(30, third);
    }

    @Test
    public void theTopAdKeepsOneTickWhenTheTabsViewIsBuiltAgain() {
        MainActivity main = openTab(null);
        AppDriver.idleUntil("the top ad", () -> F_All_ads_user.re_tabligh_top_car.getVisibility() == View.VISIBLE);
        // 20 s with no change before the view is rebuilt.
        topAdStays(20, F_All_ads_user.title_ads_car_top.getText().toString());
        // The view built anew starts its chain (an ad 5 s on, then one each 45 s); the old chain ticks no more.
        main.getSupportFragmentManager().beginTransaction().detach(MainActivity.tabs[4]).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(MainActivity.tabs[4]).commitNow();
        // Traced with ticks at 5 s and then 45 s later, the windows are 5, 35 and 10 s: a change
        // at 5, none up to 40, and the next change by 50.
        String next = topAdChanges(5, F_All_ads_user.title_ads_car_top.getText().toString());
        topAdStays(35, next);
        topAdChanges(10, next);
    }

    @Test
    public void postingRoutesAndTheListRetriesAfterAnOutage() {
        MainActivity main = openTab("09121111111");
        View tab = MainActivity.tabs[4].getView();
        // The support button opens the market's chat page in the browser.
        tab.findViewById(R.id.fr_suport).performClick();
        browser(main, "https://car-market.example/chat");
        // An empty tell_user_mo counts as signed out, so the posting entry shows the login dialog.
        Splash.sp.edit().putString("tell_user_mo", "").commit();
        tab.findViewById(R.id.li_new_ads_car_top).performClick();
        assertTrue(MainActivity.alert_show_login.isShowing());
        MainActivity.alert_show_login.dismiss();
        Splash.sp.edit().putString("tell_user_mo", "09121111111").commit();
        // With the phone back, the entry goes to the SMS check screen until sh33_mo is "1". After
        // that it opens the posting page with the phone and the web password.
        tab.findViewById(R.id.li_new_ads_car_top).performClick();
        AppDriver.started(main, Login_check_sms_tell_user.class.getName());
        Splash.sp.edit().putString("sh33_mo", "1").commit();
        tab.findViewById(R.id.li_new_ads_car_top).performClick();
        browser(main, "https://car-market.example/new_ads_car_user_mob?u=09121111111&p=web1111");

        // Without the backend the list tries again every 4 seconds, then offers a retry.
        Backend.stop();
        try {
            F_All_ads_user.edt_search.setText("پژو");
            // Each poll moves the clock 4 s, so the retries run without real waiting. The wait
            // ends once refresh_new_agahi shows, with the connection toast as the latest one.
            AppDriver.idleUntil("the retry button", () -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
                return F_All_ads_user.refresh_new_agahi.getVisibility() == View.VISIBLE;
            });
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith("لطفا اتصال به اینترنت خود را بررسی کنید!"));
        } finally {
            Backend.start();
        }
        // After the restart, the retry repeats the pending search. Every row then holds the term
        // and the retry view is hidden again.
        F_All_ads_user.refresh_new_agahi.performClick();
        AppDriver.idleUntil("the search after the retry", () -> !F_All_ads_user.hash_all.isEmpty());
        assertTrue(F_All_ads_user.hash_all.stream().allMatch(r -> r.get("title").toString().contains("پژو")));
        assertEquals(View.GONE, F_All_ads_user.refresh_new_agahi.getVisibility());
    }

    @Test
    public void theDetailShowsEveryFieldReportsAndOpensTheSuggestedAd() {
        // Every coded field is set, so the assertions below pin the label the detail screen shows
        // for each code.
        Store.CarAd c = ad("09120000092", "1", "تویوتا پرادو مدل 2012", "shiraz", "2500000000", 0);
        // On the detail screen, kilometer 1234567 appears grouped as 1,234,567, while price
        // 2500000000 appears with no separators.
        c.kilometer_car = "1234567";
        c.model_car = "2012";
        c.brand_car = "تویوتا";
        c.desc_user = "فول، دو دیفرانسیل.";
        c.girbox_c = "vazait_dande2";
        c.shasi_jolo = "vazait_shasijolo2";
        c.shasi_aghab = "vazait_shasiaghab3";
        c.v_motor = "vazait_vmotor3";
        c.sokht_c = "vazait_sokht7";
        c.bime_car = "bime12";
        c.vaziat_badane = "vaziat_badane8";
        c.rang_car = "rang39";
        // Three images give a picture count of 3.
        c.img1 = c.img2 = c.img3 = "https://backend.example/img/red.png";
        Backend.store().addCarAd(c);

        MainActivity main = openTab(null);
        row(F_All_ads_user.grid_search, F_All_ads_user.hash_all, c.id).findViewById(R.id.row_agahi).performClick();
        Single_agahi_ads_user_home detail = AppDriver.follow(main, Single_agahi_ads_user_home.class);
        View screen = detail.getWindow().getDecorView();
        assertEquals("تویوتا پرادو مدل ۲۰۱۲", AppDriver.text(screen, R.id.title_o));
        assertEquals("۲۵۰۰۰۰۰۰۰۰ تومان", AppDriver.text(screen, R.id.txt_price_paie));
        assertEquals("شیراز", AppDriver.text(screen, R.id.txt_city));
        // The seller's phone text is filled in, converted, even while the signed-out view hides
        // its row.
        assertEquals("۰۹۱۲۰۰۰۰۰۹۲", AppDriver.text(screen, R.id.txt_call_ads));
        assertEquals("۱,۲۳۴,۵۶۷", AppDriver.text(screen, R.id.txt_karkerd_car));
        assertEquals("تویوتا", AppDriver.text(screen, R.id.txt_brand_car));
        assertEquals("۲۰۱۲", AppDriver.text(screen, R.id.txt_model_car));
        assertEquals("اتوماتیک", AppDriver.text(screen, R.id.txt_girbox_car));
        assertEquals("شاسی جلو ضربه خورده", AppDriver.text(screen, R.id.txt_shasi_jolo_car));
        assertEquals("شاسی عقب رنگ شده", AppDriver.text(screen, R.id.txt_shasi_aghab_car));
        assertEquals("تعویض شده", AppDriver.text(screen, R.id.txt_motor_car));
        assertEquals("پلاگین هیبرید", AppDriver.text(screen, R.id.txt_sokht_car));
        assertEquals("۱۲ ماه", AppDriver.text(screen, R.id.txt_bime_car));
        assertEquals("اوراقی", AppDriver.text(screen, R.id.txt_badane_car));
        assertEquals("سایر", AppDriver.text(screen, R.id.txt_rang_car));
        assertEquals("فول، دو دیفرانسیل.", AppDriver.text(screen, R.id.desc_agaghi));
        assertEquals("۳", AppDriver.text(screen, R.id.txt_num_pic_car));

        // The viewer's counter starts at 1 and is capped at 3. One right press gives 2, three more
        // stop at 3, and two left presses return to 1.
        detail.findViewById(R.id.img_ads_main).performClick();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.coo_show_all_img_car).getVisibility());
        detail.findViewById(R.id.img_right_next_img).performClick();
        assertEquals("۲", AppDriver.text(screen, R.id.txt_numimg_main));
        for (int i = 0; i < 3; i++) detail.findViewById(R.id.img_right_next_img).performClick();
        assertEquals("۳", AppDriver.text(screen, R.id.txt_numimg_main));
        detail.findViewById(R.id.img_left_next_img).performClick();
        assertEquals("۲", AppDriver.text(screen, R.id.txt_numimg_main));
        detail.findViewById(R.id.img_left_next_img).performClick();
        assertEquals("۱", AppDriver.text(screen, R.id.txt_numimg_main));
        detail.findViewById(R.id.img_right_next_img).performClick();
        assertEquals("۲", AppDriver.text(screen, R.id.txt_numimg_main));
        // Back closes the image viewer first, not the screen.
        detail.onBackPressed();
        assertEquals(View.GONE, detail.findViewById(R.id.coo_show_all_img_car).getVisibility());

        // Signed out: the sign-in prompt instead of the phone.
        assertEquals(View.GONE, detail.findViewById(R.id.li_show_tell_user).getVisibility());
        detail.findViewById(R.id.li_show_login_tell_user).performClick();
        assertTrue(detail.alert_show_login.isShowing());
        detail.alert_show_login.dismiss();

        // A report with empty text is refused with a toast. With text it is sent, the dialog
        // closes, and the store records it under about "car_ad" with the ad's id.
        detail.findViewById(R.id.li_takhlof).performClick();
        detail.txt_send_danger.performClick();
        assertEquals("گزارشی وارد کنید!", ShadowToast.getTextOfLatestToast());
        detail.edt_txt_danger.setText("قیمت واقعی نیست.");
        detail.txt_send_danger.performClick();
        AppDriver.idleUntil("the report", () -> "گزارش با موفقیت ثبت شد.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(detail.alert_show_danger.isShowing());
        assertTrue(Backend.store().reports.stream().anyMatch(r -> r.about.equals("car_ad") && r.id_ads.equals(c.id)
                && r.desc_danger.equals("قیمت واقعی نیست.")));

        AppDriver.idleUntil("the suggested ad", () -> detail.re_tablighat.getVisibility() == View.VISIBLE);
        String suggested = AppDriver.text(screen, R.id.txt_title_ads1);
        // Setting tell_user_mo before the click makes the next detail screen show the phone rather
        // than the sign-in prompt.
        Splash.sp.edit().putString("tell_user_mo", "09121111111").commit();
        // The suggestion finishes this screen and opens a different ad, whose title is the
        // suggested one through FA_NUM.convert.
        detail.re_tablighat.performClick();
        assertTrue(detail.isFinishing());
        Single_agahi_ads_user_home next = AppDriver.follow(detail, Single_agahi_ads_user_home.class);
        assertNotEquals(c.id, next.id);
        assertEquals(FA_NUM.convert(suggested), AppDriver.text(next.getWindow().getDecorView(), R.id.title_o));
        assertEquals(View.VISIBLE, next.findViewById(R.id.li_show_tell_user).getVisibility());
        assertEquals(View.GONE, next.findViewById(R.id.li_show_login_tell_user).getVisibility());
    }

    @Test
    public void myAdsShowEachStatusChangeItAndOpenItsDetail() {
        String phone = "09120000093";
        Store store = Backend.store();
        // The user is added only if missing, so a second setup does not fail on a duplicate.
        if (store.user(phone) == null) {
            Store.User u = new Store.User();
            u.phone = phone;
            u.password = "0093";
            u.web_password = "web0093";
            u.verified = u.active = true;
            store.addUser(u);
        }
        // Five ads with status "0", "1", "2", "100" and a second "1" with mande_view 800, a minute
        // apart in age.
        Store.CarAd waiting = store.addCarAd(ad(phone, "0", "آگهی منتظر", "tehran", "100", 1));
        Store.CarAd active = ad(phone, "1", "پژو 405 مدل 1395", "karaj", "1500000", 2);
        active.kilometer_car = "98000";
        active.rang_car = "rang1";
        active.img1 = active.img2 = "https://backend.example/img/blue.png";
        store.addCarAd(active);
        Store.CarAd rejected = store.addCarAd(ad(phone, "2", "آگهی رد شده", "tehran", "12345678901", 3));
        Store.CarAd off = store.addCarAd(ad(phone, "100", "آگهی خاموش", "tehran", "200", 4));
        Store.CarAd promoted = ad(phone, "1", "آگهی با بسته", "tehran", "300", 5);
        promoted.mande_view = 800;
        store.addCarAd(promoted);

        MainActivity main = AppDriver.launchSignedIn(phone);
        main.findViewById(R.id.img_pro).performClick();
        MainActivity.tabs[5].getView().findViewById(R.id.li_ads_my).performClick();
        All_ads_user my = AppDriver.follow(main, All_ads_user.class);
        // All five of the user's ads are listed whatever their status.
        AppDriver.idleUntil("my ads", () -> my.hash_all.size() == 5);
        GridView grid = All_ads_user.grid_search;

        View row = row(grid, my.hash_all, waiting.id);
        assertEquals("وضعیت: منتظر بررسی...", AppDriver.text(row, R.id.txt_status));
        // The waiting ad hides editing; the same view redrawn for the active ad shows it again, so
        // the adapter sets that visibility both ways.
        assertEquals(View.GONE, row.findViewById(R.id.re_edit_ads).getVisibility());
        // The same row view reused for an active ad offers editing again.
        assertEquals(View.VISIBLE, row(grid, my.hash_all, active.id, row).findViewById(R.id.re_edit_ads).getVisibility());
        row = row(grid, my.hash_all, rejected.id);
        assertEquals("وضعیت: رد شده", AppDriver.text(row, R.id.txt_status));
        // A rejected ad hides re_delete_pro, and its price 12345678901 prints without separators.
        assertEquals("قیمت: ۱۲۳۴۵۶۷۸۹۰۱ تومان", AppDriver.text(row, R.id.txt_price_paie));
        assertEquals(View.GONE, row.findViewById(R.id.re_delete_pro).getVisibility());
        row = row(grid, my.hash_all, off.id);
        // Status "100" reads as inactive, offers reactivation and hides delete.
        assertEquals("وضعیت: غیرفعال", AppDriver.text(row, R.id.txt_status));
        assertEquals(View.VISIBLE, row.findViewById(R.id.re_active_ads_user).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.re_delete).getVisibility());
        row = row(grid, my.hash_all, active.id);
        assertEquals("وضعیت: فعال (در حال نمایش به کاربران)", AppDriver.text(row, R.id.txt_status));
        // The active ad's 1500000 prints grouped here.
        assertEquals("قیمت: ۱,۵۰۰,۰۰۰ تومان", AppDriver.text(row, R.id.txt_price_paie));
        assertEquals(View.GONE, row.findViewById(R.id.re_active_ads_user).getVisibility());

        // re_pro2 opens the package purchase page for this ad's id with fixed package values.
        row.findViewById(R.id.re_pro2).performClick();
        browser(my, "https://www.autoads.example/app/pay_baste/request.php?t=" + phone + "&iads=" + active.id
                + "&baste=6000&p=200000&mv=0");
        row.findViewById(R.id.re_edit_ads).performClick();
        browser(my, "https://www.autoads.example/edit_ads_car_user_mob?u=" + phone + "&p=web0093&i=" + active.id);
        // This ad, with no mande_view set by the test, is refused the nationwide switch, and its
        // show_all_city stays "0".
        row.findViewById(R.id.li_set_show_all_city).performClick();
        assertEquals("برای نمایش آگهی در سراسر کشور ابتدا بسته تبلیغاتی را فعال کنید", ShadowToast.getTextOfLatestToast());
        assertEquals("0", active.show_all_city);

        // Confirming delete sets status to "100" rather than removing the ad, so the list still
        // holds five. Reactivation later puts the status back to "1".
        row.findViewById(R.id.re_delete).performClick();
        assertTrue(my.alert_show_delete.isShowing());
        my.txt_yes_delete.performClick();
        AppDriver.idleUntil("the deactivated ad", () -> my.hash_all.size() == 5
                && AppDriver.text(row(grid, my.hash_all, active.id), R.id.txt_status).equals("وضعیت: غیرفعال"));
        assertEquals("100", active.status);
        row(grid, my.hash_all, active.id).findViewById(R.id.re_active_ads_user).performClick();
        AppDriver.idleUntil("the reactivated ad", () -> "1".equals(active.status) && my.hash_all.size() == 5
                && AppDriver.text(row(grid, my.hash_all, active.id), R.id.txt_status).startsWith("وضعیت: فعال"));

        // promoted, with mande_view 800, switches nationwide on and off. The status line and city
        // change, and switching off writes "0" back.
        row(grid, my.hash_all, promoted.id).findViewById(R.id.li_set_show_all_city).performClick();
        AppDriver.idleUntil("nationwide on", () -> "نمایش در همه شهرها فعال شد".equals(ShadowToast.getTextOfLatestToast())
                && my.hash_all.size() == 5);
        row = row(grid, my.hash_all, promoted.id);
        assertEquals("نمایش در سراسر کشور فعال است", AppDriver.text(row, R.id.txt_status_show_all_city));
        assertEquals("سراسری", AppDriver.text(row, R.id.txt_city));
        row.findViewById(R.id.li_set_show_all_city).performClick();
        AppDriver.idleUntil("nationwide off", () -> "نمایش در همه شهرها غیر فعال شد".equals(ShadowToast.getTextOfLatestToast())
                && my.hash_all.size() == 5);
        assertEquals("0", promoted.show_all_city);

        my.findViewById(R.id.txt_new_agahi).performClick();
        // From this list, the new-ad button goes to the SMS check screen.
        AppDriver.started(my, Login_check_sms_tell_user.class.getName());

        row(grid, my.hash_all, active.id).findViewById(R.id.row_agahi).performClick();
        // The intent captured from my is started as a real activity so the free detail screen can
        // be inspected. There rang1 shows a colour label and the missing gearbox code shows the
        // unknown label.
        Single_agahi_ads_user_car_free free = Robolectric.buildActivity(Single_agahi_ads_user_car_free.class,
                AppDriver.started(my, Single_agahi_ads_user_car_free.class.getName())).setup().get();
        View screen = free.getWindow().getDecorView();
        assertEquals("پژو ۴۰۵ مدل ۱۳۹۵", AppDriver.text(screen, R.id.title_o));
        assertEquals("۱,۵۰۰,۰۰۰ تومان", AppDriver.text(screen, R.id.txt_price_paie));
        assertEquals("کرج", AppDriver.text(screen, R.id.txt_city));
        assertEquals("۹۸,۰۰۰", AppDriver.text(screen, R.id.txt_karkerd_car));
        assertEquals("سفید", AppDriver.text(screen, R.id.txt_rang_car));
        assertEquals("نامشخص!", AppDriver.text(screen, R.id.txt_girbox_car));
        assertEquals("۲", AppDriver.text(screen, R.id.txt_num_pic_car));
        free.findViewById(R.id.img_ads_main).performClick();
        free.findViewById(R.id.img_right_next_img).performClick();
        free.findViewById(R.id.img_right_next_img).performClick();
        // With two images, two right presses stop the counter at 2.
        assertEquals("۲", AppDriver.text(screen, R.id.txt_numimg_main));
        free.findViewById(R.id.img_cloas_show_all_img_car).performClick();
        // The close button hides the viewer as back does on the other screen.
        assertEquals(View.GONE, free.findViewById(R.id.coo_show_all_img_car).getVisibility());

        // An ad whose remaining views come empty has no package to show it nationwide.
        HashMap<String, Object> blank = new HashMap<>(my.hash_all.get(0));
        // A copy of a real row, so only mande_view and show_all_city differ from what the adapter
        // normally gets.
        blank.put("mande_view", "");
        blank.put("show_all_city", "0");
        String list = "/app/autoads/v2/get_all_ads_user.php";
        // AppDriver.answer replaces the list endpoint's reply with this one row. It is restored in
        // finally so later tests see the store again.
        AppDriver.answer(list, "[" + new JSONObject(blank) + "]");
        try {
            // Delete leads to a list reload that now returns the single canned row.
            row(grid, my.hash_all, promoted.id).findViewById(R.id.re_delete).performClick();
            my.txt_yes_delete.performClick();
            AppDriver.idleUntil("the answered list", () -> my.hash_all.size() == 1);
            // An empty mande_view is handled as no package and gets the same refusal.
            row(grid, my.hash_all, blank.get("id").toString()).findViewById(R.id.li_set_show_all_city).performClick();
            assertEquals("برای نمایش آگهی در سراسر کشور ابتدا بسته تبلیغاتی را فعال کنید", ShadowToast.getTextOfLatestToast());
        } finally {
            AppDriver.restore(list);
        }
    }

    @Test
    public void aKilometerWrittenWithSeparatorsLeavesBothDetailScreensWhole() {
        String phone = "09120000095";
        Store.CarAd c = ad(phone, "1", "سمند مدل 1398", "tehran", "450000000", 0);
        // A kilometer already holding separators must show unchanged on both detail screens, and
        // the image viewer must still open.
        c.kilometer_car = "98,000";
        c.rang_car = "rang1";
        c.img1 = "https://backend.example/img/red.png";
        Backend.store().addCarAd(c);

        MainActivity main = openTab(phone);
        row(F_All_ads_user.grid_search, F_All_ads_user.hash_all, c.id).findViewById(R.id.row_agahi).performClick();
        Single_agahi_ads_user_home home = AppDriver.follow(main, Single_agahi_ads_user_home.class);
        main.findViewById(R.id.img_pro).performClick();
        MainActivity.tabs[5].getView().findViewById(R.id.li_ads_my).performClick();
        All_ads_user my = AppDriver.follow(main, All_ads_user.class);
        AppDriver.idleUntil("my ads", () -> my.hash_all.size() == 1);
        // The home detail stays open under the profile list, so both screens are checked side by
        // side.
        row(All_ads_user.grid_search, my.hash_all, c.id).findViewById(R.id.row_agahi).performClick();
        Single_agahi_ads_user_car_free free = AppDriver.follow(my, Single_agahi_ads_user_car_free.class);
        for (Activity detail : new Activity[]{home, free}) {
            View screen = detail.getWindow().getDecorView();
            assertEquals("۹۸,۰۰۰", AppDriver.text(screen, R.id.txt_karkerd_car));
            assertEquals("سفید", AppDriver.text(screen, R.id.txt_rang_car));
            assertEquals("لحظاتی پیش", AppDriver.text(screen, R.id.txt_date_day));
            detail.findViewById(R.id.img_ads_main).performClick();
            assertEquals(View.VISIBLE, detail.findViewById(R.id.coo_show_all_img_car).getVisibility());
        }
    }

    @Test
    public void aNewAdIsCheckedInOrderSentAndWaitsInMyAds() {
        String phone = "09120000094";
        MainActivity main = AppDriver.launchSignedIn(phone);
        main.findViewById(R.id.li_new_ads_toolbar).performClick();
        New_ads form = AppDriver.follow(main, New_ads.class);
        // The form validates in field order. Each press shows the first missing field's toast, and
        // then that field is filled, so the loop proves the order title, description, phone.
        String[] toasts = {"لطفا عنوان را وارد کنید!", "لطفا توضیحاتی وارد کنید!", "لطفا شماره تماس را وارد کنید!"};
        EditText[] fields = {form.edt_title, form.edt_desc, form.edt_tell};
        String[] values = {"مزایده فروش کامیون بنز", "یک دستگاه کامیون بنز 1924 مدل 1385.", phone};
        assertEquals(phone, form.edt_tell.getText().toString());
        // edt_tell starts with the signed-in phone and is cleared so the phone check can fail.
        form.edt_tell.setText("");
        for (int i = 0; i < fields.length; i++) {
            form.re_login.performClick();
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            fields[i].setText(values[i]);
        }
        form.re_login.performClick();
        // After the text fields, a province is required, then a category.
        assertEquals("لطفا استان را انتخاب کنید!", ShadowToast.getTextOfLatestToast());
        form.txt_ostan.performClick();
        AppDriver.idleUntil("the provinces", () -> form.hash_all.size() > 1);
        form.edt_search_city.setText("فارس");
        AppDriver.idleUntil("the province search", () -> form.hash_all.size() == 1);
        // The single search result is clicked through the adapter's own view, which sets
        // txt_ostan.
        form.ad.getView(0, null, form.grid_search_list_food).findViewById(R.id.row_shop_cardview2).performClick();
        assertEquals("استان فارس", form.txt_ostan.getText().toString());

        form.re_login.performClick();
        assertEquals("لطفا دسته بندی را انتخاب کنید!", ShadowToast.getTextOfLatestToast());
        form.txt_cate.performClick();
        AppDriver.idleUntil("the categories", () -> form.hash_all2.size() > 1);
        form.edt_search_cate.setText("کامیون");
        AppDriver.idleUntil("the category search", () -> form.hash_all2.size() == 1);
        form.ad2.getView(0, null, form.grid_cate).findViewById(R.id.re_1).performClick();
        // Choosing the truck category sets its name on txt_cate and gives the sent ad cate_child
        // "5003".
        assertEquals("کامیون و کامیونت و کشنده", form.txt_cate.getText().toString());

        form.re_login.performClick();
        // Sending opens All_ads_user and finishes the form. The newest new_ads entry holds the
        // phone, the province key and name, and the child code.
        All_ads_user my = AppDriver.follow(form, All_ads_user.class);
        assertEquals("آگهی با موفقیت برای ادمین ارسال شد.", ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());
        Store.NewAd sent = Backend.store().new_ads.get(Backend.store().new_ads.size() - 1);
        assertEquals(phone, sent.username);
        assertEquals("fars", sent.ostan_en);
        assertEquals("فارس", sent.ostan);
        assertEquals("5003", sent.cate_child);
        AppDriver.idleUntil("my ads", () -> my.hash_all.size() == 1);
        View row = All_ads_user.grid_search.getAdapter().getView(0, null, All_ads_user.grid_search);
        assertEquals("مزایده فروش کامیون بنز", AppDriver.text(row, R.id.title_agahi));
        // The new ad then waits in the user's list with the waiting status.
        assertEquals("وضعیت: منتظر بررسی...", AppDriver.text(row, R.id.txt_status));
    }
}
