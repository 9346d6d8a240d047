/*
 * Builds "HornCallbackCount" statistics records stamped with the current time and a version
 * string. StatisticsReporter sends these on its titans-business channel. createFromVersion is a
 * shorthand that delegates to create.
 */
package com.sankuai.titans.statistics.impl.container;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.sankuai.titans.statistics.impl.base.StatisticsRecord;

public class HornCallbackCountEvent extends StatisticsRecord {

    @Expose
    @SerializedName("version")
    public String version;

    public static HornCallbackCountEvent create(String version, String errorMessage) {
        HornCallbackCountEvent event = new HornCallbackCountEvent();
        // The second argument goes into the code field, not message, so the text a caller passes
        // shows up as the record's code.
        event.code = errorMessage;
        event.type = "HornCallbackCount";
        event.recordTime = System.currentTimeMillis();
        event.version = version;
        return event;
    }

    public static HornCallbackCountEvent createFromVersion(String version) {
        // Passes "" as the second argument, so code ends up as that string.
        return create(version, "");
    }
}
