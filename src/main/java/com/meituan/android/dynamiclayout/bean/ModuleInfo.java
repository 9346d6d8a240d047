/*
 * Serializable, JSON-mapped entry giving one module's name, path and payload. moduleData is an
 * untyped Object, so its runtime type depends on how the deserializer fills it, and callers must
 * check or cast it before use.
 */
package com.meituan.android.dynamiclayout.bean;

import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

@JsonBean
public class ModuleInfo implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final long serialVersionUID = 7133680059399251106L;
    public Object moduleData;
    public String moduleName;
    public String modulePath;

    public String getModuleName() {
        return this.moduleName;
    }

    public void setModuleName(String moduleName2) {
        this.moduleName = moduleName2;
    }

    public Object getModuleData() {
        return this.moduleData;
    }

    public void setModuleData(Object moduleData2) {
        this.moduleData = moduleData2;
    }

    public String getModulePath() {
        return this.modulePath;
    }

    public void setModulePath(String modulePath2) {
        this.modulePath = modulePath2;
    }
}
