package com.meituan.android.paybase.idcard.bean;

import java.io.Serializable;

// Stands in for the payment SDK's ID card check answer: whether the user may upload, the page's
// colors and the card holder's name. The backend stand-in sends none.
public class AuthenticationInfo implements Serializable {
    private int isAuthenticated;
    private CustomColorInfo customColorInfo;
    private IdentityCardInfo identityCardInfo;

    public int getIsAuthenticated() {
        return isAuthenticated;
    }

    public CustomColorInfo getCustomColorInfo() {
        return customColorInfo;
    }

    public IdentityCardInfo getIdentityCardInfo() {
        return identityCardInfo;
    }

    public static class IdentityCardInfo implements Serializable {
        private String userName;

        public String getUserName() {
            return userName;
        }
    }
}
