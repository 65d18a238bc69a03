/*
 * Holds three string values with matching getters and setters. The fields are public too, so
 * direct access and the accessors read and write the same storage, and nothing is checked.
 */
package com.minerix.base.bean.h5type34;

public class H5Type34Bean {

    public String hardware_version;
    public String pdid;
    public String software_version;

    public String getHardware_version() {
        return hardware_version;
    }

    public String getPdid() {
        return pdid;
    }

    public String getSoftware_version() {
        return software_version;
    }

    public void setHardware_version(String hardware_version) {
        this.hardware_version = hardware_version;
    }

    public void setPdid(String pdid) {
        this.pdid = pdid;
    }

    public void setSoftware_version(String software_version) {
        this.software_version = software_version;
    }
}
