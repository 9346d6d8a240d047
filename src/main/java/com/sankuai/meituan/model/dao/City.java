/*
 * Plain data holder for a city: a numeric id, names, a division string, coordinates, pinyin, a
 * rank, and foreign and open flags. Coordinates and flags are boxed, so they may be null. getId
 * returns the primitive id boxed as a Long.
 */
package com.sankuai.meituan.model.dao;

/**
 * A platform city as the city controller gives it.
 */
public class City {
    public long id;
    public String name;
    public String divisionStr;
    public Double lat;
    public Double lng;
    public String pinyin;
    public Boolean isForeign;
    public String rank;
    public Boolean isOpen;

    public City() {
    }

    public Double getLatitude() {
        return lat;
    }

    public Double getLongitude() {
        return lng;
    }

    public City(Long id, String divisionStr, String name, Double lat, Double lng, String pinyin, Boolean isForeign, String rank, Boolean isOpen) {
        this.id = id;
        this.divisionStr = divisionStr;
        this.name = name;
        this.lat = lat;
        this.lng = lng;
        this.pinyin = pinyin;
        this.isForeign = isForeign;
        this.rank = rank;
        this.isOpen = isOpen;
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
