// Stand-in for the app's backend, which can't be had: a small HTTP server on a loopback port that does the work the
// app asks of it. Signed protobuf RPCs (ApiSigner: POST with an X-Message-Type header naming the message) are routed
// on the message type and answered with a CommonResponse; the JSON endpoints (stations, trains, stops, articles, POI
// search, region, server time, reports) are routed on the path's last segment, and "/" (where the app's hidden
// endpoint names lead) on what the request carries. Users, coins, withdrawals and regions
// live in memory; stations, trains, POIs, articles, withdraw tiers, the app config and the ad strategy come from
// backend-data.json beside this file. Start it with start(port) / stop(), or main (port as the argument).
package backend;

import androidx.core.app.proto.AccountDel;
import androidx.core.app.proto.AdSetting;
import androidx.core.app.proto.CommonOuterClass.Common;
import androidx.core.app.proto.El;
import androidx.core.app.proto.FirstTask;
import androidx.core.app.proto.GetAppCfg;
import androidx.core.app.proto.GetMarketingRisk;
import androidx.core.app.proto.GetPaymentPolicy;
import androidx.core.app.proto.GetUinfo;
import androidx.core.app.proto.Load;
import androidx.core.app.proto.PrePay;
import androidx.core.app.proto.PrePayAll;
import androidx.core.app.proto.Response.CommonResponse;
import androidx.core.app.proto.RewardAdReportDot;
import androidx.core.app.proto.RewardAmount;
import androidx.core.app.proto.RewardAmountPre;
import androidx.core.app.proto.UserLogin;
import androidx.core.app.proto.UserVipInfo;
import androidx.core.app.proto.WithdrawalRecordOuterClass.WithdrawalRecord;
import androidx.core.app.proto.WithdrawalRecordOuterClass.WithdrawalRecordReq;
import androidx.core.app.proto.WithdrawalRecordOuterClass.WithdrawalRecordResp;
import app.rpcproto.CommonProto;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.okhtp3ex.Entry;
import com.google.protobuf.Any;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class BackendServer {
    public static final int OK = 200;
    public static final int BAD_REQUEST = 400;
    /** The openid (or, without one, the device) belongs to no user. */
    public static final int UNKNOWN_USER = 401;
    /** The coins don't cover the withdrawal. */
    public static final int SHORT_BALANCE = 402;
    /** The withdraw tier's times for today are used up. */
    public static final int TIER_USED_UP = 403;
    public static final int NOT_FOUND = 404;

    private static HttpServer server;
    private static BackendServer backend;

    private final JsonObject data;
    private final Map<String, User> users = new HashMap<>();
    private final Map<String, String> deviceUsers = new HashMap<>();
    private final Map<String, JsonObject> regions = new HashMap<>();
    private final Map<String, JsonObject> reports = new HashMap<>();

    static final class User {
        final String openid;
        final String nickname;
        final long createdAt;
        long updatedAt;
        long coins;
        int ecpmLevel;
        int ecpm;
        int tasksDone;
        int adActions;
        final List<WithdrawalRecord> withdrawals = new ArrayList<>();
        final Map<String, Integer> tierUses = new HashMap<>();

        User(String openid, long now) {
            this.openid = openid;
            this.nickname = "user" + openid.substring(openid.length() - 4);
            this.createdAt = now;
            this.updatedAt = now;
        }
    }

    BackendServer(JsonObject data) {
        this.data = data;
    }

    /** Starts the server on 127.0.0.1:[port] (0: any free port) and returns the port. */
    public static synchronized int start(int port) throws IOException {
        stop();
        backend = new BackendServer(loadData());
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            try {
                backend.handle(exchange);
            } catch (RuntimeException e) {
                reply(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            } finally {
                exchange.close();
            }
        });
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.start();
        return server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
            backend = null;
        }
    }

    public static void main(String[] args) throws IOException {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("backend stand-in on http://127.0.0.1:" + port + "/");
    }

    private static JsonObject loadData() throws IOException {
        try (InputStream in = BackendServer.class.getResourceAsStream("backend-data.json")) {
            if (in == null) throw new IOException("backend-data.json is missing");
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    // ---- transport

    private void handle(HttpExchange exchange) throws IOException {
        byte[] body = readAll(exchange.getRequestBody());
        String messageType = exchange.getRequestHeaders().getFirst("X-Message-Type");
        if (messageType != null) {
            CommonResponse response;
            try {
                response = rpc(messageType, body);
            } catch (InvalidProtocolBufferException e) {
                response = error(BAD_REQUEST, "bad message: " + e.getMessage());
            }
            reply(exchange, 200, "application/x-protobuf", response.toByteArray());
            return;
        }
        Map<String, String> params = new LinkedHashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        String contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        String text = new String(body, StandardCharsets.UTF_8);
        if (contentType.startsWith("application/json") && !text.isEmpty()) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(text).getAsJsonObject().entrySet()) {
                params.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
            }
        } else {
            parseForm(text, params);
        }
        String path = exchange.getRequestURI().getPath();
        String endpoint = path.substring(path.lastIndexOf('/') + 1);
        String client = exchange.getRemoteAddress().getAddress().getHostAddress();
        JsonObject answer = endpoint.isEmpty() && !contentType.startsWith("application/json")
                ? root(exchange.getRequestMethod(), params, client)
                : json(endpoint, params, client);
        reply(exchange, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void reply(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    private static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    // ---- RPC

    private synchronized CommonResponse rpc(String type, byte[] body) throws InvalidProtocolBufferException {
        switch (type.substring(type.lastIndexOf('.') + 1)) {
            case "UserLoginReq": return login(UserLogin.UserLoginReq.parseFrom(body));
            case "GetUserInfoReq": {
                GetUinfo.GetUserInfoReq req = GetUinfo.GetUserInfoReq.parseFrom(body);
                User user = find(req.getOpenid(), req.getCommon());
                return user == null ? unknownUser() : ok(userInfo(user));
            }
            case "LoadReq": {
                Load.LoadReq req = Load.LoadReq.parseFrom(body);
                User user = find("", req.getCommon());
                if (user != null) user.ecpm = req.getEcpm();
                return ok(Load.LoadResp.newBuilder().setLogined(user == null ? 0 : 1).build());
            }
            case "GetEcpmLevelReq": {
                El.GetEcpmLevelReq req = El.GetEcpmLevelReq.parseFrom(body);
                int level = ecpmLevel(req.getPr());
                User user = find(req.getOpenid(), req.getCommon());
                if (user != null) user.ecpmLevel = level;
                return ok(El.GetEcpmLevelResp.newBuilder().setLevel(level).build());
            }
            case "GetMarketingReq": {
                GetMarketingRisk.GetMarketingReq req = GetMarketingRisk.GetMarketingReq.parseFrom(body);
                User user = find(req.getOpenid(), req.getCommon());
                if (user == null) return unknownUser();
                // many withdrawals today, or withdrawals without watched ads, mark a risky account
                int risk = withdrawalsToday(user) >= 3 || (!user.withdrawals.isEmpty() && user.adActions == 0) ? 1 : 0;
                return ok(GetMarketingRisk.GetMarketingResp.newBuilder().setRisk(risk).build());
            }
            case "UserVipInfoReq": {
                UserVipInfo.UserVipInfoReq.parseFrom(body);
                // the stand-in sells no VIP: every device is a non-VIP user (type 4)
                return ok(UserVipInfo.UserVipInfoResp.newBuilder().setUserType(4).setExpireTime(0).build());
            }
            case "AccountDelReq": {
                AccountDel.AccountDelReq req = AccountDel.AccountDelReq.parseFrom(body);
                User user = find(req.getOpenid(), req.getCommon());
                if (user == null) return unknownUser();
                users.remove(user.openid);
                deviceUsers.values().removeIf(user.openid::equals);
                return ok(AccountDel.AccountDelResp.newBuilder().setOpenid(user.openid).build());
            }
            case "GetFirstTaskStatusReq": {
                FirstTask.GetFirstTaskStatusReq req = FirstTask.GetFirstTaskStatusReq.parseFrom(body);
                User user = find("", req.getCommon());
                int novice = user == null || user.tasksDone == 0 ? 1 : 0;
                return ok(FirstTask.GetFirstTaskStatusResp.newBuilder().setStatus(novice).build());
            }
            case "GetAlnoLixRequest":
                AdSetting.GetAlnoLixRequest.parseFrom(body);
                return ok(AdSetting.GetAlnoLixResponse.newBuilder().setStrategy(encrypt(data.get("adStrategy").toString())).build());
            case "GetAppCfgRequest":
                GetAppCfg.GetAppCfgRequest.parseFrom(body);
                return ok(GetAppCfg.GetAppCfgResponse.newBuilder().setContent(encrypt(data.get("config").toString())).build());
            case "TaskReportRequest": return reportTask(RewardAmount.TaskReportRequest.parseFrom(body));
            case "TaskReportPreRequest": {
                RewardAmountPre.TaskReportPreRequest req = RewardAmountPre.TaskReportPreRequest.parseFrom(body);
                return find(req.getOpenId(), req.getCommon()) == null ? unknownUser() : ok(null);
            }
            case "TaskReportDotRequest": {
                RewardAdReportDot.TaskReportDotRequest req = RewardAdReportDot.TaskReportDotRequest.parseFrom(body);
                User user = find("", req.getCommon());
                if (user != null) user.adActions++;
                return ok(null);
            }
            case "PrePayReq": return prePay(PrePay.PrePayReq.parseFrom(body));
            case "PrePayAllReq": return prePayAll(PrePayAll.PrePayAllReq.parseFrom(body));
            case "GetPaymentPolicyReq": {
                GetPaymentPolicy.GetPaymentPolicyReq req = GetPaymentPolicy.GetPaymentPolicyReq.parseFrom(body);
                User user = find(req.getOpenid(), req.getCommon());
                GetPaymentPolicy.GetPaymentPolicyResp.Builder resp = GetPaymentPolicy.GetPaymentPolicyResp.newBuilder();
                for (JsonElement e : data.getAsJsonArray("withdrawTiers")) {
                    JsonObject tier = e.getAsJsonObject();
                    String flag = tier.get("flag").getAsString();
                    int used = user == null ? 0 : user.tierUses.getOrDefault(today() + flag, 0);
                    resp.addList(GetPaymentPolicy.PaymentPolicy.newBuilder().setFlag(flag)
                            .setAmount(tier.get("amount").getAsInt()).setCoin(tier.get("coin").getAsInt())
                            .setRemain(Math.max(0, tier.get("daily").getAsInt() - used)));
                }
                return ok(resp.build());
            }
            case "WithdrawalRecordReq": {
                WithdrawalRecordReq req = WithdrawalRecordReq.parseFrom(body);
                User user = find(req.getOpenid(), req.getCommon());
                if (user == null) return unknownUser();
                int size = req.getPageSize() > 0 ? req.getPageSize() : 20;
                int from = Math.max(0, req.getPageNum() - 1) * size;
                List<WithdrawalRecord> newestFirst = new ArrayList<>(user.withdrawals);
                java.util.Collections.reverse(newestFirst);
                WithdrawalRecordResp.Builder resp = WithdrawalRecordResp.newBuilder();
                for (int i = from; i < Math.min(newestFirst.size(), from + size); i++) resp.addList(newestFirst.get(i));
                return ok(resp.build());
            }
            case "CommonReq":
                CommonProto.CommonReq.parseFrom(body);
                return ok(null);
            default:
                return error(NOT_FOUND, "unknown call " + type);
        }
    }

    private CommonResponse login(UserLogin.UserLoginReq req) {
        if (req.getCode().isEmpty()) return error(BAD_REQUEST, "no authorization code");
        String openid = "o" + sha256(req.getPlatform() + ":" + req.getCode()).substring(0, 27);
        long now = nowSeconds();
        User user = users.computeIfAbsent(openid, id -> new User(id, now));
        user.updatedAt = now;
        deviceUsers.put(req.getCommon().getDeviceId(), openid);
        return ok(userInfo(user));
    }

    private CommonResponse reportTask(RewardAmount.TaskReportRequest req) {
        User user = find(req.getOpenId(), req.getCommon());
        if (user == null) return unknownUser();
        JsonObject rule = data.getAsJsonObject("taskReward");
        // a fixed base plus a share of the ad's eCPM price, capped
        long amount = Math.min(rule.get("max").getAsLong(),
                rule.get("base").getAsLong() + req.getPr() / rule.get("pricePerCoin").getAsLong());
        user.coins += amount;
        user.tasksDone++;
        user.updatedAt = nowSeconds();
        return ok(RewardAmount.RewardAmountResponse.newBuilder()
                .addRd(RewardAmount.RewardDetail.newBuilder().setTaskNo(req.getTaskNo()).setAmount(amount)).build());
    }

    private CommonResponse prePay(PrePay.PrePayReq req) {
        User user = find(req.getOpenid(), req.getCommon());
        if (user == null) return unknownUser();
        if (req.getAmount() <= 0 || req.getGoldAmount() < 0) return error(BAD_REQUEST, "bad amount");
        if (req.getGoldAmount() > user.coins) return error(SHORT_BALANCE, "not enough coins");
        for (JsonElement e : data.getAsJsonArray("withdrawTiers")) {
            JsonObject tier = e.getAsJsonObject();
            if (!tier.get("flag").getAsString().equals(req.getFlag())) continue;
            String key = today() + req.getFlag();
            int used = user.tierUses.getOrDefault(key, 0);
            if (used >= tier.get("daily").getAsInt()) return error(TIER_USED_UP, "tier used up today");
            user.tierUses.put(key, used + 1);
        }
        user.coins -= req.getGoldAmount();
        return withdraw(user, req.getAmount());
    }

    private CommonResponse prePayAll(PrePayAll.PrePayAllReq req) {
        User user = find(req.getOpenid(), req.getCommon());
        if (user == null) return unknownUser();
        if (user.coins <= 0 || req.getAmount() <= 0) return error(SHORT_BALANCE, "not enough coins");
        user.coins = 0;
        return withdraw(user, req.getAmount());
    }

    private CommonResponse withdraw(User user, int amount) {
        // the stand-in pays at once: status 1
        user.withdrawals.add(WithdrawalRecord.newBuilder().setAmount(amount).setTime(nowSeconds()).setStatus(1).build());
        user.updatedAt = nowSeconds();
        return ok(null);
    }

    /** The user of [openid], or when it is empty the one last logged in on the request's device. */
    private User find(String openid, Common common) {
        String id = openid.isEmpty() ? deviceUsers.get(common.getDeviceId()) : openid;
        return id == null ? null : users.get(id);
    }

    private static GetUinfo.GetUserInfoResp userInfo(User user) {
        return GetUinfo.GetUserInfoResp.newBuilder().setOpenid(user.openid).setNickname(user.nickname)
                .setAccountType(1).setCreatedAt(user.createdAt).setUpdatedAt(user.updatedAt)
                .setExtra("{\"coins\":" + user.coins + ",\"ecpmLevel\":" + user.ecpmLevel + "}").build();
    }

    private static int ecpmLevel(int price) {
        int yuan = price / 10000;
        return yuan < 300 ? 1 : yuan < 800 ? 2 : yuan < 1500 ? 3 : 4;
    }

    private int withdrawalsToday(User user) {
        long dayStart = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
        return (int) user.withdrawals.stream().filter(w -> w.getTime() >= dayStart).count();
    }

    private static CommonResponse ok(Message data) {
        CommonResponse.Builder b = CommonResponse.newBuilder().setCode(OK).setMsg("ok");
        if (data != null) b.setData(Any.pack(data));
        return b.build();
    }

    private static CommonResponse error(int code, String msg) {
        return CommonResponse.newBuilder().setCode(code).setMsg(msg).build();
    }

    private static CommonResponse unknownUser() {
        return error(UNKNOWN_USER, "unknown user");
    }

    // ---- JSON endpoints

    private synchronized JsonObject json(String endpoint, Map<String, String> p, String client) {
        switch (endpoint) {
            case "time": {
                JsonObject d = new JsonObject();
                d.addProperty("timestamp", nowSeconds());
                return answer(OK, "ok", d);
            }
            case "stations": return stations();
            case "trains": return wrapped(trains(p.getOrDefault("from", ""), p.getOrDefault("to", ""), p.getOrDefault("date", "")));
            case "stops": return stops(p.getOrDefault("train", ""));
            case "articles": return wrapped(articles(p.getOrDefault("keyword", "")));
            case "poi": return pois(p.getOrDefault("city", ""), p.getOrDefault("keyword", ""),
                    intOf(p.get("page"), 1), intOf(p.get("size"), 20));
            case "region": {
                JsonObject region = new JsonObject();
                for (String key : new String[]{"province", "city", "area"}) region.addProperty(key, p.getOrDefault(key, ""));
                regions.put(client, region);
                JsonObject d = new JsonObject();
                d.add("dataList", areasOf(region));
                return answer(OK, "ok", d);
            }
            case "pure": {
                JsonObject region = regions.get(client);
                return region == null ? answer(NOT_FOUND, "no region submitted", null) : answer(OK, "ok", region);
            }
            case "report": {
                JsonObject report = new Gson().toJsonTree(p).getAsJsonObject();
                report.addProperty("receivedAt", nowSeconds());
                reports.put(p.getOrDefault("openid", client), report);
                return answer(OK, "ok", report);
            }
            default:
                return answer(NOT_FOUND, "unknown endpoint '" + endpoint + "'", null);
        }
    }

    /**
     * "/": where the app's JSON calls arrive, their endpoint names being hidden (""). Their keys are hidden too, so a
     * form keeps only its last value (under ""). The call is told by what it still carries:
     * - a GET with nothing: the station list (TicketViewModel.loadTrains; the clock's GET carries no more);
     * - a form whose value is a signature (PureRequestClient: 32 hex digits; with every key hidden, the text it signs
     *   is the body's last value): the server signs its candidates. The page size 20 is a POI search, with no city or
     *   keyword left: every POI, first page; an area that the data knows is a region submit of that area; "" asks
     *   for the region that this client submitted;
     * - another form value: a train number that the data knows asks for its stops (SearchViewModel.searchPages); ""
     *   is the train search (TicketViewModel.searchTrains), with no stations or date left: every train over its
     *   whole route; other text is an article search (searchItems).
     */
    private synchronized JsonObject root(String method, Map<String, String> p, String client) {
        if (p.isEmpty()) return "GET".equals(method) ? stations() : answer(BAD_REQUEST, "empty request", null);
        String value = p.get("");
        if (value == null || p.size() > 1) return answer(NOT_FOUND, "unknown endpoint ''", null);
        if (value.matches("[0-9a-f]{32}")) {
            if (value.equals(md5("20"))) return pois("", "", 1, 20);
            if (value.equals(md5(""))) return json("pure", p, client);
            for (JsonElement e : data.getAsJsonArray("pois")) {
                JsonObject poi = e.getAsJsonObject();
                if (value.equals(md5(poi.get("area").getAsString()))) {
                    Map<String, String> region = new HashMap<>();
                    for (String key : new String[]{"province", "city", "area"}) region.put(key, poi.get(key).getAsString());
                    return json("region", region, client);
                }
            }
            return answer(BAD_REQUEST, "bad signature", null);
        }
        if (value.isEmpty()) return json("trains", p, client);
        for (JsonElement e : data.getAsJsonArray("trains")) {
            if (e.getAsJsonObject().get("no").getAsString().equalsIgnoreCase(value)) return stops(value);
        }
        return json("articles", Map.of("keyword", value), client);
    }

    private static JsonObject answer(int code, String msg, JsonElement d) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        if (d != null) o.add("data", d);
        return o;
    }

    /** {status, code, message, data: Base64 of the JSON}: the form of the train and article answers. */
    private static JsonObject wrapped(JsonObject inner) {
        JsonObject o = new JsonObject();
        o.addProperty("status", OK);
        o.addProperty("code", OK);
        o.addProperty("message", "ok");
        o.addProperty("data", Base64.getEncoder().encodeToString(inner.toString().getBytes(StandardCharsets.UTF_8)));
        return o;
    }

    /** Stations grouped by the initial of their name's pinyin; "hot" holds the hot ones. */
    private JsonObject stations() {
        Map<String, JsonArray> groups = new TreeMap<>();
        JsonArray hot = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("stations")) {
            JsonObject s = e.getAsJsonObject();
            JsonObject city = new JsonObject();
            city.addProperty("name", s.get("name").getAsString());
            city.addProperty("code", s.get("code").getAsString());
            groups.computeIfAbsent(s.get("initial").getAsString(), k -> new JsonArray()).add(city);
            if (s.get("hot").getAsBoolean()) hot.add(city);
        }
        JsonObject o = new JsonObject();
        o.add("hot", hot);
        groups.forEach(o::add);
        return o;
    }

    /**
     * The trains that stop at [from] and later at [to] ("" matches the first or last stop), one "|"-separated row each:
     * 3 train number, 6/7 station codes, 8 departure, 9 arrival, 10 duration, 39 seats (10 characters each: type,
     * price in tenths on 5 digits, tickets left on 4).
     */
    private JsonObject trains(String from, String to, String date) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("trains")) {
            JsonObject t = e.getAsJsonObject();
            JsonArray stops = t.getAsJsonArray("stops");
            int a = from.isEmpty() ? 0 : indexOfStop(stops, from);
            int b = to.isEmpty() ? stops.size() - 1 : indexOfStop(stops, to);
            if (a < 0 || b <= a) continue;
            JsonObject dep = stops.get(a).getAsJsonObject();
            JsonObject arr = stops.get(b).getAsJsonObject();
            String[] f = new String[40];
            java.util.Arrays.fill(f, "");
            f[0] = date;
            f[3] = t.get("no").getAsString();
            f[6] = dep.get("station").getAsString();
            f[7] = arr.get("station").getAsString();
            f[8] = dep.get("depart").getAsString();
            f[9] = arr.get("arrive").getAsString();
            f[10] = hhmm(minutes(f[9]) - minutes(f[8]));
            StringBuilder seats = new StringBuilder();
            double share = (double) (b - a) / (stops.size() - 1);
            for (JsonElement se : t.getAsJsonArray("seats")) {
                JsonObject s = se.getAsJsonObject();
                long tenths = Math.round(s.get("price").getAsDouble() * share * 10);
                seats.append(s.get("type").getAsString()).append(String.format("%05d%04d", tenths, s.get("count").getAsInt()));
            }
            f[39] = seats.toString();
            rows.add(String.join("|", f));
        }
        JsonObject items = new JsonObject();
        items.add("items", rows);
        JsonObject o = new JsonObject();
        o.add("body", items);
        return o;
    }

    /** A train's stops with their times and the running time from the first stop. */
    private JsonObject stops(String trainNo) {
        for (JsonElement e : data.getAsJsonArray("trains")) {
            JsonObject t = e.getAsJsonObject();
            if (!trainNo.isEmpty() && !t.get("no").getAsString().equalsIgnoreCase(trainNo)) continue;
            JsonArray stations = new JsonArray();
            JsonArray stops = t.getAsJsonArray("stops");
            int start = minutes(stops.get(0).getAsJsonObject().get("depart").getAsString());
            for (JsonElement se : stops) {
                JsonObject s = se.getAsJsonObject();
                JsonObject stop = new JsonObject();
                stop.addProperty("stationName", stationName(s.get("station").getAsString()));
                stop.addProperty("arriveTime", s.get("arrive").getAsString());
                stop.addProperty("departTime", s.get("depart").getAsString());
                String at = s.get("arrive").getAsString().contains(":") ? s.get("arrive").getAsString() : s.get("depart").getAsString();
                stop.addProperty("runningTime", hhmm(minutes(at) - start));
                stations.add(stop);
            }
            JsonObject list = new JsonObject();
            list.add("stations", stations);
            JsonObject forecast = new JsonObject();
            forecast.addProperty("trainCode", t.get("no").getAsString());
            forecast.addProperty("terminateUp", false);
            forecast.addProperty("groupCount", stops.size());
            forecast.add("data", list);
            return wrapped(forecast);
        }
        return answer(NOT_FOUND, "no train " + trainNo, null);
    }

    private JsonObject articles(String keyword) {
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("articles")) {
            JsonObject a = e.getAsJsonObject();
            if (keyword.isEmpty() || a.get("title").getAsString().contains(keyword) || a.get("content").getAsString().contains(keyword)) {
                list.add(a);
            }
        }
        JsonObject o = new JsonObject();
        o.add("list", list);
        o.addProperty("success", true);
        o.addProperty("message", "ok");
        return o;
    }

    private JsonObject pois(String city, String keyword, int page, int size) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("pois")) {
            JsonObject poi = e.getAsJsonObject();
            boolean inCity = city.isEmpty() || poi.get("city").getAsString().equals(city);
            boolean matches = keyword.isEmpty() || poi.get("name").getAsString().contains(keyword)
                    || poi.get("category").getAsString().contains(keyword);
            if (inCity && matches) found.add(poi);
        }
        JsonArray items = new JsonArray();
        for (int i = Math.max(0, page - 1) * size; i < Math.min(found.size(), page * size); i++) items.add(found.get(i));
        JsonObject d = new JsonObject();
        d.add("items", items);
        d.addProperty("total", found.size());
        return answer(OK, "ok", d);
    }

    /** The areas that the data knows in the submitted region's city (its POIs' districts). */
    private JsonArray areasOf(JsonObject region) {
        JsonArray areas = new JsonArray();
        List<String> seen = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("pois")) {
            JsonObject poi = e.getAsJsonObject();
            String area = poi.get("area").getAsString();
            if (poi.get("city").getAsString().equals(region.get("city").getAsString()) && !seen.contains(area)) {
                seen.add(area);
                JsonObject o = new JsonObject();
                o.addProperty("province", region.get("province").getAsString());
                o.addProperty("city", region.get("city").getAsString());
                o.addProperty("area", area);
                areas.add(o);
            }
        }
        return areas;
    }

    // ---- helpers

    private String stationName(String code) {
        for (JsonElement e : data.getAsJsonArray("stations")) {
            if (e.getAsJsonObject().get("code").getAsString().equals(code)) return e.getAsJsonObject().get("name").getAsString();
        }
        return code;
    }

    private static int indexOfStop(JsonArray stops, String code) {
        for (int i = 0; i < stops.size(); i++) {
            if (stops.get(i).getAsJsonObject().get("station").getAsString().equals(code)) return i;
        }
        return -1;
    }

    private static int minutes(String hhmm) {
        String[] parts = hhmm.split(":");
        return parts.length == 2 ? Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]) : 0;
    }

    private static String hhmm(int minutes) {
        int m = Math.max(0, minutes);
        return String.format("%02d:%02d", m / 60, m % 60);
    }

    private static int intOf(String text, int fallback) {
        try {
            return text == null ? fallback : Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static long nowSeconds() {
        return System.currentTimeMillis() / 1000;
    }

    private static String today() {
        return LocalDate.now().toString();
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String sha256(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** AES (ECB, PKCS5) under the MD5 of the signing library's key, Base64: what app.util2.Crypto.decrypt reads. */
    private static String encrypt(String text) {
        try {
            byte[] key = MessageDigest.getInstance("MD5").digest(Entry.decode().getBytes(StandardCharsets.UTF_8));
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
            return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
