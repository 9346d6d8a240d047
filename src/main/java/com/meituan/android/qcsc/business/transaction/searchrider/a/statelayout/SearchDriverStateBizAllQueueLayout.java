/*
 * Queue variant of the state view. It inflates a layout holding a loading icon, a time block and a
 * queue block, and switches between them based on the view data. setSearchDriverStateViewData
 * stores the data and, when it is non-null, calls bindViewData. bindViewData uses estimateTime to
 * choose between showing the time block and starting the loading animation. bindEstimateTime shows
 * minutes below an hour and whole hours otherwise, and bindQueueTotal sets the queue size with its
 * digits in a separate typeface. initLayout must have run before any data is set, because binding
 * uses the child views it finds.
 */
package com.meituan.android.qcsc.business.transaction.searchrider.a.statelayout;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.qcsc.business.IdRes;
import com.meituan.android.qcsc.business.LayoutRes2;
import com.meituan.android.qcsc.business.StringRes2;
import com.meituan.android.qcsc.business.util.FontUtils;
import com.meituan.android.qcsc.widget.typeface.CustomTypefaceSpan;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SearchDriverStateBizAllQueueLayout extends SearchDriverStateBase {
    public static ChangeQuickRedirect changeQuickRedirect;
    public TextView estimateTimeView;
    public ImageView loadingIcon;
    public View queueInfoLayout;
    public TextView queueIndexView;
    public TextView queueTotalView;
    public SearchDriverStateBase.SearchDriverStateViewData searchDriverStateViewData;
    public TextView subtitleView;
    public TextView timePrefixView;
    public View timeInfoLayout;
    public TextView timeUnitView;
    public TextView titleView;

    public SearchDriverStateBizAllQueueLayout(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 15227622)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 15227622);
        }
    }

    public SearchDriverStateBizAllQueueLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 1919097)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 1919097);
        }
    }

    @Override
    public void setSearchDriverStateViewData(SearchDriverStateBase.SearchDriverStateViewData viewData) {
        // A registered patch replaces this call, and in that case neither storing nor binding
        // happens here.
        if (PatchProxy.isSupport(new Object[]{viewData}, this, changeQuickRedirect, 1588537)) {
            PatchProxy.accessDispatch(new Object[]{viewData}, this, changeQuickRedirect, 1588537);
            return;
        }
        this.searchDriverStateViewData = viewData;
        // A null viewData is still stored, but it is not bound, so the child views keep whatever
        // they last showed.
        if (viewData != null) {
            bindViewData(viewData);
        }
    }

    @Override
    public SearchDriverStateBase.SearchDriverStateViewData getSearchDriverStateViewData() {
        return this.searchDriverStateViewData;
    }

    @Override
    public void initLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyleAttr), new Integer(defStyleRes)}, this, changeQuickRedirect, 14154872)) {
            // If patched, none of the child view fields are assigned, and a later bindViewData
            // would reach null views.
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyleAttr), new Integer(defStyleRes)}, this, changeQuickRedirect, 14154872);
            return;
        }
        // 1 is VERTICAL. The view fills its parent's width and wraps its height.
        setOrientation(1);
        setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        View root = LayoutInflater.from(context).inflate(LayoutRes2.qcsc_search_driver_state_bizall_queue, this);
        this.processingCancelLayout = (ViewGroup) root.findViewById(IdRes.qcsc_search_driver_processing_cancel_layout);
        this.loadingIcon = (ImageView) root.findViewById(IdRes.iv_time_loading);
        this.titleView = (TextView) root.findViewById(IdRes.tv_search_driver_bizall_queue_title);
        // Fake bold title by stroking the glyphs
        TextPaint paint = this.titleView.getPaint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(2.0f);
        this.subtitleView = (TextView) root.findViewById(IdRes.tv_search_driver_bizall_queue_subtitle);
        this.subtitleView.setText(Html.fromHtml(getContext().getResources().getString(StringRes2.qcsc_search_driver_biztype_all_subtitle)));
        this.timeInfoLayout = root.findViewById(IdRes.qcsc_card_time_info_layout);
        this.estimateTimeView = (TextView) root.findViewById(IdRes.qcsc_card_estimate_time_info);
        // The estimated time and the queue index both use the number typeface. The queue total
        // gets it per digit run, through a span in bindQueueTotal.
        this.estimateTimeView.setTypeface(FontUtils.getNumberTypeface(context));
        this.timePrefixView = (TextView) root.findViewById(IdRes.qcsc_card_time_info_pre);
        this.timeUnitView = (TextView) root.findViewById(IdRes.qcsc_card_time_info_unit);
        this.queueInfoLayout = root.findViewById(IdRes.qcsc_card_queue_info_layout);
        this.queueIndexView = (TextView) root.findViewById(IdRes.qcsc_card_queue_index);
        this.queueIndexView.setTypeface(FontUtils.getNumberTypeface(context));
        this.queueTotalView = (TextView) root.findViewById(IdRes.qcsc_card_queue_total_size);
        this.loadingIcon = (ImageView) root.findViewById(IdRes.iv_time_loading);
        this.cancelOrderView = (TextView) root.findViewById(IdRes.cancel_order);
    }

    /**
     * State changes are ignored here; the display changes only through
     * setSearchDriverStateViewData.
     */
    @Override
    public void onStateChanged(int state) {
    }

    /**
     * This always returns false here, so bindViewData keeps the queue block hidden. A subclass
     * that returns true would show the block whenever estimateTime is positive.
     */
    public boolean shouldShowQueueInfo() {
        return false;
    }

    public final void bindViewData(SearchDriverStateBase.SearchDriverStateViewData viewData) {
        if (PatchProxy.isSupport(new Object[]{viewData}, this, changeQuickRedirect, 901534)) {
            PatchProxy.accessDispatch(new Object[]{viewData}, this, changeQuickRedirect, 901534);
            return;
        }
        // A positive estimateTime selects the queue state, and zero or negative shows the loading
        // icon instead. In the setVisibility calls below, 0 is VISIBLE and 8 is GONE.
        boolean isBizAllQueue = viewData.estimateTime > 0;
        boolean shouldShowQueueInfo = shouldShowQueueInfo();
        this.loadingIcon.setVisibility(isBizAllQueue ? 8 : 0);
        // For example, estimateTime 5 with shouldShowQueueInfo false hides both the icon and the
        // queue block and shows only the time block. estimateTime 0 shows only the icon.
        this.queueInfoLayout.setVisibility((!isBizAllQueue || !shouldShowQueueInfo) ? 8 : 0);
        this.timeInfoLayout.setVisibility(isBizAllQueue ? 0 : 8);
        if (isBizAllQueue) {
            bindEstimateTime(viewData.estimateTime);
            // The queue index and total are written even while the queue block is GONE.
            this.queueIndexView.setText(String.valueOf(viewData.queueIndex));
            bindQueueTotal(viewData);
            return;
        }
        // The drawable is started only in the loading state and only if it is an
        // AnimationDrawable. When the queue state takes over, the animation is not stopped here;
        // the icon is just hidden.
        Drawable anim = this.loadingIcon.getDrawable();
        if (anim instanceof AnimationDrawable) {
            ((AnimationDrawable) anim).start();
        }
    }

    public final void bindQueueTotal(SearchDriverStateBase.SearchDriverStateViewData viewData) {
        if (PatchProxy.isSupport(new Object[]{viewData}, this, changeQuickRedirect, 1677738)) {
            PatchProxy.accessDispatch(new Object[]{viewData}, this, changeQuickRedirect, 1677738);
            return;
        }
        // The total is formatted into the resource string first and then located in the result so
        // its digits can be styled.
        String str = getResources().getString(StringRes2.qcsc_search_driver_biztype_all_queue_fast_last, Integer.valueOf(viewData.queueTotal));
        // A total of zero or less is set as plain text, with no typeface span.
        if (viewData.queueTotal <= 0) {
            this.queueTotalView.setText(str);
            return;
        }
        SpannableString spStr = new SpannableString(str);
        String totalStr = String.valueOf(viewData.queueTotal);
        // indexOf takes the first place the digits appear in the formatted text. For a total of 12
        // first found at index 4, the span covers 4 to 6.
        int totalStart = str.indexOf(totalStr);
        // 17 is Spanned.SPAN_INCLUSIVE_EXCLUSIVE: text inserted at the span's start takes the
        // number typeface, but text added at its end does not.
        spStr.setSpan(new CustomTypefaceSpan("", FontUtils.getSpanNumberTypeface(getContext())), totalStart, totalStart + totalStr.length(), 17);
        this.queueTotalView.setText(spStr);
    }

    public final void bindEstimateTime(int estimateTimeMinute) {
        if (PatchProxy.isSupport(new Object[]{new Integer(estimateTimeMinute)}, this, changeQuickRedirect, 10218879)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(estimateTimeMinute)}, this, changeQuickRedirect, 10218879);
        } else if (estimateTimeMinute < 60) {
            // The prefix is made visible in both branches, so a prefix hidden earlier reappears on
            // every bind.
            this.timePrefixView.setVisibility(0);
            this.timePrefixView.setText(getResources().getText(StringRes2.qcsc_search_driver_tip_need));
            this.timeUnitView.setText(getResources().getText(StringRes2.qcsc_time_minute));
            this.estimateTimeView.setText(String.valueOf(estimateTimeMinute));
        } else {
            // Integer division drops the leftover minutes, so 150 gives 2. That value is shown
            // with the hour unit and the greater prefix string.
            int estimateTimeHour = estimateTimeMinute / 60;
            this.timePrefixView.setVisibility(0);
            this.timePrefixView.setText(getResources().getText(StringRes2.qcsc_number_greater));
            this.timeUnitView.setText(getResources().getText(StringRes2.qcsc_time_hour));
            this.estimateTimeView.setText(String.valueOf(estimateTimeHour));
        }
    }
}
