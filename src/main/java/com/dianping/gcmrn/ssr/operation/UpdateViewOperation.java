/*
 * Replays a UIManagerModule.updateView call for one view, reading its tag, view name and props
 * from keys "0", "1" and "2" of a JSON object string. Unlike CreateViewOperation, it takes no root
 * tag.
 */
package com.dianping.gcmrn.ssr.operation;

import com.dianping.gcmrn.ssr.tools.ScreenUtils;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.uimanager.UIManagerModule;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateViewOperation extends Operation {
    public ScreenUtils.ViewProps props;
    public int tag;
    public String viewName;
    public UpdateViewOperation(String param, int offset) {
        try {
            JSONObject jsonObject = new JSONObject(param);
            // The raw tag is shifted by offset, so 7 with offset 100 targets tag 107.
            this.tag = jsonObject.optInt("0") + offset;
            // getString throws when "1" is missing, so props is then never parsed and stays null.
            this.viewName = jsonObject.getString("1");
            this.props = ScreenUtils.parseViewProps(jsonObject.optJSONObject("2"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    @Override
    public void execute(ReactContext reactContext) {
        reactContext.getCatalystInstance()
                .getNativeModule(UIManagerModule.class)
                .updateView(tag, viewName, props);

    }
}
