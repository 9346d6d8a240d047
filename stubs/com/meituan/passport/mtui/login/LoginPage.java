// Stand-in for the sign-in SDK's page ids: the sign-in pages that its screens move between.
package com.meituan.passport.mtui.login;

public enum LoginPage {
    DynamicAccount(1), AccountPassword(2), FaceLogin(3);

    public final int pageId;
    /** The page's destination in the sign-in page graph. */
    public final int destination;

    LoginPage(int pageId) {
        this.pageId = pageId;
        this.destination = pageId;
    }
}
