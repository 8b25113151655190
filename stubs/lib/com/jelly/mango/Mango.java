// Stand-in for Mango (com.jelly.mango), written from the app's calls.
package com.jelly.mango;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class Mango {
    static List<MultiplexImage> images = new ArrayList<>();
    static int position;
    static ImageSelectListener selectListener;

    public static void setImages(List<MultiplexImage> images) {
        Mango.images = images;
    }

    public static void setPosition(int position) {
        Mango.position = position;
    }

    public static void setIsShowLoading(boolean isShowLoading) {
        // The viewer shows no loading spinner.
    }

    public static void setImageSelectListener(ImageSelectListener listener) {
        Mango.selectListener = listener;
    }

    public static void open(Context context) {
        Intent intent = new Intent(context, MangoActivity.class);
        if (!(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
