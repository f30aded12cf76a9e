/*
 * Stand-in endpoints of the messenger family's wallet ("finances": FinancesApi on
 * life.operator.example), written from the app's callers. Each subscriber (the Basic-auth user
 * name, the session's number) gets a purse of its own on first use: the wallet PIN (as the hash the
 * app sends), its restore e-mail and phone, the wallet balance and the SIM's (the number's SIM in
 * MlpcEndpoints, which the cabinet and the messenger's home show too), cards, payments,
 * favourite payments, a mobile loan and the e-receipt switch, all kept in memory and changed by the
 * requests that change them. The shop catalogue, the QR merchants and the promotions are the
 * server's own lists. Every answer is the API's envelope {Code, Message, Result}; Code 0 is success.
 */
package backend.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

public final class FinancesEndpoints implements BackendServer.Endpoints {

    static final String HOST = "life.operator.example";
    /** The salt the app mixes into a PIN's hash with the phone (its Md5Utils). */
    static final String PIN_SALT = "SALT_PLACEHOLDER";
    static final int PIN_ATTEMPTS = 3;
    static final int BLOCK_SECONDS = 300;

    /** A bank card bound to the purse. */
    static final class Card {
        final String id = UUID.randomUUID().toString().substring(0, 8);
        final String number;
        final String holder;
        final String expiry;
        boolean main;

        Card(String number, String holder, String expiry) {
            this.number = number;
            this.holder = holder;
            this.expiry = expiry;
        }
    }

    /** A payment: to a shop (by its id or a QR code), or a top-up of the wallet or the SIM. */
    static final class Payment {
        final String transaction = String.valueOf(100000 + SEQ.nextInt(900000));
        final Date date = new Date();
        String qr = "";
        String shopId = "";
        String shopName = "";
        String category = "";
        String clientLabel = "";
        String clientId = "";
        String cardId = "";
        double total;
        /** 1 processing (created), 2 completed, 3 error. */
        int state = 1;
        int payType = 2;
    }

    /** The wallet of one subscriber. */
    static final class Purse {
        String pinHash;
        String tempPin;
        int attemptsLeft = PIN_ATTEMPTS;
        /** When the sign-in blocked by wrong PINs opens again. */
        long blockedUntil;
        String mail = "";
        String tel = "";
        String token;
        int echeckState = 0;
        double wallet = 250.0;
        /** The SIM of this number, as the cabinet's stand-in keeps it. */
        final MlpcEndpoints.Sim sim;
        boolean identified;
        final List<Card> cards = new ArrayList<>();
        final List<Payment> payments = new ArrayList<>();
        final Map<String, JsonObject> favorites = new LinkedHashMap<>();
        /** Mobile loans, the newest first: one active (the operator's credit on the SIM), one repaid. */
        final List<JsonObject> loans = new ArrayList<>();
        /** The services that promotions switched on. */
        final Set<String> services = new HashSet<>();

        Purse(String user) {
            sim = MlpcEndpoints.sim(user);
            loans.add(loan("1", 20, 5, 30));
            loans.add(loan("2", 10, 10, -40));
        }
    }

    /** A loan of amount, of which paid is repaid, ending days from today (before it if negative). */
    static JsonObject loan(String status, double amount, double paid, int days) {
        SimpleDateFormat format = new SimpleDateFormat("ddMMyyyyHHmmss", Locale.ENGLISH);
        long day = 24L * 3600 * 1000;
        JsonObject loan = new JsonObject();
        loan.addProperty("Status", status);
        loan.addProperty("DateStart", format.format(new Date(System.currentTimeMillis() + (days - 30) * day)));
        loan.addProperty("DateEnd", format.format(new Date(System.currentTimeMillis() + days * day)));
        loan.addProperty("Amount", money(amount));
        loan.addProperty("Currency", "TJS");
        loan.addProperty("Paid", money(paid));
        loan.addProperty("Remainder", money(amount - paid));
        loan.addProperty("Penalty", money(0));
        return loan;
    }

    /** Shop categories: id, name. */
    static final String[][] CATEGORIES = {
        {"1", "Мобильная связь"}, {"2", "Интернет и ТВ"}, {"3", "Коммунальные услуги"},
    };
    /** Shops: id, category, name, client label, regexp of the account, description, keyboard. */
    static final String[][] SHOPS = {
        {"11", "1", "Мобильный оператор", "Номер телефона", "^\\d{9}$", "Пополнение номера", "1"},
        {"21", "2", "Домашний интернет", "Лицевой счёт", "^\\d{6,10}$", "Оплата интернета", "1"},
        {"22", "2", "Кабельное ТВ", "Номер договора", "^\\d{5,8}$", "Оплата ТВ", "1"},
        {"31", "3", "Электроэнергия", "Лицевой счёт", "^\\d{6,12}$", "Оплата электроэнергии", "1"},
    };
    /** Merchants that take QR payments: name, address. */
    static final String[][] MERCHANTS = {
        {"Кафе «Чайхона»", "ул. Рудаки, 10"}, {"Магазин «Бозор»", "пр. Сомони, 25"},
    };
    /** Promotions: id, index, name, description, button, finance only, the parameters of the service it switches on. */
    static final String[][] EVENTS = {
        {"e1", "1", "Кэшбэк за оплату услуг", "Верните 5% за оплату услуг из кошелька", "Подробнее", "true", ""},
        {"e2", "1", "Бесплатные переводы", "Пополнение SIM-карты без комиссии", "Подключить", "true", "service=free_transfers"},
    };

    /** The English and Tajik of the lists' and the answers' texts, by their Russian. */
    static final Map<String, String[]> TEXTS = Map.ofEntries(
        Map.entry("Мобильная связь", new String[] {"Mobile", "Алоқаи мобилӣ"}),
        Map.entry("Интернет и ТВ", new String[] {"Internet and TV", "Интернет ва ТВ"}),
        Map.entry("Коммунальные услуги", new String[] {"Utilities", "Хизматрасониҳои коммуналӣ"}),
        Map.entry("Мобильный оператор", new String[] {"Mobile operator", "Оператори мобилӣ"}),
        Map.entry("Номер телефона", new String[] {"Phone number", "Рақами телефон"}),
        Map.entry("Пополнение номера", new String[] {"Top up a number", "Пур кардани ҳисоби рақам"}),
        Map.entry("Домашний интернет", new String[] {"Home internet", "Интернети хонагӣ"}),
        Map.entry("Лицевой счёт", new String[] {"Account number", "Ҳисоби шахсӣ"}),
        Map.entry("Оплата интернета", new String[] {"Internet payment", "Пардохти интернет"}),
        Map.entry("Кабельное ТВ", new String[] {"Cable TV", "ТВ-и кабелӣ"}),
        Map.entry("Номер договора", new String[] {"Contract number", "Рақами шартнома"}),
        Map.entry("Оплата ТВ", new String[] {"TV payment", "Пардохти ТВ"}),
        Map.entry("Электроэнергия", new String[] {"Electricity", "Барқ"}),
        Map.entry("Оплата электроэнергии", new String[] {"Electricity payment", "Пардохти барқ"}),
        Map.entry("Кафе «Чайхона»", new String[] {"Chaikhona cafe", "Қаҳвахонаи «Чойхона»"}),
        Map.entry("ул. Рудаки, 10", new String[] {"10 Rudaki St.", "кӯч. Рӯдакӣ, 10"}),
        Map.entry("Магазин «Бозор»", new String[] {"Bozor shop", "Мағозаи «Бозор»"}),
        Map.entry("пр. Сомони, 25", new String[] {"25 Somoni Ave.", "хиёб. Сомонӣ, 25"}),
        Map.entry("Кэшбэк за оплату услуг", new String[] {"Cashback for paying for services", "Кэшбэк барои пардохти хизматрасониҳо"}),
        Map.entry("Верните 5% за оплату услуг из кошелька", new String[] {"Get 5% back when you pay for services from the wallet", "5% барои пардохти хизматрасониҳо аз ҳамён баргардонед"}),
        Map.entry("Подробнее", new String[] {"More", "Муфассал"}),
        Map.entry("Бесплатные переводы", new String[] {"Free transfers", "Интиқолҳои ройгон"}),
        Map.entry("Пополнение SIM-карты без комиссии", new String[] {"SIM card top-ups with no fee", "Пур кардани SIM-корт бе комиссия"}),
        Map.entry("Подключить", new String[] {"Turn on", "Пайваст кардан"}),
        Map.entry(". Акция действует до конца месяца.", new String[] {". The offer lasts until the end of the month.", ". Аксия то охири моҳ амал мекунад."}),
        Map.entry("Кошелёк идентифицирован", new String[] {"The wallet is identified", "Ҳамён муайян карда шудааст"}),
        Map.entry("Кошелёк не идентифицирован", new String[] {"The wallet is not identified", "Ҳамён муайян карда нашудааст"}),
        Map.entry("Лимиты расширены", new String[] {"The limits are raised", "Лимитҳо васеъ карда шуданд"}),
        Map.entry("Пройдите идентификацию, чтобы расширить лимиты", new String[] {"Get identified to raise the limits", "Барои васеъ кардани лимитҳо шахсияти худро тасдиқ кунед"}),
        Map.entry("Услуги кошелька оказывает банк-партнёр", new String[] {"The wallet's services are provided by a partner bank", "Хизматрасониҳои ҳамёнро бонки шарик пешниҳод мекунад"}),
        Map.entry("Карта не найдена", new String[] {"Card not found", "Корт ёфт нашуд"}),
        Map.entry("Акция не найдена", new String[] {"Offer not found", "Аксия ёфт нашуд"}),
        Map.entry("ПИН-код не задан", new String[] {"No PIN is set", "Рамзи PIN муқаррар нашудааст"}),
        Map.entry("Вход заблокирован, попробуйте позже", new String[] {"Sign-in is blocked, try later", "Воридшавӣ баста шуд, баъдтар кӯшиш кунед"}),
        Map.entry("Неверный ПИН-код", new String[] {"Wrong PIN", "Рамзи PIN нодуруст аст"}),
        Map.entry("Не указан ПИН-код", new String[] {"No PIN given", "Рамзи PIN нишон дода нашудааст"}),
        Map.entry("Требуется вход по ПИН-коду", new String[] {"Sign in with the PIN first", "Аввал бо рамзи PIN ворид шавед"}),
        Map.entry("Неверная сумма", new String[] {"Wrong amount", "Маблағ нодуруст аст"}),
        Map.entry("Получатель не найден", new String[] {"Recipient not found", "Гиранда ёфт нашуд"}),
        Map.entry("Оплата по QR-коду", new String[] {"QR code payment", "Пардохт бо рамзи QR"}),
        Map.entry("Кошелёк", new String[] {"Wallet", "Ҳамён"}),
        Map.entry("Банк-партнёр", new String[] {"Partner bank", "Бонки шарик"}),
        Map.entry("Получатель", new String[] {"Recipient", "Гиранда"}),
        Map.entry("Счёт", new String[] {"Account", "Ҳисоб"}),
        Map.entry("Сумма", new String[] {"Amount", "Маблағ"}),
        Map.entry("Номер операции", new String[] {"Operation number", "Рақами амалиёт"}),
        Map.entry("Операция не найдена", new String[] {"Operation not found", "Амалиёт ёфт нашуд"}),
        Map.entry("Не указано название", new String[] {"No name given", "Ном нишон дода нашудааст"}),
        Map.entry("Шаблон не найден", new String[] {"Template not found", "Қолиб ёфт нашуд"}),
        Map.entry("Нет авторизации", new String[] {"Not authorized", "Иҷозат нест"}),
        Map.entry("Пополнение кошелька", new String[] {"Wallet top-up", "Пур кардани ҳамён"}),
        Map.entry("Пополнение SIM-карты", new String[] {"SIM card top-up", "Пур кардани SIM-корт"}),
        Map.entry("Пополнение", new String[] {"Top-up", "Пур кардан"}),
        Map.entry("Недостаточно средств", new String[] {"Not enough money", "Маблағ кофӣ нест"}),
        Map.entry("Услуга не найдена", new String[] {"Service not found", "Хизматрасонӣ ёфт нашуд"}));

    /** A list's or an answer's text in the language of the request being served (its LANG_ID). */
    static String tr(String ru) {
        return BackendServer.fromRussian(TEXTS, ru);
    }

    static final Random SEQ = new Random();
    static final Map<String, Purse> PURSES = new LinkedHashMap<>();

    private BackendServer server;

    @Override
    public void register(BackendServer server) {
        this.server = server;
        route("GET", "cards", (p, r) -> {
            JsonObject result = new JsonObject();
            JsonArray cards = new JsonArray();
            for (Card card : p.cards) cards.add(card(card));
            result.add("Cards", cards);
            return ok(result);
        });
        route("GET", "cards/url", (p, r) -> {
            JsonObject result = new JsonObject();
            String base = server.url(HOST);
            result.addProperty("URL", base + "bank/addcard?user=" + user(r));
            result.addProperty("Redirect", base + "bank/done");
            result.addProperty("RusCardUrl", base + "bank/addcard?user=" + user(r));
            result.addProperty("RusCardRedirect", base + "bank/done");
            return ok(result);
        });
        route("PUT", "cards", (p, r) -> {
            Card card = findCard(p, r.query.get("id"));
            if (card == null) return fail(404, "Карта не найдена");
            for (Card c : p.cards) c.main = c == card;
            return ok(null);
        });
        route("DELETE", "cards", (p, r) -> {
            Card card = findCard(p, r.query.get("id"));
            if (card == null) return fail(404, "Карта не найдена");
            p.cards.remove(card);
            if (card.main && !p.cards.isEmpty()) p.cards.get(0).main = true;
            return ok(null);
        });
        route("PUT", "echeck", (p, r) -> {
            p.echeckState = Integer.parseInt(r.query.getOrDefault("echeckState", "0"));
            return ok(null);
        });
        route("GET", "echeck", (p, r) -> {
            JsonObject result = new JsonObject();
            result.addProperty("echeckState", p.echeckState);
            return ok(result);
        });
        route("GET", "balance", (p, r) -> {
            JsonObject result = new JsonObject();
            result.addProperty("Available", money(p.sim.balance));
            result.addProperty("AvailableWallet", money(p.wallet));
            result.addProperty("IdentificationUrl", server.url(HOST) + "identification");
            result.addProperty("Currency", "TJS");
            result.addProperty("Identified", p.identified ? 1 : 2);
            JsonObject info = new JsonObject();
            info.addProperty("Title", tr(p.identified ? "Кошелёк идентифицирован" : "Кошелёк не идентифицирован"));
            info.addProperty("Description", tr(p.identified ? "Лимиты расширены" : "Пройдите идентификацию, чтобы расширить лимиты"));
            result.add("IdentificationInfo", info);
            result.addProperty("ServiceProviderInfo", tr("Услуги кошелька оказывает банк-партнёр"));
            return ok(result);
        });
        route("GET", "credit", (p, r) -> {
            // The active loan, or else the last one (closed).
            JsonObject loan = activeLoan(p);
            return ok(loan != null ? loan : p.loans.get(0));
        });
        route("GET", "credit/history", (p, r) -> {
            JsonArray history = new JsonArray();
            for (int i = 0; i < p.loans.size(); i++) {
                JsonObject item = new JsonObject();
                item.addProperty("HistoryId", String.valueOf(i + 1));
                item.add("Credit", p.loans.get(i));
                item.add("PayHistory", new JsonArray());
                history.add(item);
            }
            JsonObject result = new JsonObject();
            result.add("History", history);
            return ok(result);
        });
        route("GET", "eventList", (p, r) -> {
            boolean finance = "true".equals(r.query.get("finance"));
            JsonArray events = new JsonArray();
            for (String[] e : EVENTS) {
                if (finance && !"true".equals(e[5])) continue;
                JsonObject event = new JsonObject();
                event.addProperty("Id", e[0]);
                event.addProperty("Index", Integer.parseInt(e[1]));
                events.add(event);
            }
            JsonObject result = new JsonObject();
            result.add("Events", events);
            return ok(result);
        });
        route("GET", "event", (p, r) -> {
            for (String[] e : EVENTS) {
                if (!e[0].equals(r.query.get("eventId"))) continue;
                JsonObject event = new JsonObject();
                event.addProperty("Id", e[0]);
                event.addProperty("Index", Integer.parseInt(e[1]));
                event.addProperty("Name", tr(e[2]));
                event.addProperty("Description", tr(e[3]));
                event.addProperty("FullDescription", tr(e[3]) + tr(". Акция действует до конца месяца."));
                event.addProperty("EventButtonText", tr(e[4]));
                event.addProperty("EventUrl", server.url(HOST) + "events/" + e[0] + "?LANG_ID=" + BackendServer.text("1", "2", "3"));
                event.addProperty("New", true);
                event.addProperty("Main", true);
                event.addProperty("OrderId", e[1]);
                event.addProperty("Parameters", e[6]);
                return ok(event);
            }
            return fail(404, "Акция не найдена");
        });
        route("GET", "ShopCategories", (p, r) -> {
            JsonObject result = new JsonObject();
            result.addProperty("Index", 1);
            boolean same = "1".equals(r.query.get("Index"));
            result.addProperty("NotChanged", same);
            JsonArray categories = new JsonArray();
            if (!same) {
                for (String[] c : CATEGORIES) {
                    JsonObject category = new JsonObject();
                    category.addProperty("CategoryId", c[0]);
                    category.addProperty("CategoryName", tr(c[1]));
                    category.addProperty("CategoryLogo", "");
                    categories.add(category);
                }
            }
            result.add("Categories", categories);
            return ok(result);
        });
        route("GET", "ShopList", (p, r) -> {
            JsonObject result = new JsonObject();
            result.addProperty("Index", 1);
            boolean same = "1".equals(r.query.get("Index"));
            result.addProperty("NotChanged", same);
            JsonArray shops = new JsonArray();
            if (!same) {
                for (String[] s : SHOPS) {
                    if (!s[1].equals(r.query.get("Cat"))) continue;
                    shops.add(shop(s));
                }
            }
            result.add("Shops", shops);
            return ok(result);
        });
        route("GET", "ShopQr", (p, r) -> {
            JsonArray shops = new JsonArray();
            for (String[] m : MERCHANTS) {
                JsonObject merchant = new JsonObject();
                merchant.addProperty("Description", tr(m[0]));
                merchant.addProperty("Address", tr(m[1]));
                shops.add(merchant);
            }
            JsonObject result = new JsonObject();
            result.add("Shops", shops);
            return ok(result);
        });
        route("GET", "Pin", (p, r) -> {
            JsonObject result = new JsonObject();
            result.addProperty("PinExist", p.pinHash != null);
            result.addProperty("AttemptsLeft", p.attemptsLeft);
            result.addProperty("WaitBeforeRetry", p.attemptsLeft > 0 ? 0 : Math.max(0, (p.blockedUntil - System.currentTimeMillis()) / 1000));
            result.addProperty("TelExist", !p.tel.isEmpty());
            return ok(result);
        });
        route("GET", "PinAuth", (p, r) -> {
            String hash = r.query.getOrDefault("pin", "");
            boolean temp = p.tempPin != null && hash.equals(hash(user(r), p.tempPin));
            // Every answer carries the attempts left and the wait, which the app reads on failure too.
            if (p.pinHash == null && !temp) return new Object[] {2, "ПИН-код не задан", authResult(p, null)};
            if (p.attemptsLeft <= 0 && System.currentTimeMillis() >= p.blockedUntil) p.attemptsLeft = PIN_ATTEMPTS;
            if (p.attemptsLeft <= 0) return new Object[] {3, "Вход заблокирован, попробуйте позже", authResult(p, null)};
            if (!temp && !hash.equals(p.pinHash)) {
                p.attemptsLeft--;
                if (p.attemptsLeft == 0) p.blockedUntil = System.currentTimeMillis() + BLOCK_SECONDS * 1000L;
                return new Object[] {3, "Неверный ПИН-код", authResult(p, null)};
            }
            p.attemptsLeft = PIN_ATTEMPTS;
            p.token = UUID.randomUUID().toString().replace("-", "");
            JsonObject result = authResult(p, p.token);
            result.addProperty("PinTemp", temp);
            return ok(result);
        });
        route("GET", "PinRestoreShow", (p, r) -> {
            JsonObject result = new JsonObject();
            result.addProperty("Mail", p.mail);
            result.addProperty("Tel", p.tel);
            return ok(result);
        });
        route("GET", "PinRestoreSend", (p, r) -> {
            if (p.pinHash == null) return fail(2, "ПИН-код не задан");
            p.tempPin = String.format("%04d", SEQ.nextInt(10000));
            String to = "mail".equalsIgnoreCase(r.query.get("Method")) && !p.mail.isEmpty() ? p.mail
                    : (p.tel.isEmpty() ? user(r) : p.tel);
            String line = "SMS to " + to + ": code " + p.tempPin;
            server.record(line);
            return ok(null);
        });
        route("POST", "Pin", (p, r) -> {
            String pin = r.query.get("Pin");
            if (pin == null || pin.isEmpty()) return fail(4, "Не указан ПИН-код");
            p.pinHash = pin;
            p.tempPin = null;
            p.attemptsLeft = PIN_ATTEMPTS;
            if (r.query.get("Mail") != null) p.mail = r.query.get("Mail");
            if (r.query.get("Tel") != null) p.tel = r.query.get("Tel");
            p.token = UUID.randomUUID().toString().replace("-", "");
            return ok(authResult(p, p.token));
        });
        route("PUT", "Pin", (p, r) -> {
            if (!authorized(p, r)) return fail(401, "Требуется вход по ПИН-коду");
            String pin = r.query.get("Pin");
            if (pin != null && !pin.isEmpty()) {
                p.pinHash = pin;
                p.tempPin = null;
            }
            if (r.query.get("Mail") != null) p.mail = r.query.get("Mail");
            if (r.query.get("Tel") != null) p.tel = r.query.get("Tel");
            return ok(authResult(p, p.token));
        });
        route("POST", "PayWallet", (p, r) -> topUp(p, r, true));
        route("POST", "PaySIM", (p, r) -> topUp(p, r, false));
        route("POST", "Pay", (p, r) -> {
            JsonObject form = r.json();
            double cost = parse(str(form, "Cost"));
            if (cost <= 0) return fail(5, "Неверная сумма");
            Payment payment = new Payment();
            payment.qr = str(form, "Qr");
            payment.shopId = str(form, "ShopId");
            payment.clientId = str(form, "ClientId");
            payment.cardId = str(form, "card");
            payment.total = cost;
            String[] shop = shopById(payment.shopId);
            if (shop != null) {
                payment.shopName = shop[2];
                payment.clientLabel = shop[3];
                payment.category = categoryName(shop[1]);
            } else if (!payment.qr.isEmpty()) {
                payment.payType = 1;
                payment.shopName = MERCHANTS[Math.abs(payment.qr.hashCode()) % MERCHANTS.length][0];
                payment.category = "Оплата по QR-коду";
            } else {
                return fail(6, "Получатель не найден");
            }
            p.payments.add(0, payment);
            JsonObject result = new JsonObject();
            result.addProperty("Transaction", payment.transaction);
            result.addProperty("Total", money(cost));
            result.addProperty("Recipient", tr(payment.shopName));
            result.addProperty("Bank", tr(payment.cardId.isEmpty() ? "Кошелёк" : "Банк-партнёр"));
            JsonArray info = new JsonArray();
            info.add(row("Получатель", tr(payment.shopName)));
            if (!payment.clientId.isEmpty()) info.add(row(payment.clientLabel.isEmpty() ? "Счёт" : payment.clientLabel, payment.clientId));
            info.add(row("Сумма", money(cost)));
            result.add("Info", info);
            result.addProperty("TotalRub", "");
            result.addProperty("RubCommission", "");
            return ok(result);
        });
        route("PUT", "Pay", (p, r) -> {
            Payment payment = findPayment(p, r.query.get("Transaction"));
            if (payment == null) return fail(7, "Операция не найдена");
            if (payment.state == 1) {
                if (payment.cardId.isEmpty()) {
                    // From the wallet: paid at once when the balance covers it.
                    if (p.wallet >= payment.total) {
                        p.wallet -= payment.total;
                        payment.state = 2;
                    } else {
                        payment.state = 3;
                    }
                } else if (findCard(p, payment.cardId) == null) {
                    payment.state = 3;
                } else {
                    // From a card: the bank asks for 3-D Secure first (state 6) on its own page.
                    payment.state = 6;
                }
            }
            JsonObject result = new JsonObject();
            result.addProperty("State", String.valueOf(payment.state));
            boolean secure3d = payment.state == 6;
            result.addProperty("AuthUrl", secure3d ? server.url(HOST) + "bank/3ds?user=" + user(r) + "&transaction=" + payment.transaction : "");
            result.addProperty("AuthRedirectUrl", secure3d ? server.url(HOST) + "bank/done" : "");
            return ok(result);
        });
        route("GET", "PayStatus", (p, r) -> {
            Payment payment = findPayment(p, r.query.get("Transaction"));
            if (payment == null) return fail(7, "Операция не найдена");
            JsonObject result = new JsonObject();
            result.addProperty("State", String.valueOf(payment.state));
            return ok(result);
        });
        route("GET", "PayFavoritesList", (p, r) -> {
            JsonArray templates = new JsonArray();
            for (JsonObject t : p.favorites.values()) templates.add(t);
            JsonObject result = new JsonObject();
            result.add("Templates", templates);
            return ok(result);
        });
        route("POST", "PayFavorites", (p, r) -> {
            JsonObject form = r.json();
            if (str(form, "TemplateName").isEmpty()) return fail(8, "Не указано название");
            JsonObject t = new JsonObject();
            String id = String.valueOf(p.favorites.size() + 1 + SEQ.nextInt(1000) * 100);
            t.addProperty("TemplateId", id);
            for (String key : new String[] {"TemplateName", "Qr", "ShopId", "ShopName", "ShopLogo", "CategoryName", "ClientLabel", "ClientId", "Cost"}) {
                t.addProperty(key, str(form, key));
            }
            t.addProperty("PayType", str(form, "Qr").isEmpty() ? "2" : "1");
            p.favorites.put(id, t);
            return ok(id);
        });
        route("PUT", "PayFavorites", (p, r) -> {
            JsonObject t = p.favorites.get(r.query.get("TemplateId"));
            if (t == null) return fail(9, "Шаблон не найден");
            if (r.query.get("TemplateName") != null) t.addProperty("TemplateName", r.query.get("TemplateName"));
            if (r.query.get("ClientId") != null) t.addProperty("ClientId", r.query.get("ClientId"));
            return ok(r.query.get("TemplateId"));
        });
        route("DELETE", "PayFavorites", (p, r) -> {
            if (p.favorites.remove(r.query.get("TemplateId")) == null) return fail(9, "Шаблон не найден");
            return ok(r.query.get("TemplateId"));
        });
        route("GET", "PayInfo", (p, r) -> paymentDetails(p, r));
        route("GET", "PayInfoMain", (p, r) -> paymentDetails(p, r));
        route("GET", "PayHistory", (p, r) -> {
            Date from = date(r.query.get("StartHistory"), new Date(0));
            Date to = date(r.query.get("EndHistory"), new Date(Long.MAX_VALUE));
            return history(p, from, to);
        });
        route("GET", "PayHistoryMain", (p, r) -> history(p, new Date(0), new Date(Long.MAX_VALUE)));
        // The bank's card page (a WebView opens it from cards/url): a card number binds a card.
        server.route("GET", HOST, "bank/addcard", r -> "<html><body><form action=\"addcard/save\">"
                + "<input type=\"hidden\" name=\"user\" value=\"" + r.query.getOrDefault("user", "") + "\">"
                + "<input name=\"number\"><input name=\"holder\"><input type=\"submit\"></form></body></html>");
        server.route("GET", HOST, "bank/addcard/save", r -> {
            Purse p = purse(r.query.getOrDefault("user", ""));
            String number = r.query.getOrDefault("number", "").replaceAll("\\D", "");
            if (number.length() < 12) return new BackendServer.Reply(400, "<html><body>Неверный номер карты</body></html>");
            Card card = new Card(number, r.query.getOrDefault("holder", ""), "12/29");
            card.main = p.cards.isEmpty();
            p.cards.add(card);
            return toDone();
        });
        server.route("GET", HOST, "bank/done", r -> "<html><body>OK</body></html>");
        // 3-D Secure of a card payment: the holder enters the code the bank "sent" (any one is taken).
        server.route("GET", HOST, "bank/3ds", r -> "<html><body><form action=\"3ds/confirm\">"
                + "<input type=\"hidden\" name=\"user\" value=\"" + r.query.getOrDefault("user", "") + "\">"
                + "<input type=\"hidden\" name=\"transaction\" value=\"" + r.query.getOrDefault("transaction", "") + "\">"
                + "<input name=\"code\"><input type=\"submit\"></form></body></html>");
        server.route("GET", HOST, "bank/3ds/confirm", r -> {
            Payment payment = findPayment(purse(r.query.getOrDefault("user", "")), r.query.get("transaction"));
            if (payment == null || payment.state != 6) return new BackendServer.Reply(400, "<html><body>Операция не найдена</body></html>");
            payment.state = 2;
            return toDone();
        });
        // A promotion's page (EventFragment's WebView).
        server.route("GET", HOST, "events/{id}", r -> {
            for (String[] e : EVENTS) {
                if (e[0].equals(r.params.get("id"))) return "<html><body><h1>" + tr(e[2]) + "</h1><p>" + tr(e[3]) + "</p></body></html>";
            }
            return new BackendServer.Reply(404, "<html><body>Акция не найдена</body></html>");
        });
        // The personal cabinet's service switch: a promotion's "switch on" sends the promotion's parameters.
        server.route("GET", HOST, "", r -> {
            String user = user(r);
            if (user.isEmpty()) return new BackendServer.Reply(401, "");
            String service = r.query.getOrDefault("service", "");
            JsonObject answer = new JsonObject();
            String name = null;
            for (String[] e : EVENTS) if (e[6].equals("service=" + service)) name = e[2];
            if (name == null) {
                answer.addProperty("Code", 404);
                answer.addProperty("Message", tr("Услуга не найдена"));
            } else if (!purse(user).services.add(service)) {
                answer.addProperty("Code", 1);
                answer.addProperty("Message", BackendServer.text("Услуга «" + name + "» уже подключена", "The “" + tr(name) + "” service is on already", "Хизматрасонии «" + tr(name) + "» аллакай пайваст аст"));
            } else {
                answer.addProperty("Code", 0);
                answer.addProperty("Message", BackendServer.text("Услуга «" + name + "» подключена", "The “" + tr(name) + "” service is on", "Хизматрасонии «" + tr(name) + "» пайваст шуд"));
                answer.addProperty("Result", service);
            }
            return answer;
        });
    }

    interface PurseHandler {
        Object handle(Purse purse, BackendServer.Request request) throws Exception;
    }

    private void route(String method, String path, PurseHandler handler) {
        server.route(method, HOST, path, r -> {
            String user = user(r);
            if (user.isEmpty()) return new BackendServer.Reply(401, envelope(401, "Нет авторизации", null));
            Object answer = handler.handle(purse(user), r);
            if (answer instanceof Object[]) {
                Object[] a = (Object[]) answer;
                return envelope((Integer) a[0], (String) a[1], a[2]);
            }
            return answer;
        });
    }

    static synchronized Purse purse(String user) {
        return PURSES.computeIfAbsent(user, u -> new Purse(u));
    }

    /** The Basic-auth user name: the subscriber's number. */
    static String user(BackendServer.Request r) {
        String auth = r.header("Authorization");
        if (auth == null || !auth.startsWith("Basic ")) return "";
        String pair = new String(Base64.getDecoder().decode(auth.substring(6)), StandardCharsets.UTF_8);
        return pair.contains(":") ? pair.substring(0, pair.indexOf(':')) : pair;
    }

    static boolean authorized(Purse p, BackendServer.Request r) {
        return p.token != null && p.token.equals(r.header("TokenAccess"));
    }

    static String hash(String phone, String pin) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5")
                .digest(String.format("%s:%s:%s", phone, pin, PIN_SALT).getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) hex.append(String.format("%02x", b & 0xFF));
        return hex.toString();
    }

    private Object topUp(Purse p, BackendServer.Request r, boolean wallet) {
        double cost = parse(r.query.get("cost"));
        if (cost <= 0) return fail(5, "Неверная сумма");
        Payment payment = new Payment();
        payment.total = cost;
        payment.shopName = wallet ? "Пополнение кошелька" : "Пополнение SIM-карты";
        payment.category = "Пополнение";
        // The wallet is topped up from the SIM balance, the SIM from the wallet.
        double from = wallet ? p.sim.balance : p.wallet;
        if (from >= cost) {
            if (wallet) {
                p.sim.balance -= cost;
                p.wallet += cost;
            } else {
                p.wallet -= cost;
                p.sim.balance += cost;
                // A SIM top-up repays the active loan first.
                JsonObject loan = activeLoan(p);
                if (loan != null) {
                    double remainder = parse(loan.get("Remainder").getAsString());
                    double repaid = Math.min(remainder, p.sim.balance);
                    p.sim.balance -= repaid;
                    loan.addProperty("Paid", money(parse(loan.get("Paid").getAsString()) + repaid));
                    loan.addProperty("Remainder", money(remainder - repaid));
                    if (remainder - repaid <= 0) loan.addProperty("Status", "2");
                }
            }
            payment.state = 2;
        } else {
            payment.state = 3;
        }
        p.payments.add(0, payment);
        JsonObject result = new JsonObject();
        result.addProperty("State", payment.state);
        result.addProperty("Total ", money(cost));
        return payment.state == 2 ? ok(result) : new Object[] {10, "Недостаточно средств", result};
    }

    private Object paymentDetails(Purse p, BackendServer.Request r) {
        Payment payment = findPayment(p, r.query.get("transaction"));
        if (payment == null) return fail(7, "Операция не найдена");
        JsonObject result = new JsonObject();
        result.addProperty("QR", payment.qr);
        result.addProperty("ClientLabel", tr(payment.clientLabel));
        result.addProperty("ClientId", payment.clientId);
        result.addProperty("CategoryName", tr(payment.category));
        result.addProperty("CardId", payment.cardId);
        JsonArray info = new JsonArray();
        info.add(titleDescription("Получатель", tr(payment.shopName)));
        info.add(titleDescription("Сумма", money(payment.total) + " TJS"));
        info.add(titleDescription("Номер операции", payment.transaction));
        result.add("Info", info);
        return ok(result);
    }

    private Object history(Purse p, Date from, Date to) {
        JsonArray history = new JsonArray();
        SimpleDateFormat format = new SimpleDateFormat("ddMMyyyyHHmmss", Locale.ENGLISH);
        for (Payment payment : p.payments) {
            if (payment.date.before(from) || payment.date.after(to)) continue;
            JsonObject item = new JsonObject();
            item.addProperty("PayType", payment.payType);
            item.addProperty("ShopId", payment.shopId);
            item.addProperty("ShopName", tr(payment.shopName));
            item.addProperty("ShopLogo", "");
            item.addProperty("State", payment.state);
            item.addProperty("Date", format.format(payment.date));
            item.addProperty("Total", money(payment.total));
            item.addProperty("Transaction", payment.transaction);
            item.addProperty("Currency", "TJS");
            history.add(item);
        }
        JsonObject result = new JsonObject();
        result.add("History", history);
        return ok(result);
    }

    private static JsonObject activeLoan(Purse p) {
        for (JsonObject loan : p.loans) {
            String status = loan.get("Status").getAsString();
            if ("1".equals(status) || "3".equals(status)) return loan;
        }
        return null;
    }

    private static JsonObject authResult(Purse p, String token) {
        JsonObject result = new JsonObject();
        result.addProperty("AttemptsLeft", p.attemptsLeft);
        result.addProperty("WaitBeforeRetry", p.attemptsLeft > 0 ? 0 : Math.max(0, (p.blockedUntil - System.currentTimeMillis()) / 1000));
        if (token != null) {
            result.addProperty("TokenAccess", token);
            result.addProperty("Ttl", 600);
        }
        result.addProperty("PinTemp", false);
        return result;
    }

    private static JsonObject card(Card card) {
        JsonObject json = new JsonObject();
        json.addProperty("Id", card.id);
        json.addProperty("DisplayName", BackendServer.text("Карта *", "Card *", "Корт *") + card.number.substring(card.number.length() - 4));
        json.addProperty("BankLogoUrl", "");
        json.addProperty("Number", card.number.substring(0, 4) + " **** **** " + card.number.substring(card.number.length() - 4));
        json.addProperty("HolderName", card.holder);
        json.addProperty("PaySysLogoUrl", "");
        json.addProperty("Main", card.main);
        json.addProperty("BgColor", "00B956");
        json.addProperty("FontColor", "FFFFFF");
        json.addProperty("ExpirationDate", card.expiry);
        json.addProperty("Status", 1);
        return json;
    }

    private static JsonObject shop(String[] s) {
        JsonObject shop = new JsonObject();
        shop.addProperty("ShopId", s[0]);
        shop.addProperty("ShopName", tr(s[2]));
        shop.addProperty("ShopLogo", "");
        shop.addProperty("ClientLabel", tr(s[3]));
        shop.addProperty("Regexp", s[4]);
        shop.addProperty("Description", tr(s[5]));
        shop.addProperty("KeyboardTypeId", Integer.parseInt(s[6]));
        return shop;
    }

    private static String[] shopById(String id) {
        for (String[] s : SHOPS) if (s[0].equals(id)) return s;
        return null;
    }

    private static String categoryName(String id) {
        for (String[] c : CATEGORIES) if (c[0].equals(id)) return c[1];
        return "";
    }

    private static Card findCard(Purse p, String id) {
        for (Card card : p.cards) if (card.id.equals(id)) return card;
        return null;
    }

    private static Payment findPayment(Purse p, String transaction) {
        for (Payment payment : p.payments) if (payment.transaction.equals(transaction)) return payment;
        return null;
    }

    private static JsonObject row(String name, String value) {
        JsonObject row = new JsonObject();
        row.addProperty("Name", tr(name));
        row.addProperty("Value", value);
        return row;
    }

    private static JsonObject titleDescription(String title, String description) {
        JsonObject row = new JsonObject();
        row.addProperty("Title", tr(title));
        row.addProperty("Description", description);
        return row;
    }

    private static Date date(String text, Date otherwise) {
        try {
            return new SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.ENGLISH).parse(text);
        } catch (Exception e) {
            return otherwise;
        }
    }

    private static double parse(String text) {
        try {
            return Double.parseDouble(text.replace(',', '.'));
        } catch (Exception e) {
            return 0;
        }
    }

    private static String money(double value) {
        return String.format(Locale.US, "%.2f", value);
    }

    private static String str(JsonObject json, String name) {
        return json.has(name) && !json.get(name).isJsonNull() ? json.get(name).getAsString() : "";
    }

    /** A page that sends the browser on to bank/done, where the app's web view sees the bank's work ended. */
    private String toDone() {
        return "<html><head><meta http-equiv=\"refresh\" content=\"0;url=" + server.url(HOST) + "bank/done\"></head></html>";
    }

    static JsonObject envelope(int code, String message, Object result) {
        JsonObject answer = new JsonObject();
        answer.addProperty("Code", code);
        answer.addProperty("Message", tr(message));
        if (result instanceof JsonElement) answer.add("Result", (JsonElement) result);
        else if (result != null) answer.addProperty("Result", result.toString());
        return answer;
    }

    static JsonObject ok(Object result) {
        return envelope(0, "OK", result);
    }

    static JsonObject fail(int code, String message) {
        return envelope(code, message, null);
    }
}
