/*
 * Shows brands in a plain RecyclerView adapter, one inflated row for each entry of the list given
 * to the constructor. onCreateViewHolder inflates the row. onBindViewHolder takes the entry at
 * that position and hands it to the holder. The holder fills in the name and logo and sends a row
 * click to the listener set through setOnContactsBeanClickListener.
 */
package com.torvivo.worker.home.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torvivo.worker.R;
import com.torvivo.worker.home.bean.BrandIndexBean;

import java.util.ArrayList;

public class BrandListAdapter extends RecyclerView.Adapter {

    /**
     * The list is held by reference. getItemCount and getItem both read it, so a position must lie
     * between 0 and size minus one.
     */
    private ArrayList<BrandIndexBean> mList;
    private LayoutInflater mLayoutInflater;
    private OnContactsBeanClickListener mOnClickListener;

    /**
     * click callback of every brand item
     */
    public void setOnContactsBeanClickListener(OnContactsBeanClickListener listener) {
        mOnClickListener = listener;
    }

    public BrandListAdapter(LayoutInflater layoutInflater, ArrayList<BrandIndexBean> list) {
        mList = list;
        mLayoutInflater = layoutInflater;
    }

    private BrandIndexBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // There is only one view type, so every row uses the same layout. Passing false for
        // attachToRoot leaves adding the view to the RecyclerView.
        return new ContactsViewHolder(mLayoutInflater.inflate(R.layout.choice_car_category_item,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final BrandIndexBean item = getItem(position);

        // Every holder comes from onCreateViewHolder above, so the else branch is reached only if
        // that method returns some other holder type.
        if (holder instanceof ContactsViewHolder) {
            ((ContactsViewHolder) holder).bindBean(item);
        } else {
            throw new IllegalStateException("Illegal state Exception onBindviewHolder");
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    private class ContactsViewHolder extends RecyclerView.ViewHolder {
        private TextView nameTx;
        private SimpleDraweeView brandLogo;
        private TextView phoneTv;

        ContactsViewHolder(View itemView) {
            super(itemView);
            nameTx = itemView.findViewById(R.id.list_item_contact_name);
            brandLogo = itemView.findViewById(R.id.iv_brand_logo);
        }

        void bindBean(final BrandIndexBean bean) {
            nameTx.setText(bean.getmName());
            brandLogo.setImageURI(bean.getmUrl());
            // The click listener is replaced on each bind, so a recycled row reports the bean it
            // was bound to last.
            itemView.setOnClickListener(view -> {
                mOnClickListener.onContactsBeanClicked(bean);
            });
        }
    }


    public interface OnContactsBeanClickListener {
        void onContactsBeanClicked(BrandIndexBean bean);
    }
}
