/*
 * Serializable holder for one subway entry: id, name, integer latitude and longitude, pinyin, the
 * line it belongs to as a string, and its city id.
 */
package com.meituan.phoenix.product.list.location.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.NoProguard;

import java.io.Serializable;

/**
 * 地铁信息
 */
@NoProguard
public class SubwayInfoBean implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    int id;
    public String name;
    public int latitude;
    public int longitude;
    private String pinyin;
    private String line;
    private int cityId;
}
