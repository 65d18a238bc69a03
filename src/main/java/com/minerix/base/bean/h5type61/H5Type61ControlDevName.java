/*
 * Holds one entry of string values plus two nested objects, identity_data and vehicle_info,
 * exposed through public fields and plain getters and setters. Beyond storage, it offers two
 * checks that compare ibdr_pdid against fixed literals using TextUtils.equals, so callers can
 * branch on that value without handling null themselves. Nested objects are stored by reference
 * and may be null, so callers must check them before reading their fields.
 */
package com.minerix.base.bean.h5type61;

import android.text.TextUtils;

public class H5Type61ControlDevName {
    public String ibdr_authorization_end_time;
    public String ibdr_authorization_start_time;
    public String ibdr_authorization_type;
    public String ibdr_default_device;
    public String ibdr_devsn;
    public String ibdr_ibcr_id;
    public String ibdr_id;
    public String ibdr_ihdcid;
    public String ibdr_last_time;
    public String ibdr_name;
    public String ibdr_other_data;
    public String ibdr_pdid;
    public String ibdr_pid;
    /**
     * This nested object is null until set, and its getter does not create a default, so a chained
     * read such as getIdentity_data().getLend_login_id() throws when it is absent.
     */
    public H5Type61IdentityData identity_data;
    public String ihdb_control_key;
    public String ihdb_control_key_num;
    /**
     * Like identity_data, this is a reference that may be null. It is shared with whoever set it,
     * because the setter stores it without copying.
     */
    public H5Type61VehicleInfo vehicle_info;
    /**
     * devname and devnameV2 are two separate strings; nothing here derives one from the other or
     * chooses between them.
     */
    public String devname;
    public String devnameV2;

    public String getDevname() {
        return devname;
    }

    public String getDevnameV2() {
        return devnameV2;
    }

    /**
     * Authorization times are kept as raw text, so comparing a start time with an end time
     * requires parsing elsewhere.
     */
    public String getIbdr_authorization_end_time() {
        return ibdr_authorization_end_time;
    }

    public String getIbdr_authorization_start_time() {
        return ibdr_authorization_start_time;
    }

    public String getIbdr_authorization_type() {
        return ibdr_authorization_type;
    }

    public String getIbdr_default_device() {
        return ibdr_default_device;
    }

    public String getIbdr_devsn() {
        return ibdr_devsn;
    }

    public String getIbdr_ibcr_id() {
        return ibdr_ibcr_id;
    }

    public String getIbdr_id() {
        return ibdr_id;
    }

    public String getIbdr_ihdcid() {
        return ibdr_ihdcid;
    }

    public String getIbdr_last_time() {
        return ibdr_last_time;
    }

    public String getIbdr_name() {
        return ibdr_name;
    }

    public String getIbdr_other_data() {
        return ibdr_other_data;
    }

    public String getIbdr_pdid() {
        return ibdr_pdid;
    }

    public String getIbdr_pid() {
        return ibdr_pid;
    }

    public H5Type61IdentityData getIdentity_data() {
        return identity_data;
    }

    public String getIhdb_control_key() {
        return ihdb_control_key;
    }

    public String getIhdb_control_key_num() {
        return ihdb_control_key_num;
    }

    public H5Type61VehicleInfo getVehicle_info() {
        return vehicle_info;
    }

    public void setDevname(String devname) {
        this.devname = devname;
    }

    public void setDevnameV2(String devnameV2) {
        this.devnameV2 = devnameV2;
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

    public void setIbdr_default_device(String ibdr_default_device) {
        this.ibdr_default_device = ibdr_default_device;
    }

    public void setIbdr_devsn(String ibdr_devsn) {
        this.ibdr_devsn = ibdr_devsn;
    }

    public void setIbdr_ibcr_id(String ibdr_ibcr_id) {
        this.ibdr_ibcr_id = ibdr_ibcr_id;
    }

    public void setIbdr_id(String ibdr_id) {
        this.ibdr_id = ibdr_id;
    }

    public void setIbdr_ihdcid(String ibdr_ihdcid) {
        this.ibdr_ihdcid = ibdr_ihdcid;
    }

    public void setIbdr_last_time(String ibdr_last_time) {
        this.ibdr_last_time = ibdr_last_time;
    }

    public void setIbdr_name(String ibdr_name) {
        this.ibdr_name = ibdr_name;
    }

    public void setIbdr_other_data(String ibdr_other_data) {
        this.ibdr_other_data = ibdr_other_data;
    }

    public void setIbdr_pdid(String ibdr_pdid) {
        this.ibdr_pdid = ibdr_pdid;
    }

    public void setIbdr_pid(String ibdr_pid) {
        this.ibdr_pid = ibdr_pid;
    }

    public void setIdentity_data(H5Type61IdentityData identity_data) {
        this.identity_data = identity_data;
    }

    public void setIhdb_control_key(String ihdb_control_key) {
        this.ihdb_control_key = ihdb_control_key;
    }

    public void setIhdb_control_key_num(String ihdb_control_key_num) {
        this.ihdb_control_key_num = ihdb_control_key_num;
    }

    public void setVehicle_info(H5Type61VehicleInfo vehicle_info) {
        this.vehicle_info = vehicle_info;
    }

    /**
     * TextUtils.equals tolerates null, so a null ibdr_pdid yields false rather than an exception.
     * The match is exact: "133" or "134" returns true, while " 133" or "0133" returns false,
     * because no trimming or numeric parsing happens.
     */
    public boolean is133Or134Dev() {
        return TextUtils.equals(ibdr_pdid, "133") || TextUtils.equals(ibdr_pdid, "134");
    }

    /**
     * Uses the same exact, null-tolerant comparison as is133Or134Dev, so "135" returns true. An
     * entry can pass at most one of the two checks, since their literals differ.
     */
    public boolean is135Dev() {
        return TextUtils.equals(ibdr_pdid, "135");
    }

}
