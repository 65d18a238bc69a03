/*
 * Holds one device linked to the user as public String fields with plain getters and setters, with
 * no parsing or validation. The doc comment above pdid describes the two ihdb_control_key fields
 * further down, not pdid.
 */
package com.minerix.base.bean;

public class UserDeviceInfoBean {

    /**
     * ihdb_control_key : 车辆在线钥匙
     * ihdb_control_key_num : 数量
     */
    public String pdid;
    public String devname;
    public String devsn; //设备编号
    public String diyname;
    public String isdefault; //标志是否为默认车辆 0:非默认车辆; 1:默认车辆
    public String last_time;
    public String ihdb_control_key;
    public String ihdb_control_key_num;

    public String getDevname() {
        return devname;
    }

    public String getDevsn() {
        return devsn;
    }

    public String getDiyname() {
        return diyname;
    }

    public String getIhdb_control_key() {
        return ihdb_control_key;
    }

    /**
     * The count stays a String; it is not parsed to a number here.
     */
    public String getIhdb_control_key_num() {
        return ihdb_control_key_num;
    }

    /**
     * Returns the raw flag text; nothing here turns "1" into a boolean, so null or any other
     * string passes through as is.
     */
    public String getIsdefault() {
        return isdefault;
    }

    public String getLast_time() {
        return last_time;
    }

    public String getPdid() {
        return pdid;
    }

    public void setDevname(String devname) {
        this.devname = devname;
    }

    public void setDevsn(String devsn) {
        this.devsn = devsn;
    }

    public void setDiyname(String diyname) {
        this.diyname = diyname;
    }

    public void setIhdb_control_key(String ihdb_control_key) {
        this.ihdb_control_key = ihdb_control_key;
    }

    public void setIhdb_control_key_num(String ihdb_control_key_num) {
        this.ihdb_control_key_num = ihdb_control_key_num;
    }

    public void setIsdefault(String isdefault) {
        this.isdefault = isdefault;
    }

    public void setLast_time(String last_time) {
        this.last_time = last_time;
    }

    public void setPdid(String pdid) {
        this.pdid = pdid;
    }
}
