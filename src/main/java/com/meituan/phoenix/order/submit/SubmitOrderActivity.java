/*
 * Runs the order-submission screen. One of three static start overloads packs the booking data
 * into Intent extras with a from-type of 1, 2 or 3. onCreate reads those extras back through
 * getIntentData, binds the layout and passes the matching data set to the presenter's initData.
 * The presenter drives the screen through the SubmitOrderView callbacks, which here toggle a
 * price-detail popup and build a guest-notice popup from the presenter's productDetail, while
 * activity results, stop, save and restore are forwarded to it. Every method except the
 * constructor and getContext first asks PatchProxy whether quickRedirect supplies a replacement,
 * and if so delegates to it and skips its own body.
 */
package com.meituan.phoenix.order.submit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.phoenix.R;
import com.meituan.phoenix.base.BaseActivity;
import com.meituan.phoenix.calendar.list.calendar.service.CalendarService;
import com.meituan.phoenix.databinding.SubmitOrderBinding;
import com.meituan.phoenix.global.GlobalInfo;
import com.meituan.phoenix.journey.model.JourneyListItemBean;
import com.meituan.phoenix.order.submit.model.OrderDetailBean;
import com.meituan.phoenix.order.submit.model.PriceInfoBean;
import com.meituan.phoenix.order.submit.widget.PriceInfoPopup;
import com.meituan.phoenix.product.detail.service.MarketInfoBean;
import com.meituan.phoenix.product.detail.service.ProductDetailBean;
import com.meituan.phoenix.utils.AnalyticsUtils;
import com.meituan.phoenix.utils.PopupUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Acts as the view side of SubmitOrderContract. It owns the data binding and the price popup, and
 * it leaves order logic to the presenter.
 */
public class SubmitOrderActivity extends BaseActivity implements SubmitOrderContract.SubmitOrderView {
    /**
     * Shared by every PatchProxy check in this class. PatchProxy.isSupport consults it to decide
     * whether a method's own body runs.
     */
    public static ChangeQuickRedirect quickRedirect;
    /**
     * This field is read in onCreate right after ActivityInjector.inject and cast to
     * SubmitOrderPresenterImpl there and in showGuestNotice and onStop. Nothing in this class
     * assigns it, so a presenter of any other type would fail those casts.
     */
    SubmitOrderContract.SubmitOrderPresenter presenter;
    PriceInfoPopup priceInfoPopup;
    SubmitOrderBinding binding;
    /**
     * Takes 1, 2 or 3 to say which start overload launched the screen, and with it which fields
     * below are filled. It is -1 when the extra is absent, and getIntentData then finishes the
     * activity.
     */
    private int fromType;
    private String startDate;
    private String endDate;
    /**
     * Together with productDetail, startDate, endDate and marketInfo, this is filled only when
     * fromType is 1.
     */
    private CalendarService.CalendarPriceStockList calendarPriceStock;
    private ProductDetailBean productDetail;
    private JourneyListItemBean journeyItem;
    private OrderDetailBean orderDetail;
    private MarketInfoBean marketInfo; //营销信息

    public SubmitOrderActivity() {
    }

    /**
     * Starts the screen from a product's date and price selection. The extra keys written here
     * must match the ones getIntentData reads back.
     */
    public static void start(Context context, String startDate, String endDate, ProductDetailBean productDetailBean,
                             CalendarService.CalendarPriceStockList calendarPriceStock,
                             MarketInfoBean marketInfo, int fromType) {
        // When the redirect applies, the Intent below is never built and the activity is not
        // started by this method.
        if (PatchProxy.isSupport(new Object[]{context, startDate, endDate, productDetailBean, calendarPriceStock, marketInfo, fromType}, null, quickRedirect, true, 22952, new Class[]{Context.class, String.class, String.class, ProductDetailBean.class, CalendarService.CalendarPriceStockList.class, MarketInfoBean.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, startDate, endDate, productDetailBean, calendarPriceStock, marketInfo, fromType}, null, quickRedirect, true, 22952, new Class[]{Context.class, String.class, String.class, ProductDetailBean.class, CalendarService.CalendarPriceStockList.class, MarketInfoBean.class, Integer.TYPE}, Void.TYPE);
        } else {
            Intent intent = new Intent(context, SubmitOrderActivity.class);
            intent.putExtra("extra_key_start_time", startDate);
            intent.putExtra("extra_key_end_time", endDate);
            intent.putExtra("extra_key_product_detail_bean", productDetailBean);
            // The from-type extra is written as the constant 1, and 1 is what makes getIntentData
            // read the product, calendar and date extras.
            intent.putExtra("extra_key_from_type", 1);
            intent.putExtra("extra_key_calendar_list", calendarPriceStock);
            intent.putExtra("extra_key_market_info", marketInfo);
            context.startActivity(intent);
        }
    }

    /**
     * Starts the screen from a journey list item. Only the item and the from-type are sent.
     */
    public static void start(Context context, JourneyListItemBean journeyItemBean, int fromType) {
        if (PatchProxy.isSupport(new Object[]{context, journeyItemBean, fromType}, null, quickRedirect, true, 22953, new Class[]{Context.class, JourneyListItemBean.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, journeyItemBean, fromType}, null, quickRedirect, true, 22953, new Class[]{Context.class, JourneyListItemBean.class, Integer.TYPE}, Void.TYPE);
        } else {
            Intent intent = new Intent(context, SubmitOrderActivity.class);
            intent.putExtra("extra_key_journey_list_item_bean", journeyItemBean);
            // The constant 2 routes getIntentData to read only extra_key_journey_list_item_bean.
            intent.putExtra("extra_key_from_type", 2);
            context.startActivity(intent);
        }
    }

    /**
     * Starts the screen from an existing order's detail bean.
     */
    public static void start(Context context, OrderDetailBean orderDetail, int fromType) {
        if (PatchProxy.isSupport(new Object[]{context, orderDetail, fromType}, null, quickRedirect, true, 22954, new Class[]{Context.class, OrderDetailBean.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, orderDetail, fromType}, null, quickRedirect, true, 22954, new Class[]{Context.class, OrderDetailBean.class, Integer.TYPE}, Void.TYPE);
        } else {
            Intent intent = new Intent(context, SubmitOrderActivity.class);
            intent.putExtra("extra_key_detail_bean", orderDetail);
            // The constant 3 routes getIntentData to read only extra_key_detail_bean.
            intent.putExtra("extra_key_from_type", 3);
            context.startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, quickRedirect, false, 22955, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, quickRedirect, false, 22955, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }

        super.onCreate(savedInstanceState);
        // presenter is used two lines below, via binding.setPresenter and initData, so it has to
        // be populated by the time this call returns.
        ActivityInjector.inject(this);
        // Must come before the initData dispatch because it fills fromType and the data fields. If
        // the extras are missing it calls finish(), but the rest of onCreate still runs.
        getIntentData();
        // setContentView must precede refundTipLinkMovement, whose findViewById needs this layout
        // in place.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_submit_order);
        binding.setPresenter((SubmitOrderPresenterImpl) presenter);
        // Picks the initData overload that matches the data getIntentData loaded. No initData call
        // is made for any other fromType, such as -1.
        if (fromType == 1) {
            presenter.initData(startDate, endDate, productDetail, calendarPriceStock, marketInfo, fromType);
        } else if (fromType == 2) {
            presenter.initData(journeyItem, fromType);
        } else if (fromType == 3) {
            presenter.initData(orderDetail, fromType);
        }
        initToolbar();
        // Runs after the layout is set so that the refund tip TextView can be found.
        refundTipLinkMovement();
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 22956, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 22956, new Class[0], Void.TYPE);
            return;
        }
        // The page view is logged with the current effect trace id, passed as a key/value pair,
        // before super.onResume runs.
        AnalyticsUtils.trackPageView(this, R.string.phx_mpt_submit_order, new String[]{"effect_trace_id", GlobalInfo.getEffectTraceId()});
        super.onResume();
    }

    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 22957, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 22957, new Class[0], Void.TYPE);
            return;
        }

        super.onPause();
    }

    private void getIntentData() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 22958, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 22958, new Class[0], Void.TYPE);
            return;
        }

        Intent intent = getIntent();
        if (intent != null) {
            // Defaults to -1 so that an Intent missing the from-type extra can be told apart from
            // the three valid values.
            fromType = intent.getIntExtra("extra_key_from_type", -1);
            // Each branch finishes the activity when a required extra is absent. For example,
            // from-type 2 with no journey bean leaves journeyItem null and calls finish().
            if (fromType == -1) {
                finish();
            } else if (fromType == 1) {
                productDetail = (ProductDetailBean) intent.getSerializableExtra("extra_key_product_detail_bean");
                calendarPriceStock = (CalendarService.CalendarPriceStockList) intent.getSerializableExtra("extra_key_calendar_list");
                marketInfo = (MarketInfoBean) intent.getSerializableExtra("extra_key_market_info");
                startDate = intent.getStringExtra("extra_key_start_time");
                endDate = intent.getStringExtra("extra_key_end_time");
                // For from-type 1, marketInfo may be null, but the product detail, the calendar
                // list and non-empty start and end dates are all required.
                if (productDetail == null || calendarPriceStock == null || TextUtils.isEmpty(startDate)
                        || TextUtils.isEmpty(endDate)) {
                    finish();
                }
            } else if (fromType == 2) {
                journeyItem = (JourneyListItemBean) intent.getSerializableExtra("extra_key_journey_list_item_bean");
                if (journeyItem == null) {
                    finish();
                }
            } else if (fromType == 3) {
                orderDetail = (OrderDetailBean) intent.getSerializableExtra("extra_key_detail_bean");
                if (orderDetail == null) {
                    finish();
                }
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    /**
     * 取消预订申请退款文字超链接显示
     */
    private void refundTipLinkMovement() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 22960, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 22960, new Class[0], Void.TYPE);
            return;
        }

        // LinkMovementMethod lets link spans in this TextView's text respond to taps. Without it,
        // any links would display but not react.
        TextView refundTipTV = (TextView) findViewById(R.id.tv_refund_policy_tip);
        refundTipTV.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (PatchProxy.isSupport(new Object[]{item}, this, quickRedirect, false, 22959, new Class[]{MenuItem.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{item}, this, quickRedirect, false, 22959, new Class[]{MenuItem.class}, Boolean.TYPE)).booleanValue();
        }

        // The toolbar's up button closes the screen, and every item still falls through to super.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            default:
                break;
        }
        // super receives the item even after finish(), so the boolean result comes from the base
        // class.
        return super.onOptionsItemSelected(item);
    }

    /**
     * 显示费用明细
     */
    @Override
    public final void showPriceInfo(PriceInfoBean priceInfo) {
        if (PatchProxy.isSupport(new Object[]{priceInfo}, this, quickRedirect, false, 22961, new Class[]{PriceInfoBean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{priceInfo}, this, quickRedirect, false, 22961, new Class[]{PriceInfoBean.class}, Void.TYPE);
        } else if (priceInfoPopup != null && priceInfoPopup.isShowing()) {
            priceInfoPopup.dismiss();
            binding.ivPriceArrow.setImageResource(R.mipmap.phx_ic_arrow_up_yellow);
        } else {
            priceInfoPopup = new PriceInfoPopup(this, priceInfo);
            // The dismiss listener resets the arrow and nulls priceInfoPopup. The next call then
            // builds a fresh popup instead of acting on a stale one.
            priceInfoPopup.setOnDismissListener(() -> onPriceInfoPopupDismissed());
            binding.ivPriceArrow.setImageResource(R.mipmap.phx_ic_arrow_down_yellow);
            // The popup is anchored to priceInfoAnchor and appears after a 200 ms delay, while the
            // arrow icon changes right away.
            priceInfoPopup.showDelayed(binding.priceInfoAnchor, 200L);
            // Hides the soft keyboard that inputView may have open, so it does not sit over the
            // popup.
            InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(binding.inputView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public final Context getContext() {
        return this;
    }

    @Override
    public final Intent getPageIntent() {
        return PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 22962, new Class[0], Intent.class) ? (Intent) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 22962, new Class[0], Intent.class) : getIntent();
    }

    /**
     * 显示客人须知
     */
    @Override
    public final void showGuestNotice(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, quickRedirect, false, 22963, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, quickRedirect, false, 22963, new Class[]{Context.class}, Void.TYPE);
            return;
        }

        // Re-reads productDetail from the presenter, because for from-types 2 and 3 the activity's
        // own field was never set from the Intent. Without a product, no popup is shown.
        productDetail = ((SubmitOrderPresenterImpl) presenter).productDetail;
        if (productDetail == null) {
            return;
        }
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_policy_tip_window, null);
        contentView.findViewById(R.id.ll_guest_note).setVisibility(View.VISIBLE);
        ((TextView) contentView.findViewById(R.id.tv_title)).setText("客人须知");
        TextView tvNotice1 = (TextView) contentView.findViewById(R.id.tv_notice_1);
        TextView tvNotice2 = (TextView) contentView.findViewById(R.id.tv_notice_2);
        RelativeLayout rlNotice2 = (RelativeLayout) contentView.findViewById(R.id.rl_other_notice);
        // Holds the separator for the next item. It starts empty and becomes "、" after the first
        // appended value, so the values are joined without a leading separator.
        String stringValue = "";
        StringBuilder sb = new StringBuilder();
        // First pass: every notice whose metaId is not 53 adds its value to the first text. For
        // example, values "Pets" then "Smoking" give "Pets、Smoking".
        for (int i = 0; i < productDetail.guestNoticeList.size(); i++) {
            if (productDetail.guestNoticeList.get(i).metaId != 53) {
                sb.append(stringValue);
                sb.append(productDetail.guestNoticeList.get(i).value);
                stringValue = "、";
            }
        }
        String combinationMeta1 = sb.toString();
        SpannableString scNotice1 = new SpannableString(combinationMeta1);
        StringBuilder sbInfo = new StringBuilder();
        // Second pass: entries with metaId 53 add their metaValue to the second text. The rest are
        // styled within the first text according to metaValue.
        for (int i = 0; i < productDetail.guestNoticeList.size(); i++) {
            if (productDetail.guestNoticeList.get(i).metaId == 53) {
                sbInfo.append(productDetail.guestNoticeList.get(i).metaValue);
            } else if (TextUtils.equals(productDetail.guestNoticeList.get(i).metaValue, "1")) {
                // The span range is found by searching the joined text. In "Pets、Smoking",
                // "Smoking" starts at index 5 and ends at 12. indexOf returns the first match, so
                // a value that also occurs earlier in the string is styled at that earlier spot.
                int startIndex = combinationMeta1.indexOf(productDetail.guestNoticeList.get(i).value);
                int endIndex = startIndex + productDetail.guestNoticeList.get(i).value.length();
                scNotice1.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.phx_white_ffffff)), startIndex, endIndex,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (TextUtils.equals(productDetail.guestNoticeList.get(i).metaValue, "0")) {
                int startIndex = combinationMeta1.indexOf(productDetail.guestNoticeList.get(i).value);
                int endIndex = startIndex + productDetail.guestNoticeList.get(i).value.length();
                scNotice1.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.phx_light_gray_979797)), startIndex, endIndex,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                scNotice1.setSpan(new StrikethroughSpan(), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        tvNotice1.setText(scNotice1);
        // The second notice block is shown only when at least one metaId 53 entry contributed
        // non-empty text.
        if (TextUtils.isEmpty(sbInfo.toString())) {
            rlNotice2.setVisibility(View.GONE);
        } else {
            rlNotice2.setVisibility(View.VISIBLE);
            tvNotice2.setText(sbInfo);
        }
        // The popup is attached to the decor view of the activity passed in, so context must be an
        // Activity, or the casts here throw.
        PopupWindow popupWindow = PopupUtils.showPopupWindow((Activity) context, contentView, ((Activity) context).getWindow().getDecorView());
        // The close button dismisses this specific popup instance. dismissPopup ignores it if it
        // is already gone.
        contentView.findViewById(R.id.iv_financial_details_close).setOnClickListener(v -> dismissPopup(popupWindow, v));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, quickRedirect, false, 22964, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, quickRedirect, false, 22964, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE);
            return;
        }

        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the presenter after the base class has handled it, without
        // filtering on the request code.
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onStop() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 22965, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 22965, new Class[0], Void.TYPE);
            return;
        }

        // The presenter's onStop is called after super.onStop, through the concrete
        // SubmitOrderPresenterImpl type.
        super.onStop();
        ((SubmitOrderPresenterImpl) presenter).onStop();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (PatchProxy.isSupport(new Object[]{outState}, this, quickRedirect, false, 22966, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{outState}, this, quickRedirect, false, 22966, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }

        super.onSaveInstanceState(outState);
        // The presenter writes its own state into the same Bundle after the base class.
        // onRestoreInstanceState hands that Bundle back to it in the same order.
        presenter.onSaveInstanceState(outState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, quickRedirect, false, 22967, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, quickRedirect, false, 22967, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }

        super.onRestoreInstanceState(savedInstanceState);
        presenter.onRestoreInstanceState(savedInstanceState);
    }

    // Restores the arrow and drops the popup once the price detail popup is dismissed
    private void onPriceInfoPopupDismissed() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 22969, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 22969, new Class[0], Void.TYPE);
            return;
        }

        // Sets the arrow back to "up" whenever the popup closes, whether it was closed by
        // showPriceInfo's toggle or by any other dismissal.
        binding.ivPriceArrow.setImageResource(R.mipmap.phx_ic_arrow_up_yellow);
        priceInfoPopup = null;
    }

    private static void dismissPopup(PopupWindow popupWindow, View view) {
        if (PatchProxy.isSupport(new Object[]{popupWindow, view}, null, quickRedirect, true, 22968, new Class[]{PopupWindow.class, View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{popupWindow, view}, null, quickRedirect, true, 22968, new Class[]{PopupWindow.class, View.class}, Void.TYPE);
        } else if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
