package com.meituan.phoenix.mrn;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.meituan.android.phoenix.atom.mrn.PhxMRNActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 创建后延迟触发 reload 的 MRN 调试容器
 */
public class PhxMRNDevReloadActivity extends PhxMRNActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String getBundleName() {
        Object[] objArr = {};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6149746)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6149746);
        }
        // Falls back to "rn_mrn_test" while getContainerConfig().getRouteInfo() is null.
        return getContainerConfig().getRouteInfo() == null ? "rn_mrn_test" : getContainerConfig().getRouteInfo().getBundleName();
    }

    @Override
    public void onPostCreate(@Nullable Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4158516)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4158516);
            return;
        }
        super.onPostCreate(bundle);
        // Two seconds after post-create, m() is called on the dev support manager. getContainerConfig() and getReactInstanceManager()
        // are checked when the task runs, since either may be null by then.
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!(PhxMRNDevReloadActivity.this.getContainerConfig() == null || PhxMRNDevReloadActivity.this.getReactInstanceManager() == null)) {
                    PhxMRNDevReloadActivity.this.getReactInstanceManager().getDevSupportManager().m();
                }
            }
        }, 2000);
    }
}
