/*
 * Abstract API function base that takes a JSON object and produces Empty, holding only a static
 * redirect field and a no-argument constructor.
 */
package com.meituan.mmp.lib.api.ui;

import com.meituan.mmp.lib.api.ApiFunction;
import com.meituan.mmp.lib.api.Empty;
import com.meituan.robust.ChangeQuickRedirect;

import org.json.JSONObject;

public abstract class AbsCategoryEntryModule$AbsShowCategoryEntry extends ApiFunction<JSONObject, Empty> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public AbsCategoryEntryModule$AbsShowCategoryEntry() {
    }
}
