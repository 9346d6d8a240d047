/*
 * Extends SimpleCityBean with extra city fields: ad and area codes, pinyin name and abbreviation,
 * city abbreviation code, cover URL, hot value, parent id and standard English name, all public
 * with no accessors.
 */
package com.meituan.android.phoenix.model.city;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.NoProguard;

@NoProguard
public class CityBean extends SimpleCityBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String adCode;
    public String areaCode;
    public String chineseNamePinYin;
    public String chineseNamePinYinAbbr;
    public String cityAbbrCode;
    public String coverUrl;
    public int hot;
    public int parentId;
    public String standardEnName;
}
