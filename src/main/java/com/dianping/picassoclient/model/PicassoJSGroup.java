/*
 * Models a named group that lists script names and carries the inherited present flag. It is read
 * from an archive stream or a Parcel by switching on integer tags until an end marker. Its Creator
 * builds the group inline through the no-argument constructor instead of a Parcel constructor, and
 * writeToParcel emits the same tags that Creator reads. Both constructors start with an empty
 * jsList and an empty groupName.
 */
package com.dianping.picassoclient.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.dianping.archive.ArchiveException;
import com.dianping.archive.DecodingFactory;
import com.dianping.archive.Unarchiver;
import com.dianping.picassoclient.utils.ParamLogUtils;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PicassoJSGroup extends BasicModel {
  public static ChangeQuickRedirect changeQuickRedirect;
  public static final DecodingFactory<PicassoJSGroup> decoder;
  public static final Parcelable.Creator<PicassoJSGroup> CREATOR;
  @SerializedName("jsList")
  public String[] jsList;
  @SerializedName("groupName")
  public String groupName;

  static {
    decoder = new DecodingFactory<PicassoJSGroup>() {
        @Override
        public PicassoJSGroup createInstance(int i) {
          // Unlike the other factories, no hash gives null: 60716 yields a present group, and any
          // other value yields a group with present false.
          return i == 60716 ? new PicassoJSGroup() : new PicassoJSGroup(false);
        }

          @Override
          public PicassoJSGroup[] createArray(int size) {
              return new PicassoJSGroup[size];
          }
        };
    CREATOR = new android.os.Parcelable.Creator<PicassoJSGroup>() {

      @Override
      public PicassoJSGroup createFromParcel(Parcel parcel) {
        // Starts from the no-argument constructor, so present is true and the name and list are
        // empty until tags overwrite them; unknown tags are ignored and -1 ends the loop.
        PicassoJSGroup group = new PicassoJSGroup();
        do {
          int i = parcel.readInt();
          if (i == -1)
            break;
          switch (i) {
            case 2633:
              // present travels as int 1 or 0; any value other than 1 reads as false.
              group.present = parcel.readInt() == 1;
              break;
            case 10802:
              group.groupName = parcel.readString();
              break;
            case 57053:
              group.jsList = parcel.createStringArray();
              break;
            default:
              break;
          }
        } while (true);
        return group;
      }

      @Override
      public PicassoJSGroup[] newArray(int i) {
        return new PicassoJSGroup[i];
      }
    };
  }
  public PicassoJSGroup() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12990000)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12990000);
    } else {
      this.present = true;
      this.jsList = new String[0];
      this.groupName = "";
    }
  }

  @Override
  public void decode(Unarchiver dpDecoder) throws ArchiveException {
    if (PatchProxy.isSupport(new Object[] { dpDecoder }, this, changeQuickRedirect, 6791524)) {
      PatchProxy.accessDispatch(new Object[] { dpDecoder }, this, changeQuickRedirect, 6791524);
    } else {
      do {
        int i = dpDecoder.readFieldHash();
        // A value of zero or less ends the fields; unknown tags are skipped with skipAny so later
        // tags stay aligned.
        if (i <= 0)
          break;
        switch (i) {
          case 2633:
            this.present = dpDecoder.readBoolean();
            break;
          case 10802:
            this.groupName = dpDecoder.readString();
            break;
          case 57053:
            this.jsList = dpDecoder.readStringArray();
            break;
          default:
            dpDecoder.skipAny();
            break;
        }
      } while (true);
    }
  }

  @Override
  public String toString() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9960940)) {
      return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9960940);
    }
    ParamLogUtils.ParamLogHelper helper = ParamLogUtils.helper;
    // Logs groupName and jsList only; present is left out.
    return "PicassoJSGroup{" + helper.formatKeyValue("groupName", this.groupName)
        + helper.formatArray("jsList", this.jsList)
        + "}";
  }

  @Override
  public void writeToParcel(Parcel parcel, int i) {
    // Defaults to 1 and drops to 0 when present is false; the byte is widened to int when written.
    byte presentFlag = (byte) 1;
    if (PatchProxy.isSupport(new Object[] { parcel, new Integer(i) }, this, changeQuickRedirect, 12158576)) {
      PatchProxy.accessDispatch(new Object[] { parcel, new Integer(i) }, this, changeQuickRedirect, 12158576);
    } else {
      parcel.writeInt(2633);
      if (!present)
        presentFlag = 0;
      parcel.writeInt(presentFlag);
      parcel.writeInt(57053);
      parcel.writeStringArray(jsList);
      parcel.writeInt(10802);
      parcel.writeString(groupName);
      // End marker that stops the Creator's reading loop.
      parcel.writeInt(-1);
    }
  }

  /**
   * The decoder calls this with false for every hash other than 60716; it sets the same empty
   * defaults as the no-argument constructor.
   */
  public PicassoJSGroup(boolean isPresent) {
    if (PatchProxy.isSupport(new Object[] { new Byte(((byte) (isPresent ? 1 : 0))) }, this, changeQuickRedirect, 9656988)) {
      PatchProxy.accessDispatch(new Object[] { new Byte(((byte) (isPresent ? 1 : 0))) }, this, changeQuickRedirect, 9656988);
    } else {
      this.present = isPresent;
      this.jsList = new String[0];
      this.groupName = "";
    }
  }
}
