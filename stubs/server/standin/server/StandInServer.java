/* Stand-in for the backend server: one plain HTTP server on 127.0.0.1 that reads each request by
 * the app's protocol (Protocol), answers its type code from the in-memory State through the
 * handler registered for it, serves the files State holds under /files/ and the web pages at /
 * (H5Pages), and runs the MQTT broker (Broker) whose account type 105 hands out. */
package standin.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StandInServer {

    /** Answers one type code from the server's state. */
    public interface Handler {
        Protocol.Reply handle(StandInServer server, Protocol.Request request) throws Exception;
    }

    private static final Pattern API_PATH = Pattern.compile("/api/(alluser|apph5)/v(\\d+)/(\\d+)");

    public final State state;
    public final Broker broker;
    private final Map<String, Handler> handlers = new HashMap<>();
    private final long started = System.currentTimeMillis();
    private HttpServer http;
    private ExecutorService executor;

    public StandInServer(State state) {
        this.state = state;
        this.broker = new Broker(state);
        AppTypes.register(this);
        AccountTypes.register(this);
        CarTypes.register(this);
        Outlets.register(this);
        DeviceTypes.register(this);
        RideTypes.register(this);
        BleTypes.register(this);
        FenceTypes.register(this);
        FirmwareTypes.register(this);
        SelfCheckTypes.register(this);
        MessageTypes.register(this);
        RepairTypes.register(this);
    }

    /** Starts the server where the app's setting app.server.url points, and the broker. */
    public static StandInServer start(State state) throws IOException {
        String url = System.getProperty("app.server.url", "http://127.0.0.1:18080/");
        return start(state, URI.create(url).getPort());
    }

    /** Starts the server on 127.0.0.1 at the port (0: any free one), and the broker. */
    public static StandInServer start(State state, int port) throws IOException {
        StandInServer server = new StandInServer(state);
        server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.broker.start();
        server.executor = Executors.newCachedThreadPool();
        server.http.setExecutor(server.executor);
        server.http.createContext("/", server::exchange);
        server.http.start();
        return server;
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
            executor.shutdownNow();
        }
        broker.stop();
    }

    /** The base URL, e.g. http://127.0.0.1:18080/ . */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** Registers the handler of a type code in a family ("alluser" or "apph5"). */
    public void on(String family, String type, Handler handler) {
        handlers.put(family + "/" + type, handler);
    }

    private void exchange(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Matcher api = API_PATH.matcher(path);
            if (path.startsWith("/files/")) {
                serveFile(exchange, state.files.get(path.substring("/files/".length())));
            } else if (path.equals("/") && "GET".equals(exchange.getRequestMethod())) {
                exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
                send(exchange, 200, H5Pages.page(exchange.getRequestURI()).getBytes(StandardCharsets.UTF_8));
            } else if (api.matches() && "POST".equals(exchange.getRequestMethod())) {
                String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                Protocol.Request request = Protocol.decode(api.group(1), api.group(2), api.group(3), body);
                Handler handler = handlers.get(request.family + "/" + request.type);
                if (handler == null) {
                    System.err.println("stand-in server: no handler for " + request);
                    send(exchange, 404, new byte[0]);
                    return;
                }
                state.requests.add(request);
                Protocol.Reply reply;
                synchronized (state) {
                    reply = handler.handle(this, request);
                }
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                send(exchange, 200, Protocol.encode(request, reply).getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 404, new byte[0]);
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 400, new byte[0]);
        } finally {
            exchange.close();
        }
    }

    /** A file, whole or the byte range the request asks for ("bytes=first-last", inclusive). */
    private void serveFile(HttpExchange exchange, byte[] bytes) throws IOException {
        if (bytes == null) {
            send(exchange, 404, new byte[0]);
            return;
        }
        SimpleDateFormat http = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        http.setTimeZone(TimeZone.getTimeZone("GMT"));
        exchange.getResponseHeaders().set("Last-Modified", http.format(new Date(started)));
        exchange.getResponseHeaders().set("Accept-Ranges", "bytes");
        String range = exchange.getRequestHeaders().getFirst("Range");
        Matcher m = range == null ? null : Pattern.compile("bytes=(\\d+)-(\\d*)").matcher(range.trim());
        if (m == null || !m.matches()) {
            send(exchange, 200, bytes);
            return;
        }
        int first = Integer.parseInt(m.group(1));
        int last = m.group(2).isEmpty() ? bytes.length - 1 : (int) Math.min(Long.parseLong(m.group(2)), bytes.length - 1);
        if (first > last) {
            exchange.getResponseHeaders().set("Content-Range", "bytes */" + bytes.length);
            send(exchange, 416, new byte[0]);
            return;
        }
        exchange.getResponseHeaders().set("Content-Range", "bytes " + first + "-" + last + "/" + bytes.length);
        byte[] part = new byte[last - first + 1];
        System.arraycopy(bytes, first, part, 0, part.length);
        send(exchange, 206, part);
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
