/*
 * Shows queue position, total queue size, estimated wait and a remote-dispatch offer inside a
 * card. initViews calls the base setup, inflates the card into this view and keeps references to
 * its parts, and bindListeners links the fee info area to showFeeTip. setViewData stores the data
 * and drives the display. Without a positive estimate it shows loading images in place of the
 * numbers. It also switches the remote-dispatch area between a dispatching notice, an enabled
 * offer with its fee, and a disabled no-car message. updateQueueSize and updateEstimateTime format
 * the numbers it shows.
 */
package com.meituan.android.qcsc.business.transaction.searchrider.a.statelayout;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.qcsc.business.R;
import com.meituan.android.qcsc.business.util.FontUtils;
import com.meituan.android.qcsc.util.DensityUtils;
import com.meituan.android.qcsc.widget.QcscButton;
import com.meituan.android.qcsc.widget.tips.TipsPopup;
import com.meituan.android.qcsc.widget.typeface.CustomTypefaceSpan;

public class SearchDriverStateQueueLayout extends SearchDriverStateBase {


    /**
     * Holds the last data passed to setViewData, null included, and is what
     * getSearchDriverStateViewData returns.
     */
    public SearchDriverStateViewData viewData;

    public ViewGroup queueInfoLayout;
    public ViewGroup timeInfoLayout;
    public ImageView queueLoading;
    public ImageView timeLoading;
    public TextView queueIndex;
    public TextView queueTotalSize;
    public TextView estimateTimeInfo;
    public TextView timeInfoPre;
    public TextView timeInfoUnit;
    public TextView dispatchingTips;
    public ViewGroup remoteDispatchLayout;
    public ViewGroup remoteDispatchInfoLayout;
    public ViewGroup remoteDispatchingLayout;

    public View remoteDispatchInfoQuestion;
    public ViewGroup driverInfoContentLayout;

    public TextView remoteDispatchInfo;
    public QcscButton dispatchButton;

    public SearchDriverStateQueueLayout(Context context) {
        super(context);
    }

    public SearchDriverStateQueueLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public SearchDriverStateViewData getSearchDriverStateViewData() {
        return viewData;
    }

    @Override
    public void setViewData(SearchDriverStateViewData data) {
        viewData = data;
        // The data is stored even when null, but then no view changes.
        if (data == null) {
            return;
        }

        // A zero or negative estimate means there are no numbers yet, so both number groups are
        // hidden and their loading images are shown.
        if (data.estimateTime <= 0) {
            queueInfoLayout.setVisibility(View.GONE);
            timeInfoLayout.setVisibility(View.GONE);
            timeLoading.setVisibility(View.VISIBLE);
            queueLoading.setVisibility(View.VISIBLE);

            //启动动画
            Drawable background1 = timeLoading.getDrawable();
            if (background1 instanceof AnimationDrawable) ((AnimationDrawable) background1).start();
            Drawable background2 = queueLoading.getDrawable();
            if (background2 instanceof AnimationDrawable) ((AnimationDrawable) background2).start();
        } else {
            queueInfoLayout.setVisibility(View.VISIBLE);
            timeInfoLayout.setVisibility(View.VISIBLE);
            timeLoading.setVisibility(View.GONE);
            queueLoading.setVisibility(View.GONE);

            updateEstimateTime(data.estimateTime);

            queueIndex.setText(String.valueOf(data.queuePosition));

            updateQueueSize(data);
        }

        // The outer remote-dispatch area follows showRemoteDispatch, and its inner parts are
        // updated only while it is shown.
        remoteDispatchLayout.setVisibility(data.showRemoteDispatch ? View.VISIBLE : View.GONE);

        if (data.showRemoteDispatch) {
            // While dispatching, the offer is hidden and only the dispatching notice appears. The
            // enabled states set by an earlier call stay as they were.
            if (data.remoteDispatching) {
                remoteDispatchInfoLayout.setVisibility(View.GONE);
                remoteDispatchingLayout.setVisibility(VISIBLE);

                dispatchingTips.setText(R.string.qcsc_remote_dispatch_dispatching);
            } else {
                // Status 1 is the only value that enables the button, the dispatch area and the
                // info area. Any other value disables all three and shows the no-car text without
                // the question icon.
                dispatchButton.setEnabled(data.remoteDispatchStatus == 1);
                dispatchImmediately.setEnabled(data.remoteDispatchStatus == 1);
                driverInfoContentLayout.setEnabled(data.remoteDispatchStatus == 1);
                remoteDispatchInfoLayout.setVisibility(VISIBLE);
                remoteDispatchingLayout.setVisibility(GONE);
                if (data.remoteDispatchStatus == 1) {
                    // The pattern is filled with remoteDispatchDesc and the fee as formatted by
                    // formatFee.
                    remoteDispatchInfo.setText(getResources().getString(R.string.qcsc_call_driver_remote_dispatch_info, data.remoteDispatchDesc, formatFee(data.remoteDispatchFee)));
                    remoteDispatchInfoQuestion.setVisibility(View.VISIBLE);
                } else {
                    remoteDispatchInfo.setText(getResources().getString(R.string.qcsc_call_driver_remote_dispatch_info_nocar));
                    remoteDispatchInfoQuestion.setVisibility(View.GONE);
                }

            }
        }
    }

    @Override
    public void initViews(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // The base setup runs first. The card is then inflated into this view and its fields are
        // looked up, so these lookups replace any values the base setup gave the shared fields
        // such as processingTitle.
        super.initViews(context, attrs, defStyleAttr, defStyleRes);
        final View view = inflate(context, R.layout.qcsc_layout_search_driver_state_queue_content, this);
        processingTitle = (TextView) view.findViewById(R.id.qcsc_card_title);
        processingCancelLayout = (ViewGroup) view.findViewById(R.id.qcsc_search_driver_processing_cancel_layout);
        dispatchImmediately = view.findViewById(R.id.qcsc_card_btn_dispatch_layout);
        // The button is looked up inside the dispatch area rather than in the whole card.
        dispatchButton = (QcscButton) dispatchImmediately.findViewById(R.id.qcsc_card_btn_dispatch);
        remoteDispatchLayout = (ViewGroup) view.findViewById(R.id.qcsc_card_remote_dispatch_layout);
        remoteDispatchInfoLayout = (ViewGroup) view.findViewById(R.id.qcsc_card_remote_dispatch_info_layout);
        driverInfoContentLayout = (ViewGroup) view.findViewById(R.id.qcsc_card_remote_dispatch_info_content_layout);
        remoteDispatchInfoQuestion = view.findViewById(R.id.qcsc_card_remote_dispatch_info_question);
        remoteDispatchInfo = (TextView) view.findViewById(R.id.qcsc_card_remote_dispatch_info);
        remoteDispatchingLayout = (ViewGroup) view.findViewById(R.id.qcsc_card_remote_dispatching_layout);
        dispatchingTips = (TextView) view.findViewById(R.id.qcsc_card_tips_dispatching);

        queueInfoLayout = (ViewGroup) view.findViewById(R.id.qcsc_card_queue_info_layout);
        queueLoading = (ImageView) view.findViewById(R.id.iv_queue_info_loading);
        queueIndex = (TextView) view.findViewById(R.id.qcsc_card_queue_index);
        // The queue index and the estimate number use the custom typeface. The queue size digits
        // get a bold typeface later, through a span.
        Typeface typeface = FontUtils.getTypeface(context);
        queueIndex.setTypeface(typeface);
        queueTotalSize = (TextView) view.findViewById(R.id.qcsc_card_queue_total_size);

        timeInfoLayout = (ViewGroup) view.findViewById(R.id.qcsc_card_time_info_layout);
        estimateTimeInfo = (TextView) view.findViewById(R.id.qcsc_card_estimate_time_info);
        estimateTimeInfo.setTypeface(FontUtils.getTypeface(context));
        timeInfoPre = (TextView) view.findViewById(R.id.qcsc_card_time_info_pre);
        timeInfoUnit = (TextView) view.findViewById(R.id.qcsc_card_time_info_unit);
        timeLoading = (ImageView) view.findViewById(R.id.iv_time_loading);

        this.setOrientation(LinearLayout.VERTICAL);

        cancelOrderView = (TextView) view.findViewById(R.id.cancel_order);
    }

    @Override
    public void bindListeners() {
        super.bindListeners();
        // Taps on the info area open the fee tip. setViewData disables this area unless the status
        // is 1, and a disabled view does not deliver clicks.
        driverInfoContentLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                showFeeTip();
            }
        });
    }

    public final void updateQueueSize(SearchDriverStateViewData data) {
        String originQueueSize = getResources().getString(R.string.qcsc_call_driver_queue_size, data.queueSize);
        // A size of zero or below is shown as plain formatted text. A positive size has its digits
        // set bold; for 12, the string "12" is found in the text and the span covers those two
        // characters.
        if (data.queueSize <= 0) {
            queueTotalSize.setText(originQueueSize);
        } else {
            SpannableString spannableString = new SpannableString(originQueueSize);
            String queueSizeStr = String.valueOf(data.queueSize);
            // indexOf takes the first match, so if the same digits occur earlier in the pattern,
            // that earlier copy gets the bold span.
            int start = originQueueSize.indexOf(queueSizeStr);
            spannableString.setSpan(new CustomTypefaceSpan("", FontUtils.getBoldTypeface(getContext())), start, start + queueSizeStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            queueTotalSize.setText(spannableString);
        }
    }

    public final void updateEstimateTime(int estimateTime) {
        // Values below 60 are minutes: 45 shows as 45 with the minute unit and no prefix.
        if (estimateTime < 60) {
            timeInfoPre.setVisibility(View.GONE);
            timeInfoUnit.setText(getResources().getText(R.string.qcsc_time_minute));
            estimateTimeInfo.setText(String.valueOf(estimateTime));
        } else {
            // Integer division turns 130 into 2 hours, shown with the greater-than prefix.
            int hours = estimateTime / 60;
            timeInfoPre.setVisibility(View.VISIBLE);
            timeInfoPre.setText(getResources().getText(R.string.qcsc_number_greater));
            timeInfoUnit.setText(getResources().getText(R.string.qcsc_time_hour));
            estimateTimeInfo.setText(String.valueOf(hours));
        }
    }


    public void showFeeTip() {
        Context context = getContext();
        String remoteDispatchTip = getResources().getString(R.string.qcsc_remote_dispatch_fee_dialog);

        // The tip is anchored to the question icon, centered vertically, with its width capped at
        // 188 dp converted to pixels.
        TipsPopup.TipsPopupBuilder builder = new TipsPopup.TipsPopupBuilder(remoteDispatchInfoQuestion, remoteDispatchTip);
        builder.setGravity(Gravity.CENTER_VERTICAL);
        builder.setArrowOffset(4);
        builder.setMaxWidth(DensityUtils.dip2px(context, 188.0F));
        TipsPopup mTipsPopup = builder.build();
        // The popup is built on every call but shown only when the context is an Activity;
        // otherwise nothing appears.
        if(context instanceof Activity){
            mTipsPopup.show((Activity) context);
        }
    }
}
