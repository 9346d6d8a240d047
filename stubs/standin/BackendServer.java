// Stand-in for the app's backend, the API host that DebugUtils.baseUrl names (the backend is not
// rebuilt): a plain HTTP server on 127.0.0.1 at a free port, started by the start command and by the
// tests that need it; the app's developer setting dev_config_host points the app's hosts at url().
// It answers the API's envelope {"status", "message", "data"} (status 0 ok) from a small in-memory
// state that what the app sends changes: a table of cities (a location is answered with the nearest
// one, and the city last located or chosen is the device's city), the users known by their sign-in
// token (X-PHX-AUTH-TOKEN; one that the account stand-in, AccountServer, issued is its account's user,
// another not seen before is a new guest, with its own chat id), their
// profiles, favourites, push tokens and the chat's common replies. The experiments that run are
// those given (experiments: a test or the start command). Nothing else is configured: configuration
// and ad slots are empty. A path it does not serve answers status 404.
package standin;

import com.google.gson.Gson;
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
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackendServer {
    /** A city of the table: admin id, front (display) id, names and where it is. */
    static final class City {
        final long id;
        final long frontId;
        final String name;
        final String enName;
        final String province;
        final double lat;
        final double lng;

        City(long id, long frontId, String name, String enName, String province, double lat, double lng) {
            this.id = id;
            this.frontId = frontId;
            this.name = name;
            this.enName = enName;
            this.province = province;
            this.lat = lat;
            this.lng = lng;
        }
    }

    static final class User {
        final long id;
        /** The user's id on the chat server. */
        final long dxUid;
        final String token;
        final JsonObject profile = new JsonObject();
        final Set<Long> favourites = new LinkedHashSet<>();
        final List<JsonObject> commonReplies = new ArrayList<>();
        String pushToken = "";

        User(long id, String token) {
            this.id = id;
            this.dxUid = 200000L + id;
            this.token = token;
        }
    }

    private final Gson gson = new Gson();
    final List<City> cities = new ArrayList<>();
    private final Map<String, User> users = new LinkedHashMap<>();
    /** The users of the account stand-in's accounts, by account id, and those who signed in here. */
    private final Map<Long, User> accountUsers = new LinkedHashMap<>();
    private final Set<Long> signedIn = new LinkedHashSet<>();
    /** The host's and the user's paths. */
    public final HostUserRoutes hostUser = new HostUserRoutes();
    private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    private City deviceCity;
    private long lastReplyId;
    private HttpServer server;
    private ExecutorService workers;
    /** The guest's paths. */
    public final GuestRoutes guest = new GuestRoutes(this);
    /** The UI inspection tool's backends. */
    public final UiToolRoutes uiTool = new UiToolRoutes();
    /** The map module's paths. */
    public final MapRoutes map = new MapRoutes();
    /** The chat's paths. */
    final ChatRoutes chat = new ChatRoutes(this);
    /** The image storage's uploads and their pictures. */
    final ImageStorageRoutes images = new ImageStorageRoutes();
    /** The ride platform's paths. */
    public final RideRoutes ride = new RideRoutes(this);
    /** The A/B experiments that run, as the app reads them: testKey, paramKey (the strategy it is given), layerName. */
    public final List<JsonObject> experiments = Collections.synchronizedList(new ArrayList<JsonObject>());

    public BackendServer() {
        cities.add(new City(310100, 10, "上海", "Shanghai", "上海", 31.2304, 121.4737));
        cities.add(new City(110100, 1, "北京", "Beijing", "北京", 39.9042, 116.4074));
        cities.add(new City(440100, 20, "广州", "Guangzhou", "广东", 23.1291, 113.2644));
        cities.add(new City(440300, 30, "深圳", "Shenzhen", "广东", 22.5431, 114.0579));
        cities.add(new City(330100, 50, "杭州", "Hangzhou", "浙江", 30.2741, 120.1551));
        cities.add(new City(510100, 59, "成都", "Chengdu", "四川", 30.5728, 104.0668));
        cities.add(new City(530700, 143, "丽江", "Lijiang", "云南", 26.8721, 100.2299));
        deviceCity = cities.get(0);
    }

    /** Starts on 127.0.0.1 at a free port. */
    public static BackendServer start() throws IOException {
        BackendServer backend = new BackendServer();
        backend.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        backend.server.createContext("/", backend::handle);
        backend.workers = Executors.newFixedThreadPool(4);
        backend.server.setExecutor(backend.workers);
        backend.server.start();
        return backend;
    }

    /** The host to store as the app's API host. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        workers.shutdown();
    }

    /** "METHOD path" of each request, in order. */
    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath().replaceAll("/+", "/");
        requests.add(method + " " + path);
        if (ImageStorageRoutes.serves(path)) {
            images.handle(exchange, path, url());
            return;
        }
        JsonObject query = parseQuery(exchange.getRequestURI().getRawQuery());
        JsonElement body = parseBody(exchange.getRequestBody());
        String token = exchange.getRequestHeaders().getFirst("X-PHX-AUTH-TOKEN");
        JsonObject answer;
        try {
            synchronized (this) {
                answer = answer(path, query, body, token);
            }
        } catch (RuntimeException e) {
            answer = failure(400, "bad request: " + e.getMessage());
        }
        byte[] bytes = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    JsonObject answer(String path, JsonObject query, JsonElement body, String token) {
        User user = token == null || token.isEmpty() ? null : userOf(token);
        JsonObject params = body != null && body.isJsonObject() ? body.getAsJsonObject() : query;
        String[] part = path.substring(1).split("/");
        if (RideRoutes.serves(path)) return ride.answer(path, params);
        JsonObject uiToolAnswer = uiTool.answer(path, params);
        if (uiToolAnswer != null) {
            return uiToolAnswer;
        }
        JsonObject guestReviewAnswer = new GuestReviewRoutes(this).answer(path, params, token); if (guestReviewAnswer != null) return guestReviewAnswer;
        JsonObject guestAnswer = guest.answer(path, params, token);
        if (guestAnswer != null) {
            return guestAnswer;
        }
        // cities
        if (path.equals("/gis/api/v1/coordinate/locByLatLng") || path.equals("/cprod/api/v1/gis/locByCoorWithOversae")) {
            deviceCity = nearest(coordinate(params, "latitude"), coordinate(params, "longitude"));
            return ok(cityJson(deviceCity));
        }
        if (path.startsWith("/gis/api/v1/ad/queryZhenguoCityModel/")) {
            City city = cityById(Long.parseLong(part[part.length - 2]));
            return city == null ? failure(404, "no such city") : ok(cityJson(city));
        }
        if (path.equals("/cprod/api/v1/gis/queryAllPhxCityMap")) {
            return ok(cityMap());
        }
        if (path.equals("/gis/api/v1/admindivision/listAllMtCityBaseMap")) {
            JsonObject wrapped = new JsonObject();
            wrapped.add("frontCityMap", cityMap());
            return ok(wrapped);
        }
        if (path.equals("/product/api/v1/gis/allSimple")) {
            JsonArray list = new JsonArray();
            for (City city : cities) {
                JsonObject item = new JsonObject();
                item.addProperty("i", city.frontId);
                item.addProperty("l", city.id);
                item.addProperty("n", city.name);
                item.addProperty("p", 0);
                list.add(item);
            }
            return ok(list);
        }
        // the signed-in user
        if (path.equals("/user/api/v1/user/info/self") || path.equals("/user/api/v1/guest/self") || path.equals("/user/api/v1/host/self")) {
            return user == null ? failure(401, "not logged in") : ok(profile(user));
        }
        if (path.equals("/user/api/v1/guest/info") || path.equals("/user/api/v1/host/info")) {
            if (user == null) {
                return failure(401, "not logged in");
            }
            for (Map.Entry<String, JsonElement> field : params.entrySet()) {
                user.profile.add(field.getKey(), field.getValue());
            }
            return ok(profile(user));
        }
        if (path.equals("/user/api/v1/sso")) {
            // the app's sign-in with the account's token: the account's user, first time or not
            String accountToken = text(params, "token");
            if (AccountServer.get().accountOf(accountToken) == null) {
                return failure(401, "not logged in");
            }
            User signedInUser = userOf(accountToken);
            JsonObject info = new JsonObject();
            info.addProperty("userId", signedInUser.id);
            info.addProperty("nickName", text(signedInUser.profile, "nickName"));
            info.addProperty("avatarUrl", text(signedInUser.profile, "avatarUrl"));
            info.addProperty("token", accountToken);
            info.addProperty("firstLogin", signedIn.add(signedInUser.id));
            return ok(info);
        }
        if (path.equals("/user/api/v1/token/auth")) {
            return ok(new com.google.gson.JsonPrimitive(user != null));
        }
        if (path.equals("/host/api/v1/host/getRole")) {
            // what the user may act as besides a guest: a host who hosts a listing that the stand-in
            // holds; nothing served makes a user a steward
            JsonObject role = new JsonObject();
            role.addProperty("isHost", user != null && (guest.listingOfHost(user.id) != null || hostUser.hostsAListing(user)));
            role.addProperty("isSteward", false);
            return ok(role);
        }
        if (path.equals("/user/api/v1/im/pushtoken/update")) {
            if (user != null) {
                user.pushToken = text(params, "pushToken");
            }
            return ok(new com.google.gson.JsonPrimitive(true));
        }
        if (path.equals("/user/api/v1/logout")) {
            if (token != null) {
                users.remove(token);
            }
            return ok(new com.google.gson.JsonPrimitive(true));
        }
        JsonObject chatAnswer = chat.answer(path);
        if (chatAnswer != null) {
            return chatAnswer;
        }
        JsonObject hostUserAnswer = hostUser.answer(this, path, params, user);
        if (hostUserAnswer != null) {
            return hostUserAnswer;
        }
        // favourites
        if (path.startsWith("/user/api/v1/fav/")) {
            if (user == null) {
                return failure(401, "not logged in");
            }
            if (path.startsWith("/user/api/v1/fav/add/")) {
                user.favourites.add(Long.parseLong(part[part.length - 1]));
            } else if (path.startsWith("/user/api/v1/fav/del/")) {
                user.favourites.remove(Long.parseLong(part[part.length - 1]));
            }
            return ok(gson.toJsonTree(new ArrayList<>(user.favourites)));
        }
        // the chat's common replies, each user's own
        if (path.startsWith("/user/api/v1/im/faq/")) {
            if (user == null) {
                return failure(401, "not logged in");
            }
            if (path.endsWith("/query")) {
                JsonArray list = new JsonArray();
                user.commonReplies.forEach(list::add);
                return ok(list);
            }
            if (path.endsWith("/create")) {
                JsonObject reply = new JsonObject();
                reply.addProperty("id", ++lastReplyId);
                user.commonReplies.add(reply);
                return ok(editReply(reply, params));
            }
            for (JsonObject reply : new ArrayList<>(user.commonReplies)) {
                String id = reply.get("id").getAsString();
                if (path.endsWith("/update") && id.equals(text(params, "id"))) {
                    return ok(editReply(reply, params));
                }
                if (path.endsWith("/delete") && params.has("idList") && params.getAsJsonArray("idList").contains(new com.google.gson.JsonPrimitive(id))) {
                    user.commonReplies.remove(reply);
                }
            }
            return path.endsWith("/delete") ? ok(new com.google.gson.JsonPrimitive(true)) : failure(404, "no such reply");
        }
        // configuration and metadata: nothing is configured, so every key is empty
        if (path.equals("/cprod/api/v1/meta/all") || path.equals("/product/api/v1/product/meta/all")) {
            // the list of listing labels: none is configured
            return ok(new JsonArray());
        }
        if (path.startsWith("/homepage/api/v1/meta/get/")
                || path.equals("/cprod/api/v1/meta/consts/all") || path.equals("/product/api/v1/product/consts/all")) {
            return ok(new JsonObject());
        }
        if (path.startsWith("/cprod/api/v1/product/holidays/")) {
            return ok(holidays(Integer.parseInt(part[part.length - 1])));
        }
        if (path.equals("/cprod/api/v1/calendar/getHolidays")) {
            return ok(holidays(Integer.parseInt(text(params, "year"))));
        }
        if (path.equals("/abtest/api/v2/query/getExpParamList") || path.equals("/abtest/api/v2/query/getExpInfoList")) {
            // the experiments of the layer asked for (all, when none is named); as infos, each with
            // the values it may take (its paramKeyList, or else the one that runs)
            JsonArray list = new JsonArray();
            String layer = text(params, "layer");
            synchronized (experiments) {
                for (JsonObject experiment : experiments) {
                    if (layer.isEmpty() || layer.equals(text(experiment, "layerName"))) {
                        JsonObject item = experiment.deepCopy();
                        if (path.endsWith("getExpInfoList") && !item.has("paramKeyList")) {
                            item.add("paramKeyList", new JsonArray());
                            item.getAsJsonArray("paramKeyList").add(text(experiment, "paramKey"));
                        }
                        list.add(item);
                    }
                }
            }
            return ok(list);
        }
        if (path.startsWith("/ad/api/v1/delivery/")) {
            // no resource slot, popup or booth is booked
            return ok(new JsonArray());
        }
        JsonObject mapAnswer = map.answer(path, query, params);
        if (mapAnswer != null) {
            return mapAnswer;
        }
        JsonObject update = MrnUpdateRoutes.answer(path, params);
        if (update != null) {
            return update;
        }
        return failure(404, "not served: " + path);
    }

    static JsonObject editReply(JsonObject reply, JsonObject params) {
        reply.addProperty("title", text(params, "title"));
        reply.addProperty("content", text(params, "content"));
        return reply;
    }

    /**
     * The user that asks with this token: for a token that the account stand-in issued, its account's
     * user (one user across that account's sign-ins); a token it never issued (a test's own sign-in)
     * is a guest of its own.
     */
    User userOf(String token) {
        User user = users.get(token);
        if (user == null) {
            AccountServer.Account account = AccountServer.get().accountOf(token);
            if (account != null) {
                user = accountUsers.get(account.id);
                if (user == null) {
                    user = new User(account.id, token);
                    user.profile.addProperty("nickName", account.name);
                    accountUsers.put(account.id, user);
                }
            } else {
                user = new User(100000L + users.size() + 1, token);
                user.profile.addProperty("nickName", "用户" + user.id);
            }
            users.put(token, user);
        }
        return user;
    }

    /** The signed-in user with this id, or null. */
    User userById(long id) {
        for (User user : users.values()) {
            if (user.id == id) {
                return user;
            }
        }
        return null;
    }

    JsonObject profile(User user) {
        JsonObject out = user.profile.deepCopy();
        out.addProperty("userId", user.id);
        out.addProperty("id", user.id);
        out.addProperty("dxUid", user.dxUid);
        out.addProperty("cityId", deviceCity.frontId);
        return out;
    }

    City nearest(double lat, double lng) {
        City best = cities.get(0);
        double bestDistance = Double.MAX_VALUE;
        for (City city : cities) {
            double d = (city.lat - lat) * (city.lat - lat) + (city.lng - lng) * (city.lng - lng);
            if (d < bestDistance) {
                best = city;
                bestDistance = d;
            }
        }
        return best;
    }

    City cityById(long id) {
        for (City city : cities) {
            if (city.id == id || city.frontId == id) {
                return city;
            }
        }
        return null;
    }

    /** The city in the fields of the app's city beans (GIS, server and simple city). */
    JsonObject cityJson(City city) {
        JsonObject out = new JsonObject();
        out.addProperty("id", city.id);
        out.addProperty("cityId", city.id);
        out.addProperty("cityName", city.name);
        out.addProperty("chineseName", city.name);
        out.addProperty("cityEnName", city.enName);
        out.addProperty("provinceName", city.province);
        out.addProperty("frontCityId", city.frontId);
        out.addProperty("frontCityName", city.name);
        out.addProperty("parentFrontCityId", 0);
        out.addProperty("isForeign", false);
        out.addProperty("isOnSale", true);
        out.addProperty("rawOffset", 28800);
        out.addProperty("dstOffset", 0);
        out.addProperty("level", 2);
        return out;
    }

    JsonObject cityMap() {
        JsonObject map = new JsonObject();
        for (City city : cities) {
            JsonObject item = cityJson(city);
            item.addProperty("isForeign", 0);
            item.addProperty("isOnSale", 1);
            map.add(String.valueOf(city.frontId), item);
        }
        return map;
    }

    /** The fixed-date public holidays of a year, as the app's holiday list: dates as yyyyMMdd, each a one-day holiday (type 1, not a working day). */
    static JsonObject holidays(int year) {
        JsonArray list = new JsonArray();
        int[] days = {101, 501, 1001};
        String[] names = {"元旦", "劳动节", "国庆节"};
        for (int i = 0; i < days.length; i++) {
            JsonObject day = new JsonObject();
            day.addProperty("date", year * 10000 + days[i]);
            day.addProperty("name", names[i]);
            day.addProperty("type", 1);
            day.addProperty("workStatus", 1);
            list.add(day);
        }
        JsonObject out = new JsonObject();
        out.add("holidayInfos", list);
        return out;
    }

    /** A coordinate as the app sends it: micro-degrees (above 1000) or degrees. */
    static double coordinate(JsonObject params, String name) {
        double value = params.has(name) ? params.get(name).getAsDouble() : 0;
        return Math.abs(value) > 1000 ? value / 1e6 : value;
    }

    static String text(JsonObject params, String name) {
        return params.has(name) && !params.get(name).isJsonNull() ? params.get(name).getAsString() : "";
    }

    JsonObject ok(JsonElement data) {
        JsonObject out = new JsonObject();
        out.addProperty("status", 0);
        out.addProperty("message", "success");
        out.add("data", data);
        return out;
    }

    static JsonObject failure(int status, String message) {
        JsonObject out = new JsonObject();
        out.addProperty("status", status);
        out.addProperty("message", message);
        return out;
    }

    static JsonObject parseQuery(String raw) {
        JsonObject out = new JsonObject();
        if (raw == null) {
            return out;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            try {
                out.addProperty(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (IOException ignored) {
                // an undecodable pair is left out
            }
        }
        return out;
    }

    static JsonElement parseBody(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        String text = bytes.toString("UTF-8").trim();
        if (text.isEmpty()) {
            return null;
        }
        if (text.startsWith("{") || text.startsWith("[")) {
            return JsonParser.parseString(text);
        }
        return parseQuery(text);
    }
}
