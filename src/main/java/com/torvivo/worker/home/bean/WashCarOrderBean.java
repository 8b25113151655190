/*
 * Holds one record's values as a plain mutable object, with one getter and setter pair per field
 * and no validation or conversion. Most fields are Strings or boxed Integers that stay null until
 * set. The exceptions are pingfen, a BigDecimal; two_time, a Long; and two nested objects, Car and
 * CarRen. Related values such as status and status_ch, or lng and mdlng, are stored independently,
 * so callers must set each one they need.
 */
package com.torvivo.worker.home.bean;

import java.math.BigDecimal;

public class WashCarOrderBean {

    private Integer id;
    private Integer carowner_id   ;//	Integer	车主ID
    private Integer sharingmd_id  ;//	Integer	共享门店ID
    private String create_time  ;//String	创建时间
    private String  ddh     ;//    订单号
    private Integer status       ;//Integer	订单状态
    private String xcj        ;
    private String xcsj         ;//String	洗车时间
    private String gw           ;
    /**
     * Held as an Integer here, whereas ProjectOrderStatusDetailBean keeps car_id as a String, so
     * copying between the two needs a conversion.
     */
    private Integer	car_id        ;//Integer	车辆ID
    private String  xcjs         ;
    private String cx_id          ;
    /**
     * lng and mdlng are kept exactly as given; no parsing or range check happens in this class.
     */
    private String lng       ;//String	地图经度
    private String mdlng     ;
    /**
     * BigDecimal keeps decimal digits exactly, but its equals also compares scale: 4.5 and 4.50
     * are not equal, while compareTo returns 0, so use compareTo for score checks.
     */
    private BigDecimal	pingfen      ;//BigDecimal	评分
    private String  pingjia       ;//String	评价
    private String pj_desc        ;
    private String td_dec       ;
    private String tk_dyimg        ;
    private String tk_tdy             ;
    /**
     * A boxed Long, so it may be null, and unboxing a null into a long throws
     * NullPointerException.
     */
    private Long two_time          ;
    private Integer xck_id         ;
    /**
     * Separate from the Integer status; setting one never updates the other.
     */
    private String  status_ch      ;//String	订单状态
    private BrandInfoBean Car            ;
    private String juli          ;//String	距离
    /**
     * The field has the same name as its type. Where the name appears in an expression, Java
     * resolves it to the field, so a qualified name such as CarRen.x inside this class refers to
     * the field, not the type.
     */
    private CarRen CarRen          ;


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

    /**
     * Returns the stored reference; BigDecimal is immutable, so a caller cannot alter the score
     * through it.
     */
    public BigDecimal getPingfen() {
        return pingfen;
    }

    public void setPingfen(BigDecimal pingfen) {
        this.pingfen = pingfen;
    }

    public String getPingjia() {
        return pingjia;
    }

    public void setPingjia(String pingjia) {
        this.pingjia = pingjia;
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

    public CarRen getCarRen() {
        return CarRen;
    }

    /**
     * The unqualified CarRen on the left is the field, because a variable name takes precedence
     * over a type name in an expression.
     */
    public void setCarRen(CarRen carRen) {
        CarRen = carRen;
    }

    public String getJuli() {
        return juli;
    }

    public void setJuli(String juli) {
        this.juli = juli;
    }
}
