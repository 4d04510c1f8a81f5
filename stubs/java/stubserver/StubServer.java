// Replacement doing real work: the app's server on 127.0.0.1 (JDK HttpServer + Gson), in-memory state from seed.json.
package stubserver;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.*;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.*;

/**
 * Serves the app's API on loopback through one synchronized handler, so in-memory state is changed
 * by one request at a time. Seed order times are minute offsets from startup, and seeded ID-card
 * paths under files/ get a generated PNG and an absolute URL. Every reply is HTTP 200 with a
 * code/message/data envelope: refusals, including unknown paths with 404, put their code there.
 * Login and register need the code last sent for that mobile and type, and each code works once.
 * Other paths need an appToken header mapped to a user. Tests read lastCode and tokenOf.
 */
public class StubServer {
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private final HttpServer http;
    private final Map<String, JsonObject> users = new LinkedHashMap<>(); // by mobile
    private final Map<String, String> tokens = new HashMap<>();          // token -> mobile
    private final Map<String, String> codes = new HashMap<>();           // mobile|type -> code
    private final Map<String, String> lastCodes = new HashMap<>();       // mobile -> last code
    private final Map<String, Long> onlineSince = new HashMap<>();       // mobile -> ms
    private final Map<String, byte[]> files = new HashMap<>();
    private final List<JsonObject> orders = new ArrayList<>();
    private JsonObject contacts;
    private final Random random = new Random();

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        JsonObject seed = JsonParser.parseReader(new InputStreamReader(
                StubServer.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            users.put(str(u, "mobile"), u);
            tokens.put(str(u, "token"), str(u, "mobile"));
            JsonObject d = u.has("details") ? u.getAsJsonObject("details") : new JsonObject();
            for (String k : new String[]{"idcardFrontImg", "idcardBackImg", "idcardHandImg"})
                if (str(d, k).startsWith("files/")) {
                    files.put(str(d, k).substring(6), png());
                    d.addProperty(k, baseUrl() + str(d, k));
                }
        }
        for (JsonElement e : seed.getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject();
            for (String k : new String[]{"appointmentDate", "createDate"}) // "+90" / "-30": minutes from start
                o.addProperty(k, fmt(System.currentTimeMillis() + Long.parseLong(str(o, k).replace("+", "")) * 60000));
            o.addProperty("orderDate", str(o, "appointmentDate"));
            o.addProperty("commonAddress", str(o, "workAddress"));
            orders.add(o);
        }
        contacts = seed.getAsJsonObject("customService");
    }

    public static StubServer start(int port) {
        try {
            StubServer s = new StubServer(port);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String baseUrl() { return "http://127.0.0.1:" + http.getAddress().getPort() + "/"; }

    public void stop() { http.stop(0); }

    public synchronized String lastCode(String mobile) { return lastCodes.get(mobile); }

    public synchronized String tokenOf(String mobile) {
        return tokens.entrySet().stream().filter(t -> t.getValue().equals(mobile)).map(Map.Entry::getKey).findFirst().orElse(null);
    }

    public static void main(String[] args) {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 0).baseUrl());
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceAll("/+", "/");
        byte[] body = ex.getRequestBody().readAllBytes();
        if ("GET".equals(ex.getRequestMethod()) && path.startsWith("/files/") && files.containsKey(path.substring(7))) {
            byte[] f = files.get(path.substring(7));
            ex.getResponseHeaders().set("Content-Type", String.valueOf(URLConnection.guessContentTypeFromName(path)));
            ex.sendResponseHeaders(200, f.length);
            ex.getResponseBody().write(f);
            ex.close();
            return;
        }
        JsonObject req = new JsonObject();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (!type.startsWith("multipart") && body.length > 0) {
            JsonElement p = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            if (p.isJsonObject()) req = p.getAsJsonObject();
        }
        Object reply;
        try {
            reply = route(path, req, String.valueOf(ex.getRequestHeaders().getFirst("appToken")), type, body);
        } catch (Refusal r) {
            reply = result(r.code, r.getMessage(), null);
        }
        byte[] out = reply == null ? new byte[0] : GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, out.length == 0 ? -1 : out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    /** Returns the reply object, or null for an empty body. */
    private Object route(String path, JsonObject req, String token, String type, byte[] body) {
        switch (path) {
            case "/custom/user/sendMsg": {
                String m = str(req, "mobile");
                if (!m.matches("\\d{11}")) throw new Refusal(1, "请输入正确的手机号");
                String code = String.format("%06d", random.nextInt(1000000));
                codes.put(m + "|" + num(req, "type", 0), code);
                lastCodes.put(m, code);
                System.out.println("SMS to " + m + ": " + code);
                return result(0, "发送成功", null);
            }
            case "/custom/user/login": {
                String m = checkCode(req, 0);
                if (!users.containsKey(m)) throw new Refusal(1, "该手机号未注册");
                String t = UUID.randomUUID().toString().replace("-", "");
                tokens.put(t, m);
                JsonObject d = new JsonObject();
                d.addProperty("token", t);
                d.addProperty("mobile", m);
                return result(0, "登录成功", d);
            }
            case "/custom/user/register": {
                String m = checkCode(req, 1);
                if (users.containsKey(m)) throw new Refusal(1, "该手机号已注册");
                JsonObject u = new JsonObject();
                u.addProperty("mobile", m);
                u.addProperty("online", 0);
                users.put(m, u);
                return result(0, "注册成功", null);
            }
        }
        JsonObject user = users.get(String.valueOf(tokens.get(token)));
        if (user == null) throw new Refusal(100010100, "请先登录");
        String me = str(user, "mobile");
        JsonObject d = user.getAsJsonObject("details");
        switch (path) {
            case "/custom/user/logout":
                tokens.remove(token);
                return result(0, "已退出", null);
            case "/app/custom/userSkillDetail":
                return result(0, "成功", d);
            case "/app/custom/submitUserSkillInfo":
            case "/app/custom/editUserSkillInfo": {
                JsonObject n = new JsonObject();
                n.addProperty("checkStatus", 0);
                for (String k : new String[]{"userName", "commonAddress", "idcardFrontImg", "idcardBackImg", "idcardHandImg", "skillType", "longitude", "latitude"})
                    n.add(k, req.has(k) ? req.get(k) : JsonNull.INSTANCE);
                user.add("details", n);
                return result(0, "提交成功，请等待审核", null);
            }
            case "/app/custom/uploadFileOrImg": {
                String name = UUID.randomUUID() + ext(new String(body, StandardCharsets.ISO_8859_1));
                files.put(name, filePart(type, body));
                return result(0, "上传成功", baseUrl() + "files/" + name);
            }
            case "/employer/order/updateOnlineState":
                if (num(req, "onlineStatus", 0) == 0) onlineSince.putIfAbsent(me, System.currentTimeMillis());
                else settle(user);
                return null;
            case "/employer/order/getUserOnlineTime":
                settle(user);
                return null;
            case "/employer/order/hallOrderList": {
                String city = str(req, "city").replaceAll("市$", "");
                if (city.isEmpty()) throw new Refusal(1, "请选择城市");
                double lon = d == null ? 0 : dbl(d, "longitude"), lat = d == null ? 0 : dbl(d, "latitude");
                Comparator<JsonObject> by = num(req, "queryType", 0) == 1 ? Comparator.comparing(o -> str(o, "appointmentDate"))
                        : num(req, "queryType", 0) == 2 ? Comparator.comparingDouble(o -> dist(lat, lon, dbl(o, "latitude"), dbl(o, "longitude")))
                        : Comparator.comparing(o -> str(o, "createDate"));
                JsonObject r = new JsonObject();
                r.addProperty("receiveTotalCount", orders.stream().filter(o -> me.equals(str(o, "receiver"))).count());
                Long since = onlineSince.get(me);
                r.addProperty("online", dbl(user, "online") + (since == null ? 0 : (System.currentTimeMillis() - since) / 3600000.0));
                r.add("orderList", page(req, orders.stream().filter(o -> num(o, "orderState", -1) == 0
                        && str(o, "city").replaceAll("市$", "").equals(city)).sorted(by)));
                return result(0, "成功", r);
            }
            case "/employer/order/employerReceiveOrder": {
                JsonObject o = order(req);
                if (num(o, "orderState", -1) != 0) throw new Refusal(1, "订单已被接");
                o.addProperty("orderState", 1);
                o.addProperty("receiver", me);
                return result(0, "接单成功", null);
            }
            case "/employer/order/orderDetail":
                return result(0, "成功", order(req));
            case "/employer/order/myOrderList": {
                int t = num(req, "type", 0);
                JsonObject r = new JsonObject();
                r.add("data", page(req, orders.stream().filter(o -> me.equals(str(o, "receiver"))).filter(o -> {
                    int s = num(o, "orderState", -1);
                    return t == 0 ? s == 1 || s == 2 : t == 1 ? s == 5 : s != 1 && s != 2 && s != 5;
                })));
                return result(0, "成功", r);
            }
            case "/custom/order/updateOrderState": {
                JsonObject o = order(req);
                int from = num(o, "orderState", -1), to = num(req, "orderState", -1);
                if (!me.equals(str(o, "receiver")) || !(from == 1 && to == 2 || from == 2 && to == 7))
                    throw new Refusal(1, "订单状态不能变更");
                o.addProperty("orderState", to);
                return result(0, "成功", null);
            }
            case "/employer/order/getCustomService":
                return result(0, "成功", contacts);
        }
        throw new Refusal(404, "接口不存在: " + path);
    }

    private String checkCode(JsonObject req, int defType) {
        String m = str(req, "mobile"), key = m + "|" + num(req, "type", defType);
        if (!str(req, "msgCode").equals(codes.get(key))) throw new Refusal(1, "验证码错误");
        codes.remove(key);
        return m;
    }

    private void settle(JsonObject user) {
        Long since = onlineSince.remove(str(user, "mobile"));
        if (since != null) user.addProperty("online", dbl(user, "online") + (System.currentTimeMillis() - since) / 3600000.0);
    }

    private JsonObject order(JsonObject req) {
        return orders.stream().filter(o -> str(o, "orderNo").equals(str(req, "orderNo"))).findFirst()
                .orElseThrow(() -> new Refusal(1, "订单不存在"));
    }

    private static JsonArray page(JsonObject req, java.util.stream.Stream<JsonObject> s) {
        int size = Math.max(1, num(req, "pageSize", 10)), cur = Math.max(1, num(req, "curPage", 1));
        JsonArray a = new JsonArray();
        s.skip((long) (cur - 1) * size).limit(size).forEach(a::add);
        return a;
    }

    private static byte[] filePart(String type, byte[] body) {
        String b = "--" + type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"), s = new String(body, StandardCharsets.ISO_8859_1);
        int part = s.indexOf("name=\"file\""), start = s.indexOf("\r\n\r\n", part) + 4, end = s.indexOf("\r\n" + b, start);
        if (part < 0 || end < 0) throw new Refusal(1, "没有文件");
        return Arrays.copyOfRange(body, start, end);
    }

    private static String ext(String s) {
        String n = s.replaceAll("(?s).*?name=\"file\"; filename=\"([^\"]*)\".*", "$1");
        return n.length() < s.length() && n.contains(".") ? n.substring(n.lastIndexOf('.')) : ".jpg";
    }

    private static byte[] png() {
        try {
            BufferedImage img = new BufferedImage(64, 40, BufferedImage.TYPE_INT_RGB);
            for (int i = 0; i < 64 * 40; i++) img.setRGB(i % 64, i / 64, 0x4A90D9);
            ByteArrayOutputStream o = new ByteArrayOutputStream();
            javax.imageio.ImageIO.write(img, "png", o);
            return o.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static double dist(double lat1, double lon1, double lat2, double lon2) {
        double r = Math.PI / 180, a = Math.pow(Math.sin((lat2 - lat1) * r / 2), 2)
                + Math.cos(lat1 * r) * Math.cos(lat2 * r) * Math.pow(Math.sin((lon2 - lon1) * r / 2), 2);
        return 12742 * Math.asin(Math.sqrt(a));
    }

    private static String fmt(long ms) { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms)); }

    private static JsonObject result(int code, String message, Object data) {
        JsonObject r = new JsonObject();
        r.addProperty("code", code);
        r.addProperty("message", message);
        r.add("data", GSON.toJsonTree(data));
        return r;
    }

    private static String str(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    private static double dbl(JsonObject o, String k) {
        try { return Double.parseDouble(str(o, k)); } catch (NumberFormatException e) { return 0; }
    }

    private static int num(JsonObject o, String k, int def) {
        try { return str(o, k).isEmpty() ? def : (int) Double.parseDouble(str(o, k)); } catch (NumberFormatException e) { return def; }
    }

    private static class Refusal extends RuntimeException {
        final int code;
        Refusal(int code, String message) { super(message); this.code = code; }
    }
}
