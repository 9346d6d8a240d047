// Stand-in for the ride module's emergency model (its package is in no file): what the ride server
// tells the emergency screen of an order: its help call, the driver and car, whether the trip is
// shared (1) and its link, and the safety warnings.
package com.meituan.android.qcsc.business.model.emergency;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EmergencyHelpInfoModel {
    @SerializedName("helpCall")
    public EmergencyHelpCall helpCall;
    @SerializedName("driverInfo")
    public DriverInfo driverInfo;
    @SerializedName("shareStatus")
    public int shareStatus;
    @SerializedName("shareUrl")
    public String shareUrl;
    @SerializedName("warning")
    public WarningInfo warning;

    public static class DriverInfo {
        @SerializedName("driverAvatar")
        public String driverAvatar;
        @SerializedName("driverId")
        public long driverId;
        @SerializedName("driverName")
        public String driverName;
        @SerializedName("carColor")
        public String carColor;
        @SerializedName("carBrand")
        public String carBrand;
        @SerializedName("plateFirstPart")
        public String plateFirstPart;
        @SerializedName("plateSecondPart")
        public String plateSecondPart;
    }

    public static class WarningInfo {
        @SerializedName("title")
        public String title;
        @SerializedName("items")
        public List<WarningItem> items;
    }

    public static class WarningItem {
        @SerializedName("content")
        public String content;
    }
}
