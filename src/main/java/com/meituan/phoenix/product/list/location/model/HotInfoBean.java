/*
 * Serializable type with no fields, used as the element type of the hot-location list.
 */
package com.meituan.phoenix.product.list.location.model;

import com.sankuai.model.NoProguard;

import java.io.Serializable;

@NoProguard
public class HotInfoBean implements Serializable {
}
