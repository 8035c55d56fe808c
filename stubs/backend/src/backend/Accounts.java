package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stands in for the app's own account and lookup API: the token endpoint (tokenGenNex) and the
 * encrypted JSON calls behind GitHubService (citizen check, send and resend SMS, verify OTP,
 * update login, login, and the logged-in vehicle lookup searchGenNex). Its settings and the
 * citizens already registered are in data/accounts.json; citizens who register while it runs
 * are kept in memory.
 *
 * Encrypted calls: POST {"data": Base64(Base64(AES/ECB/PKCS5(json)))}; the key is the request's
 * timestamp header (13 digits) turned as the app does (last four digits reversed, then the first
 * four reversed) followed by addStampFeb; a request keyed with the raw timestamp + addStampFeb
 * (the app's resend) is read too. The reply is {"data": ...} encrypted with the same key. A
 * Bearer token the token endpoint did not issue gets 401 Unauthorized.
 */
class Accounts {

    private static final SecureRandom RANDOM = new SecureRandom();

    static void addRoutes(Map<String, BackendServer.Route> routes) {
        routes.put("tokenGenNex", Accounts::token);
        routes.put("validCitizenUrl", request -> secure(request, Accounts::validCitizen));
        routes.put("sendSMSUrl", request -> secure(request, Accounts::sendSms));
        routes.put("resendSMSUrl", request -> secure(request, Accounts::resendSms));
        routes.put("verifyOTPUrl", request -> secure(request, Accounts::verifyOtp));
        routes.put("userUpdateLogin", request -> secure(request, Accounts::updateLogin));
        routes.put("userLoginUrl", request -> secure(request, Accounts::login));
        routes.put("searchGenNex", request -> secure(request, Accounts::vehicleLookup));
    }

    interface Call {
        JsonObject answer(JsonObject payload) throws Exception;
    }

    private static JsonObject settings() throws Exception {
        return BackendServer.data("accounts.json").getAsJsonObject();
    }

    private static String random(int length) {
        String chars = "abcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < length; i++) {
            text.append(chars.charAt(RANDOM.nextInt(chars.length())));
        }
        return text.toString();
    }

    private static String digits(int length) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < length; i++) {
            text.append(RANDOM.nextInt(10));
        }
        return text.toString();
    }

    /**
     * Token endpoint: Authorization "Basic " + Base64(clientId:clientSecret) and the form pairs of
     * accounts.json's tokenParams; answers {"access_token": ...}, or 401 {"error": ...}.
     */
    private static BackendServer.Reply token(BackendServer.Request request) throws Exception {
        JsonObject settings = settings();
        String basic = Base64.getEncoder().encodeToString((settings.get("clientId").getAsString() + ":"
                + settings.get("clientSecret").getAsString()).getBytes(StandardCharsets.UTF_8));
        boolean ok = request.header("Authorization").equals("Basic " + basic);
        for (Map.Entry<String, JsonElement> pair : settings.getAsJsonObject("tokenParams").entrySet()) {
            ok &= pair.getValue().getAsString().equals(request.param(pair.getKey()));
        }
        JsonObject reply = new JsonObject();
        if (!ok) {
            reply.addProperty("error", "invalid_client");
            return BackendServer.Reply.json(401, reply);
        }
        String token = random(32);
        BackendServer.<String>map("accessTokens").put(token, token);
        reply.addProperty("access_token", token);
        reply.addProperty("token_type", "bearer");
        reply.addProperty("expires_in", 3600);
        return BackendServer.Reply.json(reply);
    }

    static String encrypt(String json, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        byte[] once = Base64.getEncoder().encode(cipher.doFinal(json.getBytes(StandardCharsets.UTF_8)));
        return Base64.getEncoder().encodeToString(once);
    }

    /** The decrypted JSON, or null when this key does not open it. */
    static JsonObject decrypt(String data, String key) {
        try {
            byte[] once = Base64.getMimeDecoder().decode(data);
            byte[] cipherText = Base64.getMimeDecoder().decode(new String(once, StandardCharsets.US_ASCII));
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            String json = new String(cipher.doFinal(cipherText), StandardCharsets.UTF_8);
            return JsonParser.parseString(json).getAsJsonObject();
        } catch (Exception e) {
            return null;
        }
    }

    /** The 13-digit timestamp header (named "timestamp", or any header holding such a value). */
    private static String timestamp(BackendServer.Request request) {
        String named = request.header("timestamp");
        if (named.matches("[0-9]{13}")) {
            return named;
        }
        for (String value : request.headers.values()) {
            if (value.matches("[0-9]{13}")) {
                return value;
            }
        }
        return "";
    }

    private static BackendServer.Reply secure(BackendServer.Request request, Call call) throws Exception {
        String bearer = request.header("Authorization").replaceFirst("^Bearer ", "");
        if (!BackendServer.map("accessTokens").containsKey(bearer)) {
            return BackendServer.Reply.json(401, BackendServer.error("Unauthorized"));
        }
        String ts = timestamp(request);
        String stamp = settings().get("addStampFeb").getAsString();
        JsonElement body = JsonParser.parseString(request.body.isEmpty() ? "{}" : request.body);
        JsonElement data = body.isJsonObject() ? body.getAsJsonObject().get("data") : null;
        if (ts.isEmpty() || data == null || !data.isJsonPrimitive()) {
            return BackendServer.Reply.json(400, BackendServer.error("No data or timestamp"));
        }
        List<String> keys = new ArrayList<>();
        keys.add(new StringBuilder(ts.substring(ts.length() - 4)).reverse() + ""
                + new StringBuilder(ts.substring(0, 4)).reverse() + stamp);
        keys.add(ts + stamp);
        for (String key : keys) {
            JsonObject payload = decrypt(data.getAsString(), key);
            if (payload != null) {
                JsonObject reply = new JsonObject();
                reply.addProperty("data", encrypt(call.answer(payload).toString(), key));
                return BackendServer.Reply.json(reply);
            }
        }
        return BackendServer.Reply.json(400, BackendServer.error("The data does not open with the timestamp's key"));
    }

    private static JsonObject status(String code, String desc) {
        JsonObject reply = new JsonObject();
        reply.addProperty("statusCode", code);
        reply.addProperty("statusDesc", desc);
        return reply;
    }

    private static String get(JsonObject payload, String object, String name) {
        JsonObject inner = payload.has(object) && payload.get(object).isJsonObject() ? payload.getAsJsonObject(object) : payload;
        return Lookups.field(inner, name);
    }

    /** The citizen registered with this mobile number (from accounts.json or registered here), or null. */
    private static JsonObject citizen(String mobile) throws Exception {
        Map<String, JsonObject> citizens = BackendServer.map("citizens");
        JsonObject citizen = citizens.get(mobile);
        if (citizen == null) {
            for (JsonElement seed : settings().getAsJsonArray("citizens")) {
                if (Lookups.field(seed.getAsJsonObject(), "ctzMobile").equals(mobile)) {
                    citizen = seed.getAsJsonObject().deepCopy();
                    citizens.putIfAbsent(mobile, citizen);
                    citizen = citizens.get(mobile);
                }
            }
        }
        return citizen;
    }

    private static JsonObject user(JsonObject citizen) {
        JsonObject user = new JsonObject();
        user.addProperty("ctzRecordId", Lookups.field(citizen, "ctzRecordId"));
        user.addProperty("ctzMobile", Lookups.field(citizen, "ctzMobile"));
        user.addProperty("ctzDispName", Lookups.field(citizen, "ctzDispName"));
        return user;
    }

    /** {"mparCitizenUser":{"ctzMobile"}} -> CTZN001 (registered, with ctzRecordId) or CTZN099 (new). */
    private static JsonObject validCitizen(JsonObject payload) throws Exception {
        JsonObject citizen = citizen(get(payload, "mparCitizenUser", "ctzMobile"));
        if (citizen == null) {
            return status("CTZN099", "Citizen not registered");
        }
        JsonObject reply = status("CTZN001", "Citizen registered");
        reply.add("mparCitizenUser", user(citizen));
        return reply;
    }

    private static JsonObject newSms(String mobile, String event) {
        String id = "SMS" + digits(9);
        JsonObject sms = new JsonObject();
        sms.addProperty("mobile", mobile);
        sms.addProperty("event", event);
        sms.addProperty("otp", digits(6));
        BackendServer.<JsonObject>map("sms").put(id, sms);
        BackendServer.sendOtp(mobile, sms.get("otp").getAsString());
        JsonObject reply = status("AL001", "OTP sent");
        reply.addProperty("recordId", id);
        return reply;
    }

    /** {"smsAlert":{"smsEvent","smsMobile"}} -> AL001 with recordId; the OTP goes to the log. */
    private static JsonObject sendSms(JsonObject payload) {
        String mobile = get(payload, "smsAlert", "smsMobile");
        if (!mobile.matches("[0-9]{10}")) {
            return status("AL099", "Invalid mobile number");
        }
        return newSms(mobile, get(payload, "smsAlert", "smsEvent"));
    }

    /** {"smsAlert":{"smsId"}} -> AL001; a new OTP for the same message goes to the log. */
    private static JsonObject resendSms(JsonObject payload) {
        Map<String, JsonObject> messages = BackendServer.map("sms");
        JsonObject sms = messages.get(get(payload, "smsAlert", "smsId"));
        if (sms == null) {
            return status("AL099", "No such message");
        }
        sms.addProperty("otp", digits(6));
        BackendServer.sendOtp(sms.get("mobile").getAsString(), sms.get("otp").getAsString());
        return status("AL001", "OTP sent again");
    }

    /**
     * {"smsOtp":{"otpSmsId","otpVal"},"mparCitizenUser":{"ctzMobile",...},"mparCitizenDevice":{...}}
     * -> AL001 with mparCitizenUser.ctzRecordId (a new citizen is registered), or AL002.
     */
    private static JsonObject verifyOtp(JsonObject payload) throws Exception {
        String id = get(payload, "smsOtp", "otpSmsId");
        String mobile = get(payload, "mparCitizenUser", "ctzMobile");
        Map<String, JsonObject> messages = BackendServer.map("sms");
        JsonObject sms = messages.get(id);
        if (sms == null || !Lookups.field(sms, "mobile").equals(mobile)
                || !Lookups.field(sms, "otp").equals(get(payload, "smsOtp", "otpVal"))) {
            return status("AL002", "Invalid OTP");
        }
        messages.remove(id);
        JsonObject citizen = citizen(mobile);
        if (citizen == null) {
            citizen = new JsonObject();
            citizen.addProperty("ctzRecordId", "CTZ" + digits(8));
            citizen.addProperty("ctzMobile", mobile);
            citizen.addProperty("ctzDispName", get(payload, "mparCitizenUser", "ctzDispName"));
            BackendServer.<JsonObject>map("citizens").put(mobile, citizen);
        }
        citizen.addProperty("deviceId", get(payload, "mparCitizenDevice", "deviceId"));
        JsonObject reply = status("AL001", "OTP verified");
        reply.add("mparCitizenUser", user(citizen));
        return reply;
    }

    /**
     * {"did","mid","sid","mparCitizenUser":{"ctzRecordId","ctzMobile","ctzMpin",...}} -> CTZN001
     * with mparCitizenUser.ctzRecordId, keeping the MPIN and device; CTZN098 for an unknown
     * citizen.
     */
    private static JsonObject updateLogin(JsonObject payload) throws Exception {
        JsonObject citizen = citizen(get(payload, "mparCitizenUser", "ctzMobile"));
        if (citizen == null || !Lookups.field(citizen, "ctzRecordId").equals(get(payload, "mparCitizenUser", "ctzRecordId"))) {
            return status("CTZN098", "Citizen not found");
        }
        citizen.addProperty("ctzMpin", get(payload, "mparCitizenUser", "ctzMpin"));
        citizen.addProperty("deviceId", Lookups.field(payload, "did"));
        JsonObject reply = status("CTZN001", "Citizen updated");
        reply.add("mparCitizenUser", user(citizen));
        return reply;
    }

    /**
     * {"citizenLogin":{"ctzRecordId","ctzMobile","ctzDeviceId"},"mparCitizenUser":{"ctzMpin"}} ->
     * CTZN001 with a new session token, or CTZN097 when record, device or MPIN do not match.
     */
    private static JsonObject login(JsonObject payload) throws Exception {
        JsonObject citizen = citizen(get(payload, "citizenLogin", "ctzMobile"));
        if (citizen == null
                || !Lookups.field(citizen, "ctzRecordId").equals(get(payload, "citizenLogin", "ctzRecordId"))
                || !Lookups.field(citizen, "deviceId").equals(get(payload, "citizenLogin", "ctzDeviceId"))
                || !Lookups.field(citizen, "ctzMpin").equals(get(payload, "mparCitizenUser", "ctzMpin"))) {
            return status("CTZN097", "Login failed");
        }
        citizen.addProperty("token", random(24));
        JsonObject reply = status("CTZN001", "Logged in");
        reply.addProperty("token", citizen.get("token").getAsString());
        reply.add("mparCitizenUser", user(citizen));
        return reply;
    }

    /**
     * {"rcNumber","recordId","did","tid","mid"} from a logged-in citizen (recordId and session
     * token tid must match; else NR090, "log in again") -> NP001 with nrvDetails (every rc_* field
     * and stautsMessage "OK"), or NP404 for a number the data does not hold.
     */
    private static JsonObject vehicleLookup(JsonObject payload) throws Exception {
        JsonObject citizen = citizen(Lookups.field(payload, "mid"));
        if (citizen == null || Lookups.field(payload, "recordId").isEmpty()
                || !Lookups.field(citizen, "ctzRecordId").equals(Lookups.field(payload, "recordId"))
                || !Lookups.field(citizen, "token").equals(Lookups.field(payload, "tid"))) {
            return status("NR090", "Session expired, log in again");
        }
        JsonObject vehicle = Lookups.vehicle(Lookups.field(payload, "rcNumber"));
        if (vehicle == null) {
            return status("NP404", "Record not found");
        }
        JsonObject details = new JsonObject();
        for (Map.Entry<String, JsonElement> entry : vehicle.entrySet()) {
            if (entry.getKey().startsWith("rc_")) {
                details.add(entry.getKey(), entry.getValue());
            }
        }
        details.addProperty("stautsMessage", "OK");
        JsonObject reply = status("NP001", "Record found");
        reply.add("nrvDetails", details);
        return reply;
    }
}
