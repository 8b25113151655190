// Stand-in for Matisse's picker screen: lists the pictures in the device's Pictures folder, newest first.
package com.zhihu.matisse.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zhihu.matisse.engine.ImageEngine;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class MatisseActivity extends Activity {
    public static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";
    public static final String EXTRA_EXTENSIONS = "extensions";
    public static final String EXTRA_COUNTABLE = "countable";
    public static final String EXTRA_MAX_SELECTABLE = "max_selectable";
    public static final String EXTRA_GRID_SIZE = "grid_size";
    public static final String EXTRA_ORIENTATION = "orientation";
    public static final String EXTRA_THUMBNAIL_SCALE = "thumbnail_scale";
    public static ImageEngine imageEngine;

    private final List<File> images = new ArrayList<>();
    private final ArrayList<String> selected = new ArrayList<>();
    private TextView confirm;
    private int max;
    private boolean countable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        // Settings arrive as intent extras here, while Matisse's own picker screen reads them from
        // its shared SelectionSpec.
        setRequestedOrientation(in.getIntExtra(EXTRA_ORIENTATION, ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED));
        max = in.getIntExtra(EXTRA_MAX_SELECTABLE, 1);
        countable = in.getBooleanExtra(EXTRA_COUNTABLE, false);
        List<String> extensions = in.getStringArrayListExtra(EXTRA_EXTENSIONS);
        // This walks the public Pictures folder and its subfolders on disk, whereas Matisse lists
        // media from MediaStore across all albums.
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), extensions);
        Collections.sort(images, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));

        int width = getResources().getDisplayMetrics().widthPixels;
        int columns = Math.max(1, width / Math.max(1, in.getIntExtra(EXTRA_GRID_SIZE, width / 3)));
        final int cell = width / columns;
        final int thumb = (int) (cell * in.getFloatExtra(EXTRA_THUMBNAIL_SCALE, 0.5f));

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        GridView grid = new GridView(this);
        grid.setNumColumns(columns);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public Object getItem(int position) {
                return images.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                FrameLayout item = (FrameLayout) convertView;
                if (item == null) {
                    item = new FrameLayout(MatisseActivity.this);
                    item.setLayoutParams(new AbsListView.LayoutParams(cell, cell));
                    ImageView image = new ImageView(MatisseActivity.this);
                    image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    item.addView(image, new FrameLayout.LayoutParams(cell, cell));
                    TextView mark = new TextView(MatisseActivity.this);
                    mark.setGravity(Gravity.CENTER);
                    mark.setTextColor(Color.WHITE);
                    item.addView(mark, new FrameLayout.LayoutParams(cell / 4, cell / 4, Gravity.TOP | Gravity.END));
                }
                File file = images.get(position);
                ImageView image = (ImageView) item.getChildAt(0);
                Uri uri = Uri.fromFile(file);
                boolean gif = file.getName().toLowerCase(Locale.US).endsWith(".gif");
                if (gif && imageEngine.supportAnimatedGif()) imageEngine.loadGifThumbnail(MatisseActivity.this, thumb, null, image, uri);
                else imageEngine.loadThumbnail(MatisseActivity.this, thumb, null, image, uri);
                int order = selected.indexOf(file.getAbsolutePath());
                TextView mark = (TextView) item.getChildAt(1);
                mark.setText(order < 0 ? "" : countable ? String.valueOf(order + 1) : "✓");
                mark.setBackgroundColor(order < 0 ? 0x66000000 : 0xFF1E8AE8);
                return item;
            }
        });
        grid.setOnItemClickListener((parent, view, position, id) -> {
            String path = images.get(position).getAbsolutePath();
            // A tap beyond max is silently ignored here, while Matisse tells the user that the
            // selection limit is reached.
            if (!selected.remove(path) && selected.size() < max) selected.add(path);
            ((BaseAdapter) grid.getAdapter()).notifyDataSetChanged();
            updateConfirm();
        });
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        confirm = new TextView(this);
        confirm.setGravity(Gravity.CENTER);
        int pad = cell / 8;
        confirm.setPadding(pad, pad, pad, pad);
        confirm.setOnClickListener(v -> {
            // Only the path list is returned here; Matisse also returns the selected Uris under
            // its EXTRA_RESULT_SELECTION extra.
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH, selected));
            finish();
        });
        root.addView(confirm, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        updateConfirm();
        setContentView(root);
    }

    private void collect(File dir, List<String> extensions) {
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File file : files) {
            if (file.isDirectory()) {
                collect(file, extensions);
                continue;
            }
            String name = file.getName().toLowerCase(Locale.US);
            String ext = name.substring(name.lastIndexOf('.') + 1);
            if (extensions == null || extensions.contains(ext)) images.add(file);
        }
    }

    private void updateConfirm() {
        confirm.setEnabled(!selected.isEmpty());
        confirm.setText("确定(" + selected.size() + "/" + max + ")");
        confirm.setTextColor(selected.isEmpty() ? Color.GRAY : 0xFF1E8AE8);
    }
}
