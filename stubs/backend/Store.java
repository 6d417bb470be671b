/*
 * Stand-in for the app's backend (the real server cannot be had here): the stand-in's store. It
 * holds every record the stand-in's replies are computed from, seeded at start from the plain data
 * file stubs/backend/data.tsv and changed by the writes the app sends. Record fields carry the
 * names of the keys the app reads and sends.
 */
package backend;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The stand-in's data. Lists are safe to read from any thread; the server changes them while
 * holding this object's lock, so a test that changes several records at once does the same.
 *
 * <p>Data file: UTF-8, one section per record kind. A section starts with a line {@code [name]},
 * then a line of column names, then one record a line; columns are separated by one tab and an
 * empty column is an empty value. Blank lines and lines starting with {@code #} are skipped. The
 * column names are the record's field names below; {@code age_min} gives the record's creation as
 * that many minutes before the store was loaded; booleans are {@code 1}/{@code 0}. Labels a record
 * can take from the provinces, cities and categories sections (e.g. {@code ostan_fa},
 * {@code cate_fa}) may be left out.
 */
public class Store {

    /** An account. {@code web_password} is what the app puts in web page links (sh32_mo). */
    public static class User {
        public String phone, password, web_password;
        public boolean verified, active;
    }

    /** A membership request: from Ask_account, or an unknown number at a sign-in screen. */
    public static class JoinRequest {
        public String phone, desc_user, source;
        public Instant created;
    }

    /**
     * A category. {@code kind}: {@code root} (15, car auctions' top category), {@code car} (car
     * sub-categories, also the car ads' categories), {@code top} (other top categories),
     * {@code prop} (property children of 22). {@code types}: the type_ads digits an alarm can be
     * set for in it.
     */
    public static class Category {
        public String code, name, kind, types;
    }

    public static class Province {
        public String key, name;
    }

    public static class City {
        public String key, name, province;
    }

    /** An auction (A29 record), with a special flag (vip_ads) and its creation time. */
    public static class Auction {
        public String id, type_ads, title, type_mozude_khodro, time_bargozari_moz_khodro, desc_ads,
                address_kharid_asnad, address_ersal_asnad, tarikh_ersal, tarikh_daryaft,
                tarikh_bazgoshayi, tell_ads, website, mabalegh, price_paie, ax_ads, country,
                country_fa, ostan, ostan_fa, city, city_fa, cate, cate_fa, manba_ads, num_code_ads,
                cate_child, cate_child_fa;
        public boolean special;
        public Instant created;
    }

    /** A user's car ad (C36 record); {@code status} 0 pending, 1 active, 2 rejected, 100 off. */
    public static class CarAd {
        public String id, username_user, status, show_all_city, title, desc_user, price_car,
                city_en, city_fa, ostan_en, ostan_fa, cate_en, cate_fa, kilometer_car, model_car,
                vaziat_badane, rang_car, brand_car, brand_car_en, girbox_c, sokht_c, shasi_jolo,
                shasi_aghab, v_motor, bime_car, address, img1, img2, img3, img4, img5;
        public int view_ads, baste_view, mande_view;
        public Instant created;
    }

    public static class Slide {
        public String id, src, click, id_cate_ads, name_cate;
    }

    public static class Popup {
        public String id, title, desc_alarm, pic_alarm, type_click, txt_btn, id_cate, desc_cate;
    }

    public static class Bookmark {
        public String id, username, id_ads;
        public Instant created;
    }

    /** A violation notice; {@code about} is {@code auction} or {@code car_ad}. */
    public static class Report {
        public String id, about, id_ads, type_danger, desc_danger;
        public Instant created;
    }

    /** A saved-search alarm; {@code status} 0 waiting for payment, 1 active. */
    public static class Alarm {
        public String id, username, title, type_ads, ostan, ostan_fa, cate, cate_fa, status;
        public Instant created;
    }

    /** A general ad sent for review (New_ads); {@code ostan} is the label, {@code ostan_en} the key. */
    public static class NewAd {
        public String id, username, title, desc_ads, tell_ads, address, cate_child, cate_child_fa,
                ostan, ostan_en;
        public Instant created;
    }

    /** A card transaction number reported by a user. */
    public static class Transaction {
        public String username, tra;
        public Instant created;
    }

    public final List<User> users = new CopyOnWriteArrayList<>();
    public final List<JoinRequest> join_requests = new CopyOnWriteArrayList<>();
    public final List<Category> categories = new CopyOnWriteArrayList<>();
    public final List<Province> provinces = new CopyOnWriteArrayList<>();
    public final List<City> cities = new CopyOnWriteArrayList<>();
    public final List<Auction> auctions = new CopyOnWriteArrayList<>();
    public final List<CarAd> car_ads = new CopyOnWriteArrayList<>();
    public final List<Slide> slides = new CopyOnWriteArrayList<>();
    public final List<Popup> popups = new CopyOnWriteArrayList<>();
    public final List<Bookmark> bookmarks = new CopyOnWriteArrayList<>();
    public final List<Report> reports = new CopyOnWriteArrayList<>();
    public final List<Alarm> alarms = new CopyOnWriteArrayList<>();
    public final List<NewAd> new_ads = new CopyOnWriteArrayList<>();
    public final List<Transaction> transactions = new CopyOnWriteArrayList<>();
    /** One-time sign-in codes by phone: what the SMS gateway would have sent. */
    public final Map<String, String> sms_codes = new ConcurrentHashMap<>();
    /** Settings the same for every account (get_settings.php). */
    public final Map<String, String> settings = new LinkedHashMap<>();
    /** Account settings every number gets (payment is not rebuilt: every account is unpaid). */
    public final Map<String, String> account_settings = new LinkedHashMap<>();

    /** Reads the data file. */
    public static Store load(Path file) throws IOException {
        Store store = new Store();
        Instant loaded = Instant.now();
        String section = null;
        String[] columns = null;
        int number = 0;
        for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
            number++;
            if (line.isBlank() || line.startsWith("#")) continue;
            if (line.startsWith("[") && line.endsWith("]")) {
                section = line.substring(1, line.length() - 1);
                columns = null;
                continue;
            }
            String[] values = line.split("\t", -1);
            if (columns == null) {
                columns = values;
                continue;
            }
            if (values.length != columns.length) {
                throw new IOException(file + ":" + number + ": " + values.length + " columns, "
                        + columns.length + " named");
            }
            try {
                store.add(section, columns, values, loaded);
            } catch (ReflectiveOperationException | RuntimeException e) {
                throw new IOException(file + ":" + number + ": " + e, e);
            }
        }
        for (Auction a : store.auctions) store.complete(a);
        for (CarAd c : store.car_ads) store.complete(c);
        for (Alarm a : store.alarms) store.complete(a);
        for (List<?> list : List.of(store.users, store.join_requests, store.categories,
                store.provinces, store.cities, store.slides, store.popups, store.bookmarks,
                store.reports, store.new_ads, store.transactions)) {
            for (Object record : list) blanks(record);
        }
        return store;
    }

    private void add(String section, String[] columns, String[] values, Instant loaded)
            throws ReflectiveOperationException {
        if ("settings".equals(section) || "account_settings".equals(section)) {
            ("settings".equals(section) ? settings : account_settings).put(values[0], values[1]);
            return;
        }
        Object record;
        switch (String.valueOf(section)) {
            case "users": record = new User(); users.add((User) record); break;
            case "join_requests": record = new JoinRequest(); join_requests.add((JoinRequest) record); break;
            case "categories": record = new Category(); categories.add((Category) record); break;
            case "provinces": record = new Province(); provinces.add((Province) record); break;
            case "cities": record = new City(); cities.add((City) record); break;
            case "auctions": record = new Auction(); auctions.add((Auction) record); break;
            case "car_ads": record = new CarAd(); car_ads.add((CarAd) record); break;
            case "slides": record = new Slide(); slides.add((Slide) record); break;
            case "popups": record = new Popup(); popups.add((Popup) record); break;
            case "bookmarks": record = new Bookmark(); bookmarks.add((Bookmark) record); break;
            case "reports": record = new Report(); reports.add((Report) record); break;
            case "alarms": record = new Alarm(); alarms.add((Alarm) record); break;
            case "new_ads": record = new NewAd(); new_ads.add((NewAd) record); break;
            case "transactions": record = new Transaction(); transactions.add((Transaction) record); break;
            default: throw new IllegalArgumentException("unknown section " + section);
        }
        for (int i = 0; i < columns.length; i++) {
            String value = values[i];
            if (columns[i].equals("age_min")) {
                record.getClass().getField("created").set(record, loaded.minusSeconds(60L * Long.parseLong(value)));
                continue;
            }
            Field field = record.getClass().getField(columns[i]);
            if (field.getType() == boolean.class) field.setBoolean(record, value.equals("1"));
            else if (field.getType() == int.class) field.setInt(record, Integer.parseInt(value));
            else field.set(record, value);
        }
    }

    /** Gives every String field that is still null the value "", so no reply carries null. */
    private static void blanks(Object record) {
        try {
            for (Field field : record.getClass().getFields()) {
                if (field.getType() == String.class && !Modifier.isStatic(field.getModifiers())
                        && field.get(record) == null) {
                    field.set(record, "");
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private void complete(Auction a) {
        if (empty(a.country)) a.country = "iran";
        if (empty(a.country_fa)) a.country_fa = "ایران";
        if (empty(a.ostan_fa)) a.ostan_fa = provinceName(a.ostan);
        if (empty(a.city_fa)) a.city_fa = cityName(a.city);
        if (empty(a.cate_fa)) a.cate_fa = categoryName(a.cate);
        if (empty(a.cate_child_fa)) a.cate_child_fa = categoryName(a.cate_child);
        if (a.created == null) a.created = Instant.now();
        blanks(a);
    }

    private void complete(CarAd c) {
        City city = city(c.city_en);
        if (empty(c.city_fa)) c.city_fa = city == null ? "" : city.name;
        if (empty(c.ostan_en)) c.ostan_en = city == null ? "" : city.province;
        if (empty(c.ostan_fa)) c.ostan_fa = provinceName(c.ostan_en);
        if (empty(c.cate_fa)) c.cate_fa = categoryName(c.cate_en);
        if (empty(c.status)) c.status = "0";
        if (empty(c.show_all_city)) c.show_all_city = "0";
        if (c.created == null) c.created = Instant.now();
        blanks(c);
    }

    private void complete(Alarm a) {
        if (empty(a.ostan_fa)) a.ostan_fa = provinceName(a.ostan);
        if (empty(a.cate_fa)) a.cate_fa = categoryName(a.cate);
        if (empty(a.status)) a.status = "0";
        if (a.created == null) a.created = Instant.now();
        blanks(a);
    }

    /** The next free numeric id in a list of records with an {@code id} field. */
    String nextId(List<?> records) {
        long max = 0;
        try {
            for (Object record : records) {
                String id = (String) record.getClass().getField("id").get(record);
                if (id != null && id.matches("\\d+")) max = Math.max(max, Long.parseLong(id));
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return String.valueOf(max + 1);
    }

    /**
     * Adds an auction, e.g. from a test: a missing id gets the next free one, a missing creation
     * time now, and missing labels come from the provinces, cities and categories.
     */
    public synchronized Auction addAuction(Auction a) {
        if (empty(a.id)) a.id = nextId(auctions);
        complete(a);
        auctions.add(a);
        return a;
    }

    /** Adds a user's car ad, completed as {@link #addAuction} does. */
    public synchronized CarAd addCarAd(CarAd c) {
        if (empty(c.id)) c.id = nextId(car_ads);
        complete(c);
        car_ads.add(c);
        return c;
    }

    /** Adds an account. */
    public synchronized User addUser(User u) {
        blanks(u);
        users.add(u);
        return u;
    }

    public User user(String phone) {
        for (User u : users) if (u.phone.equals(phone)) return u;
        return null;
    }

    public Auction auction(String id) {
        for (Auction a : auctions) if (a.id.equals(id)) return a;
        return null;
    }

    public CarAd carAd(String id) {
        for (CarAd c : car_ads) if (c.id.equals(id)) return c;
        return null;
    }

    public City city(String key) {
        for (City c : cities) if (c.key.equals(key)) return c;
        return null;
    }

    public String provinceName(String key) {
        for (Province p : provinces) if (p.key.equals(key)) return p.name;
        return "";
    }

    public String cityName(String key) {
        City c = city(key);
        return c == null ? "" : c.name;
    }

    public String categoryName(String code) {
        for (Category c : categories) if (c.code.equals(code)) return c.name;
        return "";
    }

    /** Categories of the given kinds, in file order. */
    List<Category> categories(String... kinds) {
        List<Category> found = new ArrayList<>();
        for (Category c : categories) {
            for (String kind : kinds) if (c.kind.equals(kind)) found.add(c);
        }
        return found;
    }

    /** Whole minutes since the instant (never below 0). */
    static long minutesSince(Instant created) {
        return Math.max(0, (Instant.now().toEpochMilli() - created.toEpochMilli()) / 60000);
    }

    /** The creation day as yyyy-MM-dd (UTC); the app passes date_sh on without showing it. */
    static String day(Instant created) {
        return created.atOffset(ZoneOffset.UTC).toLocalDate().toString();
    }
}
