// Backend stand-in: project order routes (the technician's orders by status, details, starting and finishing work, second-round projects).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

final class OrderApi {

    /** The list type meaning every order of the technician; the other types are order statuses. */
    private static final String ALL = "8";

    private OrderApi() {
    }

    static void register() {
        Backend.seed("/seed-order.json");
        Backend.route("api/Technician/StoreStatus", OrderApi::orders);
        Backend.route("api/Technician/DemandShow", OrderApi::detail);
        Backend.route("api/Technician/StoreConfirmationds", r -> move(r, 4, 2, "jssj_dd", "开始施工"));
        Backend.route("api/Technician/TechnicianConfirmationInterfaces", r -> move(r, 2, 5, "jssj_wc", "已完成施工"));
        Backend.route("api/Technician/TechnicianTwoConfirmationInterfaces", OrderApi::finishWithProjects);
        Backend.route("api/Sharelists/SharelistAll", OrderApi::categories);
        Backend.route("bdhx_bsm/technician/changeShareListToID", OrderApi::choose);
    }

    /** List<ProjectOrderStatusBean>: the technician's orders in the status (type 8: all), with their store. */
    private static Object orders(Req r) {
        JsonObject t = Backend.techByToken(r.param("token"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject d : Backend.db.all("demands")) {
            if (d.get("technician_id").getAsInt() == t.get("id").getAsInt()
                    && (ALL.equals(r.param("status")) || d.get("status").getAsString().equals(r.param("status")))) {
                JsonObject bean = d.deepCopy();
                bean.add("Sharingmd", store(d));
                found.add(bean);
            }
        }
        return found;
    }

    /** ProjectOrderStatusDetailBean: a waiting order, or one of the technician's own. */
    private static Object detail(Req r) {
        JsonObject t = Backend.techByToken(r.param("token"));
        JsonObject d = demand(r.param("demand_id"));
        if (d.get("status").getAsInt() != 1 && d.get("technician_id").getAsInt() != t.get("id").getAsInt()) {
            throw new Backend.Fail("无权查看该订单");
        }
        JsonObject bean = d.deepCopy();
        bean.add("Sharingmd", store(d));
        bean.add("Sharelist", d.get("sharelist"));
        bean.add("mdlng", d.get("lng"));
        if (!bean.has("twoSharelist")) {
            bean.add("twoSharelist", new JsonArray());
        }
        return bean;
    }

    /** Moves the technician's own order from one status to the next, stamping the time field. */
    private static Object move(Req r, int from, int to, String timeField, String done) {
        JsonObject d = own(r, from);
        d.addProperty("status", to);
        d.addProperty(timeField, now());
        return done;
    }

    /**
     * Finishes work on an order in status 2 with the chosen projects (two_sharelist_id from
     * changeShareListToID); two_z_money and two_md_money must be their technician and store sums.
     */
    private static Object finishWithProjects(Req r) {
        JsonObject d = own(r, 2);
        JsonObject chosen = Backend.db.find("chosenSharelists", "id", r.param("two_sharelist_id"));
        if (chosen == null) {
            throw new Backend.Fail("请选择工时项目");
        }
        JsonArray items = new JsonArray();
        BigDecimal worker = BigDecimal.ZERO, store = BigDecimal.ZERO;
        for (JsonElement e : chosen.getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject();
            BigDecimal num = item.get("sharelist_num").getAsBigDecimal();
            worker = worker.add(item.get("jishi_price").getAsBigDecimal().multiply(num));
            store = store.add(item.get("sharelist_price").getAsBigDecimal().multiply(num));
            items.add(item);
        }
        if (!same(worker, r.param("two_z_money")) || !same(store, r.param("two_md_money"))) {
            throw new Backend.Fail("项目金额有误，请重新选择");
        }
        d.add("twoSharelist", items);
        d.addProperty("two_sharelist_id", chosen.get("id").getAsString());
        d.addProperty("two_z_money", worker.setScale(2).toPlainString());
        d.addProperty("two_md_money", store.setScale(2).toPlainString());
        d.addProperty("status", 5);
        d.addProperty("jssj_wc", now());
        return "已完成施工";
    }

    /** List<ProjectCategoryBean>: the categories of the requested type, each with its items under "name". */
    private static Object categories(Req r) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject c : Backend.db.all("sharelistCategories")) {
            if (c.get("type").getAsString().equals(r.param("id"))) {
                JsonObject bean = c.deepCopy();
                JsonArray items = new JsonArray();
                Backend.db.all("sharelists").stream().filter(s -> s.get("pid").equals(c.get("id"))).forEach(items::add);
                bean.add("name", items);
                found.add(bean);
            }
        }
        return found;
    }

    /** Keeps the chosen projects (idList: [{sharelist_id, sharelist_num}]) and gives the id of the choice. */
    private static Object choose(Req r) {
        JsonArray items = new JsonArray();
        try {
            for (JsonElement e : new JsonParser().parse(r.param("idList")).getAsJsonArray()) {
                JsonObject pick = e.getAsJsonObject();
                JsonObject item = Backend.db.find("sharelists", "id", pick.get("sharelist_id").getAsString()).deepCopy();
                int num = pick.get("sharelist_num").getAsInt();
                if (num < 1) {
                    throw new IllegalArgumentException();
                }
                item.addProperty("sharelist_num", String.valueOf(num));
                items.add(item);
            }
        } catch (RuntimeException e) {
            throw new Backend.Fail("工时项目有误");
        }
        if (items.size() == 0) {
            throw new Backend.Fail("请选择工时项目");
        }
        JsonObject chosen = new JsonObject();
        chosen.add("items", items);
        return Backend.db.insert("chosenSharelists", chosen).get("id").getAsString();
    }

    /** The order demand_id of the signed-in technician, which must be in the given status. */
    private static JsonObject own(Req r, int status) {
        JsonObject t = Backend.techByToken(r.param("token"));
        JsonObject d = demand(r.param("demand_id"));
        if (d.get("technician_id").getAsInt() != t.get("id").getAsInt()) {
            throw new Backend.Fail("这不是您接的订单");
        }
        if (d.get("status").getAsInt() != status) {
            throw new Backend.Fail(status == 4 ? "订单不是已接单状态，不能开始施工" : "订单不在施工中，不能完成施工");
        }
        return d;
    }

    private static JsonObject demand(String id) {
        JsonObject d = Backend.db.find("demands", "id", id);
        if (d == null) {
            throw new Backend.Fail("订单不存在");
        }
        return d;
    }

    private static JsonObject store(JsonObject demand) {
        JsonObject s = Backend.db.find("stores", "id", demand.get("sharingmd_id").getAsString());
        return s == null ? new JsonObject() : s.deepCopy();
    }

    private static boolean same(BigDecimal sum, String sent) {
        try {
            return sum.compareTo(new BigDecimal(sent)) == 0;
        } catch (RuntimeException e) {
            return false;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }
}
