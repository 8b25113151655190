/*
 * Makes the banner build SimpleDraweeView items and load each path into them as a URI.
 */
package com.torvivo.worker.util;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.youth.banner.loader.ImageLoader;

/**
 * Shows the banner's image URLs with Fresco.
 */
public class FrescoImagLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // Any path object is turned into text first, so a String URL is parsed as is.
        imageView.setImageURI(Uri.parse(String.valueOf(path)));
    }

    @Override
    public ImageView createImageView(Context context) {
        return new SimpleDraweeView(context);
    }
}
