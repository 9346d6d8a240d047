/*
 * Starts the system screen a guide points to. Its target is either "package/activity", which is
 * launched as an explicit component, or a bare action string. Any failure to start is logged
 * through SnifferLogger instead of being thrown to the caller.
 */
package com.sankuai.meituan.keepalive.product;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.keepalive.sniffer.SnifferLogger;

public class GuideLauncher {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void launch(Context context, SettingGuide guide) {
        if (PatchProxy.isSupport(new Object[]{context, guide}, null, changeQuickRedirect, 9080501)) {
            PatchProxy.accessDispatch(new Object[]{context, guide}, null, changeQuickRedirect, 9080501);
            return;
        }
        // target must be non-null or contains() below throws. The list screen calls this only when
        // target is non-empty.
        String target = guide.target;
        Intent intent = new Intent();
        // CLEAR_TOP closes activities above an existing instance of the target in its task,
        // instead of stacking another copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // "包名/Activity名" 形式按组件启动，否则按 action 启动
        if (target.contains("/")) {
            // For example, "a/b" gives package "a" and class "b", and "a/b/c" uses only the first
            // two parts.
            String[] idParts = target.split("/");
            // A target like "a/" splits to just ["a"], which has too few parts, so nothing is
            // launched.
            if (idParts == null || idParts.length < 2) {
                return;
            }
            String pkg = idParts[0];
            String activityName = idParts[1];
            intent.setComponent(new ComponentName(pkg, activityName));
        } else {
            intent.setAction(target);
        }
        // Exceptions such as no matching activity are caught here, so a bad target only produces a
        // log event.
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            SnifferLogger.logDetailedEventWithTag("keepalive", "job_service_compat",
                    "start_Activity_exception", e.getMessage());
        }
    }
}
