/*
 * Holds the display data for one popup (text, images, links, coupon styling and frequency
 * settings) and lets it travel as an Android Parcelable. writeToParcel and the Parcel constructor
 * must handle the same fields in the same order, and CREATOR hands Android that constructor. Only
 * 15 fields go through a Parcel. displaySupply, supplyLayoutUrl, the two bottom button fields,
 * abInfo, couponDetails, supplyResult and bannerTarget come back as 0 or null after a round trip.
 */
package com.meituan.android.pt.homepage.windows.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.NoProguard;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

@NoProguard
public class MultiPopDialogStyleMode implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int id; //弹框id
    public String title;//弹框标题/文案
    public String picUrl;
    public String nextUrl;//弹框跳转链接
    public boolean canClose;//是否显示关闭按钮
    public int frequency;

    public String target;

    public int rewardAreaFrequency;
    public int type;
    public int displaySupply;
    public String supplyLayoutUrl;
    public String bottomButtonPic;
    public String bottomButtonUrl;

    public String imgUrl;
    public String couponImgUrl;
    public String couponColor;
    public String couponTargetDesc;
    public String template;
    public String rankTrace;
    public JSONObject abInfo;
    public List<JsonObject> couponDetails;//弹层上优惠券 list
    public SupplyResult supplyResult;
    public String bannerTarget;

    @Keep
    public static class CouponDetailList extends ArrayList<JsonObject> {
        public static ChangeQuickRedirect changeQuickRedirect;

    }

    @NoProguard
    public static class SupplyResult {
        public static ChangeQuickRedirect changeQuickRedirect;
        public List<JsonObject> items;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (com.meituan.robust.PatchProxy.isSupport(new Object[]{dest, Integer.valueOf(flags)}, this, changeQuickRedirect, 5155489)) {
            com.meituan.robust.PatchProxy.accessDispatch(new Object[]{dest, Integer.valueOf(flags)}, this, changeQuickRedirect, 5155489);
            return;
        }
        // This order is the Parcel layout, and the Parcel constructor reads in exactly the same
        // order. nextUrl comes before picUrl here, unlike the declaration order. A new field must
        // be added at the same position in both places, or every later read is shifted.
        dest.writeInt(this.id);
        dest.writeString(this.title);
        // canClose is stored as byte 1 or 0.
        dest.writeByte(this.canClose ? (byte) 1 : (byte) 0);
        dest.writeString(this.nextUrl);
        dest.writeString(this.picUrl);
        dest.writeInt(this.frequency);
        dest.writeString(this.target);
        dest.writeInt(this.rewardAreaFrequency);
        dest.writeInt(this.type);
        dest.writeString(this.imgUrl);
        dest.writeString(this.couponImgUrl);
        dest.writeString(this.couponColor);
        dest.writeString(this.couponTargetDesc);
        dest.writeString(this.template);
        dest.writeString(this.rankTrace);
    }

    /**
     * Leaves every field at its default, for callers that fill fields directly.
     */
    public MultiPopDialogStyleMode() {
    }

    public MultiPopDialogStyleMode(Parcel in) {
        if (com.meituan.robust.PatchProxy.isSupport(new Object[]{in}, this, changeQuickRedirect, 16255816)) {
            com.meituan.robust.PatchProxy.accessDispatch(new Object[]{in}, this, changeQuickRedirect, 16255816);
            return;
        }
        this.id = in.readInt();
        this.title = in.readString();
        // Any nonzero byte reads as true, matching the 1 or 0 written by writeToParcel.
        this.canClose = in.readByte() != 0;
        this.nextUrl = in.readString();
        this.picUrl = in.readString();
        this.frequency = in.readInt();
        this.target = in.readString();
        this.rewardAreaFrequency = in.readInt();
        this.type = in.readInt();
        this.imgUrl = in.readString();
        this.couponImgUrl = in.readString();
        this.couponColor = in.readString();
        this.couponTargetDesc = in.readString();
        this.template = in.readString();
        this.rankTrace = in.readString();
    }

    /**
     * Android finds this static field by name to rebuild instances. newArray only allocates an
     * array of nulls.
     */
    public static final Creator<MultiPopDialogStyleMode> CREATOR = new Creator<MultiPopDialogStyleMode>() {
        @Override
        public MultiPopDialogStyleMode createFromParcel(Parcel source) {
            return new MultiPopDialogStyleMode(source);
        }

        @Override
        public MultiPopDialogStyleMode[] newArray(int size) {
            return new MultiPopDialogStyleMode[size];
        }
    };
}
