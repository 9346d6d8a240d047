package com.meituan.sankuai.map.unity.lib.modules.route.model;

import android.support.annotation.Keep;

/** A city's transit card: the link of its page. */
@Keep
public class BusCardLink {
    public String link;

    public String getLink() {
        return link;
    }
}
