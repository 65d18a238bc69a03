/*
 * Holds a name and an openid as public strings, with getters, setters and a toString that quotes
 * both. QueryBindResult carries the same two fields next to its bind flags.
 */
package com.minerix.app.bean;

public class UserConcernBean {
    public String aui_name;
    public String auwi_user_openid;

    public String getAui_name() {
        return aui_name;
    }

    public String getAuwi_user_openid() {
        return auwi_user_openid;
    }

    public void setAui_name(String aui_name) {
        this.aui_name = aui_name;
    }

    public void setAuwi_user_openid(String auwi_user_openid) {
        this.auwi_user_openid = auwi_user_openid;
    }

    @Override
    public String toString() {
        return "UserConcernBean{" +
                "aui_name='" + aui_name + '\'' +
                ", auwi_user_openid='" + auwi_user_openid + '\'' +
                '}';
    }
}
