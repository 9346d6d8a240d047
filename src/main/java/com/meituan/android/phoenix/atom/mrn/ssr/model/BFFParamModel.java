/*
 * Holds the two parts of a request body, the page scheme props string and the SSR parameters, with
 * plain getters and setters; @Keep keeps the class from being stripped or renamed when the app is
 * shrunk.
 */
package com.meituan.android.phoenix.atom.mrn.ssr.model;

import android.support.annotation.Keep;

@Keep
public class BFFParamModel {
    public String pageSchemeProps;
    public SSRParamModel ssrParam;

    public String getPageSchemeProps() {
        return pageSchemeProps;
    }

    public SSRParamModel getSsrParam() {
        return ssrParam;
    }

    public void setPageSchemeProps(String pageSchemeProps) {
        this.pageSchemeProps = pageSchemeProps;
    }

    public void setSsrParam(SSRParamModel ssrParam) {
        this.ssrParam = ssrParam;
    }
}
