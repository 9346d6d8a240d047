/*
 * Decides, per named event, whether a given occurrence should be sampled, at a rate of one in N.
 * register stores a counter for each id, and shouldSample looks the counter up and advances it.
 * All three static methods synchronize on the class, so the shared map and the counters inside it
 * are only touched while holding that lock.
 */
package com.meituan.android.phoenix.atom.utils;

import android.support.annotation.IntRange;
import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;

public final class RandomSampler {
  public static ChangeQuickRedirect changeQuickRedirect;
  public static final HashMap<String, RandomSampleCounter> samplers = new HashMap<>();

  /**
   * Splits calls into windows of limit calls and picks one random position in each window as the
   * hit.
   */
  public static class RandomSampleCounter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int count;
    public int limit;
    /**
     * Because Math.random() is below 1, target always falls between 0 and limit - 1.
     */
    public int target;

    public RandomSampleCounter(int limit) {
      if (PatchProxy.isSupport(new Object[]{limit}, this, changeQuickRedirect, 16640576)) {
        PatchProxy.accessDispatch(new Object[]{limit}, this, changeQuickRedirect, 16640576);
        return;
      }
      this.limit = limit;
      reset();
    }

    public boolean trySample() {
      if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3584222)) {
        return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3584222);
      }
      // Returns true once per window, on the call where the count before incrementing equals
      // target. Example: with limit 4 and target 2, the calls return false, false, true, false.
      // The fifth call finds count equal to limit, resets with a new target, and counts again from
      // 0.
      if (count < limit) {
        return count++ == target;
      } else {
        reset();
        return trySample();
      }
    }

    public void reset() {
      if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 542765)) {
        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 542765);
        return;
      }
      count = 0;
      target = (int) (Math.random() * (double) limit);
    }
  }

  public static synchronized void register(@NonNull String id,
                                           @IntRange(from = 1, to = 100000000) int sampleRate) {
    if (PatchProxy.isSupport(new Object[]{id, sampleRate}, null, changeQuickRedirect, 9291422)) {
      PatchProxy.accessDispatch(new Object[]{id, sampleRate}, null, changeQuickRedirect, 9291422);
      return;
    }
    // Rates below 1 are raised to 1, and a rate of 1 samples every call. Registering an id again
    // replaces its counter and starts a fresh window.
    int actualRate = sampleRate < 1 ? 1 : sampleRate;
    RandomSampleCounter counter = new RandomSampleCounter(actualRate);
    samplers.put(id, counter);
  }

  public static synchronized boolean isRegistered(@NonNull String id) {
    if (PatchProxy.isSupport(new Object[]{id}, null, changeQuickRedirect, 9732463)) {
      return (boolean) PatchProxy.accessDispatch(new Object[]{id}, null, changeQuickRedirect, 9732463);
    }
    return samplers.get(id) != null;
  }


  public static synchronized boolean shouldSample(String id) {
    if (PatchProxy.isSupport(new Object[]{id}, null, changeQuickRedirect, 11548161)) {
      return (boolean) PatchProxy.accessDispatch(new Object[]{id}, null, changeQuickRedirect, 11548161);
    }
    RandomSampleCounter counter = samplers.get(id);
    // An id that was never registered is never sampled.
    return (counter != null) && counter.trySample();
  }
}
