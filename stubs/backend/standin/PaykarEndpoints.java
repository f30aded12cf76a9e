/*
 * Stand-in endpoints of the grocery shop (api/v1/paykar and api/v2/paykar), written from the
 * app's callers (PaykarApi, PaykarRepository and the screens under service/paykar/presentation):
 * a small catalogue of sections, categories and products, the main page built from it, each
 * subscriber's favourites, shopping lists ("selections") and club card kept in memory, search by
 * name, related products (the rest of a product's category), the actualized prices of a
 * basket, the products of a shopping list (added, removed, their quantities changed; one product
 * added to or removed from several lists at once), the products of a search history by their ids,
 * and orders: one placed (api/v1/paykar/order) when its amount matches its products and
 * delivery, then listed (api/v2/paykar/order). ServicesBEndpoints registers it.
 */
package backend.standin;

import static backend.standin.BackendServer.error;
import static backend.standin.BackendServer.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

/**
 * Serves the grocery shop's routes from fixed tables of categories, products and delivery types,
 * plus three in-memory maps keyed by the subscriber's phone that hold favourites, shopping lists
 * and orders. Each handler looks up the caller's account from the Authorization header and answers
 * 401 when none matches; all handlers but time are synchronized on this object, because they share
 * those maps and the list and order counters, which all subscribers draw from. Product JSON is
 * built in one place from a table row, with its wishlist flag taken from the caller's favourites.
 * Prices are whole diram, shown as "TJS" amounts by money. An order is checked against a total
 * recomputed from the product and delivery tables, paid through WalletEndpoints, and only then
 * stored, newest first.
 */
public final class PaykarEndpoints implements BackendServer.Endpoints {

    /** Sections and their categories: id, name, section id (0 for a section). */
    private static final Object[][] CATEGORIES = {
        {1, "Fruit and vegetables", 0}, {11, "Fruit", 1}, {12, "Vegetables", 1},
        {2, "Dairy", 0}, {21, "Milk", 2}, {22, "Cheese", 2},
    };

    /** Products: id, name, category id, price in diram, old price (0: none), unit. */
    private static final Object[][] PRODUCTS = {
        {201, "Apples", 11, 1500, 1800, "kg"},
        {202, "Bananas", 11, 2200, 0, "kg"},
        {203, "Tomatoes", 12, 1200, 0, "kg"},
        {204, "Cucumbers", 12, 1000, 1300, "kg"},
        {205, "Milk 3.2%", 21, 900, 0, "l"},
        {206, "Cheese Gouda", 22, 6500, 0, "kg"},
    };

    /** The Russian and Tajik of the catalogue's names, by their English. */
    private static final Map<String, String[]> TEXTS = Map.ofEntries(
        Map.entry("Fruit and vegetables", new String[] {"Фрукты и овощи", "Меваю сабзавот"}),
        Map.entry("Fruit", new String[] {"Фрукты", "Меваҳо"}),
        Map.entry("Vegetables", new String[] {"Овощи", "Сабзавот"}),
        Map.entry("Dairy", new String[] {"Молочные продукты", "Маҳсулоти ширӣ"}),
        Map.entry("Milk", new String[] {"Молоко", "Шир"}),
        Map.entry("Cheese", new String[] {"Сыр", "Панир"}),
        Map.entry("Apples", new String[] {"Яблоки", "Себ"}),
        Map.entry("Bananas", new String[] {"Бананы", "Банан"}),
        Map.entry("Tomatoes", new String[] {"Помидоры", "Помидор"}),
        Map.entry("Cucumbers", new String[] {"Огурцы", "Бодиринг"}),
        Map.entry("Milk 3.2%", new String[] {"Молоко 3,2%", "Шир 3,2%"}),
        Map.entry("Cheese Gouda", new String[] {"Сыр Гауда", "Панири Гауда"}),
        Map.entry("Courier", new String[] {"Курьер", "Курйер"}),
        Map.entry("Delivery in 2 hours", new String[] {"Доставка за 2 часа", "Расонидан дар 2 соат"}),
        Map.entry("Express", new String[] {"Экспресс", "Экспресс"}),
        Map.entry("Delivery in 40 minutes", new String[] {"Доставка за 40 минут", "Расонидан дар 40 дақиқа"}),
        Map.entry("kg", new String[] {"кг", "кг"}),
        Map.entry("l", new String[] {"л", "л"}));

    /** A catalogue's name in the language of the request being served. */
    private static String tr(String en) {
        return BackendServer.fromEnglish(TEXTS, en);
    }

    private static final int MAX_SELECTIONS = 10;

    /** Delivery types: id, title, text, price in diram, express. */
    private static final Object[][] DELIVERIES = {
        {1, "Courier", "Delivery in 2 hours", 1000, false}, {2, "Express", "Delivery in 40 minutes", 2500, true},
    };

    /** Per subscriber (phone): favourite product ids. */
    private final Map<String, Set<Integer>> favorites = new HashMap<>();
    /** Per subscriber: selection id to [title, product id to its quantity]. */
    private final Map<String, Map<Integer, Object[]>> selections = new HashMap<>();
    private int nextSelectionId = 1;
    /** Per subscriber: the orders placed, newest first. */
    private final Map<String, List<JsonObject>> orders = new HashMap<>();
    private int nextOrder = 1;

    @Override
    public void register(BackendServer server) {
        String api = "api.example";
        server.route("GET", api, "api/v2/paykar/main", this::main);
        server.route("GET", api, "api/v1/paykar/clubcard", this::clubCard);
        server.route("GET", api, "api/v1/paykar/time", this::time);
        server.route("GET", api, "api/v1/paykar/category/{id}", this::category);
        server.route("GET", api, "api/v1/paykar/product/{id}", this::product);
        server.route("GET", api, "api/v1/paykar/favorite", this::favoriteList);
        server.route("POST", api, "api/v1/paykar/favorite/{id}", r -> favorite(r, true));
        server.route("DELETE", api, "api/v1/paykar/favorite/{id}", r -> favorite(r, false));
        server.route("GET", api, "api/v1/paykar/search", this::search);
        server.route("GET", api, "api/v1/paykar/products/related/{id}", this::related);
        server.route("POST", api, "api/v1/paykar/products/actualize", this::actualize);
        server.route("POST", api, "api/v2/paykar/selection", this::createSelection);
        server.route("PUT", api, "api/v2/paykar/selection", this::renameSelection);
        server.route("DELETE", api, "api/v2/paykar/selection", this::deleteSelection);
        server.route("GET", api, "api/v2/paykar/selection/with-product", this::selectionsWithProduct);
        server.route("GET", api, "api/v2/paykar/selection/product", this::selectionProducts);
        server.route("POST", api, "api/v2/paykar/selection/product", r -> changeSelection(r, "add"));
        server.route("DELETE", api, "api/v2/paykar/selection/product", r -> changeSelection(r, "remove"));
        server.route("PUT", api, "api/v2/paykar/selection/product", r -> changeSelection(r, "update"));
        server.route("POST", api, "api/v2/paykar/selection/product/batch-update", this::batchUpdate);
        server.route("GET", api, "api/v2/paykar/search/history", this::searchHistory);
        server.route("POST", api, "api/v1/paykar/order", this::placeOrder);
        server.route("GET", api, "api/v2/paykar/order", this::orderList);
    }

    private static Object[] productRow(int id) {
        for (Object[] p : PRODUCTS) if ((Integer) p[0] == id) return p;
        return null;
    }

    private static int sectionOf(int category) {
        for (Object[] c : CATEGORIES) if ((Integer) c[0] == category) return (Integer) c[2];
        return -1;
    }

    private Set<Integer> favoritesOf(EntryEndpoints.Account account) {
        return favorites.computeIfAbsent(account.phone, k -> new LinkedHashSet<>());
    }

    private Map<Integer, Object[]> selectionsOf(EntryEndpoints.Account account) {
        return selections.computeIfAbsent(account.phone, k -> new LinkedHashMap<>());
    }

    private static String money(int diram) {
        return String.format(Locale.ROOT, "%d.%02d", diram / 100, diram % 100);
    }

    private JsonObject product(Object[] p, EntryEndpoints.Account account) {
        int id = (Integer) p[0];
        JsonObject product = new JsonObject();
        product.addProperty("id", id);
        product.addProperty("name", tr((String) p[1]));
        product.addProperty("price", (Integer) p[3]);
        int old = (Integer) p[4];
        product.addProperty("hasDiscount", old > 0);
        if (old > 0) {
            product.addProperty("oldPrice", old);
            product.addProperty("discountPercentage", "-" + (100 - 100 * (Integer) p[3] / old) + "%");
        }
        product.addProperty("base_unit", (String) p[5]);
        product.addProperty("base_unit_description", text("Цена за ", "Price per ", "Нарх барои ") + tr((String) p[5]));
        product.addProperty("picture", "images/paykar/" + id + ".png");
        product.addProperty("wishlist", favoritesOf(account).contains(id));
        product.addProperty("description", tr((String) p[1]) + ", " + money((Integer) p[3]) + text(" TJS за ", " TJS per ", " TJS барои ") + tr((String) p[5]));
        JsonObject description = new JsonObject();
        description.addProperty("description_text", text("Свежее от поставщиков магазина.", "Fresh from the shop's own suppliers.", "Тоза аз таъминкунандагони мағоза."));
        JsonArray fields = new JsonArray();
        JsonObject field = new JsonObject();
        field.addProperty("title", text("Хранение", "Storage", "Нигоҳдорӣ"));
        field.addProperty("text", text("Хранить в прохладном сухом месте.", "Keep cool and dry.", "Дар ҷои салқин ва хушк нигоҳ доред."));
        fields.add(field);
        description.add("description_fields", fields);
        product.add("product_description", description);
        return product;
    }

    private JsonArray products(EntryEndpoints.Account account, Predicate<Object[]> which) {
        JsonArray list = new JsonArray();
        for (Object[] p : PRODUCTS) if (which.test(p)) list.add(product(p, account));
        return list;
    }

    private JsonObject catalog(String title, JsonArray products) {
        JsonObject catalog = new JsonObject();
        catalog.addProperty("title", title);
        catalog.add("products", products);
        return catalog;
    }

    private JsonObject selection(int id, Object[] selection) {
        JsonObject json = new JsonObject();
        json.addProperty("selection_id", id);
        json.addProperty("title", (String) selection[0]);
        Map<Integer, String> ids = items(selection);
        json.addProperty("quantity_text", ids.size() + " products");
        JsonArray pictures = new JsonArray();
        for (int product : ids.keySet()) pictures.add("images/paykar/" + product + ".png");
        json.add("pictures", pictures);
        return json;
    }

    private String newSelectionText(EntryEndpoints.Account account) {
        int left = MAX_SELECTIONS - selectionsOf(account).size();
        return left > 0 ? text("Можно создать ещё " + left, "You can create " + left + " more lists", "Боз " + left + " рӯйхат сохтан мумкин аст") : text("У вас уже наибольшее число списков", "You have the most lists there can be", "Шумо аллакай шумораи ниҳоии рӯйхатҳоро доред");
    }

    private synchronized Object main(BackendServer.Request request) {
        EntryEndpoints.Account account = EntryEndpoints.byAuthorization(request.header("Authorization"));
        if (account == null) return error(401, "Unauthorized");
        JsonObject answer = new JsonObject();
        answer.addProperty("main_page_title", "Groceries");
        answer.addProperty("search_text", text("Поиск по магазину", "Search the shop", "Ҷустуҷӯ дар мағоза"));
        answer.addProperty("order_text", text("Оформить заказ", "Place an order", "Фармоиш додан"));
        answer.addProperty("merchant_id", 7001);
        answer.addProperty("min_order_price", 5000);
        answer.addProperty("has_orzu", true);
        JsonArray sections = new JsonArray();
        for (Object[] s : CATEGORIES) {
            if ((Integer) s[2] != 0) continue;
            JsonObject section = new JsonObject();
            section.addProperty("section_id", (Integer) s[0]);
            section.addProperty("section_name", tr((String) s[1]));
            section.addProperty("section_picture", "images/paykar/section_" + s[0] + ".png");
            JsonArray children = new JsonArray();
            for (Object[] c : CATEGORIES) {
                if (!c[2].equals(s[0])) continue;
                JsonObject child = new JsonObject();
                child.addProperty("id", (Integer) c[0]);
                child.addProperty("name", tr((String) c[1]));
                child.addProperty("picture", "images/paykar/category_" + c[0] + ".png");
                children.add(child);
            }
            section.add("child", children);
            sections.add(section);
        }
        answer.add("sections", sections);
        JsonArray featured = new JsonArray();
        for (Object[] c : CATEGORIES) {
            if ((Integer) c[2] == 0) continue;
            JsonObject category = new JsonObject();
            category.addProperty("id", (Integer) c[0]);
            category.addProperty("title", tr((String) c[1]));
            category.addProperty("picture", "images/paykar/category_" + c[0] + ".png");
            category.add("products", products(account, p -> p[2].equals(c[0])));
            featured.add(category);
        }
        answer.add("featured_categories", featured);
        answer.add("discounts", catalog(text("Скидки", "Discounts", "Тахфифҳо"), products(account, p -> (Integer) p[4] > 0)));
        answer.add("buyers_choice", catalog(text("Выбор покупателей", "Buyers' choice", "Интихоби харидорон"), products(account, p -> (Integer) p[0] % 2 == 0)));
        JsonObject lists = new JsonObject();
        lists.addProperty("title", text("Списки покупок", "Shopping lists", "Рӯйхатҳои харид"));
        lists.addProperty("new_selection_text", newSelectionText(account));
        lists.addProperty("maximum_selection_count", MAX_SELECTIONS);
        JsonArray ready = new JsonArray();
        JsonObject breakfast = new JsonObject();
        breakfast.addProperty("id", "breakfast");
        breakfast.addProperty("title", text("На завтрак", "For breakfast", "Барои наҳорӣ"));
        breakfast.add("products", products(account, p -> (Integer) p[2] / 10 == 2));
        ready.add(breakfast);
        lists.add("selection", ready);
        JsonArray own = new JsonArray();
        selectionsOf(account).forEach((id, s) -> own.add(selection(id, s)));
        lists.add("custom_selections", own);
        answer.add("selections", lists);
        JsonArray deliveries = new JsonArray();
        for (Object[] t : DELIVERIES) {
            JsonObject delivery = new JsonObject();
            delivery.addProperty("delivery_type_id", (Integer) t[0]);
            delivery.addProperty("title", tr((String) t[1]));
            delivery.addProperty("text", tr((String) t[2]));
            delivery.addProperty("delivery_price", (Integer) t[3]);
            delivery.addProperty("is_express", (Boolean) t[4]);
            deliveries.add(delivery);
        }
        answer.add("deliveries", deliveries);
        JsonObject notAvailable = new JsonObject();
        notAvailable.addProperty("title", text("Если товара нет", "If a product is missing", "Агар мол набошад"));
        JsonArray options = new JsonArray();
        String[] texts = {text("Позвоните мне", "Call me", "Ба ман занг занед"), text("Замените похожим", "Replace it with a similar one", "Бо моли монанд иваз кунед"), text("Уберите его", "Leave it out", "Онро хориҷ кунед")};
        for (int i = 0; i < texts.length; i++) {
            JsonObject option = new JsonObject();
            option.addProperty("if_product_is_not_available_type_id", i + 1);
            option.addProperty("title", texts[i]);
            option.addProperty("text", texts[i]);
            options.add(option);
        }
        notAvailable.add("options", options);
        answer.add("if_product_is_not_available", notAvailable);
        JsonObject mayChange = new JsonObject();
        mayChange.addProperty("title", text("Сумма заказа может измениться", "The order's amount may change", "Маблағи фармоиш метавонад тағйир ёбад"));
        mayChange.addProperty("text", text("Весовые товары взвешиваются при сборке заказа: сумма оплаты уточняется по их весу.", "Goods sold by weight are weighed when the order is gathered: the amount paid is corrected to their weight.", "Молҳои вазнӣ ҳангоми ҷамъ кардани фармоиш баркашида мешаванд: маблағи пардохт аз рӯи вазнашон ислоҳ мешавад."));
        answer.add("order_amount_may_change", mayChange);
        JsonObject club = new JsonObject();
        club.addProperty("title", text("Клубная карта", "Club card", "Корти клубӣ"));
        club.addProperty("balance", "0 points");
        club.addProperty("delivery_text", text("Бесплатная доставка для владельцев карты", "Free delivery for card holders", "Расонидани ройгон барои дорандагони корт"));
        answer.add("clubcard_main", club);
        return answer;
    }

    private synchronized Object clubCard(BackendServer.Request request) {
        EntryEndpoints.Account account = EntryEndpoints.byAuthorization(request.header("Authorization"));
        if (account == null) return error(401, "Unauthorized");
        JsonObject card = new JsonObject();
        // The card number: an EAN-13 barcode, its 12 digits taken from the subscriber's number and
        // its check digit computed as the barcode's encoder verifies it.
        String digits = ("2" + account.phone.replaceAll("\\D", "") + "000000000000").substring(0, 12);
        int sum = 0;
        for (int i = 0; i < 12; i++) sum += (digits.charAt(i) - '0') * (i % 2 == 0 ? 1 : 3);
        card.addProperty("card_code", digits + (10 - sum % 10) % 10);
        card.addProperty("has_card", true);
        card.addProperty("title", text("Клубная карта", "Club card", "Корти клубӣ"));
        card.addProperty("exchange_rate", "1 point = 1 diram");
        card.addProperty("card_info_title", text("Ваша карта", "Your card", "Корти шумо"));
        card.addProperty("card_description_title", text("Как это работает", "How it works", "Чӣ тавр кор мекунад"));
        card.addProperty("card_description_text", text("Покажите штрихкод на кассе, чтобы копить баллы.", "Show the barcode at the till to collect points.", "Барои ҷамъ кардани холҳо штрих-кодро дар касса нишон диҳед."));
        card.addProperty("main_page_text", text("Баллы за каждую покупку", "Points for every purchase", "Холҳо барои ҳар харид"));
        JsonArray sections = new JsonArray();
        JsonObject balance = new JsonObject();
        balance.addProperty("title", "Balance");
        balance.addProperty("value", "0 points");
        JsonObject icons = new JsonObject();
        icons.addProperty("dark_mode", "images/paykar/points_dark.png");
        icons.addProperty("light_mode", "images/paykar/points_light.png");
        balance.add("icons", icons);
        sections.add(balance);
        card.add("sections", sections);
        return card;
    }

    private Object time(BackendServer.Request request) {
        if (EntryEndpoints.byAuthorization(request.header("Authorization")) == null) return error(401, "Unauthorized");
        JsonObject time = new JsonObject();
        time.addProperty("current_time", System.currentTimeMillis() / 1000);
        time.addProperty("delivery_earliest_time", "09:00");
        time.addProperty("delivery_latest_time", "21:00");
        return time;
    }

    private synchronized Object category(BackendServer.Request request) {
        EntryEndpoints.Account account = EntryEndpoints.byAuthorization(request.header("Authorization"));
        if (account == null) return error(401, "Unauthorized");
        int id = Integer.parseInt(request.params.get("id"));
        return products(account, p -> (Integer) p[2] == id || sectionOf((Integer) p[2]) == id);
    }

    private synchronized Object product(BackendServer.Request request) {
        EntryEndpoints.Account account = EntryEndpoints.byAuthorization(request.header("Authorization"));
        if (account == null) return error(401, "Unauthorized");
        Object[] p = productRow(Integer.parseInt(request.params.get("id")));
        return p == null ? error(404, text("Нет такого товара", "No such product", "Чунин мол нест")) : product(p, account);
    }

    private synchronized Object favoriteList(BackendServer.Request request) {
        EntryEndpoints.Account account = EntryEndpoints.byAuthorization(request.header("Authorization"));
        if (account == null) return error(401, "Unauthorized");
        Set<Integer> ids = favoritesOf(account);
        return products(account, p -> ids.contains((Integer) p[0]));
    }

    private synchronized Object favorite(BackendServer.Request request, boolean add) {
        EntryEndpoints.Account account = EntryEndpoints.byAuthorization(request.header("Authorization"));
        if (account == null) return error(401, "Unauthorized");
        int id = Integer.parseInt(request.params.get("id"));
        if (productRow(id) == null) return error(404, text("Нет такого товара", "No such product", "Чунин мол нест"));
        if (add) favoritesOf(account).add(id);
        else favoritesOf(account).remove(id);
        JsonObject answer = new JsonObject();
        answer.addProperty("response", add ? text("Добавлено в избранное", "Added to favourites", "Ба интихобшудаҳо илова шуд") : text("Удалено из избранного", "Removed from favourites", "Аз интихобшудаҳо хориҷ шуд"));
        answer.addProperty("current_time", System.currentTimeMillis() / 1000);
        return answer;
    }

    private synchronized Object search(BackendServer.Request request) {
        EntryEndpoints.Account account = EntryEndpoints.byAuthorization(request.header("Authorization"));
        if (account == null) return error(401, "Unauthorized");
        String text = request.query.getOrDefault("text", "").trim().toLowerCase(Locale.ROOT);
        return products(account, p -> !text.isEmpty() && tr((String) p[1]).toLowerCase(Locale.ROOT).contains(text));
    }

    private synchronized Object related(BackendServer.Request request) {
        EntryEndpoints.Account account = EntryEndpoints.byAuthorization(request.header("Authorization"));
        if (account == null) return error(401, "Unauthorized");
        Object[] of = productRow(Integer.parseInt(request.params.get("id")));
        if (of == null) return error(404, text("Нет такого товара", "No such product", "Чунин мол нест"));
        return catalog(text("С этим товаром", "With this product", "Бо ин мол"), products(account, p -> p != of && sectionOf((Integer) p[2]) == sectionOf((Integer) of[2])));
    }

    private synchronized Object actualize(BackendServer.Request request) {
        EntryEndpoints.Account account = EntryEndpoints.byAuthorization(request.header("Authorization"));
        if (account == null) return error(401, "Unauthorized");
        Set<Integer> ids = new LinkedHashSet<>();
        for (JsonElement e : JsonParser.parseString(request.body).getAsJsonArray()) ids.add(e.getAsInt());
        return products(account, p -> ids.contains((Integer) p[0]));
    }

    private synchronized Object createSelection(BackendServer.Request request) {
        EntryEndpoints.Account account = EntryEndpoints.byAuthorization(request.header("Authorization"));
        if (account == null) return error(401, "Unauthorized");
        String title = request.query.getOrDefault("title", "").trim();
        if (title.isEmpty()) return error(422, text("Дайте списку название", "The list needs a name", "Ба рӯйхат ном диҳед"));
        Map<Integer, Object[]> own = selectionsOf(account);
        if (own.size() >= MAX_SELECTIONS) return error(422, text("У вас уже наибольшее число списков", "You have the most lists there can be", "Шумо аллакай шумораи ниҳоии рӯйхатҳоро доред"));
        int id = nextSelectionId++;
        Object[] selection = {title, new LinkedHashMap<Integer, String>()};
        own.put(id, selection);
        JsonObject answer = new JsonObject();
        answer.addProperty("message", text("Список создан", "The list has been created", "Рӯйхат сохта шуд"));
        answer.add("selection", selection(id, selection));
        answer.addProperty("new_selection_text", newSelectionText(account));
        return answer;
    }

    private synchronized Object renameSelection(BackendServer.Request request) {
        EntryEndpoints.Account account = EntryEndpoints.byAuthorization(request.header("Authorization"));
        if (account == null) return error(401, "Unauthorized");
        Object[] selection = selectionsOf(account).get(Integer.parseInt(request.query.getOrDefault("selection_id", "-1")));
        String title = request.query.getOrDefault("title", "").trim();
        if (selection == null) return error(404, text("Нет такого списка", "No such list", "Чунин рӯйхат нест"));
        if (title.isEmpty()) return error(422, text("Дайте списку название", "The list needs a name", "Ба рӯйхат ном диҳед"));
        selection[0] = title;
        JsonObject answer = new JsonObject();
        answer.addProperty("status", 1);
        answer.addProperty("message", text("Список переименован", "The list has been renamed", "Номи рӯйхат иваз шуд"));
        return answer;
    }

    private synchronized Object deleteSelection(BackendServer.Request request) {
        EntryEndpoints.Account account = EntryEndpoints.byAuthorization(request.header("Authorization"));
        if (account == null) return error(401, "Unauthorized");
        int id = Integer.parseInt(request.query.getOrDefault("selection_id", "-1"));
        if (selectionsOf(account).remove(id) == null) return error(404, text("Нет такого списка", "No such list", "Чунин рӯйхат нест"));
        JsonObject answer = new JsonObject();
        answer.addProperty("message", text("Список удалён", "The list has been deleted", "Рӯйхат нест карда шуд"));
        answer.addProperty("new_selection_text", newSelectionText(account));
        return answer;
    }

    private synchronized Object selectionsWithProduct(BackendServer.Request request) {
        EntryEndpoints.Account account = EntryEndpoints.byAuthorization(request.header("Authorization"));
        if (account == null) return error(401, "Unauthorized");
        int product = Integer.parseInt(request.query.getOrDefault("product_id", "-1"));
        List<Integer> ids = new ArrayList<>();
        selectionsOf(account).forEach((id, s) -> {
            if (items(s).containsKey(product)) ids.add(id);
        });
        return ids;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    /** Places an order: its amount must be its products' prices by their quantities plus the delivery. */
    private synchronized Object placeOrder(BackendServer.Request request) {
        EntryEndpoints.Account account = EntryEndpoints.byAuthorization(request.header("Authorization"));
        if (account == null) return error(401, "Unauthorized");
        JsonObject body = request.json();
        Object[] delivery = null;
        String type = str(body, "delivery_type_id");
        for (Object[] d : DELIVERIES) if (String.valueOf(d[0]).equals(type)) delivery = d;
        if (delivery == null) return error(422, text("Выберите способ доставки", "Choose a delivery type", "Тарзи расониданро интихоб кунед"));
        String address = str(body, "delivery_address");
        if (address == null || address.isBlank()) return error(422, text("Выберите адрес доставки", "Choose a delivery address", "Суроғаи расониданро интихоб кунед"));
        JsonArray wanted = body.has("product_list") ? body.getAsJsonArray("product_list") : new JsonArray();
        if (wanted.size() == 0) return error(422, text("Корзина пуста", "The basket is empty", "Сабад холӣ аст"));
        long total = (Integer) delivery[3];
        JsonArray products = new JsonArray();
        for (JsonElement e : wanted) {
            JsonObject item = e.getAsJsonObject();
            Object[] p = productRow(item.get("id").getAsInt());
            // The quantity is a count of pieces or a weight ("1.5 кг"): its number counts.
            String quantity = str(item, "quantity");
            double count;
            try {
                count = Double.parseDouble(quantity == null ? "" : quantity.trim().split(" ")[0]);
            } catch (NumberFormatException bad) {
                count = 0;
            }
            if (p == null || count <= 0) return error(422, text("Неизвестный товар", "Unknown product", "Моли номаълум"));
            total += Math.round((Integer) p[3] * count);
            JsonObject product = new JsonObject();
            product.addProperty("product_id", (Integer) p[0]);
            product.addProperty("product_name", tr((String) p[1]));
            product.addProperty("product_picture", "images/paykar/" + p[0] + ".png");
            product.addProperty("price_as_int", (Integer) p[3]);
            product.addProperty("product_price", money((Integer) p[3]) + " TJS");
            product.addProperty("has_discount", (Integer) p[4] > 0);
            if ((Integer) p[4] > 0) product.addProperty("old_price", (Integer) p[4]);
            product.addProperty("product_quantity", count);
            product.addProperty("product_unit", (String) p[5]);
            product.addProperty("base_unit_description", text("Цена за ", "Price per ", "Нарх барои ") + tr((String) p[5]));
            product.addProperty("quantity_text", quantity);
            products.add(product);
        }
        int amount = body.has("amount") && !body.get("amount").isJsonNull() ? body.get("amount").getAsInt() : 0;
        // A refusal is an error answer: the payment screen shows its message.
        if (amount != total) return error(422, text("Сумма заказа изменилась: ", "The order's amount has changed: ", "Маблағи фармоиш тағйир ёфт: ") + money((int) total) + " TJS");
        BackendServer.Reply refused = WalletEndpoints.payFromWallet(request, total);
        if (refused != null) return refused;
        int id = nextOrder++;
        String now = new java.text.SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.US).format(new java.util.Date());
        JsonObject order = new JsonObject();
        order.addProperty("id", id);
        order.addProperty("status", text("Собирается", "Being gathered", "Ҷамъ карда мешавад"));
        order.addProperty("status_id", "N");
        order.addProperty("status_color_type", 1);
        order.addProperty("create_date", now);
        order.addProperty("short_date", now.substring(0, 10));
        order.addProperty("delivery_address", address);
        order.addProperty("delivery_type_id", (Integer) delivery[0]);
        order.addProperty("delivery_price", money((Integer) delivery[3]) + " TJS");
        order.addProperty("desired_date_time", str(body, "date_time"));
        order.addProperty("price", money((int) total));
        order.addProperty("price_text", money((int) total) + " TJS");
        order.addProperty("price_and_date_text", money((int) total) + " TJS, " + now);
        order.add("product_order", products);
        JsonArray about = new JsonArray();
        String[][] steps = {{text("Заказ оформлен", "Order placed", "Фармоиш қабул шуд"), text("Магазин собирает ваш заказ", "The shop is gathering your order", "Мағоза фармоиши шуморо ҷамъ мекунад")},
            {tr((String) delivery[1]), address}, {text("Комментарий", "Comment", "Шарҳ"), String.valueOf(str(body, "comments_on_order"))}};
        for (String[] step : steps) {
            JsonObject line = new JsonObject();
            line.addProperty("title", step[0]);
            line.addProperty("description", step[1]);
            JsonObject icons = new JsonObject();
            icons.addProperty("dark_mode", "images/paykar/order_dark.png");
            icons.addProperty("light_mode", "images/paykar/order_light.png");
            line.add("icons", icons);
            about.add(line);
        }
        order.add("about_order", about);
        orders.computeIfAbsent(account.phone, k -> new ArrayList<>()).add(0, order);
        JsonObject answer = new JsonObject();
        answer.addProperty("status", 1);
        answer.addProperty("message", text("Заказ №" + id + " оформлен", "Order No. " + id + " has been placed", "Фармоиши №" + id + " қабул шуд"));
        return answer;
    }

    private synchronized Object orderList(BackendServer.Request request) {
        EntryEndpoints.Account account = EntryEndpoints.byAuthorization(request.header("Authorization"));
        if (account == null) return error(401, "Unauthorized");
        JsonArray groups = new JsonArray();
        List<JsonObject> own = orders.getOrDefault(account.phone, new ArrayList<>());
        if (own.isEmpty()) return groups;
        JsonObject group = new JsonObject();
        group.addProperty("title", text("Заказы", "Orders", "Фармоишҳо"));
        JsonArray list = new JsonArray();
        own.forEach(list::add);
        group.add("order_list", list);
        groups.add(group);
        return groups;
    }

    @SuppressWarnings("unchecked")
    private static Map<Integer, String> items(Object[] selection) {
        return (Map<Integer, String>) selection[1];
    }

    private JsonObject selectionAnswer(EntryEndpoints.Account account, int id, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("message", message);
        answer.add("selection", selection(id, selectionsOf(account).get(id)));
        answer.addProperty("new_selection_text", newSelectionText(account));
        return answer;
    }

    private synchronized Object selectionProducts(BackendServer.Request request) {
        EntryEndpoints.Account account = EntryEndpoints.byAuthorization(request.header("Authorization"));
        if (account == null) return error(401, "Unauthorized");
        Object[] selection = selectionsOf(account).get(Integer.parseInt(request.query.getOrDefault("selection_id", "-1")));
        if (selection == null) return error(404, text("Нет такого списка", "No such list", "Чунин рӯйхат нест"));
        JsonArray products = new JsonArray();
        items(selection).forEach((id, quantity) -> {
            JsonObject p = product(productRow(id), account);
            p.addProperty("quantity", quantity);
            p.add("has_discount", p.get("hasDiscount"));
            if (p.has("oldPrice")) p.add("old_price", p.get("oldPrice"));
            if (p.has("discountPercentage")) p.add("discount_percentage", p.get("discountPercentage"));
            products.add(p);
        });
        JsonObject answer = new JsonObject();
        answer.addProperty("has_missing_products", false);
        answer.addProperty("missing_products", 0);
        answer.add("products", products);
        return answer;
    }

    /** Adds a product to a list, removes it, or sets the quantities of the list's products. */
    private synchronized Object changeSelection(BackendServer.Request request, String action) {
        EntryEndpoints.Account account = EntryEndpoints.byAuthorization(request.header("Authorization"));
        if (account == null) return error(401, "Unauthorized");
        JsonObject body = request.json();
        int id = body.has("selection_id") ? body.get("selection_id").getAsInt() : -1;
        Object[] selection = selectionsOf(account).get(id);
        if (selection == null) return error(404, text("Нет такого списка", "No such list", "Чунин рӯйхат нест"));
        Map<Integer, String> items = items(selection);
        if (action.equals("update")) {
            for (JsonElement e : body.getAsJsonArray("products")) {
                JsonObject p = e.getAsJsonObject();
                int product = p.get("product_id").getAsInt();
                if (!items.containsKey(product)) return error(404, text("В списке нет такого товара", "The list has no such product", "Дар рӯйхат чунин мол нест"));
                items.put(product, str(p, "quantity"));
            }
            return selectionAnswer(account, id, text("Список сохранён", "The list has been saved", "Рӯйхат захира шуд"));
        }
        int product = body.has("product_id") ? body.get("product_id").getAsInt() : -1;
        if (productRow(product) == null) return error(404, text("Нет такого товара", "No such product", "Чунин мол нест"));
        if (action.equals("add")) items.put(product, str(body, "quantity"));
        else if (items.remove(product) == null) return error(404, text("В списке нет такого товара", "The list has no such product", "Дар рӯйхат чунин мол нест"));
        return selectionAnswer(account, id, action.equals("add") ? text("Добавлено в список", "Added to the list", "Ба рӯйхат илова шуд") : text("Удалено из списка", "Removed from the list", "Аз рӯйхат хориҷ шуд"));
    }

    /** One product added to some lists and removed from others. */
    private synchronized Object batchUpdate(BackendServer.Request request) {
        EntryEndpoints.Account account = EntryEndpoints.byAuthorization(request.header("Authorization"));
        if (account == null) return error(401, "Unauthorized");
        JsonObject body = request.json();
        int product = body.has("product_id") ? body.get("product_id").getAsInt() : -1;
        if (productRow(product) == null) return error(404, text("Нет такого товара", "No such product", "Чунин мол нест"));
        Map<Integer, Object[]> own = selectionsOf(account);
        JsonArray actions = body.has("actions") ? body.getAsJsonArray("actions") : new JsonArray();
        for (JsonElement e : actions) {
            if (!own.containsKey(e.getAsJsonObject().get("selection_id").getAsInt())) return error(404, text("Нет такого списка", "No such list", "Чунин рӯйхат нест"));
        }
        for (JsonElement e : actions) {
            JsonObject a = e.getAsJsonObject();
            Map<Integer, String> items = items(own.get(a.get("selection_id").getAsInt()));
            if ("add".equals(str(a, "action"))) items.put(product, str(body, "quantity"));
            else items.remove(product);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("message", text("Списки сохранены", "The lists have been saved", "Рӯйхатҳо захира шуданд"));
        JsonArray list = new JsonArray();
        own.forEach((id, s) -> list.add(selection(id, s)));
        answer.add("selections", list);
        return answer;
    }

    /** The products searched before, by their ids, in the order asked. */
    private synchronized Object searchHistory(BackendServer.Request request) {
        EntryEndpoints.Account account = EntryEndpoints.byAuthorization(request.header("Authorization"));
        if (account == null) return error(401, "Unauthorized");
        JsonArray products = new JsonArray();
        for (String id : request.queryLists.getOrDefault("id_list", new ArrayList<>())) {
            Object[] p = productRow(Integer.parseInt(id));
            if (p != null) products.add(product(p, account));
        }
        return catalog(text("Вы искали", "You searched for", "Шумо ҷустуҷӯ кардед"), products);
    }
}
