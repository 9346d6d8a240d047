/*
 * Serializable prompt record holding a host id, an order count, an income figure, prompt text, a
 * type code, a read counter and a URL. Only prompt and type are public, and the other fields have
 * no accessors in this class.
 */
package com.meituan.phoenix.guest.main.popup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.NoProguard;

import java.io.Serializable;

@NoProguard
public class AppSyncCalPromptBean implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;

    private long hostId;

    private int orderNum;

    private int income;

    public String prompt;

    public int type;

    private int readTimes;

    private String url;

    /**
     * Beyond the patch hook it sets nothing, so every field starts at its Java default.
     */
    public AppSyncCalPromptBean() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b64ab5c480d32e40b5ed8bcde741caf9", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b64ab5c480d32e40b5ed8bcde741caf9", new Class[0], Void.TYPE);
        }
    }
}
