/*
 * Adds detailList, a list of detail strings, to the tag fields inherited from CProductTagInfo.
 */
package com.meituan.android.phoenix.model.product.detail;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.NoProguard;

import java.util.List;

@NoProguard
public class CProductTagDetailInfo extends CProductTagInfo {
    public static ChangeQuickRedirect changeQuickRedirect;

    public List<String> detailList;

}
