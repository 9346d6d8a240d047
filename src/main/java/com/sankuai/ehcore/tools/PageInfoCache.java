/*
 * Keeps per-page state records in a static map keyed by PageKeyUtil's key for each EHPage, plus
 * process-wide cold-start timing. Lookups never return null: a missing entry yields a fresh record
 * that is not stored, so changes to it last only after putPageInfo.
 */
package com.sankuai.ehcore.tools;

import android.app.Activity;

import com.google.gson.JsonElement;
import com.sankuai.ehcore.EhCoreInit;
import com.sankuai.ehcore.module.core.EHPage;
import com.sankuai.ehcore.module.core.EhCoreManager;
import com.sankuai.ehcore.util.PageKeyUtil;
import com.sankuai.ehcore.util.WeakHashMapUtil;

import java.util.HashMap;
import java.util.Map;

public class PageInfoCache {
  public static HashMap<String, PageInfo2> pageInfos = new HashMap<>();

  public static class PageInfo2 {

    public Map<String, JsonElement> extras;

    public String bizType;

    public String bizId;

    public int limit;

    public int maxSize;

    public String module;

    public String source;

    public String referrer;

    public String channel;

    public String mode;

    public String category;

    public String action;

    public String status ;

    public boolean finished;

    public boolean cached;

    public Map<String, Long> timestamps;

    public boolean visible;

    public boolean reported;

    public Map<String, Integer> counters;

    // A negative limit falls back to the default of 48.
    public int getLimit() {
      return limit < 0 ? (1 << 5) | (1 << 4) : limit;
    }

    public boolean enabled;

    public boolean pending;

    public boolean paused;

    public boolean sampled;

    public String tag;

    public String getTag() {
      return tag;
    }

    /**
     * Counters and timestamps start empty so recordTime and getElapsed need no null checks; extras
     * stays null, which getExtras covers.
     */
    public PageInfo2() {
      status = String.valueOf(false);
      mode = "none";

      counters = new HashMap<>();
      maxSize = Integer.MAX_VALUE;
      tag = WeakHashMapUtil.generateTag(5);
      timestamps = new HashMap<>();
    }

    public Map<String, JsonElement> getExtras() {
      // A null extras gives a new empty map on each call, so entries put into that map are lost.
      return extras == null ? new HashMap<String, JsonElement>() : extras;
    }

    /**
     * A mark of 1000 and a current time of 1250 give 250; an unknown key or a clock that moved
     * backwards gives 0.
     */
    public long getElapsed(String startTime) {
      Long startTimestamp = timestamps.get(startTime);
      if (startTimestamp == null) {
        return 0;
      }
      long elapsedTimeMs = System.currentTimeMillis() - startTimestamp;
      return elapsedTimeMs > 0 ? elapsedTimeMs : 0;
    }

    public void recordTime(String recordTag) {
      timestamps.put(recordTag, System.currentTimeMillis());
    }
  }

  public static PageInfo2 getPageInfo(EHPage eHPage) {
    PageInfo2 pageInfo2 = pageInfos.get(PageKeyUtil.getPageKey(eHPage));
    return pageInfo2 != null ? pageInfo2 : new PageInfo2();
  }

  public static PageInfo2 getPageInfoByActivity(Activity activity) {
    return getPageInfo(EhCoreManager.getPage(activity));
  }

  public static void putPageInfo(EHPage eHPage, PageInfo2 pageInfo) {
    pageInfos.put(PageKeyUtil.getPageKey(eHPage), pageInfo);
  }

  public static boolean isFirstTime = true;

  // -1 means no duration is available.
  public static long coldStartDuration = -1L;

  /**
   * Maps the -1 sentinel to null, while a cold start's 0 is returned as 0.
   */
  public static Object getColdStartDuration() {
    return coldStartDuration == -1L ? null : coldStartDuration;
  }
  /**
   * Only the first call that is not a cold start measures time since init, e.g. init at 1000 and a
   * call at 1600 give 600; later such calls reset the value to -1. A cold start records 0 and also
   * closes that first-time window.
   */
  public static void markColdStart(boolean isColdStart) {
    if (isColdStart) {
      coldStartDuration = 0L;
      isFirstTime = false;
      return;
    }
    if (isFirstTime) {
      coldStartDuration = System.currentTimeMillis() - EhCoreInit.getInitTime();
      isFirstTime = false;
    } else {
      coldStartDuration = -1L;
    }
  }

  public static void removePageInfo(EHPage eHPage) {
    pageInfos.remove(PageKeyUtil.getPageKey(eHPage));
  }
}
