/*
 * Stand-in for the app's backend (the real server cannot be had here): the paths the app calls,
 * each reply computed from the store and the request as the client code reads it (every path
 * but those that only F_cate_list2 or Single_agahi_a_for_insta call), the settings path Splash
 * reads, and the placeholder pictures.
 * Routes go by path only, whatever the host name.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

final class Api implements HttpHandler {
    /** Page sizes: each list's paging threshold in the client . */
    static final int CAR_AUCTIONS = 9, MONEY_AUCTIONS = 9, BOOKMARKS = 20, CATEGORIES = 25,
            CAR_ADS = 12, OWN_CAR_ADS = 20, NEW_AD_PROVINCES = 35, ALARM_LISTS = 50, ALARMS = 20;
    /** Cards in a home row (not paged). */
    static final int HOME_ROW = 10;
    static final String CAR_AUCTION = "15", PROPERTY = "22", INVESTMENT = "2020";

    /** A request's string parts: trimmed, with a missing part or the text "null" read as "". */
    static final class Parts {
        final Map<String, String> map;

        Parts(Map<String, String> map) {
            this.map = map;
        }

        String get(String name) {
            String value = map.get(name);
            if (value == null) return "";
            value = value.trim();
            return value.equals("null") ? "" : value;
        }

        /** A phone number or other digits, Persian digits made ASCII. */
        String digits(String name) {
            return ascii(get(name));
        }
    }

    private final Store store;
    private final Map<String, Function<Parts, String>> routes = new HashMap<>();
    private final Map<String, byte[]> pictures = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();

    Api(Store store) {
        this.store = store;
        // A. Login and account
        routes.put("/app/shop/v8/check_login.php", p -> login(p, false));
        routes.put("/app/v8/check_login.php", p -> login(p, true));
        routes.put("/app/mozaidekhodro/v6/check_login.php", this::login2);
        routes.put("/app/mozaidekhodro/v2/ask_account.php", this::askAccount);
        routes.put("/app/mozaidekhodro/new_tra.php", this::newTransaction);
        routes.put("/app/mozaidekhodro/get_settings.php", this::settings);
        // B. Home and profile tabs
        routes.put("/app/get_slider.php", p -> slides());
        routes.put("/app/mozaidekhodro/get_num_ads_home.php", p -> counters());
        routes.put("/app/mozaidekhodro/v1/get_new_m_khodro_home.php", p -> homeRow(p, CAR_AUCTION));
        routes.put("/app/mozaidekhodro/v1/get_new_m_amlak_home.php", p -> homeRow(p, PROPERTY));
        routes.put("/app/mozaidekhodro/v1/get_new_m_sarmyegozari_home.php", p -> homeRow(p, INVESTMENT));
        routes.put("/app/get_alarm_pup_mozyde_khodro_bazar.php", p -> popups());
        // C. Auction lists
        routes.put("/app/cars/get_cate_filter.php", p -> cats(p, store.categories("car"), CATEGORIES));
        routes.put("/app/cars/v2/get_all_agahi.php", p -> carAuctions(p, p.get("vip_ads").equals("1")));
        routes.put("/app/auction/v2/get_all_agahi_star.php", p -> carAuctions(p, true));
        routes.put("/app/auction/get_cate_filter_agahi_mony.php", p -> cats(p, store.categories("top"), CATEGORIES));
        routes.put("/app/auction/v1/get_all_agahi_money.php", this::moneyAuctions);
        // D. Bookmarks and violation notices
        routes.put("/app/bookmark.php", this::bookmark);
        routes.put("/app/mobile/v1/get_ads_bookmark.php", this::bookmarks);
        routes.put("/app/delete_agahi_bookmark.php", this::deleteBookmark);
        routes.put("/app/mozaidekhodro/new_takhlof.php", p -> report(p, "auction"));
        routes.put("/app/carmarket/new_takhlof.php", p -> report(p, "car_ad"));
        // E. User car ads
        routes.put("/app/mozaidekhodro/bazar/get_ads_home_user_car.php",
                p -> banner(p.get("ostan_get"), p.get("id_last_ads_car_top")));
        routes.put("/app/mozaidekhodro/bazar/get_ads_top_home_user_car.php",
                p -> banner(p.get("ostan_get"), p.get("id_ads")));
        routes.put("/app/mozaidekhodro/bazar/get_ads_single_agahi_mozyde.php", p -> banner(p.get("ostan_get"), ""));
        routes.put("/app/carmarket/bazar/get_ads_single_agahi.php", p -> banner(p.get("ostan_get"), p.get("id_ads")));
        routes.put("/app/mozaidekhodro/get_cate_filter_ads_khodro_user.php", this::carAdCategories);
        routes.put("/app/mozaidekhodro/v2/get_all_ads_user_home.php", this::carAds);
        routes.put("/app/autoads/v2/get_all_ads_user.php", this::ownCarAds);
        routes.put("/app/autoads/update_show_all_city_ads.php", this::showAllCity);
        routes.put("/app/autoads/v1/delete_ads_user.php", this::carAdStatus);
        // F. New general ad
        routes.put("/app/mozaidekhodro/get_city_new_ads.php", p -> provinces(p, NEW_AD_PROVINCES));
        routes.put("/app/mozaidekhodro/v1/get_cate_filter_new_ads_user.php", this::newAdCategories);
        routes.put("/app/mozaidekhodro/v1/new_ads_user.php", this::newAd);
        // G. Alarms
        routes.put("/app/get_ostan_new_alarm.php", p -> provinces(p, ALARM_LISTS));
        routes.put("/app/mozaidekhodro/get_cate_filter.php", this::alarmCategories);
        routes.put("/app/new_alarm_user.php", this::newAlarm);
        routes.put("/app/get_all_alarm_user.php", this::alarms);
        routes.put("/app/delete_alarm_user.php", this::deleteAlarm);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            byte[] request = exchange.getRequestBody().readAllBytes();
            if (path.startsWith("/img/") && path.endsWith(".png")) {
                Integer colour = Png.COLOURS.get(path.substring(5, path.length() - 4));
                if (colour == null) {
                    exchange.sendResponseHeaders(404, -1);
                    return;
                }
                byte[] png = pictures.computeIfAbsent(path, k -> Png.solid(colour));
                send(exchange, "image/png", png);
                return;
            }
            Function<Parts, String> route = routes.get(path);
            if (route == null) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            Parts parts = new Parts(Multipart.parse(exchange.getRequestHeaders().getFirst("Content-Type"), request));
            String reply;
            try {
                synchronized (store) {
                    reply = route.apply(parts);
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
                exchange.sendResponseHeaders(500, -1);
                return;
            }
            send(exchange, reply.startsWith("[") ? "application/json; charset=utf-8" : "text/plain; charset=utf-8",
                    reply.getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
    }

    // ---- A. Login and account ----

    /**
     * E1 (Login, two steps) and E2 (phone verification). Step 0: an unknown number records a join
     * request ({@code ask_join}); an inactive account gets {@code nologin}; on E2, or on E1 for an
     * account without a password, a one-time code is recorded for the number ({@code passmslog});
     * otherwise {@code usserokkk}. Step 1: the number's one-time code gives {@code login_sms_ok}
     * and marks the phone verified; on E1 the account's password gives {@code loginokkk}; anything
     * else {@code passerorr}.
     */
    private String login(Parts p, boolean smsScreen) {
        String phone = p.digits("username");
        String pass = p.digits("pass");
        boolean passwordStep = p.get("check_status").equals("1");
        if (phone.isEmpty()) return "erorr";
        Store.User user = store.user(phone);
        if (user == null) {
            if (passwordStep) return "nologin";
            addJoinRequest(phone, "", smsScreen ? "sms_screen" : "login");
            return "ask_join";
        }
        if (!user.active) return "nologin";
        if (!passwordStep) {
            if (smsScreen || user.password.isEmpty()) {
                store.sms_codes.put(phone, String.valueOf(10000 + random.nextInt(90000)));
                return "passmslog";
            }
            return "usserokkk";
        }
        String code = store.sms_codes.get(phone);
        if (code != null && code.equals(pass)) {
            store.sms_codes.remove(phone);
            user.verified = true;
            return "login_sms_ok";
        }
        if (!smsScreen && !user.password.isEmpty() && user.password.equals(pass)) return "loginokkk";
        return "passerorr";
    }

    /** E3 (Login2): number and password in one step. */
    private String login2(Parts p) {
        Store.User user = store.user(p.digits("username"));
        String pass = p.digits("pass");
        if (user == null || !user.active || user.password.isEmpty() || !user.password.equals(pass)) return "nologin";
        return "loginokkk";
    }

    /** E4: a membership request. */
    private String askAccount(Parts p) {
        String phone = p.digits("username");
        if (phone.isEmpty()) return "error";
        addJoinRequest(phone, p.get("desc_user"), "ask_account");
        return "ok";
    }

    private void addJoinRequest(String phone, String desc, String source) {
        Store.JoinRequest request = new Store.JoinRequest();
        request.phone = phone;
        request.desc_user = desc;
        request.source = source;
        request.created = Instant.now();
        store.join_requests.add(request);
    }

    /** E5: a card transaction number. */
    private String newTransaction(Parts p) {
        String user = p.digits("username");
        String tra = p.get("tra");
        if (user.isEmpty() || tra.isEmpty()) return "no";
        Store.Transaction t = new Store.Transaction();
        t.username = user;
        t.tra = tra;
        t.created = Instant.now();
        store.transactions.add(t);
        return "ok";
    }

    /** Splash's settings: the app-wide values, then the account state of the given number. */
    private String settings(Parts p) {
        Map<String, String> row = new LinkedHashMap<>(store.settings);
        row.putAll(store.account_settings);
        Store.User user = store.user(p.digits("username"));
        row.put("sh32_mo", user == null ? "" : user.web_password);
        return json(List.of(row));
    }

    // ---- B. Home and profile tabs ----

    private String slides() {
        List<Map<String, String>> rows = new ArrayList<>();
        for (Store.Slide s : store.slides) {
            rows.add(row("id", s.id, "src", s.src, "click", s.click, "id_cate_ads", s.id_cate_ads,
                    "name_cate", s.name_cate));
        }
        return json(rows);
    }

    private String counters() {
        int cars = 0, property = 0, investment = 0;
        for (Store.Auction a : store.auctions) {
            if (a.cate.equals(CAR_AUCTION)) cars++;
            else if (a.cate.equals(PROPERTY)) property++;
            else if (a.cate.equals(INVESTMENT)) investment++;
        }
        return json(List.of(row("mo", String.valueOf(cars), "num_amlak", String.valueOf(property),
                "num_sarmyegozari", String.valueOf(investment))));
    }

    /** E10-E12: the newest auctions of one top category in the province. */
    private String homeRow(Parts p, String cate) {
        List<Store.Auction> here = new ArrayList<>();
        String city = p.get("city");
        for (Store.Auction a : newest(store.auctions)) {
            if (a.cate.equals(cate) && (everywhere(city) || a.ostan.equals(city))) here.add(a);
        }
        List<Map<String, String>> rows = new ArrayList<>();
        for (Store.Auction a : here.subList(0, Math.min(HOME_ROW, here.size()))) rows.add(auctionRow(a));
        return json(rows);
    }

    private String popups() {
        List<Map<String, String>> rows = new ArrayList<>();
        for (Store.Popup s : store.popups) {
            rows.add(row("id", s.id, "title", s.title, "desc_alarm", s.desc_alarm, "pic_alarm", s.pic_alarm,
                    "type_click", s.type_click, "txt_btn", s.txt_btn, "id_cate", s.id_cate, "desc_cate", s.desc_cate));
        }
        return json(rows);
    }

    // ---- C. Auction lists ----

    /** Cat rows (E17, E20, E37, E40): {@code cate_s} searches the names. */
    private String cats(Parts p, List<Store.Category> categories, int pageSize) {
        String search = p.digits("cate_s");
        List<Map<String, String>> rows = new ArrayList<>();
        for (Store.Category c : categories) {
            if (ascii(c.name).contains(search)) rows.add(row("id", c.code, "name", c.name, "username", c.code));
        }
        return json(page(rows, p.get("page"), pageSize));
    }

    /** E18 and E19: car auctions; {@code cate} is a car sub-category, {@code city} a province. */
    private String carAuctions(Parts p, boolean specialOnly) {
        String cate = p.get("cate");
        String search = p.digits("edt_search");
        String city = p.get("city");
        List<Map<String, String>> rows = new ArrayList<>();
        for (Store.Auction a : newest(store.auctions)) {
            if (!a.cate.equals(CAR_AUCTION)) continue;
            if (specialOnly && !a.special) continue;
            if (!cate.isEmpty() && !a.cate_child.equals(cate)) continue;
            if (!ascii(a.title).contains(search)) continue;
            if (!everywhere(city) && !a.ostan.equals(city)) continue;
            rows.add(auctionRow(a));
        }
        return json(page(rows, p.get("page"), CAR_AUCTIONS));
    }

    /** E21: the other auctions, by top category and property child category. */
    private String moneyAuctions(Parts p) {
        String cate = p.get("cate");
        String child = p.get("cate_child");
        String search = p.digits("edt_search");
        String city = p.get("city");
        List<Map<String, String>> rows = new ArrayList<>();
        for (Store.Auction a : newest(store.auctions)) {
            if (a.cate.equals(CAR_AUCTION)) continue;
            if (!cate.isEmpty() && !a.cate.equals(cate)) continue;
            if (!child.isEmpty() && !a.cate_child.equals(child)) continue;
            if (!ascii(a.title).contains(search)) continue;
            if (!everywhere(city) && !a.ostan.equals(city)) continue;
            rows.add(auctionRow(a));
        }
        return json(page(rows, p.get("page"), MONEY_AUCTIONS));
    }

    // ---- D. Bookmarks and violation notices ----

    /** E22: {@code 0} bookmarked, {@code 2} already bookmarked, {@code 1} error. */
    private String bookmark(Parts p) {
        String user = p.digits("username_set_book");
        String id = p.get("id_ads");
        if (user.isEmpty() || store.auction(id) == null) return "1";
        for (Store.Bookmark b : store.bookmarks) {
            if (b.username.equals(user) && b.id_ads.equals(id)) return "2";
        }
        Store.Bookmark b = new Store.Bookmark();
        b.id = store.nextId(store.bookmarks);
        b.username = user;
        b.id_ads = id;
        b.created = Instant.now();
        store.bookmarks.add(b);
        return "0";
    }

    /** E23: the user's bookmarks, newest first, as B30 rows. */
    private String bookmarks(Parts p) {
        String user = p.digits("username");
        List<Map<String, String>> rows = new ArrayList<>();
        for (Store.Bookmark b : newest(store.bookmarks)) {
            if (!b.username.equals(user)) continue;
            Store.Auction a = store.auction(b.id_ads);
            if (a == null) continue;
            Map<String, String> row = auctionRow(a);
            row.put("id", b.id);
            row.put("id_ads", a.id);
            rows.add(row);
        }
        return json(page(rows, p.get("page"), BOOKMARKS));
    }

    /** E24: by bookmark id. */
    private String deleteBookmark(Parts p) {
        String id = p.get("id");
        for (Store.Bookmark b : store.bookmarks) {
            if (b.id.equals(id)) {
                store.bookmarks.remove(b);
                return "ok";
            }
        }
        return "no";
    }

    /** E25 (auction) and E26 (car ad). */
    private String report(Parts p, String about) {
        String id = p.get("id");
        boolean known = about.equals("auction") ? store.auction(id) != null : store.carAd(id) != null;
        if (!known) return "no";
        Store.Report r = new Store.Report();
        r.id = store.nextId(store.reports);
        r.about = about;
        r.id_ads = id;
        r.type_danger = p.get("type_danger");
        r.desc_danger = p.get("desc_danger");
        r.created = Instant.now();
        store.reports.add(r);
        return "ok";
    }

    // ---- E. User car ads ----

    /**
     * E27-E30: one active ad for a banner, preferring ads with package views left, then ads in
     * the region (a city or a province key); the one after {@code lastId} among them, so a poll
     * shows a different ad. Each showing counts a view.
     */
    private String banner(String region, String lastId) {
        List<Store.CarAd> active = new ArrayList<>();
        for (Store.CarAd c : newest(store.car_ads)) if (c.status.equals("1")) active.add(c);
        if (active.isEmpty()) return "[]";
        List<Store.CarAd> pool = new ArrayList<>();
        for (int pass = 0; pass < 4 && pool.isEmpty(); pass++) {
            for (Store.CarAd c : active) {
                boolean paid = c.mande_view > 0;
                boolean here = inRegion(c, region);
                if ((pass == 0 && paid && here) || (pass == 1 && paid) || (pass == 2 && here) || pass == 3) pool.add(c);
            }
        }
        int next = 0;
        for (int i = 0; i < pool.size(); i++) {
            if (pool.get(i).id.equals(lastId)) next = (i + 1) % pool.size();
        }
        Store.CarAd shown = pool.get(next);
        shown.view_ads++;
        if (shown.mande_view > 0) shown.mande_view--;
        return json(List.of(carAdRow(shown)));
    }

    private static boolean inRegion(Store.CarAd c, String region) {
        return everywhere(region) || region.equals(c.city_en) || region.equals(c.ostan_en) || nationwide(c);
    }

    private static boolean nationwide(Store.CarAd c) {
        return c.show_all_city.equals("1") || c.city_en.isEmpty() || c.city_en.equalsIgnoreCase("all");
    }

    /** E31: CarCat rows. */
    private String carAdCategories(Parts p) {
        String search = p.digits("cate_s");
        List<Map<String, String>> rows = new ArrayList<>();
        for (Store.Category c : store.categories("car")) {
            if (ascii(c.name).contains(search)) rows.add(row("id", c.code, "name", c.name, "img", ""));
        }
        return json(page(rows, p.get("page"), CATEGORIES));
    }

    /**
     * E32: active ads by category, title search and place: a city key or a province key (the
     * province picker stores its key as the city too); nationwide ads match every place.
     */
    private String carAds(Parts p) {
        String cate = p.get("cate");
        String search = p.digits("edt_search");
        String city = p.get("city");
        List<Map<String, String>> rows = new ArrayList<>();
        for (Store.CarAd c : newest(store.car_ads)) {
            if (!c.status.equals("1")) continue;
            if (!cate.isEmpty() && !c.cate_en.equals(cate)) continue;
            if (!ascii(c.title).contains(search)) continue;
            if (!inRegion(c, city)) continue;
            rows.add(carAdRow(c));
        }
        return json(page(rows, p.get("page"), CAR_ADS));
    }

    /** E33: the owner's ads, every status. */
    private String ownCarAds(Parts p) {
        String user = p.digits("username");
        List<Map<String, String>> rows = new ArrayList<>();
        for (Store.CarAd c : newest(store.car_ads)) {
            if (c.username_user.equals(user)) rows.add(carAdRow(c));
        }
        return json(page(rows, p.get("page"), OWN_CAR_ADS));
    }

    /** E34: the owner turns nationwide display on ({@code ok}) or off ({@code okoff}). */
    private String showAllCity(Parts p) {
        Store.CarAd c = store.carAd(p.get("id"));
        String show = p.get("type_show_city");
        if (c == null || !c.username_user.equals(p.digits("username"))) return "no";
        if (!show.equals("0") && !show.equals("1")) return "no";
        c.show_all_city = show;
        return show.equals("1") ? "ok" : "okoff";
    }

    /** E35: the owner deactivates an active ad ({@code 100}) or reactivates a deactivated one ({@code 1}). */
    private String carAdStatus(Parts p) {
        Store.CarAd c = store.carAd(p.get("id"));
        String status = p.get("status");
        if (c == null || !c.username_user.equals(p.digits("username"))) return "no";
        if ((status.equals("100") && c.status.equals("1")) || (status.equals("1") && c.status.equals("100"))) {
            c.status = status;
            return "ok";
        }
        return "no";
    }

    // ---- F. New general ad ----

    /** E36 and E39: Region rows (provinces), {@code city_s} searching the names. */
    private String provinces(Parts p, int pageSize) {
        String search = p.get("city_s");
        List<Map<String, String>> rows = new ArrayList<>();
        int n = 0;
        for (Store.Province province : store.provinces) {
            n++;
            if (province.name.contains(search)) {
                rows.add(row("id", String.valueOf(n), "username", province.key, "name", province.name));
            }
        }
        return json(page(rows, p.get("page"), pageSize));
    }

    /** E37: the categories a general ad can be filed under (property by its child categories). */
    private String newAdCategories(Parts p) {
        List<Store.Category> categories = new ArrayList<>();
        for (Store.Category c : store.categories("car", "top", "prop")) {
            if (!c.code.equals(PROPERTY)) categories.add(c);
        }
        return cats(p, categories, CATEGORIES);
    }

    /**
     * E38: stored for review, and given to the owner's My ads (E33) as an ad waiting for review
     * (status 0); the public lists show active ads only.
     */
    private String newAd(Parts p) {
        String user = p.digits("username");
        if (user.isEmpty() || p.get("title").isEmpty()) return "0";
        Store.NewAd ad = new Store.NewAd();
        ad.id = store.nextId(store.new_ads);
        ad.username = user;
        ad.title = p.get("title");
        ad.desc_ads = p.get("desc_ads");
        ad.tell_ads = p.get("tell_ads");
        ad.address = p.get("address");
        ad.cate_child = p.get("cate_child");
        ad.cate_child_fa = p.get("cate_child_fa");
        ad.ostan = p.get("ostan");
        ad.ostan_en = p.get("ostan_en");
        ad.created = Instant.now();
        store.new_ads.add(ad);
        Store.CarAd pending = new Store.CarAd();
        pending.username_user = user;
        pending.title = ad.title;
        pending.desc_user = ad.desc_ads;
        pending.price_car = "0";
        pending.ostan_en = ad.ostan_en;
        pending.ostan_fa = ad.ostan;
        pending.cate_en = ad.cate_child;
        pending.cate_fa = ad.cate_child_fa;
        pending.address = ad.address;
        pending.created = ad.created;
        store.addCarAd(pending);
        return "1";
    }

    // ---- G. Alarms ----

    /** E40: the categories an alarm of the chosen type_ads can be set for. */
    private String alarmCategories(Parts p) {
        String type = p.get("chck_type_ads").isEmpty() ? "2" : p.get("chck_type_ads");
        List<Store.Category> categories = new ArrayList<>();
        for (Store.Category c : store.categories("car", "top", "prop")) {
            if (c.types.contains(type)) categories.add(c);
        }
        return cats(p, categories, ALARM_LISTS);
    }

    /** E41: a new alarm, waiting for payment (status 0). */
    private String newAlarm(Parts p) {
        String user = p.digits("username");
        if (user.isEmpty()) return "no";
        Store.Alarm a = new Store.Alarm();
        a.id = store.nextId(store.alarms);
        a.username = user;
        a.title = p.get("title");
        a.type_ads = p.get("tpe_ads");
        a.ostan = p.get("ostan");
        a.ostan_fa = p.get("ostan_fa");
        a.cate = p.get("cate");
        a.cate_fa = p.get("cate_fa");
        a.status = "0";
        a.created = Instant.now();
        store.alarms.add(a);
        return "ok";
    }

    /** E42: the user's alarms, newest first (L11 rows). */
    private String alarms(Parts p) {
        String user = p.digits("username");
        List<Map<String, String>> rows = new ArrayList<>();
        for (Store.Alarm a : newest(store.alarms)) {
            if (!a.username.equals(user)) continue;
            rows.add(row("id", a.id, "title", a.title, "username", a.username, "cate", a.cate,
                    "cate_fa", a.cate_fa, "ostan", a.ostan, "ostan_fa", a.ostan_fa, "type_ads", a.type_ads,
                    "date_sh", Store.day(a.created), "date_order", minutes(a.created), "status", a.status));
        }
        return json(page(rows, p.get("page"), ALARMS));
    }

    /** E43: by id, the owner's only. */
    private String deleteAlarm(Parts p) {
        String id = p.get("id");
        String user = p.digits("username");
        for (Store.Alarm a : store.alarms) {
            if (a.id.equals(id) && a.username.equals(user)) {
                store.alarms.remove(a);
                return "ok";
            }
        }
        return "no";
    }

    // ---- records as the client reads them ----

    /** A29, in the client's order. */
    private static Map<String, String> auctionRow(Store.Auction a) {
        return row("id", a.id, "type_ads", a.type_ads, "title", a.title,
                "type_mozude_khodro", a.type_mozude_khodro, "time_bargozari_moz_khodro", a.time_bargozari_moz_khodro,
                "desc_ads", a.desc_ads, "address_kharid_asnad", a.address_kharid_asnad,
                "address_ersal_asnad", a.address_ersal_asnad, "tarikh_ersal", a.tarikh_ersal,
                "tarikh_daryaft", a.tarikh_daryaft, "tarikh_bazgoshayi", a.tarikh_bazgoshayi,
                "tell_ads", a.tell_ads, "website", a.website, "mabalegh", a.mabalegh, "price_paie", a.price_paie,
                "ax_ads", a.ax_ads, "country", a.country, "country_fa", a.country_fa, "ostan", a.ostan,
                "ostan_fa", a.ostan_fa, "city", a.city, "city_fa", a.city_fa, "cate", a.cate, "cate_fa", a.cate_fa,
                "manba_ads", a.manba_ads, "num_code_ads", a.num_code_ads, "cate_child", a.cate_child,
                "cate_child_fa", a.cate_child_fa, "date_order", minutes(a.created));
    }

    /** C36 (C35 plus show_all_city), in the client's order. */
    private static Map<String, String> carAdRow(Store.CarAd c) {
        return row("id", c.id, "view_ads", String.valueOf(c.view_ads), "baste_view", String.valueOf(c.baste_view),
                "mande_view", String.valueOf(c.mande_view), "show_all_city", c.show_all_city, "title", c.title,
                "desc_user", c.desc_user, "price_car", c.price_car, "city_en", c.city_en, "city_fa", c.city_fa,
                "ostan_en", c.ostan_en, "ostan_fa", c.ostan_fa, "cate_en", c.cate_en, "cate_fa", c.cate_fa,
                "kilometer_car", c.kilometer_car, "model_car", c.model_car, "vaziat_badane", c.vaziat_badane,
                "rang_car", c.rang_car, "brand_car", c.brand_car, "brand_car_en", c.brand_car_en,
                "girbox_c", c.girbox_c, "sokht_c", c.sokht_c, "shasi_jolo", c.shasi_jolo,
                "shasi_aghab", c.shasi_aghab, "v_motor", c.v_motor, "bime_car", c.bime_car,
                "username_user", c.username_user, "address", c.address, "date_sh", Store.day(c.created),
                "img1", c.img1, "img2", c.img2, "img3", c.img3, "img4", c.img4, "img5", c.img5,
                "status", c.status, "date_order", minutes(c.created));
    }

    // ---- helpers ----

    private static Map<String, String> row(String... keysAndValues) {
        Map<String, String> row = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            row.put(keysAndValues[i], keysAndValues[i + 1] == null ? "" : keysAndValues[i + 1]);
        }
        return row;
    }

    private static String minutes(Instant created) {
        return String.valueOf(Store.minutesSince(created));
    }

    /** "", "All" (and a missing value, read as "") mean the whole country. */
    private static boolean everywhere(String place) {
        return place.isEmpty() || place.equalsIgnoreCase("all");
    }

    /** Persian digits (U+06F0-U+06F9) made ASCII. */
    static String ascii(String s) {
        StringBuilder b = new StringBuilder(s.length());
        for (char c : s.toCharArray()) b.append(c >= '\u06F0' && c <= '\u06F9' ? (char) ('0' + c - '\u06F0') : c);
        return b.toString();
    }

    /** Rows [k·size, (k+1)·size) for page k; none past the end. */
    private static <T> List<T> page(List<T> rows, String page, int size) {
        int k;
        try {
            k = Integer.parseInt(page);
        } catch (NumberFormatException e) {
            k = 0;
        }
        long from = Math.max(0, (long) k * size);
        if (from >= rows.size()) return List.of();
        return rows.subList((int) from, (int) Math.min(from + size, rows.size()));
    }

    /** Records with {@code created} (and {@code id}), newest first. */
    private static <T> List<T> newest(List<T> records) {
        List<T> sorted = new ArrayList<>(records);
        sorted.sort(Comparator.comparing((T r) -> (Instant) field(r, "created")).reversed()
                .thenComparing(r -> idNumber(field(r, "id")), Comparator.reverseOrder()));
        return sorted;
    }

    private static Object field(Object record, String name) {
        try {
            return record.getClass().getField(name).get(record);
        } catch (NoSuchFieldException e) {
            return null;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static long idNumber(Object id) {
        return id instanceof String && ((String) id).matches("\\d+") ? Long.parseLong((String) id) : 0;
    }

    static String json(List<Map<String, String>> rows) {
        StringBuilder b = new StringBuilder("[");
        for (Map<String, String> row : rows) {
            if (b.length() > 1) b.append(',');
            b.append('{');
            boolean first = true;
            for (Map.Entry<String, String> e : row.entrySet()) {
                if (!first) b.append(',');
                first = false;
                quote(b, e.getKey());
                b.append(':');
                quote(b, e.getValue());
            }
            b.append('}');
        }
        return b.append(']').toString();
    }

    private static void quote(StringBuilder b, String s) {
        b.append('"');
        for (char c : s.toCharArray()) {
            switch (c) {
                case '"': b.append("\\\""); break;
                case '\\': b.append("\\\\"); break;
                case '\n': b.append("\\n"); break;
                case '\r': b.append("\\r"); break;
                case '\t': b.append("\\t"); break;
                default:
                    if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
                    else b.append(c);
            }
        }
        b.append('"');
    }
}
