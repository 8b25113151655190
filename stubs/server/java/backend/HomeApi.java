// Backend stand-in: home routes (the waiting-order list, taking an order, the app update check and its package).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

final class HomeApi {

    private static final int PAGE_SIZE = 10;

    private HomeApi() {
    }

    static void register() {
        Backend.route("api/Map/Demands", HomeApi::waitingOrders);
        Backend.route("api/Technician/TechnicianOrder", HomeApi::takeOrder);
        Backend.route("api/Renovate/ClothTechnician", HomeApi::latestVersion);
        Backend.route("files/worker.apk", r -> ("worker package " + latest().get("azversion_number").getAsString())
                .getBytes(StandardCharsets.UTF_8));
    }

    /**
     * List<ProjectOrderBean>: demands waiting for a technician (status 1) within jl km of lng
     * ("lng,lat") and in the priceRange ("500"/"1000"/"5000" = up to, "-1" = above 5000,
     * "-2" = any), nearest first, PAGE_SIZE a page.
     */
    private static Object waitingOrders(Req r) {
        Backend.techByToken(r.param("token"));
        double range = Double.parseDouble(r.param("jl"));
        String price = r.param("priceRange");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject d : Backend.db.all("demands")) {
            if (d.get("status").getAsInt() != 1) {
                continue;
            }
            double km = Backend.km(r.param("lng"), d.get("lng").getAsString());
            double money = d.get("z_money").getAsDouble();
            boolean priceOk = "-2".equals(price) || ("-1".equals(price) ? money > 5000 : money <= Double.parseDouble(price));
            if (km > range || !priceOk) {
                continue;
            }
            JsonObject bean = d.deepCopy();
            bean.addProperty("juli", String.format(Locale.ROOT, "%.2f", km));
            JsonArray stores = new JsonArray();
            JsonObject store = Backend.db.find("stores", "id", d.get("sharingmd_id").getAsString());
            if (store != null) {
                stores.add(store.deepCopy());
            }
            bean.add("Sharingmd", stores);
            found.add(bean);
        }
        found.sort(Comparator.comparingDouble(b -> b.get("juli").getAsDouble()));
        int page = r.param("page") == null ? 1 : Integer.parseInt(r.param("page"));
        int from = Math.min((page - 1) * PAGE_SIZE, found.size());
        return found.subList(from, Math.min(from + PAGE_SIZE, found.size()));
    }

    /**
     * Takes a waiting demand (status 1 → 4) for the technician with the arrival time js_ddsj
     * ("yyyy-MM-dd HH:mm") and the technician's position jslng ("lng,lat").
     */
    private static Object takeOrder(Req r) {
        JsonObject tech = Backend.techByToken(r.param("token"));
        JsonObject d = Backend.db.find("demands", "id", r.param("demand_id"));
        if (d == null) {
            throw new Backend.Fail("订单不存在");
        }
        if (d.get("status").getAsInt() != 1) {
            throw new Backend.Fail("该订单已被接单");
        }
        String time = r.param("js_ddsj");
        if (time == null || !time.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}")) {
            throw new Backend.Fail("请选择到店时间");
        }
        Backend.point(r.param("jslng"));
        d.addProperty("status", 4);
        d.add("technician_id", tech.get("id"));
        d.addProperty("js_ddsj", time);
        d.addProperty("jslng", r.param("jslng"));
        return "接单成功";
    }

    /** The update check's data, texts URL-encoded, the package served by this server. */
    private static Object latestVersion(Req r) throws Exception {
        JsonObject v = latest();
        JsonObject data = new JsonObject();
        data.add("mandatory_update", v.get("mandatory_update"));
        data.addProperty("renovate_name", URLEncoder.encode(v.get("renovate_name").getAsString(), "UTF-8"));
        data.addProperty("content", URLEncoder.encode(v.get("content").getAsString(), "UTF-8"));
        data.addProperty("android_link", r.host() + "files/worker.apk");
        data.add("azversion_number", v.get("azversion_number"));
        return data;
    }

    private static JsonObject latest() {
        List<JsonObject> versions = Backend.db.all("versions");
        return versions.get(versions.size() - 1);
    }
}
