/*
 * Tests the bookmark list screen by driving the running app against the Backend store. Each test
 * seeds the store, signs in a phone number of its own through AppDriver.launchSignedIn, taps real
 * views and polls with AppDriver.idleUntil until the replies land in the screen's lists. The
 * separate numbers keep each test's bookmarks apart in the shared store. The screens keep state in
 * static fields (F_All_agahi's lists, Bookmark.grid_search, MainActivity.tabs), so each step reads
 * the lists that the previous tap filled.
 */
package com.welvaro.mozaidekhodro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import backend.Backend;
import backend.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Instant;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BookmarkTest {

    /**
     * Returns the first row whose key equals value. Calling value.equals tolerates rows that lack
     * the key. A miss throws with the key in the message instead of returning -1, so a wrong
     * lookup fails right here.
     */
    private static int indexOf(List<HashMap<String, Object>> rows, String key, String value) {
        for (int i = 0; i < rows.size(); i++) if (value.equals(rows.get(i).get(key))) return i;
        throw new AssertionError("no row with " + key + " " + value);
    }

    /**
     * Asks the adapter for a freshly inflated row, with no view to recycle, so its buttons can be
     * clicked without the grid having laid the row out on screen.
     */
    private static View row(Bookmark screen, int index) {
        return screen.ad.getView(index, null, Bookmark.grid_search);
    }

    /** The auction screen that {@code screen} opened. */
    private static Intent opened(Bookmark screen) {
        // Matches any class whose name contains the word, so either detail screen qualifies;
        // callers then assert the exact class.
        return AppDriver.started(screen, "an auction", i -> i.getComponent() != null
                && i.getComponent().getClassName().contains("Single_agahi"));
    }


    @Test
    public void aBookmarkFromTheCarListIsListedOpenedSharedAndRemoved() {
        Store.Auction car = new Store.Auction();
        car.title = "مزایده خودرو سواری برای نشان";
        car.cate = "15";
        car.cate_child = "5001";
        car.type_ads = "2";
        car.ostan = "tehran";
        // The server is started before the store is filled so that the app's first fetch already
        // sees the new auction.
        Backend.start();
        Backend.store().addAuction(car);
        String phone = "09128800001";
        MainActivity main = AppDriver.launchSignedIn(phone);

        MainActivity.show_ads();
        // The car tab's info dialog has to be acknowledged before the test waits for rows.
        F_All_agahi.alert_show_info_page.findViewById(R.id.re_ok_info_ads).performClick();
        AppDriver.idleUntil("the car auctions", () -> F_All_agahi.hash_all.size() > 0);
        // The row is found by id, not by position, because the list also holds the store's other
        // car auctions.
        int inList = indexOf(F_All_agahi.hash_all, "id", car.id);
        F_All_agahi.grid_search.getAdapter().getView(inList, null, F_All_agahi.grid_search)
                .findViewById(R.id.bookmark).performClick();
        AppDriver.idleUntil("the bookmark", () -> "مزایده نشان شد".equals(ShadowToast.getTextOfLatestToast()));

        // Goes back to the home tab; the Bookmark screen is followed from main because the home
        // fragment starts it through its activity.
        main.findViewById(R.id.action_cate).performClick();
        F_cate_list home = (F_cate_list) MainActivity.tabs[0];
        home.li_ads_neshan.performClick();
        Bookmark screen = AppDriver.follow(main, Bookmark.class);
        // Exactly one row is expected, because only this test's phone has a bookmark.
        AppDriver.idleUntil("the bookmarks", () -> screen.hash_all.size() == 1);
        View row = row(screen, 0);
        assertEquals(car.title, AppDriver.text(row, R.id.title_agahi));
        assertEquals("تهران", AppDriver.text(row, R.id.txt_city));
        assertEquals("لحظاتی پیش", AppDriver.text(row, R.id.txt_date_day));
        assertEquals("#آگهی مزایده", AppDriver.text(row, R.id.txt_name_cate_m));

        row.findViewById(R.id.row_agahi).performClick();
        Intent detail = opened(screen);
        // Category 15 opens Single_agahi_a; the second test shows that a category 22 auction opens
        // Single_agahi_mony instead.
        assertEquals(Single_agahi_a.class.getName(), detail.getComponent().getClassName());
        assertEquals(car.id, detail.getStringExtra("id"));
        assertEquals(car.title, detail.getStringExtra("title"));
        assertEquals("تهران", detail.getStringExtra("ostan_fa"));

        // The row's own id belongs to the bookmark record, not to the auction; it is kept to check
        // the store after the removal.
        String bookmarkId = (String) screen.hash_all.get(0).get("id");
        assertNotEquals(car.id, bookmarkId);
        row.findViewById(R.id.send_ads).performClick();
        Intent chooser = AppDriver.started(screen, "share", i -> Intent.ACTION_CHOOSER.equals(i.getAction()));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://auctions.example/auctions/?i=" + car.id + "&t=" + Uri.encode(car.title),
                share.getStringExtra(Intent.EXTRA_TEXT));

        // On this screen the same bookmark button removes the bookmark instead of adding one.
        row.findViewById(R.id.bookmark).performClick();
        AppDriver.idleUntil("the removal", () -> "مزایده از نشان درآمد".equals(ShadowToast.getTextOfLatestToast()));
        for (Store.Bookmark b : Backend.store().bookmarks) assertNotEquals(bookmarkId, b.id);
        AppDriver.idleUntil("the empty list", () -> screen.not_found.getVisibility() == View.VISIBLE);
        assertEquals(0, screen.hash_all.size());

        // Reopens the list through the profile path to show the removal persisted and was not only
        // local to the first screen.
        screen.img_back.performClick();
        home.li_profile_item.performClick();
        home.li_agahi_bookmark.performClick();
        Bookmark reopened = AppDriver.follow(main, Bookmark.class);
        AppDriver.idleUntil("the empty list", () -> reopened.not_found.getVisibility() == View.VISIBLE);
        assertEquals(0, reopened.hash_all.size());
        // On an empty list this button closes the screen and brings up tabs[1].
        reopened.txt_show_ads.performClick();
        assertTrue(reopened.isFinishing());
        assertTrue(MainActivity.tabs[1].isVisible());
    }

    @Test
    public void manyBookmarksComeInPagesAfterARetryAndOtherAuctionsOpenTheirScreen() {
        String phone = "09128800002";
        Backend.start();
        Store store = Backend.store();
        // The store is filled under its own lock, which the server thread also takes when it
        // answers.
        synchronized (store) {
            for (int i = 1; i <= 25; i++) {
                Store.Bookmark b = new Store.Bookmark();
                b.id = String.valueOf(88000 + i);
                b.username = phone;
                b.id_ads = String.valueOf(i);
                // Each bookmark is 60 s older than the one before it, so newest first gives ids
                // 88001 to 88025 in order, as the loop below checks.
                b.created = Instant.now().minusSeconds(60 * i);
                store.bookmarks.add(b);
            }
        }
        MainActivity main = AppDriver.launchSignedIn(phone);
        main.findViewById(R.id.img_pro).performClick();
        // The server is stopped before the screen opens so its first fetch fails and the retry
        // icon appears.
        Backend.stop();
        ((F_Profile) MainActivity.tabs[5]).li_agahi_my.performClick();
        Bookmark screen = AppDriver.follow(main, Bookmark.class);
        AppDriver.idleUntil("the retry", () -> screen.refresh_new_agahi.getVisibility() == View.VISIBLE);
        Backend.start();
        screen.refresh_new_agahi.performClick();
        // The first page is expected to hold 20 of the 25 bookmarks.
        AppDriver.idleUntil("the first page", () -> screen.hash_all.size() == 20);
        assertEquals(View.GONE, screen.refresh_new_agahi.getVisibility());

        // Selecting row 19, the last of the first page, makes the screen fetch the remaining 5.
        Bookmark.grid_search.setSelection(19);
        AppDriver.idleUntil("the second page", () -> screen.hash_all.size() == 25);
        for (int i = 0; i < 25; i++) assertEquals(String.valueOf(88001 + i), screen.hash_all.get(i).get("id"));

        // Bookmark id_ads values 1 to 25 point at auctions already in the store; one of them is
        // expected to have category 22.
        int other = indexOf(screen.hash_all, "cate", "22");
        row(screen, other).findViewById(R.id.row_agahi).performClick();
        Intent detail = opened(screen);
        assertEquals(Single_agahi_mony.class.getName(), detail.getComponent().getClassName());
        assertEquals(screen.hash_all.get(other).get("id_ads"), detail.getStringExtra("id"));
        assertEquals(screen.hash_all.get(other).get("title"), detail.getStringExtra("title"));
    }

    @Test
    public void aReplyThatIsNoListGivesTheRetry() {
        String phone = "09128800003";
        Backend.start();
        Store.Bookmark b = new Store.Bookmark();
        b.id = "88100";
        b.username = phone;
        b.id_ads = "1";
        b.created = Instant.now();
        synchronized (Backend.store()) {
            Backend.store().bookmarks.add(b);
        }
        MainActivity main = AppDriver.launchSignedIn(phone);
        // Every request on this path now gets an HTML page instead of a list; the finally block
        // gives the path back so the retry reaches the real handler.
        AppDriver.answer("/app/mobile/v1/get_ads_bookmark.php", "<html>Internal Server Error</html>");
        Bookmark screen;
        try {
            ((F_cate_list) MainActivity.tabs[0]).li_ads_neshan.performClick();
            screen = AppDriver.follow(main, Bookmark.class);
            AppDriver.idleUntil("the retry", () -> screen.refresh_new_agahi.getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, screen.avi_get_agahi.getVisibility());
        } finally {
            AppDriver.restore("/app/mobile/v1/get_ads_bookmark.php");
        }
        screen.refresh_new_agahi.performClick();
        AppDriver.idleUntil("the bookmark", () -> screen.hash_all.size() == 1);
        assertEquals("88100", screen.hash_all.get(0).get("id"));
    }
}
