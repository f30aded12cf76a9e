/*
 * Stand-in endpoints of services A, written from the app's callers (ServiceApi and the echipta and
 * bima screens): the event-ticket catalogue (main page, an event's details with its session dates
 * by venue, a venue's programme, release reminders that it remembers per subscriber, the
 * subscriber's orders), the car-insurance product (main page, how it works, the subscriber's
 * policies), the cashback offers (categories, partners and their locations, FAQ) and the air-ticket
 * main page. A request without a known subscriber gets 401.
 */
package backend.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class ServicesAEndpoints implements BackendServer.Endpoints {

    /** Venues: id, name, address, latitude, longitude. */
    private static final String[][] VENUES = {
        {"2", "Tamosho", "Rudaki Ave 1, Dushanbe", "38.5598", "68.7870"},
        {"14", "Premier Hall", "Ismoili Somoni Ave 5, Dushanbe", "38.5731", "68.7738"},
    };

    /** Events: id, title, genre, category id, minimal price (diram), description. */
    private static final String[][] EVENTS = {
        {"101", "The Long Flight", "Drama", "7", "3500", "A pilot brings his crew home through a storm."},
        {"102", "Summer Jazz Night", "Concert", "3", "8000", "An evening of jazz standards with a big band."},
        {"103", "Little Fox", "Animation", "7", "2500", "A fox cub finds her way back to the forest."},
    };

    /** Reminders asked for, per subscriber's Authorization header. */
    private final Map<String, Set<Integer>> reminders = new HashMap<>();

    @Override
    public void register(BackendServer server) {
        server.route("GET", "api.example", "api/v2/echipta/main", r -> authorized(r) ? echiptaMain() : unauthorized());
        server.route("GET", "api.example", "api/v1/echipta/event/{event_id}", r -> authorized(r) ? eventDetail(r) : unauthorized());
        server.route("GET", "api.example", "api/v2/echipta/event", r -> authorized(r) ? venueProgramme(r) : unauthorized());
        absolute(server, "GET", "api/v1/echipta/orders", r -> authorized(r) ? new JsonArray() : unauthorized());
        absolute(server, "POST", "api/v1/echipta/reminder", r -> authorized(r) ? remind(r) : unauthorized());
        absolute(server, "GET", "api/v1/bima/main", r -> authorized(r) ? bimaMain() : unauthorized());
        absolute(server, "GET", "api/v1/bima/how-it-work", r -> authorized(r) ? howItWorks() : unauthorized());
        absolute(server, "GET", "api/v1/bima/order", r -> authorized(r) ? new JsonArray() : unauthorized());
        server.route("GET", "api.example", "api/v2/cashback/main", r -> authorized(r) ? cashbackMain() : unauthorized());
        server.route("GET", "api.example", "api/v1/airticket/main", r -> authorized(r) ? airTicketMain() : unauthorized());
    }

    /**
     * ServiceApi writes these paths with a leading "/", which Retrofit resolves against the host's
     * root: they arrive without the "api.example" segment that the base URL carries.
     */
    private static void absolute(BackendServer server, String method, String path, BackendServer.Handler handler) {
        int slash = path.indexOf('/');
        server.route(method, path.substring(0, slash), path.substring(slash + 1), handler);
    }

    private static boolean authorized(BackendServer.Request request) {
        return EntryEndpoints.byAuthorization(request.header("Authorization")) != null;
    }

    private static BackendServer.Reply unauthorized() {
        JsonObject body = new JsonObject();
        body.addProperty("message", "Unauthorized");
        return new BackendServer.Reply(401, body);
    }

    private static JsonObject event(String[] e) {
        JsonObject o = new JsonObject();
        o.addProperty("id", e[0]);
        o.addProperty("title", e[1]);
        o.addProperty("original_name", e[1]);
        o.addProperty("genre", e[2]);
        o.addProperty("description", e[5]);
        o.addProperty("min_price", e[4]);
        o.addProperty("rating_imdb", "7.1");
        return o;
    }

    private static JsonObject venue(String[] v) {
        JsonObject o = new JsonObject();
        o.addProperty("location_id", v[0]);
        o.addProperty("location_name", v[1]);
        o.addProperty("location_address", v[2]);
        o.addProperty("latitude", v[3]);
        o.addProperty("longitude", v[4]);
        return o;
    }

    private static JsonObject session(String eventId, String[] v, String date, String time) {
        JsonObject s = new JsonObject();
        s.addProperty("session_id", eventId + "-" + v[0] + "-" + time.replace(":", ""));
        s.addProperty("session_date", date);
        s.addProperty("session_time", time);
        s.addProperty("min_price", "3500");
        s.addProperty("selected_tickets_max", 5);
        s.addProperty("location_id", v[0]);
        s.addProperty("location_name", v[1]);
        s.addProperty("currency_code", "TJS");
        return s;
    }

    private JsonObject echiptaMain() {
        JsonObject answer = new JsonObject();
        JsonArray categories = new JsonArray();
        String[][] cats = {{"7", "Cinema"}, {"3", "Concerts"}};
        for (String[] c : cats) {
            JsonObject cat = new JsonObject();
            cat.addProperty("category_id", c[0]);
            cat.addProperty("category_name", c[1]);
            JsonArray subs = new JsonArray();
            JsonObject sub = new JsonObject();
            sub.addProperty("sub_category_name", c[1]);
            JsonArray events = new JsonArray();
            for (String[] e : EVENTS) {
                if (e[3].equals(c[0])) events.add(event(e));
            }
            sub.add("events", events);
            subs.add(sub);
            cat.add("sub_categories", subs);
            JsonObject locations = new JsonObject();
            locations.addProperty("title", "Venues");
            JsonArray list = new JsonArray();
            for (String[] v : VENUES) list.add(venue(v));
            locations.add("location_list", list);
            cat.add("locations", locations);
            categories.add(cat);
        }
        answer.add("categories", categories);
        return answer;
    }

    private Object eventDetail(BackendServer.Request request) {
        String id = request.params.get("event_id");
        for (String[] e : EVENTS) {
            if (!e[0].equals(id)) continue;
            JsonObject o = event(e);
            o.addProperty("category_id", e[3]);
            o.addProperty("country", "Tajikistan");
            o.addProperty("duration", "110");
            o.addProperty("age_limit", "12+");
            o.addProperty("release_year", "2026");
            o.addProperty("rating_kp", "7.4");
            o.addProperty("has_reminder", reminded(request, Integer.parseInt(e[0])));
            JsonArray dates = new JsonArray();
            String[][] days = {{"2026-12-18", "December", "18"}, {"2026-12-19", "December", "19"}};
            for (String[] d : days) {
                JsonObject date = new JsonObject();
                date.addProperty("date", d[0]);
                date.addProperty("month", d[1]);
                date.addProperty("day", Integer.parseInt(d[2]));
                date.addProperty("year", 2026);
                JsonArray locations = new JsonArray();
                for (String[] v : VENUES) {
                    JsonObject l = venue(v);
                    JsonArray sessions = new JsonArray();
                    sessions.add(session(e[0], v, d[0], "18:00"));
                    sessions.add(session(e[0], v, d[0], "21:00"));
                    l.add("sessions", sessions);
                    locations.add(l);
                }
                date.add("locations", locations);
                dates.add(date);
            }
            o.add("session_dates", dates);
            return o;
        }
        JsonObject body = new JsonObject();
        body.addProperty("message", "Event not found");
        return new BackendServer.Reply(404, body);
    }

    private Object venueProgramme(BackendServer.Request request) {
        String locationId = request.query.get("location_id");
        JsonArray days = new JsonArray();
        JsonObject day = new JsonObject();
        day.addProperty("id", 1);
        day.addProperty("date", "2026-12-18");
        day.addProperty("month", "December");
        day.addProperty("day", 18);
        day.addProperty("year", 2026);
        JsonArray events = new JsonArray();
        for (String[] v : VENUES) {
            if (locationId != null && !v[0].equals(locationId)) continue;
            for (String[] e : EVENTS) {
                JsonObject o = event(e);
                JsonArray sessions = new JsonArray();
                sessions.add(session(e[0], v, "2026-12-18", "18:00"));
                o.add("sessions", sessions);
                events.add(o);
            }
        }
        day.add("events", events);
        days.add(day);
        return days;
    }

    private boolean reminded(BackendServer.Request request, int eventId) {
        Set<Integer> set = reminders.get(request.header("Authorization"));
        return set != null && set.contains(eventId);
    }

    private Object remind(BackendServer.Request request) {
        JsonObject body = request.json();
        int eventId = body.has("event_id") ? body.get("event_id").getAsInt() : 0;
        reminders.computeIfAbsent(request.header("Authorization"), k -> new HashSet<>()).add(eventId);
        JsonObject answer = new JsonObject();
        answer.addProperty("status", 1);
        answer.addProperty("message", "We will remind you when sales of "
            + (body.has("event_name") ? body.get("event_name").getAsString() : "the event") + " open");
        return answer;
    }

    private JsonObject bimaMain() {
        JsonObject answer = new JsonObject();
        answer.addProperty("main_title", "CASCO car insurance");
        JsonArray info = new JsonArray();
        String[][] items = {{"Damage and theft", "Repairs or compensation"}, {"Any driver", "Everyone you allow to drive"}};
        for (String[] i : items) {
            JsonObject o = new JsonObject();
            o.addProperty("title", i[0]);
            o.addProperty("subtitle", i[1]);
            info.add(o);
        }
        answer.add("info_list", info);
        JsonArray types = new JsonArray();
        String[][] casco = {{"Full CASCO", "Damage and theft", "FULL"}, {"Partial CASCO", "Theft only", "PART"}};
        for (String[] t : casco) {
            JsonObject o = new JsonObject();
            o.addProperty("title", t[0]);
            o.addProperty("subtitle", t[1]);
            o.addProperty("code", t[2]);
            types.add(o);
        }
        answer.add("type_casco", types);
        answer.addProperty("car_regex", "^[0-9]{4}[A-Z]{2}[0-9]{2}$");
        answer.addProperty("curr_available_year", 2026);
        answer.addProperty("merchant_id", 501);
        answer.addProperty("has_orzu", true);
        return answer;
    }

    private JsonArray howItWorks() {
        JsonArray answer = new JsonArray();
        String[][] qa = {
            {"How do I buy a policy?", "Fill in five short steps.", "Pay from the wallet or a card."},
            {"How is the car inspected?", "Upload photos of the car from the order page."},
        };
        for (String[] q : qa) {
            JsonObject o = new JsonObject();
            o.addProperty("question", q[0]);
            JsonArray a = new JsonArray();
            for (int i = 1; i < q.length; i++) a.add(q[i]);
            o.add("answer", a);
            answer.add(o);
        }
        return answer;
    }
    private static JsonObject icons(String path) {
        JsonObject o = new JsonObject();
        o.addProperty("dark_mode", path + "_dark.png");
        o.addProperty("light_mode", path + "_light.png");
        return o;
    }

    /** Partners: id, name, offer title, percent, colour, latitude, longitude, address. */
    private static final String[][] PARTNERS = {
        {"11", "Green Market", "5% back on groceries", "5%", "#FFE8F5E9", "38.5610", "68.7800", "Rudaki Ave 40, Dushanbe"},
        {"12", "City Pharmacy", "3% back on medicines", "3%", "#FFE3F2FD", "38.5680", "68.7750", "Bokhtar St 12, Dushanbe"},
        {"13", "Coffee Point", "10% back on coffee", "10%", "#FFFFF3E0", "38.5750", "68.7900", "Ayni St 3, Dushanbe"},
    };

    private static JsonObject cashback(String[] p, boolean large) {
        JsonObject c = new JsonObject();
        c.addProperty("title", p[2]);
        c.addProperty("expire_date", "31.12.2026");
        JsonObject background = new JsonObject();
        background.addProperty("color", p[4]);
        background.add("image", icons("cashback/" + p[0]));
        background.addProperty("is_large", large);
        c.add("background", background);
        JsonObject merchant = new JsonObject();
        merchant.addProperty("id", Integer.parseInt(p[0]));
        merchant.addProperty("name", p[1]);
        merchant.addProperty("description", p[2] + " at every " + p[1] + " shop.");
        merchant.add("icon", icons("merchant/" + p[0]));
        c.add("merchant", merchant);
        JsonArray locations = new JsonArray();
        JsonObject l = new JsonObject();
        l.addProperty("latitude", Double.parseDouble(p[5]));
        l.addProperty("longitude", Double.parseDouble(p[6]));
        l.add("icon", icons("location/" + p[0]));
        l.addProperty("percent", p[3]);
        l.addProperty("address", p[7]);
        locations.add(l);
        c.add("locations", locations);
        return c;
    }

    private JsonObject cashbackMain() {
        JsonObject answer = new JsonObject();
        answer.addProperty("cashback_balance", "12.50");
        JsonArray categories = new JsonArray();
        String[][] cats = {{"Food", "11", "13"}, {"Health", "12"}};
        for (String[] cat : cats) {
            JsonObject o = new JsonObject();
            o.addProperty("name", cat[0]);
            o.add("icon", icons("category/" + cat[0].toLowerCase()));
            JsonArray list = new JsonArray();
            for (int i = 1; i < cat.length; i++) {
                for (String[] p : PARTNERS) if (p[0].equals(cat[i])) list.add(cashback(p, false));
            }
            o.add("cashbacks", list);
            categories.add(o);
        }
        answer.add("categories", categories);
        JsonArray popular = new JsonArray();
        for (int i = 0; i < PARTNERS.length; i++) popular.add(cashback(PARTNERS[i], i == 0));
        answer.add("popular_cashbacks", popular);
        JsonObject faq = new JsonObject();
        faq.addProperty("title", "How cashback works");
        JsonArray pairs = new JsonArray();
        JsonObject pair = new JsonObject();
        pair.addProperty("question", "When is cashback credited?");
        pair.addProperty("answer", "Within a day after you pay by QR at a partner.");
        pairs.add(pair);
        faq.add("qa_pairs", pairs);
        answer.add("faq", faq);
        JsonObject guide = new JsonObject();
        guide.addProperty("title", "How to get cashback");
        JsonArray steps = new JsonArray();
        String[][] st = {{"Choose a partner", "Find an offer in the list or on the map"}, {"Pay by QR", "Scan the partner's QR code in the wallet"}};
        for (int i = 0; i < st.length; i++) {
            JsonObject step = new JsonObject();
            step.addProperty("title", st[i][0]);
            step.addProperty("description", st[i][1]);
            step.add("icon", icons("step/" + i));
            steps.add(step);
        }
        guide.add("steps", steps);
        answer.add("cashback_card_guide", guide);
        answer.add("location_icon", icons("location"));
        answer.add("gift_icon", icons("gift"));
        return answer;
    }

    private JsonObject airTicketMain() {
        JsonObject answer = new JsonObject();
        answer.addProperty("payment_limit", "30000");
        answer.addProperty("text_limit_search", "Prices are held for 15 minutes");
        return answer;
    }
}
