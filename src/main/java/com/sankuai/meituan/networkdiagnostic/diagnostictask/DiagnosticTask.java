/*
 * Minimal contract for a diagnostic: execute runs it, and getCount gives its expected progress
 * steps.
 */
package com.sankuai.meituan.networkdiagnostic.diagnostictask;

public interface DiagnosticTask {

    void execute();

    int getCount();
}
