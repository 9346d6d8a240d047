/*
 * Holds a province, city and district, each as a long id plus a name, and a zip code; every field
 * starts unset.
 */
package com.meituan.android.contacts.model.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.NoProguard;

@NoProguard
public class AddressCityAreaBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    public long provinceId;
    public long cityId;
    public long districtId;
    public String provinceName;
    public String cityName;
    public String districtName;
    public String zipcode;


}
