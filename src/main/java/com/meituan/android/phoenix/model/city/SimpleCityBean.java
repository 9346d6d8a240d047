/*
 * Holds the app-side form of a city: names, id, front city and parent front city ids, level,
 * location id and name, areas, foreign and on-sale flags as booleans, and raw and DST offsets.
 * ServerCityBean.toSimpleCityBean fills every field through the setters, and CityBean extends the
 * class with extra fields.
 */
package com.meituan.android.phoenix.model.city;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.NoProguard;

import java.io.Serializable;

@NoProguard
public class SimpleCityBean implements Serializable {
  public static ChangeQuickRedirect changeQuickRedirect;
  public Object areas;
  public String chineseName;
  public String cityEnName;
  public int dstOffset;
  public int frontCityId;
  public String frontCityName;
  public int id;
  public boolean isForeign;
  public boolean isOnSale;
  public int level;
  public String locationId;
  public String locationName;
  public int parentFrontCityId;
  public int rawOffset;

  public SimpleCityBean() {
    Object[] args = new Object[0];
    ChangeQuickRedirect redirect = changeQuickRedirect;
    // When a patch handles construction, the method returns before rawOffset is set, so it stays
    // 0.
    if (PatchProxy.isSupport(args, this, redirect, 3071648)) {
      PatchProxy.accessDispatch(args, this, redirect, 3071648);
      return;
    }
    // Only rawOffset gets a non-zero default; dstOffset keeps Java's 0. CityBean gets this default
    // too, because its implicit constructor calls this one.
    this.rawOffset = 28800;
  }

  public Object getAreas() {
    return this.areas;
  }

  public String getChineseName() {
    return this.chineseName;
  }

  public String getCityEnName() {
    return this.cityEnName;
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

  public int getId() {
    return this.id;
  }

  public int getLevel() {
    return this.level;
  }

  public String getLocationId() {
    return this.locationId;
  }

  public String getLocationName() {
    return this.locationName;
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

  /**
   * Stores the reference as given; areas is typed Object, so nothing checks what kind of value it
   * holds.
   */
  public void setAreas(Object areas) {
    this.areas = areas;
  }

  public void setChineseName(String chineseName) {
    this.chineseName = chineseName;
  }

  public void setCityEnName(String cityEnName) {
    this.cityEnName = cityEnName;
  }

  public void setDstOffset(int dstOffset) {
    this.dstOffset = dstOffset;
  }

  /**
   * Writes the isForeign field; the setter name drops the "is" prefix while the getter isForeign()
   * keeps it.
   */
  public void setForeign(boolean isForeign) {
    this.isForeign = isForeign;
  }

  public void setFrontCityId(int frontCityId) {
    this.frontCityId = frontCityId;
  }

  public void setFrontCityName(String frontCityName) {
    this.frontCityName = frontCityName;
  }

  public void setId(int id) {
    this.id = id;
  }

  public void setLevel(int level) {
    this.level = level;
  }

  public void setLocationId(String locationId) {
    this.locationId = locationId;
  }

  public void setLocationName(String locationName) {
    this.locationName = locationName;
  }

  /**
   * Same naming as setForeign: setOnSale writes isOnSale, which isOnSale() reads back.
   */
  public void setOnSale(boolean onSale) {
    this.isOnSale = onSale;
  }

  public void setParentFrontCityId(int parentFrontCityId) {
    this.parentFrontCityId = parentFrontCityId;
  }

  public void setRawOffset(int rawOffset) {
    this.rawOffset = rawOffset;
  }
}
