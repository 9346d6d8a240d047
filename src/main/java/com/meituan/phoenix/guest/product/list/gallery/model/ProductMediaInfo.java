/*
 * A serializable holder for one list of product media entries, each a
 * ProductDetailBean.ProductMediaInfoListBean. It has no accessors of its own.
 */
package com.meituan.phoenix.guest.product.list.gallery.model;

import com.meituan.android.phoenix.model.product.detail.ProductDetailBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.NoProguard;

import java.io.Serializable;
import java.util.ArrayList;

@NoProguard
public class ProductMediaInfo implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Starts as null because the constructor doesn't create a list, so anyone reading it must
     * allow for a missing list.
     */
    private ArrayList<ProductDetailBean.ProductMediaInfoListBean> productMediaInfoList;

    /**
     * Only consults the patch hook: when a patch claims the call, it is dispatched there, and
     * otherwise nothing happens.
     */
    public ProductMediaInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c28aec46b1e9693f982a0a139ac452e1", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c28aec46b1e9693f982a0a139ac452e1", new Class[0], Void.TYPE);
        }
    }
}
