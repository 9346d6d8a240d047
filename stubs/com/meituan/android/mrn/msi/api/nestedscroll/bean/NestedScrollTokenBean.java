// Stand-in for the container's nested scroll binding token.
package com.meituan.android.mrn.msi.api.nestedscroll.bean;

import com.meituan.msi.annotations.MsiSupport;

@MsiSupport
public class NestedScrollTokenBean {
    public String token;

    public NestedScrollTokenBean(String token) {
        this.token = token;
    }
}
