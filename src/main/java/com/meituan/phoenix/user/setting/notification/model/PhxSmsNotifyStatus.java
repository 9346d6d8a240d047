/*
 * Serializable holder for a user's SMS notification flags and user id, as returned by the server;
 * the settings controller reads smsApt through isSmsApt.
 */
package com.meituan.phoenix.user.setting.notification.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.NoProguard;

import java.io.Serializable;

@NoProguard
public class PhxSmsNotifyStatus implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public boolean smsNew;

    public boolean smsApt;

    public int userId;

    public boolean isSmsApt() {
        return smsApt;
    }

}
