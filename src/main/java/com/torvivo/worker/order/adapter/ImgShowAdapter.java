/*
 * Shows one image per string. convert hands each string, unchanged, to the row's SimpleDraweeView
 * as its image URI, and Fresco does the loading.
 */
package com.torvivo.worker.order.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torvivo.worker.R;

import java.util.List;

public class ImgShowAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private Context mContext;

    public ImgShowAdapter(int layoutResId, @Nullable List<String> data, Context context) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        SimpleDraweeView simpleDraweeView = helper.getView(R.id.iv_photo);
        // The string must already be a full URI, because no host is prefixed here, unlike in
        // OrderProjectAdapter.
        simpleDraweeView.setImageURI(item);
    }

}
