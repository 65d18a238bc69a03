/*
 * Wraps the MQTT account details of a user in a single mqtt_account field, a MqttAccountBean that
 * starts null.
 */
package com.minerix.base.bean.mqtt;

/**
 * 获取MQTT账号
 */

public class H5Type105Bean {

    /**
     * 用户的MQTT账号信息
     */
    public MqttAccountBean mqtt_account;

    public MqttAccountBean getMqtt_account() {
        return mqtt_account;
    }

    public void setMqtt_account(MqttAccountBean mqtt_account) {
        this.mqtt_account = mqtt_account;
    }
}
