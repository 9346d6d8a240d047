/*
 * Models an order response as a BaseDataEntity holding OrderDataEntity data, plus a numeric code,
 * a message and a type string.
 */
package com.meituan.android.ordertab.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.model.BaseDataEntity;
import com.sankuai.model.NoProguard;

@NoProguard
public class OrderEntity extends BaseDataEntity<OrderDataEntity> {

    public static ChangeQuickRedirect changeQuickRedirect;
    public int code;

    public String message;

    public String type;

}
