/*
 * Three unread message counts, for alarm, interactive and system messages, kept as Strings;
 * callers parse them and must handle null or empty text before doing arithmetic or comparisons.
 */
package com.minerix.base.bean.h5type96012301;

public class MsgNumBean {

    public String not_read_alarm;//未读告警消息数
    public String not_read_interactive;//未读交互消息数
    public String not_read_system;//未读系统消息数

    public String getNot_read_alarm() {
        return not_read_alarm;
    }

    public String getNot_read_interactive() {
        return not_read_interactive;
    }

    public String getNot_read_system() {
        return not_read_system;
    }

    public void setNot_read_alarm(String not_read_alarm) {
        this.not_read_alarm = not_read_alarm;
    }

    public void setNot_read_interactive(String not_read_interactive) {
        this.not_read_interactive = not_read_interactive;
    }

    public void setNot_read_system(String not_read_system) {
        this.not_read_system = not_read_system;
    }
}
