/*
 * Models favorites responses: a product list with a total count, and per-city counts that are
 * Parcelable so they can be carried in an Intent. CityCountResult writes each boxed field behind a
 * one-byte presence flag, and its Parcel constructor reads the same sequence back.
 * CityCountResultCreator is the CREATOR that the Parcel machinery calls to rebuild instances.
 */
package com.meituan.phoenix.guest.like.v2.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

import com.meituan.android.phoenix.model.product.detail.ProductBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.List;

@Keep
public class ProductFavFlatInfoResult implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Boxed, so an absent total stays null and getCount can return null.
     */
    private Long count;
    private List<ProductBean> resultList;

    public ProductFavFlatInfoResult() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "921ca14ae083a54d7b1cbf28fc58b9ad", 4611686018427387904L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "921ca14ae083a54d7b1cbf28fc58b9ad", new Class[0], void.class);
        }
    }

    public Long getCount() {
        return this.count;
    }

    public List<ProductBean> getResultList() {
        return this.resultList;
    }

    public void setCount(Long count) {
        this.count = count;
    }

    public void setResultList(List<ProductBean> resultList) {
        this.resultList = resultList;
    }

    /**
     * Per-city favorite count; the fields are boxed so that null survives a parcel round trip,
     * which the write and read methods keep in step.
     */
    @Keep
    public static class CityCountResult implements Parcelable {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Android looks up this static CREATOR to rebuild instances from a Parcel; the static
         * block assigns it once.
         */
        public static final Creator<CityCountResult> CREATOR;

        static {
            if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "30dad0f2654ce702a4a88433781f94fe", 4611686018427387904L, new Class[0], void.class)) {
                PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "30dad0f2654ce702a4a88433781f94fe", new Class[0], void.class);
                // A final field must be assigned on every path, hence the explicit null on the
                // redirected branch.
                CREATOR = null;
            } else {
                CREATOR = new CityCountResultCreator();
            }
        }

        private Integer cityId;
        private String cityName;
        private Long count;

        @Override
        public int describeContents() {
            // No file descriptors are written, so the content flags are 0.
            return 0;
        }

        public Integer getCityId() {
            return this.cityId;
        }

        public String getCityName() {
            return this.cityName;
        }

        public Long getCount() {
            return this.count;
        }

        public void setCityId(Integer cityId) {
            this.cityId = cityId;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public void setCount(Long count) {
            this.count = count;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            // The write order is a flag byte and an int for cityId, then the string, then a flag
            // byte and a long for count, and the Parcel constructor must read in exactly this
            // order. Example: cityId 5, cityName "Paris" and a null count write 1, 5, "Paris", 0.
            if (!PatchProxy.isSupport(new Object[]{parcel, flags}, this, changeQuickRedirect, false, "f709703b81b08077eff413acb9040e36", 4611686018427387904L, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE)) {
                if (this.cityId == null) {
                    parcel.writeByte((byte)0);
                } else {
                    parcel.writeByte((byte)1);
                    parcel.writeInt(this.cityId.intValue());
                }

                // writeString accepts null itself, so cityName needs no presence byte.
                parcel.writeString(this.cityName);
                if (this.count == null) {
                    parcel.writeByte((byte)0);
                } else {
                    parcel.writeByte((byte)1);
                    parcel.writeLong(this.count.longValue());
                }

            } else {
                PatchProxy.accessDispatch(new Object[]{parcel, flags}, this, changeQuickRedirect, false, "f709703b81b08077eff413acb9040e36", new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE);
            }
        }

        /**
         * Reads the fields in the order writeToParcel wrote them; any mismatch would shift every
         * later read.
         */
        public CityCountResult(Parcel parcel) {
            if (!PatchProxy.isSupport(new Object[]{parcel}, this, changeQuickRedirect, false, "0eef575fbcb0190d0f4ba6992782ca66", 4611686018427387904L, new Class[]{Parcel.class}, Void.TYPE)) {
                // A leading 0 byte marks a null value
                if (parcel.readByte() == 0) {
                    this.cityId = null;
                } else {
                    this.cityId = parcel.readInt();
                }

                this.cityName = parcel.readString();
                if (parcel.readByte() == 0) {
                    this.count = null;
                } else {
                    this.count = parcel.readLong();
                }

            } else {
                PatchProxy.accessDispatch(new Object[]{parcel}, this, changeQuickRedirect, false, "0eef575fbcb0190d0f4ba6992782ca66", new Class[]{Parcel.class}, Void.TYPE);
            }
        }

        /**
         * Creator handed to Android through CREATOR; createFromParcel delegates to the Parcel
         * constructor and newArray sizes typed arrays.
         */
        private static final class CityCountResultCreator implements Creator<CityCountResult> {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final CityCountResult createFromParcel(Parcel parcel) {
                return PatchProxy.isSupport(new Object[]{parcel}, this, changeQuickRedirect, false, "fed993f4f197b4b3b37bd6db732f2b0a", 4611686018427387904L, new Class[]{Parcel.class}, CityCountResult.class) ? (CityCountResult)PatchProxy.accessDispatch(new Object[]{parcel}, this, changeQuickRedirect, false, "fed993f4f197b4b3b37bd6db732f2b0a", new Class[]{Parcel.class}, CityCountResult.class) : new CityCountResult(parcel);
            }

            @Override
            public final CityCountResult[] newArray(int size) {
                // Returns an array of nulls for the framework to fill.
                return new CityCountResult[size];
            }
        }
    }
}
