/*
 * Receives callbacks from the WeChat open SDK and shows no screen of its own: each intent, whether
 * delivered at creation or to an existing instance, is passed to the SDK, which calls back onReq
 * or onResp on this activity before it finishes. Only responses are acted on: a successful message
 * send is logged and confirmed with a toast, a user cancel is ignored, and any other error shows
 * the SDK's error text.
 */
package com.minerix.northyieletoplus.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ToastUtils;
import com.minerix.northyieletoplus.R;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.ble.util.AppLog;

/**
 * Receives WeChat SDK callbacks and closes itself right away.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Builds a new SDK API object on each call and passes this activity as the event handler, so
     * the SDK dispatches the intent to onReq or onResp.
     */
    public final void handleIntent(Intent intent) {
        if (WXAPIFactory.createWXAPI(this, null).handleIntent(intent, this)) {

        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The intent is handled before finish so that its callback runs while the activity still
        // exists.
        handleIntent(getIntent());
        super.onCreate(savedInstanceState);
        finish();
    }

    @Override
    public void onNewIntent(Intent intent) {
        handleIntent(intent);
        super.onNewIntent(intent);
        finish();
    }

    @Override
    public void onReq(BaseReq baseReq) {
        switch (baseReq.getType()){

        }
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Branches on the error code first; only a successful response is then split by command
        // type.
        switch (baseResp.errCode){
            case BaseResp.ErrCode.ERR_OK:
                switch (baseResp.getType()){
                    case ConstantsAPI.COMMAND_SENDAUTH:

                        break;
                    case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
                        AppLog.logInfo(baseResp.toString());
                        ToastUtils.showShort(getString(R.string.string_share_success));
                        break;
                }
                break;

            case BaseResp.ErrCode.ERR_USER_CANCEL:

                break;

            // Every other error code ends up here; the toast appears only when the SDK supplied a
            // non-empty error string.
            default:
                if(!TextUtils.isEmpty(baseResp.errStr)){
                    ToastUtils.showShort(baseResp.errStr);
                }
                break;
        }
    }
}
