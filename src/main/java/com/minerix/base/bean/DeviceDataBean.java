/*
 * Plain holder for one device data record split into its parts: function ID, the last four serial
 * bytes, a send count, a crc16 value, the full serial number, the data without its crc16, its
 * first three bytes and the raw data. Every field is public and has a matching getter and setter.
 */
package com.minerix.base.bean;

public class DeviceDataBean {
    public String functionId;
    public String snLast4Bytes;
    public int sendCounts;
    public String crc16;
    public long deviceSn;
    public String dataWithoutCrc16;
    public String dataFirst3Bytes;
    public String RawData;

    public DeviceDataBean() {
    }

    /**
     * Fills only the four fields named in its parameters; the other strings stay null, and
     * deviceSn stays 0, until set.
     */
    public DeviceDataBean(String functionId, String snLast4Bytes, int sendCounts, String crc16) {
        this.functionId = functionId;
        this.snLast4Bytes = snLast4Bytes;
        this.sendCounts = sendCounts;
        this.crc16 = crc16;
    }

    public String getCrc16() {
        return crc16;
    }

    public String getDataFirst3Bytes() {
        return dataFirst3Bytes;
    }

    public String getDataWithoutCrc16() {
        return dataWithoutCrc16;
    }

    public long getDeviceSn() {
        return deviceSn;
    }

    public String getFunctionId() {
        return functionId;
    }

    public String getRawData() {
        return RawData;
    }

    public int getSendCounts() {
        return sendCounts;
    }

    public String getSnLast4Bytes() {
        return snLast4Bytes;
    }

    public void setCrc16(String crc16) {
        this.crc16 = crc16;
    }

    public void setDataFirst3Bytes(String dataFirst3Bytes) {
        this.dataFirst3Bytes = dataFirst3Bytes;
    }

    public void setDataWithoutCrc16(String dataWithoutCrc16) {
        this.dataWithoutCrc16 = dataWithoutCrc16;
    }

    public void setDeviceSn(long deviceSn) {
        this.deviceSn = deviceSn;
    }

    public void setFunctionId(String functionId) {
        this.functionId = functionId;
    }

    /**
     * The field is named RawData with a capital R, so the parameter can be assigned without this.
     */
    public void setRawData(String rawData) {
        RawData = rawData;
    }

    public void setSendCounts(int sendCounts) {
        this.sendCounts = sendCounts;
    }

    public void setSnLast4Bytes(String snLast4Bytes) {
        this.snLast4Bytes = snLast4Bytes;
    }

    /**
     * Lists all eight fields, quoting string values and leaving numbers bare; a null string prints
     * as 'null' inside the quotes.
     */
    @Override
    public String toString() {
        return "DeviceDataBean{" +
                "functionId='" + functionId + '\'' +
                ", snLast4Bytes='" + snLast4Bytes + '\'' +
                ", sendCounts=" + sendCounts +
                ", crc16='" + crc16 + '\'' +
                ", deviceSn=" + deviceSn +
                ", dataWithoutCrc16='" + dataWithoutCrc16 + '\'' +
                ", dataFirst3Bytes='" + dataFirst3Bytes + '\'' +
                ", RawData='" + RawData + '\'' +
                '}';
    }
}
