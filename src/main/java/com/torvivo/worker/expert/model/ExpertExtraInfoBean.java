/*
 * Holds one record of a technician's extra profile data as plain mutable fields, each with one
 * getter and one setter, with no logic, checks or copying. The int fields start at 0 and the
 * String fields start at null until a setter runs. ExpertInfoMessageBean has the same seventeen
 * fields, except that its skillText is an Object rather than a String.
 */
package com.torvivo.worker.expert.model;

public class ExpertExtraInfoBean {

    private int id;
    private int technicianId;
    /**
     * type and types are two independent ints, and nothing here keeps them in step, so setting one
     * leaves the other unchanged.
     */
    private int type;
    private int types;
    /**
     * The String fields accept null and any text, and nothing here trims or validates them, so a
     * reader must allow for null before using a value.
     */
    private String skillName;
    private String titleTime;
    private String content;
    private String titleName;
    private String prizeName;
    /**
     * skillText is a String here, so a value taken from ExpertInfoMessageBean, where the same
     * field is an Object, needs a conversion before it can be stored.
     */
    private String skillText;
    private String titleImage;
    private String prizeImage;
    private String companyName;
    private String companyTime;
    private String jobName;
    private String jobText;
    /**
     * prizeiTime keeps this spelling in the field, getter and setter, and renaming the accessors
     * changes the JavaBeans property name derived from them.
     */
    private String prizeiTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getTechnicianId() {
        return technicianId;
    }

    public void setTechnicianId(int technicianId) {
        this.technicianId = technicianId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getTypes() {
        return types;
    }

    public void setTypes(int types) {
        this.types = types;
    }

    public String getSkillName() {
        return skillName;
    }

    public void setSkillName(String skillName) {
        this.skillName = skillName;
    }

    public String getTitleTime() {
        return titleTime;
    }

    public void setTitleTime(String titleTime) {
        this.titleTime = titleTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public String getPrizeName() {
        return prizeName;
    }

    public void setPrizeName(String prizeName) {
        this.prizeName = prizeName;
    }

    public String getSkillText() {
        return skillText;
    }

    public void setSkillText(String skillText) {
        this.skillText = skillText;
    }

    public String getTitleImage() {
        return titleImage;
    }

    public void setTitleImage(String titleImage) {
        this.titleImage = titleImage;
    }

    public String getPrizeImage() {
        return prizeImage;
    }

    public void setPrizeImage(String prizeImage) {
        this.prizeImage = prizeImage;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyTime() {
        return companyTime;
    }

    public void setCompanyTime(String companyTime) {
        this.companyTime = companyTime;
    }

    public String getJobName() {
        return jobName;
    }

    public void setJobName(String jobName) {
        this.jobName = jobName;
    }

    public String getJobText() {
        return jobText;
    }

    public void setJobText(String jobText) {
        this.jobText = jobText;
    }

    public String getPrizeiTime() {
        return prizeiTime;
    }

    public void setPrizeiTime(String prizeiTime) {
        this.prizeiTime = prizeiTime;
    }
}
