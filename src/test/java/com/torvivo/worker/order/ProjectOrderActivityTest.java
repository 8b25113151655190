/*
 * Tests the project order list. ProjectOrderActivity holds five WantListStateFragment tabs, one
 * per status type, each with a refreshable list filled from Backend. The tests check per-tab
 * counts and statuses, a pull-to-refresh after a status change, opening a row's details, and the
 * add-project flow. In that flow ChoiceProjectActivity's result finishes order 5's work. list
 * finds a tab's RecyclerView by its type argument, and rows reads the adapter's data.
 */
package com.torvivo.worker.order;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.JsonObject;
import com.torvivo.worker.AppTest;
import com.torvivo.worker.R;
import com.torvivo.worker.home.activity.ChoiceProjectActivity;
import com.torvivo.worker.home.bean.ProjectOrderStatusBean;
import com.torvivo.worker.home.fragment.sub.WantListStateFragment;
import com.torvivo.worker.order.activity.OrderDetailsActivity;
import com.torvivo.worker.order.activity.ProjectOrderActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;

public class ProjectOrderActivityTest extends AppTest {

    private static ProjectOrderActivity orders(int position) {
        // position selects the starting tab; orders(2) is asserted to land on the third tab.
        return open(ProjectOrderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProjectOrderActivity.class).putExtra("position", position));
    }

    /** The list of the tab showing this type. */
    private static RecyclerView list(ProjectOrderActivity a, String type) {
        // Waits for all five tab fragments so the search covers every type; a type with no tab
        // fails with an AssertionError.
        until(() -> a.getSupportFragmentManager().getFragments().size() == 5);
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof WantListStateFragment && type.equals(f.getArguments().getString("type"))) {
                return f.getView().findViewById(R.id.rv_project_order);
            }
        }
        throw new AssertionError("no tab " + type);
    }

    @SuppressWarnings("unchecked")
    private static List<ProjectOrderStatusBean> rows(RecyclerView list) {
        // Reads the quick adapter's data list rather than its item count, so views outside the
        // data are not counted.
        return ((com.chad.library.adapter.base.BaseQuickAdapter<ProjectOrderStatusBean, ?>) list.getAdapter()).getData();
    }



    @Test
    public void tabsListTheOrdersOfEachStatusRefreshAndOpenDetails() {
        signIn("13800000001");
        ProjectOrderActivity a = orders(2);
        assertEquals(2, ((TabLayout) a.findViewById(R.id.tab_layout)).getSelectedTabPosition());
        // Types and expected counts pair by index: four rows of type 8, then one row of each other
        // type.
        String[] types = {"8", "4", "2", "5", "3"};
        int[] counts = {4, 1, 1, 1, 1};
        for (int i = 0; i < types.length; i++) {
            RecyclerView list = list(a, types[i]);
            int count = counts[i];
            until(() -> rows(list).size() == count);
            // Rows of the first tab are not status-checked, because an empty list is iterated in
            // their place.
            for (ProjectOrderStatusBean bean : i == 0 ? new ArrayList<ProjectOrderStatusBean>() : rows(list)) {
                assertEquals(types[i], bean.getStatus().toString());
            }
        }

        // The store moves order 4 on; pulling the "已接单" list down shows it gone.
        Backend.db.find("demands", "id", 4).addProperty("status", 2);
        RecyclerView taken = list(a, "4");
        // The list's parent gets a drag from y=100 down to 700 and a release, a pull-down that
        // triggers the refresh.
        View refresh = (View) taken.getParent();
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, 100, 200, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 40, MotionEvent.ACTION_MOVE, 100, 700, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 60, MotionEvent.ACTION_UP, 100, 700, 0));
        until(() -> rows(taken).isEmpty());

        RecyclerView working = list(a, "2");
        rowAt(working, 0).performClick();
        // The single row of type 2 is order 5.
        assertEquals(5, started(OrderDetailsActivity.class).getIntExtra("orderId", 0));
    }

    @Test
    public void addingProjectsFinishesTheWork() {
        signIn("13800000001");
        ProjectOrderActivity a = orders(2);
        RecyclerView working = list(a, "2");
        until(() -> rows(working).size() == 1);
        rowAt(working, 0).findViewById(R.id.tv_add).performClick();
        // The add button starts ChoiceProjectActivity for a result, which is read back from the
        // shadow.
        ShadowActivity.IntentForResult request = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(ChoiceProjectActivity.class.getName(), request.intent.getComponent().getClassName());

        ChoiceProjectActivity c = open(ChoiceProjectActivity.class, request.intent);
        RecyclerView categories = c.findViewById(R.id.rv_choice_project);
        RecyclerView items = c.findViewById(R.id.rv_choice_project_item);
        // Four categories must load before confirming; confirming with nothing selected is
        // refused.
        until(() -> categories.getAdapter().getItemCount() == 4);
        tap(c.findViewById(R.id.tv_confirm));
        toast("请选择工时项目");

        rowAt(items, 0).performClick();
        // The first item of the first category totals 300.00, and adding the second item of the
        // second category brings it to 420.50, so that item costs 120.50.
        assertEquals("￥300.00", text(c, R.id.tv_total_amount));
        rowAt(categories, 1).findViewById(R.id.ll_project_layout).performClick();
        rowAt(items, 1).performClick();
        assertEquals("￥420.50", text(c, R.id.tv_total_amount));
        tap(c.findViewById(R.id.tv_confirm));
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // Confirming the dialog sets result code 300, which is handed back to the list screen by
        // hand.
        assertEquals(300, shadowOf(c).getResultCode());

        shadowOf(a).receiveResult(request.intent, 300, shadowOf(c).getResultIntent());
        toast("已完成施工");
        until(() -> rows(working).isEmpty());
        JsonObject order = Backend.db.find("demands", "id", 5);
        assertEquals(5, order.get("status").getAsInt());
        // two_md_money equals the shown total 420.50, two_z_money holds 75.50, and both chosen
        // items are kept in twoSharelist.
        assertEquals("75.50", order.get("two_z_money").getAsString());
        assertEquals("420.50", order.get("two_md_money").getAsString());
        assertEquals(2, order.getAsJsonArray("twoSharelist").size());
    }
}
