/*
 * Registered by PrefetchManager under the gc/mrn scheme; through BasePerformer it starts an
 * MRNOperationsPrefetchTask for a path. It prefetches only when the path yields a route key and
 * SsrConfig marks that key as a target for the trigger and the name "prefetch".
 */
package com.dianping.gcmrn.prefetch.performer;

import android.text.TextUtils;

import com.dianping.gcmrn.prefetch.PrefetchHelper;
import com.dianping.gcmrn.prefetch.task.MRNOperationsPrefetchTask;
import com.dianping.gcmrn.ssr.tools.SsrConfig;

public class MrnPerformer extends BasePerformer<MRNOperationsPrefetchTask> {

  public MrnPerformer(){
      // Loads SsrConfig at construction, so the config is in place before shouldPrefetch consults
      // it.
      SsrConfig.getInstance().loadConfig();
  }

    @Override
    public boolean shouldPrefetch(String path, String trigger) {
        String strategyKey = PrefetchHelper.getRouteKey(path);
        if (!TextUtils.isEmpty(strategyKey)) {
            return SsrConfig.getInstance().isPreExecuteTarget(strategyKey, trigger, getName());
        }
        return false;
    }

    @Override
    public String getStrategyKey(String path) {
        return PrefetchHelper.getRouteKey(path);
    }

    @Override
    public MRNOperationsPrefetchTask createTask(String path) {
        return new MRNOperationsPrefetchTask(path);
    }

    @Override
    public String getScheme() {
        return "imeituan://www.meituan.com/gc/mrn";
    }


}
