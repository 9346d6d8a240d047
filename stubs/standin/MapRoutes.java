// Stand-in for the map module's servers (map channel, POI search, routes), as the backend stand-in
// answers them (P11). Its input is the table of places that a test or the start command gives it;
// what a screen sends (words, points) picks from it. The map channel's answers carry {"status"
// (200 ok), "msg", "result"}. Nothing is configured: the on/off config is empty and no A/B group is
// assigned.
package standin;

import com.google.gson.JsonObject;

public final class MapRoutes {
    /** The answer to a map path, or null when the path is not one of them. */
    JsonObject answer(String path, JsonObject query, JsonObject params) {
        if (path.equals("/mapchannel/config") || path.equals("/dispatch")) {
            return ok(new JsonObject());
        }
        return null;
    }

    static JsonObject ok(com.google.gson.JsonElement result) {
        JsonObject out = new JsonObject();
        out.addProperty("status", 200);
        out.addProperty("msg", "ok");
        out.add("result", result);
        return out;
    }
}
