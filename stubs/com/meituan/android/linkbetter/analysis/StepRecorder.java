// Stand-in for the link tracing SDK's step recorder: keeps each named step with its time, in order.
package com.meituan.android.linkbetter.analysis;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class StepRecorder {
    private final List<Map.Entry<String, Long>> steps = new ArrayList<>();

    public synchronized void recordStep(String name, long time) {
        steps.add(new AbstractMap.SimpleEntry<>(name, time));
    }

    public synchronized List<Map.Entry<String, Long>> getSteps() {
        return new ArrayList<>(steps);
    }
}
