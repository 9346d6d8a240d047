/*
 * Serializable insurance preview with flags for whether insurance applies and whether it is free,
 * plus a description URL, a product name and a private product id.
 */
package com.meituan.phoenix.global.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.NoProguard;

import java.io.Serializable;

@NoProguard
public class InsurePreviewInfo implements Serializable{
    public boolean insured;
    public boolean free;
    public String descUrl;
    public String insureProductName;
    private long insureProductId;
    public static ChangeQuickRedirect changeQuickRedirect;
}
