/*
 * Tracks MSC page lifecycle callbacks so that page FPS recording follows one page at a time and
 * each recorded page can be matched to a route. A first load stores a route string "appId/path"
 * for the page id, under the hash of the activity that hosts it. Enter and pause callbacks then
 * add and remove page ids in a shared queue. Only the head of the queue starts FPS recording; when
 * it exits, recording stops and a finish listener removes it and starts the next queued page.
 * Everything except the pending listener is static and shared by all instances, and tracking is on
 * only when MetricsConfig enables the route or a feedback block sample is active.
 */
package com.meituan.metrics.lifecycle;

import android.app.Activity;
import android.text.TextUtils;

import com.meituan.android.common.metricx.utils.LogUtils;
import com.meituan.metrics.config.MetricsConfig;
import com.meituan.metrics.sampler.MetricSampleManager;
import com.meituan.metrics.sampler.fps.FpsSamplingParams;
import com.meituan.msc.lib.interfaces.IMSCPageRouteListener;
import com.meituan.msc.lib.interfaces.MSCPageRouteParam;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * onMSCPageFirstLoad must run before the enter and pause callbacks of a page, because those
 * callbacks find the route only through the nickname it registers.
 */
public class MSCPageRouteManager implements IMSCPageRouteListener {
  /**
   * When a patch sets this, each method below hands its arguments to PatchProxy instead of running
   * its own body.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  private static final String TAG = "RCF_F";
  private static final String SUB_TAG = "MSCPageRouteManager";

  /**
   * Page ids in the order they entered while enabled. Index 0 is the page that owns FPS recording,
   * and later ids wait for it to finish.
   */
  public static final List<Integer> pageQueue = Collections.synchronizedList(new LinkedList<>());
  /**
   * Maps an activity hash code to a map of page id to route string. Inner maps are created when
   * first needed in addPageNickname and dropped whole by cleanActivity.
   */
  public static final Map<Integer, Map<Integer, String>> pageNicknameMap = new ConcurrentHashMap<>();
  /**
   * Holds one entry per enabled first load, so a route loaded twice appears twice. Each finished
   * record removes one occurrence.
   */
  public static final List<String> firstLoadPageNicknames = Collections.synchronizedList(new LinkedList<>());
  /**
   * Listener registered by the latest onMSCPageExit; it is removed from MetricSampleManager when
   * its record finishes.
   */
  public MetricSampleManager.FpsRecordListener fpsRecordListener;

  public static void addPageNickname(int activityHash, int pageId, String pageNickname) {
    Object[] objArr = {new Integer(activityHash), new Integer(pageId), pageNickname};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    boolean logEnabled = true;
    // If a patch is installed for this method, PatchProxy runs it and the rest of the body is
    // skipped; every method below opens with the same check.
    if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 6958232)) {
      PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 6958232);
      return;
    }
    // The nickname is stored only when its route is enabled, so pages with a disabled route later
    // resolve to null in getPageNickname.
    boolean enabledMSCPageRoute = isPageRouteEnabled(pageNickname);
    Object[] rawOBjs = new Object[]{"----------addPageNickname: activityHash=", activityHash, " pageId=", pageId, " pageNickname=", pageNickname, " enable=", Boolean.valueOf(enabledMSCPageRoute)};
    if (!enabledMSCPageRoute) {
      logEnabled = false;
    }
    // Enabled routes log at info level and disabled ones at debug level.
    logPageRoute(logEnabled, rawOBjs);
    if (enabledMSCPageRoute) {
      Map<Integer, String> map = pageNicknameMap.get(Integer.valueOf(activityHash));
      // Double-checked creation: the lock guards only the first insert for an activity, so two
      // threads registering pages of one activity share one inner map and neither overwrites the
      // other.
      if (map == null) {
        synchronized (pageNicknameMap) {
          map = pageNicknameMap.get(Integer.valueOf(activityHash));
          if (map == null) {
            map = new ConcurrentHashMap<>();
            pageNicknameMap.put(Integer.valueOf(activityHash), map);
          }
        }
      }
      // A repeated pageId under the same activity replaces its earlier nickname.
      map.put(Integer.valueOf(pageId), pageNickname);
    }
  }

  public static void cleanActivity(Activity activity) {
    Object[] objArr = {activity};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 4001705)) {
      PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 4001705);
      return;
    }
    // A null activity changes nothing; pageQueue and firstLoadPageNicknames are not touched in
    // either case.
    int activityHash = activity == null ? 0 : activity.hashCode();
    if (activity != null) {
      pageNicknameMap.remove(Integer.valueOf(activityHash));
      LogUtils.d(TAG, SUB_TAG, "----------clean: activity=", activity, " activityHash=", Integer.valueOf(activityHash), " pageQueue=", pageQueue, " pageNicknameMap=", pageNicknameMap);
    }
  }

  public static String buildPageRoute(MSCPageRouteParam mscPageConfig) {
    Object[] objArr = {mscPageConfig};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 8694574)) {
      return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 8694574);
    }
    // Example: appId "demo" and pagePath "pages/index?x=1" give "demo/pages/index". A missing
    // appId or path gives "", which isPageRouteEnabled treats as disabled unless feedback block
    // sampling is on.
    MSCPageInfo mscPageInfo = MSCPageInfo.from(mscPageConfig);
    String pagePath = mscPageInfo.pagePath;
    // Drop the query part of the page path
    if (pagePath != null && pagePath.contains("?")) {
      // indexOf finds the first '?', so everything from there on is cut.
      pagePath = pagePath.substring(0, pagePath.indexOf("?"));
    }
    if (TextUtils.isEmpty(mscPageInfo.appId) || TextUtils.isEmpty(pagePath)) {
      return "";
    }
    return mscPageInfo.appId + "/" + pagePath;
  }

  public static boolean isPageRouteEnabled(String pageNickname) {
    boolean enable;
    Object[] objArr = {pageNickname};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 14474502)) {
      return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 14474502)).booleanValue();
    }
    // The short-circuit keeps empty or null nicknames from reaching MetricsConfig.
    boolean enableFixMSCPageRoute = !TextUtils.isEmpty(pageNickname)
        && MetricsConfig.getInstance().isFixMSCPageRouteEnabled(pageNickname);
    // Feedback block sampling turns tracking on for every page, including pages with no nickname.
    if (enableFixMSCPageRoute || com.meituan.metrics.util.MetricsUtils.isFeedbackBlockSample()) {
      enable = true;
    } else {
      enable = false;
    }
    Object[] objArr2 = {"----------enableMSCPageRoute:  enable=", Boolean.valueOf(enable), " pageNickname=", pageNickname, " enableFixMSCPageRoute=", Boolean.valueOf(enableFixMSCPageRoute), " isFeedbackBlockSample=", Boolean.valueOf(com.meituan.metrics.util.MetricsUtils.isFeedbackBlockSample())};
    logPageRoute(enable, objArr2);
    return enable;
  }

  public static boolean isScrollHitchEnabled(Activity activity, FpsSamplingParams params, String techType, int existSceneType) {
    boolean matched;
    Object[] objArr = {activity, params, techType, new Integer(existSceneType)};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 15515502)) {
      return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 15515502)).booleanValue();
    }
    // Stacks other than "msc" always pass. techType must not be null.
    if (!techType.equals("msc")) {
      return true;
    }
    Object returnPageNickname = params.extras.get("pageNickname");
    String currentPageNickname = returnPageNickname instanceof String ? (String) returnPageNickname : null;
    // Routes not enabled in MetricsConfig pass without page matching. Unlike isPageRouteEnabled,
    // this check ignores feedback block sampling.
    if (!MetricsConfig.getInstance().isFixMSCPageRouteEnabled(currentPageNickname)) {
      return true;
    }
    int enterSceneType = params.pageEnterSamplingType;
    String mscPageNickname = params.mscPageNickname;
    // Side effect on params: the flag is true while this route has a first load whose FPS record
    // has not yet finished.
    params.isFirstLoadMSCPage = firstLoadPageNicknames.contains(currentPageNickname);
    // Passes only when the enter type is 15, the exit type is 16 and the sampled nickname equals
    // the one captured at enter. Example: enter 15, exit 16 and both "demo/pages/index" give true;
    // exit 17 gives false.
    if (enterSceneType == 15 && existSceneType == 16 && !TextUtils.isEmpty(currentPageNickname) && currentPageNickname.equals(mscPageNickname)) {
      matched = true;
    } else {
      matched = false;
    }
    boolean enable = matched;
    Object[] objArr2 = {"enableScrollHitchReport: enable=", Boolean.valueOf(enable), " isFirstLoadMSCPage=", Boolean.valueOf(params.isFirstLoadMSCPage), "activity=", activity, " techStack=", techType, " pageEnterSamplingType=", Integer.valueOf(enterSceneType), " mscPageNickname=", mscPageNickname, " pageExitSamplingType=", Integer.valueOf(existSceneType), " currentPageNickname=", currentPageNickname};
    logPageRoute(true, objArr2);
    return enable;
  }

  public static String getCurrentPageNickname() {
    Object[] objArr = new Object[0];
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 4165023)) {
      return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 4165023);
    }
    String currentPageNickname = null;
    // The head of the queue is the page being recorded. The result is null when the queue is empty
    // or the head's activity has been cleaned.
    if (!pageQueue.isEmpty()) {
      currentPageNickname = getPageNickname(pageQueue.get(0).intValue());
    }
    LogUtils.d(TAG, SUB_TAG, "----------getCurrentPageNickname: currentPageNickname=", currentPageNickname, " pageQueue=", pageQueue, " pageNicknameMap=", pageNicknameMap);
    return currentPageNickname;
  }

  public static String getPageNickname(int pageId) {
    Object[] objArr = {new Integer(pageId)};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 13931131)) {
      return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 13931131);
    }
    // Scans the maps of all activities and returns the first one holding pageId. ConcurrentHashMap
    // gives no iteration order, so if two activities hold the same id, either may win.
    for (Map<Integer, String> map : pageNicknameMap.values()) {
      if (map != null && map.containsKey(Integer.valueOf(pageId))) {
        return map.get(Integer.valueOf(pageId));
      }
    }
    return null;
  }

  public static boolean isMSCPageRouteActivity(Activity activity) {
    Object[] objArr = {activity};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 5680129)) {
      return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 5680129)).booleanValue();
    }
    int activityHash = activity != null ? activity.hashCode() : 0;
    // Only activities with an enabled first load have an entry, so this is true only after such a
    // load and before cleanActivity.
    boolean isMSCPageRoute = pageNicknameMap.containsKey(Integer.valueOf(activityHash));
    // The exact class name is compared, so a subclass of that activity does not match.
    boolean enable = activity != null
        && "com.meituan.msc.modules.container.MSCActivity".equals(activity.getClass().getName())
        && isMSCPageRoute;
    Object[] objArr2 = {"----------isMSCPageRouteActivity: enable=", Boolean.valueOf(enable), " activity=", activity, " isMSCPageRoute=", Boolean.valueOf(isMSCPageRoute)};
    logPageRoute(enable, objArr2);
    return enable;
  }

  private void onPageFpsRecordFinish(int pageId, int samplingType) {
    Object[] objArr = {new Integer(pageId), new Integer(samplingType)};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7608036)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7608036);
      return;
    }
    LogUtils.i(TAG, SUB_TAG, "----------onPageFpsRecordFinish_forExit: pageId=", Integer.valueOf(pageId), " pageQueue=", pageQueue, " samplingType=", Integer.valueOf(samplingType));
    // The listener unregisters itself first, so it handles only one finished record per exit.
    MetricSampleManager.getInstance().removeFpsRecordListener(this.fpsRecordListener);
    firstLoadPageNicknames.remove(getPageNickname(pageId));
    // Integer.valueOf makes this remove the page by value, not by index.
    if (pageQueue.size() == 1) {
      pageQueue.remove(Integer.valueOf(pageId));
    } else if (pageQueue.size() > 1) {
      pageQueue.remove(Integer.valueOf(pageId));
      // If pages are waiting, the new head starts recording. Example: queue [7, 9] becomes [9]
      // when page 7 finishes, and page 9 starts recording.
      onMSCPageEnter(pageQueue.get(0).intValue());
    }
  }

  public static void logPageRoute(boolean enable, Object... rawOBjs) {
    Object[] objArr = {new Byte(enable ? (byte) 1 : (byte) 0), rawOBjs};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 544244)) {
      PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 544244);
    } else if (enable) {
      LogUtils.i(TAG, SUB_TAG, rawOBjs);
    } else {
      LogUtils.d(TAG, SUB_TAG, rawOBjs);
    }
  }

  @Override // com.meituan.msc.lib.interfaces.IMSCPageRouteListener
  public void onMSCPageResume(int pageId) {
    Object[] objArr = {new Integer(pageId)};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4913429)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4913429);
      return;
    }
    LogUtils.d(TAG, SUB_TAG, "onMSCPageResume: pageId=", Integer.valueOf(pageId));
    // Resume counts as an enter that is not a first load, so it adds nothing to
    // firstLoadPageNicknames.
    handleMSCPageEnter(pageId, false);
  }

  @Override // com.meituan.msc.lib.interfaces.IMSCPageRouteListener
  public void onMSCPageFirstLoad(int pageId, MSCPageRouteParam params) {
    Object[] objArr = {new Integer(pageId), params};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 348575)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 348575);
      return;
    }
    // A null activity is stored under hash 0.
    int activityHash = params.activity != null ? params.activity.hashCode() : 0;
    LogUtils.d(TAG, SUB_TAG, "onMSCPageFirstLoad: pageId=", Integer.valueOf(pageId), "param=", params, " activityHash=", Integer.valueOf(activityHash));
    // The nickname must be registered before handleMSCPageEnter, which looks it up by pageId to
    // decide whether the page is tracked.
    addPageNickname(activityHash, pageId, buildPageRoute(params));
    handleMSCPageEnter(pageId, true);
  }

  @Override // com.meituan.msc.lib.interfaces.IMSCPageRouteListener
  public void onMSCPagePause(int pageId, int reason) {
    Object[] objArr = {new Integer(pageId), new Integer(reason)};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7099240)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7099240);
      return;
    }
    LogUtils.d(TAG, SUB_TAG, "onMSCPagePause: pageId=", Integer.valueOf(pageId), " reason=", Integer.valueOf(reason));
    // Every pause is handled as an exit, whatever the reason.
    handleMSCPageExit(pageId);
  }

  public final void handleMSCPageEnter(int pageId, boolean firstLoad) {
    Object[] objArr = {new Integer(pageId), new Byte(firstLoad ? (byte) 1 : (byte) 0)};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6551937)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6551937);
      return;
    }
    String pageNickname = getPageNickname(pageId);
    // If the page has no registered nickname, it is tracked only while feedback block sampling is
    // on.
    boolean enable = isPageRouteEnabled(pageNickname);
    Object[] objArr2 = {"----------handleMSCPageEnter: isFirstLoad=", Boolean.valueOf(firstLoad), " pageId=", Integer.valueOf(pageId), " pageNickname=", pageNickname, " enable=", Boolean.valueOf(enable), " pageQueue=", pageQueue};
    logPageRoute(enable, objArr2);
    if (enable) {
      if (firstLoad) {
        // Added even when the id is already queued, so repeated first loads of one route stack up.
        firstLoadPageNicknames.add(pageNickname);
      }
      // A page that is already queued, for example one resumed while still waiting, is not added
      // twice.
      if (!pageQueue.contains(Integer.valueOf(pageId))) {
        // Only the first page in the queue starts recording
        if (pageQueue.isEmpty()) {
          pageQueue.add(Integer.valueOf(pageId));
          // Recording starts only when the queue was empty. Otherwise the id waits until
          // onPageFpsRecordFinish makes it the head.
          onMSCPageEnter(pageId);
        } else {
          pageQueue.add(Integer.valueOf(pageId));
        }
      }
      logPageRoute(true, "----------handleMSCPageEnter_finish: pageQueue=", pageQueue);
    }
  }

  public final void handleMSCPageExit(int pageId) {
    Object[] objArr = {new Integer(pageId)};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8191053)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8191053);
      return;
    }
    String pageNickname = getPageNickname(pageId);
    boolean enable = isPageRouteEnabled(pageNickname);
    Object[] objArr2 = {"----------handleMSCPageExit: pageId=", Integer.valueOf(pageId), " pageNickname=", pageNickname, " enable=", Boolean.valueOf(enable), " pageQueue=", pageQueue};
    logPageRoute(enable, objArr2);
    if (enable && !pageQueue.isEmpty()) {
      // The head is being recorded, so it stays queued until its record finishes; a waiting page
      // never started recording and is dropped at once. Example: with queue [7, 9], pausing 9
      // leaves [7], while pausing 7 stops recording and keeps [7, 9] until the finish callback.
      if (pageQueue.get(0).intValue() == pageId) {
        onMSCPageExit(pageId);
      } else {
        pageQueue.remove(Integer.valueOf(pageId));
      }
      logPageRoute(true, "----------handleMSCPageExit_finish: pageQueue=", pageQueue);
    }
  }

  public final void onMSCPageEnter(int pageId) {
    Object[] objArr = {new Integer(pageId)};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2743508)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2743508);
      return;
    }
    LogUtils.i(TAG, SUB_TAG, "----------onMSCPageEnter: pageId=", Integer.valueOf(pageId), " pageNickname=", getPageNickname(pageId));
    // Called only for the page at the head of the queue, from handleMSCPageEnter or
    // onPageFpsRecordFinish.
    MetricSampleManager.getInstance().startPageFpsRecord();
  }

  public final void onMSCPageExit(int pageId) {
    Object[] objArr = {new Integer(pageId)};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8828862)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8828862);
      return;
    }
    LogUtils.i(TAG, SUB_TAG, "----------onMSCPageExit: pageId=", Integer.valueOf(pageId), " pageNickname=", getPageNickname(pageId), " pageQueue=", pageQueue);
    // This call does not return the end of the record; onPageFpsRecordFinish learns of it through
    // the listener registered next.
    MetricSampleManager.getInstance().stopPageFpsRecord();
    // The page leaves the queue once its FPS record has finished
    this.fpsRecordListener = samplingType -> onPageFpsRecordFinish(pageId, samplingType);
    // The lambda captures pageId, so the finish handler removes the page that exited even if the
    // head of the queue has changed in the meantime.
    MetricSampleManager.getInstance().addFpsRecordListener(this.fpsRecordListener);
  }

  @Override // com.meituan.msc.lib.interfaces.IMSCPageRouteListener
  public void onMSCPageDestroy(int pageId) {
    Object[] objArr = {new Integer(pageId)};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6532864)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6532864);
      return;
    }
    // Destroy only logs; it changes no queue or map state.
    LogUtils.d(TAG, SUB_TAG, "onMSCPageDestroy: pageId=", Integer.valueOf(pageId));
  }

  @Override // com.meituan.msc.lib.interfaces.IMSCPageRouteListener
  public void onMSCPageCreate(int pageId) {
    Object[] objArr = {new Integer(pageId)};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10619161)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10619161);
      return;
    }
    // Create only logs; queue and map state is first touched by the first load.
    LogUtils.d(TAG, SUB_TAG, " onMSCPageCreate: pageId=", Integer.valueOf(pageId));
  }
}
