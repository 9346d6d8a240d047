package com.meituan.android.wallet.index.bean;

import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;
import java.util.List;

/** The wallet's home: its entries, and a tip under them. */
@JsonBean
public class WalletHomePage implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<WalletEntry> entries;
    private String footTip;

    public List<WalletEntry> getEntries() {
        return entries;
    }

    public String getFootTip() {
        return footTip;
    }
}
