/*
 * Holds what the server reports for one review picture: url, title, numeric id, category and an
 * order number. It is Serializable, so ImageResource can carry it inside a Parcel. Both equals and
 * hashCode cover the same five fields, which keeps them consistent. The constructor starts id and
 * category at -1, so an object not yet filled has a non-positive id, which
 * ImageResource.isUploaded treats as not uploaded.
 */
package com.meituan.phoenix.guest.review.imagepicker.image.upload;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.NoProguard;

import java.io.Serializable;

@NoProguard
public class OrderReviewPicInfo implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String url;
    public String title;
    public int id;
    /**
     * Private, yet counted by both equals and hashCode.
     */
    private int orderid;
    public int category;

    public OrderReviewPicInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5925f1bd00b9ef1eab82c124b2d3ab04", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5925f1bd00b9ef1eab82c124b2d3ab04", new Class[0], Void.TYPE);
        } else {
            // -1 marks an id and a category not yet given; ImageResource.isUploaded needs an id
            // above 0.
            this.id = -1;
            this.category = -1;
        }

    }

    @Override
    public boolean equals(Object o) {
        boolean result = false;
        if (PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, false, "fa924633a872a8814f410676d9cf09fb", 4611686018427387904L, new Class[]{Object.class}, Boolean.TYPE)) {
            result = (Boolean) PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, false, "fa924633a872a8814f410676d9cf09fb", new Class[]{Object.class}, Boolean.TYPE);
        } else if (this != o) {
            if (o != null && this.getClass() == o.getClass()) {
                OrderReviewPicInfo other = (OrderReviewPicInfo)o;
                // The int fields are checked first; then each string matches only an equal string,
                // or null only null.
                if (this.id != other.id) {
                    return false;
                } else if (this.orderid != other.orderid) {
                    return false;
                } else if (this.category != other.category) {
                    return false;
                } else if (this.url != null) {
                    if (!this.url.equals(other.url)) {
                        return false;
                    }
                } else if (other.url != null) {
                    return false;
                }

                if (this.title != null) {
                    if (!this.title.equals(other.title)) {
                        return false;
                    }
                } else if (other.title != null) {
                    return false;
                }

                return true;
            } else {
                return false;
            }
        } else {
            result = true;
        }

        return result;
    }

    @Override
    public int hashCode() {
        // Folds url, id, orderid, category and title with factor 31, wrapping on int overflow. For
        // example, url and title null, id 5, orderid 0, category 2: 5, then 155, then 4807, then
        // 149017.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d268bdad94ce92a0b2876ecb53153741", 4611686018427387904L, new Class[0], Integer.TYPE) ? (Integer)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d268bdad94ce92a0b2876ecb53153741", new Class[0], Integer.TYPE) : ((((this.url != null ? this.url.hashCode() : 0) * 31 + this.id) * 31 + this.orderid) * 31 + this.category) * 31 + (this.title != null ? this.title.hashCode() : 0);
    }
}
