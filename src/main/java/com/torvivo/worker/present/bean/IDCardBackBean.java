/*
 * Holds four strings for the back of an ID card. The accessor names differ from the fields they
 * use: get失效日期 pairs with end_date, get签发机关 with jiguan, and get签发日期 with start_date.
 */
package com.torvivo.worker.present.bean;

import java.io.Serializable;

public class IDCardBackBean  implements Serializable{

    private String end_date;
    private String image;
    private String jiguan;
    private String start_date;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String get失效日期() {
        return end_date;
    }

    public void set失效日期(String 失效日期) {
        end_date = 失效日期;
    }

    public String get签发机关() {
        return jiguan;
    }

    public void set签发机关(String 签发机关) {
        jiguan = 签发机关;
    }

    public String get签发日期() {
        return start_date;
    }

    public void set签发日期(String 签发日期) {
        start_date = 签发日期;
    }
}
