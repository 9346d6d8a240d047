package com.meituan.android.common.locate;

/**
 * The address of a fix as the geocoder gives it: city, district, detail and city id, or an error
 * code (1 failure, 2 network error, 3 bad answer, 4 city not open).
 */
public class AddressResult {
    private int errorCode;
    private String detail;
    private String city;
    private String district;
    private int cityId;

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public int getCityId() {
        return cityId;
    }
}
