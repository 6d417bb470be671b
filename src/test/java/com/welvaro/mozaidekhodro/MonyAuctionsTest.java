/*
 * Exercises the auction tab end to end against the Backend, whose store the tests read and edit
 * directly. It covers paging, search, the province filter, retry after a failed load, the category
 * dialog with its property sub-dialog, the home-appliance shortcut and the detail screen signed
 * out, signed in unpaid and paid. Each test starts with openTab, which stores the launched
 * activity in the shared static main and leaves the first page loaded, so helpers that read main
 * or the tab's static fields must run after it. Expected row counts come from count over
 * Backend.store().auctions, capped at the page size of nine. Tests that add categories or stop the
 * backend undo this in finally blocks.
 */
package com.welvaro.mozaidekhodro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.Backend;
import backend.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The property and investment tab (F_All_agahi_mony), its category dialogs and Single_agahi_mony. */
@RunWith(RobolectricTestRunner.class)
public class MonyAuctionsTest {
    /** The child category rows of the property dialog, in the order of the codes 6001 to 6013. */
    private static final int[] CHILDREN = {R.id.re_1, R.id.re_2, R.id.re_3, R.id.re_4, R.id.re_5, R.id.re_7,
            R.id.re_8, R.id.re_9, R.id.re_10, R.id.re_11, R.id.re_12, R.id.re_13, R.id.re_14};
    /**
     * SIGN_IN is the text every gated detail field must show when signed out; SUBSCRIBE is their
     * text when signed in without a subscription.
     */
    private static final String SIGN_IN = "برای نمایش جزییات وارد حساب خود شوید";
    private static final String SUBSCRIBE = "برای نمایش جزییات اشتراک تهیه کنید";

    /**
     * Set by openTab and read by row and openDetail; static because every helper is static.
     */
    private static MainActivity main;

    /** Starts the app, opens the tab, acknowledges its info dialog and waits for the first page. */
    private static void openTab(String phone) {
        // A null phone launches signed out; otherwise AppDriver signs in with that number.
        main = phone == null ? AppDriver.launch() : AppDriver.launchSignedIn(phone);
        MainActivity.show_ads_mony();
        F_All_agahi_mony.alert_show_info_page.findViewById(R.id.re_ok_info_ads).performClick();
        // hash_all holds the tab's loaded rows, so a non-empty list means the first page has
        // arrived.
        AppDriver.idleUntil("the first page", () -> !F_All_agahi_mony.hash_all.isEmpty());
    }

    private static void waitForList() {
        // Treats the loading indicator avi_get_agahi turning GONE as the end of a load.
        AppDriver.idleUntil("the list", () -> F_All_agahi_mony.avi_get_agahi.getVisibility() == View.GONE);
    }

    private static void search(String text) {
        // Setting the text alone starts a new load; no button is tapped.
        F_All_agahi_mony.edt_search.setText(text);
        waitForList();
    }

    /**
     * Forces a measure and layout pass at a fixed 720 by 1280, so the lists create their visible
     * children and report positions; row, openCategories and the paging steps rely on this.
     */
    private static void layOut(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
    }

    /** Row {@code i} of the list as it is on screen. */
    private static View row(int i) {
        layOut(main.getWindow().getDecorView());
        // getChildAt indexes only the created children, so the adapter position is shifted by the
        // first visible position; a row outside the screen gives null.
        return F_All_agahi_mony.grid_search.getChildAt(i - F_All_agahi_mony.grid_search.getFirstVisiblePosition());
    }


    /**
     * Collects the distinct values of one column of the loaded rows, so a one-element set proves
     * every row shares that value; a row without the key adds null.
     */
    private static Set<Object> values(String key) {
        Set<Object> found = new HashSet<>();
        for (HashMap<String, Object> row : F_All_agahi_mony.hash_all) found.add(row.get(key));
        return found;
    }

    /** How many of the store's non-car auctions match {@code cate} and {@code child} ("" = any). */
    private static int count(String cate, String child) {
        int n = 0;
        for (Store.Auction a : Backend.store().auctions) {
            // Category 15 is never counted, and an empty cate or child matches anything; for
            // example count("22", "6001") counts category 22 auctions whose child is 6001.
            if (!a.cate.equals("15") && (cate.isEmpty() || a.cate.equals(cate))
                    && (child.isEmpty() || a.cate_child.equals(child))) n++;
        }
        return n;
    }

    /** Opens the category dialog and waits for its first page. */
    private static View openCategories() {
        // tabs[2] is this tab, the one show_ads_mony brings to the front.
        MainActivity.tabs[2].getView().findViewById(R.id.li_filter_toolbar_cate).performClick();
        // re_wait_cate is the dialog's wait indicator; GONE means the category page has arrived.
        AppDriver.idleUntil("the categories", () -> F_All_agahi_mony.re_wait_cate.getVisibility() == View.GONE);
        View dialog = F_All_agahi_mony.alert_show_cate.getWindow().getDecorView();
        // The dialog has its own window, so it is laid out apart from the activity's decor view.
        layOut(dialog);
        return dialog;
    }

    /** Opens the category dialog and taps the row named {@code name}. */
    private static void pickCategory(String name) {
        openCategories();
        ViewGroup grid = F_All_agahi_mony.grid_cate;
        for (int i = 0; i < grid.getChildCount(); i++) {
            // Only rows currently laid out are searched, so the category must be on the dialog's
            // first screen; otherwise the AssertionError below is thrown.
            if (AppDriver.text(grid.getChildAt(i), R.id.txt_name_cate).equals(name)) {
                // Inside a category row the tap target has the id re_1, the same id the property
                // child dialog uses for its first entry.
                grid.getChildAt(i).findViewById(R.id.re_1).performClick();
                return;
            }
        }
        throw new AssertionError("no category " + name);
    }

    /**
     * Builds a type_ads "2" auction in gilan, created ageMinutes before now; the caller adds it to
     * the store. For example 40 * 24 * 60 minutes dates it forty days back, which the second row
     * shows with its one-month label.
     */
    private static Store.Auction auction(String cate, String cateFa, String title, String type, String price,
            long ageMinutes) {
        Store.Auction a = new Store.Auction();
        a.type_ads = "2";
        a.cate = cate;
        a.cate_fa = cateFa;
        a.title = title;
        a.type_mozude_khodro = type;
        a.price_paie = price;
        a.ostan = "gilan";
        a.created = Instant.now().minusSeconds(60 * ageMinutes);
        return a;
    }

    @Test
    public void listPagesSearchesFollowsTheProvinceAndLinksSupport() {
        openTab(null);
        // The first page holds at most nine rows, so with fewer matching auctions all of them are
        // listed.
        assertEquals(Math.min(9, count("", "")), F_All_agahi_mony.hash_all.size());
        assertEquals("کل کشور", F_All_agahi_mony.txt_name_city.getText().toString());
        assertEquals("دسته بندی", F_All_agahi_mony.txt_num_filter2.getText().toString());

        // Selecting position 8, the last row of the first page, and laying out lets the list see
        // its end, which requests the next page.
        F_All_agahi_mony.grid_search.setSelection(8);
        layOut(main.getWindow().getDecorView());
        AppDriver.idleUntil("the second page", () -> F_All_agahi_mony.hash_all.size() > 9);
        waitForList();
        // Two pages give at most 18 rows; the id set being as large as the list shows the second
        // page added no duplicates.
        assertEquals(Math.min(18, count("", "")), F_All_agahi_mony.hash_all.size());
        assertEquals(F_All_agahi_mony.hash_all.size(), values("id").size());

        search("ساختمان");
        assertFalse(F_All_agahi_mony.hash_all.isEmpty());
        for (HashMap<String, Object> r : F_All_agahi_mony.hash_all) {
            assertTrue(r.get("title").toString().contains("ساختمان"));
        }
        // Clearing the search brings back the unfiltered list before the province step.
        search("");

        // Picking a province reloads the list, after which every row's ostan must be gilan.
        AppDriver.pickProvince(F_All_agahi_mony.li_lo, "gilan");
        waitForList();
        assertEquals("گیلان", F_All_agahi_mony.txt_name_city.getText().toString());
        assertEquals(Set.of("gilan"), values("ostan"));

        MainActivity.tabs[2].getView().findViewById(R.id.fr_suport).performClick();
        // The support button starts an ACTION_VIEW intent for the support chat address.
        AppDriver.started(main, "the support chat", i -> Intent.ACTION_VIEW.equals(i.getAction())
                && "https://support.example/chat".equals(String.valueOf(i.getData())));
    }

    @Test
    public void aFailedLoadIsRetriedThenOffersTheRetryButton() throws InterruptedException {
        openTab(null);
        // With the backend stopped each request fails; the finally block restarts it even when an
        // assertion fails.
        Backend.stop();
        try {
            F_All_agahi_mony.edt_search.setText("مزایده");
            // A 30-second wall-clock limit bounds the loop; each pass advances the looper clock by
            // one second so delayed retries come due, and the short sleep gives work off the main
            // thread time to fail.
            long end = System.currentTimeMillis() + 30000;
            while (F_All_agahi_mony.refresh_new_agahi.getVisibility() != View.VISIBLE) {
                assertTrue("timed out waiting for the retry button", System.currentTimeMillis() < end);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                Thread.sleep(20);
            }
            // Once the retries give up, the retry button shows, the loading indicator is hidden
            // and a connection toast appears.
            assertEquals(View.GONE, F_All_agahi_mony.avi_get_agahi.getVisibility());
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith("لطفا اتصال به اینترنت خود را بررسی"));
        } finally {
            Backend.start();
        }
        // With the backend running again, the retry button reloads the list and hides itself.
        F_All_agahi_mony.refresh_new_agahi.performClick();
        waitForList();
        assertEquals(View.GONE, F_All_agahi_mony.refresh_new_agahi.getVisibility());
        assertFalse(F_All_agahi_mony.hash_all.isEmpty());
    }

    @Test
    public void categoryDialogSearchesPagesAndFiltersTheList() {
        List<Store.Category> added = new ArrayList<>();
        // Twenty-one extra top-level categories of types "2" push the dialog past one page; their
        // codes run from 990 to 9920.
        for (int i = 0; i < 21; i++) {
            Store.Category c = new Store.Category();
            c.code = "99" + i;
            c.name = "دسته آزمون " + i;
            c.kind = "top";
            c.types = "2";
            added.add(c);
        }
        Backend.store().categories.addAll(added);
        try {
            openTab(null);
            openCategories();
            // The first page of the category dialog holds 25 entries, which the added categories
            // make sure exist.
            assertEquals(25, F_All_agahi_mony.hash_all2.size());
            // Selecting the last loaded entry and laying out the dialog requests the next page of
            // categories.
            F_All_agahi_mony.grid_cate.setSelection(24);
            layOut(F_All_agahi_mony.alert_show_cate.getWindow().getDecorView());
            AppDriver.idleUntil("the second page of categories", () -> F_All_agahi_mony.hash_all2.size() > 25);
            F_All_agahi_mony.edt_search_cate.setText("سیم");
            AppDriver.idleUntil("the search", () -> F_All_agahi_mony.re_wait_cate.getVisibility() == View.GONE);
            // The search narrows hash_all2 to one match, whose code arrives in its username
            // column.
            assertEquals(1, F_All_agahi_mony.hash_all2.size());
            assertEquals("3030", F_All_agahi_mony.hash_all2.get(0).get("username"));
            F_All_agahi_mony.edt_search_cate.setText("");
        } finally {
            // The added categories are removed even on failure, returning the store's list to its
            // earlier content.
            Backend.store().categories.removeAll(added);
        }

        // Picking a top category closes the dialog, puts its name in the filter label and leaves
        // sh18_mo empty.
        pickCategory("مزایده برای سرمایه گذاری");
        waitForList();
        assertFalse(F_All_agahi_mony.alert_show_cate.isShowing());
        assertEquals("مزایده برای سرمایه گذاری", F_All_agahi_mony.txt_num_filter2.getText().toString());
        assertEquals("", Splash.sp.getString("sh18_mo", null));
        assertEquals(Set.of("2020"), values("cate"));
        assertEquals(Math.min(9, count("2020", "")), F_All_agahi_mony.hash_all.size());

        // Each pass reopens the property category, whose child dialog lists CHILDREN in code
        // order, so entry i maps to code 6001 + i; for example i = 5 is re_7 and code 6006.
        for (int i = 0; i < CHILDREN.length; i++) {
            pickCategory("املاک");
            assertTrue(F_All_agahi_mony.alert_show_cate_child_amlak.isShowing());
            View entry = F_All_agahi_mony.alert_show_cate_child_amlak.findViewById(CHILDREN[i]);
            // The label is read from the entry itself and must equal the store's name for the
            // code.
            String label = AppDriver.texts(entry).trim();
            String code = String.valueOf(6001 + i);
            entry.performClick();
            waitForList();
            // A child pick stores parent code 22 in sh16_mo, the parent name in sh15_mo, the child
            // code in sh18_mo and its label in sh17_mo.
            assertEquals("22", Splash.sp.getString("sh16_mo", null));
            assertEquals("املاک", Splash.sp.getString("sh15_mo", null));
            assertEquals(code, Splash.sp.getString("sh18_mo", null));
            assertEquals(label, Splash.sp.getString("sh17_mo", null));
            assertEquals(Backend.store().categoryName(code), label);
            assertEquals(label, F_All_agahi_mony.txt_num_filter2.getText().toString());
            // A row counts only when both its parent code and its child code match.
            assertEquals(Math.min(9, count("22", code)), F_All_agahi_mony.hash_all.size());
            for (HashMap<String, Object> r : F_All_agahi_mony.hash_all) assertEquals(code, r.get("cate_child"));
        }

        // re_all_get_cate clears the filter: sh16_mo becomes empty and the unfiltered count
        // returns.
        openCategories().findViewById(R.id.re_all_get_cate).performClick();
        waitForList();
        assertEquals("دسته بندی", F_All_agahi_mony.txt_num_filter2.getText().toString());
        assertEquals("", Splash.sp.getString("sh16_mo", null));
        assertEquals(Math.min(9, count("", "")), F_All_agahi_mony.hash_all.size());
    }

    @Test
    public void homeApplianceShortcutLandsFilteredAndRowsShowTheirLabels() {
        openTab(null);
        // A cate_fa of its own: the row's tag must come from the code 4040.
        Store.Auction fresh = auction("4040", "لوازم آشپزخانه", "یخچال T4040", "2", "2500000", 0);
        // The old auction has no type, no base price and is forty days old, so the second row
        // shows the fallback labels.
        Store.Auction old = auction("4040", "لوازم آشپزخانه", "اجاق T4040", "", "", 40 * 24 * 60);
        Backend.store().addAuction(fresh);
        Backend.store().addAuction(old);
        // The home tab's appliance shortcut switches to this tab with category 4040 applied.
        MainActivity.tabs[0].getView().findViewById(R.id.re_go_lavazem_khnegi).performClick();
        waitForList();
        assertFalse(MainActivity.tabs[2].isHidden());
        assertEquals("مزایده لوازم خانگی", F_All_agahi_mony.txt_num_filter2.getText().toString());
        assertEquals(Set.of("4040"), values("cate"));
        assertEquals(Math.min(9, count("4040", "")), F_All_agahi_mony.hash_all.size());

        // The T4040 suffix limits the list to the two added auctions, with the fresh one first.
        search("T4040");
        assertEquals(fresh.id, F_All_agahi_mony.hash_all.get(0).get("id"));
        View row = row(0);
        // Row texts show digits in Persian form, including those inside the title.
        assertEquals("یخچال T۴۰۴۰", AppDriver.text(row, R.id.title_agahi));
        assertEquals("گیلان", AppDriver.text(row, R.id.txt_city));
        assertEquals("لحظاتی پیش", AppDriver.text(row, R.id.txt_date_day));
        assertEquals("مزایده سازمانی و شرکت", AppDriver.text(row, R.id.txt_price));
        assertEquals("#مزایده لوازم خانگی", AppDriver.text(row, R.id.txt_name_cate_m));
        // The base price 2500000 appears grouped by thousands in Persian digits.
        assertEquals("قیمت پایه مزایده: ۲,۵۰۰,۰۰۰ ریال", AppDriver.text(row, R.id.txt_price_paie));
        assertTrue(row.findViewById(R.id.txt_zaman_bargozari).isShown());
        assertFalse(row.findViewById(R.id.txt_zaman_bargozari_end).isShown());

        row = row(1);
        assertEquals(old.id, F_All_agahi_mony.hash_all.get(1).get("id"));
        assertEquals("۱ ماه پیش", AppDriver.text(row, R.id.txt_date_day));
        // Without a type, the type label is hidden and the base price line carries its
        // subscribers-only text.
        assertFalse(row.findViewById(R.id.txt_price).isShown());
        assertEquals("قیمت پایه:قابل نمایش برای مشترکین", AppDriver.text(row, R.id.txt_price_paie));
        assertFalse(row.findViewById(R.id.txt_zaman_bargozari).isShown());
        assertEquals("مهلت:تاریخ مزایده چک شود", AppDriver.text(row, R.id.txt_zaman_bargozari_end));

        // Bookmarking while signed out only shows a toast asking to sign in.
        row.findViewById(R.id.bookmark).performClick();
        assertEquals("برای نشان کردن مزایده ها لطفا وارد حساب کاربری خود شوید!", ShadowToast.getTextOfLatestToast());
    }

    /** A scrap auction with every detail field, listed alone by searching for its title. */
    private static Store.Auction detailed(String title) {
        // A two-day-old category 174 auction of type "1" with every gated field filled, so the
        // paid view can be compared field by field.
        Store.Auction a = auction("174", "", title, "1", "", 2 * 24 * 60);
        a.tarikh_ersal = "۱۴۰۳/۰۵/۱۰";
        a.tarikh_daryaft = "۱۴۰۳/۰۵/۲۰";
        a.tarikh_bazgoshayi = "۱۴۰۳/۰۵/۲۱";
        a.address_kharid_asnad = "رشت، خیابان امام";
        a.address_ersal_asnad = "رشت، دبیرخانه";
        a.mabalegh = "سپرده: پنج درصد";
        a.tell_ads = "013-33001122";
        a.website = "scrap.example";
        a.manba_ads = "روزنامه گیلان";
        a.desc_ads = "ضایعات فلزی 20 تن";
        a.ax_ads = "https://backend.example/img/gray.png";
        // The auction returned by addAuction is passed back; its id is what the later checks
        // compare.
        return Backend.store().addAuction(a);
    }

    private static Single_agahi_mony openDetail(String title) {
        search(title);
        // Opens the first row after the search, so the title must match only that auction; follow
        // returns the Single_agahi_mony the tap started.
        row(0).findViewById(R.id.row_agahi).performClick();
        return AppDriver.follow(main, Single_agahi_mony.class);
    }

    /** The detail fields that need a sign-in and a subscription. */
    private static TextView[] gated(Single_agahi_mony d) {
        // The order matches the detailed auction's fields from tarikh_ersal to desc_ads, which the
        // paid check compares index by index.
        return new TextView[]{d.txt_bazpardakht, d.txt_type_hamkari, d.txt_price_frosh_vam, d.txt_type_enteshar,
                d.txt_type_money, d.txt_bravordmali, d.txt_name_roz, d.txt_date_ads_roz, d.txt_address, d.desc_agaghi};
    }

    @Test
    public void detailSignedOutShowsThePublicPartSharesAndReports() {
        openTab(null);
        Store.Auction a = detailed("ضایعات T174A");
        Single_agahi_mony d = openDetail("T174A");
        // Signed out, no payment prompt appears, and each gated field shows SIGN_IN.
        assertFalse(d.alert_pay_acc.isShowing());
        assertEquals("ضایعات T۱۷۴A", d.title_o.getText().toString());
        assertEquals("گیلان", d.txt_city.getText().toString());
        // The code field shows the auction id in the digits FA_NUM.convert produces.
        assertEquals(FA_NUM.convert(a.id), d.txt_cod_ads_welvaro.getText().toString());
        assertEquals("۲ روز پیش", d.txt_date_day.getText().toString());
        assertEquals("دولتی", d.txt_price.getText().toString());
        assertEquals("وارد حساب خود شوید", d.txt_price_paie.getText().toString());
        for (TextView field : gated(d)) assertEquals(SIGN_IN, field.getText().toString());
        assertFalse(d.li_bookmark.isShown());
        assertFalse(d.img_ads.isShown());

        d.li_share.performClick();
        // The share text is a link built from the id and the URL-encoded title, sent through a
        // chooser.
        AppDriver.started(d, "the share sheet", i -> Intent.ACTION_CHOOSER.equals(i.getAction())
                && ((Intent) i.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT)
                .equals("https://auction-share.example/auctions/?i=" + a.id + "&t=" + Uri.encode(a.title)));

        d.findViewById(R.id.li_takhlof).performClick();
        assertTrue(d.alert_show_danger.isShowing());
        // Sending an empty report only shows a toast; once text is entered, sending closes the
        // dialog after the reply arrives.
        d.txt_send_danger.performClick();
        assertEquals("گزارشی وارد کنید!", ShadowToast.getTextOfLatestToast());
        d.edt_txt_danger.setText("آگهی تکراری است");
        d.txt_send_danger.performClick();
        AppDriver.idleUntil("the report", () -> !d.alert_show_danger.isShowing());
        assertEquals("گزارش با موفقیت ثبت شد.", ShadowToast.getTextOfLatestToast());
        // The newest report in the store must hold about "auction", the auction id, type_danger
        // "1" and the entered text.
        Store.Report r = Backend.store().reports.get(Backend.store().reports.size() - 1);
        assertEquals(List.of("auction", a.id, "1", "آگهی تکراری است"),
                List.of(r.about, r.id_ads, r.type_danger, r.desc_danger));

        // Signed out, the login button opens Login and finishes the detail screen.
        d.txt_login_pro.performClick();
        AppDriver.follow(d, Login.class);
        assertTrue(d.isFinishing());
    }

    @Test
    public void detailSignedInNagsUntilPaidThenShowsEverything() {
        openTab("09121111111");
        Store.Auction a = detailed("ضایعات T174B");
        search("T174B");
        // This first bookmark from the list succeeds, so the detail's bookmark later gets the
        // already-bookmarked toast.
        row(0).findViewById(R.id.bookmark).performClick();
        AppDriver.idleUntil("the bookmark", () -> "مزایده نشان شد".equals(ShadowToast.getTextOfLatestToast()));

        Single_agahi_mony d = openDetail("T174B");
        // Signed in but unpaid, the payment prompt opens at once and the gated fields show
        // SUBSCRIBE.
        assertTrue(d.alert_pay_acc.isShowing());
        assertEquals("قابل نمایش برای مشترکین", d.txt_price_paie.getText().toString());
        for (TextView field : gated(d)) assertEquals(SUBSCRIBE, field.getText().toString());
        assertFalse(d.img_ads.isShown());
        // Cancelling the prompt leaves the screen free for the bookmark and buy-button taps.
        d.re_can_alarm.performClick();
        assertFalse(d.alert_pay_acc.isShowing());
        d.li_bookmark.performClick();
        AppDriver.idleUntil("the second bookmark",
                () -> "این مزایده را قبلا نشان کرده اید!".equals(ShadowToast.getTextOfLatestToast()));
        d.txt_login_pro.performClick();
        AppDriver.follow(d, Buy_account.class);

        // Each exit to another screen needs a fresh detail screen: the prompt's OK opens
        // Buy_account, and support opens Support_a and closes the prompt.
        d = openDetail("T174B");
        d.re_ok_alarm.performClick();
        AppDriver.follow(d, Buy_account.class);
        d = openDetail("T174B");
        d.txt_support.performClick();
        AppDriver.follow(d, Support_a.class);
        assertFalse(d.alert_pay_acc.isShowing());

        // Paid, as a purchase would leave it (the billing stand-in answers unpaid).
        Splash.sp.edit().putString("sh20_mo", "1").commit();
        // With sh20_mo at "1" the prompt stays closed and each gated field shows its stored value
        // in Persian digits.
        d = openDetail("T174B");
        assertFalse(d.alert_pay_acc.isShowing());
        String[] shown = {a.tarikh_ersal, a.tarikh_daryaft, a.tarikh_bazgoshayi, a.address_kharid_asnad,
                a.address_ersal_asnad, a.mabalegh, a.tell_ads, a.website, a.manba_ads, a.desc_ads};
        TextView[] fields = gated(d);
        for (int i = 0; i < fields.length; i++) assertEquals(FA_NUM.convert(shown[i]), fields[i].getText().toString());
        // Paid, the base price line asks the user to call and the picture shows; tapping it opens
        // a full view, whose tap hands the image address to an ACTION_VIEW intent.
        assertEquals("تماس بگیرید", d.txt_price_paie.getText().toString());
        assertTrue(d.img_ads.isShown());
        d.img_ads.performClick();
        assertTrue(d.alert_show_view_pic.isShowing());
        d.img_ads_full.performClick();
        AppDriver.started(d, "the picture", i -> Intent.ACTION_VIEW.equals(i.getAction())
                && a.ax_ads.equals(String.valueOf(i.getData())));
    }
}
