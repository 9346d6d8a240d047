/*
 * Holds one inertial positioning result as a mutable record: coordinates, height, error radius
 * cep, heading, speed, motion type, floor and floor status, plus an exception flag and reason
 * code. Unset values are marked with sentinels (heading -1000, motion type -1, floor -1000, floor
 * status unknown -2), and the hasValid checks compare against them. Heading is kept in signed
 * form, east positive and west negative. setInertHeadingFromGpsBearing and getBearing convert it
 * to and from a north-zero clockwise bearing.
 */
package com.meituan.android.common.locate.megrez.library.model;

import android.location.Location;

/***
 * 表示惯性定位的结果
 *
 */
public class InertialLocation {
    /**
     * A sentinel outside any real heading range; hasValidHeading tests for exactly this value, so
     * any heading written must differ from it.
     */
    public static final double DEFAULT_INVALID_HEADING_VALUE = -1000.0;

    public static final int MOTION_TYPE_INVALID = -1;

    public static final int MOTION_TYPE_Motionless = 0;
    public static final int MOTION_TYPE_Person = 1;
    public static final int MOTION_TYPE_Vehicle = 2;
    public static final int MOTION_TYPE_Default = 3;
    public static final int MOTION_TYPE_Falldown = 4;

    public static final int ERROR_CODE_NONE = 0;
    /***
     * 惯性传感数据包中至少有一个float字段因为JNI的原因trans失败了
     */
    public static final int ERROR_CODE_CPP_FAILED_WHEN_SEND_NATIVE = 1;


    public static final int FLOOR_STATUS_ARRIVE = 0;
    public static final int FLOOR_STATUS_UPSTAIRS = 1;
    public static final int FLOOR_STATUS_DOWNSTAIRS = -1;
    public static final int FLOOR_STATUS_UNKNOWN = -2;

    /**
     * Set together with exceptionReason, which takes one of the ERROR_CODE values.
     */
    public boolean isExceptionHappend;
    public int exceptionReason;

    public int mFloorStatus = FLOOR_STATUS_UNKNOWN;
    /**
     * The starting value -1000 marks the floor as not set.
     */
    public int floor = -1000;
    public double latitude;
    public double longtitude;
    public double height;
    public double cep;
    public double heading = DEFAULT_INVALID_HEADING_VALUE;
    public int motionType = MOTION_TYPE_INVALID;
    public double speed = 0.0;

    public InertialLocation() {

    }

    /**
     * Leaves motionType, floor and floor status at their unset sentinels; callers must set them
     * separately.
     */
    public InertialLocation(double latitude, double longtitude, double height, double cep, double heading, double speed) {
        this.latitude = latitude;
        this.longtitude = longtitude;
        this.cep = cep;
        this.height = height;
        this.heading = heading;
        this.speed = speed;
    }

    /**
     * The Location's altitude becomes height; a null location throws NullPointerException from
     * getLatitude.
     */
    public InertialLocation(Location location, double heading, double cep, double speed) {
        this(location.getLatitude(), location.getLongitude(), location.getAltitude(), cep, heading, speed);
    }


    public double getSpeed() {
        return speed;
    }

    public void setSpeed(double speed) {
        this.speed = speed;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongtitude(double longtitude) {
        this.longtitude = longtitude;
    }

    public void setHeight(double height) {
        this.height = height;
    }

    public double getAltitude() {
        return height;
    }

    public double setAltitude() {
        return height;
    }

    public void setCep(double cep) {
        this.cep = cep;
    }

    /**
     * 把Gps矢量化方式产生的heading转为惯性内部的角度表示： 偏西为负的，偏东为正的
     *
     * @param bearing gps矢量化方式产生的heading值.gps的heading（origin）是北零，顺时针增加(360-0)
     */
    public void setInertHeadingFromGpsBearing(double bearing) {
        // The value is narrowed to float before conversion, so the stored heading carries only
        // float precision.
        float bearingF = (float) bearing;
        // The negated test also sends NaN into the branch, and NaN stays NaN. Bearings of 180 or
        // more map to the west side, for example 270 gives -(360-270) = -90 and 180 gives -180.
        // Smaller bearings such as 90 are stored unchanged.
        if (!(bearingF < 180.0f)) {
            bearingF = -(360.0f - bearingF);
        }
        heading = bearingF;
    }

    public boolean hasValidHeading() {
        return heading != DEFAULT_INVALID_HEADING_VALUE;
    }

    public void setHeading(double heading) {
        this.heading = heading;
    }

    public boolean hasValidMotionType() {
        return motionType != MOTION_TYPE_INVALID;
    }

    public boolean hasValidCoords() {
        // Returns false if either coordinate is exactly 0, so a point on the equator or the prime
        // meridian counts as invalid.
        return this.latitude != 0 && this.longtitude != 0;
    }

    /**
     * 因为惯性中心的heading是偏西为负值，偏东为正值，要转为北零顺时针才是正常的bearing
     * 产生的bearing是北零顺时针（0-360）
     *
     * @return bearing：北零，顺时针
     */
    public float getBearing() {
        // Inverse of setInertHeadingFromGpsBearing: -90 becomes 270, and 45 stays 45.
        float bearingF = (float) heading;
        // Only negative headings are shifted. When the heading is still the -1000 sentinel, the
        // result is -640, so check hasValidHeading before using it.
        if (bearingF < 0.0f) {
            bearingF += 360.0f;
        }
        return bearingF;
    }

    public int getMotionType() {
        return motionType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongtitude() {
        return longtitude;
    }

    public double getHeight() {
        return height;
    }

    public double getCep() {
        return cep;
    }

    public double getHeading() {
        return heading;
    }

    public boolean isExceptionHappend() {
        return isExceptionHappend;
    }

    public void setExceptionHappend(boolean exceptionHappend) {
        isExceptionHappend = exceptionHappend;
    }

    public int getExceptionReason() {
        return exceptionReason;
    }

    public void setExceptionReason(int exceptionReason) {
        this.exceptionReason = exceptionReason;
    }

    public void setMotionType(int motionType) {
        this.motionType = motionType;
    }

    public int getFloor() {
        return this.floor;
    }

    public void setFloor(int floor) {
        this.floor = floor;
    }

    public int getFloorStatus() {
        return this.mFloorStatus;
    }

    public void setFloorStatus(int floorStatus) {
        this.mFloorStatus = floorStatus;
    }

    @Override
    public String toString() {
        return "InertialLocation{" +
                "isExceptionHappend=" + isExceptionHappend +
                ", exceptionReason=" + exceptionReason +
                ", mFloorStatus=" + mFloorStatus +
                ", floor=" + floor +
                ", latitude=" + latitude +
                ", longtitude=" + longtitude +
                ", height=" + height +
                ", cep=" + cep +
                ", heading=" + heading +
                ", motionType=" + motionType +
                ", speed=" + speed +
                '}';
    }
}
