/*
 * Binds each row of an editable expense list to two text fields and a delete control; each row is
 * a map holding "name" and "money" strings. Edits flow back out: every change to either field
 * calls the hosting activity with the new text and the row's current adapter position, so the
 * activity can keep its backing data in step. Taps on the delete control go to the adapter's
 * child-click listener and are not handled here.
 */
package com.torvivo.worker.expert.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvivo.worker.R;
import com.torvivo.worker.expert.reports.AddAdvanceActivity;

import java.util.List;
import java.util.Map;

/**
 * 专家端：
 * 添加费用（名称、金额）列表
 *
 */

public class AdvanceAdapter extends BaseQuickAdapter<Map<String,String>,BaseViewHolder>{

    /**
     * Kept so the text watchers can reach the activity. The context passed to the constructor must
     * be an AddAdvanceActivity, or the casts in the watchers throw ClassCastException.
     */
    private Context mContext;

    public AdvanceAdapter(int layoutResId, @Nullable List<Map<String, String>> data,Context context) {
        super(layoutResId, data);
        mContext=context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, Map<String, String> item) {
        // Registering the delete view sends taps on it, with this row's position, to the screen's
        // item-child click listener.
        helper.addOnClickListener(R.id.deleteV);
        final EditText nameEt=helper.getView(R.id.nameEd);
        final EditText moneyEt=helper.getView(R.id.moneyEd);
        // A row map without the key gives null, which shows as an empty field.
        nameEt.setText(item.get("name"));
        moneyEt.setText(item.get("money"));
        nameEt.setTag(helper.getAdapterPosition());
        moneyEt.setTag(helper.getAdapterPosition());
        nameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // The position is read at the moment of the edit rather than captured at bind time, so
            // it follows the row if items above it were removed.
            @Override
            public void afterTextChanged(Editable s) {
                ((AddAdvanceActivity)mContext).setNameString(s.toString(),helper.getAdapterPosition());
            }
        });
        moneyEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // The amount is passed on as raw text, with no parsing or range check here.
            @Override
            public void afterTextChanged(Editable s) {
                ((AddAdvanceActivity)mContext).setMoneyString(s.toString(),helper.getAdapterPosition());
            }
        });
    }
}
