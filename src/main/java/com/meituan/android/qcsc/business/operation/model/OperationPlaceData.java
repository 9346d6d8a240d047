/*
 * Operation placement record read from JSON that is also Parcelable. It identifies a place and a
 * template, and carries either a web URL or raw data. isNativeTemplate decides which of the two
 * applies.
 */
package com.meituan.android.qcsc.business.operation.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

@Keep
public class OperationPlaceData implements Parcelable {

    public static final Creator<OperationPlaceData> CREATOR = new Creator<OperationPlaceData>() {
        @Override
        public OperationPlaceData createFromParcel(Parcel in) {
            return new OperationPlaceData(in);
        }

        @Override
        public OperationPlaceData[] newArray(int size) {
            return new OperationPlaceData[size];
        }
    };

    //反馈行程的placeType
    public static final int FEEDBACK_PLACE_TYPE = 1;

    /**
     * 运营的标识
     */
    @SerializedName("placeId")
    public int placeId;

    /**
     * This is compared with FEEDBACK_PLACE_TYPE. It is carried through the Parcel.
     */
    @SerializedName("placeType")
    public int placeType;
    /**
     * 网页的url，为空时为原生模板
     */
    @SerializedName("url")
    public String url;

    /**
     * 运营模板id
     */
    @SerializedName("templateId")
    public int templateId;

    /**
     * Kept as an unparsed string, and parceling copies it as-is.
     */
    @SerializedName("data")
    public String data;

    /**
     * Reads placeId, templateId, url, data and placeType in the same order writeToParcel writes them.
     */
    public OperationPlaceData(Parcel in) {
        placeId = in.readInt();
        templateId = in.readInt();
        url = in.readString();
        data = in.readString();
        placeType = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(placeId);
        dest.writeInt(templateId);
        dest.writeString(url);
        dest.writeString(data);
        dest.writeInt(placeType);
    }

    public boolean isNativeTemplate() {
        // TextUtils.isEmpty counts both null and a zero-length string as empty, so an absent url
        // also selects the native template.
        return TextUtils.isEmpty(url);
    }
}
