// Stand-in for the sign-in SDK's cache of the sign-in in progress: the phone number and the
// server's answer to the earlier step (its ticket and the account's avatar), kept by the flow.
package com.meituan.passport.utils;

public final class LoginCache {
    private static final LoginCache INSTANCE = new LoginCache();
    public LoginResult loginResult;
    private String phoneNumber;

    public static LoginCache getInstance() {
        return INSTANCE;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public static class LoginResult {
        public Data data;
    }

    public static class Data {
        public String ticket;
        public UserInfo userInfo;
    }

    public static class UserInfo {
        public String avatarUrl;
    }
}
