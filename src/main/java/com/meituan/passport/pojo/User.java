package com.meituan.passport.pojo;

/**
 * A signed-in account as the sign-in SDK hands it over.
 */
public class User {
    public long id;
    public String token;
    public String username;
    public String mobile;
    public String email;
    public int avatartype;
    public String avatarurl;
    public int loginType;
    /** 1 when the account was registered by this sign-in. */
    public int newreg;
    /** 1 when the account has a password (0: signs in with codes only). */
    public int hasPassword;
    public int passwordLevel;
    public int safetyLevel;
}
