/*
 * Shows the payment code for one pay type inside a list view that also offers other pay types to
 * open. onAttach reads the type name and the host activity. onCreateView then binds the list,
 * inflates the code view into it, fills the list, looks up the pay info and draws its codes, and
 * finally picks between the code, a mask or a bind-card prompt from the info's status and bind
 * type. Clicks go back to the host activity through onClick and onItemClick, and a three-second
 * timer keeps the refresh button disabled after each refresh.
 */
package com.meituan.android.barcodecashier.barcode;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.barcodecashier.AppColors;
import com.meituan.android.barcodecashier.BarcodeStringRes;
import com.meituan.android.barcodecashier.DimenIds;
import com.meituan.android.barcodecashier.DrawableIds;
import com.meituan.android.barcodecashier.BarcodeIdRes;
import com.meituan.android.barcodecashier.BarcodeLayoutRes;
import com.meituan.android.barcodecashier.utils.DrawableUtils;
import com.meituan.android.barcodecashier.barcode.entity.OpenInfo;
import com.meituan.android.barcodecashier.barcode.entity.PayInfo;
import com.meituan.android.barcodecashier.barcode.entity.PaySubType;
import com.meituan.android.barcodecashier.widget.LinearLayoutForListView;
import com.meituan.android.paybase.common.analyse.AnalyticsReporter;
import com.meituan.android.paybase.screen.AutoFitRelativeLayout;
import com.meituan.android.paycommon.lib.config.PayConfig;
import com.meituan.android.paycommon.lib.config.PayConfigProvider;
import com.meituan.android.paycommon.lib.utils.ResourceUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

public class PayCodeFragment extends com.meituan.android.paybase.common.fragment.PayBaseFragment
        implements LinearLayoutForListView.OnItemClickListener, View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set in onAttach; every pay info lookup, the open-info list and every click action in this
     * fragment go through this activity.
     */
    public BarCodeActivity activity;

    public ImageView barcode1dView;
    public ImageView barcode2dView;
    public ImageView typeIconView;
    public TextView typeNameView;
    public TextView cardNoView;
    public TextView typeChangeView;
    public ImageView arrowIconView;
    public AutoFitRelativeLayout subPayTypeLayout;
    public TextView greyLineView;
    public TextView updateBarcodeView;
    public TextView payTypeNoticeView;
    public TextView bindCardView;
    public TextView checkPayCodeView;
    public LinearLayoutForListView payTypeList;
    public FrameLayout barcodeMaskLayout;
    public ImageView maskBgView;
    public LinearLayout barcodeLayout;
    public LinearLayout selectBankCardLayout;
    public LinearLayout typeChangeLayout;
    public ImageView refreshIconView;

    /**
     * Read from the "name" argument in onAttach; refreshPayCode passes it to the activity to look
     * up payInfo.
     */
    public String typeName;
    public ArrayList<OpenInfo> openInfos;
    public PayInfo payInfo;
    /**
     * Written by showSubPayType from the activity's current selection; getPayCode reads its first
     * token when the pay type is "mtpay".
     */
    public PaySubType subPayType;
    /**
     * Kept from showPayCode so that a click on the 2D view can hand this bitmap to
     * showQrCodeDialog.
     */
    public Bitmap qrBitmap;
    /**
     * Starts as the activity's request code; updateBindState treats 0 as unset and swaps in a
     * color resource before tinting the bind-card button.
     */
    public int barColor;

    /**
     * Current refresh cooldown; onDetach cancels it and clears the field so its onFinish no longer
     * touches the views.
     */
    public FragmentTimer refreshTimer;

    /**
     * The name goes into the arguments bundle under "name", the key onAttach reads back, so it is
     * also available when the system re-creates the fragment from its arguments.
     */
    public static PayCodeFragment newInstance(String payTypeName) {

        // Most methods here open with this check: when PatchProxy reports a patch for this method
        // id, the call is dispatched to it and the body below is skipped.
        if (PatchProxy.isSupport(new Object[]{payTypeName}, null, changeQuickRedirect, 526429)) {
            return (PayCodeFragment) PatchProxy.accessDispatch(new Object[]{payTypeName}, null, changeQuickRedirect, 526429);
        }

        PayCodeFragment fragment = new PayCodeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("name", payTypeName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {

        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 9317224)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 9317224);
            return;
        }

        super.onAttach(context);
        // Without arguments typeName stays null and refreshPayCode later looks up pay info with a
        // null name.
        if (getArguments() != null) {
            typeName = getArguments().getString("name");
        }
        // The host must be a BarCodeActivity; any other context makes this cast throw.
        activity = (BarCodeActivity)context;
        barColor = activity.getRequestCode();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 8520596)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 8520596);
            return;
        }

        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, 6450420)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, 6450420);
        }

        View view = inflater.inflate(BarcodeLayoutRes.barcode__fragment_pay_code, container, false);
        // Order matters: payTypeList must be bound before createPayCodeView inflates against it,
        // setupPayTypeList needs the list bound, and refreshStatus reads the payInfo that
        // refreshPayCode has just loaded.
        bindPayTypeList(view);
        initViews(createPayCodeView());
        setupPayTypeList();
        refreshPayCode();
        refreshStatus();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, 16456779)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, 16456779);
            return;
        }

        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDetach() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13070541)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13070541);
            return;
        }

        super.onDetach();
        // reset runs on the list bound in onCreateView.
        payTypeList.reset();

        // Without cancelling, the timer's onFinish could still change the refresh button after the
        // fragment has left its activity.
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
        // Clearing these listeners drops the views' references to this fragment.
        if (barcode1dView != null) {
            barcode1dView.setOnClickListener(null);
        }
        if (barcode2dView != null) {
            barcode2dView.setOnClickListener(null);
        }
    }

    @Override
    public void onItemClick(View parent, int position) {

        if (PatchProxy.isSupport(new Object[]{parent, position}, this, changeQuickRedirect, 5880010)) {
            PatchProxy.accessDispatch(new Object[]{parent, position}, this, changeQuickRedirect, 5880010);
            return;
        }

        // position is used directly as an index into openInfos; a null or empty list makes the
        // click do nothing.
        if (openInfos != null && openInfos.size() > 0) {
            OpenInfo openInfo = openInfos.get(position);
            activity.handleOpenInfo(openInfo);
            HashMap<String, Object> map = new HashMap<>();
            // The chosen pay type is sent with the analytics event.
            map.put("pay_type", openInfo.getPaytype());
            AnalyticsReporter.reportClick("b_pay_ft0tjs3q_mc", map);
        }
    }

    @Override
    public void onClick(View v) {

        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, 13475171)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, 13475171);
            return;
        }

        int id = v.getId();
        // Views are told apart by id, since all of them share this one listener.
        if (BarcodeIdRes.ll_type_change == id) {
            activity.showPaySubTypeDialog();
            AnalyticsReporter.reportClick("b_pay_le7lw7c3_mc", null);
        } else if (BarcodeIdRes.update_barcode_text == id) {
            activity.refreshBarcode();
            AnalyticsReporter.reportClick("b_pay_p7s56mkw_mc", null);
        } else if (BarcodeIdRes.tv_check_pay_code == id || BarcodeIdRes.barcode_1d == id) {
            activity.showPayCodeDialog(getPayCode());
            AnalyticsReporter.reportClick("b_pay_hzehrha7_mc", null);
        } else if (BarcodeIdRes.barcode_2d == id) {
            // The stored qrBitmap from the last showPayCode is passed, not a newly drawn one.
            activity.showQrCodeDialog(qrBitmap);
            AnalyticsReporter.reportClick("b_pay_g2buxuth_mc", null);
        }
    }

    public final void refreshPayCode() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10392632)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10392632);
            return;
        }

        payInfo = activity.findPayInfoByName(typeName);
        // For "mtpay" the code comes from the selected sub-type via showSubPayType; any other type
        // hides the sub-type row and shows the first token of its own pay info.
        if (TextUtils.equals("mtpay", payInfo.getPayType())) {
            showSubPayType();
        } else {
            hideSubPayType();
            showPayCode(payInfo.getPaycodeTokens()[0]);
        }

        // Starts the cooldown: the button is disabled and its text and icon mark the code as just
        // updated.
        getUpdateBarcodeView().setEnabled(false);
        getUpdateBarcodeView().setText(BarcodeStringRes.barcode__update_already);
        refreshIconView.setImageResource(DrawableIds.barcode__refresh_done_icon);
        // 3 * 1000 = 3000 ms with 1000 ms ticks, so FragmentTimer.onFinish re-enables the button
        // about three seconds after this refresh.
        refreshTimer = new FragmentTimer(3 * 1000, 1000, this);
        refreshTimer.start();
    }

    public final void hideSubPayType() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13017541)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13017541);
            return;
        }

        // INVISIBLE keeps the grey line's space in the layout, while GONE removes the sub-type row
        // entirely; showSubPayLayout makes both visible again.
        greyLineView.setVisibility(View.INVISIBLE);
        subPayTypeLayout.setVisibility(View.GONE);
    }

    public final View createPayCodeView() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15203097)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15203097);
        }

        // Inflated with payTypeList as parent so its layout params match the list, but not
        // attached here; initViews adds it to the list through addItem.
        return LayoutInflater.from(getActivity()).inflate(BarcodeLayoutRes.barcode__paycode_main_layout, payTypeList, false);
    }

    public final void bindPayTypeList(View view) {

        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 5508646)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 5508646);
            return;
        }

        // This list is both the container for the code view and the clickable list of pay types,
        // and onItemClick receives its item clicks.
        payTypeList = (LinearLayoutForListView)view.findViewById(BarcodeIdRes.pay_type_list);
        payTypeList.setOnItemClickListener(this);
    }

    public final void setupPayTypeList() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6222534)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6222534);
            return;
        }

        // A null list skips both the adapter and fillViews, leaving the list as it is.
        openInfos = activity.getOpenInfoList();
        if (openInfos != null) {
            com.meituan.android.barcodecashier.barcode.adapter.PayTypeAdapter adapter = new com.meituan.android.barcodecashier.barcode.adapter.PayTypeAdapter(getActivity(), openInfos);
            adapter.setMode(1);
            payTypeList.setAdapter(adapter);
            payTypeList.fillViews();
        }
    }

    public final void initViews(View view) {

        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 3553074)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 3553074);
            return;
        }

        barcode1dView = (ImageView)view.findViewById(BarcodeIdRes.barcode_1d);
        barcode2dView = (ImageView)view.findViewById(BarcodeIdRes.barcode_2d);
        typeIconView = (ImageView)view.findViewById(BarcodeIdRes.type_icon);
        typeNameView = (TextView)view.findViewById(BarcodeIdRes.type_name);
        cardNoView = (TextView)view.findViewById(BarcodeIdRes.tv_card_no);
        typeChangeView = (TextView)view.findViewById(BarcodeIdRes.type_change);
        arrowIconView = (ImageView)view.findViewById(BarcodeIdRes.iv_arrow_icon);
        subPayTypeLayout = (AutoFitRelativeLayout)view.findViewById(BarcodeIdRes.rl_sub_pay_type);
        greyLineView = (TextView)view.findViewById(BarcodeIdRes.tv_grey_line);
        updateBarcodeView = (TextView)view.findViewById(BarcodeIdRes.update_barcode_text);
        payTypeNoticeView = (TextView)view.findViewById(BarcodeIdRes.tv_paytype_notice);
        bindCardView = (TextView)view.findViewById(BarcodeIdRes.tv_bind_card);
        checkPayCodeView = (TextView)view.findViewById(BarcodeIdRes.tv_check_pay_code);
        barcodeMaskLayout = (FrameLayout)view.findViewById(BarcodeIdRes.barcode_mask_layout);
        maskBgView = (ImageView)view.findViewById(BarcodeIdRes.barcode_mask_bg);
        barcodeLayout = (LinearLayout) view.findViewById(BarcodeIdRes.ll_barcode);
        updateBarcodeView.setOnClickListener(this);
        typeChangeView = (TextView)view.findViewById(BarcodeIdRes.type_change);
        selectBankCardLayout = (LinearLayout)view.findViewById(BarcodeIdRes.ll_select_bankcard);
        typeChangeLayout = (LinearLayout)view.findViewById(BarcodeIdRes.ll_type_change);
        refreshIconView = (ImageView)view.findViewById(BarcodeIdRes.update_refresh_icon);

        // These clicks land in onClick; the update button was registered above, and the bind-card
        // button gets its own listener in updateBindState.
        typeChangeLayout.setOnClickListener(this);
        checkPayCodeView.setOnClickListener(this);

        barcode1dView.setOnClickListener(this);
        barcode2dView.setOnClickListener(this);
        // -1 means no configured color resource, fall back to the default text color
        int alterColor = ResourceUtils.getResourceId(PayConfigProvider.ResourceKey.BARCODE_ALTER_COLOR);
        if (alterColor == -1) {
            alterColor = getResources().getColor(AppColors.barcode_text_color3);
        } else {
            alterColor = getResources().getColor(alterColor);
        }
        typeChangeView.setTextColor(alterColor);
        arrowIconView.setBackgroundColor(alterColor);
        // The code view becomes an item of payTypeList, which is why createPayCodeView inflated it
        // against that list.
        payTypeList.addItem(view);
    }

    public final String getPayCode() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11811386)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11811386);
        }

        // Same split as refreshPayCode: "mtpay" takes the selected sub-type's first token, any
        // other type its own pay info's first token.
        if (TextUtils.equals("mtpay", payInfo.getPayType())) {
            return subPayType.getPaycodeTokens()[0];
        } else {
            return payInfo.getPaycodeTokens()[0];
        }
    }

    public final void showPayCode(String payCode) {

        if (PatchProxy.isSupport(new Object[]{payCode}, this, changeQuickRedirect, 3746575)) {
            PatchProxy.accessDispatch(new Object[]{payCode}, this, changeQuickRedirect, 3746575);
            return;
        }

        PayConfigProvider config = PayConfig.getProvider();
        // The QR code is drawn at 500 by 500 and kept in qrBitmap for the dialog; the 1D barcode
        // is drawn at 900 by 200.
        qrBitmap = config.createQrCode(payCode, 500, 500);
        Bitmap code1d = config.createBarcode(payCode, 900, 200);
        barcode1dView.setImageBitmap(code1d);
        AnalyticsReporter.reportClick("b_pay_luhnhy0y_mc", null);

        // A second QR bitmap of the same size is drawn for the 2D view, so qrBitmap itself is only
        // passed to the QR dialog.
        Bitmap code2d =
                config.createQrCode(payCode, 500, 500);
        barcode2dView.setImageBitmap(code2d);
        AnalyticsReporter.reportClick("b_pay_x1iy51j7_mc", null);
    }

    public void showSubPayType() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5589710)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5589710);
            return;
        }

        // subPayType is overwritten even with null, so getPayCode reflects the selection as of the
        // last call here.
        PaySubType selectedSubType = activity.getSelectedSubType();
        subPayType = selectedSubType;

        // Without a selection the row and the code are left unchanged.
        if (selectedSubType == null) {
            return;
        }

        PayConfigProvider config = PayConfig.getProvider();
        String imageUrl = "";
        // Status "1" sets the disabled icon and "0" the enabled one. Any other status leaves
        // imageUrl empty, so no image is loaded.
        if (TextUtils.equals("1", selectedSubType.getStatus())) {
            imageUrl = selectedSubType.getIcon().getDisable();
        } else if (TextUtils.equals("0", selectedSubType.getStatus())) {
            imageUrl = selectedSubType.getIcon().getEnable();
        }
        if (!TextUtils.isEmpty(imageUrl)) {
            config.getImageLoader().load(imageUrl).into(typeIconView);
        }

        // Without card info, cardNoView keeps the visibility and text it had before.
        if (selectedSubType.getCardInfo() != null) {
            String cardNo = selectedSubType.getCardInfo().getNameExt();
            cardNoView.setVisibility(View.VISIBLE);
            cardNoView.setText(cardNo);
        }
        typeNameView.setText(selectedSubType.getName());
        showSubPayLayout();

        // Only the first token is drawn; a null token array leaves the previously drawn codes in
        // place.
        String[] paycodeTokens = selectedSubType.getPaycodeTokens();
        if (paycodeTokens != null) {
            showPayCode(paycodeTokens[0]);
        }
    }

    public final void showBarcode() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6608896)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6608896);
            return;
        }

        // The code and the mask replace each other: this hides the mask and shows the code, and
        // showMask does the reverse.
        barcodeMaskLayout.setVisibility(View.GONE);
        barcodeLayout.setVisibility(View.VISIBLE);
    }

    public final void showMask() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3952658)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3952658);
            return;
        }

        PayConfigProvider config = PayConfig.getProvider();
        // The mask background is loaded through the configured image loader on each call, and the
        // bind-card button is hidden along with the code.
        config.getImageLoader().load("https://cdn.example/barcode/mask_bg.png").into(maskBgView);
        barcodeMaskLayout.setVisibility(View.VISIBLE);
        barcodeLayout.setVisibility(View.GONE);
        bindCardView.setVisibility(View.GONE);
    }

    public final void showSubPayLayout() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14258770)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14258770);
            return;
        }

        greyLineView.setVisibility(View.VISIBLE);
        subPayTypeLayout.setVisibility(View.VISIBLE);
    }

    public final void refreshStatus() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8097038)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8097038);
            return;
        }

        // Only status "0" shows the code, and updateBindState may still replace it with a prompt;
        // any other status, null included, masks the code and shows the status text in the notice
        // view.
        if (TextUtils.equals("0", payInfo.getStatus())) {
            showBarcode();
            updateBindState();
        } else {
            showMask();
            showStatusInfo(payInfo.getStatusInfo());
        }
    }

    public final void showStatusInfo(String info) {

        if (PatchProxy.isSupport(new Object[]{info}, this, changeQuickRedirect, 4425016)) {
            PatchProxy.accessDispatch(new Object[]{info}, this, changeQuickRedirect, 4425016);
            return;
        }

        payTypeNoticeView.setText(info);
    }

    public final void updateBindState() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16741440)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16741440);
            return;
        }

        // Only "mtpay" has bind states here; for other pay types the code stays as refreshStatus
        // left it.
        if (TextUtils.equals("mtpay", payInfo.getPayType())) {
            // Unbound: the notice shows the status text, a bind-card button tinted with barColor
            // opens the activity's bind-card flow, the card row is hidden and the mask layout
            // covers the code.
            if (TextUtils.equals("unbind", payInfo.getBindType())) {
                payTypeNoticeView.setText(payInfo.getStatusInfo());

                // Example: a request code of 0 leaves barColor at 0, so the barcode__conch_bg
                // color is loaded and kept for later calls; any nonzero value is used as the color
                // as it is.
                if (barColor == 0) {
                    barColor = getResources().getColor(AppColors.barcode__conch_bg);
                }
                // The filled drawable is built from the bind-card button height dimension in
                // pixels and barColor.
                GradientDrawable drawable = DrawableUtils.createFilledDrawable(
                        DrawableUtils.getDimenPixelSize(getActivity(), DimenIds.barcode__tv_bind_card_height), barColor);
                bindCardView.setVisibility(View.VISIBLE);
                bindCardView.setBackgroundDrawable(drawable);
                bindCardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activity.openBindCard();
                    }
                });
                selectBankCardLayout.setVisibility(View.INVISIBLE);
                barcodeMaskLayout.setVisibility(View.VISIBLE);
                barcodeLayout.setVisibility(View.GONE);
            } else if (TextUtils.equals("bind_cannot_use", payInfo.getBindType())) {
                bindCardView.setVisibility(View.GONE);
                typeIconView.setVisibility(View.GONE);
                selectBankCardLayout.setVisibility(View.VISIBLE);
                cardNoView.setVisibility(View.GONE);
                cardNoView.setText("");
                payTypeNoticeView.setText(payInfo.getStatusInfo());
                typeNameView.setText(getString(BarcodeStringRes.barcode__no_enable_card_item));
                typeChangeView.setText(getString(BarcodeStringRes.barcode__type_add));
                showMask();
            } else {
                typeIconView.setVisibility(View.VISIBLE);
                selectBankCardLayout.setVisibility(View.VISIBLE);
                typeChangeView.setText(getString(BarcodeStringRes.barcode__type_change));
                showBarcode();
            }
        }
    }

    /**
     * FragmentTimer reaches the refresh button through this getter.
     */
    public TextView getUpdateBarcodeView() {
        return updateBarcodeView;
    }

    /**
     * Re-enables the refresh button once the countdown has finished.
     */
    public static class FragmentTimer extends CountDownTimer {

        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Held weakly so that a pending countdown does not keep a detached fragment in memory;
         * onFinish skips the update once the fragment has been collected.
         */
        public WeakReference<PayCodeFragment> fragment;

        public FragmentTimer(long millisInFuture, long countDownInterval, PayCodeFragment fragment) {
            super(millisInFuture, countDownInterval);

            // The patch check comes after super because Java requires the superclass constructor
            // call to come first.
            if (PatchProxy.isSupport(new Object[]{new Long(millisInFuture), new Long(countDownInterval), fragment}, this, changeQuickRedirect, 8840542)) {
                PatchProxy.accessDispatch(new Object[]{new Long(millisInFuture), new Long(countDownInterval), fragment}, this, changeQuickRedirect, 8840542);
                return;
            }

            this.fragment = new WeakReference<>(fragment);
        }

        @Override
        public void onTick(long time) {
            // do nothing
        }

        @Override
        public void onFinish() {

            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14042478)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14042478);
                return;
            }

            // The fragment may already be gone, so the reference is read once and checked for null
            // before any view is touched.
            PayCodeFragment fragment = this.fragment.get();
            if (fragment != null) {
                fragment.getUpdateBarcodeView().setEnabled(true);
                // Restores the update-per-minute label and the auto-refresh icon, undoing the text
                // and icon that refreshPayCode set when it disabled the button.
                fragment.getUpdateBarcodeView().setText(BarcodeStringRes.barcode__update_per_minute);
                fragment.refreshIconView.setImageResource(DrawableIds.barcode__auto_refresh_icon);
            }
        }
    }
}
