/*
 * Wires the home page views in onViewCreated, registers with the controller, and follows the home
 * screen's state event. Each state change either shows the form or the order panel; SEARCH starts
 * the driver search poller and any other state stops it. A call runs in two steps:
 * submitOrder(String) looks the typed destination up, then submitOrder(LocationInfo) hands the
 * pick-up point and destination to the submit presenter. The departure and pickedStart fields are
 * shared between updateDeparture, the place search link and the order submission. The two request
 * subscriptions are replaced on each new request and released in onDestroyView.
 */
package com.meituan.android.qcsc.business.bizmodule.home.carhailing;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.meituan.android.qcsc.bizcommon.BizCommonDataKey;
import com.meituan.android.qcsc.bizcommon.BizCommonManager;
import com.meituan.android.qcsc.bizcommon.ClientInfo;
import com.meituan.android.qcsc.bizcommon.bizinterface.StateEvent;
import com.meituan.android.qcsc.business.R;
import com.meituan.android.qcsc.business.bizmodule.home.preview.SubmitOrderCommon.SubmitOrderView;
import com.meituan.android.qcsc.business.bizmodule.home.preview.riskcontrol.RiskControlHelper;
import com.meituan.android.qcsc.business.bizmodule.lbs.location.CityLocator;
import com.meituan.android.qcsc.business.bizmodule.lbs.location.LocationHelper;
import com.meituan.android.qcsc.business.bizmodule.lbs.search.SearchLocationActivity;
import com.meituan.android.qcsc.business.bizmodule.lbs.search.choosepoi.ChoosePoiFragment;
import com.meituan.android.qcsc.business.mainprocess.MainProcessHost;
import com.meituan.android.qcsc.business.mainprocess.state.OrderState;
import com.meituan.android.qcsc.business.model.location.City;
import com.meituan.android.qcsc.business.model.location.LocationInfo;
import com.meituan.android.qcsc.business.model.location.PoiJumpInfo;
import com.meituan.android.qcsc.business.network.api.ILocationService;
import com.meituan.android.qcsc.business.order.OrderManager;
import com.meituan.android.qcsc.business.order.api.IBillService;
import com.meituan.android.qcsc.business.order.model.bill.UserBillInfo;
import com.meituan.android.qcsc.business.order.model.trip.TripInfo;
import com.meituan.android.qcsc.business.transaction.searchrider.b.searchdriver.SearchCardModel;
import com.meituan.android.qcsc.business.transaction.searchrider.b.searchdriver.SearchDriverPresenterV2;
import com.meituan.android.qcsc.business.transaction.searchrider.contract.SearchDriverView;
import com.meituan.android.qcsc.network.Api;
import com.meituan.android.qcsc.network.SubscriberAdapter;
import com.meituan.android.qcsc.network.converter.ApiException;
import com.meituan.android.qcsc.widget.dialog.LoadingDialog;
import com.meituan.qcs.uicomponents.widgets.toast.QcsToaster;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The car-hailing home page: the pick-up point (the rider's place, or the place picked on the place
 * search screen that its line opens), the destination (the place that the ride module's place
 * search finds for the name typed), and the call; once an order is placed,
 * its driver search (the search presenter's card, polled while the screen is resumed) with the
 * cancel; an order awaiting payment is named with its fare from its bill. The page follows the home
 * screen's order state.
 */
public class CarHailingFragment extends Fragment implements StateEvent.StateListener, View.OnClickListener,
        SearchDriverView, SubmitOrderView {
    public TextView departureView;
    public EditText destinationView;
    public Button callButton;
    public View formLayout;
    public View orderLayout;
    public TextView orderStatusView;
    public Button cancelButton;
    public TextView addCarTipsView;
    public SearchDriverPresenterV2 searchPresenter;
    public LoadingDialog loadingDialog;
    /**
     * The current pick-up point, or null when none was located or picked. It is refreshed by
     * updateDeparture.
     */
    public Location departure;
    /**
     * The place returned by the place search screen. While it is set, it wins over the located
     * place.
     */
    public LocationInfo pickedStart;
    public CarHailingSubmitPresenter submitPresenter;
    /**
     * The running destination lookup. A new call unsubscribes it first.
     */
    public Subscription placeSearch;
    public Subscription billRequest;
    /**
     * The request code for the place search screen, matched in onActivityResult.
     */
    static final int REQUEST_START = 1;

    public static CarHailingFragment newInstance() {
        return new CarHailingFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.qcsc_fragment_car_hailing, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        departureView = (TextView) view.findViewById(R.id.qcsc_departure);
        destinationView = (EditText) view.findViewById(R.id.qcsc_destination);
        callButton = (Button) view.findViewById(R.id.qcsc_call_car);
        formLayout = view.findViewById(R.id.qcsc_order_form);
        orderLayout = view.findViewById(R.id.qcsc_order_panel);
        orderStatusView = (TextView) view.findViewById(R.id.qcsc_order_status);
        cancelButton = (Button) view.findViewById(R.id.qcsc_cancel_order);
        addCarTipsView = (TextView) view.findViewById(R.id.qcsc_add_car_tips);
        callButton.setOnClickListener(this);
        departureView.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        // Registers with the controller so that its onShow and handleUri reach this page.
        CarHailingController.getInstance().attach(this);
        // Each new view starts from the located place; a place picked earlier is forgotten.
        pickedStart = null;
        updateDeparture();
        StateEvent event = ClientInfo.getStateEvent(getActivity());
        if (event != null) {
            event.addListener(this);
            // Applies the current state at once, so the panels match the order before any change
            // event arrives.
            onStateChanged(event.getState());
        }
    }

    @Override
    public void onDestroyView() {
        StateEvent event = ClientInfo.getStateEvent(getActivity());
        if (event != null) {
            // The listener is removed first, so no state change reaches views that are being torn
            // down.
            event.removeListener(this);
        }
        // The controller forgets this page only if it is still the attached one.
        CarHailingController.getInstance().detach(this);
        stopSearch();
        if (submitPresenter != null) {
            submitPresenter.stop();
        }
        unsubscribe(placeSearch);
        unsubscribe(billRequest);
        super.onDestroyView();
    }

    /** The pick-up point is the place picked on the place search screen, else the rider's last known place. */
    public void updateDeparture() {
        if (departureView == null) {
            return;
        }
        // The last known location is read each time and then replaced by the picked place if there
        // is one.
        departure = LocationHelper.getInstance().getLastLocation();
        if (pickedStart != null) {
            departure = new Location("poi");
            // The picked place's lat and lng become a Location so that the rest of the page reads
            // one type.
            departure.setLatitude(pickedStart.lat);
            departure.setLongitude(pickedStart.lng);
        }
        // Published on every refresh, so other modules see null when there is no pick-up point.
        BizCommonManager.getInstance().put(BizCommonDataKey.QCS_BIZ_COMMON_KEY_DEPARTURE, departure);
        if (pickedStart != null) {
            departureView.setText(pickedStart.address);
        } else if (departure == null) {
            departureView.setText(R.string.qcsc_departure_unknown);
        } else {
            departureView.setText(getString(R.string.qcsc_departure_here, departure.getLatitude(), departure.getLongitude()));
        }
    }

    @Override
    public void onStateChanged(Object state) {
        // State changes are ignored while there is no view to update.
        if (getView() == null) {
            return;
        }
        // Only the POI state copies the jump target's name into the destination field. A missing
        // or empty name keeps what was typed.
        if (state == OrderState.POI) {
            PoiJumpInfo poi = OrderManager.getInstance().getPoi();
            if (poi != null && !TextUtils.isEmpty(poi.poiName)) {
                destinationView.setText(poi.poiName);
            }
        }
        // These four states mean an order exists. They hide the form and show the order panel.
        boolean onOrder = state == OrderState.SEARCH || state == OrderState.WAIT || state == OrderState.DRIVING
                || state == OrderState.PAY;
        formLayout.setVisibility(onOrder ? View.GONE : View.VISIBLE);
        orderLayout.setVisibility(onOrder ? View.VISIBLE : View.GONE);
        // Every state change re-enables the call button that submitOrder disabled.
        callButton.setEnabled(true);
        // Cancel is offered only while a driver is being searched for.
        cancelButton.setVisibility(state == OrderState.SEARCH ? View.VISIBLE : View.GONE);
        String orderId = OrderManager.getInstance().getOrderId();
        if (state == OrderState.SEARCH) {
            startSearch(orderId);
            orderStatusView.setText(getString(R.string.qcsc_order_searching, orderId));
            // Returns early so that stopSearch below does not undo the search just started.
            return;
        }
        // Any state other than SEARCH ends polling and closes the loading dialog.
        stopSearch();
        if (state == OrderState.WAIT) {
            orderStatusView.setText(getString(R.string.qcsc_order_wait_driver, orderId));
        } else if (state == OrderState.DRIVING) {
            orderStatusView.setText(getString(R.string.qcsc_order_driving, orderId));
        } else if (state == OrderState.PAY) {
            orderStatusView.setText(getString(R.string.qcsc_order_wait_pay, orderId));
            loadBill(orderId);
        }
    }

    /** The bill of the order awaiting payment: its fare joins the order's name. */
    public final void loadBill(final String orderId) {
        // A newer bill request replaces the one still running for an earlier PAY state.
        unsubscribe(billRequest);
        billRequest = Api.getIns().get(IBillService.class).getOrderBill(orderId, 0, 1, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscriberAdapter<UserBillInfo>() {
                    @Override
                    public void onNext(UserBillInfo bill) {
                        if (getView() != null && bill != null && bill.orderFeeInfo != null) {
                            // The fee is read as hundredths. For example, 1234 becomes "12.34" and
                            // 5 becomes "0.05".
                            int fee = bill.orderFeeInfo.totalFee;
                            orderStatusView.setText(getString(R.string.qcsc_order_wait_pay_fee, orderId,
                                    String.format(Locale.ROOT, "%d.%02d", fee / 100, fee % 100)));
                        }
                    }
                });
    }

    static void unsubscribe(Subscription subscription) {
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    /** The place picked on the place search screen is the pick-up point. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_START && resultCode == Activity.RESULT_OK && data != null) {
            // The place comes back under this extra key and stays until the view is rebuilt.
            pickedStart = (LocationInfo) data.getSerializableExtra("extra_home_geolocation");
            updateDeparture();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == callButton) {
            submitOrder();
        } else if (v == departureView) {
            City city = CityLocator.getInstance().getCurrentCity();
            // An unknown city or location is passed as an empty object. The LocationInfo.create
            // arguments go longitude first, then latitude.
            SearchLocationActivity.startWithLocation(this, city == null ? new City() : city, departure == null ? new LocationInfo()
                    : LocationInfo.create(departure.getLongitude(), departure.getLatitude(), ""), 0, REQUEST_START);
        } else if (v == cancelButton && searchPresenter != null) {
            // Cancel does nothing unless a search presenter is running.
            searchPresenter.cancelOrder();
        }
    }

    /**
     * Looks the destination typed up in the place search; the first place found is the order's destination.
     * No order goes without a pick-up point (none located or picked).
     */
    public final void submitOrder() {
        String destination = destinationView.getText().toString().trim();
        if (TextUtils.isEmpty(destination)) {
            QcsToaster.showToastRes(getActivity(), R.string.qcsc_destination_needed);
            return;
        }
        // The pick-up point is checked before the lookup, so no request is sent without one.
        if (departure == null) {
            QcsToaster.showToastRes(getActivity(), R.string.qcsc_departure_needed);
            return;
        }
        // The button stays disabled while the lookup runs. It is re-enabled on no result, on
        // error, or on the next state change.
        callButton.setEnabled(false);
        unsubscribe(placeSearch);
        // Each call starts a fresh lookup for the trimmed name.
        placeSearch = Api.getIns().get(ILocationService.class).searchLocation(0, 1, destination, "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscriberAdapter<Object>() {
                    @Override
                    public void onNext(Object result) {
                        // An answer arriving after the view is gone is dropped.
                        if (getView() == null) {
                            return;
                        }
                        LocationInfo place = firstPlace(result);
                        if (place == null) {
                            callButton.setEnabled(true);
                            QcsToaster.showToastRes(getActivity(), R.string.qcsc_destination_not_found);
                        } else {
                            submitOrder(place);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() != null) {
                            callButton.setEnabled(true);
                            QcsToaster.showToastRes(getActivity(), R.string.qcsc_library_net_error);
                        }
                    }
                });
    }

    /** The first place that the place search answered, or null. */
    static LocationInfo firstPlace(Object result) {
        List<LocationInfo> places = ChoosePoiFragment.places(result);
        // An empty list yields null, which submitOrder reports as destination not found.
        return places.isEmpty() ? null : places.get(0);
    }

    /** Places an order from the pick-up point to the destination found. */
    public final void submitOrder(LocationInfo end) {
        Map<String, Object> params = new HashMap<>();
        params.put("bizLineType", "dache");
        // The start name is whatever the pick-up line shows: the picked address or the formatted
        // coordinates.
        params.put("startName", departureView.getText().toString());
        // Starts at 0,0 and is replaced below whenever a pick-up point is known.
        LocationInfo start = LocationInfo.create(0, 0, departureView.getText().toString());
        if (departure != null) {
            params.put("startLat", departure.getLatitude());
            params.put("startLng", departure.getLongitude());
            start = LocationInfo.create(departure.getLongitude(), departure.getLatitude(), start.address);
        }
        params.put("endName", end.address);
        params.put("endLat", end.lat);
        params.put("endLng", end.lng);
        // One submit presenter is created on the first call and reused for later orders until
        // onDestroyView stops it.
        if (submitPresenter == null) {
            submitPresenter = new CarHailingSubmitPresenter();
            submitPresenter.attachView(this);
        }
        submitPresenter.submit(params, start, end);
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public RiskControlHelper.RiskHost getRiskHost() {
        return null;
    }

    @Override
    public boolean isPageActive() {
        return isResumed();
    }

    /** After an order to pay first: the form is ready for the next order. */
    @Override
    public void refreshPage() {
        callButton.setEnabled(true);
    }

    /** The driver search of an order: its presenter asks for the order's state at each poll. */
    public final void startSearch(String orderId) {
        // The presenter is created once per search. A later SEARCH state reuses it with the new
        // order id.
        if (searchPresenter == null) {
            searchPresenter = new SearchDriverPresenterV2();
            searchPresenter.attachView(this);
        }
        searchPresenter.setOrderId(orderId);
        // Re-enabled here because showLoading disables cancel during a cancel request.
        cancelButton.setEnabled(true);
        // The poller holds this presenter, not the field, so stopSearch nulling the field does not
        // reach the runnable; stopSearch also clears the poller.
        final SearchDriverPresenterV2 presenter = searchPresenter;
        OrderManager.getInstance().setPoller(new Runnable() {
            @Override
            public void run() {
                presenter.loadTripInfo();
            }
        });
    }

    public final void stopSearch() {
        if (searchPresenter != null) {
            searchPresenter.stop();
            searchPresenter = null;
            // The poller is cleared only when a search was running. The loading dialog is closed
            // either way.
            OrderManager.getInstance().setPoller(null);
        }
        hideLoading();
    }

    final MainProcessHost host() {
        // Null when the activity is not a MainProcessHost. The callbacks that use it then do
        // nothing.
        return getActivity() instanceof MainProcessHost ? (MainProcessHost) getActivity() : null;
    }

    @Override
    public void showSearchCard(SearchCardModel cardModel) {
        // Title, summary and countdown go on separate lines, and the countdown only when the card
        // is visible. For example, title "T", summary "S" and a hidden countdown give "T\nS".
        StringBuilder text = new StringBuilder();
        if (!TextUtils.isEmpty(cardModel.title)) {
            text.append(cardModel.title).append('\n');
        }
        if (!TextUtils.isEmpty(cardModel.summary)) {
            text.append(cardModel.summary);
        }
        if (cardModel.visible && !TextUtils.isEmpty(cardModel.timeCountText)) {
            text.append('\n').append(cardModel.timeCountText);
        }
        // An empty card keeps the previous status text.
        if (text.length() > 0) {
            orderStatusView.setText(text);
        }
    }

    @Override
    public void updateTimeCount(SearchCardModel cardModel) {
        showSearchCard(cardModel);
    }

    @Override
    public void showAddCarTips(boolean show) {
        addCarTipsView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showLoading() {
        // Cancel stays disabled until the search ends or the cancel fails.
        cancelButton.setEnabled(false);
        // At most one loading dialog is shown; hideLoading clears the field so the next call can
        // show another.
        if (loadingDialog == null && getActivity() != null) {
            loadingDialog = LoadingDialog.show(getActivity(), getString(R.string.qcsc_mt_loading));
        }
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    public void onOrderCancelled() {
        if (host() != null) {
            // The order id is read from OrderManager at the moment of cancellation.
            host().getMainProcess().onUserCancelled(OrderManager.getInstance().getOrderId());
        }
    }

    @Override
    public void onCancelOrderError(ApiException e) {
        hideLoading();
        // After a failed cancel the button works again, and the server's message is shown.
        cancelButton.setEnabled(true);
        if (getActivity() != null) {
            QcsToaster.showToast(getActivity(), e.getMessage());
        }
    }

    @Override
    public void onIspServesSubmit() {
        if (getActivity() != null) {
            QcsToaster.showToastRes(getActivity(), R.string.qcsc_search_driver_isp_added);
        }
    }

    /** A driver took the order: the wait for the driver begins. */
    @Override
    public void showInService(String orderId) {
        if (host() != null) {
            // Moving the main process to WAIT comes back through onStateChanged, which stops the
            // search.
            host().getMainProcess().setState(OrderState.WAIT);
        }
    }

    @Override
    public void showCancelPage(TripInfo tripInfo) {
        if (host() != null) {
            host().getMainProcess().onTripCancelled(tripInfo);
        }
    }
}
