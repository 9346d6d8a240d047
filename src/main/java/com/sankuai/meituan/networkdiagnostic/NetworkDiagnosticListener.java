package com.sankuai.meituan.networkdiagnostic;

/**
 * Hears one diagnosis run of a {@link NetworkDiagnoser}, on the main thread: how many steps it has,
 * each step done, and the JSON result with its status (0 finished, 2 stopped).
 */
public interface NetworkDiagnosticListener {
    void onDiagnosisStart(int max);

    void onDiagnosisProgress(int index);

    void onDiagnosisFinish(String checkResults, int status);
}
