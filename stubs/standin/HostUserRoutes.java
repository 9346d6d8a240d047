// The backend stand-in's routes for the host's and the user's screens (the backend is not rebuilt):
// answered from in-memory state that the app's own requests fill and change, per signed-in user:
// the SMS booking-notice switch. A path it does not serve is left to BackendServer (null).
package standin;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

final class HostUserRoutes {
    /** What each user keeps here beside BackendServer's profile. */
    static final class State {
        boolean smsApt = true;
        boolean smsNew = true;
    }

    private final Map<Long, State> states = new HashMap<>();

    private State stateOf(BackendServer.User user) {
        return states.computeIfAbsent(user.id, id -> new State());
    }

    /** The answer to path, or null when these routes do not serve it. */
    JsonObject answer(BackendServer server, String path, JsonObject params, BackendServer.User user) {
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
