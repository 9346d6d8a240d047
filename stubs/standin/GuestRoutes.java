// Stand-in for the app's backend, the guest's paths: listings searched and filtered, their search words, coupons
// and the discounts of an order, orders booked. Its input is what a test or the start command gives it (listings,
// exchange codes); what the app sends
// (codes exchanged) changes its state, which is kept per sign-in token. Orders booked are kept with the hosts' orders
// (HostUserRoutes), one order store: the guest's by the guest's user id, the host's by the listing's hostId.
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
        JsonObject order = server.hostUser.orders.get(orderId);
        if (order != null) {
            order.addProperty("paymentStatus", paid ? 2 : 3);
            order.addProperty("payCause", paid ? "" : cause);
            order.addProperty("userStatus", paid ? 2 : 1);
            order.addProperty("userStatusMessage", paid ? "待入住" : "待支付");
            order.addProperty("subStatusTitleMessage", paid ? "房东已确认，期待你的入住" : cause);
        }
    }

    /** A listing that names this user as its host, or null. */
    synchronized JsonObject listingOfHost(long hostId) {
        for (JsonObject listing : listings) {
            if (BackendServer.text(listing, "hostId").equals(String.valueOf(hostId))) {
                return listing;
            }
        }
        return null;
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
        if (path.equals("/search/api/v1/searchProduct/search") || path.equals("/search/api/v1/searchProduct/count")) {
            // the city's listings that match the filter the list sends, a page of them, or their count
            List<JsonObject> found = search(params);
            if (path.endsWith("/count")) {
                JsonObject count = new JsonObject();
                count.addProperty("count", found.size());
                count.addProperty("countDesc", "查看" + found.size() + "套房源");
                return ok(count);
            }
            int size = (int) number(params, "pageSize", 20);
            int page = (int) Math.max(1, number(params, "pageNow", 1));
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) {
                list.add(asProduct(found.get(i)));
            }
            JsonObject result = new JsonObject();
            result.add("list", list);
            result.addProperty("count", found.size());
            result.addProperty("pageNow", page);
            result.addProperty("pageSize", size);
            long[] center = centerOf(found);
            if (center != null) {
                JsonObject map = new JsonObject();
                map.addProperty("centerLatitude", center[0]);
                map.addProperty("centerLongitude", center[1]);
                result.add("mapInfo", map);
            }
            return ok(result);
        }
        if (path.startsWith("/search/api/v1/searchProduct/quick-condition/")) {
            // the city's listings' tags, each under the code handed out for it; their facilities as an expandable tag
            List<JsonObject> city = listingsOf(path.substring(path.lastIndexOf('/') + 1));
            JsonObject info = new JsonObject();
            info.add("normalTags", tagItems(namesOf(city, "tags")));
            JsonArray facilities = tagItems(namesOf(city, "facilities"));
            if (facilities.size() > 0) {
                JsonObject group = new JsonObject();
                group.addProperty("name", "设施");
                group.add("values", facilities);
                JsonObject expand = new JsonObject();
                expand.addProperty("name", "设施");
                expand.add("values", new JsonArray());
                expand.getAsJsonArray("values").add(group);
                info.add("facilities", expand);
            }
            return ok(info);
        }
        if (path.contains("/searchProduct/service-facilities/")) {
            JsonArray list = new JsonArray();
            for (JsonElement tag : tagItems(namesOf(listingsOf(path.substring(path.lastIndexOf('/') + 1)), "facilities"))) {
                JsonObject item = new JsonObject();
                item.add("id", tag.getAsJsonObject().get("id"));
                item.add("value", tag.getAsJsonObject().get("value"));
                list.add(item);
            }
            return ok(list);
        }
        if (path.startsWith("/cprod/api/v1/gis/landmarkAndAreaOfCity/")) {
            // the city's districts as landmarks, each at the centre of its listings
            Map<String, List<JsonObject>> districts = new LinkedHashMap<>();
            for (JsonObject listing : listingsOf(path.substring(path.lastIndexOf('/') + 1))) {
                if (!BackendServer.text(listing, "district").isEmpty()) {
                    districts.computeIfAbsent(BackendServer.text(listing, "district"), d -> new ArrayList<>()).add(listing);
                }
            }
            JsonArray landmarks = new JsonArray();
            for (Map.Entry<String, List<JsonObject>> district : districts.entrySet()) {
                long[] center = centerOf(district.getValue());
                if (center != null) {
                    JsonObject landmark = new JsonObject();
                    landmark.addProperty("name", district.getKey());
                    landmark.addProperty("type", 1);
                    landmark.addProperty("latitude", center[0]);
                    landmark.addProperty("longitude", center[1]);
                    landmarks.add(landmark);
                }
            }
            JsonObject info = new JsonObject();
            info.add("landmarkInfoList", landmarks);
            return ok(info);
        }
        if (path.equals("/cprod/api/v1/product/SupplyProductInfo")) {
            // a listing's detail by its kind (distType 1 a hotel's, 0 a place's, none the general detail)
            JsonObject listing = listingById(BackendServer.text(params, "productId"));
            if (listing == null) {
                return BackendServer.failure(404, "no such listing");
            }
            JsonObject detail = new JsonObject();
            if (listing.has("distType")) {
                detail.add("distType", listing.get("distType"));
                detail.add(listing.get("distType").getAsInt() == 1 ? "distProductAllInfoResult" : "poiDetailResult", listing.deepCopy());
                return ok(detail);
            }
            JsonObject product = listing.deepCopy();
            JsonObject address = new JsonObject();
            address.add("cityId", listing.get("cityId"));
            address.addProperty("districtName", BackendServer.text(listing, "district"));
            address.addProperty("address", listing.has("address") ? BackendServer.text(listing, "address")
                    : listing.has("addressInfo") ? BackendServer.text(listing.getAsJsonObject("addressInfo"), "address") : BackendServer.text(listing, "district"));
            address.addProperty("latitude", number(listing, "latitude", 0));
            address.addProperty("longitude", number(listing, "longitude", 0));
            product.add("addressInfo", address);
            // its reviews are the guests' published reviews of its orders
            int reviews = 0;
            for (JsonObject order : server.hostUser.orders.values()) {
                reviews += order.has("guestComment") && BackendServer.text(order, "productId").equals(BackendServer.text(listing, "productId")) ? 1 : 0;
            }
            product.addProperty("commentNumber", reviews);
            detail.add("productAllInfoResult", product);
            return ok(detail);
        }
        if (path.equals("/cprod/api/v1/poi/goodsFlat")) {
            // a place's room types: the listings that name it as their place
            JsonArray goods = new JsonArray();
            for (JsonObject listing : listings) {
                if (!listing.has("distType") && BackendServer.text(listing, "phxPoiId").equals(BackendServer.text(params, "phxPoiId"))) {
                    goods.add(asProduct(listing));
                }
            }
            return ok(goods);
        }
        if (path.equals("/search/api/v1/recommend/brand-detail-recommend")) {
            // beside a listing: its brand's other listings, then its city's others
            JsonObject listing = listingById(BackendServer.text(params, "productId"));
            JsonArray brand = new JsonArray();
            JsonArray common = new JsonArray();
            if (listing != null) {
                String brandName = BackendServer.text(listing, "brandName");
                for (JsonObject other : listingsOf(BackendServer.text(listing, "cityId"))) {
                    if (other != listing && !other.has("distType")) {
                        (!brandName.isEmpty() && brandName.equals(BackendServer.text(other, "brandName")) ? brand : common).add(asProduct(other));
                    }
                }
            }
            JsonObject recommend = new JsonObject();
            recommend.add("brandProducts", brand);
            recommend.add("commonProducts", common);
            return ok(recommend);
        }
        if (path.startsWith("/host/api/v1/chost/info/query/")) {
            // a host's brand: the brand its listings name, and how many listings it has
            String hostId = path.substring(path.lastIndexOf('/') + 1);
            JsonObject brand = new JsonObject();
            brand.addProperty("hostId", Long.parseLong(hostId));
            int count = 0;
            for (JsonObject listing : listings) {
                if (BackendServer.text(listing, "hostId").equals(hostId)) {
                    count++;
                    if (listing.has("brandName")) {
                        brand.add("brandName", listing.get("brandName"));
                    }
                }
            }
            brand.addProperty("productCount", count);
            return ok(brand);
        }
        if (path.equals("/ad/api/v1/ad/getAdUnitsBySlotIdsV1")) {
            // no ad is booked on any slot
            return ok(new JsonArray());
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
            if (bookedDuring(BackendServer.text(listing, "productId"), checkin, checkout)) {
                return BackendServer.failure(1004, "所选日期已被预订");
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
            BackendServer.User guest = server.userOf(token);
            JsonObject order = new JsonObject();
            order.addProperty("orderId", ++lastOrderId);
            order.addProperty("gmtCreate", System.currentTimeMillis());
            order.addProperty("userId", guest.id);
            order.add("userNickname", guest.profile.get("nickName"));
            order.add("productId", listing.get("productId"));
            order.add("productFlat", product);
            order.addProperty("checkinDate", checkin);
            order.addProperty("checkoutDate", checkout);
            order.addProperty("orderMoney", price[1] - price[2]);
            // what the guest pays is the host's income: the stand-in charges no service fee
            JsonObject priceInfo = new JsonObject();
            priceInfo.addProperty("orderMoney", price[1] - price[2]);
            priceInfo.addProperty("sellingMoney", price[1] - price[2]);
            priceInfo.addProperty("discount", price[2]);
            priceInfo.addProperty("commission", 0);
            priceInfo.addProperty("incomeMoney", price[1] - price[2]);
            order.add("priceInfo", priceInfo);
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
            server.hostUser.orders.put(lastOrderId, order);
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

    /** The codes handed out for tag and facility names, the first name asked for getting 1001. */
    private final Map<String, Long> tagCodes = new LinkedHashMap<>();

    private long codeOf(String name) {
        return tagCodes.computeIfAbsent(name, n -> 1001L + tagCodes.size());
    }

    private static List<String> namesOf(List<JsonObject> found, String field) {
        List<String> names = new ArrayList<>();
        for (JsonObject listing : found) {
            if (listing.has(field)) {
                for (JsonElement name : listing.getAsJsonArray(field)) {
                    if (!names.contains(name.getAsString())) {
                        names.add(name.getAsString());
                    }
                }
            }
        }
        return names;
    }

    private JsonArray tagItems(List<String> names) {
        JsonArray items = new JsonArray();
        for (String name : names) {
            JsonObject item = new JsonObject();
            item.addProperty("id", codeOf(name));
            item.addProperty("value", name);
            items.add(item);
        }
        return items;
    }

    private boolean hasAll(JsonObject listing, String field, JsonObject params, String codes) {
        if (!params.has(codes) || !params.get(codes).isJsonArray()) {
            return true;
        }
        List<String> names = namesOf(java.util.Collections.singletonList(listing), field);
        for (JsonElement code : params.getAsJsonArray(codes)) {
            boolean has = false;
            for (String name : names) {
                has |= codeOf(name) == code.getAsLong();
            }
            if (!has) {
                return false;
            }
        }
        return true;
    }

    private static boolean inList(JsonObject params, String list, long value, long orMore) {
        if (!params.has(list) || !params.get(list).isJsonArray() || params.getAsJsonArray(list).size() == 0) {
            return true;
        }
        for (JsonElement code : params.getAsJsonArray(list)) {
            if (code.getAsLong() == value || (orMore > 0 && code.getAsLong() == orMore && value >= orMore)) {
                return true;
            }
        }
        return false;
    }

    private static long number(JsonObject object, String field, long otherwise) {
        return object.has(field) && !object.get(field).isJsonNull() ? object.get(field).getAsLong() : otherwise;
    }

    /**
     * The city's listings that the filter matches: the keyword in the title or district, free for the
     * stay (no order of the stand-in's overlaps it), near the landmark or within the map's box, with
     * the tags and facilities whose codes it sends, within the price (cents; -1 no upper limit), for
     * the guests, of the rent types, bedrooms (4 is four or more) and product types; in the order asked
     * (1 price up, 2 price down).
     */
    private List<JsonObject> search(JsonObject sent) {
        // the app sends unset fields as null: they filter nothing
        JsonObject params = new JsonObject();
        for (Map.Entry<String, JsonElement> field : sent.entrySet()) {
            if (!field.getValue().isJsonNull()) {
                params.add(field.getKey(), field.getValue());
            }
        }
        List<JsonObject> found = new ArrayList<>();
        String keyword = BackendServer.text(params, "queryString");
        for (JsonObject listing : listingsOf(BackendServer.text(params, "cityId"))) {
            long price = number(listing, "price", 0);
            long lat = number(listing, "latitude", 0);
            long lng = number(listing, "longitude", 0);
            boolean match = keyword.isEmpty() || BackendServer.text(listing, "title").contains(keyword) || BackendServer.text(listing, "district").contains(keyword);
            match &= !bookedDuring(BackendServer.text(listing, "productId"), BackendServer.text(params, "dateBegin"), BackendServer.text(params, "dateEnd"));
            if (params.has("locationLatitude") && params.has("locationLongitude")) {
                match &= metres(lat, lng, params.get("locationLatitude").getAsLong(), params.get("locationLongitude").getAsLong()) <= number(params, "locationRadius", 3000);
            }
            if (params.has("mapLatitudeWidth") && params.has("mapLongitudeWidth")) {
                match &= Math.abs(lat - number(params, "mapCenterLatitude", 0)) * 2 <= params.get("mapLatitudeWidth").getAsLong()
                        && Math.abs(lng - number(params, "mapCenterLongitude", 0)) * 2 <= params.get("mapLongitudeWidth").getAsLong();
            }
            match &= hasAll(listing, "tags", params, "tagIds") && hasAll(listing, "facilities", params, "facilities");
            match &= price >= number(params, "minPrice", 0) && (number(params, "maxPrice", -1) < 0 || price <= number(params, "maxPrice", -1));
            match &= number(listing, "maxGuestNumber", 1) >= number(params, "minCheckInNumber", 0);
            match &= inList(params, "rentTypeList", number(listing, "rentType", 0), 0) && inList(params, "layoutRoomList", number(listing, "layoutRoom", 1), 4)
                    && inList(params, "productTypeList", number(listing, "productType", 0), 0);
            if (match) {
                found.add(listing);
            }
        }
        long sort = number(params, "sortType", 0);
        if (sort == 1 || sort == 2) {
            found.sort((a, b) -> Long.compare(number(a, "price", 0), number(b, "price", 0)) * (sort == 1 ? 1 : -1));
        }
        return found;
    }

    private boolean bookedDuring(String productId, String begin, String end) {
        if (begin.isEmpty() || end.isEmpty()) {
            return false;
        }
        for (JsonObject order : server.hostUser.orders.values()) {
            if (BackendServer.text(order, "productId").equals(productId)
                    && date(BackendServer.text(order, "checkinDate")).isBefore(date(end)) && date(begin).isBefore(date(BackendServer.text(order, "checkoutDate")))) {
                return true;
            }
        }
        return false;
    }

    /** The distance between two points in micro-degrees, in metres (haversine). */
    private static double metres(long lat1, long lng1, long lat2, long lng2) {
        double p1 = Math.toRadians(lat1 / 1e6);
        double p2 = Math.toRadians(lat2 / 1e6);
        double dp = p2 - p1;
        double dl = Math.toRadians((lng2 - lng1) / 1e6);
        double h = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    /** The centre of the listings that have a position, in micro-degrees, or null. */
    private static long[] centerOf(List<JsonObject> found) {
        long lat = 0;
        long lng = 0;
        int n = 0;
        for (JsonObject listing : found) {
            if (number(listing, "latitude", 0) != 0) {
                lat += number(listing, "latitude", 0);
                lng += number(listing, "longitude", 0);
                n++;
            }
        }
        return n == 0 ? null : new long[]{lat / n, lng / n};
    }

    /** A listing as the lists read it: its fields, its district as where it is. */
    private static JsonObject asProduct(JsonObject listing) {
        JsonObject product = listing.deepCopy();
        if (!product.has("locationDesc") && product.has("district")) {
            product.add("locationDesc", product.get("district"));
        }
        return product;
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

    /** The orders that the user signed in with this token booked, newest last (none without a token). */
    private List<JsonObject> ordersOf(String token) {
        List<JsonObject> mine = new ArrayList<>();
        if (token != null) {
            long userId = server.userOf(token).id;
            for (JsonObject order : server.hostUser.orders.values()) {
                if (BackendServer.text(order, "userId").equals(String.valueOf(userId))) {
                    mine.add(order);
                }
            }
        }
        return mine;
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
