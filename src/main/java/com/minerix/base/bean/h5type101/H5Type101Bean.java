/*
 * Carries eight text values as public fields, each with a getter and setter that read or write it
 * directly with no validation, so an instance is just a mutable record to be filled and read field
 * by field.
 */
package com.minerix.base.bean.h5type101;

public class H5Type101Bean {
    public String csc_appid;
    public String csc_auiid;
    /**
     * The edit time is a plain string, so ordering or comparing these values needs parsing by the
     * caller.
     */
    public String csc_edit_time;
    public String csc_function;
    public String csc_id;
    /**
     * Text rather than a boolean, so callers compare strings and must treat null, meaning never
     * set, as its own case.
     */
    public String csc_is_open;
    public String csc_pdid;
    public String csc_type;

    public String getCsc_appid() {
        return csc_appid;
    }

    public String getCsc_auiid() {
        return csc_auiid;
    }

    public String getCsc_edit_time() {
        return csc_edit_time;
    }

    public String getCsc_function() {
        return csc_function;
    }

    public String getCsc_id() {
        return csc_id;
    }

    public String getCsc_is_open() {
        return csc_is_open;
    }

    public String getCsc_pdid() {
        return csc_pdid;
    }

    public String getCsc_type() {
        return csc_type;
    }

    public void setCsc_appid(String csc_appid) {
        this.csc_appid = csc_appid;
    }

    public void setCsc_auiid(String csc_auiid) {
        this.csc_auiid = csc_auiid;
    }

    public void setCsc_edit_time(String csc_edit_time) {
        this.csc_edit_time = csc_edit_time;
    }

    public void setCsc_function(String csc_function) {
        this.csc_function = csc_function;
    }

    public void setCsc_id(String csc_id) {
        this.csc_id = csc_id;
    }

    public void setCsc_is_open(String csc_is_open) {
        this.csc_is_open = csc_is_open;
    }

    public void setCsc_pdid(String csc_pdid) {
        this.csc_pdid = csc_pdid;
    }

    public void setCsc_type(String csc_type) {
        this.csc_type = csc_type;
    }
}
