// Stand-in for the ad feedback SDK's log sender: getInstance() is the one sender, sendPendingLogs()
// sends the pending logs (none are kept here: ad reporting is not rebuilt).
package com.soldedor.ad.feedback;

public class FeedbackLogSender {
    private static final FeedbackLogSender INSTANCE = new FeedbackLogSender();

    public static FeedbackLogSender getInstance() {
        return INSTANCE;
    }

    public void sendPendingLogs() {
    }
}
