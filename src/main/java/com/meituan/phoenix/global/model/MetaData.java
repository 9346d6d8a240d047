/*
 * Serializable metadata item identified by metaId, with a type and a string value; its fill type,
 * tips, length limit, order, rule and icon URL are private.
 */
package com.meituan.phoenix.global.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.NoProguard;

import java.io.Serializable;

@NoProguard
public class MetaData implements Serializable{
    private int fillType;
    private String tips;
    private int maxLen;
    private int metaOrder;
    private String rule;
    public int type;
    public long metaId;

    public String value;
    private String iconUrl;
    public static ChangeQuickRedirect changeQuickRedirect;
}
