/*
 * Settings for one item of the edit form: key, title, hint, existence conditions, slave keys,
 * choice list and choice map, and input and layout flags. The fields and defaults match
 * AbstractViewConfigModule, minus its item map.
 */
package com.meituan.android.contacts.model.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.NoProguard;

import java.util.Map;

@NoProguard
public class CommonInfoItemConfigBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String title;
    public String hintText;
    public String key;
    public String[] existConditions;
    public String[] slaves;
    public int inputType;
    public boolean instruction;
    public boolean showPhoneBook;
    public int inputTool;
    public boolean isNeedAddBlankBlockTop;
    public boolean isMultiLine;
    public String[] chooseList;
    public Map<String, String> chooseMap;

    public CommonInfoItemConfigBean() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = CommonInfoItemConfigBean.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 12339891)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 12339891);
            return;
        }
        // inputType 1 and inputTool 3 are the starting values, and the booleans are set to the
        // false they already hold. When PatchProxy takes the constructor, none of this runs and
        // both ints stay 0.
        inputType = 1;
        instruction = false;
        showPhoneBook = false;
        inputTool = 3;
        isNeedAddBlankBlockTop = false;
        isMultiLine = false;
    }
}
