/*
 * Extends PhxMRNFragment with status-bar setup, handling of a scan result returned from another
 * activity, and a static activity flag. Once the view exists, it makes the status bar transparent.
 * Each resume marks LandlordMainActivity as active. A result with a matching request code and a
 * non-empty URL is passed to QrScanExecutor.
 */
package com.meituan.phoenix.host.user.v2;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.meituan.android.phoenix.atom.mrn.PhxMRNFragment;
import com.meituan.android.phoenix.atom.translucent.StatusBarTranslucentHelper;
import com.meituan.android.phoenix.atom.utils.StatusBarUtils;
import com.meituan.android.phoenix.common.qrcode.executor.QrScanExecutor;
import com.meituan.android.privacy.aop.PrivacyAop;
import com.meituan.phoenix.LandlordMainActivity;
import com.meituan.phoenix.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class UserFragment extends PhxMRNFragment {

  public static ChangeQuickRedirect changeQuickRedirect;

  public final void applyStatusBarColor(View view, @ColorRes int color) {
    if (PatchProxy.isSupport(new Object[] {view, color}, this, changeQuickRedirect, 2071249)) {
      PatchProxy.accessDispatch(new Object[] {view, color}, this, changeQuickRedirect, 2071249);
      return;
    }
    // A new helper is built on each call and tied to this fragment and view before the
    // activity-wide status bar style is applied.
    StatusBarTranslucentHelper statusBarTranslucentHelper = new StatusBarTranslucentHelper(this);
    statusBarTranslucentHelper.setupWithFragment(this, view, color);
    StatusBarUtils.applyStatusBarStyle(getActivity());
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // The PrivacyAop start and end calls are paired: both the patched branch and the normal path
    // call end before leaving.
    PrivacyAop.onActivityResultStart();
    if (PatchProxy.isSupport(new Object[] {requestCode, resultCode, data}, this, changeQuickRedirect,
            9588377)) {
      PatchProxy.accessDispatch(new Object[] {requestCode, resultCode, data}, this, changeQuickRedirect,
              9588377);
      PrivacyAop.onActivityResultEnd();
      return;
    }
    super.onActivityResult(requestCode, resultCode, data);
    // Acts only on request code 103 with a result of -1, which is Activity.RESULT_OK; every other
    // result goes only through super.
    if (103 == requestCode && -1 == resultCode) {
      try {
        String url = "";
        // url stays empty when there is no intent or no extras, and TextUtils.isEmpty also covers
        // a missing result_url key, so the scan runs only with a non-empty string.
        if (data != null && data.getExtras() != null) {
          url = data.getExtras().getString("result_url");
        }
        if (!TextUtils.isEmpty(url)) {
          QrScanExecutor.getInstance().scan(getActivity(), url, false, false);
        }
      } catch (Throwable t) {
      }
    }
    PrivacyAop.onActivityResultEnd();
  }

  @Override
  public void onResume() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 303654)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 303654);
      return;
    }
    super.onResume();
    // A static flag on LandlordMainActivity; this class sets it to true on every resume and never
    // clears it.
    LandlordMainActivity.isActive = true;
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    if (PatchProxy.isSupport(new Object[] {view, savedInstanceState}, this, changeQuickRedirect,
            1107591)) {
      PatchProxy.accessDispatch(new Object[] {view, savedInstanceState}, this, changeQuickRedirect,
              1107591);
      return;
    }
    super.onViewCreated(view, savedInstanceState);
    // The status bar setup takes the created view, so it runs after super.onViewCreated has
    // finished.
    applyStatusBarColor(view, R.color.transparent);
    checkActivity();
  }

  public final void checkActivity() {
    if (PatchProxy.isSupport(new Object[] {}, this, changeQuickRedirect, 10692564)) {
      PatchProxy.accessDispatch(new Object[] {}, this, changeQuickRedirect, 10692564);
      return;
    }
    getActivity();
  }
}
