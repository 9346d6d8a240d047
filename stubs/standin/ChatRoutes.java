// The backend stand-in's routes for the chat's side (the backend is not rebuilt): a user's public
// profile by id, with the user's ids on the chat server (the chat id, and the public account that
// guests chat with as a host's), for the users that the stand-in holds: those signed in, and the
// hosts that its listings name (by their host fields); any other id is no user. A path it does not
// serve is left to BackendServer (null).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public final class ChatRoutes {
    private final BackendServer backend;

    ChatRoutes(BackendServer backend) {
        this.backend = backend;
    }

    JsonObject answer(String path) {
        if (path.matches("/user/api/v1/user/info/\\d+")) {
            long id = Long.parseLong(path.substring(path.lastIndexOf('/') + 1));
            BackendServer.User user = backend.userById(id);
            JsonObject listing = backend.guest.listingOfHost(id);
            if (user == null && listing == null) {
                return BackendServer.failure(404, "no such user");
            }
            if (user == null) {
                user = new BackendServer.User(id, null);
                user.profile.addProperty("nickName", listing.has("hostNickname") ? BackendServer.text(listing, "hostNickname") : "用户" + id);
                if (listing.has("hostAvatarUrl")) {
                    user.profile.add("avatarUrl", listing.get("hostAvatarUrl"));
                }
            }
            JsonObject profile = backend.profile(user);
            profile.addProperty("pubId", 300000L + id);
            return backend.ok(profile);
        }
        if (path.matches("/user/api/v1/im/checkinGuide/query/\\d+")) {
            // a host's listing's check-in guides (HostUserRoutes), the last of which links all of them
            JsonObject listing = backend.hostUser.product(Long.parseLong(path.substring(path.lastIndexOf('/') + 1)));
            if (listing == null) {
                return BackendServer.failure(404, "no such listing");
            }
            return backend.ok(listing.has("checkinGuides") ? listing.get("checkinGuides") : new JsonArray());
        }
        return null;
    }
}
