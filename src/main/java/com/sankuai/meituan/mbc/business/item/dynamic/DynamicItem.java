/*
 * Renders a "dynamicV1" list item by feeding its biz JSON and template URL into a
 * TemplatePresenter, which builds a template-driven view inside an inflated container. Each view
 * holder owns one presenter. At bind time the holder picks between a downloaded local template and
 * a normal bind, then stores the presenter's ExposeControllers on the item so exposure can be
 * forwarded to them. When no TemplatePresenterFactory service exists, the presenter is wired with
 * the inner ControllerFactory and TemplateListener. ControllerFactory assembles each controller
 * from optional engine services, with defaults for any that are missing, and TemplateListener
 * reports load results to a DataUpdater service.
 */
package com.sankuai.meituan.mbc.business.item.dynamic;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Keep;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.meituan.android.dynamiclayout.adapters.DefaultPresenterAdapter;
import com.meituan.android.dynamiclayout.adapters.PresenterDelegates;
import com.meituan.android.dynamiclayout.adapters.VariableResolvers;
import com.meituan.android.dynamiclayout.controller.ExposeController;
import com.meituan.android.dynamiclayout.controller.LocalImageProvider;
import com.meituan.android.dynamiclayout.controller.event.Event;
import com.meituan.android.dynamiclayout.controller.presenter.PresenterDelegate;
import com.meituan.android.dynamiclayout.controller.presenter.TemplateData;
import com.meituan.android.dynamiclayout.controller.presenter.TemplatePresenter;
import com.meituan.android.dynamiclayout.controller.variable.VariableResolver;
import com.meituan.android.dynamiclayout.extend.ProcessorSupplier;
import com.meituan.android.dynamiclayout.extend.interceptor.EventInterceptor;
import com.meituan.android.dynamiclayout.extend.processor.DataProcessor;
import com.meituan.android.dynamiclayout.extend.processor.ViewProcessor;
import com.meituan.android.dynamiclayout.viewmodel.ViewNode;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.JsonUtils;
import com.sankuai.litho.LithoViewEngine;
import com.sankuai.meituan.mbc.Engine;
import com.sankuai.meituan.mbc.adapter.ItemViewBinder;
import com.sankuai.meituan.mbc.business.R;
import com.sankuai.meituan.mbc.lib.Register;
import com.sankuai.meituan.mbc.module.Item;
import com.sankuai.meituan.mbc.utils.DisplayUtils;

import java.util.Collections;
import java.util.List;

@Register(type = "dynamicV1")
@Keep
public class DynamicItem extends Item<DynamicItem.DynamicViewHolder> {
    /**
     * Redirect hook read by PatchProxy. Each method below first asks PatchProxy whether a redirect
     * is registered for its own id; if so, it hands the call over and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Controllers of the presenter that last bound this item. This is null until the first onBind,
     * so exposure before binding does nothing, and a later bind by another holder overwrites it
     * with that holder's controllers.
     */
    public List<ExposeController> controllers;

    /**
     * Nothing is parsed here because onBind converts the whole biz object into template data.
     */
    @Override
    public void parseBiz(JsonObject biz) {
    }

    /**
     * Forwards an exposure to every controller of the bound presenter; the view itself is not
     * passed on, and each controller receives null.
     */
    @Override
    public void onExpose(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6594458)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6594458);
            return;
        }
        List<ExposeController> list = this.controllers;
        if (list != null) {
            for (ExposeController exposeController : list) {
                exposeController.notifyExpose(null);
            }
        }
    }

    @Override
    public DynamicViewHolder createViewBinder(LayoutInflater layoutInflater, Context context,
            ViewGroup viewGroup) {
        Object[] objArr = {layoutInflater, context, viewGroup};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4089114)) {
            return (DynamicViewHolder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4089114);
        }
        // Each holder gets its own container inflated from mbc_dynamic_item without attaching it
        // to the parent, leaving attachment to the list.
        return new DynamicViewHolder(
                layoutInflater.inflate(R.layout.mbc_dynamic_item, viewGroup, false));
    }

    /**
     * Holds one TemplatePresenter for its container and rebinds it with each item's data. As an
     * inner class it also keeps the DynamicItem that created it, whose engine serves every service
     * lookup, while the item field holds the one currently bound.
     */
    public class DynamicViewHolder extends ItemViewBinder<DynamicItem> {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Set in onBind and null before the first bind. The listener, the controller factory and
         * the event callbacks read it to know which item they act for.
         */
        public DynamicItem item;
        public TemplatePresenter presenter;

        public DynamicViewHolder(View view) {
            super(view);
            Object[] objArr = {DynamicItem.this, view};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1781375)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1781375);
                return;
            }
            // A TemplatePresenterFactory service takes over presenter creation completely; in that
            // case none of the helpers or settings below are applied.
            TemplatePresenterFactory presenterFactory = DynamicItem.this.engine.getService(TemplatePresenterFactory.class);
            if (presenterFactory != null) {
                this.presenter = presenterFactory.createPresenter((ViewGroup) view);
            } else {
                // The business name falls back to "default" when the engine has none.
                // ControllerFactory and TemplateListener receive this holder so they can later
                // read its current item.
                TemplatePresenter templatePresenter = new TemplatePresenter(DynamicItem.this.engine.getContext(), "mbc", DynamicItem.this.engine.getBizName() == null ? "default" : DynamicItem.this.engine.getBizName(), new ControllerFactory(this), new DefaultPresenterAdapter(), new TemplateListener(this));
                this.presenter = templatePresenter;
                // Loads synchronously, refreshes automatically and renders into the inflated view,
                // which must be a ViewGroup because of the cast.
                templatePresenter.setAsyncLoad(false);
                this.presenter.setAutoRefresh(true);
                this.presenter.setContainer((ViewGroup) view);
            }
        }

        @Override // com.sankuai.meituan.mbc.adapter.ItemViewBinder
        public void onBind(DynamicItem dynamicItem, int position) {
            boolean downloaded;
            String downloadPath;
            Object[] objArr = {dynamicItem, Integer.valueOf(position)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3174538)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3174538);
                return;
            }
            // Stored before binding so that load callbacks and controller creation triggered by
            // the bind already see the new item.
            this.item = dynamicItem;
            TemplateData templateData = new TemplateData();
            templateData.jsonData = JsonUtils.toJsonData(dynamicItem.biz);
            // The template list always has exactly one entry, the item's templateUrl.
            templateData.templates = Collections.singletonList(dynamicItem.templateUrl);
            DownloadProvider downloadProvider = (DownloadProvider) DynamicItem.this.engine.getProvider("DynamicDDDownLoadProvider");
            // With no provider the template counts as not downloaded and the path stays null,
            // which leads to a plain bind. Example: if a provider reports the template as
            // downloaded but returns a null path, the check below still chooses bind.
            if (downloadProvider == null || !downloadProvider.isTemplateDownloaded(DynamicItem.this.engine.getContext(), dynamicItem.templateName)) {
                downloaded = false;
            } else {
                downloaded = true;
            }
            if (downloadProvider == null) {
                downloadPath = null;
            } else {
                downloadPath = downloadProvider.getDownloadPath();
            }
            // Prefer the downloaded template when it and its path are available
            if (downloaded && !TextUtils.isEmpty(downloadPath)) {
                this.presenter.bindLocal(templateData, true, downloadPath);
            } else {
                this.presenter.bind(templateData, true);
            }
            // Read after binding so the item holds the controllers the bind just used, which
            // onExpose relies on.
            dynamicItem.controllers = this.presenter.getControllers();
        }
    }

    /**
     * Passes one holder's load results, together with that holder's current item, to the engine's
     * DataUpdater service. With no such service, both results are dropped.
     */
    public class TemplateListener implements TemplatePresenter.LoadListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        public DynamicViewHolder viewHolder;

        public TemplateListener(DynamicViewHolder dynamicViewHolder) {
            Object[] objArr = {DynamicItem.this, dynamicViewHolder};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3393184)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3393184);
            } else {
                this.viewHolder = dynamicViewHolder;
            }
        }

        @Override // com.meituan.android.dynamiclayout.controller.presenter.TemplatePresenter.LoadListener
        public void onLoaded(TemplateData templateData, boolean fromCache) {
            // fromCache is boxed as a Byte of 1 or 0 only for the redirect argument array; the
            // normal path uses the boolean unchanged.
            Object[] objArr = {templateData, new Byte((fromCache ? (byte) 1 : 0))};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2445223)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2445223);
                return;
            }
            // The service is looked up on every callback rather than cached, so one registered
            // after the presenter was built is still used.
            DataUpdater dataUpdater = DynamicItem.this.engine.getService(DataUpdater.class);
            if (dataUpdater != null) {
                dataUpdater.onTemplateLoaded(this.viewHolder.item, templateData, fromCache);
            }
        }

        @Override // com.meituan.android.dynamiclayout.controller.presenter.TemplatePresenter.LoadListener
        public void onFailed(TemplateData templateData) {
            Object[] objArr = {templateData};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12864740)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12864740);
                return;
            }
            // Same per-call lookup as onLoaded, reporting a failure without a cache flag.
            DataUpdater dataUpdater = DynamicItem.this.engine.getService(DataUpdater.class);
            if (dataUpdater != null) {
                dataUpdater.onTemplateFailed(this.viewHolder.item, templateData);
            }
        }
    }

    /**
     * Builds each ExposeController a presenter asks for, assembling it from optional engine
     * services and replacing each missing one with a library or local default.
     */
    public class ControllerFactory implements TemplatePresenter.ControllerCreator {
        public static ChangeQuickRedirect changeQuickRedirect;
        public Context context;
        public DynamicViewHolder viewHolder;

        public ControllerFactory(DynamicViewHolder dynamicViewHolder) {
            Object[] objArr = {DynamicItem.this, dynamicViewHolder};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8216061)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8216061);
                return;
            }
            this.viewHolder = dynamicViewHolder;
            Activity activity = DynamicItem.this.engine.getActivity();
            Engine engine = DynamicItem.this.engine;
            // Prefers the engine's activity as the controller context and falls back to the engine
            // context when no activity is available.
            this.context = activity == null ? engine.getContext() : engine.getActivity();
        }

        @Override // com.meituan.android.dynamiclayout.controller.presenter.TemplatePresenter.ControllerCreator
        public ExposeController createController() {
            VariableResolver variableResolver;
            PresenterDelegate presenterDelegate;
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2139316)) {
                return (ExposeController) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2139316);
            }
            // A ControllerProvider service replaces the whole construction below, including the
            // view engine, insets, interceptor and processors.
            ControllerProvider controllerProvider = DynamicItem.this.engine.getService(ControllerProvider.class);
            if (controllerProvider != null) {
                return controllerProvider.create();
            }
            ProviderFactory providerFactory = DynamicItem.this.engine.getService(ProviderFactory.class);
            TemplateSource templateSource = providerFactory != null ? providerFactory.createTemplateSource(DynamicItem.this.engine) : null;
            VariableProvider variableProvider = DynamicItem.this.engine.getService(VariableProvider.class);
            if (variableProvider != null) {
                // Variables resolve against the holder's current item, or against the item that
                // created the holder when nothing has been bound yet.
                variableResolver = variableProvider.createVariableResolver(this.viewHolder.item != null ? this.viewHolder.item : DynamicItem.this);
            } else {
                variableResolver = null;
            }
            PresenterProvider presenterProvider = DynamicItem.this.engine.getService(PresenterProvider.class);
            if (presenterProvider != null) {
                presenterDelegate = presenterProvider.createPresenterDelegate(null);
            } else {
                presenterDelegate = null;
            }
            ImageHolderFactory imageHolderFactory = DynamicItem.this.engine.getService(ImageHolderFactory.class);
            LocalImageProvider imageProvider = imageHolderFactory != null ? imageHolderFactory.create() : null;
            // Each null from the lookups above is replaced by a default. For example, with only a
            // VariableProvider registered, the controller gets that resolver plus
            // DefaultTemplateSource, the shared DynamicLocalImageHolder and the default presenter
            // delegate. Settings and adapter are always DynamicLayoutSettings and a new
            // MbcDynamicAdapter.
            ExposeController controller = new ExposeController.Builder(this.context).bizName(DynamicItem.this.engine.getBizName() == null ? "default" : DynamicItem.this.engine.getBizName()).templateSource(templateSource == null ? DefaultTemplateSource.create(DynamicItem.this.engine) : templateSource).variableResolver(variableResolver == null ? VariableResolvers.createDefault(this.context) : variableResolver).localImageProvider(imageProvider == null ? DynamicLocalImageHolder.getInstance(this.context) : imageProvider).presenterDelegate(presenterDelegate == null ? PresenterDelegates.createDefault(this.context, null) : presenterDelegate).settings(DynamicLayoutSettings.get()).adapter(new MbcDynamicAdapter(this.context)).build();
            // Rendering goes through a LithoViewEngine. Offset and scroll settings are fixed
            // values, while the visible insets take top and bottom from DisplayUtils for the
            // engine context and leave left and right at zero.
            controller.setViewEngine(new LithoViewEngine());
            controller.setContainerOffset(0, 0);
            controller.setScrollConfig(2, 0, 0);
            controller.setVisibleInsets(0, DisplayUtils.getTopInset(DynamicItem.this.engine.getContext()), 0, DisplayUtils.getBottomInset(DynamicItem.this.engine.getContext()));
            controller.setEventInterceptor(new EventInterceptor() {
                @Override // com.meituan.android.dynamiclayout.extend.interceptor.EventInterceptor
                public boolean interceptEvent(View view, ViewNode viewNode, String action, Event event, String extra) {
                    // The handler is looked up per event and receives the holder's item at that
                    // moment, so a recycled holder reports the item it now shows. Without a
                    // handler the method returns false.
                    DynamicEventHandler eventHandler = DynamicItem.this.engine.getService(DynamicEventHandler.class);
                    if (eventHandler != null) {
                        return eventHandler.handleEvent(view, ControllerFactory.this.viewHolder.item, action, event, viewNode, extra);
                    }
                    return false;
                }

                @Override // com.meituan.android.dynamiclayout.extend.interceptor.EventInterceptor
                public boolean interceptClick(View view, ViewNode viewNode, String action) {
                    // Same per-call lookup for clicks, passing the action but no event object or
                    // extra string.
                    DynamicEventHandler eventHandler = DynamicItem.this.engine.getService(DynamicEventHandler.class);
                    if (eventHandler != null) {
                        return eventHandler.handleClick(view, ControllerFactory.this.viewHolder.item, viewNode, action);
                    }
                    return false;
                }
            });
            controller.setProcessorSupplier(new ProcessorSupplier() {
                @Override // com.meituan.android.dynamiclayout.extend.ProcessorSupplier
                public List<DataProcessor> getDataProcessors() {
                    // Processor lists come per call from ProcessorProvider for the holder's
                    // current item; when no provider exists, the method returns null.
                    ProcessorProvider processorProvider = DynamicItem.this.engine.getService(ProcessorProvider.class);
                    if (processorProvider != null) {
                        return processorProvider.getDataProcessors(ControllerFactory.this.viewHolder.item);
                    }
                    return null;
                }

                @Override // com.meituan.android.dynamiclayout.extend.ProcessorSupplier
                public List<ViewProcessor> getViewProcessors() {
                    ProcessorProvider processorProvider = DynamicItem.this.engine.getService(ProcessorProvider.class);
                    if (processorProvider != null) {
                        return processorProvider.getViewProcessors(ControllerFactory.this.viewHolder.item);
                    }
                    return null;
                }
            });
            return controller;
        }
    }
}
