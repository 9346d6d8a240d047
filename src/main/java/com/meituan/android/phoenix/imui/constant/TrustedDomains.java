/*
 * Exposes a fixed list of host names as one interface constant, which is implicitly public, static
 * and final.
 */
package com.meituan.android.phoenix.imui.constant;

import java.util.Arrays;
import java.util.List;

 public interface TrustedDomains {
    /**
     * Arrays.asList gives a fixed-size list: add or remove throws UnsupportedOperationException,
     * but set can still replace entries in place.
     */
    List<String> domains = Arrays.asList("portal-one.example",
            "portal-two.example",
            "portal-three.example",
            "portal-four.example",
            "portal-five.example",
            "portal-six.example",
            "portal-seven.example",
            "portal-eight.example",
            "portal-nine.example",
            "portal-ten.example",
            "portal-eleven.example",
            "m-zl-st.cfcmu.cn",
            "m-zl.mucfc.com",
            "portal-twelve.example",
            "qq.com",
            "opencredit-yf.jd.com");
}
