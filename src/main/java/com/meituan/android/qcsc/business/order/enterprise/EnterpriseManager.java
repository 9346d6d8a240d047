/*
 * Tracks whether the user is bound to an enterprise and whether a ride matches that enterprise's
 * rules, all held in one shared instance. A pre-check request loads BindInfo. A match request
 * sends either an order id or from/to coordinates, then stores the returned rule info and error
 * code. Both requests run on the io scheduler and deliver on the main thread; they update the
 * shared state integer and notify callbacks that the dispatcher holds under the pre-check or match
 * key. A broadcast receiver replaces the bind info when a bind or unbind is announced, and reset
 * clears the state and cancels both requests.
 */
package com.meituan.android.qcsc.business.order.enterprise;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.meituan.android.qcsc.business.model.location.LocationInfo;
import com.meituan.android.qcsc.business.order.api.IEnterpriseService;
import com.meituan.android.qcsc.business.order.model.trip.enterprise.BindInfo;
import com.meituan.android.qcsc.business.order.model.trip.enterprise.EnterpriseInfo;
import com.meituan.android.qcsc.business.order.model.trip.enterprise.EnterpriseRuleInfo;
import com.meituan.android.qcsc.business.order.model.trip.enterprise.PopupConf;
import com.meituan.android.qcsc.business.util.RetryPolicy;
import com.meituan.android.qcsc.network.Api;
import com.meituan.android.qcsc.network.SubscriberAdapter;
import com.meituan.android.qcsc.util.Logger2;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EnterpriseManager {
    /**
     * Last successful match response; set to null after a failed match or a reset.
     */
    public EnterpriseRuleInfo matchResult;
    /**
     * Set only by a successful pre-check that returns an enterprise; reset does not clear it.
     */
    public String enterpriseName;

    // 1 预检查，2 匹配订单模式
    public final int statePreCheck = 1, stateMatch = 2;

    // 0:未检查，1:预检查中，2:已匹配，3:预检查完成
    public volatile int state = 0;

    /**
     * Created in the constructor; callbacks are added under statePreCheck or stateMatch and
     * notified per key.
     */
    public StateDispatcher dispatcher;
    /**
     * Kept so reset and setBindInfo can cancel an in-flight pre-check.
     */
    public Subscription preCheckSubscription;
    public Subscription matchSubscription;

    /**
     * Filled by a pre-check or by a bind broadcast; null or a zero staffBindAttribute counts as
     * unbound.
     */
    public BindInfo bindInfo;
    public PopupConf ruleInfo;
    /**
     * Stays -1 until a successful match carries popupConf; reset restores -1.
     */
    public int errorCode = -1;

    /**
     * Returns "" unless bound. Example: errorCode 23011 with newPage 1 returns enterpriseName,
     * which is null if no pre-check set it. With newPage 2, any nonzero errorCode, including the
     * initial -1, gives the rule text.
     */
    public String getTipMessage(int newPage) {
        String result = "";
        if (isEnterpriseBound()) {
            if (errorCode == 23011 && newPage == 1) {
                result = enterpriseName;
            } else if (errorCode != 0 && newPage == 2) {
                result = "您目前用车行为不符合企业用车规则，请确认后重新下单";
            }
        }

        return result;
    }

    public static class InstanceHolder {
        /**
         * Built when the holder class is first initialised, i.e. on the first getInstance call;
         * the broadcast receiver only updates this instance.
         */
        public final static EnterpriseManager INSTANCE = new EnterpriseManager();

        public static EnterpriseManager getInstance() {
            return INSTANCE;
        }
    }

    public static EnterpriseManager getInstance() {
        return InstanceHolder.getInstance();
    }

    public EnterpriseManager() {
        dispatcher = new StateDispatcher();
    }

    public BindInfo getBindInfo() {
        return bindInfo;
    }

    public PopupConf getRuleInfo() {
        return ruleInfo;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public boolean isEnterpriseBound() {
        return bindInfo != null && bindInfo.staffBindAttribute != 0;
    }

    // 监听企业绑定,解绑通知
    public static class EnterpriseBindBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            if ("QCS_C:QCSEnterpriseBindSuccessNotification".equals(intent.getAction())
                    || "QCS_C:QCSEnterpriseUnBindSuccessNotification".equals(intent.getAction())) {
                // 企业绑定或解绑的处理，data值为BindInfo的对象
                String data = intent.getStringExtra("data");
                // Logs the raw extra before the empty check, so empty payloads still show in the
                // log.
                Logger2.info("EnterpriseManager", "enterprise onReceive data=" + data);
                // An empty payload leaves the current bind info and callbacks untouched.
                if (TextUtils.isEmpty(data)) {
                    return;
                }
                // A parse failure yields null, which setBindInfo stores, so isEnterpriseBound then
                // reports false.
                BindInfo bindInfo = EnterpriseManager.parseBindInfo(data);
                getInstance().setBindInfo(bindInfo);
            }
        }
    }

    /**
     * Missing keys fall back to the opt defaults ("" and 0), and enterprise stays null when that
     * object is absent; malformed JSON is logged and null is returned.
     */
    public static BindInfo parseBindInfo(String jsonString) {
        try {
            JSONObject data = new JSONObject(jsonString);
            BindInfo bindInfo = new BindInfo();
            bindInfo.bindTips = data.optString("bindTips");
            bindInfo.staffBindAttribute = data.optInt("staffBindAttribute");
            JSONObject jsonObject = data.optJSONObject("enterprise");
            if (jsonObject != null) {
                bindInfo.enterprise = new EnterpriseInfo();
                bindInfo.enterprise.entId = jsonObject.optInt("entId");
                bindInfo.enterprise.entName = jsonObject.optString("entName");
            }
            return bindInfo;
        } catch (JSONException e) {
            Logger2.error("EnterpriseManager", e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public final boolean isReady() {
        // State reads take the same BindInfo.class lock that setState uses.
        synchronized (BindInfo.class) {
            return state == 3;
        }
    }

    public boolean isMatched() {
        synchronized (BindInfo.class) {
            return state == 2;
        }
    }

    public final boolean isPreChecking() {
        synchronized (BindInfo.class) {
            return state == 1;
        }
    }

    public final boolean isIdle() {
        synchronized (BindInfo.class) {
            return state == 0;
        }
    }

    public void preCheckDefault() {
        // Runs a pre-check with no caller callback.
        preCheck2(null);
    }

    public void matchRuleByOrder(String orderId) {
        // Match by order id alone; onlyEnterpriseBind is true, so it waits for any running
        // pre-check and sends no request when unbound. The order branch is taken only for a
        // non-empty orderId.
        matchRule2(null, "", null, "", 0, "", orderId, null, true);
    }

    public void preCheck2(StateDispatcher.Callback2 call) {
        Logger2.info("EnterpriseManager", "enterprise preCheck");
        // The callback is added first, so it is notified now if a match already exists, or when
        // the pending or new request finishes.
        dispatcher.addCallback(statePreCheck, call);
        if (isMatched()) {
            dispatcher.notifyCallbacks(statePreCheck);
            return;
        }
        // A pre-check already running is not started twice; the callback above waits for it.
        if (isPreChecking()) {
            return;
        }
        // Set before subscribing so a second call made while the request is pending returns early.
        state = statePreCheck;
        preCheckSubscription = ((IEnterpriseService) Api.getIns().get(IEnterpriseService.class)).preCheck().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).retryWhen(new RetryPolicy(3, 0, TimeUnit.MICROSECONDS))
                .subscribe(new SubscriberAdapter<BindInfo>() {
                    @Override
                    public void onFailure(int code, String message, Throwable e) {
                        Logger2.info("EnterpriseManager", "enterprise preCheck onFailure");
                        // Going back to idle lets the next preCheck2 try again, and waiting
                        // callbacks are still notified.
                        setState(0);
                        dispatcher.notifyCallbacks(statePreCheck);
                    }

                    @Override
                    public void onSuccess(BindInfo data) {
                        Logger2.info("EnterpriseManager", "enterprise preCheck onSuccess data=" + data);
                        // State 3 is what isReady checks, and dispatch treats it as pre-check
                        // finished.
                        setState(3);
                        bindInfo = data;
                        if (data != null && data.enterprise != null) {
                            enterpriseName = data.enterprise.entName;
                        }
                        dispatcher.notifyCallbacks(statePreCheck);
                    }

                });
    }

    /**
     * The request is wrapped in a callback and passed to dispatch. With onlyEnterpriseBind it runs
     * once pre-check callbacks fire; otherwise it runs at once on the caller's thread. A non-null
     * call is notified under stateMatch when the match ends or is skipped.
     */
    public void matchRule2(LocationInfo fromLocal, String from, LocationInfo toLocal, String to,
                           int matchOrderType, String lxToken, String orderViewId,
                           StateDispatcher.Callback2 call, boolean onlyEnterpriseBind) {
        Logger2.info("EnterpriseManager", "enterprise matchRule");
        if (dispatcher != null && call != null) {
            dispatcher.addCallback(stateMatch, call);
        }

        dispatch(new StateDispatcher.Callback2() {
                        @Override
                        public void update() {
                            // When the match is for bound users only and the user is unbound,
                            // match callbacks fire with no request, and matchResult keeps its old
                            // value.
                            if (onlyEnterpriseBind &&
                                    !isEnterpriseBound()) {
                                if (dispatcher != null) {
                                    dispatcher.notifyCallbacks(stateMatch);
                                }
                                return;
                            }
                            Observable<EnterpriseRuleInfo> obs;
                            // A non-empty order id takes priority; otherwise both locations must
                            // be non-null to build the coordinate query.
                            if (!TextUtils.isEmpty(orderViewId)) {
                                Map<String, Object> params = new HashMap<>();
                                params.put("orderId", orderViewId);
                                obs = ((IEnterpriseService) Api.getIns().get(IEnterpriseService.class))
                                        .matchRule(params);
                            } else {
                                Map<String, Object> params = new HashMap<>();
                                params.put("fLng", fromLocal.getLongitude());
                                params.put("fLat", fromLocal.getLatitude());
                                params.put("fromAddress", from);
                                params.put("tLng", toLocal.getLongitude());
                                params.put("tLat", toLocal.getLatitude());
                                params.put("toAddress", to);
                                obs = ((IEnterpriseService) Api.getIns().get(IEnterpriseService.class))
                                        .matchRule(params);
                            }
                            matchSubscription = obs.subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new SubscriberAdapter<EnterpriseRuleInfo>() {
                                        @Override
                                        public void onFailure(int code, String message, Throwable e) {
                                            Logger2.info("EnterpriseManager", "enterprise matchRule  onFailure");
                                            // Failure clears the result and popup config but keeps
                                            // the previous errorCode.
                                            matchResult = null;
                                            ruleInfo = null;
                                            setState(0);
                                            dispatcher.notifyCallbacks(stateMatch);
                                        }

                                        @Override
                                        public void onSuccess(EnterpriseRuleInfo data) {
                                            Logger2.info("EnterpriseManager", "enterprise matchRule onSuccess");
                                            matchResult = data;
                                            // State 2 is set even if data is null, so isMatched
                                            // becomes true.
                                            setState(2);
                                            // errorCode changes only when popupConf is present;
                                            // otherwise ruleInfo keeps any earlier value.
                                            if (matchResult != null && matchResult.popupConf != null) {
                                                ruleInfo = matchResult.popupConf;
                                                errorCode = matchResult.errorInfo.errorCode;
                                            }
                                            // Ensures getRuleInfo is non-null after any successful
                                            // match.
                                            if (ruleInfo == null) {
                                                ruleInfo = new PopupConf();
                                            }
                                            dispatcher.notifyCallbacks(stateMatch);
                                        }
                                    });
                        }
        }, onlyEnterpriseBind);
    }

    /**
     * Clears state and the dispatcher, then cancels both subscriptions so late responses do not
     * call back. ruleInfo and enterpriseName are left as they are.
     */
    public void reset() {
        errorCode = -1;
        setState(0);
        bindInfo = null;
        matchResult = null;
        if (dispatcher != null) {
            dispatcher.clear();
        }
        if (preCheckSubscription != null && !preCheckSubscription.isUnsubscribed()) {
            preCheckSubscription.unsubscribe();
        }
        if (matchSubscription != null && !matchSubscription.isUnsubscribed()) {
            matchSubscription.unsubscribe();
        }
    }

    /**
     * With the flag, c is queued under the pre-check key and fired now unless a pre-check is
     * running (state 1), in which case it fires when that request ends. Idle also fires at once,
     * so no pre-check is started here.
     */
    public void dispatch(StateDispatcher.Callback2 c, boolean onlyEnterpriseBind) {
        if (onlyEnterpriseBind) {
            dispatcher.addCallback(statePreCheck, c);
            if (isMatched() || isReady() || isIdle()) {
                dispatcher.notifyCallbacks(statePreCheck);
            }
        } else {
            c.update();
        }
    }

    public final void setState(int newState) {
        synchronized (BindInfo.class) {
            state = newState;
        }
    }

    /**
     * In the matched state only the value is replaced. Otherwise a live pre-check is cancelled
     * first so its stale response cannot overwrite the broadcast value.
     */
    public void setBindInfo(BindInfo newBindInfo) {
        // 非匹配状态下先取消预检查请求
        if (isMatched()) {
            this.bindInfo = newBindInfo;
        } else {
            if (preCheckSubscription != null && !preCheckSubscription.isUnsubscribed()) {
                preCheckSubscription.unsubscribe();
                // Only a cancelled request drops the state to idle; a finished pre-check in state
                // 3 stays ready.
                setState(0);
            }
            this.bindInfo = newBindInfo;
        }

        // Notifying pre-check callbacks also releases match requests queued by dispatch, which
        // then see the new bind info.
        if (dispatcher != null) {
            dispatcher.notifyCallbacks(statePreCheck);
        }
    }
}
