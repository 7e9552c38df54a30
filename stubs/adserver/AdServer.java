package adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in ad server for runs and tests; the real ad servers are not part of this project.
 * It serves HTTPS on 127.0.0.1:443 for the host names in stubs/hosts, with the self-signed key
 * that the build makes (target/stub-server.jks). Every request is recorded in {@link #requests}
 * and printed. An ad request (a ".php" path) is answered with the file of the creatives folder
 * that it names: script-kind[-placement].json, where kind is its banner_type or else its model
 * (inappadcall-inappad.json, inappadcall-360-5.json, api-message.json). Any other path is answered
 * with the folder's file of the same name (the images the creatives name). A request with no such
 * file, a statistics post among them, gets 200 and an empty body.
 * Run by hand: java stubs/adserver/AdServer.java FOLDER
 */
public final class AdServer implements HttpHandler {
    public final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private final File folder;
    private final HttpsServer server;

    public AdServer(File folder, String keystore, String password) throws Exception {
        this.folder = folder;
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keystore)) {
            keys.load(in, password.toCharArray());
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, password.toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keyManagers.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", this);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String query = exchange.getRequestURI().getRawQuery();
        String request = exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + body;
        requests.add(request);
        System.out.println("ad server: " + request);

        Map<String, String> params = new HashMap<>();
        for (String pair : ((query == null ? "" : query) + "&" + body).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        String path = exchange.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        if (name.endsWith(".php")) {
            name = name.substring(0, name.length() - 4) + "-" + params.getOrDefault("banner_type", params.get("model"))
                    + (params.containsKey("placement_id") ? "-" + params.get("placement_id") : "") + ".json";
        }
        File file = new File(folder, name);
        byte[] answer = file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0];
        exchange.sendResponseHeaders(200, answer.length == 0 ? -1 : answer.length);
        exchange.getResponseBody().write(answer);
        exchange.close();
    }

    public static void main(String[] args) throws Exception {
        new AdServer(new File(args[0]), System.getProperty("stub.keystore", "target/stub-server.jks"),
                System.getProperty("stub.password", "stubpass"));
        System.out.println("ad server: serving " + args[0] + " on https://127.0.0.1:443");
    }
}
