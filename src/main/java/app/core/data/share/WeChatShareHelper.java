/*
 * Each call registers the app id with WeChat's open SDK afresh, checks that WeChat is installed,
 * then hands over one request. The int codes only say whether WeChat accepted the hand-over, not
 * whether the user finished sharing.
 */
package app.core.data.share;

import android.content.Context;
import android.graphics.Bitmap;

import com.blankj.utilcode.util.ImageUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Hands an image, or just the user, over to WeChat through its open SDK. Each call answers
 * {@link #OK} when WeChat took the request, {@link #FAILED} when it refused it and
 * {@link #NOT_INSTALLED} when WeChat is not on the phone.
 */
public class WeChatShareHelper {
    public static final int OK = 0;
    public static final int FAILED = -1;
    public static final int NOT_INSTALLED = -2;

    /** The edge of the thumbnail that goes with a shared image, in pixels. */
    public static final int THUMB_SIZE = 150;

    public static IWXAPI register(Context context, String appId) {
        // true turns on the SDK's signature check for this app.
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId, true);
        api.registerApp(appId);
        return api;
    }

    public static int launchWeChat(Context context, String appId) {
        IWXAPI api = register(context, appId);
        if (!api.isWXAppInstalled()) {
            return NOT_INSTALLED;
        }
        return api.openWXApp() ? OK : FAILED;
    }

    /**
     * Sends the image to a WeChat chat the user picks there.
     */
    public static int shareImage(Context context, Bitmap bitmap, String appId) {
        IWXAPI api = register(context, appId);
        if (!api.isWXAppInstalled()) {
            return NOT_INSTALLED;
        }
        WXMediaMessage message = new WXMediaMessage(new WXImageObject(bitmap));
        // The width is fixed at 150 and the height keeps the ratio through integer division.
        // 1080×1920 gives 150×266, and a 3000×10 strip would give 0, which is raised to 1.
        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE,
                Math.max(1, THUMB_SIZE * bitmap.getHeight() / bitmap.getWidth()), true);
        // JPEG at quality 80 keeps the thumbnail bytes small.
        message.thumbData = ImageUtils.bitmap2Bytes(thumb, Bitmap.CompressFormat.JPEG, 80);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // A time-based tag that tells this request apart from others.
        req.transaction = "img" + System.currentTimeMillis();
        req.message = message;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        return api.sendReq(req) ? OK : FAILED;
    }
}
