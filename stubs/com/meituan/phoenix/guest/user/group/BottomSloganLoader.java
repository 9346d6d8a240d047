// Own code (the guest "me" tab's rows), kept here because its package holds no file of the first
// commit: the brand slogan image at the bottom of the tab. It loads on its own, from the
// "guest_bottom_slogan" mine configuration (its first plan's icon), and calls back with the link
// once it has one; with none configured there is no slogan.
package com.meituan.phoenix.guest.user.group;

import android.content.Context;

import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.android.phoenix.common.user.service.MineConfigServiceV2;
import com.meituan.phoenix.user.group.UserGroupable;
import com.sankuai.model.CollectionUtils;

import java.util.Collections;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

public class BottomSloganLoader implements UserGroupable {
    public interface SloganCallback {
        void call(String slogan);
    }

    public String bottomSloganLink;

    public BottomSloganLoader(Context context, SloganCallback callback) {
        MineConfigServiceV2.MultiMcWithKeyParam param = new MineConfigServiceV2.MultiMcWithKeyParam();
        param.setMcKeys(Collections.singletonList("guest_bottom_slogan"));
        param.setVisitMode(1);
        PhoenixAtom.peekInstance().getRetrofit().create(MineConfigServiceV2.class).getMineConfigV2(param)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(results -> {
                    bottomSloganLink = sloganOf(results);
                    callback.call(bottomSloganLink);
                }, error -> callback.call(null));
    }

    static String sloganOf(List<MineConfigServiceV2.McResult> results) {
        if (CollectionUtils.isEmpty(results) || CollectionUtils.isEmpty(results.get(0).getPlanResults())) {
            return null;
        }
        MineConfigServiceV2.PlanMaterialJson material = results.get(0).getPlanResults().get(0).getPlanMaterialJson();
        return material == null ? null : material.getIcon();
    }

    public String getBottomSloganLink() {
        return bottomSloganLink;
    }
}
