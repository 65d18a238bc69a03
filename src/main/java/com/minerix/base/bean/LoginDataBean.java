/*
 * Carries the signed-in user's profile as public String fields with matching getters and setters,
 * and supports Java serialization. Only getTransformLoginId derives anything: it masks the middle
 * digits of the login id for display without touching the stored value. toString joins most fields
 * into a single line.
 */
package com.minerix.base.bean;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * Serializable with a fixed serialVersionUID, so changing that ID or field types stops data
 * serialized before the change from being read back.
 */
public class LoginDataBean implements Serializable {
    /**
     * userid : 登录用户ID
     * powerkey : 权限key
     * login_id : 用户登录ID
     * auid_face : 头像
     * gesture_pwd : 手势密码
     * auid_sex : 性别（0:男;1:女）
     * auid_name : 昵称
     * auid_position : 1:超级管理员;2:车队管理员;3:驾驶员
     * auid_signature : 个性签名
     */
    public static final long serialVersionUID = 7699730096282962293L;
    public String userid;     //登陆用户ID
    public String powerkey;  //权限key
    public String login_id;  //用户登陆ID
    public String gesture_pwd;  //手势密码
    public String auid_face;    //头像
    public String auid_sex;      //性别（0: 男;1:女）
    public String auid_name;     //昵称
    public String auid_position; //1：超级管理员；2：车队管理员；3：驾驶员
    public String auid_signature;//个性签名
    public String carModelID;
    public String carModelName;
    public String auid_birthday;   //生日
    public String aui_email;    //邮箱

    public String getAui_email() {
        return aui_email;
    }

    public String getAuid_birthday() {
        return auid_birthday;
    }

    public String getAuid_face() {
        return auid_face;
    }

    public String getAuid_name() {
        return auid_name;
    }

    public String getAuid_position() {
        return auid_position;
    }

    public String getAuid_sex() {
        return auid_sex;
    }

    public String getAuid_signature() {
        return auid_signature;
    }

    public String getCarModelID() {
        return carModelID;
    }

    public String getCarModelName() {
        return carModelName;
    }

    public String getGesture_pwd() {
        return gesture_pwd;
    }

    public String getLogin_id() {
        return login_id;
    }

    public String getPowerkey() {
        return powerkey;
    }

    /**
     * Every non-overlapping group of 11 consecutive digits, scanned left to right, keeps its first
     * 3 and last 4 digits with **** between, e.g. 12345678901 becomes 123****8901; shorter digit
     * runs and other text come back unchanged, and login_id itself is never modified.
     */
    public String getTransformLoginId() {
        // Null or empty login_id skips masking and is returned as is by the final return.
        if (login_id != null && !TextUtils.isEmpty(login_id)) {
            try {
                return login_id.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
            } catch (Exception e) {
                // Any exception from the replacement is printed and the unmasked login_id is
                // returned instead.
                e.printStackTrace();
            }
        }
        return login_id;
    }

    public String getUserid() {
        return userid;
    }

    public void setAui_email(String aui_email) {
        this.aui_email = aui_email;
    }

    public void setAuid_birthday(String auid_birthday) {
        this.auid_birthday = auid_birthday;
    }

    public void setAuid_face(String auid_face) {
        this.auid_face = auid_face;
    }

    public void setAuid_name(String auid_name) {
        this.auid_name = auid_name;
    }

    public void setAuid_position(String auid_position) {
        this.auid_position = auid_position;
    }

    public void setAuid_sex(String auid_sex) {
        this.auid_sex = auid_sex;
    }

    public void setAuid_signature(String auid_signature) {
        this.auid_signature = auid_signature;
    }

    public void setCarModelID(String carModelID) {
        this.carModelID = carModelID;
    }

    public void setCarModelName(String carModelName) {
        this.carModelName = carModelName;
    }

    public void setGesture_pwd(String gesture_pwd) {
        this.gesture_pwd = gesture_pwd;
    }

    public void setLogin_id(String login_id) {
        this.login_id = login_id;
    }

    public void setPowerkey(String powerkey) {
        this.powerkey = powerkey;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    @Override
    public String toString() {
        // Lists every field except aui_email, each value in single quotes, with null fields shown
        // as the text null.
        return "LoginDataBean{" +
                "userid='" + userid + '\'' +
                ", powerkey='" + powerkey + '\'' +
                ", login_id='" + login_id + '\'' +
                ", gesture_pwd='" + gesture_pwd + '\'' +
                ", auid_face='" + auid_face + '\'' +
                ", auid_sex='" + auid_sex + '\'' +
                ", auid_name='" + auid_name + '\'' +
                ", auid_position='" + auid_position + '\'' +
                ", auid_signature='" + auid_signature + '\'' +
                ", carModelID='" + carModelID + '\'' +
                ", carModelName='" + carModelName + '\'' +
                ", auid_birthday='" + auid_birthday + '\'' +
                '}';
    }
}
