/*
 * Serializable wrapper around a single boolean result, which reads false until it is set.
 */
package com.meituan.phoenix.host.order.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.NoProguard;

import java.io.Serializable;

@NoProguard
public class ProductAllowBookDirectly implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean result;
}
