/*
 * Builds the view for a list of ad items by choosing an implementation from a view type string and
 * wiring the caller's callbacks, data and listeners into it. createView forwards to
 * createViewByType with no resume listener. createViewByType first refuses to render for a
 * finishing or destroyed Activity, then maps "double" to PegasusListView, "cross_double" to
 * PegasusListView2 and "banner" to BannerPresenter. Any other type, including null, yields null,
 * so callers must check the result. Each method first lets PatchProxy redirect the call before
 * running its own body.
 */
package com.dianping.ad.commonsdk.pegasus;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;

import com.dianping.ad.commonsdk.base.AdViewBusiness;
import com.dianping.ad.commonsdk.pegasus.view.banner.BannerPresenter;
import com.dianping.ad.commonsdk.pegasus.view.PegasusListView;
import com.dianping.ad.commonsdk.pegasus.view.PegasusListView2;
import com.dianping.util.LogUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class PegasusViewFactory {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Passes null as the resume listener, so a banner built through this method receives null in
     * setAdSlot.
     */
    public PegasusView createView(Context context, List<PegasusAdData> adItemList, AdViewBusiness adViewBusiness, PegasusCallback renderCallBack, ErrorReporter itemClickCallBack, CountProvider countProvider, String viewType) {
        Object[] objArr = {context, adItemList, adViewBusiness, renderCallBack, itemClickCallBack, countProvider, viewType};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1656749)) {
            return (PegasusView) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1656749);
        }
        return createViewByType(context, adItemList, adViewBusiness, renderCallBack, itemClickCallBack, countProvider, null, viewType);
    }

    public PegasusView createViewByType(Context context, List<PegasusAdData> adItemList, AdViewBusiness adViewBusiness, PegasusCallback renderCallBack, ErrorReporter itemClickCallBack, CountProvider countProvider, ResumeListener resumeListener, String viewType) {
        PegasusView bannerView;
        Object[] objArr = {context, adItemList, adViewBusiness, renderCallBack, itemClickCallBack, countProvider, resumeListener, viewType};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14851273)) {
            return (PegasusView) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14851273);
        } else if ((context instanceof Activity) && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) {
            LogUtil.d("PegasusListView2", context + "-is finish,stop render");
            if (renderCallBack != null) {
                renderCallBack.onError("activity is finish");
            }
            return null;
        } else if ("double".equals(viewType)) {
            return createDoubleView(context, adItemList, adViewBusiness, renderCallBack, itemClickCallBack, countProvider);
        } else {
            if ("cross_double".equals(viewType)) {
                return createCrossDoubleView(context, adItemList, adViewBusiness, renderCallBack, itemClickCallBack, countProvider);
            }
            // Only "banner" reaches createBannerView, and its result is returned when non-null.
            // The comparison is case-sensitive, so for example "Banner" or "single" both end in a
            // null return.
            if (!"banner".equals(viewType) || (bannerView = createBannerView(context, adItemList, adViewBusiness, renderCallBack, itemClickCallBack, countProvider, resumeListener)) == null) {
                return null;
            }
            return bannerView;
        }
    }

    /**
     * Builds a PegasusListView2 and passes on each argument in turn: render callback, business
     * object, item click callback, data list, and countProvider as the scroll listener. It does no
     * Activity state check of its own, so callers that bypass createViewByType also skip the
     * finishing check.
     */
    public PegasusView createCrossDoubleView(Context context, List<PegasusAdData> adItemList, AdViewBusiness adViewBusiness, PegasusCallback renderCallBack, ErrorReporter itemClickCallBack, CountProvider countProvider) {
        Object[] objArr = {context, adItemList, adViewBusiness, renderCallBack, itemClickCallBack, countProvider};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1267121)) {
            return (PegasusView) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1267121);
        }
        PegasusListView2 pegasusView2 = new PegasusListView2(context);
        pegasusView2.setRenderCallBack(renderCallBack);
        pegasusView2.setAdViewBusiness(adViewBusiness);
        pegasusView2.setItemClickCallBack(itemClickCallBack);
        pegasusView2.setData(adItemList);
        pegasusView2.setScrollListener(countProvider);
        return pegasusView2;
    }

    /**
     * Same wiring sequence as createCrossDoubleView but with PegasusListView, used for the
     * "double" type.
     */
    public PegasusView createDoubleView(Context context, List<PegasusAdData> adItemList, AdViewBusiness adViewBusiness, PegasusCallback renderCallBack, ErrorReporter itemClickCallBack, CountProvider countProvider) {
        Object[] objArr = {context, adItemList, adViewBusiness, renderCallBack, itemClickCallBack, countProvider};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4687355)) {
            return (PegasusView) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4687355);
        }
        PegasusListView pegasusView = new PegasusListView(context);
        pegasusView.setRenderCallBack(renderCallBack);
        pegasusView.setAdViewBusiness(adViewBusiness);
        pegasusView.setItemClickCallBack(itemClickCallBack);
        pegasusView.setData(adItemList);
        pegasusView.setScrollListener(countProvider);
        return pegasusView;
    }

    /**
     * The setter names differ from the parameter names: renderCallBack goes to setViewListener,
     * the ErrorReporter to setPegasusData, adItemList to setCellList, countProvider to
     * setPegasusCallback and resumeListener to setAdSlot.
     */
    @NonNull
    public final PegasusView createBannerView(Context context, List<PegasusAdData> adItemList, AdViewBusiness adViewBusiness, PegasusCallback renderCallBack, ErrorReporter itemClickCallBack, CountProvider countProvider, ResumeListener resumeListener) {
        Object[] objArr = {context, adItemList, adViewBusiness, renderCallBack, itemClickCallBack, countProvider, resumeListener};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12100214)) {
            return (PegasusView) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12100214);
        }
        BannerPresenter pegasusView = new BannerPresenter(context);
        pegasusView.setViewListener(renderCallBack);
        pegasusView.setAdViewBusiness(adViewBusiness);
        pegasusView.setPegasusData(itemClickCallBack);
        pegasusView.setCellList(adItemList);
        pegasusView.setPegasusCallback(countProvider);
        pegasusView.setAdSlot(resumeListener);
        return pegasusView;
    }
}
