/*
 * Stand-in endpoints of the messenger family's personal cabinet ("mlpc": MlpcService on
 * billing.example), written from the app's callers. Every request is a GET on the base URL whose
 * query names the operation (CODE) and the subscriber (MSISDN); each subscriber gets a SIM of its
 * own on first use: balance, loyalty bonuses, tariff plan, services and packages switched on (with
 * their remains), top-ups, the month's expenses and the bonuses spent, all kept in memory and
 * changed by the requests that change them; a usage report asked for sends an SMS code (to the
 * server's log) that confirms it. The tariffs, services, packages and report types are
 * the server's own lists. Every answer is the API's envelope {Code, Message, Result}; Code 100 is
 * success.
 */
package backend.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class MlpcEndpoints implements BackendServer.Endpoints {

    static final String HOST = "billing.example";

    /** A tariff plan, service or package of the catalogue: id, group, name, fee, type (packages). */
    static final class Item {
        final int id;
        final int groupId;
        final String groupName;
        final String name;
        final String info;
        final double fee;
        final int typeId;
        /** A package's volume (minutes, SMS, MB), or its bonus price for the loyalty packs. */
        final int volume;

        Item(int id, int groupId, String groupName, String name, String info, double fee, int typeId, int volume) {
            this.id = id;
            this.groupId = groupId;
            this.groupName = groupName;
            this.name = name;
            this.info = info;
            this.fee = fee;
            this.typeId = typeId;
            this.volume = volume;
        }
    }

    static final Map<Integer, Item> TARIFFS = new LinkedHashMap<>();
    static final Map<Integer, Item> SERVICES = new LinkedHashMap<>();
    static final Map<Integer, Item> PACKAGES = new LinkedHashMap<>();
    /** Packages bought with loyalty bonuses: volume is the price in bonuses. */
    static final Map<Integer, Item> BONUS_PACKS = new LinkedHashMap<>();

    static {
        put(TARIFFS, new Item(1, 1, "Prepaid", "Basic", "Per-minute calls, no monthly fee", 0, 0, 0));
        put(TARIFFS, new Item(2, 1, "Prepaid", "Smart", "500 minutes and 5 GB a month", 45, 0, 0));
        put(TARIFFS, new Item(3, 2, "Unlimited", "Unlimited", "Unlimited calls and internet", 120, 0, 0));
        put(SERVICES, new Item(11, 1, "Calls", "Who called", "SMS about missed calls", 1, 0, 0));
        put(SERVICES, new Item(12, 1, "Calls", "Call waiting", "A second call while you talk", 0, 0, 0));
        put(SERVICES, new Item(13, 2, "Entertainment", "Ringback tone", "A melody instead of beeps", 3, 0, 0));
        put(PACKAGES, new Item(21, 1, "Minutes", "100 minutes", "100 minutes to all networks", 10, 1, 100));
        put(PACKAGES, new Item(22, 2, "SMS", "50 SMS", "50 SMS to all networks", 5, 2, 50));
        put(PACKAGES, new Item(23, 3, "Internet", "1 GB", "1 GB for 30 days", 15, 3, 1024));
        put(PACKAGES, new Item(24, 3, "Internet", "5 GB", "5 GB for 30 days", 50, 3, 5120));
        put(BONUS_PACKS, new Item(31, 1, "Bonus packs", "30 minutes", "30 minutes for bonuses", 0, 1, 100));
        put(BONUS_PACKS, new Item(32, 3, "Bonus packs", "500 MB", "500 MB for bonuses", 0, 3, 300));
    }

    /** The Russian and Tajik of the catalogue's and the report types' texts, by their English. */
    static final Map<String, String[]> TEXTS = Map.ofEntries(
        Map.entry("Prepaid", new String[] {"Предоплата", "Пешпардохт"}),
        Map.entry("Basic", new String[] {"Базовый", "Асосӣ"}),
        Map.entry("Per-minute calls, no monthly fee", new String[] {"Поминутные звонки без абонентской платы", "Зангҳои дақиқагӣ бе пардохти моҳона"}),
        Map.entry("Smart", new String[] {"Смарт", "Смарт"}),
        Map.entry("500 minutes and 5 GB a month", new String[] {"500 минут и 5 ГБ в месяц", "500 дақиқа ва 5 ГБ дар як моҳ"}),
        Map.entry("Unlimited", new String[] {"Безлимитный", "Беҳудуд"}),
        Map.entry("Unlimited calls and internet", new String[] {"Безлимитные звонки и интернет", "Зангҳо ва интернети беҳудуд"}),
        Map.entry("Calls", new String[] {"Звонки", "Зангҳо"}),
        Map.entry("Who called", new String[] {"Кто звонил", "Кӣ занг зад"}),
        Map.entry("SMS about missed calls", new String[] {"SMS о пропущенных звонках", "SMS дар бораи зангҳои беҷавоб"}),
        Map.entry("Call waiting", new String[] {"Ожидание вызова", "Интизории занг"}),
        Map.entry("A second call while you talk", new String[] {"Второй звонок во время разговора", "Занги дуюм ҳангоми сӯҳбат"}),
        Map.entry("Entertainment", new String[] {"Развлечения", "Фароғат"}),
        Map.entry("Ringback tone", new String[] {"Гудок-мелодия", "Оҳанги интизорӣ"}),
        Map.entry("A melody instead of beeps", new String[] {"Мелодия вместо гудков", "Оҳанг ба ҷои бонгҳо"}),
        Map.entry("Minutes", new String[] {"Минуты", "Дақиқаҳо"}),
        Map.entry("100 minutes", new String[] {"100 минут", "100 дақиқа"}),
        Map.entry("100 minutes to all networks", new String[] {"100 минут на все сети", "100 дақиқа ба ҳамаи шабакаҳо"}),
        Map.entry("50 SMS to all networks", new String[] {"50 SMS на все сети", "50 SMS ба ҳамаи шабакаҳо"}),
        Map.entry("Internet", new String[] {"Интернет", "Интернет"}),
        Map.entry("1 GB", new String[] {"1 ГБ", "1 ГБ"}),
        Map.entry("1 GB for 30 days", new String[] {"1 ГБ на 30 дней", "1 ГБ барои 30 рӯз"}),
        Map.entry("5 GB", new String[] {"5 ГБ", "5 ГБ"}),
        Map.entry("5 GB for 30 days", new String[] {"5 ГБ на 30 дней", "5 ГБ барои 30 рӯз"}),
        Map.entry("Bonus packs", new String[] {"Бонусные пакеты", "Бастаҳои бонусӣ"}),
        Map.entry("30 minutes", new String[] {"30 минут", "30 дақиқа"}),
        Map.entry("30 minutes for bonuses", new String[] {"30 минут за бонусы", "30 дақиқа барои бонусҳо"}),
        Map.entry("500 MB", new String[] {"500 МБ", "500 МБ"}),
        Map.entry("500 MB for bonuses", new String[] {"500 МБ за бонусы", "500 МБ барои бонусҳо"}),
        Map.entry("All", new String[] {"Все", "Ҳама"}),
        Map.entry("Outgoing and incoming calls", new String[] {"Исходящие и входящие звонки", "Зангҳои баромадӣ ва воридотӣ"}),
        Map.entry("Calls, SMS and internet", new String[] {"Звонки, SMS и интернет", "Зангҳо, SMS ва интернет"}));

    /** A catalogue's text in the language of the request being served (its LANG_ID). */
    private static String tr(String en) {
        return BackendServer.fromEnglish(TEXTS, en);
    }

    private static void put(Map<Integer, Item> map, Item item) {
        map.put(item.id, item);
    }

    /** The SIM of one subscriber. */
    public static final class Sim {
        public double balance = 100.0;
        public int bonuses = 250;
        public int tariffId = 1;
        public final Set<Integer> services = new LinkedHashSet<>();
        /** Package id to what remains of it. */
        public final Map<Integer, Integer> packages = new LinkedHashMap<>();
        final List<String[]> topUps = new ArrayList<>();
        /** Expenses of this month: name, group id, amount. */
        final List<Object[]> expenses = new ArrayList<>();
        final List<String[]> bonusesSpent = new ArrayList<>();
        public final List<String> reports = new ArrayList<>();
        /** The SMS code that confirms the report asked for. */
        String reportCode;

        Sim() {
            services.add(12);
            // the app reads a top-up's date as ddMMyyyyHHmmss
            topUps.add(new String[]{new SimpleDateFormat("ddMMyyyyHHmmss", Locale.US).format(new Date()), "50.00"});
            expenses.add(new Object[]{"Calls", 1, "Calls", 12.5});
            expenses.add(new Object[]{"Internet", 3, "Internet", 20.0});
        }
    }

    static final Map<String, Sim> SIMS = new LinkedHashMap<>();
    static final java.util.Random CODES = new java.util.Random();

    public static synchronized Sim sim(String msisdn) {
        return SIMS.computeIfAbsent(msisdn == null ? "" : msisdn, m -> new Sim());
    }

    @Override
    public void register(BackendServer server) {
        server.route("GET", HOST, "", r -> {
            Sim sim = sim(r.query.get("MSISDN"));
            synchronized (sim) {
                return answer(server, sim, r.query);
            }
        });
        server.route("GET", HOST, "appeal", r -> "<html><body><h1>Appeal</h1><form><textarea name=\"text\"></textarea></form></body></html>");
        server.route("GET", HOST, "tariff", r -> page(TARIFFS, r)); // a tariff's, service's or package's page, its record's Link
        server.route("GET", HOST, "service", r -> page(SERVICES, r));
        server.route("GET", HOST, "package", r -> page(PACKAGES.containsKey(parseInt(r.query.get("id"), -1)) ? PACKAGES : BONUS_PACKS, r));
    }

    private static Object page(Map<Integer, Item> items, BackendServer.Request r) {
        Item t = items.get(parseInt(r.query.get("id"), -1));
        return t == null ? new BackendServer.Reply(404, "no such item")
                : "<html><body><h1>" + tr(t.name) + "</h1><p>" + tr(t.info) + "</p></body></html>";
    }

    private Object answer(BackendServer server, Sim sim, Map<String, String> q) {
        int code = parseInt(q.get("CODE"), -1);
        switch (code) {
            case 0: // balance
                return ok(info(String.format(Locale.US, "%.2f", sim.balance)));
            case 1: // loyalty bonuses
                return ok(info(Integer.toString(sim.bonuses)));
            case 2: { // activated packages
                JsonArray a = new JsonArray();
                for (int id : sim.packages.keySet()) a.add(idStatus(id, "1"));
                return ok(array(a));
            }
            case 3: { // activated services
                JsonArray a = new JsonArray();
                for (int id : sim.services) a.add(idStatus(id, "1"));
                return ok(array(a));
            }
            case 4: { // activate a package
                Item p = PACKAGES.get(parseInt(q.get("PACK_ID"), -1));
                if (p == null) return fail(112);
                if (sim.balance < p.fee) return fail(109);
                sim.balance -= p.fee;
                sim.packages.put(p.id, p.volume);
                sim.expenses.add(new Object[]{p.name, p.groupId, p.groupName, p.fee});
                return ok(null);
            }
            case 5: { // deactivate a package
                int id = parseInt(q.get("PACK_ID"), -1);
                if (sim.packages.remove(id) == null) return fail(112);
                return ok(null);
            }
            case 6: { // activate a service
                Item s = SERVICES.get(parseInt(q.get("SRLS_ID"), -1));
                if (s == null) return fail(115);
                if (sim.services.contains(s.id)) return fail(116);
                if (sim.balance < s.fee) return fail(109);
                sim.balance -= s.fee;
                sim.services.add(s.id);
                return ok(null);
            }
            case 7: { // deactivate a service
                int id = parseInt(q.get("SRLS_ID"), -1);
                if (!SERVICES.containsKey(id)) return fail(115);
                if (!sim.services.remove(id)) return fail(118);
                return ok(null);
            }
            case 10: { // spend bonuses on a pack
                Item b = BONUS_PACKS.get(parseInt(q.get("PACK_ID"), -1));
                if (b == null) return fail(112);
                if (sim.bonuses < b.volume) return fail(122);
                sim.bonuses -= b.volume;
                String number = q.get("MSISDN");
                String dialed = q.get("DIALED_NUMBER");
                sim.bonusesSpent.add(new String[]{number, dialed == null ? number : dialed,
                        Integer.toString(b.volume), Integer.toString(b.id), b.name, day(0), day(30)});
                return ok(null);
            }
            case 11: { // loyalty packs for activation
                JsonArray a = new JsonArray();
                for (Item b : BONUS_PACKS.values()) {
                    JsonObject o = new JsonObject();
                    o.addProperty("PackId", b.id);
                    o.addProperty("Enable", sim.bonuses >= b.volume);
                    o.addProperty("Version", 1);
                    a.add(o);
                }
                return ok(array(a));
            }
            case 12: { // packages that can be activated or deactivated, of a type
                int type = parseInt(q.get("TYPE_ID"), 0);
                JsonArray a = new JsonArray();
                for (Item p : PACKAGES.values()) {
                    if (type != 0 && p.typeId != type) continue;
                    JsonObject o = new JsonObject();
                    o.addProperty("PackId", p.id);
                    o.addProperty("TypeId", p.typeId);
                    o.addProperty("Version", 1);
                    o.addProperty("Acceptable", !sim.packages.containsKey(p.id));
                    a.add(o);
                }
                return ok(array(a));
            }
            case 13: { // services that can be switched
                JsonArray a = new JsonArray();
                for (Item s : SERVICES.values()) {
                    JsonObject o = new JsonObject();
                    o.addProperty("SrlsId", s.id);
                    o.addProperty("Version", 1);
                    a.add(o);
                }
                return ok(array(a));
            }
            case 14: { // tariff plans one can change to
                JsonArray a = new JsonArray();
                for (Item t : TARIFFS.values()) {
                    if (t.id == sim.tariffId) continue;
                    JsonObject o = new JsonObject();
                    o.addProperty("RtplId", t.id);
                    o.addProperty("Version", 1);
                    a.add(o);
                }
                return ok(array(a));
            }
            case 15: { // change the tariff plan
                Item t = TARIFFS.get(parseInt(q.get("RTPL_ID"), -1));
                if (t == null) return fail(105);
                if (sim.balance < t.fee) return fail(109);
                sim.balance -= t.fee;
                sim.tariffId = t.id;
                return ok(null);
            }
            case 17: { // full records of tariff plans, services or packages by id
                JsonArray a = new JsonArray();
                if (q.containsKey("RTPL_ID")) {
                    for (int id : ids(q.get("RTPL_ID"))) if (TARIFFS.containsKey(id)) a.add(tariff(server, TARIFFS.get(id)));
                } else if (q.containsKey("SRLS_ID")) {
                    for (int id : ids(q.get("SRLS_ID"))) {
                        if (SERVICES.containsKey(id)) a.add(linked(server, record(SERVICES.get(id), sim.services.contains(id) ? "1" : "0"), "service"));
                    }
                } else if (q.containsKey("PACK_ID")) {
                    for (int id : ids(q.get("PACK_ID"))) {
                        if (PACKAGES.containsKey(id)) a.add(linked(server, record(PACKAGES.get(id), null), "package"));
                        if (BONUS_PACKS.containsKey(id)) {
                            // a bonus pack's price is in bonuses
                            JsonObject o = linked(server, record(BONUS_PACKS.get(id), null), "package");
                            o.addProperty("HasAbonFee", true);
                            o.addProperty("AbonFeeInfo", Integer.toString(BONUS_PACKS.get(id).volume));
                            a.add(o);
                        }
                    }
                }
                return ok(array(a));
            }
            case 18: { // bonuses spent in the last 30 days
                JsonArray a = new JsonArray();
                for (String[] s : sim.bonusesSpent) {
                    JsonObject o = new JsonObject();
                    o.addProperty("MsisdnA", s[0]);
                    o.addProperty("MsisdnB", s[1]);
                    o.addProperty("Amount", s[2]);
                    o.addProperty("PackId", Integer.parseInt(s[3]));
                    o.addProperty("PackName", tr(s[4]));
                    o.addProperty("StartDate", s[5]);
                    o.addProperty("EndDate", s[6]);
                    a.add(o);
                }
                return ok(array(a));
            }
            case 19: // current tariff plan
                return ok(tariff(server, TARIFFS.get(sim.tariffId)));
            case 20: { // remains of activated packages, the tariff plan's first
                JsonArray a = new JsonArray();
                JsonObject rate = new JsonObject();
                rate.addProperty("Header", tr(TARIFFS.get(sim.tariffId).name));
                rate.addProperty("Body", tr(TARIFFS.get(sim.tariffId).info));
                rate.addProperty("IsRate", true);
                a.add(rate);
                for (Map.Entry<Integer, Integer> e : sim.packages.entrySet()) {
                    Item p = PACKAGES.get(e.getKey());
                    JsonObject o = new JsonObject();
                    o.addProperty("Header", tr(p.name));
                    o.addProperty("Body", BackendServer.text("Осталось " + e.getValue() + " из " + p.volume, e.getValue() + " of " + p.volume + " left", e.getValue() + " аз " + p.volume + " боқӣ мондааст"));
                    o.addProperty("IsRate", false);
                    a.add(o);
                }
                return ok(array(a));
            }
            case 21: { // top-ups this month
                JsonArray a = new JsonArray();
                for (String[] t : sim.topUps) {
                    JsonObject o = new JsonObject();
                    o.addProperty("Date", t[0]);
                    o.addProperty("Amount", t[1]);
                    a.add(o);
                }
                return ok(array(a));
            }
            case 22: { // expenses of a month (this month's are the SIM's, others none)
                String month = q.get("MONTH_DATE");
                boolean current = month == null || month.startsWith(new SimpleDateFormat("MM.yyyy", Locale.US).format(new Date()))
                        || month.contains(new SimpleDateFormat("yyyy-MM", Locale.US).format(new Date()))
                        || month.contains(new SimpleDateFormat("MM.yyyy", Locale.US).format(new Date()));
                JsonArray a = new JsonArray();
                // the app sends the version it has cached: only a newer list is sent again
                boolean cached = parseInt(q.get("VERSION"), -1) >= sim.expenses.size();
                if (current && !cached) {
                    for (Object[] e : sim.expenses) {
                        JsonObject o = new JsonObject();
                        o.addProperty("Name", tr((String) e[0]));
                        o.addProperty("GroupId", (Integer) e[1]);
                        o.addProperty("GroupName", tr((String) e[2]));
                        o.addProperty("Amount", String.format(Locale.US, "%.2f", (Double) e[3]));
                        o.addProperty("Version", sim.expenses.size());
                        a.add(o);
                    }
                }
                JsonObject combo = new JsonObject();
                combo.addProperty("Version", current ? sim.expenses.size() : 0);
                combo.add("Array", a);
                return ok(combo);
            }
            case 23: { // packages to deactivate before a package can be activated: those of its type
                Item p = PACKAGES.get(parseInt(q.get("PACK_ID"), -1));
                JsonArray a = new JsonArray();
                if (p != null) {
                    for (int id : sim.packages.keySet()) {
                        Item other = PACKAGES.get(id);
                        if (other.typeId == p.typeId && other.id != p.id) {
                            JsonObject o = new JsonObject();
                            o.addProperty("Id", other.id);
                            o.addProperty("Name", tr(other.name));
                            a.add(o);
                        }
                    }
                }
                return ok(array(a));
            }
            case 42: { // report types
                JsonArray a = new JsonArray();
                String[][] types = {{"1", "Calls", "Outgoing and incoming calls"}, {"2", "All", "Calls, SMS and internet"}};
                for (String[] t : types) {
                    JsonObject o = new JsonObject();
                    o.addProperty("Id", t[0]);
                    o.addProperty("Name", tr(t[1]));
                    o.addProperty("Info", tr(t[2]));
                    a.add(o);
                }
                return ok(array(a));
            }
            case 43: { // a usage report: asked for (an SMS code is sent), the code sent again, or confirmed with it
                String email = q.get("EMAIL");
                String number = q.get("MSISDN");
                if (email == null || q.get("VERIFY_CODE") == null) {
                    if (email != null && !email.contains("@")) return fail(111);
                    if (email == null && sim.reportCode == null) return fail(111);
                    sim.reportCode = String.format(Locale.US, "%04d", CODES.nextInt(10000));
                    server.record("SMS to " + number + ": code " + sim.reportCode);
                    return ok(null);
                }
                if (sim.reportCode == null || !sim.reportCode.equals(q.get("VERIFY_CODE"))) return fail(111);
                sim.reportCode = null;
                sim.reports.add(email + " " + q.get("START_DATE") + " " + q.get("END_DATE") + " " + q.get("CATEGORY_ID"));
                server.record("report for " + number + " sent to " + email);
                return ok(null);
            }
            case 46: { // link to the appeal page
                JsonObject o = new JsonObject();
                o.addProperty("url", server.url(HOST) + "appeal?msisdn=" + q.get("MSISDN"));
                o.addProperty("redirect", server.url(HOST) + "appeal/done");
                o.addProperty("timeout", 30);
                return ok(o);
            }
            case 48: // cost of a report
                return ok(info("2".equals(q.get("CATEGORY_ID")) ? "1.00" : "0.50"));
            default:
                return fail(102);
        }
    }

    private static JsonObject record(Item item, String status) {
        JsonObject o = new JsonObject();
        o.addProperty("Id", item.id);
        o.addProperty("GroupId", item.groupId);
        o.addProperty("GroupName", tr(item.groupName));
        o.addProperty("Name", tr(item.name));
        o.addProperty("Info", tr(item.info));
        o.addProperty("Link", "");
        o.addProperty("HasAbonFee", item.fee > 0);
        o.addProperty("AbonFeeInfo", String.format(Locale.US, "%.2f", item.fee));
        if (status != null) o.addProperty("Status", status);
        o.addProperty("TypeId", item.typeId);
        o.addProperty("Order", item.id);
        o.addProperty("Version", 1);
        return o;
    }

    /** A tariff plan's record with the link to its page. */
    private static JsonObject tariff(BackendServer server, Item t) {
        return linked(server, record(t, null), "tariff");
    }

    /** A record with the link to its page (tariff, service or package), in the request's language. */
    private static JsonObject linked(BackendServer server, JsonObject o, String page) {
        o.addProperty("Link", server.url(HOST) + page + "?LANG_ID=" + BackendServer.text("1", "2", "3") + "&id=" + o.get("Id").getAsInt());
        return o;
    }

    private static JsonObject idStatus(int id, String status) {
        JsonObject o = new JsonObject();
        o.addProperty("Id", id);
        o.addProperty("Status", status);
        return o;
    }

    private static JsonObject info(String value) {
        JsonObject o = new JsonObject();
        o.addProperty("Info", value);
        return o;
    }

    private static JsonObject array(JsonArray a) {
        JsonObject o = new JsonObject();
        o.add("Array", a);
        return o;
    }

    private static JsonObject ok(JsonObject result) {
        JsonObject o = new JsonObject();
        o.addProperty("Code", 100);
        o.addProperty("Message", "OK");
        if (result != null) o.add("Result", result);
        return o;
    }

    private static JsonObject fail(int code) {
        JsonObject o = new JsonObject();
        o.addProperty("Code", code);
        o.addProperty("Message", BackendServer.text("Ошибка ", "Error ", "Хатогӣ ") + code);
        return o;
    }

    private static List<Integer> ids(String joined) {
        List<Integer> ids = new ArrayList<>();
        if (joined == null) return ids;
        for (String s : joined.split(",")) {
            int id = parseInt(s.trim(), -1);
            if (id >= 0) ids.add(id);
        }
        return ids;
    }

    private static int parseInt(String s, int fallback) {
        try {
            return Integer.parseInt(s);
        } catch (Exception e) {
            return fallback;
        }
    }

    private static String day(int plusDays) {
        return new SimpleDateFormat("dd.MM.yyyy", Locale.US).format(new Date(System.currentTimeMillis() + plusDays * 86400000L));
    }
}
