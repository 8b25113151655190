/*
 * Renders each diagnosis order card: start time, fault text, up to three fault images, and a
 * status area whose buttons depend on the order's type code. The fault image field is a
 * comma-separated list of image URIs, and an empty or blank value hides the whole image section.
 * The type switch picks the status label and which of the report and complete buttons show. The
 * no-show flag is applied last, so it overrides what the switch set.
 */
package com.torvivo.worker.expert.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torvivo.worker.R;
import com.torvivo.worker.expert.model.ExpertOrderBean;

import java.util.List;

/**
 * 专家端：
 *全部工单页面
 */

public class DiagnoseOrderAdapter extends BaseQuickAdapter<ExpertOrderBean,BaseViewHolder> {


    public DiagnoseOrderAdapter(int layoutResId, @Nullable List<ExpertOrderBean> data, Context context) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExpertOrderBean item) {
        // Both buttons are registered on every bind, even when hidden, so the screen's child-click
        // listener can tell them apart by view id.
        helper.addOnClickListener(R.id.reportTv);
        helper.addOnClickListener(R.id.completeTv);
        helper.setText(R.id.bookTimeTv,"预约时间:"+item.getStartTime());
        helper.setText(R.id.descriptionTv,item.getFault());
        // Null is checked before trim, and a value made only of spaces counts as no images.
        if (item.getFaultImage()!=null&&!TextUtils.isEmpty(item.getFaultImage().trim())){
            helper.setGone(R.id.imageTitleTv,true);
            helper.setGone(R.id.imagesLl,true);
            // Example: "a.jpg,b.jpg" splits into two entries, so images1 and images2 show, images3
            // is hidden and the title reads 2/3. Entries past the third are not displayed.
            String[] imgs=item.getFaultImage().split(",");
            ((SimpleDraweeView)helper.getView(R.id.images1)).setImageURI(imgs[0]);
            helper.setGone(R.id.images2,imgs.length>1);
            helper.setGone(R.id.images3,imgs.length>2);
            if (imgs.length>1){
                ((SimpleDraweeView)helper.getView(R.id.images2)).setImageURI(imgs[1]);
            }
            if (imgs.length>2){
                ((SimpleDraweeView)helper.getView(R.id.images3)).setImageURI(imgs[2]);
            }
            // The count is capped at 3 because only three image views exist, so five URIs still
            // read 3/3.
            helper.setText(R.id.imageTitleTv,"故障图片("+Math.min(imgs.length,3)+"/3)");
        }else {
            helper.setGone(R.id.imageTitleTv,false);
            helper.setGone(R.id.imagesLl,false);
        }
        // With a null type, none of the status views are changed by the switch.
        if (item.getTypes()!=null){
            switch (item.getTypes()){
                // Type "2" shows only the complete button, relabelled to start the diagnosis.
                case "2":
                    helper.setText(R.id.orderStatusTv,"已挂号");
                    helper.setGone(R.id.operateRl,true);
                    helper.setGone(R.id.notArrivedLl,false);
                    helper.setGone(R.id.reportTv,false);
                    helper.setGone(R.id.completeTv,true);
                    helper.setText(R.id.completeTv,"开始诊断");
                    break;
                // Type "3" shows both the report and complete buttons, with the complete button
                // labelled as finishing the diagnosis.
                case "3":
                    helper.setGone(R.id.notArrivedLl,false);
                    helper.setText(R.id.orderStatusTv,"诊断中");
                    helper.setGone(R.id.operateRl,true);
                    helper.setGone(R.id.reportTv,true);
                    helper.setGone(R.id.completeTv,true);
                    helper.setText(R.id.completeTv,"诊断完成");
                    break;
                // Type "4" keeps only the report button visible.
                case "4":
                    //已完成
                    helper.setGone(R.id.notArrivedLl,false);
                    helper.setGone(R.id.operateRl,true);
                    helper.setGone(R.id.reportTv,true);
                    helper.setGone(R.id.completeTv,false);
                    helper.setText(R.id.orderStatusTv,"诊断完成");
                    break;
                // Any other code hides the whole operation area.
                default:
                    helper.setGone(R.id.notArrivedLl,false);
                    helper.setGone(R.id.operateRl,false);
                    break;
            }
        }
        //匠人爽约
        if ("1".equals(item.getNotArrived())){
            helper.setGone(R.id.notArrivedLl,true);
            helper.setGone(R.id.operateRl,false);
            helper.setText(R.id.orderStatusTv,"已挂号");
        }else {
            helper.setGone(R.id.notArrivedLl,false);
        }
    }
}
