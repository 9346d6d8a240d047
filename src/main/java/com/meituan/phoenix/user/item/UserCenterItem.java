/*
 * Turns one plan result from the mine-config service into display state for a user-center entry:
 * title, image URL, icon URL, jump URL and whether a badge icon shows. All of that state is
 * computed once, in the constructor, and the constructor also records a view analytics event and
 * may bump a per-plan badge counter in local storage, so creating an item has side effects.
 * handleClick later sends a click analytics event and, based on the plan type, posts a matching
 * UserEvents message through the Messenger singleton.
 */
package com.meituan.phoenix.user.item;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.cipstorage.StorageScope;
import com.meituan.android.phoenix.atom.utils.AnalyticsHelper;
import com.meituan.android.phoenix.atom.utils.ImageUrlUtils;
import com.meituan.android.phoenix.atom.utils.PhxStorageUtils;
import com.meituan.android.phoenix.common.user.UserEvents;
import com.meituan.android.phoenix.common.user.service.MineConfigServiceV2;
import com.meituan.android.phoenix.atom.messenger.Messenger;
import com.meituan.phoenix.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class UserCenterItem {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;
    /**
     * Sole source of the display state; when it or its plan material is null, every display field
     * keeps the default initialised below.
     */
    public MineConfigServiceV2.McPlanResult planResult;
    public String source;
    public String tabName;
    public String title = "";
    public boolean hasTitle = false;
    public String imageUrl = "";
    public boolean hasImage = false;
    public boolean iconVisible = false;
    /**
     * Filled from the badge material's show text, not from the plan URL that handleClick uses.
     */
    public String jumpUrl = "";
    public String iconUrl = "";

    public UserCenterItem(Context context, String tabName, String source,
                          MineConfigServiceV2.McPlanResult planResult) {
        if (PatchProxy.isSupport(new Object[]{context, tabName, source, planResult}, this, changeQuickRedirect, 4242219)) {
            PatchProxy.accessDispatch(new Object[]{context, tabName, source, planResult}, this, changeQuickRedirect, 4242219);
            return;
        }
        this.context = context;
        this.planResult = planResult;
        this.source = source;
        this.tabName = tabName;
        // Because initialisation runs here, each new instance logs a model view and may consume
        // one badge showing, even if the item is never drawn.
        initItemState();
    }

    public final void initItemState() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3833110)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3833110);
            return;
        }

        // This early return also skips analytics, so a plan without material produces no view
        // event.
        if (this.planResult == null || this.planResult.getPlanMaterialJson() == null) {
            return;
        }

        if (!TextUtils.isEmpty(this.planResult.getPlanMaterialJson().getTitle())) {
            this.hasTitle = true;
            this.title = this.planResult.getPlanMaterialJson().getTitle();
        } else {
            hasTitle = false;
        }
        if (!TextUtils.isEmpty(this.planResult.getPlanMaterialJson().getSubTitle())) {
            this.hasImage = true;
            // The subtitle field of the plan material is what supplies the image URL.
            this.imageUrl = this.planResult.getPlanMaterialJson().getSubTitle();
        } else {
            this.hasImage = false;
        }
        // Without badge material or a context, iconVisible stays false and jumpUrl stays empty.
        if (this.planResult.getBadgeMaterialJson() != null && this.context != null) {
            this.jumpUrl = this.planResult.getBadgeMaterialJson().getShowText();
            // A show count of -1 means the badge is shown with no limit and no counter is stored.
            if (this.planResult.getBadgeShowCount() == -1) {
                this.iconVisible = true;
            } else if (this.planResult.getBadgeShowCount() >= 0) {
                // The counter key combines a fixed prefix with the plan id, so each plan is
                // limited on its own. With a limit of 3, the first three constructions read 0, 1
                // and 2 and store 1, 2 and 3; the fourth reads 3 and hides the icon. A limit of 0
                // never shows it.
                int count = PhxStorageUtils.getIntByConfig
                        (this.context, "activity_icon_show_time" + this.planResult.getId(), 0, StorageScope.DEFAULT);
                if (count < this.planResult.getBadgeShowCount()) {
                    this.iconVisible = true;
                    PhxStorageUtils.putIntByConfig(this.context,
                            "activity_icon_show_time" + this.planResult.getId(), count + 1, StorageScope.DEFAULT);
                } else {
                    this.iconVisible = false;
                }
            } else {
                // Any count below -1 hides the icon.
                this.iconVisible = false;
            }
        }

        if (!TextUtils.isEmpty(this.planResult.getPlanMaterialJson().getIcon())) {
            // Only a non-empty icon is converted to a square thumbnail URL; otherwise iconUrl
            // stays empty.
            this.iconUrl = ImageUrlUtils.getSquareThumbnailUrl(this.planResult.getPlanMaterialJson().getIcon());
        }
        if (this.context != null) {
            // Plan id 76 gets an extra ad_delivery_id parameter in its view event; all other plans
            // send the same event without it.
            if (this.planResult.getId() == 76) {
                AnalyticsHelper.sendModelViewWithParams(this.context,
                        R.string.phx_cid_user_center, R.string.phx_bid_user_center_item_mv,
                        "id", String.valueOf(this.planResult.getId()),
                        "title", this.title,
                        "ad_delivery_id", "data:c_8xqbxny1:grzx",
                        "mcPlanTraceId", String.valueOf(this.planResult.getMcPlanTraceId()),
                        "tab_name", this.tabName
                );
            } else {
                AnalyticsHelper.sendModelViewWithParams(this.context,
                        R.string.phx_cid_user_center, R.string.phx_bid_user_center_item_mv,
                        "id", String.valueOf(this.planResult.getId()),
                        "mcPlanTraceId", String.valueOf(this.planResult.getMcPlanTraceId()),
                        "title", this.title,
                        "tab_name", this.tabName
                );
            }
        }

    }

    public void handleClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7432612)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7432612);
            return;
        }
        // A null plan does nothing on click, neither analytics nor an event.
        if (this.planResult == null) {
            return;
        }
        // Click analytics, including the student tag update, are sent only when a title was set
        // during initialisation.
        if (!TextUtils.isEmpty(title)) {
            // The tag is updated when either the plan id is 66 or the title equals the literal
            // "学生特权" ("student privilege").
            if (planResult.getId() == 66 || TextUtils.equals(title, "学生特权")) {
                AnalyticsHelper.updateTagsById(R.string.phx_student_tag, "ad_delivery_id", "data:c_8xqbxny1");
            }
            AnalyticsHelper.sendClickByIdWithParams(context, R.string.phx_cid_user_center, R.string.phx_act_user_center_item,
                    "id", String.valueOf(planResult.getId()),
                    "mcPlanTraceId", String.valueOf(planResult.getMcPlanTraceId()),
                    "title", title,
                    "tab_name", this.tabName
            );
        }
        // dispatch by plan type code
        switch (this.planResult.getPlanType()) {
            // The URL-carrying types (1600/1700, 5001, 5100, 5200) post only when the plan URL is
            // non-empty, and they differ only in the UserEvents constant they attach; the other
            // listed types post their event without a URL.
            case 1600:
            case 1700:
                if (!TextUtils.isEmpty(planResult.getUrl())) {
                    Messenger.getInstance().postWithUrl(planResult.getUrl(), UserEvents.OPEN_CONTENT);
                }
                break;
            case 2001:
                Messenger.getInstance().post(UserEvents.INVITE_USER);
                break;
            case 2002:
                Messenger.getInstance().post(UserEvents.QUICK_LOGIN);
                break;
            case 2003:
                Messenger.getInstance().post(UserEvents.ALL_HOUSES);
                break;
            case 3001:
                Messenger.getInstance().post(UserEvents.ADVANCE_BOOK);
                break;
            case 5001:
                if (!TextUtils.isEmpty(planResult.getUrl())) {
                    Messenger.getInstance().postWithUrl(planResult.getUrl(), UserEvents.IMAGE_LINK);
                }
                break;
            case 5003:
                Messenger.getInstance().post(UserEvents.STUDENT_DISCOUNT);
                break;
            case 5004:
                Messenger.getInstance().post(UserEvents.PARENT_HOUSE);
                break;
            case 5005:
                Messenger.getInstance().post(UserEvents.LEASE_APARTMENT);
                break;
            case 5006:
                Messenger.getInstance().post(UserEvents.LEASE_HOUSE);
                break;
            case 5007:
                Messenger.getInstance().post(UserEvents.ASSET_TIP);
                break;
            case 5100:
                if (!TextUtils.isEmpty(planResult.getUrl())) {
                    Messenger.getInstance().postWithUrl(planResult.getUrl(), UserEvents.CONVERT);
                }
                break;
            case 5200:
                if (!TextUtils.isEmpty(planResult.getUrl())) {
                    Messenger.getInstance().postWithUrl(planResult.getUrl(), UserEvents.OPEN_MRN);
                }
                break;
            // Plan types not listed fall through silently, so such items only send the click
            // analytics.
            default:
        }
    }
    public String getSource() {
        return this.source;
    }
}
