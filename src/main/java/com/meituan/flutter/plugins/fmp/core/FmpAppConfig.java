/*
 * Carries an app-level configuration that adds an app name, icon URL, debug URL and caster flag to
 * the base config fields. It moves that data between a Parcel, a Bundle and a plain map. Each
 * method first asks PatchProxy whether to hand the call off, and if so it returns without running
 * its own body. Parcel writes and reads must keep the same order: the base fields go first through
 * the parent, then the three strings, then the flag.
 */
package com.meituan.flutter.plugins.fmp.core;

import android.os.Bundle;
import android.os.Parcel;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

public class FmpAppConfig extends FmpConfig {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Rebuilds instances through the Parcel constructor, so the read order there must match
   * writeToParcel.
   */
  public static final Creator<FmpAppConfig> CREATOR =
      new Creator<FmpAppConfig>() {
        @Override
        public FmpAppConfig createFromParcel(Parcel in) {
          return new FmpAppConfig(in);
        }

        @Override
        public FmpAppConfig[] newArray(int size) {
          return new FmpAppConfig[size];
        }
      };
  public String appName;
  public String appIconURL;
  public String debugAppURL;
  /**
   * Appears in maps and bundles under the key isCasterApp, not under the field name.
   */
  public boolean casterApp;

  @Override
  public Map<String, Object> toMap() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14036429)) {
      return (Map<String, Object>)
          PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14036429);
    }
    // Starts from the parent's mutable map of the four base fields and adds to it. Null strings
    // become empty, and the primitive flag is boxed, so false maps to Boolean false.
    Map<String, Object> result = super.toMap();
    result.put("appName", nonNullOrEmpty(appName));
    result.put("appIconURL", nonNullOrEmpty(appIconURL));
    result.put("debugAppURL", nonNullOrEmpty(debugAppURL));
    result.put("isCasterApp", booleanOrFalse(casterApp));
    return result;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    if (PatchProxy.isSupport(
        new Object[] {dest, new Integer(flags)}, this, changeQuickRedirect, 6424177)) {
      PatchProxy.accessDispatch(
          new Object[] {dest, new Integer(flags)}, this, changeQuickRedirect, 6424177);
      return;
    }
    super.writeToParcel(dest, flags);
    dest.writeString(appName);
    dest.writeString(appIconURL);
    dest.writeString(debugAppURL);
    // The flag is written as a string and parsed back when reading the parcel.
    dest.writeString(Boolean.toString(casterApp));
  }

  @Override
  public boolean validate() throws ConfigException {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 614461)) {
      return ((Boolean)
              PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 614461))
          .booleanValue();
    }
    // Adds no checks of its own, so only the parent's appId rule applies.
    return super.validate();
  }

  public FmpAppConfig(Parcel in) {
    // The parent reads the four base strings first, so the reads below start at the fifth value in
    // the parcel.
    super(in);
    if (PatchProxy.isSupport(new Object[] {in}, this, changeQuickRedirect, 6934637)) {
      PatchProxy.accessDispatch(new Object[] {in}, this, changeQuickRedirect, 6934637);
      return;
    }
    appName = in.readString();
    appIconURL = in.readString();
    debugAppURL = in.readString();
    String casterAppTmp = in.readString();
    // parseBoolean gives true only for a case-insensitive "true". A null value or any other text,
    // such as "yes", yields false.
    casterApp = Boolean.parseBoolean(casterAppTmp);
  }

  public FmpAppConfig(Bundle bundle) {
    super(bundle);
    if (PatchProxy.isSupport(new Object[] {bundle}, this, changeQuickRedirect, 11613122)) {
      PatchProxy.accessDispatch(new Object[] {bundle}, this, changeQuickRedirect, 11613122);
      return;
    }
    appName = bundle.getString("appName");
    appIconURL = bundle.getString("appIconURL");
    debugAppURL = bundle.getString("debugAppURL");
    // The flag is read with getString, so the bundle must hold it as text. A missing key gives
    // null, which leaves casterApp false.
    String casterAppTmp = bundle.getString("isCasterApp");
    casterApp = Boolean.parseBoolean(casterAppTmp);
  }
}
