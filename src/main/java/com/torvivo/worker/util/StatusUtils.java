/*
 * Turns numeric status codes into display text. The three trans methods each switch on an Integer
 * code and return a fixed Chinese label, and an empty string for any code without a case. Project
 * codes run from -1 to 5, and transProjectDesc also checks the pay status for code 0. judgeEmpty
 * puts "--" in place of blank text for display. Each trans method unboxes its Integer argument, so
 * a null code throws NullPointerException instead of reaching the default.
 */
package com.torvivo.worker.util;

import android.text.TextUtils;

public class StatusUtils {

    /**
     * Public and not final, so any caller can reassign this text.
     */
    public static String LESS_VALUE = "缺少该字段";

    public static String transProjectStatus(Integer projectStatus) { //状态 0已发布待审核 1发布成功待接单 2施工中 3已完成 -1审核拒绝
        String projectStatusValue = "";
        // Codes 4 and 5 are handled even though the trailing comment lists only -1 to 3.
        switch (projectStatus) {
            case 0:
                projectStatusValue = "待审核";
                break;
            case 1:
                projectStatusValue = "待接单";
                break;
            case 2:
                projectStatusValue = "施工中";
                break;
            case 3:
                projectStatusValue = "订单完成";
                break;
            case -1:
                projectStatusValue = "审核拒绝";
                break;
            case 4:
                projectStatusValue = "已接单";
                break;
            case 5:
                projectStatusValue = "门店待确认";
                break;
            default:
                projectStatusValue = "";
        }
        return projectStatusValue;
    }

    /**
     * The codes match transProjectStatus, but this method returns longer sentences, and only code
     * 0 depends on payStatus.
     */
    public static String transProjectDesc(Integer projectStatus, Integer payStatus) { //状态 0已发布待审核 1待接单 2施工中 3已完成 -1审核拒绝
        String projectStatusValue = "";
        switch (projectStatus) {
            case 0:
                // payStatus is unboxed only when the project code is 0, so a null payStatus throws
                // there alone; any non-zero pay code gives the "awaiting review" text.
                if (payStatus == 0) {
                    projectStatusValue = "需求未支付，已取消发布";
                } else {
                    projectStatusValue = "需求已发布，请等待审核";
                }
                break;
            case 1:
                projectStatusValue = "需求已发布，请等待接单";
                break;
            case 2:
                projectStatusValue = "施工中，技师施工中";
                break;
            case 3:
                projectStatusValue = "已完成-订单已完成";
                break;
            case -1:
                projectStatusValue = "审核拒绝";
                break;
            case 4:
                projectStatusValue = "技师已接单，请等待施工";
                break;
            case 5:
                projectStatusValue = "技师完成施工，请确认";
                break;
            default:
                projectStatusValue = "";
        }
        return projectStatusValue;
    }

    //判断字符串是否为空，如果是，返回--，如果不是，返回字符串
    public static String judgeEmpty(String t) {
        // Null and "" give "--", while whitespace such as " " is returned unchanged.
        if (TextUtils.isEmpty(t)) {
            return "--";
        }
        return t;
    }

    public static String transWashCarOrderStatus(Integer orderStatus) { //-1已取消；0未支付；1已支付待接单；3待洗车；4已完成；5已评价；6退款中；7退款完成；8申请免单中；9免单完毕；11开始洗车
        String orderStatusValue = "";
        // Codes 2 and 10 have no case, so, like any unknown code, they return "".
        switch (orderStatus) {
            case -1:
                orderStatusValue = "已取消";
                break;
            case 0:
                orderStatusValue = "未支付";
                break;
            case 1:
                orderStatusValue = "已支付，待接单";
                break;
            case 3:
                orderStatusValue = "待洗车";
                break;
            case 4:
                orderStatusValue = "已完成";
                break;
            case 5:
                orderStatusValue = "已评价";
                break;
            case 6:
                orderStatusValue = "退款中";
                break;
            case 7:
                orderStatusValue = "退款完成";
                break;
            case 8:
                orderStatusValue = "申请免单中";
                break;
            case 9:
                orderStatusValue = "免单完毕";
                break;
            case 11:
                orderStatusValue = "开始洗车";
                break;
            default:
                orderStatusValue = "";
        }

        return orderStatusValue;
    }

}
