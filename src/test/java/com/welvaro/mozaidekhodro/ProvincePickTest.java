/*
 * Checks that picking a province in the F_All_agahi list narrows it to that province's auctions
 * and stores the choice in Splash.sp. It also checks that picking "All" brings back auctions from
 * several provinces. The test seeds one auction and its province into Backend.store() before
 * launch. It then drives the picker through AppDriver and polls hash_all, since the list is
 * refilled asynchronously after each pick.
 */
package com.welvaro.mozaidekhodro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import backend.Backend;
import backend.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class ProvincePickTest {

    /**
     * Gathers the distinct "ostan" values of the rows now listed, so a size above one shows that
     * more than one province is present.
     */
    private static Set<Object> provincesListed() {
        Set<Object> found = new HashSet<>();
        for (HashMap<String, Object> row : F_All_agahi.hash_all) found.add(row.get("ostan"));
        return found;
    }

    @Test
    public void aPickFiltersTheCarAuctionsAndWholeCountryListsAll() {
        Store.Auction mine = new Store.Auction();
        mine.title = "مزایده خودرو سواری در ایلام";
        mine.cate = "15";
        mine.cate_child = "5001";
        mine.type_ads = "2";
        mine.ostan = "ilam";
        Backend.store().addAuction(mine);
        // The province must be in the store too, or the picker would have no "ilam" entry to
        // choose.
        Backend.store().provinces.add(province("ilam", "ایلام"));

        AppDriver.launch();
        MainActivity.show_ads();
        AppDriver.pickProvince(F_All_agahi.li_lo, "ilam");
        // One row means only the seeded ilam auction matched the filter.
        AppDriver.idleUntil("the province's auctions", () -> F_All_agahi.hash_all.size() == 1);
        assertEquals(mine.title, F_All_agahi.hash_all.get(0).get("title"));
        assertEquals("ایلام", F_All_agahi.txt_name_city.getText().toString());
        assertEquals("ilam", Splash.sp.getString("name_city_en_mo", null));

        AppDriver.pickProvince(F_All_agahi.li_lo, "All");
        AppDriver.idleUntil("the whole country", () -> provincesListed().size() > 1);
        assertEquals("All", Splash.sp.getString("name_ostan_en_mo", null));
        assertTrue(F_All_agahi.hash_all.size() >= 9);
    }

    private static Store.Province province(String key, String name) {
        Store.Province p = new Store.Province();
        p.key = key;
        p.name = name;
        return p;
    }
}
