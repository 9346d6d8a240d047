/*
 * Shows a half page that lists the order's detail blocks, built from a serializable
 * MTHalfPageOrderInfo. newInstance stores the order info in the arguments bundle under
 * "order_info", and onCreate reads it back into orderInfo. onCreateView inflates the layout,
 * renders one row per block into the order-info group and logs a page view. onViewCreated then
 * attaches a popup header whose back button, like the system back key, goes to onBackClicked,
 * which hides the keyboard and logs a click. Each guarded method first checks changeQuickRedirect;
 * when PatchProxy reports support, it returns PatchProxy.accessDispatch's result instead of
 * running its own body.
 */
package com.meituan.android.pay.desk.payment.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.android.pay.common.analyse.PayAnalytics;
import com.meituan.android.pay.desk.DeskIds;
import com.meituan.android.pay.desk.LayoutIds;
import com.meituan.android.pay.desk.component.bean.precomponent.MTHalfPageOrderInfo;
import com.meituan.android.pay.desk.component.bean.precomponent.MTHalfPageOrderInfoBlock;
import com.meituan.android.pay.desk.component.bean.precomponent.MTHalfPageOrderInfoContent;
import com.meituan.android.paybase.common.analyse.AnalyticsReporter.AnalyseParamsBuilder;
import com.meituan.android.paybase.common.analyse.TransactionInfo;
import com.meituan.android.paybase.common.fragment.BaseHalfPageFragment;
import com.meituan.android.paybase.config.PayBaseConfig;
import com.meituan.android.paybase.utils.CollectionUtils;
import com.meituan.android.paybase.utils.StatisticsUtils;
import com.meituan.android.paycommon.lib.utils.KeyboardUtils;
import com.meituan.android.paycommon.lib.widgets.popup.PopupBuilder;
import com.meituan.android.paycommon.lib.widgets.popup.PopupCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * 订单详情页半页
 */

public class OrderInfoFragment extends BaseHalfPageFragment {
    /**
     * Static redirect hook that each guarded method checks first; while it is null, every such
     * method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set in onCreate from the arguments. It stays null when the arguments are missing or hold
     * another type, and renderOrderInfo then adds no rows.
     */
    public MTHalfPageOrderInfo orderInfo;

    public static OrderInfoFragment newInstance(MTHalfPageOrderInfo orderInfo) {

        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{orderInfo}, null, changeQuickRedirect, 2675022)) {
            return (OrderInfoFragment) PatchProxy.accessDispatch(new Object[]{orderInfo}, null, changeQuickRedirect, 2675022);
        }
        OrderInfoFragment fragment = new OrderInfoFragment();

        Bundle bundle = new Bundle();
        // The order info goes through the arguments Bundle so the framework can recreate the
        // fragment with the same data, which is why the value must be Serializable.
        bundle.putSerializable("order_info", orderInfo);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 6820907)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 6820907);
            return;
        }
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            Serializable obj = getArguments().getSerializable("order_info");
            // The instanceof test covers both a missing key and a value of another type; either
            // way orderInfo is left unset.
            if (obj instanceof MTHalfPageOrderInfo)
                orderInfo = (MTHalfPageOrderInfo) obj;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, 15714656)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, 15714656);
        }
        View view = inflater.inflate(LayoutIds.mpay__order_info_detail, container, false);
        // Fills the inner order-info group of the newly inflated view before it is returned, using
        // the field that onCreate read.
        renderOrderInfo((ViewGroup) view.findViewById(DeskIds.mpay__order_info), orderInfo);
        PayAnalytics.logPageView(getPageKey(), "c_pay_cyjmrxp3", null);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, 1074731)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, 1074731);
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // Builds the titled header over the container with style 4. Its back callback routes to
        // onBackClicked, so the header button and onBackPressed share one path.
        new PopupBuilder(getContext()).setTitle("\u8ba2\u5355\u8be6\u60c5").setStyle(4).attachTo((ViewGroup) view.findViewById(DeskIds.mpay__order_info_container)).setBackListener(new PopupCallback() {

            @Override
            public void onBackClick(View view) {
                OrderInfoFragment.this.onBackClicked();
            }
        }).build();

    }

    /**
     * Inflates one item view per non-null block and appends it to parent, setting the block title
     * and a body built from the block's contents. Nothing is added when orderInfo is null or has
     * no blocks. Rows are only appended and never removed, so a second call on the same parent
     * repeats them.
     */
    public final void renderOrderInfo(ViewGroup parent, MTHalfPageOrderInfo orderInfo) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{parent, orderInfo}, this, changeQuickRedirect, 15493436)) {
            PatchProxy.accessDispatch(new Object[]{parent, orderInfo}, this, changeQuickRedirect, 15493436);
            return;
        } else if (orderInfo != null && !CollectionUtils.isEmpty(orderInfo.getOrderInfoBlocks())) {
            for (MTHalfPageOrderInfoBlock block : orderInfo.getOrderInfoBlocks()) {
                if (block != null) {
                    View v = LayoutInflater.from(getContext()).inflate(LayoutIds.mpay__order_detail_item, parent, false);
                    TextView title = v.findViewById(DeskIds.mpay__order_detail_item_title);
                    title.setText(block.getBlockTitle());
                    TextView content = v.findViewById(DeskIds.mpay__order_detail_item_content);
                    List<MTHalfPageOrderInfoContent> contents = block.getOrderInfoContents();
                    StringBuilder sb = new StringBuilder();
                    if (!CollectionUtils.isEmpty(contents)) {
                        for (int i = 0; i < contents.size(); i++) {
                            MTHalfPageOrderInfoContent itemContent = contents.get(i);
                            if (itemContent != null) {
                                // A name that is empty, or that equals the text "null" in any
                                // letter case, is skipped, so that literal word never shows.
                                if (!TextUtils.isEmpty(itemContent.getItemName()) && !"null".equalsIgnoreCase(itemContent.getItemName())) {
                                    sb.append(itemContent.getItemName());
                                }
                                if (!TextUtils.isEmpty(itemContent.getItemValue()) && !"null".equalsIgnoreCase(itemContent.getItemValue())) {
                                    // The value is always prefixed by four spaces, even when the
                                    // name was skipped. Example: contents [(Fee, 5), (Tip, null)]
                                    // produce "Fee    5\nTip".
                                    sb.append("    ").append(itemContent.getItemValue());
                                }
                            }
                            // Every entry except the last is followed by a newline, even a null
                            // entry or one that added no text. Three entries with a null middle
                            // one therefore give "a\n\nc".
                            if (i < contents.size() - 1) {
                                sb.append("\n");
                            }
                        }
                    }
                    content.setText(sb.toString());
                    parent.addView(v);
                }
            }
        }
    }

    /**
     * Common analytics parameters: the nb version from PayBaseConfig and the transaction id, with
     * "-999" used when the id is null or empty.
     */
    public final HashMap<String, Object> getAnalyseParams() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10618174)) {
            return (HashMap) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10618174);
        }
        return new AnalyseParamsBuilder()
                .put("nb_version", PayBaseConfig.getInstance().getNbVersion())
                .put("trans_id", TextUtils.isEmpty(TransactionInfo.getTransId()) ? "-999" : TransactionInfo.getTransId())
                .build();
    }

    /**
     * Shared handler for the header back button and onBackPressed. It hides the soft keyboard for
     * the host activity, then logs a click event carrying getAnalyseParams.
     */
    public final void onBackClicked() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7131118)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7131118);
            return;
        }
        KeyboardUtils.hideKeyboard(getActivity());
        PayAnalytics.logEvent("c_pay_cyjmrxp3", "b_pay_gh4s91h0_mc", "\u8ba2\u5355\u8be6\u60c5\u534a\u9875-\u8fd4\u56de\u6309\u94ae", getAnalyseParams(), StatisticsUtils.EventType.CLICK);
    }

    @Override
    public boolean onBackPressed() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6209685)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6209685);
        }
        // Runs the shared back handling, then returns true so the back press counts as consumed by
        // this fragment.
        onBackClicked();
        return true;
    }

    @Override
    public boolean isHalfPage() {
        // Always reports this fragment as a half page.
        return true;
    }
}
