/*
 * Holds one city record as a plain serializable bean with numeric ids and codes plus Chinese and
 * pinyin name strings. Most fields are public and read directly, and nothing checks their values.
 */
package com.meituan.android.phoenix.atom.common.city;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.NoProguard;

import java.io.Serializable;

@NoProguard
public class CityBean implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String adCode;
    private String areaCode;
    public String chineseName;
    public String chineseNamePinYin;
    private String chineseNamePinYinAbbr;
    public int hot;
    public int id;
    public int level;
    public int parentId;

    /**
     * When PatchProxy reports an installed redirect, the call goes to accessDispatch. Otherwise
     * every field keeps its default: null, or 0 for the ints.
     */
    public CityBean() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b9bc082cdb689cdc2d32f0631c6ff5cb", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b9bc082cdb689cdc2d32f0631c6ff5cb", new Class[0], Void.TYPE);
        }
    }
}
