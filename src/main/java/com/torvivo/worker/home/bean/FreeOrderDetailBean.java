/*
 * Mutable holder for the values of one order detail. It stores scalar values such as status,
 * create_time and pingfen, plus the nested Car (BrandInfoBean) and CarRen objects. Every field has
 * a plain getter and setter with no validation or defaults, so any field left unset reads back as
 * null.
 */
package com.torvivo.worker.home.bean;

import java.math.BigDecimal;

public class FreeOrderDetailBean {

    private Integer id;
    private String ddh;
    /**
     * This is a boxed Integer, so it is null when unset; unboxing it to compare with an int throws
     * a NullPointerException.
     */
    private Integer status;
    /**
     * carowner_id and the nested CarRen are set separately, and nothing here ties them together.
     */
    private Integer carowner_id;
    /**
     * create_time and several other values are plain Strings, passed through without parsing.
     */
    private String create_time;
    private String xcj;
    private String xcsj;
    private String gw;
    private Integer car_id;
    private String xcjs;
    private String cx_id;
    private String lng;
    private String mdlng;
    private Integer sharingmd_id;
    /**
     * This is a BigDecimal, so any arithmetic on it needs BigDecimal methods rather than
     * operators.
     */
    private BigDecimal pingfen;
    private String pj_desc;
    private String td_dec;
    private String tk_dyimg;
    private String tk_tdy;
    /**
     * This is a Long rather than an Integer, so values beyond int range fit; it is null when
     * unset.
     */
    private Long two_time;
    private Integer xck_id;
    /**
     * status_ch is set independently of status; the class never derives one from the other.
     */
    private String status_ch;
    /**
     * This holds a nested object rather than an id. car_id is a separate field set on its own, so
     * the two can disagree.
     */
    private BrandInfoBean Car;
    /**
     * The field shares its name with its type CarRen. The accessors below spell the type fully
     * qualified.
     */
    private CarRen CarRen;
    /**
     * juli is a String, not a number; any unit or format is left to callers.
     */
    private String juli;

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

    public Integer getCar_id() {
        return car_id;
    }

    public void setCar_id(Integer car_id) {
        this.car_id = car_id;
    }

    public String getXcjs() {
        return xcjs;
    }

    public void setXcjs(String xcjs) {
        this.xcjs = xcjs;
    }

    public String getCx_id() {
        return cx_id;
    }

    public void setCx_id(String cx_id) {
        this.cx_id = cx_id;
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

    public BigDecimal getPingfen() {
        return pingfen;
    }

    public void setPingfen(BigDecimal pingfen) {
        this.pingfen = pingfen;
    }

    public String getPj_desc() {
        return pj_desc;
    }

    public void setPj_desc(String pj_desc) {
        this.pj_desc = pj_desc;
    }

    public String getTd_dec() {
        return td_dec;
    }

    public void setTd_dec(String td_dec) {
        this.td_dec = td_dec;
    }

    public String getTk_dyimg() {
        return tk_dyimg;
    }

    public void setTk_dyimg(String tk_dyimg) {
        this.tk_dyimg = tk_dyimg;
    }

    public String getTk_tdy() {
        return tk_tdy;
    }

    public void setTk_tdy(String tk_tdy) {
        this.tk_tdy = tk_tdy;
    }

    public Long getTwo_time() {
        return two_time;
    }

    public void setTwo_time(Long two_time) {
        this.two_time = two_time;
    }

    public Integer getXck_id() {
        return xck_id;
    }

    public void setXck_id(Integer xck_id) {
        this.xck_id = xck_id;
    }

    public String getStatus_ch() {
        return status_ch;
    }

    public void setStatus_ch(String status_ch) {
        this.status_ch = status_ch;
    }

    public BrandInfoBean getCar() {
        return Car;
    }

    public void setCar(BrandInfoBean car) {
        Car = car;
    }

    /**
     * Returns the nested object itself, so changes made through it alter this bean's state.
     */
    public com.torvivo.worker.home.bean.CarRen getCarRen() {
        return CarRen;
    }

    public void setCarRen(com.torvivo.worker.home.bean.CarRen carRen) {
        CarRen = carRen;
    }

    public String getJuli() {
        return juli;
    }

    public void setJuli(String juli) {
        this.juli = juli;
    }
}
