/*
 * Holds the base configuration that the app and page configs share: an app id, a target path, a
 * fallback URL and a share environment. It can be built from a Parcel or a Bundle and written back
 * to a Parcel in the same order. toMap flattens it into a string-keyed map with nulls replaced by
 * empty strings, and validate requires a non-empty appId. Subclasses call super.toMap and
 * super.writeToParcel first and then append their own fields, so the order of the four base writes
 * and reads here fixes the layout every subclass depends on. Most methods first offer the call to
 * PatchProxy and skip their own body when it is taken.
 */
package com.meituan.flutter.plugins.fmp.core;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public class FmpConfig implements Parcelable {
  public static ChangeQuickRedirect changeQuickRedirect;

  public static final Creator<FmpConfig> CREATOR =
      new Creator<FmpConfig>() {
        @Override
        public FmpConfig createFromParcel(Parcel in) {
          return new FmpConfig(in);
        }

        @Override
        public FmpConfig[] newArray(int size) {
          return new FmpConfig[size];
        }
      };

  public String appId;
  public String targetPath;
  public String fallbackURL;
  public String shareEnv;

  /**
   * These static accessors read the fields of the given config directly, so a null config throws
   * NullPointerException.
   */
  public static String appIdOf(FmpConfig config) {
    return config.appId;
  }

  public static String targetPathOf(FmpConfig config) {
    return config.targetPath;
  }

  public static String fallbackUrlOf(FmpConfig config) {
    return config.fallbackURL;
  }

  public static String shareEnvOf(FmpConfig config) {
    return config.shareEnv;
  }

  public String getAppId() {
    return appId;
  }

  public Map<String, Object> toMap() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7073761)) {
      return (Map<String, Object>)
          PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7073761);
    }
    // An anonymous HashMap subclass fills itself in an instance initializer. FmpConfig.this points
    // at the outer config, whose fields are read through the static accessors. The map stays
    // mutable, so subclasses can put more keys into it.
    return new HashMap<String, Object>() {
      {
        put("appId", nonNullOrEmpty(appIdOf(FmpConfig.this)));
        put("targetPath", nonNullOrEmpty(targetPathOf(FmpConfig.this)));
        put("fallbackURL", nonNullOrEmpty(fallbackUrlOf(FmpConfig.this)));
        put("shareEnv", nonNullOrEmpty(shareEnvOf(FmpConfig.this)));
      }
    };
  }

  public String nonNullOrEmpty(String nullableStr) {
    if (PatchProxy.isSupport(new Object[] {nullableStr}, this, changeQuickRedirect, 9624723)) {
      return (String)
          PatchProxy.accessDispatch(
              new Object[] {nullableStr}, this, changeQuickRedirect, 9624723);
    }
    // Only null is replaced; an empty or blank string passes through unchanged.
    return nullableStr == null ? "" : nullableStr;
  }

  public Boolean booleanOrFalse(Boolean value) {
    if (PatchProxy.isSupport(new Object[] {value}, this, changeQuickRedirect, 15029208)) {
      return (Boolean)
          PatchProxy.accessDispatch(new Object[] {value}, this, changeQuickRedirect, 15029208);
    }
    // null maps to false; any other value is returned as is.
    return value == null ? false : value;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    if (PatchProxy.isSupport(
        new Object[] {dest, new Integer(flags)}, this, changeQuickRedirect, 5146762)) {
      PatchProxy.accessDispatch(
          new Object[] {dest, new Integer(flags)}, this, changeQuickRedirect, 5146762);
      return;
    }
    // The write order is appId, targetPath, fallbackURL, shareEnv, and it must match the reads in
    // the Parcel constructor. Subclasses append their own fields after these four.
    dest.writeString(appId);
    dest.writeString(targetPath);
    dest.writeString(fallbackURL);
    dest.writeString(shareEnv);
  }

  public boolean validate() throws ConfigException {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 278146)) {
      return ((Boolean)
              PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 278146))
          .booleanValue();
    }
    // isEmpty treats both null and "" as missing, so either throws ConfigException. Any non-empty
    // appId passes, even whitespace.
    if (TextUtils.isEmpty(appId)) {
      throw new ConfigException("appId is required!");
    }
    return true;
  }

  public FmpConfig(Parcel in) {
    if (PatchProxy.isSupport(new Object[] {in}, this, changeQuickRedirect, 4891122)) {
      PatchProxy.accessDispatch(new Object[] {in}, this, changeQuickRedirect, 4891122);
      return;
    }
    targetPath = "";
    fallbackURL = "";
    shareEnv = "";

    // Reads follow the write order in writeToParcel. A string written as null reads back as null
    // and replaces the empty default set above.
    appId = in.readString();
    targetPath = in.readString();
    fallbackURL = in.readString();
    shareEnv = in.readString();
  }

  public FmpConfig(Bundle bundle) {
    if (PatchProxy.isSupport(new Object[] {bundle}, this, changeQuickRedirect, 10928986)) {
      PatchProxy.accessDispatch(new Object[] {bundle}, this, changeQuickRedirect, 10928986);
      return;
    }
    targetPath = "";
    fallbackURL = "";
    shareEnv = "";

    // getString returns null for a missing key, which overrides the empty defaults. toMap later
    // turns such nulls into empty strings.
    appId = bundle.getString("appId");
    targetPath = bundle.getString("targetPath");
    fallbackURL = bundle.getString("fallbackURL");
    shareEnv = bundle.getString("shareEnv");
  }
}
