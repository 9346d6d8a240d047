/*
 * Serializable data holders for a product's highlight section. A BrightBean carries one Muster
 * entry with a title and url, plus a list of BrightTag items with a title, desc and url;
 * BrightService returns it. Each class has a no-arg constructor and plain accessors. The fields
 * start null and change only through setters, and the constructors only check PatchProxy without
 * setting any state.
 */
package com.meituan.android.phoenix.common.product.detail.general.v2.bright;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.List;

@Keep
public class BrightBean implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;

    public BrightBean() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "23c0a979882a794f64ad80072bfebe75", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "23c0a979882a794f64ad80072bfebe75", new Class[0], Void.TYPE);
        }
    }

    /**
     * May be null when nothing sets it; the getter returns the stored value unchanged.
     */
    private Muster muster;
    /**
     * The setter stores the caller's list by reference without copying it, so later changes to
     * that list show through getBrightTags.
     */
    private List<BrightTag> brightTags;

    public Muster getMuster() {
        return muster;
    }

    public void setMuster(Muster muster) {
        this.muster = muster;
    }

    public List<BrightTag> getBrightTags() {
        return brightTags;
    }

    public void setBrightTags(List<BrightTag> brightTags) {
        this.brightTags = brightTags;
    }

    /**
     * A static nested class, so it can be built and serialized without an enclosing BrightBean
     * instance.
     */
    @Keep
    public static class Muster implements Serializable {

        public static ChangeQuickRedirect changeQuickRedirect;

        public Muster() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "18a84b119c8baec0674c488a98f622eb", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "18a84b119c8baec0674c488a98f622eb", new Class[0], Void.TYPE);
            }
        }

        private String title;
        private String url;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * One highlight item. It adds a desc text to the title and url fields that Muster also has.
     */
    @Keep
    public static class BrightTag implements Serializable {

        public static ChangeQuickRedirect changeQuickRedirect;

        public BrightTag() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8319a01a37de450fae38e6dc5e7196c9", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8319a01a37de450fae38e6dc5e7196c9", new Class[0], Void.TYPE);
            }
        }

        private String title;
        private String desc;
        private String url;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
