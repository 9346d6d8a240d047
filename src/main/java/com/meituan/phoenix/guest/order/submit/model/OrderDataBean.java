/*
 * Serializable wrapper around a private list, h5urls, of string pairs. Each nested Item holds one
 * pair as private k and v. Neither class has accessors here. Item relies on the implicit
 * constructor, and the list stays null until something sets it.
 */
package com.meituan.phoenix.guest.order.submit.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.NoProguard;

import java.io.Serializable;
import java.util.List;

@NoProguard
public class OrderDataBean implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;

    @NoProguard
    public static class Item implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String k;
        private String v;

    }

    private List<OrderDataBean.Item> h5urls;


    public OrderDataBean() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d6dc80bee7e6a5b37a0be7bc9ce2831c", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d6dc80bee7e6a5b37a0be7bc9ce2831c", new Class[0], Void.TYPE);
        }
    }
}
