/*
 * Data holders for the brand-homestay response: a list of brand entries, each carrying display
 * text, ids, price and a list of tags, and each tag carrying an optional style object. Nothing
 * here fills or checks the fields; they stay at Java defaults until something sets them. Every
 * constructor first asks PatchProxy whether a patch replaces it and, if so, hands the call over;
 * otherwise it does nothing.
 */
package com.meituan.android.phoenix.common.main.v3.brandhomestay;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.model.NoProguard;

import java.util.List;

@NoProguard
public class BrandPoiListBean {
    /**
     * Hook passed to each PatchProxy check in this class; every nested class keeps its own
     * separate hook.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Brand entries of the response; nothing here initializes it, so it is null until set.
     */
    List<BrandPoiBean> list;

    @NoProguard
    public static class BrandPoiBean {
        public static ChangeQuickRedirect changeQuickRedirect;
        private int attr;
        String brandLogo;
        String brandName;
        private int cityId;
        String cityName;
        String coverImage;
        String districtName;
        private int id;
        String name;
        /**
         * Unlike id and cityId, which are int, this id and productId are long, so the two kinds of
         * id must not be mixed.
         */
        long phxPoiId;
        int price;
        long productId;
        /**
         * Tags for one brand entry; like list, it is null until set.
         */
        List<TagInfoBean> tagInfos;
        private int type;

        @NoProguard
        public static class TagInfoBean {
            public static ChangeQuickRedirect changeQuickRedirect;
            private int id;
            private int showPriority;
            private StyleDetail styleDetail;
            private int styleType;
            private String tagDesc;
            String tagName;
            private int tagType;

            /**
             * Has no fields, so a parsed style carries no data beyond its presence.
             */
            public static final class StyleDetail {
                public static ChangeQuickRedirect changeQuickRedirect;

                /**
                 * The only work is the patch check; without a patch an empty object results.
                 */
                public StyleDetail() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "dc6552f891ccd49c21ca962b4c5c3d39", 4611686018427387904L, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "dc6552f891ccd49c21ca962b4c5c3d39", new Class[0], Void.TYPE);
                    }
                }
            }

            public TagInfoBean() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "71d45a86eaed6f5fa421767d7320ea5c", 4611686018427387904L, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "71d45a86eaed6f5fa421767d7320ea5c", new Class[0], Void.TYPE);
                }
            }
        }

        public BrandPoiBean() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "aa97decb4d55e44258899fc26231b705", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "aa97decb4d55e44258899fc26231b705", new Class[0], Void.TYPE);
            }
        }
    }

    /**
     * When PatchProxy reports a patch, the patched body runs instead; otherwise no field is set
     * and list stays null.
     */
    public BrandPoiListBean() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1a5d469f838357fa298a0f69c91fad6f", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1a5d469f838357fa298a0f69c91fad6f", new Class[0], Void.TYPE);
        }
    }
}
