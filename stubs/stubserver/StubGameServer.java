// Stand-in for the game box's server, which can't be had here: answers the app's requests from
// stubs/games.json on 127.0.0.1, port 80 (http) and 443 (https), whatever the host name. The images
// that the data names are served as plain placeholders, stubs/icon.png and stubs/banner.png.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StubGameServer {
    private static final char[] PASSWORD = "stubpass".toCharArray();
    private static final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private static HttpServer http;
    private static HttpsServer https;
    private static final Map<String, byte[]> images = new HashMap<>();
    private static JsonObject data;

    /** Starts both listeners unless they run already. */
    public static synchronized void start() throws Exception {
        if (http != null) return;
        try (InputStreamReader in = new InputStreamReader(new FileInputStream("stubs/games.json"), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(in).getAsJsonObject();
        }
        byte[] icon = Files.readAllBytes(Paths.get("stubs/icon.png"));
        byte[] banner = Files.readAllBytes(Paths.get("stubs/banner.png"));
        for (JsonElement game : data.getAsJsonArray("games")) image(game, "icon", icon);
        for (JsonElement item : data.getAsJsonArray("banners")) image(item, "cover_img", banner);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        for (HttpServer server : new HttpServer[]{http, https}) {
            server.createContext("/", StubGameServer::handle);
            server.start();
        }
    }

    public static synchronized void stop() {
        if (http == null) return;
        http.stop(0);
        https.stop(0);
        http = null;
        https = null;
    }

    private static void image(JsonElement item, String field, byte[] png) {
        images.put(URI.create(item.getAsJsonObject().get(field).getAsString()).getPath(), png);
    }

    /** The API requests seen so far, each as "path body", then the cookie that came with it. */
    public static List<String> requests() {
        return requests;
    }

    // Robolectric puts Conscrypt first among the providers, and the JDK's TLS server fails with it:
    // the server's context and engine are made without it, then it is put back.
    private static SSLContext sslContext() throws Exception {
        Provider conscrypt = Security.getProvider("Conscrypt");
        if (conscrypt != null) Security.removeProvider("Conscrypt");
        try {
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            try (FileInputStream in = new FileInputStream("target/stub-server.jks")) {
                keyStore.load(in, PASSWORD);
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keyStore, PASSWORD);
            SSLContext context = SSLContext.getInstance("TLS", "SunJSSE");
            context.init(kmf.getKeyManagers(), null, null);
            context.createSSLEngine();
            return context;
        } finally {
            if (conscrypt != null) Security.insertProviderAt(conscrypt, 1);
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (images.containsKey(path)) {
            send(exchange, "image/png", images.get(path));
            return;
        }
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String cookie = exchange.getRequestHeaders().getFirst("Cookie");
        requests.add(path + " " + body + (cookie == null ? "" : " Cookie: " + cookie));
        // A session, as a PHP server starts one for a client that brings no cookie.
        if (cookie == null) exchange.getResponseHeaders().add("Set-Cookie", "PHPSESSID=" + UUID.randomUUID() + "; path=/");
        JsonObject answer;
        try {
            answer = answer(path.substring(path.lastIndexOf('/') + 1), body);
        } catch (RuntimeException e) {
            answer = new JsonObject();
            answer.addProperty("code", 0);
            answer.addProperty("message", "请求参数错误");
        }
        if (answer == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        send(exchange, "application/json;charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static JsonObject answer(String name, String body) {
        JsonArray games = data.getAsJsonArray("games");
        switch (name) {
            case "gameMoreList.php":
                return list(page(games, request(body), 12));
            case "SearchGameList.php": {
                JsonObject request = request(body);
                String term = request.get("gamename").getAsString();
                JsonArray found = new JsonArray();
                for (JsonElement game : games)
                    if (game.getAsJsonObject().get("gamename").getAsString().contains(term)) found.add(game);
                return list(page(found, request, 100));
            }
            case "getsplashimg.php":
                return list(data.getAsJsonArray("banners"));
            case "gamelist.php": {
                JsonArray recommended = new JsonArray();
                for (JsonElement game : games)
                    if (game.getAsJsonObject().get("recommend").getAsBoolean()) recommended.add(game);
                JsonObject answer = new JsonObject();
                answer.addProperty("code", 200);
                answer.addProperty("message", "成功");
                answer.add("data", recommended);
                return answer;
            }
            default:
                return null;
        }
    }

    private static JsonObject request(String body) {
        return new Gson().fromJson(body, JsonObject.class);
    }

    private static JsonArray page(JsonArray all, JsonObject request, int size) {
        int page = Integer.parseInt(request.get("page").getAsString());
        JsonArray result = new JsonArray();
        for (int i = (page - 1) * size; i >= 0 && i < Math.min(all.size(), page * size); i++) result.add(all.get(i));
        return result;
    }

    private static JsonObject list(JsonArray items) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 1);
        answer.add("data", items);
        return answer;
    }
}
