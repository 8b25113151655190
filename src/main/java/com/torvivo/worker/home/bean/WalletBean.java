/*
 * Balance kept as text; it stays null until set by reflection.
 */
package com.torvivo.worker.home.bean;

/**
 * The wallet's balance.
 */
public class WalletBean {
    private String money;

    public String getMoney() {
        return money;
    }
}
