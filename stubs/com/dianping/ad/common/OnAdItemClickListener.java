// Stand-in for the ad SDK's item click listener: an ad item's link, its tab and its feedback.
package com.dianping.ad.common;

public interface OnAdItemClickListener {
    void onAdItemClick(String link, String tabTitle, String feedback);
}
