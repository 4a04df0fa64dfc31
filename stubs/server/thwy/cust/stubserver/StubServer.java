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
        handlers.put("GetCommunityList", p -> table("communities"));
        handlers.put("GetUserHouses", this::userHouses);
        handlers.put("GetMainPageInfo", this::mainPageInfo);
        handlers.put("GetNeighbourList", this::neighbourList);
        handlers.put("NeighbourAction", this::neighbourAction);
        handlers.put("NeighbourPost", this::neighbourPost);
        handlers.put("GetUserList", p -> where("contacts", "CommunityID", p.get("CommunityID")));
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

    private JsonArray where(String table, String field, String value) {
        JsonArray rows = new JsonArray();
        for (JsonElement row : table(table)) if (Objects.equals(value, str(row, field))) rows.add(row);
        return rows;
    }

    /** The user's houses listed under a community (each carries the CommID it belongs to). */
    private Object userHouses(Map<String, String> p) {
        JsonArray houses = new JsonArray();
        for (JsonElement row : where("user_houses", "CommunityID", p.get("CommunityID"))) {
            if (Objects.equals(p.get("UserID"), str(row, "UserID"))) houses.add(row);
        }
        return houses;
    }

    /** The home page of a community: its notices (banner) and reminders. */
    private Object mainPageInfo(Map<String, String> p) {
        JsonObject page = new JsonObject();
        page.add("Infos", where("notices", "CommunityID", p.get("CommunityID")));
        page.add("Remind", where("reminds", "CommunityID", p.get("CommunityID")));
        return page;
    }

    private JsonObject neighbour(String id) {
        for (JsonElement row : table("neighbours")) if (Objects.equals(id, str(row, "ID"))) return row.getAsJsonObject();
        throw new Fail("帖子不存在");
    }

    private static JsonArray list(JsonObject row, String field) {
        if (!row.has(field)) row.add(field, new JsonArray());
        return row.getAsJsonArray(field);
    }

    /** A page (from 1) of a community's neighbour posts, newest first, with their counts and whether the user agreed. */
    private Object neighbourList(Map<String, String> p) {
        List<JsonObject> posts = new ArrayList<>();
        for (JsonElement row : where("neighbours", "CommunityID", p.get("CommunityID"))) posts.add(row.getAsJsonObject());
        posts.sort((a, b) -> str(b, "PubDate").compareTo(str(a, "PubDate")));
        int index = Integer.parseInt(p.getOrDefault("PageIndex", "1")), size = Integer.parseInt(p.getOrDefault("PageSize", "10"));
        JsonArray page = new JsonArray();
        for (int i = Math.max(0, (index - 1) * size); i < Math.min(posts.size(), index * size); i++) {
            JsonObject post = posts.get(i).deepCopy();
            post.addProperty("AgreeCount", list(post, "Agrees").size());
            post.addProperty("IsAgree", list(post, "Agrees").contains(new JsonPrimitive(p.get("UserID"))));
            post.addProperty("CommentCount", list(post, "Comments").size());
            post.remove("Agrees");
            post.remove("Comments");
            page.add(post);
        }
        return page;
    }

    /** Status 1 agrees with a post, any other status takes the agreement back; answers the agree count. */
    private Object neighbourAction(Map<String, String> p) {
        JsonArray agrees = list(neighbour(p.get("NeighbourID")), "Agrees");
        JsonPrimitive user = new JsonPrimitive(Objects.toString(p.get("UserID"), ""));
        agrees.remove(user);
        if ("1".equals(p.get("Status"))) agrees.add(user);
        return agrees.size();
    }

    /** A comment on a post; answers the comment count. */
    private Object neighbourPost(Map<String, String> p) {
        String content = p.get("Content");
        if (content == null || content.trim().isEmpty()) throw new Fail("内容不能为空");
        JsonObject comment = new JsonObject();
        comment.addProperty("UserID", p.get("UserID"));
        comment.addProperty("Content", content);
        JsonArray comments = list(neighbour(p.get("NeighbourID")), "Comments");
        comments.add(comment);
        return comments.size();
    }
}
