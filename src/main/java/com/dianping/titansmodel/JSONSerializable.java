package com.dianping.titansmodel;

import org.json.JSONObject;

/**
 * A model that writes itself as the JSON a bridge call answers with.
 */
public interface JSONSerializable {
    JSONObject writeToJSON();
}
