// Stand-in for the ASG SDK's guide view helper: a step's image link and confirm button title from its data.
package com.sankuai.wme.asg.view;

import org.json.JSONObject;

public class GuideViewHelper {
    public static String getPositiveTitle(JSONObject data) {
        return data.optString("positiveTitle");
    }

    public static String getImageUrl(JSONObject data) {
        return data.optString("imageUrl");
    }
}
