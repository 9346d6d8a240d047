/*
 * Builds a UIManagerModule.createView call from a JSON object string and replays it on a React
 * context. Keys "0", "1" and "3" hold the tag, view name and props, the tag is shifted by offset,
 * and rootTag is passed through unchanged.
 */
package com.dianping.gcmrn.ssr.operation;

import com.dianping.gcmrn.ssr.tools.ScreenUtils;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.uimanager.UIManagerModule;

import org.json.JSONException;
import org.json.JSONObject;

public class CreateViewOperation extends Operation {
    public int tag;
    public String viewName;
    public int rootTag;
    public ScreenUtils.ViewProps props;
    public CreateViewOperation(String param, int rootTag, int offset) {
        try {
            JSONObject jsonObject = new JSONObject(param);
            // A missing key "0" gives 0, so the tag becomes offset itself; raw 5 with offset 100
            // gives 105.
            tag = jsonObject.optInt("0") + offset;
            viewName = jsonObject.getString("1");
            props = ScreenUtils.parseViewProps(jsonObject.optJSONObject("3"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Assigned outside the try so rootTag is kept even when parsing fails; a missing "1"
        // throws and leaves viewName and props null.
        this.rootTag = rootTag;
    }

    @Override
    public void execute(ReactContext reactContext) {
        reactContext.getCatalystInstance().getNativeModule(UIManagerModule.class).createView(tag, viewName, rootTag, props);
    }
}
