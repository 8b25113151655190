/*
 * Tests the demand-posting form WantAddFragment, hosted in a bare FragmentActivity. Choosers are
 * started for result. The car helper answers its chooser directly with receiveResult. The project
 * helper runs ChoiceProjectActivity and forwards its result intent. Both take the request from
 * getNextStartedActivityForResult, so each must run right after its click. The tests combine car,
 * project and year to reach the checks on the total, the required fields, the photo grid and the
 * demand written to Backend.db.
 */
package com.torvivo.worker.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.torvivo.worker.AppTest;
import com.torvivo.worker.R;
import com.torvivo.worker.home.activity.ChoiceCarActivity;
import com.torvivo.worker.home.activity.ChoiceCarCategoryActivity;
import com.torvivo.worker.home.activity.ChoiceProjectActivity;
import com.torvivo.worker.home.fragment.WantAddFragment;
import com.torvivo.worker.order.activity.OrderPayActivity;
import com.torvivo.worker.util.bar.IndexBar;
import com.zhihu.matisse.ui.MatisseActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import backend.Backend;

public class WantAddFragmentTest extends AppTest {

    /** The fragment hosted in a plain activity, as the start hosts it. */
    private static FragmentActivity host() {
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its views can be found as soon as host
        // returns.
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new WantAddFragment()).commitNow();
        return a;
    }



    /** Starts the chooser the click leads to and hands its result back to the host. */
    private static ShadowActivity.IntentForResult request(FragmentActivity a, int id, Class<? extends Activity> cls) {
        // Clicks the view, asserts which activity it started, then returns the same start as a
        // request for result. receiveResult matches a reply to the request by this intent.
        tap(a.findViewById(id));
        started(cls);
        return shadowOf(a).getNextStartedActivityForResult();
    }

    /** The car as ChoiceCarActivity hands it back (丰田 卡罗拉). */
    private static void car(FragmentActivity a) {
        ShadowActivity.IntentForResult request = request(a, R.id.ll_choice_car, ChoiceCarCategoryActivity.class);
        // Result code 200 carries the car; its price and names travel as strings.
        shadowOf(a).receiveResult(request.intent, 200, new Intent().putExtra("carId", 5).putExtra("brandId", 5)
                .putExtra("carBrand", "丰田").putExtra("carSpecs", "丰田 卡罗拉").putExtra("carPrice", "13.58"));
    }

    /** Chooses 更换机油 (300.00) in ChoiceProjectActivity. */
    private static void project(FragmentActivity a) {
        ShadowActivity.IntentForResult request = request(a, R.id.tv_choice_project_layout, ChoiceProjectActivity.class);
        ChoiceProjectActivity c = open(ChoiceProjectActivity.class, request.intent);
        RecyclerView items = c.findViewById(R.id.rv_choice_project_item);
        // The project list holds four items. Choosing the first and confirming the dialog returns
        // it with result code 300, which the helper forwards to the form.
        until(() -> items.getAdapter().getItemCount() == 4);
        rowAt(items, 0).performClick();
        tap(c.findViewById(R.id.tv_confirm));
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        shadowOf(a).receiveResult(request.intent, 300, shadowOf(c).getResultIntent());
    }

    private static void year(FragmentActivity a) {
        tap(a.findViewById(R.id.tv_choice_year));
        // Finishing the year dialog accepts the year it opens on.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_finish).performClick();
    }

    @Test
    @Config(qualifiers = "h200dp")
    public void choosingACarBringsItsModelToTheForm() {
        signIn("13800000001");
        FragmentActivity a = host();
        ShadowActivity.IntentForResult request = request(a, R.id.ll_choice_car, ChoiceCarCategoryActivity.class);
        ChoiceCarCategoryActivity category = open(ChoiceCarCategoryActivity.class, request.intent);
        RecyclerView brands = category.findViewById(R.id.rv_brand);
        until(() -> brands.getAdapter().getItemCount() == 7);
        shadowOf(Looper.getMainLooper()).idle();
        LinearLayoutManager layout = (LinearLayoutManager) brands.getLayoutManager();
        assertEquals(0, layout.findFirstVisibleItemPosition());
        // Brands by initial: 奥迪, 本田, 别克, 宝马, 大众, 丰田, 特斯拉; touching "D" jumps to 大众.
        IndexBar bar = category.findViewById(R.id.share_add_contact_sidebar);
        // The bar's height is split evenly among LETTERS. Index 3 plus half a band puts the touch
        // at the middle of that letter's band, clear of either border.
        float d = (3 + 0.5f) * bar.getHeight() / IndexBar.LETTERS.length;
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, d, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, layout.findFirstVisibleItemPosition());

        // Row 5 is the brand with id 5, and tapping it opens its models with that id and brand
        // name.
        layout.findViewByPosition(5).performClick();
        ShadowActivity.IntentForResult models = shadowOf(category).getNextStartedActivityForResult();
        assertEquals(5, models.intent.getIntExtra("id", 0));
        assertEquals("丰田", models.intent.getStringExtra("brandName"));
        ChoiceCarActivity choice = open(ChoiceCarActivity.class, models.intent);
        RecyclerView cars = choice.findViewById(R.id.choice_car_recycle_view);
        until(() -> cars.getAdapter().getItemCount() == 2);
        rowAt(cars, 1).findViewById(R.id.ll_car_info).performClick();
        // Choosing the second model sets result 200 on the model screen.
        assertEquals(200, shadowOf(choice).getResultCode());

        // The category screen finishes on receiving the model's result and passes it on, which the
        // form then shows.
        shadowOf(category).receiveResult(models.intent, 200, shadowOf(choice).getResultIntent());
        assertTrue(category.isFinishing());
        shadowOf(a).receiveResult(request.intent, shadowOf(category).getResultCode(), shadowOf(category).getResultIntent());
        assertEquals("重新选择", text(a, R.id.tv_choice_car));
        assertEquals("丰田", text(a, R.id.tv_car_brand));
        assertEquals("丰田 凯美瑞", text(a, R.id.tv_car_specs));
        assertEquals("17.98", text(a, R.id.tv_car_price));
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_car_info).getVisibility());
    }

    @Test
    public void postingADemandUploadsThePhotosAndOpensThePayment() throws Exception {
        signIn("13800000001");
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // Two small files in the public pictures folder give the picker two items to choose.
        pictures.mkdirs();
        Files.write(new File(pictures, "a.jpg").toPath(), new byte[]{1, 2, 3});
        Files.write(new File(pictures, "b.jpg").toPath(), new byte[]{4, 5});

        FragmentActivity a = host();
        car(a);
        project(a);
        RecyclerView chosen = a.findViewById(R.id.rv_choice_project_item);
        // Raising the first project's quantity to 2 doubles its 300.00, giving 600.00.
        rowAt(chosen, 0).findViewById(R.id.iv_add).performClick();
        year(a);
        ((EditText) a.findViewById(R.id.tv_car_num)).setText("浙A12345");
        ((EditText) a.findViewById(R.id.tv_desc)).setText("机油灯亮");
        ((CheckBox) a.findViewById(R.id.cb_no)).setChecked(true);
        assertEquals("600.00", text(a, R.id.tv_total_amount));

        RecyclerView photos = a.findViewById(R.id.photo_recycler_view);
        rowAt(photos, 0).findViewById(R.id.iv_photo).performClick();
        started(MatisseActivity.class);
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        MatisseActivity matisse = open(MatisseActivity.class, pick.intent);
        // The picker's root has the grid as child 0 and the apply button as child 1.
        ViewGroup root = (ViewGroup) ((ViewGroup) matisse.findViewById(android.R.id.content)).getChildAt(0);
        AdapterView<?> grid = (AdapterView<?>) root.getChildAt(0);
        grid.performItemClick(null, 0, 0);
        grid.performItemClick(null, 1, 1);
        root.getChildAt(1).performClick();
        shadowOf(a).receiveResult(pick.intent, shadowOf(matisse).getResultCode(), shadowOf(matisse).getResultIntent());
        // The tip counts the photos chosen against the maximum of nine.
        assertEquals("上传照片(2/9)", text(a, R.id.tv_photo_tip));

        tap(a.findViewById(R.id.tv_send));
        Intent pay = started(OrderPayActivity.class);
        // The new demand gets id 8, and the form resets, so the car label is back to 请选择.
        assertEquals(8, pay.getIntExtra("orderId", 0));
        assertEquals("600.00", pay.getStringExtra("payMoney"));
        assertEquals("请选择", text(a, R.id.tv_choice_car));
        JsonObject demand = Backend.db.find("demands", "id", 8);
        assertEquals(0, demand.get("status").getAsInt());
        assertEquals(0, demand.get("zf_status").getAsInt());
        // The record holds the poster as technician 1, unpaid with status 0, the car name, the
        // year and month, the problem text and the quantity 2.
        assertEquals(1, demand.get("technician_id").getAsInt());
        assertEquals("丰田 卡罗拉", demand.getAsJsonObject("Car").get("brand_name").getAsString());
        assertEquals("浙A12345", demand.get("cph").getAsString());
        assertTrue(demand.get("cnx").getAsString().matches("\\d{4}年\\d{2}月"));
        // Checking cb_no stores zdd as 1.
        assertEquals(1, demand.get("zdd").getAsInt());
        assertEquals("机油灯亮", demand.get("problem").getAsString());
        assertEquals("2", demand.getAsJsonArray("sharelist").get(0).getAsJsonObject().get("sharelist_num").getAsString());
        String[] images = demand.get("image").getAsString().split(",");
        assertEquals(2, images.length);
        // Both photos are uploaded, and their server paths start with uploads/.
        assertTrue(images[0].startsWith("uploads/"));
    }

    @Test
    public void theFormSendsOnlyWhenCarPlateProjectAndYearAreSet() {
        signIn("13800000001");
        FragmentActivity a = host();
        car(a);
        project(a);
        year(a);
        tap(a.findViewById(R.id.tv_send));
        // Without a plate the send is refused, and the total stays hidden.
        toast("请完善信息");
        assertEquals(View.GONE, a.findViewById(R.id.ll_total_amount).getVisibility());

        ((EditText) a.findViewById(R.id.tv_car_num)).setText("浙A12345");
        // The total appears as soon as the plate is entered, without another send.
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_total_amount).getVisibility());
        // Lowering the only project's quantity below 1 drops it, and the form is incomplete again.
        RecyclerView chosen = a.findViewById(R.id.rv_choice_project_item);
        rowAt(chosen, 0).findViewById(R.id.iv_sub).performClick();
        assertEquals("请选择", text(a, R.id.tv_choice_project));
        assertEquals(View.GONE, a.findViewById(R.id.ll_total_amount).getVisibility());
        assertNull(Backend.db.find("demands", "id", 8));
    }

    @Test
    public void aDemandWhosePricesChangedIsRefused() {
        signIn("13800000001");
        FragmentActivity a = host();
        car(a);
        project(a);
        year(a);
        ((EditText) a.findViewById(R.id.tv_car_num)).setText("浙A12345");
        // Repricing the project on the server side means the price the form sends no longer
        // matches, so the send is refused before any demand or payment screen is created.
        Backend.db.find("sharelists", "id", 1).addProperty("sharelist_price", "320.00");
        tap(a.findViewById(R.id.tv_send));
        toast("项目金额有误，请重新选择");
        assertNull(Backend.db.find("demands", "id", 8));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // The photo grid keeps its add cell.
        rowAt(a.findViewById(R.id.photo_recycler_view), 0).findViewById(R.id.iv_photo).performClick();
        started(MatisseActivity.class);
    }

    @Test
    public void nineChosenPhotosFillTheGridAndItsLastCellAddsNoMore() {
        signIn("13800000001");
        FragmentActivity a = host();
        RecyclerView photos = a.findViewById(R.id.photo_recycler_view);
        rowAt(photos, 0).findViewById(R.id.iv_photo).performClick();
        started(MatisseActivity.class);
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        ArrayList<String> nine = new ArrayList<>();
        // Nine paths, the maximum, passed straight back as the picker's result.
        for (int i = 1; i <= 9; i++) {
            nine.add("/sdcard/Pictures/" + i + ".jpg");
        }
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION_PATH, nine));
        assertEquals("上传照片(9/9)", text(a, R.id.tv_photo_tip));

        // Once the grid is full, its last cell holds a photo instead of the add cell, so tapping
        // it shows the limit toast and starts nothing.
        rowAt(photos, 8).findViewById(R.id.iv_photo).performClick();
        toast("最多选择九张图");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
