package com.torvivo.worker.home.bean;

/**
 * One line of the wallet's bill: what, status 1 to 4, amount and time.
 */
public class BillBean {
    private String name;
    private Integer status;
    private String money;
    private String create_time;

    public String getName() {
        return name;
    }

    public Integer getStatus() {
        return status;
    }

    public String getMoney() {
        return money;
    }

    public String getCreate_time() {
        return create_time;
    }
}
