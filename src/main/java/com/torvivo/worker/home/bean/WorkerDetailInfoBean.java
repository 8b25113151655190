/*
 * Holds one record's values as a plain mutable object, with one getter and setter pair per field
 * and no validation. Every field is a boxed Integer or a String, so each can be null until set,
 * and unboxing a null into an int throws NullPointerException. Several status-like fields are kept
 * apart (jdStatus, working, Received, confirmed, getTakingOrder); no method here derives or syncs
 * one from another.
 */
package com.torvivo.worker.home.bean;

public class WorkerDetailInfoBean {
   private Integer id;
    private Integer sharingmdId;    // 门店ID
    private String technicianName;    // 姓名
    private String technicianUser;   // 用户名
    private String time;

    private Integer type;     //员工类型
    private Integer fuwu;  //服务项目
    /**
     * An Integer, so it holds whole numbers only: a fractional score set through another type
     * would need rounding first.
     */
    private Integer grade; //服务评分
    /**
     * Stored as a String; nothing here parses it or checks that it is numeric.
     */
    private String money;  //金额
    private Integer cate;
    private String image;
    private Integer jdStatus;   //接单状态

    private Integer working; //工作状态

    /**
     * Capitalised field name; setReceived assigns it without this because its parameter is
     * lower-case and does not shadow it.
     */
    private Integer Received;
    private Integer confirmed;     //已经确认
    /**
     * Because this field's name already starts with get, its accessors come out as
     * getGetTakingOrder and setGetTakingOrder.
     */
    private Integer getTakingOrder;


    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getSharingmdId() {
        return sharingmdId;
    }

    public void setSharingmdId(Integer sharingmdId) {
        this.sharingmdId = sharingmdId;
    }

    public String getTechnicianName() {
        return technicianName;
    }

    public void setTechnicianName(String technicianName) {
        this.technicianName = technicianName;
    }

    public String getTechnicianUser() {
        return technicianUser;
    }

    public void setTechnicianUser(String technicianUser) {
        this.technicianUser = technicianUser;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getFuwu() {
        return fuwu;
    }

    public void setFuwu(Integer fuwu) {
        this.fuwu = fuwu;
    }

    public Integer getGrade() {
        return grade;
    }

    public void setGrade(Integer grade) {
        this.grade = grade;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public Integer getCate() {
        return cate;
    }

    public void setCate(Integer cate) {
        this.cate = cate;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public Integer getJdStatus() {
        return jdStatus;
    }

    public void setJdStatus(Integer jdStatus) {
        this.jdStatus = jdStatus;
    }

    public Integer getReceived() {
        return Received;
    }

    public void setReceived(Integer received) {
        Received = received;
    }

    public Integer getWorking() {
        return working;
    }

    public void setWorking(Integer working) {
        this.working = working;
    }

    public Integer getConfirmed() {
        return confirmed;
    }

    public void setConfirmed(Integer confirmed) {
        this.confirmed = confirmed;
    }

    public Integer getGetTakingOrder() {
        return getTakingOrder;
    }

    public void setGetTakingOrder(Integer getTakingOrder) {
        this.getTakingOrder = getTakingOrder;
    }
}
