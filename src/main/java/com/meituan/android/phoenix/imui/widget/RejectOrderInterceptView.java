/*
 * Renders an order-rejection intercept message as a card built from a PhxEventExtensionBean, with
 * an icon, a title, a subtitle and an underlined action button. setViewModel supplies the message
 * and, when its session context is a SessionInfo, the ConversationSession used to submit feedback.
 * setExtensionBean fills the views. A tap on the button first notifies the configured order
 * observers. Hosts then submit feedback through the session, while guests only record the tap
 * locally. A stored boolean keyed by the event id swaps the button for the feedback result text,
 * so rebinding the same event shows it as done.
 */
package com.meituan.android.phoenix.imui.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.android.cipstorage.StorageConfig;
import com.meituan.android.phoenix.atom.utils.ImageUrlUtils;
import com.meituan.android.phoenix.atom.utils.PreferenceUtils;
import com.meituan.android.phoenix.atom.common.glide.GlideImageLoader;
import com.meituan.android.phoenix.imui.IMContext;
import com.meituan.android.phoenix.imui.bean.ConversationInfoBean;
import com.meituan.android.phoenix.imui.conversation.m.ConversationSession;
import com.meituan.android.phoenix.imui.conversation.m.SessionInfo;
import com.meituan.android.phoenix.imui.conversation.message.ConversationMessage;
import com.meituan.android.phoenix.imui.observable.OrderObserver;
import com.meituan.android.phoenix.imui.util.ImEventTracker;
import com.meituan.android.phoenix.model.im.bean.PhxEventExtensionBean;
import com.meituan.phoenix.R;

import rx.Notification;
import rx.Observable;

public class RejectOrderInterceptView extends BaseMessageView {

    public View rootView;

    public ImageView iconView;
    public TextView titleView;
    public TextView subTitleView;
    public TextView buttonView;
    public TextView feedbackResultView;

    /**
     * Set by setViewModel. Its conversationInfo is what notifyObservers hands to each observer.
     */
    public ConversationMessage viewModel;
    public PhxEventExtensionBean extensionBean;
    /**
     * Only assigned by setViewModel, and only when the session context is a SessionInfo. Until it
     * is set, a tap does nothing beyond notifying observers.
     */
    public ConversationSession feedbackService;

    public RejectOrderInterceptView(Context context) {
        this(context, null);
    }

    public RejectOrderInterceptView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RejectOrderInterceptView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Views are inflated before the listener is bound, because bindEvents needs buttonView to
        // exist.
        initViews(context, attrs, defStyleAttr);
        bindEvents();
    }

    private void initViews(Context context, AttributeSet attrs, int defStyle) {
        rootView = LayoutInflater.from(getContext()).inflate(
                R.layout.phx_im_view_msg_reject_order_intercept, this, true);

        iconView = (ImageView) rootView.findViewById(R.id.iv_icon);
        titleView = (TextView) rootView.findViewById(R.id.tv_title);
        subTitleView = (TextView) rootView.findViewById(R.id.tv_sub_title);
        buttonView = (TextView) rootView.findViewById(R.id.tv_button);
        feedbackResultView = (TextView) rootView.findViewById(R.id.tv_feedback_result);
    }

    private void bindEvents() {
        buttonView.setOnClickListener(view -> onButtonClick(this, view));
    }

    /**
     * Observers are notified on every tap. The feedback path runs only when extensionBean,
     * viewModel and feedbackService are all set.
     */
    private static void onButtonClick(RejectOrderInterceptView receiver, View view) {
        receiver.notifyObservers();
        if (receiver.extensionBean != null && receiver.viewModel != null && receiver.feedbackService != null) {
            if (receiver.extensionBean.isHost()) {
                // Hosts submit the button text and the event id. The done state appears only when
                // the submission emits a value, so a failed submission leaves the button in place
                // for another tap.
                Observable<Notification<Object>> observable = receiver.feedbackService.submitFeedback(
                        receiver.extensionBean.getButtonText(), receiver.extensionBean.getEventId());
                // Emitted values go to markFeedbackSent. Both the error handler here and the
                // separate error subscription below ignore the throwable.
                observable.filter(Notification::isOnNext).map(Notification::getValue)
                        .subscribe(response -> markFeedbackSent(receiver, response), RejectOrderInterceptView::handleError);
                observable.filter(Notification::isOnError).map(Notification::getThrowable)
                        .subscribe(RejectOrderInterceptView::handleErrorQuietly);
                ImEventTracker.trackClick(receiver.getContext(),  R.string.phx_cid_im_chat_page, R.string.phx_bid_im_reject_order_intercept_host);
            } else {
                if (receiver.extensionBean != null) {
                    // Guests get no server call: the flag is written and the views are swapped at
                    // once. For example, event id 42 gives the key
                    // phx_im_reject_order_intercept42, the same key setExtensionBean reads.
                    PreferenceUtils.putBoolean(receiver.getContext(), "phx_im_reject_order_intercept" + receiver.extensionBean.getEventId(),
                            true, StorageConfig.DEFAULT);
                    receiver.buttonView.setVisibility(GONE);
                    receiver.feedbackResultView.setVisibility(VISIBLE);
                    ImEventTracker.trackClick(receiver.getContext(),  R.string.phx_cid_im_chat_page, R.string.phx_bid_im_reject_order_intercept_guest);
                }
            }
        }
    }
    /**
     * Writes the same per-event flag that setExtensionBean checks, then shows the result text in
     * place of the button.
     */
    private static void markFeedbackSent(RejectOrderInterceptView receiver, Object response) {
        if (receiver.extensionBean != null) {
            PreferenceUtils.putBoolean(receiver.getContext(), "phx_im_reject_order_intercept" + receiver.extensionBean.getEventId(),
                    true, StorageConfig.DEFAULT);
            receiver.buttonView.setVisibility(GONE);
            receiver.feedbackResultView.setVisibility(VISIBLE);
        }
    }
    private static void handleError(Throwable error) {}
    private static void handleErrorQuietly(Throwable error) {}

    public void notifyObservers() {
        // Passes the message's conversation info to every observer registered in the IM config. It
        // is skipped when the message, its info, the config or the observer list is null.
        if (viewModel != null && viewModel.conversationInfo != null) {
            ConversationInfoBean orderInfoBean = viewModel.conversationInfo;
            if (orderInfoBean != null && IMContext.getInstance().getConfig() != null
                    && IMContext.getInstance().getConfig().getOrderObservers() != null) {
                for (OrderObserver observer : IMContext.getInstance().getConfig().getOrderObservers()) {
                    observer.update(orderInfoBean);
                }
            }
        }
    }

    public void setExtensionBean(PhxEventExtensionBean bean) {

        extensionBean = bean;

        if (extensionBean != null) {
            if (extensionBean.getIconUrl() != null) {
                // The icon is loaded only when a URL is present. Otherwise the icon view keeps
                // whatever it showed before.
                GlideImageLoader.loadImage(getContext(), ImageUrlUtils.getScaledUrl(extensionBean.getIconUrl(), 24), iconView, true);
            }
            if (extensionBean.getTitle() != null) {
                titleView.setText(extensionBean.getTitle());
            } else {
                // A null title hides the view, while an empty string still shows it. The subtitle
                // below follows the same rule.
                titleView.setVisibility(View.GONE);
            }
            // An empty color string falls back to a fixed default. A string that Color.parseColor
            // rejects throws IllegalArgumentException, which is caught, so the text keeps its
            // current color.
            try {
                titleView.setTextColor(Color.parseColor(TextUtils.isEmpty(extensionBean.getTitleColor()) ?
                        "#FF3232" : extensionBean.getTitleColor()));
            } catch (IllegalArgumentException e) {
            }
            if (extensionBean.getSubTitle() != null) {
                subTitleView.setText(extensionBean.getSubTitle());
            } else {
                subTitleView.setVisibility(View.GONE);
            }
            try {
                subTitleView.setTextColor(Color.parseColor(TextUtils.isEmpty(extensionBean.getSubTitleColor()) ?
                        "#FFFFFF" : extensionBean.getSubTitleColor()));
            } catch (IllegalArgumentException e) {
            }
            // The stored flag decides whether the button or the feedback text is visible. A
            // recycled view bound to an already handled event therefore shows the result instead
            // of the button.
            if (PreferenceUtils.getBoolean(getContext(),
                    "phx_im_reject_order_intercept" + extensionBean.getEventId(), false, StorageConfig.DEFAULT)) {
                buttonView.setVisibility(GONE);
                feedbackResultView.setVisibility(VISIBLE);
            } else {
                buttonView.setVisibility(VISIBLE);
                feedbackResultView.setVisibility(GONE);
                // The underline spans the whole button text, from index 0 to its length.
                SpannableString ss = new SpannableString(extensionBean.getButtonText());
                ss.setSpan(new UnderlineSpan(), 0, extensionBean.getButtonText().length(), 0);
                buttonView.setText(ss);
                try {
                    buttonView.setTextColor(Color.parseColor(TextUtils.isEmpty(extensionBean.getButtonColor()) ?
                            "#6281A6" : extensionBean.getButtonColor()));
                } catch (IllegalArgumentException e) {
                }
            }

        }
    }

    public void setViewModel(ConversationMessage viewModel) {

        this.viewModel = viewModel;

        // Any other session context type leaves feedbackService as it was.
        if (viewModel != null && viewModel.sessionContext != null && viewModel.sessionContext instanceof SessionInfo) {
            feedbackService = (ConversationSession) viewModel.sessionContext.getModel();
        }
    }
}
