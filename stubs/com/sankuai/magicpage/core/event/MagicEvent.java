// Stand-in for the magic-page SDK's event: a page's action with its data.
package com.sankuai.magicpage.core.event;

import org.json.JSONObject;

public class MagicEvent {
    public final String pageName;
    public final String actionName;
    public final JSONObject data;

    private MagicEvent(String pageName, String actionName, JSONObject data) {
        this.pageName = pageName;
        this.actionName = actionName;
        this.data = data;
    }

    public static MagicEvent create(String pageName, String actionName, JSONObject data) {
        return new MagicEvent(pageName, actionName, data);
    }
}
