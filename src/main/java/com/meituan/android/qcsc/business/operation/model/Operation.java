/*
 * Operation record that Gson fills from JSON and that can be passed between Android components as
 * a Parcelable. The Parcel constructor and writeToParcel must read and write the same fields in
 * the same order. That order differs from the field declaration order: id, title, showType,
 * showImage, showText, showVariable, skipUrl, couponUrl, staySecond, level, buttons. The nested
 * coupon and button lists go through their own CREATORs.
 */
package com.meituan.android.qcsc.business.operation.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Operation implements Parcelable {

    /**
     * Rebuilds instances through the Parcel constructor. newArray only allocates empty slots.
     */
    public static final Creator<Operation> CREATOR = new Creator<Operation>() {
        @Override
        public Operation createFromParcel(Parcel in) {
            return new Operation(in);
        }

        @Override
        public Operation[] newArray(int size) {
            return new Operation[size];
        }
    };
    @SerializedName("id")
    public int id;
    @SerializedName("title")
    public String title;
    @SerializedName("couponUrl")
    public String couponUrl;
    @SerializedName("showType")
    public int showType;
    @SerializedName("showImage")
    public String showImage;
    @SerializedName("showText")
    public String showText;
    @SerializedName("showVariable")
    public List<OperationCoupon> showVariable;
    @SerializedName("level")
    public int level;
    @SerializedName("staySecond")
    public int staySecond;
    @SerializedName("buttons")
    public List<Btn> buttons;
    @SerializedName("skipUrl")
    public String skipUrl;

    /**
     * Any added field must go in at the same position here and in writeToParcel. Otherwise every
     * later read shifts and picks up the wrong value.
     */
    public Operation(Parcel in) {
        id = in.readInt();
        title = in.readString();
        showType = in.readInt();
        showImage = in.readString();
        showText = in.readString();
        // createTypedArrayList returns null when writeTypedList was given null, so a null list
        // survives the round trip.
        showVariable = in.createTypedArrayList(OperationCoupon.CREATOR);
        skipUrl = in.readString();
        couponUrl = in.readString();
        staySecond = in.readInt();
        level = in.readInt();
        buttons = in.createTypedArrayList(Operation.Btn.CREATOR);
    }

    /**
     * Empty constructor for callers and Gson. All fields keep their defaults of 0 or null.
     */
    public Operation() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeInt(showType);
        dest.writeString(showImage);
        dest.writeString(showText);
        dest.writeTypedList(showVariable);
        dest.writeString(skipUrl);
        dest.writeString(couponUrl);
        dest.writeInt(staySecond);
        dest.writeInt(level);
        dest.writeTypedList(buttons);
    }


    /**
     * Labels showVariable as couponList and buttons as btnList.
     */
    @Override
    public String toString() {
        return "Operation{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", showType=" + showType +
                ", showImage='" + showImage + '\'' +
                ", showText='" + showText + '\'' +
                ", couponList=" + showVariable +
                ", skipUrl='" + skipUrl + '\'' +
                ", couponUrl='" + couponUrl + '\'' +
                ", staySecond=" + staySecond +
                ", level=" + level +
                ", btnList=" + buttons +
                '}';
    }

    /**
     * Button entry whose only field, buttonText, is also the only value written to the Parcel.
     */
    public static class Btn implements Parcelable {
        public static final Creator<Btn> CREATOR = new Creator<Btn>() {
            @Override
            public Btn createFromParcel(Parcel in) {
                return new Btn(in);
            }

            @Override
            public Btn[] newArray(int size) {
                return new Btn[size];
            }
        };
        @SerializedName("buttonText")
        public String buttonText;

        public Btn(Parcel in) {
            buttonText = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(buttonText);
        }

    }
}
