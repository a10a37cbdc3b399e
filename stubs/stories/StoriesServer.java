/*
 * Serves stored story lists by id over local HTTP.
 */
package stories;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Stand-in for the stories server behind http://jokes-api.example/vidvd/applink/list.php, which
 * can't be had: it answers {"message":[{"name":..,"detail":..},...]} with the stories of the
 * query's id, read from the data file <id>.json beside this one, and 404 for an unknown id.
 * Start it with `java stubs/stories/StoriesServer.java [port]` (8080 unless given); the app reaches
 * it through the JVM's http.proxyHost and http.proxyPort.
 */
public class StoriesServer {
    public static HttpServer start(int port, Path dataDir) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/vidvd/applink/list.php", exchange -> {
            String id = "";
            String query = exchange.getRequestURI().getRawQuery();
            // The last id= part wins; with no query, id stays empty and gets 404.
            for (String part : query == null ? new String[0] : query.split("&")) {
                if (part.startsWith("id=")) {
                    id = part.substring(3);
                }
            }
            Path file = dataDir.resolve(id + ".json");
            byte[] body;
            // Only word characters pass, so an id like ../x never reaches the file check.
            if (id.matches("\\w+") && Files.exists(file)) {
                body = ("{\"message\":" + Files.readString(file) + "}").getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                exchange.sendResponseHeaders(200, body.length);
            } else {
                body = ("no stories for id " + id).getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(404, body.length);
            }
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        start(port, Paths.get("stubs/stories"));
        System.out.println("Stories server on 127.0.0.1:" + port);
    }
}
