/*
 * Holds one record's values as a plain mutable object: scalar Strings and boxed Integers, two
 * nested BrandInfoBean slots, one JavaStoreInfoBean, and two lists of ProjectCategoryItemBean.
 * Each getter returns its field as stored, and each setter overwrites it with no check, copy or
 * conversion, so a field stays null until set. Times, amounts, distance and coordinates stay as
 * the Strings they were given, and nothing here parses them. The Name field has no matching
 * getName; it is written by setName(BrandInfoBean) or setBrand and read only by getBrand.
 */
package com.torvivo.worker.home.bean;

import java.util.List;

public class ProjectOrderStatusDetailBean {

    private Integer id;
    private String name;
    private String cph;
    private String problem;
    private String image;
    private String time;
    private Integer technician_id;
    private String unumer;
    private String cnx;
    private Integer zdd;
    private Integer sharingmd_id;
    private String car_id;
    /**
     * sharelist_id is a single String while Sharelist is a list; no code in this class keeps the
     * two consistent.
     */
    private String sharelist_id;
    private Integer zf_status;
    private Integer status;
    /**
     * Car and Name share the BrandInfoBean type but are separate slots: setCar fills Car, while
     * setName(BrandInfoBean) and setBrand fill Name.
     */
    private BrandInfoBean Car;
    private String z_money;
    private String juli;
    private String js_ddsj;
    private String jssj_wc;
    private String jsjdsj;
    private String jslng;
    private String two_md_money;
    private String jssj_dd;
    private String mdlng;
    private String mdsavetime;
    private JavaStoreInfoBean Sharingmd;
    /**
     * Sharelist and twoSharelist are independent; each setter keeps the caller's list reference,
     * so later changes the caller makes to that list show through the getter.
     */
    private List<ProjectCategoryItemBean> Sharelist;
    private List<ProjectCategoryItemBean> twoSharelist;
    /**
     * Differs from the String field name only by its capital letter, and getName returns the
     * String, so this object is read through getBrand.
     */
    private BrandInfoBean Name;

    public Integer getSharingmd_id() {
        return sharingmd_id;
    }

    public void setSharingmd_id(Integer sharingmd_id) {
        this.sharingmd_id = sharingmd_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCph() {
        return cph;
    }

    public void setCph(String cph) {
        this.cph = cph;
    }

    public String getProblem() {
        return problem;
    }

    public void setProblem(String problem) {
        this.problem = problem;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public Integer getTechnician_id() {
        return technician_id;
    }

    public void setTechnician_id(Integer technician_id) {
        this.technician_id = technician_id;
    }

    public String getUnumer() {
        return unumer;
    }

    public void setUnumer(String unumer) {
        this.unumer = unumer;
    }

    public String getCnx() {
        return cnx;
    }

    public void setCnx(String cnx) {
        this.cnx = cnx;
    }

    public Integer getZdd() {
        return zdd;
    }

    public void setZdd(Integer zdd) {
        this.zdd = zdd;
    }

    public String getCar_id() {
        return car_id;
    }

    public void setCar_id(String car_id) {
        this.car_id = car_id;
    }

    public String getSharelist_id() {
        return sharelist_id;
    }

    public void setSharelist_id(String sharelist_id) {
        this.sharelist_id = sharelist_id;
    }

    public Integer getZf_status() {
        return zf_status;
    }

    public void setZf_status(Integer zf_status) {
        this.zf_status = zf_status;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public BrandInfoBean getCar() {
        return Car;
    }

    public void setCar(BrandInfoBean car) {
        Car = car;
    }

    public String getZ_money() {
        return z_money;
    }

    public void setZ_money(String z_money) {
        this.z_money = z_money;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * The argument's static type picks the field: a String goes to name, a BrandInfoBean to Name.
     * A bare null literal matches both overloads and will not compile without a cast.
     */
    public void setName(BrandInfoBean name) {
        Name = name;
    }

    public String getJuli() {
        return juli;
    }

    public void setJuli(String juli) {
        this.juli = juli;
    }

    /**
     * Returns the stored list itself, or null if setSharelist never ran.
     */
    public List<ProjectCategoryItemBean> getSharelist() {
        return Sharelist;
    }

    public void setSharelist(List<ProjectCategoryItemBean> sharelist) {
        Sharelist = sharelist;
    }

    public JavaStoreInfoBean getSharingmd() {
        return Sharingmd;
    }

    public void setSharingmd(JavaStoreInfoBean sharingmd) {
        Sharingmd = sharingmd;
    }

    public String getJs_ddsj() {
        return js_ddsj;
    }

    public void setJs_ddsj(String js_ddsj) {
        this.js_ddsj = js_ddsj;
    }

    public String getJssj_dd() {
        return jssj_dd;
    }

    public void setJssj_dd(String jssj_dd) {
        this.jssj_dd = jssj_dd;
    }

    /**
     * Writes the same field as setName(BrandInfoBean), so whichever of the two runs last wins.
     */
    public void setBrand(BrandInfoBean brand) {
        Name = brand;
    }

    /**
     * Returns whatever setName(BrandInfoBean) or setBrand stored last, or null if neither was
     * called.
     */
    public BrandInfoBean getBrand() {
        return Name;
    }

    public String getJssj_wc() {
        return jssj_wc;
    }

    public void setJssj_wc(String jssj_wc) {
        this.jssj_wc = jssj_wc;
    }

    public String getJsjdsj() {
        return jsjdsj;
    }

    public void setJsjdsj(String jsjdsj) {
        this.jsjdsj = jsjdsj;
    }

    public String getMdsavetime() {
        return mdsavetime;
    }

    public void setMdsavetime(String mdsavetime) {
        this.mdsavetime = mdsavetime;
    }

    public String getMdlng() {
        return mdlng;
    }

    public void setMdlng(String mdlng) {
        this.mdlng = mdlng;
    }

    public String getJslng() {
        return jslng;
    }

    public void setJslng(String jslng) {
        this.jslng = jslng;
    }

    public String getTwo_md_money() {
        return two_md_money;
    }

    public void setTwo_md_money(String two_md_money) {
        this.two_md_money = two_md_money;
    }

    public List<ProjectCategoryItemBean> getTwoSharelist() {
        return twoSharelist;
    }

    public void setTwoSharelist(List<ProjectCategoryItemBean> twoSharelist) {
        this.twoSharelist = twoSharelist;
    }
}
