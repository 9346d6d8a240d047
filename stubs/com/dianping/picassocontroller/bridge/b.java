// Stand-in for the Picasso engine's bridge callback under its shipped name, as the IM bridge
// module calls it: its id, and a call's success, failure and each later result for the script.
package com.dianping.picassocontroller.bridge;

import org.json.JSONObject;

public interface b {
    String b();

    void c(JSONObject error);

    void d(JSONObject result);

    void e(JSONObject result);
}
