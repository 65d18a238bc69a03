/*
 * Holds one segment of a recorded driving trip as Gson fills it from JSON, with every value kept
 * as a String under the key named in its SerializedName. Plain getters and setters pass the
 * strings through unchanged. A few getters derive typed values: coordinates parsed to double with
 * 0 for empty text, and start or end times as epoch milliseconds or as a day string. The time
 * getters prefer the numeric unix field and fall back to the formatted time text. They rewrite a
 * 10-digit unix field in place to milliseconds, so later reads of that field see the longer form.
 */
package com.minerix.base.bean;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 駕駛記錄弄進行車軌跡數據分割
 */
public class DrivingTrackSegItemBean {
    /**
     * Has no SerializedName, so Gson matches it to a JSON key named exactly id.
     */
    public String id;
    @SerializedName("average_speed")
    public String ddbiAverageSpeed;//	平均车速 单位km/h
    @SerializedName("max_speed")
    public String ddbiMaxSpeed;//	最大车速 单位km/h
    @SerializedName("distance")
    public String ddbiDistance;//	距离 单位m
    @SerializedName("duration")
    public String ddbiDuration;//	时间 单位s
    @SerializedName("electricity")
    public String electricity;//本次行程耗电量
    @SerializedName("speeding_num")
    public String ddbiSpeedingNum;//	超速行驶个数
    @SerializedName("harsh_breaking_num")
    public String ddbiHarshBreakingNum;//	急刹车个数
    @SerializedName("snharsh_steering_num")
    public String ddbiSnharshSteeringNum;//	急转弯个数
    @SerializedName("harsh_acceleration_num")
    public String ddbiHarshAccelerationNum;//	急加速个数
    @SerializedName("carbon_saving")
    public String carbonSaving;//	低碳排放率
    @SerializedName("start_time")
    public String ddbiStartTime;//	开始时间
    @SerializedName("start_latitude")
    public String ddbiStartLatitude;//	开始纬度
    @SerializedName("start_longitude")
    public String ddbiStartLongitude;//	开始经度
    @SerializedName("start_address")
    public String ddbiStartAddress;//	开始地址
    /**
     * Read by getDdbiDay and getStartTimestamp, either of which appends three zeros here when it
     * holds exactly 10 digits, so getStartTimeUnix returns the 13-digit form after such a call.
     */
    @SerializedName("start_time_unix")
    public String startTimeUnix;//	开始时间 unix 时间戳
    @SerializedName("end_time")
    public String ddbiEndTime;//	结束时间
    @SerializedName("end_latitude")
    public String ddbiEndLatitude;//	结束纬度
    @SerializedName("end_longitude")
    public String ddbiEndLongitude;//	结束经度
    @SerializedName("end_address")
    public String ddbiEndAddress;//	结束地址
    /**
     * Read by getEndTimestamp, which appends three zeros here when it holds exactly 10 digits, so
     * getEndTimeUnix returns the 13-digit form after that call.
     */
    @SerializedName("end_time_unix")
    public String endTimeUnix;//结束时间 unix 时间戳

    public String getCarbonSaving() {
        return carbonSaving;
    }

    @Nullable
    public String getDdbiAverageSpeed() {
        return ddbiAverageSpeed;
    }

    /**
     * Returns the same carbonSaving field as getCarbonSaving.
     */
    @Nullable
    public String getDdbiCarbonSaving() {
        return carbonSaving;
    }

    /**
     * 从 startTimeUnix 或者 ddbiStartTime 中获取行程所在的日期
     *
     * @return 默认返回值 ""
     */
    @Nullable
    public String getDdbiDay() {
        // The numeric field is used only when it is non-empty, not "0" or "-1", and made of digits
        // alone; any other value falls through to the formatted start time.
        if (!TextUtils.isEmpty(startTimeUnix) && !"0".equals(startTimeUnix) && !"-1".equals(startTimeUnix) && startTimeUnix.matches("^\\d+?$")) {
            // Exactly 10 digits is taken as seconds and widened to milliseconds, e.g. 1700000000
            // becomes 1700000000000, and the field keeps the new value, so a second call sees 13
            // digits and leaves it alone; other lengths are used as milliseconds already.
            if (startTimeUnix.length() == 10) {
                startTimeUnix += "000";
            }
            // A digit string too long for a long makes parseLong throw NumberFormatException,
            // which is not caught here.
            long startTimestamp = Long.parseLong(startTimeUnix);
            // Formats in the device's default time zone, so the same timestamp can give a
            // different day on devices set to different zones.
            return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(startTimestamp));
        }
        if (!TextUtils.isEmpty(ddbiStartTime)) {
            // Keeps only the text before the first space, so a date followed by a space and a time
            // returns just the date part; text with no space is returned whole and unchecked.
            if (ddbiStartTime.contains(" ")) {
                return ddbiStartTime.split(" ")[0];
            } else {
                return ddbiStartTime;
            }
        }
        // Reached only when the unix field is unusable and the formatted start time is empty.
        return "";
    }

    @Nullable
    public String getDdbiDistance() {
        return ddbiDistance;
    }

    @Nullable
    public String getDdbiDuration() {
        return ddbiDuration;
    }

    /**
     * Returns the same electricity field as getElectricity.
     */
    @Nullable
    public String getDdbiElectricity() {
        return electricity;
    }

    @Nullable
    public String getDdbiEndAddress() {
        return ddbiEndAddress;
    }

    public String getDdbiEndLatitude() {
        return ddbiEndLatitude;
    }

    public String getDdbiEndLongitude() {
        return ddbiEndLongitude;
    }

    public String getDdbiEndTime() {
        return ddbiEndTime;
    }

    @Nullable
    public String getDdbiHarshAccelerationNum() {
        return ddbiHarshAccelerationNum;
    }

    @Nullable
    public String getDdbiHarshBreakingNum() {
        return ddbiHarshBreakingNum;
    }

    @Nullable
    public String getDdbiMaxSpeed() {
        return ddbiMaxSpeed;
    }

    @Nullable
    public String getDdbiSnharshSteeringNum() {
        return ddbiSnharshSteeringNum;
    }

    public String getDdbiSpeedingNum() {
        return ddbiSpeedingNum;
    }

    @Nullable
    public String getDdbiStartAddress() {
        return ddbiStartAddress;
    }

    public String getDdbiStartLatitude() {
        return ddbiStartLatitude;
    }

    public String getDdbiStartLongitude() {
        return ddbiStartLongitude;
    }

    public String getDdbiStartTime() {
        return ddbiStartTime;
    }

    public String getElectricity() {
        return electricity;
    }

    /**
     * 获取该结束经纬度 为null时返回值为0
     */
    public double getEndLat() {
        // Null or empty text gives 0, so a missing value and a real 0 look the same; any other
        // text must parse as a double or parseDouble throws NumberFormatException, which is not
        // caught here.
        if (!TextUtils.isEmpty(ddbiEndLatitude)) {
            return Double.parseDouble(ddbiEndLatitude);
        }
        return 0;
    }

    /**
     * 获取该结束经纬度 为null时返回值为0
     */
    public double getEndLng() {
        // Same rule as getEndLat, applied to the end longitude.
        if (!TextUtils.isEmpty(ddbiEndLongitude)) {
            return Double.parseDouble(ddbiEndLongitude);
        }
        return 0;
    }

    public String getEndTimeUnix() {
        return endTimeUnix;
    }

    /**
     * 获取结束行程的时间戳
     *
     * @return 时间戳，解析错误则返回 -1
     */
    public long getEndTimestamp() {
        // Same acceptance test and 10-digit widening to milliseconds as getStartTimestamp, here
        // rewriting endTimeUnix in place.
        if (!TextUtils.isEmpty(endTimeUnix) && !"0".equals(endTimeUnix) && !"-1".equals(endTimeUnix) && endTimeUnix.matches("^\\d+?$")) {
            if (endTimeUnix.length() == 10) {
                endTimeUnix += "000";
            }
            return Long.parseLong(endTimeUnix);
        }
        if (!TextUtils.isEmpty(ddbiEndTime)) {
            try {
                // Fallback parses the formatted end time with the "yyyy-MM-dd HH:mm:ss" formatter. A parse
                // failure returns -1, the same value as when no time is present, so callers cannot
                // tell the two apart.
                Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(ddbiEndTime);
                // getTime gives milliseconds since the epoch, with the text read in the device's
                // default time zone because the formatter sets none.
                return date.getTime();
            } catch (ParseException e) {
                e.printStackTrace();
                return -1;
            }
        }
        return -1;
    }

    public String getId() {
        return id;
    }

    /**
     * 获取该开始经纬度 为null时返回值为0
     */
    public double getStartLat() {
        // Same rule as getEndLat, applied to the start latitude.
        if (!TextUtils.isEmpty(ddbiStartLatitude)) {
            return Double.parseDouble(ddbiStartLatitude);
        }
        return 0;
    }

    /**
     * 获取该开始经纬度 为null时返回值为0
     */
    public double getStartLng() {
        // Same rule as getEndLat, applied to the start longitude.
        if (!TextUtils.isEmpty(ddbiStartLongitude)) {
            return Double.parseDouble(ddbiStartLongitude);
        }
        return 0;
    }

    public String getStartTimeUnix() {
        return startTimeUnix;
    }

    /**
     * 获取开始行程的时间戳
     *
     * @return 时间戳，解析错误则返回 -1
     */
    public long getStartTimestamp() {
        if (!TextUtils.isEmpty(startTimeUnix) && !"0".equals(startTimeUnix) && !"-1".equals(startTimeUnix) && startTimeUnix.matches("^\\d+?$")) {
            // A 10-digit value is seconds; appending 000 stores the millisecond form back into
            // startTimeUnix, the same rewrite getDdbiDay performs, so whichever runs first
            // converts it once.
            if (startTimeUnix.length() == 10) {
                startTimeUnix += "000";
            }
            return Long.parseLong(startTimeUnix);
        }
        if (!TextUtils.isEmpty(ddbiStartTime)) {
            try {
                // Needs the full date-and-time pattern; a date alone fails to parse and yields -1.
                Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(ddbiStartTime);
                return date.getTime();
            } catch (ParseException e) {
                e.printStackTrace();
                return -1;
            }
        }
        // -1 stands for no usable start time, whether from empty inputs or a parse failure.
        return -1;
    }

    public void setCarbonSaving(String carbonSaving) {
        this.carbonSaving = carbonSaving;
    }

    public void setDdbiAverageSpeed(String ddbiAverageSpeed) {
        this.ddbiAverageSpeed = ddbiAverageSpeed;
    }

    public void setDdbiDistance(String ddbiDistance) {
        this.ddbiDistance = ddbiDistance;
    }

    public void setDdbiDuration(String ddbiDuration) {
        this.ddbiDuration = ddbiDuration;
    }

    public void setDdbiEndAddress(String ddbiEndAddress) {
        this.ddbiEndAddress = ddbiEndAddress;
    }

    public void setDdbiEndLatitude(String ddbiEndLatitude) {
        this.ddbiEndLatitude = ddbiEndLatitude;
    }

    public void setDdbiEndLongitude(String ddbiEndLongitude) {
        this.ddbiEndLongitude = ddbiEndLongitude;
    }

    public void setDdbiEndTime(String ddbiEndTime) {
        this.ddbiEndTime = ddbiEndTime;
    }

    public void setDdbiHarshAccelerationNum(String ddbiHarshAccelerationNum) {
        this.ddbiHarshAccelerationNum = ddbiHarshAccelerationNum;
    }

    public void setDdbiHarshBreakingNum(String ddbiHarshBreakingNum) {
        this.ddbiHarshBreakingNum = ddbiHarshBreakingNum;
    }

    public void setDdbiMaxSpeed(String ddbiMaxSpeed) {
        this.ddbiMaxSpeed = ddbiMaxSpeed;
    }

    public void setDdbiSnharshSteeringNum(String ddbiSnharshSteeringNum) {
        this.ddbiSnharshSteeringNum = ddbiSnharshSteeringNum;
    }

    public void setDdbiSpeedingNum(String ddbiSpeedingNum) {
        this.ddbiSpeedingNum = ddbiSpeedingNum;
    }

    public void setDdbiStartAddress(String ddbiStartAddress) {
        this.ddbiStartAddress = ddbiStartAddress;
    }

    public void setDdbiStartLatitude(String ddbiStartLatitude) {
        this.ddbiStartLatitude = ddbiStartLatitude;
    }

    public void setDdbiStartLongitude(String ddbiStartLongitude) {
        this.ddbiStartLongitude = ddbiStartLongitude;
    }

    public void setDdbiStartTime(String ddbiStartTime) {
        this.ddbiStartTime = ddbiStartTime;
    }

    public void setElectricity(String electricity) {
        this.electricity = electricity;
    }

    public void setEndTimeUnix(String endTimeUnix) {
        this.endTimeUnix = endTimeUnix;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Replaces the stored value outright, including any millisecond form an earlier time getter
     * wrote.
     */
    public void setStartTimeUnix(String startTimeUnix) {
        this.startTimeUnix = startTimeUnix;
    }
}
