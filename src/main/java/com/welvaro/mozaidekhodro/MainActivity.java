/*
 * Builds the main screen: a sign-in prompt dialog, a province picker dialog filled from a server
 * search, and six tab fragments stacked in one container. The bottom bar's listener and the
 * profile icon both call select, which shows one tab, hides the rest and may raise that tab's info
 * dialog. The show_ads helpers go through the bar, so its highlight follows the tab. Picking a
 * province runs set_city, which writes it into Splash's preferences and reloads the list tabs. All
 * state is static and filled in onCreate, so every static method needs onCreate to have run first.
 */
package com.welvaro.mozaidekhodro;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.koushikdutta.async.http.AsyncHttpClient;
import com.koushikdutta.async.http.AsyncHttpPost;
import com.koushikdutta.async.http.AsyncHttpResponse;
import com.koushikdutta.async.http.body.MultipartFormDataBody;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The main screen: every tab fragment is made at once and a tab is brought to the front by hiding
 * the others, because the home shortcuts write into other tabs' static views.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * The instance most recently created; the static methods use it for the fragment manager, the
     * UI thread and the restart.
     */
    public static MainActivity activity;
    public static MaterialDialog alert_show_login;
    static MaterialDialog alert_show_city;
    static EditText edt_search_city;
    static RelativeLayout re_refresh_city, re_wait_city;
    /** The province picker's rows: key and label, "whole country" first. */
    static ArrayAdapter<String[]> ad_city;
    /** "1" while the users' car ads tab is in front: its top ad is polled only then. */
    public static String check_point_item_home = "0";
    static BottomNavigationView bottom_navigation;
    /** The tabs in the order of the bottom bar's items, then the profile page. */
    static Fragment[] tabs;
    /**
     * ITEMS[i] is the bar item of tabs[i], so a bar item's index is also its tab index; the
     * profile page has no bar item, which is why PROFILE points past this array.
     */
    static final int[] ITEMS = {R.id.action_cate, R.id.action_agahi, R.id.action_agahi_all, R.id.action_agahi_star,
            R.id.action_ads_user};
    static final int PROFILE = 5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.activity_main);
        alert_show_login = new MaterialDialog.Builder(this)
                .customView(R.layout.alert_show_login, false)
                .cancelable(true)
                .build();
        ((TextView) alert_show_login.findViewById(R.id.txt_login_alert)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alert_show_login.dismiss();
                startActivity(new Intent(MainActivity.this, Login.class));
            }
        });

        alert_show_city = new MaterialDialog.Builder(this)
                .customView(R.layout.alert_show_city, false)
                .cancelable(true)
                .build();
        edt_search_city = (EditText) alert_show_city.findViewById(R.id.edt_search_city);
        re_refresh_city = (RelativeLayout) alert_show_city.findViewById(R.id.re_refresh_city);
        re_wait_city = (RelativeLayout) alert_show_city.findViewById(R.id.re_wait_city);
        ((ImageView) alert_show_city.findViewById(R.id.txt_close_city)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alert_show_city.dismiss();
            }
        });
        re_refresh_city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                get_list_city();
            }
        });
        edt_search_city.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                get_list_city();
            }
        });
        ad_city = new ArrayAdapter<String[]>(this, R.layout.row_city) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled row gets a new click listener on every bind, so it always picks the
                // city at its current position rather than the one it first showed.
                View row = convertView != null ? convertView
                        : getLayoutInflater().inflate(R.layout.row_city, parent, false);
                final String[] city = getItem(position);
                ((TextView) row.findViewById(R.id.txt_title_list)).setText(city[1]);
                row.findViewById(R.id.row_shop_cardview2).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        set_city(city[0], city[1]);
                    }
                });
                return row;
            }
        };
        ((GridView) alert_show_city.findViewById(R.id.grid_search_list_food)).setAdapter(ad_city);

        // The order must match ITEMS and the info-dialog array in select, since all three are
        // indexed alike.
        tabs = new Fragment[]{new F_cate_list(), new F_All_agahi(), new F_All_agahi_mony(), new F_All_agahi_star(),
                new F_All_ads_user(), new F_Profile()};
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Every tab is added up front and only tabs[0] stays visible, so the other tabs' static
        // views exist even before the user opens them.
        for (Fragment tab : tabs) {
            transaction.add(R.id.place, tab);
            if (tab != tabs[0]) transaction.hide(tab);
        }
        // commitNow applies the transaction before onCreate goes on, instead of queueing it for
        // later.
        transaction.commitNow();

        bottom_navigation = findViewById(R.id.bottom_navigation);
        bottom_navigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // Maps the tapped item's id to its index; an id not in ITEMS selects nothing.
                for (int i = 0; i < ITEMS.length; i++) {
                    if (ITEMS[i] == item.getItemId()) select(i);
                }
                // Returning true lets the bar mark the tapped item as selected.
                return true;
            }
        });
        findViewById(R.id.img_pro).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                select(PROFILE);
            }
        });
        findViewById(R.id.li_new_ads_toolbar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Splash gives tell_user_mo the value "" when it is absent, so "" here means no
                // one is signed in.
                if (Splash.sp.getString("tell_user_mo", null).equals("")) {
                    alert_show_login.show();
                } else {
                    startActivity(new Intent(MainActivity.this, New_ads.class));
                }
            }
        });
    }

    /** Brings tab {@code index} to the front; a list tab shows its info dialog until it is acknowledged. */
    static void select(int index) {
        // Each tab is either shown or hidden in one transaction, so exactly one tab is visible
        // afterwards.
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < tabs.length; i++) {
            if (i == index) transaction.show(tabs[i]);
            else transaction.hide(tabs[i]);
        }
        transaction.commitNow();
        // Only the users' car ads tab (index 4) sets "1"; any other selection turns the polling
        // off.
        check_point_item_home = index == 4 ? "1" : "0";
        // Indexed like tabs: the categories tab and the profile have no info dialog. For example,
        // select(2) with sh14_mo at its default "" shows F_All_agahi_mony's dialog; once sh14_mo
        // is "1" no tab shows one.
        MaterialDialog[] info = {null, F_All_agahi.alert_show_info_page, F_All_agahi_mony.alert_show_info_page,
                F_All_agahi_star.alert_show_info_page, F_All_ads_user.alert_show_info_page, null};
        if (info[index] != null && !"1".equals(Splash.sp.getString("sh14_mo", null))) info[index].show();
    }

    public static void show_ads() {
        // Selecting through the bar runs its listener, which calls select, so the highlighted item
        // and the visible tab stay in step.
        bottom_navigation.setSelectedItemId(R.id.action_agahi);
    }

    public static void show_ads_mony() {
        bottom_navigation.setSelectedItemId(R.id.action_agahi_all);
    }

    public static void show_ads_vip() {
        bottom_navigation.setSelectedItemId(R.id.action_agahi_star);
    }

    public static void show_ads_free_car() {
        bottom_navigation.setSelectedItemId(R.id.action_ads_user);
    }

    /** The province picker of the list headers. */
    public static void show_city() {
        alert_show_city.show();
        get_list_city();
    }

    /** Loads the provinces that the alarm form offers, matching the search text. */
    static void get_list_city() {
        // Hides the retry and shows the spinner until the reply arrives; the spinner is hidden
        // again on success and failure alike.
        re_refresh_city.setVisibility(View.GONE);
        re_wait_city.setVisibility(View.VISIBLE);
        AsyncHttpPost post = new AsyncHttpPost("https://backend.example/app/get_ostan_new_alarm.php");
        post.setTimeout(5000);
        MultipartFormDataBody body = new MultipartFormDataBody();
        // Each call asks for the first page only, filtered by the text now in the search field, so
        // typing re-queries on every edit.
        body.addStringPart("cod_get", "getttostaanaalalm");
        body.addStringPart("page", "0");
        body.addStringPart("city_s", edt_search_city.getText().toString());
        post.setBody(body);
        AsyncHttpClient.getDefaultInstance().executeString(post, new AsyncHttpClient.StringCallback() {
            @Override
            public void onCompleted(final Exception e, AsyncHttpResponse source, final String result) {
                // The callback runs off the main thread, so all view and adapter changes are
                // posted to it.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        re_wait_city.setVisibility(View.GONE);
                        try {
                            // A reply that doesn't parse as a JSON array jumps to the catch before
                            // the adapter is cleared, so the rows already shown stay.
                            JSONArray cities = new JSONArray(result);
                            ad_city.clear();
                            // The "All" row always comes first; a reply of
                            // [{"username":"fars","name":"فارس"}] gives two rows, {"All", whole
                            // country} then {"fars","فارس"}, where index 0 is the stored key and
                            // index 1 the label.
                            ad_city.add(new String[]{"All", "کل کشور"});
                            for (int i = 0; i < cities.length(); i++) {
                                JSONObject city = cities.getJSONObject(i);
                                ad_city.add(new String[]{city.getString("username"), city.getString("name")});
                            }
                        } catch (Exception failed) {
                            re_refresh_city.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        });
    }

    /** Stores the picked province for the auction lists and the users' car ads, and reloads them. */
    static void set_city(String key, String name) {
        // The same key and label go to both the province and the city keys, so all lists that read
        // either pair see one choice.
        SharedPreferences.Editor edit = Splash.sp.edit();
        edit.putString("name_ostan_en_mo", key);
        edit.putString("name_ostan_mo", name);
        edit.putString("name_city_en_mo", key);
        edit.putString("name_city_mo", name);
        // commit writes synchronously, so the refresh calls below already read the new province.
        edit.commit();
        alert_show_city.dismiss();
        F_All_agahi.refresh();
        F_All_agahi_mony.refresh();
        F_All_agahi_star.refresh();
        // "All" means no province filter: grey label and the plain icon. Any other key, such as
        // "fars", gives the blue label and the selected icon.
        boolean chosen = !key.equals("All");
        F_All_ads_user.txt_name_city.setText(name);
        F_All_ads_user.txt_name_city.setTextColor(Color.parseColor(chosen ? "#0fa6d4" : "#6D6D6D"));
        F_All_ads_user.img_ostan_select.setVisibility(chosen ? View.VISIBLE : View.GONE);
        F_All_ads_user.img_ostan.setVisibility(chosen ? View.GONE : View.VISIBLE);
        F_All_ads_user.refresh();
    }

    /** Restarts the app through Splash, which loads the settings again. */
    public static void exit() {
        Intent intent = new Intent(activity, Splash.class);
        // Clearing the task removes this screen and anything above it, so the app comes back only
        // through Splash.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
}
