/*
 * Turns one configured plan result into display state for an about-page item and handles taps on
 * it. The constructor stores the plan and calls refresh. refresh copies the title. For plan type
 * 5007, or the fixed update-check title, it also compares the upgrade manager's version info with
 * the running build to set hasUpdate and versionText. jump posts a Messenger event chosen by the
 * plan type.
 */
package com.meituan.phoenix.user.about.item;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.base.AppInfo;
import com.meituan.android.phoenix.atom.messenger.Messenger;
import com.meituan.android.phoenix.common.user.UserEvents;
import com.meituan.android.phoenix.common.user.service.MineConfigServiceV2;
import com.meituan.android.upgrade.UpgradeManager;
import com.meituan.android.uptodate.model.VersionInfo;

public class AboutItemHelper {

    public String versionText;
    public boolean hasUpdate;
    public boolean initialized;
    public String title;

    public Context context;
    public MineConfigServiceV2.McPlanResult planResult;

    public AboutItemHelper(Context context, MineConfigServiceV2.McPlanResult planResult) {
        this.initialized = true;
        this.context = context;
        this.planResult = planResult;
        this.refresh();
    }

    public final void refresh() {
        // Without a plan or its material JSON, every field keeps its current value, so title stays
        // null on first construction.
        if (this.planResult == null || this.planResult.getPlanMaterialJson() == null) return;
        title = this.planResult.getPlanMaterialJson().getTitle();
        if (this.planResult.getPlanType() == 5007 || TextUtils.equals(this.planResult.getPlanMaterialJson().getTitle(), "检测更新")) {
            VersionInfo info = UpgradeManager.getInstance().getVersionInfo();
            // An update counts only when flagged and strictly newer: currentVersion 120 against
            // buildNumber 118 sets hasUpdate and versionText "V" plus the version name. Otherwise
            // only hasUpdate is cleared and versionText keeps any earlier value.
            if (info != null && info.isUpdated && info.currentVersion > AppInfo.buildNumber) {
                this.hasUpdate = true;
                this.versionText = "V" + info.versionname;
            } else {
                this.hasUpdate = false;
            }
        }
    }

    public void jump() {
        if (this.planResult == null) return;
        int planType = this.planResult.getPlanType();
        // Types 1600 and 1700 forward the plan's URL. Any type not listed posts nothing.
        switch (planType) {
            case 1600:
            case 1700:
                Messenger.getInstance().postWithUrl(this.planResult.getUrl(), "token_about_jump_uri");
                break;
            case 5007:
                Messenger.getInstance().post(UserEvents.CHECK_UPDATE);
                break;
            case 5005:
                Messenger.getInstance().post(UserEvents.ABOUT_PLAN_5005);
                break;
            case 5006:
                Messenger.getInstance().post(UserEvents.ABOUT_PLAN_5006);
                break;
            case 5003:
                Messenger.getInstance().post(UserEvents.ABOUT_PLAN_5003);
                break;
        }
    }
}
