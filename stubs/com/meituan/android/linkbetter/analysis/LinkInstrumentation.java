// Stand-in for the link tracing SDK's entry: holds the step recorder that pages report steps to.
package com.meituan.android.linkbetter.analysis;

public final class LinkInstrumentation {
    private static final LinkInstrumentation INSTANCE = new LinkInstrumentation();
    private final StepRecorder stepRecorder = new StepRecorder();

    public static LinkInstrumentation getInstance() {
        return INSTANCE;
    }

    public StepRecorder getStepRecorder() {
        return stepRecorder;
    }
}
