/*
 * Carries the bind-query values as public fields, with no logic except toString.
 */
package com.minerix.app.bean;

/**
 * desc:服务器返回查询绑定的结果
 */
public class QueryBindResult {
    public boolean isBindWeChat;
    public String auwi_user_openid;
    public String aui_name;
    public boolean isOpen;
    public String qrCodeUrl;//微信二维码url

    public String devSn;
    public String appName;
    /**
     * toString leaves pdid out, so text built from it does not show this value.
     */
    public String pdid;
    @Override
    public String toString() {
        return "QueryBindResult{" +
                "isBindWeChat=" + isBindWeChat +
                ", auwi_user_openid='" + auwi_user_openid + '\'' +
                ", aui_name='" + aui_name + '\'' +
                ", isOpen=" + isOpen +
                ", qrCodeUrl='" + qrCodeUrl + '\'' +
                ", devSn='" + devSn + '\'' +
                ", appName='" + appName + '\'' +
                '}';
    }
}
