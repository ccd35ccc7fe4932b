import android.content.Context;

import com.sollalor.submodule.utils.MyCache;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * The ad-config and ad-list servers, served from this machine (127.0.0.1, a free port) for the start and
 * the tests. The app finds them through its setting, the MyCache string "remote_config_url".
 */
public final class LocalAdServer {
    private LocalAdServer() {
    }

    /** One ad-list entry for this app, with a local ad unit id. */
    public static String ad(Context context, String name, String format, String tag) {
        return "{\"ad_name\":\"" + name + "\",\"ad_id\":\"local/" + name + "\",\"app_id\":\"" + context.getPackageName()
                + "\",\"ad_tag\":\"" + tag + "\",\"ad_version\":\"1\",\"ad_enable\":true,\"ad_net\":\"Admob\",\"ad_format\":\""
                + format + "\",\"ad_reload\":true}";
    }

    /** Serves the remote config (ad_config: the ad list's address and version 1) and the ad list itself. */
    public static HttpServer serve(Context context, String... ads) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        String config = "{\"ad_config\":\"{\\\"url\\\":\\\"" + base + "/ads\\\",\\\"version\\\":\\\"1\\\"}\"}";
        answer(server, "/config", config);
        answer(server, "/ads", "[" + String.join(",", ads) + "]");
        server.start();
        MyCache.putStringValueByName(context, "remote_config_url", base + "/config");
        return server;
    }

    private static void answer(HttpServer server, String path, String body) {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        server.createContext(path, exchange -> {
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
    }
}
