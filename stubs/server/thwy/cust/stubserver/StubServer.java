// Stand-in for the app's backend (the real one is not to be had); keeps its data in memory, loaded at start from stubs/server/data.json.
package thwy.cust.stubserver;

import com.google.gson.*;
import com.sun.net.httpserver.*;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.Function;
import java.util.regex.*;

public class StubServer {
    /** Thrown by a handler to answer {"Result":false,"data":message}. */
    static class Fail extends RuntimeException { Fail(String message) { super(message); } }

    private final JsonObject data;
    private final HttpServer http;
    private final ExecutorService pool = Executors.newFixedThreadPool(4);
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    /** Command -> handler; a handler returns the "data" of a Result:true answer, or throws Fail. Add operations here. */
    private final Map<String, Function<Map<String, String>, Object>> handlers = new HashMap<>();
    {
        handlers.put("Login", this::login);
        handlers.put("GetDoorCardList", this::doorCardList);
        handlers.put("GetVisitorQRCode", this::visitorQrCode);
        handlers.put("OpenDoor", this::openDoor);
        handlers.put("GetNewVersion", this::newVersion);
    }

    private StubServer(JsonObject data, int port) throws IOException {
        this.data = data;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/Service.ashx", this::serve);
        http.setExecutor(pool);
    }

    public static StubServer start(int port) {
        try {
            Path file = Paths.get(System.getProperty("stub.data", "stubs/server/data.json"));
            JsonObject data = new JsonParser().parse(Files.readString(file)).getAsJsonObject();
            StubServer server = new StubServer(data, port);
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void stop() { http.stop(0); pool.shutdownNow(); }

    public static void main(String[] args) {
        start(8089);
        System.out.println("Stub server listening on http://127.0.0.1:8089/Service.ashx");
    }

    private void serve(HttpExchange ex) throws IOException {
        JsonObject answer = new JsonObject();
        try {
            Map<String, String> params = params(ex);
            Function<Map<String, String>, Object> handler = handlers.get(params.getOrDefault("Command", ""));
            if (handler == null) throw new Fail("unknown command " + params.get("Command"));
            Object result;
            synchronized (data) { result = handler.apply(params); }
            answer.addProperty("Result", true);
            answer.add("data", gson.toJsonTree(result));
        } catch (RuntimeException e) {
            answer.addProperty("Result", false);
            answer.addProperty("data", e instanceof Fail ? e.getMessage() : e.toString());
        }
        byte[] body = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(body); }
    }

    /** The URL-decoded query plus the fields of a multipart/form-data body, in one map. */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> params = new HashMap<>();
        String query = ex.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] kv = pair.split("=", 2);
            params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length < 2 ? "" : URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
        }
        String type = Objects.toString(ex.getRequestHeaders().getFirst("Content-Type"), "");
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
        if (type.startsWith("multipart/form-data") && b.find()) {
            // ISO-8859-1 keeps the bytes as they are; names and values are decoded as UTF-8 afterwards
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
            for (String part : body.split(Pattern.quote("--" + b.group(1)))) {
                int split = part.indexOf("\r\n\r\n");
                Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(split < 0 ? "" : part.substring(0, split));
                if (!name.find()) continue;
                String value = part.substring(split + 4).replaceFirst("\r\n$", "");
                params.put(utf8(name.group(1)), utf8(value));
            }
        }
        return params;
    }

    private static String utf8(String latin1) {
        return new String(latin1.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
    }

    private static String str(JsonElement row, String field) {
        JsonElement v = row.getAsJsonObject().get(field);
        return v == null || v.isJsonNull() ? null : v.getAsString();
    }

    // ---- operations (run under the data lock) ----

    /** Login: any non-empty phone and password; a phone not in the data becomes a new user. */
    private Object login(Map<String, String> p) {
        String mobile = p.get("Mobile"), password = p.get("Password");
        if (mobile == null || mobile.isEmpty() || password == null || password.isEmpty()) throw new Fail("手机号和密码不能为空");
        if (!data.has("users")) data.add("users", new JsonArray());
        JsonArray users = data.getAsJsonArray("users");
        long maxId = 0;
        for (JsonElement u : users) {
            if (mobile.equals(str(u, "Mobile"))) return u;
            try { maxId = Math.max(maxId, Long.parseLong(str(u, "Id"))); } catch (NumberFormatException ignored) { }
        }
        JsonObject user = new JsonObject();
        user.addProperty("Id", String.valueOf(maxId + 1));
        user.addProperty("Mobile", mobile);
        users.add(user);
        return user;
    }

    private JsonArray table(String name) {
        if (!data.has(name)) data.add(name, new JsonArray());
        return data.getAsJsonArray(name);
    }

    private static String param(Map<String, String> p, String name) {
        return p.getOrDefault(name, "");
    }

    /** Door cards: the owner's cards in the community. */
    private Object doorCardList(Map<String, String> p) {
        JsonArray cards = new JsonArray();
        for (JsonElement card : table("doorCards")) {
            if (param(p, "CommID").equals(str(card, "CommID")) && param(p, "OwnerTel").equals(str(card, "OwnerTel"))) cards.add(card);
        }
        return cards;
    }

    /** Visitor QR code: made from the community, card, person code and room, and kept so that opening with it can be checked. */
    private Object visitorQrCode(Map<String, String> p) {
        String comm = param(p, "CommID"), cardId = param(p, "CardId"), person = param(p, "PersonCode"), room = param(p, "RoomId");
        if (!cardId.isEmpty()) {
            boolean valid = false;
            for (JsonElement card : table("doorCards")) {
                valid |= comm.equals(str(card, "CommID")) && cardId.equals(str(card, "CardId")) && person.equals(str(card, "PersonCode"));
            }
            if (!valid) throw new Fail("门禁卡无效");
        } else if (room.isEmpty()) {
            throw new Fail("没有门禁卡或房屋");
        }
        JsonArray codes = table("visitorCodes");
        JsonObject code = new JsonObject();
        code.addProperty("Code", "V" + (codes.size() + 1) + ":" + comm + ":" + cardId + ":" + person + ":" + room);
        code.addProperty("CommID", comm);
        code.addProperty("CardId", cardId);
        codes.add(code);
        return str(code, "Code");
    }

    /** Opens a door with a card for that door, or with a kept visitor code of that card (a card-less code opens the community's doors); logs the opening. */
    private Object openDoor(Map<String, String> p) {
        String doorId = param(p, "DoorId"), key = param(p, "CardId");
        String cardId = key, codeComm = null;
        for (JsonElement code : table("visitorCodes")) {
            if (key.equals(str(code, "Code"))) { cardId = str(code, "CardId"); codeComm = str(code, "CommID"); }
        }
        boolean allowed = false;
        for (JsonElement card : table("doorCards")) {
            allowed |= doorId.equals(str(card, "DoorId"))
                    && (!cardId.isEmpty() ? cardId.equals(str(card, "CardId")) : str(card, "CommID").equals(codeComm));
        }
        if (!allowed) throw new Fail("无权打开该门");
        JsonObject open = new JsonObject();
        open.addProperty("DoorId", doorId);
        open.addProperty("CardId", key);
        open.addProperty("Time", System.currentTimeMillis());
        table("doorOpens").add(open);
        return open;
    }

    /** The newest of the released versions. */
    private Object newVersion(Map<String, String> p) {
        JsonElement newest = null;
        for (JsonElement v : table("versions")) {
            if (newest == null || v.getAsJsonObject().get("VersionCode").getAsInt() > newest.getAsJsonObject().get("VersionCode").getAsInt()) newest = v;
        }
        if (newest == null) throw new Fail("没有版本信息");
        return newest;
    }
}
