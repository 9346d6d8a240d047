package com.sankuai.meituan.networkdiagnostic;

/**
 * Receives one run's callbacks, which the dialog's AsyncTask delivers on the main thread.
 */
public interface FirstButtonClickListener {
    // Called before the tasks run, with the summed task count
    void onStart(int tasks);
    // Called whenever a task reports progress
    void onProgress(int completePercent);
    // Called with the JSON result and a status code (0 finished, 2 cancelled)
    void onFinished(String msg, int code);
}
