/*
 * Turns one configuration group result into a list-ready model: its title and one UserCenterItem
 * per plan entry. The constructor creates the empty list before calling buildItems, which fills
 * it. Each item gets the context plus the group's key and title. buildItems can be called again
 * later, but it clears and rebuilds the items only when the new result has plans.
 */
package com.meituan.phoenix.user.group;

import android.content.Context;

import com.meituan.android.phoenix.common.user.service.MineConfigServiceV2;
import com.meituan.phoenix.user.item.UserCenterItem;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/*
 * 分组对应的视图模型
 */
public class UserGroup implements UserGroupable {

    /**
     * Patch redirect hook checked at the start of each method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    //组数据
    public MineConfigServiceV2.McResult result;
    public String title;
    public List<UserCenterItem> items;
    public Context context;

    public UserGroup(Context context, MineConfigServiceV2.McResult result) {
        if (PatchProxy.isSupport(new Object[]{context, result}, this, changeQuickRedirect, 5880252)) {
            PatchProxy.accessDispatch(new Object[]{context, result}, this, changeQuickRedirect, 5880252);
            return;
        }
        // The list must exist before buildItems runs, since buildItems adds to it.
        this.items = new ArrayList<>();
        this.context = context;
        this.result = result;
        buildItems(result);
    }

    public final void buildItems(MineConfigServiceV2.McResult mcResult) {
        if (PatchProxy.isSupport(new Object[]{mcResult}, this, changeQuickRedirect, 13455531)) {
            PatchProxy.accessDispatch(new Object[]{mcResult}, this, changeQuickRedirect, 13455531);
            return;
        }

        // A null result leaves the title and the items unchanged.
        if (mcResult != null) {
            this.title = mcResult.getMcTitle();
            List<MineConfigServiceV2.McPlanResult> planResults = mcResult.getPlanResults();
            // A result with no plans updates the title but keeps the items that are already there.
            if (!CollectionUtils.isEmpty(planResults)) {
                this.items.clear();
                for (int i = 0; i < planResults.size(); i++) {
                    MineConfigServiceV2.McPlanResult mcPlanResult = planResults.get(i);
                    //跳过类型为5004的菜单项
                    if (mcPlanResult.getPlanType() == 5004) {
                        // Plans of type 5004 are dropped, so the item count can be lower than the
                        // plan count.
                        continue;
                    }
                    this.items.add(new UserCenterItem(this.context, mcResult.getMcKey(), mcResult.getMcTitle(), mcPlanResult));
                }
            }
        }
    }

    public String getTitle() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7626842)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7626842);
        }
        // Returns the result's key rather than the title field, or an empty string when there is
        // no result.
        return this.result == null ? "" : this.result.getMcKey();
    }
}
