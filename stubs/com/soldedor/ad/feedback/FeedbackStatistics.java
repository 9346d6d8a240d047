// Stand-in for the ad feedback SDK's statistics, which are not rebuilt: it counts what it is told.
package com.soldedor.ad.feedback;

public class FeedbackStatistics {
    private static final FeedbackStatistics INSTANCE = new FeedbackStatistics();
    private int discarded;
    private final int[] counts = new int[4];

    public static FeedbackStatistics getInstance() {
        return INSTANCE;
    }

    public synchronized void addDiscardedCount(int count) {
        discarded += count;
    }

    public synchronized void addCounts(int first, int second, int third, int fourth) {
        counts[0] += first;
        counts[1] += second;
        counts[2] += third;
        counts[3] += fourth;
    }
}
