/*
 * Declares one callback that receives a boolean resume status.
 */
package com.dianping.ad.commonsdk.pegasus;

public interface ResumeListener {
    void onResumeStatusChanged(boolean z);
}
