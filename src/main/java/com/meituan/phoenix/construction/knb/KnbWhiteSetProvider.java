/*
 * Supplies the three allow-lists KNBWebManager.IWhiteSet asks for: host names, URL prefixes and
 * schemes. Each getter copies its fixed list into a new HashSet on every call, so a caller can
 * change the returned set without affecting the lists or later calls.
 */
package com.meituan.phoenix.construction.knb;

import android.support.annotation.NonNull;

import com.sankuai.meituan.android.knb.KNBWebManager;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class KnbWhiteSetProvider implements KNBWebManager.IWhiteSet {

    /**
     * Lists from Arrays.asList have a fixed size; entries can be replaced in place but not added
     * or removed.
     */
    public static final List<String> prefixList = Arrays.asList("iaphx", "tel", "geo", "mailto", "imainapp",
            "mainapppayment", "weixin", "mqqapi", "wtloginmqq", "alipay", "alipays", "reviewsapp");

    /**
     * Host entries are plain domain names without a scheme or path.
     */
    public static final List<String> hostList = Arrays.asList("mainsite.example", "corpsite.example", "reviewsapp.example",
            "maoyan.com", "reviewsapp-test.example", "reviewsapp-files.example", "preview.example", "reviewsapp-staff.example", "travelsearch.example", "mainsite-cdn.example",
            "m-zl-st.cfcmu.cn", "m-zl.mucfc.com", "homestay.example", "qq.com", "opencredit-yf.jd.com");

    public static final List<String> schemeList = Arrays.asList("http", "https");
    @NonNull
    @Override
    public Set<String> getHostWhiteSet() {
        return new HashSet<>(hostList);
    }

    @NonNull
    @Override
    public Set<String> getPrefixWhiteSet() {
        return new HashSet<>(prefixList);
    }

    @NonNull
    @Override
    public Set<String> getSchemeWhiteSet() {
        return new HashSet<>(schemeList);
    }
}
