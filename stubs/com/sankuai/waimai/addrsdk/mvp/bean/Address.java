// Stand-in for the delivery address SDK (its blocks, map and address service are not rebuilt): an address (text, house number, contact, phone and its coordinates).
package com.sankuai.waimai.addrsdk.mvp.bean;

import java.io.Serializable;

public class Address implements Serializable {
    private String address;
    private String houseNumber;
    private String name;
    private String phone;
    private double latitude;
    private double longitude;
    private boolean showGuide;

    public Address(String address, String houseNumber, String name, String phone, double latitude, double longitude,
            boolean showGuide) {
        this.address = address;
        this.houseNumber = houseNumber;
        this.name = name;
        this.phone = phone;
        this.latitude = latitude;
        this.longitude = longitude;
        this.showGuide = showGuide;
    }

    /** Trims the texts; a missing one becomes empty. */
    public void normalize() {
        address = address == null ? "" : address.trim();
        houseNumber = houseNumber == null ? "" : houseNumber.trim();
        name = name == null ? "" : name.trim();
        phone = phone == null ? "" : phone.trim();
    }

    public String getAddress() {
        return address;
    }

    public String getHouseNumber() {
        return houseNumber;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public boolean shouldShowGuide() {
        return showGuide;
    }
}
