/*
 * Carries the inputs of one request for a group of scripts: a group name, a single script name and
 * a list of names, plus an optional tag, type, minimum version time and diva minimum version. Both
 * constructors start type at "UNKNOWN" and tag at an empty string. The three-argument one also
 * stores the given group, name and list as passed. toString formats the fields through the shared
 * ParamLogUtils helper for logging.
 */
package com.dianping.picassoclient.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Iterator;
import java.util.List;

import com.dianping.picassoclient.utils.ParamLogUtils;

public class PicassoRequestParameter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String groupName;
    public String jsName;
    public List<String> jsList;
    /**
     * A boxed Long, so it stays null until set; toString passes it to the helper as is.
     */
    public Long minVersionTime;
    public String tag;
    public String type;
    public String divaMinVersion;

    public PicassoRequestParameter() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = PicassoRequestParameter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 8850327)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 8850327);
            return;
        }
        this.type = "UNKNOWN";
        this.tag = "";
    }

    /**
     * Only the list reference is stored, so later changes made through the caller's list show up
     * here.
     */
    public PicassoRequestParameter(String groupName, String jsName, List<String> jsList) {
        Object[] objArr = {groupName, jsName, jsList};
        ChangeQuickRedirect changeQuickRedirect = PicassoRequestParameter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 15640595)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 15640595);
            return;
        }
        this.type = "UNKNOWN";
        this.tag = "";
        this.groupName = groupName;
        this.jsName = jsName;
        this.jsList = jsList;
    }

    public String toString() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = PicassoRequestParameter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 668709)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 668709);
        }
        List<String> list = this.jsList;
        if (list != null) {
            Iterator<String> it = list.iterator();
            while (it.hasNext()) {
                it.next();
            }
        }
        ParamLogUtils.ParamLogHelper paramLogHelper = ParamLogUtils.helper;
        StringBuilder builder = new StringBuilder("PicassoRequestParameter{");
        // type is not printed. The output order is groupName, jsName, tag, jsList, minVersionTime,
        // divaMinVersion.
        builder.append(paramLogHelper.formatKeyValue("groupName", this.groupName));
        builder.append(paramLogHelper.formatKeyValue("jsName", this.jsName));
        builder.append(paramLogHelper.formatKeyValue("tag", this.tag));
        builder.append(paramLogHelper.formatList("jsList", this.jsList));
        builder.append(paramLogHelper.formatKeyValue("minVersionTime", this.minVersionTime));
        builder.append(paramLogHelper.formatKeyValue("divaMinVersion", this.divaMinVersion));
        builder.append("}");
        return builder.toString();
    }
}
