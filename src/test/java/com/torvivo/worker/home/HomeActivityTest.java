/*
 * Exercises HomeActivity and the screens it opens: position reports, the waiting-order list with
 * its filters and pull-to-refresh, taking an order through ChoiceCalendarActivity, the self page's
 * counters and entries, the notification prompt and the version update. The tests act through
 * clicks and synthetic touch drags and read the results back from Backend.db via record. pass
 * moves the main looper's clock forward so that the app's timed work runs. Tests that change a
 * record call pause().resume(), so the screen reloads from the changed data.
 */
package com.torvivo.worker.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.torvivo.worker.AppTest;
import com.torvivo.worker.R;
import com.torvivo.worker.home.activity.ChoiceCalendarActivity;
import com.torvivo.worker.home.activity.HomeActivity;
import com.torvivo.worker.home.activity.WalletActivity;
import com.torvivo.worker.home.fragment.SelfFragment;
import com.torvivo.worker.login.CompleteUserInfoActivity;
import com.torvivo.worker.order.activity.OrderDetailsActivity;
import com.torvivo.worker.order.activity.ProjectOrderActivity;
import com.torvivo.worker.store.activity.SettingActivity;
import com.torvivo.worker.util.Constant;
import com.torvivo.worker.util.update.UpdateManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import backend.Backend;

public class HomeActivityTest extends AppTest {

    private static JsonObject record(String collection, int id) {
        // Tests call addProperty on the returned object to change what the backend serves next,
        // then make the screen reload.
        return Backend.db.find(collection, "id", id);
    }

    /** Runs the main looper for this long of its clock, then lets pending answers arrive. */
    private static void pass(Duration time) {
        // Runs every main-looper task due within the given span, which fires the app's delayed and
        // repeating posts.
        shadowOf(Looper.getMainLooper()).idleFor(time);
        // The counter makes until return true on its 26th poll. This gives responses already under
        // way 25 rounds to arrive without waiting on any condition.
        int[] rounds = {0};
        until(() -> ++rounds[0] > 25);
    }

    private static View withText(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Returns the first view whose text contains the given text. If no view matches, get(0)
        // throws.
        return found.get(0);
    }

    /** Opens a filter tab of the drop-down menu and taps a cell of its grid. */
    private static void filter(Activity home, String tab, String tip, int cell) {
        withText(home, tab).performClick();
        // Lets the drop-down open before its grid is searched for.
        shadowOf(Looper.getMainLooper()).idle();
        // The grid is reached through the parent of its tip label, because each tab's panel reuses
        // the id constellation.
        GridView grid = ((View) withText(home, tip).getParent()).findViewById(R.id.constellation);
        // Passes a null view, with position and id both set to the cell index.
        grid.performItemClick(null, cell, cell);
    }

    private static View row(RecyclerView list, int position) {
        // Waits for the row to be bound, because the adapter may still be loading.
        until(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void pullDown(View refresh) {
        // A downward drag from y 10 to 300 at x 50, with event times 0, 50, 100 and 150 ms. The
        // tests use it to start a refresh.
        float[] ys = {10, 150, 300, 300};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(0, i * 50, actions[i], 50, ys[i], 0));
        }
    }

    @Test
    public void positionIsSentWhileOrdersAreReceivedAndStopsAtZero() {
        signIn("13800000001");
        at(30.25, 120.16);
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        // The position is stored as "lng,lat", and the first report goes out when the screen
        // starts.
        until(() -> record("technicians", 1).get("lng").getAsString().equals("120.16,30.25"));
        at(30.26, 120.17);
        // After the move, a report within eight seconds of looper time shows that reports repeat
        // while orders are being taken.
        pass(Duration.ofSeconds(8));
        assertEquals("120.17,30.26", record("technicians", 1).get("lng").getAsString());

        // Demand 4 is the only order counted as taken. Changing its status drops the taken count
        // to zero, which hides tv_have_take_num.
        record("demands", 4).addProperty("status", 3);
        home.pause().resume();
        home.get().findViewById(R.id.tab_view_4).performClick();
        until(() -> home.get().findViewById(R.id.tv_have_take_num).getVisibility() == View.GONE);
        // Lets the reload settle before the move, so that no report counted as taken is still due
        // when the window starts.
        pass(Duration.ZERO);
        at(30.30, 120.20);
        pass(Duration.ofSeconds(20));
        // Twenty seconds later the old position is still stored, so reporting stopped once no
        // order was taken.
        assertEquals("120.17,30.26", record("technicians", 1).get("lng").getAsString());
    }

    @Test
    public void closingHomeDropsThePendingSelfRefreshAndTheSearchForAFix() throws Exception {
        signIn("13800000001");
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        RecyclerView list = home.findViewById(R.id.rv_list);
        until(() -> text(home, R.id.tv_user_name).equals("张师傅"));
        // Finds the self page among the home fragments and pulls its refresh layout, so that a
        // refresh is still pending when the screen closes.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof SelfFragment) {
                pullDown(f.getView().findViewById(R.id.refresh));
            }
        }
        // crashOf returns null only if closing the screen and then receiving a position raised
        // nothing.
        assertNull(crashOf(() -> {
            controller.pause().stop().destroy();
            at(30.27, 120.15);
            pass(Duration.ofSeconds(3));
        }));
        // A position that arrives after destroy must not load orders into the waiting list.
        assertEquals(0, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
    }

    @Test
    public void notificationPromptOpensTheSettingsWhenNotificationsAreOff() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // With notifications reported as off, opening home must show the prompt.
        shadowOf(manager).setNotificationsEnabled(false);
        signIn("13800000001");
        open(HomeActivity.class);
        android.support.v7.app.AlertDialog prompt = null;
        // Keeps the last AlertDialog shown, because other dialogs may also be up.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof android.support.v7.app.AlertDialog) {
                prompt = (android.support.v7.app.AlertDialog) d;
            }
        }
        assertNotNull(prompt);
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent[] settings = new Intent[1];
        // The array lets the lambda store the intent it polls for, since lambdas can only capture
        // effectively final locals.
        until(() -> (settings[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings[0].getAction());
        assertEquals("com.torvivo.worker", settings[0].getStringExtra(Settings.EXTRA_APP_PACKAGE));
    }

    private static Dialog updateDialog() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // The update dialog is recognised by its tv_version view. It must still be showing,
            // because the list also holds dialogs already dismissed.
            if (d.isShowing() && d.findViewById(R.id.tv_version) != null) {
                return d;
            }
        }
        return null;
    }

    @Test
    public void newVersionIsOfferedAndDownloadedAndTheSameVersionIsNot() throws Exception {
        File apk = new File(Constant.getDownloadApkCachePath(), "worker.apk");
        // Removing an older file means the length check below can only pass once the new download
        // is written.
        apk.delete();
        signIn("13800000001");
        open(HomeActivity.class);
        until(() -> updateDialog() != null);
        Dialog dialog = updateDialog();
        assertEquals("V1.0.1", ((TextView) dialog.findViewById(R.id.tv_version)).getText().toString());
        assertTrue(((TextView) dialog.findViewById(R.id.tv_msg)).getText().toString().contains("接单列表按距离排序"));
        dialog.findViewById(R.id.versionchecklib_version_dialog_commit).performClick();
        // The served package text is 20 characters, so the file is complete once its length
        // reaches 20.
        until(() -> apk.length() == "worker package 1.0.1".length());
        assertEquals("worker package 1.0.1", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));

        // Setting the served version to 1.0 makes the server version no newer than the app, so a
        // second check must offer no update.
        record("versions", 1).addProperty("azversion_number", "1.0");
        boolean[] answered = {false};
        UpdateManager.checkVersion(open(WalletActivity.class), false);
        // The listener is set after the check starts, and the test relies on the answer arriving
        // later on the looper.
        UpdateManager.setListener(() -> answered[0] = true);
        until(() -> answered[0]);
        assertNull(updateDialog());
    }

    @Test
    public void waitingOrdersFollowTheFiltersAndRefreshAndOpenTheirDetails() {
        signIn("13800000001");
        at(30.27, 120.15);
        HomeActivity home = open(HomeActivity.class);
        RecyclerView list = home.findViewById(R.id.rv_list);
        // Three orders are waiting at this position before any filter is applied.
        until(() -> list.getAdapter().getItemCount() == 3);

        // Filters combine: the third distance cell leaves two orders, and the first price cell
        // then leaves one.
        filter(home, "距离筛选", "距离区间", 2);
        until(() -> list.getAdapter().getItemCount() == 2);
        filter(home, "价格筛选", "价格区间", 0);
        until(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("大众 朗逸", ((TextView) row(list, 0).findViewById(R.id.tv_project_name)).getText().toString());

        // Repricing demand 2 brings it into the chosen price range, so the refresh shows two rows
        // with the filters still applied.
        record("demands", 2).addProperty("z_money", "480.00");
        pullDown((View) list.getParent());
        pass(Duration.ofSeconds(2));
        until(() -> list.getAdapter().getItemCount() == 2);
        row(list, 1).performClick();
        // The second row is demand 2, and its id travels as a Serializable extra.
        assertEquals(2, started(OrderDetailsActivity.class).getSerializableExtra("orderId"));
    }

    @Test
    public void takingAnOrderMovesItFromTheWaitingListToTheTakenOnes() {
        signIn("13800000001");
        at(30.27, 120.15);
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        RecyclerView list = home.findViewById(R.id.rv_list);
        until(() -> list.getAdapter().getItemCount() == 3);
        row(list, 0).findViewById(R.id.tv_take).performClick();
        Intent take = started(ChoiceCalendarActivity.class);
        assertEquals(1, take.getSerializableExtra("orderId"));

        ChoiceCalendarActivity calendar = open(ChoiceCalendarActivity.class, take);
        Calendar today = Calendar.getInstance();
        // The title uses the year and a month number without a leading zero. The +1 is needed
        // because Calendar.MONTH counts from 0.
        String month = today.get(Calendar.YEAR) + "年" + (today.get(Calendar.MONTH) + 1) + "月";
        assertEquals(month, text(calendar, R.id.tv_year_month));
        // The right arrow must show another month, and the left arrow must come back to the
        // current one.
        calendar.findViewById(R.id.iv_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(text(calendar, R.id.tv_year_month).equals(month));
        calendar.findViewById(R.id.iv_left).performClick();
        assertEquals(month, text(calendar, R.id.tv_year_month));
        ((com.bigkoo.pickerview.lib.WheelView) calendar.findViewById(R.id.options1)).setCurrentItem(14);
        ((com.bigkoo.pickerview.lib.WheelView) calendar.findViewById(R.id.options2)).setCurrentItem(3);
        shadowOf(Looper.getMainLooper()).idle();
        calendar.findViewById(R.id.tv_submit).performClick();
        toast("接单成功");
        assertTrue(calendar.isFinishing());
        JsonObject order = record("demands", 1);
        // Taking the order sets status 4 and the technician, and stores the taker's position as
        // "lng,lat" in jslng.
        assertEquals(4, order.get("status").getAsInt());
        assertEquals(1, order.get("technician_id").getAsInt());
        assertEquals(String.format(Locale.ROOT, "%tF 14:30", today), order.get("js_ddsj").getAsString());
        assertEquals("120.15,30.27", order.get("jslng").getAsString());

        controller.pause().resume();
        // After the reload the taken order leaves the waiting list (3 to 2), and the taken count
        // rises from 1 to 2.
        until(() -> list.getAdapter().getItemCount() == 2);
        home.findViewById(R.id.tab_view_4).performClick();
        until(() -> text(home, R.id.tv_have_take_num).equals("2"));
        home.findViewById(R.id.ll_have_take).performClick();
        ProjectOrderActivity taken = open(ProjectOrderActivity.class, started(ProjectOrderActivity.class));
        until(() -> takenList(taken) != null && takenList(taken).getAdapter().getItemCount() == 2);
    }

    /** The list of the project orders' taken tab (type 4), once it is there. */
    private static RecyclerView takenList(ProjectOrderActivity a) {
        // The taken tab's fragment is found by its "type" argument. The method returns null until
        // that fragment has a view, so callers retry through until.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if ("4".equals(f.getArguments().getString("type")) && f.getView() != null) {
                return f.getView().findViewById(R.id.rv_project_order);
            }
        }
        return null;
    }

    @Test
    public void takingAnOrderAlreadyTakenShowsTheServersMessage() {
        signIn("13800000001");
        ChoiceCalendarActivity calendar = open(ChoiceCalendarActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChoiceCalendarActivity.class).putExtra("orderId", (Integer) 4));
        calendar.findViewById(R.id.tv_submit).performClick();
        toast("该订单已被接单");
        // The server refuses, so the calendar stays open and demand 4 keeps technician 1.
        assertFalse(calendar.isFinishing());
        assertEquals(1, record("demands", 4).get("technician_id").getAsInt());
    }

    @Test
    public void selfPageShowsTheWorkerAndOpensEachEntry() {
        signIn("13800000001");
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        home.findViewById(R.id.tab_view_4).performClick();
        until(() -> text(home, R.id.tv_user_name).equals("张师傅"));
        assertEquals("ID:1", text(home, R.id.tv_user_id));
        assertEquals("1280.00", text(home, R.id.tv_wallet));
        assertEquals("1", text(home, R.id.tv_have_take_num));
        assertEquals("1", text(home, R.id.tv_working_num));
        assertEquals("1", text(home, R.id.tv_wait_sure_num));

        // Moving demand 5 to status 5 moves it from the working count to the wait-sure count:
        // working is hidden and wait-sure becomes 2.
        record("demands", 5).addProperty("status", 5);
        controller.pause().resume();
        until(() -> home.findViewById(R.id.tv_working_num).getVisibility() == View.GONE);
        assertEquals("2", text(home, R.id.tv_wait_sure_num));
        assertEquals(View.VISIBLE, home.findViewById(R.id.tv_have_take_num).getVisibility());

        home.findViewById(R.id.ll_store_info).performClick();
        started(CompleteUserInfoActivity.class);
        // Each entry opens ProjectOrderActivity with its index in this array as the "position"
        // extra, from 0 for all orders to 4 for finished ones.
        int[] entries = {R.id.tv_all_project_order, R.id.ll_have_take, R.id.ll_working, R.id.ll_wait_sure, R.id.ll_worker_finish};
        for (int position = 0; position < entries.length; position++) {
            home.findViewById(entries[position]).performClick();
            assertEquals(position, started(ProjectOrderActivity.class).getIntExtra("position", -1));
        }
        home.findViewById(R.id.ll_wallet_layout).performClick();
        started(WalletActivity.class);
        home.findViewById(R.id.iv_setting).performClick();
        Intent settings = started(SettingActivity.class);
        // A result code of 200 from settings makes home finish.
        shadowOf(home).receiveResult(settings, 200, null);
        assertTrue(home.isFinishing());
    }
}
