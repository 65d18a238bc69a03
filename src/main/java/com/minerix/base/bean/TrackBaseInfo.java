/*
 * Holds a trip's base record as public String fields with plain getters and setters; nothing is
 * parsed or checked here.
 */
package com.minerix.base.bean;

public class TrackBaseInfo {
    public String ddbi_id;
    public String pdid;
    public String day;
    public String devsn;
    public String ddbi_maptype;
    public String segmented_data_total; // 该行程的数据长度，为 "-1" 时说明该行程出错

    public String getDay() {
        return day;
    }

    public String getDdbi_id() {
        return ddbi_id;
    }

    public String getDdbi_maptype() {
        return ddbi_maptype;
    }

    public String getDevsn() {
        return devsn;
    }

    public String getPdid() {
        return pdid;
    }

    /**
     * Returns the text unchanged, so the "-1" error marker described on the field has to be
     * compared as a string by whoever reads it.
     */
    public String getSegmented_data_total() {
        return segmented_data_total;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setDdbi_id(String ddbi_id) {
        this.ddbi_id = ddbi_id;
    }

    public void setDdbi_maptype(String ddbi_maptype) {
        this.ddbi_maptype = ddbi_maptype;
    }

    public void setDevsn(String devsn) {
        this.devsn = devsn;
    }

    public void setPdid(String pdid) {
        this.pdid = pdid;
    }

    public void setSegmented_data_total(String segmented_data_total) {
        this.segmented_data_total = segmented_data_total;
    }
}
