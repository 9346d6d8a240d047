/*
 * Top-level JSON-mapped description of a dynamic page: a Config, single ModuleInfo slots for the
 * navigation bar, sidebar and floating page, two ModuleInfo lists and a user id. The constructor
 * seeds both module lists with empty ArrayLists so they can be iterated without a null check after
 * default construction. The config and the single-module slots start null. Getters return the
 * stored lists themselves, so changes made through them alter this object.
 */
package com.meituan.android.dynamiclayout.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@JsonBean
public class DynamicLayoutInfo implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final long serialVersionUID = 8220993940665180713L;
    public Config config;
    /**
     * Gson maps the JSON key "floatingPage" onto this field; the Java name floatingDialog does not
     * appear in the JSON.
     */
    @SerializedName("floatingPage")
    public ModuleInfo floatingDialog;
    public ModuleInfo navigationBar;
    public List<ModuleInfo> logicModuleArray;
    public ModuleInfo sidebar;
    public String userId;
    public List<ModuleInfo> viewModuleArray;

    public DynamicLayoutInfo() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // On a redirect the constructor returns before the lists are created, leaving both null.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2a5c0c2009573ebe24ea5f1ec22a7f83", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2a5c0c2009573ebe24ea5f1ec22a7f83");
            return;
        }
        this.viewModuleArray = new ArrayList();
        this.logicModuleArray = new ArrayList();
    }

    public Config getConfig() {
        return this.config;
    }

    public void setConfig(Config config2) {
        this.config = config2;
    }

    public ModuleInfo getNavigationBar() {
        return this.navigationBar;
    }

    public void setNavigationBar(ModuleInfo navigationBar2) {
        this.navigationBar = navigationBar2;
    }

    public List<ModuleInfo> getViewModuleArray() {
        return this.viewModuleArray;
    }

    public ModuleInfo getSidebar() {
        return this.sidebar;
    }

    public void setSidebar(ModuleInfo sidebar2) {
        this.sidebar = sidebar2;
    }

    public ModuleInfo getFloatingDialog() {
        return this.floatingDialog;
    }

    public void setFloatingDialog(ModuleInfo floatingDialog2) {
        this.floatingDialog = floatingDialog2;
    }

    /**
     * Stores the given list itself rather than a copy, so passing null undoes the empty default.
     */
    public void setViewModuleArray(List<ModuleInfo> viewModuleArray2) {
        this.viewModuleArray = viewModuleArray2;
    }

    public List<ModuleInfo> getLogicModuleArray() {
        return this.logicModuleArray;
    }

    /**
     * Like setViewModuleArray, this replaces the default list with the caller's reference, which
     * may be null.
     */
    public void setLogicModuleArray(List<ModuleInfo> logicModuleArray2) {
        this.logicModuleArray = logicModuleArray2;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId2) {
        this.userId = userId2;
    }
}
