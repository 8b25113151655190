// Backend stand-in: account routes (SMS codes, register, password reset, Alipay/WeChat/QQ login and phone binding, store list, profile).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ThreadLocalRandom;
import java.util.function.Function;

/**
 * SMS codes are kept per phone in "sms_codes" ({phone, code, checked}); a code is used once.
 * A third-party account is bound by its open id, kept on the technician under the bean's field name.
 */
final class AccountApi {

    private AccountApi() {
    }

    static void register() {
        Backend.route("bdhx_bsm/technician/login/sendSmsCode", r -> {
            if (Backend.db.find("technicians", "technicianUser", r.param("userPhone")) != null) {
                throw new Backend.Fail("该手机号已注册");
            }
            return sendCode(r.param("userPhone"));
        });
        Backend.route("bdhx_bsm/technician/login/register", r -> {
            if (Backend.db.find("technicians", "technicianUser", r.param("userPhone")) != null) {
                throw new Backend.Fail("该手机号已注册");
            }
            useCode(r.param("userPhone"), r.param("smscode"));
            return LoginApi.signIn(newTechnician(r.param("userPhone"), r.param("password")));
        });
        Backend.route("api/Technician/PasswordBack", r -> {
            if (Backend.db.find("technicians", "technicianUser", r.param("iphone")) == null) {
                throw new Backend.Fail("该手机号未注册");
            }
            return sendCode(r.param("iphone"));
        });
        Backend.route("api/Technician/PasswordCode", r -> {
            useCode(r.param("iphone"), r.param("code"));
            JsonObject checked = new JsonObject();
            checked.addProperty("phone", r.param("iphone"));
            checked.addProperty("checked", true);
            Backend.db.all("sms_codes").add(checked);
            return "验证成功";
        });
        Backend.route("api/Technician/OwnerRegistration", AccountApi::newPassword);
        Backend.route("api/Technician/SharingDds", r -> {
            Backend.techByToken(r.param("token"));
            JsonArray stores = new JsonArray();
            for (JsonObject s : Backend.db.all("stores")) {
                JsonObject store = new JsonObject();
                store.add("id", s.get("id"));
                store.add("name", s.get("name"));
                stores.add(store);
            }
            JsonObject bean = new JsonObject();
            bean.add("sharelists", stores);
            return bean;
        });
        Backend.route("api/Technician/TechnicianUpdates", AccountApi::updateProfile);

        Backend.route("bdhx_bsm/technician/aliLogin/alipayAuth",
                r -> "app_id=YOUR_ALIPAY_APP_ID&method=alipay.open.auth.sdk.code.get&scope=kuaijie&target_id=technician");
        thirdParty("alipayOpenId", "bdhx_bsm/technician/aliLogin/", "alipay", "alipaySendSMS", "alipayCheckSMS",
                r -> derive("alipay", r.param("authCode")));
        thirdParty("wxOpenId", "bdhx_bsm/technician/wxLogin/", "wechat", "wechatSendSMS", "wechatCheckSMS",
                r -> derive("wechat", r.param("code")));
        thirdParty("qqOpenId", "bdhx_bsm/technician/qqLogin/", "getUserInfo", "qqSendSmsCode", "qqBindPhone",
                r -> empty(r.param("accessToken")) ? null : r.param("openid"));
    }

    /**
     * Login by an authorisation: a bound open id signs its technician in, else the answer is
     * isCanLogin "N" with the open id; binding checks the phone's code and binds the open id to
     * that phone's technician (a new one when the phone is unknown).
     */
    private static void thirdParty(String field, String dir, String login, String send, String bind, Function<Req, String> openId) {
        Backend.route(dir + login, r -> {
            String id = openId.apply(r);
            if (empty(id)) {
                throw new Backend.Fail("授权失败");
            }
            JsonObject t = Backend.db.find("technicians", field, id);
            if (t != null) {
                return LoginApi.signIn(t);
            }
            JsonObject bean = new JsonObject();
            bean.addProperty("isCanLogin", "N");
            bean.addProperty(field, id);
            return bean;
        });
        Backend.route(dir + send, r -> {
            if (empty(r.param(field))) {
                throw new Backend.Fail("授权失败");
            }
            return sendCode(r.param("phone"));
        });
        Backend.route(dir + bind, r -> {
            if (empty(r.param(field))) {
                throw new Backend.Fail("授权失败");
            }
            useCode(r.param("phone"), r.param("code"));
            JsonObject t = Backend.db.find("technicians", "technicianUser", r.param("phone"));
            if (t == null) {
                t = newTechnician(r.param("phone"), "");
            }
            t.addProperty(field, r.param(field));
            return LoginApi.signIn(t);
        });
    }

    /** The provider's user id for an authorisation code: the same code gives the same user. */
    private static String derive(String provider, String code) {
        return empty(code) ? null : Backend.md5(provider + ":" + code);
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static String sendCode(String phone) {
        if (phone == null || !phone.matches("1[1-9]\\d{9}")) {
            throw new Backend.Fail("手机号格式不正确");
        }
        Backend.db.all("sms_codes").removeIf(c -> phone.equals(c.get("phone").getAsString()));
        JsonObject code = new JsonObject();
        code.addProperty("phone", phone);
        code.addProperty("code", String.format(Locale.ROOT, "%06d", ThreadLocalRandom.current().nextInt(1000000)));
        Backend.db.all("sms_codes").add(code);
        return "验证码已发送";
    }

    /** Checks the code last sent to this phone and spends it. */
    private static void useCode(String phone, String code) {
        JsonObject sent = Backend.db.find("sms_codes", "phone", phone);
        if (sent == null || !sent.has("code") || !sent.get("code").getAsString().equals(code)) {
            throw new Backend.Fail("验证码错误");
        }
        Backend.db.all("sms_codes").remove(sent);
    }

    /** iphone + plain password, after PasswordCode checked the phone: stores md5(password). */
    private static Object newPassword(Req r) {
        JsonObject checked = Backend.db.find("sms_codes", "phone", r.param("iphone"));
        if (checked == null || !checked.has("checked")) {
            throw new Backend.Fail("请先验证手机号");
        }
        if (r.param("password") == null || r.param("password").length() < 6) {
            throw new Backend.Fail("密码长度最低6位数");
        }
        Backend.db.all("sms_codes").remove(checked);
        Backend.db.find("technicians", "technicianUser", r.param("iphone")).addProperty("password", Backend.md5(r.param("password")));
        return "密码设置成功";
    }

    /** A new technician: type 0 until the profile is completed. */
    private static JsonObject newTechnician(String phone, String password) {
        JsonObject t = new JsonObject();
        t.addProperty("technicianUser", phone);
        t.addProperty("password", password);
        t.addProperty("technicianName", "");
        for (String zero : new String[]{"type", "cate", "grade", "fuwu", "sharingmdId", "jdStatus"}) {
            t.addProperty(zero, 0);
        }
        t.addProperty("money", "0.00");
        t.addProperty("image", "");
        t.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date()));
        return Backend.db.insert("technicians", t);
    }

    /**
     * cate 1-6, grade 1-3, an existing store, a name and an image; the image is kept as a path of
     * this server when it is one of its URLs. A type-0 technician becomes type 1 (profile done).
     */
    private static Object updateProfile(Req r) {
        JsonObject t = Backend.techByToken(r.param("token"));
        if (empty(r.param("technician_name"))) {
            throw new Backend.Fail("技师名称不能为空");
        }
        if (Backend.db.find("stores", "id", r.param("sharingmd_id")) == null) {
            throw new Backend.Fail("请选择门店");
        }
        if (!String.valueOf(r.param("cate")).matches("[1-6]")) {
            throw new Backend.Fail("请选择技师类型");
        }
        if (!String.valueOf(r.param("grade")).matches("[1-3]")) {
            throw new Backend.Fail("请选择技师层级");
        }
        if (empty(r.param("image"))) {
            throw new Backend.Fail("头像不能为空");
        }
        String image = r.param("image");
        t.addProperty("image", image.startsWith(r.host()) ? image.substring(r.host().length()) : image);
        t.addProperty("technicianName", r.param("technician_name"));
        t.addProperty("sharingmdId", Integer.parseInt(r.param("sharingmd_id")));
        t.addProperty("cate", Integer.parseInt(r.param("cate")));
        t.addProperty("grade", Integer.parseInt(r.param("grade")));
        if (t.get("type").getAsInt() == 0) {
            t.addProperty("type", 1);
        }
        return "修改成功";
    }
}
