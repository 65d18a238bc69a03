/*
 * Carries the connection settings for one MQTT account: client id, device name, server IP and
 * port, username and password, and four topic strings. The topics cover publishing to and
 * subscribing from both the device side and the server side. The class is Serializable, so an
 * instance can be written or passed as a whole. Every field is a String, the port included, so any
 * numeric use needs a parse step by the caller.
 */
package com.minerix.base.bean.mqtt;

import java.io.Serializable;

/**
 * 用户的MQTT账号信息
 */

public class MqttAccountBean implements Serializable {
    /**
     * A fixed serialVersionUID lets data serialized earlier still be read after compatible edits.
     * Changing the number makes Java reject such data with InvalidClassException.
     */
    public static final long serialVersionUID = 3241039177959968788L;

    /**
     * 设备连上云端 设备识别码
     */
    public String mqtt_clientid;

    /**
     * 设备名称（号）
     */
    public String mqtt_devname;

    /**
     * 设备MQTT服务器的IP地址
     */
    public String mqtt_ip;

    /**
     * 设备连上云端 密码
     */
    public String mqtt_password;

    /**
     * 设备连上云端 端口
     */
    public String mqtt_port;

    /**
     * 发布信息到设备端的 MQTT主题
     */
    public String mqtt_url_pub_device;

    /**
     * 发布信息到服务端的 MQTT主题
     */
    public String mqtt_url_pub_server;

    /**
     * 订阅设备端信息的 MQTT主题
     */
    public String mqtt_url_sub_device;

    /**
     * 订阅服务端信息的 MQTT主题
     */
    public String mqtt_url_sub_server;

    /**
     * 设备连上云端 用户名
     */
    public String mqtt_username;

    public String getMqtt_clientid() {
        return mqtt_clientid;
    }

    public String getMqtt_devname() {
        return mqtt_devname;
    }

    public String getMqtt_ip() {
        return mqtt_ip;
    }

    /**
     * The password is held and returned as plain text, with no encoding applied here.
     */
    public String getMqtt_password() {
        return mqtt_password;
    }

    /**
     * The port comes back as text; for example, "1883" needs Integer.parseInt to become 1883. That
     * call throws NumberFormatException for null or for text that is not a number.
     */
    public String getMqtt_port() {
        return mqtt_port;
    }

    /**
     * The four topic getters pair up: pub_device and sub_device address the device side, and
     * pub_server and sub_server address the server side. Swapping them publishes to, or listens
     * on, the wrong topic.
     */
    public String getMqtt_url_pub_device() {
        return mqtt_url_pub_device;
    }

    public String getMqtt_url_pub_server() {
        return mqtt_url_pub_server;
    }

    public String getMqtt_url_sub_device() {
        return mqtt_url_sub_device;
    }

    public String getMqtt_url_sub_server() {
        return mqtt_url_sub_server;
    }

    public String getMqtt_username() {
        return mqtt_username;
    }

    public void setMqtt_clientid(String mqtt_clientid) {
        this.mqtt_clientid = mqtt_clientid;
    }

    public void setMqtt_devname(String mqtt_devname) {
        this.mqtt_devname = mqtt_devname;
    }

    public void setMqtt_ip(String mqtt_ip) {
        this.mqtt_ip = mqtt_ip;
    }

    public void setMqtt_password(String mqtt_password) {
        this.mqtt_password = mqtt_password;
    }

    public void setMqtt_port(String mqtt_port) {
        this.mqtt_port = mqtt_port;
    }

    public void setMqtt_url_pub_device(String mqtt_url_pub_device) {
        this.mqtt_url_pub_device = mqtt_url_pub_device;
    }

    public void setMqtt_url_pub_server(String mqtt_url_pub_server) {
        this.mqtt_url_pub_server = mqtt_url_pub_server;
    }

    public void setMqtt_url_sub_device(String mqtt_url_sub_device) {
        this.mqtt_url_sub_device = mqtt_url_sub_device;
    }

    public void setMqtt_url_sub_server(String mqtt_url_sub_server) {
        this.mqtt_url_sub_server = mqtt_url_sub_server;
    }

    public void setMqtt_username(String mqtt_username) {
        this.mqtt_username = mqtt_username;
    }
}
