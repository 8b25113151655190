/*
 * Holds a single int, real_name, which stays 0 until setReal_name is called.
 */
package com.torvivo.worker.present.bean;

public class RealNmeBean {

    private int real_name;

    public int getReal_name() {
        return real_name;
    }

    public void setReal_name(int real_name) {
        this.real_name = real_name;
    }
}
