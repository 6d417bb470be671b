/*
 * Tests the car auction tab, its category dialog, the special auctions tab and the Single_agahi_a
 * detail screen against the Backend store. Helpers add auctions to the store and record them in
 * mine, so removeMine can delete them with their bookmarks and reports after each test. lists
 * checks a tab's rows against what the store says the first page of a filter must be. Each test
 * launches MainActivity, opens a tab, changes a filter or taps a row, then polls with
 * AppDriver.idleUntil or idleSeconds. The polling goes on until the static fields of F_All_agahi,
 * F_All_agahi_star or the detail screen reflect the server's reply.
 */
package com.welvaro.mozaidekhodro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import backend.Backend;
import backend.Store;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

/** The car auction tab (with its category dialog), the special auctions tab and the auction detail. */
@RunWith(RobolectricTestRunner.class)
public class CarAuctionsTest {
    /**
     * The phone signed in by most tests; bookmarkTwice looks for bookmarks under it, and the
     * detail's new-ad link carries it.
     */
    static final String ME = "09123333333";
    /** The auctions a test added, taken out of the store after it with their bookmarks and reports. */
    static final List<Store.Auction> mine = new ArrayList<>();

    /**
     * Runs after every test, failed ones too. The store is shared, and count and lists compare
     * against the whole of it, so leftover auctions would change the page sizes later tests
     * expect.
     */
    @After
    public void removeMine() {
        for (Store.Auction a : mine) {
            Backend.store().auctions.remove(a);
            Backend.store().bookmarks.removeIf(b -> b.id_ads.equals(a.id));
            Backend.store().reports.removeIf(r -> r.about.equals("auction") && r.id_ads.equals(a.id));
        }
        mine.clear();
    }

    /**
     * The defaults make a category 15 (car) auction in tehran with a base price, which every car
     * filter below accepts. It is added to mine before the store so removeMine still finds it.
     * Callers use the returned auction for its id.
     */
    static Store.Auction auction(String title, boolean special) {
        Store.Auction a = new Store.Auction();
        a.title = title;
        a.type_ads = "2";
        a.type_mozude_khodro = "1";
        a.cate = "15";
        a.cate_child = "5001";
        a.ostan = "tehran";
        a.price_paie = "1500000";
        a.special = special;
        mine.add(a);
        return Backend.store().addAuction(a);
    }

    /**
     * Counts across the whole store, not only this test's auctions.
     */
    static int count(Predicate<Store.Auction> which) {
        return (int) Backend.store().auctions.stream().filter(which).count();
    }

    /** The rows are the first page (9 rows, or all there are) of the store's auctions that match. */
    static boolean lists(List<HashMap<String, Object>> rows, Predicate<Store.Auction> which) {
        // Fails on any row whose id is missing from the store, does not match the filter, or
        // repeats. The size must then equal min(9, matches): 12 matches need 9 rows, 4 need 4. An
        // empty list never passes, so a poll keeps waiting through the first empty state.
        Set<Object> ids = new HashSet<>();
        for (HashMap<String, Object> row : rows) {
            Store.Auction a = Backend.store().auction(row.get("id").toString());
            if (a == null || !which.test(a) || !ids.add(a.id)) return false;
        }
        return !rows.isEmpty() && rows.size() == Math.min(9, count(which));
    }

    static boolean car(Store.Auction a) {
        return a.cate.equals("15");
    }

    /**
     * Gives the tree a fixed 720x1280 size so the grid can work out which rows fit; nothing else
     * lays it out here.
     */
    static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
    }

    /** Scrolls {@code grid} (shown under {@code root}) to its last row. */
    static void scrollToEnd(View root, GridView grid) {
        // The first pass sizes the grid before the selection; the second applies the jump to the
        // last row, which the tab's paging reacts to.
        layout(root);
        grid.setSelection(grid.getCount() - 1);
        layout(root);
    }

    /** Pulls {@code layout} down as a user would, which calls its refresh listener. */
    static void pull(SwipeRefreshLayout layout) throws Exception {
        // Reads the private listener by reflection and calls onRefresh directly, which is what a
        // completed pull gesture does.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }


    /** Waits for the next Toast and returns its text. */
    static String toast(int before) {
        // before is the toast count taken before the action, so an earlier toast with the same
        // text does not satisfy the wait.
        AppDriver.idleUntil("a toast", () -> ShadowToast.shownToastCount() > before);
        return ShadowToast.getTextOfLatestToast();
    }

    static String sharedText(Activity from) {
        // The chooser wraps the actual share intent in EXTRA_INTENT, whose text is returned.
        Intent chooser = AppDriver.started(from, "a share", i -> Intent.ACTION_CHOOSER.equals(i.getAction()));
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    static void viewed(Activity from, String url) {
        // Waits for an ACTION_VIEW intent whose data is exactly url; String.valueOf turns missing
        // data into "null" instead of throwing.
        AppDriver.started(from, url,
                i -> Intent.ACTION_VIEW.equals(i.getAction()) && url.equals(String.valueOf(i.getData())));
    }

    /** Taps {@code bookmark} twice: the auction is saved for ME, then "already saved". */
    static void bookmarkTwice(View bookmark, String id) {
        // The count is taken once, so the second tap waits for toasts + 1, the toast after the
        // first.
        int toasts = ShadowToast.shownToastCount();
        bookmark.performClick();
        assertEquals("مزایده نشان شد", toast(toasts));
        assertTrue(Backend.store().bookmarks.stream().anyMatch(b -> b.username.equals(ME) && b.id_ads.equals(id)));
        bookmark.performClick();
        assertEquals("این مزایده را قبلا نشان کرده اید!", toast(toasts + 1));
    }

    /** The detail's WebView pages (sh23_mo..sh26_mo) in the order they rotate. */
    static List<String> pages() {
        // Four settings read in order; the detail tests step through them modulo 4.
        List<String> pages = new ArrayList<>();
        for (int i = 23; i <= 26; i++) pages.add(Backend.store().settings.get("sh" + i + "_mo"));
        return pages;
    }

    /** Opens the car auction tab and acknowledges its info dialog; waits for the first page. */
    static void openCarTab(MainActivity main) {
        main.findViewById(R.id.action_agahi).performClick();
        F_All_agahi.alert_show_info_page.findViewById(R.id.re_ok_info_ads).performClick();
        AppDriver.idleUntil("the first page", () -> lists(F_All_agahi.hash_all, CarAuctionsTest::car));
    }

    /** Finds {@code a} by its title in the car auction tab and opens it. */
    static Single_agahi_a open(MainActivity main, Store.Auction a) {
        // The search is skipped when it already holds this title; the list then still has the
        // single match from the last call, so repeat visits go straight to row 0.
        if (!F_All_agahi.edt_search.getText().toString().equals(a.title)) {
            F_All_agahi.edt_search.setText(a.title);
            AppDriver.idleUntil("the auction", () -> F_All_agahi.hash_all.size() == 1);
        }
        F_All_agahi.ad.getView(0, null, F_All_agahi.grid_search).findViewById(R.id.row_agahi).performClick();
        return AppDriver.follow(main, Single_agahi_a.class);
    }

    /**
     * Type 3 shows as the personal type on the detail screen. Also adds a province with its
     * Persian name, a description, a send date and an image URL that the paid view later shows and
     * opens.
     */
    static Store.Auction detailed(String title) {
        Store.Auction a = auction(title, false);
        a.type_mozude_khodro = "3";
        a.ostan = "isfahan";
        a.ostan_fa = "اصفهان";
        a.desc_ads = "دو دستگاه خودروی سواری";
        a.tarikh_ersal = "۱۴۰۳/۰۵/۱۰";
        a.ax_ads = "https://backend.example/img/red.png";
        return a;
    }

    /** As AppDriver.idleUntil, in steps of a second (for the list's retries 4 s apart). */
    static void idleSeconds(String what, BooleanSupplier done) {
        // Allows 30 s and advances the clock a second at a time, so several 4 s retries fit inside
        // one wait.
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    @Test
    public void listPagesFiltersRefreshesAndItsRowsAct() throws Exception {
        MainActivity main = AppDriver.launchSignedIn(ME);
        openCarTab(main);
        // More than 9 car auctions are required so a second page exists; it then holds min(18,
        // count) rows.
        assertTrue(count(CarAuctionsTest::car) > 9);
        scrollToEnd(main.getWindow().getDecorView(), F_All_agahi.grid_search);
        AppDriver.idleUntil("the second page",
                () -> F_All_agahi.hash_all.size() == Math.min(18, count(CarAuctionsTest::car)));

        // The category dialog: its search, its paging, a category row.
        List<Store.Category> extra = new ArrayList<>();
        // Twenty extra car categories with codes 7100 to 7119 are added so the dialog needs a
        // second page. The waits expect 25 rows first, then 27.
        for (int i = 0; i < 20; i++) {
            Store.Category c = new Store.Category();
            c.code = String.valueOf(7100 + i);
            c.name = "گروه آزمایشی " + i;
            c.kind = "car";
            c.types = "2";
            extra.add(c);
        }
        Backend.store().categories.addAll(extra);
        try {
            main.findViewById(R.id.li_filter_toolbar_cate).performClick();
            assertTrue(F_All_agahi.alert_show_cate.isShowing());
            AppDriver.idleUntil("the categories", () -> F_All_agahi.hash_all2.size() == 25);
            scrollToEnd(F_All_agahi.alert_show_cate.getWindow().getDecorView(), F_All_agahi.grid_cate);
            AppDriver.idleUntil("the categories' second page", () -> F_All_agahi.hash_all2.size() == 27);
        } finally {
            // The extra categories are removed as soon as paging is checked; the search below only
            // needs the seeded truck category.
            Backend.store().categories.removeAll(extra);
        }
        F_All_agahi.edt_search_cate.setText("کامیون");
        AppDriver.idleUntil("the category search", () -> F_All_agahi.hash_all2.size() == 1);
        F_All_agahi.ad2.getView(0, null, F_All_agahi.grid_cate).findViewById(R.id.re_1).performClick();
        assertFalse(F_All_agahi.alert_show_cate.isShowing());
        // Picking a category closes the dialog, shows its name as the filter label, and filters
        // the list to its child code 5003.
        assertEquals("کامیون و کامیونت و کشنده", F_All_agahi.txt_num_filter2.getText().toString());
        AppDriver.idleUntil("the category's auctions",
                () -> lists(F_All_agahi.hash_all, a -> car(a) && a.cate_child.equals("5003")));

        // "Special auctions", then "all categories".
        main.findViewById(R.id.li_filter_toolbar_cate).performClick();
        F_All_agahi.re_vip_ads.performClick();
        assertEquals("مزایده های ویژه", F_All_agahi.txt_num_filter2.getText().toString());
        AppDriver.idleUntil("the special auctions", () -> lists(F_All_agahi.hash_all, a -> car(a) && a.special));
        main.findViewById(R.id.li_filter_toolbar_cate).performClick();
        F_All_agahi.re_all_get_cate.performClick();
        assertEquals("دسته بندی", F_All_agahi.txt_num_filter2.getText().toString());
        // lists alone would also accept a stale special-only page, since special car auctions pass
        // the car filter too; requiring one non-special row proves the filter was reset.
        AppDriver.idleUntil("every category", () -> lists(F_All_agahi.hash_all, CarAuctionsTest::car)
                && F_All_agahi.hash_all.stream().anyMatch(row -> !Backend.store().auction(row.get("id").toString()).special));

        // Search text, then pull-to-refresh shows what is new.
        F_All_agahi.edt_search.setText("لودر");
        AppDriver.idleUntil("the search", () -> lists(F_All_agahi.hash_all, a -> car(a) && a.title.contains("لودر")));
        // The new auction matches the current search, so after the pull it must come first.
        Store.Auction fresh = auction("مزایده لودر تازه رسیده", false);
        pull(F_All_agahi.refresh_all_agahi);
        AppDriver.idleUntil("the refreshed list", () -> !F_All_agahi.hash_all.isEmpty()
                && F_All_agahi.hash_all.get(0).get("id").equals(fresh.id));

        // The row: share, bookmark twice, open.
        View row = F_All_agahi.ad.getView(0, null, F_All_agahi.grid_search);
        // Titles are shown through FA_NUM.convert, so the expected text goes through the same
        // conversion.
        assertEquals(FA_NUM.convert(fresh.title), AppDriver.text(row, R.id.title_agahi));
        assertEquals("تهران", AppDriver.text(row, R.id.txt_city));
        row.findViewById(R.id.send_ads).performClick();
        assertEquals("https://www.auction-site.example/auctions/?i=" + fresh.id + "&t=" + Uri.encode(fresh.title), sharedText(main));
        bookmarkTwice(row.findViewById(R.id.bookmark), fresh.id);
        row.findViewById(R.id.row_agahi).performClick();
        Single_agahi_a detail = AppDriver.follow(main, Single_agahi_a.class);
        assertEquals(FA_NUM.convert(fresh.title), AppDriver.text(detail.getWindow().getDecorView(), R.id.title_o));

        // The support button of the fragment in tabs[1] opens the chat page through main.
        MainActivity.tabs[1].getView().findViewById(R.id.fr_suport).performClick();
        viewed(main, "https://www.auction-site.example/chat");
    }

    @Test
    public void specialTabListsPagesRefreshesAndItsRowsAct() throws Exception {
        Predicate<Store.Auction> special = a -> car(a) && a.special;
        while (count(special) < 10) auction("مزایده ویژه خودرو سواری", true);
        MainActivity main = AppDriver.launchSignedIn(ME);
        main.findViewById(R.id.action_agahi_star).performClick();
        F_All_agahi_star.alert_show_info_page.findViewById(R.id.re_ok_info_ads).performClick();
        AppDriver.idleUntil("the special auctions", () -> lists(F_All_agahi_star.hash_all, special));
        scrollToEnd(main.getWindow().getDecorView(), F_All_agahi_star.grid_search);
        AppDriver.idleUntil("the second page", () -> F_All_agahi_star.hash_all.size() == Math.min(18, count(special)));

        Store.Auction fresh = auction("مزایده ویژه تازه رسیده", true);
        pull(F_All_agahi_star.refresh_all_agahi_star);
        // After a pull the list holds a fresh first page of 9 rather than the 18 loaded before,
        // with the new auction on top.
        AppDriver.idleUntil("the refreshed list", () -> F_All_agahi_star.hash_all.size() == 9
                && F_All_agahi_star.hash_all.get(0).get("id").equals(fresh.id));
        View row = F_All_agahi_star.ad.getView(0, null, F_All_agahi_star.grid_search);
        assertEquals(FA_NUM.convert(fresh.title), AppDriver.text(row, R.id.title_agahi));
        assertEquals("مزایده ویژه دولتی", AppDriver.text(row, R.id.txt_price));
        row.findViewById(R.id.send_ads).performClick();
        assertEquals("https://site.example/auctions/?i=" + fresh.id + "&t=" + Uri.encode(fresh.title), sharedText(main));
        bookmarkTwice(row.findViewById(R.id.bookmark), fresh.id);
        row.findViewById(R.id.row_agahi).performClick();
        Single_agahi_a detail = AppDriver.follow(main, Single_agahi_a.class);
        assertEquals(FA_NUM.convert(fresh.title), AppDriver.text(detail.getWindow().getDecorView(), R.id.title_o));

        // Filters the tab by province; the label changes and every row must then be a special
        // auction in isfahan.
        AppDriver.pickProvince(F_All_agahi_star.li_lo, "isfahan");
        assertEquals("اصفهان", F_All_agahi_star.txt_name_city.getText().toString());
        AppDriver.idleUntil("the province's special auctions",
                () -> lists(F_All_agahi_star.hash_all, a -> special.test(a) && a.ostan.equals("isfahan")));
        MainActivity.tabs[3].getView().findViewById(R.id.fr_suport).performClick();
        viewed(main, "https://site.example/chat");
    }

    /**
     * Ages of 200, 2880, 129600 and 1036800 minutes are expected to read as 3 hours, 2 days, 3
     * months (90 days) and 2 years (720 days). The empty type hides the type label. Only rows 0
     * and 1 have a price; row 1 keeps its digits ungrouped.
     */
    @Test
    public void rowsShowAgeTypePriceAndDeadlineBySubscription() {
        // age in minutes, type_mozude_khodro, price_paie, time_bargozari_moz_khodro: newest first
        String[][] given = {{"0", "1", "1500000", ""}, {"30", "2", "12345678901", "5"}, {"200", "3", "", "0"},
                {"2880", "", "", "5"}, {"129600", "2", "", "10"}, {"1036800", "1", "", "10"}};
        String[] ages = {"لحظاتی پیش", "۳۰ دقیقه پیش", "۳ ساعت پیش", "۲ روز پیش", "۳ ماه پیش", "۲ سال پیش"};
        String[] types = {"مزایده دولتی", "مزایده سازمانی و شرکت", "مزایده شخصی", null, "مزایده سازمانی و شرکت",
                "مزایده دولتی"};
        String[] prices = {"قیمت پایه مزایده: ۱,۵۰۰,۰۰۰ ریال", "قیمت پایه مزایده: ۱۲۳۴۵۶۷۸۹۰۱ ریال"};
        // the deadline labels shown (active, ended): unpaid by age alone, paid by the deadline in days
        String unpaid = "AAAAEE", paid = "-A-AEE";
        // Not signed in, which the bookmark tap at the end relies on.
        MainActivity main = AppDriver.launch();
        openCarTab(main);
        Instant now = Instant.now();
        for (String[] g : given) {
            Store.Auction a = auction("مزایده قاعده ردیف", false);
            // Five extra seconds put each age just past its whole minute count instead of on the
            // boundary.
            a.created = now.minus(Duration.ofMinutes(Long.parseLong(g[0]))).minusSeconds(5);
            a.type_mozude_khodro = g[1];
            a.price_paie = g[2];
            a.time_bargozari_moz_khodro = g[3];
        }
        F_All_agahi.edt_search.setText("قاعده ردیف");
        AppDriver.idleUntil("the rows", () -> F_All_agahi.hash_all.size() == 6);
        for (String state : new String[]{unpaid, paid}) {
            // The second pass marks the account as paid; the rows are rebuilt with getView, so the
            // new setting shows without reloading the list.
            if (state == paid) Splash.sp.edit().putString("user_pro_account_mo", "1").commit();
            for (int i = 0; i < 6; i++) {
                View row = F_All_agahi.ad.getView(i, null, F_All_agahi.grid_search);
                String at = "row " + i + " " + (state == paid ? "paid" : "unpaid");
                assertEquals(at, ages[i], AppDriver.text(row, R.id.txt_date_day));
                assertEquals(at, types[i] == null ? View.GONE : View.VISIBLE, row.findViewById(R.id.txt_price).getVisibility());
                if (types[i] != null) assertEquals(at, types[i], AppDriver.text(row, R.id.txt_price));
                assertEquals(at, i < 2 ? prices[i] : state == paid ? "قیمت پایه: تماس بگیرید"
                        : "قیمت پایه: قابل نمایش برای مشترکین", AppDriver.text(row, R.id.txt_price_paie));
                assertEquals(at, state == paid ? View.GONE : View.VISIBLE, row.findViewById(R.id.car_img_ads).getVisibility());
                char shown = state.charAt(i);
                assertEquals(at, shown == 'A' ? View.VISIBLE : View.GONE, row.findViewById(R.id.txt_zaman_bargozari).getVisibility());
                assertEquals(at, shown == 'E' ? View.VISIBLE : View.GONE, row.findViewById(R.id.txt_zaman_bargozari_end).getVisibility());
                if (shown == 'E' && state == unpaid) assertEquals("مهلت:تاریخ مزایده چک شود", AppDriver.text(row, R.id.txt_zaman_bargozari_end));
            }
        }
        int toasts = ShadowToast.shownToastCount();
        F_All_agahi.ad.getView(0, null, F_All_agahi.grid_search).findViewById(R.id.bookmark).performClick();
        assertEquals("برای نشان کردن مزایده ها لطفا وارد حساب کاربری خود شوید!", toast(toasts));
    }

    @Test
    public void withoutTheServerTheListRetriesThenOffersItsRetryIcon() {
        MainActivity main = AppDriver.launch();
        openCarTab(main);
        // With the server stopped, the search fails; the list retries 4 s apart, then shows the
        // retry icon and the connection toast. The server is restarted in finally so later tests
        // have it.
        Backend.stop();
        try {
            F_All_agahi.edt_search.setText("پژو");
            idleSeconds("the retry icon", () -> F_All_agahi.refresh_new_agahi.getVisibility() == View.VISIBLE);
            assertTrue(ShadowToast.showedToast("لطفا اتصال به اینترنت خود را بررسی کنید!"
                    + "یکبار حالت هواپیما گوشی خود را فعال و غیر فعال کنید و مجدد تست کنید"));
        } finally {
            Backend.start();
        }
        F_All_agahi.refresh_new_agahi.performClick();
        AppDriver.idleUntil("the list", () -> lists(F_All_agahi.hash_all, a -> car(a) && a.title.contains("پژو")));
        assertEquals(View.GONE, F_All_agahi.refresh_new_agahi.getVisibility());
    }

    /** Whether a request waits at the stand-in, which answers under the store's lock. */
    static boolean held() {
        // True when the server thread is BLOCKED, which happens while a test holds the store lock
        // during a request.
        return Thread.getAllStackTraces().keySet().stream()
                .anyMatch(t -> t.getName().equals("backend-stand-in") && t.getState() == Thread.State.BLOCKED);
    }

    @Test
    public void aLateReplyForAnOlderSearchLeavesTheNewerSearchShown() {
        MainActivity main = AppDriver.launch();
        openCarTab(main);
        String path = "/app/cars/v2/get_all_agahi.php";
        // The search for "لودر" waits at the stand-in while "لودر زرد" is answered (nothing found).
        synchronized (Backend.store()) {
            F_All_agahi.edt_search.setText("لودر");
            AppDriver.idleUntil("the first search at the stand-in", CarAuctionsTest::held);
            // The second search is answered with an empty list by a handler that does not take the
            // store lock, so it completes while the first still waits.
            AppDriver.answer(path, "[]");
            try {
                F_All_agahi.edt_search.setText("لودر زرد");
                AppDriver.idleUntil("the second search", () -> F_All_agahi.not_found.getVisibility() == View.VISIBLE);
            } finally {
                AppDriver.restore(path);
            }
        }
        // After the lock is released, the wait lasts until the first request is no longer blocked
        // and at least a second has passed, so its late reply has been handled.
        long end = System.currentTimeMillis() + 1000;
        AppDriver.idleUntil("the first search's reply", () -> !held() && System.currentTimeMillis() > end);
        // The late reply for the older search must not replace the newer, empty result.
        assertTrue(F_All_agahi.hash_all.isEmpty());
        assertEquals(View.VISIBLE, F_All_agahi.not_found.getVisibility());
    }

    @Test
    public void detailShowsTheAuctionAndItsButtonsWork() {
        Store.Auction a = detailed("مزایده جزئیات خودروی سواری");
        MainActivity main = AppDriver.launchSignedIn(ME);
        openCarTab(main);
        // The visit counter is set to 3, so this visit brings it to 4, the visit that shows the
        // subscription dialog.
        Splash.sp.edit().putString("sh31_mo", "3").commit();
        a.created = Instant.now();
        Single_agahi_a d = open(main, a);
        View screen = d.getWindow().getDecorView();
        assertEquals(FA_NUM.convert(a.title), AppDriver.text(screen, R.id.title_o));
        assertEquals("اصفهان", AppDriver.text(screen, R.id.txt_city));
        assertEquals("لحظاتی پیش", AppDriver.text(screen, R.id.txt_date_day));
        assertEquals("شخصی", AppDriver.text(screen, R.id.txt_price));
        assertEquals("۱,۵۰۰,۰۰۰ ریال", AppDriver.text(screen, R.id.txt_price_paie));
        // The WebView loads one of the four rotating pages.
        assertTrue(pages().contains(shadowOf(d.webView).getLastLoadedUrl()));
        assertTrue(d.alert_pay_acc.isShowing());
        d.re_ok_alarm.performClick();
        AppDriver.started(d, Buy_account.class.getName());
        assertFalse(d.alert_pay_acc.isShowing());

        bookmarkTwice(d.li_bookmark, a.id);
        d.li_share.performClick();
        assertEquals("https://portal.example/auctions/?i=" + a.id + "&t=" + Uri.encode(a.title), sharedText(d));

        d.li_takhlof.performClick();
        assertTrue(d.alert_show_danger.isShowing());
        int toasts = ShadowToast.shownToastCount();
        // An empty report is refused with a toast and leaves the dialog open.
        d.txt_send_danger.performClick();
        assertEquals("گزارشی وارد کنید!", toast(toasts));
        d.edt_txt_danger.setText("قیمت پایه اشتباه است");
        d.txt_send_danger.performClick();
        assertEquals("گزارش با موفقیت ثبت شد.", toast(toasts + 1));
        assertFalse(d.alert_show_danger.isShowing());
        assertTrue(Backend.store().reports.stream().anyMatch(r -> r.id_ads.equals(a.id)
                && r.desc_danger.equals("قیمت پایه اشتباه است")));

        d.txt_login_pro.performClick();
        AppDriver.started(d, Buy_account.class.getName());
        d.li_pakige_amozeshi.performClick();
        AppDriver.started(d, Buy_account_pakige_amozesh_khodro_mozayde.class.getName());
        // With sh36_mo set to "1", the package button opens the guide page instead of the purchase
        // screen.
        Splash.sp.edit().putString("sh36_mo", "1").commit();
        d.li_pakige_amozeshi.performClick();
        AppDriver.started(d, Show_web_pakige_rahnma.class.getName());
        d.re_new_ads_khodro_down.performClick();
        AppDriver.started(d, Login_check_sms_tell_user.class.getName());
        // With sh33_mo set to "1", the new-ad button opens a browser link carrying ME instead of
        // the SMS sign-in.
        Splash.sp.edit().putString("sh33_mo", "1").commit();
        d.re_new_ads_khodro_down.performClick();
        viewed(d, "https://portal.example/new_ads_car_user_mob?u=" + ME + "&p=web3333");

        AppDriver.idleUntil("the suggested car ad", () -> d.re_tablighat.getVisibility() == View.VISIBLE);
        d.re_tablighat.performClick();
        Intent ad = AppDriver.started(d, Single_agahi_ads_user_home.class.getName());
        // The suggested ad is looked up in the store by the id its intent carries, to check its
        // status and its title on screen.
        Store.CarAd suggested = Backend.store().carAd(ad.getStringExtra("id"));
        assertEquals("1", suggested.status);
        assertEquals(suggested.title, AppDriver.text(screen, R.id.txt_title_ads1));
    }

    @Test
    public void detailGatesItsFieldsBySignInAndSubscriptionAndNagsEveryFifthVisit() {
        Store.Auction a = detailed("مزایده جزئیات خودروی وانت");
        // An empty price makes the price prompts below the only price text.
        a.price_paie = "";
        MainActivity main = AppDriver.launch();
        openCarTab(main);
        Single_agahi_a d = open(main, a);
        String login = "برای نمایش جزییات وارد حساب خود شوید", buy = "برای نمایش جزییات اشتراک تهیه کنید";
        // Signed out, each gated field shows a sign-in prompt, the bookmark button is hidden and a
        // placeholder replaces the image.
        assertEquals(login, d.desc_agaghi.getText().toString());
        assertEquals(login, d.txt_bazpardakht.getText().toString());
        assertEquals("وارد حساب خود شوید", d.txt_price_paie.getText().toString());
        assertEquals("وارد حساب خود شوید", d.txt_adress_moz.getText().toString());
        assertEquals(View.GONE, d.li_bookmark.getVisibility());
        assertEquals(View.GONE, d.img_ads.getVisibility());
        assertEquals(View.VISIBLE, d.img1.getVisibility());
        assertFalse(d.alert_pay_acc.isShowing());
        d.li_pakige_amozeshi.performClick();
        assertTrue(d.alert_show_login.isShowing());
        assertEquals("ورود به حساب کاربری", d.txt_login_pro.getText().toString());
        d.txt_login_pro.performClick();
        AppDriver.started(d, Login.class.getName());
        assertTrue(d.isFinishing());

        // Signed in, unpaid: the nag on every fifth visit (this was the first).
        Splash.sp.edit().putString("tell_user_mo", ME).commit();
        String counts = "", nags = "";
        // The page index is taken from the first load; each later visit advances it by one, modulo
        // 4.
        int page = pages().indexOf(shadowOf(d.webView).getLastLoadedUrl());
        for (int visit = 2; visit <= 9; visit++) {
            d = open(main, a);
            // The counter after visits 2 to 9 runs 2, 3, 4, 0, 1, 2, 3, 4. The dialog shows on the
            // visits that reach 4 (visits 4 and 9), and the next visit resets the counter to 0.
            counts += Splash.sp.getString("sh31_mo", null);
            nags += d.alert_pay_acc.isShowing() ? "N" : "-";
            page = (page + 1) % 4;
            assertEquals("the WebView's page rotates", pages().get(page), shadowOf(d.webView).getLastLoadedUrl());
            if (visit == 4) {
                assertEquals(buy, d.desc_agaghi.getText().toString());
                assertEquals(buy, d.txt_bazpardakht.getText().toString());
                assertEquals("برای نمایش اشتراک تهیه کنید", d.txt_price_paie.getText().toString());
                assertEquals("برای نمایش اشتراک تهیه کنید", d.txt_adress_moz.getText().toString());
                assertEquals("خرید اشتراک و فعال سازی آنلاین", d.txt_login_pro.getText().toString());
                assertEquals(View.VISIBLE, d.li_bookmark.getVisibility());
                assertEquals(View.GONE, d.img_ads.getVisibility());
                // The support button leaves for Support_a and closes the dialog.
                d.txt_support.performClick();
                AppDriver.started(d, Support_a.class.getName());
                assertFalse(d.alert_pay_acc.isShowing());
            } else if (visit == 9) {
                d.re_can_alarm.performClick();
                assertFalse(d.alert_pay_acc.isShowing());
            }
        }
        assertEquals("23401234", counts);
        assertEquals("--N----N", nags);

        // Paid (set here by the test alone): the fields, the image and its picture dialog.
        Splash.sp.edit().putString("user_pro_account_mo", "1").commit();
        Single_agahi_a paid = open(main, a);
        assertFalse(paid.alert_pay_acc.isShowing());
        assertEquals(FA_NUM.convert(a.desc_ads), paid.desc_agaghi.getText().toString());
        assertEquals(a.tarikh_ersal, paid.txt_bazpardakht.getText().toString());
        assertEquals(View.GONE, paid.li_price_paie.getVisibility());
        assertEquals(View.GONE, paid.img1.getVisibility());
        assertEquals(View.VISIBLE, paid.img_ads.getVisibility());
        paid.img_ads.performClick();
        assertTrue(paid.alert_show_view_pic.isShowing());
        // The full picture loads asynchronously, so the test waits for a drawable before tapping
        // it to open the image URL.
        AppDriver.idleUntil("the picture", () -> paid.img_ads_full.getDrawable() != null);
        paid.img_ads_full.performClick();
        viewed(paid, a.ax_ads);
    }
}
