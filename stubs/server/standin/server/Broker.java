/* Stand-in for the backend's MQTT service: the real moquette broker on 127.0.0.1 (any free port),
 * letting in only the MQTT accounts that type 105 hands out and the vehicles' boxes (Vehicle), with
 * the topics named here. The app fills the device topics' placeholders with the vehicle's pdid and
 * device name. As the backend does, it keeps each vehicle's last report (State.Device) from the
 * 4010 / 4210 frames its box publishes on its up topic. */
package standin.server;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;
import io.moquette.interception.AbstractInterceptHandler;
import io.moquette.interception.messages.InterceptPublishMessage;
import io.netty.buffer.ByteBufUtil;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Properties;

public class Broker {

    /** The vehicle publishes here and the app listens. */
    public static final String DEVICE_UP = "device/<$pdid$>/<$device_devnameV2$>/up";
    /** The app publishes here to the vehicle. */
    public static final String DEVICE_DOWN = "device/<$pdid$>/<$device_devnameV2$>/down";

    private final State state;
    private Server server;
    private int port;

    public Broker(State state) {
        this.state = state;
    }

    public void start() throws IOException {
        Properties p = new Properties();
        p.setProperty("host", "127.0.0.1");
        try (ServerSocket free = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            port = free.getLocalPort(); // moquette records a port 0 binds only later, on its event loop
        }
        p.setProperty("port", String.valueOf(port));
        p.setProperty("websocket_port", "disabled");
        p.setProperty("allow_anonymous", "false");
        p.setProperty("persistence_enabled", "false");
        p.setProperty("telemetry_enabled", "false");
        server = new Server();
        server.startServer(new MemoryConfig(p), List.of(new Reports()), null, (clientId, username, password) -> {
            State.Account account = username == null ? null : accountOf(username);
            String secret = account != null ? account.mqttPassword : username == null ? null : state.vehicleLogins.get(username);
            return secret != null && password != null && secret.equals(new String(password, StandardCharsets.UTF_8));
        }, null);
    }

    public void stop() {
        if (server != null) {
            server.stopServer();
            server = null;
        }
    }

    public String host() {
        return "127.0.0.1";
    }

    public int port() {
        return port;
    }

    /** Whether the client with this id (a vehicle's box: its device name) is connected. */
    public boolean isOnline(String clientId) {
        return server != null && server.listConnectedClients().stream().anyMatch(c -> c.getClientID().equals(clientId));
    }

    /** The server pushes to this user here. */
    public static String serverDown(State.Account account) {
        return "user/" + account.mqttDevname + "/down";
    }

    /** This user publishes to the server here. */
    public static String serverUp(State.Account account) {
        return "user/" + account.mqttDevname + "/up";
    }

    /** Takes the frames the boxes publish into their vehicles' last report. */
    private class Reports extends AbstractInterceptHandler {
        @Override
        public String getID() {
            return "reports";
        }

        @Override
        public void onPublish(InterceptPublishMessage message) {
            try {
                Map<String, byte[]> sections = Vehicle.sections(ByteBufUtil.getBytes(message.getPayload()));
                synchronized (state) {
                    for (State.Device device : state.devices) {
                        String up = DEVICE_UP.replace("<$pdid$>", device.ibdr_pdid).replace("<$device_devnameV2$>", String.valueOf(device.devnameV2));
                        if (sections != null && up.equals(message.getTopicName())) {
                            report(device, sections);
                        }
                    }
                }
            } finally {
                super.onPublish(message); // releases the payload
            }
        }

        @Override
        public void onSessionLoopError(Throwable error) {
        }
    }

    /**
     * What the last report (96012301 / 96013501) answers with, from a 4010 (1122 position, 4003
     * odometer) or 4210 (1122 position, 4203 odometer, charging and level) frame; the rest stays.
     */
    private static void report(State.Device device, Map<String, byte[]> sections) {
        Map<String, byte[]> data = Vehicle.tlvs(sections.containsKey("4010") ? sections.get("4010") : sections.get("4210"));
        Map<String, byte[]> location = Vehicle.tlvs(data.get("1122"));
        if (location.containsKey("FF02") && location.containsKey("FF03")) {
            double longitude = (int) number(location.get("FF02")) / 1e6;
            double latitude = (int) number(location.get("FF03")) / 1e6;
            if (!Objects.equals(device.latitude, latitude) || !Objects.equals(device.longitude, longitude)) {
                device.address = null; // the address was the old position's
            }
            device.latitude = latitude;
            device.longitude = longitude;
        }
        if (location.containsKey("FF04")) {
            device.satellites = (int) number(location.get("FF04"));
        }
        if (location.containsKey("FF05")) {
            device.signal = (int) number(location.get("FF05"));
        }
        Map<String, byte[]> trip = Vehicle.tlvs(data.containsKey("4003") ? data.get("4003") : data.get("4203"));
        if (trip.containsKey("FF01")) {
            device.totalKm = number(trip.get("FF01")) / 10.0;
        }
        byte[] battery = data.containsKey("4203") ? trip.get("FF03") : null; // charging, level; FF: not known
        if (battery != null && battery.length >= 2) {
            if (battery[0] != (byte) 0xFF) {
                device.charging = String.valueOf(battery[0] & 0xFF);
            }
            if (battery[1] != (byte) 0xFF) {
                device.batteryPercent = battery[1] & 0xFF;
            }
        }
    }

    private static long number(byte[] bytes) {
        return Vehicle.num(bytes, 0, bytes.length);
    }

    private State.Account accountOf(String username) {
        for (State.Account a : state.accounts) {
            if (a.mqttUsername.equals(username)) {
                return a;
            }
        }
        return null;
    }
}
