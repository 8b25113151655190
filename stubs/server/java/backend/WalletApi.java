// Backend stand-in: wallet routes (the bill, WeChat withdrawal and its record).
package backend;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

final class WalletApi {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final BigDecimal MIN_WITHDRAW = new BigDecimal(100);

    private WalletApi() {
    }

    static void register() {
        Backend.seed("/seed-wallet.json");
        Backend.route("api/Bill/JsBill", WalletApi::bill);
        Backend.route("api/Wxpay/TechnicianUid", WalletApi::withdraw);
        Backend.route("api/Wxpay/OrderInterface", WalletApi::withdrawDetail);
    }

    /** List<BillBean>: the technician's bill lines, newest first. */
    private static Object bill(Req r) {
        JsonObject tech = Backend.techByToken(r.param("token"));
        return mine("bills", tech).stream()
                .sorted(Comparator.comparingInt((JsonObject b) -> b.get("id").getAsInt()).reversed())
                .collect(Collectors.toList());
    }

    /**
     * WithdrawBean: with the WeChat authorisation code, takes money (yuan, at least 100, at most
     * the balance) from the balance into an applied withdrawal (status 0, money in cents) and a bill line.
     */
    private static Object withdraw(Req r) {
        JsonObject tech = Backend.techByToken(r.param("token"));
        String code = r.param("code");
        if (code == null || code.isEmpty()) {
            throw new Backend.Fail("微信授权失败，请重试");
        }
        BigDecimal money;
        int cents;
        try {
            money = new BigDecimal(r.param("money"));
            cents = money.movePointRight(2).intValueExact();
        } catch (RuntimeException e) {
            throw new Backend.Fail("提现金额有误");
        }
        BigDecimal balance = new BigDecimal(tech.get("money").getAsString());
        if (money.compareTo(MIN_WITHDRAW) < 0) {
            throw new Backend.Fail("提现金额需大于100");
        }
        if (money.compareTo(balance) > 0) {
            throw new Backend.Fail("提现金额超过可用余额");
        }
        tech.addProperty("money", balance.subtract(money).setScale(2).toPlainString());
        String now = LocalDateTime.now().format(TIME);
        JsonObject w = new JsonObject();
        w.add("technician_id", tech.get("id"));
        w.addProperty("status", 0);
        w.addProperty("money", cents);
        w.addProperty("create_time", now);
        w.addProperty("platform_time", "");
        w.addProperty("arrival_time", "");
        Backend.db.insert("withdrawals", w);
        w.add("withdrawals_id", w.get("id"));
        w.addProperty("ordernumber", "TX" + now.replaceAll("\\D", "") + w.get("id").getAsInt());
        JsonObject line = new JsonObject();
        line.add("technician_id", tech.get("id"));
        line.addProperty("name", "微信提现");
        line.addProperty("status", 1);
        line.addProperty("money", money.setScale(2).toPlainString());
        line.addProperty("create_time", now);
        Backend.db.insert("bills", line);
        return w;
    }

    /** WithdrawBean: one of the technician's withdrawals by id. */
    private static Object withdrawDetail(Req r) {
        JsonObject tech = Backend.techByToken(r.param("token"));
        for (JsonObject w : mine("withdrawals", tech)) {
            if (w.get("id").getAsString().equals(r.param("id"))) {
                return w;
            }
        }
        throw new Backend.Fail("提现记录不存在");
    }

    private static List<JsonObject> mine(String collection, JsonObject tech) {
        return Backend.db.all(collection).stream()
                .filter(o -> o.get("technician_id").getAsInt() == tech.get("id").getAsInt())
                .collect(Collectors.toList());
    }
}
