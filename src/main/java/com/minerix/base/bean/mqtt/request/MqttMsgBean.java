/*
 * Models one MQTT message: the sender name and password, the receiver account or group, the send
 * time, a return value, pdid and a list of MqttData entries. Gson uses field names as JSON keys,
 * so every key matches its field except the one annotated below.
 */
package com.minerix.base.bean.mqtt.request;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * MQTT消息
 */

public class MqttMsgBean {
    /**
     * 当前登录用户 名称
     */
    public String sender;

    /**
     * 当前登录用户 登录密码
     */
    public String password;

    /**
     * 目标 接收方的账号 或 组
     */
    public String receiver;

    /**
     * 信息发送时间
     */
    public String timestamp;

    /**
     * return is a Java keyword, so the field is named returnData, and SerializedName maps it to
     * and from the JSON key "return".
     */
    @SerializedName("return")
    public String returnData;

    public String pdid;

    /**
     * 数据
     */
    public List<MqttData> data;

    /**
     * data starts null and is stored by reference, so it reads as null until setData is called or
     * the field is assigned.
     */
    public List<MqttData> getData() {
        return data;
    }

    /**
     * The password travels inside the message as plain text; nothing here hides it.
     */
    public String getPassword() {
        return password;
    }

    public String getPdid() {
        return pdid;
    }

    public String getReceiver() {
        return receiver;
    }

    public String getReturnData() {
        return returnData;
    }

    public String getSender() {
        return sender;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setData(List<MqttData> data) {
        this.data = data;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPdid(String pdid) {
        this.pdid = pdid;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public void setReturnData(String returnData) {
        this.returnData = returnData;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
