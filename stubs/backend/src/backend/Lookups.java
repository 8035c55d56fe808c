package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.util.Locale;
import java.util.Map;

/**
 * Stands in for the registration lookups: the RTO site form (siteURLNew), the app's own database
 * lookup and its OTP route (ourApp12Link, API3), and the driving-licence lookup (dlDetails). The
 * vehicles come from data/vehicles.json, the licences from data/licences.json.
 */
class Lookups {

    private static final SecureRandom RANDOM = new SecureRandom();

    static void addRoutes(Map<String, BackendServer.Route> routes) {
        routes.put("siteURLNew", Lookups::siteForm);
        routes.put("ourApp12Link", Lookups::ownServer);
        routes.put("API3", Lookups::detailsWithOtp);
        routes.put("dlDetails", Lookups::licence);
    }

    /** Upper case, letters and digits only, as the number is kept in the data. */
    static String plain(String number) {
        return number.toUpperCase(Locale.ROOT).replaceAll("[^A-Z0-9]", "");
    }

    /** The vehicle with this registration number, or null. */
    static JsonObject vehicle(String number) throws Exception {
        String wanted = plain(number);
        if (wanted.isEmpty()) {
            return null;
        }
        for (JsonElement element : BackendServer.data("vehicles.json").getAsJsonObject().getAsJsonArray("vehicles")) {
            JsonObject vehicle = element.getAsJsonObject();
            if (plain(vehicle.get("rc_regn_no").getAsString()).equals(wanted)) {
                return vehicle;
            }
        }
        return null;
    }

    static String field(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /** Age from the registration date ("dd-MMM-yyyy") to today, e.g. "6 Years 2 Months". */
    static String age(String registered) {
        try {
            LocalDate date = LocalDate.parse(registered, DateTimeFormatter.ofPattern("dd-MMM-yyyy", Locale.ENGLISH));
            Period period = Period.between(date, LocalDate.now());
            return period.getYears() + " Years " + period.getMonths() + " Months";
        } catch (Exception e) {
            return "NOT AVAILABLE";
        }
    }

    /**
     * The RTO site form (MainActivity.function_searchData): cookie "reg1:KA05MN~reg2:1234". A held
     * number gets a tagged page with status SUCCESS and every tag the app scrapes; any other
     * number, or one marked siteReject, gets status REJECT; one marked nextAd gets the JSON REJECT
     * naming that citizen record.
     */
    private static BackendServer.Reply siteForm(BackendServer.Request request) throws Exception {
        JsonObject vehicle = vehicle(request.param("reg1") + request.param("reg2"));
        if (vehicle != null && vehicle.has("nextAd")) {
            JsonObject reject = new JsonObject();
            reject.addProperty("status", "REJECT");
            reject.addProperty("nextAd", field(vehicle, "nextAd"));
            return BackendServer.Reply.json(reject);
        }
        StringBuilder page = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<vehicle>\n");
        if (vehicle == null || vehicle.has("siteReject")) {
            page.append("<status>REJECT</status>\n");
        } else {
            page.append("<status>SUCCESS</status>\n");
            String[][] tags = {
                    {"reg_no", "rc_regn_no"}, {"owner_name", "rc_owner_name"}, {"regn_dt", "rc_regn_dt"},
                    {"maker", "rc_maker_model"}, {"vh_class", "rc_vh_class_desc"}, {"fuel_type", "rc_fuel_desc"},
                    {"chasi_no", "rc_chasi_no"}, {"engine_no", "rc_eng_no"}, {"rto", "rc_registered_at"},
                    {"insUpto", "rc_insurance_upto"}, {"state", "state"}, {"rc_owner_sr", "rc_owner_sr"},
                    {"rc_financer", "rc_financer"}, {"rc_tax_upto", "rc_tax_upto"}, {"rc_color", "rc_color"},
                    {"rc_seat_cap", "rc_seat_cap"}};
            for (String[] tag : tags) {
                page.append('<').append(tag[0]).append('>').append(field(vehicle, tag[1]))
                        .append("</").append(tag[0]).append(">\n");
            }
            page.append("<vehicle_age>").append(age(field(vehicle, "rc_regn_dt"))).append("</vehicle_age>\n");
        }
        page.append("</vehicle>\n");
        return BackendServer.Reply.text(page.toString());
    }

    /** The nine fields the app keeps for a vehicle found by its own server. */
    private static JsonObject basicFields(JsonObject vehicle, String msg) {
        JsonObject details = new JsonObject();
        details.addProperty("msg", msg);
        details.addProperty("reg_no", field(vehicle, "rc_regn_no"));
        details.addProperty("reg_at", field(vehicle, "rc_registered_at"));
        details.addProperty("owner_name", field(vehicle, "rc_owner_name"));
        details.addProperty("reg_date", field(vehicle, "rc_regn_dt"));
        details.addProperty("maker_model", field(vehicle, "rc_maker_model"));
        details.addProperty("vehicle_class", field(vehicle, "rc_vh_class_desc"));
        details.addProperty("fuel_type", field(vehicle, "rc_fuel_desc"));
        details.addProperty("chasi_no", field(vehicle, "rc_chasi_no"));
        details.addProperty("engine_no", field(vehicle, "rc_eng_no"));
        return details;
    }

    private static BackendServer.Reply details(JsonObject details) {
        JsonObject reply = new JsonObject();
        reply.add("details", details);
        return BackendServer.Reply.json(reply);
    }

    private static String randomCode(int digits) {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < digits; i++) {
            code.append(RANDOM.nextInt(10));
        }
        return code.toString();
    }

    /**
     * A fresh session of the OTP route for this number: the site form's field names, the number in
     * its two parts, a session id and a token. Kept until the OTP is checked.
     */
    private static JsonObject newSession(String number, String mobile) {
        String plain = plain(number);
        int split = plain.length() > 4 ? plain.length() - 4 : 0;
        JsonObject session = new JsonObject();
        session.addProperty("field_no1", "regn_no1_exact");
        session.addProperty("field_no2", "regn_no2_exact");
        session.addProperty("tf_reg_no1", plain.substring(0, split));
        session.addProperty("tf_reg_no2", plain.substring(split));
        session.addProperty("session", "S" + randomCode(10));
        session.addProperty("token", "T" + randomCode(12));
        JsonObject kept = session.deepCopy();
        kept.addProperty("number", plain);
        kept.addProperty("mobile", mobile);
        BackendServer.<JsonObject>map("sessions").put(session.get("session").getAsString(), kept);
        return session;
    }

    /**
     * The app's own server (MainActivity.getVehicleDetails and generateOTP), one URL for two
     * requests. With getfromdb=yes it looks the number (v_email_address) up in its database (the
     * vehicles with "ownDb": true): "dbsuccess" with the nine fields, or "Registration does not
     * Exist" with a new session for the OTP route. With a mobile number it "sends" an OTP for that
     * session and answers with the session renewed.
     */
    private static BackendServer.Reply ownServer(BackendServer.Request request) throws Exception {
        String number = request.param("v_email_address");
        String mobile = request.param("mobile");
        if (!mobile.isEmpty()) {
            JsonObject old = BackendServer.<JsonObject>map("sessions").get(request.param("session"));
            if (old == null || !field(old, "token").equals(request.param("token")) || !mobile.matches("[0-9]{10}")) {
                JsonObject details = new JsonObject();
                details.addProperty("msg", "dbfail");
                return details(details);
            }
            BackendServer.map("sessions").remove(request.param("session"));
            JsonObject session = newSession(field(old, "number"), mobile);
            String otp = randomCode(6);
            BackendServer.<String>map("sessionOtps").put(session.get("session").getAsString(), otp);
            BackendServer.sendOtp(mobile, otp);
            return details(session);
        }
        JsonObject vehicle = vehicle(number);
        if (vehicle != null && vehicle.has("ownDb") && vehicle.get("ownDb").getAsBoolean()) {
            return details(basicFields(vehicle, "dbsuccess"));
        }
        JsonObject details = newSession(number, "");
        details.addProperty("msg", "Registration does not Exist");
        return details(details);
    }

    /**
     * The last step of the OTP route (MainActivity.getDetailsWithOTP; its URL is "" + the API3
     * setting, the hidden base decoding to nothing). The OTP must be the one sent for the session:
     * then "success" with the nine fields, or "Registration does not Exist" for a number the RTO
     * does not hold; a wrong OTP gets "Invalid OTP".
     */
    private static BackendServer.Reply detailsWithOtp(BackendServer.Request request) throws Exception {
        String sessionId = request.param("session");
        JsonObject session = BackendServer.<JsonObject>map("sessions").get(sessionId);
        String otp = BackendServer.<String>map("sessionOtps").get(sessionId);
        JsonObject details = new JsonObject();
        if (session == null || otp == null || !otp.equals(request.param("otp"))
                || !field(session, "token").equals(request.param("token"))
                || !field(session, "mobile").equals(request.param("mobile"))) {
            details.addProperty("msg", "Invalid OTP");
            return details(details);
        }
        BackendServer.map("sessions").remove(sessionId);
        BackendServer.map("sessionOtps").remove(sessionId);
        JsonObject vehicle = vehicle(field(session, "number"));
        if (vehicle == null) {
            details.addProperty("msg", "Registration does not Exist");
            return details(details);
        }
        return details(basicFields(vehicle, "success"));
    }

    /**
     * The licence lookup (DLSpecifics): cookie "reg1:<licence number>~reg2:<dd-MM-yyyy>". The
     * number and the date of birth must both match a held licence: then "success" with the
     * details and "vehicleValues" in threes (category, class of vehicle, date of issue);
     * otherwise msg "No Record Found".
     */
    private static BackendServer.Reply licence(BackendServer.Request request) throws Exception {
        String number = plain(request.param("reg1"));
        String dob = request.param("reg2");
        JsonObject reply = new JsonObject();
        JsonObject details = new JsonObject();
        reply.add("details", details);
        for (JsonElement element : BackendServer.data("licences.json").getAsJsonObject().getAsJsonArray("licences")) {
            JsonObject licence = element.getAsJsonObject();
            if (!number.isEmpty() && plain(field(licence, "lic_number")).equals(number) && field(licence, "dob").equals(dob)) {
                details.addProperty("msg", "success");
                String[] names = {"lic_number", "hol_name", "cur_status", "date_of_issue", "last_tra_at", "non_form",
                        "non_to", "transport_from", "transport_to", "hazardous", "hill"};
                for (String name : names) {
                    details.addProperty(name, field(licence, name));
                }
                JsonArray values = new JsonArray();
                for (JsonElement cov : licence.getAsJsonArray("classes")) {
                    JsonObject row = cov.getAsJsonObject();
                    values.add(field(row, "category"));
                    values.add(field(row, "class"));
                    values.add(field(row, "issued"));
                }
                reply.add("vehicleValues", values);
                return BackendServer.Reply.json(reply);
            }
        }
        details.addProperty("msg", "No Record Found");
        return BackendServer.Reply.json(reply);
    }
}
