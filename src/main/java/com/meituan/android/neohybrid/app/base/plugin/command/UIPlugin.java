/*
 * Supplies only container lifecycle callbacks, which pass the view-created notification on to the
 * container after the adapter's own handling; the page and extra lifecycles are null.
 */
package com.meituan.android.neohybrid.app.base.plugin.command;

import android.view.View;

import com.meituan.android.neohybrid.protocol.context.ProtocolContext;
import com.meituan.android.neohybrid.protocol.lifecycle.ContainerLifecycle;
import com.meituan.android.neohybrid.protocol.lifecycle.ContainerLifecycleAdapter;
import com.meituan.android.neohybrid.protocol.lifecycle.ExtraLifecycle;
import com.meituan.android.neohybrid.protocol.lifecycle.PageLifecycle;
import com.meituan.android.neohybrid.protocol.plugin.NeoPlugin;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Neo 通用 UI 相关插件
 */
public class UIPlugin implements NeoPlugin {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 页面生命周期插件注册
     */
    @Override
    public PageLifecycle getPageLifecycle() {
        return null;
    }

    @Override
    public ContainerLifecycle getContainerLifecycle() {
        // When PatchProxy reports support for this method, its dispatched result is returned in
        // place of the adapter.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12008096)) {
            return (ContainerLifecycle) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12008096);
        }
        return new ContainerLifecycleAdapter() {
            @Override
            public void onViewCreated(ProtocolContext protocolContext, View view) {
                super.onViewCreated(protocolContext, view);
                // The container is notified only after the superclass call, so the adapter's
                // default handling runs first.
                protocolContext.getContainer().onViewCreated();
            }
        };
    }

    @Override
    public ExtraLifecycle getExtraLifecycle() {
        return null;
    }
}
