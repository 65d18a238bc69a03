/*
 * Checks the app's MQTT link end to end. Before each test, an account with a bound device is
 * added, a Vehicle for that device is created against the server, and the app is started logged in
 * on MainActivity, whose current fragment is kept as the condition tab. The tests make the Vehicle
 * publish position and status frames, then wait until the condition tab, and the position page
 * opened by tapping the map, show the values. Another test takes over the app's client id so the
 * broker drops it, then advances the main looper so the app reconnects. The Vehicle is
 * disconnected after each test, before AppRun's own teardown.
 */
package mqtt;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.baidu.mapapi.map.Marker;
import com.minerix.app.activity.DeviceLatestPositionActivity;
import com.minerix.app.activity.MainActivity;
import com.minerix.app.fragment.ConditionFragment;
import com.minerix.base.AppRun;
import com.minerix.base.R;
import com.minerix.base.bean.mqtt.MqttAccountBean;

import java.time.Duration;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.Gestures;
import app.session.SessionStore;
import standin.server.State;
import standin.server.Vehicle;

/**
 * The live link: after the start the app follows its default vehicle's topics on the broker that
 * type 105 names, and the screens show the frames the vehicle publishes.
 */
@RunWith(RobolectricTestRunner.class)
public class MqttManagerTest {

    @Rule
    public final AppRun app = new AppRun(new State()).agreed();
    private Vehicle vehicle;
    private ConditionFragment condition;

    @Before
    public void startWithABoundVehicle() throws Exception {
        State.Account account = app.state.addAccount("13800000000", "secret12");
        State.Device device = app.state.bindDevice(account, "135", "1350000000001");
        // Built from the bound device's ids, so it publishes as the device the app follows.
        vehicle = new Vehicle(app.server, device.ibdr_pdid, device.ibdr_devsn, device.devnameV2);
        app.loggedIn(account.phone);
        // On a start into MainActivity the current fragment is the condition tab, which the cast
        // relies on.
        condition = (ConditionFragment) app.launch(MainActivity.class).getCurrentFragment();
        // Lets the start's background work finish before the tests publish anything.
        app.idle();
    }

    @After
    public void stopTheVehicle() throws Exception {
        vehicle.disconnect();
    }

    @Test
    public void theVehiclesFramesShowOnTheConditionTabAndItsPositionPage() throws Exception {
        vehicle.latitude = 22.543096;
        vehicle.longitude = 114.057865;
        vehicle.satellites = 7;
        vehicle.totalKm = 1234.5;
        vehicle.publishPosition();
        // The text changes only after the app has handled the frame on the main looper, which
        // await() runs while polling.
        app.await("the position", () -> "7".contentEquals(condition.textViewSatellite.getText()));
        assertEquals("1234.5", condition.batteryVoltageHolder.valueText.getText().toString()); // the odometer on a 135
        vehicle.batteryPercent = 80;
        vehicle.charging = 1;
        vehicle.publishStatus();
        app.await("the battery", () -> "80".contentEquals(condition.tvBattery1Value.getText()));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.strChargeing), condition.tvBatteryState.getText().toString());

        Gestures.drag(condition.bdMapView, 100, 100, 100, 100, 0); // a tap on the map
        // The map handles the tap and the app opens the position page, which top() creates.
        app.await("the position page", () -> app.top() instanceof DeviceLatestPositionActivity);
        DeviceLatestPositionActivity page = (DeviceLatestPositionActivity) app.top();
        vehicle.latitude = 22.6;
        vehicle.publishPosition();
        // positionMarker stays null until a position reaches the page. The 1e-6 tolerance allows
        // for double rounding.
        app.await("the vehicle moved", () -> page.positionMarker != null
                && Math.abs(((Marker) page.positionMarker).getPosition().latitude - 22.6) < 1e-6);
        // Only the latitude was changed, so the longitude must be the first frame's.
        assertEquals(114.057865, ((Marker) page.positionMarker).getPosition().longitude, 1e-6);
    }

    @Test
    public void aDroppedLinkIsRetriedAndFollowsTheVehicleAgain() throws Exception {
        // a client with the app's id takes its session over, so the broker drops the app
        MqttAccountBean account = SessionStore.getMqttAccount();
        // Uses the broker address, client id and credentials the app received, read from
        // SessionStore, so the takeover reaches the same broker as the same client.
        MqttClient other = new MqttClient("tcp://" + account.getMqtt_ip() + ":" + account.getMqtt_port(),
                account.getMqtt_clientid(), new MemoryPersistence());
        MqttConnectOptions options = new MqttConnectOptions();
        options.setUserName(account.getMqtt_username());
        options.setPassword(account.getMqtt_password().toCharArray());
        other.connect(options);
        // An MQTT broker drops the existing session of a client id when another client connects
        // with that id.
        app.await("the drop", () -> !MqttManager.getInstance().isConnected());

        app.await("the link again", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5)); // each retry comes 5 s after a failure
            return MqttManager.getInstance().isConnected();
        });
        app.idle();
        vehicle.satellites = 4;
        vehicle.publishPosition();
        // A frame published after the reconnect reaches the screen, showing that the app follows
        // the vehicle's topics again.
        app.await("the position", () -> "4".contentEquals(condition.textViewSatellite.getText()));
        // close(true) forces the other client shut without a clean disconnect.
        other.close(true);
    }
}
