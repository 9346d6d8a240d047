/*
 * Plain holder that groups address entry lists under string keys, next to one separate user
 * address; either field may be null.
 */
package com.meituan.android.pt.mtcity.address.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.address.PTAddressInfo;
import com.sankuai.model.NoProguard;

import java.util.List;
import java.util.Map;

@NoProguard
public class StoreAddressBean {
  public static ChangeQuickRedirect changeQuickRedirect;
  public Map<String, List<PTAddressInfo>> addressListMap;
  public PTAddressInfo userAddress;
}
