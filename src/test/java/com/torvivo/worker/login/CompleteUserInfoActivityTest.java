/*
 * Drives the work-type choice and the technician profile screen, then checks the saved results
 * against the "technicians" table of the in-memory Backend. choose opens a row's popup and taps an
 * entry by its text. pickAvatar writes a picture, picks it in the Matisse picker, crops it, and
 * hands each screen's result back to the profile with receiveResult, in that order. The tests
 * cover a new technician saving a complete profile, an edit from the self page, an expired token
 * and a record without cate, and the refusal messages shown for each missing item.
 */
package com.torvivo.worker.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torvivo.worker.AppTest;
import com.torvivo.worker.R;
import com.torvivo.worker.home.activity.HomeActivity;
import com.torvivo.worker.util.crop.CropImageActivity;
import com.zhihu.matisse.ui.MatisseActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import backend.Backend;

/** The work type choice and the profile: completing it, editing it, and its required items. */
public class CompleteUserInfoActivityTest extends AppTest {

    /**
     * Finds the technician record by its technicianUser field. The search runs while holding the
     * Backend.db lock, so it does not interleave with other code that synchronizes on the same
     * object.
     */
    private static JsonObject tech(String phone) {
        synchronized (Backend.db) {
            return Backend.db.find("technicians", "technicianUser", phone);
        }
    }

    /** Opens a chooser row's popup and taps the entry with this name, once it is offered. */
    private static void choose(Activity info, int row, String name) {
        // The whole step is retried. Each attempt clicks the row to show a new popup. If no row
        // has the name yet, for example while the list is still loading, it dismisses that popup
        // and returns false, so the next attempt reopens it.
        until(() -> {
            info.findViewById(row).performClick();
            PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            View content = pop.getContentView();
            // The content is measured at width 480 with an unspecified height, then laid out at
            // its measured height. Without this layout the RecyclerView would have no child views
            // to search.
            content.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            content.layout(0, 0, 480, content.getMeasuredHeight());
            RecyclerView list = content.findViewById(R.id.rv_choice_num);
            for (int i = 0; i < list.getChildCount(); i++) {
                // Rows are cast to TextView and matched on their exact text; the lambda returns
                // performClick's result for the first match.
                if (((TextView) list.getChildAt(i)).getText().toString().equals(name)) {
                    return list.getChildAt(i).performClick();
                }
            }
            pop.dismiss();
            return false;
        });
    }

    /** Picks a new picture in the Matisse picker, crops it, and waits for its upload. */
    private static void pickAvatar(CompleteUserInfoActivity info) throws IOException {
        // A 40x30 red PNG is written to the public Pictures directory, so the picker has this
        // picture to offer at grid position 0.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(new File(pictures, "me.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        info.findViewById(R.id.ll_logo).performClick();
        // The same launch intent is later passed to receiveResult, so the result is matched to
        // this request.
        Intent pick = started(MatisseActivity.class);
        MatisseActivity picker = open(MatisseActivity.class, pick);
        // The picker's views are reached by position: the grid is child 0 of the root and the
        // control clicked next is child 1.
        ViewGroup root = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ((GridView) root.getChildAt(0)).performItemClick(null, 0, 0);
        root.getChildAt(1).performClick();
        // Delivering the picker's result to the profile leads it to start the crop screen, which
        // the next line expects.
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());

        Intent crop = started(CropImageActivity.class);
        CropImageActivity cropper = open(CropImageActivity.class, crop);
        ViewGroup cropRoot = (ViewGroup) ((ViewGroup) cropper.findViewById(android.R.id.content)).getChildAt(0);
        ((ViewGroup) cropRoot.getChildAt(1)).getChildAt(1).performClick();
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK, shadowOf(cropper).getResultIntent());
        // Returns only after the latest dialog has closed, so the upload is finished before the
        // caller saves.
        until(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void newWashTechnicianCompletesTheProfileAndGoesHome() throws IOException {
        signIn("13800000002");
        ChoiceWorkActivity choice = open(ChoiceWorkActivity.class);
        choice.findViewById(R.id.tv_wash_worker).performClick();
        Intent request = started(CompleteUserInfoActivity.class);
        // The wash worker choice sends cate 6, and the same value is expected in the saved record
        // below.
        assertEquals(6, request.getIntExtra("cate", -1));
        CompleteUserInfoActivity info = open(CompleteUserInfoActivity.class, request);
        assertEquals("洗车技师", text(info, R.id.tv_work_type));

        pickAvatar(info);
        ((EditText) info.findViewById(R.id.et_user_name)).setText("李师傅");
        choose(info, R.id.ll_choice_store, "城北钣喷中心");
        choose(info, R.id.ll_work_grade, "高级技师");
        assertEquals("城北钣喷中心", text(info, R.id.tv_store_name));
        // A complete new profile is saved: home is started, the result code is 200, and the choice
        // screen finishes once it receives that 200.
        info.findViewById(R.id.tv_modify).performClick();
        started(HomeActivity.class);
        assertEquals(200, shadowOf(info).getResultCode());
        shadowOf(choice).receiveResult(request, 200, null);
        assertTrue(choice.isFinishing());

        JsonObject t = tech("13800000002");
        assertEquals("李师傅", t.get("technicianName").getAsString());
        // type is 1 after a successful save; the last test shows it stays 0 when saving is
        // refused.
        assertEquals(1, t.get("type").getAsInt());
        assertEquals(6, t.get("cate").getAsInt());
        assertEquals(3, t.get("grade").getAsInt());
        assertEquals(2, t.get("sharingmdId").getAsInt());
        // The stored image becomes an uploads path with a numeric name and a .jpg ending.
        assertTrue(t.get("image").getAsString().matches("uploads/\\d+\\.jpg"));
    }

    @Test
    public void selfPageEditsTheProfileAndCloses() {
        signIn("13800000001");
        HomeActivity home = open(HomeActivity.class);
        home.findViewById(R.id.tab_view_4).performClick();
        home.findViewById(R.id.ll_store_info).performClick();
        Intent request = started(CompleteUserInfoActivity.class);
        // The self page sends cate -1 explicitly; if the extra were absent, the default 0 would
        // fail this assertion.
        assertEquals(-1, request.getIntExtra("cate", 0));
        CompleteUserInfoActivity info = open(CompleteUserInfoActivity.class, request);
        // The store name appears only once the profile has loaded, so the other fields are read
        // after it.
        until(() -> text(info, R.id.tv_store_name).equals("西湖汽修店"));
        assertEquals("张师傅", ((EditText) info.findViewById(R.id.et_user_name)).getText().toString());
        assertEquals("机修", text(info, R.id.tv_work_type));
        assertEquals("中级技师", text(info, R.id.tv_work_grade));

        ((EditText) info.findViewById(R.id.et_user_name)).setText("张大师");
        choose(info, R.id.ll_work_type, "喷漆");
        info.findViewById(R.id.tv_modify).performClick();
        until(info::isFinishing);
        JsonObject t = tech("13800000001");
        assertEquals("张大师", t.get("technicianName").getAsString());
        // Choosing the new work type stores cate 2. The image path is unchanged because no new
        // avatar was picked.
        assertEquals(2, t.get("cate").getAsInt());
        assertEquals("uploads/tech1.png", t.get("image").getAsString());
    }

    @Test
    public void storeRowWithoutItsListAndAProfileWithoutATypeAreEdited() {
        signIn("13800000001");
        // Replacing the stored token makes the backend refuse this session. The screen shows the
        // expired-login toast, and the store popup opens with zero rows.
        tech("13800000001").addProperty("bdhx_token", "ended");
        CompleteUserInfoActivity refused = open(CompleteUserInfoActivity.class);
        toast("登录已过期，请重新登录");
        refused.findViewById(R.id.ll_choice_store).performClick();
        PopupWindow stores = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals(0, ((RecyclerView) stores.getContentView().findViewById(R.id.rv_choice_num)).getAdapter().getItemCount());
        stores.dismiss();

        // Signing in again gives a valid token. Removing cate makes the work type row show its
        // placeholder text until a type is chosen.
        signIn("13800000001");
        tech("13800000001").remove("cate");
        CompleteUserInfoActivity info = open(CompleteUserInfoActivity.class);
        until(() -> text(info, R.id.tv_store_name).equals("西湖汽修店"));
        assertEquals("请选择", text(info, R.id.tv_work_type));
        choose(info, R.id.ll_work_type, "喷漆");
        info.findViewById(R.id.tv_modify).performClick();
        until(info::isFinishing);
        assertEquals(2, tech("13800000001").get("cate").getAsInt());
    }

    @Test
    public void otherTechnicianIsAskedForEachMissingItemInTurn() {
        signIn("13800000002");
        ChoiceWorkActivity choice = open(ChoiceWorkActivity.class);
        choice.findViewById(R.id.tv_other_worker).performClick();
        CompleteUserInfoActivity info = open(CompleteUserInfoActivity.class, started(CompleteUserInfoActivity.class));
        assertEquals("请选择", text(info, R.id.tv_work_type));
        View save = info.findViewById(R.id.tv_modify);
        save.performClick();
        toast("技师名称不能为空");
        ((EditText) info.findViewById(R.id.et_user_name)).setText("王师傅");
        save.performClick();
        toast("请选择门店");
        choose(info, R.id.ll_choice_store, "西湖汽修店");
        save.performClick();
        toast("请选择技师类型");
        choose(info, R.id.ll_work_type, "钣金");
        save.performClick();
        toast("请选择技师层级");
        choose(info, R.id.ll_work_grade, "初级技师");
        save.performClick();
        toast("头像不能为空");
        assertEquals(0, tech("13800000002").get("type").getAsInt());
    }
}
