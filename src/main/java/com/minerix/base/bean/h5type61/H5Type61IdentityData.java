/*
 * Groups four string values, each null until set, which are read and written either through the
 * public fields or through matching accessors that add no checks or conversion.
 * H5Type61ControlDevName keeps one of these as its identity_data.
 */
package com.minerix.base.bean.h5type61;

public class H5Type61IdentityData {

    public String lend_aui_email;
    public String lend_aui_id;
    public String lend_aui_name;
    public String lend_login_id;

    public String getLend_aui_email() {
        return lend_aui_email;
    }

    public String getLend_aui_id() {
        return lend_aui_id;
    }

    public String getLend_aui_name() {
        return lend_aui_name;
    }

    public String getLend_login_id() {
        return lend_login_id;
    }

    public void setLend_aui_email(String lend_aui_email) {
        this.lend_aui_email = lend_aui_email;
    }

    public void setLend_aui_id(String lend_aui_id) {
        this.lend_aui_id = lend_aui_id;
    }

    public void setLend_aui_name(String lend_aui_name) {
        this.lend_aui_name = lend_aui_name;
    }

    public void setLend_login_id(String lend_login_id) {
        this.lend_login_id = lend_login_id;
    }
}
