/*
 * Configures the entry edit page. It holds default Chinese texts for the delete button, the edit
 * and add page titles, the saving, updating and deleting progress messages, and the delete
 * confirmation. It also holds two insertion-ordered maps keyed by string, one of item settings and
 * one of item values. The presenter and checker are transient, so only the texts and maps are
 * serialized. Call ensureLoaded before relying on the map getters, because they return the fields
 * unchecked.
 */
package com.meituan.android.contacts.config;

import android.support.annotation.Nullable;

import com.meituan.android.contacts.model.bean.CommonInfoItemConfigBean;
import com.meituan.android.contacts.model.bean.CommonInfoItemViewDataBean;
import com.meituan.android.contacts.presenter.CommonInfoEditPresenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.NoProguard;

import java.util.LinkedHashMap;

@NoProguard
public class EditPageConfig {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String deleteButtonText;
    public String editPageTitleText;
    public String newPageTitleText;

    public String savingMessage;

    public String updatingMessage;

    public String deletingMessage;
    public String isSureDeleteMessage;
    public transient CommonInfoEditPresenter commonInfoEditPresenter;
    @Nullable
    public transient Object commonInfoChecker;
    public LinkedHashMap<String, CommonInfoItemViewDataBean> commonInfoItemViewDataBeanMap;
    public LinkedHashMap<String, CommonInfoItemConfigBean> commonInfoItemConfigBeanMap;

    public EditPageConfig() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = EditPageConfig.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 5981968)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 5981968);
            return;
        }
        // The defaults are delete, edit and add for the button and titles, then the saving,
        // updating and deleting progress texts and a delete confirmation question. When PatchProxy
        // takes the constructor, all seven stay null.
        deleteButtonText = "删除";
        editPageTitleText = "编辑";
        newPageTitleText = "新增";
        savingMessage = "正在保存...";
        updatingMessage = "正在更新...";
        deletingMessage = "正在删除...";
        isSureDeleteMessage = "确定删除该信息?";
    }

    /** Makes the item maps that a config read from JSON left out. */
    public void ensureLoaded() {
        // The constructor never creates these maps, so without this step both getters below return
        // null.
        if (commonInfoItemConfigBeanMap == null) {
            commonInfoItemConfigBeanMap = new LinkedHashMap<>();
        }
        if (commonInfoItemViewDataBeanMap == null) {
            commonInfoItemViewDataBeanMap = new LinkedHashMap<>();
        }
    }

    public CommonInfoEditPresenter getCommonInfoEditPresenter() {
        return null;
    }

    public LinkedHashMap<String, CommonInfoItemConfigBean> getCommonInfoItemConfigBeanMap() {
        return commonInfoItemConfigBeanMap;
    }

    public LinkedHashMap<String, CommonInfoItemViewDataBean> getCommonInfoItemViewDataBeanMap() {
        return commonInfoItemViewDataBeanMap;
    }

    public String getEditPageTitleText() {
        return editPageTitleText;
    }

    public String getSureDeleteMessage() {
        return isSureDeleteMessage;
    }

    public String getNewPageTitleText() {
        return newPageTitleText;
    }
}
