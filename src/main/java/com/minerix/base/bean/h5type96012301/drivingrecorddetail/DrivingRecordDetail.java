/*
 * One trip record: its id, end time and two nested results, driving behaviour events and track
 * points, each of which can be null independently when absent.
 */
package com.minerix.base.bean.h5type96012301.drivingrecorddetail;

public class  DrivingRecordDetail {

    /**
     * Kept as received text; no parsing or format is applied here.
     */
    public String ihasd_edit_time;//行程结束时间
    public String ihasd_id;//行程id

    public IhasdDrivingBehaviorDatabBean ihasd_drivingbehavior_data;//IhasdDrivingBehaviorDatabBean    驾驶行为事件数据
    /**
     * Its getSubTrack and getSubTrackBySegItem split the trip's points into segments; both need
     * points set, since they call points.size() directly.
     */
    public IhasdDrivingTracksDataBean ihasd_drivingtracks_data;//IhasdDrivingTracksDataBean    行程轨迹数据

    public IhasdDrivingBehaviorDatabBean getIhasd_drivingbehavior_data() {
        return ihasd_drivingbehavior_data;
    }

    public IhasdDrivingTracksDataBean getIhasd_drivingtracks_data() {
        return ihasd_drivingtracks_data;
    }

    public String getIhasd_edit_time() {
        return ihasd_edit_time;
    }

    public String getIhasd_id() {
        return ihasd_id;
    }

    public void setIhasd_drivingbehavior_data(IhasdDrivingBehaviorDatabBean ihasd_drivingbehavior_data) {
        this.ihasd_drivingbehavior_data = ihasd_drivingbehavior_data;
    }

    public void setIhasd_drivingtracks_data(IhasdDrivingTracksDataBean ihasd_drivingtracks_data) {
        this.ihasd_drivingtracks_data = ihasd_drivingtracks_data;
    }

    public void setIhasd_edit_time(String ihasd_edit_time) {
        this.ihasd_edit_time = ihasd_edit_time;
    }

    public void setIhasd_id(String ihasd_id) {
        this.ihasd_id = ihasd_id;
    }
}
