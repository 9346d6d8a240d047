// Stand-in for the magic-page SDK's host protocol: a host that takes the page's actions itself.
package com.sankuai.magicpage.core.protocol;

import org.json.JSONObject;

public interface MagicProtocol {
    void onAction(String pageName, String actionName, JSONObject actionData);
}
