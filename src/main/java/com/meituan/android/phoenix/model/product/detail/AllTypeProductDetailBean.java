/*
 * Bundles a shared product detail with a hotel detail and a POI detail payload; distType is a
 * boxed Integer, so it is null when absent and needs a null check before unboxing.
 */
package com.meituan.android.phoenix.model.product.detail;

import com.meituan.android.phoenix.model.product.detail.poi.POIDetailBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.NoProguard;

import java.io.Serializable;

/**
 * 通用场景，根据distType判断分别返回poi和hotel
 */
@NoProguard
public class AllTypeProductDetailBean implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    //通用场景数据来源(0->poi 1->hotel)
    public Integer distType;
    //通用场景信息
    public ProductDetailBean productAllInfoResult;
    //hotel typedata
    public HotelProductDetailBean distProductAllInfoResult;
    //poi typedata
    public POIDetailBean poiDetailResult;
}
