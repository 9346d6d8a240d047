package com.meituan.android.qcsc.bizcommon.model;

import android.support.annotation.Keep;

/**
 * A business line of the home screen: its key (the page name, such as "dache"), id and name.
 */
@Keep
public class BizModel {
    public String key;
    public String id;
    public String name;

    public BizModel(String key, String id, String name) {
        this.key = key;
        this.id = id;
        this.name = name;
    }
}
