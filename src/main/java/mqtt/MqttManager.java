/*
 * Keeps one process-wide MQTT connection through Paho: connect stores the server, client id and
 * credentials and opens a blocking connection, while publish, subscribe and unsubscribe act on the
 * current client. Incoming messages go to one registered listener. Lost connections and failed
 * operations are not retried here; they pass a five-second delay to
 * ApiConfig.instance.scheduleRetry. connect returns integer codes telling why nothing was opened.
 */
package mqtt;

import android.text.TextUtils;

import com.blankj.utilcode.util.ConvertUtils;

import app.config.ApiConfig;
import app.util.AppLogger;

import java.util.Arrays;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

public class MqttManager {
    private static final String TAG = "a";
    private static MqttManager instance;
    private String serverUri;
    private String clientId;
    private String userName;
    private String password;
    private MqttClient client;
    private OnMessageListener messageListener;
    /**
     * Shared by every client this manager creates, so the listener set once keeps receiving after
     * reconnects.
     */
    private MqttCallback callback = new MqttCallback() {
        @Override
        public void connectionLost(Throwable cause) {
            AppLogger.d(TAG, "MQTT connectionLost\ncause===" + cause);
            // The cause is only logged; recovery is the same scheduled retry used for every
            // failure.
            waitBeforeRetry(cause);
        }

        @Override
        public void messageArrived(String topic, MqttMessage message) throws Exception {
            if (messageListener == null) {
                return;
            }
            try {
                // Listener exceptions are caught and printed so they never propagate out of
                // messageArrived into Paho.
                messageListener.onMessage(topic, message.getPayload());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void deliveryComplete(IMqttDeliveryToken token) {

        }
    };

    public static MqttManager getInstance() {
        if (instance == null) {
            instance = new MqttManager();
        }
        return instance;
    }

    /**
     * Sets client to null at the end, so isConnected turns false and publish, subscribe and
     * unsubscribe do nothing until the next connect.
     */
    public void disconnect() {
        if (client == null) {
            return;
        }
        // The callback is removed first so events from this client no longer reach the listener or
        // the retry scheduling.
        client.setCallback(null);
        try {
            client.disconnect();
        } catch (MqttException e) {
            e.printStackTrace();
        }
        // Disconnect and close are tried separately so a failed disconnect still closes the
        // client.
        try {
            client.close();
        } catch (MqttException e) {
            e.printStackTrace();
        }
        client = null;
    }

    /**
     * Return codes: -1 already connected, -2 to -5 a missing server URI, client id, user name or
     * password in that order, 0 connected, -6 connect returned incomplete, and -99 when it threw,
     * in which case a retry is also scheduled.
     */
    private int connectClient() {
        if (isConnected()) {
            return -1;
        }
        if (TextUtils.isEmpty(serverUri)) {
            return -2;
        }
        if (TextUtils.isEmpty(clientId)) {
            return -3;
        }
        if (TextUtils.isEmpty(userName)) {
            return -4;
        }
        if (TextUtils.isEmpty(password)) {
            return -5;
        }
        MqttConnectOptions options = new MqttConnectOptions();
        options.setUserName(userName);
        options.setServerURIs(new String[]{serverUri});
        options.setPassword(password.toCharArray());
        // A clean session keeps no subscriptions between connections, so topics must be subscribed
        // again after each connect; the keep-alive is 60 seconds.
        options.setCleanSession(true);
        options.setKeepAliveInterval(60);
        try {
            // Each attempt creates a new MqttClient after closing the previous one, which is not
            // connected here. close does not wait: with a connect still in progress it throws and
            // the retry comes back later.
            if (client != null) {
                client.close();
            }
            client = new MqttClient(serverUri, clientId, new MemoryPersistence());
            client.setCallback(callback);
            // connectWithResult blocks until the connection finishes or throws.
            boolean complete = client.connectWithResult(options).isComplete();
            if (complete) {
                AppLogger.d(TAG, "MQTT" + "连接成功" + "\n" + "mServerURI=====" + serverUri + "\n" + "mClientId=====" + clientId + "\n" + "mUserName=====" + userName);
                return 0;
            } else {
                return -6;
            }
        } catch (Exception e) {
            e.printStackTrace();
            waitBeforeRetry(e);
        }
        return -99;
    }

    /**
     * Same settings on a live connection return -1 without touching it; different settings drop
     * the old connection first. The new settings are stored before connecting, even if that
     * attempt fails.
     */
    public int connect(String ip, String port, String clientId, String userName, String password) {
        if (isConnected()) {
            if (isSameConfig(ip, port, clientId, userName, password)) {
                return -1;
            } else {
                disconnect();
            }
        }
        this.serverUri = buildServerUri(ip, port);
        this.clientId = clientId;
        this.userName = userName;
        this.password = password;
        return connectClient();
    }

    private String buildServerUri(String ip, String port) {
        return String.format("tcp://%s:%s", ip, port);
    }

    public boolean isConnected() {
        if (client == null) {
            return false;
        }
        return client.isConnected();
    }

    /**
     * True only when every stored field is non-empty and each matches its argument, so an empty
     * stored field always counts as a change.
     */
    private boolean isSameConfig(String ip, String port, String clientId, String userName, String password) {
        return !TextUtils.isEmpty(serverUri) && !TextUtils.isEmpty(this.clientId) && !TextUtils.isEmpty(this.userName) && !TextUtils.isEmpty(
                this.password) && TextUtils.equals(buildServerUri(ip, port), serverUri) && TextUtils.equals(clientId, this.clientId) && TextUtils.equals(
                userName, this.userName) && TextUtils.equals(password, this.password);
    }

    /**
     * Silently skips null data or a missing or disconnected client; nothing is queued for later.
     */
    public void publish(String topic, byte[] data) {
        if (data == null) {
            return;
        }
        if (client == null) {
            return;
        }
        if (!isConnected()) {
            return;
        }
        MqttMessage message = new MqttMessage(data);
        //Qos 指消息传输级别
        message.setQos(1);
        try {
            client.publish(topic, message);
            AppLogger.d(TAG, "mqttPublish:\n" + topic + "\n" + ConvertUtils.bytes2HexString(data));
        } catch (Exception e) {
            e.printStackTrace();
            // A failed publish drops the whole client and schedules a retry; this message is not
            // resent.
            disconnect();
            waitBeforeRetry(e);
        }
    }

    public void publishHex(String topic, String data) {
        if (data == null) {
            return;
        }
        // Converts text such as 0A1B to the bytes 0x0A and 0x1B before publishing.
        publish(topic, ConvertUtils.hexString2Bytes(data));
    }

    public void subscribe(String[] topic) {
        if (client == null) {
            return;
        }
        if (topic == null) {
            return;
        }
        // Every topic gets QoS 1; the subscribe is skipped without error when not connected.
        int[] qos = new int[topic.length];
        Arrays.fill(qos, 1);
        if (isConnected()) {
            try {
                // 参数一：订阅消息的主题
                // 参数二：订阅消息的服务质量 0，1，2
                client.subscribe(topic, qos);
                AppLogger.d(TAG, "订阅主题=" + Arrays.toString(topic));
            } catch (Exception e) {
                e.printStackTrace();
                waitBeforeRetry(e);
            }
        }
    }

    public void unsubscribe(String[] topic) {
        if (client == null) {
            return;
        }
        try {
            // Unlike subscribe this runs without checking isConnected; a failure also schedules a
            // retry.
            client.unsubscribe(topic);
        } catch (MqttException e) {
            e.printStackTrace();
            waitBeforeRetry(e);
        }
    }

    /**
     * The cause is not used; every failure path ends in the same retry request with a 5000 ms
     * delay.
     */
    private void waitBeforeRetry(Throwable cause) {
        // 延迟5秒交给 ApiConfig 处理
        ApiConfig.instance.scheduleRetry(5 * 1000L);
    }

    /**
     * Only one listener is held; setting another replaces it, and null stops delivery.
     */
    public void setMessageListener(OnMessageListener messageListener) {
        this.messageListener = messageListener;
    }

    public interface OnMessageListener {
        void onMessage(String topic, byte[] message);
    }
}
