/*
 * Stand-in for the app's server, which can't be had here: a small HTTP server on this machine
 * (the JDK's com.sun.net.httpserver) that keeps its state in memory (codes sent, users, tokens,
 * third-party bindings, avatar files) and answers the app's calls from it. The tests and the
 * start command start it; start() points the app's server setting (ApiConstance.API_CORE) at it.
 */
package com.belbevik.stub;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.belbevik.core.net.ApiConstance;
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
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class StubServer {
    static final long CODE_LIFETIME = 5 * 60 * 1000;
    /** Red packet money a new user has, in cents. */
    static final int START_BALANCE = 10000;
    private static HttpServer server;
    private static final Gson GSON = new Gson();
    private static final Random RANDOM = new Random();
    private static final Map<String, Handler> ROUTES = new HashMap<>();

    /** Users by phone, codes sent by phone, third-party accounts bound to a phone. */
    static final Map<String, User> users = new LinkedHashMap<>();
    static final Map<String, String[]> codes = new HashMap<>();
    static final Map<String, String> bindings = new HashMap<>();
    /** Uploaded avatar files by the path they are served at. */
    static final Map<String, byte[]> avatars = new HashMap<>();
    private static int lastUserId;

    static class User {
        String id;
        String phone;
        transient String password;
        String nickname;
        String avatar = "";
        String token;
        int balance = START_BALANCE;
        String account;
        String name;
        String sex = "";
        String birthday = "";
        String sign = "";
        transient List<Map<String, Object>> cashOuts = new ArrayList<>();
        transient List<Map<String, Object>> writeOffs = new ArrayList<>();
    }

    interface Handler {
        Map<String, Object> handle(Map<String, String> params, User user);
    }

    /** An error answer: the code and msg the server sends. */
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static {
        ROUTES.put("/v1/app/sms/send", (p, u) -> sendCode(p.get("phone")));
        ROUTES.put("/v1/app/sms/sendNew", (p, u) -> {
            if (!"".equals(decrypt(p.get("senderName")))) {
                throw new Fail(403, "非法请求");
            }
            if (empty(p.get("tokenCode")) || empty(p.get("codeKey"))) {
                throw new Fail(400, "请先完成验证");
            }
            return sendCode(p.get("phone"));
        });
        ROUTES.put("/v1/app/user/login", (p, u) -> {
            User user = users.get(p.get("phone"));
            if (p.containsKey("password")) {
                if (user == null || user.password == null) {
                    throw new Fail(400, "用户不存在");
                }
                if (!user.password.equals(decrypt(p.get("password")))) {
                    throw new Fail(400, "密码错误");
                }
            } else {
                checkCode(p.get("phone"), p.get("code"));
                user = userOf(p.get("phone"));
            }
            return ok("登录成功", signIn(user));
        });
        ROUTES.put("/v1/app/user/setPasswd", (p, u) -> {
            User user = users.get(p.get("phone"));
            if (user != null && user.password != null) {
                throw new Fail(400, "该手机号已注册");
            }
            checkCode(p.get("phone"), p.get("code"));
            user = userOf(p.get("phone"));
            user.password = decrypt(p.get("password"));
            return ok("注册成功", user.id);
        });
        ROUTES.put("/v1/app/user/forgotPasswd", (p, u) -> {
            User user = users.get(p.get("phone"));
            if (user == null) {
                throw new Fail(400, "用户不存在");
            }
            checkCode(p.get("phone"), p.get("code"));
            user.password = decrypt(p.get("password"));
            return ok("密码已重置，请重新登录", null);
        });
        ROUTES.put("/v1/app/user/thirdLogin", (p, u) -> {
            String phone = bindings.get(p.get("type") + ":" + p.get("openid"));
            return phone == null ? ok("请绑定手机号", null) : ok("登录成功", signIn(users.get(phone)));
        });
        ROUTES.put("/v1/app/user/bindPhone", (p, u) -> {
            checkCode(p.get("phone"), p.get("code"));
            User user = userOf(p.get("phone"));
            bindings.put(p.get("type") + ":" + p.get("openid"), user.phone);
            return ok("绑定成功", signIn(user));
        });
        ROUTES.put("/v1/app/user/logoutCode", (p, u) -> sendCode(need(u).phone));
        ROUTES.put("/v1/app/user/logout", (p, u) -> {
            User user = need(u);
            if (p.containsKey("code")) {
                checkCode(user.phone, p.get("code"));
                users.remove(user.phone);
                bindings.values().removeIf(user.phone::equals);
                return ok("账号已注销", null);
            }
            user.token = null;
            return ok("已退出登录", null);
        });
        ROUTES.put("/v1/app/time", (p, u) -> ok(null, map("time", System.currentTimeMillis() / 1000)));
        ROUTES.put("/v1/app/user/oneKeyLogin", (p, u) -> {
            String phone = new String(Base64.getDecoder().decode(p.get("token")), StandardCharsets.UTF_8);
            if (!phone.startsWith("carrier:")) {
                throw new Fail(400, "一键登录失败，请使用其他方式登录");
            }
            return ok("登录成功", signIn(userOf(phone.substring("carrier:".length()))));
        });
    }

    static {
        ROUTES.put("/v1/app/redpacket/cashOut", (p, u) -> {
            User user = need(u);
            int money = Integer.parseInt(p.get("money"));
            if (user.account == null) {
                throw new Fail(400, "请先绑定提现账号");
            }
            if (money <= 0 || money > user.balance) {
                throw new Fail(400, "余额不足");
            }
            user.balance -= money;
            user.cashOuts.add(0, map("money", money, "account", user.account, "create_time", System.currentTimeMillis() / 1000, "status", "审核中"));
            return ok("提现申请已提交，请等待审核", null);
        });
        ROUTES.put("/v1/app/redpacket/cashOutRecord", (p, u) -> ok(null, page(need(u).cashOuts, p.get("page"), p.get("num"))));
        ROUTES.put("/v1/app/redpacket/bindAccount", (p, u) -> {
            User user = need(u);
            if (empty(p.get("account")) || empty(p.get("name"))) {
                throw new Fail(400, "请填写姓名和账号");
            }
            user.account = p.get("account");
            user.name = p.get("name");
            return ok("提现账号已绑定", null);
        });
        ROUTES.put("/v1/app/redpacket/unbindAccount", (p, u) -> {
            User user = need(u);
            if (user.account == null) {
                throw new Fail(400, "尚未绑定提现账号");
            }
            user.account = null;
            return ok("提现账号已删除", null);
        });
    }

    static {
        ROUTES.put("/v1/app/user/update", (p, u) -> {
            User user = need(u);
            user.nickname = p.getOrDefault("nickname", user.nickname);
            user.sex = p.getOrDefault("sex", user.sex);
            user.birthday = p.getOrDefault("birthday", user.birthday);
            user.sign = p.getOrDefault("sign", user.sign);
            user.avatar = p.getOrDefault("avatar", user.avatar);
            return ok("保存成功", user);
        });
        ROUTES.put("/v1/app/user/avatar", (p, u) -> {
            need(u);
            byte[] image = Base64.getDecoder().decode(p.getOrDefault("image", ""));
            if (image.length == 0) {
                throw new Fail(400, "请选择图片");
            }
            String path = "avatar/" + UUID.randomUUID();
            avatars.put("/" + path, image);
            return ok("头像已上传", System.getProperty("api.core") + path);
        });
        ROUTES.put("/v1/app/seller/writeOffRecord", (p, u) -> {
            Calendar month = Calendar.getInstance();
            month.set(month.get(Calendar.YEAR), month.get(Calendar.MONTH), 1, 0, 0, 0);
            long from = "1".equals(p.get("timeType")) ? month.getTimeInMillis() / 1000 : 0;
            List<Map<String, Object>> records = new ArrayList<>();
            for (Map<String, Object> record : need(u).writeOffs) {
                if ((long) record.get("time") >= from) {
                    records.add(record);
                }
            }
            return ok(null, map("total", records.size(), "infos", page(records, p.get("page"), p.get("pageSize"))));
        });
    }

    /** The news the server holds, all of category "1" and source "local". */
    static final List<Map<String, Object>> news = new ArrayList<>();

    static {
        ROUTES.put("/v1/app/news/list", (p, u) -> {
            if (empty(p.get("type"))) {
                throw new Fail(400, "参数错误");
            }
            return ok(null, map("infos", page("1".equals(p.get("param")) ? news : new ArrayList<>(), p.get("page"), "10")));
        });
        ROUTES.put("/v1/app/news/source", (p, u) -> ok(null, map("infos", page("local".equals(p.get("source")) ? news : new ArrayList<>(), p.get("page"), "10"))));
    }

    private static Map<String, Object> article(int i) {
        return map("item_type", 1, "title", "第" + i + "条本地新闻", "image", "", "opentype", "news", "param", String.valueOf(i),
                "tips", map("items", new String[]{"本地新闻", i + "小时前"}));
    }

    private static Map<String, Object> video(String title, int pv, String type, int livestate) {
        return map("title", title, "poster", "", "pv", pv, "type", type, "livestate", livestate, "opentype", "live_detail", "param", title);
    }

    private static void holdNews(String base) {
        for (int i = 1; i <= 20; i++) {
            news.add(article(i));
        }
        news.add(1, map("item_type", 2, "title", "视频新闻", "video", base + "video/1.mp4", "opentype", "video", "param", "v1",
                "tips", map("items", new String[]{"本地视频"})));
        news.add(2, map("item_type", 9, "title", "最视频", "more", "更多", "opentype", "video", "param", "9", "show_title", "1",
                "items", new Object[]{video("直播预告", 9999, "live", 1), video("正在直播", 12345, "live", 2),
                        video("直播结束", 200000000, "live", 3), video("直播回放", 5, "live", 4), video("短视频", 88, "video", 0)}));
        news.add(3, map("item_type", 21, "title", "专题", "catename", "专题报道", "catename_color", "#E53935", "bg_color", "#FFF8E1",
                "more", "更多", "more_position", "right", "show_banner", "1", "show_catename", "1", "opentype", "articlecate", "param", "21",
                "banner", map("img", "", "opentype", "web", "param", base + "topic.html"), "projectInfo", new Object[]{article(101), article(102)}));
    }

    /** A customer's order written off by the seller of this phone at that time (seconds), newest first. */
    public static synchronized void writeOff(String phone, String title, long time) {
        List<Map<String, Object>> records = users.get(phone).writeOffs;
        records.add(map("title", title, "code", String.format("%08d", RANDOM.nextInt(100000000)), "time", time));
        records.sort((a, b) -> Long.compare((long) b.get("time"), (long) a.get("time")));
    }

    /** Page page (from 1) of size rows; past the end it is empty. */
    static <T> List<T> page(List<T> all, String page, String size) {
        int rows = Integer.parseInt(size), from = (Integer.parseInt(page) - 1) * rows;
        return new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + rows, all.size())));
    }

    /** Starts the server on a free port of this machine, once, and points the app at it. */
    public static synchronized String start() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/", StubServer::answer);
            server.createContext("/avatar/", StubServer::serveAvatar);
            server.start();
            String url = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/";
            holdNews(url);
            System.setProperty("api.core", url);
        }
        return System.getProperty("api.core");
    }

    /** Forgets everything it was told. */
    public static synchronized void reset() {
        users.clear();
        codes.clear();
        bindings.clear();
        avatars.clear();
    }

    /** The code last sent to this phone, as the phone's owner reads it in the text message. */
    public static synchronized String codeSentTo(String phone) {
        String[] code = codes.get(phone);
        return code == null ? null : code[0];
    }

    private static void answer(HttpExchange exchange) throws IOException {
        Map<String, Object> answer;
        synchronized (StubServer.class) {
            try {
                Handler handler = ROUTES.get(exchange.getRequestURI().getPath());
                if (handler == null) {
                    throw new Fail(404, "没有这个接口");
                }
                Map<String, String> params = params(exchange.getRequestURI().getRawQuery());
                byte[] raw = read(exchange.getRequestBody());
                String body = new String(raw, StandardCharsets.UTF_8);
                if (String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type")).startsWith("image/")) {
                    params.put("image", Base64.getEncoder().encodeToString(raw));
                } else if (body.startsWith("{")) {
                    for (Map.Entry<String, JsonElement> e : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
                        params.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
                    }
                } else {
                    params.putAll(params(body));
                }
                User user = null;
                for (User u : users.values()) {
                    if (u.token != null && u.token.equals(exchange.getRequestHeaders().getFirst("token"))) {
                        user = u;
                    }
                }
                answer = handler.handle(params, user);
            } catch (Fail f) {
                answer = map("code", f.code, "msg", f.getMessage());
            } catch (RuntimeException e) {
                answer = map("code", 400, "msg", "参数错误");
            }
        }
        send(exchange, 200, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    /** Serves a stored avatar file as it was uploaded. */
    private static void serveAvatar(HttpExchange exchange) throws IOException {
        byte[] file;
        synchronized (StubServer.class) {
            file = avatars.get(exchange.getRequestURI().getPath());
        }
        send(exchange, file == null ? 404 : 200, "application/octet-stream", file == null ? new byte[0] : file);
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] out) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream stream = exchange.getResponseBody()) {
            stream.write(out);
        }
    }

    static Map<String, Object> map(Object... keyValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put((String) keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    static Map<String, Object> ok(String msg, Object data) {
        return map("code", 200, "msg", msg == null ? "success" : msg, "data", data);
    }

    static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    static User need(User user) {
        if (user == null) {
            throw new Fail(401, "请先登录");
        }
        return user;
    }

    private static Map<String, Object> sendCode(String phone) {
        if (phone == null || !phone.matches("1\\d{10}")) {
            throw new Fail(400, "手机号格式不正确");
        }
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        codes.put(phone, new String[]{code, String.valueOf(System.currentTimeMillis())});
        System.out.println("[stub server] text message to " + phone + ": code " + code);
        return ok("验证码已发送", null);
    }

    static void checkCode(String phone, String code) {
        String[] sent = codes.get(phone);
        if (sent == null || !sent[0].equals(code)) {
            throw new Fail(400, "验证码错误");
        }
        if (System.currentTimeMillis() - Long.parseLong(sent[1]) > CODE_LIFETIME) {
            throw new Fail(400, "验证码已过期，请重新获取");
        }
        codes.remove(phone);
    }

    private static User userOf(String phone) {
        return users.computeIfAbsent(phone, p -> {
            User user = new User();
            user.id = String.valueOf(++lastUserId);
            user.phone = p;
            user.nickname = "用户" + p.substring(p.length() - 4);
            return user;
        });
    }

    private static User signIn(User user) {
        user.token = UUID.randomUUID().toString();
        return user;
    }

    /** The text the app encrypted with the shared key; a text not encrypted with it is refused. */
    private static String decrypt(String text) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(ApiConstance.AES_KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            return new String(cipher.doFinal(Base64.getDecoder().decode(text)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new Fail(403, "非法请求");
        }
    }

    private static Map<String, String> params(String query) {
        Map<String, String> params = new HashMap<>();
        if (query != null && !query.isEmpty()) {
            for (String pair : query.split("&")) {
                String[] kv = pair.split("=", 2);
                params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return params;
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
