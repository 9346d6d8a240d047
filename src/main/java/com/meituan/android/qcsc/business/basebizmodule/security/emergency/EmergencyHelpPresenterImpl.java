/*
 * Feeds the emergency help view. onStart cancels any running request and fetches the order's help
 * info on an io thread, delivering it to the attached view on the main thread. onStop cancels that
 * request, and stop also drops the view so late answers are ignored. updateState looks up the
 * rider's place only on a change to state 0, and prepareShare keeps just the link that shareTrip
 * opens.
 */
package com.meituan.android.qcsc.business.basebizmodule.security.emergency;

import android.location.Location;
import android.text.TextUtils;

import com.meituan.android.qcsc.business.R;
import com.meituan.android.qcsc.business.bizmodule.lbs.location.LocationHelper;
import com.meituan.android.qcsc.business.model.emergency.EmergencyHelpInfoModel;
import com.meituan.android.qcsc.business.network.api.ISecurityService;
import com.meituan.android.qcsc.business.network.common.NetworkConfig;
import com.meituan.android.qcsc.business.transaction.model.OrderDriverInfo;
import com.meituan.android.qcsc.business.util.NavigationUtils;
import com.meituan.android.qcsc.network.Api;
import com.meituan.android.qcsc.network.SubscriberAdapter;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The emergency help info comes from the ride server (iapp/v1/user/emerHelpInfo) each time the
 * screen starts; the rider's place is the last one known. The trip is shared through its share link.
 */
public class EmergencyHelpPresenterImpl implements EmergencyHelpPresenter {
    public EmergencyHelpView view;
    /**
     * The running help info request, or null. At most one is kept.
     */
    public Subscription subscription;
    /**
     * Starts at -1 so that the first updateState(0) is not mistaken for a repeat of the same
     * state.
     */
    public int state = -1;
    public String shareUrl;

    @Override
    public void attachView(EmergencyHelpView view) {
        this.view = view;
    }

    @Override
    public void onStart(String orderId) {
        // Cancels the previous request first so a restart never leaves two running. An empty order
        // id then leaves none.
        onStop();
        if (TextUtils.isEmpty(orderId)) {
            return;
        }
        subscription = Api.getIns().get(ISecurityService.class, NetworkConfig.class).getEmergencyHelpInfo(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscriberAdapter<EmergencyHelpInfoModel>() {
                    @Override
                    public void onNext(EmergencyHelpInfoModel result) {
                        // The view is null after stop. A null result leaves the view unchanged.
                        if (view != null && result != null) {
                            view.onHelpInfoLoaded(result);
                        }
                    }
                });
    }

    @Override
    public void onStop() {
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
    }

    @Override
    public void stop() {
        onStop();
        view = null;
    }

    @Override
    public void updateState(int state) {
        // A repeated state, or one arriving without a view, changes nothing, and the stored state
        // is not touched.
        if (view == null || this.state == state) {
            return;
        }
        this.state = state;
        // Other states are only recorded. Only 0 triggers the place lookup.
        if (state != 0) {
            return;
        }
        view.showLocationLoading();
        Location location = LocationHelper.getInstance().getLastLocation();
        if (location != null) {
            // The place text comes from a string resource formatted with latitude, then longitude.
            view.showLocation(view.getActivity().getString(R.string.qcsc_emergency_location, location.getLatitude(), location.getLongitude()));
        } else {
            // Resets to -1 so that the next updateState(0) passes the same-state guard and tries
            // the lookup again.
            this.state = -1;
        }
    }

    @Override
    public void prepareShare(OrderDriverInfo driverInfo, String orderId, String pageId, String shareUrl) {
        // Only the link is kept; the other arguments are not stored.
        this.shareUrl = shareUrl;
    }

    @Override
    public void shareTrip() {
        // Nothing opens before prepareShare gives a non-empty link, or after stop clears the view.
        if (view != null && !TextUtils.isEmpty(shareUrl)) {
            NavigationUtils.openUrl(view.getActivity(), shareUrl);
        }
    }
}
