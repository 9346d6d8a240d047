/*
 * Base for one form field's view settings: its key, title, hint, existence conditions, slave keys,
 * choice list and choice map, and flags for input and layout. The constructor sets the defaults.
 * The fields and defaults match CommonInfoItemConfigBean, except that this class also carries an
 * item map.
 */
package com.meituan.android.contacts.config;

import com.meituan.android.contacts.model.bean.CommonInfoItemConfigBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.NoProguard;

import java.util.LinkedHashMap;
import java.util.Map;

@NoProguard
public abstract class AbstractViewConfigModule {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String key;
    public String title;
    public String hintText;
    public String[] existConditions;
    public Map<String, String> chooseMap;
    public LinkedHashMap<String, CommonInfoItemConfigBean> commonInfoItemConfigBeanMap;
    public String[] slaves;
    public String[] chooseList;
    public int inputType;
    public boolean instruction;
    public boolean showPhoneBook;
    public int inputTool;
    public boolean isNeedAddBlankBlockTop;
    public boolean isMultiLine;

    public AbstractViewConfigModule() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = AbstractViewConfigModule.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 6079059)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 6079059);
            return;
        }
        // The item map starts empty, and a LinkedHashMap keeps its entries in insertion order.
        // inputType 1 and inputTool 3 are the starting values. None of this runs when PatchProxy
        // takes the constructor, which leaves the map null and the ints at 0.
        commonInfoItemConfigBeanMap = new LinkedHashMap<>();
        inputType = 1;
        instruction = false;
        showPhoneBook = false;
        inputTool = 3;
        isNeedAddBlankBlockTop = false;
        isMultiLine = false;
    }
}
