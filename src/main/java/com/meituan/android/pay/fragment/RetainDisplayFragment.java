/*
 * Shows a half-page list of other payment methods fetched from the server, and from it starts a
 * third-party payment, returns to the home fragment or hands control back through a downgrade.
 * Before the view is ready, onViewCreated makes sure a root flag and an installed-app count are
 * cached in storage, running a background task first if either is missing, and then
 * requestRetainDisplay sends the request with this fragment as its callback. onRequestStart hides
 * the view, and onRequestSucc either fills and slides in the list or downgrades when no usable
 * entry exists; failures also downgrade. A row click loads a third-pay service through
 * ServiceLoader, caches it per key and keeps it as thirdPay, which then receives the fragment's
 * start, activity-result, pay-event and destroy calls. closeInfo decides whether closing goes to
 * the standard cashier or to the business side.
 */
package com.meituan.android.pay.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.google.gson.JsonObject;
import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.android.pay.R;
import com.meituan.android.pay.activity.PayActivity;
import com.meituan.android.pay.common.analyse.PayAnalytics;
import com.meituan.android.pay.common.payment.utils.PayUtils;
import com.meituan.android.pay.common.promotion.bean.Icon;
import com.meituan.android.pay.desk.component.analyse.DeskAnalyse;
import com.meituan.android.pay.halfpage.component.retain.RetainPaymentView;
import com.meituan.android.pay.model.bean.RetainDisplayCloseInfoBean;
import com.meituan.android.pay.model.bean.RetaindisplayBean;
import com.meituan.android.pay.model.bean.ThirdPayInfo;
import com.meituan.android.pay.retrofit.PayRequestService;
import com.meituan.android.paybase.asynctask.PayAsyncTask;
import com.meituan.android.paybase.common.activity.PayPageHost;
import com.meituan.android.paybase.common.analyse.AnalyticsReporter;
import com.meituan.android.paybase.common.analyse.cat.CatAnalyse;
import com.meituan.android.paybase.common.fragment.PayBaseFragment;
import com.meituan.android.paybase.config.PayBaseConfig;
import com.meituan.android.paybase.moduleinterface.IThirdPay;
import com.meituan.android.paybase.moduleinterface.payment.PaymentHost;
import com.meituan.android.paybase.retrofit.PayException;
import com.meituan.android.paybase.retrofit.RequestCallback;
import com.meituan.android.paybase.utils.AnalyseUtils;
import com.meituan.android.paybase.utils.CollectionUtils;
import com.meituan.android.paybase.utils.DeviceUtils;
import com.meituan.android.paybase.utils.StorageUtils;
import com.meituan.android.paycommon.lib.config.PayConfig;
import com.meituan.android.paycommon.lib.retrofit.RetrofitClient;
import com.meituan.android.paycommon.lib.utils.KeyboardUtils;
import com.meituan.android.paycommon.lib.widgets.popup.PopupCallback;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.serviceloader.ServiceLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements RequestCallback so the retain-display request reports start, success, failure and end
 * back here, and PaymentHost so onPayEvent can mark the active third-party payment as pending.
 */
public class RetainDisplayFragment extends PayBaseFragment implements RequestCallback,
        PaymentHost {

    /**
     * Request code of the retain-display request; requestRetainDisplay passes the literal 89, and
     * onRequestStart hides the list only for this code.
     */
    private static final int REQUEST_CODE_RETAIN_DISPLAY = 89;

    /**
     * Server list of payment entries. Row positions in retainView map one-to-one to indices here,
     * because buildRetainItems adds one row per entry in the same order.
     */
    public List<ThirdPayInfo> thirdPayInfos;
    /**
     * Decides what closing does: null or type "standard-cashier" downgrades to the standard
     * cashier, any other type slides the view out and then downgrades to business.
     */
    public RetainDisplayCloseInfoBean closeInfo;
    /**
     * Parsed lazily by getNativeInfo; it stays null when the transmission param is empty,
     * malformed or has no mtp_native_info, so each later call parses again.
     */
    public JSONObject nativeInfo;
    /**
     * Third-party payment started from a row click; it receives activity results, start and
     * pending marks, and is destroyed with the fragment.
     */
    public IThirdPay thirdPay;
    public RetainPaymentView retainView;
    /**
     * 是否显示导航条左侧返回按钮
     */
    public boolean showBackButton;
    public String tradeNo;
    public String payToken;
    /**
     * Set once the closing slide-out starts; while it is non-null, closeRetainView starts no
     * second animation.
     */
    public ObjectAnimator retainAnimator;
    /**
     * Optional callback for the navigation bar; when null, onViewCreated installs one that maps
     * back to onBackPressed and close to closeRetainView.
     */
    public PopupCallback navigationCallback;
    /**
     * Every request started here; onDestroy cancels each one not yet cancelled.
     */
    public List<Call> calls = new ArrayList<>();
    /**
     * Third-pay services by ServiceLoader key, so repeated clicks reuse the same instance.
     */
    public HashMap<String, IThirdPay> thirdPayCache = new HashMap<>(5);

    /**
     * Packs the arguments that onCreate reads back and adds the fragment through KeyboardUtils
     * under the tag "MTHalfPageRetainFragment"; the flag becomes show_back_button, which also
     * picks onBackPressed's branch.
     */
    public static RetainDisplayFragment newInstance(final FragmentActivity activity, String tradeNo, String payToken, Boolean bool) {
        RetainDisplayFragment retainDisplayFragment = new RetainDisplayFragment();
        Bundle args = new Bundle();
        args.putString("tradeNo", tradeNo);
        args.putString("payToken", payToken);
        args.putBoolean("show_back_button", bool);
        retainDisplayFragment.setArguments(args);
        KeyboardUtils.addFragment(activity, retainDisplayFragment, "MTHalfPageRetainFragment");
        return retainDisplayFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, tradeNo and payToken stay null and showBackButton stays false; with
        // arguments, missing keys give empty strings and false.
        if (getArguments() != null) {
            Bundle args = getArguments();
            tradeNo = args.getString("tradeNo", "");
            payToken = args.getString("payToken", "");
            showBackButton = args.getBoolean("show_back_button", false);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is built in code instead of inflated; each row click is forwarded to
        // onThirdPayItemClick with its position.
        retainView = new RetainPaymentView(getContext());
        retainView.setOnItemClickListener((parent, view, position, id) -> onThirdPayItemClick(this, parent, view, position, id));
        PayAnalytics.logPageView(getPageName(), "c_pay_sxf3cbgo", null);
        return retainView;
    }

    /**
     * 挽留页列表项的点击事件
     */
    public static void onThirdPayItemClick(RetainDisplayFragment retainDisplayFragment, AdapterView adapterView, View view, int i, long j) {
        // Position i indexes thirdPayInfos directly, relying on buildRetainItems keeping the same
        // order. An empty pay type cannot be started, so that click downgrades to the standard
        // cashier and is logged with pay_type "-999".
        String payType = retainDisplayFragment.thirdPayInfos.get(i).getPayType();
        if (TextUtils.isEmpty(payType)) {
            retainDisplayFragment.downgradeToStandardCashier(null, 0);
            DeskAnalyse.reportDowngrade(-11107);
            PayAnalytics.logClick("c_pay_sxf3cbgo", "b_pay_hublubx1_mc", "使用其他支付方式半页-选择方式", new AnalyticsReporter.AnalyseParamsBuilder().put("pay_type", "-999").build());
        } else {
            PayAnalytics.logClick("c_pay_sxf3cbgo", "b_pay_hublubx1_mc", "使用其他支付方式半页-选择方式", new AnalyticsReporter.AnalyseParamsBuilder().put("pay_type", payType).build());

            retainDisplayFragment.startThirdPay(payType);
        }
    }

    /**
     * Refreshes the order info on the home fragment's cashier view, when there is one, before
     * showing the home fragment again; a null home fragment leaves everything as is.
     */
    public static void showHomeFragment(RetainDisplayFragment retainDisplayFragment, HalfPageHomeFragment halfPageHomeFragment) {
        if (halfPageHomeFragment != null) {
            if (halfPageHomeFragment.getCashierView() != null) {
                halfPageHomeFragment.getCashierView().refreshOrderInfo();
            }
            KeyboardUtils.showFragment(retainDisplayFragment.getActivity(), halfPageHomeFragment);
        }
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both device facts use -1 in storage to mean not stored yet; if either is missing, the
        // request waits until the background task has stored both.
        final CIPStorageCenter storage = StorageUtils.getStorage(getActivity());
        int installedApps = storage.getInteger("installed_apps", -1);
        String string = StorageUtils.getStorage(getActivity()).getString("is_root", "-1");
        if (installedApps == -1 || TextUtils.equals("-1", string)) {
            new PayAsyncTask<String, Integer, Integer>() {
                @Override
                public Integer doInBackground(String... strArr) {
                    // Stores the root flag as "1" or "0" and the count from getInstalledApps, so
                    // requestRetainDisplay can read both back from storage.
                    storage.setString("is_root", DeviceUtils.isRooted() ? "1" : "0");
                    int installedApps = getInstalledApps();
                    storage.setInteger("installed_apps", installedApps);
                    return installedApps;
                }

                @Override
                public void onPostExecute(Integer num) {
                    // A fragment destroyed while the task ran sends no request.
                    if (isAdded()) {
                        requestRetainDisplay();
                    }
                }
            }.execute(new String[0]);
        } else {
            requestRetainDisplay();
        }
        // A callback set through setNavigationCallback takes priority over the default one built
        // here.
        if (getNavigationCallback() != null) {
            retainView.setINavigationCallback(getNavigationCallback());
        } else {
            retainView.setINavigationCallback(new PopupCallback() {
                @Override
                public void onBackClick(View nav) {
                    super.onBackClick(nav);
                    RetainDisplayFragment.this.onBackPressed();
                }

                @Override
                public void onCloseClick(View popUp) {
                    super.onCloseClick(popUp);
                    RetainDisplayFragment.this.closeRetainView();
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results of the payment started in startThirdPay go to that service; before any row click
        // thirdPay is null and results stop here.
        if (thirdPay != null) {
            thirdPay.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestStart(int requestCode) {
        // Progress can only be shown when the host activity is a PayPageHost; getBaseActivity
        // returns null otherwise.
        if (getBaseActivity() != null) {
            getBaseActivity().showProgress(true, PayPageHost.ProgressType.CASHIER, null);
        }
        // Hiding the list while the retain-display request loads keeps it off screen until
        // showRetainView slides it in.
        if (requestCode == REQUEST_CODE_RETAIN_DISPLAY) {
            hideRetainView();
        }
    }

    @Override
    public void onRequestFinal(int requestCode) {
        if (getBaseActivity() != null) {
            getBaseActivity().hideProgress();
        }
    }

    @Override
    public void onRequestSucc(int requestCode, Object data) {
        // Data of any other type is ignored and leaves the view hidden.
        if (data instanceof RetaindisplayBean) {
            RetaindisplayBean retainDisplayBean = (RetaindisplayBean) data;
            thirdPayInfos = retainDisplayBean.getThirdPayInfos();
            closeInfo = retainDisplayBean.getCloseInfo();
            // Downgrades when no entry has a non-empty pay type, even if the list itself has
            // entries.
            if (!hasValidThirdPay(retainDisplayBean)) {
                downgradeToStandardCashier(null, 0);
                DeskAnalyse.reportDowngrade(-11106);
            } else {
                List<RetainPaymentView.ThirdPayInfo> buildRetainItems = buildRetainItems(thirdPayInfos);
                if (CollectionUtils.isEmpty(buildRetainItems)) {
                    downgradeToStandardCashier(null, 0);
                    DeskAnalyse.reportDowngrade(-11106);
                } else {
                    // The second argument is an Android visibility value: 0 is View.VISIBLE and 8
                    // is View.GONE, chosen by showBackButton.
                    if (showBackButton) {
                        retainView.showPopup(retainDisplayBean.getTitle(), 0);
                    } else {
                        retainView.showPopup(retainDisplayBean.getTitle(), 8);
                    }
                    retainView.setThirdPayInfos(buildRetainItems);
                    showRetainView();
                    // target records the close path: "standardCashier" when closeInfo is null or
                    // standard-cashier, "merchantPage" otherwise.
                    String str = isStandardCashier() ? "standardCashier" : "merchantPage";
                    PayAnalytics.logCommandSuccess("cashier_retaindisplay_succ", new AnalyticsReporter.AnalyseParamsBuilder().put("target", str).build());
                    PayAnalytics.logRequestSuccess("cashier/retaindisplay", "b_pay_cashier_retaindisplay_succ_sc", new AnalyticsReporter.AnalyseParamsBuilder().put("target", str).build());
                }
            }
        }
    }

    @Override
    public void onRequestException(int requestCode, Exception exception) {
        PayAnalytics.logCommandFail("cashier_retaindisplay_fail", exception);
        PayAnalytics.logRequestFail("cashier/retaindisplay", "b_pay_cashier_retaindisplay_fail_sc", exception);
        // A PayException passes its message and code on to the downgrade and the report; any other
        // exception downgrades with code 0, which becomes -11028 in downgradeToStandardCashier.
        if (exception instanceof PayException) {
            PayException payException = (PayException) exception;
            downgradeToStandardCashier(exception.getMessage(), payException.getCode());
            DeskAnalyse.reportDowngrade(payException.getCode());
        } else {
            downgradeToStandardCashier(null, 0);
            DeskAnalyse.reportDowngrade(-11109);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels outstanding requests so none continues after the fragment is gone.
        for (Call call : calls) {
            if (call != null && !call.isCanceled()) {
                call.cancel();
            }
        }
        if (thirdPay != null) {
            thirdPay.destroy();
            thirdPay = null;
        }
    }

    /**
     * Asks PayActivity to fall back to the standard cashier with a JSON action. A code of 0 is
     * replaced by -11028: onRequestSucc's (null, 0) sends -11028, while a PayException with code 5
     * sends 5.
     */
    public final void downgradeToStandardCashier(String message, int code) {
        KeyboardUtils.prepareDowngrade(getActivity());
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("action", "downgrade_standard_cashier");
        PayActivity.handleDowngrade(getContext(), message, code == 0 ? -11028 : code, String.valueOf(jsonObject));
    }

    /**
     * Falls back to the business side with a fixed message and code -11028; reached from the close
     * animation and from onBackPressed when closeInfo is not standard-cashier.
     */
    public final void downgradeToBusiness() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("action", "downgrade_to_business");
        String string = PayBaseConfig.getInstance().getAppContext().getResources().getString(R.string.mpay__cancel_msg19);
        PayActivity.handleDowngrade(getContext(), string, -11028, String.valueOf(jsonObject));
    }

    /**
     * Returns true as soon as one entry has a non-empty pay type: pay types "" and "x" give true,
     * while all empty or a null or empty list give false.
     */
    public final boolean hasValidThirdPay(RetaindisplayBean bean) {
        if (bean == null) {
            return false;
        }
        List<ThirdPayInfo> thirdPayInfos = bean.getThirdPayInfos();
        if (CollectionUtils.isEmpty(thirdPayInfos)) {
            return false;
        }
        for (ThirdPayInfo item : thirdPayInfos) {
            if (!TextUtils.isEmpty(item.getPayType())) {
                return true;
            }
        }
        return false;
    }

    public final void showRetainView() {
        if (retainView != null) {
            // Slides the view from its own height up to y 0; it becomes visible only once the
            // animation starts, since onRequestStart made it invisible.
            ObjectAnimator animator = ObjectAnimator.ofFloat(retainView, "y", (float) retainView.getHeight(), 0.0f);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    if (retainView != null) {
                        retainView.setVisibility(View.VISIBLE);
                    }
                }
            });
            animator.start();
        }
    }

    public final void hideRetainView() {
        if (retainView != null) {
            retainView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Reads the cached device facts, which are -1 when nothing was stored, and sends them with the
     * trade number, token and native-info fields; the returned Call is kept so onDestroy can
     * cancel it.
     */
    public final void requestRetainDisplay() {
        CIPStorageCenter storage = StorageUtils.getStorage(getActivity());
        int installedApps = storage.getInteger("installed_apps", -1);
        String string = storage.getString("is_root", "-1");
        PayAnalytics.logCommandStart("cashier_retaindisplay_start");
        PayAnalytics.logRequestStart("cashier/retaindisplay", "b_pay_cashier_retaindisplay_start_sc", null);
        final Call retaindisplay = RetrofitClient.getInstance().create(PayRequestService.class, this, 89).retaindisplay(tradeNo, payToken, String.valueOf(installedApps), string, getAppId(), getDowngradeErrorInfo(), PayConfig.getInstance().getExtraParams(), PayUtils.getCashierParam("outer_business_data"), PayUtils.getCashierParam("ext_dim_stat"));
        calls.add(retaindisplay);
    }

    /**
     * Returns "" without native info; optString also gives "" for a missing key.
     */
    public final String getAppId() {
        JSONObject nativeInfo = getNativeInfo();
        if (nativeInfo == null) {
            return "";
        }
        return nativeInfo.optString("app_id");
    }

    public final String getDowngradeErrorInfo() {
        JSONObject nativeInfo = getNativeInfo();
        if (nativeInfo == null) {
            return "";
        }
        return nativeInfo.optString("downgrade_error_info");
    }

    /**
     * The value comes from native info's install_app, not from the device; 0 when native info or
     * the key is missing.
     */
    public final int getInstalledApps() {
        JSONObject nativeInfo = getNativeInfo();
        if (nativeInfo == null) {
            return 0;
        }
        return nativeInfo.optInt("install_app");
    }

    /**
     * Caches the parsed object. Malformed JSON is printed and leaves nativeInfo null, so the next
     * call tries again.
     */
    public final JSONObject getNativeInfo() {
        if (nativeInfo != null) {
            return nativeInfo;
        }
        String transmissionParam = PayUtils.getCashierParam("transmission_param");
        try {
            if (!TextUtils.isEmpty(transmissionParam)) {
                nativeInfo = new JSONObject(transmissionParam).optJSONObject("mtp_native_info");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return nativeInfo;
    }

    public final PayPageHost getBaseActivity() {
        // Returns null for a host that is not a PayPageHost, so every caller checks before use.
        if (getActivity() instanceof PayPageHost) {
            return (PayPageHost) getActivity();
        }
        return null;
    }

    public final void startThirdPay(String str) {
        // The same service key is used for every pay type; the chosen pay type is handed to the
        // service instead.
        thirdPay = getThirdPay("type_mt_halfpage_third_pay");
        if (thirdPay != null) {
            thirdPay.startThirdPay((PayPageHost) getActivity(), str);
        }

    }

    public final void trackQuitThirdPay() {
        CatAnalyse.reportEvent("hybrid_mt_pay_quit_thirdpay_index", null, null, PayAnalytics.getCommonExtras());
    }

    /**
     * Checks the cache first, then ServiceLoader. Only the first loaded instance is used and
     * cached; an empty result returns null without caching, so the lookup is repeated on the next
     * call.
     */
    public final IThirdPay getThirdPay(String str) {
        IThirdPay cacheThirdpay = thirdPayCache.get(str);
        if (cacheThirdpay != null) {
            return cacheThirdpay;
        }

        List<IThirdPay> services = ServiceLoader.loadInstances(IThirdPay.class, str);
        if (CollectionUtils.isEmpty(services)) {
            return null;
        }

        thirdPayCache.put(str, services.get(0));
        return services.get(0);
    }

    /**
     * Logs the close, then for a standard-cashier close downgrades at once with the exit message.
     * Otherwise the view slides down by its height, and downgradeToBusiness runs when that
     * animation ends or is cancelled.
     */
    public void closeRetainView() {
        PayAnalytics.logEvent("c_pay_sxf3cbgo", "b_pay_rgyv9xi1_mc", "使用其他支付方式半页-关闭按钮式", new AnalyticsReporter.AnalyseParamsBuilder().put("type", isStandardCashier() ? "1" : "2").build(), AnalyseUtils.EventType.CLICK);
        trackQuitThirdPay();
        if (isStandardCashier()) {
            downgradeToStandardCashier(getString(R.string.mpay__retain_fragment_exit), -11035);
            DeskAnalyse.reportDowngrade(-11108);
        } else if (retainAnimator != null) {
            // 关闭动画已开始，不再重复执行
        } else {
            if (retainView != null) {
                ObjectAnimator animator = ObjectAnimator.ofFloat(retainView, "y", 0.0f, (float) retainView.getHeight());
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        if (retainView != null) {
                            retainView.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        downgradeToBusiness();
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        downgradeToBusiness();
                    }
                });
                animator.start();
                // Stored after start so later close requests take the empty branch above.
                retainAnimator = animator;
            }
        }
    }

    public final boolean isStandardCashier() {
        // No close info counts as standard cashier, the same default used by closeRetainView,
        // onBackPressed and the success report.
        if (closeInfo == null) {
            return true;
        }
        return TextUtils.equals(closeInfo.getType(), "standard-cashier");
    }

    @Override
    public void onPayEvent() {
        // Called through PaymentHost; before a payment has been started, thirdPay is null and
        // nothing is marked.
        if (thirdPay != null) {
            thirdPay.markPendingStart();
        }
    }

    @Override
    public boolean onBackPressed() {
        // With the back button shown, back returns to the home fragment when one exists, showing
        // it 200 ms after prepareBackToHome; otherwise it downgrades according to closeInfo.
        // Without the back button, back acts like close. The event is always consumed.
        if (showBackButton) {
            if (getActivity() != null && getActivity().getSupportFragmentManager() != null
                    && getActivity().getSupportFragmentManager().findFragmentByTag("MTHalfPageHomeFragment") != null) {
                HalfPageHomeFragment halfPageHomeFragment = (HalfPageHomeFragment) getActivity().getSupportFragmentManager().findFragmentByTag("MTHalfPageHomeFragment");
                KeyboardUtils.prepareBackToHome(getActivity());
                new Handler().postDelayed(() -> showHomeFragment(this, halfPageHomeFragment), 200L);
            } else if (isStandardCashier()) {
                downgradeToStandardCashier(PayBaseConfig.getInstance().getAppContext().getResources().getString(R.string.mpay__retain_fragment_exit), -11035);
                DeskAnalyse.reportDowngrade(-11108);
            } else {
                downgradeToBusiness();
            }
        } else {
            closeRetainView();
        }
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Forwards each fragment start to the active third-pay service, if one was started.
        if (thirdPay != null) {
            thirdPay.start();
        }
    }

    /**
     * Maps each entry to a row with its enabled icon URL and name, keeping count and order so row
     * positions match thirdPayInfos; entries without an icon get no icon URL. A null or empty list
     * returns null.
     */
    public List<RetainPaymentView.ThirdPayInfo> buildRetainItems(List<ThirdPayInfo> list) {
        if (CollectionUtils.isEmpty(list)) {
            return null;
        }
        List<RetainPaymentView.ThirdPayInfo> arrayList = new ArrayList<>();
        for (ThirdPayInfo deskPayType : list) {
            RetainPaymentView.ThirdPayInfo thirdPayInfo = new RetainPaymentView.ThirdPayInfo();
            Icon icon = deskPayType.getIcon();
            if (icon != null) {
                thirdPayInfo.iconUrl = icon.getEnable();
            }
            thirdPayInfo.title = deskPayType.getName();
            arrayList.add(thirdPayInfo);
        }
        return arrayList;
    }

    public PopupCallback getNavigationCallback() {
        return navigationCallback;
    }

    /**
     * Takes effect only when set before onViewCreated, since the callback is attached to the view
     * there.
     */
    public void setNavigationCallback(PopupCallback popupCallback) {
        navigationCallback = popupCallback;
    }
}
