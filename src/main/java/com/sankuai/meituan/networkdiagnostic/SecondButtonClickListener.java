package com.sankuai.meituan.networkdiagnostic;

/**
 * Set on each task by addTask; the dialog passes values to publishProgress.
 */
public interface SecondButtonClickListener {
    // Called by a diagnostic task to report progress
    void onProgress(int complatePercent);
}
