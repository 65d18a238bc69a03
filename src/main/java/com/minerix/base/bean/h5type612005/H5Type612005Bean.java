/*
 * Wraps the unread message counts in a single MsgNumBean, the same type H5Type96012301Bean uses
 * for its msg_num.
 */
package com.minerix.base.bean.h5type612005;

import com.minerix.base.bean.h5type96012301.MsgNumBean;

public class H5Type612005Bean {

    public MsgNumBean msg_num;//消息统计

    public MsgNumBean getMsg_num() {
        return this.msg_num;
    }

    public void setMsg_num(MsgNumBean msg_num) {
        this.msg_num = msg_num;
    }
}
