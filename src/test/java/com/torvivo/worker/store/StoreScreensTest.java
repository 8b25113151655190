/*
 * Robolectric tests for the store screens (editing and completing store info, the technician list)
 * and for ID-card upload and the real-name result. Before each test the store's technician signs
 * in. The local click helper drains the main looper before and after each click. Pictures are
 * small real PNGs written with ImageIO to the Pictures directory, and picker, crop, camera and
 * location results are fed back with receiveResult. Tests check toasts, started intents, adapter
 * contents and the records in Backend.db, and some edit those records first to set up a case.
 */
package com.torvivo.worker.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.torvivo.worker.AppTest;
import com.torvivo.worker.R;
import com.torvivo.worker.amap.LocationSelectActivity;
import com.torvivo.worker.home.activity.HomeActivity;
import com.torvivo.worker.present.activity.IdCardMessageActivity;
import com.torvivo.worker.present.activity.RealNameResulFActivity;
import com.torvivo.worker.present.activity.UpIDCardActivity;
import com.torvivo.worker.present.bean.IDCardBackBean;
import com.torvivo.worker.present.bean.IDCardBean;
import com.torvivo.worker.store.activity.CompleteStoreInfoActivity;
import com.torvivo.worker.store.activity.StoreInfoActivity;
import com.torvivo.worker.store.activity.WorkerListActivity;
import com.torvivo.worker.util.crop.CropImageActivity;
import com.zhihu.matisse.ui.MatisseActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

import backend.Backend;

/** The store screens (info, completing it, its technicians) and the identity screens. */
public class StoreScreensTest extends AppTest {

    @Before
    public void technicianWithPermissions() {
        signIn("13800000001");
    }

    @Test
    public void storeInfoLoadsEditsAndReopensWithTheSavedValues() throws Exception {
        // The saved lng field is later expected as "120.16,30.28", with longitude first.
        at(30.28, 120.16);
        StoreInfoActivity a = open(StoreInfoActivity.class);
        until(() -> text(a, R.id.et_store_name).equals("西湖汽修店"));
        assertEquals("王店长", text(a, R.id.et_manager_name));
        ((EditText) a.findViewById(R.id.et_manager_name)).setText("李店长");
        ((EditText) a.findViewById(R.id.et_business_time)).setText("08:00-20:00");
        // The wash-count popup offers five choices, and the row at position 3 sets the field to
        // "3".
        click(a.findViewById(R.id.ll_wash_car_num));
        RecyclerView counts = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.rv_choice_num);
        assertEquals(5, counts.getAdapter().getItemCount());
        click(item(counts, 3));
        assertEquals("3", text(a, R.id.tv_wash_car_num));

        click(a.findViewById(R.id.ll_logo));
        pick(a, picture("logo"));
        // The crop result returns a new file path, whose upload is detected through a "worker" log
        // line that starts with the success text.
        shadowOf(a).receiveResult(started(CropImageActivity.class), Activity.RESULT_OK,
                new Intent().putExtra("filePath", picture("logo_crop")));
        // The test waits on the log because the upload has no on-screen sign.
        until(() -> ShadowLog.getLogsForTag("worker").stream().anyMatch(l -> l.msg.startsWith("上传成功")));

        RecyclerView photos = a.findViewById(R.id.photo_recycler_view);
        // Position 1 is the add tile after the store's one saved photo; picking a picture raises
        // the count to 2 of 9.
        click(item(photos, 1).findViewById(R.id.iv_photo));
        pick(a, picture("front_door"));
        assertEquals("门店照片(2/9)", text(a, R.id.tv_photo_num));

        click(a.findViewById(R.id.ll_map_position));
        choose(a, "杭州市西湖区文一路9号");
        assertEquals("杭州市西湖区文一路9号", text(a, R.id.et_address));

        // A successful save shows a toast, closes the screen, and stores the uploaded logo as an
        // uploads/<digits>.png path.
        click(a.findViewById(R.id.tv_submit));
        toast("更新成功");
        assertTrue(a.isFinishing());
        JsonObject store = Backend.db.find("stores", "id", 1);
        assertEquals("120.16,30.28", store.get("lng").getAsString());
        assertTrue(store.get("touxiang").getAsString().matches("uploads/\\d+\\.png"));

        StoreInfoActivity again = open(StoreInfoActivity.class);
        until(() -> text(again, R.id.et_manager_name).equals("李店长"));
        assertEquals("3", text(again, R.id.tv_wash_car_num));
        assertEquals("08:00-20:00", text(again, R.id.et_business_time));
        assertEquals("杭州市西湖区文一路9号", text(again, R.id.et_address));
        // The reopened grid data has three entries: the saved photo, the new upload as a full URL,
        // and the trailing add tile.
        List<?> shown = ((BaseQuickAdapter<?, ?>) ((RecyclerView) again.findViewById(R.id.photo_recycler_view)).getAdapter()).getData();
        assertEquals(3, shown.size());
        assertTrue(shown.get(1).toString().matches("http://.*/uploads/\\d+\\.png"));
    }

    @Test
    public void completingTheStoreOpensHome() {
        at(30.28, 120.16);
        CompleteStoreInfoActivity a = open(CompleteStoreInfoActivity.class);
        until(() -> text(a, R.id.et_store_name).equals("西湖汽修店"));
        click(a.findViewById(R.id.ll_worker_num));
        RecyclerView counts = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.rv_choice_num);
        // The technician-count popup has 21 entries; choosing the row at position 12 saves
        // car_xcjs as "12".
        assertEquals(21, counts.getAdapter().getItemCount());
        click(item(counts, 12));
        click(a.findViewById(R.id.ll_map_position));
        choose(a, "杭州市西湖区文一路9号");

        click(a.findViewById(R.id.tv_submit));
        toast("更新成功");
        started(HomeActivity.class);
        JsonObject store = Backend.db.find("stores", "id", 1);
        assertEquals("12", store.get("car_xcjs").getAsString());
        assertEquals("120.16,30.28", store.get("lng").getAsString());
        // The photo list was not touched, so the saved image path stays as it was.
        assertEquals("uploads/store1.jpg", store.get("image").getAsString());
    }

    @Test
    public void workerListShowsTheStoresTechnicians() {
        WorkerListActivity a = open(WorkerListActivity.class);
        RecyclerView list = a.findViewById(R.id.rv_worker_list);
        // Rows are read only after the adapter has loaded some, and each row is joined as name and
        // phone.
        until(() -> list.getAdapter().getItemCount() > 0);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            names.add(((TextView) item(list, i).findViewById(R.id.tv_worker_name)).getText() + " "
                    + ((TextView) item(list, i).findViewById(R.id.tv_worker_phone)).getText());
        }
        assertTrue(names.containsAll(Arrays.asList("张师傅 13800000001", "李洗车 13800000071")));
        // The technician whose row is checked as absent here is not listed on this screen.
        assertFalse(names.contains("吴洗车 13800000073"));
    }

    @Test
    public void idCardFrontAndBackAreReadAndShown() throws Exception {
        UpIDCardActivity a = open(UpIDCardActivity.class);
        // Each side goes through its box, the gallery choice, the picker and the crop before the
        // submit button is pressed.
        card(a, R.id.rl_idcard, picture("front"));
        card(a, R.id.rl_idcard_back, picture("back"));
        // Submitting passes both card beans to IdCardMessageActivity as serializable extras, each
        // with an uploaded image URL.
        click(a.findViewById(R.id.tv_bt));
        Intent shown = started(IdCardMessageActivity.class);
        IDCardBean front = (IDCardBean) shown.getSerializableExtra("idCardBean");
        IDCardBackBean back = (IDCardBackBean) shown.getSerializableExtra("idCardBackBean");
        assertTrue(front.getImage().matches("http://.*/uploads/\\d+\\.png"));
        assertTrue(back.getImage().matches("http://.*/uploads/\\d+\\.png"));

        IdCardMessageActivity m = open(IdCardMessageActivity.class, shown);
        String info = text(m, R.id.tv_card_info);
        // The info text is passed as the assertion message, so a failure prints what was actually
        // shown.
        assertTrue(info, info.contains("姓名：张伟") && info.contains("公民身份号码：330106198805120011")
                && info.contains("签发机关：杭州市公安局西湖分局") && info.contains("有效期限：20150601 - 20350601"));
    }

    @Test
    public void realNameResultOffersANewUploadUnlessPassed() {
        // With no data extra the screen shows the failed title, and its button opens the upload
        // screen and finishes.
        RealNameResulFActivity failed = open(RealNameResulFActivity.class);
        assertEquals("实名认证未通过", text(failed, R.id.tv_header_title));
        click(failed.findViewById(R.id.tv_submit));
        started(UpIDCardActivity.class);
        assertTrue(failed.isFinishing());

        RealNameResulFActivity passed = open(RealNameResulFActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RealNameResulFActivity.class).putExtra("data", "{\"real_name\":1}"));
        assertEquals("实名认证成功", text(passed, R.id.tv_header_title));
        assertEquals(View.GONE, passed.findViewById(R.id.tv_submit).getVisibility());
        click(passed.findViewById(R.id.tv_close));
        assertTrue(passed.isFinishing());
    }

    @Test
    public void storeChecksAndAnUntouchedPositionKeptOnSubmit() {
        StoreInfoActivity a = open(StoreInfoActivity.class);
        until(() -> text(a, R.id.et_store_name).equals("西湖汽修店"));
        EditText manager = a.findViewById(R.id.et_manager_name), address = a.findViewById(R.id.et_address),
                name = a.findViewById(R.id.et_store_name);
        // Blanking the manager, address and store name one at a time shows that each is checked
        // and gets its own toast.
        manager.setText("");
        click(a.findViewById(R.id.tv_submit));
        toast("负责人不能为空");
        manager.setText("李店长");
        address.setText("");
        click(a.findViewById(R.id.tv_submit));
        toast("地址不能为空");
        address.setText("杭州市西湖区文三路2号");
        name.setText("");
        click(a.findViewById(R.id.tv_submit));
        toast("门店名称不能为空");
        name.setText("西湖汽修二店");
        click(a.findViewById(R.id.tv_submit));
        toast("更新成功");
        // The position was never chosen, so the save keeps the stored lng value.
        assertEquals("120.155,30.272", Backend.db.find("stores", "id", 1).get("lng").getAsString());

        // Pointing the technician at store 9 leaves the complete screen with no bound store, so it
        // toasts and then refuses the empty store name.
        Backend.db.find("technicians", "id", 1).addProperty("sharingmdId", 9);
        CompleteStoreInfoActivity c = open(CompleteStoreInfoActivity.class);
        toast("您还没有绑定门店");
        click(c.findViewById(R.id.tv_submit));
        toast("门店名称不能为空");

        LocationSelectActivity noFix = open(LocationSelectActivity.class);
        // Opened without a position, the location screen reports a failed fix, and confirming is
        // refused while the screen stays open.
        until(() -> text(noFix, R.id.tv_position).startsWith("定位失败"));
        click(noFix.findViewById(R.id.tv_sure));
        toast("未获取到当前位置");
        assertFalse(noFix.isFinishing());
    }

    @Test
    public void idCardPictureThatIsNoCardAsksForTheFrontAgain() throws Exception {
        UpIDCardActivity a = open(UpIDCardActivity.class);
        // A text file named .png is not a picture; the front side goes through locally, so the
        // first submit asks for the back side.
        File notAPicture = new File(picturesDir(), "note.png");
        try (FileOutputStream out = new FileOutputStream(notAPicture)) {
            out.write("no picture".getBytes("UTF-8"));
        }
        card(a, R.id.rl_idcard, notAPicture.getPath());
        click(a.findViewById(R.id.tv_bt));
        toast("请上传身份证背面");
        card(a, R.id.rl_idcard_back, picture("back"));
        click(a.findViewById(R.id.tv_bt));
        // Only after both sides are present does the submit report the front side as failed.
        toast("添加失败，请重新上传身份证正面");
    }

    @Test
    public void idCardKeepsNoCancelledPictureAndUploadsOneThatCannotBeCompressed() throws Exception {
        UpIDCardActivity a = open(UpIDCardActivity.class);
        click(a.findViewById(R.id.rl_idcard));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_picture));
        pick(a, picture("front"));
        // A cancelled crop keeps no front picture, so the submit still asks for the front side.
        shadowOf(a).receiveResult(started(CropImageActivity.class), Activity.RESULT_CANCELED, null);
        click(a.findViewById(R.id.tv_bt));
        toast("请上传身份证正面");

        click(a.findViewById(R.id.rl_idcard_back));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_camera));
        Intent[] camera = new Intent[1];
        // The camera intent is polled until it is started, then answered with an empty result.
        until(() -> (camera[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera[0].getAction());
        shadowOf(a).receiveResult(camera[0], Activity.RESULT_OK, new Intent());

        // A damaged picture over 100 KB, which no decoder reads, as on a device.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        File damaged = new File(picturesDir(), "damaged.jpg");
        try (FileOutputStream out = new FileOutputStream(damaged)) {
            // 200 KB of zero bytes is large enough to need compressing and cannot be decoded.
            out.write(new byte[200 * 1024]);
        }
        card(a, R.id.rl_idcard_back, damaged.getPath());
        card(a, R.id.rl_idcard, picture("front"));
        click(a.findViewById(R.id.tv_bt));
        // The back side is reported as failed, and the latest dialog is not left showing.
        toast("添加失败，请重新上传身份证背面");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void storeGridsHoldNinePhotosAndGetTheirAddTileBackWhenASaveFails() {
        JsonObject store = Backend.db.find("stores", "id", 1);
        // Nine saved images fill the grid, so no add tile remains.
        store.addProperty("image", String.join(",", Collections.nCopies(9, "uploads/store1.jpg")));
        List<Class<? extends Activity>> screens = Arrays.asList(StoreInfoActivity.class, CompleteStoreInfoActivity.class);
        for (Class<? extends Activity> screen : screens) {
            ShadowToast.reset();
            RecyclerView grid = open(screen).findViewById(R.id.photo_recycler_view);
            until(() -> photos(grid).size() == 9);
            // Tapping the ninth photo, at position 8, only shows the maximum-count toast.
            click(item(grid, 8).findViewById(R.id.iv_photo));
            toast("最多选择九张图");
        }

        // A store with no saved position: its save is refused.
        store.addProperty("image", "uploads/store1.jpg");
        // An empty lng makes both screens refuse the save with a position toast.
        store.addProperty("lng", "");
        for (Class<? extends Activity> screen : screens) {
            ShadowToast.reset();
            Activity a = open(screen);
            until(() -> text(a, R.id.et_store_name).equals("西湖汽修店"));
            click(a.findViewById(R.id.tv_submit));
            toast("位置信息有误");
            // After the refused save the grid holds one photo followed by the "ADD" tile again.
            List<?> shown = photos(a.findViewById(R.id.photo_recycler_view));
            assertEquals(2, shown.size());
            assertEquals("ADD", shown.get(1));
        }
    }

    /** A click after the looper ran, so ButterKnife's debouncing lets it through. */
    private static void click(View v) {
        // Draining the looper first lets earlier posted work finish; draining it afterwards runs
        // what the click posted.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(v.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row at this position, laid out. */
    private static View item(RecyclerView list, int position) {
        // The list is measured 1080 wide and at most 8000 tall so that the requested rows are laid
        // out and bound.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static List<?> photos(RecyclerView grid) {
        return ((BaseQuickAdapter<?, ?>) grid.getAdapter()).getData();
    }

    private static File picturesDir() {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // mkdirs makes sure the directory exists before files are written into it.
        dir.mkdirs();
        return dir;
    }

    /** A small real PNG in the device's Pictures folder. */
    private static String picture(String name) throws Exception {
        File png = new File(picturesDir(), name + ".png");
        // The PNG is 16 by 10 pixels with default black pixels, which is enough for a real decoder
        // to read.
        ImageIO.write(new BufferedImage(16, 10, BufferedImage.TYPE_INT_RGB), "png", png);
        return png.getPath();
    }

    /** Answers the picker a just started with this picture. */
    private static void pick(Activity a, String path) {
        // The picker's answer is a one-element list of paths under Matisse's path extra.
        shadowOf(a).receiveResult(started(MatisseActivity.class), Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION_PATH, new ArrayList<>(Arrays.asList(path))));
    }

    /** One side of the card: its box, the gallery in the choice dialog, the picker, the crop. */
    private static void card(UpIDCardActivity a, int box, String path) {
        click(a.findViewById(box));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_picture));
        pick(a, path);
        // The crop is answered with the same path, as if the picture had been cropped in place.
        shadowOf(a).receiveResult(started(CropImageActivity.class), Activity.RESULT_OK, new Intent().putExtra("filePath", path));
    }

    /** Runs the location screen a just started at the device's position, types the address, confirms. */
    private static void choose(Activity a, String address) {
        Intent in = started(LocationSelectActivity.class);
        LocationSelectActivity loc = open(LocationSelectActivity.class, in);
        // Position text starting with the longitude label shows that the device fix has arrived.
        until(() -> text(loc, R.id.tv_position).startsWith("经度"));
        ((EditText) loc.findViewById(R.id.et_address)).setText(address);
        click(loc.findViewById(R.id.tv_sure));
        // The location screen's own result code and intent are relayed to the screen that started
        // it.
        shadowOf(a).receiveResult(in, shadowOf(loc).getResultCode(), shadowOf(loc).getResultIntent());
    }
}
