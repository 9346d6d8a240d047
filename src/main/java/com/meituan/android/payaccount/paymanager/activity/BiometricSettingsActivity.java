/*
 * Shows a list of biometric setting entries sent by the server, showing a locally cached copy
 * first. onCreate loads the cache from a file in the app cache directory and renders it. onResume
 * then requests fresh items with request id 1, and the RequestCallback methods react only to that
 * id. A successful reply is stamped with the user id, saved to the cache and rendered again. The
 * dataLoaded flag becomes true once any page data is on screen, and it decides whether the loading
 * view and the network error view may appear over it.
 */
package com.meituan.android.payaccount.paymanager.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.meituan.android.payaccount.R;
import com.meituan.android.payaccount.paymanager.bean.BiometricInfoCache;
import com.meituan.android.payaccount.paymanager.bean.BiometricItem;
import com.meituan.android.payaccount.paymanager.bean.BiometricPageData;
import com.meituan.android.payaccount.retrofit.PayAccountRetrofitService;
import com.meituan.android.paybase.common.activity.PayBaseActivity;
import com.meituan.android.paybase.common.analyse.AnalyseUtils;
import com.meituan.android.paybase.common.analyse.cat.CatUtils;
import com.meituan.android.paybase.fingerprint.util.FingerprintManagerUtils;
import com.meituan.android.paybase.fingerprint.util.FingerprintUtils;
import com.meituan.android.paybase.retrofit.RequestCallback;
import com.meituan.android.paybase.utils.DeviceInfoUtils;
import com.meituan.android.paybase.utils.DisplayUtils;
import com.meituan.android.paybase.utils.UriUtils;
import com.meituan.android.paybase.widgets.CellView;
import com.meituan.android.paybase.widgets.neterrorview.NetErrorView;
import com.meituan.android.paycommon.lib.config.PayConfig;
import com.meituan.android.paycommon.lib.retrofit.PayRetrofit;
import com.meituan.android.paycommon.lib.utils.ExceptionUtils;
import com.meituan.android.paycommon.lib.utils.ReportValueBuilder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class BiometricSettingsActivity extends PayBaseActivity implements RequestCallback, NetErrorView.OnRetryListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Loaded in onCreate; onRequestSuccess writes each fresh page into it.
     */
    private BiometricInfoCache biometricCache;
    /**
     * The same builder is passed to every renderItems call, so item names from the cached render
     * and from each later server render are appended to it in turn.
     */
    private ReportValueBuilder reportBuilder;
    /**
     * True once page data is on screen, whether it came from the cache or the server; while true,
     * the loading and error views are not shown for request 1.
     */
    private boolean dataLoaded;

    public BiometricSettingsActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9c905c454ff1b2a11ad72bfb320e0916", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9c905c454ff1b2a11ad72bfb320e0916", new Class[0], Void.TYPE);
        } else {
            this.dataLoaded = false;
        }
    }

    /**
     * Static click handler for every cell. It opens the item's link through UriUtils, or reports a
     * urlIsNull event to CatUtils when the link is null or empty. In either case it then logs a
     * click event carrying the item name.
     */
    public static void onItemClick(BiometricSettingsActivity biometricSettingsActivity, BiometricItem biometricItem, View view) {
        if (PatchProxy.isSupport(new Object[]{biometricItem, view}, biometricSettingsActivity, changeQuickRedirect, false, "ab9661e3238b933e2312a036f9d256f1", 4611686018427387904L, new Class[]{BiometricItem.class, View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{biometricItem, view}, biometricSettingsActivity, changeQuickRedirect, false, "ab9661e3238b933e2312a036f9d256f1", new Class[]{BiometricItem.class, View.class}, Void.TYPE);
            return;
        }
        if (!TextUtils.isEmpty(biometricItem.getLink())) {
            UriUtils.open(biometricSettingsActivity, biometricItem.getLink());
        } else {
            CatUtils.reportEvent("urlIsNull", "支付设置页动态下发入口配置的链接为空");
        }
        ReportValueBuilder gVar = new ReportValueBuilder();
        gVar.add(biometricItem.getName());
        AnalyseUtils.logEvent("b_phajjftk", "点击设置", gVar.build(), AnalyseUtils.EventType.CLICK, -1);
    }

    /**
     * Rebuilds the list container from the page data and adds each item name to the given builder.
     * With null data the container is hidden and no name is added.
     */
    private void renderItems(BiometricPageData biometricPageData, ReportValueBuilder gVar) {
        if (PatchProxy.isSupport(new Object[]{biometricPageData, gVar}, this, changeQuickRedirect, false, "ec15e7fb6d38fdf47b5d276b560df5b3", 4611686018427387904L, new Class[]{BiometricPageData.class, ReportValueBuilder.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{biometricPageData, gVar}, this, changeQuickRedirect, false, "ec15e7fb6d38fdf47b5d276b560df5b3", new Class[]{BiometricPageData.class, ReportValueBuilder.class}, Void.TYPE);
            return;
        }
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.biometric_settings);
        // Clearing first keeps a second render, such as the server reply after the cached one,
        // from doubling the cells.
        linearLayout.removeAllViews();
        if (biometricPageData == null) {
            // 8 is View.GONE, so the empty container takes no space.
            linearLayout.setVisibility(8);
            return;
        }
        List<BiometricItem> items = biometricPageData.getItems();
        for (int i = 0; i < items.size(); i++) {
            BiometricItem biometricItem = items.get(i);
            // -1 is MATCH_PARENT. The height is 50dp, for example 100px at density 2.0.
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(-1, DisplayUtils.dp2px(this, 50.0f));
            CellView cellView = new CellView(this);
            cellView.setTitle(biometricItem.getName());
            String subName = biometricItem.getSubName();
            if (!TextUtils.isEmpty(subName)) {
                cellView.setAssistantTitle(subName);
                // A subtitle makes the cell taller: 70dp instead of 50dp, for example 140px at
                // density 2.0.
                layoutParams.height = DisplayUtils.dp2px(this, 70.0f);
            }
            cellView.setDescription(biometricItem.getDesc());
            cellView.setShowRedAlert(biometricItem.isShowRedSpot());
            cellView.setShowRightArrow(biometricItem.isShowRightArrow());
            // Only cells after the first get a top divider, so a list of three cells shows two
            // dividers.
            if (i > 0) {
                cellView.setUseTopDivider(true);
            }
            // The lambda captures this loop's item, so each cell opens its own link.
            cellView.setOnClickListener(view -> onItemClick(this, biometricItem, view));
            linearLayout.addView(cellView, layoutParams);
            gVar.add(biometricItem.getName());
        }
        // 0 is View.VISIBLE; an empty item list still makes the empty container visible.
        linearLayout.setVisibility(0);
    }

    /**
     * Sends the page request with id 1, passing device info, fingerprint type, SOTER info, the
     * enrolled state turned into a string, and the request source. This activity is the callback,
     * so the reply arrives through the RequestCallback methods.
     */
    private void loadPageItems() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1e636bdc6ab75469b42df0df6b13a750", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1e636bdc6ab75469b42df0df6b13a750", new Class[0], Void.TYPE);
        } else {
            PayRetrofit.getInstance().create(PayAccountRetrofitService.class, this, 1).getBiometricPageItems(DeviceInfoUtils.getDeviceInfo(this), FingerprintUtils.getFingerprintType(), com.meituan.android.paybase.fingerprint.soter.sotercore.external.SoterSupport.getSoterInfo(), FingerprintManagerUtils.getEnrolledState(this) + "", PayConfig.getInstance().getRequestSource());
        }
    }

    /**
     * Hides the loading view when any request finishes, whatever the outcome.
     */
    @Override
    public final void onRequestComplete(int i) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "2534530fd19c49664a956cacf04bc6fd", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "2534530fd19c49664a956cacf04bc6fd", new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            hideLoadingView();
        }
    }

    /**
     * The retry-capable error view appears only for the page request and only while nothing is
     * shown, so cached items stay on screen after a failure. The exception goes to ExceptionUtils
     * in every case.
     */
    @Override
    public final void onRequestError(int i, Exception exception) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i), exception}, this, changeQuickRedirect, false, "8d9cdc3eec3dc79806b684207601a2e4", 4611686018427387904L, new Class[]{Integer.TYPE, Exception.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i), exception}, this, changeQuickRedirect, false, "8d9cdc3eec3dc79806b684207601a2e4", new Class[]{Integer.TYPE, Exception.class}, Void.TYPE);
            return;
        }
        if (i == 1 && !this.dataLoaded) {
            showNetErrorView((NetErrorView.OnRetryListener) this);
        }
        ExceptionUtils.handleException(this, exception, BiometricSettingsActivity.class);
    }

    /**
     * For the page request this switches to the content view, stamps the reply with the current
     * user id, saves it to the cache, marks data as loaded and renders it. The cast expects
     * request 1 to yield BiometricPageData.
     */
    @Override
    public final void onRequestSuccess(int i, Object obj) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i), obj}, this, changeQuickRedirect, false, "1908400a246439aff7ae62f1f73d9d22", 4611686018427387904L, new Class[]{Integer.TYPE, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i), obj}, this, changeQuickRedirect, false, "1908400a246439aff7ae62f1f73d9d22", new Class[]{Integer.TYPE, Object.class}, Void.TYPE);
            return;
        }
        if (i == 1) {
            showContentView();
            BiometricPageData biometricPageData = (BiometricPageData) obj;
            biometricPageData.setUserId(PayConfig.getInstance().getUserId());
            this.biometricCache.savePageData(this, biometricPageData);
            this.dataLoaded = true;
            renderItems(biometricPageData, this.reportBuilder);
        }
    }

    /**
     * The loading view appears only on the first load. Later requests, like the one each onResume
     * sends, refresh the list without covering the items already shown.
     */
    @Override
    public final void onRequestStart(int i) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "0587252ed1bfbca41fadbb21f0e46988", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "0587252ed1bfbca41fadbb21f0e46988", new Class[]{Integer.TYPE}, Void.TYPE);
        } else if (i == 1 && !this.dataLoaded) {
            showLoadingView();
        }
    }

    /**
     * Retry from the error view repeats the same page request.
     */
    @Override
    public final void onRetry() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b94ea9d39b193d6a45a6e4c27395f4f7", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b94ea9d39b193d6a45a6e4c27395f4f7", new Class[0], Void.TYPE);
        } else {
            loadPageItems();
        }
    }

    /**
     * Builds the screen from cache before any request. The path is biometric_info under the app
     * cache directory, and it is also assigned to the loaded cache object's cachePath field.
     */
    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "9a157e815025f9be1b2af3fd8ee243e7", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "9a157e815025f9be1b2af3fd8ee243e7", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(bundle);
        setContentView(R.layout.payaccount_password_biometric);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.payaccount_password_biometric_title);
        }
        String cachePath = getCacheDir() + "/biometric_info";
        this.biometricCache = BiometricInfoCache.load(this, cachePath);
        this.biometricCache.cachePath = cachePath;
        BiometricPageData b = this.biometricCache.getCurrentPageData();
        this.reportBuilder = new ReportValueBuilder();
        renderItems(b, this.reportBuilder);
        // For example, a first launch with no cache leaves dataLoaded false. The request from
        // onResume then shows the loading view and, if it fails, the error view.
        this.dataLoaded = b != null;
    }

    /**
     * Requests fresh items every time the screen resumes, including right after onCreate, so the
     * list is reloaded after returning from a link an item opened.
     */
    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "48d6bf3a937d39ffa62d098969d4cbc1", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "48d6bf3a937d39ffa62d098969d4cbc1", new Class[0], Void.TYPE);
            return;
        }
        super.onResume();
        loadPageItems();
    }
}
