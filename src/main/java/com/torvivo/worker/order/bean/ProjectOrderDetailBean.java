/*
 * Holds the detail of one project order as plain fields with matching getters and setters. No
 * method checks, converts or derives anything: each getter returns the stored field and each
 * setter overwrites it. The sharelist elements are the type OrderProjectAdapter binds, so the list
 * can be handed to it directly. The fields brand and cpp both hold a BrandInfoBean.
 */
package com.torvivo.worker.order.bean;

import com.torvivo.worker.home.bean.BrandInfoBean;
import com.torvivo.worker.home.bean.ProjectCategoryItemBean;

import java.util.List;

public class ProjectOrderDetailBean {

    /**
     * brand and cpp are independent references of the same type, so setting one never touches the
     * other.
     */
    private BrandInfoBean brand;
    private String problem;
    /**
     * Integer fields are boxed, so each stays null until it is set. Unboxing an unset one, for
     * example in an int comparison, throws NullPointerException.
     */
    private Integer id;
    private Integer sharingmd_id;
    private String name;
    private String cph;
    private String image;
    /**
     * time, js_ddsj, jssj_dd and jssj_wc are Strings stored exactly as received. Nothing parses
     * them, so any comparison between them is textual.
     */
    private String time;
    private String js_ddsj;
    private String jssj_dd;
    private String jssj_wc;
    private Integer technician_id;
    private String unumer;
    private String cnx;
    private Integer zdd;
    /**
     * car_id and sharelist_id are Strings while id, sharingmd_id and technician_id are Integers,
     * so matching values across them needs a conversion.
     */
    private String car_id;
    private String sharelist_id;
    private Integer zf_status;
    private Integer status;
    /**
     * z_money is a String, so any arithmetic on the amount requires parsing it first.
     */
    private String z_money;
    /**
     * sharelist is null until it is set, so a caller that iterates over it must check for null
     * first.
     */
    private List<ProjectCategoryItemBean> sharelist;
    private BrandInfoBean cpp;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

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

    public String getZ_money() {
        return z_money;
    }

    public void setZ_money(String z_money) {
        this.z_money = z_money;
    }

    public List<ProjectCategoryItemBean> getSharelist() {
        return sharelist;
    }

    /**
     * The setter keeps the caller's list reference rather than copying it, so later changes to
     * that list show through getSharelist.
     */
    public void setSharelist(List<ProjectCategoryItemBean> sharelist) {
        this.sharelist = sharelist;
    }

    public BrandInfoBean getBrand() {
        return brand;
    }

    public void setBrand(BrandInfoBean brand) {
        this.brand = brand;
    }

    public BrandInfoBean getCpp() {
        return cpp;
    }

    public void setCpp(BrandInfoBean cpp) {
        this.cpp = cpp;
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

    public String getJssj_wc() {
        return jssj_wc;
    }

    public void setJssj_wc(String jssj_wc) {
        this.jssj_wc = jssj_wc;
    }

}
