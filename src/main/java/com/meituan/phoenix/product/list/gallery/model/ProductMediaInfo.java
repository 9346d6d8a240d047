/*
 * Serializable wrapper that carries one public list of product media entries, each typed by the
 * nested media bean of the product detail model.
 */
package com.meituan.phoenix.product.list.gallery.model;

import com.meituan.phoenix.product.detail.service.ProductDetailBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.NoProguard;

import java.io.Serializable;
import java.util.ArrayList;

@NoProguard
public class ProductMediaInfo implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ArrayList<ProductDetailBean.ProductMediaInfoListBean> productMediaInfoList;
}
