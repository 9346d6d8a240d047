package com.dianping.titansmodel;

import org.json.JSONObject;

/**
 * Reading models back from JSON: a model's JSON_CREATOR makes one from its JSON, as its CREATOR does
 * from a Parcel.
 */
public class JSONSupport {
    public interface JSONCreator<T> {
        T createFromJSON(JSONObject json);

        T[] newArray(int size);
    }
}
