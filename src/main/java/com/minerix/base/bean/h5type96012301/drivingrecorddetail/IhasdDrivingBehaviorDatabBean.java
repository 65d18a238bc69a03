/*
 * Result of a driving behaviour computation for one trip: summary figures (average and maximum
 * speed, distance, duration), start and end points, and four event categories (harsh acceleration,
 * harsh braking, harsh steering and speeding), each given as a list plus a separate count. Counts
 * and lists are independent fields, and nothing here keeps harsh_acceleration_num equal to
 * harsh_acceleration.size(), so a screen showing the count and one iterating the list can
 * disagree. Lists stay null when absent, while counts default to 0.
 */
package com.minerix.base.bean.h5type96012301.drivingrecorddetail;

import java.util.List;

public class IhasdDrivingBehaviorDatabBean {

    /**
     * Summary figures are primitives, so when absent they read as 0.0 rather than null; a zero
     * average speed may mean the value was not supplied.
     */
    public double average_speed; //double  平均速度【单位-千米/小时】
    public double distance;    //double  行驶里程【单于-千米】
    public long duration;  //number duration
    /**
     * start_point and end_point can each be null independently of the event lists.
     */
    public LocationPointBean end_point;    //LocationPointBean   截止定位点

    /**
     * Event lists keep the order they arrive in; nothing here sorts them by loc_time.
     */
    public List<HarshAccelerationBean> harsh_acceleration;    // list 急加速信息
    public int harsh_acceleration_num; //num 急加速个数
    /**
     * Braking events reuse HarshAccelerationBean, so they carry the same acceleration, speed and
     * position fields as acceleration events.
     */
    public  List<HarshAccelerationBean> harsh_breaking;    //list  急减速信息
    public int harsh_breaking_num;   //num 急减速个数
    public List<HarshSteeringBean> harsh_steering; //list 急转弯信息
    public int harsh_steering_num; //num 急转弯个数
    public double max_speed;   //double  最高速度【单位-千米/小时】
    public String message; //string  描述消息
    public List<SpeedingBean> speeding;    //list  超速信息
    public int speeding_num;   //num 超速个数
    public LocationPointBean start_point;  //LocationPointBean   启始定位点
    /**
     * Primitive int, so a missing status reads as 0, the success code; an absent field cannot be
     * told apart from a successful result.
     */
    public int status; //number  服务计算状态【0-成功;其它-失败】

    public double getAverage_speed() {
        return average_speed;
    }

    public double getDistance() {
        return distance;
    }

    public long getDuration() {
        return duration;
    }

    public LocationPointBean getEnd_point() {
        return end_point;
    }

    public List<HarshAccelerationBean> getHarsh_acceleration() {
        return harsh_acceleration;
    }

    public int getHarsh_acceleration_num() {
        return harsh_acceleration_num;
    }

    public List<HarshAccelerationBean> getHarsh_breaking() {
        return harsh_breaking;
    }

    public int getHarsh_breaking_num() {
        return harsh_breaking_num;
    }

    public List<HarshSteeringBean> getHarsh_steering() {
        return harsh_steering;
    }

    public int getHarsh_steering_num() {
        return harsh_steering_num;
    }

    public double getMax_speed() {
        return max_speed;
    }

    public String getMessage() {
        return message;
    }

    public List<SpeedingBean> getSpeeding() {
        return speeding;
    }

    public int getSpeeding_num() {
        return speeding_num;
    }

    public LocationPointBean getStart_point() {
        return start_point;
    }

    public int getStatus() {
        return status;
    }

    public void setAverage_speed(double average_speed) {
        this.average_speed = average_speed;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setEnd_point(LocationPointBean end_point) {
        this.end_point = end_point;
    }

    public void setHarsh_acceleration(List<HarshAccelerationBean> harsh_acceleration) {
        this.harsh_acceleration = harsh_acceleration;
    }

    public void setHarsh_acceleration_num(int harsh_acceleration_num) {
        this.harsh_acceleration_num = harsh_acceleration_num;
    }

    public void setHarsh_breaking(List<HarshAccelerationBean> harsh_breaking) {
        this.harsh_breaking = harsh_breaking;
    }

    public void setHarsh_breaking_num(int harsh_breaking_num) {
        this.harsh_breaking_num = harsh_breaking_num;
    }

    public void setHarsh_steering(List<HarshSteeringBean> harsh_steering) {
        this.harsh_steering = harsh_steering;
    }

    public void setHarsh_steering_num(int harsh_steering_num) {
        this.harsh_steering_num = harsh_steering_num;
    }

    public void setMax_speed(double max_speed) {
        this.max_speed = max_speed;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSpeeding(List<SpeedingBean> speeding) {
        this.speeding = speeding;
    }

    public void setSpeeding_num(int speeding_num) {
        this.speeding_num = speeding_num;
    }

    public void setStart_point(LocationPointBean start_point) {
        this.start_point = start_point;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
