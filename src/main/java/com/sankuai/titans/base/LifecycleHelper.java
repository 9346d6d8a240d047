/*
 * Null-guarded static entry points for building and driving page lifecycle objects. createManager
 * and createPageLifecycle return null when any argument is null. Each dispatch method,
 * attachAdaptor and bindLifecycle silently does nothing for a null target, so a caller can pass on
 * whatever the create methods returned without checking it. Callers decide the order of the
 * create, start, resume, pause, stop and destroy calls; the helper forwards each call to
 * LifecycleManager as given and does not enforce a sequence.
 */
package com.sankuai.titans.base;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.titans.protocol.adaptor.AdaptorInfo;
import com.sankuai.titans.protocol.context.HandlerContext;
import com.sankuai.titans.protocol.context.TitansContext;
import com.sankuai.titans.protocol.lifecycle.PluginLifecycle;
import com.sankuai.titans.protocol.lifecycle.RequestInfo;
import com.sankuai.titans.protocol.services.ServiceProvider;

import java.util.List;

public class LifecycleHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static LifecycleManager createManager(List<PluginLifecycle> plugins, TitansContext pageInfo) {
        Object[] objArr = {plugins, pageInfo};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy reports a patch for the call, the patch's result is returned and the
        // body is skipped. Each method in this class opens with the same guard.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 8284793)) {
            return (LifecycleManager) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 8284793);
        }
        // A null plugin list or a null page info yields null instead of a manager. The dispatch
        // methods below accept that null and do nothing.
        if (plugins == null || pageInfo == null) {
            return null;
        }
        return new LifecycleManager(plugins, pageInfo);
    }
    public static PageLifecycle createPageLifecycle(List<PluginLifecycle> plugins, HandlerContext handlerContext, ServiceProvider provider) {
        Object[] objArr = {plugins, handlerContext, provider};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 1081582)) {
            return (PageLifecycle) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 1081582);
        }
        // All three arguments must be non-null or null comes back. bindLifecycle tolerates that
        // null.
        if (plugins == null || handlerContext == null || provider == null) {
            return null;
        }
        return new PageLifecycle(plugins, handlerContext, provider);
    }
    public static void dispatchCreate(LifecycleManager manager) {
        Object[] objArr = {manager};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 12732012)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 12732012);
            return;
        }
        if (manager == null) {
            return;
        }
        // create is the first of six forwarding methods. Each one checks only the manager for null
        // and calls the matching LifecycleManager method once.
        manager.create();
    }
    public static void dispatchStart(LifecycleManager manager) {
        Object[] objArr = {manager};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 6360931)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 6360931);
            return;
        }
        if (manager == null) {
            return;
        }
        manager.start();
    }
    public static void dispatchResume(LifecycleManager manager) {
        Object[] objArr = {manager};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 14944691)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 14944691);
            return;
        }
        if (manager == null) {
            return;
        }
        // The null check is the only logic in each dispatch. No state is kept here, so calling the
        // same dispatch twice forwards the call twice.
        manager.resume();
    }
    public static void dispatchPause(LifecycleManager manager) {
        Object[] objArr = {manager};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 11771775)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 11771775);
            return;
        }
        if (manager == null) {
            return;
        }
        manager.pause();
    }
    public static void dispatchStop(LifecycleManager manager) {
        Object[] objArr = {manager};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 15373775)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 15373775);
            return;
        }
        if (manager == null) {
            return;
        }
        manager.stop();
    }
    public static void dispatchDestroy(LifecycleManager manager) {
        Object[] objArr = {manager};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 8321161)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 8321161);
            return;
        }
        if (manager == null) {
            return;
        }
        // The helper holds no reference to the manager, so nothing here is cleared after destroy.
        manager.destroy();
    }
    public static void attachAdaptor(LifecycleManager manager, AdaptorInfo info) {
        Object[] objArr = {manager, info};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 6921872)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 6921872);
            return;
        }
        if (manager == null) {
            return;
        }
        // A null info is passed to attach unchecked; only the manager is guarded.
        manager.attach(info);
    }
    public static void bindLifecycle(PageLifecycle pageLifecycle, RequestInfo requestInfo) {
        Object[] objArr = {pageLifecycle, requestInfo};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 5342649)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 5342649);
            return;
        }
        if (pageLifecycle == null) {
            return;
        }
        // As with attachAdaptor, only the lifecycle is checked, so requestInfo may reach bind as
        // null.
        pageLifecycle.bind(requestInfo);
    }
}
