// The React Native container's bundle update server, as the backend stand-in answers it: no
// bundle is served, so a check lists none.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

final class MrnUpdateRoutes {
    private MrnUpdateRoutes() {
    }

    static JsonObject answer(String path, JsonObject params) {
        if (!path.equals("/api/checkUpdate")) {
            return null;
        }
        JsonObject body = new JsonObject();
        body.add("bundles", new JsonArray());
        JsonObject out = new JsonObject();
        out.addProperty("code", 0);
        out.add("body", body);
        return out;
    }
}
