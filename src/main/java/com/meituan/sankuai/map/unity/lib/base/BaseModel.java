/*
 * Empty base for models, holding only the PatchProxy redirect field.
 */
package com.meituan.sankuai.map.unity.lib.base;

import com.meituan.robust.ChangeQuickRedirect;

public class BaseModel {

    /**
     * patch flag
     */
    public static ChangeQuickRedirect changeQuickRedirect;

}
