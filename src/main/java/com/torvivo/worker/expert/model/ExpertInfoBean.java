package com.torvivo.worker.expert.model;

/**
 * The expert's personal data as getExpertInfo answers it; cityName holds the city names, idcard
 * the identity card number.
 */
public class ExpertInfoBean {

    private String image;
    private String sex;
    private String birth;
    private String cityName;
    private String technicianName;
    private String workingYears;
    private String idcard;

    public String getImage() {
        return image;
    }

    public String getSex() {
        return sex;
    }

    public String getBirth() {
        return birth;
    }

    public String getCityName() {
        return cityName;
    }

    public String getTechnicianName() {
        return technicianName;
    }

    public String getWorkingYears() {
        return workingYears;
    }

    public String getIdcard() {
        return idcard;
    }
}
