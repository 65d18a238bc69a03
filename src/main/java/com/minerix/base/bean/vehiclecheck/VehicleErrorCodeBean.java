/*
 * Holds one fault code and its detail text for a vehicle module. VehicleCheckBean.Checklist keeps
 * one list of these for each module.
 */
package com.minerix.base.bean.vehiclecheck;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 车辆故障码bean 不同模块
 */

public class VehicleErrorCodeBean implements Serializable {
    public static final long serialVersionUID = 5648493039787586307L;
    /**
     * 故障码
     */
    public String code;
    /**
     * 故障码详情
     */
    @SerializedName("code_detail")
    public String codeDetail;

    @Override
    public String toString() {
        // Both values are wrapped in quotes, so a null code prints as code='null'.
        return "VehicleErrorCodeBean{" +
                "code='" + code + '\'' +
                ", codeDetail='" + codeDetail + '\'' +
                '}';
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * codeDetail is bound to the JSON key "code_detail" through SerializedName, so renaming the
     * Java field leaves the key unchanged.
     */
    public String getCodeDetail() {
        return codeDetail;
    }

    public void setCodeDetail(String codeDetail) {
        this.codeDetail = codeDetail;
    }
}
