package com.dianping.ad.view;

import android.os.Bundle;
import android.view.View;

import org.json.JSONObject;

/**
 * An ad view: its view, and the data it is bound to.
 */
public interface AdViewMarker {
    View getView();

    void bindData(Bundle incomingBundle, Bundle extras, JSONObject jsonObject);
}
