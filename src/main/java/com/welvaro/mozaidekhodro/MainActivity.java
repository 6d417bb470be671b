package com.welvaro.mozaidekhodro;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * The main screen: every tab fragment is made at once and a tab is brought to the front by hiding
 * the others, because the home shortcuts write into other tabs' static views.
 */
public class MainActivity extends AppCompatActivity {
    public static MainActivity activity;
    public static MaterialDialog alert_show_login;
    /** "1" while the users' car ads tab is in front: its top ad is polled only then. */
    public static String check_point_item_home = "0";
    static BottomNavigationView bottom_navigation;
    /** The tabs in the order of the bottom bar's items, then the profile page. */
    static Fragment[] tabs;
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

        tabs = new Fragment[]{new F_cate_list(), new F_All_agahi(), new F_All_agahi_mony(), new F_All_agahi_star(),
                new F_All_ads_user(), new F_Profile()};
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment tab : tabs) {
            transaction.add(R.id.place, tab);
            if (tab != tabs[0]) transaction.hide(tab);
        }
        transaction.commitNow();

        bottom_navigation = findViewById(R.id.bottom_navigation);
        bottom_navigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                for (int i = 0; i < ITEMS.length; i++) {
                    if (ITEMS[i] == item.getItemId()) select(i);
                }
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
                startActivity(new Intent(MainActivity.this, New_ads.class));
            }
        });
    }

    /** Brings tab {@code index} to the front; a list tab shows its info dialog until it is acknowledged. */
    static void select(int index) {
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < tabs.length; i++) {
            if (i == index) transaction.show(tabs[i]);
            else transaction.hide(tabs[i]);
        }
        transaction.commitNow();
        check_point_item_home = index == 4 ? "1" : "0";
        MaterialDialog[] info = {null, F_All_agahi.alert_show_info_page, F_All_agahi_mony.alert_show_info_page,
                F_All_agahi_star.alert_show_info_page, F_All_ads_user.alert_show_info_page, null};
        if (info[index] != null && !"1".equals(Splash.sp.getString("sh14_mo", null))) info[index].show();
    }

    public static void show_ads() {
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
    }

    /** Restarts the app through Splash, which loads the settings again. */
    public static void exit() {
        Intent intent = new Intent(activity, Splash.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
}
