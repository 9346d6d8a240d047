/*
 * Base Parcelable and Decodable model that holds one flag, present, and supplies empty hooks:
 * decode reads nothing, writeToParcel writes nothing, and the Parcel constructor only consults
 * PatchProxy. Subclasses override these hooks to carry their own fields, including present.
 */
package com.dianping.picassoclient.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.dianping.archive.ArchiveException;
import com.dianping.archive.Decodable;
import com.dianping.archive.Unarchiver;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BasicModel implements Parcelable, Decodable {
  public static ChangeQuickRedirect changeQuickRedirect;

  public static final android.os.Parcelable.Creator<BasicModel> CREATOR = new android.os.Parcelable.Creator<BasicModel>() {

    @Override
    public BasicModel createFromParcel(Parcel parcel) {
      return new BasicModel(parcel);
    }

    @Override
    public BasicModel[] newArray(int i) {
      return new BasicModel[i];
    }
  };
  /**
   * Mapped from the JSON key isPresent; it reaches a parcel or archive only through a subclass's
   * own tag handling, as in PicassoJSGroup.
   */
  @SerializedName("isPresent")
  public boolean present;

  public BasicModel() {
  }

  public BasicModel(Parcel parcel)
  {
     if(PatchProxy.isSupport(new Object[] { parcel }, this, changeQuickRedirect, 14676992))
      PatchProxy.accessDispatch(new Object[] { parcel }, this, changeQuickRedirect, 14676992);
  }

  @Override
  public void decode(Unarchiver unarchiver)
    throws ArchiveException
  {
  }

  @Override
  public int describeContents()
  {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags)
  {
  }
}
