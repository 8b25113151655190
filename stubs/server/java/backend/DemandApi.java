// Backend stand-in: demand routes (car brands and models, posting a demand, the wallet balance, paying a demand from the wallet, Alipay and WeChat pay orders).
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.stream.Collectors;

/**
 * A posted demand waits for review (status 0) unpaid (zf_status 0); its poster is held as
 * technician_id, so it lists among the poster's orders, and pays from the poster's wallet.
 */
final class DemandApi {

    private DemandApi() {
    }

    static void register() {
        Backend.seed("/seed-demand.json");
        Backend.route("api/Brand/brand", r -> Backend.db.all("brands"));
        Backend.route("api/Brand/brandSon", r -> Backend.db.all("cars").stream()
                .filter(c -> c.get("brand_id").getAsString().equals(r.param("id"))).collect(Collectors.toList()));
        Backend.route("api/Demands/DemandNewSaved", DemandApi::post);
        Backend.route("api/Bill/MdMoney", r -> {
            JsonObject wallet = new JsonObject();
            wallet.add("money", Backend.techByToken(r.param("token")).get("money"));
            return wallet;
        });
        Backend.route("api/Demands/DemandsZhiFu", DemandApi::walletPay);
        Backend.route("bdhx_bsm/shop/pay/aliPay/demandAliPay", r -> {
            JsonObject d = unpaid(r);
            // The order string here has no sign and puts out_trade_no, total_amount and subject at
            // top level, unlike Alipay's app payment string, which nests those fields in
            // biz_content and carries a sign.
            return "app_id=stand-in&method=alipay.trade.app.pay&out_trade_no=" + d.get("unumer").getAsString()
                    + "&total_amount=" + d.get("z_money").getAsString() + "&subject=需求支付";
        });
        Backend.route("bdhx_bsm/shop/pay/wxPay/demandWxPay", r -> {
            JsonObject d = unpaid(r);
            JsonObject pay = new JsonObject();
            pay.addProperty("appid", "wx-stand-in");
            pay.addProperty("partnerid", "stand-in");
            pay.addProperty("prepayid", "wx" + d.get("unumer").getAsString());
            pay.addProperty("noncestr", Backend.newToken());
            pay.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            // The sign here is the uppercase MD5 of this object's JSON text, and no package field
            // is set. WeChat Pay instead signs the sorted key=value pairs joined with & plus the
            // merchant key, and its app payment also expects package "Sign=WXPay".
            pay.addProperty("sign", Backend.md5(pay.toString()).toUpperCase(Locale.ROOT));
            return pay;
        });
    }

    /**
     * NeedsResultBean: a new demand of the car (car_id of brand brandId) with the chosen projects
     * (sharelist_id from changeShareListToID); z_money must be their store-price sum.
     */
    private static Object post(Req r) {
        JsonObject tech = Backend.techByToken(r.param("token"));
        JsonObject car = Backend.db.find("cars", "id", r.param("car_id"));
        if (car == null || !car.get("brand_id").getAsString().equals(r.param("brandId"))) {
            throw new Backend.Fail("请选择车辆");
        }
        if (empty(r.param("cph"))) {
            throw new Backend.Fail("请输入车牌号");
        }
        if (empty(r.param("cnx"))) {
            throw new Backend.Fail("请选择车辆年份");
        }
        JsonObject chosen = Backend.db.find("chosenSharelists", "id", r.param("sharelist_id"));
        if (chosen == null) {
            throw new Backend.Fail("请选择工时项目");
        }
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonElement e : chosen.getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject();
            sum = sum.add(item.get("sharelist_price").getAsBigDecimal().multiply(item.get("sharelist_num").getAsBigDecimal()));
        }
        try {
            if (sum.compareTo(new BigDecimal(r.param("z_money"))) != 0) {
                throw new NumberFormatException();
            }
        } catch (RuntimeException e) {
            throw new Backend.Fail("项目金额有误，请重新选择");
        }
        JsonObject brand = Backend.db.find("brands", "id", r.param("brandId"));
        JsonObject name = new JsonObject();
        name.add("id", brand.get("id"));
        name.add("brand_name", brand.get("name"));
        name.add("brand_image", brand.get("url"));
        JsonObject store = Backend.db.find("stores", "id", tech.get("sharingmdId").getAsString());
        JsonObject d = new JsonObject();
        d.addProperty("status", 0);
        d.addProperty("zf_status", 0);
        d.add("sharingmd_id", tech.get("sharingmdId"));
        d.add("technician_id", tech.get("id"));
        d.addProperty("time", now("yyyy-MM-dd HH:mm:ss"));
        d.addProperty("name", r.param("brandId"));
        d.addProperty("car_id", r.param("car_id"));
        d.add("Car", car.deepCopy());
        d.add("Name", name);
        d.addProperty("cph", r.param("cph"));
        d.addProperty("cnx", r.param("cnx"));
        d.addProperty("zdd", "1".equals(r.param("zdd")) ? 1 : 0);
        d.addProperty("problem", r.param("problem"));
        d.addProperty("image", r.param("image") == null ? "" : r.param("image").replace(r.host(), ""));
        d.addProperty("sharelist_id", chosen.get("id").getAsString());
        d.add("sharelist", chosen.get("items").deepCopy());
        d.addProperty("z_money", sum.setScale(2).toPlainString());
        d.add("lng", (store != null ? store : tech).get("lng"));
        Backend.db.insert("demands", d);
        d.addProperty("unumer", String.format(Locale.ROOT, "D%s%04d",
                now("yyyyMMdd"), d.get("id").getAsInt()));
        JsonObject result = new JsonObject();
        result.add("id", d.get("id"));
        result.add("z_money", d.get("z_money"));
        return result;
    }

    /** Pays the demand (zffs "2": wallet) from its technician's balance, with a bill line. */
    private static Object walletPay(Req r) {
        JsonObject d = unpaid(r);
        if (!"2".equals(r.param("zffs"))) {
            throw new Backend.Fail("支付方式有误");
        }
        JsonObject tech = Backend.db.find("technicians", "id", d.get("technician_id").getAsString());
        BigDecimal money = d.get("z_money").getAsBigDecimal();
        BigDecimal balance = tech.get("money").getAsBigDecimal();
        if (balance.compareTo(money) < 0) {
            throw new Backend.Fail("余额不足，请选择其他支付方式");
        }
        tech.addProperty("money", balance.subtract(money).setScale(2).toPlainString());
        d.addProperty("zf_status", 1);
        JsonObject line = new JsonObject();
        line.add("technician_id", tech.get("id"));
        line.addProperty("name", "需求支付 " + d.get("unumer").getAsString());
        line.addProperty("status", 3);
        line.addProperty("money", money.setScale(2).toPlainString());
        line.addProperty("create_time", now("yyyy-MM-dd HH:mm:ss"));
        Backend.db.insert("bills", line);
        return "支付成功";
    }

    /** The demand Demand_id, which must not be paid yet. */
    private static JsonObject unpaid(Req r) {
        JsonObject d = Backend.db.find("demands", "id", r.param("Demand_id"));
        if (d == null) {
            throw new Backend.Fail("订单不存在");
        }
        if (d.get("zf_status").getAsInt() != 0) {
            throw new Backend.Fail("订单已支付");
        }
        return d;
    }

    private static String now(String pattern) {
        return new SimpleDateFormat(pattern, Locale.ROOT).format(new Date());
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }
}
