/*
 * Lists diagnosis reports with a name, the report text and an edit control whose taps go to the
 * child-click listener. The separator line is hidden on the last row, the tag colour alternates by
 * position, and a payment label appears only for type 2 reports.
 */
package com.torvivo.worker.expert.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvivo.worker.R;
import com.torvivo.worker.expert.model.ReportBean;

import java.util.List;

/**
 * 专家端：
 * 诊断报告
 *
 */

public class DiagnoseReportAdapter extends BaseQuickAdapter<ReportBean,BaseViewHolder> {

    private Context mContext;
    /**
     * The same list handed to the superclass, kept so a row's position can be compared with the
     * list size when deciding on the separator.
     */
    private List<ReportBean> mData;

    public DiagnoseReportAdapter(int layoutResId, @Nullable List<ReportBean> data,Context context) {
        super(layoutResId, data);
        mData=data;
        mContext=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ReportBean item) {
        // Example: with three reports, position 2 equals size minus one, so only that row loses
        // its line.
        if (helper.getAdapterPosition()==mData.size()-1){
            helper.setVisible(R.id.line,false);
        }else {
            helper.setVisible(R.id.line,true);
        }
        helper.setText(R.id.nameTV,item.getDiagnosticReport());
        helper.setText(R.id.contentTv,item.getDiagnosticText());
        helper.addOnClickListener(R.id.editView);
        // Even positions get orange and odd positions green, so rows 0, 1, 2 read orange, green,
        // orange.
        if (helper.getAdapterPosition()%2==0){
            helper.setBackgroundColor(R.id.tagV, ContextCompat.getColor(mContext,R.color.color_orange_start));
        }else {
            helper.setBackgroundColor(R.id.tagV,ContextCompat.getColor(mContext,R.color.green1));
        }
        // For type 2, status "0" reads 待支付 and "1" reads 已支付. Other status values leave the label
        // visible without setting new text.
        if (item.getTypes()==2){
            helper.setGone(R.id.payTextTv,true);
            if ("0".equals(item.getStatus())){
                helper.setText(R.id.payTextTv,"待支付");
            }else if ("1".equals(item.getStatus())){
                helper.setText(R.id.payTextTv,"已支付");
            }
        }else {
            helper.setGone(R.id.payTextTv,false);
        }
    }
}
