/*
 * Carries the same seventeen fields as ExpertExtraInfoBean, in the same order, as plain mutable
 * state with one getter and one setter each and no logic. The only difference is skillText, which
 * is typed Object here, so it can hold a value of any type and a reader has to check its runtime
 * type before treating it as text. Ints start at 0 and references start at null until they are
 * set.
 */
package com.torvivo.worker.expert.model;

public class ExpertInfoMessageBean {

    private int id;
    private int technicianId;
    private int type;
    /**
     * types is separate from type, and each setter changes only its own field.
     */
    private int types;
    private String skillName;
    private String titleTime;
    private String content;
    private String titleName;
    private String prizeName;
    /**
     * Because skillText is declared as Object, it may hold a String, a collection, any other
     * object, or null, and a caller that casts it to String fails with ClassCastException when it
     * holds something else.
     */
    private Object skillText;
    private String titleImage;
    private String prizeImage;
    private String companyName;
    private String companyTime;
    private String jobName;
    private String jobText;
    /**
     * prizeiTime matches the spelling used in ExpertExtraInfoBean, so the two classes line up
     * field for field.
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

    /**
     * Returns the stored reference itself, so a mutable object held here is shared with whoever
     * reads it.
     */
    public Object getSkillText() {
        return skillText;
    }

    public void setSkillText(Object skillText) {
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
