/*
 * Holds one diagnostic report entry as plain mutable fields with getters and setters and no logic.
 * id, carownerId, types and enrollId are ints that default to 0. status, money, expertMoney and
 * diagnosticReportID are Strings that default to null, so amounts arrive as text and must be
 * parsed before any arithmetic.
 */
package com.torvivo.worker.expert.model;

public class ReportBean {

    private int id;
    private int carownerId;
    private String diagnosticReport;
    private String diagnosticText;
    private int types;
    private String pingjia;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * status is declared among the accessors, which has no runtime effect because it has no
     * initializer.
     */
    private String status;
    private int enrollId;

    public String getExpertMoney() {
        return expertMoney;
    }

    public void setExpertMoney(String expertMoney) {
        this.expertMoney = expertMoney;
    }

    private String expertMoney;

    public String getDiagnosticReportID() {
        return diagnosticReportID;
    }

    public void setDiagnosticReportID(String diagnosticReportID) {
        this.diagnosticReportID = diagnosticReportID;
    }

    /**
     * diagnosticReportID is a String kept apart from the int id, and setting one never updates the
     * other.
     */
    private String diagnosticReportID;

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    /**
     * money and expertMoney are distinct text fields, and neither one is derived from the other
     * here.
     */
    private String money;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCarownerId() {
        return carownerId;
    }

    public void setCarownerId(int carownerId) {
        this.carownerId = carownerId;
    }

    public String getDiagnosticReport() {
        return diagnosticReport;
    }

    public void setDiagnosticReport(String diagnosticReport) {
        this.diagnosticReport = diagnosticReport;
    }

    public String getDiagnosticText() {
        return diagnosticText;
    }

    public void setDiagnosticText(String diagnosticText) {
        this.diagnosticText = diagnosticText;
    }

    public int getTypes() {
        return types;
    }

    public void setTypes(int types) {
        this.types = types;
    }

    public String getPingjia() {
        return pingjia;
    }

    public void setPingjia(String pingjia) {
        this.pingjia = pingjia;
    }

    public int getEnrollId() {
        return enrollId;
    }

    public void setEnrollId(int enrollId) {
        this.enrollId = enrollId;
    }
}
