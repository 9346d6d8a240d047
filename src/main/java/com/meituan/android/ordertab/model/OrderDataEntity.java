package com.meituan.android.ordertab.model;

import com.sankuai.model.NoProguard;

/**
 * The order tab's data, the payload of an OrderEntity.
 */
@NoProguard
public class OrderDataEntity {
}
