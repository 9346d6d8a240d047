/*
 * Holds the title and subtitle shown for a user, a group or a public account. Each of the three
 * static factories copies a name into title and an avatar URL into subtitle, so subtitle holds an
 * image address and not a second line of text.
 */
package com.meituan.android.phoenix.imui.bean;

import com.meituan.android.phoenix.model.im.bizBean.GroupInfoBean;
import com.meituan.android.phoenix.model.im.bizBean.PubInfoBean;
import com.meituan.android.phoenix.model.im.bizBean.UserInfoBean;

import java.io.Serializable;

public class DisplayInfo implements Serializable {
    public String title;
    public String subtitle;

    /**
     * Both fields start as "", so a factory given null still returns a usable object with empty,
     * non-null strings.
     */
    public DisplayInfo() {
        title = "";
        subtitle = "";
    }

    /**
     * A null userInfo yields an empty DisplayInfo rather than null; a non-null bean's getters may
     * still place null values into the fields.
     */
    public static DisplayInfo fromUserInfo(UserInfoBean userInfo) {
        DisplayInfo displayInfo = new DisplayInfo();
        if (userInfo != null) {
            displayInfo.setSubtitle(userInfo.getAvatarUrl());
            displayInfo.setTitle(userInfo.getNickName());
        }
        return displayInfo;
    }

    /**
     * Same pattern for a group: group name becomes title and group avatar URL becomes subtitle.
     */
    public static DisplayInfo fromGroupInfo(GroupInfoBean groupInfo) {
        DisplayInfo displayInfo = new DisplayInfo();
        if (groupInfo != null) {
            displayInfo.setSubtitle(groupInfo.getAvatarUrl());
            displayInfo.setTitle(groupInfo.getName());
        }
        return displayInfo;
    }

    /**
     * Same pattern for a public account, using its pub name and pub avatar URL.
     */
    public static DisplayInfo fromPubInfo(PubInfoBean infoBean) {
        DisplayInfo displayInfo = new DisplayInfo();
        if (infoBean != null) {
            displayInfo.setSubtitle(infoBean.getPubAvatarUrl());
            displayInfo.setTitle(infoBean.getPubName());
        }
        return displayInfo;
    }


    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
