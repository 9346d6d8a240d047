package com.meituan.passport.pojo;

import java.io.Serializable;

/**
 * One delivery address of the account: who receives, the phone, the region (province, city,
 * district by id and name), the street address and zip code, and whether it is the default.
 */
public class Address implements Serializable {
    private long id;
    private String name;
    private String phoneNumber;
    private long province;
    private long city;
    private long district;
    private String provinceName;
    private String cityName;
    private String districtName;
    private String address;
    private String zipCode;
    private boolean isDefault;
    private transient boolean defaultChanged;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public long getProvince() {
        return province;
    }

    public long getCity() {
        return city;
    }

    public long getDistrict() {
        return district;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getDistrictName() {
        return districtName;
    }

    public String getAddress() {
        return address;
    }

    public String getZipCode() {
        return zipCode;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefaultChanged(boolean defaultChanged) {
        this.defaultChanged = defaultChanged;
    }
}
