/*
 * Mutable holder for one project order's state. It has the same scalar fields as ProjectOrderBean
 * plus two_z_money, but keeps a single JavaStoreInfoBean store and two list fields for items. Its
 * accessors are plain getters and setters with no logic.
 */
package com.torvivo.worker.home.bean;

import java.util.List;

public class ProjectOrderStatusBean {

    private Integer id;
    private String name;
    private String cph;
    private String problem;
    private String image;
    private String time;
    private Integer sharingmd_id;
    private Integer technician_id;
    private String unumer;
    private String cnx;
    private Integer zdd;
    /**
     * car_id is a String, as in ProjectOrderBean.
     */
    private String car_id;
    private String sharelist_id;
    private Integer zf_status;
    /**
     * status and zf_status are boxed Integers, null until set; unboxing a null one throws a
     * NullPointerException.
     */
    private Integer status;
    private BrandInfoBean Car;
    /**
     * z_money is a String and is stored without parsing.
     */
    private String z_money;
    private BrandInfoBean Name;
    private String juli;
    /**
     * This is a single store object, whereas ProjectOrderBean holds a list under the same accessor
     * names.
     */
    private JavaStoreInfoBean Sharingmd;
    /**
     * two_z_money is a String kept apart from z_money; nothing here derives one from the other.
     */
    private String two_z_money;
    private List<ProjectCategoryItemBean> sharelist;
    /**
     * getSharelist and setSharelist read and write this capitalized field.
     */
    private List<ProjectCategoryItemBean> Sharelist;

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
     * This overload of setName stores a BrandInfoBean in Name, while getName returns only the
     * String name. Calling setName(null) matches both overloads and does not compile.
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
     * Returns the Sharelist list itself, not a copy.
     */
    public List<ProjectCategoryItemBean> getSharelist() {
        return Sharelist;
    }

    public void setSharelist(List<ProjectCategoryItemBean> sharelist) {
        Sharelist = sharelist;
    }

    /**
     * Returns the held store object, so changes made through it alter this bean.
     */
    public JavaStoreInfoBean getSharingmd() {
        return Sharingmd;
    }

    /**
     * Replaces the store reference; passing null clears it.
     */
    public void setSharingmd(JavaStoreInfoBean sharingmd) {
        Sharingmd = sharingmd;
    }

    public String getTwo_z_money() {
        return two_z_money;
    }

    public void setTwo_z_money(String two_z_money) {
        this.two_z_money = two_z_money;
    }

}
