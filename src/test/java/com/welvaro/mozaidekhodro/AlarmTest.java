/*
 * Tests My alarms and the new-alarm form through their screens under Robolectric. alarm() seeds
 * alarms straight into the backend's store with a chosen age, status and type; the tests then open
 * the list from the home tab and check row texts, buttons and paging against that data.
 * Backend.stop/start and AppDriver.answer/restore make requests fail or return odd bodies, to
 * check the retry and error paths. The picker helper taps grid rows through the adapters' own
 * getView.
 */
package com.welvaro.mozaidekhodro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;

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
public class AlarmTest {

    /**
     * Shared by all tests in the run, so every seeded alarm gets a distinct id.
     */
    private static int ids = 910000;

    /** Opens My alarms from the home tab's alarm icon. */
    private static All_alarm myAlarms(MainActivity main) {
        ((F_cate_list) MainActivity.tabs[0]).img_show_alarm.performClick();
        return AppDriver.follow(main, All_alarm.class);
    }

    /** An alarm of {@code phone}'s in the stand-in, created {@code minutes} (and half a minute) ago. */
    private static Store.Alarm alarm(String phone, String status, String type, long minutes) {
        Store.Alarm a = new Store.Alarm();
        a.id = String.valueOf(ids++);
        a.username = phone;
        a.title = "آلارم " + a.id;
        a.type_ads = type;
        a.ostan = "fars";
        a.ostan_fa = "فارس";
        a.cate = "5001";
        a.cate_fa = "سواری و وانت و پیکاپ";
        a.status = status;
        // The extra 30 seconds keeps the age inside its bucket: 5 minutes becomes 330 seconds,
        // which still reads as five minutes.
        a.created = Instant.now().minusSeconds(minutes * 60 + 30);
        Backend.store().alarms.add(a);
        return a;
    }


    /** Taps the row of a picker dialog's grid whose code ("username") is {@code code}. */
    private static void pick(List<HashMap<String, Object>> rows, GridView grid, String code, int tap) {
        for (int i = 0; i < rows.size(); i++) {
            // Rows are matched by their "username" code, and the row view is built through the
            // adapter's own getView, so the real click listener runs.
            if (rows.get(i).get("username").equals(code)) {
                grid.getAdapter().getView(i, null, grid).findViewById(tap).performClick();
                return;
            }
        }
        // A missing code fails the test here instead of tapping a wrong row.
        throw new AssertionError("no row " + code);
    }

    @Test
    public void aNewAlarmIsCheckedAndSentAndListedAsWaiting() {
        String phone = "09127100001";
        All_alarm empty = myAlarms(AppDriver.launchSignedIn(phone));
        AppDriver.idleUntil("the empty state", () -> empty.not_found.isShown());
        empty.txt_new_agahi.performClick();
        New_alarm form = AppDriver.follow(empty, New_alarm.class);
        // The form starts with the auction type selected.
        assertTrue(form.ra_mozaide.isChecked());

        // The form checks title, then province, then category, one Toast each.
        form.re_next.performClick();
        assertEquals("نام آلارم وارد شود!", ShadowToast.getTextOfLatestToast());
        form.edt_title.setText("مناقصه کامیون فارس");
        form.re_next.performClick();
        assertEquals("استان انتخاب شود!", ShadowToast.getTextOfLatestToast());

        form.txt_ostan.performClick();
        AppDriver.idleUntil("the provinces", () -> form.hash_all2.size() > 1);
        form.edt_search_city.setText("فارس");
        // Typing into the search field narrows the province list to the single match.
        AppDriver.idleUntil("the searched province", () -> form.hash_all2.size() == 1);
        pick(form.hash_all2, form.grid_search_list_food, "fars", R.id.row_shop_cardview2);
        assertFalse(form.alert_show_city.isShowing());
        assertTrue(form.coo_ostan.isShown());
        form.re_next.performClick();
        assertEquals("دسته بندی انتخاب شود!", ShadowToast.getTextOfLatestToast());

        // Switching to the tender type before opening categories gives the tender list.
        form.ra_monaghese.performClick();
        form.txt_city.performClick();
        AppDriver.idleUntil("the tender categories", () -> form.hash_all3.size() > 0);
        // 5006 (scrap cars) is offered for auctions and price inquiries only.
        assertFalse(form.hash_all3.toString().contains("5006"));
        pick(form.hash_all3, form.grid_mahale, "5003", R.id.re_1);
        assertTrue(form.coo_city.isShown());

        // With the backend stopped, the send fails and check_send goes back to 0, so a later tap
        // can send again.
        Backend.stop();
        form.re_next.performClick();
        form.re_next.performClick();
        assertEquals("لطفا صبر کنید!", ShadowToast.getTextOfLatestToast());
        AppDriver.idleUntil("the failed send", () -> form.check_send == 0);
        Backend.start();
        // With the backend back, the send succeeds, the form finishes and My alarms opens.
        form.re_next.performClick();
        All_alarm list = AppDriver.follow(form, All_alarm.class);
        assertTrue(form.isFinishing());

        Store.Alarm sent = Backend.store().alarms.get(Backend.store().alarms.size() - 1);
        // A tender is stored as type "1", with status "0", which the list shows as waiting for
        // payment.
        assertEquals(List.of(phone, "مناقصه کامیون فارس", "1", "fars", "فارس", "5003", "0"),
                List.of(sent.username, sent.title, sent.type_ads, sent.ostan, sent.ostan_fa, sent.cate, sent.status));
        // The category's label is stored from the chosen code 5003.
        assertEquals("کامیون و کامیونت و کشنده", sent.cate_fa);
        AppDriver.idleUntil("the new alarm listed", () -> list.hash_all.size() == 1);
        View row = list.ad.getView(0, null, list.grid_search);
        assertEquals("مناقصه کامیون فارس|وضعیت: منتظر پرداخت",
                AppDriver.text(row, R.id.title_agahi) + "|" + AppDriver.text(row, R.id.txt_status));
    }

    @Test
    public void myAlarmsRetryDeleteAfterConfirmationAndActivateInTheBrowser() {
        String phone = "09127100002";
        MainActivity main = AppDriver.launchSignedIn(phone);
        // Two waiting alarms, ten and five minutes old; the list puts the newer first.
        Store.Alarm gone = alarm(phone, "0", "2", 10);
        Store.Alarm kept = alarm(phone, "0", "2", 5);
        Backend.stop();
        All_alarm list = myAlarms(main);
        // Opening the list with the backend stopped leaves the retry button, which reloads once
        // the backend is back.
        AppDriver.idleUntil("the retry button", () -> list.refresh_new_agahi.isShown());
        Backend.start();
        list.refresh_new_agahi.performClick();
        AppDriver.idleUntil("two alarms", () -> list.hash_all.size() == 2);
        assertEquals(kept.id, list.hash_all.get(0).get("id"));

        // Deleting row 1 (the older alarm) asks for confirmation first, then removes it from the
        // store and reloads the list.
        list.ad.getView(1, null, list.grid_search).findViewById(R.id.re_delete).performClick();
        assertTrue(list.alert_show_delete.isShowing());
        list.txt_yes_delete.performClick();
        AppDriver.idleUntil("the list reloaded",
                () -> list.hash_all.size() == 1 && !list.alert_show_delete.isShowing());
        assertEquals(kept.id, list.hash_all.get(0).get("id"));
        assertFalse(Backend.store().alarms.contains(gone));

        list.ad.getView(0, null, list.grid_search).findViewById(R.id.re_pro).performClick();
        assertTrue(list.alert_show_pro_agahi.isShowing());
        list.txt_pro_agahi.performClick();
        Intent pay = AppDriver.started(list, "the payment page", i -> Intent.ACTION_VIEW.equals(i.getAction()));
        assertEquals("https://app-server.example/app/request_alarm_user.php?t=" + phone + "&i=" + kept.id,
                pay.getDataString());
        // Activation is paid in the browser, so tapping pay leaves the status at "0".
        assertEquals("0", kept.status);
    }

    @Test
    public void anEmptyReplyToMyAlarmsShowsTheErrorAndTheRetry() {
        String phone = "09127100004";
        MainActivity main = AppDriver.launchSignedIn(phone);
        alarm(phone, "0", "2", 5);
        // An empty body shows the "error" Toast, hides the spinner and offers the retry.
        AppDriver.answer("/app/get_all_alarm_user.php", "");
        All_alarm list;
        try {
            list = myAlarms(main);
            AppDriver.idleUntil("the retry button", () -> list.refresh_new_agahi.isShown());
            assertEquals("error", ShadowToast.getTextOfLatestToast());
            assertEquals(View.GONE, list.avi_get_agahi.getVisibility());
        } finally {
            AppDriver.restore("/app/get_all_alarm_user.php");
        }
        list.refresh_new_agahi.performClick();
        AppDriver.idleUntil("the alarm", () -> list.hash_all.size() == 1);
    }

    @Test
    public void rowsShowStatusTypeAndAgeAndTheListPagesOn() {
        String phone = "09127100003";
        MainActivity main = AppDriver.launchSignedIn(phone);
        // Fifteen alarms of over 2,000,000 minutes fill the list past the first page of 20.
        for (int i = 0; i < 15; i++) alarm(phone, "0", "2", 2000000 + i);
        // Worked ages: 0 min plus 30 s gives the "moments ago" text; 5 gives 5 minutes; 150 gives
        // 2 hours; 3000 gives 2 days (3000/1440); 100000 gives 2 months (about 69 days); 1100000
        // gives 2 years (about 763 days).
        long[] ages = {0, 5, 150, 3000, 100000, 1100000};
        // Status "0" is waiting for payment, "1" active, "2" shows "--". Type "1" is tender, "2"
        // car auction, "3" price inquiry, "7" shows "--".
        String[] statuses = {"0", "1", "2", "0", "0", "0"}, types = {"1", "2", "3", "7", "1", "1"};
        for (int i = ages.length - 1; i >= 0; i--) alarm(phone, statuses[i], types[i], ages[i]);
        All_alarm list = myAlarms(main);
        AppDriver.idleUntil("the first page", () -> list.hash_all.size() == 20);

        String[] expected = {"لحظاتی پیش", "۵ دقیقه پیش", "۲ ساعت پیش", "۲ روز پیش", "۲ ماه پیش", "۲ سال پیش"};
        for (int i = 0; i < ages.length; i++) {
            assertEquals(expected[i], AppDriver.text(list.ad.getView(i, null, list.grid_search), R.id.txt_date_day));
        }
        View waiting = list.ad.getView(0, null, list.grid_search);
        assertEquals("وضعیت: منتظر پرداخت|نوع آلارم آگهی: مناقصه",
                AppDriver.text(waiting, R.id.txt_status) + "|" + AppDriver.text(waiting, R.id.txt_sod));
        // A waiting alarm offers payment and deletion; an active one shows its badge and no
        // payment button.
        assertEquals(View.VISIBLE, waiting.findViewById(R.id.re_pro).getVisibility());
        assertEquals(View.VISIBLE, waiting.findViewById(R.id.re_delete_pro).getVisibility());
        View active = list.ad.getView(1, null, list.grid_search);
        assertEquals("وضعیت: فعال|نوع آلارم آگهی: مزایده خودرو",
                AppDriver.text(active, R.id.txt_status) + "|" + AppDriver.text(active, R.id.txt_sod));
        assertEquals(View.VISIBLE, active.findViewById(R.id.re_status).getVisibility());
        assertEquals(View.GONE, active.findViewById(R.id.re_pro).getVisibility());
        View other = list.ad.getView(2, null, list.grid_search);
        assertEquals("وضعیت: --|نوع آلارم آگهی: استعلام قیمت",
                AppDriver.text(other, R.id.txt_status) + "|" + AppDriver.text(other, R.id.txt_sod));
        assertEquals(View.GONE, other.findViewById(R.id.re_delete_pro).getVisibility());
        assertEquals("نوع آلارم آگهی:--", AppDriver.text(list.ad.getView(3, null, list.grid_search), R.id.txt_sod));
        // The grid hands an active alarm's row back for a waiting one: no "active" badge on it.
        View recycled = list.ad.getView(3, list.ad.getView(1, null, list.grid_search), list.grid_search);
        assertEquals(View.GONE, recycled.findViewById(R.id.re_status).getVisibility());
        assertEquals(View.VISIBLE, recycled.findViewById(R.id.re_pro).getVisibility());

        // Scrolling to the last loaded row fetches the next page, adding the 21st alarm.
        list.grid_search.setSelection(19);
        AppDriver.idleUntil("the second page", () -> list.hash_all.size() == 21);
    }
}
