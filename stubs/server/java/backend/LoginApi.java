// Backend stand-in: login routes (password login, the technician's profile, position updates).
package backend;

import com.google.gson.JsonObject;

final class LoginApi {

    private LoginApi() {
    }

    static void register() {
        Backend.route("bdhx_bsm/technician/login/login", LoginApi::login);
        Backend.route("bdhx_bsm/technician/getTechnicianInfo", LoginApi::workerInfo);
        Backend.route("bdhx_bsm/technician/modifyTechnicianLng", r -> {
            JsonObject t = Backend.techByXm(r.param("xmToken"));
            Backend.point(r.param("lng"));
            t.addProperty("lng", r.param("lng"));
            return "位置已更新";
        });
    }

    /** userPhone + MD5 password → RegisterBean. */
    private static Object login(Req r) {
        JsonObject t = Backend.db.find("technicians", "technicianUser", r.param("userPhone"));
        if (t == null) {
            throw new Backend.Fail("该手机号未注册");
        }
        if (!t.get("password").getAsString().equalsIgnoreCase(r.param("password"))) {
            throw new Backend.Fail("账号或密码错误");
        }
        return signIn(t);
    }

    /** Gives the technician fresh tokens for both hosts and returns them as a RegisterBean. */
    static JsonObject signIn(JsonObject t) {
        t.addProperty("xunma_token", Backend.newToken());
        t.addProperty("bdhx_token", Backend.newToken());
        JsonObject bean = new JsonObject();
        bean.add("XUNMAToken", t.get("xunma_token"));
        bean.add("BDHXToken", t.get("bdhx_token"));
        bean.addProperty("isCanLogin", "Y");
        return bean;
    }

    /** WorkerDetailInfoBean: the record without secrets, with order counts by status. */
    private static Object workerInfo(Req r) {
        JsonObject t = Backend.techByXm(r.param("xmToken"));
        JsonObject bean = t.deepCopy();
        bean.remove("password");
        bean.remove("xunma_token");
        bean.remove("bdhx_token");
        bean.addProperty("Received", orders(t, 4));
        bean.addProperty("working", orders(t, 2));
        bean.addProperty("confirmed", orders(t, 5));
        return bean;
    }

    private static long orders(JsonObject tech, int status) {
        return Backend.db.all("demands").stream()
                .filter(d -> d.get("status").getAsInt() == status
                        && d.get("technician_id").getAsInt() == tech.get("id").getAsInt())
                .count();
    }
}
