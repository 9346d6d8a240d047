/*
 * Serializable insurance preview: whether it is free and whether it is insured, plus the product
 * name and a description URL.
 */
package com.meituan.phoenix.quark.global.model;

import com.sankuai.model.NoProguard;

import java.io.Serializable;

@NoProguard
public class InsurePreviewInfo implements Serializable {
    public boolean free;
    public boolean insured;
    public String insureProductName; // 保险产品名称
    public String descUrl; // 保险介绍url
    private long insureProductId; // 保险产品id
}
