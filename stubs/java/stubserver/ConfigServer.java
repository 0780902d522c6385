// Stand-in for the app's own server (https://config.example/): remote config data/downloadinfo.json,
// house ads ads/ads.json, the shop catalogue data/shop.json, pack covers, preview images and pack zips.
// A small HTTP server on 127.0.0.1 serving the files kept in stubs/server. The app reaches it when the
// system property "app.server" holds base() (see app.network.ApiClient.serverUrl).
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ConfigServer {

    public static final String APP_HOST = "https://config.example/";

    private final File root;
    private final HttpServer server;

    /** Serves root on a free port of 127.0.0.1 (port 0) or on the given port. */
    public ConfigServer(File root, int port) throws IOException {
        this.root = root.getCanonicalFile();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    public ConfigServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** http://127.0.0.1:port/ : what stands for https://config.example/ */
    public String base() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Starts the server and points the app at it (the "app.server" setting). */
    public static ConfigServer startForApp(File root) throws IOException {
        ConfigServer s = new ConfigServer(root, 0).start();
        System.setProperty("app.server", s.base());
        return s;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        File file = new File(root, path).getCanonicalFile();
        byte[] body = null;
        String type = "application/octet-stream";
        if (file.getPath().startsWith(root.getPath()) && "GET".equals(exchange.getRequestMethod())) {
            if (file.isFile()) {
                body = Files.readAllBytes(file.toPath());
                if (path.endsWith(".json")) {
                    // the files name the app's host; the answer names this server
                    body = new String(body, StandardCharsets.UTF_8).replace(APP_HOST, base()).getBytes(StandardCharsets.UTF_8);
                    type = "application/json";
                } else if (path.endsWith(".png")) {
                    type = "image/png";
                }
            } else if (path.endsWith(".io")) {
                // a pack zip is made from the pack's folder of pictures when asked for
                File folder = new File(file.getPath().substring(0, file.getPath().length() - 3));
                if (folder.isDirectory()) body = zip(folder);
            }
        }
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The folder's files at the root of a plain (unencrypted) zip, in name order. */
    static byte[] zip(File folder) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        File[] files = folder.listFiles(File::isFile);
        Arrays.sort(files);
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (File f : files) {
                zip.putNextEntry(new ZipEntry(f.getName()));
                zip.write(Files.readAllBytes(f.toPath()));
                zip.closeEntry();
            }
        }
        return bytes.toByteArray();
    }

    /** java stubserver.ConfigServer [root=stubs/server] [port=8080] */
    public static void main(String[] args) throws IOException {
        File root = new File(args.length > 0 ? args[0] : "stubs/server");
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 8080;
        ConfigServer s = new ConfigServer(root, port).start();
        System.out.println("Serving " + root + " at " + s.base() + " (run the app with -Dapp.server=" + s.base() + ")");
    }
}
