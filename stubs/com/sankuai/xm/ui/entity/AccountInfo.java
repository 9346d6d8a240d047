// Stand-in for the IM UI SDK's account info: avatar, name, id and type.
package com.sankuai.xm.ui.entity;

public class AccountInfo {
    public String avatarUrl;
    public String name;
    public long accountId;
    public int accountType;
}
