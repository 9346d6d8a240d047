/*
 * Serializable holder for one landmark: id, name, integer latitude and longitude, city and
 * district ids, a radius, an integer type code, and full and abbreviated pinyin forms of the name.
 */
package com.meituan.phoenix.product.list.location.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.NoProguard;

import java.io.Serializable;

/**
 * 地理位置
 */
@NoProguard
public class LandmarkInfoBean implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int id;
    public String name;
    public int latitude;
    public int longitude;
    private int cityId;
    private int districtId;
    private int radius;
    public int type;
    String namePinYin;
    private String namePinYinAbbr;

}
