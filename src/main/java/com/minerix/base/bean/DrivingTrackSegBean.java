/*
 * Gson-mapped container for one driving track response: driving behaviour data, track data, a list
 * of segmented track items and a top-level base info block. Each field's SerializedName gives the
 * JSON key it is read from, so the Java names can differ from the wire format.
 */
package com.minerix.base.bean;

import com.google.gson.annotations.SerializedName;
import com.minerix.base.bean.h5type96012301.drivingrecorddetail.IhasdDrivingBehaviorDatabBean;
import com.minerix.base.bean.h5type96012301.drivingrecorddetail.IhasdDrivingTracksDataBean;

import java.util.List;

public class DrivingTrackSegBean {
    @SerializedName("ddbi_api_data")
    public IhasdDrivingBehaviorDatabBean ddbiApiData;
    @SerializedName("drivingtracks_data")
    public IhasdDrivingTracksDataBean drivingTracksDataBean;
    @SerializedName("segmented_data")
    public List<DrivingTrackSegItemBean> segTrackData;

    public IhasdDrivingBehaviorDatabBean getDdbiApiData() {
        return ddbiApiData;
    }

    public IhasdDrivingTracksDataBean getDrivingTracksDataBean() {
        return drivingTracksDataBean;
    }

    public List<DrivingTrackSegItemBean> getSegTrackData() {
        return segTrackData;
    }

    public TrackBaseInfo getTrackBaseInfo() {
        return trackBaseInfo;
    }

    /**
     * trackBaseInfo is declared after its getter but maps like the other fields, here from the
     * device_date_top key; Gson leaves any field null when its key is absent.
     */
    @SerializedName("device_date_top")
    public TrackBaseInfo trackBaseInfo;

    public void setDdbiApiData(IhasdDrivingBehaviorDatabBean ddbiApiData) {
        this.ddbiApiData = ddbiApiData;
    }

    public void setDrivingTracksDataBean(IhasdDrivingTracksDataBean drivingTracksDataBean) {
        this.drivingTracksDataBean = drivingTracksDataBean;
    }

    public void setSegTrackData(List<DrivingTrackSegItemBean> segTrackData) {
        this.segTrackData = segTrackData;
    }

    public void setTrackBaseInfo(TrackBaseInfo trackBaseInfo) {
        this.trackBaseInfo = trackBaseInfo;
    }
}
