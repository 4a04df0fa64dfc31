// Stand-in for the app's backend (the real one is not to be had); keeps its data in memory, loaded at start from stubs/server/data.json.
package thwy.cust.stubserver;

import com.google.gson.*;
import com.sun.net.httpserver.*;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.time.*;
import java.time.format.*;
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
        handlers.put("PreSubjects", this::preSubjects);
        handlers.put("ParkingNumbers", this::parkingNumbers);
        handlers.put("PaymentCode", this::paymentCode);
        handlers.put("PrestoreList", this::prestoreList);
        handlers.put("PreBalance", this::preBalance);
        handlers.put("PaymentHistory", this::paymentHistory);
        handlers.put("Pay", this::pay);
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

    /** The rows of a table in the data that belong to the room p names. */
    private List<JsonObject> roomRows(String table, Map<String, String> p) {
        String roomId = p.get("RoomID");
        if (roomId == null || roomId.isEmpty()) throw new Fail("请先选择房屋!");
        List<JsonObject> rows = new ArrayList<>();
        if (data.has(table)) {
            for (JsonElement row : data.getAsJsonArray(table)) {
                if (roomId.equals(str(row, "RoomID"))) rows.add(row.getAsJsonObject());
            }
        }
        return rows;
    }

    /** Dates as the app sends them, with or without zero padding, with or without a time. */
    private static LocalDateTime dateTime(String text) {
        try {
            return LocalDateTime.parse(text.trim(), DateTimeFormatter.ofPattern("y-M-d H:m:s"));
        } catch (DateTimeParseException e) {
            try {
                return LocalDate.parse(text.trim(), DateTimeFormatter.ofPattern("y-M-d")).atStartOfDay();
            } catch (DateTimeParseException e2) {
                throw new Fail("日期有误: " + text);
            }
        }
    }

    /** PreSubjects: the subjects the room can pay in advance. */
    private Object preSubjects(Map<String, String> p) {
        return roomRows("preSubjects", p);
    }

    /** ParkingNumbers: the parking places held with the room. */
    private Object parkingNumbers(Map<String, String> p) {
        return roomRows("parkings", p);
    }

    /** PaymentCode: "1" while the room has an unpaid fee (no prepayment then), else "0". */
    private Object paymentCode(Map<String, String> p) {
        for (JsonObject fee : roomRows("fees", p)) {
            if (!fee.get("Paid").getAsBoolean()) return "1";
        }
        return "0";
    }

    /** PrestoreList: one row per month from BeginDate to EndDate, each the subject's monthly amount. */
    private Object prestoreList(Map<String, String> p) {
        JsonObject subject = null;
        for (JsonObject s : roomRows("preSubjects", p)) {
            if (str(s, "value").equals(p.get("CostID"))) subject = s;
        }
        if (subject == null) throw new Fail("请选择预缴费项");
        LocalDate begin = dateTime(p.get("BeginDate")).toLocalDate(), end = dateTime(p.get("EndDate")).toLocalDate();
        List<JsonObject> rows = new ArrayList<>();
        for (YearMonth month = YearMonth.from(begin); !month.isAfter(YearMonth.from(end)); month = month.plusMonths(1)) {
            JsonObject row = new JsonObject();
            row.addProperty("CostName", str(subject, "key"));
            row.addProperty("StartDate", month.atDay(1).toString());
            row.addProperty("EndDate", month.atEndOfMonth().toString());
            row.addProperty("Amount", subject.get("MonthAmount").getAsDouble());
            rows.add(row);
        }
        return rows;
    }

    /** PreBalance: the room's prestored amounts summed per subject. */
    private Object preBalance(Map<String, String> p) {
        Map<String, Double> sums = new LinkedHashMap<>();
        for (JsonObject row : roomRows("prestores", p)) {
            sums.merge(str(row, "key"), row.get("Amount").getAsDouble(), Double::sum);
        }
        List<JsonObject> balances = new ArrayList<>();
        for (Map.Entry<String, Double> sum : sums.entrySet()) {
            JsonObject balance = new JsonObject();
            balance.addProperty("key", sum.getKey());
            balance.addProperty("value", sum.getValue());
            balances.add(balance);
        }
        return balances;
    }

    /** PaymentHistory: the room's bills dated from StartDate to EndDate. */
    private Object paymentHistory(Map<String, String> p) {
        LocalDateTime start = dateTime(p.get("StartDate")), end = dateTime(p.get("EndDate"));
        List<JsonObject> bills = new ArrayList<>();
        for (JsonObject bill : roomRows("bills", p)) {
            LocalDateTime date = dateTime(str(bill, "BillsDate"));
            if (!date.isBefore(start) && !date.isAfter(end)) bills.add(bill);
        }
        return bills;
    }

    /** Pay: records the order; payment is a service that is not rebuilt, so the order stays unpaid. */
    private Object pay(Map<String, String> p) {
        roomRows("fees", p);
        double amount;
        try {
            amount = Double.parseDouble(p.get("Amount"));
        } catch (RuntimeException e) {
            amount = 0;
        }
        if (amount <= 0) throw new Fail("输入金额有误!");
        JsonArray orders = data.getAsJsonArray("orders");
        JsonObject order = new JsonObject();
        order.addProperty("OrderID", String.valueOf(orders.size() + 1));
        for (String field : new String[]{"CustID", "RoomID", "CostID", "FeesID", "HandID"}) order.addProperty(field, p.get(field));
        order.addProperty("Amount", amount);
        order.addProperty("State", "未支付");
        orders.add(order);
        return order;
    }
}
