/*
 * Reads developer switches stored as strings in local storage through StorageManager. Each boolean
 * switch is true only in debug mode and only when its stored value is exactly "true"; outside
 * debug mode the check short-circuits and storage is not read. getDelayTime is the one reader not
 * gated on debug mode, and addSsrInternalHeader turns a stored value into a request header.
 */
package com.dianping.gcmrn.ssr.tools;

import android.text.TextUtils;

import com.dianping.dataservice.mapi.MApiRequest;
import com.dianping.gcmrn.tools.AppInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.titans.StorageManager;

import java.util.ArrayList;
import java.util.List;

public final class SsrSwitches {

  public static ChangeQuickRedirect changeQuickRedirect;

  public static boolean isMrnSsrDisabled() {
    if (PatchProxy.isSupport(new Object[0],null,changeQuickRedirect,257425)) {
      return (boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 257425);
    }
    // True when either the SSR switch or the BFF switch is set, so setting either one reports SSR
    // as disabled.
    return AppInfo.isDebugMode() && ("true".equals(StorageManager.getInstance(AppInfo.getApplication()).getString("gcbusiness_disable_mrn_ssr_switch")) || isDisableBffEnabled());
  }

  public static boolean isDelayMrnCsrEnabled() {
    if (PatchProxy.isSupport(new Object[0],null,changeQuickRedirect,12569184)) {
      return (boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 12569184);
    }
    return AppInfo.isDebugMode() && "true".equals(StorageManager.getInstance(AppInfo.getApplication()).getString("gcbusiness_delay_mrn_csr_switch"));
  }

  /**
   * Returns the stored delay as parsed by Long.parseLong, or -1 when nothing is stored or the text
   * is not a whole number, for example "abc" or "1.5".
   */
  public static long getDelayTime(){
    if (PatchProxy.isSupport(new Object[0],null,changeQuickRedirect,1942277)) {
      return (Long) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 1942277);
    }
    String timeStr = StorageManager.getInstance(AppInfo.getApplication()).getString("gcbusiness_mrn_csr_delay_time");

    if (!TextUtils.isEmpty(timeStr)) {
      try {
        return Long.parseLong(timeStr);
      } catch (NumberFormatException e) {
        return -1;
      }
    } else return -1;
  }

  public static boolean isDisableBffEnabled() {
    if (PatchProxy.isSupport(new Object[0],null,changeQuickRedirect,16501973)) {
      return (boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 16501973);
    }
    return AppInfo.isDebugMode() && "true".equals(StorageManager.getInstance(AppInfo.getApplication()).getString("gcbusiness_disable_bff_switch"));
  }

  public static boolean isSsprDisabled() {
    if (PatchProxy.isSupport(new Object[0],null,changeQuickRedirect,5200830)) {
      return (boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 5200830);
    }
    return AppInfo.isDebugMode() && "true".equals(StorageManager.getInstance(AppInfo.getApplication()).getString("gcbusiness_disable_sspr_switch"));
  }

  /**
   * Read by verifyDiff to suppress the diff pop-up, which is otherwise triggered on a mismatch in
   * debug mode.
   */
  public static boolean isDiffPopDisabled() {
    if (PatchProxy.isSupport(new Object[0],null,changeQuickRedirect,12430150)) {
      return (boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 12430150);
    }
    return AppInfo.isDebugMode() && "true".equals(StorageManager.getInstance(AppInfo.getApplication()).getString("gcbusiness_disable_mrn_ssr_diff_pop_switch"));
  }

  /**
   * In debug mode adds an "ssr-internal" header carrying the stored "ssr-internal" value, or
   * "true" when that value is empty or missing; outside debug mode the request is left unchanged.
   */
  public static void addSsrInternalHeader(MApiRequest request) {
    if (PatchProxy.isSupport(new Object[]{request},null,changeQuickRedirect,4073383)) {
      PatchProxy.accessDispatch(new Object[]{request}, null, changeQuickRedirect, 4073383);
      return;
    }
    if (AppInfo.isDebugMode()) {
      String value = StorageManager.getInstance(AppInfo.getApplication()).getString("ssr-internal");
      List<com.dianping.apache.http.NameValuePair> list = new ArrayList<>();
      list.add(new com.dianping.apache.http.message.BasicNameValuePair("ssr-internal", TextUtils.isEmpty(value) ? "true" : value));
      request.addHeaders(list);
    }
  }

  public static boolean isContainerSsprDisabled() {
    if (PatchProxy.isSupport(new Object[0],null,changeQuickRedirect,15176784)) {
      return (boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 15176784);
    }
    return AppInfo.isDebugMode() && "true".equals(StorageManager.getInstance(AppInfo.getApplication()).getString("gcbusiness_disable_container_sspr_switch"));
  }

}
