/* Stand-in for the backend's MQTT service: the real moquette broker on 127.0.0.1 (any free port),
 * letting in only the MQTT accounts that type 105 hands out and the vehicles' boxes (Vehicle), with
 * the topics named here. The app fills the device topics' placeholders with the vehicle's pdid and
 * device name. */
package standin.server;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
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
        server.startServer(new MemoryConfig(p), Collections.emptyList(), null, (clientId, username, password) -> {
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

    private State.Account accountOf(String username) {
        for (State.Account a : state.accounts) {
            if (a.mqttUsername.equals(username)) {
                return a;
            }
        }
        return null;
    }
}
