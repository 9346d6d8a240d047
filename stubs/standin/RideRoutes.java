// Stand-in for the ride platform's server, which dispatches drivers and is not rebuilt: the
// business lines of the home screen, the place search (the map stand-in's places), the rider's
// orders placed (in memory, with where from and to), their status, driver and partner as the
// polling asks for it, and their cancel; an order's emergency help (the police number) and the help
// calls made on it, a taken order's driver card operations, the bill of a ride (priced at its end
// from the distance between its ends and the time it took) and an order's rating (the rider's
// stars, once). No driver is found by the server itself: an order searches until it is cancelled,
// unless a test has a driver of the fleet take it (takeOrder), drive it (startTrip) and end the
// ride (endTrip).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.LinkedHashMap;
import java.util.Map;

public final class RideRoutes {
    static final int SEARCHING = 10;
    static final int WAIT_DRIVER = 20;
    static final int DRIVING = 30;
    static final int WAIT_PAY = 40;
    static final int ACTION_DRIVING = 3;
    static final int ACTION_FINISH = 4;
    static final int ACTION_CONFIRM = 1;
    static final int DISPATCH_SUCCESS = 1;
    static final int CANCELLED = 60;
    static final int USER_CANCEL = 1;
    static final int ACTION_SEARCH = 0;
    static final int ACTION_CANCEL = 5;
    static final int DISPATCHING = 0;
    static final int DISPATCH_FAILED = 2;
    /** The fare in fen: at the start, each kilometre between the ride's ends, each minute it took. */
    static final int START_FEE = 1000;
    static final int FEE_PER_KM = 200;
    static final int FEE_PER_MINUTE = 50;
    /** The platform's fleet: id, name, car, colour, plate (its two parts) and phone of each driver. */
    static final String[][] FLEET = {
            {"9001", "王师傅", "大众朗逸", "白色", "沪A", "D12345", "13800009001"},
            {"9002", "李师傅", "丰田卡罗拉", "黑色", "沪B", "F67890", "13800009002"},
    };
    private final BackendServer server;
    /** The orders placed, by id, oldest first. */
    private final Map<String, JsonObject> orders = new LinkedHashMap<>();
    private long lastOrderId = 70000000L;

    RideRoutes(BackendServer server) {
        this.server = server;
    }

    /** The orders placed, as the server keeps them (id, view id, status, places sent). */
    public synchronized JsonObject order(String orderId) {
        JsonObject order = orders.get(orderId);
        return order == null ? null : order.deepCopy();
    }

    /**
     * A driver of the fleet takes the order (the platform's dispatch, which this stand-in never
     * makes by itself: only a test's call does); false for no such searching order or no free driver.
     */
    public synchronized boolean takeOrder(String orderId) {
        JsonObject order = orders.get(orderId);
        if (order == null || order.get("orderStatus").getAsInt() != SEARCHING) {
            return false;
        }
        // the first driver of the fleet who comes to or drives no other order
        for (String[] member : FLEET) {
            if (!busy(member[0])) {
                JsonObject driver = new JsonObject();
                driver.addProperty("driverId", Long.parseLong(member[0]));
                driver.addProperty("name", member[1]);
                driver.addProperty("carType", member[2]);
                driver.addProperty("carColor", member[3]);
                driver.addProperty("plateFirstPart", member[4]);
                driver.addProperty("plateSecondPart", member[5]);
                driver.addProperty("lpn", member[4] + member[5]);
                driver.addProperty("mobile", member[6]);
                driver.addProperty("orderId", orderId);
                order.add("driver", driver);
                order.addProperty("orderStatus", WAIT_DRIVER);
                return true;
            }
        }
        return false;
    }

    private boolean busy(String driverId) {
        for (JsonObject order : orders.values()) {
            int status = order.get("orderStatus").getAsInt();
            if (order.has("driver") && (status == WAIT_DRIVER || status == DRIVING)
                    && order.getAsJsonObject("driver").get("driverId").getAsString().equals(driverId)) {
                return true;
            }
        }
        return false;
    }

    /** The driver picks the rider up: the taken order is driven (as takeOrder, a test's call). */
    public synchronized boolean startTrip(String orderId) {
        if (!move(orderId, WAIT_DRIVER, DRIVING)) {
            return false;
        }
        orders.get(orderId).addProperty("pickUpTime", System.currentTimeMillis());
        return true;
    }

    /**
     * The ride reaches its destination: the driven order awaits payment, priced from the distance
     * between its ends and the whole minutes since the pick-up (as takeOrder, a test's call).
     */
    public synchronized boolean endTrip(String orderId) {
        if (!move(orderId, DRIVING, WAIT_PAY)) {
            return false;
        }
        JsonObject order = orders.get(orderId);
        long meters = Math.round(MapRoutes.meters(new double[]{number(order, "startLng"), number(order, "startLat")},
                new double[]{number(order, "endLng"), number(order, "endLat")}));
        long seconds = (System.currentTimeMillis() - order.get("pickUpTime").getAsLong()) / 1000;
        JsonObject fee = new JsonObject();
        fee.add("orderId", order.get("orderId"));
        fee.addProperty("tripStartFee", START_FEE);
        fee.addProperty("tripDistance", meters);
        fee.addProperty("distanceFee", Math.round(meters * FEE_PER_KM / 1000.0));
        fee.addProperty("tripDuration", seconds);
        fee.addProperty("durationFee", seconds / 60 * FEE_PER_MINUTE);
        fee.addProperty("totalFee", START_FEE + fee.get("distanceFee").getAsInt() + fee.get("durationFee").getAsInt());
        order.add("fee", fee);
        return true;
    }

    static double number(JsonObject order, String name) {
        String text = BackendServer.text(order, name);
        return text.isEmpty() ? 0 : Double.parseDouble(text);
    }

    private boolean move(String orderId, int from, int to) {
        JsonObject order = orders.get(orderId);
        if (order == null || order.get("orderStatus").getAsInt() != from) {
            return false;
        }
        order.addProperty("orderStatus", to);
        return true;
    }

    static boolean serves(String path) {
        return path.startsWith("/iapp/") || path.startsWith("/core/iapp/") || path.startsWith("/geo/iapp/") || path.equals("/app/v1/order/idConvert");
    }

    synchronized JsonObject answer(String path, JsonObject params) {
        switch (path) {
            case "/iapp/v1/conf/getBusinessLines": {
                JsonObject line = new JsonObject();
                line.addProperty("businessLineId", 1);
                line.addProperty("businessKey", "dache");
                line.addProperty("businessLineName", "快车");
                line.addProperty("supportRefreshLocation", 1);
                JsonArray lines = new JsonArray();
                lines.add(line);
                JsonObject out = new JsonObject();
                out.add("businessLines", lines);
                return server.ok(out);
            }
            case "/geo/iapp/v2/search": {
                // the map stand-in's places whose name or address holds the input, in the city
                // named (any city when none is)
                JsonArray pois = new JsonArray();
                for (JsonObject place : server.map.named(BackendServer.text(params, "searchInput"), BackendServer.text(params, "cityName"))) {
                    double[] at = MapRoutes.lngLat(place.get("location").getAsString());
                    JsonObject poi = new JsonObject();
                    poi.add("poiId", place.get("id"));
                    poi.add("name", place.get("name"));
                    poi.add("address", place.get("address"));
                    poi.addProperty("lat", at[1]);
                    poi.addProperty("lng", at[0]);
                    pois.add(poi);
                }
                JsonObject out = new JsonObject();
                out.add("pois", pois);
                return server.ok(out);
            }
            case "/core/iapp/v7/order/submit": {
                if (BackendServer.text(params, "endName").isEmpty()) {
                    return BackendServer.failure(400, "no destination");
                }
                JsonObject order = params.deepCopy();
                String id = String.valueOf(++lastOrderId);
                order.addProperty("orderId", id);
                order.addProperty("orderViewId", "v" + id);
                order.addProperty("orderStatus", SEARCHING);
                order.addProperty("createTime", System.currentTimeMillis());
                order.addProperty("cancelSource", 0);
                order.addProperty("payStatus", 0);
                orders.put(id, order);
                JsonObject out = new JsonObject();
                out.addProperty("orderId", id);
                return server.ok(out);
            }
            case "/core/iapp/v1/order/getUnderwayOrder": {
                JsonObject out = new JsonObject();
                out.addProperty("orderId", "");
                for (JsonObject order : orders.values()) {
                    if (order.get("orderStatus").getAsInt() != CANCELLED) {
                        out = state(order);
                    }
                }
                return server.ok(out);
            }
            case "/iapp/v1/platForm/polling/orderState":
            case "/iapp/v2/order/detail": {
                JsonObject order = orders.get(BackendServer.text(params, "orderId"));
                return order == null ? BackendServer.failure(404, "no such order") : server.ok(state(order));
            }
            case "/iapp/v1/driverCardMenus": {
                // the driver card's operations: a driver to call and the cancel while one comes,
                // the call to the driver on the ride
                JsonObject order = orders.get(BackendServer.text(params, "orderId"));
                if (order == null) {
                    return BackendServer.failure(404, "no such order");
                }
                JsonArray menus = new JsonArray();
                if (order.get("orderStatus").getAsInt() == WAIT_DRIVER) {
                    menus.add(menu(1, "联系司机"));
                    menus.add(menu(3, "取消订单"));
                } else if (order.get("orderStatus").getAsInt() == DRIVING) {
                    menus.add(menu(7, "联系司机"));
                }
                return server.ok(menus);
            }
            case "/iapp/v2/polling/orderBill": {
                // the bill of a ride that ended: the order, its fare, its driver and partner
                JsonObject order = orders.get(BackendServer.text(params, "orderId"));
                if (order == null || !order.has("fee")) {
                    return BackendServer.failure(404, "no bill");
                }
                JsonObject state = state(order);
                JsonObject out = new JsonObject();
                out.add("orderBase", state.get("orderInfo"));
                out.add("orderFee", order.get("fee"));
                out.add("orderDriver", state.get("driverInfo"));
                out.add("orderPartner", state.get("partnerInfo"));
                return server.ok(out);
            }
            case "/iapp/v1/comment/info": {
                // an order's rating: the stars given (none yet: 0) and its fare in yuan (none before the ride ended)
                JsonObject order = orders.get(BackendServer.text(params, "orderId"));
                if (order == null) {
                    return BackendServer.failure(404, "no such order");
                }
                JsonObject out = new JsonObject();
                out.add("orderId", order.get("orderId"));
                out.addProperty("star", order.has("star") ? order.get("star").getAsInt() : 0);
                int fee = order.has("fee") ? order.getAsJsonObject("fee").get("totalFee").getAsInt() : 0;
                out.addProperty("fee", String.format(java.util.Locale.ROOT, "%d.%02d", fee / 100, fee % 100));
                return server.ok(out);
            }
            case "/iapp/v2/comment/order": {
                JsonObject order = orders.get(BackendServer.text(params, "orderId"));
                if (order == null) {
                    return BackendServer.failure(404, "no such order");
                }
                String stars = BackendServer.text(params, "star");
                int star = stars.matches("[1-5]") ? Integer.parseInt(stars) : 0;
                if (star == 0 || order.has("star")) {
                    return BackendServer.failure(400, "not rated");
                }
                order.addProperty("star", star);
                return server.ok(new JsonObject());
            }
            case "/core/iapp/v1/order/cancel": {
                JsonObject order = orders.get(BackendServer.text(params, "orderId"));
                if (order == null) {
                    return BackendServer.failure(404, "no such order");
                }
                if (order.get("orderStatus").getAsInt() != CANCELLED) {
                    order.addProperty("orderStatus", CANCELLED);
                    order.addProperty("cancelSource", USER_CANCEL);
                }
                // the answer is the order's pay status: nothing is owed before a driver came
                return server.ok(new JsonPrimitive(order.get("payStatus").getAsInt()));
            }
            case "/iapp/v1/user/emerHelpInfo": {
                if (!orders.containsKey(BackendServer.text(params, "orderId"))) {
                    return BackendServer.failure(404, "no such order");
                }
                JsonObject call = new JsonObject();
                call.addProperty("buttonText", "110 公安报警");
                call.addProperty("phoneNumber", "110");
                JsonObject out = new JsonObject();
                out.add("helpCall", call);
                out.addProperty("shareStatus", 0);
                return server.ok(out);
            }
            case "/iapp/v1/user/emerHelpCall": {
                JsonObject order = orders.get(BackendServer.text(params, "orderId"));
                if (order == null) {
                    return BackendServer.failure(404, "no such order");
                }
                if (!order.has("helpCalls")) {
                    order.add("helpCalls", new JsonArray());
                }
                order.getAsJsonArray("helpCalls").add(BackendServer.text(params, "phone"));
                return server.ok(new JsonPrimitive("ok"));
            }
            case "/app/v1/order/idConvert": {
                String viewId = BackendServer.text(params, "orderViewId");
                for (JsonObject order : orders.values()) {
                    if (order.get("orderViewId").getAsString().equals(viewId)) {
                        JsonObject out = new JsonObject();
                        out.addProperty("orderId", order.get("orderId").getAsString());
                        return server.ok(out);
                    }
                }
                return BackendServer.failure(404, "no such order");
            }
            default:
                return BackendServer.failure(404, "not served: " + path);
        }
    }

    /**
     * An order's state as the rider's app reads it: its status, the order's base info (its course:
     * searching, taken by a driver or cancelled; a ride now, of this platform, between the places
     * sent), its dispatch (going on until the cancel ends it), its driver and the platform as its
     * partner once taken, and its free waiting (none).
     */
    static JsonObject state(JsonObject order) {
        JsonObject out = new JsonObject();
        for (String key : new String[]{"orderId", "orderStatus", "cancelSource", "payStatus"}) {
            out.add(key, order.get(key));
        }
        boolean cancelled = order.get("orderStatus").getAsInt() == CANCELLED;
        int status = order.get("orderStatus").getAsInt();
        boolean taken = status == WAIT_DRIVER || status == DRIVING || status == WAIT_PAY;
        JsonObject info = new JsonObject();
        info.add("orderId", order.get("orderId"));
        info.add("orderStatus", order.get("orderStatus"));
        info.addProperty("orderAction", cancelled ? ACTION_CANCEL : status == WAIT_PAY ? ACTION_FINISH
                : status == DRIVING ? ACTION_DRIVING : taken ? ACTION_CONFIRM : ACTION_SEARCH);
        info.addProperty("reserveType", 1);
        info.addProperty("platformType", 2);
        info.add("createTime", order.get("createTime"));
        info.addProperty("nowTime", System.currentTimeMillis());
        info.add("fromAddress", order.get("startName"));
        info.add("toAddress", order.get("endName"));
        info.addProperty("flat", number(order, "startLat"));
        info.addProperty("flng", number(order, "startLng"));
        info.addProperty("tlat", number(order, "endLat"));
        info.addProperty("tlng", number(order, "endLng"));
        out.add("orderInfo", info);
        if (order.has("driver")) {
            out.add("driverInfo", order.get("driver"));
            JsonObject partner = new JsonObject();
            partner.addProperty("partnerId", 1);
            partner.addProperty("partnerName", "快车");
            partner.addProperty("productTypeId", 1);
            out.add("partnerInfo", partner);
        }
        JsonObject dispatch = new JsonObject();
        dispatch.addProperty("status", cancelled ? DISPATCH_FAILED : taken ? DISPATCH_SUCCESS : DISPATCHING);
        out.add("dispatchStatus", dispatch);
        JsonObject waitPolicy = new JsonObject();
        waitPolicy.addProperty("type", 0);
        waitPolicy.addProperty("waitTime", 0);
        out.add("waitPolicy", waitPolicy);
        out.add("ispServes", new JsonArray());
        return out;
    }

    static JsonObject menu(int code, String text) {
        JsonObject menu = new JsonObject();
        menu.addProperty("code", code);
        menu.addProperty("text", text);
        return menu;
    }
}
