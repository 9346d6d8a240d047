// Stand-in for the IM SDK's location message under its shipped name (type 9): its fields, kept as given.
package com.sankuai.xm.im.message.bean;

public class l extends IMMessage {
    private double latitude;
    private double longitude;
    private String name;
    private String imageUrl;

    public l() {
        super(9);
    }

    public double l() {
        return latitude;
    }

    public double m() {
        return longitude;
    }

    public String n() {
        return name;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
