/*
 * Drives the expert's diagnosis flow against the seeded backend: order lists by status, the order
 * detail, and the report screens with their primary, advanced and conclusion entries. Each test
 * works through real screens, then checks both what they show and what the backend stored. The
 * helpers read backend records directly, while screens that list reports are reloaded through
 * pause and resume of their controller.
 */
package com.torvivo.worker.expert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.torvivo.worker.R;
import com.torvivo.worker.expert.orders.DiagnoseOrderActivity;
import com.torvivo.worker.expert.orders.ExpertOrderDetailActivity;
import com.torvivo.worker.expert.reports.AddAdvanceActivity;
import com.torvivo.worker.expert.reports.AddContentActivity;
import com.torvivo.worker.expert.reports.DiagnoseReportActivity;
import com.torvivo.worker.expert.reports.DiagnoseResultActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.stream.Collectors;

import backend.Backend;

public class DiagnoseTest extends ExpertTest {

    @Before
    public void signInTheExpert() {
        // Every test starts as technician 1 signed in as an expert.
        expert("13800000001", "1");
    }

    /**
     * Finds the tab fragment whose "POSITION" argument equals the given status string and returns
     * its list; the tests use "-1" for all, "2", "3" and "4".
     */
    private static RecyclerView tab(DiagnoseOrderActivity a, String types) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (types.equals(f.getArguments().getString("POSITION"))) {
                return f.getView().findViewById(R.id.listView);
            }
        }
        throw new AssertionError("no tab " + types);
    }

    private static String types(int order) {
        // Reads the order's status straight from the backend, independently of any screen.
        return rec("expertOrders", "id", order).get("types").getAsString();
    }

    /**
     * Renders each matching report as "name:text" when it has a name, else just the text. Kind 1
     * is primary, 2 advanced and 3 the conclusion, so a conclusion shows as its bare text.
     */
    private static List<String> reports(String order, int types) {
        return Backend.db.all("expertReports").stream()
                .filter(p -> p.get("enrollId").getAsString().equals(order) && p.get("types").getAsInt() == types)
                .map(p -> p.has("diagnosticReport") ? p.get("diagnosticReport").getAsString() + ":" + p.get("diagnosticText").getAsString()
                        : p.get("diagnosticText").getAsString())
                .collect(Collectors.toList());
    }

    /** The conclusion's text (rows hold views with the same id). */
    private static String conclusion(DiagnoseReportActivity r) {
        return text(r.findViewById(R.id.DiagnosingResultLl), R.id.editView);
    }

    /**
     * Returns the controller and not the activity so a test can pause and resume the screen to
     * make it reload.
     */
    private static ActivityController<DiagnoseReportActivity> reportScreen(String order) {
        return Robolectric.buildActivity(DiagnoseReportActivity.class, intent(DiagnoseReportActivity.class).putExtra("orderId", order)).setup();
    }

    @Test
    public void ordersListByStatusOpenTheirDetailAndMoveToDiagnosingThenComplete() {
        DiagnoseOrderActivity a = open(DiagnoseOrderActivity.class, intent(DiagnoseOrderActivity.class).putExtra("position", 1));
        RecyclerView all = tab(a, "-1"), waiting = tab(a, "2"), diagnosing = tab(a, "3"), done = tab(a, "4");
        // The seeded data gives four orders in all: two waiting, one in diagnosis and one done.
        until(() -> count(all) == 4 && count(waiting) == 2 && count(diagnosing) == 1 && count(done) == 1);
        assertEquals("已挂号", text(row(waiting, 0), R.id.orderStatusTv));
        assertEquals("开始诊断", text(row(waiting, 0), R.id.completeTv));
        // The second waiting order shows the not-arrived marker, unlike the first.
        assertEquals(View.VISIBLE, row(waiting, 1).findViewById(R.id.notArrivedLl).getVisibility());

        // Starting diagnosis moves order 1 from status 2 to 3, so the waiting tab drops from two
        // rows to one.
        click(row(waiting, 0).findViewById(R.id.completeTv));
        toast("订单状态改为诊断中");
        until(() -> count(waiting) == 1);
        assertEquals("3", types(1));

        // The first row of the full list is order 1, as the later check of its status confirms.
        click(row(all, 0));
        ExpertOrderDetailActivity d = follow(ExpertOrderDetailActivity.class);
        until(() -> text(d, R.id.statuesTv).equals("诊断中"));
        assertEquals("发动机怠速抖动，故障灯亮", text(d, R.id.faultTv));
        assertEquals("张师傅", text(d, R.id.expertNameTv));
        assertEquals("故障图片(2/3)", text(d, R.id.imageTitleTv));
        click(d, R.id.completeTv);
        until(() -> text(d, R.id.statuesTv).equals("完成诊断"));
        // Once diagnosis is complete the operate area is hidden, so no further step can be taken
        // from this screen.
        assertEquals(View.GONE, d.findViewById(R.id.operateRl).getVisibility());
        assertEquals("4", types(1));
    }

    /** On a screen tall enough for every row, each reload binds row i to the view that showed row i. */
    @Test
    @Config(qualifiers = "h2000dp")
    public void aRowTakenOverByAnotherOrderShowsThatOrdersPicturesAndButtons() {
        // The tall screen keeps every row on screen, so a reload rebinds the same row views in
        // place instead of creating new ones.
        DiagnoseOrderActivity a = open(DiagnoseOrderActivity.class, intent(DiagnoseOrderActivity.class).putExtra("position", 1));
        RecyclerView all = tab(a, "-1");
        until(() -> count(all) == 4);
        // Lays out the list so that views exist for all four rows before the reload.
        row(all, 3);
        // A new order in diagnosis, with one picture, is listed first once the list reloads.
        JsonObject fresh = rec("expertOrders", "id", 2).deepCopy();
        fresh.addProperty("id", 6);
        fresh.addProperty("faultImage", "uploads/f6a.jpg");
        Backend.db.all("expertOrders").add(0, fresh);
        // The status change on row 0 triggers the list reload that brings in the new order.
        click(row(all, 0).findViewById(R.id.completeTv));
        until(() -> count(all) == 5);
        // Row 0 now holds the one-picture order, so the view must drop the second picture left by
        // the order that showed there before.
        assertEquals(View.GONE, row(all, 0).findViewById(R.id.images2).getVisibility());
        assertEquals("加速无力", text(row(all, 2), R.id.descriptionTv));
        // Row 2 must show the description and buttons of the order now at that position, not those
        // of the one before.
        assertEquals(View.VISIBLE, row(all, 2).findViewById(R.id.completeTv).getVisibility());
    }

    @Test
    public void aStaleOrderScreenCannotSkipAStep() {
        // Both screens open order 1 while it waits; the second one is never refreshed after the
        // first one moves the order on.
        ExpertOrderDetailActivity first = open(ExpertOrderDetailActivity.class, intent(ExpertOrderDetailActivity.class).putExtra("id", "1"));
        ExpertOrderDetailActivity stale = open(ExpertOrderDetailActivity.class, intent(ExpertOrderDetailActivity.class).putExtra("id", "1"));
        until(() -> text(stale, R.id.statuesTv).equals("待诊断"));
        click(first, R.id.completeTv);
        until(() -> text(first, R.id.statuesTv).equals("诊断中"));
        // The stale screen still sends a step from "waiting"; the backend refuses it and the
        // status stays 3 instead of jumping to 4.
        click(stale, R.id.completeTv);
        toast("订单状态有误，请刷新");
        assertEquals("3", types(1));
    }

    @Test
    public void reportsListByKindAndAPrimaryReportIsAddedEditedAndDeleted() {
        // Order 2 is seeded with one primary report and one unpaid advanced report, and no
        // conclusion.
        ActivityController<DiagnoseReportActivity> c = reportScreen("2");
        DiagnoseReportActivity r = c.get();
        RecyclerView primary = r.findViewById(R.id.listview1), advanced = r.findViewById(R.id.listview2);
        until(() -> count(primary) == 1 && count(advanced) == 1);
        assertEquals("进气系统", text(row(primary, 0), R.id.nameTV));
        assertEquals("清洗节气门", text(row(advanced, 0), R.id.nameTV));
        assertEquals("待支付", text(row(advanced, 0), R.id.payTextTv));
        assertEquals("", conclusion(r));

        click(r, R.id.primaryRl);
        AddContentActivity add = follow(AddContentActivity.class);
        set(add, R.id.titleTv, "点火系统");
        set(add, R.id.contentTv, "火花塞老化");
        click(add, R.id.rightBtn);
        until(add::isFinishing);
        // The list reloads only when the screen resumes, so the new report appears only after
        // pause and resume.
        c.pause().resume();
        until(() -> count(primary) == 2);

        // Row 1 is the report just added; the edit is saved without reloading the report screen.
        click(row(primary, 1));
        AddContentActivity edit = follow(AddContentActivity.class);
        assertEquals("火花塞老化", text(edit, R.id.contentTv));
        set(edit, R.id.contentTv, "更换火花塞");
        click(edit, R.id.rightBtn);
        until(edit::isFinishing);

        // Row 0 is the seeded primary report, which is deleted after the dialog is confirmed.
        click(row(primary, 0));
        AddContentActivity delete = follow(AddContentActivity.class);
        click(delete, R.id.deleteTv);
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        until(delete::isFinishing);
        c.pause().resume();
        until(() -> count(primary) == 1 && text(row(primary, 0), R.id.contentTv).equals("更换火花塞"));
        // Only the added report remains, carrying the edited text.
        assertEquals("[点火系统:更换火花塞]", reports("2", 1).toString());
    }

    @Test
    public void advancedRowsAreSentWithPricesAndTheConclusionIsAddedThenEdited() {
        ActivityController<DiagnoseReportActivity> c = reportScreen("2");
        DiagnoseReportActivity r = c.get();
        click(r, R.id.advanceRl);
        AddAdvanceActivity adv = follow(AddAdvanceActivity.class);
        RecyclerView rows = adv.findViewById(R.id.listView);
        // A filled row is deleted first, so that the row added next can be checked for leftover
        // text.
        set2(row(rows, 1), "旧项目", "99");
        click(row(rows, 1).findViewById(R.id.deleteV));
        until(() -> rows.getChildCount() == 1);
        click(adv, R.id.submitBtn);
        until(() -> count(rows) == 2);
        // The row added after the delete must start empty, not hold the deleted row's "旧项目".
        assertEquals("", text(row(rows, 1), R.id.nameEd));
        for (int i = 0; i < 2; i++) {
            // Row 0 gets 项目0 priced 80 and row 1 gets 项目1 priced 81.
            set2(row(rows, i), "项目" + i, "8" + i);
        }
        click(adv, R.id.rightBtn);
        until(adv::isFinishing);
        // The seeded advanced report stays, followed by the two new ones.
        assertEquals("[清洗节气门:, 项目0:, 项目1:]", reports("2", 2).toString());
        // The price entered as "81" is stored with two decimals.
        assertEquals("81.00", rec("expertReports", "diagnosticReport", "项目1").get("money").getAsString());

        click(r, R.id.DiagnosingResultLl);
        DiagnoseResultActivity add = follow(DiagnoseResultActivity.class);
        set(add, R.id.contentTv, "节气门积碳导致");
        click(add, R.id.rightBtn);
        until(add::isFinishing);
        c.pause().resume();
        RecyclerView advanced = r.findViewById(R.id.listview2);
        // After the reload the screen lists all three advanced reports and shows the new
        // conclusion.
        until(() -> count(advanced) == 3 && conclusion(r).equals("节气门积碳导致"));

        click(r, R.id.pingjiaEditV);
        // Editing the conclusion starts its screen with isAdd false; the test then builds that
        // screen from the same Intent.
        Intent editing = started(DiagnoseResultActivity.class);
        assertFalse(editing.getBooleanExtra("isAdd", true));
        DiagnoseResultActivity edit = open(DiagnoseResultActivity.class, editing);
        assertEquals("节气门积碳导致", text(edit, R.id.contentTv));
        set(edit, R.id.contentTv, "节气门积碳，清洗后复查");
        click(edit, R.id.rightBtn);
        until(edit::isFinishing);
        // The edit replaces the conclusion instead of adding a second one.
        assertEquals("[节气门积碳，清洗后复查]", reports("2", 3).toString());
    }

    /**
     * Fills the name and price fields of one advanced row.
     */
    private static void set2(View row, String name, String money) {
        ((android.widget.EditText) row.findViewById(R.id.nameEd)).setText(name);
        ((android.widget.EditText) row.findViewById(R.id.moneyEd)).setText(money);
    }

    @Test
    public void emptyReportsBadPricesAndFinishedOrdersAreRefused() {
        // Order 3 is not in diagnosis, so even a fully filled report must be refused there.
        AddContentActivity add = open(AddContentActivity.class, intent(AddContentActivity.class).putExtra("orderId", "3"));
        // The empty name is refused before the order's status is checked.
        click(add, R.id.rightBtn);
        toast("请填写报告名称");
        set(add, R.id.titleTv, "复查");
        set(add, R.id.contentTv, "正常");
        click(add, R.id.rightBtn);
        toast("订单不在诊断中，报告不可修改");
        // After a refusal the screen stays open so the entries can be corrected.
        assertFalse(add.isFinishing());

        DiagnoseResultActivity result = open(DiagnoseResultActivity.class, intent(DiagnoseResultActivity.class).putExtra("orderId", "2"));
        click(result, R.id.rightBtn);
        toast("请填写报告诊断");

        AddAdvanceActivity adv = open(AddAdvanceActivity.class, intent(AddAdvanceActivity.class).putExtra("orderId", "2"));
        RecyclerView rows = adv.findViewById(R.id.listView);
        // With row 1 still blank, the missing-fields check fires first; once row 1 is deleted, the
        // price of 0 is refused.
        set2(row(rows, 0), "更换火花塞", "0");
        click(adv, R.id.rightBtn);
        toast("请输入全项目名称和金额");
        click(row(rows, 1).findViewById(R.id.deleteV));
        click(adv, R.id.rightBtn);
        toast("请输入正确的金额");
        // None of the refused saves reached the backend: order 2 still has one advanced report and
        // no conclusion.
        assertEquals(1, reports("2", 2).size());
        assertNull(rec("expertReports", "diagnosticReport", "复查"));
        assertTrue(reports("2", 3).isEmpty());
    }
}
