// Own code (the guest "me" tab's rows), kept here because its package holds no file of the first
// commit: the student-privilege card, from the "guest_student" mine configuration's first plan
// (its title, description, button text and background image; the plan's link opens on a tap,
// after sign-in for a guest who is not signed in).
package com.meituan.phoenix.guest.user.group;

import android.content.Context;

import com.meituan.android.phoenix.atom.PhxLoginBlankActivity;
import com.meituan.android.phoenix.atom.router.UriRouter;
import com.meituan.android.phoenix.common.user.service.MineConfigServiceV2;
import com.meituan.phoenix.user.group.UserGroupable;
import com.sankuai.model.CollectionUtils;

public class StudentCertItem implements UserGroupable {
    public final Context context;
    public final boolean isLoggedIn;
    public final MineConfigServiceV2.McPlanResult plan;

    public StudentCertItem(Context context, boolean isLoggedIn, MineConfigServiceV2.McResult result) {
        this.context = context;
        this.isLoggedIn = isLoggedIn;
        this.plan = result == null || CollectionUtils.isEmpty(result.getPlanResults()) ? null : result.getPlanResults().get(0);
    }

    public MineConfigServiceV2.PlanMaterialJson material() {
        return plan == null || plan.getPlanMaterialJson() == null ? new MineConfigServiceV2.PlanMaterialJson() : plan.getPlanMaterialJson();
    }

    public String getPrivilegeText() {
        return material().getTitle();
    }

    public String getDescription() {
        return material().getDescription();
    }

    public String getActionText() {
        return material().getButtonText();
    }

    /** The card's background image. */
    public String getBottomText() {
        return material().getBackground();
    }

    public void openChatLink() {
        if (plan == null) {
            return;
        }
        if (!isLoggedIn) {
            PhxLoginBlankActivity.startForResult(context, 9004);
            return;
        }
        UriRouter.openUri(context, plan.getUrl());
    }
}
