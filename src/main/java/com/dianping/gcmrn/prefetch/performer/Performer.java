/*
 * Contract for one prefetch action bound to a scheme; getName identifies the action in lookups and
 * config checks.
 */
package com.dianping.gcmrn.prefetch.performer;

public interface Performer {
    public static final String PERFORMER_PREFETCH="prefetch";
    boolean shouldPrefetch(String path, String trigger);

    void execute(String path, String trigger);

    String getStrategyKey(String path);

    String getName();

    String getScheme();
}
