/*
 * Robolectric tests for the worker app's wash-order flows: grabbing and taking orders, choosing a
 * station and technicians, moving an order through its wash states with sliders, and reviewing
 * refund and free-order requests. Each test signs in, opens activities or hosts fragments in a
 * bare FragmentActivity, and waits for lists to load from Backend. It then drives clicks and
 * checks toasts, started intents and the records in Backend.db. Several tests edit a Backend.db
 * record directly to mimic a change made on another screen or by another store. The private
 * helpers at the end host fragments, build order intents, count adapter rows, click rows, grab
 * past the fast-click guard and drag sliders.
 */
package com.torvivo.worker.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.torvivo.worker.AppTest;
import com.torvivo.worker.R;
import com.torvivo.worker.home.fragment.WashCarOrderFragment;
import com.torvivo.worker.home.fragment.sub.WashCarOrderStateFragment;
import com.torvivo.worker.order.activity.ChoiceWorkerActivity;
import com.torvivo.worker.order.activity.FreeApplyReasonActivity;
import com.torvivo.worker.order.activity.RefundOrderListActivity;
import com.torvivo.worker.order.activity.RefundReasonActivity;
import com.torvivo.worker.order.activity.WashCarOrderActivity;
import com.torvivo.worker.order.activity.WashCarOrderDetailsActivity;
import com.torvivo.worker.order.activity.WashCarStationActivity;
import com.torvivo.worker.order.activity.WriteDisagreeReasonActivity;
import com.torvivo.worker.order.fragment.FreeOrderStateFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.function.IntFunction;

import backend.Backend;

public class WashCarOrderTest extends AppTest {

    @Test
    public void grabAnOrderThenTakeOneFromTheTakeTab() throws Exception {
        // This account belongs to a store, so the grab list loads; the guard test below shows that
        // the second account gets a no-store toast instead.
        signIn("13800000001");
        FragmentActivity host = host(new WashCarOrderFragment());
        RecyclerView list = host.findViewById(R.id.rv_wash_car_order);
        // The list starts with two grabbable orders, and a successful grab removes that row, so
        // the count drops to one.
        until(() -> rows(list) == 2);

        grab(list);
        toast("恭喜您抢到了订单，快去接单吧");
        // The grabbed row is order 1, and the station screen is started with its id.
        assertEquals(1, started(WashCarStationActivity.class).getIntExtra("orderId", 0));
        until(() -> rows(list) == 1);

        // ll_take_order switches the same list to the orders waiting to be taken; it holds two
        // rows, and row 0 is order 1, which was just grabbed.
        host.findViewById(R.id.ll_take_order).performClick();
        until(() -> rows(list) == 2);
        click(list, 0, 0);
        assertEquals(1, started(WashCarStationActivity.class).getIntExtra("orderId", 0));
    }

    @Test
    public void aStationAndChosenWorkersTakeTheOrder() {
        signIn("13800000001");
        // The started intent is not opened here: the test builds its own intent for order 3.
        WashCarStationActivity station = open(WashCarStationActivity.class, withOrder(WashCarStationActivity.class, 3));
        RecyclerView stations = station.findViewById(R.id.rv_wash_car_station_list);
        until(() -> rows(stations) == 2);
        // Row 1 of the two stations has id 2, and that id travels to the technician chooser as
        // stationId.
        click(stations, 1, 0);
        Intent pick = started(ChoiceWorkerActivity.class);
        assertEquals(2, pick.getIntExtra("stationId", 0));

        // Opening the intent the station screen started gives the chooser the same orderId and
        // stationId extras.
        ChoiceWorkerActivity choice = open(ChoiceWorkerActivity.class, pick);
        RecyclerView workers = choice.findViewById(R.id.rv_worker_list);
        until(() -> rows(workers) == 3);
        // Rows 0 and 2 of the three technicians are chosen, so the counter reads 2 out of 3.
        click(workers, 0, 0);
        click(workers, 2, 0);
        assertEquals("选择技师(2/3)", text(choice, R.id.tv_choice_num));
        choice.findViewById(R.id.tv_sure_num).performClick();
        toast("接单成功");
        assertTrue(choice.isFinishing());
        // The chooser ends with result code 200; relaying that code to the station screen makes it
        // finish too.
        assertEquals(200, shadowOf(choice).getResultCode());
        shadowOf(station).receiveResult(pick, 200, null);
        assertTrue(station.isFinishing());

        // The stored order now has status 3, xcjs is the string "[1,72]" for the two chosen rows,
        // and gw is "2", the station picked above.
        JsonObject order = Backend.db.find("washOrders", "id", 3);
        assertEquals(3, order.get("status").getAsInt());
        assertEquals("[1,72]", order.get("xcjs").getAsString());
        assertEquals("2", order.get("gw").getAsString());
    }

    @Test
    public void washOrderTabsOpenDetailsWhoseSlidersStartAndFinishTheWash() {
        signIn("13800000001");
        WashCarOrderActivity orders = open(WashCarOrderActivity.class);
        // Each tab of WashCarOrderActivity is a fragment with its own list, and every tab must
        // hold its one row before anything is clicked.
        for (Fragment tab : orders.getSupportFragmentManager().getFragments()) {
            RecyclerView list = tab.getView().findViewById(R.id.rv_wash_car_order);
            until(() -> rows(list) == 1);
        }
        // Fragment 0 lists order 4, whose row opens the details screen.
        RecyclerView waiting = orders.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.rv_wash_car_order);
        click(waiting, 0, 0);
        Intent intent = started(WashCarOrderDetailsActivity.class);
        assertEquals(4, intent.getIntExtra("orderId", 0));

        WashCarOrderDetailsActivity details = open(WashCarOrderDetailsActivity.class, intent);
        // The details load asynchronously, so the test waits for the state text instead of reading
        // it at once.
        until(() -> text(details, R.id.tv_order_state).equals("已接单"));
        assertEquals("郑先生", text(details, R.id.tv_user_name));
        until(() -> rows(details.findViewById(R.id.rv_worker_item)) == 2);
        // The first slider starts the wash, and only then is the finish slider's container
        // visible; sliding it completes the order.
        slide(details.findViewById(R.id.slideView));
        until(() -> text(details, R.id.tv_order_state).equals("洗车中"));
        assertEquals(View.VISIBLE, details.findViewById(R.id.ll_slide_finish).getVisibility());
        slide(details.findViewById(R.id.slideViewFinish));
        until(() -> text(details, R.id.tv_order_state).equals("已完成"));
        // The completion line is checked only for its prefix followed by "20", the start of a
        // year.
        assertTrue(text(details, R.id.tv_time_desc).startsWith("洗车完成时间：20"));
    }

    @Test
    public void refundTabsOpenTheRefundReason() {
        signIn("13800000001");
        RefundOrderListActivity refunds = open(RefundOrderListActivity.class);
        for (Fragment tab : refunds.getSupportFragmentManager().getFragments()) {
            RecyclerView list = tab.getView().findViewById(R.id.rv_wash_car_order);
            until(() -> rows(list) == 1);
        }
        // Only the tab at index 1 is clicked; its one row is a refunded order that opens
        // RefundReasonActivity.
        click(refunds.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.rv_wash_car_order), 0, 0);
        RefundReasonActivity reason = open(RefundReasonActivity.class, started(RefundReasonActivity.class));
        assertEquals("吴女士", text(reason, R.id.tv_user_name));
        assertEquals("已退款", text(reason, R.id.tv_order_state));
        assertEquals("X201911030009", text(reason, R.id.tv_order_no));
        assertEquals("￥25.00", text(reason, R.id.tv_order_money));
    }

    @Test
    public void freeOrdersAreAgreedOrRefusedWithAReason() {
        signIn("13800000001");
        // In state "1" each row has an agree button that acts directly, and an agreed order leaves
        // the list, so the row count drops to zero.
        RecyclerView waited = host(FreeOrderStateFragment.getInstance("1")).findViewById(R.id.rv_wash_car_order);
        until(() -> rows(waited) == 1);
        click(waited, 0, R.id.tv_agree);
        toast("已同意");
        until(() -> rows(waited) == 0);

        // In state "2" a plain row click opens the free-order apply screen for that order, which
        // still shows the under-review state.
        RecyclerView other = host(FreeOrderStateFragment.getInstance("2")).findViewById(R.id.rv_wash_car_order);
        until(() -> rows(other) == 1);
        click(other, 0, 0);
        FreeApplyReasonActivity apply = open(FreeApplyReasonActivity.class, started(FreeApplyReasonActivity.class));
        until(() -> text(apply, R.id.tv_user_name).equals("何女士"));
        assertEquals("免单审核中", text(apply, R.id.tv_order_state));
        apply.findViewById(R.id.tv_disagree).performClick();
        Intent write = started(WriteDisagreeReasonActivity.class);
        // The disagree button carries order 11 to the screen where the reason is written.
        assertEquals(11, write.getIntExtra("orderId", 0));

        WriteDisagreeReasonActivity refuse = open(WriteDisagreeReasonActivity.class, write);
        // Submitting with an empty reason is refused with a toast before anything is sent.
        refuse.findViewById(R.id.tv_submit).performClick();
        toast("请填写拒绝理由");
        ((EditText) refuse.findViewById(R.id.et_reason)).setText("水渍为雨水所致");
        refuse.findViewById(R.id.tv_submit).performClick();
        toast("已拒绝");
        assertEquals(200, shadowOf(refuse).getResultCode());
        // Relaying the 200 result back closes the apply screen, and the stored order then has
        // status 5.
        shadowOf(apply).receiveResult(write, 200, null);
        assertTrue(apply.isFinishing());
        assertEquals(5, Backend.db.find("washOrders", "id", 11).get("status").getAsInt());
    }

    @Test
    public void grabsAreGuardedAgainstFastTapsAndOrdersGrabbedElsewhere() throws Exception {
        // This account has no store, so hosting the grab fragment only shows the no-store toast.
        signIn("13800000002");
        host(new WashCarOrderFragment());
        toast("您还未加入门店");

        signIn("13800000001");
        RecyclerView list = host(new WashCarOrderFragment()).findViewById(R.id.rv_wash_car_order);
        until(() -> rows(list) == 2);
        grab(list);
        // The second tap comes within a second of the first grab, so the guard swallows it and
        // only one success toast appears.
        click(list, 0, R.id.tv_grab);
        toast("恭喜您抢到了订单，快去接单吧");
        until(() -> rows(list) == 1);
        // After more than a second and a drained looper there is still no already-grabbed toast,
        // so the swallowed tap never reached the server.
        Thread.sleep(1100);
        until(() -> true);
        assertFalse(ShadowToast.showedToast("该订单已被抢"));

        // Setting order 2's sharingmd_id to store 2 mimics another store grabbing it, so the next
        // grab on the first row is refused.
        Backend.db.find("washOrders", "id", 2).addProperty("sharingmd_id", 2);
        grab(list);
        toast("该订单已被抢");
    }

    @Test
    public void takingNeedsAWorkerAnUntakenOrderAndTheStoresOwnOrder() {
        signIn("13800000001");
        // Order 4 is already taken, and it is offered to station 1 to test the server-side check.
        Intent intent = withOrder(ChoiceWorkerActivity.class, 4).putExtra("stationId", 1);
        ChoiceWorkerActivity choice = open(ChoiceWorkerActivity.class, intent);
        RecyclerView workers = choice.findViewById(R.id.rv_worker_list);
        until(() -> rows(workers) == 3);
        // With no technician chosen, the confirm button only shows a toast.
        choice.findViewById(R.id.tv_sure_num).performClick();
        toast("请至少选择一位技师");
        click(workers, 1, 0);
        // With one technician chosen, the server answers that the order is already taken, and the
        // chooser stays open.
        choice.findViewById(R.id.tv_sure_num).performClick();
        toast("该订单已接单");
        assertFalse(choice.isFinishing());

        // Order 12 does not exist in Backend, so the details screen only shows a not-found toast.
        open(WashCarOrderDetailsActivity.class, withOrder(WashCarOrderDetailsActivity.class, 12));
        toast("订单不存在");
    }

    @Test
    public void aWashOrFreeOrderMovedOnAnotherScreenIsRefused() {
        signIn("13800000001");
        // Two details screens show order 4; the first starts the wash, while the second still
        // shows the older state.
        WashCarOrderDetailsActivity first = open(WashCarOrderDetailsActivity.class, withOrder(WashCarOrderDetailsActivity.class, 4));
        WashCarOrderDetailsActivity second = open(WashCarOrderDetailsActivity.class, withOrder(WashCarOrderDetailsActivity.class, 4));
        until(() -> text(first, R.id.tv_order_state).equals("已接单") && text(second, R.id.tv_order_state).equals("已接单"));
        slide(first.findViewById(R.id.slideView));
        until(() -> text(first, R.id.tv_order_state).equals("洗车中"));
        // The second slide is refused by the server, which checks the stored state rather than
        // what this screen shows.
        slide(second.findViewById(R.id.slideView));
        toast("订单状态为开始洗车，无法开始洗车");

        // Order 10 is open on the apply screen while it is agreed from the state "1" list;
        // agreeing again from the stale screen is refused, and the screen stays open.
        FreeApplyReasonActivity apply = open(FreeApplyReasonActivity.class, withOrder(FreeApplyReasonActivity.class, 10));
        until(() -> text(apply, R.id.tv_order_state).equals("免单审核中"));
        RecyclerView list = host(FreeOrderStateFragment.getInstance("1")).findViewById(R.id.rv_wash_car_order);
        until(() -> rows(list) == 1);
        click(list, 0, R.id.tv_agree);
        toast("已同意");
        apply.findViewById(R.id.tv_agree).performClick();
        toast("该订单不在免单审核中");
        assertFalse(apply.isFinishing());
    }

    @Test
    public void leavingBeforeAGrabIsAnsweredOpensNoStation() throws Exception {
        signIn("13800000001");
        // The controller is built here instead of using host() so the activity can be paused,
        // stopped and destroyed mid-request.
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new WashCarOrderFragment()).commitNow();
        RecyclerView list = host.get().findViewById(R.id.rv_wash_car_order);
        until(() -> rows(list) == 2);
        // crashOf returning null means nothing in the block threw.
        assertNull(crashOf(() -> {
            grab(list);
            // The host is torn down right after the tap, before the grab's answer arrives.
            host.pause().stop().destroy();
            // The stored record turning to store 1 shows that the server handled the grab even
            // though the screen is gone.
            until(() -> Backend.db.find("washOrders", "id", 1).get("sharingmd_id").getAsInt() == 1);
            // The extra sleep and idle give the late answer time to reach the destroyed fragment.
            Thread.sleep(500);
            until(() -> true);
        }));
        // No station screen is started from the answer once its host is destroyed.
        assertNull(shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aRowReboundToAnOrderWithoutCarOrOwnerShowsNeither() {
        signIn("13800000001");
        WashCarOrderStateFragment taken = WashCarOrderStateFragment.getInstance("3");
        RecyclerView list = host(taken).findViewById(R.id.rv_wash_car_order);
        // cell returns "" when row 0 is not bound or lacks the view, so the test can wait on it
        // safely.
        IntFunction<String> cell = id -> {
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
            TextView view = row == null ? null : row.itemView.findViewById(id);
            return view == null ? "" : view.getText().toString();
        };
        // Tab "3" first shows order 4 with its car name.
        until(() -> cell.apply(R.id.tv_car_name).equals("大众 朗逸"));

        // Removing Car and CarRen and changing create_time gives the same row an order with no car
        // and no owner.
        JsonObject order = Backend.db.find("washOrders", "id", 4);
        order.remove("Car");
        order.remove("CarRen");
        order.addProperty("create_time", "2019-11-07 15:30:00");
        // Making the fragment visible again reloads its list; the new create_time showing up
        // proves that the row was rebound.
        taken.setUserVisibleHint(true);
        until(() -> cell.apply(R.id.tv_time).equals("2019-11-07 15:30:00"));
        // Both cells are empty instead of keeping the earlier car and owner text.
        assertEquals("", cell.apply(R.id.tv_car_name));
        assertEquals("", cell.apply(R.id.tv_user_name));
    }

    @Test
    public void agreeAndCopyWithoutTheDetails() {
        signIn("13800000001");
        FreeApplyReasonActivity apply = open(FreeApplyReasonActivity.class, withOrder(FreeApplyReasonActivity.class, 12));
        toast("订单不存在");
        // Earlier toasts are cleared, so the second not-found toast can only come from the agree
        // tap.
        ShadowToast.reset();
        tap(apply.findViewById(R.id.tv_agree));
        toast("订单不存在");
        assertFalse(apply.isFinishing());
        // Copying an order number that never loaded shows no copied toast on either screen.
        tap(apply.findViewById(R.id.tv_order_no_copy));
        WashCarOrderDetailsActivity details = open(WashCarOrderDetailsActivity.class, withOrder(WashCarOrderDetailsActivity.class, 12));
        tap(details.findViewById(R.id.tv_order_no_copy));
        assertFalse(ShadowToast.showedToast("已拷贝到剪切板"));
    }

    /** Hosts the fragment in a plain activity, as the start does. */
    private static FragmentActivity host(Fragment fragment) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its views can be found as soon as this
        // returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return host;
    }

    private static Intent withOrder(Class<? extends Activity> cls, int orderId) {
        // The orderId extra is the one the order screens read and the one these tests compare
        // against.
        return new Intent(org.robolectric.RuntimeEnvironment.getApplication(), cls).putExtra("orderId", orderId);
    }

    /** The rows of the list's adapter (its empty view aside). */
    private static int rows(RecyclerView list) {
        // Every list here uses BaseQuickAdapter; the data size excludes the empty view that
        // getItemCount would include.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /** Taps the row at position (id 0) or the view with this id inside it. */
    private static void click(RecyclerView list, int position, int id) {
        // findViewHolderForAdapterPosition returns null until the row is bound, so the test waits
        // before dereferencing it.
        until(() -> list.findViewHolderForAdapterPosition(position) != null);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        (id == 0 ? row : row.findViewById(id)).performClick();
    }

    /** Taps the first row's grab button once the code's fast-click guard (1 s, of any earlier tap too) lets it through. */
    private static void grab(RecyclerView list) throws InterruptedException {
        Thread.sleep(1100);
        click(list, 0, R.id.tv_grab);
    }

    /** Drags the slider's knob from its left end to its right end. */
    private static void slide(View slider) {
        // The test waits until the slider is laid out and wider than tall, so the drag crosses a
        // real track.
        until(() -> slider.getWidth() > slider.getHeight() && slider.getHeight() > 0);
        long t = SystemClock.uptimeMillis();
        // Down, move and up share one timestamp; the finger goes from x=2 to width-2 at y=2, which
        // covers the whole track.
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 2, 2, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, slider.getWidth() - 2, 2, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, slider.getWidth() - 2, 2, 0));
    }
}
