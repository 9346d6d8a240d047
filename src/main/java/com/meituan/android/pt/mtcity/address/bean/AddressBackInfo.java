/*
 * Serializable record whose fields map to JSON keys through Gson annotations: an operation type, a
 * list position, an address and a force-save flag. The constructor presets both int fields before
 * any value is read in, unless an installed patch handles the call.
 */
package com.meituan.android.pt.mtcity.address.bean;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.addrsdk.mvp.bean.Address;

import java.io.Serializable;

@Keep
public class AddressBackInfo implements Serializable {
  public static ChangeQuickRedirect changeQuickRedirect;
  @SerializedName("address_operate_type")
  public int addressOperateType;

  @SerializedName("position")
  public int position;

  @SerializedName("address")
  public Address address;

  @SerializedName("force_save")
  public boolean forceSave;

  public AddressBackInfo() {
    Object[] objArr = new Object[0];
    ChangeQuickRedirect changeQuickRedirect = AddressBackInfo.changeQuickRedirect;
    // If a patch takes over the constructor, it returns before the -1 defaults are set, so both
    // ints stay 0.
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 8284031)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 8284031);
      return;
    }

    // -1 marks an unset value
    this.position = -1;

    this.addressOperateType = -1;
  }
}
