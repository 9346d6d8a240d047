// Stand-in for the app's backend, the paths of the guest's review and share screens: the share
// puzzle's stay, read from the guest's orders as the order paths of GuestRoutes keep them.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

class GuestReviewRoutes {
    private final BackendServer server;

    GuestReviewRoutes(BackendServer server) {
        this.server = server;
    }

    /** The answer to the path, or null where it is not one of these. */
    JsonObject answer(String path, JsonObject params, String token) {
        if (path.startsWith("/corder/api/v1/search/queryOrderShowInfo/")) {
            // the order's listing (title, city, pictures: its media, else its cover) and how many stays the guest has booked
            JsonObject detail = server.guest.answer("/corder/api/v1/search/orderDetail/" + path.substring(path.lastIndexOf('/') + 1), params, token);
            if (detail.get("status").getAsInt() != 0) {
                return detail;
            }
            JsonObject listing = detail.getAsJsonObject("data").getAsJsonObject("productAllInfo");
            JsonObject info = new JsonObject();
            info.addProperty("title", BackendServer.text(listing, "title"));
            info.addProperty("cityName", BackendServer.text(listing, "cityName"));
            info.addProperty("productDetailUrl", "iaphx://router.example/product/detail?productId=" + BackendServer.text(listing, "productId"));
            JsonArray media = listing.has("mediaInfos") ? listing.getAsJsonArray("mediaInfos").deepCopy() : new JsonArray();
            if (media.size() == 0 && listing.has("coverImage")) {
                JsonObject cover = new JsonObject();
                cover.addProperty("isCover", 1);
                cover.addProperty("mediaUrl", BackendServer.text(listing, "coverImage"));
                media.add(cover);
            }
            info.add("mediaInfos", media);
            JsonObject list = server.guest.answer("/corder/api/v1/search/list", params, token);
            info.addProperty("orderCount", list.getAsJsonObject("data").getAsJsonArray("list").size());
            return GuestRoutes.ok(info);
        }
        return null;
    }
}
