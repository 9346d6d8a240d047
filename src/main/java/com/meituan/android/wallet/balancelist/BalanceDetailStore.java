package com.meituan.android.wallet.balancelist;

import android.text.TextUtils;

import com.meituan.android.wallet.utils.CacheFileUtils;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.ArrayList;

/** The balance details last shown, one per user, kept in a cache file (path) for the process. */
public class BalanceDetailStore implements Serializable {
    private static final long serialVersionUID = 1L;
    public static ChangeQuickRedirect quickRedirect;
    public static BalanceDetailStore instance;

    public transient String path;
    public ArrayList<BalanceDetail> details;

    /** The store of the process, read from path the first time. */
    public static synchronized BalanceDetailStore getInstance(String path) {
        if (instance == null) {
            Object cached = CacheFileUtils.read(path);
            instance = cached instanceof BalanceDetailStore ? (BalanceDetailStore) cached : new BalanceDetailStore();
            instance.path = path;
        }
        return instance;
    }

    public ArrayList<BalanceDetail> getDetails() {
        if (details == null) {
            details = new ArrayList<>();
        }
        return details;
    }

    /** The index of the user's detail, or -1. */
    public int indexOf(String userId) {
        for (int i = 0; i < getDetails().size(); i++) {
            if (TextUtils.equals(userId, getDetails().get(i).getUserId())) {
                return i;
            }
        }
        return -1;
    }
}
