/*
 * Replays a UIManagerModule.setChildren call decoded from a JSON object string. Key "0" is the
 * parent tag, which becomes rootTag when it equals 1 and is otherwise shifted by offset. Key "1"
 * lists child tags, each shifted by offset.
 */
package com.dianping.gcmrn.ssr.operation;

import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.uimanager.UIManagerModule;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SetChildrenOperation extends Operation {
    public int tag;
    public JavaOnlyArray childTags;
    public SetChildrenOperation(String param, int rootTag, int offset) {
        try {
            JSONObject jsonObject = new JSONObject(param);
            int ttag = jsonObject.optInt("0");
            // Only the exact value 1 matches here, so 11 with offset 100 becomes 111.
            if (ttag == 1) {
                this.tag = rootTag;
            } else {
                this.tag = ttag + offset;
            }
            childTags = toOffsetArray(jsonObject.optJSONArray("1"), offset);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Null input gives an empty array, and [2,3] with offset 10 gives [12,13].
     */
    public static JavaOnlyArray toOffsetArray(JSONArray jsonArray, int offset) {
        JavaOnlyArray array = new JavaOnlyArray();
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                array.pushInt(jsonArray.optInt(i) + offset);
            }
        }
        return array;
    }

    @Override
    public void execute(ReactContext reactContext) {
        reactContext.getCatalystInstance().getNativeModule(UIManagerModule.class).setChildren(tag, childTags);
    }
}
