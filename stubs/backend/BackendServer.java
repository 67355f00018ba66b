/*
 * Stand-in for the app's backend behind Const.MODEL_URL (…/app/index.php?), which can't be had
 * here: a small HTTP server on 127.0.0.1 that answers the app's requests from a JSON data file
 * (data.json beside this file by default). It is not the real service.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class BackendServer {

    public static final String DEFAULT_DATA = "stubs/backend/data.json";
    private static final int PAGE_SIZE = 10;

    private final JsonObject data;
    private final Map<String, String> users = new HashMap<>();
    private final HttpServer server;

    private BackendServer(JsonObject data) throws IOException {
        this.data = data;
        for (Map.Entry<String, JsonElement> user : data.getAsJsonObject("users").entrySet()) {
            users.put(user.getKey(), user.getValue().getAsString());
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                answer(exchange);
            }
        });
        server.start();
    }

    /** Starts a server on a free port that answers from the given data file. */
    public static BackendServer start(String dataFile) throws IOException {
        try (Reader reader = new InputStreamReader(new FileInputStream(dataFile), StandardCharsets.UTF_8)) {
            return new BackendServer(JsonParser.parseReader(reader).getAsJsonObject());
        }
    }

    /** http://127.0.0.1:port/ */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The password kept for a registered username, or null. */
    public synchronized String passwordOf(String username) {
        return users.get(username);
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        parse(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8), params);
        String action = params.get("do");
        JsonObject product = "view".equals(action) ? product(params.get("itemid")) : null;
        String body = null;
        String type = "application/json; charset=utf-8";
        if ("auth".equals(params.get("c")) && "appregisterapi".equals(params.get("a"))) {
            body = "{\"status\":" + register(params.get("username"), params.get("password")) + "}";
        } else if ("newcatpost".equals(action)) {
            body = "{\"data\":" + page(params.get("type"), params.get("page")) + "}";
        } else if (action != null && action.matches("getad[2356]?|getshipin") && data.has(action)) {
            body = "{\"content\":" + data.get(action) + "}";
        } else if (product != null) {
            product = withPicture(product);
            String title = escape(product.get("itemtitle").getAsString());
            body = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>"
                    + "<h2><a>" + title + "</a></h2><img src=\"" + escape(product.get("itempic").getAsString()) + "\">"
                    + "<p>" + escape(product.get("itemdesc").getAsString()) + "</p></body></html>";
            type = "text/html; charset=utf-8";
        }
        byte[] bytes = (body == null ? "not found" : body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", body == null ? "text/plain; charset=utf-8" : type);
        exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** 1 when the username is taken; otherwise keeps it with its password and gives 0. */
    private synchronized int register(String username, String password) {
        if (users.containsKey(username)) {
            return 1;
        }
        users.put(username, password);
        return 0;
    }

    /** Page (1-based) of the products of one type, ten to a page; past the end it is empty. */
    private JsonArray page(String type, String page) {
        JsonArray result = new JsonArray();
        JsonArray all = type == null ? null : data.getAsJsonObject("products").getAsJsonArray(type);
        int first = (page == null ? 0 : Integer.parseInt(page) - 1) * PAGE_SIZE;
        for (int i = Math.max(first, 0); all != null && i < all.size() && i < first + PAGE_SIZE; i++) {
            result.add(withPicture(all.get(i).getAsJsonObject()));
        }
        return result;
    }

    /** A copy whose itempic, when given as a path in the data file, is a URL under attachment/. */
    private JsonObject withPicture(JsonObject product) {
        JsonObject copy = product.deepCopy();
        String picture = product.get("itempic").getAsString();
        copy.addProperty("itempic", picture.startsWith("http") ? picture : baseUrl() + "attachment/" + picture);
        return copy;
    }

    private JsonObject product(String itemid) {
        for (Map.Entry<String, JsonElement> type : data.getAsJsonObject("products").entrySet()) {
            for (JsonElement product : type.getValue().getAsJsonArray()) {
                if (product.getAsJsonObject().get("itemid").getAsString().equals(itemid)) {
                    return product.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private static void parse(String encoded, Map<String, String> params) throws UnsupportedEncodingException {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
