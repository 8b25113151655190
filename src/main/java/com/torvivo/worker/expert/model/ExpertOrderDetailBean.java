/*
 * Holds one order's detail values as plain mutable fields, and every field is a String, including
 * id, status and workingHour. Any number or time therefore arrives as text, and callers must parse
 * it themselves. Each field has one getter and one setter that store or return the reference
 * without checks, and every field starts as null. notArrived, sharingmdName, id and status are
 * declared among the methods rather than at the top; this has no runtime effect because none of
 * them has an initializer.
 */
package com.torvivo.worker.expert.model;

public class ExpertOrderDetailBean {

    private String createTime;
    private String projectText;
    private String ddh;
    private String address;
    private String fault;
    private String name;
    private String sharingmdText;
    private String phone;
    private String czcar;
    /**
     * types is a String here, unlike the int types fields in ExpertExtraInfoBean and ReportBean,
     * so comparisons against it must use equals rather than ==.
     */
    private String types;
    private String workingHour;
    private String sharingmdPhone;
    private String projectName;
    private String faultImage;
    private String technicianName;
    private String startTime;

    public String getNotArrived() {
        return notArrived;
    }

    public void setNotArrived(String notArrived) {
        this.notArrived = notArrived;
    }

    /**
     * notArrived is declared after its accessors and starts as null like the other fields.
     */
    private String notArrived;

    public String getSharingmdName() {
        return sharingmdName;
    }

    public void setSharingmdName(String sharingmdName) {
        this.sharingmdName = sharingmdName;
    }

    public String getSharingmdText() {
        return sharingmdText;
    }

    public void setSharingmdText(String sharingmdText) {
        this.sharingmdText = sharingmdText;
    }

    private String sharingmdName;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTechnicianName() {
        return technicianName;
    }

    public void setTechnicianName(String technicianName) {
        this.technicianName = technicianName;
    }

    public String getFault() {
        return fault;
    }

    public void setFault(String fault) {
        this.fault = fault;
    }

    public String getDdh() {
        return ddh;
    }

    public void setDdh(String ddh) {
        this.ddh = ddh;
    }

    public String getCzcar() {
        return czcar;
    }

    public void setCzcar(String czcar) {
        this.czcar = czcar;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getWorkingHour() {
        return workingHour;
    }

    public void setWorkingHour(String workingHour) {
        this.workingHour = workingHour;
    }

    /**
     * id is kept as a String, unlike the int ids in the other model classes, so it is compared
     * with equals and passed along as text.
     */
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSharingmdPhone() {
        return sharingmdPhone;
    }

    public void setSharingmdPhone(String sharingmdPhone) {
        this.sharingmdPhone = sharingmdPhone;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getProjectText() {
        return projectText;
    }

    public void setProjectText(String projectText) {
        this.projectText = projectText;
    }

    public String getTypes() {
        return types;
    }

    public void setTypes(String types) {
        this.types = types;
    }

    public String getFaultImage() {
        return faultImage;
    }

    public void setFaultImage(String faultImage) {
        this.faultImage = faultImage;
    }

    /**
     * status is text like every other field, and nothing here limits it to a fixed set of values.
     */
    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
