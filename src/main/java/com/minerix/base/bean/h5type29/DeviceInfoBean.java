/*
 * Holds seven text values about a device as public fields whose getters and setters pass
 * references in and out unchanged; H5Type29Bean embeds one as its device_info part.
 */
package com.minerix.base.bean.h5type29;

public class DeviceInfoBean {
    public String ihdb_add_time;
    /**
     * Kept apart from ihdb_software_version; the class neither compares the two nor checks version
     * format, so any decision based on them is made by callers.
     */
    public String ihdb_existing_software_version;
    public String ihdb_hardware_version;
    public String ihdb_pdid;
    /**
     * Dates here and in ihdb_add_time are plain strings, so date arithmetic or ordering requires
     * the caller to parse them and handle null.
     */
    public String ihdb_sim_effective_date;
    public String ihdb_sn;
    public String ihdb_software_version;

    public String getIhdb_add_time() {
        return ihdb_add_time;
    }

    public String getIhdb_existing_software_version() {
        return ihdb_existing_software_version;
    }

    public String getIhdb_hardware_version() {
        return ihdb_hardware_version;
    }

    public String getIhdb_pdid() {
        return ihdb_pdid;
    }

    public String getIhdb_sim_effective_date() {
        return ihdb_sim_effective_date;
    }

    public String getIhdb_sn() {
        return ihdb_sn;
    }

    public String getIhdb_software_version() {
        return ihdb_software_version;
    }

    public void setIhdb_add_time(String ihdb_add_time) {
        this.ihdb_add_time = ihdb_add_time;
    }

    public void setIhdb_existing_software_version(String ihdb_existing_software_version) {
        this.ihdb_existing_software_version = ihdb_existing_software_version;
    }

    public void setIhdb_hardware_version(String ihdb_hardware_version) {
        this.ihdb_hardware_version = ihdb_hardware_version;
    }

    public void setIhdb_pdid(String ihdb_pdid) {
        this.ihdb_pdid = ihdb_pdid;
    }

    public void setIhdb_sim_effective_date(String ihdb_sim_effective_date) {
        this.ihdb_sim_effective_date = ihdb_sim_effective_date;
    }

    public void setIhdb_sn(String ihdb_sn) {
        this.ihdb_sn = ihdb_sn;
    }

    public void setIhdb_software_version(String ihdb_software_version) {
        this.ihdb_software_version = ihdb_software_version;
    }
}
