/*
 * Sends a live pusher's status Bundle to the QoS reporter as a single netStatus event, tagged with
 * the push role and the MLVB SDK under the pusher's id. The bundle is flattened with toString into
 * the event message.
 */
package com.sankuai.meituan.mtlive.common.report;

import android.content.Context;
import android.os.Bundle;

import com.sankuai.meituan.mtliveqos.QosReporter;
import com.sankuai.meituan.mtliveqos.common.LiveRole;
import com.sankuai.meituan.mtliveqos.common.SdkType;
import com.sankuai.meituan.mtliveqos.statistic.QosBaseInfo;
import com.sankuai.meituan.mtliveqos.statistic.QosEventInfo;

/**
 * Reports a pusher's network status (the live SDK's status bundle) to the QoS service.
 */
public final class NetStatusReporter {
    /**
     * Only static use; the class cannot be instantiated.
     */
    private NetStatusReporter() {
    }

    public static void report(Context context, Bundle status, String pusherId) {
        // A null bundle sends nothing.
        if (status == null) {
            return;
        }
        QosBaseInfo base = new QosBaseInfo();
        base.role = LiveRole.PUSH;
        base.sdkType = SdkType.MLVB;
        base.id = pusherId;
        QosEventInfo event = new QosEventInfo();
        event.action = "netStatus";
        event.message = status.toString();
        event.tag = NetStatusReporter.class.getSimpleName();
        QosReporter.reportEvent(context, base, event, null);
    }
}
