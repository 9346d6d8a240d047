/*
 * Holds one payload of script entries (js), script groups, a delete list and its key, read from an
 * archive stream or a Parcel by switching on integer tags until an end marker, so fields may
 * arrive in any order. writeToParcel emits each field behind the same tag the Parcel constructor
 * reads. attach links the payload, and the script entries it already holds, to an owning
 * PicassoModel2, and getId and getType delegate to that owner. Most methods first offer the call
 * to PatchProxy and skip their own body when the call is dispatched there.
 */
package com.dianping.picassoclient.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.dianping.archive.ArchiveException;
import com.dianping.archive.Decodable;
import com.dianping.archive.DecodingFactory;
import com.dianping.archive.Unarchiver;
import com.dianping.picassoclient.utils.ParamLogUtils;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PicassoCdnDo implements Parcelable, Decodable, PicassoModel2 {
  public static ChangeQuickRedirect changeQuickRedirect;
  public static final DecodingFactory<PicassoCdnDo> decoder;
  public static final Parcelable.Creator<PicassoCdnDo> CREATOR;
  /**
   * Read and written here only through getReady and setReady; it is not parcelled, so a copy
   * rebuilt from a Parcel starts false.
   */
  public boolean ready;
  /**
   * Set once by attach and never parcelled; while it is null, getId returns -1 and getType returns
   * UNKNOWN.
   */
  public PicassoModel2 owner;
  @SerializedName("delListKey")
  public String delListKey;
  @SerializedName("groups")
  public PicassoJSGroup[] groups;
  @SerializedName("js")
  public PicassoJS[] js;
  @SerializedName("deletelist")
  public PicassoPair[] deletelist;

  static {
          decoder = new DecodingFactory<PicassoCdnDo>() {
              @Override
              public PicassoCdnDo[] createArray(int size) {
                  return new PicassoCdnDo[size];
              }

              @Override
              public PicassoCdnDo createInstance(int i) {
                  // Only the hash 35970 yields an instance; any other value gives null to the
                  // unarchiver.
                  return i == 35970 ? new PicassoCdnDo() : null;
              }

          };

    CREATOR = new Parcelable.Creator<PicassoCdnDo>() {
          @Override
          public PicassoCdnDo createFromParcel(Parcel parcel) {
              return new PicassoCdnDo(parcel);
          }

          @Override
          public PicassoCdnDo[] newArray(int i) {
              return new PicassoCdnDo[i];
          }

     };
  }

  /**
   * Only the first attach with a non-null parent takes effect: once owner is set, later calls
   * return at once. Script entries present at that moment receive the parent through setParent,
   * which keeps any parent an entry already has. Entries assigned to js afterwards, for example by
   * a later decode, are not linked, so decode before attaching. Passing null leaves owner null, so
   * a later call can still attach.
   */
  public void attach(PicassoModel2 parent) {
    if (PatchProxy.isSupport(new Object[] {parent}, this, changeQuickRedirect, 13132179)) {
      PatchProxy.accessDispatch(new Object[] {parent}, this, changeQuickRedirect, 13132179);
      return;
    }
    if (owner == null) {
      owner = parent;
    } else {
      return;
    }
    if (js != null && js.length > 0) {
      for (PicassoJS jsItem : js) {
        if (jsItem != null) {
          jsItem.setParent(parent);
        }
      }
    }
  }

  @Override
  public void decode(Unarchiver unarchiver) throws ArchiveException {
    if (PatchProxy.isSupport(new Object[] {unarchiver}, this, changeQuickRedirect, 13829959)) {
      PatchProxy.accessDispatch(new Object[] {unarchiver}, this, changeQuickRedirect, 13829959);
      return;
    }
    do {
      int flag = unarchiver.readFieldHash();
      // A tag of zero or less marks the end of this object's fields.
      if (flag <= 0) {
        return;
      } else {
        switch (flag) {
          case 3401: {
            this.js = unarchiver.readArray(PicassoJS.decoder);
            break;
          }
          case 497: {
            this.deletelist = unarchiver.readArray(PicassoPair.ARCHIVE_FACTORY);
            break;
          }
          case 28649: {
            this.groups = unarchiver.readArray(PicassoJSGroup.decoder);
            break;
          }
          case 59113: {
            this.delListKey = unarchiver.readString();
            break;
          }
          default: {
            // The value under an unknown tag is skipped so the stream stays aligned for the next
            // tag.
            unarchiver.skipAny();
          }
          break;
        }
      }
    } while (true);
  }

  @Override
  public int getId() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3601764)) {
      return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3601764);
    }
    if (owner == null) {
      return -1;
    }
    return owner.getId();
  }

  @NonNull
  @Override
  public String getType() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14086562)) {
      return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14086562);
    }
    if (owner == null) {
      return "UNKNOWN";
    }
    return owner.getType();
  }

  @Override
  public String toString() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12160431)) {
      return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12160431);
    }
    ParamLogUtils.ParamLogHelper helper = ParamLogUtils.helper;
    return "PicassoCdnDo{" + helper.formatArray("group", groups) + helper.formatArray("deletelist", deletelist)
        + helper.formatKeyValue("delListKey", delListKey) + helper.formatArray("js", js) + "}";
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    if (PatchProxy.isSupport(new Object[] {out, flags}, this, changeQuickRedirect, 9582751)) {
      PatchProxy.accessDispatch(new Object[] {out, flags}, this, changeQuickRedirect, 9582751);
      return;
    }
    // Each value is preceded by the tag the Parcel constructor switches on. A null array goes
    // through writeTypedArray as length -1 and comes back as null from createTypedArray. ready and
    // owner are not written.
    out.writeInt(59113);
    out.writeString(delListKey);
    out.writeInt(3401);
    out.writeTypedArray(js, flags);
    out.writeInt(497);
    out.writeTypedArray(deletelist, flags);
    out.writeInt(28649);
    out.writeTypedArray(groups, flags);
    // End marker that stops the reading loop in PicassoCdnDo(Parcel).
    out.writeInt(-1);
  }

  public PicassoCdnDo() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5058453)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5058453);
    } else {
      ready = false;
      owner = null;
    }
  }

  /**
   * Builds the owner from the factory for widgetId and type and attaches it; js is still null
   * here, so no script entries are linked.
   */
  public PicassoCdnDo(int widgetId, String type) {
    if (PatchProxy.isSupport(new Object[] {widgetId, type}, this, changeQuickRedirect, 7982549)) {
      PatchProxy.accessDispatch(new Object[] {widgetId, type}, this, changeQuickRedirect, 7982549);
    } else {
      ready = false;
      owner = null;
      PicassoModel2 model = PicassoModel2.FACTORY.create(widgetId, type);
      attach(model);
    }
  }

  public PicassoCdnDo(Parcel in) {
    if (PatchProxy.isSupport(new Object[] {in}, this, changeQuickRedirect, 14774171)) {
      PatchProxy.accessDispatch(new Object[] {in}, this, changeQuickRedirect, 14774171);
    } else {
      ready = false;
      owner = null;
      // For example, the sequence 59113, key, -1 sets only delListKey and leaves all three arrays
      // null.
      do {
        int flag = in.readInt();
        if (flag == -1) {
          return;
        } else {
          switch (flag) {
            case 3401: {
              this.js = in.createTypedArray(PicassoJS.CREATOR);
              break;
            }
            case 497: {
              this.deletelist = in.createTypedArray(PicassoPair.CREATOR);
              break;
            }
            case 28649: {
              this.groups = in.createTypedArray(PicassoJSGroup.CREATOR);
              break;
            }
            case 59113: {
              this.delListKey = in.readString();
              break;
            }
            default: {
            }
            break;
          }
        }
      } while (true);
    }
  }

  public boolean getReady() {
    return this.ready;
  }

  public void setReady(boolean r) {
    this.ready = r;
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
