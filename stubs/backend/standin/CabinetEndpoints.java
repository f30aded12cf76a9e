/*
 * Stand-in endpoints of the personal cabinet (api/v1 and api/v2 of PersonalCabApi), written from the
 * app's callers. Each subscriber (EntryEndpoints' accounts, found by the bearer token) gets a SIM
 * of its own on first use: a balance, a tariff with its remains, services, forwarding switches and
 * the operations on its balance, all kept in memory and changed by the requests that change them.
 */
package backend.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class CabinetEndpoints implements BackendServer.Endpoints {

    /** An operation on the SIM balance (a charge or a top-up). */
    static final class Operation {
        final String date;
        final String time;
        final double amount;
        final boolean debit;
        final String category;
        final String name;

        Operation(double amount, boolean debit, String category, String name) {
            Date now = new Date();
            this.date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(now);
            this.time = new SimpleDateFormat("HH:mm", Locale.US).format(now);
            this.amount = amount;
            this.debit = debit;
            this.category = category;
            this.name = name;
        }
    }

    /** The cabinet's state of one subscriber. */
    static final class Sim {
        double balance = 100.0;
        int bonuses = 120;
        int tariffId = 1;
        double mbRest = 10240, minRest = 300, smsRest = 100;
        boolean forwardingCalls;
        boolean forwardingSms;
        final List<Operation> operations = new ArrayList<>();
        /** Bonus packs taken for bonuses: pack id, the date, the receiver (null for oneself). */
        final List<String[]> bonusExchanges = new ArrayList<>();
        /** The trust payment taken, in dirams (0: none), and the day it ends. */
        int trustAmount;
        String trustExpires;
        final java.util.Set<Integer> services = new java.util.LinkedHashSet<>(java.util.Arrays.asList(101));
    }

    static final String[][] TARIFFS = {
        // id, name, price a month, MB, minutes, SMS
        {"1", "Life S", "60", "10240", "300", "100"},
        {"2", "Life M", "90", "20480", "600", "200"},
        {"3", "Life L", "150", "51200", "1200", "500"},
    };

    static final String[][] SERVICES = {
        // pack id, category id, category, name, price a month, description
        {"101", "1", "Звонки", "Кто звонил", "3", "SMS о пропущенных звонках, когда телефон был выключен"},
        {"102", "1", "Звонки", "Гудок", "5", "Мелодия вместо гудка"},
        {"103", "2", "Интернет", "Безлимит на мессенджеры", "15", "Мессенджеры без расхода трафика"},
        {"104", "2", "Интернет", "Ночной интернет", "10", "Безлимитный интернет с 01:00 до 07:00"},
    };

    static final String[][] BONUS_PACKS = {
        // pack id, category (1 minutes, 2 SMS, 3 internet), name, price in bonuses, volume
        {"201", "1", "30 минут", "50", "30"},
        {"202", "2", "50 SMS", "30", "50"},
        {"203", "3", "1 ГБ", "100", "1024"},
    };

    private static final Map<String, Sim> SIMS = new LinkedHashMap<>();

    @Override
    public void register(BackendServer server) {
        String api = "api.example";
        server.route("GET", api, "api/v1/main", r -> withSim(r, this::main));
        server.route("GET", api, "api/v1/notification/unread", r -> withSim(r, (a, s) -> unread()));
        server.route("GET", api, "api/v2/more", r -> withSim(r, this::more));
        server.route("GET", api, "api/v2/history", r -> withSim(r, (a, s) -> history(r, s)));
        server.route("DELETE", api, "api/v1/auth/logout", r -> withSim(r, (a, s) -> logout(r, a, false)));
        server.route("DELETE", api, "api/v1/auth/account", r -> withSim(r, (a, s) -> logout(r, a, true)));
        server.route("POST", api, "api/v1/forwarding/life", r -> withSim(r, (a, s) -> forwarding(s, true, true)));
        server.route("DELETE", api, "api/v1/forwarding/life", r -> withSim(r, (a, s) -> forwarding(s, true, false)));
        server.route("POST", api, "api/v1/forwarding/sms", r -> withSim(r, (a, s) -> forwarding(s, false, true)));
        server.route("DELETE", api, "api/v1/forwarding/sms", r -> withSim(r, (a, s) -> forwarding(s, false, false)));
        server.route("GET", api, "api/v2/rateplane", r -> withSim(r, (a, s) -> tariffs(s)));
        server.route("PUT", api, "api/v1/rateplane", r -> withSim(r, (a, s) -> changeTariff(r, s)));
        server.route("GET", api, "api/v1/service", r -> withSim(r, (a, s) -> userServices(s)));
        server.route("GET", api, "api/v2/service/accessible", r -> withSim(r, (a, s) -> accessibleServices(s)));
        server.route("POST", api, "api/v1/service", r -> withSim(r, (a, s) -> service(r, s, true)));
        server.route("DELETE", api, "api/v1/service", r -> withSim(r, (a, s) -> service(r, s, false)));
        server.route("GET", api, "api/v1/payment/trust", r -> withSim(r, (a, s) -> trust(s)));
        server.route("POST", api, "api/v1/payment/trust", r -> withSim(r, (a, s) -> createTrust(r, s)));
        server.route("DELETE", api, "api/v1/payment/trust", r -> withSim(r, (a, s) -> repealTrust(s)));
        server.route("GET", api, "api/v1/bonus/main", r -> withSim(r, (a, s) -> bonus(s)));
        server.route("GET", api, "api/v1/bonus/history", r -> withSim(r, (a, s) -> bonusHistory(s)));
        server.route("POST", api, "api/v1/bonus/", r -> withSim(r, (a, s) -> exchangeBonus(r, s)));
    }

    interface SimHandler {
        Object handle(EntryEndpoints.Account account, Sim sim) throws Exception;
    }

    private static Object withSim(BackendServer.Request request, SimHandler handler) throws Exception {
        EntryEndpoints.Account account = EntryEndpoints.byAuthorization(request.header("Authorization"));
        if (account == null) return error(401, "Unauthorized");
        synchronized (SIMS) {
            return handler.handle(account, SIMS.computeIfAbsent(account.phone, p -> new Sim()));
        }
    }

    /** Not enough on the balance: type "352", on which the app offers a trust payment. */
    static BackendServer.Reply noFunds() {
        JsonObject body = new JsonObject();
        body.addProperty("message", "Недостаточно средств на балансе");
        body.addProperty("type", "352");
        return new BackendServer.Reply(400, body);
    }

    static BackendServer.Reply error(int code, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("message", message);
        return new BackendServer.Reply(code, body);
    }

    private static String[] tariff(int id) {
        for (String[] t : TARIFFS) if (Integer.parseInt(t[0]) == id) return t;
        return TARIFFS[0];
    }

    private static String money(double value) {
        return String.format(Locale.US, "%.2f", value);
    }

    private static JsonObject volume(double initial, double rest, int type, String measure) {
        JsonObject v = new JsonObject();
        v.addProperty("initial_volume", money(initial));
        v.addProperty("rest_volume", money(rest));
        v.addProperty("type_type_id", type);
        v.addProperty("meassure", measure);
        v.addProperty("percentage", initial == 0 ? 0.0 : rest * 100.0 / initial);
        return v;
    }

    private Object main(EntryEndpoints.Account account, Sim sim) {
        String[] t = tariff(sim.tariffId);
        JsonObject m = new JsonObject();
        m.addProperty("status", 0);
        m.addProperty("message", "OK");
        m.addProperty("balance", money(sim.balance));
        m.addProperty("bonuces", String.valueOf(sim.bonuses));
        m.addProperty("rtpl_id", sim.tariffId);
        m.addProperty("rtpl_name", t[1]);
        m.addProperty("subs_id", Math.abs(account.phone.hashCode()));
        m.addProperty("clnt_id", Math.abs(account.phone.hashCode() / 7));
        m.addProperty("phone", account.phone.replace("+", ""));
        m.addProperty("has_wallet", account.hasWallet);
        m.addProperty("pin_created", account.pinCode != null);
        m.addProperty("is_home_account", account.homeAccount);
        m.addProperty("is_our", true);
        m.addProperty("change_id", 0);
        m.addProperty("show_update_main", false);
        m.addProperty("show_snow", false);
        m.add("total_mb", volume(Double.parseDouble(t[3]), sim.mbRest, 1, "МБ"));
        m.add("total_min", volume(Double.parseDouble(t[4]), sim.minRest, 2, "мин"));
        m.add("total_sms", volume(Double.parseDouble(t[5]), sim.smsRest, 3, "SMS"));
        JsonArray accounts = new JsonArray();
        JsonObject self = new JsonObject();
        self.addProperty("token", "");
        self.addProperty("phone", account.phone.replace("+", ""));
        self.addProperty("user_name", account.userName());
        self.addProperty("current", true);
        accounts.add(self);
        m.add("accounts", accounts);
        m.add("texts", new JsonArray());
        m.add("stories", new JsonArray());
        m.add("banners", new JsonArray());
        m.add("messenger_keys", MessengerEndpoints.keysFor(account.phone));
        m.add("calls_keys", MessengerEndpoints.callKeysFor(account.phone));
        return m;
    }

    private Object unread() {
        JsonObject u = new JsonObject();
        u.addProperty("unread_message", "0");
        u.addProperty("unread_push", "0");
        return u;
    }

    private static JsonObject item(String title, String action, int type) {
        JsonObject icon = new JsonObject();
        icon.addProperty("dark", "");
        icon.addProperty("light", "");
        JsonObject i = new JsonObject();
        i.add("icon", icon);
        i.addProperty("title", title);
        i.addProperty("action", action);
        i.addProperty("type", type);
        return i;
    }

    private Object more(EntryEndpoints.Account account, Sim sim) {
        JsonArray sections = new JsonArray();
        JsonObject services = new JsonObject();
        services.addProperty("title", "Услуги");
        JsonArray items = new JsonArray();
        items.add(item("Детализация", "detailing", 0));
        items.add(item("Переадресация звонков в Life", "forwarding_calls", 1));
        items.add(item("Переадресация SMS в Life", "forwarding_sms", 1));
        items.add(item("Роуминг", "roaming", 0));
        items.add(item("Международные звонки", "international_calls", 0));
        items.add(item("Мой QR", "qr", 0));
        items.add(item("Офисы", "office", 0));
        services.add("items", items);
        sections.add(services);
        JsonObject settings = new JsonObject();
        settings.addProperty("title", "Настройки");
        JsonArray sItems = new JsonArray();
        sItems.add(item("Устройства", "devices", 2));
        sItems.add(item("Язык", "language", 3));
        sItems.add(item("Тема", "theme", 4));
        sItems.add(item("PIN-код кошелька", "pin", 0));
        sItems.add(item("Документы", "docs", 0));
        sItems.add(item("Поддержка", "support", 0));
        settings.add("items", sItems);
        sections.add(settings);
        JsonObject m = new JsonObject();
        m.addProperty("description", "");
        m.addProperty("has_new_version", false);
        m.add("sections", sections);
        JsonArray forwarding = new JsonArray();
        forwarding.add(forwardingItem(6, "Звонки", sim.forwardingCalls));
        forwarding.add(forwardingItem(8, "SMS", sim.forwardingSms));
        m.add("forwarding", forwarding);
        m.add("devices", new JsonArray());
        return m;
    }

    private static JsonObject forwardingItem(int type, String name, boolean enabled) {
        JsonObject f = new JsonObject();
        f.addProperty("type", type);
        f.addProperty("name", name);
        f.addProperty("enabled", enabled);
        f.addProperty("is_processed", true);
        return f;
    }

    private Object forwarding(Sim sim, boolean calls, boolean on) {
        if (calls) sim.forwardingCalls = on;
        else sim.forwardingSms = on;
        JsonObject r = new JsonObject();
        r.addProperty("status", 0);
        r.addProperty("message", on ? "Переадресация включена" : "Переадресация выключена");
        return r;
    }

    private Object logout(BackendServer.Request request, EntryEndpoints.Account account, boolean delete) {
        String authorization = request.header("Authorization");
        String token = authorization.startsWith("Bearer ") ? authorization.substring(7).trim() : authorization.trim();
        account.tokens.remove(token);
        if (delete) {
            String deviceId = request.header("device_id");
            if (deviceId != null) account.deviceIds.remove(deviceId);
        }
        return "OK";
    }

    /** The SIM operations between start_date and end_date (yyyy-MM-dd, inclusive), by day. */
    private Object history(BackendServer.Request request, Sim sim) {
        String from = request.query.getOrDefault("start_date", "0000-00-00");
        String to = request.query.getOrDefault("end_date", "9999-99-99");
        Map<String, JsonArray> days = new LinkedHashMap<>();
        Map<String, Double> byCategory = new LinkedHashMap<>();
        double total = 0;
        for (int i = sim.operations.size() - 1; i >= 0; i--) {
            Operation op = sim.operations.get(i);
            if (op.date.compareTo(from) < 0 || op.date.compareTo(to) > 0) continue;
            JsonObject item = new JsonObject();
            item.addProperty("queue_id", String.valueOf(i + 1));
            item.addProperty("history_type", 1);
            item.addProperty("date", op.date);
            item.addProperty("time", op.time);
            item.addProperty("amount", money(op.amount));
            item.addProperty("category", op.category);
            item.addProperty("sub_category", op.name);
            item.addProperty("state", "Выполнено");
            item.addProperty("state_id", 1);
            item.addProperty("is_debit", op.debit);
            days.computeIfAbsent(op.date, d -> new JsonArray()).add(item);
            if (op.debit) {
                byCategory.merge(op.category, op.amount, Double::sum);
                total += op.amount;
            }
        }
        JsonArray historyDays = new JsonArray();
        for (Map.Entry<String, JsonArray> day : days.entrySet()) {
            JsonObject d = new JsonObject();
            d.addProperty("date_id", day.getKey());
            d.addProperty("date", day.getKey());
            d.add("items", day.getValue());
            historyDays.add(d);
        }
        JsonArray categories = new JsonArray();
        int id = 1;
        for (Map.Entry<String, Double> c : byCategory.entrySet()) {
            JsonObject cat = new JsonObject();
            cat.addProperty("id", id++);
            cat.addProperty("name", c.getKey());
            cat.addProperty("amount", c.getValue());
            cat.addProperty("percentage", total == 0 ? 0f : (float) (c.getValue() * 100 / total));
            categories.add(cat);
        }
        JsonObject balance = new JsonObject();
        balance.addProperty("status", 0);
        balance.addProperty("message", "OK");
        balance.addProperty("total_amount", total);
        balance.add("categories", categories);
        balance.add("history", historyDays);
        JsonObject wallet = new JsonObject();
        wallet.addProperty("status", 0);
        wallet.addProperty("message", "OK");
        wallet.addProperty("total_amount", 0.0);
        wallet.add("categories", new JsonArray());
        wallet.add("history", new JsonArray());
        JsonObject r = new JsonObject();
        r.add("balance", balance);
        r.add("wallet", wallet);
        r.addProperty("is_active_user", true);
        return r;
    }

    private static JsonObject icon() {
        JsonObject i = new JsonObject();
        i.addProperty("dark_mode", "");
        i.addProperty("light_mode", "");
        return i;
    }

    private static JsonObject tariffJson(String[] t, boolean mine) {
        JsonObject j = new JsonObject();
        j.addProperty("rtpl_id", Integer.parseInt(t[0]));
        j.addProperty("name", t[1]);
        j.addProperty("price_value", t[2]);
        j.addProperty("valid_period", "30 дней");
        j.addProperty("isMyTariff", mine);
        JsonArray items = new JsonArray();
        String[][] volumes = {{"Интернет", t[3] + " МБ"}, {"Минуты", t[4] + " мин"}, {"SMS", t[5] + " SMS"}};
        for (String[] v : volumes) {
            JsonObject item = new JsonObject();
            item.addProperty("name", v[0]);
            item.addProperty("value", v[1]);
            item.add("icon", icon());
            items.add(item);
        }
        j.add("items", items);
        j.add("packs", new JsonArray());
        return j;
    }

    /** The subscriber's tariff and the ones it can change to. */
    private Object tariffs(Sim sim) {
        JsonObject r = new JsonObject();
        JsonArray accessible = new JsonArray();
        for (String[] t : TARIFFS) {
            if (Integer.parseInt(t[0]) == sim.tariffId) r.add("rateplane", tariffJson(t, true));
            else accessible.add(tariffJson(t, false));
        }
        r.add("accessible", accessible);
        return r;
    }

    /** Changes the tariff: its month's price is charged and its volumes given in full. */
    private Object changeTariff(BackendServer.Request request, Sim sim) {
        JsonObject body = request.json();
        int id = body.has("rtpl_id") && !body.get("rtpl_id").isJsonNull() ? body.get("rtpl_id").getAsInt() : 0;
        String[] t = null;
        for (String[] candidate : TARIFFS) if (Integer.parseInt(candidate[0]) == id) t = candidate;
        if (t == null) return error(404, "Тариф не найден");
        if (id == sim.tariffId) return error(400, "Этот тариф уже подключён");
        double price = Double.parseDouble(t[2]);
        boolean trust = body.has("trust_payment") && body.get("trust_payment").getAsBoolean();
        if (sim.balance < price && !trust) return noFunds();
        sim.balance -= price;
        sim.tariffId = id;
        sim.mbRest = Double.parseDouble(t[3]);
        sim.minRest = Double.parseDouble(t[4]);
        sim.smsRest = Double.parseDouble(t[5]);
        sim.operations.add(new Operation(price, true, "Тариф", "Смена тарифа на " + t[1]));
        JsonObject r = new JsonObject();
        r.addProperty("status", 0);
        r.addProperty("message", "Тариф " + t[1] + " подключён");
        return r;
    }

    private static String[] serviceById(int id) {
        for (String[] v : SERVICES) if (Integer.parseInt(v[0]) == id) return v;
        return null;
    }

    private static JsonObject serviceJson(String[] v, boolean on) {
        JsonObject j = new JsonObject();
        j.addProperty("pack_id", Integer.parseInt(v[0]));
        j.addProperty("name", v[3]);
        j.addProperty("description", v[5]);
        j.addProperty("price", v[4]);
        j.addProperty("unit", "сомони/мес");
        j.addProperty("category_id", Integer.parseInt(v[1]));
        j.addProperty("category_name", v[2]);
        j.addProperty("serv_logo", "");
        j.addProperty("connected", on ? 1 : 0);
        return j;
    }

    private Object userServices(Sim sim) {
        JsonArray list = new JsonArray();
        for (int id : sim.services) {
            JsonObject j = serviceJson(serviceById(id), true);
            j.addProperty("status", "Подключена");
            list.add(j);
        }
        JsonObject r = new JsonObject();
        r.add("services", list);
        return r;
    }

    /** Services not yet on, grouped by category (a list of category lists, as the app reads it). */
    private Object accessibleServices(Sim sim) {
        Map<String, JsonObject> categories = new LinkedHashMap<>();
        for (String[] v : SERVICES) {
            if (sim.services.contains(Integer.parseInt(v[0]))) continue;
            JsonObject category = categories.computeIfAbsent(v[1], id -> {
                JsonObject c = new JsonObject();
                c.addProperty("category_id", id);
                c.addProperty("category_name", v[2]);
                c.addProperty("category_icon", "");
                c.addProperty("category_icon_large", "");
                c.addProperty("category_icon_short", "");
                c.add("items", new JsonArray());
                return c;
            });
            JsonObject j = serviceJson(v, false);
            j.addProperty("status", false);
            category.getAsJsonArray("items").add(j);
        }
        JsonArray group = new JsonArray();
        for (JsonObject c : categories.values()) group.add(c);
        JsonArray r = new JsonArray();
        r.add(group);
        return r;
    }

    /** Turns a service on (its month's price is charged) or off. */
    private Object service(BackendServer.Request request, Sim sim, boolean on) {
        JsonObject body = request.json();
        int id = body.has("pack_id") ? body.get("pack_id").getAsInt() : 0;
        String[] v = serviceById(id);
        if (v == null) return error(404, "Услуга не найдена");
        JsonObject r = new JsonObject();
        r.addProperty("status", 0);
        if (on) {
            if (sim.services.contains(id)) return error(400, "Услуга уже подключена");
            double price = Double.parseDouble(v[4]);
            boolean trust = body.has("trust_payment") && body.get("trust_payment").getAsBoolean();
            if (sim.balance < price && !trust) return noFunds();
            sim.balance -= price;
            sim.services.add(id);
            sim.operations.add(new Operation(price, true, "Услуги", v[3]));
            r.addProperty("message", "Услуга «" + v[3] + "» подключена");
        } else {
            if (!sim.services.remove(id)) return error(400, "Услуга не подключена");
            r.addProperty("message", "Услуга «" + v[3] + "» отключена");
        }
        return r;
    }

    private static JsonObject bonusItem(String[] p) {
        JsonObject j = new JsonObject();
        j.addProperty("name", p[2]);
        j.addProperty("type_id", Integer.parseInt(p[1]));
        j.addProperty("pack_id", Integer.parseInt(p[0]));
        j.addProperty("price", Integer.parseInt(p[3]));
        j.addProperty("enabled", true);
        j.addProperty("unit", "бонусов");
        j.addProperty("duration_text", "30 дней");
        return j;
    }

    /** The bonus balance and the packs that bonuses buy, by category. */
    private Object bonus(Sim sim) {
        JsonObject r = new JsonObject();
        r.addProperty("bonus_amount", String.valueOf(sim.bonuses));
        r.addProperty("unit", "бонусов");
        r.addProperty("has_expired_bonus", false);
        r.addProperty("expired_bonuses_amount", "0");
        r.addProperty("expired_bonuses_text", "Сгорающих бонусов нет");
        JsonArray often = new JsonArray();
        JsonObject packs = new JsonObject();
        String[] categories = {"minutes", "sms", "internet"};
        String[] names = {"Минуты", "SMS", "Интернет"};
        for (int c = 0; c < 3; c++) {
            JsonObject category = new JsonObject();
            category.addProperty("category_id", c + 1);
            category.addProperty("category_name", names[c]);
            JsonArray items = new JsonArray();
            for (String[] p : BONUS_PACKS) {
                if (Integer.parseInt(p[1]) != c + 1) continue;
                items.add(bonusItem(p));
                if (often.size() < 2) often.add(bonusItem(p));
            }
            category.add("items", items);
            JsonArray list = new JsonArray();
            list.add(category);
            packs.add(categories[c], list);
        }
        r.add("often_connected_packs", often);
        r.add("accessible_pl_packs", packs);
        return r;
    }

    /** Takes a bonus pack for oneself or as a gift to dialed_number: its price leaves the bonuses. */
    private Object exchangeBonus(BackendServer.Request request, Sim sim) {
        JsonObject body = request.json();
        int id = body.has("pack_id") ? body.get("pack_id").getAsInt() : 0;
        String[] pack = null;
        for (String[] p : BONUS_PACKS) if (Integer.parseInt(p[0]) == id) pack = p;
        if (pack == null) return error(404, "Пакет не найден");
        int price = Integer.parseInt(pack[3]);
        if (sim.bonuses < price) return error(400, "Недостаточно бонусов");
        String receiver = body.has("dialed_number") && !body.get("dialed_number").isJsonNull()
            ? body.get("dialed_number").getAsString() : null;
        sim.bonuses -= price;
        if (receiver == null) {
            double volume = Double.parseDouble(pack[4]);
            if ("1".equals(pack[1])) sim.minRest += volume;
            else if ("2".equals(pack[1])) sim.smsRest += volume;
            else sim.mbRest += volume;
        }
        sim.bonusExchanges.add(new String[]{pack[0], new Operation(0, false, "", "").date, receiver});
        JsonObject r = new JsonObject();
        r.addProperty("status", 0);
        r.addProperty("message", "Пакет «" + pack[2] + "» подключён" + (receiver == null ? "" : " для " + receiver));
        return r;
    }

    /** The packs taken for bonuses, by day: type 0 activated for oneself, 2 a gift. */
    private Object bonusHistory(Sim sim) {
        Map<String, JsonArray> days = new LinkedHashMap<>();
        for (int i = sim.bonusExchanges.size() - 1; i >= 0; i--) {
            String[] e = sim.bonusExchanges.get(i);
            String[] pack = null;
            for (String[] p : BONUS_PACKS) if (p[0].equals(e[0])) pack = p;
            JsonObject item = new JsonObject();
            item.addProperty("pack_id", Integer.parseInt(pack[0]));
            item.addProperty("name", pack[2]);
            item.addProperty("amount", pack[3]);
            item.addProperty("unit", "бонусов");
            item.addProperty("activation_date", e[1]);
            item.addProperty("expire_date", e[1]);
            item.addProperty("receiver", e[2]);
            item.addProperty("type", e[2] == null ? 0 : 2);
            days.computeIfAbsent(e[1], d -> new JsonArray()).add(item);
        }
        JsonArray r = new JsonArray();
        for (Map.Entry<String, JsonArray> d : days.entrySet()) {
            JsonObject day = new JsonObject();
            day.addProperty("date", d.getKey());
            day.add("items", d.getValue());
            r.add(day);
        }
        return r;
    }

    /** The trust payment limit (in dirams) and the period it is given for. */
    static final int TRUST_LIMIT = 15000;

    private Object trust(Sim sim) {
        JsonObject r = new JsonObject();
        JsonObject limit = new JsonObject();
        limit.addProperty("limit", sim.trustAmount > 0 ? 0 : TRUST_LIMIT);
        limit.addProperty("period", "10 дней");
        r.add("accessible_limit", limit);
        if (sim.trustAmount > 0) {
            JsonObject current = new JsonObject();
            current.addProperty("expired_date", sim.trustExpires);
            current.addProperty("remainder_amount", sim.trustAmount);
            current.addProperty("is_expired", false);
            r.add("current_payment", current);
        }
        r.addProperty("service_price", 300);
        return r;
    }

    /** Credits the balance with amount (dirams) up to the limit, for ten days. */
    private Object createTrust(BackendServer.Request request, Sim sim) {
        int amount = request.json().has("amount") ? request.json().get("amount").getAsInt() : 0;
        if (sim.trustAmount > 0) return error(400, "Доверительный платёж уже подключён");
        if (amount <= 0 || amount > TRUST_LIMIT) return error(400, "Сумма вне лимита");
        sim.trustAmount = amount;
        sim.trustExpires = new SimpleDateFormat("yyyy-MM-dd", Locale.US)
            .format(new Date(System.currentTimeMillis() + 10L * 24 * 3600 * 1000));
        sim.balance += amount / 100.0;
        sim.operations.add(new Operation(amount / 100.0, false, "Пополнение", "Доверительный платёж"));
        JsonObject r = new JsonObject();
        r.addProperty("status", 0);
        r.addProperty("message", "Доверительный платёж подключён");
        return r;
    }

    /** Cancels the trust payment: its amount is taken back from the balance. */
    private Object repealTrust(Sim sim) {
        if (sim.trustAmount == 0) return error(400, "Доверительный платёж не подключён");
        sim.balance -= sim.trustAmount / 100.0;
        sim.operations.add(new Operation(sim.trustAmount / 100.0, true, "Пополнение", "Отмена доверительного платежа"));
        sim.trustAmount = 0;
        sim.trustExpires = null;
        JsonObject r = new JsonObject();
        r.addProperty("status", 0);
        r.addProperty("message", "Доверительный платёж отключён");
        return r;
    }
}
