/*
 * Holds h5urls, a list of Item key/value string pairs, read and replaced as a whole through its
 * getter and setter; the setter keeps the caller's list itself.
 */
package com.meituan.android.phoenix.model.product.detail;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.List;

@Keep
public class OrderDataBean implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public List<Item> h5urls;

    public List<Item> getH5urls() {
        return h5urls;
    }

    public void setH5urls(List<Item> h5urls) {
        this.h5urls = h5urls;
    }

    @Keep
    public static class Item implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * The only constructor, so every Item needs both strings; when PatchProxy.isSupport is
         * true, accessDispatch runs and the early return leaves k and v null.
         */
        public Item(String k, String v) {
            if (PatchProxy.isSupport(new Object[]{k, v}, this, changeQuickRedirect, 5772704)) {
                PatchProxy.accessDispatch(new Object[]{k, v}, this, changeQuickRedirect, 5772704);
                return;
            }
            this.k = k;
            this.v = v;
        }

        public String k;
        public String v;

        public String getK() {
            return k;
        }

        public void setK(String k) {
            this.k = k;
        }

        public String getV() {
            return v;
        }

        public void setV(String v) {
            this.v = v;
        }
    }

}
