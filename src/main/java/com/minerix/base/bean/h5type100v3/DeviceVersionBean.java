/*
 * Carries five text values about a device version, each a public field with a getter and setter
 * that pass it through unchanged; unlike the controlcar beans, it does not implement Serializable.
 */
package com.minerix.base.bean.h5type100v3;

public class DeviceVersionBean {
    /**
     * Kept as the text it was given; nothing here computes a digest or checks one against the file
     * at ihdt_version_url.
     */
    public String ihdt_filemd5;
    public String ihdt_hardware_version;
    public String ihdt_pdid;
    public String ihdt_software_version;
    public String ihdt_version_url;

    public String getIhdt_filemd5() {
        return ihdt_filemd5;
    }

    public String getIhdt_hardware_version() {
        return ihdt_hardware_version;
    }

    public String getIhdt_pdid() {
        return ihdt_pdid;
    }

    public String getIhdt_software_version() {
        return ihdt_software_version;
    }

    public String getIhdt_version_url() {
        return ihdt_version_url;
    }

    public void setIhdt_filemd5(String ihdt_filemd5) {
        this.ihdt_filemd5 = ihdt_filemd5;
    }

    public void setIhdt_hardware_version(String ihdt_hardware_version) {
        this.ihdt_hardware_version = ihdt_hardware_version;
    }

    public void setIhdt_pdid(String ihdt_pdid) {
        this.ihdt_pdid = ihdt_pdid;
    }

    public void setIhdt_software_version(String ihdt_software_version) {
        this.ihdt_software_version = ihdt_software_version;
    }

    public void setIhdt_version_url(String ihdt_version_url) {
        this.ihdt_version_url = ihdt_version_url;
    }
}
