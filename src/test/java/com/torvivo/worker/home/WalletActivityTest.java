/*
 * Covers the wallet, its bill list, the withdrawal form and the withdrawal detail. Withdrawal
 * takes two steps. First the form checks the amount, stores it and a code type in Constant, and
 * asks WeChat for authorisation. withCode then plays the return by starting WithdrawActivity with
 * a "code" extra, which submits Constant.MONEY at once. Constant holds static fields, so tests set
 * MONEY before opening the activity. The balance is read from technician 1's record to confirm
 * when money really moved.
 */
package com.torvivo.worker.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.torvivo.worker.AppTest;
import com.torvivo.worker.R;
import com.torvivo.worker.home.activity.BillActivity;
import com.torvivo.worker.home.activity.WalletActivity;
import com.torvivo.worker.home.activity.WithdrawActivity;
import com.torvivo.worker.home.activity.WithdrawDetailActivity;
import com.torvivo.worker.util.Constant;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

public class WalletActivityTest extends AppTest {

    private static String balance() {
        // Technician 1's balance as the backend stores it, a string with two decimals.
        return Backend.db.find("technicians", "id", 1).get("money").getAsString();
    }

    private static String cell(RecyclerView list, int position, int id) {
        // Waits for the row to be bound before reading one of its text views.
        until(() -> list.findViewHolderForAdapterPosition(position) != null);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /** WithdrawActivity as the WeChat callback starts it with the authorisation code. */
    private static WithdrawActivity withCode(String code) {
        return open(WithdrawActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WithdrawActivity.class).putExtra("code", code));
    }

    @Test
    public void walletShowsTheBalanceAndOpensTheBillAndWithdrawal() {
        signIn("13800000001");
        WalletActivity wallet = open(WalletActivity.class);
        // The balance loads asynchronously and is shown with a ￥ prefix.
        until(() -> text(wallet, R.id.ll_wallet_money).equals("￥1280.00"));
        wallet.findViewById(R.id.ll_tixian_layout).performClick();
        started(WithdrawActivity.class);
        wallet.findViewById(R.id.ll_bill).performClick();

        BillActivity bill = open(BillActivity.class, started(BillActivity.class));
        RecyclerView list = bill.findViewById(R.id.rv_bill);
        // Technician 1 has two bills: a withdrawal shown as -100.00 and a payment received shown
        // as +40.00.
        until(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("微信提现", cell(list, 0, R.id.tv_name));
        assertEquals("已提现", cell(list, 0, R.id.tv_status));
        assertEquals("-100.00", cell(list, 0, R.id.tv_money));
        assertEquals("已收款", cell(list, 1, R.id.tv_status));
        assertEquals("+40.00", cell(list, 1, R.id.tv_money));
        assertEquals("2019-11-03 18:00:00", cell(list, 1, R.id.tv_time));
    }

    @Test
    public void withdrawChecksTheAmountThenAsksWeChat() {
        signIn("13800000001");
        WithdrawActivity withdraw = open(WithdrawActivity.class);
        until(() -> text(withdraw, R.id.tv_wallet_money).equals("可用余额:1280.00元"));
        EditText amount = withdraw.findViewById(R.id.tv_withdraw_money);
        View submit = withdraw.findViewById(R.id.tv_withdraw);
        // Checks run in order: empty, more than the 1280.00 balance, not a number, then not above
        // 100. The form stays open on each.
        submit.performClick();
        toast("请输入提现金额");
        amount.setText("1280.01");
        submit.performClick();
        toast("余额不足");
        // A lone "." counts as no amount and gives the same prompt as an empty field.
        amount.setText(".");
        tap(submit);
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        amount.setText("99.99");
        submit.performClick();
        toast("提现金额需大于100");
        assertFalse(withdraw.isFinishing());

        // "0200" passes and is stored as "200", without the leading zero.
        amount.setText("0200");
        submit.performClick();
        assertEquals("WORKER_WITHDRAW", Constant.WECHAT_CODE_TYPE);
        assertEquals("200", Constant.MONEY);
        // With no WeChat client installed, the form finishes after the toast and the balance is
        // left untouched.
        toast("未安装微信客户端");
        assertTrue(withdraw.isFinishing());
        assertEquals("1280.00", balance());
    }

    @Test
    public void weChatCodeWithdrawsAndShowsTheRecord() {
        signIn("13800000001");
        Constant.MONEY = "200";
        // Opening with a code submits at once, so MONEY had to be set first.
        WithdrawActivity withdraw = withCode("wx-auth-code");
        toast("提现发起成功");
        assertTrue(withdraw.isFinishing());
        Intent next = started(WithdrawDetailActivity.class);
        // 1280.00 less 200 gives 1080.00.
        assertEquals("1080.00", balance());

        WithdrawDetailActivity detail = open(WithdrawDetailActivity.class, next);
        until(() -> text(detail, R.id.tv_withdraw_money).equals("￥200"));
        assertEquals("申请中", text(detail, R.id.tv_withdraw_state));
        assertEquals("提现申请成功!", text(detail, R.id.tv_withdraw_tip));
        // The order number starts with TX, and the apply and create times are the same moment.
        assertTrue(text(detail, R.id.tv_order_no).startsWith("TX"));
        assertEquals(text(detail, R.id.tv_apply_time), text(detail, R.id.tv_create_time));
        // The withdrawal adds bill 3 after the two bills already there.
        assertEquals("微信提现", Backend.db.find("bills", "id", 3).get("name").getAsString());
    }

    @Test
    public void withdrawalsTheServerRefusesShowItsMessage() {
        signIn("13800000001");
        // The server refuses an amount over the balance and one with three decimals, and the
        // balance stays at 1280.00.
        Constant.MONEY = "1280.01";
        withCode("wx-auth-code");
        toast("提现金额超过可用余额");
        Constant.MONEY = "200.005";
        withCode("wx-auth-code");
        toast("提现金额有误");
        assertEquals("1280.00", balance());
    }
}
