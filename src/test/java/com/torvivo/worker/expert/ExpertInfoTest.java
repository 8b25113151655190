/*
 * Checks the expert profile screen against the backend: loading every field, saving each edited
 * field, and refusing bad input. Fields are edited as a user would, by typing then moving focus,
 * by picking from dialogs, or by leaving with back, and each save is confirmed by polling the
 * backend record of technician 1. A technician without an expert record gets a toast and no data.
 */
package com.torvivo.worker.expert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torvivo.worker.R;
import com.torvivo.worker.application.MyApplication;
import com.torvivo.worker.expert.info.ExpertInfoActivity;
import com.torvivo.worker.home.activity.HomeActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExpertInfoTest extends ExpertTest {

    /**
     * Reads the backend record of technician 1, which every save in these tests is checked
     * against.
     */
    private static JsonObject record() {
        return rec("experts", "technicianId", 1);
    }

    /**
     * Polls the backend until the given field of that record holds the value, so it checks what
     * was saved and not what the screen shows.
     */
    private static void until(String field, String value) {
        until(() -> value.equals(record().get(field).getAsString()));
    }

    /**
     * Waits until the loaded name appears, so the tests never edit fields before the data has
     * arrived.
     */
    private static ExpertInfoActivity loaded() {
        ExpertInfoActivity a = open(ExpertInfoActivity.class);
        until(() -> text(a, R.id.nameEd).equals("张师傅"));
        return a;
    }

    @Test
    public void expertInfoLoadsAndSavesEachFieldSexCityBirthAndAvatar() throws Exception {
        signIn("13800000001");
        at(30.27, 120.15);
        // The home screen stores the signed-in user's id as "1", which the profile screen then
        // depends on.
        open(HomeActivity.class);
        until(() -> "1".equals(MyApplication.sp.getString("USER_ID", "")));

        ExpertInfoActivity a = loaded();
        assertEquals("浙江省 杭州市 西湖区", text(a, R.id.cityTv));
        assertEquals("男", text(a, R.id.sexTv));
        assertEquals("13800000001", text(a, R.id.phoneTv));
        assertEquals("330106198506120011", text(a, R.id.idEd));

        EditText years = a.findViewById(R.id.workYearsEd);
        years.requestFocus();
        years.setText("15");
        // Moving focus to another field is what saves the working years.
        a.findViewById(R.id.idEd).requestFocus();
        until("workingYears", "15");

        click(a, R.id.sexRl);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.suvTv));
        // Choosing the option in the sex dialog stores "1" and shows "女".
        until("sex", "1");
        assertEquals("女", text(a, R.id.sexTv));

        click(a, R.id.cityRl);
        pickCity(0, 0, 0, 1);
        until("city", "1,11,111,1112");
        assertEquals("浙江省 杭州市 西湖区 古荡街道", text(a, R.id.cityTv));
        // A third city is added under province 1 after the screen has loaded, so the dialog has to
        // fetch it anew.
        rec("cities", "id", 1).getAsJsonArray("children").add(new JsonParser().parse("{\"id\": 13, \"cityname\": \"温州市\", \"children\": []}"));
        click(a, R.id.cityRl);
        Dialog d = ShadowDialog.getLatestDialog();
        until(() -> count(d.findViewById(R.id.oneList)) > 0);
        click(row(d.findViewById(R.id.oneList), 0));
        click(row(d.findViewById(R.id.twoList), 0));
        click(row(d.findViewById(R.id.threeList), 0));
        // Returning to level two and picking the new city keeps a two-level choice, saved as
        // "1,13" without the district picked earlier.
        click(d.findViewById(R.id.twoSelectTv));
        click(row(d.findViewById(R.id.twoList), 2));
        until("city", "1,13");
        assertEquals("浙江省 温州市", text(a, R.id.cityTv));

        click(a, R.id.bornRl);
        pickDate();
        // Picking the date unchanged stores today, written as year, month and day.
        until("birth", new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA).format(new Date()));

        image(a, R.id.logoRl);
        // The uploaded avatar is stored as an address under uploads on the backend.
        until(() -> record().get("image").getAsString().matches("http://.*/uploads/.*"));
    }

    @Test
    public void emptyFieldsAndBadIdCardsAreRefusedAndOnlyExpertsHaveData() {
        expert("13800000001", "1");
        ExpertInfoActivity a = loaded();
        EditText name = a.findViewById(R.id.nameEd), id = a.findViewById(R.id.idEd);
        name.requestFocus();
        // Clearing the name and moving focus is refused, and the old name is put back.
        name.setText("");
        id.requestFocus();
        toast("姓名不允许为空!");
        assertEquals("张师傅", name.getText().toString());
        id.setText("3301");
        name.requestFocus();
        toast("身份证号格式有误");
        // The bad ID number is refused and the stored one stays unchanged.
        assertEquals("330106198506120011", record().get("idcard").getAsString());

        expert("13800000002", "2");
        open(ExpertInfoActivity.class);
        // Technician 2 has no expert record, so the screen shows a toast and no record is created.
        toast("您还不是专家，请先注册");
        assertTrue(rec("experts", "technicianId", 2) == null);

        expert("13800000001", "1");
        ExpertInfoActivity b = loaded();
        // A tap on the phone row, which takes no touch itself, then an edit left by back.
        int y = ((View) b.findViewById(R.id.phoneTv).getParent()).getTop() + 5;
        b.findViewById(R.id.rootView).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, y, 0));
        EditText field = b.findViewById(R.id.nameEd);
        field.requestFocus();
        field.setText("王师傅");
        click(b, R.id.ll_back);
        // Back saves the pending name before the screen finishes.
        until("technicianName", "王师傅");
        until(b::isFinishing);
    }
}
