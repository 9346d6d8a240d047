/*
 * Describes one script entry: its name, hash, update version, inline content or content and source
 * lists, a remote URL with an existence flag, and a need-to-load flag. It also carries client-side
 * fields for a bundle name, bundle versions, load state and debug mode. decode fills it from an
 * archive stream and the Parcel constructor from a Parcel, both switching on integer tags until an
 * end marker, and writeToParcel emits the same tags. A parent PicassoModel2, set once through
 * setParent, supplies getId and getType. Most methods first offer the call to PatchProxy and skip
 * their own body when it is dispatched there.
 */
package com.dianping.picassoclient.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.dianping.archive.ArchiveException;
import com.dianping.archive.Decodable;
import com.dianping.archive.DecodingFactory;
import com.dianping.archive.Unarchiver;
import com.dianping.picassoclient.utils.ParamLogUtils;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PicassoJS implements Parcelable, Decodable, PicassoModel2 {
  public static ChangeQuickRedirect changeQuickRedirect;

  @SerializedName("name")
  public String name;
  @SerializedName("hashcode")
  public String hashcode;
  @SerializedName("jsUpdateVersion")
  public String jsUpdateVersion;
  @SerializedName("content")
  public String content;
  @SerializedName("isPicassoUrlExist")
  public boolean picassoUrlExist;
  @SerializedName("picassoUrl")
  public String picassoUrl;
  @SerializedName("needloadjs")
  public boolean needLoadJs;
  @SerializedName("contentList")
  public String[] contentList;
  @SerializedName("sourceList")
  public String[] sourceList;
  /**
   * This field and the ones below through isDebug are neither decoded nor parcelled; a copy
   * rebuilt from a Parcel has null bundle strings, state INIT and isDebug false.
   */
  public String divaBundleName;
  public String divaBundleVersion;
  public String cachedDivaBundleVersion;
  public LoadState state;
  public boolean isDebug;
  /**
   * Not parcelled; while it is null, getId returns -1 and getType returns UNKNOWN.
   */
  public PicassoModel2 parent;
  public static final DecodingFactory<PicassoJS> decoder;

  public static final android.os.Parcelable.Creator<PicassoJS> CREATOR;
  static {
            decoder = new DecodingFactory<PicassoJS>() {
                @Override
                public PicassoJS[] createArray(int size) {
                    return new PicassoJS[size];
                }

                @Override
                public PicassoJS createInstance(int i) {
                    // Only the hash 33814 yields an instance; other values give null.
                    return i == 33814 ? new PicassoJS() : null;
                }
            };
            CREATOR = new android.os.Parcelable.Creator<PicassoJS>() {

                @Override
                public PicassoJS createFromParcel(Parcel parcel) {
                    return new PicassoJS(parcel);
                }

                @Override
                public PicassoJS[] newArray(int i) {
                    return new PicassoJS[i];
                }
            };

  }
  /**
   * Keeps the first parent it is given: once this.parent is set, later calls change nothing, so an
   * entry that is already linked keeps its owner when PicassoCdnDo.attach runs. Passing null
   * leaves the entry unset.
   */
  public void setParent(PicassoModel2 parent) {
    if (PatchProxy.isSupport(new Object[] { parent }, this, changeQuickRedirect, 3625890)) {
      PatchProxy.accessDispatch(new Object[] { parent }, this, changeQuickRedirect, 3625890);
      return;
    }
    if (this.parent == null) {
      this.parent = parent;
    }
  }

  @Override
  public void decode(Unarchiver dpDecoder) throws ArchiveException {
    if (PatchProxy.isSupport(new Object[] { dpDecoder }, this, changeQuickRedirect, 8576225)) {
      PatchProxy.accessDispatch(new Object[] { dpDecoder }, this, changeQuickRedirect, 8576225);
      return;
    }
    while (true) {
      int tag = dpDecoder.readFieldHash();
      // A tag of zero or less ends this entry's fields.
      if (tag <= 0) {
        return;
      }
      switch (tag) {
        case 3278:
          this.content = dpDecoder.readString();
          break;
        case 16167:
          this.hashcode = dpDecoder.readString();
          break;
        case 31416:
          this.name = dpDecoder.readString();
          break;
        case 40061:
          this.contentList = dpDecoder.readStringArray();
          break;
        case 43564:
          this.needLoadJs = dpDecoder.readBoolean();
          break;
        case 47844:
          this.sourceList = dpDecoder.readStringArray();
          break;
        case 49662:
          this.picassoUrl = dpDecoder.readString();
          break;
        case 51521:
          this.picassoUrlExist = dpDecoder.readBoolean();
          break;
        case 61411:
          this.jsUpdateVersion = dpDecoder.readString();
          break;
        default:
          // The value under an unknown tag is skipped so the next tag is read at the right
          // position.
          dpDecoder.skipAny();
        break;
      }
    }
  }

  @Override
  public int getId() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5609049)) {
      return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5609049);
    }
    if (parent == null) {
      return -1;
    }
    return parent.getId();
  }

  @NonNull
  @Override
  public String getType() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4155418)) {
      return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4155418);
    }
    if (parent == null) {
      return "UNKNOWN";
    }
    return parent.getType();
  }

  @Override
  public String toString() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2786589)) {
      return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2786589);
    }
    ParamLogUtils.ParamLogHelper helper = ParamLogUtils.helper;
    return "PicassoJS{" + helper.formatKeyValue("name", name) + helper.formatKeyValue("hashcode", hashcode)
        + helper.formatKeyValue("jsUpdateVersion", jsUpdateVersion)
        + helper.formatKeyValue("content", TextUtils.isEmpty(content) ? "" : "content")
        + helper.formatKeyValue("picassoUrl", picassoUrl)
        + helper.formatKeyValue("needloadjs", this.needLoadJs)
        + helper.formatKeyValue("divaBundleName", this.divaBundleName)
        + helper.formatKeyValue("divaBundleVersion", this.divaBundleVersion)
        + helper.formatKeyValue("cachedDivaBundleVersion", this.cachedDivaBundleVersion)
        + helper.formatKeyValue("state", this.state.getValue())
        + "}";
  }

  @Override
  public void writeToParcel(Parcel parcel, int i) {
    if (PatchProxy.isSupport(new Object[] { parcel, new Integer(i) }, this, changeQuickRedirect, 15284506)) {
      PatchProxy.accessDispatch(new Object[] { parcel, new Integer(i) }, this, changeQuickRedirect, 15284506);
      return;
    }
    // Writes a tag before each value, and the Parcel constructor accepts the tags in any order.
    // Booleans go out as int 1 or 0 and are read back with == 1. Null string arrays are written as
    // length -1 and come back as null from createStringArray.
    parcel.writeInt(47844);
    parcel.writeStringArray(this.sourceList);
    parcel.writeInt(51521);
    parcel.writeInt(this.picassoUrlExist ? 1 : 0);
    parcel.writeInt(43564);
    parcel.writeInt(this.needLoadJs ? 1 : 0);
    parcel.writeInt(40061);
    parcel.writeStringArray(this.contentList);
    parcel.writeInt(49662);
    parcel.writeString(this.picassoUrl);
    parcel.writeInt(3278);
    parcel.writeString(this.content);
    parcel.writeInt(16167);
    parcel.writeString(this.hashcode);
    parcel.writeInt(31416);
    parcel.writeString(this.name);
    parcel.writeInt(61411);
    parcel.writeString(this.jsUpdateVersion);
    // End marker for the reading loop in PicassoJS(Parcel).
    parcel.writeInt(-1);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public PicassoJS() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7462334)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7462334);
    } else {
      // A fresh entry starts in LoadState.INIT with no parent.
      this.state = LoadState.INIT;
      this.parent = null;
    }
  }

  public PicassoJS(int widgetId, String type) {
    if (PatchProxy.isSupport(new Object[] { widgetId, type }, this, changeQuickRedirect, 16511158)) {
      PatchProxy.accessDispatch(new Object[] { widgetId, type }, this, changeQuickRedirect, 16511158);
    } else {
      this.state = LoadState.INIT;
      this.parent = null;
      // The parent comes from the factory for the given widget id and type, so getId and getType
      // then delegate to it.
      PicassoModel2 model = PicassoModel2.FACTORY.create(widgetId, type);
      setParent(model);
    }
  }

  /**
   * Copies identity through a new parent built from tmp's id and type, plus name, needLoadJs and
   * state; content, hashes, URLs and lists stay null. If tmp has no parent, the factory receives
   * -1 and UNKNOWN.
   */
  public PicassoJS(@NonNull PicassoJS tmp) {
    this(tmp.getId(), tmp.getType());
    if (PatchProxy.isSupport(new Object[] {tmp}, this, changeQuickRedirect, 13392789)) {
      PatchProxy.accessDispatch(new Object[] {tmp}, this, changeQuickRedirect, 13392789);
    } else {
      this.name = tmp.name;
      this.needLoadJs = tmp.needLoadJs;
      this.state = tmp.state;
    }
  }

  public PicassoJS(Parcel in) {
    if (PatchProxy.isSupport(new Object[] {in}, this, changeQuickRedirect, 2806623)) {
      PatchProxy.accessDispatch(new Object[] {in}, this, changeQuickRedirect, 2806623);
    } else {
      this.state = LoadState.INIT;
      this.parent = null;
      // For example, 31416, name, 43564, 1, -1 sets name and needLoadJs = true and leaves the
      // other strings and lists null and picassoUrlExist false.
      do {
        int flags = in.readInt();
        if (flags == -1) {
          return;
        }
        switch (flags) {
          case 3278:
            this.content = in.readString();
            break;
          case 16167:
            this.hashcode = in.readString();
            break;
          case 31416:
            this.name = in.readString();
            break;
          case 40061:
            this.contentList = in.createStringArray();
            break;
          case 43564:
            this.needLoadJs = in.readInt() == 1;
            break;
          case 47844:
            this.sourceList = in.createStringArray();
            break;
          case 49662:
            this.picassoUrl = in.readString();
            break;
          case 51521:
            this.picassoUrlExist = in.readInt() == 1;
            break;
          case 61411:
            this.jsUpdateVersion = in.readString();
            break;
        }
      } while (true);
    }
  }
}
