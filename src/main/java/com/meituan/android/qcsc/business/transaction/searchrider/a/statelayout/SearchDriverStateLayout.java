/*
 * Shows the remote-dispatch search state in a vertical layout. initViews inflates the content into
 * this view and keeps references to its parts, and every show method reads those references, so
 * initViews has to run before any of them. The show methods switch which groups are visible and
 * fill in their text: the dispatch fee line, the wait time, and a dispatching or expanding notice.
 * The two build methods style the fee line and the wait time by searching the formatted text for
 * marker strings or for the number itself and placing spans there.
 */
package com.meituan.android.qcsc.business.transaction.searchrider.a.statelayout;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.qcsc.business.R;
import com.meituan.android.qcsc.business.util.DialogUtils;
import com.meituan.android.qcsc.business.util.FontUtils;

public class SearchDriverStateLayout extends SearchDriverStateBase {
    public ViewGroup processingTimeInfoLayout;
    public TextView normalWaitTime;

    public LinearLayout dispatchStateContainer;
    public TextView dispatchState;
    public LinearLayout dispatchWaitTimeContainer;
    public TextView dispatchWaitTime;
    public ViewGroup dispatchingOrExpandingLayout;
    public TextView dispatchingOrExpandingText;

    public SearchDriverStateLayout(Context context) {
        super(context);
    }

    public SearchDriverStateLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void showNormalWaitTime(String waitTimeDesc) {
        // A null or empty description returns without touching any view, so whatever was shown
        // before stays on screen.
        if (!TextUtils.isEmpty(waitTimeDesc)) {
            this.processingTimeInfoLayout.setVisibility(View.GONE);
            this.normalWaitTime.setText(waitTimeDesc);
            this.normalWaitTime.setVisibility(View.VISIBLE);
            this.dispatchWaitTimeContainer.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public void showProcessingState(boolean shouldRetry) {
        // With false nothing changes. Only a retry swaps the time details for the processing
        // title.
        if (shouldRetry) {
            this.processingTimeInfoLayout.setVisibility(View.GONE);
            this.processingTitle.setVisibility(View.VISIBLE);
            this.dispatchWaitTimeContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showRemoteDispatchFee(int fee, String cityName, Activity activity) {
        this.dispatchingOrExpandingLayout.setVisibility(View.GONE);
        this.dispatchStateContainer.setVisibility(View.VISIBLE);
        // The resource pattern gets the city name and the fee as formatted by formatFee, and
        // buildUnderlinedFeeText then places spans over the fee part of the result.
        String originText = String.format(getResources().getString(R.string.qcsc_remote_dispatch_fee), cityName,
                formatFee(fee));
        // LinkMovementMethod is what passes taps on to the ClickableSpan added by
        // buildUnderlinedFeeText; without it the fee text would not react to clicks.
        dispatchState.setMovementMethod(LinkMovementMethod.getInstance());
        dispatchState.setText(buildUnderlinedFeeText(originText, activity));
    }

    @Override
    public void showWaitTime(int time) {
        this.processingTimeInfoLayout.setVisibility(View.VISIBLE);
        this.normalWaitTime.setVisibility(View.GONE);
        this.processingTitle.setVisibility(View.GONE);
        this.dispatchWaitTimeContainer.setVisibility(View.VISIBLE);

        String dispatchWaitTimeTitle;
        String timeString;

        // Times below 60 are shown as minutes with an empty prefix. For example, 45 yields the
        // number 45 with the minute unit.
        if (time < 60) {
            dispatchWaitTimeTitle = String.format(getResources().getString(R.string.qcsc_remote_dispatch_wait_time),
                    "", time, getResources().getText(R.string.qcsc_time_minute));
            timeString = String.valueOf(time);
        } else {
            // Integer division drops the remainder, so 150 becomes 2, shown with the greater-than
            // prefix and the hour unit.
            int hours = time / 60;
            dispatchWaitTimeTitle = String.format(getResources().getString(R.string.qcsc_remote_dispatch_wait_time),
                    getResources().getText(R.string.qcsc_number_greater), hours, getResources().getText(R.string.qcsc_time_hour));
            timeString = String.valueOf(hours);
        }
        // timeString is passed so buildWaitTimeText can find the number inside the formatted title
        // and enlarge only that part.
        this.dispatchWaitTime.setText(buildWaitTimeText(dispatchWaitTimeTitle, timeString));
    }

    @Override
    public void showDispatching() {
        this.dispatchStateContainer.setVisibility(View.GONE);
        this.dispatchingOrExpandingLayout.setVisibility(View.VISIBLE);
        this.dispatchingOrExpandingText.setText(getResources().getString(R.string.qcsc_remote_dispatch_dispatching));
    }

    @Override
    public void showExpanding(boolean showDialog) {
        this.dispatchStateContainer.setVisibility(View.GONE);
        this.dispatchingOrExpandingLayout.setVisibility(View.VISIBLE);
        // showDialog only picks which of the two expanding messages is shown; no dialog is opened
        // here.
        this.dispatchingOrExpandingText.setText(showDialog ? getResources().getString(R.string.qcsc_remote_dispatch_expanding) :
                getResources().getString(R.string.qcsc_remote_dispatch_expanding_user_select));
    }

    @Override
    public void initViews(final Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        this.setOrientation(LinearLayout.VERTICAL);
        this.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Passing this as the root attaches the inflated layout to this view, and the lookups
        // below search that attached tree.
        View root = LayoutInflater.from(context).inflate(R.layout.qcsc_remote_dispatch_container, this);
        this.dispatchStateContainer = (LinearLayout) root.findViewById(R.id.dispatch_state_container);
        dispatchState = (TextView) root.findViewById(R.id.dispatch_state);
        dispatchImmediately = root.findViewById(R.id.dispatch_immediately);
        dispatchWaitTimeContainer = (LinearLayout) root.findViewById(R.id.dispatch_wait_time_container);
        dispatchWaitTime = (TextView) root.findViewById(R.id.dispatch_wait_time);
        dispatchingOrExpandingLayout = (ViewGroup) root.findViewById(R.id.dispatching_or_expanding);
        dispatchingOrExpandingText = (TextView) root.findViewById(R.id.dispatching_or_expanding_tv);
        normalWaitTime = (TextView) root.findViewById(R.id.qcsc_search_driver_normal_wait_time);
        // Only the normal wait time gets the custom typeface here.
        final Typeface typeface = FontUtils.getTypeface(getContext());
        normalWaitTime.setTypeface(typeface);

        processingTitle = (TextView) root.findViewById(R.id.qcsc_search_driver_processing_title);
        processingTimeInfoLayout = (ViewGroup) root.findViewById(R.id.qcsc_search_driver_processing_time_info_layout);
        processingCancelLayout = (ViewGroup) root.findViewById(R.id.qcsc_search_driver_processing_cancel_layout);

        cancelOrderView = (TextView) root.findViewById(R.id.cancel_order);
    }

    public final SpannableStringBuilder buildUnderlinedFeeText(String source, final Activity activity) {
        SpannableStringBuilder spannableString = new SpannableStringBuilder(source);
        // The span starts one character past where the first marker begins and ends one character
        // past where the second marker begins. It therefore covers the text between the markers
        // plus the second marker's first character. A missing first marker gives -1 and so a start
        // of 0.
        int start = source.indexOf(getContext().getString(R.string.qcsc_remote_dispatch_fee_first_index)) + 1;
        int end = source.indexOf(getContext().getString(R.string.qcsc_remote_dispatch_fee_second_index)) + 1;
        spannableString.setSpan(new UnderlineSpan(), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // The same range gets the underline, this click handler and the color, so the underlined
        // part is exactly the tappable part.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The dialog is shown only when the activity exists and is not finishing, since a
                // dialog needs a live window to attach to.
                if (activity != null && !activity.isFinishing()) {
                    DialogUtils.createDialog(activity, getResources().getString(com.meituan.android.qcsc.business.R.string.qcsc_remote_dispatch_fee_dialog)).show();
                }
            }
        }, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.qcsc_search_page_remote_dispatch_fee)), start,
                end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return spannableString;
    }

    public final SpannableString buildWaitTimeText(String source, String waitTime) {
        SpannableString spannableString = new SpannableString(source);
        int textSize = (int) getResources().getDimension(R.dimen.qcsc_remote_dispatch_wait_big_text_size);
        // indexOf finds the first match, so if the same digits appear earlier in the title, that
        // earlier copy is the one enlarged. For example, with "2" appearing once in the title, the
        // span covers that single character.
        int start = source.indexOf(waitTime);
        spannableString.setSpan(new AbsoluteSizeSpan(textSize), start, start + waitTime.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }
}
