/*
 * Request body for getSuggestWord, carrying the city id and the prefix string.
 */
package com.meituan.phoenix.product.list.search.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.NoProguard;

import java.io.Serializable;

@NoProguard
public class SuggestParameter implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int cityId;
    public String prefix;
}
