/*
 * Stores eight string values, each reachable both as a public field and through a getter and
 * setter pair. Nothing is validated or converted. The parameter time and send status stay raw
 * text, and callers must parse them.
 */
package com.minerix.app.bean;

public class ServerNotifyBean {

    /**
     * Every field starts null until it is set; no constructor is declared, so only the implicit
     * no-argument one exists.
     */
    public String iusp_id;
    public String iusp_sn;
    public String iusp_appid;
    public String iusp_pdid;
    public String iusp_parameter_item;
    public String iusp_parameter_content;
    public String iusp_parameter_send_status;
    public String iusp_parameter_time;

    /**
     * The accessors below are ordered alphabetically rather than in field order. Each one reads or
     * writes its field directly, with no side effects.
     */
    public String getIusp_appid() {
        return iusp_appid;
    }

    public String getIusp_id() {
        return iusp_id;
    }

    public String getIusp_parameter_content() {
        return iusp_parameter_content;
    }

    public String getIusp_parameter_item() {
        return iusp_parameter_item;
    }

    public String getIusp_parameter_send_status() {
        return iusp_parameter_send_status;
    }

    public String getIusp_parameter_time() {
        return iusp_parameter_time;
    }

    public String getIusp_pdid() {
        return iusp_pdid;
    }

    public String getIusp_sn() {
        return iusp_sn;
    }

    public void setIusp_appid(String iusp_appid) {
        this.iusp_appid = iusp_appid;
    }

    public void setIusp_id(String iusp_id) {
        this.iusp_id = iusp_id;
    }

    public void setIusp_parameter_content(String iusp_parameter_content) {
        this.iusp_parameter_content = iusp_parameter_content;
    }

    public void setIusp_parameter_item(String iusp_parameter_item) {
        this.iusp_parameter_item = iusp_parameter_item;
    }

    public void setIusp_parameter_send_status(String iusp_parameter_send_status) {
        this.iusp_parameter_send_status = iusp_parameter_send_status;
    }

    public void setIusp_parameter_time(String iusp_parameter_time) {
        this.iusp_parameter_time = iusp_parameter_time;
    }

    public void setIusp_pdid(String iusp_pdid) {
        this.iusp_pdid = iusp_pdid;
    }

    public void setIusp_sn(String iusp_sn) {
        this.iusp_sn = iusp_sn;
    }

    /**
     * Prints all eight fields in declaration order inside single quotes. A null field prints as
     * 'null', which looks the same as the text "null".
     */
    @Override
    public String toString() {
        return "ServerNotifyBean{" +
                "iusp_id='" + iusp_id + '\'' +
                ", iusp_sn='" + iusp_sn + '\'' +
                ", iusp_appid='" + iusp_appid + '\'' +
                ", iusp_pdid='" + iusp_pdid + '\'' +
                ", iusp_parameter_item='" + iusp_parameter_item + '\'' +
                ", iusp_parameter_content='" + iusp_parameter_content + '\'' +
                ", iusp_parameter_send_status='" + iusp_parameter_send_status + '\'' +
                ", iusp_parameter_time='" + iusp_parameter_time + '\'' +
                '}';
    }
}
