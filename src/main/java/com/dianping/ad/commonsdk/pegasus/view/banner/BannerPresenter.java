/*
 * Turns a list of ad data into a looping banner of Picasso-rendered cells and reports what happens
 * to them. setCellList filters the data into BannerItem entries. bindItems then pads that list
 * with wrap-around copies and calls createItemView for each page, which loads the cell script
 * asynchronously. Each load result bumps successCount or failureCount and calls updateVisibility,
 * which shows the banner and notifies the listener once every expected render has reported.
 * Notifications posted by a rendered cell either report a hide through the ad slot or send
 * feedback and event reports through adViewBusiness, so the listener and adViewBusiness must be
 * set before setCellList.
 */
package com.dianping.ad.commonsdk.pegasus.view.banner;

import android.content.Context;
import android.view.View;

import com.dianping.ad.commonsdk.base.AdViewBusiness;
import com.dianping.ad.commonsdk.model.models.AdLog;
import com.dianping.ad.commonsdk.pegasus.CellBundleRegistry;
import com.dianping.ad.commonsdk.pegasus.CountProvider;
import com.dianping.ad.commonsdk.pegasus.ErrorReporter;
import com.dianping.ad.commonsdk.pegasus.PegasusAdData;
import com.dianping.ad.commonsdk.pegasus.PegasusCallback;
import com.dianping.ad.commonsdk.pegasus.PegasusView;
import com.dianping.ad.commonsdk.pegasus.ResumeListener;
import com.dianping.codelog.Logger;
import com.dianping.picasso.PicassoNotificationCenter;
import com.dianping.picasso.PicassoUtils;
import com.dianping.picasso.PicassoView;
import com.dianping.picasso.rx.PicassoSubscriber;
import com.dianping.picassocontroller.PicassoLibRegistry;
import com.dianping.picassocontroller.vc.PicassoVCInput;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 轮播 banner 的 Pegasus 视图实现
 */
public class BannerPresenter implements PegasusView {

    /**
     * Cells kept by setCellList in data order, without the loop copies; null until setCellList
     * runs.
     */
    public List<BannerItem> items;

    public BannerView bannerView;
    public BannerViewCallback viewListener;
    public ResumeListener adSlot;
    public Context context;
    public String errorTag = "";

    public AdViewBusiness adViewBusiness;
    /**
     * One load input per rendered page, kept so onDestroy can release each of them.
     */
    public List<PicassoVCInput> vcInputs = new ArrayList<>();
    public ArrayList<PicassoView> views = new ArrayList<>();

    /**
     * renderedCount counts createItemView calls, success and failure counts grow as load callbacks
     * arrive, and totalCount is the number of real items, so updateVisibility can tell when every
     * page has reported.
     */
    public int renderedCount = 0;
    public int successCount = 0;
    public int failureCount = 0;
    public int totalCount = 0;

    // 默认轮播方向为左
    public static String direction = "left";

    public CountProvider pegasusCallback;

    /**
     * State for one banner cell; a wrap-around copy reuses the same object, so its view and
     * renderIndex end up holding the values from its second render.
     */
    public static class BannerItem {
        public String cellName;
        public String feedbackUrl;
        public String jsonData;
        public PicassoView view;
        public String[] thirdPartyUrls;
        public String[] clickUrls;
        public boolean rendered;
        public int renderIndex;
        public String reportSlotId;
        public String reportExtra;
        public int position;
        public JSONObject extJson = new JSONObject();
    }

    /**
     * The banner view exists from construction, so getView and setAdViewBusiness can use it before
     * any data arrives.
     */
    public BannerPresenter(Context context) {
        this.context = context;
        initBannerView();
    }

    @Override
    public View getView() {
        return bannerView;
    }

    /**
     * Reports both the repeatable exposure and the once-per-URL event for the page currently
     * shown.
     */
    @Override
    public void show() {
        bannerView.reportExposure();
        bannerView.reportFirstExposure();
    }

    @Override
    public void hide() {

    }

    /**
     * Builds one page by filling a load input from the item's cell bundle and JSON, and returns
     * the view at once while painting happens in the load callback. Each call adds one expected
     * callback to either the success or the failure count.
     */
    public final PicassoView createItemView(final BannerItem item) {
        // Runs on every call, before the cell script is loaded below.
        loadPegasusBundle();

        final PicassoVCInput vcInput = new PicassoVCInput();
        vcInputs.add(vcInput);
        // Width is the full screen width, converted from pixels to dip.
        vcInput.width = PicassoUtils.px2dip(context, PicassoUtils.getScreenWidthPixels(context));
        // 传入pegasus data,创建界面
        vcInput.props = item.jsonData;
        vcInput.jsContent = CellBundleRegistry.getInstance().getBundle(item.cellName);
        vcInput.jsName = CellBundleRegistry.getInstance().getBundleName(item.cellName);
        vcInput.extraData = item.extJson;

        final PicassoView picassoView = new PicassoView(context);
        vcInput.load(context).subscribe(new PicassoSubscriber<PicassoVCInput>() {
            @Override
            public void onNext(PicassoVCInput picassoVCInput) {
                // A delivered input that is not marked loaded counts as a failure, just as onError
                // does.
                if (picassoVCInput.loaded) {
                    picassoView.paintPicassoInput(picassoVCInput);

                    picassoView.setContentDescription("pegasus_banner_cell");
                    picassoView.setVisibility(View.VISIBLE);
                    item.rendered = true;

                    // 渲染正常才统计
                    successCount++;

                    if (getViewListener() != null) {
                        getViewListener().onRenderSucceeded(item.cellName, item.jsonData);
                    }
                } else {
                    picassoView.setVisibility(View.GONE);
                    item.rendered = false;
                    failureCount++;
                    if (getViewListener() != null) {
                        getViewListener().onRenderFailed(item.cellName, item.jsonData);
                    }
                }
                // Every outcome path ends here so the banner can be revealed as soon as the last
                // expected render reports.
                updateVisibility();
            }

            @Override
            public void onError(Throwable throwable) {
                picassoView.setVisibility(View.GONE);
                item.rendered = false;

                failureCount++;
                if (getViewListener() != null) {
                    getViewListener().onRenderFailed(item.cellName, item.jsonData);
                }
                updateVisibility();

                if (throwable != null) {
                    String tag = "render-error-" + getErrorTag();
                    String message = throwable.getMessage();
                    String jsName = vcInput.jsName;
                    String props = vcInput.props;
                    Logger.error(BannerPresenter.class, tag, "error message:" + message + ",cellname:" + jsName + ",data:" + props);
                }
            }

            @Override
            public void onCompleted() {
            }
        });

        // Cell notifications are routed by name: the hidden one reports the slot as not resumed,
        // and any other name is handled as an action whose data is a JSON object with feedback and
        // thirdPartyURLs.
        picassoView.setObserver(new PicassoNotificationCenter.NotificationListener() {
            @Override
            public void notificationName(int id, String key, String name, String data) {
                try {
                    if ("adfe_pegasus_banner_hidden".equals(name)) {
                        if (getAdSlot() != null) {
                            getAdSlot().onResumeStatusChanged(false);
                        }
                    } else {
                        List<String> feedbackUrls = new ArrayList<>();
                        List<String> thirdPartyUrls = new ArrayList<>();

                        JSONObject json = new JSONObject(data);
                        // optString gives an empty string for a missing key, so the list always
                        // has exactly one entry.
                        feedbackUrls.add(json.optString("feedback"));
                        JSONArray thirdPartyArray = json.optJSONArray("thirdPartyURLs");
                        if (thirdPartyArray != null) {
                            for (int i = 0; i < thirdPartyArray.length(); i++) {
                                thirdPartyUrls.add(thirdPartyArray.optString(i));
                            }
                        }

                        Map<String, String> params = new HashMap<>();
                        params.put("viewType", "picasso");

                        if (getAdViewBusiness() != null) {
                            // Code 2 separates these reports from the exposure reports BannerView
                            // sends with code 3.
                            getAdViewBusiness().reportFeedback(feedbackUrls, 2, thirdPartyUrls, params);
                            getAdViewBusiness().reportEvent(2, item.reportSlotId, item.reportExtra , item.position , item.jsonData);
                        }
                    }
                } catch (Exception e) {
                    // Any failure, including data that is not valid JSON, is logged under the
                    // error tag and the notification is dropped.
                    e.printStackTrace();
                    String tag = getErrorTag();
                    Logger.error(BannerPresenter.class, "click_report_error:" + tag, e.getMessage());
                }
            }
        });

        item.view = picassoView;
        // renderIndex is the order in which pages were created, copies included; for three items
        // the five pages get 0 to 4.
        item.renderIndex = renderedCount++;
        return picassoView;
    }

    /**
     * Acts only when successes plus failures equal the expected render count. With three items,
     * five pages are rendered, so after five callbacks: five successes attach the banner through
     * attachView, one to four successes call onRenderComplete, and zero successes do nothing.
     * Nothing is shown while viewListener is null.
     */
    public final void updateVisibility() {
        // 列表只要有一个展示出来就展示bannerView
        // With more than one item, bindItems renders two loop copies as well.
        int expectedRenders = totalCount > 1 ? totalCount + 2 : totalCount;
        if (successCount + failureCount == expectedRenders) {
            if (successCount == expectedRenders) {
                if (viewListener != null) {
                    bannerView.setVisibility(View.VISIBLE);
                    viewListener.attachView(this);
                }
            } else if (successCount > 0) {
                if (viewListener != null) {
                    bannerView.setVisibility(View.VISIBLE);
                    viewListener.onRenderComplete(this);
                }
            }
        }
    }

    public final void initBannerView() {
        bannerView = new BannerView(context);

        bannerView.setBtnOnCloseListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getAdSlot() != null) {
                    getAdSlot().onResumeStatusChanged(false);
                }
            }
        });

        if ("a".equals(direction)) {
            bannerView.switchScrollDirection();
        }
    }

    /**
     * Registers the pegasus library script only when the registry reports that bundle as loaded;
     * otherwise nothing is registered.
     */
    public final void loadPegasusBundle() {
        if (CellBundleRegistry.getInstance().isBundleLoaded("picasso-ad-pegasus/pegasus-bundle.js")) {
            String pegasusBundle = CellBundleRegistry.getInstance().getRawBundle("picasso-ad-pegasus/pegasus-bundle.js");
            PicassoLibRegistry.registerLib("@pegasus-lib", pegasusBundle);
        }
    }

    /**
     * For more than one item, the page list becomes last item, all items, first item, so scrolling
     * past either end lands on a copy. For example, A, B, C gives C, A, B, C, A and five views. A
     * single item gets one page and no looping, and an empty or null list reports an error to the
     * listener instead.
     */
    public final void bindItems() {
        if (items != null && items.size() != 0) {
            final int size = items.size();
            List<BannerItem> newCellGroupItems = new ArrayList<BannerItem>(items);

            // 首尾各补一个副本，用于循环轮播
            if (size > 1) {
                BannerItem firstCellGroupItem = items.get(0);
                BannerItem lastCellGroupItem = items.get(size - 1);

                newCellGroupItems.add(0, lastCellGroupItem);
                newCellGroupItems.add(firstCellGroupItem);
            }

            for (int i = 0; i < newCellGroupItems.size(); i++) {
                final BannerItem item = newCellGroupItems.get(i);
                try {
                    item.extJson.put("pegasusItemsCount", i);
                    final PicassoView view = createItemView(item);
                    views.add(view);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // setLoopViews receives the real item count, not the padded page count.
            if (views.size() > 1) {
                bannerView.setLoopViews(size, views);
                bannerView.setData(newCellGroupItems);
            } else {
                bannerView.setViews(size, views, false);
                bannerView.setData(newCellGroupItems);
            }
        } else {
            if (viewListener != null) {
                viewListener.onError("cellList is empty!");
            }
        }
    }

    /**
     * Releases every load input and unregisters the view's activity callbacks; the counters and
     * items are left unchanged.
     */
    @Override
    public void onDestroy() {
        //销毁对象
        if (views != null) {
            views.clear();
        }
        if (vcInputs != null) {
            for (PicassoVCInput vcInput : vcInputs) {
                vcInput.release();
            }
            vcInputs.clear();
        }
        if (bannerView != null) {
            bannerView.unregisterLifecycleCallbacks();
        }
    }

    @Override
    public void setActivityResumeStatus(boolean isVisible) {

    }

    /**
     * Replaces the item list, then renders it. Each entry's adId is parsed as JSON whose displayId
     * names the cell bundle. Entries without a registered bundle go to onInvalidItem and are
     * skipped, and entries that fail to parse are logged and skipped.
     */
    public void setCellList(List<PegasusAdData> cellList) {
        items = new ArrayList<>();
        if (cellList != null) {
            int position = 0;
            for (PegasusAdData adData : cellList) {
                try {
                    JSONObject json = new JSONObject(adData.adId);
                    String jsonObject = json.getString("displayId");

                    if (!CellBundleRegistry.getInstance().hasBundle(jsonObject)) {
                        if (viewListener != null) {
                            viewListener.onInvalidItem(jsonObject, adData.adId);
                        }
                        continue;
                    }
                    BannerItem item = new BannerItem();
                    item.cellName = jsonObject;
                    item.jsonData = adData.adId;
                    item.reportSlotId = adData.adImageUrl;
                    item.reportExtra = adData.adLink;
                    // position counts only kept items: for inputs X, Y, Z where X has no bundle, Y
                    // gets 0 and Z gets 1.
                    item.position = position;
                    item.extJson.put("pegasusItemIndex", position);
                    // adViewBusiness must already be set; if it is null this call throws and the
                    // catch drops the item.
                    item.extJson.put("pegasusSlotId", adViewBusiness.getSlotId());

                    AdLog adLog = adData.adLog;
                    if (adLog != null) {
                        item.feedbackUrl = adLog.feedback;
                        item.thirdPartyUrls = adLog.impMonitorUrls;
                        item.clickUrls = adLog.clickMonitorUrls;
                    }

                    items.add(item);

                    position++;
                } catch (Exception e) {
                    e.printStackTrace();
                    String errorTag = this.errorTag;
                    Logger.error(BannerPresenter.class, "data_parse_error:" + errorTag, e.getMessage());
                }
            }
        }
        // Set before bindItems so updateVisibility uses the filtered count even for callbacks that
        // arrive during binding.
        totalCount = items.size();
        bindItems();
    }

    public void setPegasusCallback(CountProvider pegasusCallback) {
        this.pegasusCallback = pegasusCallback;
    }

    /**
     * Only a BannerViewCallback is stored; any other callback is ignored and the previous listener
     * stays.
     */
    public void setViewListener(final PegasusCallback viewListener) {
        if (viewListener instanceof BannerViewCallback) {
            this.viewListener = (BannerViewCallback) viewListener;
        }
    }

    private ResumeListener getAdSlot() {
        return adSlot;
    }

    public void setAdSlot(ResumeListener adSlot) {
        this.adSlot = adSlot;
    }

    private AdViewBusiness getAdViewBusiness() {
        return adViewBusiness;
    }

    /**
     * Also handed to the banner view, which uses it for exposure reports.
     */
    public void setAdViewBusiness(AdViewBusiness businessService) {
        this.adViewBusiness = businessService;
        bannerView.setAdViewBusiness(businessService);
    }

    public void setPegasusData(ErrorReporter errorReporter) {

    }

    private BannerViewCallback getViewListener() {
        if (viewListener != null) {
            return viewListener;
        }
        return null;
    }

    private String getErrorTag() {
        return errorTag;
    }
}
