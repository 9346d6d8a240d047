/*
 * Sends the car hailing page's order through OrderManager and passes the answer to the handlers of
 * SubmitOrderCommonPresenter: handleCreateOrderResult on success, handleSubmitError on failure.
 * submit keeps its arguments in the last* fields so that a later authorization or safety-setting
 * success can send the same order again. The call button is disabled while a request is pending.
 * Warnings, limits and special order errors all end in showDefaultError, and a blocked user gets a
 * fixed toast.
 */
package com.meituan.android.qcsc.business.bizmodule.home.carhailing;

import com.meituan.android.qcsc.business.R;
import com.meituan.android.qcsc.business.bizmodule.home.preview.SubmitOrderCommon.SubmitOrderCommonPresenter;
import com.meituan.android.qcsc.business.mainprocess.MainProcessHost;
import com.meituan.android.qcsc.business.model.location.LocationInfo;
import com.meituan.android.qcsc.business.order.OrderManager;
import com.meituan.android.qcsc.business.order.model.order.CreateOrderResult;
import com.meituan.android.qcsc.network.SubscriberAdapter;
import com.meituan.android.qcsc.network.converter.ApiException;
import com.meituan.qcs.uicomponents.widgets.toast.QcsToaster;

import java.util.Map;

import rx.Subscription;

/**
 * Places the car hailing page's order and takes the server's answer: a placed order begins its
 * driver search; a refusal is shown as the server tells it (an order's warning, limit or special
 * case included); a verification's success places the order again.
 */
public class CarHailingSubmitPresenter extends SubmitOrderCommonPresenter<CarHailingFragment> {
    /**
     * Set by every submit and read by onAuthorizeSuccess; it stays null until the first submit,
     * and that null is the retry's guard.
     */
    public Map<String, Object> lastParams;
    public LocationInfo lastStart;
    public LocationInfo lastEnd;
    /**
     * Held so that stop can unsubscribe from the request of the most recent submit.
     */
    public Subscription subscription;

    public void submit(Map<String, Object> params, final LocationInfo start, final LocationInfo end) {
        lastParams = params;
        lastStart = start;
        lastEnd = end;
        // Records the pick-up address as the order's start name with no guide link, so start must
        // not be null.
        OrderManager.getInstance().setStart(start.address, null);
        // Disables the call button before the request goes out, so the rider cannot place the
        // order twice while it is pending.
        setLoading(true);
        subscription = OrderManager.getInstance().createOrder(params).subscribe(new SubscriberAdapter<CreateOrderResult>() {
            @Override
            public void onNext(CreateOrderResult result) {
                setLoading(false);
                handleCreateOrderResult(start, result);
            }

            @Override
            public void onError(Throwable e) {
                setLoading(false);
                // Any error that is not an ApiException is wrapped as ApiException(-1, null), so
                // handleSubmitError always receives that one type.
                handleSubmitError(start, end, e instanceof ApiException ? (ApiException) e : new ApiException(-1, null));
            }
        });
    }

    /**
     * Unsubscribing means neither onNext nor onError runs for the pending request afterwards.
     */
    public void stop() {
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    @Override
    public void onOrderCreated(LocationInfo startPoint, String orderId) {
        // Only a MainProcessHost activity starts the driver search. With any other host, or a null
        // activity (which fails instanceof), nothing happens.
        if (view.getActivity() instanceof MainProcessHost) {
            ((MainProcessHost) view.getActivity()).getMainProcess().onSearching(orderId);
        }
    }

    @Override
    public void setLoading(boolean isLoading) {
        // Inverted on purpose: loading true disables the button and false enables it again.
        view.callButton.setEnabled(!isLoading);
    }

    @Override
    public void handleSpecialOrderError(ApiException exception) {
        showDefaultError(exception);
    }

    @Override
    public void handleOrderWarning(ApiException exception, int orderType) {
        showDefaultError(exception);
    }

    @Override
    public void handleOrderLimit(ApiException exception) {
        showDefaultError(exception);
    }

    @Override
    public void handleUserBlocked() {
        QcsToaster.showToastRes(view.getActivity(), R.string.qcsc_preview_user_blocked);
    }

    @Override
    public void onAuthorizeSuccess() {
        // Resends the order kept by the last submit with the same params and points; before any
        // submit there is nothing to resend.
        if (lastParams != null) {
            submit(lastParams, lastStart, lastEnd);
        }
    }

    @Override
    public void onSafesetSuccess() {
        // A safety-setting success takes the same resend path as an authorization success.
        onAuthorizeSuccess();
    }

    @Override
    public void onShowMessage(String message) {
        QcsToaster.showToast(view.getActivity(), message);
    }
}
