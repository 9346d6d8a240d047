/*
 * Serializable holder for one named place: an id, a name, integer latitude and longitude, and the
 * ids of its city and district.
 */
package com.meituan.phoenix.product.list.location.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.NoProguard;

import java.io.Serializable;

/**
 * 商圈
 */
@NoProguard
public class AreaInfoBean implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    int id;
    public String name;
    public int latitude;
    public int longitude;
    private int cityId;
    private int districtId;
}
