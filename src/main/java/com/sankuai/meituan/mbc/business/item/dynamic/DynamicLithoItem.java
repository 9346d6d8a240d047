/*
 * Renders a list item from a dynamic template into a Litho view, and keeps the template's layout
 * controller tied to the view's lifecycle. createViewBinder builds the binder. onBind binds the
 * data holder, takes its controller, sets a page config and rebuilds the component tree. Attaching
 * to the window hooks the controller to the view and replays queued events; detaching unhooks it.
 * A configuration change is applied at once while the item is bound, or deferred to the next bind,
 * and exposure callbacks go through a lazily built set of timing rules that needs a live
 * controller.
 */
package com.sankuai.meituan.mbc.business.item.dynamic;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.support.annotation.CallSuper;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.support.annotation.RestrictTo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.facebook.litho.ComponentTree;
import com.facebook.litho.LithoView;
import com.facebook.litho.o1;
import com.google.gson.JsonObject;
import com.meituan.android.dynamiclayout.controller.ExposeController;
import com.meituan.android.dynamiclayout.controller.PageConfig;
import com.meituan.android.dynamiclayout.controller.VisibilityChecker;
import com.meituan.android.dynamiclayout.controller.event.LayoutEvent;
import com.meituan.android.dynamiclayout.controller.presenter.TemplateData;
import com.meituan.android.singleton.AppContextProvider;
import com.sankuai.common.utils.JsonUtils;
import com.sankuai.litho.recycler.ContentChangeListener;
import com.sankuai.litho.recycler.DataHolder;
import com.sankuai.litho.recycler.DataHolderProvider;
import com.sankuai.litho.recycler.LayoutControllerCallback;
import com.sankuai.litho.recycler.LithoViewProvider;
import com.sankuai.litho.recycler.TemplateDataSource;
import com.sankuai.meituan.mbc.adapter.ItemViewBinder;
import com.sankuai.meituan.mbc.lib.Register;
import com.sankuai.meituan.mbc.module.Config;
import com.sankuai.meituan.mbc.module.ExposureInfoHolder;
import com.sankuai.meituan.mbc.module.Item;
import com.sankuai.meituan.mbc.module.ModuleExposureItem;
import com.sankuai.meituan.mbc.service.ItemBindService;
import com.sankuai.meituan.mbc.service.PageConfigService;
import com.sankuai.meituan.mbc.utils.ColorParser;
import com.sankuai.meituan.mbc.utils.MbcLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Registered for the "dynamic" and "aggregate_dynamic" item types; the TYPE constant below is not
 * among them.
 */
@Register(types = {"dynamic", "aggregate_dynamic"})
@Keep
public class DynamicLithoItem extends Item<DynamicLithoItem.LithoViewBinder>
        implements TemplateDataSource, DataHolderProvider<DynamicLithoItem>, ModuleExposureItem {

    public static final String TAG = "DynamicLithoItem";

    // View binder that owns one LithoView and the page config applied to whichever item's
    // controller it is bound to.
    public static class LithoViewBinder extends ItemViewBinder<DynamicLithoItem> implements LithoViewProvider {

        public LithoView componentView;
        /**
         * Position set through setPosition, not by onBind, which receives its own position
         * argument.
         */
        public int position;

        public Context context;
        public PageConfig pageConfig;
        /**
         * Set in onBind and on attach, cleared on detach; volatile because it may be read off the
         * thread that writes it.
         */
        public volatile boolean bound = false;

        public LithoViewBinder(View rootView, LithoView litho, Context context) {
            super(rootView);
            componentView = litho;
            this.context = context;
        }

        public LithoViewBinder(LithoView componentView, Context context) {
            super(componentView);
            this.componentView = componentView;
            this.context = context;
        }

        /**
         * Undoes the zero height set by recycleComponentTree, so the view takes the new tree's
         * height once the tree exists.
         */
        public static void attachComponentTree(LithoViewBinder ViewBinder,
                                               ComponentTree componentTree) {
            if (MbcLogger.isDebug()) {
                MbcLogger.log("ViewBinder", "getComponentTree+");
            }
            ViewGroup.LayoutParams params = ViewBinder.componentView.getLayoutParams();
            if (params != null) {
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            ViewBinder.componentView.setComponentTree(componentTree);

            if (MbcLogger.isDebug()) {
                MbcLogger.log("ViewBinder", "getComponentTree-");
            }
        }

        /**
         * Static entry used by DynamicLithoItem, which reaches the binder only through its view
         * holder.
         */
        public static void applyConfigChange(LithoViewBinder holder, DynamicLithoItem item, boolean triggetByConfigChange) {
            holder.refreshOnConfigChange(item, triggetByConfigChange);
        }

        @Override
        public LithoView getLithoView() {
            return componentView;
        }

        @Override
        public void setPosition(int position) {
            this.position = position;

        }

        @Override
        public int getPosition() {
            return position;
        }

        /**
         * Points the controller at this binder's view and page config, then replays events queued
         * while no controller was reachable. The caller must clear pendingEvents afterwards or
         * they would replay again on the next attach.
         */
        public final void bindController(DynamicLithoItem item, ExposeController controller) {
            if (item == null) {
                return;
            }
            if (controller == null) {
                return;
            }
            controller.setPageConfig(pageConfig);
            controller.setHostView(componentView);
            if (!item.pendingEvents.isEmpty()) {
                for (LayoutEvent event : item.pendingEvents) {
                    controller.dispatchEvent(event);
                }
            }

        }

        /**
         * Clearing the host view before onDetachedFromWindow leaves the controller without a view
         * to lay out or expose.
         */
        public final void unbindController(ExposeController controller) {
            if (controller == null) {
                return;
            }
            controller.setHostView(null);
            controller.onDetachedFromWindow();
        }


        /**
         * Bind order: data holder, then controller and its callback, then page config, then a
         * fresh component tree, then the bound flags. The tree is built after the controller is
         * set up so the creation callback finds a configured controller.
         */
        @Override
        public void onBind(final DynamicLithoItem item, int position) {
            if (MbcLogger.isDebug()) {
                MbcLogger.log("ViewBinder", "onBind+");
            }
            // The grey monitor is only told about items that carry a grey template config.
            if (item.selectDataHolder() != null && item.selectDataHolder().getGreyMonitor() != null && item.tplGreyConfig != null) {
                item.selectDataHolder().getGreyMonitor().onBind(item);
            }
            item.selectDataHolder().bind(context, null, position);
            item.controller = item.selectDataHolder().getController(context);
            // The callback ties the controller's layout updates to this binder and to the holder
            // chosen for this item.
            item.controller.setLayoutCallback(new LayoutControllerCallback(item.controller, this, item.selectDataHolder()));
            item.controller.setHostView(componentView);
            ItemBindService bindService = item.engine.getService(ItemBindService.class);
            if (bindService != null) {
                bindService.onItemBind(item);
            }
            // With no service the page config from an earlier bind of this binder is kept; a null
            // from the service falls back to a "MainPage" config.
            PageConfigService configService = item.engine.getService(PageConfigService.class);
            if (configService != null) {
                pageConfig = configService.getPageConfig(item);
            }
            if (pageConfig == null) {
                pageConfig = PageConfig.create("MainPage");
            }
            if (pageConfig != null) {
                item.controller.setPageConfig(pageConfig);
            }
            // Records a preload step for items built from cache and a finished step otherwise.
            StepRecorder.record(item.isCache() ? "RECOMMEND_STEP_PRELOAD_FRAMEWORK" : "RECOMMEND_STEP_FRAMEWORK_FINISHED");
            recycleComponentTree(item);
            //等componentTree设置完毕再设置该flag
            bound = true;
            item.onBind();
            if (MbcLogger.isDebug()) {
                MbcLogger.log("ViewBinder", "onBind-");
            }
        }

        /**
         * The controller is fetched from the holder again instead of reusing item.controller,
         * because detach sets that field to null.
         */
        @Override
        public void onViewAttachedToWindow(DynamicLithoItem item, int position) {
            super.onViewAttachedToWindow(item, position);
            bound = true;
            ExposeController controller = item.selectDataHolder().getController(context);
            bindController(item, controller);
            item.controller = controller;
            // Cleared only after bindController has dispatched them; events sent from here on go
            // straight to the controller.
            item.pendingEvents.clear();
            if (MbcLogger.isDebug()) {
                MbcLogger.log("ViewBinder", "onViewAttachedToWindow " + position);
            }
        }


        @Override
        public void onViewDetachedFromWindow(DynamicLithoItem item, int position) {
            super.onViewDetachedFromWindow(item, position);
            if (MbcLogger.isDebug()) {
                MbcLogger.log("ViewBinder", "onViewDetachedFromWindow " + position);
            }
            bound = false;
            ExposeController controller = item.selectDataHolder().getController(context);
            unbindController(controller);
            // With the field null, later sendEvent calls are queued until the next attach, unless
            // a sticky holder still accepts them.
            item.controller = null;
        }

        /**
         * Only resets the item's bound flag, so a later configuration change is deferred until the
         * next onBind.
         */
        @Override
        public void onViewRecycled(DynamicLithoItem item, int position) {
            super.onViewRecycled(item, position);
            if (MbcLogger.isDebug()) {
                MbcLogger.log("ViewBinder", "onViewRecycled " + position);
            }
            item.onViewRecycled();
        }


        /**
         * Resizes the controller viewport to the full screen and refreshes without a forced
         * relayout. A component tree rebuild is added only for a real configuration change; onBind
         * passes false because it has just rebuilt the tree.
         */
        public final void refreshOnConfigChange(DynamicLithoItem item, boolean triggetByConfigChange) {
            if (item.controller != null) {
                if (triggetByConfigChange) {
                    recycleComponentTree(item);
                }
                item.controller.setViewport(0, ColorParser.getScreenWidth(item.engine.getContext()), 0, ColorParser.getScreenHeight(item.engine.getContext()));
                item.controller.refresh(false, "onConfigurationChanged");
            }
            // The sticky holder's controller is refreshed too, so a sticky copy follows the new
            // screen size.
            if (item.stickyHolder != null) {
                if (triggetByConfigChange) {
                    recycleComponentTree(item);
                }

                ExposeController c = item.stickyHolder.getController(context);
                c.setViewport(0, ColorParser.getScreenWidth(item.engine.getContext()), 0, ColorParser.getScreenHeight(item.engine.getContext()));
                c.refresh(false, DynamicLithoItem.EVENT_CONFIGURATION_CHANGED);
            }
        }


        /**
         * Drops the current tree and collapses the view to zero height, then asks the holder to
         * build a new tree for the current width spec. Until the creation callback runs, the view
         * shows no content and takes no height.
         */
        public final void recycleComponentTree(DynamicLithoItem item) {
            if (item == null || item.selectDataHolder() == null) {
                return;
            }
            int spec = ColorParser.makeWidthSpec(context);
            componentView.setComponentTree(null);
            ViewGroup.LayoutParams params = componentView.getLayoutParams();
            if (params != null) {
                params.height = 0;
            }
            // the new tree is attached to this binder once it has been created
            item.selectDataHolder().createComponentTree(context, spec,
                    componentTree -> {
                        attachComponentTree(this, componentTree);
                        // Reports the created tree once the creation callback has run.
                        if (DynamicLithoItem.componentTreeCreateListeners != null) {
                            // The listener is static, so one registration sees trees from every
                            // item; it receives the item's raw JSON as a string.
                            DynamicLithoItem.componentTreeCreateListeners.onComponentTreeCreated(JsonUtils.toJsonString(item.rawJson), componentView.getRootView(), componentTree);
                        }
                    });
        }
    }

    // Both constructors start with an empty event queue and both flags false, so the first
    // configuration change before any bind is deferred.
    public DynamicLithoItem() {
        pendingEvents = new ArrayList<>();
        mBind = false;
        pendingConfigChange = false;
    }

    /**
     * @param templateName 模板名
     * @param templateUrl  模板地址
     */
    public DynamicLithoItem(@NonNull String templateName, @NonNull String templateUrl) {
        // Template name and URL feed getTemplateData.
        pendingEvents = new ArrayList<>();
        mBind = false;
        pendingConfigChange = false;
        this.templateName = templateName;
        this.templateUrl = templateUrl;
    }

    public static final String TYPE = "dynamic_litho";
    public static final String EVENT_CONFIGURATION_CHANGED = "onConfigurationChanged";
    // Events sent while neither the item controller nor a sticky holder could take them, replayed
    // on the next attach.
    public List<LayoutEvent> pendingEvents;
    public volatile boolean mBind; // 是否bind过
    // Set when a configuration change arrives while unbound; onBind consumes it.
    public volatile boolean pendingConfigChange; // 是否有 onConfigurationChanged 事件待处理
    // The binder last created by this item's createViewBinder.
    public LithoViewBinder itemBinder;
    public ItemDataHolder dataHolder;
    // Lazily created holder used instead of dataHolder while the item's "isSticky" extra is true.
    public ItemDataHolder stickyHolder;
    // Shared by all instances; replaced, not added to, by the setter below.
    public static ContentChangeListener componentTreeCreateListeners;
    // Non-null only between bind or attach and detach; exposure and event dispatch depend on it.
    public ExposeController controller;
    public ExposeTimeChecker exposeTimeChecker;

    public static void setComponentTreeCreateListener(ContentChangeListener listener) {
        componentTreeCreateListeners = listener;
    }

    // The "see-mge4-report" rule built in ensureExposureTimeChecker has no key here.
    @Override
    public String[] getModuleExposureKeys() {
        return new String[]{"see-exposure-report", "see-screen-exposure-report"};
    }

    @Override
    @CallSuper
    public void parseBiz(JsonObject jsonObject) {
        // Each parse replaces the holder, discarding any earlier one without destroying it.
        dataHolder = new ItemDataHolder(this, 839237086);
    }

    // Returns null while no controller is attached, since the checker cannot be built then.
    @Override
    public ExposureInfoHolder getExposureInfoHolder(String exposeKey) {
        if (!ensureExposureTimeChecker()) {
            return null;
        }
        return exposeTimeChecker.getInfoHolder(exposeKey);
    }

    // Forwards exposure only while a controller is attached; the grey monitor is read from
    // dataHolder even for sticky items.
    @Override
    public void onExpose(final View view) {
        if (controller != null) {
            controller.onExpose(view);
            if (dataHolder != null && dataHolder.getGreyMonitor() != null) {
                if (tplGreyConfig != null) {
                    dataHolder.getGreyMonitor().onExpose(templateName, tplGreyConfig);
                }
            }
        }
    }

    @Override
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public void onExposeV2(View view, Config config) {
        // The passed config is not used; exposure follows the same path as onExpose.
        onExpose(view);
    }


    // Marks the item bound and applies a deferred configuration change without rebuilding the
    // tree, which onBind has just done.
    private void onBind() {
        mBind = true;
        if (pendingConfigChange) {
            if (this.viewHolder != null && this.viewHolder.viewBinder instanceof LithoViewBinder) {
                LithoViewBinder.applyConfigChange((LithoViewBinder) this.viewHolder.viewBinder, this, false);
            }
            pendingConfigChange = false;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Dropping the sticky holder makes the next selectDataHolder call on a sticky item create
        // a fresh one.
        this.stickyHolder = null;
        if (mBind) {
            if (this.viewHolder != null && this.viewHolder.viewBinder instanceof LithoViewBinder) {
                LithoViewBinder.applyConfigChange((LithoViewBinder) this.viewHolder.viewBinder, DynamicLithoItem.this,
                        true);
            }
        } else {
            pendingConfigChange = true;
        }
    }

    // Lets the next getDataHolder or selectDataHolder call build new holders.
    public void clearDataHolder() {
        dataHolder = null;
        stickyHolder = null;
    }

    /**
     * register默认createViewHolder的接口，dynamic的具体实现
     */
    @Override
    public LithoViewBinder createViewBinder(LayoutInflater layoutInflater,
                                            Context context, ViewGroup viewGroup) {
        LithoView liComponentView = o1.c(viewGroup.getContext());
        // Wrap-content in both directions; the height is later switched between zero and
        // wrap-content as trees are rebuilt.
        liComponentView.setLayoutParams(
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
        itemBinder = new LithoViewBinder(liComponentView, viewGroup.getContext());
        return itemBinder;
    }

    @NonNull
    @Override
    public TemplateData getTemplateData() {
        // The whole biz object is serialized as the template data, paired with this item's single
        // template URL.
        TemplateData templateData = new TemplateData();
        templateData.jsonData = JsonUtils.toJsonString(biz);
        templateData.templates = Collections.singletonList(templateUrl);
        return templateData;
    }

    // Chooses the holder by the "isSticky" extra on each call, so the choice follows the flag if
    // it changes. The plain holder can be null until parseBiz or getDataHolder creates it.
    public ItemDataHolder selectDataHolder() {
        if (getExtraBoolean("isSticky")) {
            if (stickyHolder == null) {
                stickyHolder = new ItemDataHolder(this, 839237086);
            }
            return stickyHolder;
        } else {
            return dataHolder;
        }
    }

    // Dispatches to every reachable controller, both the item's and the sticky holder's; true if
    // at least one received the event.
    private boolean realSendEvent(LayoutEvent event) {
        boolean result = false;
        if (controller != null) {
            controller.dispatchEvent(event);
            result = true;
        }

        if (stickyHolder != null) {
            stickyHolder.getController(engine.getContext()).dispatchEvent(event);
            result = true;
        }
        return result;
    }

    // Events that reach no controller are queued and replayed by bindController on the next
    // attach.
    public void sendEvent(LayoutEvent event) {
        boolean dispatchSuc = realSendEvent(event);
        if (!dispatchSuc) {
            pendingEvents.add(event);
        }
    }

    // Cleared on recycle so onConfigurationChanged defers instead of touching a binder that shows
    // another item.
    private void onViewRecycled() {
        mBind = false;
    }

    // Creates the plain holder if needed and calls prepare on every call, not only on creation.
    @NonNull
    public DataHolder<DynamicLithoItem> getDataHolder() {
        if (dataHolder == null) {
            dataHolder = new ItemDataHolder(this, 839237086);
        }
        dataHolder.prepare();
        return dataHolder;
    }

    // Both holders are destroyed on removal, but the fields keep their references.
    @Override
    public void onRemoved() {
        super.onRemoved();
        if (this.dataHolder != null) {
            this.dataHolder.destroy();
        }
        if (this.stickyHolder != null) {
            this.stickyHolder.destroy();
        }
    }

    // Builds the checker once per item and caches it; returns false without building while no
    // controller is attached.
    private boolean ensureExposureTimeChecker() {
        if (controller == null) {
            return false;
        }
        if (exposeTimeChecker == null) {
            // Defaults used only when the item has no config; a present config replaces all five
            // values together.
            float partVisibleRatio = 0.7f;
            float partGoneRation = 0.01f;
            float screenMinVisible = 0.33f;
            float screenMaxVisible = 0.66f;
            int viewDelay = 500;
            if (config != null) {
                partVisibleRatio = config.exposePart;
                partGoneRation = config.disappearPart;
                screenMinVisible = config.visibleRectMin;
                screenMaxVisible = config.visibleRectMax;
                viewDelay = config.exposeDelay;
            }

            // Config for the screen rule: any 1% of the view visible counts, with no delay.
            Config screenConfig = new Config();
            screenConfig.exposePart = 0.01f;
            screenConfig.exposeDelay = 0;

            // Three rules: "see-exposure-report" uses the item thresholds over the full visible
            // range 0 to 1 with the item delay; "see-screen-exposure-report" uses 1% thresholds
            // inside the visible range screenMin to screenMax with no delay; "see-mge4-report"
            // uses the first rule's visibility and delay with the screen config.
            exposeTimeChecker = ExposeTimeChecker.create()
                    .add(ExposeTimeChecker.Rule.builder().setKey("see-exposure-report").setVisibilityChecker(new VisibilityChecker.Builder(AppContextProvider.getContext())
                            .setExposePart(partVisibleRatio)
                            .setDisappearPart(partGoneRation)
                            .setVisibleRange(0, 1).build())
                            .setDelay(viewDelay)
                            .setConfig(config)
                            .build())
                    .add(ExposeTimeChecker.Rule.builder().setKey("see-screen-exposure-report")
                            .setVisibilityChecker(new VisibilityChecker.Builder(AppContextProvider.getContext())
                                    .setExposePart(0.01f)
                                    .setDisappearPart(0.01f)
                                    .setVisibleRange(screenMinVisible, screenMaxVisible).build())
                            .setDelay(0)
                            .setConfig(screenConfig)
                            .build())
                    .add(ExposeTimeChecker.Rule.builder().setKey("see-mge4-report")
                            .setVisibilityChecker(new VisibilityChecker.Builder(AppContextProvider.getContext())
                                    .setExposePart(partVisibleRatio)
                                    .setDisappearPart(partGoneRation)
                                    .setVisibleRange(0, 1).build())
                            .setDelay(viewDelay)
                            .setConfig(screenConfig)
                            .build());
        }
        return true;
    }

    // Compares the visible fraction of the view against config.exposePart; returns false when no
    // config is given.
    public boolean checkVisible(Config config, View mainTarget) {
        if (config == null) {
            return false;
        }
        Rect rect = new Rect();
        boolean localVisible = mainTarget.getGlobalVisibleRect(rect);
        // Visible area over full area; for a 100x200 view with a 100x150 visible rect, 15000 /
        // 20000 = 0.75, which passes an exposePart of 0.7.
        float l = (float) ((rect.bottom - rect.top) * (rect.right - rect.left)) / (mainTarget.getWidth() * mainTarget.getHeight());
        if (localVisible && l >= config.exposePart) {
            return true;
        }

        return false;
    }

    // Only runs once the checker exists, which also requires a live controller.
    @Override
    public void onExposeAppear(final String exposeKey, final View mainTarget, boolean isReport) {
        if (!ensureExposureTimeChecker()) {
            return;
        }
        if (controller != null) {
            exposeTimeChecker.check(controller, mainTarget, exposeKey, isReport);
        }
    }

    // Makes the same check call as onExposeAppear, so both paths give the checker the same inputs.
    @Override
    public void onExposeDisappear(final String exposeKey, final View mainTarget, boolean isReport) {
        if (!ensureExposureTimeChecker()) {
            return;
        }
        if (controller != null) {
            exposeTimeChecker.check(controller, mainTarget, exposeKey, isReport);
        }
    }

}
