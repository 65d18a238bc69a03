/*
 * Serializable holder for app base information: a state, an ID, an Android version entry, a
 * program code hash and three agreement URLs. Getters and setters exist for three of the fields;
 * the rest are read and written directly.
 */
package com.minerix.base.bean;

import com.minerix.base.bean.vehiclecheck.BaseInfoBean;

import java.io.Serializable;

public class AppBaseInfoBean implements Serializable {
    /**
     * A fixed serialVersionUID keeps previously serialized instances readable for as long as it
     * stays unchanged.
     */
    public static final long serialVersionUID = -3296321623763410421L;
    public String api_state;
    public String api_ggmi_id;
    public BaseInfoBean android_version;
    public String programCodeMD5;
    public String api_agreement_user_url;
    public String api_agreement_privacy_url;
    public String api_agreement_cancel_url;

    public BaseInfoBean getAndroid_version() {
        return android_version;
    }

    public String getApi_ggmi_id() {
        return api_ggmi_id;
    }

    public String getProgramCodeMD5() {
        return programCodeMD5;
    }

    public void setAndroid_version(BaseInfoBean android_version) {
        this.android_version = android_version;
    }

    public void setApi_ggmi_id(String api_ggmi_id) {
        this.api_ggmi_id = api_ggmi_id;
    }

    public void setProgramCodeMD5(String programCodeMD5) {
        this.programCodeMD5 = programCodeMD5;
    }
}
