/*
 * Holds one device entry of a car record as twenty-four text values, each a public field with a
 * matching getter and setter that simply read or write it. ControlCarBean keeps a list of these,
 * and because both classes are Serializable, a car and its devices serialize together. Every value
 * is a String, including ihdb_control_key_num and the authorization times, so callers must do any
 * parsing, numeric comparison or date handling themselves.
 */
package com.minerix.base.bean.controlcar;

import java.io.Serializable;

public class IbcrCarDeviceBean implements Serializable {
    /**
     * Serialization checks this number against the one stored in a stream; changing it stops
     * previously serialized device entries from being read back.
     */
    public static final long serialVersionUID = -8434212853671553970L;

    public String aui_email;
    public String aui_name;
    public String devname;
    public String devnameV2;
    public String devsn;
    public String diyname;
    /**
     * Shares its name with ControlCarBean's ibcr_id field, but nothing in either class ties the
     * two together, so whoever fills both objects must keep them consistent.
     */
    public String ibcr_id;
    /**
     * Start and end are held as separate strings, with no check that they parse or that the start
     * comes before the end.
     */
    public String ibdr_authorization_end_time;
    public String ibdr_authorization_start_time;
    public String ibdr_authorization_type;
    public String ibdr_id;
    public String ibdr_other_data;
    public String ihdb_control_key;
    /**
     * Stored as text, not a number; a caller needing a count must parse it and handle a null or
     * non-numeric value itself.
     */
    public String ihdb_control_key_num;
    public String ihdc_id;
    /**
     * Text rather than a boolean, so tests must compare strings, and a null value is distinct from
     * any set value.
     */
    public String isdefault;
    public String last_time;
    public String lend_aui_email;
    public String lend_aui_id;
    public String lend_aui_name;
    public String lend_login_id;
    public String login_id;
    public String pdid;
    /**
     * The field is capitalized while its accessors are getUrl and setUrl, so the JavaBeans
     * property name is url. Tools that map by field name see Url, tools that map by accessor see
     * url, and renaming either side changes what one of them reads.
     */
    public String Url;

    public String getAui_email() {
        return aui_email;
    }

    public String getAui_name() {
        return aui_name;
    }

    public String getDevname() {
        return devname;
    }

    public String getDevnameV2() {
        return devnameV2;
    }

    public String getDevsn() {
        return devsn;
    }

    public String getDiyname() {
        return diyname;
    }

    public String getIbcr_id() {
        return ibcr_id;
    }

    public String getIbdr_authorization_end_time() {
        return ibdr_authorization_end_time;
    }

    public String getIbdr_authorization_start_time() {
        return ibdr_authorization_start_time;
    }

    public String getIbdr_authorization_type() {
        return ibdr_authorization_type;
    }

    public String getIbdr_id() {
        return ibdr_id;
    }

    public String getIbdr_other_data() {
        return ibdr_other_data;
    }

    public String getIhdb_control_key() {
        return ihdb_control_key;
    }

    public String getIhdb_control_key_num() {
        return ihdb_control_key_num;
    }

    public String getIhdc_id() {
        return ihdc_id;
    }

    public String getIsdefault() {
        return isdefault;
    }

    public String getLast_time() {
        return last_time;
    }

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

    public String getLogin_id() {
        return login_id;
    }

    public String getPdid() {
        return pdid;
    }

    public String getUrl() {
        return Url;
    }

    public void setAui_email(String aui_email) {
        this.aui_email = aui_email;
    }

    public void setAui_name(String aui_name) {
        this.aui_name = aui_name;
    }

    public void setDevname(String devname) {
        this.devname = devname;
    }

    public void setDevnameV2(String devnameV2) {
        this.devnameV2 = devnameV2;
    }

    public void setDevsn(String devsn) {
        this.devsn = devsn;
    }

    public void setDiyname(String diyname) {
        this.diyname = diyname;
    }

    public void setIbcr_id(String ibcr_id) {
        this.ibcr_id = ibcr_id;
    }

    public void setIbdr_authorization_end_time(String ibdr_authorization_end_time) {
        this.ibdr_authorization_end_time = ibdr_authorization_end_time;
    }

    public void setIbdr_authorization_start_time(String ibdr_authorization_start_time) {
        this.ibdr_authorization_start_time = ibdr_authorization_start_time;
    }

    public void setIbdr_authorization_type(String ibdr_authorization_type) {
        this.ibdr_authorization_type = ibdr_authorization_type;
    }

    public void setIbdr_id(String ibdr_id) {
        this.ibdr_id = ibdr_id;
    }

    public void setIbdr_other_data(String ibdr_other_data) {
        this.ibdr_other_data = ibdr_other_data;
    }

    public void setIhdb_control_key(String ihdb_control_key) {
        this.ihdb_control_key = ihdb_control_key;
    }

    public void setIhdb_control_key_num(String ihdb_control_key_num) {
        this.ihdb_control_key_num = ihdb_control_key_num;
    }

    public void setIhdc_id(String ihdc_id) {
        this.ihdc_id = ihdc_id;
    }

    public void setIsdefault(String isdefault) {
        this.isdefault = isdefault;
    }

    public void setLast_time(String last_time) {
        this.last_time = last_time;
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

    public void setLogin_id(String login_id) {
        this.login_id = login_id;
    }

    public void setPdid(String pdid) {
        this.pdid = pdid;
    }

    public void setUrl(String Url) {
        this.Url = Url;
    }
}
