/*
 * Abstract base ad container that turns a list of ad data into a rendered view, hosts it, reports
 * its lifecycle to a monitor and sends click and view statistics. onCreate builds the monitor.
 * renderList picks a banner or list rendering path by containerType and hands the renderer a
 * callback. That callback's attachView or onRenderComplete places the result in this container
 * through attachView, which passes it on to the external renderCallback; showDelayed then calls
 * show on it half a second later. Afterwards onVisible, onInvisible, checkExposure and
 * setActivityResumeStatus act on the attached view. onDestroy clears both process-wide bundle
 * stores, so destroying any one instance empties them for every instance.
 */
package com.dianping.ad.commonsdk.pegasus;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dianping.ad.commonsdk.base.BaseAdView;
import com.dianping.ad.commonsdk.model.apimodel.AdModel;
import com.dianping.ad.commonsdk.pegasus.monitor.PegasusMonitorReporter;
import com.dianping.ad.commonsdk.pegasus.view.PegasusListCallback;
import com.dianping.ad.commonsdk.pegasus.view.banner.BannerPresenter;
import com.dianping.ad.commonsdk.pegasus.view.banner.BannerViewCallback;
import com.dianping.ad.statistics.AdReporter;
import com.dianping.apimodel.ApiModel;
import com.dianping.codelog.Logger;
import com.dianping.tools.PicassoDecodeAdapter;
import com.dianping.util.LogUtil;
import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.channel.Channel;
import com.meituan.android.common.statistics.entity.EventInfo;
import com.meituan.android.common.statistics.entity.EventName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public abstract class PegasusListView<T> extends BaseAdView {

    public static ChangeQuickRedirect changeQuickRedirect;
    public AdReporter gaTracker;
    /**
     * Layout style passed to the list renderer; the banner path does not use it.
     */
    public String layoutType = "double";
    public PegasusViewFactory renderer;


    /**
     * Needed by renderModel and renderApiModel; while it is null they do nothing.
     */
    public PicassoDecodeAdapter requestInfo;
    /**
     * Created in onCreate, so each later use is null-checked for calls that come before it or when
     * onCreate never ran.
     */
    public PegasusMonitorReporter monitor;
    public ErrorReporter itemClickCallback;
    public CountProvider scrollListener;

    /**
     * "BannerView" selects the banner rendering path in renderList; any other value uses the list
     * path. The value is also handed to the monitor in onCreate, so it must be set before then to
     * be reported.
     */
    public String containerType = "ListView";
    public Channel adChannel = Statistics.getChannel("ad");

    /**
     * initViews runs here, so renderer and gaTracker exist before any render call.
     */
    public PegasusListView(Context context) {
        super(context);
        if (!PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 16158400)) {
            initViews();
        } else {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 16158400);
        }
    }


    @Override
    public void onDestroy() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4680464)) {
            super.onDestroy();
            //相关的bundle缓存放这里处理,在销毁时才能对应
            CellBundleRegistry.getInstance().clear();
            // Both stores are shared singletons, so their bundles are gone for every instance, not
            // only this one.
            CellBundleCache.getInstance().clear();
            if (pegasusView != null) {
                pegasusView.onDestroy();
            }

            if (monitor != null) {
                monitor.sendShopEvent();
            }
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4680464);
        }
    }

    @Override
    public void onCreate(int i, Bundle bundle) {
        if (!PatchProxy.isSupport(new Object[]{new Integer(i), bundle}, this, changeQuickRedirect, 16044454)) {
            super.onCreate(i, bundle);
            //开启整体监控
            monitor = new PegasusMonitorReporter(getContext(), i + "", containerType);
            //进行监控
            monitor.startShopEvent();
            //添加监控 广告位开始加载
            monitor.addShopEvent(1);
            //进行总量监控
            monitor.reportTotalCount();
        } else {
            PatchProxy.accessDispatch(new Object[]{new Integer(i), bundle}, this, changeQuickRedirect, 16044454);
        }
    }

    @Override
    public void onPause() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12328966)) {
            super.onPause();

            // monitor is still null if onCreate has not run.
            if (monitor != null) {
                //渲染和请求的开始时间去重新开始计时
                monitor.markRenderStart();
                monitor.markLoadStart();
            }
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12328966);
        }
    }

    public void renderList(List<PegasusAdData> data) {
        if (!PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, 14419534)) {
            if (data != null && data.size() != 0) {
                if (monitor != null) {
                    // Recorded only for non-empty data, after the event added in onCreate.
                    monitor.addShopEvent(2);
                }

                if (containerType.equals("BannerView")) {
                    viewCallback = new BannerViewCallback() {
                        @Override
                        public void attachView(PegasusView pegasusView) {
                            if (monitor != null) {
                                monitor.addShopEvent(3);
                            }
                            // The view is attached before showDelayed because showDelayed reads
                            // the pegasusView field that attachView sets.
                            PegasusListView.this.attachView(pegasusView);
                            showDelayed();
                        }

                        // Each of the three template outcomes reports its own code under the same
                        // "pegasus/render" key; only onError also tells renderCallback.
                        @Override
                        public void onInvalidItem(String templateID, String templateVersion) {
                            if (monitor != null) {
                                monitor.reportLoadCost(getContext(), 17930, "pegasus/render");
                            }
                            Logger.log(PegasusListView.class, "jsMisMach-" + templateID, templateVersion);
                        }

                        @Override
                        public void onRenderFailed(String templateID, String errorMessage) {
                            if (monitor != null) {
                                monitor.reportLoadCost(getContext(), 17931, "pegasus/render");
                            }
                        }

                        @Override
                        public void onRenderSucceeded(String templateID, String errorMessage) {
                            if (monitor != null) {
                                monitor.reportLoadCost(getContext(), 17932, "pegasus/render");
                            }
                        }

                        @Override
                        public void onError(String msg) {
                            if (monitor != null) {
                                // onError reports the same code as onRenderFailed, adds
                                // reportError(4), and then passes the message on.
                                monitor.reportLoadCost(getContext(), 17931, "pegasus/render");
                                monitor.reportError(4);
                            }
                            if (renderCallback != null) {
                                renderCallback.onError(msg);
                            }
                            Logger.log(PegasusListView.class, "renderFailed-" + msg, msg);
                        }

                        @Override
                        public void onRenderComplete(PegasusView pegasusView) {
                            // Does the same as attachView above, plus reportError(4) once the view
                            // is attached.
                            if (monitor != null) {
                                monitor.addShopEvent(3);
                            }
                            PegasusListView.this.attachView(pegasusView);
                            if (monitor != null) {
                                monitor.reportError(4);
                            }
                            showDelayed();
                        }
                    };

                    // The banner path passes visibilityCallback and the fixed type "banner" in
                    // place of layoutType.
                    renderer.createViewByType(getContext(), data, business, viewCallback, itemClickCallback, scrollListener, visibilityCallback, "banner");
                } else {
                    // Has the same handlers as the banner callback, so the two paths behave alike
                    // only if they are edited together.
                    viewCallback = new PegasusListCallback() {
                        @Override
                        public void attachView(PegasusView pegasusView) {
                            if (monitor != null) {
                                monitor.addShopEvent(3);
                            }
                            PegasusListView.this.attachView(pegasusView);
                            showDelayed();
                        }

                        @Override
                        public void onInvalidItem(String templateID, String msg) {
                            if (monitor != null) {
                                monitor.reportLoadCost(getContext(), 17930, "pegasus/render");
                            }
                            Logger.log(PegasusListView.class, "jsMisMach-" + templateID, msg);
                        }

                        @Override
                        public void onRenderFailed(String templateID, String msg) {
                            if (monitor != null) {
                                monitor.reportLoadCost(getContext(), 17931, "pegasus/render");
                            }
                        }

                        @Override
                        public void onRenderSucceeded(String templateID, String msg) {
                            if (monitor != null) {
                                monitor.reportLoadCost(getContext(), 17932, "pegasus/render");
                            }
                        }

                        @Override
                        public void onError(String msg) {
                            if (monitor != null) {
                                monitor.reportLoadCost(getContext(), 17931, "pegasus/render");
                                monitor.reportError(4);
                            }
                            if (renderCallback != null) {
                                renderCallback.onError(msg);
                            }
                            Logger.log(PegasusListView.class, "renderFailed-" + msg, msg);
                        }

                        @Override
                        public void onRenderComplete(PegasusView pegasusView) {
                            if (monitor != null) {
                                monitor.addShopEvent(3);
                            }
                            PegasusListView.this.attachView(pegasusView);
                            if (monitor != null) {
                                monitor.reportError(4);
                            }
                            showDelayed();
                        }
                    };

                    // The list path passes layoutType and no visibilityCallback.
                    renderer.createView(getContext(), data, business, viewCallback, itemClickCallback, scrollListener, layoutType);
                }

            } else {
                // Null or empty data skips both rendering and monitoring and reaches the listener
                // only as this error.
                if (renderCallback != null) {
                    renderCallback.onError("data exception");
                }

            }
        } else {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, 14419534);
        }
    }

    /**
     * Shows the view only if its on-screen rectangle is unchanged 500 ms later, so a view that is
     * still moving is not marked shown. For example, visible at (0,800,1080,1200) and still there
     * after the delay leads to show(); if it has moved to (0,600,1080,1000), nothing happens and a
     * later call must check again.
     */
    public void checkExposure() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9268102)) {
            if (pegasusView != null && pegasusView.getView() != null) {
                final Rect initialRect = new Rect();
                if (pegasusView.getView().getGlobalVisibleRect(initialRect)) {
                    //是否显示,是否等于原来的值
                    Handler myHandlerA = new Handler(Looper.getMainLooper());
                    myHandlerA.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Rect rect = new Rect();
                            if (pegasusView != null && pegasusView.getView().getGlobalVisibleRect(rect)) {
                                if (rect.equals(initialRect)) {
                                    pegasusView.show();
                                }
                            }
                        }
                    }, 500);
                }
            }
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9268102);
        }
    }

    /**
     * Unlike checkExposure, this shows the view at once whenever any part of it is on screen.
     */
    public void onVisible() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7105145)) {
            if (pegasusView != null && pegasusView.getView() != null) {
                Rect rect = new Rect();
                if (pegasusView != null && pegasusView.getView().getGlobalVisibleRect(rect)) {
                    pegasusView.show();
                }
            }
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7105145);
        }
    }

    /**
     * hide is called only while part of the view is still on screen; a view already fully off
     * screen is left as it is.
     */
    public void onInvisible() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15438844)) {
            if (pegasusView != null && pegasusView.getView() != null) {
                Rect rect = new Rect();
                if (pegasusView != null && pegasusView.getView().getGlobalVisibleRect(rect)) {
                    pegasusView.hide();
                }
            }
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15438844);
        }
    }

    /**
     * Both model entry points pass data on only when requestInfo is set; a null model or null data
     * is dropped without any callback.
     */
    public void renderModel(AdModel apiRequest) {
        if (!PatchProxy.isSupport(new Object[]{apiRequest}, this, changeQuickRedirect, 4756242)) {
            if (apiRequest != null && apiRequest.getData() != null) {
                if (requestInfo != null) {
                    loadData(apiRequest.getData(), requestInfo);
                }
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{apiRequest}, this, changeQuickRedirect, 4756242);
        }

    }

    public void renderApiModel(ApiModel apiRequest) {
        if (!PatchProxy.isSupport(new Object[]{apiRequest}, this, changeQuickRedirect, 14406212)) {
            if (apiRequest != null && apiRequest.getData() != null) {
                if (requestInfo != null) {
                    loadData(apiRequest.getData(), requestInfo);
                }
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{apiRequest}, this, changeQuickRedirect, 14406212);
        }

    }

    /**
     * The runnable reads the pegasusView field when it runs rather than when it is posted, so a
     * view attached in the meantime is the one shown.
     */
    public void showDelayed() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15646208)) {
            if (pegasusView != null && pegasusView.getView() != null) {
                pegasusView.getView().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pegasusView.show();
                    }
                }, 500);
            }
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15646208);
        }
    }

    /**
     * Set only by attachView, and replaced on each successful attach.
     */
    public PegasusView pegasusView;

    public void attachView(PegasusView pegasusView) {
        if (!PatchProxy.isSupport(new Object[]{pegasusView}, this, changeQuickRedirect, 1863797)) {
            if (pegasusView != null && pegasusView.getView() != null) {
                // The old child is removed first, so only the latest rendered view is hosted.
                removeAllViews();
                this.pegasusView = pegasusView;
                // A BannerPresenter is recorded and reported but not added as a child here.
                if (!(pegasusView instanceof BannerPresenter)) {
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                    addView(pegasusView.getView(), layoutParams);
                }

                //监控渲染时长
                if (monitor != null) {
                    monitor.reportRenderTime();
                }

                if (renderCallback != null) {
                    // renderCallback is told only when the context is an Activity; with any other
                    // context it gets neither attachView nor onError.
                    if (getContext() instanceof Activity) {
                        Activity activity = (Activity) getContext();
                        // If the activity is finishing or destroyed, the view is not handed on:
                        // the listener gets onError, and onDestroy tears down this container,
                        // which also clears the shared bundle stores.
                        if (!activity.isFinishing() && !activity.isDestroyed()) {
                            renderCallback.attachView(pegasusView);
                        } else {
                            LogUtil.d("PegasusListView2", getContext() + "-is finish,render success,stop callback");
                            renderCallback.onError("activity is finish");
                            onDestroy();
                        }
                    }

                }
            } else {
                // A null view, or one without an Android view, is reported as an error, and the
                // view attached earlier stays in place.
                if (renderCallback != null) {
                    renderCallback.onError("pegasusView is null");
                }
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{pegasusView}, this, changeQuickRedirect, 1863797);
        }

    }

    /**
     * viewCallback is the callback renderList builds for the renderer; renderCallback is the
     * external listener set through setRenderCallback.
     */
    public PegasusCallback viewCallback;
    public PegasusCallback renderCallback;

    public void setRenderCallback(PegasusCallback renderCallback) {
        this.renderCallback = renderCallback;
    }

    /**
     * Declared final, so subclasses cannot override the setup that the constructor runs.
     */
    public final void initViews() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14351259)) {
            setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            renderer = new PegasusViewFactory();
            gaTracker = new AdReporter(getContext());
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14351259);
        }
    }

    public void setScrollListener(CountProvider scrollListener) {
        this.scrollListener = scrollListener;
    }

    public ResumeListener visibilityCallback;

    public void setVisibilityCallback(ResumeListener visibilityCallback) {
        this.visibilityCallback = visibilityCallback;
    }

    public void setViewItemClickCallBack(ErrorReporter itemClickCallback) {
        this.itemClickCallback = itemClickCallback;
    }

    /**
     * Builds a click event for type 2 or a view event for type 3 and writes it to the "ad"
     * statistics channel; any other type leaves the event name, type and bid unset. The page cid
     * is read from the arguments bundle.
     */
    public void reportEvent(int type, String adRequestId, String advertLogId, int index, String poiId) {
        if (!PatchProxy.isSupport(new Object[]{type, adRequestId, advertLogId, index, poiId}, this, changeQuickRedirect, 11410414)) {
            String pageCid = arguments.getString("pageCid");
            LogUtil.d("pageCid:" + pageCid + ",adload", "adRequestId:" + adRequestId + ",adLx:" + advertLogId + ",index:" + index);
            EventInfo eventInfo = new EventInfo();
            switch (type) {
                case 2:
                    eventInfo.nm = EventName.CLICK;
                    eventInfo.event_type = "click";
                    eventInfo.val_bid = "b_ad_qltqe75m_mc";
                    break;
                case 3:
                    eventInfo.nm = EventName.MODEL_VIEW;
                    eventInfo.event_type = "view";
                    eventInfo.val_bid = "b_ad_qltqe75m_mv";
                    break;
            }
            // The cid is attached only when the page supplied one.
            if (!TextUtils.isEmpty(pageCid)) {
                eventInfo.val_cid = pageCid;
            }

            Map<String, Object> custom = new HashMap<>();
            custom.put("ad_request_id", adRequestId);
            custom.put("ad_lx", advertLogId);
            custom.put("is_daodian_ad", 1);

            // advertLogId is parsed as JSON. If it is not JSON, the constructor throws before any
            // item field is added. The shop id is taken from poi_id, then adshopid, then shopId in
            // the poiId JSON. If poiId is not JSON, item_type, item_id and item_index are already
            // set but poi_id is missing, because the exception is swallowed.
            try {
                JSONObject json = new JSONObject(advertLogId);
                // A missing entitytype or entityid is recorded as 0.
                int itemType = json.optInt("entitytype", 0);
                int itemId = json.optInt("entityid", 0);
                custom.put("item_type", itemType);
                custom.put("item_id", itemId);
                custom.put("item_index", index);
                String shopId = json.optString("poi_id", "");
                if (TextUtils.isEmpty(shopId)) {
                    shopId = json.optString("adshopid", "");
                }

                if (TextUtils.isEmpty(shopId)) {
                    JSONObject jsonShopInfo = new JSONObject(poiId);
                    shopId = jsonShopInfo.optString("shopId", "");
                }
                custom.put("poi_id", shopId);
            } catch (Exception e) {
            }
            // The whole custom map is nested under the "custom" key of val_lab.
            Map<String, Object> val_lab = new HashMap<>();
            val_lab.put("custom", custom);
            eventInfo.val_lab = val_lab;
            //上传GA
            adChannel.writeEvent(eventInfo);
        } else {
            PatchProxy.accessDispatch(new Object[]{type, adRequestId, advertLogId, index, poiId}, this, changeQuickRedirect, 11410414);
        }

    }

    /**
     * 设置页面resume/pause状态
     */
    public void setActivityResumeStatus(boolean resume) {
        // The boolean is boxed as a Byte of 1 or 0 for PatchProxy. The state is forwarded only
        // when a view is attached, and it is not remembered for a view attached later.
        if (!PatchProxy.isSupport(new Object[]{new Byte(resume ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 652638)) {
            if (pegasusView != null) {
                pegasusView.setActivityResumeStatus(resume);
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{new Byte(resume ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 652638);
        }

    }
}
