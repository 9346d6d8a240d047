/*
 * Serializable record of a review picture on the server: url, title, id, category and a private
 * order id. A new instance starts with id and category at -1, which ImageResource reads as not
 * uploaded and no category. equals and hashCode both cover all five fields, so instances behave as
 * value keys.
 */
package com.meituan.phoenix.review.imagepicker.image.upload;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.NoProguard;

import java.io.Serializable;

@NoProguard
public class OrderReviewPicInfo implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int orderid;
    public String url;
    public String title;
    public int id;
    public int category;

    public OrderReviewPicInfo() {
        // -1 marks an unset id and an unset category.
        this.id = -1;
        this.category = -1;
    }

    public boolean equals(Object o) {
        if (PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, false, 30673, new Class[]{Object.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, false, 30673, new Class[]{Object.class}, Boolean.TYPE)).booleanValue();
        }
        if (this == o) {
            return true;
        }
        if (o != null && getClass() == o.getClass()) {
            OrderReviewPicInfo that = (OrderReviewPicInfo) o;
            // Compares the ints first, then url and title with null-safe equality, where two nulls
            // count as equal.
            return this.id != that.id ? false : this.orderid != that.orderid ? false : this.category != that.category ? false : (this.url != null ? this.url.equals(that.url) : that.url == null) ? this.title != null ? this.title.equals(that.title) : that.title == null : false;
        } else {
            return false;
        }
    }

    public int hashCode() {
        // Chains a 31 multiplier over url, id, orderid, category and title; with null strings, id
        // 2, orderid 0 and category 1 this gives 31*(31*(31*(31*0+2)+0)+1)+0 = 59613.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 30674, new Class[0], Integer.TYPE) ? ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 30674, new Class[0], Integer.TYPE)).intValue() : (31 * (31 * (31 * (31 * (this.url != null ? this.url.hashCode() : 0) + this.id) + this.orderid) + this.category) + (this.title != null ? this.title.hashCode() : 0));
    }
}
