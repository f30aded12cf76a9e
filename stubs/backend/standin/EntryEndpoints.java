/*
 * Stand-in endpoints of the entry flows (registration, SMS login, accounts of a device, migration
 * from the old app, push token, wallet PIN and its recovery, an action confirmed by SMS code),
 * written from the app's callers.
 * The server keeps subscribers, their sessions and PINs in memory. An SMS code is "sent" by
 * writing it to the server's log (and to standard output), where a test or the person at the
 * start command reads it.
 */
package backend.standin;

import static backend.standin.BackendServer.error;
import static backend.standin.BackendServer.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class EntryEndpoints implements BackendServer.Endpoints {

    /** One subscriber (a mobile number or a home-internet account). */
    public static final class Account {
        public final String phone;
        public final boolean homeAccount;
        public final Set<String> deviceIds = new LinkedHashSet<>();
        public final Set<String> tokens = new LinkedHashSet<>();
        public boolean hasWallet;
        public String pinCode;
        public int wrongPinAttempts;
        public String pushToken;
        public boolean pushIsHuawei;

        public Account(String phone, boolean homeAccount) {
            this.phone = phone;
            this.homeAccount = homeAccount;
        }

        public String userName() {
            return homeAccount ? BackendServer.text("Домашний интернет ", "Home internet ", "Интернети хонагӣ ") + phone : phone;
        }
    }

    private static final class Pending {
        final String phone;
        final String deviceId;
        final boolean homeAccount;
        final String code;

        Pending(String phone, String deviceId, boolean homeAccount, String code) {
            this.phone = phone;
            this.deviceId = deviceId;
            this.homeAccount = homeAccount;
            this.code = code;
        }
    }

    private static final int MAX_WRONG_PIN = 3;

    /** The subscribers by phone (or personal account number). */
    public static final Map<String, Account> ACCOUNTS = new LinkedHashMap<>();
    private static final Map<String, Account> BY_TOKEN = new LinkedHashMap<>();
    private static final Map<String, Pending> LOGINS = new LinkedHashMap<>();
    private static final Map<String, Account> RECOVERIES = new LinkedHashMap<>();
    private static final Map<String, String> RECOVERY_CODES = new LinkedHashMap<>();
    private static final Map<String, Account> OTPS = new LinkedHashMap<>();
    private static final Map<String, String> OTP_CODES = new LinkedHashMap<>();
    /** The request ids whose SMS code was confirmed (api/v1/otp). */
    public static final Set<String> CONFIRMED_OTPS = new LinkedHashSet<>();
    /** The last SMS code sent to each phone. */
    public static final Map<String, String> LAST_SMS = new LinkedHashMap<>();
    private static final SecureRandom RANDOM = new SecureRandom();

    private BackendServer server;

    /**
     * The account a request's "Authorization: Bearer <token>" header names, or null (the scheme's
     * name in any case, as HTTP takes it: the calls' log sends "bearer").
     */
    public static synchronized Account byAuthorization(String authorization) {
        if (authorization == null) return null;
        String token = authorization.regionMatches(true, 0, "Bearer ", 0, 7) ? authorization.substring(7) : authorization;
        Account account = BY_TOKEN.get(token.trim());
        // A token the account no longer holds (signed out, revoked) is unknown.
        return account != null && account.tokens.contains(token.trim()) ? account : null;
    }

    @Override
    public void register(BackendServer server) {
        this.server = server;
        String api = "api.example";
        server.route("POST", api, "api/v1/auth/registration", this::registration);
        server.route("POST", api, "api/v1/auth/login", this::login);
        server.route("GET", api, "api/v1/auth/account", this::accounts);
        server.route("POST", api, "api/v1/auth/migration", this::migration);
        server.route("PUT", api, "api/v1/push_token", this::pushToken);
        server.route("POST", api, "api/v1/wallet/code", this::setPin);
        server.route("GET", api, "api/v1/wallet/code/{pinCode}", this::validatePin);
        server.route("POST", api, "api/v1/wallet/passport", this::passport);
        server.route("DELETE", api, "api/v1/wallet/code", this::deletePin);
        server.route("POST", api, "api/v1/otp", this::sendOtp);
        server.route("PUT", api, "api/v1/otp", this::checkOtp);
    }

    private static String str(JsonObject json, String name) {
        return json.has(name) && !json.get(name).isJsonNull() ? json.get(name).getAsString() : "";
    }

    private static boolean bool(JsonObject json, String name) {
        return json.has(name) && !json.get(name).isJsonNull() && json.get(name).getAsBoolean();
    }

    private String sendSms(String phone) {
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        LAST_SMS.put(phone, code);
        String line = "SMS to " + phone + ": code " + code;
        server.record(line);
        return code;
    }

    private static String newToken(Account account) {
        String token = UUID.randomUUID().toString().replace("-", "");
        account.tokens.add(token);
        BY_TOKEN.put(token, account);
        return token;
    }

    private synchronized Object registration(BackendServer.Request request) {
        JsonObject body = request.json();
        String phone = str(body, "phone").replaceAll("[^0-9+]", "");
        String deviceId = str(body, "device_id");
        boolean home = bool(body, "is_home_account");
        if (deviceId.isEmpty()) return error(400, text("Не указано устройство", "No device given", "Дастгоҳ нишон дода нашудааст"));
        if (home ? phone.length() != 6 : !phone.matches("\\+\\d{10,12}")) {
            return error(400, text("Неверный номер", "Wrong number", "Рақами нодуруст"));
        }
        String requestId = UUID.randomUUID().toString();
        LOGINS.put(requestId, new Pending(phone, deviceId, home, sendSms(phone)));
        Account known = ACCOUNTS.get(phone);
        JsonObject answer = new JsonObject();
        answer.addProperty("request_id", requestId);
        answer.addProperty("has_wallet", known != null && known.hasWallet);
        answer.addProperty("pin_created", known != null && known.pinCode != null);
        answer.addProperty("has_sms_forwarding", false);
        answer.addProperty("sms_forwarding_message", "");
        return answer;
    }

    private synchronized Object login(BackendServer.Request request) {
        JsonObject body = request.json();
        Pending pending = LOGINS.get(str(body, "request_id"));
        if (pending == null) return error(404, text("Запрос не найден, запросите код ещё раз", "Request not found, ask for the code again", "Дархост ёфт нашуд, рамзро аз нав дархост кунед"));
        if (!pending.code.equals(str(body, "code"))) return error(400, text("Неверный код", "Wrong code", "Рамзи нодуруст"));
        LOGINS.remove(str(body, "request_id"));
        Account account = ACCOUNTS.computeIfAbsent(pending.phone, p -> new Account(p, pending.homeAccount));
        account.deviceIds.add(pending.deviceId);
        if (bool(body, "create_wallet") && !account.homeAccount) account.hasWallet = true;
        JsonObject answer = new JsonObject();
        answer.addProperty("token", newToken(account));
        return answer;
    }

    private synchronized Object accounts(BackendServer.Request request) {
        String deviceId = request.header("device_id");
        if (deviceId == null || deviceId.isEmpty()) return error(400, text("Не указано устройство", "No device given", "Дастгоҳ нишон дода нашудааст"));
        JsonArray list = new JsonArray();
        for (Account account : ACCOUNTS.values()) {
            if (!account.deviceIds.contains(deviceId)) continue;
            JsonObject item = new JsonObject();
            item.addProperty("token", newToken(account));
            item.addProperty("phone", account.phone);
            item.addProperty("user_name", account.userName());
            item.addProperty("current", false);
            list.add(item);
        }
        return list;
    }

    /** The old app's session: its phone and session id; the new session is bound to device_id. */
    private synchronized Object migration(BackendServer.Request request) {
        JsonObject body = request.json();
        String phone = str(body, "phone").replaceAll("[^0-9+]", "");
        String deviceId = str(body, "device_id");
        if (phone.isEmpty() || str(body, "ew_session_id").isEmpty() || deviceId.isEmpty()) {
            return error(404, text("Сессия не найдена", "Session not found", "Сессия ёфт нашуд"));
        }
        if (!phone.startsWith("+")) phone = "+" + phone;
        Account account = ACCOUNTS.computeIfAbsent(phone, p -> new Account(p, false));
        account.deviceIds.add(deviceId);
        JsonObject answer = new JsonObject();
        answer.addProperty("token", newToken(account));
        return new BackendServer.Reply(201, answer);
    }

    private synchronized Object pushToken(BackendServer.Request request) {
        Account account = byAuthorization(request.header("Authorization"));
        if (account == null) return error(401, "Unauthorized");
        JsonObject body = request.json();
        if (str(body, "push_token").isEmpty()) return error(400, text("Пустой токен", "Empty token", "Токени холӣ"));
        account.pushToken = str(body, "push_token");
        account.pushIsHuawei = bool(body, "is_huawei");
        return body;
    }

    private synchronized Object setPin(BackendServer.Request request) {
        Account account = byAuthorization(request.header("Authorization"));
        if (account == null) return error(401, "Unauthorized");
        if (!account.hasWallet) return error(400, text("Кошелёк не открыт", "The wallet is not open", "Ҳамён кушода нашудааст"));
        JsonObject body = request.json();
        String code = str(body, "code");
        String newPin = code;
        if (bool(body, "change")) {
            if (account.pinCode == null || !account.pinCode.equals(code)) return error(400, text("Неверный PIN-код", "Wrong PIN code", "PIN-рамзи нодуруст"));
            newPin = str(body, "new_code");
        }
        if (!newPin.matches("\\d{4}")) return error(400, text("PIN-код должен состоять из 4 цифр", "The PIN code must be 4 digits", "PIN-рамз бояд аз 4 рақам иборат бошад"));
        account.pinCode = newPin;
        account.wrongPinAttempts = 0;
        return "OK";
    }

    private synchronized Object validatePin(BackendServer.Request request) {
        Account account = byAuthorization(request.header("Authorization"));
        if (account == null) return error(401, "Unauthorized");
        if (account.pinCode == null) return error(400, text("PIN-код не установлен", "No PIN code is set", "PIN-рамз муқаррар нашудааст"));
        if (account.wrongPinAttempts >= MAX_WRONG_PIN) {
            return error(406, text("PIN-код заблокирован. Восстановите его", "The PIN code is blocked. Recover it", "PIN-рамз баста шуд. Онро барқарор кунед"));
        }
        if (!account.pinCode.equals(request.params.get("pinCode"))) {
            account.wrongPinAttempts++;
            return account.wrongPinAttempts >= MAX_WRONG_PIN
                    ? error(406, text("PIN-код заблокирован. Восстановите его", "The PIN code is blocked. Recover it", "PIN-рамз баста шуд. Онро барқарор кунед"))
                    : error(400, text("Неверный PIN-код", "Wrong PIN code", "PIN-рамзи нодуруст"));
        }
        account.wrongPinAttempts = 0;
        return "OK";
    }

    private synchronized Object passport(BackendServer.Request request) {
        Account account = byAuthorization(request.header("Authorization"));
        if (account == null) return error(401, "Unauthorized");
        if (!account.hasWallet) return error(400, text("Кошелёк не открыт", "The wallet is not open", "Ҳамён кушода нашудааст"));
        String passportId = str(request.json(), "passport_id").trim();
        if (passportId.length() < 5) return error(400, text("Неверный номер паспорта", "Wrong passport number", "Рақами шиносномаи нодуруст"));
        String requestId = UUID.randomUUID().toString();
        RECOVERIES.put(requestId, account);
        RECOVERY_CODES.put(requestId, sendSms(account.phone));
        JsonObject answer = new JsonObject();
        answer.addProperty("request_id", requestId);
        return answer;
    }

    private synchronized Object deletePin(BackendServer.Request request) {
        Account account = byAuthorization(request.header("Authorization"));
        if (account == null) return error(401, "Unauthorized");
        JsonObject body = request.json();
        String requestId = str(body, "request_id");
        if (RECOVERIES.get(requestId) != account) return error(404, text("Запрос не найден", "Request not found", "Дархост ёфт нашуд"));
        if (!RECOVERY_CODES.get(requestId).equals(str(body, "code"))) return error(400, text("Неверный код", "Wrong code", "Рамзи нодуруст"));
        RECOVERIES.remove(requestId);
        RECOVERY_CODES.remove(requestId);
        account.pinCode = null;
        account.wrongPinAttempts = 0;
        JsonObject answer = new JsonObject();
        answer.addProperty("status", 1);
        answer.addProperty("message", text("PIN-код сброшен", "The PIN code is reset", "PIN-рамз бекор карда шуд"));
        return answer;
    }

    /** An SMS code to confirm an action: the request id that the code is checked against. */
    private synchronized Object sendOtp(BackendServer.Request request) {
        Account account = byAuthorization(request.header("Authorization"));
        if (account == null) return error(401, "Unauthorized");
        String requestId = UUID.randomUUID().toString();
        OTPS.put(requestId, account);
        OTP_CODES.put(requestId, sendSms(account.phone));
        JsonObject answer = new JsonObject();
        answer.addProperty("request_id", requestId);
        return answer;
    }

    private synchronized Object checkOtp(BackendServer.Request request) {
        Account account = byAuthorization(request.header("Authorization"));
        if (account == null) return error(401, "Unauthorized");
        JsonObject body = request.json();
        String requestId = str(body, "request_id");
        if (OTPS.get(requestId) != account) return error(404, text("Запрос не найден", "Request not found", "Дархост ёфт нашуд"));
        if (!OTP_CODES.get(requestId).equals(str(body, "code"))) return error(400, text("Неверный код", "Wrong code", "Рамзи нодуруст"));
        OTPS.remove(requestId);
        OTP_CODES.remove(requestId);
        CONFIRMED_OTPS.add(requestId);
        return "OK";
    }

    /** The accounts registered on a device, for tests. */
    public static synchronized List<Account> accountsOf(String deviceId) {
        List<Account> out = new ArrayList<>();
        for (Account account : ACCOUNTS.values()) if (account.deviceIds.contains(deviceId)) out.add(account);
        return out;
    }
}
