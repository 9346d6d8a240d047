/*
 * Plain holder for a list of address entries; it has no behaviour, and the list may be null.
 */
package com.meituan.android.pt.mtcity.address.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.address.PTAddressInfo;
import com.sankuai.model.NoProguard;

import java.util.List;

@NoProguard
public class AddressListBean {
  public static ChangeQuickRedirect changeQuickRedirect;
  public List<PTAddressInfo> addressList;
}
