/*
 * Tests paying a demand through OrderPayActivity. Wallet payment draws from technician 1's
 * balance. A short balance, an already-paid order, a cancelled Alipay payment and an absent WeChat
 * app each leave the order unpaid. unpaid inserts a fresh demand into the Backend data. pay signs
 * in, opens the screen with the order and amount, waits for the balance line, checks one payment
 * box and taps pay.
 */
package com.torvivo.worker.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;

import com.google.gson.JsonObject;
import com.torvivo.worker.AppTest;
import com.torvivo.worker.R;
import com.torvivo.worker.order.activity.OrderPayActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;

public class OrderPayActivityTest extends AppTest {

    /** A demand technician 1 posted and has not paid yet, as posting leaves it. */
    public static int unpaid(String money) {
        // zf_status starts at 0, the field the tests expect to become 1 once paid, and the car is
        // a deep copy of car 2 so the demand does not share the car record's object.
        JsonObject d = new JsonObject();
        d.addProperty("status", 0);
        d.addProperty("zf_status", 0);
        d.addProperty("sharingmd_id", 1);
        d.addProperty("technician_id", 1);
        d.addProperty("unumer", "D202001010099");
        d.addProperty("time", "2020-01-01 10:00:00");
        d.add("Car", Backend.db.find("cars", "id", 2).deepCopy());
        d.addProperty("z_money", money);
        // Returns the id the Backend assigned on insert.
        return Backend.db.insert("demands", d).get("id").getAsInt();
    }

    private static OrderPayActivity pay(int orderId, String money, int box) {
        signIn("13800000001");
        OrderPayActivity a = open(OrderPayActivity.class, new Intent(RuntimeEnvironment.getApplication(), OrderPayActivity.class)
                .putExtra("orderId", orderId).putExtra("payMoney", money));
        // The balance line starting with 余额 shows the screen has loaded; the box is checked only
        // after that.
        until(() -> text(a, R.id.tv_wallet_money).startsWith("余额"));
        ((CheckBox) a.findViewById(box)).setChecked(true);
        a.findViewById(R.id.tv_pay).performClick();
        return a;
    }

    private static JsonObject tech() {
        return Backend.db.find("technicians", "id", 1);
    }

    @Test
    public void walletPaysTheDemandFromTheBalance() {
        int id = unpaid("600.00");
        OrderPayActivity a = pay(id, "600.00", R.id.cb_wallet);
        assertEquals("600.00", text(a, R.id.tv_order_money));
        assertEquals("余额1280.00", text(a, R.id.tv_wallet_money));
        toast("余额支付成功");
        assertTrue(a.isFinishing());
        // The balance of 1280.00 minus 600.00 leaves 680.00.
        assertEquals("680.00", tech().get("money").getAsString());
        assertEquals(1, Backend.db.find("demands", "id", id).get("zf_status").getAsInt());
        // The payment is recorded as bill 3, named with the demand's number.
        assertEquals("需求支付 D202001010099", Backend.db.find("bills", "id", 3).get("name").getAsString());
    }

    @Test
    public void tooLittleBalanceOrAPaidDemandIsRefused() {
        int id = unpaid("1300.00");
        OrderPayActivity a = pay(id, "1300.00", R.id.cb_wallet);
        // 1300.00 exceeds the 1280.00 balance, so nothing is charged and the screen stays open.
        toast("余额不足，请选择其他支付方式");
        assertFalse(a.isFinishing());
        assertEquals("1280.00", tech().get("money").getAsString());
        assertEquals(0, Backend.db.find("demands", "id", id).get("zf_status").getAsInt());

        // Demand 1 is used as an order that is already paid.
        pay(1, "380.00", R.id.cb_alipay);
        toast("订单已支付");
    }

    @Test
    public void alipayAnswersUnpaid() {
        int id = unpaid("600.00");
        OrderPayActivity a = pay(id, "600.00", R.id.cb_alipay);
        toast("支付已取消");
        assertFalse(a.isFinishing());
        assertEquals(0, Backend.db.find("demands", "id", id).get("zf_status").getAsInt());
    }

    @Test
    public void weChatPayHandsTheOrderToWeChat() {
        int id = unpaid("600.00");
        OrderPayActivity a = pay(id, "600.00", R.id.cb_wechat);
        // iwxapi is only set once WeChat payment begins, hence the wait.
        until(() -> a.iwxapi != null);
        // WeChat is absent, so its SDK takes no request; the order stays unpaid.
        assertFalse(a.iwxapi.isWXAppInstalled());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, Backend.db.find("demands", "id", id).get("zf_status").getAsInt());
    }
}
