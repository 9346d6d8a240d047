// Stand-in for the ad feedback SDK's switches: sendLogsOnLifecycle, whether a lifecycle event
// sends the pending logs, is off.
package com.soldedor.ad.feedback;

public class FeedbackSwitches {
    public static boolean sendLogsOnLifecycle;
}
