/*
 * Stand-in endpoints of services A, written from the app's callers (ServiceApi and the echipta and
 * bima screens): the event-ticket catalogue (main page, an event's details with its session dates
 * by venue, a venue's programme, release reminders that it remembers per subscriber, the
 * subscriber's orders), the car-insurance product (main page, how it works, the subscriber's
 * policies), the cashback offers (categories, partners and their locations, FAQ, the subscriber's
 * accruals by date) and air tickets (searches of one-way, return and multi-city flights priced by
 * route, passengers and cabin, with their price graph and fare brands; bookings that wait 20 minutes
 * for payment, are cancelled, paid and give a PDF ticket; stored passengers), kept per subscriber. A
 * request without a known subscriber gets 401.
 */
package backend.standin;

import static backend.standin.BackendServer.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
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
        {"21", "Vatan", "Bokhtar St 12, Dushanbe", "38.5812", "68.7915"},
    };

    /** Events: id, title, genre, category id, minimal price (diram), description. */
    private static final String[][] EVENTS = {
        {"101", "The Long Flight", "Drama", "7", "3500", "A pilot brings his crew home through a storm."},
        {"102", "Summer Jazz Night", "Concert", "3", "8000", "An evening of jazz standards with a big band."},
        {"103", "Little Fox", "Animation", "7", "2500", "A fox cub finds her way back to the forest."},
        {"104", "Night Harbour", "Thriller", "7", "0", "A harbour pilot uncovers a smuggling ring. Premieres next month."},
    };

    /** The Russian and Tajik of the tables' texts, by their English. */
    private static final Map<String, String[]> TEXTS = Map.ofEntries(
        Map.entry("The Long Flight", new String[] {"Долгий полёт", "Парвози дароз"}),
        Map.entry("Summer Jazz Night", new String[] {"Летняя джазовая ночь", "Шаби ҷази тобистона"}),
        Map.entry("Little Fox", new String[] {"Лисёнок", "Рӯбоҳча"}),
        Map.entry("Night Harbour", new String[] {"Ночная гавань", "Бандари шабона"}),
        Map.entry("Drama", new String[] {"Драма", "Драма"}),
        Map.entry("Concert", new String[] {"Концерт", "Консерт"}),
        Map.entry("Animation", new String[] {"Мультфильм", "Мултфилм"}),
        Map.entry("Thriller", new String[] {"Триллер", "Триллер"}),
        Map.entry("A pilot brings his crew home through a storm.", new String[] {"Пилот ведёт свой экипаж домой сквозь бурю.", "Халабон экипажи худро аз миёни тӯфон ба хона меорад."}),
        Map.entry("An evening of jazz standards with a big band.", new String[] {"Вечер джазовых стандартов с биг-бэндом.", "Шоми стандартҳои ҷаз бо биг-бэнд."}),
        Map.entry("A fox cub finds her way back to the forest.", new String[] {"Лисёнок находит дорогу обратно в лес.", "Рӯбоҳча роҳи бозгашт ба ҷангалро меёбад."}),
        Map.entry("A harbour pilot uncovers a smuggling ring. Premieres next month.", new String[] {"Лоцман раскрывает сеть контрабандистов. Премьера в следующем месяце.", "Лотсмани бандар гурӯҳи қочоқбаронро фош мекунад. Намоиши аввал моҳи оянда."}),
        Map.entry("Cinema", new String[] {"Кино", "Кино"}),
        Map.entry("Concerts", new String[] {"Концерты", "Консертҳо"}),
        Map.entry("Coming soon", new String[] {"Скоро", "Ба наздикӣ"}),
        Map.entry("Rudaki Ave 1, Dushanbe", new String[] {"пр. Рудаки 1, Душанбе", "хиёбони Рӯдакӣ 1, Душанбе"}),
        Map.entry("Ismoili Somoni Ave 5, Dushanbe", new String[] {"пр. Исмоили Сомони 5, Душанбе", "хиёбони Исмоили Сомонӣ 5, Душанбе"}),
        Map.entry("Bokhtar St 12, Dushanbe", new String[] {"ул. Бохтар 12, Душанбе", "кӯчаи Бохтар 12, Душанбе"}),
        Map.entry("Rudaki Ave 40, Dushanbe", new String[] {"пр. Рудаки 40, Душанбе", "хиёбони Рӯдакӣ 40, Душанбе"}),
        Map.entry("Ayni St 3, Dushanbe", new String[] {"ул. Айни 3, Душанбе", "кӯчаи Айнӣ 3, Душанбе"}),
        Map.entry("5% back on groceries", new String[] {"5% кешбэк за продукты", "5% кешбэк барои хӯрокворӣ"}),
        Map.entry("3% back on medicines", new String[] {"3% кешбэк за лекарства", "3% кешбэк барои доруҳо"}),
        Map.entry("10% back on coffee", new String[] {"10% кешбэк за кофе", "10% кешбэк барои қаҳва"}),
        Map.entry("Food", new String[] {"Еда", "Хӯрок"}),
        Map.entry("Health", new String[] {"Здоровье", "Саломатӣ"}),
        Map.entry("Hand luggage only", new String[] {"Только ручная кладь", "Танҳо бори дастӣ"}),
        Map.entry("Baggage 23 kg", new String[] {"Багаж 23 кг", "Бағоҷ 23 кг"}),
        Map.entry("Baggage 2 x 23 kg", new String[] {"Багаж 2 x 23 кг", "Бағоҷ 2 x 23 кг"}),
        Map.entry("Changes for a fee", new String[] {"Обмен за плату", "Иваз бо пардохт"}),
        Map.entry("Free changes", new String[] {"Бесплатный обмен", "Ивази ройгон"}),
        Map.entry("No refund", new String[] {"Без возврата", "Бе баргардонидан"}),
        Map.entry("Refund for a fee", new String[] {"Возврат за плату", "Баргардонидан бо пардохт"}),
        Map.entry("Free refund", new String[] {"Бесплатный возврат", "Баргардонидани ройгон"}));

    /** A table's text in the language of the request being served. */
    private static String tr(String en) {
        return BackendServer.fromEnglish(TEXTS, en);
    }

    /** Reminders asked for, per subscriber's Authorization header. */
    private final Map<String, Set<Integer>> reminders = new HashMap<>();

    @Override
    public void register(BackendServer server) {
        server.route("GET", "api.example", "api/v2/echipta/main", r -> authorized(r) ? echiptaMain() : unauthorized());
        server.route("GET", "api.example", "api/v1/echipta/event/{event_id}", r -> authorized(r) ? eventDetail(r) : unauthorized());
        server.route("GET", "api.example", "api/v2/echipta/event", r -> authorized(r) ? venueProgramme(r) : unauthorized());
        absolute(server, "GET", "api/v1/echipta/orders", r -> authorized(r) ? echiptaOrders(r) : unauthorized());
        absolute(server, "GET", "api/v1/echipta/session/{session_id}/seat", r -> authorized(r) ? seatMap(r) : unauthorized());
        server.route("GET", "api.example", "api/v1/echipta/session/{session_id}/ticket", r -> authorized(r) ? ticketTypes(r) : unauthorized());
        absolute(server, "POST", "api/v1/payment/echipta", r -> authorized(r) ? payEchipta(r) : unauthorized());
        absolute(server, "POST", "api/v1/echipta/reminder", r -> authorized(r) ? remind(r) : unauthorized());
        absolute(server, "GET", "api/v1/bima/main", r -> authorized(r) ? bimaMain() : unauthorized());
        absolute(server, "GET", "api/v1/bima/how-it-work", r -> authorized(r) ? howItWorks() : unauthorized());
        absolute(server, "GET", "api/v1/bima/order", r -> authorized(r) ? bimaOrders(r) : unauthorized());
        absolute(server, "GET", "api/v1/bima/list/car", r -> authorized(r) ? carList() : unauthorized());
        absolute(server, "GET", "api/v1/bima/user/information", r -> authorized(r) ? policyholder(r) : unauthorized());
        absolute(server, "GET", "api/v1/bima/check-promo-code", r -> authorized(r) ? checkPromoCode(r) : unauthorized());
        absolute(server, "GET", "api/v1/bima/product/tariff", r -> authorized(r) ? bimaTariff(r) : unauthorized());
        absolute(server, "POST", "api/v1/bima/policy", r -> authorized(r) ? createPolicy(r) : unauthorized());
        absolute(server, "POST", "api/v1/payment/bima", r -> authorized(r) ? payBima(r) : unauthorized());
        server.route("GET", "api.example", "api/v2/cashback/main", r -> authorized(r) ? cashbackMain() : unauthorized());
        server.route("GET", "api.example", "api/v2/cashback/history", r -> authorized(r) ? cashbackHistory(r) : unauthorized());
        server.route("GET", "api.example", "api/v1/airticket/main", r -> authorized(r) ? airTicketMain() : unauthorized());
        String air = "api/v1/airticket/";
        server.route("POST", "api.example", air + "search", r -> withAir(r, a -> searchFlights(r, a)));
        server.route("GET", "api.example", air + "calendar/price", r -> withAir(r, a -> calendarPrices(r)));
        server.route("POST", "api.example", air + "brand_fares", r -> withAir(r, a -> brandFares(r, a)));
        server.route("POST", "api.example", air + "prebook", r -> withAir(r, a -> prebook(r, a)));
        server.route("POST", "api.example", air + "book", r -> withAir(r, a -> book(r, a)));
        server.route("POST", "api.example", air + "order/list", r -> withAir(r, a -> orderList(r, a)));
        server.route("POST", "api.example", air + "cancel-book", r -> withAir(r, a -> cancelBook(r, a)));
        server.route("POST", "api.example", air + "document", r -> withAir(r, a -> ticketDocument(r, a)));
        server.route("POST", "api.example", "api/v1/payment/airticket", r -> withAir(r, a -> payAirTicket(r, a)));
        server.route("GET", "api.example", air + "store/passenger", r -> withAir(r, a -> storedPassengers(a)));
        server.route("POST", "api.example", air + "store/passenger", r -> withAir(r, a -> storePassenger(r, a)));
        server.route("DELETE", "api.example", air + "store/passenger", r -> withAir(r, a -> deletePassenger(r, a)));
    }

    /**
     * ServiceApi writes these paths with a leading "/": Retrofit resolves them against the host's
     * root, which is where the stand-in's base URL for "api.example" points too.
     */
    private static void absolute(BackendServer server, String method, String path, BackendServer.Handler handler) {
        server.route(method, "api.example", path, handler);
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
        o.addProperty("title", tr(e[1]));
        o.addProperty("original_name", e[1]);
        o.addProperty("genre", tr(e[2]));
        o.addProperty("description", tr(e[5]));
        // the lowest price in somoni, as the rows print it (the events' table keeps diram); an event
        // with no sessions yet (price 0) has none
        if (!"0".equals(e[4])) o.addProperty("min_price", String.valueOf(Integer.parseInt(e[4]) / 100));
        o.addProperty("rating_imdb", "7.1");
        return o;
    }

    private static JsonObject venue(String[] v) {
        JsonObject o = new JsonObject();
        o.addProperty("location_id", v[0]);
        o.addProperty("location_name", v[1]);
        o.addProperty("location_address", tr(v[2]));
        o.addProperty("latitude", v[3]);
        o.addProperty("longitude", v[4]);
        return o;
    }

    private static JsonObject session(String eventId, String[] v, String date, String time) {
        JsonObject s = new JsonObject();
        s.addProperty("session_id", eventId + "-" + v[0] + "-" + date.replace("-", "") + "-" + time.replace(":", ""));
        s.addProperty("session_date", date);
        s.addProperty("session_time", time);
        s.addProperty("min_price", String.valueOf(Integer.parseInt(eventById(eventId)[4]) / 100));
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
            cat.addProperty("category_name", tr(c[1]));
            // Two sub-categories: all the category's events, then those still to premiere.
            JsonArray subs = new JsonArray();
            for (String name : new String[] {c[1], "Coming soon"}) {
                JsonObject sub = new JsonObject();
                sub.addProperty("sub_category_name", tr(name));
                JsonArray events = new JsonArray();
                for (String[] e : EVENTS) {
                    if (e[3].equals(c[0]) && (name.equals(c[1]) || "0".equals(e[4]))) events.add(event(e));
                }
                sub.add("events", events);
                subs.add(sub);
            }
            cat.add("sub_categories", subs);
            JsonObject locations = new JsonObject();
            locations.addProperty("title", text("Площадки", "Venues", "Майдончаҳо"));
            JsonArray list = new JsonArray();
            for (String[] v : VENUES) list.add(venue(v));
            locations.add("location_list", list);
            cat.add("locations", locations);
            categories.add(cat);
        }
        answer.add("categories", categories);
        // One collection (type 1: a card of its first event), which the main page shows first.
        JsonArray collections = new JsonArray();
        JsonObject collection = new JsonObject();
        collection.addProperty("title", text("Выбор недели", "Pick of the week", "Интихоби ҳафта"));
        collection.addProperty("collection_type", 1);
        collection.addProperty("sub_title", text("Джаз в исполнении биг-бэнда", "Jazz by the big band", "Ҷаз аз ҷониби биг-бэнд"));
        JsonArray picked = new JsonArray();
        picked.add(event(eventById("102")));
        collection.add("events", picked);
        collections.add(collection);
        answer.add("collections", collections);
        return answer;
    }

    private Object eventDetail(BackendServer.Request request) {
        String id = request.params.get("event_id");
        for (String[] e : EVENTS) {
            if (!e[0].equals(id)) continue;
            JsonObject o = event(e);
            o.addProperty("category_id", e[3]);
            o.addProperty("country", text("Таджикистан", "Tajikistan", "Тоҷикистон"));
            o.addProperty("duration", "110");
            o.addProperty("age_limit", "12+");
            o.addProperty("release_year", "2026");
            o.addProperty("rating_kp", "7.4");
            o.addProperty("has_reminder", reminded(request, Integer.parseInt(e[0])));
            // Cinema halls have a seat map; concerts sell ticket types.
            if ("7".equals(e[3])) o.addProperty("map", "hall");
            JsonArray dates = new JsonArray();
            boolean premiere = "0".equals(e[4]);
            o.addProperty("release_date", java.time.LocalDate.now(DUSHANBE).plusDays(premiere ? 30 : -10).toString());
            for (int i = 1; i <= 2 && !premiere; i++) {
                java.time.LocalDate d = java.time.LocalDate.now(DUSHANBE).plusDays(i);
                JsonObject date = calendarDay(d);
                JsonArray locations = new JsonArray();
                for (String[] v : VENUES) {
                    JsonObject l = venue(v);
                    JsonArray sessions = new JsonArray();
                    sessions.add(session(e[0], v, d.toString(), "18:00"));
                    sessions.add(session(e[0], v, d.toString(), "21:00"));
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
        body.addProperty("message", text("Событие не найдено", "Event not found", "Чорабинӣ ёфт нашуд"));
        return new BackendServer.Reply(404, body);
    }

    private Object venueProgramme(BackendServer.Request request) {
        String locationId = request.query.get("location_id");
        JsonArray days = new JsonArray();
        java.time.LocalDate tomorrow = java.time.LocalDate.now(DUSHANBE).plusDays(1);
        JsonObject day = calendarDay(tomorrow);
        // a venue's programme names its day (the venue's page shows the text as it comes)
        day.addProperty("weekday", tomorrow.getDayOfWeek().getDisplayName(java.time.format.TextStyle.FULL, java.util.Locale.forLanguageTag(text("ru", "en", "tg"))));
        day.addProperty("id", 1);
        JsonArray events = new JsonArray();
        for (String[] v : VENUES) {
            if (locationId != null && !v[0].equals(locationId)) continue;
            for (String[] e : EVENTS) {
                if ("0".equals(e[4])) continue;
                JsonObject o = event(e);
                JsonArray sessions = new JsonArray();
                sessions.add(session(e[0], v, tomorrow.toString(), "18:00"));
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
        String event = body.has("event_name") ? body.get("event_name").getAsString() : text("события", "the event", "чорабинӣ");
        answer.addProperty("message", text("Напомним, когда откроется продажа на " + event, "We will remind you when sales of " + event + " open", "Вақте ки фурӯши " + event + " оғоз мешавад, хабар медиҳем"));
        return answer;
    }

    private JsonObject bimaMain() {
        JsonObject answer = new JsonObject();
        answer.addProperty("main_title", text("Страхование автомобиля КАСКО", "CASCO car insurance", "Суғуртаи мошин КАСКО"));
        JsonArray info = new JsonArray();
        String[][] items = {{text("Ущерб и угон", "Damage and theft", "Зарар ва дуздӣ"), text("Ремонт или компенсация", "Repairs or compensation", "Таъмир ё ҷуброн")}, {text("Любой водитель", "Any driver", "Ҳар ронанда"), text("Все, кому вы доверите руль", "Everyone you allow to drive", "Ҳар касе, ки ба ӯ рондан иҷозат медиҳед")}};
        for (String[] i : items) {
            JsonObject o = new JsonObject();
            o.addProperty("title", i[0]);
            o.addProperty("subtitle", i[1]);
            info.add(o);
        }
        answer.add("info_list", info);
        JsonArray types = new JsonArray();
        String[][] casco = {{text("Полное КАСКО", "Full CASCO", "КАСКО-и пурра"), text("Ущерб и угон", "Damage and theft", "Зарар ва дуздӣ"), "ICI_P1"}, {text("Частичное КАСКО", "Partial CASCO", "КАСКО-и қисман"), text("Только угон", "Theft only", "Танҳо дуздӣ"), "ICI_P2"}};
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
        answer.addProperty("offer_url", "https://docs.example/bima/offer.pdf");
        answer.addProperty("period_payment_text", text("Полис оплачивается за год, полгода или квартал", "The policy is paid by the year, the half-year or the quarter", "Полис барои сол, нимсола ё семоҳа пардохт мешавад"));
        answer.addProperty("upload_image_car_information", text("После оплаты загрузите фото автомобиля для осмотра", "After payment, upload photos of the car for inspection", "Пас аз пардохт аксҳои мошинро барои санҷиш бор кунед"));
        return answer;
    }

    private JsonArray howItWorks() {
        JsonArray answer = new JsonArray();
        String[][] qa = {
            {text("Как купить полис?", "How do I buy a policy?", "Полисро чӣ тавр харам?"), text("Заполните пять коротких шагов.", "Fill in five short steps.", "Панҷ қадами кӯтоҳро пур кунед."),
                text("Оплатите из кошелька или картой.", "Pay from the wallet or a card.", "Аз ҳамён ё бо корт пардохт кунед.")},
            {text("Как осматривают автомобиль?", "How is the car inspected?", "Мошин чӣ тавр санҷида мешавад?"),
                text("Загрузите фото автомобиля со страницы заказа.", "Upload photos of the car from the order page.", "Аксҳои мошинро аз саҳифаи фармоиш бор кунед.")},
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
    static final String[][] PARTNERS = {
        {"11", "Green Market", "5% back on groceries", "5%", "#FFE8F5E9", "38.5610", "68.7800", "Rudaki Ave 40, Dushanbe"},
        {"12", "City Pharmacy", "3% back on medicines", "3%", "#FFE3F2FD", "38.5680", "68.7750", "Bokhtar St 12, Dushanbe"},
        {"13", "Coffee Point", "10% back on coffee", "10%", "#FFFFF3E0", "38.5750", "68.7900", "Ayni St 3, Dushanbe"},
    };

    static JsonObject cashback(String[] p, boolean large) {
        JsonObject c = new JsonObject();
        c.addProperty("title", tr(p[2]));
        c.addProperty("expire_date", "31.12.2026");
        JsonObject background = new JsonObject();
        background.addProperty("color", p[4]);
        background.add("image", icons("cashback/" + p[0]));
        background.addProperty("is_large", large);
        c.add("background", background);
        JsonObject merchant = new JsonObject();
        merchant.addProperty("id", Integer.parseInt(p[0]));
        merchant.addProperty("name", p[1]);
        merchant.addProperty("description", text(tr(p[2]) + " во всех магазинах " + p[1] + ".", p[2] + " at every " + p[1] + " shop.", tr(p[2]) + " дар ҳамаи мағозаҳои " + p[1] + "."));
        merchant.add("icon", icons("merchant/" + p[0]));
        c.add("merchant", merchant);
        JsonArray locations = new JsonArray();
        JsonObject l = new JsonObject();
        l.addProperty("latitude", Double.parseDouble(p[5]));
        l.addProperty("longitude", Double.parseDouble(p[6]));
        l.add("icon", icons("location/" + p[0]));
        l.addProperty("percent", p[3]);
        l.addProperty("address", tr(p[7]));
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
            o.addProperty("name", tr(cat[0]));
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
        faq.addProperty("title", text("Как работает кешбэк", "How cashback works", "Кешбэк чӣ тавр кор мекунад"));
        JsonArray pairs = new JsonArray();
        JsonObject pair = new JsonObject();
        pair.addProperty("question", text("Когда начисляется кешбэк?", "When is cashback credited?", "Кешбэк кай ҳисоб карда мешавад?"));
        pair.addProperty("answer", text("В течение дня после оплаты по QR у партнёра.", "Within a day after you pay by QR at a partner.", "Дар давоми як рӯз пас аз пардохт бо QR дар шарик."));
        pairs.add(pair);
        faq.add("qa_pairs", pairs);
        answer.add("faq", faq);
        JsonObject guide = new JsonObject();
        guide.addProperty("title", text("Как получить кешбэк", "How to get cashback", "Чӣ тавр кешбэк гирифтан"));
        JsonArray steps = new JsonArray();
        String[][] st = {{text("Выберите партнёра", "Choose a partner", "Шарикро интихоб кунед"), text("Найдите предложение в списке или на карте", "Find an offer in the list or on the map", "Пешниҳодро дар рӯйхат ё харита ёбед")}, {text("Оплатите по QR", "Pay by QR", "Бо QR пардохт кунед"), text("Отсканируйте QR-код партнёра в кошельке", "Scan the partner's QR code in the wallet", "QR-рамзи шарикро дар ҳамён скан кунед")}};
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
        answer.addProperty("text_limit_search", text("Цены держатся 15 минут", "Prices are held for 15 minutes", "Нархҳо 15 дақиқа нигоҳ дошта мешаванд"));
        return answer;
    }

    // ---- Air tickets: searches kept by session id, bookings, stored passengers, per subscriber ----

    /** Cities: IATA code, name, country code, country name, airport name (as in routs.sqlite3). */
    private static final String[][] CITIES = {
        {"DYU", "Dushanbe", "TJ", "Tajikistan", "Dushanbe International"},
        {"LBD", "Khujand", "TJ", "Tajikistan", "Khujand"},
        {"KQT", "Bokhtar", "TJ", "Tajikistan", "Bokhtar"},
        {"TJU", "Kulob", "TJ", "Tajikistan", "Kulob"},
        {"MOW", "Moscow", "RU", "Russia", "Moscow Vnukovo"},
        {"LED", "Saint Petersburg", "RU", "Russia", "Pulkovo"},
        {"OVB", "Novosibirsk", "RU", "Russia", "Tolmachevo"},
        {"SVX", "Yekaterinburg", "RU", "Russia", "Koltsovo"},
        {"KZN", "Kazan", "RU", "Russia", "Kazan International"},
        {"TAS", "Tashkent", "UZ", "Uzbekistan", "Tashkent International"},
        {"ALA", "Almaty", "KZ", "Kazakhstan", "Almaty International"},
        {"FRU", "Bishkek", "KG", "Kyrgyzstan", "Manas"},
        {"IST", "Istanbul", "TR", "Turkey", "Istanbul Airport"},
        {"DXB", "Dubai", "AE", "United Arab Emirates", "Dubai International"},
        {"URC", "Urumqi", "CN", "China", "Diwopu"},
        {"DEL", "Delhi", "IN", "India", "Indira Gandhi International"},
        {"FRA", "Frankfurt", "DE", "Germany", "Frankfurt am Main"},
    };

    /** Carriers: code, name; each search offers an early and a midday direct flight and a late one with a stop. */
    private static final String[][] CARRIERS = {{"PA", "Pamir Air"}, {"SW", "Silk Wings"}, {"SC", "Sky Caravan"}};

    /** Fares of brand_fares: title, price factor (percent), baggage, changes, refund. */
    private static final String[][] FARES = {
        {"Light", "100", "Hand luggage only", "Changes for a fee", "No refund"},
        {"Standard", "125", "Baggage 23 kg", "Changes for a fee", "Refund for a fee"},
        {"Flex", "160", "Baggage 2 x 23 kg", "Free changes", "Free refund"},
    };

    private static final int MERCHANT_AIR = 601;
    private static final java.time.ZoneOffset DUSHANBE = java.time.ZoneOffset.ofHours(5);

    private static final class AirSearch {
        final String id;
        final int passengers;
        final Map<String, JsonObject> flights = new java.util.LinkedHashMap<>();

        AirSearch(String id, int passengers) {
            this.id = id;
            this.passengers = passengers;
        }
    }

    private static final class Air {
        final Map<String, AirSearch> searches = new HashMap<>();
        final java.util.List<JsonObject> orders = new java.util.ArrayList<>();
        final java.util.List<JsonObject> passengers = new java.util.ArrayList<>();
        int next = 1;
    }

    private final Map<String, Air> air = new HashMap<>();

    private interface AirHandler {
        Object handle(Air a) throws Exception;
    }

    private Object withAir(BackendServer.Request r, AirHandler handler) throws Exception {
        if (!authorized(r)) return unauthorized();
        Air a;
        synchronized (air) {
            a = air.computeIfAbsent(EntryEndpoints.byAuthorization(r.header("Authorization")).phone, k -> new Air());
        }
        synchronized (a) {
            return handler.handle(a);
        }
    }

    private static BackendServer.Reply fail(int code, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("message", message);
        return new BackendServer.Reply(code, body);
    }

    private static String[] city(String code) {
        for (String[] c : CITIES) if (c[0].equalsIgnoreCase(code)) return c;
        return null;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    private static int num(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsInt() : 0;
    }

    /** A date as the app sends it ("2026-12-18" or "2026-12-8"). */
    private static java.time.LocalDate day(String date) {
        String[] p = date.trim().split("-");
        return java.time.LocalDate.of(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]));
    }

    /** Base one-way economy fare of a city pair for an adult, in diram; the same both ways. */
    private static int baseFare(String from, String to) {
        String pair = from.compareTo(to) < 0 ? from + to : to + from;
        return 25_000 + Math.floorMod(pair.hashCode(), 100) * 500;
    }

    private static int legSeconds(String from, String to) {
        String pair = from.compareTo(to) < 0 ? from + to : to + from;
        return 5_400 + Math.floorMod(pair.hashCode(), 7) * 1_800;
    }

    private static JsonObject point(String[] c, long epoch) {
        java.time.OffsetDateTime t = java.time.Instant.ofEpochSecond(epoch).atOffset(DUSHANBE);
        JsonObject o = new JsonObject();
        o.addProperty("timestamp", epoch);
        o.addProperty("time_str", String.format("%02d:%02d", t.getHour(), t.getMinute()));
        o.addProperty("date_str", t.toLocalDate().toString());
        o.addProperty("airport", c[0]);
        o.addProperty("airport_name", c[4]);
        o.addProperty("city", c[0]);
        o.addProperty("city_name", c[1]);
        o.addProperty("terminal", "1");
        o.addProperty("country_code", c[2]);
        o.addProperty("country_name", c[3]);
        return o;
    }

    private static JsonObject segment(String[] carrier, String[] from, String[] to, long departure, int seconds, String cabin, int number) {
        JsonObject s = new JsonObject();
        s.addProperty("aircraft", "A320");
        s.addProperty("baggage", "23 kg");
        s.addProperty("baggage_icon_value", "23");
        s.addProperty("hand_luggage", "8 kg");
        s.addProperty("hand_luggage_icon_value", "8");
        s.addProperty("is_refund", !"PA".equals(carrier[0]));
        s.addProperty("free_seats", 3 + number % 7);
        s.addProperty("free_seats_limit", 4);
        s.add("departure", point(from, departure));
        s.add("arrival", point(to, departure + seconds));
        s.addProperty("duration", seconds);
        s.addProperty("carrier_number", carrier[0] + "-" + (100 + number));
        s.addProperty("operation_supplier", carrier[0]);
        s.addProperty("operation_supplier_name", carrier[1]);
        s.addProperty("service_class", cabin);
        return s;
    }

    /** One leg by option 0 (early, direct), 1 (midday, direct) or 2 (late, through a hub). */
    private static JsonObject route(int index, int option, String[] from, String[] to, java.time.LocalDate date, String cabin) {
        String[] carrier = CARRIERS[option];
        int[][] times = {{6, 30}, {13, 15}, {22, 40}};
        long departure = date.atTime(times[option][0], times[option][1]).toEpochSecond(DUSHANBE);
        JsonArray segments = new JsonArray();
        int total;
        String[] hub = city(from[0].equals("DYU") || to[0].equals("DYU") ? "IST" : "DYU");
        if (option == 2 && !hub[0].equals(from[0]) && !hub[0].equals(to[0])) {
            int first = legSeconds(from[0], hub[0]);
            int second = legSeconds(hub[0], to[0]);
            int transfer = 7_200;
            JsonObject s1 = segment(carrier, from, hub, departure, first, cabin, index * 10 + 1);
            s1.addProperty("transfer_time", transfer);
            segments.add(s1);
            segments.add(segment(carrier, hub, to, departure + first + transfer, second, cabin, index * 10 + 2));
            total = first + transfer + second;
        } else {
            total = legSeconds(from[0], to[0]);
            segments.add(segment(carrier, from, to, departure, total, cabin, index * 10 + option));
        }
        JsonObject r = new JsonObject();
        r.addProperty("index", index);
        r.addProperty("duration", String.valueOf(total));
        r.addProperty("flight_type", segments.size() == 1 ? "direct" : "transfer");
        r.add("segments", segments);
        return r;
    }

    /** Price of all passengers: adults full, children and infants with a seat 75%, infants 10%; business x2.5, first x4. */
    private static int price(int fare, JsonObject passengers, String cabin) {
        double seats = num(passengers, "adt") + 0.75 * (num(passengers, "chd") + num(passengers, "ins")) + 0.1 * num(passengers, "inf");
        double cabinFactor = "business".equals(cabin) ? 2.5 : "first".equals(cabin) ? 4 : 1;
        return (int) Math.round(fare * seats * cabinFactor);
    }

    private Object searchFlights(BackendServer.Request r, Air a) {
        JsonObject body = r.json();
        JsonArray routes = body.has("routes") ? body.getAsJsonArray("routes") : new JsonArray();
        JsonObject passengers = body.has("passengers") && body.get("passengers").isJsonObject() ? body.getAsJsonObject("passengers") : new JsonObject();
        String cabin = str(body, "cabin") == null ? "economy" : str(body, "cabin");
        int people = num(passengers, "adt") + num(passengers, "chd") + num(passengers, "ins") + num(passengers, "inf");
        if (routes.size() == 0 || num(passengers, "adt") < 1) return fail(400, text("Выберите маршрут и хотя бы одного взрослого", "Choose the route and at least one adult", "Масир ва ақаллан як калонсолро интихоб кунед"));
        java.util.List<String[]> legs = new java.util.ArrayList<>();
        for (JsonElement e : routes) {
            JsonObject leg = e.getAsJsonObject();
            String[] from = city(str(leg, "from"));
            String[] to = city(str(leg, "to"));
            if (from == null || to == null || from == to || str(leg, "date") == null) return fail(400, text("Нет рейсов по этому маршруту", "No flights on this route", "Дар ин масир парвоз нест"));
            if (day(str(leg, "date")).isBefore(java.time.LocalDate.now(DUSHANBE))) return fail(400, text("Дата уже прошла", "The date has passed", "Сана гузаштааст"));
            legs.add(new String[] {from[0], to[0], str(leg, "date")});
        }
        AirSearch search = new AirSearch("S" + (a.next++), people);
        a.searches.put(search.id, search);
        JsonArray flights = new JsonArray();
        for (int option = 0; option < CARRIERS.length; option++) {
            JsonObject f = new JsonObject();
            JsonArray rs = new JsonArray();
            int fare = 0;
            for (int i = 0; i < legs.size(); i++) {
                String[] leg = legs.get(i);
                rs.add(route(i, option, city(leg[0]), city(leg[1]), day(leg[2]), cabin));
                fare += baseFare(leg[0], leg[1]) * new int[] {100, 120, 85}[option] / 100;
            }
            String recId = search.id + "-" + option;
            f.addProperty("total_price", price(fare, passengers, cabin));
            f.addProperty("supplier", CARRIERS[option][0]);
            f.addProperty("supplier_name", CARRIERS[option][1]);
            f.addProperty("rec_id", recId);
            long limit = java.time.Instant.now().getEpochSecond() + 20 * 60;
            f.addProperty("ticketing_time_limit", limit);
            f.addProperty("timelimit", limit);
            f.addProperty("until_time", 20 * 60);
            f.addProperty("has_branded_tariffs", option != 2);
            f.add("routes", rs);
            if (option == 0) {
                JsonObject badge = new JsonObject();
                badge.addProperty("hex", "#FF34AAF2");
                badge.addProperty("title", text("Самый быстрый", "Fastest", "Аз ҳама зуд"));
                f.add("flight_badge", badge);
            }
            search.flights.put(recId, f);
            flights.add(f);
        }
        // cheapest first, as a real search answers (the results screen takes the first and last as the price range)
        java.util.List<JsonElement> byPrice = flights.asList();
        byPrice.sort(java.util.Comparator.comparingInt(f -> f.getAsJsonObject().get("total_price").getAsInt()));
        JsonObject answer = new JsonObject();
        answer.addProperty("session", search.id);
        answer.add("flights", flights);
        JsonObject graph = new JsonObject();
        graph.add("outbound", graphPrices(legs.get(0), passengers, cabin));
        if ("RT".equals(str(body, "flight_type")) && legs.size() > 1) graph.add("inbound", graphPrices(legs.get(1), passengers, cabin));
        answer.add("graph_price", graph);
        JsonObject classes = new JsonObject();
        classes.addProperty("economy", 1);
        classes.addProperty("business", 1);
        classes.addProperty("first", 0);
        classes.addProperty("is_available", true);
        JsonObject filter = new JsonObject();
        filter.add("service_classes", classes);
        answer.add("filter", filter);
        JsonObject included = new JsonObject();
        JsonArray cities = new JsonArray();
        JsonArray airports = new JsonArray();
        JsonArray countries = new JsonArray();
        Set<String> seen = new HashSet<>();
        for (String[] leg : legs) {
            for (String code : new String[] {leg[0], leg[1], "DYU", "IST"}) {
                String[] c = city(code);
                if (!seen.add(code)) continue;
                JsonObject o = new JsonObject();
                o.addProperty("iata", c[0]);
                o.addProperty("name", c[1]);
                o.addProperty("country", c[2]);
                cities.add(o);
                JsonObject ap = new JsonObject();
                ap.addProperty("iata", c[0]);
                ap.addProperty("name", c[4]);
                ap.addProperty("city", c[0]);
                ap.addProperty("country", c[2]);
                airports.add(ap);
                if (seen.add("country:" + c[2])) {
                    JsonObject co = new JsonObject();
                    co.addProperty("code", c[2]);
                    co.addProperty("name", c[3]);
                    countries.add(co);
                }
            }
        }
        JsonArray suppliers = new JsonArray();
        for (String[] c : CARRIERS) {
            JsonObject o = new JsonObject();
            o.addProperty("iata", c[0]);
            o.addProperty("name", c[1]);
            o.addProperty("lowcost", "SC".equals(c[0]));
            suppliers.add(o);
        }
        included.add("city", cities);
        included.add("airport", airports);
        included.add("country", countries);
        included.add("supplier", suppliers);
        answer.add("included", included);
        return answer;
    }

    /** Cheapest direct and indirect price of a leg for three days each side of its date. */
    private static JsonArray graphPrices(String[] leg, JsonObject passengers, String cabin) {
        JsonArray list = new JsonArray();
        java.time.LocalDate date = day(leg[2]);
        int cheapest = Integer.MAX_VALUE;
        java.util.List<JsonObject> items = new java.util.ArrayList<>();
        for (int d = -3; d <= 3; d++) {
            java.time.LocalDate x = date.plusDays(d);
            int direct = price(baseFare(leg[0], leg[1]) * (95 + Math.floorMod(x.getDayOfYear() * 7, 20)) / 100, passengers, cabin);
            int indirect = direct * 85 / 100;
            cheapest = Math.min(cheapest, indirect);
            JsonObject g = new JsonObject();
            g.addProperty("date", x.toString());
            g.addProperty("date_timestamp", x.atStartOfDay().toEpochSecond(DUSHANBE));
            g.addProperty("date_str", x.getDayOfMonth() + " " + x.getMonth().getDisplayName(java.time.format.TextStyle.SHORT, java.util.Locale.forLanguageTag(text("ru", "en", "tg"))));
            g.addProperty("day", x.getDayOfMonth());
            g.addProperty("weekday", x.getDayOfWeek().getDisplayName(java.time.format.TextStyle.SHORT, java.util.Locale.forLanguageTag(text("ru", "en", "tg"))));
            g.addProperty("has_direct", true);
            JsonObject prices = new JsonObject();
            prices.add("direct", priceInfo(direct));
            prices.add("indirect", priceInfo(indirect));
            g.add("prices", prices);
            items.add(g);
        }
        int max = 0;
        for (JsonObject g : items) max = Math.max(max, g.getAsJsonObject("prices").getAsJsonObject("direct").get("price").getAsInt());
        for (JsonObject g : items) {
            for (String kind : new String[] {"direct", "indirect"}) {
                JsonObject p = g.getAsJsonObject("prices").getAsJsonObject(kind);
                int value = p.get("price").getAsInt();
                p.addProperty("is_cheapest", value == cheapest);
                p.addProperty("height", value * 100 / max);
                // the graph's prices are in somoni (the app shows them as they come), the flights' in diram
                p.addProperty("price", value / 100.0);
            }
            list.add(g);
        }
        return list;
    }

    private static JsonObject priceInfo(int price) {
        JsonObject p = new JsonObject();
        p.addProperty("state", 1);
        p.addProperty("price", price);
        return p;
    }

    /** Cheapest adult economy fare of each of the next 90 days ("yyyy-MM-dd"). */
    private Object calendarPrices(BackendServer.Request r) {
        String[] from = city(r.query.get("departure_city"));
        String[] to = city(r.query.get("arrival_city"));
        JsonArray list = new JsonArray();
        if (from == null || to == null || from == to) return list;
        java.time.LocalDate today = java.time.LocalDate.now(DUSHANBE);
        for (int d = 0; d < 90; d++) {
            java.time.LocalDate x = today.plusDays(d);
            int fare = baseFare(from[0], to[0]) * 85 / 100 * (95 + Math.floorMod(x.getDayOfYear() * 7, 20)) / 100;
            JsonObject o = new JsonObject();
            o.addProperty("date", x.toString());
            o.addProperty("price", String.valueOf(fare / 100));
            list.add(o);
        }
        return list;
    }

    private static JsonObject flightOf(Air a, String sessionId, String recId) {
        AirSearch s = sessionId == null ? null : a.searches.get(sessionId);
        return s == null || recId == null ? null : s.flights.get(recId);
    }

    private Object brandFares(BackendServer.Request r, Air a) {
        JsonObject body = r.json();
        String sessionId = str(body, "session_id");
        JsonObject flight = flightOf(a, sessionId, str(body, "rec_id"));
        if (flight == null) return fail(404, text("Поиск устарел, повторите его", "The search has expired, search again", "Ҷустуҷӯ кӯҳна шуд, аз нав ҷустуҷӯ кунед"));
        JsonArray list = new JsonArray();
        for (String[] fare : FARES) {
            String recId = str(body, "rec_id") + "-" + fare[0].toLowerCase();
            JsonObject f = flight.deepCopy();
            f.addProperty("rec_id", recId);
            f.addProperty("total_price", flight.get("total_price").getAsInt() * Integer.parseInt(fare[1]) / 100);
            f.addProperty("has_branded_tariffs", false);
            a.searches.get(sessionId).flights.put(recId, f);
            list.add(tariff(sessionId, recId, f.get("total_price").getAsInt(), fare));
        }
        return list;
    }

    /** A fare of brand_fares (and an order's selected_brand_fares): its title, price and lines in the request's language. */
    private static JsonObject tariff(String sessionId, String recId, int price, String[] fare) {
        JsonObject t = new JsonObject();
        t.addProperty("session_id", sessionId);
        t.addProperty("title", fare[0]);
        t.addProperty("rec_id", recId);
        t.addProperty("total_price", price);
        JsonArray routs = new JsonArray();
        for (int i = 2; i < fare.length; i++) {
            JsonObject line = new JsonObject();
            line.addProperty("available", !fare[i].startsWith("No") && !fare[i].endsWith("only"));
            line.addProperty("value", tr(fare[i]));
            routs.add(line);
        }
        t.add("routs", routs);
        return t;
    }

    private Object prebook(BackendServer.Request r, Air a) {
        JsonObject body = r.json();
        JsonObject flight = flightOf(a, str(body, "session_id"), str(body, "rec_id"));
        if (flight == null) return fail(404, text("Поиск устарел, повторите его", "The search has expired, search again", "Ҷустуҷӯ кӯҳна шуд, аз нав ҷустуҷӯ кунед"));
        JsonObject answer = new JsonObject();
        answer.addProperty("ticketing_time_limit", flight.get("ticketing_time_limit").getAsLong());
        answer.addProperty("fare_rules", flight.get("supplier_name").getAsString() + ": "
            + (flight.getAsJsonArray("routes").get(0).getAsJsonObject().getAsJsonArray("segments").get(0).getAsJsonObject().get("is_refund").getAsBoolean()
            ? "the fare can be refunded for a fee before departure." : "the fare cannot be refunded.")
            + " Name changes are not allowed.");
        return answer;
    }

    /** Moves bookings whose payment time ran out to orderCancelByJob. */
    private static void expire(Air a) {
        long now = java.time.Instant.now().getEpochSecond();
        for (JsonObject o : a.orders) {
            if ("inProgress".equals(str(o, "order_status")) && o.get("timelimit").getAsLong() <= now) {
                status(o, "orderCancelByJob", "Cancelled: not paid in time");
            }
        }
    }

    private static void status(JsonObject order, String status, String text) {
        order.addProperty("order_status", status);
        order.addProperty("order_status_text", text);
        order.addProperty("booking_status", status);
        order.addProperty("booking_status_text", text);
    }

    private Object book(BackendServer.Request r, Air a) {
        expire(a);
        JsonObject body = r.json();
        String sessionId = str(body, "session_id");
        JsonObject flight = flightOf(a, sessionId, str(body, "rec_id"));
        if (flight == null) return fail(410, text("Поиск устарел, повторите его", "The search has expired, search again", "Ҷустуҷӯ кӯҳна шуд, аз нав ҷустуҷӯ кунед"));
        JsonArray passengers = body.has("passengers") ? body.getAsJsonArray("passengers") : new JsonArray();
        if (passengers.size() != a.searches.get(sessionId).passengers) return fail(400, text("Введите данные каждого пассажира", "Enter the data of every passenger", "Маълумоти ҳар мусофирро ворид кунед"));
        for (JsonElement e : passengers) {
            JsonObject p = e.getAsJsonObject();
            if (str(p, "name") == null || str(p, "surname") == null || str(p, "document_number") == null || str(p, "date_of_birth") == null) {
                return fail(400, text("Введите имя, фамилию, дату рождения и документ каждого пассажира", "Enter the name, surname, birth date and document of every passenger", "Ном, насаб, санаи таваллуд ва ҳуҷҷати ҳар мусофирро ворид кунед"));
            }
        }
        for (JsonObject o : a.orders) {
            if (!"inProgress".equals(str(o, "order_status")) && !"success".equals(str(o, "order_status"))) continue;
            if (!sameFlight(o, flight)) continue;
            for (JsonElement booked : o.getAsJsonArray("passengers")) {
                for (JsonElement e : passengers) {
                    if (String.valueOf(str(booked.getAsJsonObject(), "document_number")).equals(str(e.getAsJsonObject(), "document_number"))) {
                        return new BackendServer.Reply(409, o);
                    }
                }
            }
        }
        long now = java.time.Instant.now().getEpochSecond();
        JsonObject order = new JsonObject();
        String orderId = "AT" + (1000 + a.next++);
        order.addProperty("session_id", sessionId);
        order.addProperty("order_id", orderId);
        order.addProperty("total_price", flight.get("total_price").getAsInt());
        order.addProperty("payer_email", str(body, "payer_email"));
        order.addProperty("payer_phone", str(body, "payer_phone"));
        status(order, "inProgress", text("Забронировано, ожидает оплаты", "Booked, waiting for payment", "Брон шуд, интизори пардохт"));
        order.addProperty("timelimit", now + 20 * 60);
        order.addProperty("time_until", 20 * 60);
        order.addProperty("created_at", now);
        order.addProperty("supplier", flight.get("supplier").getAsString());
        order.addProperty("supplier_name", flight.get("supplier_name").getAsString());
        order.addProperty("merchant_id", MERCHANT_AIR);
        order.addProperty("has_orzu_payment", true);
        order.add("flight_titles", new JsonArray());
        JsonArray routes = new JsonArray();
        for (JsonElement e : flight.getAsJsonArray("routes")) {
            JsonArray segs = e.getAsJsonObject().getAsJsonArray("segments");
            JsonArray out = new JsonArray();
            for (JsonElement s : segs) {
                JsonObject seg = s.getAsJsonObject();
                JsonObject dep = seg.getAsJsonObject("departure");
                JsonObject arr = seg.getAsJsonObject("arrival");
                JsonObject o = new JsonObject();
                o.addProperty("departure_at", dep.get("timestamp").getAsLong());
                o.addProperty("arrival_at", arr.get("timestamp").getAsLong());
                o.addProperty("class_number", seg.get("carrier_number").getAsString());
                o.addProperty("duration", seg.get("duration").getAsInt());
                o.addProperty("supplier", seg.get("operation_supplier").getAsString());
                o.addProperty("supplier_name", seg.get("operation_supplier_name").getAsString());
                for (String[] k : new String[][] {{"departure", "departure"}, {"arrival", "arrival"}}) {
                    JsonObject pt = seg.getAsJsonObject(k[1]);
                    o.addProperty(k[0] + "_airport_name", pt.get("airport_name").getAsString());
                    o.addProperty(k[0] + "_airport_code", pt.get("airport").getAsString());
                    o.addProperty(k[0] + "_city_code", pt.get("city").getAsString());
                    o.addProperty(k[0] + "_city_name", pt.get("city_name").getAsString());
                    o.addProperty("time_str_" + k[0], pt.get("time_str").getAsString());
                    o.addProperty("date_str_" + k[0], pt.get("date_str").getAsString());
                }
                o.addProperty("baggage", seg.get("baggage").getAsString());
                o.addProperty("baggage_icon_value", seg.get("baggage_icon_value").getAsString());
                o.addProperty("hand_luggage", seg.get("hand_luggage").getAsString());
                o.addProperty("hand_luggage_icon_value", seg.get("hand_luggage_icon_value").getAsString());
                o.addProperty("is_refund", seg.get("is_refund").getAsBoolean());
                out.add(o);
            }
            JsonObject first = out.get(0).getAsJsonObject();
            JsonObject last = out.get(out.size() - 1).getAsJsonObject();
            JsonObject route = new JsonObject();
            route.addProperty("departure_at", first.get("departure_at").getAsLong());
            route.addProperty("arrival_at", last.get("arrival_at").getAsLong());
            route.addProperty("departure_airport_code", first.get("departure_airport_code").getAsString());
            route.addProperty("arrival_airport_code", last.get("arrival_airport_code").getAsString());
            route.addProperty("travel_time", Long.parseLong(e.getAsJsonObject().get("duration").getAsString()));
            route.add("segments", out);
            routes.add(route);
        }
        order.add("routes", routes);
        order.add("passengers", passengers.deepCopy());
        order.addProperty("rec_id", str(body, "rec_id"));
        a.orders.add(0, order);
        JsonObject answer = new JsonObject();
        answer.addProperty("order_id", orderId);
        answer.addProperty("total_price", order.get("total_price").getAsInt());
        answer.addProperty("merchant_id", MERCHANT_AIR);
        answer.addProperty("timelimit", order.get("timelimit").getAsLong());
        answer.addProperty("has_orzu_payment", true);
        return answer;
    }

    private static boolean sameFlight(JsonObject order, JsonObject flight) {
        JsonArray routes = order.getAsJsonArray("routes");
        JsonArray legs = flight.getAsJsonArray("routes");
        if (routes.size() != legs.size()) return false;
        for (int i = 0; i < legs.size(); i++) {
            long departure = legs.get(i).getAsJsonObject().getAsJsonArray("segments").get(0).getAsJsonObject()
                .getAsJsonObject("departure").get("timestamp").getAsLong();
            if (routes.get(i).getAsJsonObject().get("departure_at").getAsLong() != departure) return false;
        }
        return true;
    }

    private Object orderList(BackendServer.Request r, Air a) {
        expire(a);
        JsonObject body = r.json();
        long start = body.has("timestamp_start") && !body.get("timestamp_start").isJsonNull() ? Long.parseLong(str(body, "timestamp_start")) : Long.MIN_VALUE;
        long end = body.has("timestamp_end") && !body.get("timestamp_end").isJsonNull() ? Long.parseLong(str(body, "timestamp_end")) : Long.MAX_VALUE;
        JsonArray statuses = body.has("order_status") && body.get("order_status").isJsonArray() ? body.getAsJsonArray("order_status") : null;
        long now = java.time.Instant.now().getEpochSecond();
        JsonArray list = new JsonArray();
        for (JsonObject o : a.orders) {
            long created = o.get("created_at").getAsLong();
            if (created < start || created > end) continue;
            if (statuses != null && statuses.size() > 0 && !statuses.contains(o.get("order_status"))) continue;
            JsonObject copy = o.deepCopy();
            copy.addProperty("time_until", Math.max(0, o.get("timelimit").getAsLong() - now));
            // the fare booked (its rec_id ends with the fare's name); a flight without fares has none
            copy.add("selected_brand_fares", JsonNull.INSTANCE);
            for (String[] fare : FARES) {
                if (str(o, "rec_id").endsWith("-" + fare[0].toLowerCase())) copy.add("selected_brand_fares", tariff(str(o, "session_id"), str(o, "rec_id"), o.get("total_price").getAsInt(), fare));
            }
            list.add(copy);
        }
        return list;
    }

    private JsonObject orderOf(Air a, String orderId) {
        for (JsonObject o : a.orders) if (o.get("order_id").getAsString().equals(orderId)) return o;
        return null;
    }

    private Object cancelBook(BackendServer.Request r, Air a) {
        expire(a);
        JsonObject order = orderOf(a, str(r.json(), "order_id"));
        if (order == null) return fail(404, text("Заказ не найден", "Order not found", "Фармоиш ёфт нашуд"));
        if (!"inProgress".equals(str(order, "order_status"))) return fail(400, text("Отменить можно только неоплаченную бронь", "Only an unpaid booking can be cancelled", "Танҳо брони пардохтнашударо бекор кардан мумкин аст"));
        status(order, "orderCancelByClient", text("Отменено вами", "Cancelled by you", "Аз ҷониби шумо бекор шуд"));
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 1);
        return answer;
    }

    private Object payAirTicket(BackendServer.Request r, Air a) {
        expire(a);
        JsonObject body = r.json();
        JsonObject order = orderOf(a, str(body, "order_id"));
        JsonObject answer = new JsonObject();
        answer.addProperty("vendor", MERCHANT_AIR);
        answer.addProperty("receiver", str(body, "order_id") == null ? "" : str(body, "order_id"));
        if (order == null) return fail(404, text("Заказ не найден", "Order not found", "Фармоиш ёфт нашуд"));
        if (!"inProgress".equals(str(order, "order_status"))) {
            answer.addProperty("result", 0);
            answer.addProperty("reason", text("Бронь: ", "The booking is ", "Брон: ") + str(order, "order_status_text").toLowerCase());
            return answer;
        }
        if (num(body, "amount") != order.get("total_price").getAsInt()) {
            answer.addProperty("result", 0);
            answer.addProperty("reason", text("Сумма отличается от цены брони", "The amount differs from the booking's price", "Маблағ аз нархи брон фарқ мекунад"));
            return answer;
        }
        BackendServer.Reply refused = WalletEndpoints.payFromWallet(r, num(body, "amount"));
        if (refused != null) return refused;
        answer.addProperty("amount", num(body, "amount"));
        answer.addProperty("total_amount", num(body, "amount"));
        if (str(body, "card_hash") != null) {
            answer.addProperty("payment_url", "https://bank-pay.example/pay?order=" + str(body, "order_id"));
        }
        status(order, "success", text("Оплачено, билеты выписаны", "Paid, tickets issued", "Пардохт шуд, чиптаҳо дода шуданд"));
        answer.addProperty("result", 1);
        answer.addProperty("queue_id", "Q" + str(body, "order_id"));
        return answer;
    }

    /** The e-ticket of a paid order as a one-page PDF. */
    private Object ticketDocument(BackendServer.Request r, Air a) {
        JsonObject order = orderOf(a, str(r.json(), "order_id"));
        if (order == null) return fail(404, text("Заказ не найден", "Order not found", "Фармоиш ёфт нашуд"));
        if (!"success".equals(str(order, "order_status"))) return fail(400, text("Билеты выписываются после оплаты", "The tickets are issued after payment", "Чиптаҳо пас аз пардохт дода мешаванд"));
        StringBuilder text = new StringBuilder("E-ticket " + str(order, "order_id") + " " + str(order, "supplier_name"));
        for (JsonElement p : order.getAsJsonArray("passengers")) {
            text.append(" / ").append(str(p.getAsJsonObject(), "surname")).append(' ').append(str(p.getAsJsonObject(), "name"));
        }
        return pdf(text.toString().replaceAll("[()\\\\]", ""));
    }

    /** A one-page PDF with one line of text (the cabinet's detailing report serves one too). */
    static byte[] pdf(String line) {
        String stream = "BT /F1 12 Tf 40 800 Td (" + line + ") Tj ET";
        String[] objects = {
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
            "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
        };
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = out.length();
            out.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = out.length();
        out.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) out.append(String.format("%010d 00000 n \n", offset));
        out.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return out.toString().getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);
    }

    private Object storedPassengers(Air a) {
        JsonArray list = new JsonArray();
        for (JsonObject p : a.passengers) list.add(p);
        return list;
    }

    private Object storePassenger(BackendServer.Request r, Air a) {
        JsonObject body = r.json();
        if (str(body, "name") == null || str(body, "surname") == null) return fail(400, text("Введите имя и фамилию пассажира", "Enter the passenger's name and surname", "Ном ва насаби мусофирро ворид кунед"));
        JsonObject p = body.deepCopy();
        for (JsonObject old : a.passengers) {
            if (str(old, "document_number") != null && str(old, "document_number").equals(str(body, "document_number"))) {
                p.addProperty("id", old.get("id").getAsInt());
                a.passengers.set(a.passengers.indexOf(old), p);
                return message(text("Пассажир обновлён", "The passenger is updated", "Мусофир нав карда шуд"));
            }
        }
        p.addProperty("id", a.next++);
        p.addProperty("is_valid", str(body, "document_number") != null && str(body, "date_of_birth") != null);
        a.passengers.add(p);
        return message(text("Пассажир сохранён", "The passenger is saved", "Мусофир захира шуд"));
    }

    private Object deletePassenger(BackendServer.Request r, Air a) {
        int id = num(r.json(), "id");
        if (!a.passengers.removeIf(p -> p.get("id").getAsInt() == id)) return fail(404, text("Пассажир не найден", "Passenger not found", "Мусофир ёфт нашуд"));
        return message(text("Пассажир удалён", "The passenger is deleted", "Мусофир нест карда шуд"));
    }

    private static JsonObject message(String text) {
        JsonObject o = new JsonObject();
        o.addProperty("status", 1);
        o.addProperty("message", text);
        return o;
    }

    // ---- Cashback history: accruals kept per subscriber, filtered by the asked date range ----

    /** Accruals (date, partner, amount in diram) per subscriber; the first look at the history opens it with the partners' welcome accruals. */
    private final Map<String, java.util.List<Object[]>> accruals = new HashMap<>();

    private Object cashbackHistory(BackendServer.Request r) {
        String phone = EntryEndpoints.byAuthorization(r.header("Authorization")).phone;
        java.util.List<Object[]> list;
        synchronized (accruals) {
            list = accruals.computeIfAbsent(phone, k -> {
                java.util.List<Object[]> l = new java.util.ArrayList<>();
                java.time.LocalDate today = java.time.LocalDate.now(DUSHANBE);
                int[] daysAgo = {2, 2, 9, 40};
                for (int i = 0; i < daysAgo.length; i++) {
                    String[] p = PARTNERS[i % PARTNERS.length];
                    l.add(new Object[] {today.minusDays(daysAgo[i]), p, 150 + 75 * i});
                }
                return l;
            });
        }
        java.time.LocalDate start = r.query.get("start_date") == null ? java.time.LocalDate.MIN : day(r.query.get("start_date"));
        java.time.LocalDate end = r.query.get("end_date") == null ? java.time.LocalDate.MAX : day(r.query.get("end_date"));
        java.util.Map<java.time.LocalDate, JsonArray> byDate = new java.util.TreeMap<>(java.util.Comparator.reverseOrder());
        for (Object[] a : list) {
            java.time.LocalDate date = (java.time.LocalDate) a[0];
            if (date.isBefore(start) || date.isAfter(end)) continue;
            String[] p = (String[]) a[1];
            int amount = (Integer) a[2];
            JsonObject item = new JsonObject();
            item.addProperty("amount", String.format(java.util.Locale.US, "+%d.%02d", amount / 100, amount % 100));
            item.addProperty("currency", "TJS");
            item.add("icon", icons("merchant/" + p[0]));
            item.addProperty("time", "12:00");
            item.addProperty("title", p[1]);
            item.addProperty("description", text("Кешбэк " + p[3], p[3] + " cashback", "Кешбэки " + p[3]));
            item.addProperty("amount_color", "#FF2E7D32");
            byDate.computeIfAbsent(date, k -> new JsonArray()).add(item);
        }
        JsonArray answer = new JsonArray();
        for (Map.Entry<java.time.LocalDate, JsonArray> e : byDate.entrySet()) {
            JsonObject day = new JsonObject();
            day.addProperty("date", e.getKey().toString());
            day.add("cashbacks", e.getValue());
            answer.add(day);
        }
        return answer;
    }

    // ---- Event tickets: halls' seats sold per session, ticket types, payments and orders ----

    private static final int MERCHANT_ECHIPTA = 602;

    /** Ticket types of a concert: id, name, price (diram), places per session. */
    private static final String[][] CONCERT_TICKETS = {{"21", "Dance floor", "8000", "200"}, {"22", "Balcony", "12000", "40"}};

    /** Seats sold, by session id (shared by every subscriber), and the tickets of each type sold. */
    private final Map<String, Set<Integer>> soldSeats = new HashMap<>();
    private final Map<String, Integer> soldTickets = new HashMap<>();
    private final Map<String, java.util.List<JsonObject>> echiptaOrders = new HashMap<>();
    private int nextTicket = 1;

    private static String[] eventById(String id) {
        for (String[] e : EVENTS) if (e[0].equals(id)) return e;
        return null;
    }

    private static String[] venueById(String id) {
        for (String[] v : VENUES) if (v[0].equals(id)) return v;
        return null;
    }

    private static JsonObject calendarDay(java.time.LocalDate d) {
        JsonObject date = new JsonObject();
        date.addProperty("date", d.toString());
        date.addProperty("month", d.getMonth().getDisplayName(java.time.format.TextStyle.FULL_STANDALONE, java.util.Locale.forLanguageTag(text("ru", "en", "tg"))));
        date.addProperty("day", d.getDayOfMonth());
        date.addProperty("year", d.getYear());
        // the app counts the days of the week from 0, Monday
        date.addProperty("weekday", d.getDayOfWeek().getValue() - 1);
        return date;
    }

    /** A session id (event-venue-yyyyMMdd-HHmm) split into its event, venue, date and time, or null. */
    private static String[] sessionParts(String sessionId) {
        String[] p = sessionId == null ? new String[0] : sessionId.split("-");
        if (p.length != 4 || eventById(p[0]) == null || venueById(p[1]) == null) return null;
        return new String[] {p[0], p[1], p[2].substring(0, 4) + "-" + p[2].substring(4, 6) + "-" + p[2].substring(6), p[3].substring(0, 2) + ":" + p[3].substring(2)};
    }

    /** Seat price of a cinema session: standard rows at the event's price, the last (VIP) row 60% more. */
    private static int seatPrice(String[] event, int row) {
        int price = Integer.parseInt(event[4]);
        return row == 6 ? price * 160 / 100 : price;
    }

    private Object seatMap(BackendServer.Request r) {
        String sessionId = r.params.get("session_id");
        String[] s = sessionParts(sessionId);
        if (s == null || !"7".equals(eventById(s[0])[3])) return fail(404, text("У этого сеанса нет схемы зала", "This session has no seat map", "Ин сеанс нақшаи толор надорад"));
        String[] event = eventById(s[0]);
        JsonObject answer = new JsonObject();
        answer.addProperty("map_width", 1000);
        answer.addProperty("map_height", 700);
        answer.addProperty("hall_name", venueById(s[1])[1] + text(", зал 1", ", hall 1", ", толори 1"));
        answer.addProperty("merchant_id", MERCHANT_ECHIPTA);
        answer.addProperty("has_orzu", true);
        boolean started = !java.time.LocalDateTime.now(DUSHANBE).isBefore(java.time.LocalDate.parse(s[2]).atTime(java.time.LocalTime.parse(s[3])));
        answer.addProperty("has_started", started);
        if (started) answer.addProperty("has_started_text", text("Сеанс уже начался", "The session has already started", "Сеанс аллакай оғоз шуд"));
        JsonArray seats = new JsonArray();
        Set<Integer> sold;
        synchronized (soldSeats) {
            sold = new HashSet<>(soldSeats.getOrDefault(sessionId, new HashSet<>()));
        }
        for (int row = 1; row <= 6; row++) {
            for (int place = 1; place <= 10; place++) {
                JsonObject seat = new JsonObject();
                int id = row * 100 + place;
                seat.addProperty("seat_id", id);
                seat.addProperty("sector", "Hall");
                seat.addProperty("row_num", String.valueOf(row));
                seat.addProperty("place", String.valueOf(place));
                seat.addProperty("place_name", row + "-" + place);
                seat.addProperty("left", 60 + (place - 1) * 90);
                seat.addProperty("top", 120 + (row - 1) * 90);
                seat.addProperty("booked_seats", sold.contains(id) ? 1 : 0);
                seat.addProperty("seat_type", row == 6 ? "VIP" : "STANDARD");
                seat.addProperty("object_type", "seat");
                // the hall map draws a chosen seat with its title: its place
                seat.addProperty("object_title", String.valueOf(place));
                seats.add(seat);
            }
        }
        answer.add("seats", seats);
        JsonArray types = new JsonArray();
        String[][] kinds = {{"1", "STANDARD", "Standard", String.valueOf(seatPrice(event, 1))}, {"2", "VIP", "VIP", String.valueOf(seatPrice(event, 6))}};
        for (String[] k : kinds) {
            JsonObject type = new JsonObject();
            type.addProperty("ticket_id", Integer.parseInt(k[0]));
            type.addProperty("ticket_type", k[1].toLowerCase());
            type.addProperty("name", k[2]);
            type.addProperty("price", Integer.parseInt(k[3]));
            type.addProperty("seat_type", k[1]);
            types.add(type);
        }
        answer.add("seats_type", types);
        return answer;
    }

    private Object ticketTypes(BackendServer.Request r) {
        String sessionId = r.params.get("session_id");
        String[] s = sessionParts(sessionId);
        if (s == null || "7".equals(eventById(s[0])[3])) return fail(404, text("Этот сеанс продаёт места по схеме зала", "This session sells seats on the hall map", "Ин сеанс ҷойҳоро аз рӯи нақшаи толор мефурӯшад"));
        JsonArray tickets = new JsonArray();
        for (String[] k : CONCERT_TICKETS) {
            JsonObject t = new JsonObject();
            t.addProperty("ticket_id", Integer.parseInt(k[0]));
            t.addProperty("ticket_type", k[1].toLowerCase());
            t.addProperty("name", k[1]);
            t.addProperty("price", Integer.parseInt(k[2]));
            synchronized (soldTickets) {
                t.addProperty("count", Integer.parseInt(k[3]) - soldTickets.getOrDefault(sessionId + "/" + k[0], 0));
            }
            tickets.add(t);
        }
        JsonObject answer = new JsonObject();
        answer.add("tickets", tickets);
        answer.addProperty("merchant_id", MERCHANT_ECHIPTA);
        answer.addProperty("has_orzu", true);
        return answer;
    }

    /** Sells the tickets of the body when their price matches the amount and their seats or places are free. */
    private Object payEchipta(BackendServer.Request r) {
        JsonObject body = r.json();
        String sessionId = str(body, "session_id");
        String[] s = sessionParts(sessionId);
        JsonArray wanted = body.has("tickets") ? body.getAsJsonArray("tickets") : new JsonArray();
        JsonObject answer = new JsonObject();
        answer.addProperty("vendor", MERCHANT_ECHIPTA);
        answer.addProperty("receiver", sessionId == null ? "" : sessionId);
        if (s == null) return fail(404, text("Сеанс не найден", "Session not found", "Сеанс ёфт нашуд"));
        if (wanted.size() == 0) return fail(400, text("Выберите билеты", "Choose your tickets", "Чиптаҳоро интихоб кунед"));
        String[] event = eventById(s[0]);
        boolean cinema = "7".equals(event[3]);
        int total = 0;
        JsonArray tickets = new JsonArray();
        synchronized (soldSeats) {
            Set<Integer> sold = soldSeats.computeIfAbsent(sessionId, k -> new HashSet<>());
            Set<Integer> chosen = new HashSet<>();
            Map<String, Integer> counts = new HashMap<>();
            for (JsonElement e : wanted) {
                JsonObject t = e.getAsJsonObject();
                String ticketId = str(t, "ticket_id");
                if (cinema) {
                    int seat = num(t, "seat_id");
                    int row = seat / 100;
                    if (row < 1 || row > 6 || seat % 100 < 1 || seat % 100 > 10) return fail(400, "Unknown seat");
                    if (sold.contains(seat) || !chosen.add(seat)) {
                        answer.addProperty("result", 0);
                        answer.addProperty("reason", text("Место ", "Seat ", "Ҷойи ") + row + "-" + seat % 100 + text(" уже занято", " is already taken", " аллакай банд аст"));
                        return answer;
                    }
                    total += seatPrice(event, row);
                    tickets.add(echiptaTicket(row == 6 ? "VIP" : "Standard", "Hall", String.valueOf(row), String.valueOf(seat % 100)));
                } else {
                    String[] kind = null;
                    for (String[] k : CONCERT_TICKETS) if (k[0].equals(ticketId)) kind = k;
                    if (kind == null) return fail(400, "Unknown ticket");
                    counts.merge(kind[0], 1, Integer::sum);
                    synchronized (soldTickets) {
                        if (soldTickets.getOrDefault(sessionId + "/" + kind[0], 0) + counts.get(kind[0]) > Integer.parseInt(kind[3])) {
                            answer.addProperty("result", 0);
                            answer.addProperty("reason", kind[1] + " tickets are sold out");
                            return answer;
                        }
                    }
                    total += Integer.parseInt(kind[2]);
                    tickets.add(echiptaTicket(kind[1], kind[1], null, null));
                }
            }
            if (num(body, "amount") != total) {
                answer.addProperty("result", 0);
                answer.addProperty("reason", text("Сумма отличается от цены билетов", "The amount differs from the tickets' price", "Маблағ аз нархи чиптаҳо фарқ мекунад"));
                return answer;
            }
            BackendServer.Reply refused = WalletEndpoints.payFromWallet(r, total);
            if (refused != null) return refused;
            sold.addAll(chosen);
            synchronized (soldTickets) {
                for (Map.Entry<String, Integer> c : counts.entrySet()) soldTickets.merge(sessionId + "/" + c.getKey(), c.getValue(), Integer::sum);
            }
        }
        String[] venue = venueById(s[1]);
        JsonObject order = new JsonObject();
        java.util.List<JsonObject> orders;
        synchronized (echiptaOrders) {
            orders = echiptaOrders.computeIfAbsent(EntryEndpoints.byAuthorization(r.header("Authorization")).phone, k -> new java.util.ArrayList<>());
            order.addProperty("id", orders.size() + 1);
            order.addProperty("order_id", "E" + (5000 + nextTicket));
        }
        order.addProperty("session_id", sessionId);
        order.addProperty("session_date", s[2]);
        order.addProperty("session_time", s[3]);
        order.addProperty("title", event[1]);
        order.addProperty("location_name", venue[1]);
        order.addProperty("location_id", venue[0]);
        order.addProperty("location_address", venue[2]);
        order.addProperty("hall_name", venue[1]);
        order.addProperty("created", java.time.LocalDateTime.now(DUSHANBE).withNano(0).toString().replace('T', ' '));
        order.addProperty("status", "paid");
        // the ticket's sheet shows the total as it comes: in somoni, with the currency
        order.addProperty("total_amount", java.math.BigDecimal.valueOf(total, 2).stripTrailingZeros().toPlainString() + " TJS");
        order.addProperty("category_id", event[3]);
        order.addProperty("category_name", cinema ? "Cinema" : "Concerts");
        order.add("tickets", tickets);
        synchronized (echiptaOrders) {
            orders.add(0, order);
        }
        answer.addProperty("amount", total);
        answer.addProperty("total_amount", total);
        if (str(body, "card_hash") != null) answer.addProperty("payment_url", "https://bank-pay.example/pay?order=" + order.get("order_id").getAsString());
        answer.addProperty("result", 1);
        answer.addProperty("queue_id", "Q" + order.get("order_id").getAsString());
        return answer;
    }

    private JsonObject echiptaTicket(String name, String sector, String row, String place) {
        JsonObject t = new JsonObject();
        synchronized (soldSeats) {
            t.addProperty("ticket_code", String.format("ET%08d", nextTicket++));
        }
        t.addProperty("ticket_name", name);
        t.addProperty("sector", sector);
        if (row != null) t.addProperty("row", row);
        if (place != null) t.addProperty("place", place);
        t.addProperty("is_used", false);
        return t;
    }

    private Object echiptaOrders(BackendServer.Request r) {
        JsonArray list = new JsonArray();
        synchronized (echiptaOrders) {
            for (JsonObject o : echiptaOrders.getOrDefault(EntryEndpoints.byAuthorization(r.header("Authorization")).phone, java.util.Collections.emptyList())) {
                // the order keeps its texts in English: each answer gives them in the request's language
                JsonObject c = o.deepCopy();
                for (String k : new String[] {"title", "category_name", "location_address"}) c.addProperty(k, tr(str(o, k)));
                if ("7".equals(str(o, "category_id"))) c.addProperty("hall_name", str(o, "location_name") + text(", зал 1", ", hall 1", ", толори 1"));
                list.add(c);
            }
        }
        return list;
    }

    // ---- Car insurance: car makes and models, tariffs, promo codes, policies per subscriber ----

    private static final int MERCHANT_BIMA = 501;

    /** Makes: sync id, name, popular; models: model id, make's sync id, name. */
    private static final String[][] MAKES = {{"1", "Toyota", "true"}, {"2", "Hyundai", "true"}, {"3", "Mercedes-Benz", "false"}, {"4", "Chevrolet", "false"}};
    private static final String[][] MODELS = {
        {"11", "1", "Camry"}, {"12", "1", "Corolla"}, {"13", "1", "RAV4"}, {"21", "2", "Sonata"}, {"22", "2", "Elantra"},
        {"31", "3", "E-Class"}, {"32", "3", "C-Class"}, {"41", "4", "Cobalt"}, {"42", "4", "Malibu"},
    };

    /** Programs: code, yearly premium (diram), sum assured (TJS). */
    private static final String[][] PROGRAMS = {{"ICI_P1", "350000", "120000"}, {"ICI_P2", "180000", "120000"}};

    /** Promo codes and their discount in percent. */
    private static final String[][] PROMO_CODES = {{"LIFE10", "10"}, {"DRIVE15", "15"}};

    private final Map<String, java.util.List<JsonObject>> policies = new HashMap<>();
    private int nextPolicy = 1;

    private java.util.List<JsonObject> policiesOf(BackendServer.Request r) {
        synchronized (policies) {
            return policies.computeIfAbsent(EntryEndpoints.byAuthorization(r.header("Authorization")).phone, k -> new java.util.ArrayList<>());
        }
    }

    private static JsonObject carList() {
        JsonArray makes = new JsonArray();
        for (String[] m : MAKES) {
            JsonObject o = new JsonObject();
            o.addProperty("name", m[1]);
            o.addProperty("sync_id", Integer.parseInt(m[0]));
            o.addProperty("url", "https://images.example/cars/" + m[0] + ".png");
            o.addProperty("is_popular", Boolean.parseBoolean(m[2]));
            makes.add(o);
        }
        JsonArray models = new JsonArray();
        for (String[] m : MODELS) {
            JsonObject o = new JsonObject();
            o.addProperty("name", m[2]);
            o.addProperty("model_id", Integer.parseInt(m[1]));
            o.addProperty("url", "https://images.example/cars/" + m[1] + "/" + m[0] + ".png");
            o.addProperty("is_popular", m[0].endsWith("1"));
            models.add(o);
        }
        JsonObject answer = new JsonObject();
        answer.add("marka", makes);
        answer.add("model", models);
        return answer;
    }

    private static int discount(String code) {
        for (String[] p : PROMO_CODES) if (p[0].equalsIgnoreCase(code == null ? "" : code.trim())) return Integer.parseInt(p[1]);
        return -1;
    }

    private Object checkPromoCode(BackendServer.Request r) {
        int percent = discount(r.query.get("coupon_code"));
        if (percent < 0) return fail(400, text("Промокод недействителен", "The promo code is not valid", "Промокод эътибор надорад"));
        return text("Промокод даёт скидку " + percent + "%", "The promo code gives " + percent + "% off", "Промокод " + percent + "% тахфиф медиҳад");
    }

    /** Premium of a program by payment period: the year, the half-year (52%) or the quarter (27%), less the promo code's discount (then its percentage and the premium without it). */
    private Object bimaTariff(BackendServer.Request r) {
        String[] program = null;
        for (String[] p : PROGRAMS) if (p[0].equals(r.query.get("tariff"))) program = p;
        if (program == null) return fail(404, "Unknown program");
        int percent = Math.max(0, discount(r.query.get("coupon_code")));
        int full = Integer.parseInt(program[1]), year = full * (100 - percent) / 100;
        String[][] periods = {{"year", text("За год", "For a year", "Барои як сол"), "100"}, {"half_year", text("За полгода", "For half a year", "Барои нимсола"), "52"}, {"quarter", text("За квартал", "For a quarter", "Барои семоҳа"), "27"}};
        JsonArray info = new JsonArray();
        for (String[] p : periods) {
            int premium = year * Integer.parseInt(p[2]) / 100;
            JsonObject o = new JsonObject();
            o.addProperty("key", p[0]);
            o.addProperty("text", p[1]);
            o.addProperty("front_text", String.format(java.util.Locale.US, "%d.%02d TJS", premium / 100, premium % 100));
            o.addProperty("prize_for_payment", premium);
            if (percent > 0) {
                int before = full * Integer.parseInt(p[2]) / 100;
                o.addProperty("front_text_per", String.format(java.util.Locale.US, "%d.%02d TJS", before / 100, before % 100));
                o.addProperty("per", String.valueOf(percent));
            }
            info.add(o);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("sum_assured", Integer.parseInt(program[2]));
        answer.add("info", info);
        return answer;
    }

    /** The policyholder of the subscriber's last policy, so that a new one starts filled in. */
    private Object policyholder(BackendServer.Request r) {
        java.util.List<JsonObject> list = policiesOf(r);
        if (list.isEmpty()) return fail(404, "No policyholder yet");
        JsonObject holder = list.get(0).getAsJsonObject("body").getAsJsonObject("policyholder");
        JsonObject person = holder.getAsJsonObject("person");
        JsonObject passport = holder.getAsJsonObject("passport");
        JsonObject p = new JsonObject();
        p.addProperty("surname", str(person, "last_name"));
        p.addProperty("name", str(person, "first_name"));
        p.addProperty("patronymic", str(person, "patronymic"));
        p.addProperty("birthday", str(person, "birth_date"));
        p.addProperty("gender", str(person, "gender"));
        p.addProperty("tin", str(passport, "tin"));
        JsonObject doc = new JsonObject();
        doc.addProperty("series", str(passport, "series"));
        doc.addProperty("num", str(passport, "number"));
        doc.addProperty("date", str(passport, "issue_date"));
        doc.addProperty("place", str(passport, "place_issue"));
        JsonObject answer = new JsonObject();
        answer.add("passport", doc);
        answer.add("person", p);
        return answer;
    }

    private Object createPolicy(BackendServer.Request r) {
        JsonObject body = r.json();
        JsonObject car = body.has("car") ? body.getAsJsonObject("car") : new JsonObject();
        JsonObject policy = body.has("policy") ? body.getAsJsonObject("policy") : new JsonObject();
        if (str(car, "gos_number") == null || str(car, "marka") == null || str(car, "model") == null) return fail(400, "Enter the car's make, model and plate number");
        String[] program = null;
        for (String[] p : PROGRAMS) if (p[0].equals(str(policy, "program_code"))) program = p;
        if (program == null) return fail(400, "Choose the insurance program");
        if (str(policy, "promo_code") != null && discount(str(policy, "promo_code")) < 0) return fail(400, text("Промокод недействителен", "The promo code is not valid", "Промокод эътибор надорад"));
        JsonObject stored = new JsonObject();
        String sessionId;
        synchronized (policies) {
            sessionId = "B" + (7000 + nextPolicy);
            stored.addProperty("number", "CASCO-" + (100000 + nextPolicy++));
        }
        stored.addProperty("session_id", sessionId);
        stored.addProperty("program", program[0]);
        stored.addProperty("amount", num(policy, "amount"));
        stored.addProperty("status", "unpaid");
        stored.add("body", body);
        java.util.List<JsonObject> list = policiesOf(r);
        synchronized (list) {
            list.add(0, stored);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("session_d", sessionId);
        return answer;
    }

    private Object payBima(BackendServer.Request r) {
        JsonObject body = r.json();
        JsonObject answer = new JsonObject();
        answer.addProperty("vendor", MERCHANT_BIMA);
        answer.addProperty("receiver", str(body, "session_id") == null ? "" : str(body, "session_id"));
        JsonObject policy = null;
        for (JsonObject p : policiesOf(r)) if (p.get("session_id").getAsString().equals(str(body, "session_id"))) policy = p;
        if (policy == null) return fail(404, "Policy not found");
        if (!"unpaid".equals(policy.get("status").getAsString())) {
            answer.addProperty("result", 0);
            answer.addProperty("reason", text("Полис уже оплачен", "The policy is already paid", "Полис аллакай пардохт шудааст"));
            return answer;
        }
        if (num(body, "amount") != policy.get("amount").getAsInt()) {
            answer.addProperty("result", 0);
            answer.addProperty("reason", text("Сумма отличается от премии полиса", "The amount differs from the policy's premium", "Маблағ аз мукофоти полис фарқ мекунад"));
            return answer;
        }
        BackendServer.Reply refused = WalletEndpoints.payFromWallet(r, num(body, "amount"));
        if (refused != null) return refused;
        policy.addProperty("status", "Waiting");
        policy.addProperty("paid", java.time.LocalDate.now(DUSHANBE).toString());
        answer.addProperty("amount", num(body, "amount"));
        answer.addProperty("total_amount", num(body, "amount"));
        if (str(body, "card_hash") != null) answer.addProperty("payment_url", "https://bank-pay.example/pay?policy=" + policy.get("number").getAsString());
        answer.addProperty("result", 1);
        answer.addProperty("queue_id", "Q" + policy.get("session_id").getAsString());
        return answer;
    }

    private Object bimaOrders(BackendServer.Request r) {
        JsonArray list = new JsonArray();
        for (JsonObject p : policiesOf(r)) {
            JsonObject body = p.getAsJsonObject("body");
            JsonObject car = body.getAsJsonObject("car");
            String status = p.get("status").getAsString();
            JsonObject main = new JsonObject();
            main.addProperty("session_id", p.get("session_id").getAsString());
            main.addProperty("policy_number", p.get("number").getAsString());
            main.addProperty("title", "ICI_P1".equals(p.get("program").getAsString()) ? text("Полное КАСКО", "Full CASCO", "КАСКО-и пурра") : text("Частичное КАСКО", "Partial CASCO", "КАСКО-и қисман"));
            main.addProperty("amount", p.get("amount").getAsInt());
            // the policies' row shows "car_info, body_number"; the policy's page shows each on its own line
            main.addProperty("car_info", str(car, "marka") + " " + str(car, "model"));
            main.addProperty("body_number", str(car, "gos_number"));
            main.addProperty("status", status);
            main.addProperty("status_text", "unpaid".equals(status) ? text("Ожидает оплаты", "Waiting for payment", "Интизори пардохт") : text("Ожидает фото автомобиля", "Waiting for the car's photos", "Интизори аксҳои мошин"));
            if (p.has("paid")) {
                java.time.LocalDate paid = java.time.LocalDate.parse(p.get("paid").getAsString());
                main.addProperty("start_date", paid.toString());
                main.addProperty("end_date", paid.plusYears(1).toString());
            }
            main.addProperty("activation_url", "https://docs.example/bima/photos?policy=" + p.get("number").getAsString());
            main.addProperty("offer_url", "https://docs.example/bima/offer.pdf");
            JsonObject upload = new JsonObject();
            upload.addProperty("title", text("Загрузите фото автомобиля", "Upload photos of the car", "Аксҳои мошинро бор кунед"));
            upload.addProperty("text", text("Полис начнёт действовать после проверки фото автомобиля", "The policy starts after an inspection of the car's photos", "Полис пас аз санҷиши аксҳои мошин амал мекунад"));
            main.add("upload_bottom_sheet", upload);
            main.add("reupload_bottom_sheet", upload);
            JsonObject o = new JsonObject();
            o.add("main_info", main);
            JsonArray details = new JsonArray();
            String[][] rows = {{"car", "Car", str(car, "marka") + " " + str(car, "model")}, {"plate", "Plate number", str(car, "gos_number")}, {"year", "Year", str(car, "issue_year")}};
            for (String[] row : rows) {
                JsonObject d = new JsonObject();
                d.addProperty("key", row[0]);
                d.addProperty("title", row[1]);
                d.addProperty("text", row[2]);
                d.addProperty("active", true);
                details.add(d);
            }
            o.add("detail_info", details);
            list.add(o);
        }
        return list;
    }
}
