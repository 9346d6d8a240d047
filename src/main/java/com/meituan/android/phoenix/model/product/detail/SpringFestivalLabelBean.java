/*
 * Serializable holder for a label: text in doc, a needLabel flag, and two int location/length
 * pairs, one named area and one discount, with no methods.
 */
package com.meituan.android.phoenix.model.product.detail;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.NoProguard;

import java.io.Serializable;

@NoProguard
public class SpringFestivalLabelBean implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int areaLength;
    public int areaLocation;
    public String doc;
    public int discountLength;
    public int discountLocation;
    public boolean needLabel;
}
