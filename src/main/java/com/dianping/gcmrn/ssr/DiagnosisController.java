package com.dianping.gcmrn.ssr;

/**
 * The code-log tag under which the SSR container logs why a render was not used.
 */
final class DiagnosisController {
    static final String CancelClickListener = "SSRStatus";

    private DiagnosisController() {
    }
}
