/*
 * Hosts the MRN page for the ad aggregation screen, with its arguments built by ADActivity.
 * newInstance attaches the bundle, onCreate copies it into args, and getPageUri and getPageParams
 * read args. getPageUri picks the component from "bundleName", and getPageParams merges the
 * arguments over the base page parameters.
 */
package com.dianping.ad.aggregate;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.meituan.android.mrn.container.MrnBaseFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class AggregateFragment extends MrnBaseFragment {
  /**
   * Stays null until onCreate runs with arguments; until then getPageUri uses the default
   * component and mergeArgs adds nothing.
   */
  public Bundle args;
  public static ChangeQuickRedirect changeQuickRedirect;

  public static AggregateFragment newInstance(Bundle bundle) {
    if (PatchProxy.isSupport(
        new Object[]{bundle}, null, changeQuickRedirect, 14618242)) {
      return (AggregateFragment)
          PatchProxy.accessDispatch(
              new Object[]{bundle}, null, changeQuickRedirect, 14618242);
    }

    AggregateFragment fragment = new AggregateFragment();
    // A null bundle leaves the fragment without arguments, so args stays null.
    if (bundle != null) {
      fragment.setArguments(bundle);
    }
    return fragment;
  }

  @Override
  public Uri getPageUri() {
    if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 10535064)) {
      return (Uri)
          PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 10535064);
    }

    // Used whenever "bundleName" is missing or empty, as on a failed ad request.
    String bundleNamePage =  "aggregationpage";
    if (args != null && !TextUtils.isEmpty(args.getString("bundleName"))) {
      bundleNamePage = args.getString("bundleName");
    }
    return new Uri.Builder()
        .appendQueryParameter("mrn_biz", "adp")
        .appendQueryParameter("mrn_entry", "midas-recommend-aggregate")
        .appendQueryParameter("mrn_component", bundleNamePage)
        .build();
  }

  @Override
  public Bundle getPageParams() {
    if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 5822102)) {
      return (Bundle)
          PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 5822102);
    }

    Bundle bundle = super.getPageParams();
    // Arguments are written over the base bundle, so an argument replaces a base parameter with
    // the same key.
    return mergeArgs(bundle);
  }

  public final Bundle mergeArgs(Bundle bundle) {
    if (PatchProxy.isSupport(
        new Object[]{bundle}, this, changeQuickRedirect, 3855066)) {
      return (Bundle)
          PatchProxy.accessDispatch(
              new Object[]{bundle}, this, changeQuickRedirect, 3855066);
    }
    // A null base bundle is replaced by a new one, so the method never returns null.
    if (bundle == null) {
      bundle = new Bundle();
    }
    if (args != null) {
      for (String key : args.keySet()) {
        Object value = args.get(key);
        // Null values and types not listed below are skipped and do not reach the page.
        if (value == null) {
          continue;
        }

        if (value instanceof Integer) {
          bundle.putInt(key, (Integer) value);
        } else if (value instanceof Double) {
          bundle.putDouble(key, (Double) value);
        } else if (value instanceof Float) {
          // Float and Long values are widened to double; for example, a Long page-create time of
          // 1200 is passed as 1200.0.
          bundle.putDouble(key, (Float) value);
        } else if (value instanceof Long) {
          bundle.putDouble(key, (Long) value);
        } else if (value instanceof String) {
          bundle.putString(key, (String) value);
        } else if (value instanceof Short) {
          // A Short is widened to int and stored with putInt.
          bundle.putInt(key, (Short) value);
        } else if (value instanceof Boolean) {
          bundle.putBoolean(key, (Boolean) value);
        }
      }
    }
    return bundle;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    if (PatchProxy.isSupport(
        new Object[]{savedInstanceState}, this, changeQuickRedirect, 2931441)) {
      PatchProxy.accessDispatch(
          new Object[]{savedInstanceState}, this, changeQuickRedirect, 2931441);
      return;
    }
    super.onCreate(savedInstanceState);
    // Arguments are copied into args here, so args is only set after onCreate.
    if (getArguments() != null) {
      args = getArguments();
    }
  }
}
