/*
 * Stand-in endpoints of the Orzu credit line, written from the app's callers (ServiceApi's
 * getMainOrzu, getLoanConditions, getOrzuTranches, getOrzuOperations and the activation's
 * api/v1/orzu/client/otp; OrzuViewModel, OrzuActivatingViewModel). Kept in memory per subscriber:
 * an application sent through the Orzu identification (ServicesBEndpoints) is approved at once and
 * waits for activation; activation (passport data, then the SMS code written to the server's log)
 * opens a credit line with a limit. Cash-outs (the wallet's api/v1/payment with scenario_id 5)
 * open tranches that take from the limit, and the tranche's repayment (a wallet payment to vendor
 * 93 with the tranche's credit id as receiver) gives it back. WalletEndpoints hands those two
 * payments and the wallet's main data to the static methods below.
 */
package backend.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.LongUnaryOperator;

import static backend.standin.BackendServer.error;
import static backend.standin.BackendServer.text;

public final class OrzuEndpoints implements BackendServer.Endpoints {

    /** A new line's limit, in diram. */
    static final long LIMIT = 500_000;
    /** The vendor that repays a tranche (TranchesOrzuFragment pays it with the credit id as receiver). */
    static final int REPAY_VENDOR = 93;

    /** Loan conditions: id, name, term, interval unit, commission %, min and max (diram). */
    private static final Object[][] CONDITIONS = {
        {1L, "1 month", 1, "M", "0", 1_000, 300_000},
        {2L, "3 months", 3, "M", "6", 5_000, 500_000},
        {3L, "6 months", 6, "M", "12", 10_000, 500_000},
    };

    private static final SecureRandom RANDOM = new SecureRandom();

    static final class Tranche {
        String creditId;
        long sum;          // diram
        long remainder;    // diram
        long condition;
        Date issued;
        Date closed;
        final List<JsonObject> payments = new ArrayList<>();
    }

    static final class Line {
        int orzuId;
        String name = "";
        String passport = "";
        boolean active;
        String inn;
        String code;
        final List<Tranche> tranches = new ArrayList<>();

        long debt() {
            long d = 0;
            for (Tranche t : tranches) d += t.remainder;
            return d;
        }
    }

    private static final Map<String, Line> LINES = new HashMap<>();
    private static int nextOrzuId = 7001;
    private static int nextCredit = 1;
    private static BackendServer server;

    @Override
    public void register(BackendServer server) {
        OrzuEndpoints.server = server;
        String api = "api.example";
        server.route("GET", api, "api/v1/main/orzu", r -> withLine(r, OrzuEndpoints::main));
        server.route("GET", api, "api/v1/orzu/loan/condition", r -> withLine(r, l -> conditions()));
        server.route("GET", api, "api/v1/orzu/tranches", r -> withLine(r, l -> tranches(r, l)));
        server.route("GET", api, "api/v1/orzu/operation", r -> withLine(r, l -> operations(r, l)));
        server.route("POST", api, "api/v1/orzu/client/otp", OrzuEndpoints::sendActivationCode);
        server.route("GET", api, "api/v1/orzu/client/otp", OrzuEndpoints::checkActivationCode);
    }

    private interface LineHandler {
        Object handle(Line line) throws Exception;
    }

    private static Object withLine(BackendServer.Request r, LineHandler handler) throws Exception {
        EntryEndpoints.Account account = EntryEndpoints.byAuthorization(r.header("Authorization"));
        if (account == null) return error(401, "Unauthorized");
        synchronized (OrzuEndpoints.class) {
            Line line = LINES.get(account.phone);
            if (line == null || !line.active) return error(404, text("Нет кредитной линии Orzu", "No Orzu credit line", "Хати қарзии Orzu нест"));
            return handler.handle(line);
        }
    }

    /** An application sent through the identification is approved: the line waits for activation. */
    static synchronized void approve(String phone, String name) {
        Line line = LINES.computeIfAbsent(phone, p -> new Line());
        if (line.orzuId == 0) line.orzuId = nextOrzuId++;
        if (name != null) line.name = name;
    }

    /** The wallet's main data names the line (orzu) or that one waits for activation. */
    static synchronized void addToWalletMain(String phone, JsonObject main) {
        Line line = LINES.get(phone);
        main.addProperty("orzu_wait_activation", line != null && !line.active);
        if (line != null && line.active) {
            JsonObject orzu = new JsonObject();
            orzu.add("client_data", clientData(line));
            orzu.add("client_limits", limits(line));
            main.add("orzu", orzu);
        }
    }

    private static JsonObject clientData(Line line) {
        JsonObject o = new JsonObject();
        o.addProperty("client_name", line.name);
        o.addProperty("passport_id", line.passport);
        o.addProperty("orzu_id", line.orzuId);
        return o;
    }

    private static JsonObject limits(Line line) {
        JsonObject o = new JsonObject();
        o.addProperty("total_limit", LIMIT / 100.0);
        o.addProperty("credit_debt", line.debt() / 100.0);
        o.addProperty("available_limit", (LIMIT - line.debt()) / 100.0);
        return o;
    }

    private static Object main(Line line) {
        JsonObject o = new JsonObject();
        o.add("client_data", clientData(line));
        o.add("client_limits", limits(line));
        JsonArray active = new JsonArray();
        for (Tranche t : line.tranches) if (t.remainder > 0) active.add(tranche(t));
        o.add("tranches", active);
        o.addProperty("total_count", active.size());
        return o;
    }

    private static Object[] condition(long id) {
        for (Object[] c : CONDITIONS) if ((Long) c[0] == id) return c;
        return null;
    }

    private static Date redemption(Date issued, int months) {
        Calendar c = Calendar.getInstance();
        c.setTime(issued);
        c.add(Calendar.MONTH, months);
        return c.getTime();
    }

    private static String day(Date d) {
        return new SimpleDateFormat("dd.MM.yyyy").format(d);
    }

    private static Object conditions() {
        JsonArray list = new JsonArray();
        for (Object[] c : CONDITIONS) {
            JsonObject o = new JsonObject();
            o.addProperty("condition_id", (Long) c[0]);
            o.addProperty("name", (String) c[1]);
            o.addProperty("term", (Integer) c[2]);
            o.addProperty("interval_units", (String) c[3]);
            o.addProperty("cl_comission_new", (String) c[4]);
            o.addProperty("cl_comission", Integer.parseInt((String) c[4]));
            o.addProperty("min_summa", (Integer) c[5]);
            o.addProperty("max_summa", (Integer) c[6]);
            o.addProperty("date_of_scheduled_redemption", day(redemption(new Date(), (Integer) c[2])));
            list.add(o);
        }
        return list;
    }

    private static JsonObject tranche(Tranche t) {
        Object[] c = condition(t.condition);
        int term = (Integer) c[2];
        double percent = Double.parseDouble((String) c[4]);
        long due = Math.min(t.remainder, Math.round((double) t.sum * (100 + percent) / 100 / term));
        JsonObject o = new JsonObject();
        o.addProperty("credit_id", t.creditId);
        o.addProperty("contract_id", "K-" + t.creditId);
        o.addProperty("currency", "TJS");
        o.addProperty("service_name", text("Наличные Orzu", "Orzu cash-out", "Нақди Orzu"));
        o.addProperty("date_of_issue", day(t.issued));
        o.addProperty("expiration_date", day(redemption(t.issued, term)));
        o.addProperty("date_of_scheduled_redemption", day(redemption(t.issued, 1)));
        o.addProperty("date_of_scheduled_redemption_text", day(redemption(t.issued, 1)));
        o.addProperty("duration", term);
        o.addProperty("duration_measure", "M");
        o.addProperty("comission_in_percent", percent);
        o.addProperty("sum_of_comission", Math.round(t.sum * percent) / 10000.0);
        o.addProperty("sum_of_tranch", t.sum / 100.0);
        o.addProperty("principal", t.sum / 100.0);
        o.addProperty("remainder_of_tranch", t.remainder / 100.0);
        o.addProperty("total", t.remainder / 100.0);
        o.addProperty("sum_of_scheduled_redemption", due / 100.0);
        if (t.closed != null) o.addProperty("date_close", day(t.closed));
        o.addProperty("is_expired", false);
        return o;
    }

    private static Object tranches(BackendServer.Request r, Line line) {
        boolean closed = "closed".equals(r.query.get("status"));
        int size = r.query.containsKey("size") ? Integer.parseInt(r.query.get("size")) : 100;
        JsonArray list = new JsonArray();
        for (Tranche t : line.tranches) {
            if ((t.remainder == 0) == closed && list.size() < size) list.add(tranche(t));
        }
        JsonObject o = new JsonObject();
        o.addProperty("page", 1);
        o.addProperty("per_page", size);
        o.addProperty("total_count", list.size());
        o.addProperty("total_pages", 1);
        o.add("tranches", list);
        return o;
    }

    private static Object operations(BackendServer.Request r, Line line) {
        String creditId = r.query.get("credit_id");
        for (Tranche t : line.tranches) {
            if (!t.creditId.equals(creditId)) continue;
            JsonArray ops = new JsonArray();
            // Paid operations, then the ones still planned.
            for (JsonObject p : t.payments) ops.add(p);
            Object[] c = condition(t.condition);
            int term = (Integer) c[2];
            long perMonth = Math.round((double) t.sum * (100 + Double.parseDouble((String) c[4])) / 100 / term);
            long left = t.remainder;
            for (int m = 1; m <= term && left > 0; m++) {
                long sum = Math.min(left, perMonth);
                left -= sum;
                JsonObject op = new JsonObject();
                op.addProperty("currency", "TJS");
                op.addProperty("date_op", day(redemption(t.issued, m)));
                op.addProperty("date_op_text", day(redemption(t.issued, m)));
                // Still to pay: its sum, and a paid state of 0 (the app lists those as active).
                op.addProperty("sum_all_state", 0.0);
                op.addProperty("sum_pay_all", sum / 100.0);
                op.addProperty("expired", false);
                ops.add(op);
            }
            JsonObject o = new JsonObject();
            o.add("plan_opers", ops);
            o.add("tranch", tranche(t));
            return o;
        }
        return error(404, text("Неизвестный транш", "Unknown tranche", "Транши номаълум"));
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static synchronized Object sendActivationCode(BackendServer.Request r) {
        EntryEndpoints.Account account = EntryEndpoints.byAuthorization(r.header("Authorization"));
        if (account == null) return error(401, "Unauthorized");
        Line line = LINES.get(account.phone);
        if (line == null || line.active) return error(404, text("Нет Orzu, ожидающей активации", "No Orzu waits for activation", "Orzu-е, ки фаъолсозиро интизор аст, нест"));
        JsonObject body = r.json();
        String inn = str(body, "inn");
        String passport = str(body, "passport_number");
        if (inn == null || !inn.matches("\\d{9}")) return error(422, text("ИНН должен состоять из 9 цифр", "The INN must be 9 digits", "РМА бояд аз 9 рақам иборат бошад"));
        if (passport == null || passport.trim().isEmpty() || str(body, "birth_date") == null)
            return error(422, text("Нет паспортных данных", "Passport data are missing", "Маълумоти шиноснома нест"));
        line.inn = inn;
        line.passport = passport.trim();
        line.code = String.format("%04d", RANDOM.nextInt(10_000));
        String text = "SMS to " + account.phone + ": Orzu activation code " + line.code;
        server.record(text);
        JsonObject o = new JsonObject();
        o.addProperty("code", 1);
        o.addProperty("message", text("Код отправлен", "The code has been sent", "Рамз фиристода шуд"));
        return o;
    }

    private static synchronized Object checkActivationCode(BackendServer.Request r) {
        EntryEndpoints.Account account = EntryEndpoints.byAuthorization(r.header("Authorization"));
        if (account == null) return error(401, "Unauthorized");
        Line line = LINES.get(account.phone);
        if (line == null || line.code == null) return error(404, text("Код не отправлялся", "No code was sent", "Рамз фиристода нашудааст"));
        if (!line.code.equals(r.query.get("code")) || !String.valueOf(r.query.get("inn")).equals(line.inn))
            return error(400, text("Неверный код", "Wrong code", "Рамзи нодуруст"));
        line.active = true;
        line.code = null;
        JsonObject o = new JsonObject();
        o.addProperty("code", 1);
        o.addProperty("message", text("Orzu активирована", "Orzu is activated", "Orzu фаъол шуд"));
        return o;
    }

    /**
     * A cash-out (scenario 5): the amount goes to the wallet (credit adds it to the balance) or to
     * the card, and opens a tranche on the chosen condition; false when the line or the condition
     * refuses it, with the reason in the answer.
     */
    static synchronized boolean cashOut(String phone, JsonObject body, JsonObject answer, LongUnaryOperator creditWallet) {
        Line line = LINES.get(phone);
        long amount = body.has("amount") ? body.get("amount").getAsLong() : 0;
        JsonElement orzuId = body.get("loan_request_id");
        Object[] c = body.has("condition_id") ? condition(body.get("condition_id").getAsLong()) : null;
        String reason = null;
        if (line == null || !line.active || orzuId == null || orzuId.getAsInt() != line.orzuId) reason = text("Нет кредитной линии Orzu", "No Orzu credit line", "Хати қарзии Orzu нест");
        else if (c == null) reason = text("Неизвестное условие кредита", "Unknown loan condition", "Шарти номаълуми қарз");
        else if (amount < (Integer) c[5] || amount > (Integer) c[6]) reason = text("Сумма вне лимитов условия", "The amount is outside the condition's limits", "Маблағ берун аз ҳудуди шарт аст");
        else if (amount > LIMIT - line.debt()) reason = text("Недостаточно лимита Orzu", "Not enough Orzu limit", "Ҳадди Orzu кофӣ нест");
        if (reason != null) {
            answer.addProperty("result", 0);
            answer.addProperty("reason", reason);
            return false;
        }
        Tranche t = new Tranche();
        t.creditId = "C" + (nextCredit++);
        t.sum = amount;
        t.remainder = Math.round(amount * (100 + Double.parseDouble((String) c[4])) / 100);
        t.condition = (Long) c[0];
        t.issued = new Date();
        line.tranches.add(0, t);
        if (str(body, "card_hash") == null) creditWallet.applyAsLong(amount);
        answer.addProperty("result", 1);
        answer.addProperty("total_amount", amount);
        return true;
    }

    /** Whether the receiver names an open tranche of the subscriber's line that the amount doesn't exceed. */
    static synchronized String checkRepayment(String phone, String creditId, long amount) {
        Tranche t = tranche(phone, creditId);
        if (t == null) return text("Неизвестный транш", "Unknown tranche", "Транши номаълум");
        if (amount > t.remainder) return text("Сумма больше остатка транша", "The amount is more than the tranche's remainder", "Маблағ аз бақияи транш зиёд аст");
        return null;
    }

    /** A repayment paid from the wallet reduces the tranche; paid in full, it closes. */
    static synchronized void repay(String phone, String creditId, long amount) {
        Tranche t = tranche(phone, creditId);
        if (t == null) return;
        t.remainder -= Math.min(amount, t.remainder);
        JsonObject op = new JsonObject();
        op.addProperty("currency", "TJS");
        op.addProperty("date_op", day(new Date()));
        op.addProperty("date_op_text", day(new Date()));
        op.addProperty("sum_all_state", amount / 100.0);
        op.addProperty("sum_pay_all", amount / 100.0);
        op.addProperty("expired", false);
        t.payments.add(op);
        if (t.remainder == 0) t.closed = new Date();
    }

    private static Tranche tranche(String phone, String creditId) {
        Line line = LINES.get(phone);
        if (line == null || creditId == null) return null;
        for (Tranche t : line.tranches) if (t.creditId.equals(creditId) && t.remainder > 0) return t;
        return null;
    }
}
