package com.torvivo.worker.expert;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torvivo.worker.AppTest;
import com.torvivo.worker.R;
import com.torvivo.worker.application.MyApplication;
import com.torvivo.worker.util.crop.CropImageActivity;
import com.zhihu.matisse.ui.MatisseActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import backend.Backend;

/** Helpers of the expert screens' tests. */
abstract class ExpertTest extends AppTest {

    /** Signs the technician in and keeps his id as USER_ID, as the home screen does. */
    static void expert(String phone, String id) {
        signIn(phone);
        MyApplication.sp.putString("USER_ID", id);
    }

    static JsonObject rec(String collection, String field, Object value) {
        return Backend.db.find(collection, field, value);
    }

    static Intent intent(Class<? extends Activity> cls) {
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }

    /** A click after the looper ran, so ButterKnife's debouncing lets it through. */
    static void click(View v) {
        shadowOf(Looper.getMainLooper()).idle();
        v.performClick();
    }

    static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    static void set(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static int count(RecyclerView list) {
        return list.getAdapter().getItemCount();
    }

    static View row(RecyclerView list, int i) {
        until(() -> list.findViewHolderForAdapterPosition(i) != null);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static <T extends Activity> T follow(Class<T> cls) {
        return open(cls, started(cls));
    }

    /** Hands a finished form's result back to the screen that started it. */
    static void answer(Activity caller, Activity form) {
        until(form::isFinishing);
        shadowOf(caller).receiveResult(form.getIntent(), shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
    }

    /** Confirms the date shown by the picker just opened. */
    static void pickDate() {
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_finish));
    }

    /** Picks the given row at each level of the area dialog just opened; re-taps each chosen row. */
    static void pickCity(int... rows) {
        Dialog d = ShadowDialog.getLatestDialog();
        int[] lists = {R.id.oneList, R.id.twoList, R.id.threeList, R.id.fourList};
        until(() -> count(d.findViewById(R.id.oneList)) > 0);
        for (int level = 0; level < rows.length; level++) {
            RecyclerView list = d.findViewById(lists[level]);
            click(row(list, rows[level]));
            if (level < rows.length - 1) {
                click(row(list, 0));
            }
        }
        assertTrue(!d.isShowing());
    }

    /** Chooses a picture by the trigger: the picker and the crop screen answer as they would. */
    static void image(Activity a, int trigger) throws IOException {
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pick.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        click(a, trigger);
        ArrayList<String> paths = new ArrayList<>();
        paths.add(png.getPath());
        shadowOf(a).receiveResult(started(MatisseActivity.class), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION_PATH, paths));
        shadowOf(a).receiveResult(started(CropImageActivity.class), Activity.RESULT_OK, new Intent().putExtra("filePath", png.getPath()));
    }
}
