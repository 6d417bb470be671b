/*
 * Checks numbers that come from the backend's store as they appear on screen: the home tab
 * counters, the Buy_account prices, and the offline splash's retry path. Expected strings are
 * built with shown() from the raw stored value, so the tests follow the data rather than fixed
 * numbers.
 */
package com.welvaro.mozaidekhodro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import backend.Backend;
import backend.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.NumberFormat;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    /**
     * Parses the value as an int, groups it with US separators (1500000 becomes "1,500,000") and
     * passes it through FA_NUM.convert; a non-numeric value throws NumberFormatException.
     */
    private static String shown(String number) {
        return FA_NUM.convert(NumberFormat.getInstance(Locale.US).format(Integer.parseInt(number)));
    }

    /**
     * Counts store auctions whose cate equals the given code, for example "15" for the car counter
     * checked below.
     */
    private static int count(String cate) {
        int n = 0;
        for (Store.Auction a : Backend.store().auctions) if (a.cate.equals(cate)) n++;
        return n;
    }

    @Test
    public void homeCountersAreTheStoresCounts() {
        AppDriver.launch();
        F_cate_list home = (F_cate_list) MainActivity.tabs[0];
        String cars = shown(String.valueOf(count("15")));
        // Only the car counter is polled; the other two are read once it has appeared.
        AppDriver.idleUntil("the counters", () -> home.txt_num_moz.getText().toString().equals(cars));
        assertEquals(shown(String.valueOf(count("22"))), home.txt_num_amlak.getText().toString());
        assertEquals(shown(String.valueOf(count("2020"))), home.txt_num_mony.getText().toString());
    }

    @Test
    public void buyAccountShowsTheServersPrices() {
        MainActivity main = AppDriver.launchSignedIn("09121111111");
        main.findViewById(R.id.img_pro).performClick();
        MainActivity.tabs[5].getView().findViewById(R.id.li_pay_now).performClick();
        Buy_account buy = AppDriver.follow(main, Buy_account.class);
        assertEquals(shown(Backend.store().settings.get("sh10_mo")),
                ((TextView) buy.findViewById(R.id.txt_price)).getText().toString());
        assertEquals(shown(Backend.store().settings.get("sh11_mo")),
                ((TextView) buy.findViewById(R.id.txt_price_off)).getText().toString());
    }

    @Test
    public void offlineSplashOffersRetryThatWorksOnceTheServerIsBack() {
        // The backend is started again in finally, so a failing assertion does not leave it down
        // for later tests. The retry click comes after the restart so that it can reach
        // MainActivity.
        Backend.stop();
        Splash splash;
        try {
            splash = AppDriver.splash();
            AppDriver.idleUntil("the retry", () -> splash.findViewById(R.id.txt_refresh).isShown());
            assertTrue(splash.findViewById(R.id.txt_go_site).isShown());
        } finally {
            Backend.start();
        }
        splash.findViewById(R.id.txt_refresh).performClick();
        AppDriver.follow(splash, MainActivity.class);
    }
}
