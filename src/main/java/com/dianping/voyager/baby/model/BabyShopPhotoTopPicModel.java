/*
 * A Parcelable holder for a shop photo header: title, subtitle, a single picture URL, an array of
 * picture URLs and a "more" link. writeToParcel and the Parcel constructor move exactly five
 * fields, and the read order must mirror the write order field by field. photos and imageUrls are
 * not written, so after a round trip through a Parcel they are null.
 */
package com.dianping.voyager.baby.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class BabyShopPhotoTopPicModel implements Parcelable {

    public static ChangeQuickRedirect changeQuickRedirect;
    public String moreUrl;
    public String picUrl;
    public String title;
    public String subtitle;
    public List<PhotoItem> photos;
    public ArrayList<String> imageUrls;
    public String[] picUrls;

    public BabyShopPhotoTopPicModel() {

    }

    public static final Parcelable.Creator<BabyShopPhotoTopPicModel> CREATOR = new Parcelable.Creator<BabyShopPhotoTopPicModel>() {
        @Override
        public BabyShopPhotoTopPicModel createFromParcel(Parcel source) {
            return new BabyShopPhotoTopPicModel(source);
        }

        @Override
        public BabyShopPhotoTopPicModel[] newArray(int size) {
            return new BabyShopPhotoTopPicModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Object[] objArr = {dest, Integer.valueOf(flags)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15648445)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15648445);
            return;
        }
        // The order is title, subtitle, picUrl, picUrls, moreUrl; changing it here without
        // changing the constructor would shift every value into the wrong field.
        dest.writeString(this.title);
        dest.writeString(this.subtitle);
        dest.writeString(this.picUrl);
        dest.writeStringArray(this.picUrls);
        dest.writeString(this.moreUrl);
    }

    public BabyShopPhotoTopPicModel(Parcel in) {
        Object[] objArr = {in};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16113315)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16113315);
            return;
        }
        this.title = in.readString();
        this.subtitle = in.readString();
        this.picUrl = in.readString();
        // createStringArray pairs with writeStringArray and gives back null when a null array was
        // written.
        this.picUrls = in.createStringArray();
        this.moreUrl = in.readString();
    }
}
