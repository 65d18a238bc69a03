/*
 * Receives Xiaomi push callbacks and records the latest registration ID, alias, topic, account,
 * accept-time window and message content in instance fields, then reacts to some of these events.
 * A successful "register" result, from either onCommandResult or onReceiveRegisterResult, stores
 * the registration ID and calls saveData2Server. saveData2Server uploads the ID at most once per
 * registerPush call, gated by the static registered flag. Arrived notifications go to the static
 * callback set by setXmMsgCallback, clicked notifications open MsgManagerActivity, and
 * pass-through messages are only recorded.
 */
package com.minerix.app.xiaomi;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.minerix.app.activity.MsgManagerActivity;
import com.minerix.base.bean.LoginDataBean;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import app.api.ServerApi;
import app.push.PushRegistrar;
import app.session.SessionStore;
import app.timer.ThreadUtils;

import java.util.List;

public class NorthYiMiPushMessageReceiver extends PushMessageReceiver {

    /**
     * Lets code outside the receiver learn of arrived notifications; the instance is held in a
     * static field, so one callback is shared by every receiver instance.
     */
    public static abstract class XmMsgCallback {
        public abstract void onMessageReceived(Context context, MiPushMessage message);
    }

    public String mTopic;
    public String mAlias;
    public String mUserAccount;
    public String mStartTime;
    public String mEndTime;
    public String mAccount;
    public String mMessage;
    public String mReason;
    public String mCommand;
    public long mResultCode = -1L;
    public String mRegId;

    public static XmMsgCallback mXmMsgCallback;

    /**
     * Static gate for saveData2Server: false after registerPush, and true once an upload has been
     * scheduled, so the two register callbacks cannot both upload.
     */
    public static boolean registered;

    /**
     * 注册推送服务
     */
    public static void registerPush(){
        // Clearing the flag first lets the register result that follows this request schedule a
        // fresh upload.
        registered = false;
        PushRegistrar.registerPush(Utils.getApp(), "YOUR_XIAOMI_APP_ID", "YOUR_XIAOMI_APP_KEY");
    }

    private void saveData2Server(){
        // The flag is set before the background task runs, so a second register result that
        // arrives meanwhile is ignored. If no user is logged in, the task sends nothing, yet the
        // flag stays set until registerPush is called again.
        if (!registered) {
            registered = true;
            ThreadUtils.execute(new Runnable() {
                @Override
                public void run() {
                    LoginDataBean loginDataBean = SessionStore.getLoginData();
                    if (loginDataBean != null && !TextUtils.isEmpty(loginDataBean.getPowerkey())) {
                        // mRegId is read when the task runs, not when it was scheduled, so it
                        // holds whatever registration ID was stored by then.
                        ServerApi.queryMessageStatus("30", mRegId);
                    }
                }
            });
        }
    }

    public static void setXmMsgCallback(XmMsgCallback xmMsgCallback) {
        mXmMsgCallback = xmMsgCallback;
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // Missing arguments give null rather than an exception; for example, an argument list of
        // one item sets cmdArg1 and leaves cmdArg2 null.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        if ("register".equals(command)) {
            // Each branch records its arguments only when the result code is 0; any other code
            // leaves the earlier values in place.
            if (message.getResultCode() == 0L) {
                mRegId = cmdArg1;
                saveData2Server();
            }
        } else if ("set-alias".equals(command)) {
            if (message.getResultCode() == 0L) {
                mAlias = cmdArg1;
            }
        } else if ("unset-alias".equals(command)) {
            if (message.getResultCode() == 0L) {
                mAlias = cmdArg1;
            }
        } else if ("subscribe-topic".equals(command)) {
            if (message.getResultCode() == 0L) {
                mTopic = cmdArg1;
            }
        } else if ("unsubscibe-topic".equals(command)) {
            if (message.getResultCode() == 0L) {
                mTopic = cmdArg1;
            }
        } else if ("accept-time".equals(command)) {
            if (message.getResultCode() == 0L) {
                // The accept-time command carries two arguments, stored as the start and end of
                // the window.
                mStartTime = cmdArg1;
                mEndTime = cmdArg2;
            }
        } else if ("set-account".equals(command)) {
            if (message.getResultCode() == 0L) {
                mAccount = arguments.get(0);
            }
        }

    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        mMessage = message.getContent();
        // Only the first non-empty source is recorded: topic wins over alias, and alias over user
        // account. A message with both a topic and an alias therefore updates mTopic only.
        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();
        } else if (!TextUtils.isEmpty(message.getUserAccount())) {
            mUserAccount = message.getUserAccount();
        }
        // Without a registered callback the notification is only recorded.
        if (mXmMsgCallback != null){
            mXmMsgCallback.onMessageReceived(context, message);
        }
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        mMessage = message.getContent();
        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();
        } else if (!TextUtils.isEmpty(message.getUserAccount())) {
            mUserAccount = message.getUserAccount();
        }
        // The activity is started on the main thread, and FLAG_ACTIVITY_NEW_TASK lets
        // startActivity succeed from a non-Activity context such as the one handed to a receiver.
        ThreadUtils.runOnMain(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(context, MsgManagerActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent, null);
            }
        });
    }

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        // Pass-through messages update the same fields with the same precedence, but are neither
        // forwarded to the callback nor used to open any screen.
        mMessage = message.getContent();
        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();
        } else if (!TextUtils.isEmpty(message.getUserAccount())) {
            mUserAccount = message.getUserAccount();
        }
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        // Mirrors the register branch of onCommandResult; the registered flag keeps the two paths
        // from uploading the same ID twice.
        if ("register".equals(command)) {
            if (message.getResultCode() == 0L) {
                mRegId = cmdArg1;
                saveData2Server();
            }
        }
    }
}
