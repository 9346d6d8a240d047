/*
 * Registers the car-hailing business module with its id, a page config that shows the map and tab,
 * its fragment, names, URI handling and page lifecycle. URIs pass from the BusinessBundle through
 * dispatchUri into handleUri. handleUri picks a branch by path first and by qcs_channel second,
 * and turns the match into a state change, a deferred POI navigation or a controller call. The
 * view from createView starts tracking, registers listeners and resumes notify dialogs on show,
 * and reverses these steps on hide.
 */
package com.meituan.android.qcsc.business.bizmodule.home.carhailing;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.meituan.android.qcsc.bizcommon.ClientInfo;
import com.meituan.android.qcsc.bizcommon.bizinterface.BusinessBundle;
import com.meituan.android.qcsc.bizcommon.bizinterface.BusinessView;
import com.meituan.android.qcsc.bizcommon.bizinterface.IBusinessModule;
import com.meituan.android.qcsc.bizcommon.bizinterface.StateEvent;
import com.meituan.android.qcsc.bizcommon.model.PageConfig;
import com.meituan.android.qcsc.business.basebizmodule.security.notifydialog.NotifyDialogManager;
import com.meituan.android.qcsc.business.bizmodule.dialogcontrol.DialogManager;
import com.meituan.android.qcsc.business.bizmodule.dialogcontrol.DialogSwitch;
import com.meituan.android.qcsc.business.bizmodule.lbs.location.TrackingManager;
import com.meituan.android.qcsc.business.bizmodule.lbs.map.business.aoi.AoiManager;
import com.meituan.android.qcsc.business.im.common.CityIdConverter;
import com.meituan.android.qcsc.business.mainprocess.state.OrderState;
import com.meituan.android.qcsc.business.mainprocess.state.OrderStateMapper;
import com.meituan.android.qcsc.business.mainprocess.state.StateController;
import com.meituan.android.qcsc.business.model.location.PoiJumpInfo;
import com.meituan.android.qcsc.business.operation.unit.activitycenter.ActivityCenterPresenterImpl;
import com.meituan.android.qcsc.log.QcscLogger;

public class CarHailingModule implements IBusinessModule {
    @Override
    public String getModuleId() {
        return "1";
    }

    @Override
    public PageConfig getPageConfig() {
        PageConfig config = new PageConfig();
        config.isShowMap = true;
        config.isShowTab = true;
        return config;
    }

    @Override
    public Fragment getFragment() {
        return CarHailingFragment.newInstance();
    }

    @Override
    public String getModuleName() {
        return "\u6253\u8f66";
    }

    @Override
    public String getPageName() {
        return "dache";
    }

    @Override
    public BusinessBundle getBusinessBundle() {
        // The isHome flag is dropped; only the URI, bundle, context and state event are forwarded.
        return new BusinessBundle() {
            @Override
            public boolean handleUri(Uri uri, Bundle bundle, Context context, StateEvent iPageNavigation, boolean isHome) {
                return dispatchUri(CarHailingModule.this, uri, bundle, context, iPageNavigation);
            }
        };
    }

    public static boolean dispatchUri(CarHailingModule hailingModule, Uri uri, Bundle bundle,
            Context context, StateEvent iPageNavigation) {
        return hailingModule.handleUri(uri, bundle, context, iPageNavigation);
    }

    /**
     * Branch order sets priority: a /cab/menu or /cab/pay path wins even when qcs_channel is
     * present, and the controller is used only if neither path nor channel matched. The bundle is
     * never read.
     */
    public final boolean handleUri(Uri data, Bundle bundle, Context context, StateEvent iPageNavigation) {
        boolean handled = false;
        String qcsChannel = data.getQueryParameter("qcs_channel");
        final String path = data.getPath();
        if (TextUtils.equals(path, "/cab/menu")) {
            // 打开菜单
            CarHailingController.getInstance().openMenu("");
            StateController.changeState(iPageNavigation, OrderState.MENU);
            handled = true;
        } else if (TextUtils.equals(path, "/cab/pay")) {
            // 进入支付
            String orderId = data.getQueryParameter("extra_order_id");
            if (TextUtils.isEmpty(orderId)) {
                // A pay link with no order id is reported as unhandled instead of falling through
                // to the other branches.
                return false;
            }
            boolean isAutoPay = false;
            try {
                // A missing or non-numeric value makes parseInt throw, which leaves isAutoPay
                // false. For example, extra_auto_pay=1 selects the auto-pay state, while 2, abc or
                // no value selects the normal pay state.
                isAutoPay = Integer.parseInt(data.getQueryParameter("extra_auto_pay")) == 1;
            } catch (Exception ignored) {}
            StateController.changeState(iPageNavigation, isAutoPay ? OrderStateMapper.toAutoPayState(orderId):OrderStateMapper.toPayState(orderId));
            handled = true;
        } else if (!TextUtils.isEmpty(qcsChannel)) {
            PoiJumpInfo poi = new PoiJumpInfo();
            poi.channel = qcsChannel;
            poi.poiLat = CityIdConverter.parse(data.getQueryParameter("poiLat"));
            poi.poiLng = CityIdConverter.parse(data.getQueryParameter("poiLng"));
            poi.poiName = data.getQueryParameter("poiName");
            poi.poiId = data.getQueryParameter("poiId");

            // Always true here, because the enclosing branch already required a non-empty
            // qcs_channel.
            if (!TextUtils.isEmpty(poi.channel)) {
                handled = true;
                // new Handler() binds to the calling thread's Looper, so this must run on a Looper
                // thread. Posting delays the POI state change until the current message has
                // finished.
                Handler handler = new Handler();
                handler.post(PoiNavigationTask.create(iPageNavigation, poi));
            }
        } else if (iPageNavigation != null) {
            handled = CarHailingController.getInstance().handleUri(data, context);
        } else {
            // Without a state event, generic URIs never reach the controller; they are only logged
            // and return false.
            QcscLogger.getInstance().log("homepage", "CarHailingModule  iPageNavigation is null", null);
        }
        return handled;
    }

    public static void navigateToPoi(StateEvent iPageNavigation, PoiJumpInfo poi) {
        StateController.changeState(iPageNavigation, OrderStateMapper.toPoiState(poi));
    }

    @Override
    public BusinessView createView(final Context context) {
        return new BusinessView() {

            @Override
            public void onShow() {
                // Uses the same "dache" key as getPageName, paired with onPageHide in onHide.
                DialogManager.getInstance().onPageShow("dache");
                TrackingManager.getInstance().start();
                // Clears AOI data before the AOI manager is registered again as a state listener
                // on each show.
                AoiManager.getInstance().clear();
                StateEvent pageInfo = ClientInfo.getStateEvent(context);
                if (pageInfo != null) {
                    pageInfo.addListener(AoiManager.getInstance());
                    pageInfo.addListener(TrackingManager.getInstance());
                }
                CarHailingController.getInstance().onShow();
                ActivityCenterPresenterImpl.onPageShow();
                DialogSwitch.getInstance().setEnabled(false);
                NotifyDialogManager.getInstance().resume();
            }

            @Override
            public void onHide() {
                DialogManager.getInstance().onPageHide("dache");
                TrackingManager.getInstance().stop();
                // Removal mirrors the registration in onShow, so the AOI and tracking managers
                // stop getting state events while the page is hidden.
                if (context != null) {
                    StateEvent pageInfo = ClientInfo.getStateEvent(context);
                    if (pageInfo != null) {
                        pageInfo.removeListener(AoiManager.getInstance());
                        pageInfo.removeListener(TrackingManager.getInstance());
                    }
                }
                NotifyDialogManager.getInstance().pause();
            }
        };
    }
}
