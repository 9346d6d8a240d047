// Stand-in for the ad feedback SDK's switches: its statistics are off.
package com.soldedor.ad.feedback;

public class FeedbackConfig {
    public static boolean statisticsEnabled;
}
