// Stand-in for the ad feedback SDK's entry class; its callers use it only as a log tag.
package com.soldedor.ad.feedback;

public class AdFeedback {
}
