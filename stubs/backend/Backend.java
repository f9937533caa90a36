/*
 * Stand-in for the app's REST server, which can't be had here: a small working replacement on the
 * JDK's HTTP server and Gson. Its state lives in memory, seeded at its start from seed.json beside
 * this file, and each answer is computed from the request and that state. It serves only the
 * endpoints that the app calls. Tests and the README's start command run it in-process.
 */
package backend;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.Reader;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

public final class Backend {

    private static final Gson GSON = new Gson();
    /** The server's data, as seeded; a test may change it to set up a case. */
    public final JsonObject state;
    private final HttpServer server;
    private final Map<String, Function<Request, JsonObject>> routes = new HashMap<>();

    /**
     * Starts the server on the port that the app's base_url names (8080 by default). While another
     * test run on this machine holds the port, it waits for it.
     */
    public static Backend start(int port) throws IOException {
        for (long deadline = System.currentTimeMillis() + 600_000; ; ) {
            try {
                return new Backend(port);
            } catch (BindException busy) {
                if (System.currentTimeMillis() > deadline) {
                    throw busy;
                }
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    throw busy;
                }
            }
        }
    }

    private Backend(int port) throws IOException {
        try (Reader seed = Files.newBufferedReader(Paths.get("stubs/backend/seed.json"))) {
            state = GSON.fromJson(seed, JsonObject.class);
        }
        routes.put("GET /api/v1/home", this::home);
        routes.put("POST /api/v1/contact_us", this::contactUs);
        // Each part of the app has its routes in a file of its own beside this one.
        Requests.routes(this);
        MyCars.routes(this);
        SignUp.routes(this);
        Promotions.routes(this);
        Notifications.routes(this);
        CarWash.routes(this);
        Orders.routes(this);
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Serves a route, "METHOD /path", with an answer computed from the request. */
    void route(String route, Function<Request, JsonObject> answer) {
        routes.put(route, answer);
    }

    /** Stops serving the route, which then answers 404 with its message, as a failing server does. */
    public void refuse(String route) {
        routes.remove(route);
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Function<Request, JsonObject> route =
                routes.get(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath());
        JsonObject answer = route == null ? answer(false, "Not found", null) : route.apply(new Request(exchange));
        byte[] body = GSON.toJson(answer).getBytes(UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(route == null ? 404 : 200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    /** The app's answer form: {status, message, object}. */
    static JsonObject answer(boolean status, String message, JsonElement object) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", status);
        answer.addProperty("message", message);
        answer.add("object", object);
        return answer;
    }

    /** The {code, message, items} answer form of the promotions and the car wash. */
    static JsonObject answer(String code, String message, JsonElement items) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("message", message);
        answer.add("items", items);
        return answer;
    }

    /** A successful answer that carries the list. */
    static JsonObject list(JsonArray list) {
        JsonObject answer = answer(true, "Success", null);
        answer.add("list", list);
        return answer;
    }

    /** The user whom the request's access token names, else the one its userId or customer_id field names; null for none. */
    JsonObject user(Request request) {
        for (JsonElement element : state.getAsJsonArray("users")) {
            JsonObject user = element.getAsJsonObject();
            String id = user.get("id").getAsString();
            if (!request.token.isEmpty() && request.token.equals(user.get("access_token").getAsString())
                    || id.equals(request.fields.get("userId")) || id.equals(request.fields.get("customer_id"))) {
                return user;
            }
        }
        return null;
    }

    /** The request's field, trimmed; "" when it has none. */
    static String field(Request request, String name) {
        return request.fields.getOrDefault(name, "").trim();
    }

    /** The text under the key; "" when the object or the key is missing or null. */
    static String text(JsonObject object, String key) {
        return object == null || !object.has(key) || object.get(key).isJsonNull() ? "" : object.get(key).getAsString();
    }

    /** The objects of a kept list; none when there is no list. */
    static List<JsonObject> objects(JsonElement array) {
        List<JsonObject> list = new ArrayList<>();
        if (array != null) {
            array.getAsJsonArray().forEach(element -> list.add(element.getAsJsonObject()));
        }
        return list;
    }

    static JsonArray array(List<? extends JsonElement> list) {
        JsonArray array = new JsonArray();
        list.forEach(array::add);
        return array;
    }

    /** The first object of the list whose key holds the value; null for none. */
    static JsonObject find(JsonElement list, String key, String value) {
        for (JsonObject object : objects(list)) {
            if (object.has(key) && text(object, key).equals(value)) {
                return object;
            }
        }
        return null;
    }

    static JsonObject byId(JsonElement list, String id) {
        return find(list, "id", id);
    }

    /** The next free id in a list of objects that carry an "id". */
    static int nextId(JsonArray list) {
        int max = 0;
        for (JsonElement element : list) {
            max = Math.max(max, element.getAsJsonObject().get("id").getAsInt());
        }
        return max + 1;
    }

    /** The settings, sliders, ads and car makers that the app loads at its start. */
    private JsonObject home(Request request) {
        JsonElement home = state.get("home");
        return home == null ? answer(false, "No home data", null) : answer(true, "Success", home);
    }

    /** Keeps a contact-us message; each of its fields must be filled in. */
    private JsonObject contactUs(Request request) {
        JsonObject message = new JsonObject();
        for (String field : new String[]{"name", "email", "mobile", "message"}) {
            String value = field(request, field);
            if (value.isEmpty()) {
                return answer(false, "The " + field + " is required", null);
            }
            message.addProperty(field, value);
        }
        state.getAsJsonArray("contact_messages").add(message);
        return answer(true, "Thank you " + message.get("name").getAsString() + ", we received your message", null);
    }

    /** A request's form and query fields, and the access token it carries. */
    static final class Request {

        final Map<String, String> fields = new HashMap<>();
        final String token;

        Request(HttpExchange exchange) throws IOException {
            parse(exchange.getRequestURI().getRawQuery());
            parse(new String(exchange.getRequestBody().readAllBytes(), UTF_8));
            String authorization = exchange.getRequestHeaders().getFirst("Authorization");
            token = authorization == null ? "" : authorization.replaceFirst("^Bearer ", "");
        }

        private void parse(String form) {
            if (form == null || form.isEmpty()) {
                return;
            }
            for (String pair : form.split("&")) {
                String[] nameValue = pair.split("=", 2);
                fields.put(URLDecoder.decode(nameValue[0], UTF_8),
                        nameValue.length > 1 ? URLDecoder.decode(nameValue[1], UTF_8) : "");
            }
        }
    }
}
