/*
 * Shows native confirmation dialogs for React Native JavaScript under the name
 * QcscFeeConfirmDialog: an abnormal-fee dialog for detour and short-trip orders, an enterprise
 * pay-way chooser and an enterprise risk tip. Each show method first requires a valid current
 * activity that is a FragmentActivity and otherwise returns silently. JSON strings from JavaScript
 * are parsed with the shared Gson instance, and parse errors are swallowed. A missing required
 * object ends the call with no dialog and no callback. User choices go back through the Callback
 * arguments passed with each call.
 */
package com.sankuai.rn.qcsc.fast.dialog;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.meituan.android.qcsc.basesdk.GsonHolder;
import com.meituan.android.qcsc.business.order.bill.anomaly.AnomalyFeeDialog;
import com.meituan.android.qcsc.business.order.enterprise.EnterpriseConfirmDialog;
import com.meituan.android.qcsc.business.order.model.bill.UserBillInfo;
import com.meituan.android.qcsc.business.order.model.order.AnomalyFeeShow;
import com.meituan.android.qcsc.business.order.model.trip.enterprise.BindInfo;
import com.meituan.android.qcsc.business.order.model.trip.enterprise.EnterpriseRuleInfo;
import com.meituan.android.qcsc.business.widget.dialog.DialogBuilder;
import com.meituan.android.qcsc.util.DensityUtils;
import com.meituan.android.qcsc.widget.dialog.CommonDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.rn.qcsc.R;
import com.sankuai.rn.qcsc.fast.utils.ActivityUtils;

import java.util.Locale;
import java.util.Map;

public class QcscFeeConfirmDialog extends ReactContextBaseJavaModule {

    public static ChangeQuickRedirect changeQuickRedirect;

    public QcscFeeConfirmDialog(ReactApplicationContext reactContext) {
        super(reactContext);
        if (PatchProxy.isSupport(new Object[]{reactContext}, this, changeQuickRedirect, 12280341)) {
            PatchProxy.accessDispatch(new Object[]{reactContext}, this, changeQuickRedirect, 12280341);
        }
    }

    /**
     * Shared by showDetour (type 2) and showShortTour (type 1); type both selects which fields are
     * copied below and is passed to the AnomalyFeeDialog constructor.
     */
    private void showAnomalyDialog(String data, final int type, Activity activity, final Callback confirm, final Callback cancel) {
        if (PatchProxy.isSupport(new Object[]{data, new Integer(type), activity, confirm, cancel}, this, changeQuickRedirect, 6749059)) {
            PatchProxy.accessDispatch(new Object[]{data, new Integer(type), activity, confirm, cancel}, this, changeQuickRedirect, 6749059);
            return;
        }
        // With no valid FragmentActivity the whole method is skipped, and neither confirm nor
        // cancel is invoked, so JavaScript gets no answer.
        if (ActivityUtils.isActivityValid(activity) && activity instanceof FragmentActivity) {
            UserBillInfo userBillInfo = null;
            try {
                // Malformed JSON leaves userBillInfo null and is handled the same way as missing
                // data.
                userBillInfo = GsonHolder.getGson().fromJson(data, UserBillInfo.class);
            } catch (Exception e) {
            }
            // The dialog needs orderBaseInfo.anomalyFeeShow; if any link in that chain is null,
            // the method returns without showing anything.
            if (userBillInfo == null || userBillInfo.orderBaseInfo == null || userBillInfo.orderBaseInfo.anomalyFeeShow == null) {
                return;
            }
            AnomalyFeeDialog.AnomalyFeeData anomalyFeeData = new AnomalyFeeDialog.AnomalyFeeData();
            AnomalyFeeShow anomalyFeeShow = userBillInfo.orderBaseInfo.anomalyFeeShow;
            // 2: 绕路, 1: 短途
            if (type == 2) {
                // Only the type-2 branch fills estimatePrice and values; any other type, including
                // values other than 1, gets just the tips and the two button texts.
                anomalyFeeData.tips = anomalyFeeShow.popTips;
                if (anomalyFeeShow.extra != null) {
                    Map<String, Integer> extra = anomalyFeeShow.extra;
                    try {
                        // The integer is divided by 100 and formatted with two decimals, so 2350
                        // becomes "23.50"; a missing key makes the unboxing throw, which is caught
                        // and leaves estimatePrice unset.
                        anomalyFeeData.estimatePrice = String.format(Locale.CHINA, "%.2f", (double) extra.get("estimatePrice") / 100);
                    } catch (Exception e) {
                    }
                }
                anomalyFeeData.values = anomalyFeeShow.popValues;
                anomalyFeeData.leftButtonText = anomalyFeeShow.popButtonLeft;
                anomalyFeeData.rightButtonText = anomalyFeeShow.popButtonRight;
            } else {
                anomalyFeeData.tips = anomalyFeeShow.popTips;
                anomalyFeeData.leftButtonText = anomalyFeeShow.popButtonLeft;
                anomalyFeeData.rightButtonText = anomalyFeeShow.popButtonRight;
            }
            final AnomalyFeeDialog anomalyFeeDialog = new AnomalyFeeDialog(activity, type);
            anomalyFeeDialog.setOnConfirmListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The confirm click calls back to JavaScript with no arguments; the cancel
                    // listener below does the same.
                    confirm.invoke();
                }
            });
            anomalyFeeDialog.setOnCancelListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cancel.invoke();
                }
            });
            // The filled data reaches the dialog only here, after both listeners are attached.
            anomalyFeeDialog.show(anomalyFeeData);
        }
    }

    @ReactMethod
    public void showChoosePayWay(String payMode, String title, int orderCategory, int isEstimate, int isDetourPopUp,
                                 String bindInfo, String ruleOfPay, final Callback selectCallback, final Callback cancelCallback) {
        if (PatchProxy.isSupport(new Object[]{payMode, title, new Integer(orderCategory), new Integer(isEstimate), new Integer(isDetourPopUp), bindInfo, ruleOfPay, selectCallback, cancelCallback}, this, changeQuickRedirect, 11628793)) {
            PatchProxy.accessDispatch(new Object[]{payMode, title, new Integer(orderCategory), new Integer(isEstimate), new Integer(isDetourPopUp), bindInfo, ruleOfPay, selectCallback, cancelCallback}, this, changeQuickRedirect, 11628793);
            return;
        }

        // Returns silently, invoking neither callback, when the current activity is missing,
        // invalid or not a FragmentActivity.
        if (!ActivityUtils.isActivityValid(getCurrentActivity()) || !(getCurrentActivity() instanceof FragmentActivity)) {
            return;
        }

        BindInfo info = null;
        EnterpriseRuleInfo ruleInfo = null;
        try {
            // Each parse has its own try, so one malformed string does not stop the other from
            // being parsed, but a null result from either still aborts before the dialog is built.
            info = GsonHolder.getGson().fromJson(bindInfo, BindInfo.class);
        } catch (Exception e) {
        }
        try {
            ruleInfo = GsonHolder.getGson().fromJson(ruleOfPay, EnterpriseRuleInfo.class);
        } catch (Exception e) {
        }
        if (info == null || ruleInfo == null) {
            return;
        }
        EnterpriseConfirmDialog enterpriseConfirmDialog = new EnterpriseConfirmDialog(getCurrentActivity());
        enterpriseConfirmDialog.setCancelable(true);
        enterpriseConfirmDialog.setShowCloseButton(false);
        enterpriseConfirmDialog.setTitle(title);
        enterpriseConfirmDialog.setOnPayWaySelectedListener(new EnterpriseConfirmDialog.OnPayWaySelectedListener() {
            @Override
            public void onPayWaySelected(int orderMode) {
                // The null checks let JavaScript omit either callback; the chosen order mode is
                // sent back as a single integer argument.
                if (selectCallback != null) {
                    selectCallback.invoke(orderMode);
                }
            }
        });
        enterpriseConfirmDialog.setOnCancelListener(new EnterpriseConfirmDialog.OnCancelListener() {
            @Override
            public void onCancel() {
                if (cancelCallback != null) {
                    cancelCallback.invoke();
                }
            }
        });
        // riskText stays empty only when code is non-empty and resolves to 0. For example, "0" and
        // the unparsable "abc" both leave it empty, while "3", "" or a null code give the
        // enterprise-rule warning.
        int code = 0;
        String riskText = "";
        if (!TextUtils.isEmpty(ruleInfo.code)) {
            try {
                code = Integer.parseInt(ruleInfo.code);
            } catch (NumberFormatException e) {
            }
            if (code != 0) {
                riskText = "您目前用车行为不符合企业用车规则，请确认后重新下单";
            }
        } else {
            riskText = "您目前用车行为不符合企业用车规则，请确认后重新下单";
        }
        // orderCategory, payMode and isDetourPopUp are forwarded exactly as JavaScript sent them,
        // together with the parsed bind info and the derived risk text.
        enterpriseConfirmDialog.show(orderCategory, payMode, isDetourPopUp, info, riskText);
    }

    @ReactMethod
    public void showDetour(String data, final Callback confirm, final Callback cancel) {
        if (PatchProxy.isSupport(new Object[]{data, confirm, cancel}, this, changeQuickRedirect, 5693528)) {
            PatchProxy.accessDispatch(new Object[]{data, confirm, cancel}, this, changeQuickRedirect, 5693528);
            return;
        }
        // Detour variant: type 2 also shows the estimated price and popValues.
        showAnomalyDialog(data, 2, getCurrentActivity(), confirm, cancel);
    }


    @ReactMethod
    public void showShortTour(String data, final Callback confirm, final Callback cancel) {
        if (PatchProxy.isSupport(new Object[]{data, confirm, cancel}, this, changeQuickRedirect, 120664)) {
            PatchProxy.accessDispatch(new Object[]{data, confirm, cancel}, this, changeQuickRedirect, 120664);
            return;
        }
        // Short-trip variant: type 1 shows only the tips and the button texts.
        showAnomalyDialog(data, 1, getCurrentActivity(), confirm, cancel);
    }

    /**
     * Builds the risk-tip view by hand and shows it in a CommonDialog titled with tip; the
     * cancelText button triggers continueCallback and the confirmText button triggers okCallback.
     */
    @ReactMethod
    public void showEnterpriseRisk(String tip, String cancelText, String confirmText, final Callback continueCallback, final Callback okCallback) {
        if (PatchProxy.isSupport(new Object[]{tip, cancelText, confirmText, continueCallback, okCallback}, this, changeQuickRedirect, 767041)) {
            PatchProxy.accessDispatch(new Object[]{tip, cancelText, confirmText, continueCallback, okCallback}, this, changeQuickRedirect, 767041);
            return;
        }
        if (!ActivityUtils.isActivityValid(getCurrentActivity()) || !(getCurrentActivity() instanceof FragmentActivity)) {
            return;
        }

        LayoutInflater inflater = LayoutInflater.from(getCurrentActivity());
        // Inflated with a null parent; the view is attached only when the dialog uses it as its
        // content view.
        View view = inflater.inflate(R.layout.qcsc_layout_enterprise_risk_tips, null);

        Button btnContinue = (Button) view.findViewById(R.id.btn_risk_continue);
        Button btnOk = (Button) view.findViewById(R.id.btn_risk_ok);
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_risk);

        btnContinue.setText(cancelText);
        btnOk.setText(confirmText);
        imageView.setImageResource(R.drawable.qcsc_img_enterprise_risk_tips);

        // The width is 342 dp converted to pixels for the current activity's display density.
        final CommonDialog dialog = new DialogBuilder.Builder()
                .setContentView(view)
                .setCancelable(true)
                .setTitle(tip)
                .setWidth(DensityUtils.dp2px(getCurrentActivity(), 342.0F))
                .build();
        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissal is requested before the callback runs; the OK button below follows the
                // same order and null check.
                dialog.dismiss();
                if (continueCallback != null) {
                    continueCallback.invoke();
                }
            }
        });

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (okCallback != null) {
                    okCallback.invoke();
                }
            }
        });

        // Shown through the activity's support FragmentManager under the tag EnterpriseRiskTip,
        // which is why the FragmentActivity check above is needed.
        dialog.show(((FragmentActivity) getCurrentActivity()).getSupportFragmentManager(), "EnterpriseRiskTip");
    }

    @Override
    public String getName() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 5391382)) {
            return (String) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 5391382);
        }
        // Name that JavaScript uses to find this module.
        return "QcscFeeConfirmDialog";
    }
}
