/*
 * Stand-in endpoints of the personal cabinet (api/v1 and api/v2 of PersonalCabApi), written from the
 * app's callers. Each subscriber (EntryEndpoints' accounts, found by the bearer token) gets a SIM
 * of its own on first use: a balance, a tariff with its remains, services, forwarding switches and
 * the operations on its balance, all kept in memory and changed by the requests that change them.
 */
package backend.standin;

import static backend.standin.BackendServer.error;
import static backend.standin.BackendServer.text;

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
        /** The time with its seconds, as the history's rows read it. */
        final String timeWithSeconds;
        final double amount;
        final boolean debit;
        final String category;
        final String name;

        Operation(double amount, boolean debit, String category, String name) {
            Date now = new Date();
            this.date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(now);
            this.time = new SimpleDateFormat("HH:mm", Locale.US).format(now);
            this.timeWithSeconds = new SimpleDateFormat("HH:mm:ss", Locale.US).format(now);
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
        /** Packs bought on top of the tariff, in the order taken. */
        final List<TakenPack> packs = new ArrayList<>();
        int traceNumbers;
        /** The Santa discount, as SantaFragment reads it: null not registered, "0" registered (a greeting to send), "1" a greeting sent, the discount on. */
        String santa;
        /** Notifications read (their push ids), and the special offers delivered and taken (campaign ids). */
        final java.util.Set<Integer> notificationsRead = new java.util.HashSet<>();
        final java.util.Set<Integer> offersDelivered = new java.util.HashSet<>(), offersTaken = new java.util.HashSet<>();
        /** Numbers invited to Life; the mega challenge's levels taken on: level id -> {operations, invitations} then. */
        final List<String> invitations = new ArrayList<>();
        final Map<Integer, int[]> levels = new LinkedHashMap<>();
        final java.util.Set<Integer> levelsRewarded = new java.util.HashSet<>();
        /** The consultant chat's appeals (the last one open until closed) and its message ids. */
        final List<JsonObject> appeals = new ArrayList<>();
        int consultantMessages;
        /** Marks given to the service (mark, comment) and network-quality appeals (type, latitude, longitude). */
        final List<String[]> csiMarks = new ArrayList<>(), networkAppeals = new ArrayList<>();
        /** The tariff built in the constructor (id 0), in TARIFFS' form, or null. */
        String[] constructed;
        /** The coin game's session token (null: none) and its purchases: transaction id -> the game's data. */
        String gameToken;
        final Map<String, String> gamePurchases = new LinkedHashMap<>();
        /** Detailing reports ordered: start, end, type (1 full, 2 short), amount in dirams. */
        final List<String[]> detailings = new ArrayList<>();
    }

    /** A pack bought on top of the tariff: what is left of it, and the trace that cancels it. */
    static final class TakenPack {
        final String[] pack;
        double rest;
        final int trace;
        final String date = new Operation(0, false, "", "").date;

        TakenPack(String[] pack, int trace) {
            this.pack = pack;
            this.rest = Double.parseDouble(pack[4]);
            this.trace = trace;
        }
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
        // pack id, category (1 minutes, 2 SMS, 3 internet), name, price in bonuses, volume, description
        {"201", "1", "30 минут", "50", "30", "30 минут на все сети на 30 дней"},
        {"202", "2", "50 SMS", "30", "50", "50 SMS на все сети на 30 дней"},
        {"203", "3", "1 ГБ", "100", "1024", "1 ГБ интернета на 30 дней"},
    };

    static final String[][] PACKS = {
        // pack id, category, title, price, volume, unit, description
        {"301", "internet", "Интернет 5 ГБ", "25", "5120", "МБ", "5 ГБ на 30 дней"},
        {"302", "internet", "Интернет 15 ГБ", "50", "15360", "МБ", "15 ГБ на 30 дней"},
        {"311", "minutes", "100 минут", "10", "100", "мин", "100 минут на все сети на 30 дней"},
        {"321", "sms", "100 SMS", "5", "100", "SMS", "100 SMS на 30 дней"},
    };

    static final String[][] CALL_RATES = {
        // prefix, name in English, Russian, Tajik, price a minute
        {"7", "Russia", "Россия", "Русия", "1.20"},
        {"998", "Uzbekistan", "Узбекистан", "Ӯзбекистон", "1.50"},
        {"996", "Kyrgyzstan", "Кыргызстан", "Қирғизистон", "1.50"},
        {"90", "Turkey", "Турция", "Туркия", "2.80"},
        {"1", "USA", "США", "ИМА", "3.00"},
    };

    static final String[][] OFFICES = {
        // region, address, latitude, longitude (empty: not known), day off, work time
        {"Душанбе", "ул. Рудаки 45", "38.5737", "68.7738", "Воскресенье", "08:00-18:00"},
        {"Душанбе", "ул. Айни 12", "38.5598", "68.8075", "null", "09:00-20:00"},
        {"Худжанд", "ул. Ленина 150", "40.2826", "69.6222", "Воскресенье", "08:00-17:00"},
        {"Худжанд", "14 мкр., д. 3", "", "", "null", "09:00-18:00"},
        {"Куляб", "ул. Сомони 8", "37.9141", "69.7845", "Суббота, Воскресенье", "08:00-17:00"},
    };

    /** The English and Tajik of the tables' texts and of the operations' kept categories and names, by their Russian. */
    static final Map<String, String[]> TEXTS = Map.ofEntries(
        Map.entry("Звонки", new String[] {"Calls", "Зангҳо"}),
        Map.entry("Кто звонил", new String[] {"Who called", "Кӣ занг зад"}),
        Map.entry("SMS о пропущенных звонках, когда телефон был выключен", new String[] {"SMS about the calls missed while the phone was off", "SMS дар бораи зангҳое, ки ҳангоми хомӯш будани телефон қабул нашуданд"}),
        Map.entry("Гудок", new String[] {"Ringback tone", "Оҳанги интизорӣ"}),
        Map.entry("Мелодия вместо гудка", new String[] {"A tune instead of the ringing tone", "Оҳанг ба ҷои садои занг"}),
        Map.entry("Интернет", new String[] {"Internet", "Интернет"}),
        Map.entry("Безлимит на мессенджеры", new String[] {"Unlimited messengers", "Мессенҷерҳои беҳудуд"}),
        Map.entry("Мессенджеры без расхода трафика", new String[] {"Messengers that use no traffic", "Мессенҷерҳо бе харҷи трафик"}),
        Map.entry("Ночной интернет", new String[] {"Night internet", "Интернети шабона"}),
        Map.entry("Безлимитный интернет с 01:00 до 07:00", new String[] {"Unlimited internet from 01:00 to 07:00", "Интернети беҳудуд аз 01:00 то 07:00"}),
        Map.entry("30 минут", new String[] {"30 minutes", "30 дақиқа"}),
        Map.entry("30 минут на все сети на 30 дней", new String[] {"30 minutes to all networks for 30 days", "30 дақиқа ба ҳамаи шабакаҳо барои 30 рӯз"}),
        Map.entry("50 SMS на все сети на 30 дней", new String[] {"50 SMS to all networks for 30 days", "50 SMS ба ҳамаи шабакаҳо барои 30 рӯз"}),
        Map.entry("1 ГБ", new String[] {"1 GB", "1 ГБ"}),
        Map.entry("1 ГБ интернета на 30 дней", new String[] {"1 GB of internet for 30 days", "1 ГБ интернет барои 30 рӯз"}),
        Map.entry("Интернет 5 ГБ", new String[] {"Internet 5 GB", "Интернет 5 ГБ"}),
        Map.entry("Интернет 15 ГБ", new String[] {"Internet 15 GB", "Интернет 15 ГБ"}),
        Map.entry("МБ", new String[] {"MB", "МБ"}),
        Map.entry("мин", new String[] {"min", "дақ"}),
        Map.entry("5 ГБ на 30 дней", new String[] {"5 GB for 30 days", "5 ГБ барои 30 рӯз"}),
        Map.entry("15 ГБ на 30 дней", new String[] {"15 GB for 30 days", "15 ГБ барои 30 рӯз"}),
        Map.entry("100 минут", new String[] {"100 minutes", "100 дақиқа"}),
        Map.entry("100 минут на все сети на 30 дней", new String[] {"100 minutes to all networks for 30 days", "100 дақиқа ба ҳамаи шабакаҳо барои 30 рӯз"}),
        Map.entry("100 SMS на 30 дней", new String[] {"100 SMS for 30 days", "100 SMS барои 30 рӯз"}),
        Map.entry("Россия", new String[] {"Russia", "Русия"}),
        Map.entry("Казахстан", new String[] {"Kazakhstan", "Қазоқистон"}),
        Map.entry("Турция", new String[] {"Turkey", "Туркия"}),
        Map.entry("Душанбе", new String[] {"Dushanbe", "Душанбе"}),
        Map.entry("Худжанд", new String[] {"Khujand", "Хуҷанд"}),
        Map.entry("Куляб", new String[] {"Kulob", "Кӯлоб"}),
        Map.entry("ул. Рудаки 45", new String[] {"45 Rudaki St.", "кӯчаи Рӯдакӣ 45"}),
        Map.entry("ул. Айни 12", new String[] {"12 Ayni St.", "кӯчаи Айнӣ 12"}),
        Map.entry("ул. Ленина 150", new String[] {"150 Lenin St.", "кӯчаи Ленин 150"}),
        Map.entry("14 мкр., д. 3", new String[] {"District 14, bldg. 3", "ноҳияи 14, бинои 3"}),
        Map.entry("ул. Сомони 8", new String[] {"8 Somoni St.", "кӯчаи Сомонӣ 8"}),
        Map.entry("ул. Шотемур 20", new String[] {"20 Shotemur St.", "кӯчаи Шотемур 20"}),
        Map.entry("пр. Исмоили Сомони 59", new String[] {"59 Ismoili Somoni Ave.", "хиёбони Исмоили Сомонӣ 59"}),
        Map.entry("Воскресенье", new String[] {"Sunday", "Якшанбе"}),
        Map.entry("Суббота, Воскресенье", new String[] {"Saturday, Sunday", "Шанбе, Якшанбе"}),
        Map.entry("Мама", new String[] {"Mum", "Модар"}),
        Map.entry("Папа", new String[] {"Dad", "Падар"}),
        Map.entry("Ребёнок", new String[] {"Child", "Кӯдак"}),
        Map.entry("Бабушка", new String[] {"Grandma", "Бибӣ"}),
        Map.entry("Дедушка", new String[] {"Grandpa", "Бобо"}),
        Map.entry("Мои устройства", new String[] {"My devices", "Дастгоҳҳои ман"}),
        Map.entry("Открыть", new String[] {"Open", "Кушодан"}),
        Map.entry("Номер в QR", new String[] {"Number as a QR code", "Рақам дар QR"}),
        Map.entry("Показать", new String[] {"Show", "Нишон додан"}),
        Map.entry("Тайный Санта", new String[] {"Secret Santa", "Бобои Барфии пинҳонӣ"}),
        Map.entry("Участвовать", new String[] {"Take part", "Иштирок кардан"}),
        Map.entry("Добро пожаловать в Life", new String[] {"Welcome to Life", "Хуш омадед ба Life"}),
        Map.entry("Управляйте номером, кошельком и услугами в одном приложении", new String[] {"Manage your number, wallet and services in one app", "Рақам, ҳамён ва хизматрасониҳоро дар як барнома идора кунед"}),
        Map.entry("Скидка на интернет", new String[] {"Internet discount", "Тахфиф ба интернет"}),
        Map.entry("Пакет 15 ГБ за 35 сомони вместо 50", new String[] {"The 15 GB pack for 35 somoni instead of 50", "Бастаи 15 ГБ ба 35 сомонӣ ба ҷои 50"}),
        Map.entry("Подробнее", new String[] {"More", "Муфассал"}),
        Map.entry("Баланс", new String[] {"Balance", "Тавозун"}),
        Map.entry("Как проверить баланс", new String[] {"How to check the balance", "Чӣ тавр тавозунро санҷидан"}),
        Map.entry("Баланс показан на главном экране приложения", new String[] {"The balance shows on the app's home screen", "Тавозун дар экрани асосии барнома нишон дода мешавад"}),
        Map.entry("Как пополнить баланс", new String[] {"How to top up the balance", "Чӣ тавр тавозунро пур кардан"}),
        Map.entry("Через кошелёк: Платежи, Мобильная связь", new String[] {"Through the wallet: Payments, Mobile", "Тавассути ҳамён: Пардохтҳо, Алоқаи мобилӣ"}),
        Map.entry("Как подключить пакет", new String[] {"How to add a pack", "Чӣ тавр бастаро пайваст кардан"}),
        Map.entry("Остатки, Доступные пакеты, Подключить", new String[] {"Remains, Available packs, Turn on", "Бақияҳо, Бастаҳои дастрас, Пайваст кардан"}),
        Map.entry("Пригласи друга", new String[] {"Invite a friend", "Дӯстатро даъват кун"}),
        Map.entry("Пригласите друга в Life", new String[] {"Invite a friend to Life", "Дӯстатонро ба Life даъват кунед"}),
        Map.entry("100 бонусов", new String[] {"100 bonuses", "100 бонус"}),
        Map.entry("Пригласить", new String[] {"Invite", "Даъват кардан"}),
        Map.entry("Подключи пакет", new String[] {"Add a pack", "Баста пайваст кун"}),
        Map.entry("Подключите любой пакет", new String[] {"Add any pack", "Ягон бастаро пайваст кунед"}),
        Map.entry("К пакетам", new String[] {"To the packs", "Ба бастаҳо"}),
        Map.entry("Трать с Life", new String[] {"Spend with Life", "Бо Life харҷ кун"}),
        Map.entry("Потратьте 50 сомони", new String[] {"Spend 50 somoni", "50 сомонӣ харҷ кунед"}),
        Map.entry("500 МБ", new String[] {"500 MB", "500 МБ"}),
        Map.entry("Пополнить", new String[] {"Top up", "Пур кардан"}),
        Map.entry("Пакеты", new String[] {"Packs", "Бастаҳо"}),
        Map.entry("Тариф", new String[] {"Tariff", "Тариф"}),
        Map.entry("Услуги", new String[] {"Services", "Хизматрасониҳо"}),
        Map.entry("Развлечения", new String[] {"Entertainment", "Вақтхушӣ"}),
        Map.entry("Пополнение", new String[] {"Top-up", "Пуркунӣ"}),
        Map.entry("Кошелёк", new String[] {"Wallet", "Ҳамён"}),
        Map.entry("В кошелёк", new String[] {"To the wallet", "Ба ҳамён"}),
        Map.entry("Из кошелька", new String[] {"From the wallet", "Аз ҳамён"}),
        Map.entry("Детализация", new String[] {"Statement", "Тафсилот"}),
        Map.entry("Игра: покупка", new String[] {"Game: a purchase", "Бозӣ: харид"}),
        Map.entry("Доверительный платёж", new String[] {"Trust payment", "Пардохти боварӣ"}),
        Map.entry("Отмена доверительного платежа", new String[] {"Trust payment cancelled", "Бекор кардани пардохти боварӣ"}),
        Map.entry("Детализация за период", new String[] {"Statement for a period", "Тафсилот барои давра"}),
        Map.entry("Тариф «Конструктор»", new String[] {"The “Constructor” tariff", "Тарифи «Конструктор»"}));

    /** A table's or a kept text in the language of the request being served. */
    static String tr(String ru) {
        return BackendServer.fromRussian(TEXTS, ru);
    }

    /** Minutes that may go to megabytes at once, and the megabytes a minute gives. */
    static final int MIN_EXCHANGE = 10, MAX_EXCHANGE = 100, MB_PER_MINUTE = 5;
    /** Megabytes that may be given at once. */
    static final int MIN_PASSOVER = 100, MAX_PASSOVER = 2048;

    /** A MegaFamily member: the number (9 digits), the role given, 2 invited or 3 joined. */
    static final class FamilyMember {
        final String phone;
        final int subsId;
        String role;
        /** 2 invited, 3 joined, 1 active (has received volumes). */
        int status = 2;
        boolean distribution;

        FamilyMember(String phone, int subsId, String role) {
            this.phone = phone;
            this.subsId = subsId;
            this.role = role;
        }
    }

    /** A MegaFamily: its head's number (as signed in) and members. */
    static final class Family {
        final String head;
        final List<FamilyMember> members = new ArrayList<>();

        Family(String head) {
            this.head = head;
        }
    }

    static final String[][] FAMILY_ROLES = {{"1", "Мама"}, {"2", "Папа"}, {"3", "Ребёнок"}, {"4", "Бабушка"}, {"5", "Дедушка"}};
    static final int FAMILY_MAX = 5;
    /** The smallest part of each volume the head may pass on: MB, minutes, SMS. */
    static final int STEP_MB = 100, STEP_MIN = 10, STEP_SMS = 10;

    private static final List<Family> FAMILIES = new ArrayList<>();
    private static int familySubsIds = 5000;

    private static final Map<String, Sim> SIMS = new LinkedHashMap<>();

    @Override
    public void register(BackendServer server) {
        String api = "api.example";
        server.route("GET", api, "api/v1/main", r -> withSim(r, this::main));
        server.route("GET", api, "api/v1/notification/unread", r -> withSim(r, this::unread));
        server.route("GET", api, "api/v1/notification", r -> withSim(r, (a, s) -> notifications(s)));
        server.route("PUT", api, "api/v1/notification", r -> withSim(r, (a, s) -> readNotification(r, s)));
        server.route("GET", api, "api/v1/offer", r -> withSim(r, (a, s) -> offers(s)));
        server.route("POST", api, "api/v1/offer/callback", r -> withSim(r, (a, s) -> offerCallback(r, s)));
        server.route("GET", api, "api/v1/roaming", r -> roaming());
        server.route("GET", api, "api/v1/roaming/{id}", r -> roamingRates(r));
        server.route("GET", api, "api/v1/help", r -> help());
        server.route("GET", api, "api/v1/employee/dms", r -> withSim(r, (a, s) -> dms(a)));
        server.route("GET", api, "api/v2/more", r -> withSim(r, (a, s) -> more(r, a, s)));
        server.route("GET", api, "api/v2/history", r -> withSim(r, (a, s) -> history(r, a, s)));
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
        server.route("GET", api, "api/v1/pack", r -> withSim(r, (a, s) -> packs(s)));
        server.route("GET", api, "api/v1/pack/accessible", r -> withSim(r, (a, s) -> accessiblePacks()));
        server.route("POST", api, "api/v1/pack", r -> withSim(r, (a, s) -> turnOnPack(r, s)));
        server.route("DELETE", api, "api/v1/pack", r -> withSim(r, (a, s) -> turnOffPack(r, s, false)));
        server.route("DELETE", api, "api/v1/pack/charge", r -> withSim(r, (a, s) -> turnOffPack(r, s, true)));
        server.route("GET", api, "api/v1/pack/exchange/min-mb/limits", r -> withSim(r, (a, s) -> exchangeLimits(s)));
        server.route("GET", api, "api/v1/pack/exchange/min-mb", r -> withSim(r, (a, s) -> exchangeMinutes(r, s)));
        server.route("GET", api, "api/v1/pack/gift", r -> withSim(r, (a, s) -> giftLimits(r, s)));
        server.route("POST", api, "api/v1/pack/gift", r -> withSim(r, (a, s) -> gift(r, a, s)));
        server.route("GET", api, "api/v1/international_calls", r -> withSim(r, (a, s) -> callRates()));
        server.route("GET", api, "api/v1/office", r -> offices());
        server.route("GET", api, "api/v1/mega-family/main", r -> withSim(r, (a, s) -> familyMain(a)));
        server.route("POST", api, "api/v1/mega-family/create", r -> withSim(r, (a, s) -> createFamily(a)));
        server.route("DELETE", api, "api/v1/mega-family/family", r -> withSim(r, (a, s) -> deleteFamily(a)));
        server.route("GET", api, "api/v1/mega-family/invite/check-phone", r -> withSim(r, (a, s) -> checkPhone(r, a)));
        server.route("POST", api, "api/v1/mega-family/invite", r -> withSim(r, (a, s) -> invite(r, a)));
        server.route("POST", api, "api/v1/mega-family/accept-invitation", r -> withSim(r, (a, s) -> acceptInvitation(r, a)));
        server.route("PUT", api, "api/v1/mega-family/name", r -> withSim(r, (a, s) -> changeRole(r, a)));
        server.route("GET", api, "api/v1/mega-family/member/details", r -> withSim(r, (a, s) -> memberDetails(r, a)));
        server.route("DELETE", api, "api/v1/mega-family/member", r -> withSim(r, (a, s) -> deleteMember(r, a)));
        server.route("POST", api, "api/v1/mega-family/transfer", r -> withSim(r, (a, s) -> transfer(r, a, s)));
        server.route("PUT", api, "api/v1/mega-family/distribution", r -> withSim(r, (a, s) -> distribution(r, a)));
        server.route("GET", api, "api/v1/mega-family/limit", r -> withSim(r, (a, s) -> familyLimit(s)));
        server.route("GET", api, "api/v1/auth/devices", r -> withSim(r, (a, s) -> devices(r, a)));
        server.route("DELETE", api, "api/v1/auth/devices", r -> withSim(r, (a, s) -> removeDevice(r, a)));
        server.route("GET", api, "api/v1/search", r -> withSim(r, (a, s) -> search(r)));
        server.route("GET", api, "api/v1/detailing/min", r -> withSim(r, (a, s) -> detailingMin(s)));
        server.route("GET", api, "api/v1/detailing", r -> withSim(r, (a, s) -> detailings(s)));
        server.route("POST", api, "api/v1/detailing", r -> withSim(r, (a, s) -> orderDetailing(r, s)));
        server.route("GET", api, "api/v1/detailing/{id}", r -> withSim(r, (a, s) -> detailingPdf(r, a, s)));
        server.route("GET", api, "api/v2/rateplane/constructor", r -> withSim(r, (a, s) -> constructor()));
        server.route("GET", api, "api/v2/rateplane/constructor/price", r -> withSim(r, (a, s) -> constructorPrice(r)));
        server.route("POST", api, "api/v2/rateplane/constructor", r -> withSim(r, (a, s) -> orderConstructor(r, s)));
        server.route("GET", api, "api/v1/mega-challenge/main", r -> withSim(r, (a, s) -> challenge(s)));
        server.route("POST", api, "api/v1/mega-challenge/level/{level_id}/active", r -> withSim(r, (a, s) -> activateLevel(r, s, true)));
        server.route("DELETE", api, "api/v1/mega-challenge/level/{level_id}/active", r -> withSim(r, (a, s) -> activateLevel(r, s, false)));
        server.route("GET", api, "api/v1/mega-challenge/level/{level_id}/progress", r -> withSim(r, (a, s) -> levelProgress(r, s)));
        server.route("GET", api, "api/v1/mega-challenge/level/{level_id}/progress-bar", r -> withSim(r, (a, s) -> levelProgressBar(r, s)));
        server.route("POST", api, "api/v1/invitation/{receiver}", r -> withSim(r, (a, s) -> invite(r, a, s)));
        server.route("POST", api, "api/v2/operator/login", r -> withSim(r, (a, s) -> consultantLogin(a, s)));
        server.route("GET", api, "api/v2/operator/message", r -> withSim(r, (a, s) -> consultantMessages(a, s)));
        server.route("POST", api, "api/v2/operator/message", r -> withSim(r, (a, s) -> consultantSend(r, a, s)));
        server.route("GET", api, "api/v2/operator/close", r -> withSim(r, (a, s) -> consultantClose(s)));
        server.route("GET", api, "api/v1/csi-mark/{action}", r -> withSim(r, (a, s) -> csiReasons(r)));
        server.route("POST", api, "api/v1/csi-mark", r -> withSim(r, (a, s) -> csiMark(r, s)));
        server.route("POST", api, "api/v1/appeal", r -> withSim(r, (a, s) -> networkAppeal(r, s)));
        server.route("POST", api, "api/v1/discount/santa", r -> withSim(r, (a, s) -> santa(s)));
        server.route("POST", api, "api/v1/discount/santa/message", r -> withSim(r, (a, s) -> santaMessage(r, s)));
        server.route("GET", "updates.example", "download/app-release.apk", r -> updateApk());
        server.route("GET", api, "api/v1/shop/tarif_list", r -> shopTariffs());
        server.route("GET", api, "api/v1/shop/search", r -> shopSearch(r));
        server.route("POST", api, "api/v1/shop/store", r -> shopOrder(r));
        server.route("GET", api, "api/v1/auth/game", r -> withSim(r, (a, s) -> gameToken(s, true)));
        server.route("DELETE", api, "api/v1/auth/game", r -> withSim(r, (a, s) -> gameToken(s, false)));
        server.route("POST", api, "api/v1/game/transaction", r -> withSim(r, (a, s) -> gamePurchase(r, s)));
        server.route("POST", api, "api/v1/game/service", r -> withSim(r, (a, s) -> gameService(r, s, true)));
        server.route("DELETE", api, "api/v1/game/service", r -> withSim(r, (a, s) -> gameService(r, s, false)));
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
        body.addProperty("message", text("Недостаточно средств на балансе", "Not enough money on the balance", "Дар тавозун маблағ кофӣ нест"));
        body.addProperty("type", "352");
        return new BackendServer.Reply(400, body);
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
        String[] t = sim.tariffId == 0 && sim.constructed != null ? sim.constructed : tariff(sim.tariffId);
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
        m.addProperty("has_trust_payment", sim.trustAmount > 0);
        // the home's cards into the mega challenge and the special offers
        m.addProperty("has_mega_challenge", true);
        m.addProperty("mega_challenge_banner", "media/mega_challenge.png");
        m.addProperty("has_special_offer", true);
        m.addProperty("special_offer_banner", "media/special_offer.png");
        // the coin game's card
        m.addProperty("has_rozi", true);
        m.addProperty("rozi_banner", "media/game.png");
        // MegaFamily is a mobile number's service: its screen offers a family until one is created or joined
        m.addProperty("has_mega_family", !account.homeAccount);
        m.addProperty("change_id", WalletEndpoints.CHANGE_ID);
        m.addProperty("show_update_main", false);
        m.addProperty("show_snow", false);
        m.add("total_mb", volume(Double.parseDouble(t[3]), sim.mbRest, 1, text("МБ", "MB", "МБ")));
        m.add("total_min", volume(Double.parseDouble(t[4]), sim.minRest, 2, text("мин", "min", "дақ")));
        m.add("total_sms", volume(Double.parseDouble(t[5]), sim.smsRest, 3, "SMS"));
        if (sim.santa != null) m.addProperty("is_discount_subscriber", sim.santa);
        // A home-internet account pays its router off by the month
        if (account.homeAccount) {
            JsonObject loan = new JsonObject();
            loan.addProperty("pack_name", text("Роутер Wi-Fi", "Wi-Fi router", "Роутери Wi-Fi"));
            loan.addProperty("all_loan", "600.00");
            loan.addProperty("loan_balance", "450.00");
            loan.addProperty("repaid_loan", "150.00");
            loan.addProperty("loan_by_month", "50.00");
            loan.addProperty("next_payment", "2027-01-01");
            loan.addProperty("percent_loan", 25);
            loan.addProperty("is_overdue", false);
            JsonArray loans = new JsonArray();
            loans.add(loan);
            m.add("loan_info", loans);
        }
        // The accounts signed in on this account's devices (a session each), the current one first
        JsonArray accounts = new JsonArray();
        JsonObject self = new JsonObject();
        self.addProperty("token", "");
        // the number without the country code, as the app masks it (92 123 45 67)
        self.addProperty("phone", account.phone.replace("+992", ""));
        self.addProperty("user_name", account.userName());
        self.addProperty("current", true);
        accounts.add(self);
        for (EntryEndpoints.Account other : EntryEndpoints.ACCOUNTS.values()) {
            if (other == account || other.tokens.isEmpty()
                || java.util.Collections.disjoint(other.deviceIds, account.deviceIds)) continue;
            JsonObject item = new JsonObject();
            item.addProperty("token", other.tokens.iterator().next());
            item.addProperty("phone", other.phone.replace("+992", ""));
            item.addProperty("user_name", other.userName());
            item.addProperty("current", false);
            accounts.add(item);
        }
        m.add("accounts", accounts);
        m.add("texts", new JsonArray());
        m.add("stories", stories(sim));
        // The app's newest version: what it brings and where to download it
        JsonObject update = new JsonObject();
        update.addProperty("app_version", LATEST_VERSION);
        update.addProperty("url", "https://updates.example/download/app-release.apk");
        JsonArray news = new JsonArray();
        JsonObject item = new JsonObject();
        item.addProperty("title", text("Истории", "Stories", "Ҳикояҳо"));
        item.addProperty("description", text("Новое на главном экране", "New on the home screen", "Навигӣ дар экрани асосӣ"));
        item.addProperty("icon", "");
        news.add(item);
        update.add("items", news);
        m.add("update_info", update);
        // A targeted offer: the first service not yet on
        JsonArray banners = new JsonArray();
        for (String[] v : SERVICES) {
            if (sim.services.contains(Integer.parseInt(v[0]))) continue;
            JsonObject banner = new JsonObject();
            banner.addProperty("id", Integer.parseInt(v[0]));
            banner.addProperty("name", tr(v[3]));
            banner.addProperty("image", "");
            banner.addProperty("description", tr(v[5]));
            banner.addProperty("action", "service");
            banner.addProperty("action_id", v[0]);
            banner.addProperty("button_name", text("Подключить", "Turn on", "Пайваст кардан"));
            banners.add(banner);
            break;
        }
        m.add("banners", banners);
        m.add("messenger_keys", MessengerEndpoints.keysFor(account.phone));
        m.add("calls_keys", MessengerEndpoints.callKeysFor(account.phone));
        return m;
    }

    private Object unread(EntryEndpoints.Account account, Sim sim) {
        int unread = 0;
        for (String[] n : NOTIFICATIONS) if (!sim.notificationsRead.contains(Integer.parseInt(n[0]))) unread++;
        JsonObject u = new JsonObject();
        u.addProperty("unread_message", String.valueOf(MessengerEndpoints.unreadFor(account.phone)));
        u.addProperty("unread_push", String.valueOf(unread));
        return u;
    }

    static final String[][] STORIES = {
        // id, name, the story's action (the screen its button opens), the button's word
        {"1", "Мои устройства", "multidevice", "Открыть"},
        {"2", "Номер в QR", "qr", "Показать"},
        {"3", "Тайный Санта", "new_year", "Участвовать"},
    };

    /** The stories on the home screen: one picture each; the Santa story until the subscriber has joined. */
    private static JsonArray stories(Sim sim) {
        JsonArray list = new JsonArray();
        for (String[] st : STORIES) {
            if (st[2].equals("new_year") && sim.santa != null) continue;
            JsonObject item = new JsonObject();
            item.addProperty("id", Integer.parseInt(st[0]));
            item.addProperty("media_url", "stories/" + st[0] + ".png");
            item.addProperty("action_url", st[2]);
            item.addProperty("button_name", tr(st[3]));
            JsonArray items = new JsonArray();
            items.add(item);
            JsonObject story = new JsonObject();
            story.addProperty("id", Integer.parseInt(st[0]));
            story.addProperty("name", tr(st[1]));
            story.addProperty("icon_name", "stories/icon_" + st[0] + ".png");
            story.addProperty("description", tr(st[1]));
            story.add("items", items);
            list.add(story);
        }
        return list;
    }

    static final String[][] NOTIFICATIONS = {
        // push id, target type, action, message, description, button
        {"1", "news", "", "Добро пожаловать в Life", "Управляйте номером, кошельком и услугами в одном приложении", ""},
        {"2", "target", "/special-offers", "Скидка на интернет", "Пакет 15 ГБ за 35 сомони вместо 50", "Подробнее"},
    };

    private Object notifications(Sim sim) {
        JsonArray list = new JsonArray();
        for (String[] n : NOTIFICATIONS) {
            JsonObject j = new JsonObject();
            j.addProperty("push_id", Integer.parseInt(n[0]));
            j.addProperty("target_type", n[1]);
            j.addProperty("action_id", n[0]);
            j.addProperty("action", n[2]);
            j.addProperty("message", tr(n[3]));
            j.addProperty("description", tr(n[4]));
            j.addProperty("image", "");
            j.addProperty("button_name", tr(n[5]));
            j.addProperty("status", sim.notificationsRead.contains(Integer.parseInt(n[0])));
            j.addProperty("start_date", new Operation(0, false, "", "").date);
            list.add(j);
        }
        return list;
    }

    /** A notification's status: 3 read, 5 its action taken (read too). */
    private Object readNotification(BackendServer.Request request, Sim sim) {
        JsonObject body = request.json();
        int id = body.has("push_id") ? body.get("push_id").getAsInt() : 0;
        boolean known = false;
        for (String[] n : NOTIFICATIONS) known |= Integer.parseInt(n[0]) == id;
        if (!known) return error(404, text("Уведомление не найдено", "Notification not found", "Огоҳинома ёфт нашуд"));
        sim.notificationsRead.add(id);
        return "OK";
    }

    /** Offers: campaign id, the pack (PACKS) offered, its price with the discount. */
    static final String[][] OFFERS = {{"1", "302", "35"}};

    private Object offers(Sim sim) {
        JsonArray list = new JsonArray();
        for (String[] o : OFFERS) {
            int campaign = Integer.parseInt(o[0]);
            String[] p = packById(Integer.parseInt(o[1]));
            JsonObject j = new JsonObject();
            j.addProperty("title", tr(p[2]) + text(" со скидкой", " at a discount", " бо тахфиф"));
            j.addProperty("body", tr(p[6]) + text(" за " + o[2] + " сомони вместо " + p[3], " for " + o[2] + " somoni instead of " + p[3], " ба " + o[2] + " сомонӣ ба ҷои " + p[3]));
            j.addProperty("preview_image", "");
            j.addProperty("image", "");
            j.addProperty("price", o[2]);
            j.addProperty("old_price", p[3]);
            j.addProperty("offer_end_date", "2099-12-31");
            j.addProperty("delivery_callback", "offer/" + campaign + "/delivery");
            j.addProperty("response_callback", "offer/" + campaign + "/response");
            j.addProperty("status", sim.offersTaken.contains(campaign));
            j.addProperty("campaign_id", campaign);
            j.addProperty("button_text", text("Подключить", "Turn on", "Пайваст кардан"));
            j.addProperty("discount", "-30%");
            j.addProperty("image_title", tr(p[2]));
            j.addProperty("service_type", "pack");
            list.add(j);
        }
        return list;
    }

    /** "delivery": the offer was seen; "response": it is taken, its pack bought at the offer's price. */
    private Object offerCallback(BackendServer.Request request, Sim sim) {
        JsonObject body = request.json();
        String type = body.has("callback_type") ? body.get("callback_type").getAsString() : "";
        String url = body.has("callback_url") ? body.get("callback_url").getAsString() : "";
        String[] offer = null;
        for (String[] o : OFFERS) if (url.equals("offer/" + o[0] + "/" + type)) offer = o;
        if (offer == null) return error(404, text("Предложение не найдено", "Offer not found", "Пешниҳод ёфт нашуд"));
        int campaign = Integer.parseInt(offer[0]);
        JsonObject r = new JsonObject();
        r.addProperty("code", 0);
        if (type.equals("delivery")) {
            sim.offersDelivered.add(campaign);
            r.addProperty("message", "OK");
            return r;
        }
        if (sim.offersTaken.contains(campaign)) return error(400, text("Предложение уже подключено", "The offer is on already", "Пешниҳод аллакай пайваст аст"));
        double price = Double.parseDouble(offer[2]);
        if (sim.balance < price) return noFunds();
        String[] p = packById(Integer.parseInt(offer[1]));
        sim.balance -= price;
        sim.packs.add(new TakenPack(p, ++sim.traceNumbers));
        sim.operations.add(new Operation(price, true, "Пакеты", tr(p[2]) + text(" (спецпредложение)", " (special offer)", " (пешниҳоди махсус)")));
        sim.offersTaken.add(campaign);
        r.addProperty("message", text("Пакет «" + p[2] + "» подключён", "The “" + tr(p[2]) + "” pack is on", "Бастаи «" + tr(p[2]) + "» пайваст шуд"));
        return r;
    }

    static final String[][] ROAMING = {
        // country id, name, price a minute of an incoming call, an outgoing call home, a megabyte
        {"1", "Россия", "2.50", "3.00", "1.00"},
        {"2", "Казахстан", "3.00", "3.50", "1.50"},
        {"3", "Турция", "5.00", "6.00", "3.00"},
    };

    private Object roaming() {
        JsonArray list = new JsonArray();
        for (String[] c : ROAMING) {
            JsonObject j = new JsonObject();
            j.addProperty("country_id", Integer.parseInt(c[0]));
            j.addProperty("country_name", tr(c[1]));
            j.addProperty("icon", "");
            list.add(j);
        }
        return list;
    }

    private Object roamingRates(BackendServer.Request request) {
        for (String[] c : ROAMING) {
            if (!c[0].equals(request.params.get("id"))) continue;
            JsonArray list = new JsonArray();
            // lcal_id: the kind of charge (35 incoming calls, 50 outgoing calls, 1 internet), as the app's icons take it
            String[][] rates = {{"35", text("Входящие звонки", "Incoming calls", "Зангҳои воридотӣ"), c[2], text("мин", "min", "дақ")}, {"50", text("Исходящие в Таджикистан", "Outgoing to Tajikistan", "Зангҳо ба Тоҷикистон"), c[3], text("мин", "min", "дақ")}, {"1", text("Интернет", "Internet", "Интернет"), c[4], text("МБ", "MB", "МБ")}};
            for (String[] rate : rates) {
                JsonObject j = new JsonObject();
                j.addProperty("lcal_id", Integer.parseInt(rate[0]));
                j.addProperty("type_of_call", rate[1]);
                j.addProperty("price", rate[2]);
                j.addProperty("unit", rate[3]);
                list.add(j);
            }
            return list;
        }
        return error(404, text("Страна не найдена", "Country not found", "Кишвар ёфт нашуд"));
    }

    private Object help() {
        String[][] items = {
            // category, title, description
            {"Баланс", "Как проверить баланс", "Баланс показан на главном экране приложения"},
            {"Баланс", "Как пополнить баланс", "Через кошелёк: Платежи, Мобильная связь"},
            {"Интернет", "Как подключить пакет", "Остатки, Доступные пакеты, Подключить"},
        };
        Map<String, JsonArray> categories = new LinkedHashMap<>();
        for (String[] h : items) {
            JsonObject j = new JsonObject();
            j.addProperty("title", tr(h[1]));
            j.addProperty("description", tr(h[2]));
            j.addProperty("link", "");
            j.addProperty("category", tr(h[0]));
            categories.computeIfAbsent(tr(h[0]), c -> new JsonArray()).add(j);
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<String, JsonArray> c : categories.entrySet()) {
            JsonObject j = new JsonObject();
            j.addProperty("category", c.getKey());
            j.add("items", c.getValue());
            list.add(j);
        }
        return list;
    }

    /** The employee's medical insurance policy (every subscriber here is an employee). */
    private Object dms(EntryEndpoints.Account account) {
        JsonObject j = new JsonObject();
        j.addProperty("id", Math.abs(account.phone.hashCode()));
        j.addProperty("name", text("Сотрудник ", "Employee ", "Корманд ") + account.phone);
        j.addProperty("birth_date", "1990-01-01");
        j.addProperty("start_date", "2026-01-01");
        j.addProperty("end_date", "2026-12-31");
        j.addProperty("policy_number", "DMS-" + account.phone.replace("+", ""));
        j.addProperty("url", "");
        j.addProperty("phone", "+992446000000");
        j.addProperty("short_phone", "1100");
        j.addProperty("site", "");
        return j;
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

    private Object more(BackendServer.Request request, EntryEndpoints.Account account, Sim sim) {
        JsonArray sections = new JsonArray();
        JsonObject services = new JsonObject();
        services.addProperty("title", text("Услуги", "Services", "Хизматрасониҳо"));
        JsonArray items = new JsonArray();
        items.add(item(text("Детализация", "Statement", "Тафсилот"), "detailing", 0));
        items.add(item(text("Переадресация звонков в Life", "Call forwarding to Life", "Интиқоли зангҳо ба Life"), "forwarding_calls", 1));
        items.add(item(text("Переадресация SMS в Life", "SMS forwarding to Life", "Интиқоли SMS ба Life"), "forwarding_sms", 1));
        items.add(item(text("Роуминг", "Roaming", "Роуминг"), "roaming", 0));
        items.add(item(text("Международные звонки", "International calls", "Зангҳои байналмилалӣ"), "international_calls", 0));
        items.add(item(text("Мой QR", "My QR code", "QR-рамзи ман"), "qr", 0));
        items.add(item(text("Офисы", "Offices", "Офисҳо"), "office", 0));
        items.add(item(text("Качество сети", "Network quality", "Сифати шабака"), "network", 0));
        items.add(item(text("Медицинская страховка", "Medical insurance", "Суғуртаи тиббӣ"), "health", 0));
        services.add("items", items);
        sections.add(services);
        JsonObject settings = new JsonObject();
        settings.addProperty("title", text("Настройки", "Settings", "Танзимот"));
        JsonArray sItems = new JsonArray();
        sItems.add(item(text("Устройства", "Devices", "Дастгоҳҳо"), "devices", 2));
        sItems.add(item(text("Язык", "Language", "Забон"), "language", 3));
        sItems.add(item(text("Тема", "Theme", "Мавзӯъ"), "theme", 4));
        sItems.add(item(text("PIN-код кошелька", "Wallet PIN code", "PIN-рамзи ҳамён"), "pin", 0));
        sItems.add(item(text("Документы", "Documents", "Ҳуҷҷатҳо"), "docs", 0));
        sItems.add(item(text("Поддержка", "Support", "Дастгирӣ"), "support", 0));
        sItems.add(item(text("Обновление", "Update", "Навсозӣ"), "update", 5));
        settings.add("items", sItems);
        sections.add(settings);
        JsonObject m = new JsonObject();
        m.addProperty("description", "");
        // the app's version (its app_version header, "3.0.164") against the newest one
        String[] v = String.valueOf(request.header("app_version")).split("\\.");
        m.addProperty("has_new_version", v.length == 3
            && Integer.parseInt(v[0]) * 10000 + Integer.parseInt(v[1]) * 100 + Integer.parseInt(v[2]) < LATEST_VERSION);
        m.add("sections", sections);
        JsonArray forwarding = new JsonArray();
        forwarding.add(forwardingItem(6, text("Звонки", "Calls", "Зангҳо"), sim.forwardingCalls));
        forwarding.add(forwardingItem(8, "SMS", sim.forwardingSms));
        m.add("forwarding", forwarding);
        m.add("devices", (JsonArray) devices(request, account));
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
        r.addProperty("message", on ? text("Переадресация включена", "Forwarding is on", "Интиқол фаъол шуд") : text("Переадресация выключена", "Forwarding is off", "Интиқол хомӯш шуд"));
        return r;
    }

    private Object logout(BackendServer.Request request, EntryEndpoints.Account account, boolean delete) {
        String authorization = request.header("Authorization");
        String token = authorization.startsWith("Bearer ") ? authorization.substring(7).trim() : authorization.trim();
        account.tokens.remove(token);
        // signed out of its last session, the account is on no device's list (the start's choice of accounts goes on to the sign-in)
        if (account.tokens.isEmpty()) account.deviceIds.clear();
        if (delete) {
            String deviceId = request.header("device_id");
            if (deviceId != null) account.deviceIds.remove(deviceId);
        }
        return "OK";
    }

    /** The SIM operations between start_date and end_date (yyyy-MM-dd, inclusive), by day. */
    private Object history(BackendServer.Request request, EntryEndpoints.Account account, Sim sim) {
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
            item.addProperty("date", dmy(op.date));
            item.addProperty("time", op.timeWithSeconds);
            item.addProperty("amount", money(op.amount));
            item.addProperty("category", tr(op.category));
            item.addProperty("sub_category", tr(op.name));
            item.addProperty("state", text("Выполнено", "Done", "Иҷро шуд"));
            item.addProperty("state_id", 1);
            item.addProperty("is_debit", op.debit);
            days.computeIfAbsent(dmy(op.date), d -> new JsonArray()).add(item);
            if (op.debit) {
                byCategory.merge(tr(op.category), op.amount, Double::sum);
                total += op.amount;
            }
        }
        JsonObject balance = new JsonObject();
        balance.addProperty("status", 0);
        balance.addProperty("message", "OK");
        balance.addProperty("total_amount", total);
        balance.add("categories", categoriesJson(byCategory, total));
        balance.add("history", daysJson(days));
        // The wallet's payments (WalletEndpoints), by day and by vendor category
        Map<String, JsonArray> walletDays = new LinkedHashMap<>();
        Map<String, Double> walletCategories = new LinkedHashMap<>();
        double walletTotal = 0;
        List<JsonObject> payments;
        synchronized (WalletEndpoints.PAYMENTS) {
            payments = new ArrayList<>(WalletEndpoints.PAYMENTS.getOrDefault(account.phone, new ArrayList<>()));
        }
        for (int i = payments.size() - 1; i >= 0; i--) {
            JsonObject p = payments.get(i);
            String date = p.get("date").getAsString();
            String ymd = date.substring(6) + "-" + date.substring(3, 5) + "-" + date.substring(0, 2);
            if (ymd.compareTo(from) < 0 || ymd.compareTo(to) > 0) continue;
            walletDays.computeIfAbsent(date, d -> new JsonArray()).add(p);
            if (!p.get("is_debit").getAsBoolean()) continue;
            double amount = Double.parseDouble(p.get("amount").getAsString());
            walletCategories.merge(p.get("category").getAsString(), amount, Double::sum);
            walletTotal += amount;
        }
        JsonObject wallet = new JsonObject();
        wallet.addProperty("status", 0);
        wallet.addProperty("message", "OK");
        wallet.addProperty("total_amount", walletTotal);
        wallet.add("categories", categoriesJson(walletCategories, walletTotal));
        wallet.add("history", daysJson(walletDays));
        JsonObject r = new JsonObject();
        r.add("balance", balance);
        r.add("wallet", wallet);
        r.addProperty("is_active_user", true);
        // the wallet's tab asks for the PIN of an open wallet, else offers to open one
        r.addProperty("has_wallet", account.hasWallet);
        r.addProperty("pin_created", account.pinCode != null);
        return r;
    }

    /** A history item's date as the app reads it (dd.MM.yyyy) from yyyy-MM-dd. */
    private static String dmy(String ymd) {
        return ymd.substring(8, 10) + "." + ymd.substring(5, 7) + "." + ymd.substring(0, 4);
    }

    private static JsonArray daysJson(Map<String, JsonArray> days) {
        JsonArray list = new JsonArray();
        for (Map.Entry<String, JsonArray> day : days.entrySet()) {
            JsonObject d = new JsonObject();
            d.addProperty("date_id", day.getKey());
            d.addProperty("date", day.getKey());
            d.add("items", day.getValue());
            list.add(d);
        }
        return list;
    }

    private static JsonArray categoriesJson(Map<String, Double> byCategory, double total) {
        JsonArray list = new JsonArray();
        int id = 1;
        for (Map.Entry<String, Double> c : byCategory.entrySet()) {
            JsonObject cat = new JsonObject();
            cat.addProperty("id", id++);
            cat.addProperty("name", c.getKey());
            cat.addProperty("amount", c.getValue());
            cat.addProperty("percentage", total == 0 ? 0f : (float) (c.getValue() * 100 / total));
            list.add(cat);
        }
        return list;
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
        j.addProperty("valid_period", text("30 дней", "30 days", "30 рӯз"));
        j.addProperty("isMyTariff", mine);
        JsonArray items = new JsonArray();
        String[][] volumes = {{text("Интернет", "Internet", "Интернет"), t[3] + text(" МБ", " MB", " МБ")}, {text("Минуты", "Minutes", "Дақиқаҳо"), t[4] + text(" мин", " min", " дақ")}, {"SMS", t[5] + " SMS"}};
        for (String[] v : volumes) {
            JsonObject item = new JsonObject();
            item.addProperty("name", v[0]);
            item.addProperty("value", v[1]);
            item.add("icon", icon());
            items.add(item);
        }
        j.add("items", items);
        // the card's volumes: value and unit apart
        JsonArray packs = new JsonArray();
        for (String[] v : volumes) {
            JsonObject pack = new JsonObject();
            pack.addProperty("item_name", v[0]);
            pack.addProperty("item_value", v[1].substring(0, v[1].indexOf(' ')));
            pack.addProperty("item_segment", v[1].substring(v[1].indexOf(' ') + 1));
            pack.addProperty("item_text", v[0]);
            packs.add(pack);
        }
        j.add("packs", packs);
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
        // the constructor's card before them (type 2: minutes, megabytes and SMS chosen apart)
        JsonObject constructor = new JsonObject();
        constructor.addProperty("rtpl_id", 0);
        constructor.addProperty("name", text("Конструктор", "Constructor", "Конструктор"));
        constructor.addProperty("image", "");
        constructor.addProperty("type_constructor", 2);
        constructor.addProperty("title", text("Собери свой тариф", "Build your tariff", "Тарифи худро созед"));
        constructor.addProperty("subtitle", text("Минуты, интернет и SMS на выбор", "Minutes, internet and SMS of your choice", "Дақиқа, интернет ва SMS бо интихоби шумо"));
        JsonArray constructors = new JsonArray();
        constructors.add(constructor);
        r.add("constructor", constructors);
        return r;
    }

    /** Changes the tariff: its month's price is charged and its volumes given in full. */
    private Object changeTariff(BackendServer.Request request, Sim sim) {
        JsonObject body = request.json();
        int id = body.has("rtpl_id") && !body.get("rtpl_id").isJsonNull() ? body.get("rtpl_id").getAsInt() : 0;
        String[] t = null;
        for (String[] candidate : TARIFFS) if (Integer.parseInt(candidate[0]) == id) t = candidate;
        if (t == null) return error(404, text("Тариф не найден", "Tariff not found", "Тариф ёфт нашуд"));
        if (id == sim.tariffId) return error(400, text("Этот тариф уже подключён", "This tariff is on already", "Ин тариф аллакай пайваст аст"));
        double price = Double.parseDouble(t[2]);
        boolean trust = body.has("trust_payment") && body.get("trust_payment").getAsBoolean();
        if (sim.balance < price && !trust) return noFunds();
        sim.balance -= price;
        sim.tariffId = id;
        sim.mbRest = Double.parseDouble(t[3]);
        sim.minRest = Double.parseDouble(t[4]);
        sim.smsRest = Double.parseDouble(t[5]);
        sim.operations.add(new Operation(price, true, "Тариф", text("Смена тарифа на ", "Tariff changed to ", "Иваз кардани тариф ба ") + t[1]));
        JsonObject r = new JsonObject();
        r.addProperty("status", 0);
        r.addProperty("message", text("Тариф " + t[1] + " подключён", "Tariff " + t[1] + " is on", "Тарифи " + t[1] + " пайваст шуд"));
        return r;
    }

    private static String[] serviceById(int id) {
        for (String[] v : SERVICES) if (Integer.parseInt(v[0]) == id) return v;
        return null;
    }

    private static JsonObject serviceJson(String[] v, boolean on) {
        JsonObject j = new JsonObject();
        j.addProperty("pack_id", Integer.parseInt(v[0]));
        j.addProperty("name", tr(v[3]));
        j.addProperty("description", tr(v[5]));
        j.addProperty("price", v[4]);
        j.addProperty("unit", text("TJS/мес", "TJS/month", "TJS/моҳ"));
        j.addProperty("category_id", Integer.parseInt(v[1]));
        j.addProperty("category_name", tr(v[2]));
        j.addProperty("serv_logo", "");
        j.addProperty("connected", on ? 1 : 0);
        return j;
    }

    private Object userServices(Sim sim) {
        JsonArray list = new JsonArray();
        for (int id : sim.services) {
            JsonObject j = serviceJson(serviceById(id), true);
            j.addProperty("status", text("Подключена", "On", "Пайваст"));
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
                c.addProperty("category_name", tr(v[2]));
                c.addProperty("category_icon", "");
                c.addProperty("category_icon_large", "");
                c.addProperty("category_icon_short", "");
                c.addProperty("is_large", false);
                c.add("items", new JsonArray());
                return c;
            });
            JsonObject j = serviceJson(v, false);
            j.addProperty("status", false);
            category.getAsJsonArray("items").add(j);
        }
        // each category in a group of its own: with two or more groups the app shows the categories' grid
        JsonArray r = new JsonArray();
        for (JsonObject c : categories.values()) {
            JsonArray group = new JsonArray();
            group.add(c);
            r.add(group);
        }
        return r;
    }

    /** Turns a service on (its month's price is charged) or off. */
    private Object service(BackendServer.Request request, Sim sim, boolean on) {
        JsonObject body = request.json();
        int id = body.has("pack_id") ? body.get("pack_id").getAsInt() : 0;
        String[] v = serviceById(id);
        if (v == null) return error(404, text("Услуга не найдена", "Service not found", "Хизматрасонӣ ёфт нашуд"));
        JsonObject r = new JsonObject();
        r.addProperty("status", 0);
        if (on) {
            if (sim.services.contains(id)) return error(400, text("Услуга уже подключена", "The service is on already", "Хизматрасонӣ аллакай пайваст аст"));
            double price = Double.parseDouble(v[4]);
            boolean trust = body.has("trust_payment") && body.get("trust_payment").getAsBoolean();
            if (sim.balance < price && !trust) return noFunds();
            sim.balance -= price;
            sim.services.add(id);
            sim.operations.add(new Operation(price, true, "Услуги", v[3]));
            r.addProperty("message", text("Услуга «" + v[3] + "» подключена", "The “" + tr(v[3]) + "” service is on", "Хизматрасонии «" + tr(v[3]) + "» пайваст шуд"));
        } else {
            if (!sim.services.remove(id)) return error(400, text("Услуга не подключена", "The service is not on", "Хизматрасонӣ пайваст нест"));
            r.addProperty("message", text("Услуга «" + v[3] + "» отключена", "The “" + tr(v[3]) + "” service is off", "Хизматрасонии «" + tr(v[3]) + "» хомӯш шуд"));
        }
        return r;
    }

    /** New numbers on sale (992 55 000 00 00 to 992 55 000 01 99) and the orders taken: number -> the order's fields. */
    static final Map<String, Map<String, String>> SHOP_ORDERS = new LinkedHashMap<>();

    /** A number's price: 50 where its last four digits repeat one digit or pair, else 10. */
    private static String numberPrice(String msisdn) {
        String tail = msisdn.substring(msisdn.length() - 4);
        boolean fine = tail.chars().distinct().count() == 1 || tail.substring(0, 2).equals(tail.substring(2));
        return fine ? "50" : "10";
    }

    /** The tariffs a new number can take (TARIFFS). */
    private Object shopTariffs() {
        JsonArray tariffs = new JsonArray();
        for (String[] t : TARIFFS) {
            JsonObject j = new JsonObject();
            j.addProperty("rtpl_id", t[0]);
            j.addProperty("pack_id", "0");
            j.addProperty("name", t[1]);
            j.addProperty("price", t[2]);
            j.addProperty("description", text(t[3] + " МБ, " + t[4] + " мин, " + t[5] + " SMS в месяц", t[3] + " MB, " + t[4] + " min, " + t[5] + " SMS a month", t[3] + " МБ, " + t[4] + " дақ, " + t[5] + " SMS дар як моҳ"));
            j.addProperty("image", "");
            tariffs.add(j);
        }
        JsonObject r = new JsonObject();
        r.add("tariffs", tariffs);
        return r;
    }

    /** Free numbers holding the digits searched, grouped by price. */
    private Object shopSearch(BackendServer.Request request) {
        String digits = request.query.getOrDefault("search", "").replaceAll("\\D", "");
        Map<String, JsonArray> byPrice = new LinkedHashMap<>();
        synchronized (SHOP_ORDERS) {
            for (int i = 0; i < 200; i++) {
                String msisdn = String.format(Locale.US, "99255000%04d", i);
                if (SHOP_ORDERS.containsKey(msisdn) || !msisdn.substring(3).contains(digits)) continue;
                JsonObject phone = new JsonObject();
                phone.addProperty("msisdn", msisdn);
                phone.addProperty("ncls_id", String.valueOf(i + 1));
                byPrice.computeIfAbsent(numberPrice(msisdn), k -> new JsonArray()).add(phone);
            }
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<String, JsonArray> e : byPrice.entrySet()) {
            JsonObject group = new JsonObject();
            group.addProperty("price", e.getKey());
            group.add("phones", e.getValue());
            list.add(group);
        }
        return list;
    }

    /** An order of a new number: the number is taken off sale; the three photos of the passport and its owner are required. */
    private Object shopOrder(BackendServer.Request request) {
        Map<String, String> parts = textParts(request);
        String body = request.raw == null ? "" : new String(request.raw, java.nio.charset.StandardCharsets.ISO_8859_1);
        for (String photo : new String[] {"selfie", "front_side", "back_side"}) {
            if (!body.contains("name=\"" + photo + "\"")) return error(400, text("Нужны фото паспорта и селфи", "The passport photos and a selfie are needed", "Аксҳои шиноснома ва селфи лозиманд"));
        }
        String msisdn = parts.getOrDefault("phone", "");
        synchronized (SHOP_ORDERS) {
            if (!msisdn.matches("99255000\\d{4}") || Integer.parseInt(msisdn.substring(8)) >= 200) return error(404, text("Номер не найден", "Number not found", "Рақам ёфт нашуд"));
            if (SHOP_ORDERS.containsKey(msisdn)) return error(409, text("Номер уже заказан", "The number is ordered already", "Рақам аллакай фармоиш дода шудааст"));
            if (!numberPrice(msisdn).equals(parts.get("phone_price"))) return error(400, text("Цена номера изменилась", "The number's price has changed", "Нархи рақам иваз шуд"));
            boolean known = false;
            for (String[] t : TARIFFS) known |= t[0].equals(parts.get("rtpl_id"));
            if (!known) return error(400, text("Тариф не найден", "Tariff not found", "Тариф ёфт нашуд"));
            SHOP_ORDERS.put(msisdn, parts);
            return text("Заказ №", "Order no. ", "Фармоиши №") + SHOP_ORDERS.size() + text(" принят: ", " taken: ", " қабул шуд: ") + msisdn;
        }
    }

    /** The newest version of the app (3.0.165), offered in the home data and served as its package. */
    static final int LATEST_VERSION = 30165;

    /** The package of the newest version: a small zip (an APK's form) naming its version. */
    private Object updateApk() throws java.io.IOException {
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(bytes)) {
            zip.putNextEntry(new java.util.zip.ZipEntry("version.txt"));
            zip.write(String.valueOf(LATEST_VERSION).getBytes(java.nio.charset.StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }

    /** The coin game's own token: one per subscriber while the game is open, revoked when it quits. */
    private Object gameToken(Sim sim, boolean open) {
        if (!open) {
            sim.gameToken = null;
            return "OK";
        }
        if (sim.gameToken == null) sim.gameToken = "game-" + java.util.UUID.randomUUID();
        JsonObject r = new JsonObject();
        r.addProperty("token", sim.gameToken);
        return r;
    }

    /** A purchase in the game, paid from the balance (price in somoni); a transaction sent again is not charged twice. */
    private Object gamePurchase(BackendServer.Request request, Sim sim) {
        if (sim.gameToken == null) return error(403, text("Игра не открыта", "The game is not open", "Бозӣ кушода нест"));
        JsonObject body = request.json();
        String transaction = body.get("transaction_id").getAsString();
        JsonObject r = new JsonObject();
        r.addProperty("status", 200);
        if (!sim.gamePurchases.containsKey(transaction)) {
            int price = body.get("price").getAsInt();
            if (sim.balance < price) return noFunds();
            sim.balance -= price;
            sim.operations.add(new Operation(price, true, "Развлечения", "Игра: покупка"));
            sim.gamePurchases.put(transaction, body.get("data").getAsString());
        }
        r.addProperty("data", sim.gamePurchases.get(transaction));
        return r;
    }

    /** The game's subscription: a service (SERVICES) turned on or off from inside the game. */
    private Object gameService(BackendServer.Request request, Sim sim, boolean on) {
        int id = Integer.parseInt(request.query.getOrDefault("service_id", "0"));
        String[] v = serviceById(id);
        if (v == null) return error(404, text("Услуга не найдена", "Service not found", "Хизматрасонӣ ёфт нашуд"));
        if (on && !sim.services.contains(id)) {
            double price = Double.parseDouble(v[4]);
            if (sim.balance < price) return noFunds();
            sim.balance -= price;
            sim.services.add(id);
            sim.operations.add(new Operation(price, true, "Услуги", v[3]));
        } else if (!on) {
            sim.services.remove(id);
        }
        JsonObject r = new JsonObject();
        r.addProperty("status", 200);
        r.addProperty("data", on ? "subscribed" : "unsubscribed");
        return r;
    }

    private static JsonObject bonusItem(String[] p) {
        JsonObject j = new JsonObject();
        j.addProperty("name", tr(p[2]));
        j.addProperty("type_id", Integer.parseInt(p[1]));
        j.addProperty("pack_id", Integer.parseInt(p[0]));
        j.addProperty("price", Integer.parseInt(p[3]));
        j.addProperty("enabled", true);
        j.addProperty("unit", text("бонусов", "bonuses", "бонус"));
        j.addProperty("duration_text", text("30 дней", "30 days", "30 рӯз"));
        j.addProperty("description", tr(p[5]));
        j.addProperty("is_gift", true);
        return j;
    }

    /** The bonus balance and the packs that bonuses buy, by category. */
    private Object bonus(Sim sim) {
        JsonObject r = new JsonObject();
        r.addProperty("bonus_amount", String.valueOf(sim.bonuses));
        r.addProperty("unit", text("бонусов", "bonuses", "бонус"));
        r.addProperty("has_expired_bonus", false);
        r.addProperty("expired_bonuses_amount", "0");
        r.addProperty("expired_bonuses_text", text("Сгорающих бонусов нет", "No bonuses expire", "Бонусҳои сӯзанда нестанд"));
        JsonArray often = new JsonArray();
        JsonObject packs = new JsonObject();
        String[] categories = {"minutes", "sms", "internet"};
        String[] names = {text("Минуты", "Minutes", "Дақиқаҳо"), "SMS", text("Интернет", "Internet", "Интернет")};
        // the exchange page's tabs: one a category, by its type id
        JsonArray tabs = new JsonArray();
        for (int c = 0; c < 3; c++) {
            JsonObject tab = new JsonObject();
            tab.addProperty("type_id", c + 1);
            tab.addProperty("name", names[c]);
            tabs.add(tab);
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
        packs.add("categories", tabs);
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
        if (pack == null) return error(404, text("Пакет не найден", "Pack not found", "Баста ёфт нашуд"));
        int price = Integer.parseInt(pack[3]);
        if (sim.bonuses < price) return error(400, text("Недостаточно бонусов", "Not enough bonuses", "Бонус кофӣ нест"));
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
        r.addProperty("message", text("Пакет «" + pack[2] + "» подключён", "The “" + tr(pack[2]) + "” pack is on", "Бастаи «" + tr(pack[2]) + "» пайваст шуд") + (receiver == null ? "" : text(" для ", " for ", " барои ") + receiver));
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
            item.addProperty("name", tr(pack[2]));
            item.addProperty("amount", pack[3]);
            item.addProperty("unit", text("бонусов", "bonuses", "бонус"));
            item.addProperty("activation_date", e[1]);
            // a pack lasts 30 days (its duration_text)
            String expires = java.time.LocalDate.parse(e[1]).plusDays(30).toString();
            item.addProperty("expire_date", expires);
            item.addProperty("expire_date_str", dmy(expires));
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
        limit.addProperty("period", text("10 дней", "10 days", "10 рӯз"));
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
        if (sim.trustAmount > 0) return error(400, text("Доверительный платёж уже подключён", "The trust payment is on already", "Пардохти боварӣ аллакай пайваст аст"));
        if (amount <= 0 || amount > TRUST_LIMIT) return error(400, text("Сумма вне лимита", "The amount is out of the limit", "Маблағ берун аз ҳад аст"));
        sim.trustAmount = amount;
        sim.trustExpires = new SimpleDateFormat("yyyy-MM-dd", Locale.US)
            .format(new Date(System.currentTimeMillis() + 10L * 24 * 3600 * 1000));
        sim.balance += amount / 100.0;
        sim.operations.add(new Operation(amount / 100.0, false, "Пополнение", "Доверительный платёж"));
        JsonObject r = new JsonObject();
        r.addProperty("status", 0);
        r.addProperty("message", text("Доверительный платёж подключён", "The trust payment is on", "Пардохти боварӣ пайваст шуд"));
        return r;
    }

    /** Cancels the trust payment: its amount is taken back from the balance. */
    private Object repealTrust(Sim sim) {
        if (sim.trustAmount == 0) return error(400, text("Доверительный платёж не подключён", "No trust payment is on", "Пардохти боварӣ пайваст нест"));
        sim.balance -= sim.trustAmount / 100.0;
        sim.operations.add(new Operation(sim.trustAmount / 100.0, true, "Пополнение", "Отмена доверительного платежа"));
        sim.trustAmount = 0;
        sim.trustExpires = null;
        JsonObject r = new JsonObject();
        r.addProperty("status", 0);
        r.addProperty("message", text("Доверительный платёж отключён", "The trust payment is off", "Пардохти боварӣ хомӯш шуд"));
        return r;
    }

    private static JsonObject message(String text) {
        JsonObject r = new JsonObject();
        r.addProperty("status", 0);
        r.addProperty("message", text);
        return r;
    }

    private static int typeId(String category) {
        return "internet".equals(category) ? 1 : "minutes".equals(category) ? 2 : 3;
    }

    private static final java.time.format.DateTimeFormatter DAY = java.time.format.DateTimeFormatter.ofPattern("dd.MM.yyyy");

    private static JsonObject ownPack(String name, String category, double initial, double rest, String unit, int packType) {
        JsonObject j = new JsonObject();
        j.addProperty("name", name);
        j.addProperty("pack_name", name);
        j.addProperty("initial_volume", money(initial));
        j.addProperty("rest_volume", money(rest));
        j.addProperty("unit", unit);
        j.addProperty("percentage", initial == 0 ? 0.0 : rest * 100.0 / initial);
        j.addProperty("type_id", typeId(category));
        j.addProperty("types", packType);
        j.addProperty("purpose", category);
        return j;
    }

    private static JsonObject accessiblePack(String[] p) {
        JsonObject j = new JsonObject();
        j.addProperty("type_id", typeId(p[1]));
        j.addProperty("title", tr(p[2]));
        j.addProperty("description", tr(p[6]));
        j.addProperty("pack_id", Integer.parseInt(p[0]));
        j.addProperty("price", p[3]);
        j.addProperty("status", true);
        j.addProperty("unit", text("сомони", "somoni", "сомонӣ"));
        j.addProperty("purpose", p[1]);
        return j;
    }

    private static JsonObject accessiblePacks() {
        JsonObject r = new JsonObject();
        for (String category : new String[]{"minutes", "internet", "sms"}) {
            JsonArray list = new JsonArray();
            for (String[] p : PACKS) if (p[1].equals(category)) list.add(accessiblePack(p));
            r.add(category, list);
        }
        return r;
    }

    /**
     * The SIM's packs by category: first the tariff's own volume (type 1, not turned off; minutes
     * may go to megabytes, megabytes may be given), then each pack bought (type 2, turned off or
     * cancelled with its price back).
     */
    private Object packs(Sim sim) {
        String[] t = tariff(sim.tariffId);
        JsonObject own = new JsonObject();
        String[] categories = {"minutes", "internet", "sms"};
        double[][] base = {{Double.parseDouble(t[4]), sim.minRest}, {Double.parseDouble(t[3]), sim.mbRest},
            {Double.parseDouble(t[5]), sim.smsRest}};
        String[] units = {text("мин", "min", "дақ"), text("МБ", "MB", "МБ"), "SMS"};
        for (int c = 0; c < 3; c++) {
            JsonArray list = new JsonArray();
            JsonObject tariffPack = ownPack(t[1], categories[c], base[c][0], base[c][1], units[c], 1);
            tariffPack.addProperty("period_text", text("По тарифу", "By the tariff", "Аз рӯи тариф"));
            // what the row prints after the period: till when the volume lasts (the tariff's renews each month)
            tariffPack.addProperty("period_bold", text("до ", "till ", "то ") + java.time.LocalDate.now().plusMonths(1).withDayOfMonth(1).format(DAY));
            if (c == 0) tariffPack.addProperty("exchange", sim.minRest >= MIN_EXCHANGE);
            if (c == 1) tariffPack.addProperty("passover_status", sim.mbRest >= MIN_PASSOVER);
            list.add(tariffPack);
            for (TakenPack taken : sim.packs) {
                if (!taken.pack[1].equals(categories[c])) continue;
                JsonObject j = ownPack(tr(taken.pack[2]), categories[c], Double.parseDouble(taken.pack[4]), taken.rest, tr(taken.pack[5]), 2);
                j.addProperty("pack_id", Integer.parseInt(taken.pack[0]));
                j.addProperty("start_date", taken.date);
                j.addProperty("period_text", text("Подключён ", "On since ", "Пайваст аз ") + taken.date);
                j.addProperty("period_bold", text("до ", "till ", "то ") + java.time.LocalDate.parse(taken.date).plusDays(30).format(DAY));
                JsonObject cancel = new JsonObject();
                cancel.addProperty("trace_number", taken.trace);
                cancel.addProperty("number_history", taken.trace);
                cancel.addProperty("start_date", taken.date);
                cancel.addProperty("pack_id", Integer.parseInt(taken.pack[0]));
                j.add("cancel_info", cancel);
                list.add(j);
            }
            own.add(categories[c], list);
        }
        JsonObject r = new JsonObject();
        r.add("packs", own);
        r.add("accessible", accessiblePacks());
        JsonObject gift = new JsonObject();
        gift.addProperty("gift_tariffs_text", text("Дарить мегабайты можно абонентам любого тарифа", "Megabytes can be given to subscribers of any tariff", "Мегабайтҳоро ба муштариёни ҳар тариф тӯҳфа кардан мумкин аст"));
        gift.addProperty("gift_limit_text", text("От " + MIN_PASSOVER + " до " + MAX_PASSOVER + " МБ за раз", "From " + MIN_PASSOVER + " to " + MAX_PASSOVER + " MB at a time", "Аз " + MIN_PASSOVER + " то " + MAX_PASSOVER + " МБ дар як бор"));
        r.add("pack_gift", gift);
        return r;
    }

    private static String[] packById(int id) {
        for (String[] p : PACKS) if (Integer.parseInt(p[0]) == id) return p;
        return null;
    }

    /** Buys a pack: its price leaves the balance (or goes on trust), its volume comes on top. */
    private Object turnOnPack(BackendServer.Request request, Sim sim) {
        JsonObject body = request.json();
        String[] p = packById(body.has("pack_id") ? body.get("pack_id").getAsInt() : 0);
        if (p == null) return error(404, text("Пакет не найден", "Pack not found", "Баста ёфт нашуд"));
        double price = Double.parseDouble(p[3]);
        boolean trust = body.has("trust_payment") && body.get("trust_payment").getAsBoolean();
        if (sim.balance < price && !trust) return noFunds();
        sim.balance -= price;
        sim.packs.add(new TakenPack(p, ++sim.traceNumbers));
        sim.operations.add(new Operation(price, true, "Пакеты", p[2]));
        return message(text("Пакет «" + p[2] + "» подключён", "The “" + tr(p[2]) + "” pack is on", "Бастаи «" + tr(p[2]) + "» пайваст шуд"));
    }

    /** Turns a bought pack off; cancelling it (by its trace) also returns its price. */
    private Object turnOffPack(BackendServer.Request request, Sim sim, boolean cancel) {
        JsonObject body = request.json();
        int id = body.has("pack_id") ? body.get("pack_id").getAsInt() : 0;
        int trace = body.has("trace_number") ? body.get("trace_number").getAsInt() : 0;
        TakenPack found = null;
        for (TakenPack taken : sim.packs) {
            if (Integer.parseInt(taken.pack[0]) == id && (!cancel || taken.trace == trace)) found = taken;
        }
        if (found == null) return error(400, text("Пакет не подключён", "The pack is not on", "Баста пайваст нест"));
        sim.packs.remove(found);
        if (!cancel) return message(text("Пакет «" + found.pack[2] + "» отключён", "The “" + tr(found.pack[2]) + "” pack is off", "Бастаи «" + tr(found.pack[2]) + "» хомӯш шуд"));
        double price = Double.parseDouble(found.pack[3]);
        sim.balance += price;
        sim.operations.add(new Operation(price, false, "Пакеты", text("Аннулирование: ", "Cancelled: ", "Бекоркунӣ: ") + tr(found.pack[2])));
        return message(text("Пакет «" + found.pack[2] + "» аннулирован, " + money(price) + " сомони возвращены на баланс", "The “" + tr(found.pack[2]) + "” pack is cancelled, " + money(price) + " somoni went back to the balance", "Бастаи «" + tr(found.pack[2]) + "» бекор шуд, " + money(price) + " сомонӣ ба тавозун баргашт"));
    }

    private Object exchangeLimits(Sim sim) {
        if (sim.minRest < MIN_EXCHANGE) return error(400, text("Для обмена нужно не меньше " + MIN_EXCHANGE + " минут", "An exchange needs at least " + MIN_EXCHANGE + " minutes", "Барои иваз на камтар аз " + MIN_EXCHANGE + " дақиқа лозим аст"));
        JsonObject r = new JsonObject();
        r.addProperty("status", 0);
        r.addProperty("min_exchange", MIN_EXCHANGE);
        r.addProperty("max_exchange", (int) Math.min(MAX_EXCHANGE, sim.minRest));
        r.addProperty("megabytes_per_minute", MB_PER_MINUTE);
        return r;
    }

    private Object exchangeMinutes(BackendServer.Request request, Sim sim) {
        int minutes;
        try {
            minutes = Integer.parseInt(request.query.getOrDefault("minute_volume", ""));
        } catch (NumberFormatException e) {
            return error(400, text("Укажите количество минут", "Give the number of minutes", "Шумораи дақиқаҳоро нишон диҳед"));
        }
        if (minutes < MIN_EXCHANGE || minutes > MAX_EXCHANGE) {
            return error(400, text("Обменять можно от " + MIN_EXCHANGE + " до " + MAX_EXCHANGE + " минут", "You can exchange from " + MIN_EXCHANGE + " to " + MAX_EXCHANGE + " minutes", "Аз " + MIN_EXCHANGE + " то " + MAX_EXCHANGE + " дақиқа иваз кардан мумкин аст"));
        }
        if (minutes > sim.minRest) return error(400, text("Недостаточно минут", "Not enough minutes", "Дақиқа кофӣ нест"));
        sim.minRest -= minutes;
        sim.mbRest += minutes * MB_PER_MINUTE;
        return message(minutes + text(" мин обменяны на ", " min exchanged for ", " дақ иваз шуд ба ") + minutes * MB_PER_MINUTE + text(" МБ", " MB", " МБ"));
    }

    private static boolean isNumber(String receiver) {
        return receiver != null && receiver.matches("[0-9]{9}");
    }

    private Object giftLimits(BackendServer.Request request, Sim sim) {
        if (!isNumber(request.query.get("receiver"))) return error(400, text("Неверный номер получателя", "Wrong receiver's number", "Рақами гиранда нодуруст аст"));
        if (sim.mbRest < MIN_PASSOVER) return error(400, text("Недостаточно мегабайт для подарка", "Not enough megabytes to give", "Барои тӯҳфа мегабайт кофӣ нест"));
        JsonObject r = new JsonObject();
        r.addProperty("min_passover", MIN_PASSOVER);
        // in whole hundreds: the gift's slider steps by 100 MB from the minimum
        r.addProperty("max_passover", (int) Math.min(MAX_PASSOVER, sim.mbRest) / 100 * 100);
        return r;
    }

    /** Gives megabytes: they leave this SIM and reach the receiver's, where the stand-in has one. */
    private Object gift(BackendServer.Request request, EntryEndpoints.Account account, Sim sim) {
        JsonObject body = request.json();
        String receiver = body.has("receiver") && !body.get("receiver").isJsonNull() ? body.get("receiver").getAsString() : null;
        int volume = body.has("volume") && !body.get("volume").isJsonNull() ? body.get("volume").getAsInt() : 0;
        if (!isNumber(receiver)) return error(400, text("Неверный номер получателя", "Wrong receiver's number", "Рақами гиранда нодуруст аст"));
        if (account.phone.endsWith(receiver)) return error(400, text("Нельзя подарить мегабайты себе", "You cannot give megabytes to yourself", "Ба худ мегабайт тӯҳфа кардан мумкин нест"));
        if (volume < MIN_PASSOVER || volume > MAX_PASSOVER) {
            return error(400, text("Подарить можно от " + MIN_PASSOVER + " до " + MAX_PASSOVER + " МБ", "You can give from " + MIN_PASSOVER + " to " + MAX_PASSOVER + " MB", "Аз " + MIN_PASSOVER + " то " + MAX_PASSOVER + " МБ тӯҳфа кардан мумкин аст"));
        }
        if (volume > sim.mbRest) return error(400, text("Недостаточно мегабайт для подарка", "Not enough megabytes to give", "Барои тӯҳфа мегабайт кофӣ нест"));
        sim.mbRest -= volume;
        for (Map.Entry<String, Sim> e : SIMS.entrySet()) {
            if (e.getKey().endsWith(receiver)) e.getValue().mbRest += volume;
        }
        return message(volume + text(" МБ подарены номеру ", " MB given to ", " МБ ба рақами ") + receiver + text("", "", " тӯҳфа шуд"));
    }

    private Object callRates() {
        JsonArray list = new JsonArray();
        for (String[] c : CALL_RATES) {
            JsonObject j = new JsonObject();
            j.addProperty("icon", "");
            j.addProperty("prefix_code", c[0]);
            j.addProperty("name_e", c[1]);
            j.addProperty("name_r", c[2]);
            j.addProperty("name_t", c[3]);
            j.addProperty("price", c[4]);
            list.add(j);
        }
        return list;
    }

    /** The regions with their offices, in the order of OFFICES. */
    private Object offices() {
        Map<String, JsonArray> regions = new LinkedHashMap<>();
        for (int i = 0; i < OFFICES.length; i++) {
            String[] o = OFFICES[i];
            JsonObject j = new JsonObject();
            j.addProperty("id", i + 1);
            j.addProperty("region", tr(o[0]));
            j.addProperty("address", tr(o[1]));
            if (!o[2].isEmpty()) j.addProperty("latitude", o[2]);
            if (!o[3].isEmpty()) j.addProperty("longitude", o[3]);
            j.addProperty("our", true);
            j.addProperty("day_off", tr(o[4]));
            j.addProperty("work_time", o[5]);
            regions.computeIfAbsent(tr(o[0]), k -> new JsonArray()).add(j);
        }
        JsonArray list = new JsonArray();
        regions.forEach((name, items) -> {
            JsonObject r = new JsonObject();
            r.addProperty("region", name);
            r.add("items", items);
            list.add(r);
        });
        return list;
    }

    private Object santa(Sim sim) {
        if (sim.santa != null) return error(400, text("Вы уже участвуете в акции", "You take part in the campaign already", "Шумо аллакай дар аксия иштирок мекунед"));
        sim.santa = "0";
        return message(text("Вы зарегистрированы в акции", "You are registered in the campaign", "Шумо дар аксия сабт шудед"));
    }

    /** A greeting from Santa to receiver, in the language the body's lang_id names (1 Russian, 3 Tajik); the answer in the app's. */
    private Object santaMessage(BackendServer.Request request, Sim sim) {
        if (sim.santa == null) return error(400, text("Сначала зарегистрируйтесь в акции", "Register in the campaign first", "Аввал дар аксия сабт шавед"));
        JsonObject body = request.json();
        String receiver = body.has("receiver") ? body.get("receiver").getAsString() : "";
        int lang = body.has("lang_id") ? body.get("lang_id").getAsInt() : 1;
        if (!isNumber(receiver)) return error(400, text("Неверный номер получателя", "Wrong receiver's number", "Рақами гиранда нодуруст аст"));
        if (lang != 1 && lang != 3) return error(400, text("Неизвестный язык", "Unknown language", "Забони номаълум"));
        sim.santa = "1";
        return message(text("Поздравление отправлено на номер ", "The greeting is sent to ", "Табрик фиристода шуд ба рақами ") + receiver);
    }

    private static Family headedBy(EntryEndpoints.Account account) {
        for (Family f : FAMILIES) if (f.head.equals(account.phone)) return f;
        return null;
    }

    /** The family that has this number among its members (invited or joined), and that member. */
    private static Object[] membership(String phone) {
        for (Family f : FAMILIES) {
            for (FamilyMember m : f.members) if (phone.endsWith(m.phone)) return new Object[]{f, m};
        }
        return null;
    }

    private static boolean inAFamily(String phone) {
        for (Family f : FAMILIES) if (phone.endsWith(f.head.substring(Math.max(0, f.head.length() - 9)))) return true;
        return membership(phone) != null;
    }

    private static JsonObject icon(String name) {
        JsonObject i = new JsonObject();
        i.addProperty("dark_mode", "static/icons/dark/" + name + ".png");
        i.addProperty("light_mode", "static/icons/light/" + name + ".png");
        return i;
    }

    private static JsonObject familyMemberJson(FamilyMember m) {
        JsonObject j = new JsonObject();
        j.addProperty("child_id", m.phone);
        j.addProperty("child_subs_id", m.subsId);
        j.addProperty("child_name", m.role);
        j.addProperty("status", m.status);
        j.addProperty("distribution_status", m.distribution);
        return j;
    }

    /** A SIM's remains as the member details screen lists them. */
    private static JsonArray remainsDetails(Sim sim) {
        String[] names = {text("Интернет", "Internet", "Интернет"), text("Минуты", "Minutes", "Дақиқаҳо"), "SMS"};
        String[] units = {text("МБ", "MB", "МБ"), text("мин", "min", "дақ"), "SMS"};
        double[] rest = {sim.mbRest, sim.minRest, sim.smsRest};
        String[] t = tariff(sim.tariffId);
        double[] initial = {Double.parseDouble(t[3]), Double.parseDouble(t[4]), Double.parseDouble(t[5])};
        JsonArray list = new JsonArray();
        for (int i = 0; i < 3; i++) {
            JsonObject j = new JsonObject();
            j.addProperty("name", names[i]);
            j.addProperty("unit", units[i]);
            j.addProperty("initial_volume", money(initial[i]));
            j.addProperty("rest_volume", money(rest[i]));
            j.addProperty("percentage", (int) Math.min(100, rest[i] * 100 / initial[i]));
            j.addProperty("end_date", "");
            j.addProperty("until_days", text("30 дней", "30 days", "30 рӯз"));
            j.add("icon", icon(new String[]{"internet", "minutes", "sms"}[i]));
            list.add(j);
        }
        return list;
    }

    /**
     * The MegaFamily screen of this subscriber: status 1 the head of a family, 2 a member, 5
     * invited to one, 3 none (may create one); with the roles, the FAQ and each state's data.
     */
    private Object familyMain(EntryEndpoints.Account account) {
        JsonObject r = new JsonObject();
        JsonArray roles = new JsonArray();
        for (String[] role : FAMILY_ROLES) {
            JsonObject j = new JsonObject();
            j.addProperty("id", role[0]);
            j.addProperty("name", tr(role[1]));
            j.addProperty("icon", "static/icons/roles/" + role[0] + ".png");
            roles.add(j);
        }
        r.add("FamilyRoles", roles);
        JsonObject common = new JsonObject();
        common.addProperty("title", text("МегаСемья", "MegaFamily", "МегаОила"));
        common.addProperty("family_image", "");
        common.addProperty("offer_url", "");
        JsonArray faq = new JsonArray();
        JsonObject group = new JsonObject();
        group.addProperty("title", text("Общие вопросы", "General questions", "Саволҳои умумӣ"));
        JsonArray items = new JsonArray();
        JsonObject item = new JsonObject();
        item.addProperty("question", text("Сколько участников может быть в семье?", "How many members can a family have?", "Дар оила чанд аъзо буда метавонад?"));
        item.addProperty("answer", text("До " + FAMILY_MAX + " участников вместе с главой семьи.", "Up to " + FAMILY_MAX + " members with the head of the family.", "То " + FAMILY_MAX + " аъзо якҷоя бо сардори оила."));
        items.add(item);
        group.add("faq_list", items);
        faq.add(group);
        common.add("FAQ", faq);
        r.add("common", common);

        Family own = headedBy(account);
        Object[] membership = membership(account.phone);
        if (own != null) {
            r.addProperty("status", 1);
            JsonObject screen = new JsonObject();
            screen.addProperty("max_count", FAMILY_MAX);
            JsonArray members = new JsonArray();
            for (FamilyMember m : own.members) members.add(familyMemberJson(m));
            screen.add("members", members);
            r.add("MembersScreen", screen);
        } else if (membership != null && ((FamilyMember) membership[1]).status != 2) {
            r.addProperty("status", 2);
            synchronized (SIMS) {
                r.add("DetailsMemberScreen", remainsDetails(SIMS.computeIfAbsent(account.phone, p -> new Sim())));
            }
        } else if (membership != null) {
            r.addProperty("status", 5);
            JsonObject invited = new JsonObject();
            invited.addProperty("invited_phone", ((Family) membership[0]).head.replace("+", ""));
            invited.addProperty("title", text("Вас приглашают в МегаСемью", "You are invited to MegaFamily", "Шуморо ба МегаОила даъват мекунанд"));
            invited.addProperty("valid_date", text("7 дней", "7 days", "7 рӯз"));
            r.add("HasInvitedScreen", invited);
        } else {
            r.addProperty("status", 3);
            JsonObject create = new JsonObject();
            create.addProperty("info", text("Объедините до " + FAMILY_MAX + " номеров и делитесь минутами, SMS и интернетом", "Join up to " + FAMILY_MAX + " numbers and share minutes, SMS and internet", "То " + FAMILY_MAX + " рақамро муттаҳид кунед ва дақиқа, SMS ва интернетро тақсим кунед"));
            JsonArray advantages = new JsonArray();
            String[][] texts = {{text("Общие остатки", "Shared remains", "Бақияҳои умумӣ"), text("Передавайте минуты, SMS и мегабайты близким", "Pass minutes, SMS and megabytes to your family", "Дақиқа, SMS ва мегабайтро ба наздикон диҳед")}, {text("Под контролем", "In control", "Зери назорат"), text("Смотрите остатки участников", "See the members' remains", "Бақияҳои аъзоёнро бинед")}};
            for (String[] t : texts) {
                JsonObject a = new JsonObject();
                a.addProperty("title", t[0]);
                a.addProperty("description", t[1]);
                a.add("icon", icon("advantage"));
                advantages.add(a);
            }
            create.add("Advantages", advantages);
            r.add("CanCreateFamily", create);
        }
        return r;
    }

    private Object createFamily(EntryEndpoints.Account account) {
        if (headedBy(account) != null || membership(account.phone) != null) return error(400, text("Вы уже состоите в МегаСемье", "You are in a MegaFamily already", "Шумо аллакай аъзои МегаОила ҳастед"));
        FAMILIES.add(new Family(account.phone));
        return message(text("МегаСемья создана", "MegaFamily created", "МегаОила сохта шуд"));
    }

    private Object deleteFamily(EntryEndpoints.Account account) {
        Family own = headedBy(account);
        if (own == null) return error(400, text("Вы не глава МегаСемьи", "You are not the head of a MegaFamily", "Шумо сардори МегаОила нестед"));
        if (!own.members.isEmpty()) return error(400, text("Сначала удалите участников", "Remove the members first", "Аввал аъзоёнро хориҷ кунед"));
        FAMILIES.remove(own);
        return message(text("Вы вышли из МегаСемьи", "You left the MegaFamily", "Шумо аз МегаОила баромадед"));
    }

    /** Why this number can't be invited, or null when it can. */
    private static String inviteRefusal(EntryEndpoints.Account account, String phone) {
        Family own = headedBy(account);
        if (own == null) return text("Вы не глава МегаСемьи", "You are not the head of a MegaFamily", "Шумо сардори МегаОила нестед");
        if (phone == null || !phone.matches("[0-9]{9}")) return text("Введите номер из 9 цифр", "Enter a 9-digit number", "Рақами 9-рақамаро ворид кунед");
        if (account.phone.endsWith(phone)) return text("Нельзя пригласить себя", "You cannot invite yourself", "Худро даъват кардан мумкин нест");
        if (own.members.size() >= FAMILY_MAX - 1) return text("В семье уже " + FAMILY_MAX + " участников", "The family has " + FAMILY_MAX + " members already", "Дар оила аллакай " + FAMILY_MAX + " аъзо ҳаст");
        if (inAFamily(phone)) return text("Номер уже состоит в МегаСемье", "The number is in a MegaFamily already", "Рақам аллакай дар МегаОила аст");
        return null;
    }

    private Object checkPhone(BackendServer.Request request, EntryEndpoints.Account account) {
        String refusal = inviteRefusal(account, request.query.get("invite_phone"));
        JsonObject r = new JsonObject();
        if (refusal != null) r.addProperty("title", refusal);
        r.addProperty("button_is_active", refusal == null);
        return r;
    }

    private Object invite(BackendServer.Request request, EntryEndpoints.Account account) {
        JsonObject body = request.json();
        String phone = body.has("phone") ? body.get("phone").getAsString() : null;
        String refusal = inviteRefusal(account, phone);
        if (refusal != null) return error(400, refusal);
        String role = body.has("child_name") && !body.get("child_name").isJsonNull() ? body.get("child_name").getAsString() : null;
        headedBy(account).members.add(new FamilyMember(phone, ++familySubsIds, role));
        JsonObject r = new JsonObject();
        r.addProperty("title", text("Приглашение отправлено", "Invitation sent", "Даъват фиристода шуд"));
        r.addProperty("message", text("Номер " + phone + " получит приглашение в МегаСемью", "The number " + phone + " will get an invitation to MegaFamily", "Рақами " + phone + " ба МегаОила даъват мегирад"));
        return r;
    }

    private Object acceptInvitation(BackendServer.Request request, EntryEndpoints.Account account) {
        Object[] membership = membership(account.phone);
        if (membership == null || ((FamilyMember) membership[1]).status != 2) return error(400, text("Приглашений нет", "No invitations", "Даъват нест"));
        boolean accepted = request.json().has("accepted") && request.json().get("accepted").getAsBoolean();
        if (accepted) ((FamilyMember) membership[1]).status = 3;
        else ((Family) membership[0]).members.remove(membership[1]);
        return message(accepted ? text("Вы в МегаСемье", "You are in the MegaFamily", "Шумо дар МегаОила ҳастед") : text("Приглашение отклонено", "Invitation declined", "Даъват рад шуд"));
    }

    private static FamilyMember memberOf(Family family, String phone) {
        if (family == null || phone == null) return null;
        for (FamilyMember m : family.members) if (m.phone.equals(phone)) return m;
        return null;
    }

    private Object changeRole(BackendServer.Request request, EntryEndpoints.Account account) {
        JsonObject body = request.json();
        FamilyMember m = memberOf(headedBy(account), body.has("child_phone") ? body.get("child_phone").getAsString() : null);
        if (m == null) return error(404, text("Участник не найден", "Member not found", "Аъзо ёфт нашуд"));
        m.role = body.has("new_name") ? body.get("new_name").getAsString() : null;
        return message(text("Роль изменена", "Role changed", "Нақш иваз шуд"));
    }

    private Object memberDetails(BackendServer.Request request, EntryEndpoints.Account account) {
        Family own = headedBy(account);
        if (own == null) return error(400, text("Вы не глава МегаСемьи", "You are not the head of a MegaFamily", "Шумо сардори МегаОила нестед"));
        for (FamilyMember m : own.members) {
            if (String.valueOf(m.subsId).equals(request.query.get("child_subs_id"))) {
                return remainsDetails(simOf(m.phone));
            }
        }
        return error(404, text("Участник не найден", "Member not found", "Аъзо ёфт нашуд"));
    }

    /** The stand-in's SIM of a number given as 9 digits. */
    static Sim simOf(String phone) {
        for (Map.Entry<String, Sim> e : SIMS.entrySet()) if (e.getKey().endsWith(phone)) return e.getValue();
        return SIMS.computeIfAbsent("+992" + phone, p -> new Sim());
    }

    private Object deleteMember(BackendServer.Request request, EntryEndpoints.Account account) {
        Family own = headedBy(account);
        JsonObject body = request.json();
        FamilyMember m = memberOf(own, body.has("child_phone") ? body.get("child_phone").getAsString() : null);
        if (m == null) return error(404, text("Участник не найден", "Member not found", "Аъзо ёфт нашуд"));
        own.members.remove(m);
        return message(m.status == 2 ? text("Приглашение отменено", "Invitation cancelled", "Даъват бекор шуд") : text("Участник удалён", "Member removed", "Аъзо хориҷ шуд"));
    }

    private static int stepped(double rest, int step) {
        return (int) (Math.floor(rest / step) * step);
    }

    /** Passes volumes from the head's SIM to a joined member's, in steps of the limits. */
    private Object transfer(BackendServer.Request request, EntryEndpoints.Account account, Sim sim) {
        JsonObject body = request.json();
        FamilyMember m = memberOf(headedBy(account), body.has("child_phone") ? body.get("child_phone").getAsString() : null);
        if (m == null || m.status == 2) return error(404, text("Участник не найден", "Member not found", "Аъзо ёфт нашуд"));
        int mb = body.has("mb") ? body.get("mb").getAsInt() : 0;
        int min = body.has("min") ? body.get("min").getAsInt() : 0;
        int sms = body.has("sms") ? body.get("sms").getAsInt() : 0;
        if (mb < 0 || min < 0 || sms < 0 || mb + min + sms == 0) return error(400, text("Выберите, что передать", "Choose what to pass", "Интихоб кунед, ки чӣ диҳед"));
        if (mb % STEP_MB != 0 || min % STEP_MIN != 0 || sms % STEP_SMS != 0) return error(400, text("Неверный объём", "Wrong volume", "Ҳаҷми нодуруст"));
        if (mb > sim.mbRest || min > sim.minRest || sms > sim.smsRest) return error(400, text("Недостаточно остатков", "Not enough remains", "Бақия кофӣ нест"));
        Sim to = simOf(m.phone);
        sim.mbRest -= mb;
        sim.minRest -= min;
        sim.smsRest -= sms;
        to.mbRest += mb;
        to.minRest += min;
        to.smsRest += sms;
        // a member who has received volumes is active (the head's list shows its details then)
        m.status = 1;
        return message(text("Передано номеру ", "Passed to ", "Дода шуд ба рақами ") + m.phone);
    }

    private Object distribution(BackendServer.Request request, EntryEndpoints.Account account) {
        Family own = headedBy(account);
        if (own == null) return error(400, text("Вы не глава МегаСемьи", "You are not the head of a MegaFamily", "Шумо сардори МегаОила нестед"));
        com.google.gson.JsonElement list = com.google.gson.JsonParser.parseString(request.body == null ? "[]" : request.body);
        for (com.google.gson.JsonElement e : list.getAsJsonArray()) {
            JsonObject o = e.getAsJsonObject();
            for (FamilyMember m : own.members) {
                if (m.subsId == o.get("child_subs_id").getAsInt()) m.distribution = o.get("status").getAsBoolean();
            }
        }
        return message(text("Распределение сохранено", "Distribution saved", "Тақсимот захира шуд"));
    }

    private Object familyLimit(Sim sim) {
        JsonObject r = new JsonObject();
        r.addProperty("internet", stepped(sim.mbRest, STEP_MB));
        r.addProperty("minutes", stepped(sim.minRest, STEP_MIN));
        r.addProperty("sms", stepped(sim.smsRest, STEP_SMS));
        r.addProperty("min_internet", STEP_MB);
        r.addProperty("min_minutes", STEP_MIN);
        r.addProperty("min_sms", STEP_SMS);
        r.add("internet_icon", icon("internet"));
        r.add("minute_icon", icon("minutes"));
        r.add("sms_icon", icon("sms"));
        r.addProperty("internet_title", text("МБ", "MB", "МБ"));
        r.addProperty("minutes_title", text("мин", "min", "дақ"));
        r.addProperty("sms_title", "SMS");
        return r;
    }

    /** The account's sessions, one "device" each; the one asking is current. */
    private Object devices(BackendServer.Request request, EntryEndpoints.Account account) {
        String own = request.header("Authorization").replaceFirst("(?i)^bearer ", "").trim();
        JsonArray list = new JsonArray();
        int n = 1;
        for (String token : account.tokens) {
            JsonObject d = new JsonObject();
            d.addProperty("device_type", "android");
            d.addProperty("ip", "127.0.0.1");
            d.addProperty("token", token);
            d.addProperty("last_used_date", new Operation(0, false, "", "").date);
            d.addProperty("app_version", "3.0.164");
            d.addProperty("os_version", "15");
            d.addProperty("device_name", "Device " + n++);
            d.addProperty("current", token.equals(own));
            list.add(d);
        }
        return list;
    }

    /** Ends the session of the token sent. */
    private Object removeDevice(BackendServer.Request request, EntryEndpoints.Account account) {
        JsonObject body = request.json();
        String token = body.has("token") && !body.get("token").isJsonNull() ? body.get("token").getAsString() : "";
        if (!account.tokens.remove(token)) return error(404, text("Устройство не найдено", "Device not found", "Дастгоҳ ёфт нашуд"));
        return true;
    }

    /** Packs (type 0), services (1) and tariffs (2) whose name holds the query, in any case. */
    private Object search(BackendServer.Request request) {
        String query = request.query.getOrDefault("query", "").toLowerCase(Locale.ROOT);
        JsonArray list = new JsonArray();
        for (String[] p : PACKS) {
            if (!tr(p[2]).toLowerCase(Locale.ROOT).contains(query)) continue;
            JsonObject w = searchWord(p[0], tr(p[2]), 0, p[3], tr(p[6]));
            w.addProperty("unit", tr(p[5]));
            list.add(w);
        }
        for (String[] v : SERVICES) {
            if (tr(v[3]).toLowerCase(Locale.ROOT).contains(query)) list.add(searchWord(v[0], tr(v[3]), 1, v[4], tr(v[5])));
        }
        for (String[] t : TARIFFS) {
            if (!t[1].toLowerCase(Locale.ROOT).contains(query)) continue;
            JsonObject w = searchWord(t[0], t[1], 2, t[2], "");
            w.addProperty("rtpl_id", t[0]);
            w.addProperty("mb_volume", t[3]);
            w.addProperty("min_volume_within", t[4]);
            w.addProperty("sms_volume", t[5]);
            list.add(w);
        }
        return list;
    }

    private static JsonObject searchWord(String id, String name, int type, String price, String description) {
        JsonObject w = new JsonObject();
        w.addProperty("id", id);
        w.addProperty("action", type == 0 ? "pack" : type == 1 ? "service" : "rateplane");
        w.addProperty("name", name);
        w.addProperty("type_id", type);
        w.addProperty("price", price);
        w.addProperty("description", description);
        return w;
    }

    /** The last three days' charges, by day (newest first). */
    private Object detailingMin(Sim sim) {
        String since = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(System.currentTimeMillis() - 2 * 86_400_000L));
        Map<String, JsonArray> days = new LinkedHashMap<>();
        double balance = sim.balance;
        for (int i = sim.operations.size() - 1; i >= 0; i--) {
            Operation op = sim.operations.get(i);
            if (op.date.compareTo(since) >= 0) {
                JsonObject item = new JsonObject();
                // the app reads "yyyy.MM.dd HH:mm"
                item.addProperty("start_time", op.date.replace('-', '.') + " " + op.time);
                item.addProperty("logic_call", op.name);
                item.addProperty("volume", money(op.amount));
                item.addProperty("unit", text("сом.", "TJS", "сом."));
                item.addProperty("balance", money(balance));
                item.addProperty("rec_type", 4);
                days.computeIfAbsent(op.date, d -> new JsonArray()).add(item);
            }
            balance += op.debit ? op.amount : -op.amount;
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<String, JsonArray> day : days.entrySet()) {
            JsonObject d = new JsonObject();
            d.addProperty("date", day.getKey());
            d.add("items", day.getValue());
            list.add(d);
        }
        return list;
    }

    /** A day's price of a full (1) and a short (2) report, in dirams. */
    static final int DETAILING_MAX_PRICE = 200, DETAILING_MIN_PRICE = 100;

    private Object detailings(Sim sim) {
        JsonArray list = new JsonArray();
        for (int i = 0; i < sim.detailings.size(); i++) list.add(detailingJson(sim.detailings.get(i), i + 1));
        JsonObject r = new JsonObject();
        r.addProperty("max_price", DETAILING_MAX_PRICE);
        r.addProperty("min_price", DETAILING_MIN_PRICE);
        r.add("detailing", list);
        return r;
    }

    private static JsonObject detailingJson(String[] d, int id) {
        JsonObject j = new JsonObject();
        j.addProperty("id", String.valueOf(id));
        j.addProperty("start_date", d[0]);
        j.addProperty("end_date", d[1]);
        j.addProperty("detailing_type", Integer.parseInt(d[2]));
        j.addProperty("amount", money(Integer.parseInt(d[3]) / 100.0));
        j.addProperty("name", text("Детализация ", "Statement ", "Тафсилот ") + d[0] + " - " + d[1]);
        // 2: ready to download
        j.addProperty("status", 2);
        return j;
    }

    /** A report for a period: priced by the day, charged, then ready at once. */
    private Object orderDetailing(BackendServer.Request request, Sim sim) throws Exception {
        JsonObject body = request.json();
        String start = body.get("start_date").getAsString(), end = body.get("end_date").getAsString();
        int type = body.has("detailing_type") ? body.get("detailing_type").getAsInt() : 1;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        // Both ends count: a week back from today is seven days
        long days = Math.max(1, (format.parse(end).getTime() - format.parse(start).getTime()) / 86_400_000L + 1);
        int amount = (int) days * (type == 2 ? DETAILING_MIN_PRICE : DETAILING_MAX_PRICE);
        if (!body.has("amount") || body.get("amount").getAsInt() != amount) return error(400, text("Неверная сумма", "Wrong amount", "Маблағи нодуруст"));
        if (sim.balance < amount / 100.0) return noFunds();
        sim.balance -= amount / 100.0;
        sim.operations.add(new Operation(amount / 100.0, true, "Детализация", "Детализация за период"));
        String[] d = {start, end, String.valueOf(type), String.valueOf(amount)};
        sim.detailings.add(d);
        return detailingJson(d, sim.detailings.size());
    }

    /** The report as a small PDF listing the period's operations. */
    private Object detailingPdf(BackendServer.Request request, EntryEndpoints.Account account, Sim sim) {
        int id;
        try {
            id = Integer.parseInt(request.params.get("id"));
        } catch (NumberFormatException e) {
            return error(404, text("Детализация не найдена", "Statement not found", "Тафсилот ёфт нашуд"));
        }
        if (id < 1 || id > sim.detailings.size()) return error(404, text("Детализация не найдена", "Statement not found", "Тафсилот ёфт нашуд"));
        String[] d = sim.detailings.get(id - 1);
        StringBuilder text = new StringBuilder("Detailing " + account.phone + " " + d[0] + " - " + d[1]);
        for (Operation op : sim.operations) {
            if (op.date.compareTo(d[0]) >= 0 && op.date.compareTo(d[1]) <= 0) {
                text.append(" | ").append(op.date).append(' ').append(op.time).append(' ').append(money(op.amount));
            }
        }
        return ServicesAEndpoints.pdf(text.toString().replaceAll("[^\\x20-\\x7e]", "?").replace("(", "[").replace(")", "]"));
    }

    /** The constructor's choices: minutes, megabytes, SMS and one extra service (0: none). */
    static final int[] VOICE_VOLUMES = {100, 300, 600}, GPRS_VOLUMES = {1024, 5120, 10240}, SMS_VOLUMES = {0, 50, 100};
    static final int[] CONSTRUCTOR_SERVICES = {0, 103, 104};

    private static boolean oneOf(int value, int[] values) {
        for (int v : values) if (v == value) return true;
        return false;
    }

    /** 10 somoni, plus 5 a hundred minutes, 3 a gigabyte, 1 for 20 SMS and the service's own price; null for a choice not offered. */
    private static Double constructorPrice(int service, int voice, int gprs, int sms) {
        if (!oneOf(service, CONSTRUCTOR_SERVICES) || !oneOf(voice, VOICE_VOLUMES) || !oneOf(gprs, GPRS_VOLUMES) || !oneOf(sms, SMS_VOLUMES)) return null;
        return 10 + voice / 20.0 + gprs * 3 / 1024.0 + sms / 20.0 + (service == 0 ? 0 : Double.parseDouble(serviceById(service)[4]));
    }

    private static int intParam(Map<String, String> query, String name) {
        try {
            return Integer.parseInt(query.getOrDefault(name, ""));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private Object constructor() {
        JsonObject r = new JsonObject();
        JsonArray services = new JsonArray();
        for (int id : CONSTRUCTOR_SERVICES) {
            JsonObject j = new JsonObject();
            j.addProperty("id", id);
            j.addProperty("name", id == 0 ? text("Без услуги", "No service", "Бе хизматрасонӣ") : tr(serviceById(id)[3]));
            j.addProperty("icon", "");
            services.add(j);
        }
        r.add("add_services", services);
        String[] names = {"voice_vol", "gprs_vol", "sms_vol"};
        int[][] volumes = {VOICE_VOLUMES, GPRS_VOLUMES, SMS_VOLUMES};
        for (int i = 0; i < names.length; i++) {
            JsonArray list = new JsonArray();
            for (int v : volumes[i]) list.add(v);
            r.add(names[i], list);
        }
        JsonObject defaults = new JsonObject();
        defaults.addProperty("add_services", 0);
        defaults.addProperty("voice_vol", VOICE_VOLUMES[1]);
        defaults.addProperty("gprs_vol", GPRS_VOLUMES[1]);
        defaults.addProperty("sms_vol", SMS_VOLUMES[1]);
        defaults.addProperty("price", money(constructorPrice(0, VOICE_VOLUMES[1], GPRS_VOLUMES[1], SMS_VOLUMES[1])));
        r.add("default_vol", defaults);
        return r;
    }

    private Object constructorPrice(BackendServer.Request request) {
        Double price = constructorPrice(intParam(request.query, "add_service"), intParam(request.query, "voice_vol"),
            intParam(request.query, "gprs_vol"), intParam(request.query, "sms_vol"));
        if (price == null) return error(400, text("Такой набор недоступен", "This set is not available", "Ин маҷмӯа дастрас нест"));
        JsonObject r = new JsonObject();
        r.addProperty("price", money(price));
        return r;
    }

    /** The tariff built: charged its price, its volumes become the remains, its service is turned on. */
    private Object orderConstructor(BackendServer.Request request, Sim sim) {
        JsonObject body = request.json();
        int service = body.get("add_service").getAsInt(), voice = body.get("voice_vol").getAsInt();
        int gprs = body.get("gprs_vol").getAsInt(), sms = body.get("sms_vol").getAsInt();
        Double price = constructorPrice(service, voice, gprs, sms);
        if (price == null) return error(400, text("Такой набор недоступен", "This set is not available", "Ин маҷмӯа дастрас нест"));
        boolean trust = body.has("trust_payment") && body.get("trust_payment").getAsBoolean();
        if (sim.balance < price && !trust) return noFunds();
        sim.balance -= price;
        sim.tariffId = 0;
        sim.constructed = new String[] {"0", text("Конструктор", "Constructor", "Конструктор"), money(price), String.valueOf(gprs), String.valueOf(voice), String.valueOf(sms)};
        sim.mbRest = gprs;
        sim.minRest = voice;
        sim.smsRest = sms;
        if (service != 0) sim.services.add(service);
        sim.operations.add(new Operation(price, true, "Тариф", "Тариф «Конструктор»"));
        return message(text("Тариф «Конструктор» подключён", "The “Constructor” tariff is on", "Тарифи «Конструктор» пайваст шуд"));
    }

    static final String[][] LEVELS = {
        // id, title, condition, reward, navigation, button, has a progress bar
        {"1", "Пригласи друга", "Пригласите друга в Life", "100 бонусов", "invite_to_life", "Пригласить", "false"},
        {"2", "Подключи пакет", "Подключите любой пакет", "1 ГБ", "packs", "К пакетам", "false"},
        {"3", "Трать с Life", "Потратьте 50 сомони", "500 МБ", "replenish_wallet", "Пополнить", "true"},
    };
    static final double LEVEL_SPENDING = 50;

    private static String[] level(BackendServer.Request request) {
        for (String[] l : LEVELS) if (l[0].equals(request.params.get("level_id"))) return l;
        return null;
    }

    /** What was spent (and whether a pack was bought) since the level was taken on. */
    private static double spentSince(Sim sim, int from, boolean packsOnly) {
        double spent = 0;
        for (int i = from; i < sim.operations.size(); i++) {
            Operation op = sim.operations.get(i);
            if (op.debit && (!packsOnly || op.category.equals("Пакеты"))) spent += packsOnly ? 1 : op.amount;
        }
        return spent;
    }

    /** A level taken on is done once its condition holds; its reward is given then, once. */
    private static boolean completed(Sim sim, int id) {
        int[] since = sim.levels.get(id);
        if (since == null) return false;
        boolean done = id == 1 ? sim.invitations.size() > since[1]
            : id == 2 ? spentSince(sim, since[0], true) > 0
            : spentSince(sim, since[0], false) >= LEVEL_SPENDING;
        if (done && sim.levelsRewarded.add(id)) {
            if (id == 1) sim.bonuses += 100;
            else sim.mbRest += id == 2 ? 1024 : 500;
        }
        return done;
    }

    private static JsonObject levelJson(Sim sim, String[] l) {
        int id = Integer.parseInt(l[0]);
        boolean done = completed(sim, id);
        JsonObject description = new JsonObject();
        description.addProperty("id", id);
        description.addProperty("icon", "");
        description.addProperty("new", !sim.levels.containsKey(id));
        description.addProperty("has_progress_bar", Boolean.parseBoolean(l[6]));
        description.addProperty("title", tr(l[1]));
        description.addProperty("condition", tr(l[2]));
        description.addProperty("reward", tr(l[3]));
        description.addProperty("navigation", l[4]);
        description.addProperty("button_name", tr(l[5]));
        JsonObject progress = new JsonObject();
        progress.addProperty("active", sim.levels.containsKey(id));
        progress.addProperty("completed", done);
        progress.addProperty("reward_claimed", done);
        JsonObject j = new JsonObject();
        j.add("level_description", description);
        j.add("user_progress", progress);
        return j;
    }

    private Object challenge(Sim sim) {
        JsonArray completed = new JsonArray(), available = new JsonArray();
        for (String[] l : LEVELS) {
            JsonObject j = levelJson(sim, l);
            (j.getAsJsonObject("user_progress").get("completed").getAsBoolean() ? completed : available).add(j);
        }
        JsonArray faq = new JsonArray();
        JsonObject q = new JsonObject();
        q.addProperty("question", text("Как получить награду?", "How do I get the reward?", "Мукофотро чӣ тавр гирам?"));
        q.addProperty("answer", text("Примите задание и выполните его условие: награда начисляется сразу", "Accept the task and meet its condition: the reward comes at once", "Супоришро қабул кунед ва шарти онро иҷро кунед: мукофот дарҳол дода мешавад"));
        faq.add(q);
        JsonObject r = new JsonObject();
        r.add("completed_levels", completed);
        r.add("available_levels", available);
        r.add("faq", faq);
        return r;
    }

    private Object activateLevel(BackendServer.Request request, Sim sim, boolean on) {
        String[] l = level(request);
        if (l == null) return error(404, text("Задание не найдено", "Task not found", "Супориш ёфт нашуд"));
        int id = Integer.parseInt(l[0]);
        if (sim.levelsRewarded.contains(id)) return error(400, text("Задание уже выполнено", "The task is done already", "Супориш аллакай иҷро шудааст"));
        if (on) sim.levels.putIfAbsent(id, new int[] {sim.operations.size(), sim.invitations.size()});
        else sim.levels.remove(id);
        return "OK";
    }

    private Object levelProgress(BackendServer.Request request, Sim sim) {
        String[] l = level(request);
        return l == null ? error(404, text("Задание не найдено", "Task not found", "Супориш ёфт нашуд")) : levelJson(sim, l);
    }

    private Object levelProgressBar(BackendServer.Request request, Sim sim) {
        String[] l = level(request);
        if (l == null) return error(404, text("Задание не найдено", "Task not found", "Супориш ёфт нашуд"));
        int[] since = sim.levels.get(Integer.parseInt(l[0]));
        double spent = since == null ? 0 : Math.min(LEVEL_SPENDING, spentSince(sim, since[0], false));
        JsonObject r = new JsonObject();
        r.addProperty("percentage", (float) (spent * 100 / LEVEL_SPENDING));
        r.addProperty("current", money(spent));
        r.addProperty("current_text", text("Потрачено", "Spent", "Харҷ шуд"));
        r.addProperty("remaining", money(LEVEL_SPENDING - spent));
        r.addProperty("remaining_text", text("Осталось", "Left", "Боқӣ монд"));
        return r;
    }

    /** An invitation to Life, "sent" by SMS to the number (written to the server's log). */
    private Object invite(BackendServer.Request request, EntryEndpoints.Account account, Sim sim) {
        String receiver = request.params.get("receiver").replaceAll("[^0-9]", "");
        if (receiver.length() < 9) return error(400, text("Неверный номер", "Wrong number", "Рақами нодуруст"));
        sim.invitations.add(receiver);
        System.out.println("backend stand-in: SMS to " + receiver + ": " + account.phone + " invites you to Life");
        JsonObject r = new JsonObject();
        r.addProperty("status", 0);
        r.addProperty("message", text("Приглашение отправлено", "Invitation sent", "Даъват фиристода шуд"));
        r.addProperty("location_id", "");
        return r;
    }

    /** The text parts of a multipart body by name (a JSON string's quotes taken off). */
    static Map<String, String> textParts(BackendServer.Request request) {
        Map<String, String> parts = new LinkedHashMap<>();
        String contentType = request.header("Content-Type");
        if (request.raw == null || contentType == null || !contentType.contains("boundary=")) return parts;
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9).trim();
        String body = new String(request.raw, java.nio.charset.StandardCharsets.UTF_8);
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int end = part.indexOf("\r\n\r\n");
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(part);
            if (end < 0 || !name.find() || part.substring(0, end).contains("filename=")) continue;
            String value = part.substring(end + 4).replaceAll("\r\n$", "");
            if (value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
                value = com.google.gson.JsonParser.parseString(value).getAsString();
            }
            parts.put(name.group(1), value);
        }
        return parts;
    }

    private static JsonObject openAppeal(Sim sim) {
        JsonObject last = sim.appeals.isEmpty() ? null : sim.appeals.get(sim.appeals.size() - 1);
        return last != null && !last.get("is_closed").getAsBoolean() ? last : null;
    }

    private static JsonObject keyboardButton(String text, String data) {
        JsonObject b = new JsonObject();
        b.addProperty("text", text);
        b.addProperty("callback_data", data);
        b.addProperty("command", "callback");
        b.addProperty("type", "button");
        return b;
    }

    /** The bot's answer: "BASIC" with the menu, or "TEXT" once an operator has the appeal. */
    private static JsonObject dono(String type, String message, boolean menu) {
        JsonObject d = new JsonObject();
        d.addProperty("type", type);
        d.addProperty("message", message);
        JsonObject keyboard = new JsonObject();
        JsonArray rows = new JsonArray();
        if (menu) {
            JsonArray row = new JsonArray();
            row.add(keyboardButton(text("Мой баланс", "My balance", "Тавозуни ман"), "balance"));
            row.add(keyboardButton(text("Связаться с оператором", "Contact an operator", "Бо оператор тамос гиред"), "operator"));
            rows.add(row);
        }
        keyboard.add("rows", rows);
        d.add("keyboard", keyboard);
        return d;
    }

    private static void addMessage(Sim sim, JsonObject appeal, String text, boolean operator, JsonObject dono) {
        Operation now = new Operation(0, false, "", "");
        JsonObject m = new JsonObject();
        m.addProperty("message_id", ++sim.consultantMessages);
        m.addProperty("message", text);
        m.addProperty("message_date", now.date);
        m.addProperty("message_time", now.time);
        m.addProperty("name", operator ? "Life" : "");
        m.addProperty("is_operator", operator);
        m.addProperty("message_type", 1);
        m.addProperty("appeal_id", appeal.get("appeal_id").getAsInt());
        m.addProperty("status_id", 1);
        if (dono != null) m.add("dono_response", dono);
        appeal.getAsJsonArray("messages").add(m);
    }

    /** Opens an appeal (or keeps the open one), greeted by the bot with its menu, and tells the phone by a push that the dialogue started. */
    private Object consultantLogin(EntryEndpoints.Account account, Sim sim) {
        if (openAppeal(sim) == null) {
            JsonObject appeal = new JsonObject();
            appeal.addProperty("appeal_id", sim.appeals.size() + 1);
            // the app's appeal states: 6 chatting (with the bot here), 4 queued for an operator, 9 closed
            appeal.addProperty("status_id", 6);
            appeal.addProperty("is_closed", false);
            appeal.addProperty("is_operator_closed", false);
            appeal.addProperty("is_client_closed", false);
            appeal.add("messages", new JsonArray());
            sim.appeals.add(appeal);
            String greeting = text("Здравствуйте! Чем можем помочь?", "Hello! How can we help?", "Салом! Чӣ тавр ёрӣ расонем?");
            addMessage(sim, appeal, greeting, true, dono("BASIC", text("Выберите вопрос", "Choose a question", "Саволро интихоб кунед"), true));
            BackendServer.PUSHES.add(Map.of("type", "consultant", "subs_id", String.valueOf(Math.abs(account.phone.hashCode())),
                "clnt_id", String.valueOf(Math.abs(account.phone.hashCode() / 7)), "phone", account.phone,
                "name", "Life", "message", greeting));
        }
        return message("OK");
    }

    private Object consultantMessages(EntryEndpoints.Account account, Sim sim) {
        // newest first, the appeals and each one's messages (the app turns both round)
        JsonArray appeals = new JsonArray();
        for (int i = sim.appeals.size() - 1; i >= 0; i--) {
            JsonObject a = sim.appeals.get(i).deepCopy();
            JsonArray messages = a.getAsJsonArray("messages"), newestFirst = new JsonArray();
            for (int j = messages.size() - 1; j >= 0; j--) newestFirst.add(messages.get(j));
            a.add("messages", newestFirst);
            appeals.add(a);
        }
        JsonObject r = new JsonObject();
        r.addProperty("chat_id", Math.abs(account.phone.hashCode()));
        r.addProperty("user_id", Math.abs(account.phone.hashCode()));
        r.addProperty("user_name", account.userName());
        r.addProperty("total", appeals.size());
        r.addProperty("current_page", 1);
        r.add("appeals", appeals);
        return r;
    }

    /** A message or a menu button: "balance" is answered by the bot, anything else by an operator. */
    private Object consultantSend(BackendServer.Request request, EntryEndpoints.Account account, Sim sim) {
        JsonObject appeal = openAppeal(sim);
        if (appeal == null) return error(400, text("Чат закрыт", "The chat is closed", "Чат баста аст"));
        Map<String, String> parts = textParts(request);
        String text = parts.get("text"), data = parts.get("callback_data");
        boolean file = request.raw != null && new String(request.raw, java.nio.charset.StandardCharsets.ISO_8859_1).contains("filename=");
        if ((text == null || text.isEmpty()) && data == null && !file) return error(400, text("Пустое сообщение", "Empty message", "Паёми холӣ"));
        JsonObject dono;
        if ("balance".equals(data)) {
            dono = dono("BASIC", text("Ваш баланс: " + money(sim.balance) + " сомони", "Your balance: " + money(sim.balance) + " somoni", "Тавозуни шумо: " + money(sim.balance) + " сомонӣ"), true);
        } else if ("operator".equals(data)) {
            appeal.addProperty("status_id", 4);
            dono = dono("TEXT", text("Оператор скоро ответит", "An operator will answer soon", "Оператор ба зудӣ ҷавоб медиҳад"), false);
        } else {
            appeal.addProperty("status_id", 4);
            addMessage(sim, appeal, text == null || text.isEmpty() ? text("Файл", "File", "Файл") : text, false, null);
            dono = dono("TEXT", text("Ваше обращение №", "Your appeal no. ", "Муроҷиати шумо №") + appeal.get("appeal_id").getAsInt() + text(" принято, оператор ответит в чате", " is taken, an operator will answer in the chat", " қабул шуд, оператор дар чат ҷавоб медиҳад"), false);
        }
        addMessage(sim, appeal, dono.get("message").getAsString(), true, dono);
        JsonObject r = new JsonObject();
        r.addProperty("success", "true");
        r.add("dono_response", dono);
        return r;
    }

    private Object consultantClose(Sim sim) {
        JsonObject appeal = openAppeal(sim);
        if (appeal == null) return error(400, text("Чат уже закрыт", "The chat is closed already", "Чат аллакай баста аст"));
        appeal.addProperty("status_id", 9);
        appeal.addProperty("is_closed", true);
        appeal.addProperty("is_client_closed", true);
        return "OK";
    }

    /** What the service is rated for (the action a push or link names) and the reasons offered. */
    private Object csiReasons(BackendServer.Request request) {
        String action = request.params.get("action");
        String what = "pack".equals(action) ? text("подключение пакета", "the pack", "пайвасти бастаро") : "tariff".equals(action) ? text("смену тарифа", "the tariff change", "иваз кардани тарифро") : text("обслуживание", "the service", "хизматрасониро");
        JsonObject illustration = new JsonObject();
        illustration.addProperty("light_mode", "");
        illustration.addProperty("dark_mode", "");
        JsonArray reasons = new JsonArray();
        for (String reason : new String[] {text("Долго ждал", "Waited long", "Дер интизор шудам"), text("Непонятно", "Unclear", "Фаҳмо нест"), text("Дорого", "Expensive", "Гарон")}) {
            JsonObject j = new JsonObject();
            j.addProperty("self_reason", false);
            j.addProperty("reason", reason);
            reasons.add(j);
        }
        JsonObject own = new JsonObject();
        own.addProperty("self_reason", true);
        own.addProperty("reason", text("Другое", "Other", "Дигар"));
        reasons.add(own);
        JsonObject r = new JsonObject();
        r.addProperty("title", text("Оцените " + what, "Rate " + what, what + " баҳо диҳед"));
        r.addProperty("description", text("Ваша оценка поможет нам стать лучше", "Your rating helps us get better", "Баҳои шумо ба мо барои беҳтар шудан ёрӣ медиҳад"));
        r.addProperty("select_reason_text", text("Что не понравилось?", "What did you not like?", "Чӣ маъқул нашуд?"));
        r.add("success_illustration", illustration);
        r.addProperty("is_commentable", true);
        r.add("reasons", reasons);
        return r;
    }

    /** A mark from 1 to 5, kept with its comment. */
    private Object csiMark(BackendServer.Request request, Sim sim) {
        JsonObject body = request.json();
        int mark = body.has("mark") ? body.get("mark").getAsInt() : 0;
        if (mark < 1 || mark > 5) return error(400, text("Оценка от 1 до 5", "A rating from 1 to 5", "Баҳо аз 1 то 5"));
        sim.csiMarks.add(new String[] {String.valueOf(mark), body.has("comment") ? body.get("comment").getAsString() : ""});
        JsonObject r = new JsonObject();
        r.addProperty("title", text("Спасибо за оценку!", "Thank you for the rating!", "Ташаккур барои баҳо!"));
        r.addProperty("message", mark >= 4 ? text("Рады, что вам понравилось", "Glad you liked it", "Шод ҳастем, ки ба шумо маъқул шуд") : text("Мы учтём ваш отзыв", "We will take your feedback into account", "Мо фикри шуморо ба инобат мегирем"));
        return r;
    }

    /** A network-quality appeal at a point on the map (or where the subscriber stands). */
    private Object networkAppeal(BackendServer.Request request, Sim sim) {
        JsonObject body = request.json();
        String lat = body.has("latitude") ? body.get("latitude").getAsString() : body.has("own_latitude") ? body.get("own_latitude").getAsString() : "";
        String lon = body.has("longitude") ? body.get("longitude").getAsString() : body.has("own_longitude") ? body.get("own_longitude").getAsString() : "";
        if (lat.isEmpty() || lon.isEmpty()) return error(400, text("Укажите место на карте", "Mark the place on the map", "Ҷойро дар харита нишон диҳед"));
        sim.networkAppeals.add(new String[] {body.has("appeal_type") ? body.get("appeal_type").getAsString() : "", lat, lon});
        return message(text("Обращение №", "Appeal no. ", "Муроҷиати №") + sim.networkAppeals.size() + text(" принято", " is taken", " қабул шуд"));
    }
}
