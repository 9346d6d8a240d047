/*
 * Holds the settings grouped under a category string: an edit-page config, a list-page config, an
 * id list, a select-after-create flag and a theme holder. The two listener fields are transient,
 * so they stay out of any serialized form.
 */
package com.meituan.android.contacts.config;

import com.meituan.android.contacts.dialog.DialogListener;
import com.meituan.android.contacts.presenter.ImageDeleteListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.NoProguard;

import java.util.List;

@NoProguard
public class AbstractCommonInfoConfig {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String category;
    public String fragmentUniqTag;
    public EditPageConfig editPageConfig;
    public ListPageConfig listPageConfig;
    public List<String> originIdList;
    public boolean defaultSelectAfterEditNew;
    public transient DialogListener listener;
    public transient ImageDeleteListener marker;
    public MaxLinesWatcher themeConfig;

    /** Makes the page configs that a config read from JSON left out. */
    public void ensureLoaded() {
        // Run this before reading the page configs. getEditPageConfig returns the field as it is,
        // so it stays null on a config whose JSON had no editPageConfig.
        if (editPageConfig == null) {
            editPageConfig = new EditPageConfig();
        }
        if (listPageConfig == null) {
            listPageConfig = new ListPageConfig();
        }
    }

    public EditPageConfig getEditPageConfig() {
        return editPageConfig;
    }

    public MaxLinesWatcher getThemeConfig() {
        return null;
    }
}
