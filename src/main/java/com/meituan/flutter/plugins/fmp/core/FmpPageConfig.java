/*
 * Extends the base configuration with a page id and adds it to both the map form and the parcel.
 * It has no Bundle constructor and keeps the parent's validate, so only appId is required.
 */
package com.meituan.flutter.plugins.fmp.core;

import android.os.Parcel;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

public class FmpPageConfig extends FmpConfig {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Delegates to the Parcel constructor, which lets the parent read the base fields before pageId.
   */
  public static final Creator<FmpPageConfig> CREATOR =
      new Creator<FmpPageConfig>() {
        @Override
        public FmpPageConfig createFromParcel(Parcel in) {
          return new FmpPageConfig(in);
        }

        @Override
        public FmpPageConfig[] newArray(int size) {
          return new FmpPageConfig[size];
        }
      };

  public String pageId;

  public String getPageId() {
    return pageId;
  }

  @Override
  public Map<String, Object> toMap() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16465558)) {
      return (Map<String, Object>)
          PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16465558);
    }
    Map<String, Object> result = super.toMap();
    // A null pageId appears in the map as an empty string.
    result.put("pageId", nonNullOrEmpty(pageId));
    return result;
  }

  public FmpPageConfig(Parcel in) {
    super(in);
    if (PatchProxy.isSupport(new Object[] {in}, this, changeQuickRedirect, 6125842)) {
      PatchProxy.accessDispatch(new Object[] {in}, this, changeQuickRedirect, 6125842);
      return;
    }

    // pageId is the fifth string in the parcel, after the four base fields read by super(in).
    pageId = in.readString();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    if (PatchProxy.isSupport(
        new Object[] {dest, new Integer(flags)}, this, changeQuickRedirect, 2124149)) {
      PatchProxy.accessDispatch(
          new Object[] {dest, new Integer(flags)}, this, changeQuickRedirect, 2124149);
      return;
    }
    super.writeToParcel(dest, flags);
    // Written last, which matches the read order in the Parcel constructor.
    dest.writeString(pageId);
  }
}
