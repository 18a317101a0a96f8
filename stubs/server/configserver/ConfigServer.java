/*
 * Stand-in for the ad configuration server, which can't be had here: the JDK's HTTP server on
 * loopback answers /ad/getOne?gid=... with that game's ad ID lists from ads.json beside it.
 */
package configserver;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class ConfigServer {

    /** Starts on 127.0.0.1 at the given port (0 for a free one). */
    public static HttpServer start(int port) throws IOException, JSONException {
        final JSONObject games = new JSONObject(read(ConfigServer.class.getResourceAsStream("ads.json")));
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/ad/getOne", exchange -> {
            read(exchange.getRequestBody());
            String gid = null;
            String query = exchange.getRequestURI().getQuery();
            for (String pair : query == null ? new String[0] : query.split("&")) {
                if (pair.startsWith("gid=")) {
                    gid = pair.substring(4);
                }
            }
            byte[] body;
            int status;
            if (gid != null && games.has(gid)) {
                try {
                    JSONObject data = new JSONObject().put("param", games.getJSONObject(gid));
                    body = new JSONObject().put("code", 0).put("data", data).toString().getBytes(StandardCharsets.UTF_8);
                } catch (JSONException e) {
                    throw new IOException(e);
                }
                status = 200;
            } else {
                body = ("no game " + gid).getBytes(StandardCharsets.UTF_8);
                status = 404;
            }
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    /** The address for the app's config.server setting. */
    public static String address(HttpServer server) {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        in.transferTo(buf);
        in.close();
        return buf.toString(StandardCharsets.UTF_8);
    }
}
