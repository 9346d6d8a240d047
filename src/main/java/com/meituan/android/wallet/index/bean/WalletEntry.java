package com.meituan.android.wallet.index.bean;

import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/** One entry of the wallet's home: its name, a note (a balance, a count) and the link it opens. */
@JsonBean
public class WalletEntry implements Serializable {
    private static final long serialVersionUID = 1L;

    private String name;
    private String desc;
    private String link;

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public String getLink() {
        return link;
    }
}
