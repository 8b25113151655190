/*
 * Holds a withdrawal behind getters only, filled by reflection. Every field is boxed or a String
 * and reads null when absent, so check money before unboxing it. Dividing it by 100 as an int
 * would drop the remainder: 150 gives 1. The three times stay as raw text.
 */
package com.torvivo.worker.home.bean;

/**
 * A withdrawal: amount in cents, status (0 applied) and its times.
 */
public class WithdrawBean {
    private Integer withdrawals_id;
    private Integer status;
    private Integer money;
    private String create_time;
    private String platform_time;
    private String arrival_time;
    private String ordernumber;

    public Integer getWithdrawals_id() {
        return withdrawals_id;
    }

    public Integer getStatus() {
        return status;
    }

    public Integer getMoney() {
        return money;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getPlatform_time() {
        return platform_time;
    }

    public String getArrival_time() {
        return arrival_time;
    }

    public String getOrdernumber() {
        return ordernumber;
    }
}
