/*
 * Stand-in endpoints of the wallet, written from the app's callers (WalletApi and the wallet
 * screens): opening a wallet, the wallet's main page (balances, cards, favourites, autopayments,
 * identification), the vendor catalogue with its change id, the commission pre-check, payments
 * that move money out of the wallet balance (or answer a bank page for card payments), limits,
 * linking and unlinking cards, favourites, autopayments, recent receivers and exchange rates,
 * and the remote identification (passport sides and selfie, then the documents its review asks for).
 * It keeps one wallet per subscriber; a request without a known subscriber gets 401.
 */
package backend.standin;

import static backend.standin.BackendServer.error;
import static backend.standin.BackendServer.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class WalletEndpoints implements BackendServer.Endpoints {

    /** The catalogue's change id; a payment answers it so that the app reloads a newer catalogue. */
    static final int CHANGE_ID = 7;

    /** Categories: id, name, order, is_mobile. */
    private static final String[][] CATEGORIES = {
        {"1", "Mobile operators", "1", "true"},
        // Category 2 holds the fixed-price vendors, which the app pays on a screen of their own.
        {"2", "Vouchers", "2", "false"},
        {"3", "Internet providers", "2", "false"},
        {"4", "Home utilities", "3", "false"},
        {"5", "Services", "4", "false"},
    };

    /**
     * Vendors: id, name, category id, receiver pattern, wallet commission %, card commission %,
     * fixed price (diram), min (somoni), max (somoni), min length, max length, sub-category id,
     * sub-category name, placeholder.
     */
    private static final String[][] VENDORS = {
        {"101", "Life mobile", "1", "^(50|55|88)\\d{7}$", "0", "1", "0", "1", "5000", "9", "9", "", "", "Phone number"},
        {"102", "City mobile", "1", "^(90|91|92)\\d{7}$", "0", "1", "0", "1", "5000", "9", "9", "", "", "Phone number"},
        {"301", "Home fibre", "3", "^\\d{6,10}$", "0", "1.5", "0", "5", "10000", "6", "10", "", "", "Contract number"},
        {"302", "Sky net", "3", "^\\d{6,10}$", "0.5", "1.5", "0", "5", "10000", "6", "10", "", "", "Contract number"},
        {"401", "City power", "4", "^\\d{8}$", "0", "1", "0", "1", "20000", "8", "8", "1", "Electricity", "Account number"},
        {"402", "City water", "4", "^\\d{8}$", "0", "1", "0", "1", "20000", "8", "8", "2", "Water", "Account number"},
        {"403", "City gas", "4", "^\\d{8}$", "0", "1", "0", "1", "20000", "8", "8", "3", "Gas", "Account number"},
        {"501", "Cinema card", "2", "^\\d{9}$", "0", "1", "2500", "25", "25", "9", "9", "", "", "Phone number"},
        // A bank card in Tajikistan: the wallet's transfer to a card pre-checks the card's number (with its spaces).
        {"701", "Card in Tajikistan", "5", "^\\d{4} \\d{4} \\d{4} \\d{4}$", "0", "1", "0", "1", "5000", "19", "19", "", "", "Card number"},
        // A Life wallet: transfers to a subscriber's wallet (the wallet's "Life wallet" link, a chat's
        // money, the wallet's top-up) and payments by a QR, whose scanned text is the receiver.
        {"812", "Life wallet", "5", "^\\S{6,}$", "0", "1", "0", "1", "5000", "6", "200", "", "", "QR code"},
        // An Orzu tranche's repayment: the receiver is the tranche's credit id (OrzuEndpoints).
        {"93", "Orzu repayment", "5", "^C\\d+$", "0", "0", "0", "1", "50000", "2", "12", "", "", "Credit id"},
        // Money transfers (category 6): listed only by api/v1/main/transfer, in roubles.
        {"601", "Card in Russia", "6", "^\\d{16}$", "0", "1.5", "0", "100", "75000", "16", "16", "61", "Russia", "Card number"},
        // Sent out of the country (direction 2, OutgoingTransferFragment); 601 is direction 1.
        {"602", "Card abroad", "6", "^\\d{16}$", "0", "1.5", "0", "100", "75000", "16", "16", "62", "Abroad", "Card number"},
        // A second way abroad: a country with several vendors lists them on a screen of its own.
        {"603", "Account abroad", "6", "^\\d{20}$", "0", "1.5", "0", "100", "75000", "20", "20", "62", "Abroad", "Account number"},
        // The wallet's money onto a number's SIM balance (the wallet page's transfer; in no category, so not listed).
        {"104", "Wallet to balance", "0", "^\\d{9}$", "0", "0", "0", "1", "5000", "9", "9", "", "", "Phone number"},
    };

    private static final class Wallet {
        long balance = 50_000; // diram
        final Map<String, JsonObject> cards = new LinkedHashMap<>();
        final List<JsonObject> favorites = new ArrayList<>();
        final List<JsonObject> autopayments = new ArrayList<>();
        final List<String> receivers = new ArrayList<>();
        final List<Integer> amounts = new ArrayList<>();
        int nextId = 1;
    }

    /** Each subscriber's wallet; the services' payments (payFromWallet) draw on it too. */
    private static final Map<String, Wallet> wallets = new HashMap<>();

    /**
     * A service's payment from the subscriber's wallet (air tickets, insurance, event tickets, the
     * pharmacy's and the grocery's orders), the amount in diram: null when the wallet pays it, else
     * the refusal to answer (an error answer, whose message the payment screen shows). A payment
     * another way (payer 0 a card, 5 the Orzu credit line) leaves the wallet alone.
     */
    static synchronized BackendServer.Reply payFromWallet(BackendServer.Request r, long amount) {
        JsonObject body = r.json();
        if (str(body, "card_hash") != null || num(body, "payer", 1) != 1) return null;
        return charge(wallet(EntryEndpoints.byAuthorization(r.header("Authorization")).phone), amount);
    }

    /** The wallet pays [amount] (diram): null, else the refusal (an error answer) when the balance is short. */
    private static synchronized BackendServer.Reply charge(Wallet w, long amount) {
        if (amount > w.balance) return error(422, text("Недостаточно средств в кошельке", "Not enough money in the wallet", "Дар ҳамён маблағ кофӣ нест"));
        w.balance -= amount;
        return null;
    }

    /** The subscriber's wallet, made on first use. */
    private static synchronized Wallet wallet(String phone) {
        return wallets.computeIfAbsent(phone, p -> new Wallet());
    }

    /** Money that reached a subscriber's wallet from outside the app (in diram): a test adds it, as IDENTIFIED. */
    public static synchronized void receive(String phone, long diram) {
        wallet(phone).balance += diram;
    }

    /** Subscribers whose wallets were identified outside the app (the identity page): a test adds the phone. */
    public static final java.util.Set<String> IDENTIFIED = java.util.concurrent.ConcurrentHashMap.newKeySet();

    /** A subscriber's remote identification: the record its passport's front opened, and its status. */
    private static final class Identification {
        final String id;
        final String lid;
        final String s3Folder;
        boolean back;
        /** 0: photos being taken, 1: documents under review, 3: more documents required. */
        int status;

        Identification(int n, String phone) {
            id = "ri-" + n;
            lid = "l-" + n;
            s3Folder = "remote-identify/" + phone.replace("+", "") + "/" + n;
        }
    }

    private final Map<String, Identification> identifications = new HashMap<>();
    private int nextIdentification = 1;

    /** What the review asks for once the passport and the selfie are in: doc_type, field name, placeholder. */
    private static final String[][] REQUIRED_DOCS = {
        {"REGISTRATION", "registration", "The passport's registration page"},
        {"INN", "inn", "Taxpayer number (INN) certificate"},
    };
    /** Each subscriber's payments from the wallet or a card, newest last, as the history lists them (CabinetEndpoints). */
    static final Map<String, List<JsonObject>> PAYMENTS = new HashMap<>();
    private final Map<Integer, JsonObject> prechecks = new HashMap<>();
    private int nextPrecheck = 1;
    private final Map<Integer, String> otps = new HashMap<>();
    private int nextOtp = 1;

    @Override
    public void register(BackendServer server) {
        String api = "api.example";
        server.route("POST", api, "api/v1/wallet", r -> withAccount(r, this::createWallet));
        // A subscriber without a wallet gets 406, which the wallet's main request keeps apart and no screen shows
        // (the home asks it of every subscriber at sign-in).
        server.route("GET", api, "api/v1/main/wallet", r -> withAccount(r, a -> a.hasWallet
                ? main(a, wallet(a.phone)) : error(406, text("Кошелёк не найден", "Wallet not found", "Ҳамён ёфт нашуд"))));
        server.route("GET", api, "api/v1/vendors", r -> withAccount(r, a -> vendors()));
        server.route("POST", api, "api/v1/payment/check", r -> withWallet(r, w -> precheck(r)));
        server.route("POST", api, "api/v1/payment/check/phone", r -> withWallet(r, w -> phoneTransfer(r)));
        server.route("POST", api, "api/v1/payment/balance", r -> withWallet(r, w -> fromSim(r, w,
                EntryEndpoints.byAuthorization(r.header("Authorization")).phone)));
        server.route("POST", api, "api/v1/payment", r -> withWallet(r, w -> pay(r, w,
                EntryEndpoints.byAuthorization(r.header("Authorization")).phone)));
        server.route("GET", api, "api/v1/wallet/limits", r -> withWallet(r, this::limits));
        server.route("PUT", api, "api/v1/payment/local", r -> withWallet(r, w -> correct(r,
                EntryEndpoints.byAuthorization(r.header("Authorization")).phone)));
        server.route("POST", api, "api/v1/card", r -> withWallet(r, w -> addCard(r, w)));
        server.route("DELETE", api, "api/v1/card", r -> withWallet(r, w -> deleteCard(r, w)));
        server.route("POST", api, "api/v1/payment/favorite", r -> withWallet(r, w -> addFavorite(r, w)));
        server.route("DELETE", api, "api/v1/payment/favorite", r -> withWallet(r, w -> deleteById(r, w.favorites, "id")));
        server.route("GET", api, "api/v1/payment/auto", r -> withWallet(r, w -> array(w.autopayments)));
        server.route("POST", api, "api/v1/payment/auto", r -> withWallet(r, w -> addAutopayment(r, w)));
        server.route("DELETE", api, "api/v1/payment/auto", r -> withWallet(r, w -> deleteById(r, w.autopayments, "payment_id")));
        server.route("GET", api, "api/v1/payment/summary", r -> withWallet(r, w -> summary(r, w)));
        server.route("GET", api, "api/v1/payment/currency/{vendor}", r -> withWallet(r, w -> rate(r)));
        server.route("GET", api, "api/v1/main/transfer", r -> withWallet(r, w -> transfers()));
        server.route("POST", api, "api/v1/payment/otp", r -> withWallet(r, w -> otp(r, EntryEndpoints.byAuthorization(r.header("Authorization")))));
        server.route("POST", api, "api/v1/remote-identify/front", r -> withAccount(r, a -> front(r, a)));
        server.route("POST", api, "api/v1/remote-identify/back", r -> withAccount(r, a -> back(r, a)));
        server.route("POST", api, "api/v1/remote-identify/selfie", r -> withAccount(r, a -> selfie(r, a)));
        server.route("GET", api, "api/v1/remote-identify/required-docs", r -> withAccount(r, this::requiredDocs));
        server.route("POST", api, "api/v1/remote-identify/required-docs", r -> withAccount(r, a -> sendRequiredDocs(r, a)));
    }

    private interface AccountHandler {
        Object handle(EntryEndpoints.Account account) throws Exception;
    }

    private interface WalletHandler {
        Object handle(Wallet wallet) throws Exception;
    }

    private Object withAccount(BackendServer.Request r, AccountHandler handler) throws Exception {
        EntryEndpoints.Account account = EntryEndpoints.byAuthorization(r.header("Authorization"));
        if (account == null) return error(401, "Unauthorized");
        return handler.handle(account);
    }

    private Object withWallet(BackendServer.Request r, WalletHandler handler) throws Exception {
        return withAccount(r, account -> {
            if (!account.hasWallet) return error(404, text("Кошелёк не найден", "Wallet not found", "Ҳамён ёфт нашуд"));
            return handler.handle(wallet(account.phone));
        });
    }

    private Object createWallet(EntryEndpoints.Account account) {
        account.hasWallet = true;
        wallet(account.phone);
        return text("Кошелёк открыт", "Wallet created", "Ҳамён кушода шуд");
    }

    private static String money(long diram) {
        return String.format(java.util.Locale.US, "%.2f", diram / 100.0);
    }

    private static JsonArray array(List<JsonObject> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }

    private Object main(EntryEndpoints.Account account, Wallet w) {
        JsonObject o = new JsonObject();
        o.addProperty("balance", w.balance);
        o.addProperty("wallet_balance", money(w.balance));
        o.addProperty("cashback_balance", money(0));
        o.addProperty("full_name", text("Кошелёк ", "Wallet ", "Ҳамёни ") + account.phone);
        o.addProperty("commissions_text", "");
        o.addProperty("actions_need_text", "");
        boolean identified = IDENTIFIED.contains(account.phone);
        o.addProperty("identification_text", identified ? text("Идентифицирован", "Identified", "Мушаххас шудааст") : text("Не идентифицирован", "Not identified", "Мушаххас нашудааст"));
        o.addProperty("identification_type", identified ? 2 : 0);
        o.add("auto_payments", array(w.autopayments));
        o.add("favorite_payments", array(w.favorites));
        o.add("cards", array(new ArrayList<>(w.cards.values())));
        o.addProperty("change_id", CHANGE_ID);
        o.addProperty("has_paykar_clubcard", false);
        JsonObject state = new JsonObject();
        JsonObject color = new JsonObject();
        color.addProperty("dark", "FFB74D");
        color.addProperty("light", "F57C00");
        state.add("status_color", color);
        Identification identification = identifications.get(account.phone);
        if (identification != null && identification.status > 0) {
            boolean more = identification.status == 3;
            state.addProperty("status_id", identification.status);
            state.addProperty("status_text", more ? text("Нужны ещё документы", "More documents required", "Ҳуҷҷатҳои иловагӣ лозиманд") : text("Документы на проверке", "Documents under review", "Ҳуҷҷатҳо дар санҷиш"));
            if (more) state.addProperty("additional_document_required_text", text("Отправьте документы, которые просит проверка", "Send the documents the review asks for", "Ҳуҷҷатҳоеро, ки санҷиш талаб мекунад, фиристед"));
            o.add("remote_identify_state", state);
        }
        o.add("orzu_offices", orzuOffices());
        OrzuEndpoints.addToWalletMain(account.phone, o);
        return o;
    }

    /** Humo's branches that hand out Orzu: address, latitude, longitude, day off, work time. */
    static final String[][] HUMO_OFFICES = {
        {"ул. Шотемур 20", "38.5800", "68.7900", "Воскресенье", "08:00-17:00"},
        {"пр. Исмоили Сомони 59", "38.5862", "68.7722", "null", "09:00-18:00"},
    };

    /** Where Orzu is handed out: the operator's offices (the cabinet's office list) and Humo's branches. */
    private static JsonArray orzuOffices() {
        JsonArray list = new JsonArray();
        int id = 0;
        for (String[] c : CabinetEndpoints.OFFICES) {
            list.add(orzuOffice(++id, CabinetEndpoints.tr(c[0]), CabinetEndpoints.tr(c[1]), c[2], c[3], CabinetEndpoints.tr(c[4]), c[5], false));
        }
        for (String[] h : HUMO_OFFICES) {
            list.add(orzuOffice(++id, CabinetEndpoints.tr("Душанбе"), CabinetEndpoints.tr(h[0]), h[1], h[2], CabinetEndpoints.tr(h[3]), h[4], true));
        }
        return list;
    }

    private static JsonObject orzuOffice(int id, String region, String address, String lat, String lng,
                                         String dayOff, String workTime, boolean humo) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("region", region);
        o.addProperty("address", address);
        if (!lat.isEmpty()) o.addProperty("latitude", lat);
        if (!lng.isEmpty()) o.addProperty("longitude", lng);
        o.addProperty("our", !humo);
        o.addProperty("day_off", dayOff);
        o.addProperty("work_time", workTime);
        o.addProperty("is_humo", humo);
        return o;
    }

    private static JsonObject vendor(String[] v) {
        JsonObject o = new JsonObject();
        o.addProperty("id", Integer.parseInt(v[0]));
        o.addProperty("name", tr(v[1]));
        o.addProperty("category_id", Integer.parseInt(v[2]));
        o.addProperty("prefix", v[3]);
        o.addProperty("wallet_commission", Double.parseDouble(v[4]));
        o.addProperty("card_commission", Double.parseDouble(v[5]));
        o.addProperty("fix_price", Integer.parseInt(v[6]));
        o.addProperty("min_amount", Integer.parseInt(v[7]));
        o.addProperty("max_amount", Integer.parseInt(v[8]));
        o.addProperty("min_length", Integer.parseInt(v[9]));
        o.addProperty("max_length", Integer.parseInt(v[10]));
        if (!v[11].isEmpty()) {
            o.addProperty("sub_category_id", Integer.parseInt(v[11]));
            o.addProperty("sub_category_name", tr(v[12]));
        }
        o.addProperty("placeholder", tr(v[13]));
        o.addProperty("keyboard_type", 1);
        o.addProperty("is_mobile", v[2].equals("1"));
        o.addProperty("change_id", CHANGE_ID);
        o.addProperty("currency", "TJS");
        return o;
    }

    /** The Russian and Tajik of the tables' texts, by their English. */
    static final Map<String, String[]> TEXTS = Map.ofEntries(
        Map.entry("Mobile operators", new String[] {"Мобильные операторы", "Операторҳои мобилӣ"}),
        Map.entry("Vouchers", new String[] {"Ваучеры", "Ваучерҳо"}),
        Map.entry("Internet providers", new String[] {"Интернет-провайдеры", "Провайдерҳои интернет"}),
        Map.entry("Home utilities", new String[] {"Коммунальные услуги", "Хизматҳои коммуналӣ"}),
        Map.entry("Services", new String[] {"Услуги", "Хизматрасониҳо"}),
        Map.entry("Phone number", new String[] {"Номер телефона", "Рақами телефон"}),
        Map.entry("Contract number", new String[] {"Номер договора", "Рақами шартнома"}),
        Map.entry("Account number", new String[] {"Номер счёта", "Рақами суратҳисоб"}),
        Map.entry("Card number", new String[] {"Номер карты", "Рақами корт"}),
        Map.entry("QR code", new String[] {"QR-код", "QR-рамз"}),
        Map.entry("Credit id", new String[] {"Номер кредита", "Рақами қарз"}),
        Map.entry("Electricity", new String[] {"Электричество", "Барқ"}),
        Map.entry("Water", new String[] {"Вода", "Об"}),
        Map.entry("Gas", new String[] {"Газ", "Газ"}),
        Map.entry("Russia", new String[] {"Россия", "Русия"}),
        Map.entry("Abroad", new String[] {"За рубеж", "Ба хориҷа"}),
        Map.entry("Card in Tajikistan", new String[] {"Карта в Таджикистане", "Корт дар Тоҷикистон"}),
        Map.entry("Life wallet", new String[] {"Кошелёк Life", "Ҳамёни Life"}),
        Map.entry("Wallet to balance", new String[] {"С кошелька на баланс", "Аз ҳамён ба баланс"}),
        Map.entry("Orzu repayment", new String[] {"Погашение Orzu", "Пардохти Orzu"}),
        Map.entry("Card in Russia", new String[] {"Карта в России", "Корт дар Русия"}),
        Map.entry("Card abroad", new String[] {"Карта за рубежом", "Корт дар хориҷа"}),
        Map.entry("Account abroad", new String[] {"Счёт за рубежом", "Суратҳисоб дар хориҷа"}),
        Map.entry("The passport's registration page", new String[] {"Страница паспорта с пропиской", "Саҳифаи бақайдгирии шиноснома"}),
        Map.entry("Taxpayer number (INN) certificate", new String[] {"Свидетельство ИНН", "Шаҳодатномаи РМА"}));

    /** A table's text in the language of the request being served. */
    static String tr(String en) {
        return BackendServer.fromEnglish(TEXTS, en);
    }

    private static String[] vendorById(int id) {
        for (String[] v : VENDORS) if (Integer.parseInt(v[0]) == id) return v;
        return null;
    }

    private Object vendors() {
        JsonArray categories = new JsonArray();
        for (String[] c : CATEGORIES) {
            JsonObject o = new JsonObject();
            o.addProperty("id", Integer.parseInt(c[0]));
            o.addProperty("name", tr(c[1]));
            o.addProperty("for_order", Integer.parseInt(c[2]));
            o.addProperty("is_mobile", Boolean.parseBoolean(c[3]));
            JsonArray items = new JsonArray();
            for (String[] v : VENDORS) if (v[2].equals(c[0])) items.add(vendor(v));
            o.add("items", items);
            categories.add(o);
        }
        JsonObject root = new JsonObject();
        root.addProperty("change_id", CHANGE_ID);
        root.add("category_items", categories);
        return root;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static int num(JsonObject o, String key, int fallback) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? fallback : e.getAsInt();
    }

    private Object precheck(BackendServer.Request r) {
        JsonObject body = r.json();
        int vendorId = num(body, "vendor", 0);
        String receiver = str(body, "receiver");
        if (vendorId == 0 && str(body, "qr") != null) {
            // A bank's QR names no vendor: it is paid by QR through vendor 812.
            vendorId = 812;
            receiver = str(body, "qr");
        }
        if (vendorId == 0 && body.has("is_card") && body.get("is_card").getAsBoolean()) vendorId = 701;
        String[] v = vendorById(vendorId);
        JsonObject o = new JsonObject();
        o.addProperty("vendor", vendorId);
        o.addProperty("receiver", receiver == null ? "" : receiver);
        o.addProperty("change_id", CHANGE_ID);
        if (v == null || receiver == null || !receiver.matches(v[3])) {
            o.addProperty("result", 0);
            o.addProperty("reason", v == null ? text("Неизвестный поставщик", "Unknown vendor", "Таъминкунандаи номаълум") : text("Неверный получатель", "Wrong receiver", "Гирандаи нодуруст"));
            return o;
        }
        JsonObject commission = new JsonObject();
        commission.addProperty("wallet", Double.parseDouble(v[4]));
        commission.addProperty("card", Double.parseDouble(v[5]));
        commission.addProperty("sim", 0.0);
        commission.addProperty("min_commission", 0);
        commission.addProperty("commission_info", text("Комиссия " + v[4] + "% из кошелька, " + v[5] + "% с карты", "Commission " + v[4] + "% from the wallet, " + v[5] + "% from a card", "Комиссия " + v[4] + "% аз ҳамён, " + v[5] + "% аз корт"));
        if (v[2].equals("6")) {
            commission.addProperty("min_commission", 500);
            o.addProperty("exchange_rate", "0.1180");
        }
        o.add("commission", commission);
        o.addProperty("result", 1);
        o.addProperty("payer", tr(v[1]));
        int id = nextPrecheck++;
        o.addProperty("precheck_id", id);
        prechecks.put(id, o);
        return o;
    }

    /** The ways to send money to a phone number: its owner's Life wallet; a number without one is refused. */
    private Object phoneTransfer(BackendServer.Request r) {
        EntryEndpoints.Account owner = EntryEndpoints.ACCOUNTS.get("+992" + str(r.json(), "receiver"));
        JsonArray ways = new JsonArray();
        if (owner == null || !owner.hasWallet) return error(404, text("У получателя нет кошелька Life", "The receiver has no Life wallet", "Гиранда ҳамёни Life надорад"));
        String[] v = vendorById(812);
        JsonObject o = new JsonObject();
        o.addProperty("vendor", 812);
        o.addProperty("vendor_name", tr(v[1]));
        o.addProperty("info", text("Кошелёк ", "Wallet ", "Ҳамёни ") + owner.phone);
        o.addProperty("commission_info", text("Комиссия " + v[4] + "% из кошелька, " + v[5] + "% с карты", "Commission " + v[4] + "% from the wallet, " + v[5] + "% from a card", "Комиссия " + v[4] + "% аз ҳамён, " + v[5] + "% аз корт"));
        JsonObject commission = new JsonObject();
        commission.addProperty("wallet", Double.parseDouble(v[4]));
        commission.addProperty("card", Double.parseDouble(v[5]));
        o.add("commision", commission);
        ways.add(o);
        return ways;
    }

    /** The SIM balance moved into the wallet (the amount in diram); a reason tells it is done. */
    private Object fromSim(BackendServer.Request r, Wallet w, String phone) {
        int amount = num(r.json(), "amount", 0);
        CabinetEndpoints.Sim sim = CabinetEndpoints.simOf(phone.replace("+992", ""));
        JsonObject o = new JsonObject();
        o.addProperty("amount", amount);
        o.addProperty("change_id", CHANGE_ID);
        if (amount <= 0 || sim.balance * 100 < amount) {
            o.addProperty("result", 0);
            return o;
        }
        sim.balance -= amount / 100.0;
        sim.operations.add(new CabinetEndpoints.Operation(amount / 100.0, true, "Кошелёк", "В кошелёк"));
        w.balance += amount;
        book(phone, operation("Q" + (w.nextId++), amount, text("Пополнение", "Top-up", "Пуркунӣ"), text("С баланса", "From the balance", "Аз баланс"), phone.replace("+992", ""), false));
        o.addProperty("result", 1);
        o.addProperty("reason", text("Кошелёк пополнен на ", "The wallet is topped up with ", "Ҳамён пур карда шуд ба ") + money(amount) + " TJS");
        return o;
    }

    private Object pay(BackendServer.Request r, Wallet w, String phone) {
        JsonObject body = r.json();
        int vendorId = num(body, "vendor", 0);
        int amount = num(body, "amount", 0);
        String receiver = str(body, "receiver");
        if (vendorId == 0 && str(body, "qr") != null) {
            // A bank's QR, as in its pre-check: paid through vendor 812.
            vendorId = 812;
            receiver = str(body, "qr");
        }
        String cardHash = str(body, "card_hash");
        String[] v = vendorById(vendorId);
        JsonObject o = new JsonObject();
        o.addProperty("vendor", vendorId);
        o.addProperty("amount", amount);
        o.addProperty("receiver", receiver == null ? "" : receiver);
        o.addProperty("change_id", CHANGE_ID);
        if (num(body, "scenario_id", 0) == 5) {
            // An Orzu cash-out: the credit line pays into the wallet or to the card.
            if (cardHash != null && !w.cards.containsKey(cardHash)) return error(400, text("Неизвестная карта", "Unknown card", "Корти номаълум"));
            if (OrzuEndpoints.cashOut(phone, body, o, a -> w.balance += a)) o.addProperty("queue_id", "Q" + (w.nextId++));
            return o;
        }
        if (vendorId == OrzuEndpoints.REPAY_VENDOR && amount > 0) {
            String refused = OrzuEndpoints.checkRepayment(phone, receiver, amount);
            if (refused != null) {
                o.addProperty("result", 0);
                o.addProperty("reason", refused);
                return o;
            }
        }
        if (v == null || amount <= 0) {
            o.addProperty("result", 0);
            o.addProperty("reason", v == null ? text("Неизвестный поставщик", "Unknown vendor", "Таъминкунандаи номаълум") : text("Неверная сумма", "Wrong amount", "Маблағи нодуруст"));
            return o;
        }
        if (amount < Integer.parseInt(v[7]) * 100 || amount > Integer.parseInt(v[8]) * 100) {
            o.addProperty("result", 0);
            o.addProperty("reason", text("Сумма вне лимитов поставщика", "The amount is outside the vendor's limits", "Маблағ берун аз ҳудуди таъминкунанда аст"));
            return o;
        }
        if (cardHash != null) {
            if (!w.cards.containsKey(cardHash)) return error(400, text("Неизвестная карта", "Unknown card", "Корти номаълум"));
            o.addProperty("result", 1);
            o.addProperty("payment_url", "https://bank-pay.example/pay?card=" + cardHash + "&amount=" + amount);
        } else {
            long commission = Math.round(amount * Double.parseDouble(v[4]) / 100.0);
            // A transfer's commission is at least the pre-check's minimum (5.00).
            if (v[2].equals("6")) commission = Math.max(commission, 500);
            long total = amount + commission;
            // A refusal is an error answer: the payment screen shows its message (a 200 reads as paid).
            BackendServer.Reply refused = charge(w, total);
            if (refused != null) return refused;
            o.addProperty("total_amount", total);
            o.addProperty("result", 1);
            if (vendorId == OrzuEndpoints.REPAY_VENDOR) OrzuEndpoints.repay(phone, receiver, amount);
            if (vendorId == 104) {
                // Onto the number's SIM balance, the reason the app shows as done.
                CabinetEndpoints.Sim sim = CabinetEndpoints.simOf(receiver);
                sim.balance += amount / 100.0;
                sim.operations.add(new CabinetEndpoints.Operation(amount / 100.0, false, "Пополнение", "Из кошелька"));
                o.addProperty("reason", text("Баланс пополнен на ", "The balance is topped up with ", "Баланс пур карда шуд ба ") + money(amount) + " TJS");
            }
        }
        if (receiver != null) {
            w.receivers.remove(receiver);
            w.receivers.add(0, receiver);
        }
        w.amounts.remove(Integer.valueOf(amount));
        w.amounts.add(0, amount);
        o.addProperty("queue_id", "Q" + (w.nextId++));
        String category = tr(v[1]);
        for (String[] c : CATEGORIES) if (c[0].equals(v[2])) category = tr(c[1]);
        JsonObject item = operation(o.get("queue_id").getAsString(), amount, category, tr(v[1]), receiver == null ? "" : receiver, true);
        item.addProperty("amount_with_commission", money(o.has("total_amount") ? o.get("total_amount").getAsLong() : amount));
        item.addProperty("category_id", Integer.parseInt(v[2]));
        item.addProperty("vendor_id", vendorId);
        item.addProperty("method_pay", cardHash == null ? 1 : 2);
        // A payment may be repeated, made an autopayment, or sent to a corrected receiver.
        item.addProperty("is_repeat", true);
        item.addProperty("is_auto", true);
        item.addProperty("is_correct_payment", true);
        book(phone, item);
        // A transfer to a subscriber's wallet reaches it: his balance and history.
        EntryEndpoints.Account to = vendorId == 812 && cardHash == null ? EntryEndpoints.ACCOUNTS.get("+992" + receiver) : null;
        if (to != null && to.hasWallet) {
            Wallet rw = wallet(to.phone);
            rw.balance += amount;
            book(to.phone, operation("Q" + (rw.nextId++), amount, category, tr(v[1]), phone.replace("+992", ""), false));
        }
        return o;
    }

    /** An operation of a wallet's history, done now: a payment (debit) or money come in. */
    private static JsonObject operation(String queueId, long amount, String category, String name, String receiver, boolean debit) {
        JsonObject item = new JsonObject();
        java.util.Date now = new java.util.Date();
        item.addProperty("queue_id", queueId);
        item.addProperty("history_type", 0);
        item.addProperty("date", new java.text.SimpleDateFormat("dd.MM.yyyy", java.util.Locale.US).format(now));
        item.addProperty("time", new java.text.SimpleDateFormat("HH:mm:ss", java.util.Locale.US).format(now));
        item.addProperty("amount", money(amount));
        item.addProperty("amount_with_commission", money(amount));
        item.addProperty("category", category);
        item.addProperty("sub_category", name);
        item.addProperty("receiver", receiver);
        item.addProperty("state", text("Выполнено", "Done", "Иҷро шуд"));
        item.addProperty("state_id", 1);
        item.addProperty("is_debit", debit);
        return item;
    }

    private static void book(String phone, JsonObject item) {
        synchronized (PAYMENTS) {
            PAYMENTS.computeIfAbsent(phone, p -> new ArrayList<>()).add(item);
        }
    }

    /** A payment of the subscriber's (by queue_id) sent to a corrected receiver. */
    private Object correct(BackendServer.Request r, String phone) {
        JsonObject body = r.json();
        String queueId = str(body, "queue_id");
        String receiver = str(body, "receiver");
        synchronized (PAYMENTS) {
            for (JsonObject item : PAYMENTS.getOrDefault(phone, new ArrayList<>())) {
                if (!item.get("queue_id").getAsString().equals(queueId)) continue;
                String[] v = vendorById(item.get("vendor_id").getAsInt());
                if (receiver == null || !receiver.matches(v[3])) return error(400, text("Неверный получатель", "Wrong receiver", "Гирандаи нодуруст"));
                item.addProperty("receiver", receiver);
                JsonObject o = new JsonObject();
                o.addProperty("status", 1);
                o.addProperty("message", text("Платёж уйдёт на ", "The payment goes to ", "Пардохт меравад ба ") + receiver);
                o.addProperty("location_id", queueId);
                return o;
            }
        }
        return error(404, text("Платёж не найден", "Payment not found", "Пардохт ёфт нашуд"));
    }

    private Object limits(Wallet w) {
        JsonObject o = new JsonObject();
        o.addProperty("identification_method", 0);
        o.addProperty("identification_method_text", text("Не идентифицирован", "Not identified", "Мушаххас нашудааст"));
        o.addProperty("identification_method_color", "#F57C00");
        o.addProperty("enable_new_remote_identification", true);
        JsonArray items = new JsonArray();
        JsonObject item = new JsonObject();
        item.addProperty("title", text("Лимит баланса", "Balance limit", "Ҳадди тавозун"));
        item.addProperty("sub_title", text("До 3000 TJS в кошельке", "Up to 3000 TJS on the wallet", "То 3000 TJS дар ҳамён"));
        item.addProperty("used_limit", money(w.balance));
        item.addProperty("remaining_limit", money(Math.max(0, 300_000 - w.balance)));
        item.addProperty("percentage_available_limit", (int) Math.max(0, 100 - w.balance * 100 / 300_000));
        JsonObject icons = new JsonObject();
        icons.addProperty("dark_mode", "icons/limit_dark.png");
        icons.addProperty("light_mode", "icons/limit_light.png");
        item.add("icons", icons);
        items.add(item);
        o.add("limits", items);
        return o;
    }

    // ---- remote identification

    /** The names of a multipart body's file parts. */
    private static java.util.Set<String> fileParts(BackendServer.Request request) {
        java.util.Set<String> names = new java.util.LinkedHashSet<>();
        String contentType = request.header("Content-Type");
        if (request.raw == null || contentType == null || !contentType.contains("boundary=")) return names;
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9).trim();
        String body = new String(request.raw, java.nio.charset.StandardCharsets.ISO_8859_1);
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int end = part.indexOf("\r\n\r\n");
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(part);
            if (end < 0 || !name.find() || !part.substring(0, end).contains("filename=")) continue;
            if (end + 4 < part.length() - 2) names.add(name.group(1));
        }
        return names;
    }

    private static JsonObject capture(Identification i) {
        JsonObject o = new JsonObject();
        o.addProperty("id", i.id);
        o.addProperty("lid", i.lid);
        o.addProperty("s3_folder", i.s3Folder);
        return o;
    }

    /** The front side opens a new record; an upload without a picture is refused. */
    private Object front(BackendServer.Request r, EntryEndpoints.Account a) {
        if (fileParts(r).isEmpty()) return error(400, text("Приложите фото лицевой стороны паспорта", "Attach the photo of the passport's front side", "Акси тарафи пеши шиносномаро замима кунед"));
        Identification i = new Identification(nextIdentification++, a.phone);
        identifications.put(a.phone, i);
        return capture(i);
    }

    /** The record that the request's id, lid and s3_folder name, or null. */
    private Identification record(BackendServer.Request r, EntryEndpoints.Account a) {
        Identification i = identifications.get(a.phone);
        Map<String, String> parts = CabinetEndpoints.textParts(r);
        if (i == null || !i.id.equals(parts.get("id")) || !i.lid.equals(parts.get("lid"))
                || !i.s3Folder.equals(parts.get("s3_folder"))) return null;
        return i;
    }

    private Object back(BackendServer.Request r, EntryEndpoints.Account a) {
        Identification i = record(r, a);
        if (i == null) return error(400, text("Сначала сфотографируйте лицевую сторону паспорта", "Take the photo of the passport's front side first", "Аввал тарафи пеши шиносномаро акс гиред"));
        if (fileParts(r).isEmpty()) return error(400, text("Приложите фото оборотной стороны паспорта", "Attach the photo of the passport's back side", "Акси тарафи пушти шиносномаро замима кунед"));
        i.back = true;
        return capture(i);
    }

    /** With the selfie the photos are complete; the review then asks for more documents. */
    private Object selfie(BackendServer.Request r, EntryEndpoints.Account a) {
        Identification i = record(r, a);
        if (i == null || !i.back) return error(400, text("Сначала сфотографируйте паспорт", "Take the photos of the passport first", "Аввал шиносномаро акс гиред"));
        if (fileParts(r).isEmpty()) return error(400, text("Приложите селфи с паспортом", "Attach the selfie with the passport", "Селфи бо шиносномаро замима кунед"));
        i.status = 3;
        return capture(i);
    }

    private Object requiredDocs(EntryEndpoints.Account a) {
        Identification i = identifications.get(a.phone);
        if (i == null || i.status != 3) return error(404, text("Документы не нужны", "No documents are required", "Ҳуҷҷат лозим нест"));
        JsonObject o = new JsonObject();
        o.addProperty("title", text("Добавьте документы", "Add documents", "Ҳуҷҷатҳоро илова кунед"));
        o.addProperty("subtitle", text("Сфотографируйте или выберите каждый документ, который просит проверка", "Photograph or pick each document the review asks for", "Ҳар ҳуҷҷатеро, ки санҷиш талаб мекунад, акс гиред ё интихоб кунед"));
        JsonArray fields = new JsonArray();
        for (String[] d : REQUIRED_DOCS) {
            JsonObject f = new JsonObject();
            f.addProperty("doc_type", d[0]);
            f.addProperty("field_name", d[1]);
            f.addProperty("placeholder", tr(d[2]));
            fields.add(f);
        }
        o.add("fields", fields);
        return o;
    }

    /** Each required document must come as a picture under its field name; then the review goes on. */
    private Object sendRequiredDocs(BackendServer.Request r, EntryEndpoints.Account a) {
        Identification i = identifications.get(a.phone);
        if (i == null || i.status != 3) return error(400, text("Документы не нужны", "No documents are required", "Ҳуҷҷат лозим нест"));
        java.util.Set<String> sent = fileParts(r);
        for (String[] d : REQUIRED_DOCS) {
            if (!sent.contains(d[1])) return error(400, text("Приложите: ", "Attach: ", "Замима кунед: ") + tr(d[2]));
        }
        i.status = 1;
        JsonObject o = new JsonObject();
        o.addProperty("status", 0);
        o.addProperty("message", text("Документы отправлены", "Documents sent", "Ҳуҷҷатҳо фиристода шуданд"));
        return o;
    }

    private Object addCard(BackendServer.Request r, Wallet w) {
        String hash = "card" + (w.nextId++);
        JsonObject card = new JsonObject();
        card.addProperty("card_hash", hash);
        card.addProperty("masked_pan", "4000 00** **** " + String.format("%04d", 1000 + w.cards.size()));
        card.addProperty("card_holder", "CARD HOLDER");
        card.addProperty("expiration_date", "12/29");
        card.addProperty("card_brand", "VISA");
        card.addProperty("card_status", "active");
        card.addProperty("currency", "TJS");
        card.addProperty("remain", "0.00");
        card.addProperty("available", "0.00");
        w.cards.put(hash, card);
        return "https://bank-cards.example/link?card=" + hash;
    }

    private Object deleteCard(BackendServer.Request r, Wallet w) {
        String hash = str(r.json(), "card_hash");
        if (hash == null || w.cards.remove(hash) == null) return error(404, text("Карта не найдена", "Card not found", "Корт ёфт нашуд"));
        return Boolean.TRUE;
    }

    private Object addFavorite(BackendServer.Request r, Wallet w) {
        JsonObject body = r.json();
        JsonObject f = new JsonObject();
        f.addProperty("id", w.nextId++);
        f.addProperty("receiver", str(body, "receiver"));
        if (body.has("vendor") && !body.get("vendor").isJsonNull()) f.addProperty("vendor_id", body.get("vendor").getAsInt());
        f.addProperty("amount", num(body, "amount", 0));
        f.addProperty("name", str(body, "name"));
        f.addProperty("icon", str(body, "icon") == null ? "" : str(body, "icon"));
        f.addProperty("is_default", false);
        w.favorites.add(f);
        return Boolean.TRUE;
    }

    private Object addAutopayment(BackendServer.Request r, Wallet w) {
        JsonObject body = r.json();
        JsonObject a = new JsonObject();
        a.addProperty("id", w.nextId++);
        a.addProperty("vendor", num(body, "vendor", 0));
        a.addProperty("amount", num(body, "amount", 0));
        a.addProperty("receiver", str(body, "receiver") == null ? "" : str(body, "receiver"));
        a.addProperty("payment_day", str(body, "payment_day"));
        a.addProperty("payment_time", str(body, "payment_time"));
        a.addProperty("next_date", str(body, "payment_day"));
        a.addProperty("period_type", num(body, "period_type", 0));
        a.addProperty("icon", "");
        a.addProperty("enabled", true);
        w.autopayments.add(a);
        return Boolean.TRUE;
    }

    private Object deleteById(BackendServer.Request r, List<JsonObject> items, String key) {
        int id = num(r.json(), key, -1);
        boolean removed = items.removeIf(o -> o.get("id").getAsInt() == id);
        if (!removed) return error(404, text("Не найдено", "Not found", "Ёфт нашуд"));
        return id;
    }

    private Object summary(BackendServer.Request r, Wallet w) {
        JsonObject o = new JsonObject();
        JsonArray receivers = new JsonArray();
        w.receivers.stream().limit(5).forEach(receivers::add);
        JsonArray amounts = new JsonArray();
        w.amounts.stream().limit(5).forEach(a -> amounts.add(money(a)));
        o.add("receiver", receivers);
        o.add("amount", amounts);
        return o;
    }

    private Object rate(BackendServer.Request r) {
        JsonObject o = new JsonObject();
        o.addProperty("currency", "RUB");
        o.addProperty("exchange_rate", "0.1180");
        o.addProperty("updated_time", java.time.LocalDate.now().toString());
        return o;
    }

    private Object transfers() {
        JsonArray vendors = new JsonArray();
        for (String[] v : VENDORS) {
            if (!v[2].equals("6")) continue;
            JsonObject o = vendor(v);
            o.addProperty("currency", "RUB");
            o.addProperty("transfer_currency", "RUB");
            o.addProperty("direction", v[11].equals("62") ? 2 : 1);
            JsonArray methods = new JsonArray();
            methods.add("wallet");
            methods.add("card");
            o.add("method_pay", methods);
            vendors.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("vendors", vendors);
        return o;
    }

    /**
     * A payment's code: the first request (no verify) sends a six-digit SMS code (the confirmation
     * sheets send only six digits) for a new otp_id, the second (verify true) checks the typed code
     * against it.
     */
    private Object otp(BackendServer.Request r, EntryEndpoints.Account account) {
        JsonObject body = r.json();
        if (body.has("verify") && !body.get("verify").isJsonNull() && body.get("verify").getAsBoolean()) {
            int id = num(body, "otp_id", -1);
            String code = otps.get(id);
            if (code == null || !code.equals(str(body, "otp_code"))) return error(400, text("Неверный код", "Wrong code", "Рамзи нодуруст"));
            otps.remove(id);
            JsonObject o = new JsonObject();
            o.addProperty("otp_id", id);
            return o;
        }
        int id = nextOtp++;
        String code = String.format("%06d", 100000 + (id * 7919) % 900000);
        otps.put(id, code);
        EntryEndpoints.LAST_SMS.put(account.phone, code);
        JsonObject o = new JsonObject();
        o.addProperty("otp_id", id);
        return o;
    }
}
