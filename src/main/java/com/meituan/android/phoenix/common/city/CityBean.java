/*
 * Holds one city record as a serializable bean with the same fields as the atom package's
 * CityBean. Here only chineseName, id and parentId are public, and the private fields have no
 * accessors in this class.
 */
package com.meituan.android.phoenix.common.city;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.NoProguard;

import java.io.Serializable;

@NoProguard
public class CityBean implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String adCode;
    private String areaCode;
    public String chineseName;
    private String chineseNamePinYin;
    private String chineseNamePinYinAbbr;
    private int hot;
    public int id;
    private int level;
    public int parentId;

    /**
     * As in the other beans, construction is handed to PatchProxy only when a redirect is
     * installed for this constructor.
     */
    public CityBean() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d52ff943b01c7b50a34e8a433ee7b25b", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d52ff943b01c7b50a34e8a433ee7b25b", new Class[0], Void.TYPE);
        }
    }
}
