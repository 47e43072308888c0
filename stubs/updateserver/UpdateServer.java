/*
 * STAND-IN for the app's update server (http://update.example), which can't be had here.
 * It serves what it is started with:
 *   /SJUpdateIe.aspx and /app/SJUpdateIe.aspx   "Version:<version>\r\nUrl:http://<host>/files/<apk name>"
 *   /app/SJUpdateDiscriptionIe.aspx             the description file's text
 *   /files/<apk name>                           the APK, with its Content-Length (404 while it is missing)
 * Start: java stubs/updateserver/UpdateServer.java <version> <apk file> <description file> [port, 80]
 */
package updateserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class UpdateServer {
    private final HttpServer server;

    public UpdateServer(String version, File apk, File description, int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
            if (path.endsWith("/SJUpdateIe.aspx")) {
                String host = exchange.getRequestHeaders().getFirst("Host");
                send(exchange, 200, ("Version:" + version + "\r\nUrl:http://" + host + "/files/"
                        + apk.getName()).getBytes(StandardCharsets.UTF_8));
            } else if (path.endsWith("/SJUpdateDiscriptionIe.aspx")) {
                send(exchange, 200, Files.readAllBytes(description.toPath()));
            } else if (path.equals("/files/" + apk.getName()) && apk.isFile()) {
                send(exchange, 200, Files.readAllBytes(apk.toPath()));
            } else {
                send(exchange, 404, new byte[0]);
            }
        });
        server.start();
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        new UpdateServer(args[0], new File(args[1]), new File(args[2]),
                args.length > 3 ? Integer.parseInt(args[3]) : 80);
        System.out.println("update server on 127.0.0.1, version " + args[0]);
    }
}
