// Stand-in for the IM SDK's location message (type 9): its fields, kept as given.
package com.sankuai.xm.im.message.bean;

public class GPSMessage extends IMMessage {
    private double latitude;
    private double longitude;
    private String name;
    private String imageUrl;

    public GPSMessage() {
        super(9);
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getName() {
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
