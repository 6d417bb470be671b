package com.welvaro.mozaidekhodro;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import backend.Backend;

import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

/** Drives the app as a user would: starts it from the launcher and follows the screens it opens. */
final class AppDriver {
    /** Intents of started activities not yet followed, oldest first. */
    private static final List<Intent> started = new ArrayList<>();

    private AppDriver() {
    }

    /** Opens Splash as the launcher would, with the backend stand-in up, and follows it to MainActivity. */
    static MainActivity launch() {
        Backend.start();
        return follow(splash(), MainActivity.class);
    }

    /** As {@link #launch()}, with {@code phone} signed in (as the sign-in screens leave it). */
    static MainActivity launchSignedIn(String phone) {
        RuntimeEnvironment.getApplication().getSharedPreferences("mozaidekhodro_app_abs", Context.MODE_PRIVATE).edit()
                .putString("tell_user_mo", phone).commit();
        return launch();
    }

    /**
     * Makes the running stand-in answer every request on {@code path} with {@code body} (as a broken
     * server would: an empty body, an error page) until {@link #restore(String)}.
     */
    static void answer(String path, String body) {
        byte[] bytes = body.getBytes(java.nio.charset.StandardCharsets.UTF_8);
        server().createContext(path, exchange -> {
            exchange.getRequestBody().readAllBytes();
            exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
    }

    /** Gives {@code path} back to the stand-in's own answers. */
    static void restore(String path) {
        server().removeContext(path);
    }

    /** The running stand-in's server (the stand-in keeps it private). */
    static HttpServer server() {
        try {
            java.lang.reflect.Field field = Backend.class.getDeclaredField("server");
            field.setAccessible(true);
            return (HttpServer) field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Opens Splash as the launcher would. */
    static Splash splash() {
        started.clear();
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertNotNull("no launcher activity", launcher);
        return Robolectric.buildActivity(Splash.class, launcher).setup().get();
    }

    /** Waits for {@code from} to start an activity of class {@code type}, and builds it. */
    static <T extends Activity> T follow(Activity from, Class<T> type) {
        return Robolectric.buildActivity(type, started(from, type.getName())).setup().get();
    }

    /** Waits for {@code from} to start an activity of class {@code name}: its intent. */
    static Intent started(Activity from, String name) {
        return started(from, name,
                intent -> intent.getComponent() != null && intent.getComponent().getClassName().equals(name));
    }

    /** Waits for {@code from} to start an activity whose intent matches {@code wanted} (as {@code what}). */
    static Intent started(Activity from, String what, Predicate<Intent> wanted) {
        Intent[] found = {null};
        idleUntil(from.getClass().getSimpleName() + " to open " + what, () -> {
            // The shadow hands out the newest intent first.
            List<Intent> newest = new ArrayList<>();
            for (Intent next; (next = shadowOf(from).getNextStartedActivity()) != null; ) newest.add(0, next);
            started.addAll(newest);
            for (Intent intent : started) {
                if (wanted.test(intent)) {
                    found[0] = intent;
                    break;
                }
            }
            return started.remove(found[0]);
        });
        return found[0];
    }

    /** Runs what is due on the main thread, including what the network threads posted. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main thread and the network work until {@code done} holds, for at most ten seconds. */
    static void idleUntil(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The text of the TextView {@code id} under {@code root}. */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Opens the province picker from a list header's {@code li_lo} and picks the province {@code key}. */
    static void pickProvince(View li_lo, String key) {
        li_lo.performClick();
        idleUntil("the provinces", () -> MainActivity.ad_city.getCount() > 1);
        GridView grid = (GridView) MainActivity.alert_show_city.findViewById(R.id.grid_search_list_food);
        for (int i = 0; i < MainActivity.ad_city.getCount(); i++) {
            if (MainActivity.ad_city.getItem(i)[0].equals(key)) {
                MainActivity.ad_city.getView(i, null, grid).findViewById(R.id.row_shop_cardview2).performClick();
                return;
            }
        }
        fail("no province " + key);
    }

    /** The texts on screen under {@code root}, one per line. */
    static String texts(View root) {
        StringBuilder out = new StringBuilder();
        collect(root, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }
}
