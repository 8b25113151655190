// Backend stand-in: wash-car routes (grabbing and taking wash orders, stations and workers, washing, free-order refunds).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

/**
 * Wash orders ("washOrders") move 1 (paid, untaken; sharingmd_id 0 while no store has grabbed it)
 * → 3 (taken) → 11 (washing) → 4 (done) → 5 (rated); 6/7 are refunding/refunded, 8 a free-order
 * application (md_status = its reason type) that the store agrees to (9) or refuses (back to 5).
 */
final class WashApi {

    private WashApi() {
    }

    static void register() {
        Backend.seed("/seed-wash.json");
        Backend.route("bdhx_bsm/store/grab/getGrabOrderList", WashApi::grabList);
        Backend.route("bdhx_bsm/store/grab/grabOrder", WashApi::grab);
        Backend.route("api/Sharingmds/SharingStauts", r -> {
            JsonObject t = Backend.techByToken(r.param("token"));
            return orders(t, o -> String.valueOf(o.get("status").getAsInt()).equals(r.param("status")));
        });
        Backend.route("api/Sharingmds/NewCarGw", r -> {
            int store = store(Backend.techByToken(r.param("token")));
            List<JsonObject> found = new ArrayList<>();
            Backend.db.all("washStations").stream().filter(s -> s.get("sharingmd_id").getAsInt() == store).forEach(found::add);
            return found;
        });
        Backend.route("api/Sharingmds/CarWash", r -> {
            int store = store(Backend.techByToken(r.param("token")));
            JsonArray workers = new JsonArray();
            Backend.db.all("technicians").stream()
                    .filter(w -> w.has("sharingmdId") && w.get("sharingmdId").getAsInt() == store)
                    .forEach(w -> workers.add(worker(w)));
            return workers;
        });
        Backend.route("api/Sharingmds/CarWashSave", WashApi::take);
        Backend.route("api/Sharingmds/CarownerOne", WashApi::details);
        Backend.route("api/Bill/CarShops", r -> move(r, 3, 11, "xcsj", "开始洗车"));
        Backend.route("api/Bill/CarShopSave", r -> move(r, 11, 4, "xcwcsj", "洗车完成"));
        Backend.route("api/Demands/CarWashtTable", r -> {
            JsonObject t = Backend.techByToken(r.param("token"));
            return orders(t, o -> o.get("status").getAsInt() == 8 && o.has("md_status")
                    && o.get("md_status").getAsString().equals(r.param("md_status")));
        });
        Backend.route("api/Demands/CarWashtTableList", r -> bean(order(r), Backend.techByToken(r.param("token"))));
        Backend.route("api/Demands/CarWashtTY", WashApi::answerFreeOrder);
    }

    /** List<GrabWashCarOrderBean>: the paid orders no store has grabbed yet, nearest first. */
    private static Object grabList(Req r) {
        JsonObject t = Backend.techByXm(r.param("token"));
        store(t);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject o : Backend.db.all("washOrders")) {
            if (o.get("status").getAsInt() == 1 && o.get("sharingmd_id").getAsInt() == 0) {
                JsonObject g = new JsonObject();
                g.add("grabId", o.get("id"));
                g.add("userName", o.getAsJsonObject("CarRen").get("name"));
                g.add("carImg", o.getAsJsonObject("Car").get("brand_image"));
                g.add("carName", o.getAsJsonObject("Car").get("brand_name"));
                g.add("createTime", o.get("create_time"));
                g.addProperty("washPrice", o.get("xcj").getAsDouble());
                g.addProperty("distance", String.format(Locale.ROOT, "%.2fkm", Backend.km(t.get("lng").getAsString(), o.get("lng").getAsString())));
                found.add(g);
            }
        }
        found.sort((a, b) -> Double.compare(km(a), km(b)));
        return found;
    }

    private static double km(JsonObject grab) {
        return Double.parseDouble(grab.get("distance").getAsString().replace("km", ""));
    }

    /** Gives the grabbed order to the technician's store; answers the WashCarOrderBean. */
    private static Object grab(Req r) {
        JsonObject t = Backend.techByXm(r.param("token"));
        JsonObject o = Backend.db.find("washOrders", "id", r.param("grabId"));
        if (o == null || o.get("status").getAsInt() != 1) {
            throw new Backend.Fail("订单不存在");
        }
        if (o.get("sharingmd_id").getAsInt() != 0) {
            throw new Backend.Fail("该订单已被抢");
        }
        o.addProperty("sharingmd_id", store(t));
        return bean(o, t);
    }

    /** Takes an untaken order of the store on one of its stations with some of its workers ("[id,id]"). */
    private static Object take(Req r) {
        JsonObject t = Backend.techByToken(r.param("token"));
        JsonObject o = order(r);
        if (o.get("status").getAsInt() != 1) {
            throw new Backend.Fail("该订单已接单");
        }
        JsonObject station = Backend.db.find("washStations", "id", r.param("gw"));
        if (station == null || station.get("sharingmd_id").getAsInt() != store(t)) {
            throw new Backend.Fail("工位不存在");
        }
        String ids = r.param("xcjs") == null ? "" : r.param("xcjs").replaceAll("[\\[\\]\\s]", "");
        if (ids.isEmpty()) {
            throw new Backend.Fail("请至少选择一位技师");
        }
        for (String id : ids.split(",")) {
            JsonObject w = Backend.db.find("technicians", "id", id);
            if (w == null || !w.has("sharingmdId") || w.get("sharingmdId").getAsInt() != store(t)) {
                throw new Backend.Fail("技师不存在");
            }
        }
        o.addProperty("status", 3);
        o.addProperty("gw", station.get("id").getAsString());
        o.addProperty("xcjs", "[" + ids + "]");
        o.addProperty("jdsj", now());
        return "接单成功";
    }

    /** WashCarOrderDetailBean: the order with its car, owner and workers. */
    private static Object details(Req r) {
        JsonObject t = Backend.techByToken(r.param("token"));
        JsonObject bean = bean(order(r), t);
        bean.add("car", bean.remove("Car"));
        bean.add("Carowner", bean.remove("CarRen"));
        JsonArray workers = new JsonArray();
        String ids = bean.has("xcjs") ? bean.get("xcjs").getAsString().replaceAll("[\\[\\]\\s]", "") : "";
        for (String id : ids.isEmpty() ? new String[0] : ids.split(",")) {
            JsonObject w = Backend.db.find("technicians", "id", id);
            if (w != null) {
                workers.add(worker(w));
            }
        }
        bean.add("xcjs", workers);
        return bean;
    }

    /** Moves an order of the store from one status to the next, stamping the time field. */
    private static Object move(Req r, int from, int to, String timeField, String done) {
        Backend.techByToken(r.param("token"));
        JsonObject o = order(r);
        if (o.get("status").getAsInt() != from) {
            throw new Backend.Fail("订单状态为" + STATUS[o.get("status").getAsInt() + 1] + "，无法" + done);
        }
        o.addProperty("status", to);
        o.addProperty(timeField, now());
        return done;
    }

    /** Agrees to a free-order application, or refuses it when a reason (tk_tdy) is sent. */
    private static Object answerFreeOrder(Req r) {
        Backend.techByToken(r.param("token"));
        JsonObject o = order(r);
        if (o.get("status").getAsInt() != 8) {
            throw new Backend.Fail("该订单不在免单审核中");
        }
        String reason = r.param("tk_tdy");
        if (reason == null) {
            o.addProperty("status", 9);
            return "已同意";
        }
        if (reason.trim().isEmpty()) {
            throw new Backend.Fail("请填写拒绝理由");
        }
        o.addProperty("status", 5);
        o.addProperty("tk_tdy", reason);
        o.addProperty("tk_dyimg", r.param("tk_dyimg") == null ? "" : r.param("tk_dyimg"));
        return "已拒绝";
    }

    /** The order carwashtable_id of the token's store. */
    private static JsonObject order(Req r) {
        JsonObject t = Backend.techByToken(r.param("token"));
        JsonObject o = Backend.db.find("washOrders", "id", r.param("carwashtable_id"));
        if (o == null || o.get("sharingmd_id").getAsInt() != store(t)) {
            throw new Backend.Fail("订单不存在");
        }
        return o;
    }

    private static List<JsonObject> orders(JsonObject t, Predicate<JsonObject> f) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject o : Backend.db.all("washOrders")) {
            if (o.get("sharingmd_id").getAsInt() == store(t) && f.test(o)) {
                found.add(bean(o, t));
            }
        }
        return found;
    }

    private static final String[] STATUS = {"已取消", "未支付", "已支付，待接单", "", "待洗车", "已完成", "已评价",
            "退款中", "退款完成", "申请免单中", "免单完毕", "", "开始洗车"};

    /** A WashCarOrderBean: the record with its status text, distance and the store's position. */
    private static JsonObject bean(JsonObject o, JsonObject t) {
        JsonObject b = o.deepCopy();
        b.addProperty("status_ch", STATUS[o.get("status").getAsInt() + 1]);
        b.addProperty("juli", String.format(Locale.ROOT, "%.2f", Backend.km(t.get("lng").getAsString(), o.get("lng").getAsString())));
        JsonObject store = Backend.db.find("stores", "id", o.get("sharingmd_id").getAsInt());
        if (store != null) {
            b.add("mdlng", store.get("lng"));
        }
        return b;
    }

    private static JsonObject worker(JsonObject w) {
        JsonObject b = new JsonObject();
        b.add("id", w.get("id"));
        b.add("technician_name", w.get("technicianName"));
        b.add("technician_user", w.get("technicianUser"));
        return b;
    }

    private static int store(JsonObject t) {
        int store = t.get("sharingmdId").getAsInt();
        if (store == 0) {
            throw new Backend.Fail("您还未加入门店");
        }
        return store;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}
