/*
 * Shows a half page where the user switches discount labels on and off, individually or with a
 * select-all box, while a total updates, and then hands the edited list back. newInstance stores
 * the PayLabel list in the arguments, and onCreate reads it into payLabels. onCreateView wires the
 * list adapter, the select-all box and the confirm button, then calls refreshViews. Each label's
 * selection lives in its LabelSwitch check value: setAllLabelsChecked changes it in place, and
 * DiscountHelper reads it to compute the total. The header back button, onBackPressed and
 * onConfirmClick all go through confirmAndFinish, which passes payLabels to the callback set by
 * setCallback. Guarded methods defer to PatchProxy.accessDispatch when changeQuickRedirect
 * supports them.
 */
package com.meituan.android.pay.desk.payment.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.meituan.android.pay.common.analyse.PayAnalytics;
import com.meituan.android.pay.common.promotion.bean.LabelSwitch;
import com.meituan.android.pay.common.promotion.bean.PayLabel;
import com.meituan.android.pay.common.promotion.utils.PromotionUtils;
import com.meituan.android.pay.desk.DeskIds;
import com.meituan.android.pay.desk.DeskStringIds;
import com.meituan.android.pay.desk.LayoutIds;
import com.meituan.android.pay.desk.component.fragment.DiscountDowngradeDialog;
import com.meituan.android.pay.desk.payment.discount.DiscountHelper;
import com.meituan.android.paybase.common.analyse.AnalyticsReporter.AnalyseParamsBuilder;
import com.meituan.android.paybase.common.analyse.TransactionInfo;
import com.meituan.android.paybase.common.fragment.BaseHalfPageFragment;
import com.meituan.android.paybase.config.PayBaseConfig;
import com.meituan.android.paybase.utils.CollectionUtils;
import com.meituan.android.paybase.utils.DensityUtils;
import com.meituan.android.paybase.utils.StatisticsUtils;
import com.meituan.android.paycommon.lib.utils.KeyboardUtils;
import com.meituan.android.paycommon.lib.utils.ViewUtils;
import com.meituan.android.paycommon.lib.widgets.popup.PopupBuilder;
import com.meituan.android.paycommon.lib.widgets.popup.PopupCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 支付享优惠半页
 */

public class PromotionDiscountFragment extends BaseHalfPageFragment {
    /**
     * Static redirect hook that each guarded method checks first; while it is null, every such
     * method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * totalView, adapter and selectAllBox are assigned in onCreateView; updateTotal and
     * updateCheckBox do nothing while their views are null.
     */
    public TextView totalView;
    public DiscountLabelAdapter adapter;
    public CheckBox selectAllBox;
    /**
     * Optional receiver of the edited labels. confirmAndFinish skips it when it is null.
     */
    public DiscountDowngradeDialog callback;
    /**
     * Label list given to the adapter. setAllLabelsChecked edits these objects in place, and
     * confirmAndFinish passes this same list to the callback.
     */
    public ArrayList<PayLabel> payLabels;

    public static PromotionDiscountFragment newInstance(ArrayList<PayLabel> payLabels) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{payLabels}, null, changeQuickRedirect, 15335920)) {
            return (PromotionDiscountFragment) PatchProxy.accessDispatch(new Object[]{payLabels}, null, changeQuickRedirect, 15335920);
        }
        PromotionDiscountFragment fragment = new PromotionDiscountFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable("pay_labels", payLabels);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setCallback(DiscountDowngradeDialog callback) {
        this.callback = callback;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 4944817)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 4944817);
            return;
        }
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Stays null when there are no arguments, and isAllChecked then returns false.
            payLabels = (ArrayList<PayLabel>) getArguments().getSerializable("pay_labels");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, 3170258)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, 3170258);
        }
        View view = inflater.inflate(LayoutIds.mpay__half_page_discount_detail, container, false);
        totalView = (TextView) view.findViewById(DeskIds.mpay__half_page_discount_total);

        Button button = (Button) view.findViewById(DeskIds.mpay__half_page_discount_confirm);
        button.setOnClickListener(AgreementClickListener.create(this));
        ListView listView = (ListView) view.findViewById(DeskIds.mpay__half_page_discount_list);
        // The adapter is stored in the field so that isAllChecked, setAllLabelsChecked and the
        // static handlers can reach it later.
        listView.setAdapter(adapter = new DiscountLabelAdapter(getContext(), payLabels));
        selectAllBox = (CheckBox) view.findViewById(DeskIds.mpay__half_page_discount_check_box);
        selectAllBox.setOnCheckedChangeListener(SwitchCheckedListener.create(this));
        // This must run after adapter and selectAllBox are assigned, because updateTotal needs a
        // non-null adapter and updateCheckBox needs the box.
        refreshViews();
        adapter.setCheckedChangeListener(CheckBoxCheckedListener.create(this));
        PayAnalytics.logPageView(getPageKey(), "c_pay_gneprdpr", null);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, 12264458)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, 12264458);
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // Builds the titled header over the container; its back callback confirms the current
        // labels and then logs the back click.
        new PopupBuilder(getContext()).setTitle("\u652f\u4ed8\u4f18\u60e0").attachTo((ViewGroup) view.findViewById(DeskIds.mpay__half_page_discount_detail_container)).setStyle(4).setBackListener(new PopupCallback() {

            @Override
            public void onBackClick(View view2) {
                confirmAndFinish();
                PayAnalytics.logEvent("c_pay_gneprdpr", "b_pay_qnvl8o10_mc", "\u652f\u4ed8\u4f18\u60e0\u805a\u5408\u534a\u9875-\u8fd4\u56de\u6309\u94ae", getAnalyseParams(), StatisticsUtils.EventType.CLICK);
            }


        }).setStyle(4).build();
        // Enlarges the select-all box's touch area by 20 dp on every side.
        int dp20 = DensityUtils.dp2px(getContext(), 20.0F);
        if (selectAllBox != null) {
            ViewUtils.expandTouchArea(selectAllBox, dp20, dp20, dp20, dp20);
        }
    }

    /**
     * Recomputes the total text first and then the select-all state, both from the current switch
     * values in payLabels.
     */
    public final void refreshViews() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11772690)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11772690);
            return;
        }
        updateTotal();
        updateCheckBox();
    }

    public final void updateCheckBox() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7131318)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7131318);
            return;
        }
        if (selectAllBox != null) {
            selectAllBox.setChecked(isAllChecked());
        }
    }

    public final void updateTotal() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2751331)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2751331);
            return;
        }
        if (totalView != null && adapter != null) {
            // Formats the total discount of all payLabels into the string resource. The adapter
            // check only ensures the views exist, because DiscountHelper reads payLabels directly.
            String str = String.format(getString(DeskStringIds.mpay__half_page_discount_total), DiscountHelper.calculateTotalDiscount(payLabels));
            totalView.setText(str);
        }
    }

    /**
     * Only discount labels whose switch value is checkable count. Any such label with value 0
     * returns false at once; otherwise at least one with value 1 is needed for true. Example:
     * checkable values [1, 0] give false and [1, 1] give true. A list with no checkable discount
     * labels gives false, as does a null or empty list.
     */
    public final boolean isAllChecked() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7869178)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7869178);
        }
        if (CollectionUtils.isEmpty(payLabels)) {
            return false;
        }
        boolean allChecked = false;
        for (PayLabel payLabel : payLabels) {
            if (adapter.isDiscountLabel(payLabel)) {
                LabelSwitch labelSwitch = payLabel.getLabelSwitch();
                if (labelSwitch != null && PromotionUtils.isCheckable(labelSwitch.getCheck())) {
                    // 只要有不能选的，全选就需要False。
                    if (labelSwitch.getCheck() == 0) {
                        return false;
                    } else if (1 == labelSwitch.getCheck()) {
                        allChecked = true;
                    }
                }
            }
        }
        return allChecked;
    }

    /**
     * Sets every checkable discount label's switch to 1 or 0 in place, leaving labels without a
     * switch or with a non-checkable value untouched. Callers must refresh the adapter and the
     * total afterwards, as onSelectAllChanged does.
     */
    public final void setAllLabelsChecked(ArrayList<PayLabel> data, boolean checked) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{data, Byte.valueOf(checked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 10782977)) {
            PatchProxy.accessDispatch(new Object[]{data, Byte.valueOf(checked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 10782977);
            return;
        }
        if (CollectionUtils.isEmpty(data)) {
            return;
        }
        for (PayLabel payLabel : data) {
            if (adapter.isDiscountLabel(payLabel)) {
                LabelSwitch labelSwitch = payLabel.getLabelSwitch();
                if (labelSwitch != null && PromotionUtils.isCheckable(labelSwitch.getCheck())) {
                    labelSwitch.setCheck(checked ? 1 : 0);
                }
            }
        }
    }

    /**
     * Hands the current payLabels, with their edited switch values, to the callback, then hides
     * the soft keyboard.
     */
    public final void confirmAndFinish() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6101021)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6101021);
            return;
        }
        if (callback != null) {
            callback.onConfirm(payLabels);
        }
        KeyboardUtils.hideKeyboard(getActivity());
    }

    public final HashMap<String, Object> getAnalyseParams() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15509237)) {
            return (HashMap) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15509237);
        }
        return new AnalyseParamsBuilder()
                .put("nb_version", PayBaseConfig.getInstance().getNbVersion())
                .put("trans_id", TextUtils.isEmpty(TransactionInfo.getTransId()) ? "-999" : TransactionInfo.getTransId())
                .build();
    }

    /**
     * Static select-all handler that receives the fragment explicitly as thisObj.
     */
    public static void onSelectAllChanged(PromotionDiscountFragment thisObj, CompoundButton buttonView, boolean isChecked) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{thisObj, buttonView, Byte.valueOf(isChecked ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, 3598788)) {
            PatchProxy.accessDispatch(new Object[]{thisObj, buttonView, Byte.valueOf(isChecked ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, 3598788);
            return;
        }
        // Returns early unless the box is being pressed, so a programmatic setChecked, such as the
        // one in updateCheckBox, does not reapply select-all to every label.
        if (!buttonView.isPressed()) {
            return;
        }
        // Order matters: the labels change first, then the adapter redraws from them, then the
        // total is recomputed. updateCheckBox is not needed because the box already shows the
        // pressed state.
        thisObj.setAllLabelsChecked(thisObj.payLabels, isChecked);
        thisObj.adapter.notifyDataSetChanged();
        thisObj.updateTotal();
    }

    /**
     * After a single item toggles, this recomputes the total and whether the select-all box should
     * be checked.
     */
    public static void onItemCheckChanged(PromotionDiscountFragment thisObj, CompoundButton buttonView, boolean isChecked) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{thisObj, buttonView, Byte.valueOf(isChecked ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, 13719150)) {
            PatchProxy.accessDispatch(new Object[]{thisObj, buttonView, Byte.valueOf(isChecked ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, 13719150);
        } else {
            thisObj.refreshViews();
        }
    }

    /**
     * Confirms the current labels through confirmAndFinish, then logs the confirm-button click
     * with the common parameters.
     */
    public static void onConfirmClick(PromotionDiscountFragment thisObj, View v) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{thisObj, v}, null, changeQuickRedirect, 10551074)) {
            PatchProxy.accessDispatch(new Object[]{thisObj, v}, null, changeQuickRedirect, 10551074);
            return;
        }
        thisObj.confirmAndFinish();
        PayAnalytics.logEvent("c_pay_gneprdpr", "b_pay_tp2s4e38_mc", "\u652f\u4ed8\u4f18\u60e0\u805a\u5408\u534a\u9875-\u786e\u8ba4\u6309\u94ae", thisObj.getAnalyseParams(), StatisticsUtils.EventType.CLICK);
    }

    @Override
    public boolean onBackPressed() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6330583)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6330583);
        }
        // Follows the same path as the header back button: confirm the edits, log the back click,
        // and return true so the press counts as consumed.
        confirmAndFinish();
        PayAnalytics.logEvent("c_pay_gneprdpr", "b_pay_qnvl8o10_mc", "\u652f\u4ed8\u4f18\u60e0\u805a\u5408\u534a\u9875-\u8fd4\u56de\u6309\u94ae", getAnalyseParams(), StatisticsUtils.EventType.CLICK);
        return true;
    }

    @Override
    public boolean isHalfPage() {
        // Always reports this fragment as a half page.
        return true;
    }

}
