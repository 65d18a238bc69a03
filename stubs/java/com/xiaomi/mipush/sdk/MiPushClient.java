/* Stand-in for Xiaomi push's client (not served: a push service). Registration needs no network:
 * the registration id is made from the app id and the package name, and the "register" command
 * result (code 0, the id as its argument) goes to the app's PushMessageReceiver as a broadcast. */
package com.xiaomi.mipush.sdk;

import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.UUID;

public final class MiPushClient {
    public static final String COMMAND_REGISTER = "register";

    private MiPushClient() {
    }

    /**
     * appKey goes unused here, while the real client sends it to the push service when
     * registering.
     */
    public static void registerPush(Context context, String appId, String appKey) {
        byte[] name = (appId + "/" + context.getPackageName()).getBytes(StandardCharsets.UTF_8);
        String regId = UUID.nameUUIDFromBytes(name).toString();
        PushMessageReceiver.deliver(context, PushMessageReceiver.KIND_COMMAND,
                new MiPushCommandMessage(COMMAND_REGISTER, 0, Collections.singletonList(regId)));
    }
}
