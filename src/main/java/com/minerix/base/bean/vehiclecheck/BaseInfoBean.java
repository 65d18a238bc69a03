/*
 * Holds the details of the latest app release: the version, two download addresses (app_url and an
 * https form in app_urls), the MD5, the review type, the upgrade type and the update notes. Every
 * field is a String that is passed through unchanged. The class is Serializable, so a whole
 * instance can be written and read back.
 */
package com.minerix.base.bean.vehiclecheck;

import java.io.Serializable;

/**
 * 产品基础信息
 */

public class BaseInfoBean implements Serializable{
    /**
     * This fixed serialVersionUID keeps earlier serialized copies readable; if it changes, reading
     * them fails with InvalidClassException.
     */
    public static final long serialVersionUID = -6158104204397039091L;

    /**
     * 最新APP版本
     */
    public String app_version;
    /**
     * 最新app的下载地址
     */
    public String app_url;
    /**
     * 最新app的MD5
     */
    public String app_md5;
    /**
     * APP版本审核类型
     */
    public String app_appversion_reviewtype;
    /**
     * APP升级类型
     */
    public String app_upgrade_type;
    /**
     * APP更新内容
     */
    public String app_update_notes;

    /**
     * 最新app的下载https地址
     */
    public String app_urls;

    public String getApp_appversion_reviewtype() {
        return app_appversion_reviewtype;
    }

    public void setApp_appversion_reviewtype(String app_appversion_reviewtype) {
        this.app_appversion_reviewtype = app_appversion_reviewtype;
    }

    /**
     * The MD5 is stored as text. String.equals is case-sensitive, so a computed digest must use
     * the same hex letter case before the two are compared.
     */
    public String getApp_md5() {
        return app_md5;
    }

    public void setApp_md5(String app_md5) {
        this.app_md5 = app_md5;
    }

    public String getApp_update_notes() {
        return app_update_notes;
    }

    public void setApp_update_notes(String app_update_notes) {
        this.app_update_notes = app_update_notes;
    }

    public String getApp_upgrade_type() {
        return app_upgrade_type;
    }

    public void setApp_upgrade_type(String app_upgrade_type) {
        this.app_upgrade_type = app_upgrade_type;
    }

    public String getApp_url() {
        return app_url;
    }

    public void setApp_url(String app_url) {
        this.app_url = app_url;
    }

    /**
     * app_urls is a separate field from app_url, and neither is filled from the other.
     */
    public String getApp_urls() {
        return app_urls;
    }

    public void setApp_urls(String app_urls) {
        this.app_urls = app_urls;
    }

    /**
     * app_version is a String, so compareTo orders versions as text: "1.10" sorts before "1.9",
     * because '1' is less than '9' at the third character.
     */
    public String getApp_version() {
        return app_version;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }
}
