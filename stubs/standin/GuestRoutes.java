// Stand-in for the app's backend, the guest's paths (P4): coupons and the discounts of an order.
// Its input is what a test or the start command gives it (exchange codes); what the app sends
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
    private final Map<String, JsonObject> codes = new LinkedHashMap<>();
    /** Each user's coupons, by sign-in token. */
    private final Map<String, List<JsonObject>> coupons = new HashMap<>();
    private long lastCouponId;

    /** An exchange code for a coupon of amountCents off, valid for days from its exchange. */
    public synchronized void addCouponCode(String code, String name, int amountCents, int days) {
        JsonObject coupon = new JsonObject();
        coupon.addProperty("couponName", name);
        coupon.addProperty("couponAmount", amountCents);
        coupon.addProperty("couponAmountDesc", "¥" + amountCents / 100);
        coupon.addProperty("days", days);
        codes.put(code, coupon);
    }

    /** The answer to a guest path, or null when the path is not one of them. */
    JsonObject answer(String path, JsonObject params, String token) {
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
