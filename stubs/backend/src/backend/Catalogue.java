package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.time.LocalDate;
import java.util.Locale;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Stands in for the app's reference-data services: RTO offices of a state (rtoCodes), fuel
 * prices by state and district (fuelCityRate), licence-test questions (licenseTest), vehicle
 * brands by type (vehicleBrands), a brand's models (vehicleModels), a model's variants and
 * colours (vehicleVaraints), a used vehicle's value (vehicleValue), celebrity cars (celebCars),
 * and plain placeholder pictures for the image URLs it hands out (img). Data: data/rto.json,
 * fuel.json, licence-test.json, vehicles-catalogue.json, celebrities.json.
 */
class Catalogue {

    static void addRoutes(Map<String, BackendServer.Route> routes) {
        routes.put("rtoCodes", Catalogue::rtoCodes);
        routes.put("fuelCityRate", Catalogue::fuel);
        routes.put("licenseTest", Catalogue::licenceTest);
        routes.put("vehicleBrands", Catalogue::brands);
        routes.put("vehicleModels", Catalogue::models);
        routes.put("vehicleVaraints", Catalogue::variants);
        routes.put("vehicleValue", Catalogue::value);
        routes.put("celebCars", Catalogue::celebrities);
        routes.put("img", Catalogue::image);
    }

    /** "Tamil_Nadu", "Tamil+Nadu", "tamil nadu" all name the same state. */
    private static String stateKey(String name) {
        return name.replace('_', ' ').replace('+', ' ').trim().replaceAll("\\s+", " ").toLowerCase(Locale.ROOT);
    }

    /** The entry of this state in a data object keyed by state name, or null. */
    private static JsonElement byState(JsonObject states, String name) {
        for (Map.Entry<String, JsonElement> entry : states.entrySet()) {
            if (stateKey(entry.getKey()).equals(stateKey(name))) {
                return entry.getValue();
            }
        }
        return null;
    }

    /** A data image path ("img/...") as a URL on this server. */
    private static String url(BackendServer.Request request, String path) {
        return path.isEmpty() || path.startsWith("http") ? path : request.baseUrl + path;
    }

    /**
     * cookie "stateName:Karnataka" -> {"status":"1","stateCodesList":[{"column1": code,
     * "column2": office, "column3": address, "column4": PIN, "column5": phone}, ...]}; a state
     * it does not hold gets "stateCodesList": null.
     */
    private static BackendServer.Reply rtoCodes(BackendServer.Request request) throws Exception {
        JsonElement offices = byState(BackendServer.data("rto.json").getAsJsonObject().getAsJsonObject("states"),
                request.param("stateName"));
        JsonObject reply = new JsonObject();
        reply.addProperty("status", "1");
        JsonArray list = new JsonArray();
        if (offices != null) {
            for (JsonElement element : offices.getAsJsonArray()) {
                JsonObject office = element.getAsJsonObject();
                JsonObject row = new JsonObject();
                row.addProperty("column1", Lookups.field(office, "code"));
                row.addProperty("column2", Lookups.field(office, "name"));
                row.addProperty("column3", Lookups.field(office, "address"));
                row.addProperty("column4", Lookups.field(office, "pin"));
                row.addProperty("column5", Lookups.field(office, "phone"));
                list.add(row);
            }
        }
        reply.add("stateCodesList", offices == null ? JsonNull.INSTANCE : list);
        return BackendServer.Reply.json(reply);
    }

    /**
     * GET .../fuelCityRate/<state>?auth=... -> {"message":"Success","data":{"state": name,
     * "districts":[{"district","petrol","diesel"}, ...]}}; a state it does not hold gets an empty
     * districts list.
     */
    private static BackendServer.Reply fuel(BackendServer.Request request) throws Exception {
        String state = request.rest.isEmpty() ? request.param("state") : request.rest;
        JsonElement districts = byState(BackendServer.data("fuel.json").getAsJsonObject().getAsJsonObject("states"), state);
        JsonObject data = new JsonObject();
        data.addProperty("state", state.replace('+', ' ').replace('_', ' '));
        data.add("districts", districts == null ? new JsonArray() : districts.deepCopy());
        JsonObject reply = new JsonObject();
        reply.addProperty("message", "Success");
        reply.add("data", data);
        return BackendServer.Reply.json(reply);
    }

    /**
     * -> {"message":"Success","data":[{"ImageUrl","Question","option":[three],"Answer"}, ...]},
     * every question held, in file order (the app uses the first ten).
     */
    private static BackendServer.Reply licenceTest(BackendServer.Request request) throws Exception {
        JsonArray questions = new JsonArray();
        for (JsonElement element : BackendServer.data("licence-test.json").getAsJsonObject().getAsJsonArray("questions")) {
            JsonObject question = element.getAsJsonObject().deepCopy();
            question.addProperty("ImageUrl", url(request, Lookups.field(question, "ImageUrl")));
            questions.add(question);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("message", "Success");
        reply.add("data", questions);
        return BackendServer.Reply.json(reply);
    }

    private static JsonObject catalogue() throws Exception {
        return BackendServer.data("vehicles-catalogue.json").getAsJsonObject();
    }

    /**
     * cookie "brnad_type:1" (1 cars, 2 bikes, 3 scooters) -> {"status":"1","brandsList":[...]}
     * with cb_name/cb_id/cb_image for cars and bb_name/bb_id/bb_image otherwise; another type gets
     * status "0" and an empty list.
     */
    private static BackendServer.Reply brands(BackendServer.Request request) throws Exception {
        String type = request.param("brnad_type");
        JsonObject reply = new JsonObject();
        JsonArray list = new JsonArray();
        String prefix = type.equals("1") ? "cb_" : "bb_";
        for (JsonElement element : catalogue().getAsJsonArray("brands")) {
            JsonObject brand = element.getAsJsonObject();
            if (Lookups.field(brand, "type").equals(type)) {
                JsonObject row = new JsonObject();
                row.addProperty(prefix + "name", Lookups.field(brand, "name"));
                row.addProperty(prefix + "id", Lookups.field(brand, "id"));
                row.addProperty(prefix + "image", url(request, Lookups.field(brand, "image")));
                list.add(row);
            }
        }
        reply.addProperty("status", list.size() > 0 ? "1" : "0");
        reply.add("brandsList", list);
        return BackendServer.Reply.json(reply);
    }

    /** The brand asked by brand_id, or by its name ("brand") and type ("type", optional). */
    private static JsonObject brand(BackendServer.Request request) throws Exception {
        for (JsonElement element : catalogue().getAsJsonArray("brands")) {
            JsonObject brand = element.getAsJsonObject();
            if (Lookups.field(brand, "id").equals(request.param("brand_id"))
                    || Lookups.field(brand, "name").equalsIgnoreCase(request.param("brand"))
                    && (request.param("type").isEmpty() || Lookups.field(brand, "type").equals(request.param("type")))) {
                return brand;
            }
        }
        return null;
    }

    /**
     * The model asked by model_id, or by its name ("model") within the brand asked as brand()
     * takes it, with its brand as "brand".
     */
    private static JsonObject model(BackendServer.Request request) throws Exception {
        JsonObject wanted = request.param("model_id").isEmpty() ? brand(request) : null;
        for (JsonElement element : catalogue().getAsJsonArray("brands")) {
            for (JsonElement model : element.getAsJsonObject().getAsJsonArray("models")) {
                JsonObject row = model.getAsJsonObject();
                if (Lookups.field(row, "model_id").equals(request.param("model_id"))
                        || element.equals(wanted) && Lookups.field(row, "model_name").equalsIgnoreCase(request.param("model"))) {
                    JsonObject found = row.deepCopy();
                    found.add("brand", element);
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * brand_id, or brand (name) and type (form, query or cookie "key:value") -> {"status":"1",
     * "brand_name",
     * "modelsList":[{"model_id","model_name","model_image","price"}]}; an unknown brand gets
     * status "0" and an empty list.
     */
    private static BackendServer.Reply models(BackendServer.Request request) throws Exception {
        JsonObject brand = brand(request);
        JsonObject reply = new JsonObject();
        JsonArray list = new JsonArray();
        if (brand != null) {
            reply.addProperty("brand_name", Lookups.field(brand, "name"));
            for (JsonElement element : brand.getAsJsonArray("models")) {
                JsonObject model = element.getAsJsonObject();
                JsonObject row = new JsonObject();
                row.addProperty("model_id", Lookups.field(model, "model_id"));
                row.addProperty("model_name", Lookups.field(model, "model_name"));
                row.addProperty("model_image", url(request, Lookups.field(model, "model_image")));
                row.addProperty("price", Lookups.field(model, "price"));
                list.add(row);
            }
        }
        reply.addProperty("status", brand != null ? "1" : "0");
        reply.add("modelsList", list);
        return BackendServer.Reply.json(reply);
    }

    /**
     * model_id, or model (name) with brand and type -> {"status":"1","model_id","model_name",
     * "brand_name","variantsList":[{"variant_id","variant_name","fuel_type","transmission","price"}],
     * "colorsList":[{"color_id","model_id",
     * "name_color","code_color":"background-color:#RRGGBB;"}]}; an unknown model gets status "0"
     * and empty lists.
     */
    private static BackendServer.Reply variants(BackendServer.Request request) throws Exception {
        JsonObject model = model(request);
        String id = model == null ? "" : Lookups.field(model, "model_id");
        JsonObject reply = new JsonObject();
        JsonArray variants = new JsonArray();
        JsonArray colors = new JsonArray();
        if (model != null) {
            reply.addProperty("model_id", id);
            reply.addProperty("model_name", Lookups.field(model, "model_name"));
            reply.addProperty("brand_name", Lookups.field(model.getAsJsonObject("brand"), "name"));
            variants = model.getAsJsonArray("variants");
            int n = 1;
            for (JsonElement element : model.getAsJsonArray("colors")) {
                JsonObject color = element.getAsJsonObject();
                JsonObject row = new JsonObject();
                row.addProperty("color_id", id + "-" + n++);
                row.addProperty("model_id", id);
                row.addProperty("name_color", Lookups.field(color, "name"));
                row.addProperty("code_color", "background-color:" + Lookups.field(color, "hex") + ";");
                colors.add(row);
            }
        }
        reply.addProperty("status", model != null ? "1" : "0");
        reply.add("variantsList", variants);
        reply.add("colorsList", colors);
        return BackendServer.Reply.json(reply);
    }

    /**
     * model_id (or model, brand and type by name), year and kms_driven -> ValueOfVehicle's
     * "result": {"code":"success","data":{"make","model","year","kms_driven","photo","all_conditions":{"Fair","Good","Very Good",
     * "Excellent" each {"range_from","range_to"}}}}, in whole rupees. The value is the model's new
     * price less 15% a year of age (at most 85%) and 1 rupee per 2 km; the tiers are 80-88%,
     * 88-95%, 95-100% and 100-106% of it. An unknown model, a year not between 1990 and this year,
     * or a distance that is not a whole number gets {"code":"failure","message":...}.
     */
    private static BackendServer.Reply value(BackendServer.Request request) throws Exception {
        JsonObject model = model(request);
        JsonObject reply = new JsonObject();
        int year;
        long kms;
        try {
            year = Integer.parseInt(request.param("year"));
            kms = Long.parseLong(request.param("kms_driven"));
        } catch (NumberFormatException e) {
            year = -1;
            kms = -1;
        }
        int thisYear = LocalDate.now().getYear();
        if (model == null || year < 1990 || year > thisYear || kms < 0) {
            reply.addProperty("code", "failure");
            reply.addProperty("message", model == null ? "Unknown model" : "Invalid year or kilometres");
            return BackendServer.Reply.json(reply);
        }
        long price = Long.parseLong(Lookups.field(model, "price"));
        double kept = Math.max(0.15, 1 - 0.15 * (thisYear - year));
        long worth = Math.max(1000, Math.round(price * kept) - kms / 2);
        JsonObject conditions = new JsonObject();
        String[] names = {"Fair", "Good", "Very Good", "Excellent"};
        double[] bounds = {0.80, 0.88, 0.95, 1.00, 1.06};
        for (int i = 0; i < names.length; i++) {
            JsonObject range = new JsonObject();
            range.addProperty("range_from", String.valueOf(Math.round(worth * bounds[i])));
            range.addProperty("range_to", String.valueOf(Math.round(worth * bounds[i + 1])));
            conditions.add(names[i], range);
        }
        JsonObject data = new JsonObject();
        data.addProperty("make", Lookups.field(model.getAsJsonObject("brand"), "name"));
        data.addProperty("model", Lookups.field(model, "model_name"));
        data.addProperty("year", String.valueOf(year));
        data.addProperty("kms_driven", String.valueOf(kms));
        data.addProperty("photo", url(request, Lookups.field(model, "model_image")));
        data.add("all_conditions", conditions);
        reply.addProperty("code", "success");
        reply.add("data", data);
        return BackendServer.Reply.json(reply);
    }

    /**
     * -> {"status":"1","trendingCategoriesList":{"<category>":[{"name","car","regNo","image"}]}};
     * each regNo is a vehicle the lookups hold.
     */
    private static BackendServer.Reply celebrities(BackendServer.Request request) throws Exception {
        JsonObject categories = BackendServer.data("celebrities.json").getAsJsonObject().getAsJsonObject("categories").deepCopy();
        for (Map.Entry<String, JsonElement> category : categories.entrySet()) {
            for (JsonElement element : category.getValue().getAsJsonArray()) {
                JsonObject car = element.getAsJsonObject();
                car.addProperty("image", url(request, Lookups.field(car, "image")));
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("status", "1");
        reply.add("trendingCategoriesList", categories);
        return BackendServer.Reply.json(reply);
    }

    /** img/<name>.png -> a plain 48x48 PNG in a colour taken from the name. */
    private static BackendServer.Reply image(BackendServer.Request request) throws Exception {
        BufferedImage picture = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        Color color = new Color(Color.HSBtoRGB((request.rest.hashCode() & 0xff) / 255f, 0.5f, 0.8f));
        for (int x = 0; x < 48; x++) {
            for (int y = 0; y < 48; y++) {
                picture.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(picture, "png", png);
        return new BackendServer.Reply(200, "image/png", png.toByteArray());
    }
}
