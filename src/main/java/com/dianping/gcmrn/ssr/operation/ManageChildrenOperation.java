/*
 * Replays a UIManagerModule.manageChildren call decoded from a JSON object string. The parent tag
 * in key "0" is either replaced by rootTag or shifted by offset. Keys "1" to "5" become int
 * arrays, and only the values in key "3" are shifted by offset. A missing array becomes an empty
 * array rather than null.
 */
package com.dianping.gcmrn.ssr.operation;

import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.uimanager.UIManagerModule;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ManageChildrenOperation extends Operation {
    public int tag;
    public JavaOnlyArray moveFrom;
    public JavaOnlyArray moveTo;
    public JavaOnlyArray addChildTags;
    public JavaOnlyArray addAtIndices;
    public JavaOnlyArray removeFrom;

    public ManageChildrenOperation(String param, int rootTag, int offset) {
        try {
            JSONObject jsonObject = new JSONObject(param);
            int ttag = jsonObject.optInt("0");
            // Tags ending in 1 refer to the root view
            if (ttag % 10 == 1) {
                this.tag = rootTag;
            } else {
                // Any other tag is shifted, so 20 with offset 100 gives 120, while 21 would have
                // matched the root test above.
                this.tag = ttag + offset;
            }
            // If the JSON itself fails to parse, every array stays null and tag stays 0 when
            // execute runs.
            moveFrom = toArray(jsonObject.optJSONArray("1"));
            moveTo = toArray(jsonObject.optJSONArray("2"));
            addChildTags = toOffsetArray(jsonObject.optJSONArray("3"), offset);
            addAtIndices = toArray(jsonObject.optJSONArray("4"));
            removeFrom = toArray(jsonObject.optJSONArray("5"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void execute(ReactContext reactContext) {
        reactContext.getCatalystInstance().getNativeModule(UIManagerModule.class).manageChildren(tag, moveFrom, moveTo, addChildTags, addAtIndices, removeFrom);
    }

    /**
     * Copies a JSON array of ints without shifting, through toOffsetArray with offset 0.
     */
    public static JavaOnlyArray toArray(JSONArray jsonArray) {
        return toOffsetArray(jsonArray, 0);
    }
    /**
     * Builds a new JavaOnlyArray with offset added to each element, so [3,4] with offset 100 gives
     * [103,104]. Null input gives an empty array, and a non-numeric entry becomes offset because
     * optInt falls back to 0.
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
}
