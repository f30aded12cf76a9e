/*
 * Stand-in endpoints of the pharmacy (api/v1/salomat/...), written from the app's callers
 * (ServiceApi and the screens under service/salomat/presentation): a small catalogue of
 * categories with sub-categories and products, each subscriber's favourites and reviews kept in
 * memory, search by name, a product's analogues (the other products of its category), the
 * delivery types and the actualized prices of a basket; orders paid (api/v1/payment/salomat: the
 * amount must be the basket's prices plus the delivery's; a card payment answers a payment page)
 * and each subscriber's order history; prescriptions (api/v1/salomat/recipe: one or two photos and a
 * comment, multipart): one whose comment names catalogue products is processed at once with them,
 * any other waits for the pharmacist; a waiting one can be cancelled. ServicesBEndpoints registers it.
 */
package backend.standin;

import static backend.standin.BackendServer.error;
import static backend.standin.BackendServer.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Every handler looks the caller up by the Authorization header and answers 401 without an
 * account; all but deliveries are synchronized over the shared per-phone maps and counters. Table
 * rows become JSON through product(row, account, details), which scales prices by 100, marks
 * favourites and averages reviews with integer division. Payment sums the delivery and basket
 * lines, answers 422 on any refusal or amount mismatch, and charges through
 * WalletEndpoints.payFromWallet before recording the order. A prescription counts photos by
 * filename= markers in the raw body and takes products whose translated name's first word appears
 * in its comment; one with status 3 (processed) cannot be cancelled to -1.
 */
public final class SalomatEndpoints implements BackendServer.Endpoints {

    /** Categories: id, name, parent id (0 for a top category). */
    private static final Object[][] CATEGORIES = {
        {1, "Medicines", 0}, {11, "Cold and flu", 1}, {12, "Pain relief", 1},
        {2, "Vitamins", 0}, {21, "Multivitamins", 2},
    };

    /** Products: id, name, category id, price in somoni, old price (0: none), in stock. */
    private static final Object[][] PRODUCTS = {
        {101, "Paracetamol 500 mg", 12, 12, 0, true},
        {102, "Ibuprofen 200 mg", 12, 18, 22, true},
        {103, "Throat lozenges", 11, 25, 0, true},
        {104, "Nasal spray", 11, 31, 0, false},
        {105, "Vitamin C 1000 mg", 21, 40, 45, true},
        {106, "Vitamin D3", 21, 55, 0, true},
    };

    private static final Object[][] DELIVERIES = {
        {1, "Courier", "Delivery in Dushanbe within 3 hours", 10},
        {2, "Pickup", "Pick the order up at the pharmacy", 0},
    };

    /** The Russian and Tajik of the catalogue's names, by their English. */
    private static final Map<String, String[]> TEXTS = Map.ofEntries(
        Map.entry("Medicines", new String[] {"Лекарства", "Доруҳо"}),
        Map.entry("Cold and flu", new String[] {"Простуда и грипп", "Шамолхӯрӣ ва зуком"}),
        Map.entry("Pain relief", new String[] {"Обезболивающие", "Доруҳои дардбаранда"}),
        Map.entry("Vitamins", new String[] {"Витамины", "Витаминҳо"}),
        Map.entry("Multivitamins", new String[] {"Мультивитамины", "Мултивитаминҳо"}),
        Map.entry("Paracetamol 500 mg", new String[] {"Парацетамол 500 мг", "Парасетамол 500 мг"}),
        Map.entry("Ibuprofen 200 mg", new String[] {"Ибупрофен 200 мг", "Ибупрофен 200 мг"}),
        Map.entry("Throat lozenges", new String[] {"Леденцы для горла", "Ҳаб барои гулӯ"}),
        Map.entry("Nasal spray", new String[] {"Спрей для носа", "Спрей барои бинӣ"}),
        Map.entry("Vitamin C 1000 mg", new String[] {"Витамин C 1000 мг", "Витамини C 1000 мг"}),
        Map.entry("Vitamin D3", new String[] {"Витамин D3", "Витамини D3"}),
        Map.entry("Courier", new String[] {"Курьер", "Курйер"}),
        Map.entry("Delivery in Dushanbe within 3 hours", new String[] {"Доставка по Душанбе за 3 часа", "Расонидан дар Душанбе дар 3 соат"}),
        Map.entry("Pickup", new String[] {"Самовывоз", "Аз дорухона гирифтан"}),
        Map.entry("Pick the order up at the pharmacy", new String[] {"Заберите заказ в аптеке", "Фармоишро аз дорухона гиред"}));

    /** A catalogue's name in the language of the request being served. */
    private static String tr(String en) {
        return BackendServer.fromEnglish(TEXTS, en);
    }

    /** Per subscriber (phone): favourite product ids. */
    private final Map<String, Set<Integer>> favorites = new HashMap<>();
    /** Per product: its reviews. */
    private final Map<Integer, List<JsonObject>> reviews = new HashMap<>();
    /** Per subscriber (phone): the orders paid, newest first. */
    private final Map<String, List<JsonObject>> orders = new HashMap<>();
    private int nextOrder = 5001;
    /** Per subscriber (phone): the prescriptions sent, newest first. */
    private final Map<String, List<JsonObject>> recipes = new HashMap<>();
    private int nextRecipe = 301;

    @Override
    public void register(BackendServer server) {
        String api = "api.example";
        server.route("GET", api, "api/v1/salomat/main", this::main);
        server.route("GET", api, "api/v1/salomat/product/{id}", this::product);
        server.route("GET", api, "api/v1/salomat/products/category/{id}", this::categoryProducts);
        server.route("GET", api, "api/v1/salomat/products/favorites", this::favoriteList);
        server.route("POST", api, "api/v1/salomat/products/favorite/{id}", r -> favorite(r, true));
        server.route("DELETE", api, "api/v1/salomat/products/favorite/{id}", r -> favorite(r, false));
        server.route("POST", api, "api/v1/salomat/rating", this::rate);
        server.route("GET", api, "api/v1/salomat/products/search", this::search);
        server.route("GET", api, "api/v1/salomat/deliveries", this::deliveries);
        server.route("POST", api, "api/v1/salomat/products/actualize", this::actualize);
        server.route("GET", api, "api/v1/salomat/analogues/{id}", this::analogues);
        server.route("POST", api, "api/v1/payment/salomat", this::pay);
        server.route("GET", api, "api/v1/salomat/orders", this::orderList);
        server.route("POST", api, "api/v1/salomat/recipe", this::sendRecipe);
        server.route("GET", api, "api/v1/salomat/recipe", this::recipeList);
        server.route("DELETE", api, "api/v1/salomat/recipe", this::cancelRecipe);
    }

    private static Object[] productRow(int id) {
        for (Object[] p : PRODUCTS) if ((Integer) p[0] == id) return p;
        return null;
    }

    private static int parentOf(int category) {
        for (Object[] c : CATEGORIES) if ((Integer) c[0] == category) return (Integer) c[2];
        return -1;
    }

    private static boolean inCategory(Object[] product, int category) {
        int c = (Integer) product[2];
        return c == category || parentOf(c) == category;
    }

    private Set<Integer> favoritesOf(EntryEndpoints.Account account) {
        return favorites.computeIfAbsent(account.phone, k -> new LinkedHashSet<>());
    }

    private JsonObject product(Object[] p, EntryEndpoints.Account account, boolean details) {
        int id = (Integer) p[0];
        JsonObject product = new JsonObject();
        product.addProperty("id", id);
        product.addProperty("product_name", tr((String) p[1]));
        product.addProperty("category_id", String.valueOf(p[2]));
        // Prices go out in diram, as the app divides them by 100 to show them.
        product.addProperty("product_price", (Integer) p[3] * 100);
        // 0 where there is no old price: the rows check it against 0
        product.addProperty("product_old_price", (Integer) p[4] * 100);
        product.addProperty("product_sold_price", p[3] + " TJS");
        boolean inStock = (Boolean) p[5];
        product.addProperty("availability", inStock);
        product.addProperty("availability_text", inStock ? text("В наличии", "In stock", "Дар мавҷудият") : text("Нет в наличии", "Out of stock", "Дар мавҷудият нест"));
        product.addProperty("total_count_in_store", inStock ? 20 : 0);
        product.addProperty("product_status", true);
        product.addProperty("is_favorite", favoritesOf(account).contains(id));
        JsonArray pictures = new JsonArray();
        pictures.add("images/salomat/" + id + ".png");
        product.add("product_pic_url", pictures);
        List<JsonObject> rated = reviews.getOrDefault(id, new ArrayList<>());
        int sum = 0;
        for (JsonObject r : rated) sum += r.get("star_rating").getAsInt();
        int average = rated.isEmpty() ? 0 : sum / rated.size();
        product.addProperty("rating_average", average);
        if (details) {
            product.addProperty("product_about", tr((String) p[1]) + text(": перед применением прочтите инструкцию.", ": see the leaflet before use.", ": пеш аз истифода дастурро хонед."));
            product.addProperty("has_rating", !rated.isEmpty());
            JsonObject rating = new JsonObject();
            rating.addProperty("prod_rating_average", average);
            rating.addProperty("review_count", rated.size());
            JsonArray list = new JsonArray();
            for (JsonObject r : rated) list.add(r);
            rating.add("ratings", list);
            product.add("rating", rating);
            JsonArray about = new JsonArray();
            JsonObject info = new JsonObject();
            info.addProperty("title", text("Хранение", "Storage", "Нигоҳдорӣ"));
            info.addProperty("description", text("Хранить при температуре ниже 25 °C, в недоступном для детей месте.", "Keep below 25 °C, out of the reach of children.", "Дар ҳарорати то 25 °C, дар ҷои барои кӯдакон дастнорас нигоҳ доред."));
            about.add(info);
            product.add("about_info", about);
        } else {
            product.addProperty("has_rating", String.valueOf(!rated.isEmpty()));
        }
        return product;
    }

    private JsonArray products(EntryEndpoints.Account account, java.util.function.Predicate<Object[]> which) {
        JsonArray list = new JsonArray();
        for (Object[] p : PRODUCTS) if (which.test(p)) list.add(product(p, account, false));
        return list;
    }

    private synchronized Object main(BackendServer.Request request) {
        EntryEndpoints.Account account = EntryEndpoints.byAuthorization(request.header("Authorization"));
        if (account == null) return error(401, "Unauthorized");
        JsonObject answer = new JsonObject();
        answer.addProperty("merchant_id", 7002);
        answer.addProperty("has_orzu", true);
        answer.addProperty("min_delivery_price", 5000);
        answer.addProperty("min_delivery_price_text", text("Бесплатная доставка от 50 TJS", "Free delivery from 50 TJS", "Расонидани ройгон аз 50 TJS"));
        JsonArray categories = new JsonArray();
        JsonArray categoryProducts = new JsonArray();
        for (Object[] c : CATEGORIES) {
            if ((Integer) c[2] != 0) continue;
            int id = (Integer) c[0];
            JsonObject category = new JsonObject();
            category.addProperty("id", id);
            category.addProperty("category_name", tr((String) c[1]));
            category.addProperty("parent_id", 0);
            category.addProperty("category_in_main", true);
            category.addProperty("order_id", id);
            category.addProperty("icon_url", "images/salomat/category_" + id + ".png");
            JsonArray subs = new JsonArray();
            for (Object[] s : CATEGORIES) {
                if ((Integer) s[2] != id) continue;
                JsonObject sub = new JsonObject();
                sub.addProperty("id", (Integer) s[0]);
                sub.addProperty("category_name", tr((String) s[1]));
                sub.addProperty("parent_id", id);
                sub.addProperty("category_in_main", false);
                sub.addProperty("order_id", (Integer) s[0]);
                sub.addProperty("icon", "images/salomat/category_" + s[0] + ".png");
                subs.add(sub);
            }
            category.add("sub_cat", subs);
            category.addProperty("total_cat_in_main", subs.size());
            categories.add(category);
            JsonObject block = new JsonObject();
            block.addProperty("title", tr((String) c[1]));
            block.add("products", products(account, p -> inCategory(p, id)));
            categoryProducts.add(block);
        }
        answer.add("categories", categories);
        answer.add("category_products", categoryProducts);
        return answer;
    }

    private synchronized Object product(BackendServer.Request request) {
        EntryEndpoints.Account account = EntryEndpoints.byAuthorization(request.header("Authorization"));
        if (account == null) return error(401, "Unauthorized");
        Object[] p = productRow(Integer.parseInt(request.params.get("id")));
        if (p == null) return error(404, text("Нет такого товара", "No such product", "Чунин мол нест"));
        JsonObject product = product(p, account, true);
        product.addProperty("category_id", (Integer) p[2]);
        return product;
    }

    private synchronized Object categoryProducts(BackendServer.Request request) {
        EntryEndpoints.Account account = EntryEndpoints.byAuthorization(request.header("Authorization"));
        if (account == null) return error(401, "Unauthorized");
        int category = Integer.parseInt(request.params.get("id"));
        return products(account, p -> inCategory(p, category));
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
        answer.addProperty("status", true);
        answer.addProperty("message", add ? text("Добавлено в избранное", "Added to favourites", "Ба интихобшудаҳо илова шуд") : text("Удалено из избранного", "Removed from favourites", "Аз интихобшудаҳо хориҷ шуд"));
        return answer;
    }

    private synchronized Object rate(BackendServer.Request request) {
        EntryEndpoints.Account account = EntryEndpoints.byAuthorization(request.header("Authorization"));
        if (account == null) return error(401, "Unauthorized");
        JsonObject body = request.json();
        int id = body.has("prod_id") ? body.get("prod_id").getAsInt() : -1;
        int stars = body.has("review_rating") ? body.get("review_rating").getAsInt() : 0;
        if (productRow(id) == null) return error(404, text("Нет такого товара", "No such product", "Чунин мол нест"));
        if (stars < 1 || stars > 5) return error(422, text("Оценка должна быть от 1 до 5", "The rating must be from 1 to 5", "Баҳо бояд аз 1 то 5 бошад"));
        List<JsonObject> rated = reviews.computeIfAbsent(id, k -> new ArrayList<>());
        JsonObject review = new JsonObject();
        review.addProperty("id", rated.size() + 1);
        review.addProperty("prod_id", id);
        review.addProperty("star_rating", stars);
        JsonElement name = body.get("review_name");
        review.addProperty("user_name", name == null ? account.phone : name.getAsString());
        JsonElement comment = body.get("review_comment");
        if (comment != null) review.addProperty("user_comment", comment.getAsString());
        review.addProperty("status", 1);
        review.addProperty("created_at", new SimpleDateFormat("dd.MM.yyyy", Locale.ROOT).format(new Date()));
        rated.add(review);
        JsonObject answer = new JsonObject();
        answer.addProperty("status", true);
        answer.addProperty("message", text("Спасибо за отзыв", "Thank you for your review", "Ташаккур барои фикри шумо"));
        return answer;
    }

    private synchronized Object search(BackendServer.Request request) {
        EntryEndpoints.Account account = EntryEndpoints.byAuthorization(request.header("Authorization"));
        if (account == null) return error(401, "Unauthorized");
        String text = request.query.getOrDefault("text", "").trim().toLowerCase(Locale.ROOT);
        return products(account, p -> !text.isEmpty() && tr((String) p[1]).toLowerCase(Locale.ROOT).contains(text));
    }

    private Object deliveries(BackendServer.Request request) {
        if (EntryEndpoints.byAuthorization(request.header("Authorization")) == null) return error(401, "Unauthorized");
        JsonArray list = new JsonArray();
        for (Object[] d : DELIVERIES) {
            JsonObject delivery = new JsonObject();
            delivery.addProperty("delivery_type", (Integer) d[0]);
            delivery.addProperty("title", tr((String) d[1]));
            delivery.addProperty("description", tr((String) d[2]));
            delivery.addProperty("price", (Integer) d[3] * 100);
            list.add(delivery);
        }
        return list;
    }

    private synchronized Object actualize(BackendServer.Request request) {
        EntryEndpoints.Account account = EntryEndpoints.byAuthorization(request.header("Authorization"));
        if (account == null) return error(401, "Unauthorized");
        Set<Integer> ids = new LinkedHashSet<>();
        for (JsonElement e : com.google.gson.JsonParser.parseString(request.body).getAsJsonArray()) {
            if (!e.isJsonNull()) ids.add(e.getAsInt());
        }
        return products(account, p -> ids.contains((Integer) p[0]));
    }

    private synchronized Object analogues(BackendServer.Request request) {
        EntryEndpoints.Account account = EntryEndpoints.byAuthorization(request.header("Authorization"));
        if (account == null) return error(401, "Unauthorized");
        Object[] of = productRow(Integer.parseInt(request.params.get("id")));
        if (of == null) return error(404, text("Нет такого товара", "No such product", "Чунин мол нест"));
        return products(account, p -> p != of && p[2].equals(of[2]));
    }

    private synchronized Object pay(BackendServer.Request request) {
        EntryEndpoints.Account account = EntryEndpoints.byAuthorization(request.header("Authorization"));
        if (account == null) return error(401, "Unauthorized");
        JsonObject body = request.json();
        JsonObject answer = new JsonObject();
        answer.addProperty("receiver", account.phone);
        answer.addProperty("change_id", WalletEndpoints.CHANGE_ID);
        int amount = body.has("amount") ? body.get("amount").getAsInt() : 0;
        answer.addProperty("amount", amount);
        Object[] delivery = null;
        int type = body.has("delivery_type") && !body.get("delivery_type").isJsonNull() ? body.get("delivery_type").getAsInt() : 0;
        for (Object[] d : DELIVERIES) if ((Integer) d[0] == type) delivery = d;
        String reason = delivery == null ? text("Выберите способ доставки", "Choose a delivery type", "Тарзи расониданро интихоб кунед") : null;
        int total = delivery == null ? 0 : (Integer) delivery[3] * 100;
        JsonArray products = new JsonArray();
        JsonArray wanted = body.has("products") ? body.getAsJsonArray("products") : new JsonArray();
        if (wanted.size() == 0 && reason == null) reason = text("Корзина пуста", "The basket is empty", "Сабад холӣ аст");
        for (JsonElement e : wanted) {
            JsonObject item = e.getAsJsonObject();
            Object[] p = productRow(item.get("id").getAsInt());
            int count = item.has("count") ? item.get("count").getAsInt() : 0;
            if (p == null || count <= 0) { reason = text("Неизвестный товар", "Unknown product", "Моли номаълум"); break; }
            if (!(Boolean) p[5]) { reason = tr((String) p[1]) + text(": нет в наличии", " is out of stock", ": дар мавҷудият нест"); break; }
            total += (Integer) p[3] * 100 * count;
            JsonObject product = product(p, account, false);
            product.addProperty("total_count", count);
            products.add(product);
        }
        if (reason == null && amount != total) reason = text("Сумма заказа изменилась: ", "The order's amount has changed: ", "Маблағи фармоиш тағйир ёфт: ") + total / 100 + " TJS";
        // A refusal is an error answer: the payment screen shows its message (a 200 reads as paid).
        if (reason != null) return error(422, reason);
        BackendServer.Reply refused = WalletEndpoints.payFromWallet(request, total);
        if (refused != null) return refused;
        int id = nextOrder++;
        JsonObject order = new JsonObject();
        order.addProperty("order_id", id);
        order.addProperty("status_id", 0);
        order.addProperty("address", body.has("address") && !body.get("address").isJsonNull() ? body.get("address").getAsString() : "");
        order.addProperty("created_at", new SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.US).format(new Date()));
        order.addProperty("total_price", String.format(Locale.US, "%.2f", total / 100.0));
        JsonArray about = new JsonArray();
        JsonObject step = new JsonObject();
        step.addProperty("title", text("Заказ оформлен", "Order placed", "Фармоиш қабул шуд"));
        step.addProperty("description", text("Аптека собирает ваш заказ", "The pharmacy is gathering your order", "Дорухона фармоиши шуморо ҷамъ мекунад"));
        about.add(step);
        order.add("about_order", about);
        JsonObject entry = new JsonObject();
        entry.add("order", order);
        entry.addProperty("status", text("Собирается", "Being gathered", "Ҷамъ карда мешавад"));
        entry.addProperty("status_color", "#F57C00");
        entry.addProperty("background_color", "#FFF3E0");
        entry.addProperty("delivery_price", delivery[3] + " TJS");
        entry.add("products", products);
        orders.computeIfAbsent(account.phone, k -> new ArrayList<>()).add(0, entry);
        answer.addProperty("result", 1);
        answer.addProperty("total_amount", total);
        answer.addProperty("queue_id", "S" + id);
        if (body.has("card_hash") && !body.get("card_hash").isJsonNull())
            answer.addProperty("payment_url", "https://bank-pay.example/pay?order=" + id + "&amount=" + total);
        return answer;
    }

    private synchronized Object orderList(BackendServer.Request request) {
        EntryEndpoints.Account account = EntryEndpoints.byAuthorization(request.header("Authorization"));
        if (account == null) return error(401, "Unauthorized");
        JsonArray list = new JsonArray();
        for (JsonObject o : orders.getOrDefault(account.phone, new ArrayList<>())) list.add(o);
        return list;
    }

    private synchronized Object sendRecipe(BackendServer.Request request) {
        EntryEndpoints.Account account = EntryEndpoints.byAuthorization(request.header("Authorization"));
        if (account == null) return error(401, "Unauthorized");
        String raw = request.raw == null ? "" : new String(request.raw, java.nio.charset.StandardCharsets.ISO_8859_1);
        int photos = raw.split("filename=", -1).length - 1;
        if (photos < 1) return error(422, text("Приложите фото рецепта", "Attach a photo of the prescription", "Акси дорухатро замима кунед"));
        String comment = CabinetEndpoints.textParts(request).get("comment");
        int id = nextRecipe++;
        JsonObject recipe = new JsonObject();
        recipe.addProperty("id", id);
        recipe.addProperty("client_id", account.phone);
        recipe.addProperty("full_name", account.phone);
        recipe.addProperty("recipe_phone", account.phone);
        if (comment != null) recipe.addProperty("comment", comment);
        recipe.addProperty("created_at", new SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.US).format(new Date()));
        JsonArray images = new JsonArray();
        for (int i = 1; i <= photos; i++) images.add("images/salomat/recipe_" + id + "_" + i + ".png");
        recipe.add("images", images);
        JsonArray products = new JsonArray();
        String text = comment == null ? "" : comment.toLowerCase(Locale.ROOT);
        for (Object[] p : PRODUCTS) {
            if (!text.contains(tr((String) p[1]).split(" ")[0].toLowerCase(Locale.ROOT))) continue;
            JsonObject product = product(p, account, false);
            product.addProperty("amount", 1);
            product.addProperty("total_count", 1);
            products.add(product);
        }
        recipe.add("products", products);
        recipeStatus(recipe, products.size() == 0 ? 1 : 3);
        recipes.computeIfAbsent(account.phone, k -> new ArrayList<>()).add(0, recipe);
        JsonObject answer = new JsonObject();
        answer.addProperty("status", 1);
        answer.addProperty("message", text("Рецепт отправлен", "The prescription is sent", "Дорухат фиристода шуд"));
        answer.addProperty("location_id", String.valueOf(id));
        answer.addProperty("type", "recipe");
        return answer;
    }

    private static void recipeStatus(JsonObject recipe, int status) {
        recipe.addProperty("status_id", status);
        recipe.addProperty("status", status == 1 ? "Waiting" : status == 3 ? "Processed" : "Cancelled");
        recipe.addProperty("text_color", status == 1 ? "#F57C00" : status == 3 ? "#2E7D32" : "#C62828");
        recipe.addProperty("background_color", status == 1 ? "#FFF3E0" : status == 3 ? "#E8F5E9" : "#FFEBEE");
    }

    private synchronized Object recipeList(BackendServer.Request request) {
        EntryEndpoints.Account account = EntryEndpoints.byAuthorization(request.header("Authorization"));
        if (account == null) return error(401, "Unauthorized");
        JsonArray list = new JsonArray();
        for (JsonObject r : recipes.getOrDefault(account.phone, new ArrayList<>())) list.add(r);
        return list;
    }

    private synchronized Object cancelRecipe(BackendServer.Request request) {
        EntryEndpoints.Account account = EntryEndpoints.byAuthorization(request.header("Authorization"));
        if (account == null) return error(401, "Unauthorized");
        int id = request.json().has("recipe_id") ? request.json().get("recipe_id").getAsInt() : -1;
        for (JsonObject r : recipes.getOrDefault(account.phone, new ArrayList<>())) {
            if (r.get("id").getAsInt() != id) continue;
            if (r.get("status_id").getAsInt() == 3) return error(422, text("Рецепт уже обработан", "The prescription is already processed", "Дорухат аллакай коркард шудааст"));
            recipeStatus(r, -1);
            JsonObject answer = new JsonObject();
            answer.addProperty("status", 1);
            answer.addProperty("message", text("Рецепт отменён", "The prescription is cancelled", "Дорухат бекор шуд"));
            answer.addProperty("location_id", String.valueOf(id));
            answer.addProperty("type", "recipe");
            return answer;
        }
        return error(404, text("Нет такого рецепта", "No such prescription", "Чунин дорухат нест"));
    }
}
