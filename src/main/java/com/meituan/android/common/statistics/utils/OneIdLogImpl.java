/*
 * Forwards JSON log reports to the statistics channel named "unionid" as a system-check event.
 * Each report is wrapped in a one-entry map under the key "oneid", and null reports are dropped.
 * Like the other utilities here, each call is first offered to PatchProxy.
 */
package com.meituan.android.common.statistics.utils;

import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.unionid.oneid.monitor.ILogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class OneIdLogImpl implements ILogger {
    public static ChangeQuickRedirect changeQuickRedirect;

    public OneIdLogImpl() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5f0ab0735f41bf206533d3e83e4e5b18", 6917529027641081856L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5f0ab0735f41bf206533d3e83e4e5b18", new Class[0], void.class);
        }
    }

    @Override
    public void logReport(JSONObject jsonObject) {
        if (PatchProxy.isSupport(new Object[]{jsonObject}, this, changeQuickRedirect, false, "39ff695d5a9d1171250929d78abfd0ca", 6917529027641081856L, new Class[]{JSONObject.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{jsonObject}, this, changeQuickRedirect, false, "39ff695d5a9d1171250929d78abfd0ca", new Class[]{JSONObject.class}, void.class);
        } else if (jsonObject != null) {
            Map<String, Object> val = new HashMap<>();
            val.put("oneid", jsonObject);
            // The one-entry map is sent as the event's values, and the first argument is always
            // null here.
            Statistics.getChannel("unionid").writeSystemCheck(null, "b_gxc0zcth", val, "c_uqph1v07");
        }
    }
}
