package backend.standin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

/** The entry flows' backend stand-in: register, log in with the SMS code, set, check and recover the PIN. */
public class EntryEndpointsTest {

    private final String base = BackendServer.start().url("api.example");

    private static final class Answer {
        final int code;
        final String body;

        Answer(int code, String body) {
            this.code = code;
            this.body = body;
        }

        JsonObject json() {
            return JsonParser.parseString(body).getAsJsonObject();
        }
    }

    private Answer call(String method, String path, String token, String deviceId, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
        // HttpURLConnection refuses a body on DELETE unless the method is set after output is on.
        c.setDoOutput(body != null);
        c.setRequestMethod(method);
        if (token != null) c.setRequestProperty("Authorization", "Bearer " + token);
        if (deviceId != null) c.setRequestProperty("device_id", deviceId);
        if (body != null) {
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        int code = c.getResponseCode();
        InputStream in = code < 400 ? c.getInputStream() : c.getErrorStream();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        in.transferTo(bytes);
        return new Answer(code, bytes.toString(StandardCharsets.UTF_8));
    }

    @Test
    public void registerLogInAndRecoverThePin() throws Exception {
        String phone = "+992900112233";
        Answer reg = call("POST", "api/v1/auth/registration", null, null,
                "{\"phone\":\"" + phone + "\",\"device_id\":\"dev-1\",\"device_type\":1,\"is_home_account\":false}");
        assertEquals(200, reg.code);
        String requestId = reg.json().get("request_id").getAsString();

        Answer wrong = call("POST", "api/v1/auth/login", null, null,
                "{\"code\":\"000000x\",\"request_id\":\"" + requestId + "\",\"create_wallet\":true}");
        assertEquals(400, wrong.code);

        String code = EntryEndpoints.LAST_SMS.get(phone);
        Answer login = call("POST", "api/v1/auth/login", null, null,
                "{\"code\":\"" + code + "\",\"request_id\":\"" + requestId + "\",\"create_wallet\":true}");
        assertEquals(200, login.code);
        String token = login.json().get("token").getAsString();

        JsonArray accounts = JsonParser.parseString(call("GET", "api/v1/auth/account", null, "dev-1", null).body).getAsJsonArray();
        assertEquals(phone, accounts.get(0).getAsJsonObject().get("phone").getAsString());

        assertEquals(200, call("PUT", "api/v1/push_token", token, null, "{\"push_token\":\"abc\",\"is_huawei\":false}").code);
        assertEquals(200, call("POST", "api/v1/wallet/code", token, null, "{\"code\":\"1234\"}").code);
        assertEquals(200, call("GET", "api/v1/wallet/code/1234", token, null, null).code);
        assertEquals(400, call("GET", "api/v1/wallet/code/1111", token, null, null).code);
        assertEquals(400, call("GET", "api/v1/wallet/code/1111", token, null, null).code);
        assertEquals(406, call("GET", "api/v1/wallet/code/1111", token, null, null).code);

        Answer passport = call("POST", "api/v1/wallet/passport", token, null, "{\"passport_id\":\"A1234567\"}");
        assertEquals(200, passport.code);
        String recoverId = passport.json().get("request_id").getAsString();
        String smsCode = EntryEndpoints.LAST_SMS.get(phone);
        Answer deleted = call("DELETE", "api/v1/wallet/code", token, null,
                "{\"code\":\"" + smsCode + "\",\"request_id\":\"" + recoverId + "\"}");
        assertEquals(200, deleted.code);
        assertEquals(400, call("GET", "api/v1/wallet/code/1234", token, null, null).code);
        assertTrue(call("PUT", "api/v1/push_token", "nobody", null, "{\"push_token\":\"x\"}").code == 401);
    }
}
