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
        handlers.put("SendVerifyCode", this::sendVerifyCode);
        handlers.put("VerifyRoom", this::verifyRoom);
        handlers.put("GetShopCart", this::getShopCart);
        handlers.put("ChangeShopCartCount", this::changeShopCartCount);
        handlers.put("CleanShopCart", this::cleanShopCart);
        handlers.put("DelShopCart", this::delShopCart);
        handlers.put("GetShopAddress", this::getShopAddress);
        handlers.put("GetDefaultShopAddress", this::getDefaultShopAddress);
        handlers.put("AddShopAddress", this::addShopAddress);
        handlers.put("UpdateShopAddress", this::updateShopAddress);
        handlers.put("DelShopAddress", this::delShopAddress);
        handlers.put("SetDefaultShopAddress", this::setDefaultShopAddress);
        handlers.put("SubmitShopOrder", this::submitShopOrder);
        handlers.put("IncidentList", this::incidentList);
        handlers.put("IncidentDetail", this::incidentDetail);
        handlers.put("PropertyNotices", this::propertyNotices);
        handlers.put("GetDoorCardList", this::doorCardList);
        handlers.put("GetVisitorQRCode", this::visitorQrCode);
        handlers.put("OpenDoor", this::openDoor);
        handlers.put("GetNewVersion", this::newVersion);
        handlers.put("PreSubjects", this::preSubjects);
        handlers.put("ParkingNumbers", this::parkingNumbers);
        handlers.put("PaymentCode", this::paymentCode);
        handlers.put("PrestoreList", this::prestoreList);
        handlers.put("PreBalance", this::preBalance);
        handlers.put("PaymentHistory", this::paymentHistory);
        handlers.put("Pay", this::pay);
        handlers.put("GetCommunityList", p -> table("communities"));
        handlers.put("GetUserHouses", this::userHouses);
        handlers.put("GetMainPageInfo", this::mainPageInfo);
        handlers.put("GetNeighbourList", this::neighbourList);
        handlers.put("NeighbourAction", this::neighbourAction);
        handlers.put("NeighbourPost", this::neighbourPost);
        handlers.put("GetUserList", p -> where("contacts", "CommunityID", p.get("CommunityID")));
        handlers.put("PropertyFees", this::propertyFees);
        handlers.put("DrawCoupons", this::drawCoupons);
        handlers.put("UsedCoupons", this::usedCoupons);
        handlers.put("SaveEvaluation", this::saveEvaluation);
    }

    private StubServer(JsonObject data, int port) throws IOException {
        this.data = data;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/Service.ashx", this::serve);
        http.setExecutor(pool);
    }

    public static StubServer start(int port) {
        try {
            Path file = Paths.get("stubs/server/data.json");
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
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
        if (type.startsWith("multipart/form-data") && boundary.find()) {
            // ISO-8859-1 keeps the bytes as they are; names and values are decoded as UTF-8 afterwards
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
            for (String part : body.split(Pattern.quote("--" + boundary.group(1)))) {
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

    /** A data array, made when missing; tests read through it what the app changed. */
    public JsonArray table(String name) {
        if (!data.has(name)) data.add(name, new JsonArray());
        return data.getAsJsonArray(name);
    }

    private static String nextId(JsonArray rows) {
        long max = 0;
        for (JsonElement r : rows) {
            try { max = Math.max(max, Long.parseLong(str(r, "Id"))); } catch (NumberFormatException ignored) { }
        }
        return String.valueOf(max + 1);
    }

    /** The rows of a table whose field equals the value. */
    private JsonArray where(String table, String field, String value) {
        JsonArray rows = new JsonArray();
        for (JsonElement row : table(table)) if (Objects.equals(value, str(row, field))) rows.add(row);
        return rows;
    }

    // ---- operations (run under the data lock) ----

    /** Login: any non-empty phone and password; a phone not in the data becomes a new user. */
    private Object login(Map<String, String> p) {
        String mobile = p.get("Mobile"), password = p.get("Password");
        if (mobile == null || mobile.isEmpty() || password == null || password.isEmpty()) throw new Fail("手机号和密码不能为空");
        JsonArray users = table("users");
        for (JsonElement u : users) if (mobile.equals(str(u, "Mobile"))) return u;
        JsonObject user = new JsonObject();
        user.addProperty("Id", nextId(users));
        user.addProperty("Mobile", mobile);
        users.add(user);
        return user;
    }

    /** Where the codes "sent" to phones are written. */
    private static final java.util.logging.Logger LOG = java.util.logging.Logger.getLogger(StubServer.class.getName());

    /** SendVerifyCode: "sends" a new four-digit code to the phone (logs it) and answers it times 369. */
    private Object sendVerifyCode(Map<String, String> p) {
        String mobile = p.get("Mobile");
        if (mobile == null || mobile.isEmpty()) throw new Fail("手机号不能为空");
        int code = 1000 + new Random().nextInt(9000);
        LOG.info("verify code " + code + " sent to " + mobile);
        return code * 369;
    }

    /** VerifyRoom: the signed-in user proves that the named owner and id card hold the community's room. */
    private Object verifyRoom(Map<String, String> p) {
        if (where("users", "Id", p.get("UserID")).size() == 0) throw new Fail("请先登录");
        for (JsonElement room : table("rooms")) {
            if (!Objects.equals(p.get("CommID"), str(room, "CommID")) || !Objects.equals(p.get("RoomID"), str(room, "RoomID"))) continue;
            if (Objects.equals(p.get("OwnerName"), str(room, "OwnerName")) && String.valueOf(str(room, "IDCard")).equalsIgnoreCase(p.get("IDCard"))) {
                return "验证成功，您已是" + str(room, "RoomSign") + "的业主";
            }
            throw new Fail("业主姓名或身份证号码与该房屋登记不符");
        }
        throw new Fail("未找到该房屋");
    }

    // ---- shop: cart, delivery addresses, orders ----

    private static JsonObject find(JsonArray rows, String id) {
        for (JsonElement r : rows) if (Objects.equals(id, str(r, "Id"))) return r.getAsJsonObject();
        throw new Fail("记录不存在");
    }

    /** The user's cart rows (one per goods, with its shop), of the company when one is given. */
    private Object getShopCart(Map<String, String> p) {
        JsonObject q = new JsonParser().parse(p.getOrDefault("Params", "{}")).getAsJsonObject();
        String user = str(q, "UserId"), corp = str(q, "CorpId");
        JsonArray out = new JsonArray();
        for (JsonElement r : table("shopCart")) {
            if (Objects.equals(user, str(r, "UserId")) && (corp == null || corp.isEmpty() || corp.equals(str(r, "CorpId")))) out.add(r);
        }
        return out;
    }

    private Object changeShopCartCount(Map<String, String> p) {
        JsonObject row = find(table("shopCart"), p.get("Id"));
        if (!Objects.equals(p.get("UserId"), str(row, "UserId"))) throw new Fail("记录不存在");
        int number = Integer.parseInt(p.get("Number"));
        if (number < 1) throw new Fail("数量至少为1");
        row.addProperty("Number", number);
        return row;
    }

    /** Removes every cart row of the company; answers how many went. */
    private Object cleanShopCart(Map<String, String> p) {
        int before = table("shopCart").size();
        for (Iterator<JsonElement> it = table("shopCart").iterator(); it.hasNext(); ) {
            if (Objects.equals(p.get("CorpId"), str(it.next(), "CorpId"))) it.remove();
        }
        return before - table("shopCart").size();
    }

    private Object delShopCart(Map<String, String> p) {
        JsonObject row = find(table("shopCart"), p.get("Id"));
        if (!Objects.equals(p.get("CorpId"), str(row, "CorpId"))) throw new Fail("记录不存在");
        table("shopCart").remove(row);
        return row;
    }

    private Object getShopAddress(Map<String, String> p) {
        return where("shopAddresses", "CorpId", p.get("CorpId"));
    }

    /** The user's default address as a one-row list, else the user's first one, else an empty list. */
    private Object getDefaultShopAddress(Map<String, String> p) {
        JsonArray out = new JsonArray();
        for (JsonElement r : table("shopAddresses")) {
            if (!Objects.equals(p.get("UserId"), str(r, "UserId"))) continue;
            if (r.getAsJsonObject().get("IsDefault").getAsBoolean()) { out = new JsonArray(); out.add(r); break; }
            if (out.size() == 0) out.add(r);
        }
        return out;
    }

    private static void requireAddress(Map<String, String> p) {
        if (p.getOrDefault("Address", "").isEmpty() || p.getOrDefault("Mobile", "").isEmpty()) throw new Fail("地址和手机号不能为空");
    }

    /** A user's first address becomes the default. */
    private Object addShopAddress(Map<String, String> p) {
        requireAddress(p);
        JsonArray rows = table("shopAddresses");
        boolean first = where("shopAddresses", "UserId", p.get("UserId")).size() == 0;
        JsonObject row = new JsonObject();
        row.addProperty("Id", nextId(rows));
        row.addProperty("UserId", p.get("UserId"));
        row.addProperty("CorpId", p.get("CorpId"));
        row.addProperty("Address", p.get("Address"));
        row.addProperty("Mobile", p.get("Mobile"));
        row.addProperty("IsDefault", first);
        rows.add(row);
        return row;
    }

    private Object updateShopAddress(Map<String, String> p) {
        requireAddress(p);
        JsonObject row = find(table("shopAddresses"), p.get("Id"));
        row.addProperty("Address", p.get("Address"));
        row.addProperty("Mobile", p.get("Mobile"));
        return row;
    }

    /** Deleting the default makes the user's first remaining address the default. */
    private Object delShopAddress(Map<String, String> p) {
        JsonArray rows = table("shopAddresses");
        JsonObject row = find(rows, p.get("Id"));
        rows.remove(row);
        if (row.get("IsDefault").getAsBoolean()) {
            for (JsonElement r : rows) {
                if (Objects.equals(str(row, "UserId"), str(r, "UserId"))) { r.getAsJsonObject().addProperty("IsDefault", true); break; }
            }
        }
        return row;
    }

    private Object setDefaultShopAddress(Map<String, String> p) {
        JsonObject row = find(table("shopAddresses"), p.get("Id"));
        for (JsonElement r : table("shopAddresses")) {
            if (Objects.equals(str(row, "UserId"), str(r, "UserId"))) r.getAsJsonObject().addProperty("IsDefault", r == row);
        }
        return row;
    }

    /** Records the order with the sum of its goods; the payment stand-in leaves every order unpaid. */
    private Object submitShopOrder(Map<String, String> p) {
        JsonArray goods = new JsonParser().parse(p.getOrDefault("Goods", "[]")).getAsJsonArray();
        if (goods.size() == 0) throw new Fail("请选择商品");
        if (p.getOrDefault("Address", "").isEmpty()) throw new Fail("请选择收货地址");
        double amount = 0;
        for (JsonElement g : goods) {
            amount += g.getAsJsonObject().get("ResourcesSalePrice").getAsDouble() * g.getAsJsonObject().get("Number").getAsInt();
        }
        JsonArray orders = table("shopOrders");
        JsonObject order = new JsonObject();
        order.addProperty("Id", nextId(orders));
        for (String key : new String[] {"BussId", "CorpId", "Subject", "Name", "Address", "Mobile", "Remark"}) order.addProperty(key, p.get(key));
        order.add("Goods", goods);
        order.addProperty("Amount", amount);
        order.addProperty("IsPaid", false);
        order.addProperty("IsCoupons", Boolean.parseBoolean(p.get("IsCoupons")));
        orders.add(order);
        return order;
    }

    /** The rows of a data array whose field equals the value, sorted by another field (newest first when descending). */
    private List<JsonElement> rowsWhere(String array, String field, String value, String sortField, boolean descending) {
        if (value == null || value.isEmpty()) throw new Fail("缺少参数 " + field);
        List<JsonElement> rows = new ArrayList<>();
        for (JsonElement row : where(array, field, value)) rows.add(row);
        Comparator<JsonElement> order = Comparator.comparing(row -> Objects.toString(str(row, sortField), ""));
        rows.sort(descending ? order.reversed() : order);
        return rows;
    }

    /** IncidentList: the user's work orders, newest first. */
    private Object incidentList(Map<String, String> p) {
        return rowsWhere("incidents", "UserID", p.get("UserID"), "IncidentDate", true);
    }

    /** IncidentDetail: the order's content, its image addresses on this server and its schedule in time order. */
    private Object incidentDetail(Map<String, String> p) {
        List<JsonElement> found = rowsWhere("incidents", "IncidentID", p.get("IncidentID"), "IncidentID", false);
        if (found.isEmpty()) throw new Fail("工单不存在");
        JsonObject detail = new JsonObject();
        detail.addProperty("IncidentContent", str(found.get(0), "IncidentContent"));
        JsonArray images = new JsonArray();
        String base = "http://" + http.getAddress().getHostString() + ":" + http.getAddress().getPort() + "/";
        for (String path : Objects.toString(str(found.get(0), "Images"), "").split(",")) {
            if (!path.isEmpty()) images.add(base + path);
        }
        detail.add("Images", images);
        detail.add("Schedules", gson.toJsonTree(rowsWhere("schedules", "IncidentID", p.get("IncidentID"), "Data", false)));
        return detail;
    }

    /** PropertyNotices: the community's property notices, newest first. */
    private Object propertyNotices(Map<String, String> p) {
        return rowsWhere("properties", "CommunityId", p.get("CommunityId"), "IssueDate", true);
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

    /** The rows of a table in the data that belong to the room p names. */
    private List<JsonObject> roomRows(String table, Map<String, String> p) {
        String roomId = p.get("RoomID");
        if (roomId == null || roomId.isEmpty()) throw new Fail("请先选择房屋!");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement row : where(table, "RoomID", roomId)) rows.add(row.getAsJsonObject());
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
        JsonArray orders = table("orders");
        JsonObject order = new JsonObject();
        order.addProperty("OrderID", String.valueOf(orders.size() + 1));
        for (String field : new String[]{"CustID", "RoomID", "CostID", "FeesID", "HandID"}) order.addProperty(field, p.get(field));
        order.addProperty("Amount", amount);
        order.addProperty("State", "未支付");
        orders.add(order);
        return order;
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

    /** PropertyFees: the room's paid (IsPaid "1") or unpaid fees by year and month of their start date, earliest first. */
    private Object propertyFees(Map<String, String> p) {
        boolean paid = "1".equals(p.get("IsPaid"));
        Map<Integer, Map<Integer, List<JsonObject>>> years = new TreeMap<>();
        for (JsonObject fee : roomRows("fees", p)) {
            if (fee.get("Paid").getAsBoolean() != paid) continue;
            LocalDate start = dateTime(str(fee, "FeesStateDate")).toLocalDate();
            years.computeIfAbsent(start.getYear(), y -> new TreeMap<>()).computeIfAbsent(start.getMonthValue(), m -> new ArrayList<>()).add(fee);
        }
        List<JsonObject> groups = new ArrayList<>();
        for (Map.Entry<Integer, Map<Integer, List<JsonObject>>> year : years.entrySet()) {
            JsonArray months = new JsonArray();
            List<JsonObject> yearFees = new ArrayList<>();
            for (Map.Entry<Integer, List<JsonObject>> month : year.getValue().entrySet()) {
                months.add(feeSums(month.getKey(), month.getValue(), "Fees", gson.toJsonTree(month.getValue())));
                yearFees.addAll(month.getValue());
            }
            groups.add(feeSums(year.getKey(), yearFees, "Months", months));
        }
        return groups;
    }

    /** A year or month: its title, its fees' sums (due with late fee, as a fee row totals it; debts) and its list. */
    private static JsonObject feeSums(int title, List<JsonObject> fees, String listName, JsonElement list) {
        double due = 0, debts = 0;
        for (JsonObject fee : fees) {
            due += fee.get("DueAmount").getAsDouble() + fee.get("LateFeeAmount").getAsDouble();
            debts += fee.get("DebtsAmount").getAsDouble();
        }
        JsonObject group = new JsonObject();
        group.addProperty("Title", String.valueOf(title));
        group.addProperty("DueAmountSum", due);
        group.addProperty("DebtsAmountSum", debts);
        group.add(listName, list);
        return group;
    }

    // ---- shop: coupons and order evaluations ----

    /** DrawCoupons: the company's coupons that the user has not drawn yet. */
    private Object drawCoupons(Map<String, String> p) {
        JsonPrimitive user = new JsonPrimitive(param(p, "UserId"));
        JsonArray out = new JsonArray();
        for (JsonElement c : rowsWhere("coupons", "CorpId", p.get("CorpId"), "Id", false)) {
            if (!c.getAsJsonObject().getAsJsonArray("DrawnBy").contains(user)) out.add(c);
        }
        return out;
    }

    /** UsedCoupons: the user's coupon uses, newest first, ten a page (pages count from 1). */
    private Object usedCoupons(Map<String, String> p) {
        List<JsonElement> rows = rowsWhere("couponUses", "UserId", p.get("UserId"), "UseTime", true);
        int from = Math.min(rows.size(), (Integer.parseInt(p.get("PageNo")) - 1) * 10);
        return rows.subList(from, Math.min(rows.size(), from + 10));
    }

    private static final Pattern EVALUATION = Pattern.compile("<ReceiptCode>(.*?)</ReceiptCode><RpdCode>(.*?)</RpdCode>"
            + "<ResourcesID>(.*?)</ResourcesID><Content>(.*?)</Content><StarRating>(\\d+)</StarRating>");

    /** SaveEvaluation: keeps each rated goods row of the order; answers how many were kept. */
    private Object saveEvaluation(Map<String, String> p) {
        Matcher m = EVALUATION.matcher(param(p, "Data"));
        int saved = 0;
        while (m.find()) {
            int stars = Integer.parseInt(m.group(5));
            if (stars < 1 || stars > 5) continue;
            JsonObject row = new JsonObject();
            String[] fields = {"ReceiptCode", "RpdCode", "ResourcesID", "Content"};
            for (int i = 0; i < fields.length; i++) row.addProperty(fields[i], m.group(i + 1));
            row.addProperty("StarRating", stars);
            table("shopEvaluations").add(row);
            saved++;
        }
        if (saved == 0) throw new Fail("至少对一个商品进行评价");
        return saved;
    }
}
