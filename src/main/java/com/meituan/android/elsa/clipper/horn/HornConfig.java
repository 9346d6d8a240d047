/*
 * Holds one remotely configured value. key names the Horn entry, and path picks a top-level member
 * inside its JSON, with an empty or null path meaning the whole document. type is the class Gson
 * parses into. HornConfigManager.registerConfig reads key, path and type and writes value through
 * setValue.
 */
package com.meituan.android.elsa.clipper.horn;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class HornConfig<RESULT> {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until a parse succeeds, and set back to null whenever a later parse fails.
     */
    public RESULT value;

    public String key;//hornkey

    public String path; //hornkey里的一级key

    public Class<RESULT> type;

    public HornConfig(String key, String path, Class<RESULT> type) {
        if (PatchProxy.isSupport(new Object[]{key, path, type}, this, changeQuickRedirect, 4031543)) {
            PatchProxy.accessDispatch(new Object[]{key, path, type}, this, changeQuickRedirect, 4031543);
            return;
        }
        this.key = key;
        this.path = path;
        this.type = type;
    }

    public RESULT getValue() {
        return this.value;
    }

    public String getPath() {
        return this.path;

    }

    public String getKey() {
        return this.key;
    }

    public Class<RESULT> getType() {
        return this.type;
    }

    public void setValue(RESULT result) {
        this.value = result;
    }

}
