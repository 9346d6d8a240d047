// The backend stand-in's routes for the host's and the user's screens (the backend is not rebuilt):
// answered from in-memory state that the app's own requests fill and change, per signed-in user:
// the SMS booking-notice switch, the backup phone (a code is "sent" to a number, and the number is
// set once that code comes back), whom the user is verified as (a real name and an identity card
// number, sent once), and the orders booked on the host's listings (those a guest books through
// GuestRoutes, on a listing naming the host's user id, and those a test gives
// through addOrder), each with when it was placed, with the reviews on them (guestComment, and the
// hostComment that the host posts), listed by type for the host's order tabs. A path it does not
// serve is left to BackendServer (null). A product's reviews are the guests' reviews of the orders
// on it, newest order first, with the host's replies. A host's account is the income of the orders
// on the host's listings: all of it, and what is still pending (orders not yet done). A listing's
// calendar (given by addProduct) is open at its price each day, with one room left unless an order
// stays that night; the host's reserve list shows it and the orders staying on a day. A listing's
// check-in guides are its checkinGuides (title and url each), which the chat asks for.
package standin;

import com.google.gson.JsonObject;

import com.google.gson.JsonArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public final class HostUserRoutes {
    /** What each user (by sign-in token) keeps here beside BackendServer's profile. */
    static final class State {
        boolean smsApt = true;
        boolean smsNew = true;
        String backupPhone = "";
        String pendingPhone;
        String pendingCode;
        String verifiedName;
        String verifiedIdentityNo;
    }

    private final Map<String, State> states = new HashMap<>();
    private final Random random = new Random();
    /**
     * The one order store, by order id, oldest first: a guest's booking (userId the guest's, hostId
     * the listing's host) and an order given on a host's listing (hostToken the host's sign-in token).
     */
    final Map<Long, JsonObject> orders = new LinkedHashMap<>();
    /** The hosts' listings, by product id; hostToken is the host's sign-in token. */
    private final Map<Long, JsonObject> products = new LinkedHashMap<>();
    /** What a host scores a guest on, besides the overall score. */
    private static final String[] SCORE_ITEMS = {"整洁卫生", "遵守房屋守则", "沟通顺畅"};
    /** The review states of an order (its userStatus): both may review, the host may, the guest may, done. */
    static final int COMMENT_WAITING = 40;
    static final int COMMENT_HOST_WAITING = 41;
    static final int COMMENT_GUEST_WAITING = 42;
    static final int ORDER_DONE = 50;

    /** An order booked on the listing of the host signed in with this token, in the fields of the app's order detail; placed now unless it says when (gmtCreate). */
    public synchronized void addOrder(String hostToken, JsonObject order) {
        JsonObject copy = order.deepCopy();
        copy.addProperty("hostToken", hostToken);
        if (!copy.has("gmtCreate")) {
            copy.addProperty("gmtCreate", System.currentTimeMillis());
        }
        orders.put(copy.get("orderId").getAsLong(), copy);
    }

    /** A listing of the host signed in with this token: productId, title, firstOnSaleTime, price (fen a night). */
    public synchronized void addProduct(String hostToken, JsonObject product) {
        JsonObject copy = product.deepCopy();
        copy.addProperty("hostToken", hostToken);
        products.put(copy.get("productId").getAsLong(), copy);
    }

    /** The host's listing of this product id as it stands now, or null. */
    public synchronized JsonObject product(long productId) {
        JsonObject product = products.get(productId);
        return product == null ? null : product.deepCopy();
    }

    /** Whether the user signed in with this token gets booking notices by SMS. */
    public synchronized boolean smsBookingNotice(String token) {
        State state = states.get(token);
        return state == null || state.smsApt;
    }

    /** The code last sent to this phone for a backup phone check, or null. */
    public synchronized String codeSentTo(String phone) {
        for (State state : states.values()) {
            if (phone.equals(state.pendingPhone)) {
                return state.pendingCode;
            }
        }
        return null;
    }

    /** The backup phone of the user signed in with this token; empty when none is set. */
    public synchronized String backupPhone(String token) {
        State state = states.get(token);
        return state == null ? "" : state.backupPhone;
    }

    /** The order as it stands now, or null. */
    public synchronized JsonObject order(long orderId) {
        JsonObject order = orders.get(orderId);
        return order == null ? null : order.deepCopy();
    }

    private JsonObject hostOrder(BackendServer.User user, String orderId) {
        JsonObject order = orders.get(Long.parseLong(orderId));
        return order != null && hosts(user, order) ? order : null;
    }

    /** Whether the user hosts the order: given on the user's listing, or booked on a listing that names the user as host. */
    private static boolean hosts(BackendServer.User user, JsonObject order) {
        return user.token != null && user.token.equals(BackendServer.text(order, "hostToken"))
                || BackendServer.text(order, "hostId").equals(String.valueOf(user.id));
    }

    /** Whether the user hosts a listing that these routes hold. */
    synchronized boolean hostsAListing(BackendServer.User user) {
        for (JsonObject product : products.values()) {
            if (product.get("hostToken").getAsString().equals(user.token)) {
                return true;
            }
        }
        return false;
    }

    /** An order's date as the host's screens read it, yyyyMMdd (a guest's booking keeps it as yyyy-MM-dd). */
    private static int day(JsonObject order, String field) {
        return Integer.parseInt(BackendServer.text(order, field).replace("-", ""));
    }

    /** The order as the host's order detail reads it. */
    private static JsonObject hostView(JsonObject order) {
        JsonObject view = order.deepCopy();
        for (String field : new String[]{"checkinDate", "checkoutDate"}) {
            if (order.has(field)) {
                view.addProperty(field, day(order, field));
            }
        }
        return view;
    }

    private State stateOf(BackendServer.User user) {
        return states.computeIfAbsent(user.token, token -> new State());
    }

    /**
     * Whether an order of this userStatus is in the host's order list of this type: 6 applying (a
     * new order), 7 to check in (booked, the stay not yet reviewable), 8 the host may review, 9 all.
     */
    static boolean ofListType(int type, int userStatus) {
        switch (type) {
            case 6:
                return userStatus == 0;
            case 7:
                return userStatus >= 1 && userStatus <= 3;
            case 8:
                return userStatus == COMMENT_WAITING || userStatus == COMMENT_HOST_WAITING;
            default:
                return type == 9;
        }
    }

    /** The host's orders on a listing that stay the night of day (yyyyMMdd). */
    private List<JsonObject> staying(BackendServer.User user, long productId, int day) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject order : orders.values()) {
            if (hosts(user, order) && order.has("productId")
                    && order.get("productId").getAsLong() == productId
                    && day(order, "checkinDate") <= day && day < day(order, "checkoutDate")) {
                found.add(order);
            }
        }
        return found;
    }

    /** An order as the host's order lists show it. */
    private static JsonObject listItem(JsonObject order) {
        JsonObject item = new JsonObject();
        JsonObject view = hostView(order);
        for (String field : new String[]{"orderId", "checkinGuests", "checkinDate", "checkoutDate", "userStatus", "userStatusMessage"}) {
            if (view.has(field)) {
                item.add(field, view.get(field));
            }
        }
        JsonObject userInfo = new JsonObject();
        userInfo.add("nickName", order.get("userNickname"));
        item.add("userInfo", userInfo);
        JsonObject product = new JsonObject();
        product.add("productId", order.get("productId"));
        if (order.has("productAllInfo")) {
            product.add("title", order.getAsJsonObject("productAllInfo").get("title"));
        }
        item.add("productFlat", product);
        return item;
    }

    /** The answer to path, or null when these routes do not serve it. */
    synchronized JsonObject answer(BackendServer server, String path, JsonObject params, BackendServer.User user) {
        if (path.equals("/order/api/v1/orderSearch/queryOrderByType")) {
            if (user == null) {
                return BackendServer.failure(401, "not logged in");
            }
            int type = Integer.parseInt(BackendServer.text(params, "type"));
            int pageNow = Math.max(1, Integer.parseInt(BackendServer.text(params, "pageNow")));
            int pageSize = Integer.parseInt(BackendServer.text(params, "pageSize"));
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject order : orders.values()) {
                if (hosts(user, order)
                        && ofListType(type, order.has("userStatus") ? order.get("userStatus").getAsInt() : 0)) {
                    found.add(0, listItem(order));
                }
            }
            JsonArray page = new JsonArray();
            for (int i = (pageNow - 1) * pageSize; i < Math.min(found.size(), pageNow * pageSize); i++) {
                page.add(found.get(i));
            }
            JsonObject list = new JsonObject();
            list.add("list", page);
            list.addProperty("pageNow", pageNow);
            list.addProperty("pageSize", pageSize);
            return server.ok(list);
        }
        if (path.equals("/ugc/api/v1/product/comments")) {
            long productId = Long.parseLong(BackendServer.text(params, "productId"));
            int pageNow = Math.max(1, Integer.parseInt(BackendServer.text(params, "pageNow")));
            int pageSize = Integer.parseInt(BackendServer.text(params, "pageSize"));
            List<JsonObject> reviews = new ArrayList<>();
            for (JsonObject order : orders.values()) {
                if (order.has("guestComment") && order.has("productId") && order.get("productId").getAsLong() == productId) {
                    JsonObject review = order.getAsJsonObject("guestComment").deepCopy();
                    review.add("orderId", order.get("orderId"));
                    reviews.add(0, review);
                }
            }
            JsonArray page = new JsonArray();
            for (int i = (pageNow - 1) * pageSize; i < Math.min(reviews.size(), pageNow * pageSize); i++) {
                page.add(reviews.get(i));
            }
            JsonObject list = new JsonObject();
            list.add("list", page);
            list.addProperty("total", reviews.size());
            return server.ok(list);
        }
        if (path.startsWith("/order/api/v1/orderSearch/orderDetail/") || path.startsWith("/ugc/api/v1/host/")
                || path.startsWith("/ugc/api/v1/order/comments/")) {
            if (user == null) {
                return BackendServer.failure(401, "not logged in");
            }
            if (path.equals("/ugc/api/v1/host/commentScoreItems")) {
                JsonArray items = new JsonArray();
                for (int i = 0; i < SCORE_ITEMS.length; i++) {
                    JsonObject item = new JsonObject();
                    item.addProperty("scoreItemId", i + 1);
                    item.addProperty("displayText", SCORE_ITEMS[i]);
                    items.add(item);
                }
                return server.ok(items);
            }
            String orderId = path.equals("/ugc/api/v1/host/comment/add") ? BackendServer.text(params, "orderId")
                    : path.substring(path.lastIndexOf('/') + 1);
            JsonObject order = hostOrder(user, orderId);
            if (order == null) {
                return BackendServer.failure(404, "no such order");
            }
            if (path.equals("/ugc/api/v1/host/comment/add")) {
                int status = order.get("userStatus").getAsInt();
                if (status != COMMENT_WAITING && status != COMMENT_HOST_WAITING) {
                    return BackendServer.failure(1003, "该订单当前不能评价");
                }
                if (!params.has("subScoreList") || params.getAsJsonArray("subScoreList").size() < SCORE_ITEMS.length) {
                    return BackendServer.failure(1004, "请完成各项评分");
                }
                JsonObject review = new JsonObject();
                review.addProperty("body", BackendServer.text(params, "body"));
                review.add("totalScore", params.get("totalScore"));
                review.add("subScoreList", params.get("subScoreList"));
                order.add("hostComment", review);
                boolean done = status == COMMENT_HOST_WAITING;
                order.addProperty("userStatus", done ? ORDER_DONE : COMMENT_GUEST_WAITING);
                order.addProperty("userStatusMessage", done ? "已完成" : "待房客评价");
                return server.ok(new com.google.gson.JsonPrimitive(true));
            }
            if (path.startsWith("/ugc/api/v1/order/comments/")) {
                JsonObject comments = new JsonObject();
                for (String side : new String[]{"guestComment", "hostComment"}) {
                    if (order.has(side)) {
                        comments.add(side, order.get(side).deepCopy());
                    }
                }
                return server.ok(comments);
            }
            return server.ok(hostView(order));
        }
        if (path.equals("/product/api/v1/product/listByProductIds")) {
            JsonArray list = new JsonArray();
            for (com.google.gson.JsonElement id : params.getAsJsonArray("productIdList")) {
                JsonObject product = products.get(id.getAsLong());
                if (user != null && product != null && product.get("hostToken").getAsString().equals(user.token)) {
                    list.add(product);
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("list", list);
            return server.ok(answer);
        }
        if (path.equals("/product/api/v1/calendar/manage/query")) {
            JsonObject product = products.get(Long.parseLong(BackendServer.text(params, "productId")));
            if (user == null || product == null || !product.get("hostToken").getAsString().equals(user.token)) {
                return BackendServer.failure(403, "not your listing");
            }
            java.time.format.DateTimeFormatter day = java.time.format.DateTimeFormatter.BASIC_ISO_DATE;
            JsonArray dates = new JsonArray();
            for (java.time.LocalDate date = java.time.LocalDate.parse(BackendServer.text(params, "startDate"), day);
                    !date.isAfter(java.time.LocalDate.parse(BackendServer.text(params, "endDate"), day)); date = date.plusDays(1)) {
                int yyyyMMdd = Integer.parseInt(date.format(day));
                JsonObject info = new JsonObject();
                info.addProperty("date", yyyyMMdd);
                info.add("productId", product.get("productId"));
                info.add("price", product.get("price"));
                info.addProperty("openStatus", 1);
                info.addProperty("inventoryNum", Math.max(0, 1 - staying(user, product.get("productId").getAsLong(), yyyyMMdd).size()));
                dates.add(info);
            }
            JsonObject calendar = new JsonObject();
            calendar.add("dateInfos", dates);
            return server.ok(calendar);
        }
        if (path.equals("/order/api/v1/orderSearch/queryOrdersByProductCheckinDate")) {
            if (user == null) {
                return BackendServer.failure(401, "not logged in");
            }
            JsonArray list = new JsonArray();
            for (JsonObject order : staying(user, Long.parseLong(BackendServer.text(params, "productId")), Integer.parseInt(BackendServer.text(params, "checkinDate")))) {
                list.add(listItem(order));
            }
            JsonObject answer = new JsonObject();
            answer.add("list", list);
            return server.ok(answer);
        }
        if (path.equals("/host/api/v1/host/account/income")) {
            if (user == null) {
                return BackendServer.failure(401, "not logged in");
            }
            long initIncome = 0;
            long totalIncome = 0;
            for (JsonObject order : orders.values()) {
                if (hosts(user, order) && order.has("priceInfo")) {
                    long income = order.getAsJsonObject("priceInfo").get("incomeMoney").getAsLong();
                    totalIncome += income;
                    if (!order.has("userStatus") || order.get("userStatus").getAsInt() < ORDER_DONE) {
                        initIncome += income;
                    }
                }
            }
            JsonObject account = new JsonObject();
            account.addProperty("initIncome", initIncome);
            account.addProperty("totalIncome", totalIncome);
            return server.ok(account);
        }
        if (path.equals("/user/api/v1/verifyInfo")) {
            if (user == null) {
                return BackendServer.failure(401, "not logged in");
            }
            State state = stateOf(user);
            if (params.has("identityNo")) {
                String name = BackendServer.text(params, "name").trim();
                String number = BackendServer.text(params, "identityNo");
                if (name.isEmpty() || !number.matches("\\d{17}[\\dXx]")) {
                    return BackendServer.failure(1007, "姓名或身份证号有误");
                }
                state.verifiedName = name;
                state.verifiedIdentityNo = number.charAt(0) + "****************" + number.charAt(17);
                return server.ok(new com.google.gson.JsonPrimitive(true));
            }
            JsonObject info = new JsonObject();
            info.addProperty("verifyStatus", state.verifiedName == null ? 0 : 1);
            info.addProperty("name", state.verifiedName);
            info.addProperty("identityNo", state.verifiedIdentityNo);
            return server.ok(info);
        }
        if (path.startsWith("/user/api/v1/host/backupMobile/")) {
            if (user == null) {
                return BackendServer.failure(401, "not logged in");
            }
            State state = stateOf(user);
            String phone = BackendServer.text(params, "mobile");
            if (path.endsWith("/sendVerifyCode")) {
                if (!phone.matches("1\\d{10}")) {
                    return BackendServer.failure(1006, "手机号格式错误");
                }
                state.pendingPhone = phone;
                state.pendingCode = String.format("%06d", random.nextInt(1000000));
            } else if (path.endsWith("/verify")) {
                if (!phone.equals(state.pendingPhone) || !BackendServer.text(params, "code").equals(state.pendingCode)) {
                    return BackendServer.failure(1005, "验证码错误");
                }
                state.backupPhone = phone;
                state.pendingPhone = null;
                state.pendingCode = null;
            } else if (path.endsWith("/del")) {
                state.backupPhone = "";
            } else {
                return null;
            }
            return server.ok(new com.google.gson.JsonPrimitive(true));
        }
        if (path.startsWith("/user/api/v1/im/smsSetting/")) {
            if (user == null) {
                return BackendServer.failure(401, "not logged in");
            }
            State state = stateOf(user);
            if (path.endsWith("/update")) {
                if (params.has("smsApt")) {
                    state.smsApt = params.get("smsApt").getAsBoolean();
                }
                if (params.has("smsNew")) {
                    state.smsNew = params.get("smsNew").getAsBoolean();
                }
            }
            JsonObject sms = new JsonObject();
            sms.addProperty("smsApt", state.smsApt);
            sms.addProperty("smsNew", state.smsNew);
            sms.addProperty("userId", user.id);
            return server.ok(sms);
        }
        return null;
    }
}
