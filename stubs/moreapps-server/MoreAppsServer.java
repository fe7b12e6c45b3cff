// A small replacement of the more-apps server, written for this project (loopback only).
package moreapps;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Run: java stubs/moreapps-server/MoreAppsServer.java [port]   (default 8090, 127.0.0.1)
 * In a test: HttpServer s = MoreAppsServer.start(0); ... s.getAddress().getPort(); s.stop(0);
 *
 * GET /apps?platform=ANDROID answers the apps of catalog.tsv (beside this file) for that platform:
 * [{"id":1,"name":"URL-encoded UTF-8 name","link":"store link","icon":"http://host:port/icons/1.png"}]
 * An unknown platform gives []. GET /icons/<id>.png serves icons/<id>.png; anything else is 404.
 */
public class MoreAppsServer {

    /** This file's folder when run from source, else stubs/moreapps-server under the working dir. */
    static Path dir() {
        try {
            Path p = Path.of(MoreAppsServer.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            if (p.toString().endsWith(".java"))
                return p.getParent();
        } catch (Exception ignored) {
        }
        return Path.of("stubs", "moreapps-server");
    }

    /** Starts the server on 127.0.0.1:port (0 picks a free port); stop it with stop(0). */
    public static HttpServer start(int port) throws IOException {
        Path dir = dir();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", ex -> {
            String path = ex.getRequestURI().getPath();
            Path icon = dir.resolve("icons").resolve(path.substring(path.lastIndexOf('/') + 1));
            if (path.equals("/apps"))
                send(ex, 200, "application/json; charset=utf-8", apps(dir, ex).getBytes(StandardCharsets.UTF_8));
            else if (path.startsWith("/icons/") && Files.isRegularFile(icon))
                send(ex, 200, "image/png", Files.readAllBytes(icon));
            else
                send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
        });
        server.start();
        return server;
    }

    /** Catalog lines: platform, id, name, store link, tab-separated; '#' starts a comment line. */
    static String apps(Path dir, HttpExchange ex) throws IOException {
        String platform = "";
        String query = ex.getRequestURI().getRawQuery();
        for (String kv : query == null ? new String[0] : query.split("&"))
            if (kv.startsWith("platform="))
                platform = URLDecoder.decode(kv.substring(9), StandardCharsets.UTF_8);
        String base = "http://" + ex.getRequestHeaders().getFirst("Host") + "/icons/";
        StringBuilder json = new StringBuilder("[");
        for (String line : Files.readAllLines(dir.resolve("catalog.tsv"))) {
            String[] f = line.split("\t");
            if (line.startsWith("#") || f.length < 4 || !f[0].equalsIgnoreCase(platform))
                continue;
            json.append(json.length() > 1 ? "," : "")
                    .append("{\"id\":").append(f[1])
                    .append(",\"name\":\"").append(URLEncoder.encode(f[2], StandardCharsets.UTF_8))
                    .append("\",\"link\":\"").append(f[3])
                    .append("\",\"icon\":\"").append(base).append(f[1]).append(".png\"}");
        }
        return json.append("]").toString();
    }

    static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        start(port);
        System.out.println("More-apps server on http://127.0.0.1:" + port + "/");
    }
}
