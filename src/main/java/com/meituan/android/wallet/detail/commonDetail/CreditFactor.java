/*
 * Holds one pair of strings, key and value, plus an integer rank, as a serializable JSON bean. No
 * annotation renames the fields, so their names are the JSON keys. Only the constructor consults
 * PatchProxy; the getters and setters touch the fields directly.
 */
package com.meituan.android.wallet.detail.commonDetail;

import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

@JsonBean
public class CreditFactor implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String key;
    /**
     * rank defaults to 0 when the JSON omits it, and that cannot be told apart from an explicit 0.
     */
    private int rank;
    private String value;

    public CreditFactor() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c6ada73f82b107bb86118a9dded44bc5", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c6ada73f82b107bb86118a9dded44bc5", new Class[0], Void.TYPE);
        }
    }

    public String getKey() {
        return this.key;
    }

    public int getRank() {
        return this.rank;
    }

    public String getValue() {
        return this.value;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
