package com.torvivo.worker.store.bean;

/**
 * A technician of the store; choice marks the ones picked on screen.
 */
public class WorkerInfoBean {
    private Integer id;
    private String technician_name;
    private String technician_user;
    private Boolean choice;

    public Integer getId() {
        return id;
    }

    public String getTechnician_name() {
        return technician_name;
    }

    public String getTechnician_user() {
        return technician_user;
    }

    public Boolean getChoice() {
        return choice;
    }

    public void setChoice(boolean choice) {
        this.choice = choice;
    }
}
