/*
 * Holds the detail of one order as plain fields with getters and setters that only read or
 * overwrite them. It bundles the order's own values with a BrandInfoBean in car, a CarRen in
 * Carowner, and a list of WorkerInfoBean in xcjs. That list matches what WashOrderWorkerAdapter
 * displays.
 */
package com.torvivo.worker.order.bean;

import com.torvivo.worker.home.bean.BrandInfoBean;
import com.torvivo.worker.home.bean.CarRen;
import com.torvivo.worker.store.bean.WorkerInfoBean;

import java.util.List;

public class WashCarOrderDetailBean {

    private Integer id;
    private Integer carowner_id;
    private Integer sharingmd_id;
    private String create_time;
    private String ddh;
    /**
     * The boxed Integer fields (id, carowner_id, sharingmd_id, status, zffs and xck_id) start as
     * null and must be checked before unboxing.
     */
    private Integer status;
    private String xcj;
    private String xcsj;
    private String gw;
    private String car_id;
    /**
     * pingfen is a String here, so showing it on a star bar needs parsing. By contrast,
     * FreeOrderItemAdapter calls floatValue on WashCarOrderBean's getPingfen.
     */
    private String pingfen;
    private Integer zffs;
    /**
     * lng and mdlng are kept as text. Nothing here parses them, so any numeric use must convert
     * them first.
     */
    private String lng;
    private String mdlng;
    private String time;
    private Integer xck_id;
    private BrandInfoBean car;
    /**
     * The field is spelled Carowner with a capital C, while carowner_id and the getCarowner and
     * setCarowner accessors use lower case.
     */
    private CarRen Carowner;
    /**
     * jdsj, xcwcsj, pj_time and md_time are Strings held verbatim. Nothing here parses or orders
     * them.
     */
    private String jdsj;
    private String xcwcsj;
    private String pj_time;
    private String md_time;
    private List<WorkerInfoBean> xcjs;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getCarowner_id() {
        return carowner_id;
    }

    public void setCarowner_id(Integer carowner_id) {
        this.carowner_id = carowner_id;
    }

    public Integer getSharingmd_id() {
        return sharingmd_id;
    }

    public void setSharingmd_id(Integer sharingmd_id) {
        this.sharingmd_id = sharingmd_id;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getDdh() {
        return ddh;
    }

    public void setDdh(String ddh) {
        this.ddh = ddh;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getXcj() {
        return xcj;
    }

    public void setXcj(String xcj) {
        this.xcj = xcj;
    }

    public String getXcsj() {
        return xcsj;
    }

    public void setXcsj(String xcsj) {
        this.xcsj = xcsj;
    }

    public String getGw() {
        return gw;
    }

    public void setGw(String gw) {
        this.gw = gw;
    }

    public String getCar_id() {
        return car_id;
    }

    public void setCar_id(String car_id) {
        this.car_id = car_id;
    }

    public List<WorkerInfoBean> getXcjs() {
        return xcjs;
    }

    /**
     * setXcjs stores the caller's list itself, so later edits to that list show through getXcjs.
     */
    public void setXcjs(List<WorkerInfoBean> xcjs) {
        this.xcjs = xcjs;
    }

    public String getPingfen() {
        return pingfen;
    }

    public void setPingfen(String pingfen) {
        this.pingfen = pingfen;
    }

    public Integer getZffs() {
        return zffs;
    }

    public void setZffs(Integer zffs) {
        this.zffs = zffs;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getMdlng() {
        return mdlng;
    }

    public void setMdlng(String mdlng) {
        this.mdlng = mdlng;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public Integer getXck_id() {
        return xck_id;
    }

    public void setXck_id(Integer xck_id) {
        this.xck_id = xck_id;
    }

    public BrandInfoBean getCar() {
        return car;
    }

    public void setCar(BrandInfoBean car) {
        this.car = car;
    }

    public CarRen getCarowner() {
        return Carowner;
    }

    public void setCarowner(CarRen carowner) {
        // No this qualifier is needed because the parameter carowner differs in case from the
        // field Carowner.
        Carowner = carowner;
    }

    public String getJdsj() {
        return jdsj;
    }

    public void setJdsj(String jdsj) {
        this.jdsj = jdsj;
    }

    public String getXcwcsj() {
        return xcwcsj;
    }

    public void setXcwcsj(String xcwcsj) {
        this.xcwcsj = xcwcsj;
    }

    public String getPj_time() {
        return pj_time;
    }

    public void setPj_time(String pj_time) {
        this.pj_time = pj_time;
    }

    public String getMd_time() {
        return md_time;
    }

    public void setMd_time(String md_time) {
        this.md_time = md_time;
    }

}
