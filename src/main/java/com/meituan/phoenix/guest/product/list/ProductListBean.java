/*
 * Models one response of the product search: a page of ProductBean items, optional blocks for
 * guides, recommendations, ads, search suggestions, map info and a brand card, and paging
 * counters. It is the type that getProductListBySearch emits, and each nested type describes one
 * block held in a field of the outer object. Every nested type except BrandInfo is a static
 * Serializable class with a public no-argument constructor. BrandInfo is an inner class, so each
 * instance is bound to an enclosing ProductListBean.
 */
package com.meituan.phoenix.guest.product.list;

import com.meituan.android.phoenix.model.product.detail.ProductBean;
import com.meituan.phoenix.guest.product.list.filter.location.model.AreaInfoBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.NoProguard;

import java.io.Serializable;
import java.util.List;

@NoProguard
public class ProductListBean {

    public static ChangeQuickRedirect changeQuickRedirect;
    public List<ProductBean> list;
    public List<String> landMarkNameList;
    public MapInfo mapInfo;
    public String effectTraceId;
    /**
     * The fields from guideInfo through brandInfo are package-private, so only code in
     * com.meituan.phoenix.guest.product.list can read or set them directly.
     */
    GuideInfo guideInfo;
    RecommendInfo recommendInfo;
    AdInfo adInfo;
    SearchSuggestInfo searchSuggestInfo;
    SearchInvSuggestInfo searchInvSuggestInfo;
    BrandInfo brandInfo;
    private int count;
    private int pageSize;
    int pageNow;
    private String abtestTag;

    /**
     * The body does nothing beyond the patch check, so no return is needed after dispatching. The
     * fields keep their defaults, which are null for references and 0 for ints.
     */
    public ProductListBean() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d56752c0ac9266f2e48d26a2fd4c2d8c", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d56752c0ac9266f2e48d26a2fd4c2d8c", new Class[0], Void.TYPE);
        }
    }

    /**
     * Pairs an int type code with an optional LocationGuide. position is package-private, while
     * the other two fields are public.
     */
    @NoProguard
    public static class GuideInfo implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int type;
        public LocationGuide locationGuide;
        int position;

        public GuideInfo() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e9a726e3cbfec26cd4edd0a4312afa57", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e9a726e3cbfec26cd4edd0a4312afa57", new Class[0], Void.TYPE);
            }
        }
    }

    @NoProguard
    public static class LocationGuide implements Serializable {

        public static ChangeQuickRedirect changeQuickRedirect;
        public String title;
        /**
         * The constructor leaves this null, and it stays null until something assigns it.
         */
        public List<LocationItem> locationItems;

        public LocationGuide() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f4e4a1eea47a9c70d1a15e47f61e0486", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f4e4a1eea47a9c70d1a15e47f61e0486", new Class[0], Void.TYPE);
            }
        }
    }

    @NoProguard
    public static class LocationItem implements Serializable {

        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * percentage is held as text, separate from its suffix, so any arithmetic on it needs
         * parsing first, and parsing malformed text fails.
         */
        public String percentage;
        /**
         * category is a boxed Integer, so it may be null, and unboxing a null into an int throws
         * NullPointerException.
         */
        public Integer category;
        public String percentageSuffix;
        public AreaInfoBean bizAreaInfo;

        public LocationItem() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3d736a9865e4cf0860f43dca57bd2d10", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3d736a9865e4cf0860f43dca57bd2d10", new Class[0], Void.TYPE);
            }
        }
    }

    @NoProguard
    public static class AdInfo implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String picUrl;
        public String linkUrl;
        int position;

        public AdInfo() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "53930a953a5e1a07196e77b42dcc0ccc", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "53930a953a5e1a07196e77b42dcc0ccc", new Class[0], Void.TYPE);
            }
        }
    }

    @NoProguard
    public static class RecommendInfo implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        private int type;
        String description;
        /**
         * This uses the same ProductBean type as the outer list, so recommended items can go
         * through the same code as the main results.
         */
        List<ProductBean> list;

        public RecommendInfo() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5cda2bacb80a7fb3b29e3c3ec48775c7", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5cda2bacb80a7fb3b29e3c3ec48775c7", new Class[0], Void.TYPE);
            }
        }
    }

    @NoProguard
    public static class SearchSuggestInfo implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        String linkText;
        String linkUrl;
        /**
         * query and displayQuery are separate fields, so the text shown can differ from the text
         * sent as the query.
         */
        String query;
        String displayQuery;
        String cityName;
        /**
         * Because cityId is a primitive int, it defaults to 0 when never assigned, unlike a boxed
         * Integer such as LocationItem.category.
         */
        int cityId;
        int type;

        public SearchSuggestInfo() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c7c1e960c0da5a09fa95ed167b9b4eb6", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c7c1e960c0da5a09fa95ed167b9b4eb6", new Class[0], Void.TYPE);
            }
        }
    }

    @NoProguard
    public static class MapInfo implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        private int latitudeWidth;
        private int longitudeWidth;
        public int centerLatitude;
        public int centerLongitude;

        public MapInfo() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "93c6b8b1e876c2a06442b73d70d708ba", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "93c6b8b1e876c2a06442b73d70d708ba", new Class[0], Void.TYPE);
            }
        }
    }

    @NoProguard
    public static class SearchInvSuggestInfo implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String iconUrl;
        public String title;
        public String titleColor;
        public String subTitle;
        public String subTitleColor;

        public SearchInvSuggestInfo() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "bc7e9e06e7c0c5957a1dff2bf94bf84b", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "bc7e9e06e7c0c5957a1dff2bf94bf84b", new Class[0], Void.TYPE);
            }
        }
    }

    @NoProguard
    public class BrandInfo implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String avatar;
        public String coverImage;
        public String name;
        public String brandDesc;
        /**
         * The four counters are primitive ints and hostId is a long, so each defaults to 0 until
         * it is assigned.
         */
        public int searchCount;
        public int productCount;
        public int favCount;
        public int commentNumber;
        public long hostId;
        /**
         * newBrand and official default to false when never assigned.
         */
        public boolean newBrand;
        public boolean official;
        public String foundBrandText;
        String linkUrl;
        String foundKeyWordText;
        public String noAvailableText2;
        /**
         * linkUrl, foundKeyWordText and moreText are package-private, while the other text fields
         * are public.
         */
        String moreText;
        public String noAvailableText1;
    }
}
