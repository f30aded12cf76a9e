/*
 * Stand-in endpoints of the services hub (GET api/v1/main/services), written from the app's
 * callers (ServiceApi.getMainService and MainServiceFragment). The hub lists the services that
 * the app can open (its tiles open grocery, pharmacy, instalment credit, event tickets,
 * insurance and air tickets) and a promo slider; a subscriber that the entry endpoints don't know
 * gets 401.
 * The Orzu application (api/v1/orzu/identify...): its info page with the applicant's status, an
 * SMS code (written to the server's log and standard output, as the entry endpoints do), the
 * applicant's data and cities, and the application itself, kept in memory per subscriber.
 * The pharmacy's, the grocery shop's and the Orzu credit line's endpoints stand in SalomatEndpoints,
 * PaykarEndpoints and OrzuEndpoints, registered from here (an application sent is approved at once
 * and waits for activation there).
 */
package backend.standin;

import static backend.standin.BackendServer.error;
import static backend.standin.BackendServer.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

public final class ServicesBEndpoints implements BackendServer.Endpoints {

    /** Tile type (as MainServiceFragment dispatches it), name, whether the tile is large, name in Russian and Tajik. */
    private static final String[][] SERVICES = {
        {"paykar", "Grocery", "true", "Продукты", "Хӯрокворӣ"},
        {"salomat", "Pharmacy", "true", "Аптека", "Дорухона"},
        {"orzu", "Orzu", "false", "Orzu", "Orzu"},
        {"echipta", "Tickets", "false", "Билеты", "Чиптаҳо"},
        {"bima", "Insurance", "false", "Страхование", "Суғурта"},
        {"airticket", "Air tickets", "false", "Авиабилеты", "Чиптаҳои ҳавопаймо"},
    };

    /** Slider pages: title, description, the link a tap opens in the browser, title and description in Russian and Tajik. */
    private static final String[][] SELECTIONS = {
        {"Groceries at your door", "Order from the shop and pay with the wallet", "https://life.example/products",
            "Продукты с доставкой", "Заказывайте в магазине и платите кошельком", "Хӯрокворӣ то дари хона", "Аз мағоза фармоиш диҳед ва бо ҳамён пардохт кунед"},
        {"Pharmacy", "Send a prescription and get the medicines delivered", "https://life.example/pharmacy",
            "Аптека", "Отправьте рецепт и получите лекарства с доставкой", "Дорухона", "Дорухатро фиристед ва доруҳоро бо расонидан гиред"},
    };

    /** Cities an applicant picks from: code, name, name in Russian and Tajik. */
    private static final Object[][] CITIES = {{1, "Dushanbe", "Душанбе", "Душанбе"}, {2, "Khujand", "Худжанд", "Хуҷанд"}, {3, "Bokhtar", "Бохтар", "Бохтар"}, {4, "Kulob", "Куляб", "Кӯлоб"}};

    private static final SecureRandom RANDOM = new SecureRandom();
    /** Per subscriber (phone): the last SMS code sent, whether it was confirmed, the application. */
    private final Map<String, String> orzuCodes = new HashMap<>();
    private final Map<String, Boolean> orzuCodeConfirmed = new HashMap<>();
    private final Map<String, JsonObject> orzuApplications = new HashMap<>();
    private BackendServer server;

    @Override
    public void register(BackendServer server) {
        this.server = server;
        String api = "api.example";
        server.route("GET", api, "api/v1/main/services", this::mainServices);
        server.route("GET", api, "api/v1/orzu/identify/main", this::orzuIdentifyMain);
        server.route("POST", api, "api/v1/orzu/identify/otp", this::orzuSendCode);
        server.route("GET", api, "api/v1/orzu/identify/otp/{code}", this::orzuCheckCode);
        server.route("GET", api, "api/v1/orzu/identify/info", this::orzuInfo);
        server.route("POST", api, "api/v1/orzu/identify", this::orzuIdentify);
        new SalomatEndpoints().register(server);
        new PaykarEndpoints().register(server);
        new OrzuEndpoints().register(server);
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static JsonObject item(int status, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("status", status);
        body.addProperty("message", message);
        return body;
    }

    private synchronized Object orzuIdentifyMain(BackendServer.Request request) {
        EntryEndpoints.Account account = EntryEndpoints.byAuthorization(request.header("Authorization"));
        if (account == null) return error(401, "Unauthorized");
        JsonObject page = new JsonObject();
        page.add("image", picture("orzu/identify"));
        page.addProperty("title", text("Рассрочка Orzu", "Orzu instalment credit", "Насияи Orzu"));
        page.addProperty("description", text("Покупайте сейчас и платите частями из кошелька", "Buy now and pay in parts from the wallet", "Ҳозир харед ва қисм-қисм аз ҳамён пардохт кунед"));
        JsonObject application = orzuApplications.get(account.phone);
        if (application != null) {
            page.addProperty("status_id", 1);
            page.addProperty("status_text", text("Ваша заявка на рассмотрении", "Your application is being reviewed", "Аризаи шумо баррасӣ мешавад"));
            page.addProperty("created_at", application.get("created_at").getAsString());
        }
        JsonArray advantages = new JsonArray();
        for (String[] a : new String[][] {{text("Без процентов", "No interest", "Бе фоиз"), text("Платите за покупки равными частями", "Pay for purchases in equal parts", "Барои харидҳо бо қисмҳои баробар пардохт кунед")}, {text("Наличные", "Cash out", "Нақд"), text("Выводите деньги на карту или в кошелёк", "Take money to a card or the wallet", "Пулро ба корт ё ҳамён гиред")}}) {
            JsonObject advantage = new JsonObject();
            advantage.addProperty("title", a[0]);
            advantage.addProperty("description", a[1]);
            advantage.add("icon", picture("orzu/advantage"));
            advantages.add(advantage);
        }
        page.add("advantages", advantages);
        JsonArray faq = new JsonArray();
        JsonObject question = new JsonObject();
        question.addProperty("title", text("Кто может подать заявку?", "Who can apply?", "Кӣ ариза дода метавонад?"));
        question.addProperty("description", text("Любой владелец кошелька с ИНН.", "Any wallet holder with a taxpayer number (INN).", "Ҳар дорандаи ҳамён бо РМА."));
        faq.add(question);
        page.add("faq", faq);
        page.addProperty("condition_url", "https://life.example/orzu/conditions");
        return page;
    }

    private synchronized Object orzuSendCode(BackendServer.Request request) {
        EntryEndpoints.Account account = EntryEndpoints.byAuthorization(request.header("Authorization"));
        if (account == null) return error(401, "Unauthorized");
        String code = String.format("%04d", RANDOM.nextInt(10_000));
        orzuCodes.put(account.phone, code);
        orzuCodeConfirmed.put(account.phone, false);
        String line = "SMS to " + account.phone + ": Orzu code " + code;
        server.record(line);
        return item(1, text("Код отправлен", "The code has been sent", "Рамз фиристода шуд"));
    }

    private synchronized Object orzuCheckCode(BackendServer.Request request) {
        EntryEndpoints.Account account = EntryEndpoints.byAuthorization(request.header("Authorization"));
        if (account == null) return error(401, "Unauthorized");
        String code = request.params.get("code");
        if (code == null || !code.equals(orzuCodes.get(account.phone))) return error(400, text("Неверный код", "Wrong code", "Рамзи нодуруст"));
        orzuCodeConfirmed.put(account.phone, true);
        return item(1, text("Код верный", "The code is correct", "Рамз дуруст аст"));
    }

    private synchronized Object orzuInfo(BackendServer.Request request) {
        EntryEndpoints.Account account = EntryEndpoints.byAuthorization(request.header("Authorization"));
        if (account == null) return error(401, "Unauthorized");
        JsonObject info = new JsonObject();
        JsonObject application = orzuApplications.get(account.phone);
        if (application != null) {
            for (String key : new String[] {"inn", "first_name", "last_name", "patronymic"}) {
                if (application.has(key)) info.add(key, application.get(key));
            }
        }
        JsonArray cities = new JsonArray();
        for (Object[] c : CITIES) {
            JsonObject city = new JsonObject();
            city.addProperty("code", (Integer) c[0]);
            city.addProperty("name", text((String) c[2], (String) c[1], (String) c[3]));
            cities.add(city);
        }
        info.add("city_list", cities);
        return info;
    }

    private synchronized Object orzuIdentify(BackendServer.Request request) {
        EntryEndpoints.Account account = EntryEndpoints.byAuthorization(request.header("Authorization"));
        if (account == null) return error(401, "Unauthorized");
        JsonObject body = request.json();
        String code = body.has("otp_code") ? body.get("otp_code").getAsString() : null;
        if (code == null || !code.equals(orzuCodes.get(account.phone))) return error(400, text("Неверный код", "Wrong code", "Рамзи нодуруст"));
        String inn = body.has("inn") ? body.get("inn").getAsString() : "";
        if (!inn.matches("\\d+")) return error(422, text("ИНН должен состоять из цифр", "The INN must be digits", "РМА бояд аз рақамҳо иборат бошад"));
        boolean knownCity = false;
        int city = body.has("city_code") ? body.get("city_code").getAsInt() : -1;
        for (Object[] c : CITIES) knownCity |= (Integer) c[0] == city;
        if (!knownCity) return error(422, text("Неизвестный город", "Unknown city", "Шаҳри номаълум"));
        body.addProperty("created_at", new java.text.SimpleDateFormat("dd.MM.yyyy HH:mm").format(new java.util.Date()));
        orzuApplications.put(account.phone, body);
        OrzuEndpoints.approve(account.phone, (str(body, "first_name") + " " + str(body, "last_name")).trim());
        orzuCodes.remove(account.phone);
        return item(1, text("Ваша заявка на Orzu отправлена. О решении сообщим по SMS.", "Your Orzu application has been sent. We will let you know the decision by SMS.", "Аризаи Orzu-и шумо фиристода шуд. Дар бораи қарор тавассути SMS хабар медиҳем."));
    }

    private Object mainServices(BackendServer.Request request) {
        if (EntryEndpoints.byAuthorization(request.header("Authorization")) == null) {
            JsonObject body = new JsonObject();
            body.addProperty("message", "Unauthorized");
            return new BackendServer.Reply(401, body);
        }
        JsonObject answer = new JsonObject();
        JsonArray services = new JsonArray();
        for (String[] s : SERVICES) {
            JsonObject tile = new JsonObject();
            tile.addProperty("type", s[0]);
            tile.addProperty("name", text(s[3], s[1], s[4]));
            tile.addProperty("is_large", Boolean.parseBoolean(s[2]));
            tile.add("background", picture("services/" + s[0]));
            services.add(tile);
        }
        answer.add("services", services);
        JsonArray selections = new JsonArray();
        for (int i = 0; i < SELECTIONS.length; i++) {
            JsonObject page = new JsonObject();
            page.addProperty("title", text(SELECTIONS[i][3], SELECTIONS[i][0], SELECTIONS[i][5]));
            page.addProperty("description", text(SELECTIONS[i][4], SELECTIONS[i][1], SELECTIONS[i][6]));
            page.addProperty("link", SELECTIONS[i][2]);
            page.add("background", picture("selections/" + i));
            selections.add(page);
        }
        answer.add("selections", selections);
        // The popular cashbacks' strip: the cashback partners, as the cashback's own main page lists them.
        JsonObject cashback = new JsonObject();
        JsonArray popular = new JsonArray();
        for (String[] partner : ServicesAEndpoints.PARTNERS) popular.add(ServicesAEndpoints.cashback(partner, false));
        cashback.add("popular_cashbacks", popular);
        answer.add("cashback", cashback);
        return answer;
    }

    /** Picture paths per theme, relative to the API host as the app loads them. */
    private static JsonObject picture(String name) {
        JsonObject picture = new JsonObject();
        picture.addProperty("dark_mode", "images/" + name + "_dark.png");
        picture.addProperty("light_mode", "images/" + name + "_light.png");
        return picture;
    }
}
