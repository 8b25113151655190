/*
 * Shows a grid of picked photos. Each entry is a remote URL, a local file path, or the marker
 * string "ADD" for the add-photo tile. Images load through Glide using the stored Context. The
 * photo and its delete icon both raise child clicks, so adding, previewing and removing are left
 * to the screen.
 */
package com.torvivo.worker.home.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvivo.worker.R;

import java.io.File;
import java.util.List;

public class PhotoChoiceAdapter extends BaseQuickAdapter<String,BaseViewHolder> {

    private Context mContext;

    public PhotoChoiceAdapter(int layoutResId, @Nullable List<String> data,Context context) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        ImageView mPhotoIv = helper.getView(R.id.iv_photo);

        // The "ADD" entry gets the add icon and no delete button. Removing it from the list is
        // what hides the add tile.
        if(item.equals("ADD")){

            helper.setImageResource(R.id.iv_photo, R.mipmap.icon_addpic_focused);
            helper.setVisible(R.id.iv_photo_del, false);

        }else {

            // An entry that starts with "http" is loaded as a URL. Any other entry is read as a
            // file path and turned into a file Uri.
            if(item.startsWith("http")){
                Glide.with(mContext)
                        .load(item)
                        .into(mPhotoIv);
            }else {
                Glide.with(mContext)
                        .load(Uri.fromFile(new File(item)))
                        .into(mPhotoIv);
            }

            helper.setVisible(R.id.iv_photo_del, true);

        }

        helper.addOnClickListener(R.id.iv_photo_del);
        helper.addOnClickListener(R.id.iv_photo);

    }
}
