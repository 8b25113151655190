package com.torvivo.worker.home.bean.upload;

/**
 * The demand just posted: its id and total.
 */
public class NeedsResultBean {
    private Integer id;
    private Double z_money;

    public Integer getId() {
        return id;
    }

    public Double getZ_money() {
        return z_money;
    }
}
