/*
 * Holds one kept place as read from JSON into its private fields, with getters that feed the
 * place's card and toPoiDetail to hand the place on at a given distance. setDel and setIndex are
 * its only setters, so del and index are the only state the app changes after reading.
 */
package com.meituan.sankuai.map.unity.lib.modules.poidetail.model;

import android.support.annotation.Keep;

import com.meituan.sankuai.map.unity.lib.base.BaseModel;

/**
 * A place the user keeps (mapchannel/get_poi_store): the place, its card's facts, whether it was
 * dropped from the list (del) and its marker's position among the map's kept places (index).
 */
@Keep
public class CollectItem extends BaseModel {
    /**
     * Has no getter, so toPoiDetail is the only place the shown code reads the id.
     */
    private long poiId;
    private String name;
    private int typeId;
    private double lat;
    private double lng;
    private String cityName;
    private String bizAreaName;
    private String backCateName;
    private String hotelStar;
    private String frontImg;
    private String url;
    private double avgPrice;
    private double lowestPrice;
    private double avgScore;
    private int ktvStatus;
    private boolean del;
    /**
     * Being transient, Gson neither reads nor writes it, so it is 0 until setIndex is called and
     * is lost when the object is serialized.
     */
    private transient int index;

    /** The place as the POI screen and the route screen take it, at the distance given. */
    public POIDetail toPoiDetail(double distance) {
        // Copies id, name, coordinates, city, back category, picture and average price only;
        // typeId, bizAreaName, hotelStar, url, lowestPrice, avgScore, ktvStatus and del are left
        // at POIDetail's defaults.
        POIDetail poi = new POIDetail();
        poi.id = poiId;
        poi.name = name;
        poi.latitude = lat;
        poi.longitude = lng;
        poi.cityName = cityName;
        poi.backCateName = backCateName;
        poi.frontImg = frontImg;
        poi.avgPrice = avgPrice;
        poi.distance = distance;
        return poi;
    }

    public String getName() {
        return name;
    }

    public int getTypeId() {
        return typeId;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public String getCityName() {
        return cityName;
    }

    public String getBizAreaName() {
        return bizAreaName;
    }

    public String getBackCateName() {
        return backCateName;
    }

    public String getHotelStar() {
        return hotelStar;
    }

    public String getFrontImg() {
        return frontImg;
    }

    public String getUrl() {
        return url;
    }

    public double getAvgPrice() {
        return avgPrice;
    }

    public double getLowestPrice() {
        return lowestPrice;
    }

    public double getAvgScore() {
        return avgScore;
    }

    public int getKtvStatus() {
        return ktvStatus;
    }

    public boolean getDel() {
        return del;
    }

    public void setDel(boolean del) {
        this.del = del;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
