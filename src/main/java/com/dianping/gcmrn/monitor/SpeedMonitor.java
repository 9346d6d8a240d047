/*
 * Buffers named step timings and, on finish, sends each one as its own report of metricName,
 * tagged with the step name.
 */
package com.dianping.gcmrn.monitor;

import android.util.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 速度监控可多次采样
 */
public class SpeedMonitor extends BaseMonitor {

    public List<Pair<String, Long>> steps;

    public String metricName;

    public SpeedMonitor(String metricName) {
        steps = new ArrayList<>();
        this.metricName = metricName;
    }

    @Override
    public void onFinish() {
        super.onFinish();
        flushSteps();
    }

    public synchronized void addStep(String step, long time) {
        steps.add(new Pair<>(step, time));
    }

    /**
     * report() runs once per pair, so the shared tags are applied before each send along with that
     * pair's step tag. Clearing the list afterwards means each step is sent only once, and
     * synchronization keeps addStep from changing the list during the loop.
     */
    public final synchronized void flushSteps() {
        for (Pair<String, Long> pair : steps) {
            report();
            reporter.addTags("step", pair.first);
            reporter.addValues(metricName, Collections.singletonList(pair.second.floatValue()));
            reporter.send();
        }

        steps.clear();
    }

}
