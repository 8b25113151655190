/*
 * Holds seven strings for the front of an ID card. Each accessor except those for image uses a
 * name that differs from its field: get姓名 reads name, get民族 reads nation, get住址 reads address,
 * get公民身份号码 reads idcard, get出生 reads birthday and get性别 reads gender. Code that reads field names
 * and code that reads accessor names therefore see different property names.
 */
package com.torvivo.worker.present.bean;

import java.io.Serializable;

public class IDCardBean implements Serializable {

    private String name;
    private String nation;
    private String address;
    private String idcard;
    private String birthday;
    private String gender;
    private String image;

    public String get姓名() {
        return name;
    }

    public void set姓名(String 姓名) {
        name = 姓名;
    }

    public String get民族() {
        return nation;
    }

    public void set民族(String 民族) {
        nation = 民族;
    }

    public String get住址() {
        return address;
    }

    public void set住址(String 住址) {
        address = 住址;
    }

    public String get公民身份号码() {
        return idcard;
    }

    public void set公民身份号码(String 公民身份号码) {
        idcard = 公民身份号码;
    }

    public String get出生() {
        return birthday;
    }

    public void set出生(String 出生) {
        birthday = 出生;
    }

    public String get性别() {
        return gender;
    }

    public void set性别(String 性别) {
        gender = 性别;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
