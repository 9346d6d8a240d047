/*
 * Holds a location result at province, city, district, street and road level. It gives ids and
 * names for these levels, plus front city and parent front city ids, foreign and on-sale flags, an
 * address, and raw and DST offsets. Only some fields have getters; the rest are read as public
 * fields.
 */
package com.meituan.android.phoenix.model.city;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.NoProguard;

import java.io.Serializable;

@NoProguard
public class GisCityBean implements Serializable {
  public static ChangeQuickRedirect changeQuickRedirect;
  public String address;
  public String cityEnName;
  public int cityId;
  public String cityName;
  public int districtId;
  public String districtName;
  public int dstOffset;
  public int frontCityId;
  public String frontCityName;
  /**
   * Boolean here, while ServerCityBean carries the same flags as ints.
   */
  public boolean isForeign;
  public boolean isOnSale;
  public int parentFrontCityId;
  public int provinceId;
  public String provinceName;
  /**
   * Plain int with no default, unlike the 28800 that the SimpleCityBean and ServerCityBean
   * constructors assign.
   */
  public int rawOffset;
  public String roadName;
  public String roadNumber;
  public int streetId;
  public String streetName;

  public String getCityEnName() {
    return this.cityEnName;
  }

  public int getCityId() {
    return this.cityId;
  }

  public String getCityName() {
    return this.cityName;
  }

  public int getDstOffset() {
    return this.dstOffset;
  }

  public int getFrontCityId() {
    return this.frontCityId;
  }

  public String getFrontCityName() {
    return this.frontCityName;
  }

  public int getParentFrontCityId() {
    return this.parentFrontCityId;
  }

  public int getRawOffset() {
    return this.rawOffset;
  }

  public boolean isForeign() {
    return this.isForeign;
  }

  public boolean isOnSale() {
    return this.isOnSale;
  }
}
