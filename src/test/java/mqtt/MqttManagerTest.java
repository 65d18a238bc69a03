package mqtt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.blankj.utilcode.util.ConvertUtils;

import com.minerix.base.MyApp;
import com.minerix.base.bean.h5type61.H5Type61ControlDevName;
import com.minerix.base.bean.mqtt.MqttAccountBean;

import java.time.Duration;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.api.ServerApi;
import app.config.ApiConfig;
import app.device.BusinessDataParser;
import app.device.DeviceMessageHub;
import app.session.SessionStore;
import standin.server.StandInServer;
import standin.server.State;
import standin.server.Vehicle;

/**
 * The live link: after login the app connects to the broker that type 105 names, follows the
 * default vehicle's topics, and its hub hands the vehicle's decoded frames to the screens.
 */
@RunWith(RobolectricTestRunner.class)
public class MqttManagerTest {

    private StandInServer server;
    private Vehicle vehicle;
    private final BlockingQueue<Object> received = new ArrayBlockingQueue<>(10);
    private final DeviceMessageHub.Listener listener = new DeviceMessageHub.Listener() {
        @Override
        public void onConfig(DeviceMessageHub.IncomingPacket packet, BusinessDataParser.TyreStatusMessage message) {
            if (packet.matchesDevice(SessionStore.ControlDevices.getDefaultDevice())) {
                received.add(message);
            }
        }

        @Override
        public void onItemList(DeviceMessageHub.IncomingPacket packet, List<BusinessDataParser.DeviceInfo> infos) {
            received.add(infos);
        }
    };

    @Before
    public void logInWithVehicle() throws Exception {
        State state = new State();
        state.addAccount("13800138000", "secret1");
        server = StandInServer.start(state, 0);
        System.setProperty(ApiConfig.SERVER_URL_PROPERTY, server.url());
        // consent given: the SDKs start as WelcomeActivity then starts them
        RuntimeEnvironment.getApplication().getSharedPreferences("", 0).edit().putBoolean("isArgee", true).commit();
        ((MyApp) RuntimeEnvironment.getApplication()).initSdks();
        vehicle = new Vehicle(server, "135", "100001", "bike100001");
        assertTrue(ServerApi.loginByAccount("10", "13800138000", "secret1", "30", false, false).isTrue());
        // the default vehicle as the device list (61) leaves it
        H5Type61ControlDevName device = new H5Type61ControlDevName();
        device.setIbdr_pdid(vehicle.pdid);
        device.setIbdr_devsn(vehicle.serial);
        device.setDevnameV2(vehicle.devname);
        device.setIbdr_default_device("10");
        List<H5Type61ControlDevName> devices = new ArrayList<>();
        devices.add(device);
        SessionStore.ControlDevices.saveDevices(devices);
        ApiConfig.connectMqtt();
        DeviceMessageHub.addListener(listener);
    }

    @After
    public void stop() throws Exception {
        MqttManager.getInstance().disconnect();
        DeviceMessageHub.removeListener(listener);
        vehicle.disconnect();
        server.stop();
        System.clearProperty(ApiConfig.SERVER_URL_PROPERTY);
    }

    @Test
    public void vehiclePositionReachesTheHubDecoded() throws Exception {
        vehicle.latitude = 22.543096;
        vehicle.longitude = 114.057865;
        vehicle.totalKm = 1234.5;
        vehicle.publishPosition();

        BusinessDataParser.TyreStatusMessage message = (BusinessDataParser.TyreStatusMessage) received.poll(10, TimeUnit.SECONDS);
        assertEquals(22.543096, message.getLocation().getLatitude(), 1e-6);
        assertEquals(114.057865, message.getLocation().getLongitude(), 1e-6);
        assertEquals(1234.5, message.getTripData().getTotalDistance(), 1e-6);
    }

    @Test
    public void versionQueryIsAnsweredByTheVehicle() throws Exception {
        vehicle.firmware.put(13502, new String[]{"0100", "0203"});
        H5Type61ControlDevName device = SessionStore.ControlDevices.getDefaultDevice();
        MqttManager.getInstance().publishHex(DeviceMessageHub.DeviceUrlBuilder.getPublishUrl(device),
                DeviceMessageHub.PacketEncoder.buildDeviceCommand("1001", device));

        @SuppressWarnings("unchecked")
        List<BusinessDataParser.DeviceInfo> infos = (List<BusinessDataParser.DeviceInfo>) received.poll(10, TimeUnit.SECONDS);
        assertEquals(13502, infos.get(0).getPdid());
        assertEquals("0203", ConvertUtils.bytes2HexString(infos.get(0).getSoftVersion()));
    }

    @Test
    public void droppedLinkIsRetriedAndFollowsTheVehicleAgain() throws Exception {
        // a client with the app's id takes its session over, so the broker drops the app
        MqttAccountBean account = SessionStore.getMqttAccount();
        MqttClient other = new MqttClient("tcp://" + account.getMqtt_ip() + ":" + account.getMqtt_port(),
                account.getMqtt_clientid(), new MemoryPersistence());
        MqttConnectOptions options = new MqttConnectOptions();
        options.setUserName(account.getMqtt_username());
        options.setPassword(account.getMqtt_password().toCharArray());
        other.connect(options);
        for (int i = 0; i < 50 && MqttManager.getInstance().isConnected(); i++) {
            Thread.sleep(100);
        }
        assertFalse(MqttManager.getInstance().isConnected());

        Object message = null;
        for (int i = 0; i < 50 && message == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            vehicle.publishPosition();
            message = received.poll(200, TimeUnit.MILLISECONDS);
        }
        assertNotNull(message);
        other.close(true);
    }
}
