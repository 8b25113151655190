/*
 * Exercises the order details screen for a demand given by the orderId extra. It checks the
 * displayed fields, the route drawn on the AMap map, the collapsible car section, copying the
 * order number, the call to the store, and the image banner. The slide controls start and then
 * finish the work, changing the demand's status in Backend.db. The last test calls
 * NetWorkManager's API directly to check refusals that the screen does not reach. openDetails only
 * launches the screen, details also waits for it to load, slide drags a slider knob, and drawn
 * reads the map's drawn overlays by reflection.
 */
package com.torvivo.worker.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.navi.AmapNaviPage;
import com.jelly.mango.MangoActivity;
import com.torvivo.worker.AppTest;
import com.torvivo.worker.R;
import com.torvivo.worker.application.MyApplication;
import com.torvivo.worker.navi.CustomAmapRouteActivity;
import com.torvivo.worker.network.NetWorkManager;
import com.torvivo.worker.network.response.JavaResponse;
import com.torvivo.worker.order.activity.OrderDetailsActivity;
import com.torvivo.worker.order.activity.OrderNaviActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.Backend;

public class OrderDetailsActivityTest extends AppTest {

    /**
     * Does not wait for loading, so tests can check the refusal toast of an order that never
     * loads.
     */
    private static OrderDetailsActivity openDetails(int orderId) {
        return open(OrderDetailsActivity.class, new Intent(RuntimeEnvironment.getApplication(), OrderDetailsActivity.class).putExtra("orderId", orderId));
    }

    private static OrderDetailsActivity details(int orderId) {
        OrderDetailsActivity d = openDetails(orderId);
        // The order number is filled in from the loaded order, so waiting for it means the details
        // are shown.
        until(() -> !text(d, R.id.tv_order_no).isEmpty());
        return d;
    }


    /** Lays the view out and drags its knob from the left end to the right end. */
    private static void slide(View slider) {
        // The view is laid out at 600x80, then the touch goes down at x=10 and moves to 300. It is
        // released at 595, near the right end, at times 0, 50 and 100 ms.
        slider.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(80, View.MeasureSpec.EXACTLY));
        slider.layout(0, 0, 600, 80);
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 40, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, 300, 40, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 595, 40, 0));
    }

    /**
     * Reads AMap's private list field by name, "polylines" or "markers", from the screen's map.
     * The cast to List<T> is unchecked, and a missing field throws NoSuchFieldException.
     */
    @SuppressWarnings("unchecked")
    private static <T> List<T> drawn(OrderDetailsActivity d, String what) throws Exception {
        Field f = AMap.class.getDeclaredField(what);
        f.setAccessible(true);
        return (List<T>) f.get(((MapView) d.findViewById(R.id.map_view)).getMap());
    }

    @Test
    public void detailsShowTheOrderItsRouteAndImagesAndCallTheStore() throws Exception {
        signIn("13800000001");
        OrderDetailsActivity d = details(4);
        assertEquals("成功接单，请按约定时间到店", text(d, R.id.tv_order_title));
        assertEquals("已接单", text(d, R.id.tv_order_state));
        assertEquals("预计到店时间：2019-11-08 09:30:00", text(d, R.id.tv_time_desc));
        assertEquals("D201911070004", text(d, R.id.tv_order_no));
        assertEquals("大众", text(d, R.id.tv_car_brand));
        assertEquals("大众 朗逸", text(d, R.id.tv_car_specs));
        assertEquals("西湖汽修店", text(d, R.id.tv_store_time));
        assertEquals("￥450.00", text(d, R.id.tv_order_amount));
        assertEquals("(1)", text(d, R.id.tv_project_item_count));

        // The drive from the technician's position at taking the order to the store, and its time.
        until(() -> !text(d, R.id.tv_distance_time).isEmpty());
        assertEquals("预计5分钟到店", text(d, R.id.tv_distance_time));
        List<PolylineOptions> lines = drawn(d, "polylines");
        assertEquals(1, lines.size());
        // The route runs from the technician's position at the time the order was taken (first
        // point) to the store (last point), compared within 1e-9.
        List<LatLng> route = lines.get(0).getPoints();
        assertEquals(30.26, route.get(0).latitude, 1e-9);
        assertEquals(120.13, route.get(0).longitude, 1e-9);
        assertEquals(30.272, route.get(route.size() - 1).latitude, 1e-9);
        assertEquals(120.155, route.get(route.size() - 1).longitude, 1e-9);
        assertEquals(2, drawn(d, "markers").size());

        View section = d.findViewById(R.id.ll_car_layout);
        // The flag toggles the car section: the first tap shows it and the second hides it.
        tap(d.findViewById(R.id.ll_car_layout_flag));
        assertEquals(View.VISIBLE, section.getVisibility());
        tap(d.findViewById(R.id.ll_car_layout_flag));
        assertEquals(View.GONE, section.getVisibility());

        tap(d.findViewById(R.id.tv_order_no_copy));
        toast("已拷贝到剪切板");
        ClipboardManager clip = (ClipboardManager) d.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("D201911070004", clip.getPrimaryClip().getItemAt(0).getText().toString());

        tap(d.findViewById(R.id.tv_store_phone));
        // Confirming the dialog starts a dial intent for the store's number instead of calling
        // directly.
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000001", dial.getDataString());

        // The banner's first child is its pager; once it has pages, clicking the first one opens
        // MangoActivity.
        ViewGroup pager = (ViewGroup) ((ViewGroup) d.findViewById(R.id.banner)).getChildAt(0);
        until(() -> pager.getChildCount() > 0);
        pager.getChildAt(0).performClick();
        started(MangoActivity.class);
    }

    @Test
    public void slidingStartsThenFinishesTheWork() {
        signIn("13800000001");
        OrderDetailsActivity d = details(4);
        assertEquals(View.VISIBLE, d.findViewById(R.id.ll_slide).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.ll_slide_finish).getVisibility());

        // Sliding the first control starts the work. The title changes, an actual arrival time is
        // shown, and the finish slider replaces the start slider.
        slide(d.findViewById(R.id.slideView));
        until(() -> text(d, R.id.tv_order_title).equals("施工中"));
        assertTrue(text(d, R.id.tv_time_desc).startsWith("实际到店时间：20"));
        assertEquals(View.GONE, d.findViewById(R.id.ll_slide).getVisibility());
        assertEquals(View.VISIBLE, d.findViewById(R.id.ll_slide_finish).getVisibility());

        // Sliding the finish control completes the work, hides that slider and sets the demand's
        // status to 5.
        slide(d.findViewById(R.id.slideViewFinish));
        until(() -> text(d, R.id.tv_order_title).equals("施工完成，请等待商家确认"));
        assertEquals(View.GONE, d.findViewById(R.id.ll_slide_finish).getVisibility());
        assertEquals(5, Backend.db.find("demands", "id", 4).get("status").getAsInt());
    }

    @Test
    public void naviIconOpensTheDriveToTheStore() {
        signIn("13800000001");
        OrderDetailsActivity d = details(4);
        tap(d.findViewById(R.id.iv_navi));
        Intent trip = started(CustomAmapRouteActivity.class);
        assertEquals("西湖汽修店", trip.getStringExtra(AmapNaviPage.EXTRA_END_NAME));
        // The start latitude is the same 30.26 as the route's first point in the test above.
        assertEquals(30.26, trip.getDoubleExtra(AmapNaviPage.EXTRA_START_LAT, 0), 1e-9);

        CustomAmapRouteActivity page = open(CustomAmapRouteActivity.class, trip);
        // The route page's summary is reached by position, as the first child of its content root.
        TextView summary = (TextView) ((ViewGroup) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        until(() -> summary.getText().toString().contains("驾车"));
        assertEquals("我的位置 → 西湖汽修店  驾车 3.7公里", summary.getText().toString());
        open(OrderNaviActivity.class);
    }

    @Test
    public void naviWithoutTheTechniciansPositionAndCopyWithoutDetailsDoNothing() {
        signIn("13800000001");
        // Blanking jslng leaves no technician longitude, so tapping navi starts no activity.
        Backend.db.find("demands", "id", 4).addProperty("jslng", "");
        OrderDetailsActivity d = details(4);
        tap(d.findViewById(R.id.iv_navi));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // No demand has id 99, so nothing loads and the copy tap shows no copied toast.
        OrderDetailsActivity none = openDetails(99);
        toast("订单不存在");
        tap(none.findViewById(R.id.tv_order_no_copy));
        assertFalse(ShadowToast.showedToast("已拷贝到剪切板"));
    }

    @Test
    public void ordersMoveOnlyForTheirTechnicianFromTheRightStatus() {
        // Another technician is refused the same order.
        signIn("13800000002");
        openDetails(4);
        toast("无权查看该订单");

        signIn("13800000001");
        OrderDetailsActivity d = details(4);
        // The status is changed in the backend after the screen has loaded, so the start slide is
        // refused with a message.
        Backend.db.find("demands", "id", 4).addProperty("status", 3);
        slide(d.findViewById(R.id.slideView));
        toast("订单不是已接单状态，不能开始施工");

        String token = MyApplication.sp.getString("BDHX_TOKEN", "");
        Map<String, String> finish = new HashMap<>();
        finish.put("token", token);
        finish.put("demand_id", "4");
        // Demand 4 was never started, so finishing it through the API is refused.
        assertEquals("订单不在施工中，不能完成施工", NetWorkManager.getAppNet().finishWork(finish).blockingFirst().getMsg());

        Map<String, String> none = new HashMap<>();
        none.put("idList", "[]");
        // An empty idList is refused. Choosing item 1 with count 2 returns an id string, which is
        // then sent as two_sharelist_id.
        assertEquals("请选择工时项目", NetWorkManager.getAppNet().changeShareListToID(none).blockingFirst().getMsg());
        Map<String, String> pick = new HashMap<>();
        pick.put("idList", "[{\"sharelist_id\":1,\"sharelist_num\":2}]");
        JavaResponse<String> chosen = NetWorkManager.getAppNet().changeShareListToID(pick).blockingFirst();
        finish.put("demand_id", "5");
        finish.put("two_sharelist_id", chosen.getData());
        // The sent amounts do not match the chosen item, so the request is refused and demand 5
        // keeps status 2.
        finish.put("two_z_money", "60.00");
        finish.put("two_md_money", "300.00");
        assertEquals("项目金额有误，请重新选择", NetWorkManager.getAppNet().finishWorkAddProject(finish).blockingFirst().getMsg());
        assertEquals(2, Backend.db.find("demands", "id", 5).get("status").getAsInt());
    }
}
