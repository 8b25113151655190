/*
 * Mutable holder for one store's details, together with counters named by car-wash and demand
 * stage. It consists of plain fields, each with one getter and setter and no logic.
 * ProjectOrderBean holds a list of these objects, and ProjectOrderStatusBean holds a single one.
 */
package com.torvivo.worker.home.bean;

public class JavaStoreInfoBean {
    private Integer id;
     private String  name;
      private String fuzeren;
     /**
      * image and touxiang are Strings stored as given. Nothing here adds a host prefix, as the
      * adapters do for brand images.
      */
     private String image;
      private String iphone;
      /**
       * status and isBusiness are boxed Integers rather than booleans, so null, 0, 1 or any other
       * int can be stored.
       */
      private Integer status;
     private String address;
      private Integer isBusiness;
      /**
       * money is a String, so arithmetic needs parsing first, and parsing fails on a null or
       * non-numeric value.
       */
      private String money;
      private String touxiang;
      /**
       * Seven Integer counters follow: three for car-wash and four for demand. Each is null until
       * set, and unboxing a null one throws a NullPointerException.
       */
      private Integer carWashWaitingForOrder;
      private Integer carWashWaitingForWash;
      private Integer carWashWashing;
      private Integer demandToBeAudited;
      private Integer demandWaitingForOrder;
      private Integer demandWorking;
       private Integer demandFinishByTechnician;
     /**
      * lng is held as one String, with no parsing or validation.
      */
     private String  lng;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFuzeren() {
        return fuzeren;
    }

    public void setFuzeren(String fuzeren) {
        this.fuzeren = fuzeren;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getIphone() {
        return iphone;
    }

    public void setIphone(String iphone) {
        this.iphone = iphone;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public Integer getIsBusiness() {
        return isBusiness;
    }

    /**
     * isBusiness is stored exactly as given; no boolean view is derived from it.
     */
    public void setIsBusiness(Integer isBusiness) {
        this.isBusiness = isBusiness;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getTouxiang() {
        return touxiang;
    }

    public void setTouxiang(String touxiang) {
        this.touxiang = touxiang;
    }

    /**
     * Returns the boxed counter, so assigning it to an int throws when the counter is unset.
     */
    public Integer getCarWashWaitingForOrder() {
        return carWashWaitingForOrder;
    }

    public void setCarWashWaitingForOrder(Integer carWashWaitingForOrder) {
        this.carWashWaitingForOrder = carWashWaitingForOrder;
    }

    public Integer getCarWashWaitingForWash() {
        return carWashWaitingForWash;
    }

    public void setCarWashWaitingForWash(Integer carWashWaitingForWash) {
        this.carWashWaitingForWash = carWashWaitingForWash;
    }

    public Integer getCarWashWashing() {
        return carWashWashing;
    }

    public void setCarWashWashing(Integer carWashWashing) {
        this.carWashWashing = carWashWashing;
    }

    public Integer getDemandToBeAudited() {
        return demandToBeAudited;
    }

    public void setDemandToBeAudited(Integer demandToBeAudited) {
        this.demandToBeAudited = demandToBeAudited;
    }

    public Integer getDemandWaitingForOrder() {
        return demandWaitingForOrder;
    }

    public void setDemandWaitingForOrder(Integer demandWaitingForOrder) {
        this.demandWaitingForOrder = demandWaitingForOrder;
    }

    public Integer getDemandWorking() {
        return demandWorking;
    }

    public void setDemandWorking(Integer demandWorking) {
        this.demandWorking = demandWorking;
    }

    public Integer getDemandFinishByTechnician() {
        return demandFinishByTechnician;
    }

    public void setDemandFinishByTechnician(Integer demandFinishByTechnician) {
        this.demandFinishByTechnician = demandFinishByTechnician;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }
}
