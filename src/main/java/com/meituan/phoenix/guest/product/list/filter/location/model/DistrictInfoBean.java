/*
 * Describes one district by numeric id, parentId and level, its Chinese name with pinyin and
 * pinyin-abbreviation forms, area and ad codes, and a list of area ids. Only id and chineseName
 * are public. The constructor runs a Robust patch when one is present and otherwise leaves every
 * field at its default, so areaIds starts null.
 */
package com.meituan.phoenix.guest.product.list.filter.location.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.NoProguard;

import java.io.Serializable;
import java.util.List;

@NoProguard
public class DistrictInfoBean implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String adCode;
    private String areaCode;
    private List<Integer> areaIds;
    public String chineseName;
    private String chineseNamePinYin;
    private String chineseNamePinYinAbbr;
    public int id;
    private int level;
    private int parentId;

    public DistrictInfoBean() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ff148ed5a17beeaac1a0c7cdcd0dd912", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ff148ed5a17beeaac1a0c7cdcd0dd912", new Class[0], Void.TYPE);
        }
    }
}
