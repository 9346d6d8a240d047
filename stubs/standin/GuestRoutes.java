// Stand-in for the app's backend, the guest's paths (P4): listings and their search words, coupons
// and the discounts of an order, orders booked. Its input is what a test or the start command gives it (listings,
// exchange codes); what the app sends
// (codes exchanged) changes its state, which is kept per sign-in token.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class GuestRoutes {
    private static final long DAY = 24L * 3600 * 1000;
    /** Exchange codes not yet used: each makes the coupon it describes. */
    /** The listings, as the app reads them (productId, cityId, title, district, price in cents, ...). */
    private final List<JsonObject> listings = new ArrayList<>();
    private final Map<String, JsonObject> codes = new LinkedHashMap<>();
    /** Each user's coupons, by sign-in token. */
    private final Map<String, List<JsonObject>> coupons = new HashMap<>();
    /** Each user's orders, by sign-in token, newest last. */
    private final Map<String, List<JsonObject>> orders = new HashMap<>();
    private final BackendServer server;
    private long lastCouponId;
    private long lastOrderId = 80000;

    GuestRoutes(BackendServer server) {
        this.server = server;
    }

    /** An exchange code for a coupon of amountCents off, valid for days from its exchange. */
    public synchronized void addCouponCode(String code, String name, int amountCents, int days) {
        JsonObject coupon = new JsonObject();
        coupon.addProperty("couponName", name);
        coupon.addProperty("couponAmount", amountCents);
        coupon.addProperty("couponAmountDesc", "¥" + amountCents / 100);
        coupon.addProperty("days", days);
        codes.put(code, coupon);
    }

    public synchronized void addListing(JsonObject listing) {
        listings.add(listing);
    }

    /**
     * The pay platform's notice of an order's payment (the platform is not rebuilt, so a test's own
     * call stands for it): paid, or failed with its cause. An order not told of stays unpaid.
     */
    public synchronized void settlePayment(long orderId, boolean paid, String cause) {
        for (List<JsonObject> mine : orders.values()) {
            for (JsonObject order : mine) {
                if (order.get("orderId").getAsLong() == orderId) {
                    order.addProperty("paymentStatus", paid ? 2 : 3);
                    order.addProperty("payCause", paid ? "" : cause);
                    order.addProperty("userStatus", paid ? 2 : 1);
                    order.addProperty("userStatusMessage", paid ? "待入住" : "待支付");
                    order.addProperty("subStatusTitleMessage", paid ? "房东已确认，期待你的入住" : cause);
                }
            }
        }
    }

    /** The answer to a guest path, or null when the path is not one of them. */
    JsonObject answer(String path, JsonObject params, String token) {
        if (path.equals("/cprod/api/v1/gis/onSaleCity")) {
            // the cities of the table that have listings (a listing's cityId is its city's front id)
            JsonArray list = new JsonArray();
            for (BackendServer.City city : server.cities) {
                if (!listingsOf(String.valueOf(city.frontId)).isEmpty()) {
                    JsonObject bean = new JsonObject();
                    bean.addProperty("id", city.frontId);
                    bean.addProperty("frontCityId", city.frontId);
                    bean.addProperty("chineseName", city.name);
                    bean.addProperty("chineseNamePinYin", city.enName);
                    bean.addProperty("cityEnName", city.enName);
                    bean.addProperty("isOnSale", true);
                    list.add(bean);
                }
            }
            return ok(list);
        }
        if (path.startsWith("/search/api/v1/searchProduct/hotWord/")) {
            // the city's districts, those with the most listings first
            Map<String, Integer> counts = new LinkedHashMap<>();
            for (JsonObject listing : listingsOf(path.substring(path.lastIndexOf('/') + 1))) {
                counts.merge(BackendServer.text(listing, "district"), 1, Integer::sum);
            }
            counts.remove("");
            List<String> words = new ArrayList<>(counts.keySet());
            words.sort((a, b) -> counts.get(b) - counts.get(a));
            JsonArray list = new JsonArray();
            words.forEach(list::add);
            return ok(list);
        }
        if (path.equals("/search/api/v1/searchProduct/suggest")) {
            // the city's districts and listing titles that hold the prefix, the match highlighted
            String prefix = BackendServer.text(params, "prefix");
            JsonArray list = new JsonArray();
            List<String> seen = new ArrayList<>();
            for (JsonObject listing : listingsOf(BackendServer.text(params, "cityId"))) {
                for (String word : new String[]{BackendServer.text(listing, "district"), BackendServer.text(listing, "title")}) {
                    int at = prefix.isEmpty() ? -1 : word.indexOf(prefix);
                    if (at >= 0 && !seen.contains(word)) {
                        seen.add(word);
                        JsonObject highlight = new JsonObject();
                        highlight.addProperty("start", at);
                        highlight.addProperty("length", prefix.length());
                        JsonObject suggestion = new JsonObject();
                        suggestion.addProperty("query", word);
                        suggestion.add("highlightInfo", new JsonArray());
                        suggestion.getAsJsonArray("highlightInfo").add(highlight);
                        list.add(suggestion);
                    }
                }
            }
            return ok(list);
        }
        if (path.equals("/corder/api/v1/order/submit")) {
            // books the listing for the stay: the amount is its nightly price times the nights
            if (token == null) {
                return BackendServer.failure(401, "not logged in");
            }
            JsonObject listing = listingById(BackendServer.text(params, "productId"));
            if (listing == null) {
                return BackendServer.failure(404, "no such listing");
            }
            String checkin = BackendServer.text(params, "checkinDate");
            String checkout = BackendServer.text(params, "checkoutDate");
            List<JsonObject> usedCoupons = new ArrayList<>();
            long[] price = price(listing, params, token, usedCoupons);
            if (price == null) {
                return BackendServer.failure(1002, "离店日期须晚于入住日期");
            }
            long nights = price[0];
            for (JsonObject coupon : usedCoupons) {
                coupon.addProperty("used", true);
            }
            JsonObject product = new JsonObject();
            for (String field : new String[]{"productId", "title", "cityName", "coverImage"}) {
                if (listing.has(field)) {
                    product.add(field, listing.get(field));
                }
            }
            JsonObject order = new JsonObject();
            order.addProperty("orderId", ++lastOrderId);
            order.add("productFlat", product);
            order.addProperty("checkinDate", checkin);
            order.addProperty("checkoutDate", checkout);
            order.addProperty("orderMoney", price[1] - price[2]);
            order.addProperty("userStatus", 1);
            order.addProperty("userStatusMessage", "待支付");
            order.addProperty("category", 1);
            order.addProperty("roomNights", nights);
            order.addProperty("checkinGuests", Math.max(1, params.has("checkinGuests") ? params.get("checkinGuests").getAsInt() : 1));
            order.addProperty("subStatusTitleMessage", "请在30分钟内完成支付，超时订单将自动取消");
            order.add("productAllInfo", listing.deepCopy());
            for (String field : new String[]{"hostId", "hostNickname", "hostAvatarUrl", "hostMobile"}) {
                if (listing.has(field)) {
                    order.add(field, listing.get(field));
                }
            }
            ordersOf(token).add(order);
            JsonObject info = new JsonObject();
            info.addProperty("orderId", lastOrderId);
            info.addProperty("payToken", "pay-" + lastOrderId);
            info.addProperty("tradeNo", "trade-" + lastOrderId);
            return ok(info);
        }
        if (path.startsWith("/corder/api/v1/search/orderDetail/")) {
            JsonObject order = orderById(token, path.substring(path.lastIndexOf('/') + 1));
            return order == null ? BackendServer.failure(404, "no such order") : ok(order);
        }
        if (path.startsWith("/corder/api/v1/search/queryPaymentStatus/")) {
            JsonObject order = orderById(token, path.substring(path.lastIndexOf('/') + 1));
            if (order == null) {
                return BackendServer.failure(404, "no such order");
            }
            JsonObject status = new JsonObject();
            status.addProperty("paymentStatus", order.has("paymentStatus") ? order.get("paymentStatus").getAsInt() : 0);
            status.addProperty("cause", order.has("payCause") ? order.get("payCause").getAsString() : "");
            status.add("category", order.get("category"));
            return ok(status);
        }
        if (path.equals("/ugc/api/v1/guest/commentWithCoupon/add")) {
            // the guest's review of an order, kept on it; no review coupon program runs
            JsonObject order = orderById(token, BackendServer.text(params, "orderId"));
            if (order == null) {
                return BackendServer.failure(404, "no such order");
            }
            if (order.has("guestComment")) {
                return BackendServer.failure(1003, "该订单已评价");
            }
            JsonObject comment = new JsonObject();
            comment.addProperty("commentId", order.get("orderId").getAsLong());
            comment.addProperty("orderId", order.get("orderId").getAsLong());
            comment.addProperty("body", BackendServer.text(params, "body"));
            comment.addProperty("totalScore", params.has("totalScore") ? params.get("totalScore").getAsInt() : 0);
            comment.addProperty("commentDate", java.time.LocalDate.now().toString());
            comment.add("picModelList", params.has("picList") ? params.get("picList") : new JsonArray());
            order.add("guestComment", comment);
            JsonObject grant = new JsonObject();
            grant.addProperty("commentId", order.get("orderId").getAsLong());
            grant.addProperty("couponGranted", false);
            return ok(grant);
        }
        if (path.equals("/ugc/api/v1/hint/send")) {
            // a reminder to the order's other side to review: kept on the order
            JsonObject order = orderById(token, BackendServer.text(params, "orderId"));
            if (order == null) {
                return BackendServer.failure(404, "no such order");
            }
            order.addProperty("reviewReminder", BackendServer.text(params, "content"));
            return ok(new com.google.gson.JsonPrimitive(true));
        }
        if (path.startsWith("/ugc/api/v1/order/comments/")) {
            // the reviews of an order: none is written until the guest publishes one; another's order is left to the host's routes
            JsonObject order = orderById(token, path.substring(path.lastIndexOf('/') + 1));
            if (order == null) {
                return null;
            }
            JsonObject comments = new JsonObject();
            if (order.has("guestComment")) {
                comments.add("guestComment", order.get("guestComment"));
            }
            return ok(comments);
        }
        if (path.equals("/corder/api/v1/search/preview")) {
            // what the stay would cost, with the coupons the order names
            JsonObject listing = listingById(BackendServer.text(params, "productId"));
            if (listing == null) {
                return BackendServer.failure(404, "no such listing");
            }
            long[] price = price(listing, params, token, new ArrayList<>());
            if (price == null) {
                return BackendServer.failure(1002, "离店日期须晚于入住日期");
            }
            JsonObject priceInfo = new JsonObject();
            priceInfo.addProperty("originalUserMoney", price[1]);
            priceInfo.addProperty("discount", price[2]);
            priceInfo.addProperty("userMoney", price[1] - price[2]);
            priceInfo.addProperty("sellingMoney", price[1] - price[2]);
            JsonArray lines = new JsonArray();
            String[][] items = {{"房费（" + price[0] + "晚）", "¥" + price[1] / 100}, {"优惠", "-¥" + price[2] / 100}, {"实付", "¥" + (price[1] - price[2]) / 100}};
            for (String[] item : items) {
                JsonObject line = new JsonObject();
                line.addProperty("title", item[0]);
                line.addProperty("money", item[1]);
                lines.add(line);
            }
            priceInfo.add("priceListItems", lines);
            JsonObject preview = new JsonObject();
            preview.add("productAllInfo", listing.deepCopy());
            preview.addProperty("checkinDate", Integer.parseInt(BackendServer.text(params, "checkinDate").replace("-", "")));
            preview.addProperty("checkoutDate", Integer.parseInt(BackendServer.text(params, "checkoutDate").replace("-", "")));
            preview.addProperty("checkinGuests", params.has("checkinGuests") ? params.get("checkinGuests").getAsInt() : 1);
            preview.addProperty("maxGuestNumber", listing.has("maxGuestNumber") ? listing.get("maxGuestNumber").getAsInt() : 0);
            preview.add("priceInfo", priceInfo);
            int usable = 0;
            for (JsonObject coupon : couponsOf(token)) {
                usable += stateOf(coupon) == 2 ? 1 : 0;
            }
            preview.addProperty("couponAvailCount", usable);
            return ok(preview);
        }
        if (path.equals("/corder/api/v1/search/list")) {
            JsonArray list = new JsonArray();
            List<JsonObject> mine = ordersOf(token);
            for (int i = mine.size() - 1; i >= 0; i--) {
                list.add(mine.get(i));
            }
            JsonObject page = new JsonObject();
            page.add("list", list);
            return ok(page);
        }
        if (path.equals("/coupon/api/v1/coupon/code/exchange")) {
            if (token == null) {
                return BackendServer.failure(401, "not logged in");
            }
            JsonObject template = codes.remove(BackendServer.text(params, "code").trim());
            if (template == null) {
                return BackendServer.failure(1001, "兑换码无效或已使用");
            }
            long now = System.currentTimeMillis();
            JsonObject coupon = template.deepCopy();
            coupon.addProperty("couponId", ++lastCouponId);
            coupon.addProperty("startTime", now);
            coupon.addProperty("endTime", now + coupon.remove("days").getAsInt() * DAY);
            coupon.addProperty("couponType", 1);
            coupon.addProperty("available", true);
            couponsOf(token).add(coupon);
            JsonArray got = new JsonArray();
            got.add(coupon);
            return ok(got);
        }
        if (path.equals("/coupon/api/v1/coupon/valid") || path.equals("/coupon/api/v1/coupon/invalid")) {
            boolean valid = path.endsWith("/valid");
            JsonArray list = new JsonArray();
            for (JsonObject coupon : couponsOf(token)) {
                if (stateOf(coupon) == 2 == valid) {
                    list.add(coupon);
                }
            }
            JsonObject page = new JsonObject();
            page.addProperty("count", list.size());
            page.add("list", list);
            return ok(page);
        }
        if (path.equals("/corder/api/v1/search/queryMarketCampaign")) {
            // the user's usable coupons are the discounts of the coupon market (1); no listing runs
            // a promotion of another market
            JsonArray list = new JsonArray();
            if (BackendServer.text(params, "orderMarketType").equals("1")) {
                for (JsonObject coupon : couponsOf(token)) {
                    if (stateOf(coupon) == 2) {
                        JsonObject discount = new JsonObject();
                        discount.addProperty("discountId", coupon.get("couponId").getAsString());
                        discount.addProperty("discountName", coupon.get("couponName").getAsString());
                        discount.addProperty("discountDesc", "已减" + coupon.get("couponAmountDesc").getAsString());
                        discount.addProperty("discount", coupon.get("couponAmount").getAsInt());
                        discount.addProperty("type", 1);
                        discount.addProperty("orderMarketType", 1);
                        discount.addProperty("available", true);
                        list.add(discount);
                    }
                }
            }
            JsonObject page = new JsonObject();
            page.add("list", list);
            return ok(page);
        }
        return null;
    }

    private List<JsonObject> listingsOf(String cityId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject listing : listings) {
            if (BackendServer.text(listing, "cityId").equals(cityId)) {
                found.add(listing);
            }
        }
        return found;
    }

    /**
     * The price of a stay: nights times the listing's nightly price, less the user's usable coupons
     * that the order names among its discounts (by id; the coupon's own amount counts). Answers
     * {nights, room, off, coupons} or null for a stay of no nights.
     */
    private long[] price(JsonObject listing, JsonObject params, String token, List<JsonObject> usedCoupons) {
        long nights = java.time.temporal.ChronoUnit.DAYS.between(date(BackendServer.text(params, "checkinDate")), date(BackendServer.text(params, "checkoutDate")));
        if (nights <= 0) {
            return null;
        }
        long room = nights * listing.get("price").getAsLong();
        long off = 0;
        if (params.has("discountInfos") && params.get("discountInfos").isJsonArray()) {
            for (JsonElement info : params.getAsJsonArray("discountInfos")) {
                String id = BackendServer.text(info.getAsJsonObject(), "discountId");
                for (JsonObject coupon : couponsOf(token)) {
                    if (stateOf(coupon) == 2 && coupon.get("couponId").getAsString().equals(id) && !usedCoupons.contains(coupon)) {
                        off += coupon.get("couponAmount").getAsLong();
                        usedCoupons.add(coupon);
                    }
                }
            }
        }
        return new long[]{nights, room, Math.min(off, room)};
    }

    private JsonObject listingById(String productId) {
        for (JsonObject listing : listings) {
            if (BackendServer.text(listing, "productId").equals(productId)) {
                return listing;
            }
        }
        return null;
    }

    /** A date as the app sends it: yyyy-MM-dd or yyyyMMdd. */
    private static java.time.LocalDate date(String text) {
        return java.time.LocalDate.parse(text.replace("-", ""), java.time.format.DateTimeFormatter.BASIC_ISO_DATE);
    }

    private JsonObject orderById(String token, String orderId) {
        for (JsonObject order : ordersOf(token)) {
            if (order.get("orderId").getAsString().equals(orderId)) {
                return order;
            }
        }
        return null;
    }

    private List<JsonObject> ordersOf(String token) {
        return orders.computeIfAbsent(token == null ? "" : token, t -> new ArrayList<>());
    }

    private List<JsonObject> couponsOf(String token) {
        return coupons.computeIfAbsent(token == null ? "" : token, t -> new ArrayList<>());
    }

    /** The coupon's status (2 usable, 3 used, 4 expired), written on it with its name. */
    private static int stateOf(JsonObject coupon) {
        int status = coupon.has("used") ? 3 : coupon.get("endTime").getAsLong() < System.currentTimeMillis() ? 4 : 2;
        coupon.addProperty("couponStatus", status);
        coupon.addProperty("couponStatusName", status == 2 ? "可使用" : status == 3 ? "已使用" : "已过期");
        coupon.addProperty("available", status == 2);
        return status;
    }

    static JsonObject ok(JsonElement data) {
        JsonObject out = new JsonObject();
        out.addProperty("status", 0);
        out.addProperty("message", "success");
        out.add("data", data);
        return out;
    }
}
