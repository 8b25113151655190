// Backend stand-in: store routes (the technician's store, its editing and its technicians) and the ID card reading.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;

import javax.imageio.ImageIO;

final class StoreApi {

    private static final String[] STORE_FIELDS = {"name", "fuzeren", "address", "image", "touxiang", "lng",
            "car_xc", "yssj", "car_cxw", "car_xcjs", "car_xcgw"};

    private StoreApi() {
    }

    static void register() {
        Backend.seed("/seed-store.json");
        Backend.route("api/Login/Stores", r -> store(r).deepCopy());
        Backend.route("api/Login/StoreUids", StoreApi::modify);
        Backend.route("api/Sharingmds/SharingmdShow", StoreApi::workers);
        Backend.route("bdhx_bsm/technician/upIdCard", r -> readCard(r, "name", "nation", "address", "idcard", "birthday", "gender"));
        Backend.route("bdhx_bsm/technician/upIdCardBack", r -> readCard(r, "end_date", "jiguan", "start_date"));
    }

    /** The store of the technician holding the PHP-host token. */
    private static JsonObject store(Req r) {
        JsonObject store = Backend.db.find("stores", "id", Backend.techByToken(r.param("token")).get("sharingmdId").getAsString());
        if (store == null) {
            throw new Backend.Fail("您还没有绑定门店");
        }
        return store;
    }

    /** Saves the fields sent (URLs of this server kept as "uploads/..." paths); lng is "longitude,latitude". */
    private static Object modify(Req r) {
        JsonObject store = store(r);
        String[][] required = {{"name", "门店名称不能为空"}, {"fuzeren", "负责人不能为空"}, {"address", "地址不能为空"}};
        for (String[] field : required) {
            if (r.param(field[0]) == null || r.param(field[0]).trim().isEmpty()) {
                throw new Backend.Fail(field[1]);
            }
        }
        double[] p = Backend.point(r.param("lng"));
        if (Math.abs(p[0]) > 180 || Math.abs(p[1]) > 90) {
            throw new Backend.Fail("位置信息有误");
        }
        for (String field : STORE_FIELDS) {
            if (r.param(field) != null) {
                store.addProperty(field, r.param(field).replace(r.host(), ""));
            }
        }
        return "修改成功";
    }

    /** StoreWorkerInfoBean: the technicians of the caller's store. */
    private static Object workers(Req r) {
        int storeId = store(r).get("id").getAsInt();
        JsonArray list = new JsonArray();
        for (JsonObject t : Backend.db.all("technicians")) {
            if (t.get("sharingmdId").getAsInt() == storeId) {
                JsonObject w = new JsonObject();
                w.add("id", t.get("id"));
                w.add("technician_name", t.get("technicianName"));
                w.add("technician_user", t.get("technicianUser"));
                list.add(w);
            }
        }
        JsonObject bean = new JsonObject();
        bean.add("data", list);
        return bean;
    }

    /**
     * Reading a card from its picture is a service no package here provides: a picture that is an
     * image is kept and answered with the card's fields the seed holds (the upload names no
     * technician, so it is the one card held) and the picture's URL.
     */
    private static Object readCard(Req r, String... fields) throws Exception {
        byte[] picture = r.file("image");
        if (picture == null || ImageIO.read(new ByteArrayInputStream(picture)) == null) {
            throw new Backend.Fail("未识别到身份证");
        }
        JsonObject card = Backend.db.all("idCards").get(0);
        JsonObject bean = new JsonObject();
        for (String field : fields) {
            bean.add(field, card.get(field));
        }
        bean.addProperty("image", Backend.upload(r));
        return bean;
    }
}
