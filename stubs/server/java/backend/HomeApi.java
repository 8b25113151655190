// Backend stand-in: home routes (the waiting-order list, the app update check and its package).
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
