/*
 * Replacement for the app's own server (which can't be had here): a small HTTP server on
 * 127.0.0.1 that keeps its state in memory and answers the app's calls by the rules its callers
 * show. Every reply is JSON with HTTP 200; an error is {"error": true, "response_number": N}.
 * Run it alone with its main method; the app finds it through the system property
 * gofindp.base_url.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BackendServer {

    /**
     * Two objects of one kind closer than this, in km, are the same object.
     */
    static final double SAME_PLACE_KM = 0.01;
    private static final Pattern AUTHORIZATION = Pattern.compile("Token token=(.*),facebook_id=(.*)");
    private static final String[] TYPES = {"WildPokemon", "Gym", "Pokestop"};

    private final HttpServer server;
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, List<JsonObject>> objects = new HashMap<>();
    private final Set<String> votes = new HashSet<>();
    private final Set<String> reports = new HashSet<>();
    private final Map<String, String[]> images = new HashMap<>();
    private final Map<String, JsonObject> lastBodies = new HashMap<>();
    private int nextId = 1;

    private BackendServer(int port) throws IOException {
        for (String type : TYPES) {
            objects.put(type, new ArrayList<>());
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /**
     * @param port 0 for any free port
     */
    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port);
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend listening at " + server.baseUrl());
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * The body of the last request to that path ("world/report", ...), or null.
     */
    public synchronized JsonObject lastBody(String path) {
        return lastBodies.get(path);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        if (path.startsWith("images/")) {
            sendImage(exchange, path.substring("images/".length()));
            return;
        }
        JsonObject body = readBody(exchange);
        lastBodies.put(path, body);
        JsonObject reply;
        if (path.equals("sessions/login")) {
            reply = login(body);
        } else {
            String user = user(exchange.getRequestHeaders().getFirst("Authorization"));
            if (user == null) {
                reply = error(401);
            } else if (path.equals("world/catch_em_all")) {
                reply = world(user, query(exchange.getRequestURI().getRawQuery()));
            } else if (path.equals("world/mark_pokemon")) {
                reply = mark("WildPokemon", body, exchange);
            } else if (path.equals("world/mark_gym")) {
                reply = mark("Gym", body, exchange);
            } else if (path.equals("world/mark_pokestop")) {
                reply = mark("Pokestop", body, exchange);
            } else if (path.equals("world/like")) {
                reply = like(user, body);
            } else if (path.equals("world/report")) {
                reply = report(user, body);
            } else {
                reply = error(404);
            }
        }
        send(exchange, "application/json", reply.toString().getBytes(StandardCharsets.UTF_8));
    }

    private JsonObject login(JsonObject user) {
        if (!user.has("facebook_id") || !user.has("access_token")) {
            return error(400);
        }
        sessions.put(user.get("facebook_id").getAsString(), user.get("access_token").getAsString());
        JsonObject reply = user.deepCopy();
        reply.addProperty("error", false);
        return reply;
    }

    /**
     * The Facebook id of the Authorization header, when a login gave that pair; else null.
     */
    private String user(String authorization) {
        Matcher matcher = AUTHORIZATION.matcher(authorization == null ? "" : authorization);
        if (!matcher.matches()) {
            return null;
        }
        String token = sessions.get(matcher.group(2));
        return token != null && token.equals(matcher.group(1)) ? matcher.group(2) : null;
    }

    private JsonObject world(String user, Map<String, String> query) {
        double latitude = Double.parseDouble(query.get("latitude"));
        double longitude = Double.parseDouble(query.get("longitude"));
        JsonObject world = new JsonObject();
        world.addProperty("error", false);
        String[] lists = {"wild_pokemons", "gyms", "pokestops"};
        for (int i = 0; i < TYPES.length; i++) {
            JsonArray list = new JsonArray();
            for (JsonObject object : objects.get(TYPES[i])) {
                JsonObject seen = object.deepCopy();
                seen.addProperty("distance", distanceKm(latitude, longitude, object));
                seen.addProperty("current_user_vote", votes.contains(user + " " + TYPES[i] + " " + object.get("id")));
                list.add(seen);
            }
            world.add(lists[i], list);
        }
        return world;
    }

    /**
     * Stores a new object under a new id, unless one of its kind (for a wild Pokémon, the same
     * Pokémon) already stands within SAME_PLACE_KM; then 403 with the object sent.
     */
    private JsonObject mark(String type, JsonObject sent, HttpExchange exchange) {
        double latitude = sent.get("latitude").getAsDouble();
        double longitude = sent.get("longitude").getAsDouble();
        for (JsonObject object : objects.get(type)) {
            boolean samePokemon = !type.equals("WildPokemon") || pokemonId(object) == pokemonId(sent);
            if (samePokemon && distanceKm(latitude, longitude, object) < SAME_PLACE_KM) {
                JsonObject reply = sent.deepCopy();
                reply.remove("image");
                reply.addProperty("error", true);
                reply.addProperty("response_number", 403);
                return reply;
            }
        }
        JsonObject object = sent.deepCopy();
        int id = nextId++;
        object.addProperty("id", id);
        object.addProperty("likes", 0);
        object.addProperty("image", storeImage(id, sent.get("image"), exchange));
        objects.get(type).add(object);
        JsonObject reply = object.deepCopy();
        reply.addProperty("distance", 0.0);
        reply.addProperty("current_user_vote", false);
        reply.addProperty("error", false);
        return reply;
    }

    private JsonObject like(String user, JsonObject like) {
        String type = like.get("type").getAsString();
        JsonObject object = find(type, like.get("id").getAsInt());
        if (object == null) {
            return error(404);
        }
        if (votes.add(user + " " + type + " " + object.get("id"))) {
            object.addProperty("likes", object.get("likes").getAsInt() + 1);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("error", false);
        reply.addProperty("likes", object.get("likes").getAsInt());
        return reply;
    }

    private JsonObject report(String user, JsonObject report) {
        String type = report.get("markeable_type").getAsString();
        int id = report.get("markeable_id").getAsInt();
        if (find(type, id) == null) {
            return error(404);
        }
        if (!reports.add(user + " " + type + " " + id)) {
            return error(600);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("error", false);
        return reply;
    }

    private JsonObject find(String type, int id) {
        for (JsonObject object : objects.getOrDefault(type, new ArrayList<>())) {
            if (object.get("id").getAsInt() == id) {
                return object;
            }
        }
        return null;
    }

    /**
     * Keeps a photo sent as a data: URI and gives the http URL this server serves it under.
     */
    private String storeImage(int id, JsonElement image, HttpExchange exchange) {
        if (image == null || !image.getAsString().startsWith("data:")) {
            return image == null ? null : image.getAsString();
        }
        String uri = image.getAsString();
        int comma = uri.indexOf(',');
        String contentType = uri.substring("data:".length(), uri.indexOf(';'));
        images.put(String.valueOf(id), new String[]{contentType, uri.substring(comma + 1).replaceAll("\\s", "")});
        return "http://" + exchange.getRequestHeaders().getFirst("Host") + "/images/" + id;
    }

    private void sendImage(HttpExchange exchange, String id) throws IOException {
        String[] image = images.get(id);
        if (image == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        send(exchange, image[0], Base64.getDecoder().decode(image[1]));
    }

    private static int pokemonId(JsonObject wildPokemon) {
        return wildPokemon.getAsJsonObject("pokemon").get("id").getAsInt();
    }

    static double distanceKm(double latitude, double longitude, JsonObject object) {
        double lat1 = Math.toRadians(latitude);
        double lat2 = Math.toRadians(object.get("latitude").getAsDouble());
        double dLat = lat2 - lat1;
        double dLon = Math.toRadians(object.get("longitude").getAsDouble() - longitude);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6371 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static JsonObject error(int number) {
        JsonObject reply = new JsonObject();
        reply.addProperty("error", true);
        reply.addProperty("response_number", number);
        return reply;
    }

    private static JsonObject readBody(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            in.transferTo(bytes);
        }
        String text = bytes.toString(StandardCharsets.UTF_8);
        JsonElement json = text.isEmpty() ? null : new JsonParser().parse(text);
        return json != null && json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        for (String pair : (rawQuery == null ? "" : rawQuery).split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                query.put(pair.substring(0, equals), URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
            }
        }
        return query;
    }

    private static void send(HttpExchange exchange, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
