/*
 * Extends Deal with a recommendation tag, category and discount texts, a discount display code and
 * a logo URL, and its constructor hands the call to PatchProxy when that reports support.
 */
package com.sankuai.meituan.model.datarequest.bargain;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.model.dao.Deal;
import com.sankuai.model.NoProguard;

import java.io.Serializable;

@NoProguard
public class BargainDetail extends Deal {
    public static final int DISCOUNT_TYPE_PRICE = 1;
    public static final int DISCOUNT_TYPE_DESC = 2;

    public static ChangeQuickRedirect changeQuickRedirect;
    private RecTag recTag; //推荐标签字段

    private String cateDesc;
    private String discountDesc;
    /**
     * Defaults to 0, which matches neither of the two codes declared above.
     */
    private int discountShowType;

    private String mdcLogoUrl;

    public BargainDetail() {
        // accessDispatch runs in place of the empty body only when isSupport returns true.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6d8232130b9ff01ea8fa4b7048e4ac1a", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6d8232130b9ff01ea8fa4b7048e4ac1a", new Class[0], Void.TYPE);
        }
    }

    /**
     * Serializable, with one public field, showinfo, that callers read and write directly.
     */
    @NoProguard
    public static class RecTag implements Serializable {

        public static ChangeQuickRedirect changeQuickRedirect;
        public String showinfo;
    }
}
