/*
 * Cuts the largest centred square out of the picture at the "filePath" extra and previews it above
 * two buttons. Confirm writes the square as a JPEG in the cache directory and returns its path
 * under "filePath" with RESULT_OK. Cancel, or a failed write, finishes with no result set, so the
 * caller gets RESULT_CANCELED. A file that cannot be decoded shows a toast and closes the screen
 * at once.
 */
package com.torvivo.worker.util.crop;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvivo.worker.base.BaseActivity;
import com.torvivo.worker.util.CustomToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Crops the picture at extra "filePath" to its centred square and returns the new file's path as
 * "filePath"; cancel returns no data.
 */
public class CropImageActivity extends BaseActivity {
    /**
     * Built once in onCreate and read by save when the confirm button is pressed.
     */
    private Bitmap square;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bitmap source = BitmapFactory.decodeFile(getIntent().getStringExtra("filePath"));
        // decodeFile yields null when the file cannot be decoded, and the screen closes before any
        // layout is built.
        if (source == null) {
            CustomToast.INSTANCE.showToast(this, "图片读取失败");
            finish();
            return;
        }
        // For a 4000×3000 picture: size is 3000, x offset (4000−3000)/2 = 500, y offset 0, so the
        // crop covers columns 500–3499.
        int size = Math.min(source.getWidth(), source.getHeight());
        square = Bitmap.createBitmap(source, (source.getWidth() - size) / 2, (source.getHeight() - size) / 2, size, size);

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        ImageView preview = new ImageView(this);
        preview.setImageBitmap(square);
        // Height 0 with weight 1 lets the preview take whatever height the button row leaves.
        layout.addView(preview, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout buttons = new LinearLayout(this);
        buttons.addView(button("取消", false), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(button("确定", true), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        layout.addView(buttons);
        setContentView(layout);
    }

    private TextView button(String text, boolean save) {
        TextView tv = new TextView(this);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(0, 30, 0, 30);
        tv.setOnClickListener(v -> {
            // Only the confirm button saves; both buttons finish the screen afterwards.
            if (save) {
                save();
            }
            finish();
        });
        return tv;
    }

    private void save() {
        // A timestamp in the name keeps every crop in its own file, so one crop never overwrites
        // another.
        File file = new File(getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            square.compress(Bitmap.CompressFormat.JPEG, 90, out);
            // The result is set only once the stream has been written without an IOException.
            setResult(RESULT_OK, new Intent().putExtra("filePath", file.getAbsolutePath()));
        } catch (IOException e) {
            CustomToast.INSTANCE.showToast(this, "图片保存失败");
        }
    }
}
