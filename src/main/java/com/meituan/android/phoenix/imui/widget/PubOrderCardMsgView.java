package com.meituan.android.phoenix.imui.widget;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.android.phoenix.atom.common.glide.GlideImageLoader;
import com.meituan.android.phoenix.atom.order.OrderStatus;
import com.meituan.android.phoenix.atom.router.Router;
import com.meituan.android.phoenix.atom.utils.ImageUrlUtils;
import com.meituan.android.phoenix.atom.utils.ToastUtils;
import com.meituan.android.phoenix.imui.IMContext;
import com.meituan.android.phoenix.imui.bean.ConversationInfoBean;
import com.meituan.android.phoenix.imui.bean.phoenix.PubOrderInfoBean;
import com.meituan.android.phoenix.imui.chatkit.util.ListUtils;
import com.meituan.android.phoenix.imui.conversation.message.ConversationMessage;
import com.meituan.android.phoenix.imui.conversation.session.ConversationSession;
import com.meituan.android.phoenix.imui.conversation.session.SessionInfo;
import com.meituan.android.phoenix.imui.observable.OrderObserver;
import com.meituan.android.phoenix.imui.phoenixbridge.PhoenixBridge;
import com.meituan.android.phoenix.model.im.bean.PhxPubOrderExtensionBean;
import com.meituan.phoenix.R;
import com.sankuai.xm.im.IMClient;

import java.util.ArrayList;
import java.util.List;

/**
 * 公订单卡片消息显示
 */
public class PubOrderCardMsgView extends FrameLayout implements View.OnClickListener {
    public ConversationMessage viewModel;
    public com.meituan.android.phoenix.imui.conversation.session.ConversationSession conversation;
    public long orderId;
    public PubOrderInfoBean orderInfo;

    public LinearLayout progressLayout;
    public LinearLayout errorLayout;
    public LinearLayout contentLayout;

    public TextView titleView;
    public TextView subTitleView;
    public ImageView avatarView;
    public TextView nickView;
    public TextView pointView;
    public TextView orderStatusView;
    public TextView orderSourceView;
    public TextView messageView;

    public LinearLayout contactLayout;
    public TextView phoneButton;
    public RelativeLayout bottomButtonLayout;
    public LinearLayout singleButtonLayout;
    public TextView reviewButton;
    public LinearLayout acceptRefuseLayout;
    public TextView refuseButton;
    public TextView agreeButton;
    /**
     * Set to false after the first automatic request. Nothing in this class sets it back, so later
     * cache misses rely on the retry tap.
     */
    public boolean autoLoadPending = true;

    public com.meituan.android.phoenix.atom.bridge.im.ImBridge imBridge;
    public View rootView;


    public PubOrderCardMsgView(Context context) {
        super(context);
        init(context);
    }

    public PubOrderCardMsgView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context);
    }

    public PubOrderCardMsgView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        bindViews();
        bindClickListeners();
    }

    private void bindViews() {
        // With attachToRoot true, inflate returns this view itself, so rootView is the card and
        // the layout's children are added directly to it.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.phx_im_view_msg_pub_order_card, this, true);

        contentLayout = (LinearLayout) rootView.findViewById(R.id.ll_content);

        progressLayout = (LinearLayout) rootView.findViewById(R.id.ll_progress);
        errorLayout = (LinearLayout) rootView.findViewById(R.id.ll_error);

        titleView = (TextView) rootView.findViewById(R.id.tv_title);
        subTitleView = (TextView) rootView.findViewById(R.id.tv_sub_title);
        orderSourceView = (TextView) rootView.findViewById(R.id.tv_order_source);
        avatarView = (ImageView) rootView.findViewById(R.id.iv_avatar);
        nickView = (TextView) rootView.findViewById(R.id.tv_nick);
        pointView = (TextView) rootView.findViewById(R.id.tv_point);
        orderStatusView = (TextView) rootView.findViewById(R.id.tv_order_status);
        messageView = (TextView) rootView.findViewById(R.id.tv_message);
        contactLayout = (LinearLayout) rootView.findViewById(R.id.ll_contact);
        phoneButton = (TextView) rootView.findViewById(R.id.tv_btn_phone);

        bottomButtonLayout = (RelativeLayout) rootView.findViewById(R.id.rl_bottom_button);
        singleButtonLayout = (LinearLayout) rootView.findViewById(R.id.ll_btn_single);
        reviewButton = (TextView) rootView.findViewById(R.id.tv_btn_reveiw);
        acceptRefuseLayout = (LinearLayout) rootView.findViewById(R.id.ll_btn_accept_refuse);
        refuseButton = (TextView) rootView.findViewById(R.id.tv_btn_refuse);
        agreeButton = (TextView) rootView.findViewById(R.id.tv_btn_agree);
        // Must come after every findViewById above, since it touches most of these views. It
        // leaves a freshly built card showing only the spinner.
        showWaitingState();

        imBridge = PhoenixBridge.getImBridge();
    }

    private void bindClickListeners() {
        errorLayout.setOnClickListener(this);
        contentLayout.setOnClickListener(this);
        avatarView.setOnClickListener(this);
        nickView.setOnClickListener(this);
        phoneButton.setOnClickListener(this);
        reviewButton.setOnClickListener(this);
        agreeButton.setOnClickListener(this);
        refuseButton.setOnClickListener(this);
    }

    public void setViewModel(ConversationMessage conversationMessage) {
        this.viewModel = conversationMessage;
        // conversation is only replaced when the session info is a SessionInfo; otherwise it keeps
        // its previous value, which is later passed to queries and order actions.
        if (viewModel != null && viewModel.sessionInfo != null && viewModel.sessionInfo instanceof SessionInfo) {
            conversation = (ConversationSession) viewModel.sessionInfo.getSession();
        }
        if (viewModel != null) {
            PhxPubOrderExtensionBean phxPubOrderExtensionBean = PhxPubOrderExtensionBean.parse(viewModel.messageBean.extension);
            if (phxPubOrderExtensionBean != null && phxPubOrderExtensionBean.isValid()) {
                // Ids of 0 or below are skipped, so orderId, orderInfo and the displayed card keep
                // whatever they held before.
                if (phxPubOrderExtensionBean.getOrderId() > 0) {
                    orderId = phxPubOrderExtensionBean.getOrderId();
                    // A cache miss passes null into setOrderInfo, which leads to the error state
                    // and possibly a network request.
                    PubOrderInfoBean orderInfoBean = IMContext.getInstance().getPubOrderManager().getCachedPubOrder(orderId);
                    setOrderInfo(orderInfoBean);
                }
            }

        }
    }

    private void setOrderInfo(PubOrderInfoBean orderInfo) {
        this.orderInfo = orderInfo;
        bindOrderCard();
    }

    private void requestOrderInfo() {
        showWaitingState();
        ArrayList<Long> longArrayList = new ArrayList<>();
        longArrayList.add(orderId);
        IMContext.getInstance().getPubOrderManager().queryPubOrders(longArrayList, conversation, new IMClient.ResultCallback<List<PubOrderInfoBean>>() {
            @Override
            public void onResult(List<PubOrderInfoBean> pubOrderInfoBeans) {
                // An empty or null result is ignored, so the card keeps showing the spinner until
                // the user retries. Only the first element is used, since exactly one id is
                // requested. The context check keeps a late result from binding into a view whose
                // host is gone.
                if (!ListUtils.isEmpty(pubOrderInfoBeans)) {
                    if (com.meituan.android.phoenix.imui.util.ContextUtils.isContextValid(getContext())) {
                        setOrderInfo(pubOrderInfoBeans.get(0));
                    }
                }
            }
        });
    }

    private void showWaitingState() {
        bottomButtonLayout.setVisibility(View.GONE);
        singleButtonLayout.setVisibility(View.GONE);
        acceptRefuseLayout.setVisibility(View.GONE);
        contactLayout.setVisibility(View.GONE);
        orderStatusView.setVisibility(View.GONE);
        pointView.setVisibility(View.GONE);
        contentLayout.setVisibility(View.GONE);
        progressLayout.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
        // Placeholder message shown in grey. bindOrderCard only replaces it when the order carries
        // a non-empty message.
        messageView.setText("房客没有给您留言哦");
        messageView.setTextColor(ContextCompat.getColor(getContext(), R.color.phx_gray_979797));
    }

    private void bindOrderCard() {
        if (orderInfo != null) {
            // A null title or nickname is shown as empty text.
            titleView.setText(orderInfo.getTitle() == null ? "" : orderInfo.getTitle());
            subTitleView.setText(orderInfo.getSubTitle());
            orderSourceView.setText(orderInfo.getOrderSource());
            // The source label takes no space when there is no source.
            orderSourceView.setVisibility(TextUtils.isEmpty(orderInfo.getOrderSource()) ? GONE : VISIBLE);
            orderStatusView.setText(orderInfo.getStatusText());
            orderStatusView.setVisibility(View.VISIBLE);
            pointView.setVisibility(View.VISIBLE);
            orderStatusView.setTextColor(OrderStatus.getStatusColor(orderInfo.getStatus()));

            // An empty message leaves whatever text and colour are already shown.
            if (!TextUtils.isEmpty(orderInfo.getMessage())) {
                messageView.setText(orderInfo.getMessage());
                messageView.setTextColor(ContextCompat.getColor(getContext(), R.color.phx_black_333333));
            }

            if (orderInfo.getUserInfo() != null) {
                GlideImageLoader.loadImage(getContext(), ImageUrlUtils.formatUrl(orderInfo.getUserInfo().getAvatarUrl()), avatarView);
                nickView.setText(orderInfo.getUserInfo().getNickName() == null ? "" : orderInfo.getUserInfo().getNickName());
            }
            updateContactVisibility();

            OrderStatus orderStatus = orderInfo.getStatus();
            // Waiting-for-acceptance states get agree and refuse, waiting-for-review states get
            // the single review button, and all other states, including null, hide the button bar.
            if (orderStatus == OrderStatus.ACCEPT_WAITING || orderStatus == OrderStatus.PAYED_APPLYING) {
                showAcceptRefuseButtons();
            } else if (orderStatus == OrderStatus.COMMENT_WAITING || orderStatus == OrderStatus.COMMENT_HOST_WAITING) {
                showSingleButton();
            } else {
                hideBottomButtons();
            }
            contentLayout.setVisibility(VISIBLE);
            progressLayout.setVisibility(View.GONE);
            errorLayout.setVisibility(View.GONE);
        } else {
            // On a missing order, the waiting state is applied first to hide every content
            // section, and then the spinner is swapped for the retry area. During the one
            // automatic request below, requestOrderInfo switches back to the spinner.
            showWaitingState();
            progressLayout.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
            // Only the first missing order triggers an automatic request; later ones wait for a retry tap
            if (autoLoadPending) {
                autoLoadPending = false;
                requestOrderInfo();
            }
        }
    }

    private void showAcceptRefuseButtons() {
        bottomButtonLayout.setVisibility(View.VISIBLE);
        acceptRefuseLayout.setVisibility(View.VISIBLE);
        singleButtonLayout.setVisibility(View.GONE);
    }

    private void showSingleButton() {
        bottomButtonLayout.setVisibility(View.VISIBLE);
        acceptRefuseLayout.setVisibility(View.GONE);
        singleButtonLayout.setVisibility(View.VISIBLE);
    }

    private void hideBottomButtons() {
        bottomButtonLayout.setVisibility(View.GONE);
    }

    private void updateContactVisibility() {
        PubOrderInfoBean.UserInfoBean userInfo = orderInfo.getUserInfo();
        OrderStatus orderStatus = orderInfo.getStatus();
        // When user info or status is null, the contact row's visibility is left as it was.
        if (userInfo != null && orderStatus != null) {
            if (orderStatus == OrderStatus.CHECK_IN_WAITING
                    || orderStatus == OrderStatus.CHECK_IN_TODAY
                    || orderStatus == OrderStatus.CHECK_IN_NOW
                    || orderStatus == OrderStatus.CHECK_OUT_TODAY
                    || orderStatus == OrderStatus.PAYED_APPLYING) {
                // The phone row appears only in these in-stay or applying states, and only when a
                // phone number exists.
                contactLayout.setVisibility(TextUtils.isEmpty(orderInfo.getUserInfo().getPhone()) ? GONE : VISIBLE);
            } else {
                contactLayout.setVisibility(GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Runs before the dispatch below, so order observers hear about every click on the card,
        // including the retry, phone, review, agree and refuse taps.
        notifyOrderClicked();
        if (viewId == R.id.ll_error) {
            retryLoad();
        } else if (viewId == R.id.ll_content) {
            openOrderDetail();
        } else if (viewId == R.id.iv_avatar || viewId == R.id.tv_nick) {
            openUserProfile();
        } else if (viewId == R.id.tv_btn_phone) {
            dialPhone();
        } else if (viewId == R.id.tv_btn_msg) {
            sendSms();
        } else if (viewId == R.id.tv_btn_reveiw) {
            reviewOrder();
        } else if (viewId == R.id.tv_btn_agree) {
            agreeOrder();
        } else if (viewId == R.id.tv_btn_refuse) {
            refuseOrder();
        }
    }

    public void notifyOrderClicked() {
        if (viewModel != null && viewModel.messageBean != null) {
            ConversationInfoBean conversationInfoBean = viewModel.messageBean;
            if (conversationInfoBean != null) {
                if (IMContext.getInstance().getObservableManager() != null && IMContext.getInstance().getObservableManager().getOrderObservers() != null) {
                    for (OrderObserver orderObserver : IMContext.getInstance().getObservableManager().getOrderObservers()) {
                        orderObserver.onOrderCardClick(conversationInfoBean);
                    }
                }
            }
        }
    }

    /**
     * Unlike the automatic path, this always goes to the network, skipping both the cache and the
     * autoLoadPending flag.
     */
    private void retryLoad() {
        requestOrderInfo();
    }

    private void openOrderDetail() {
        if (orderInfo != null) {
            // Uses the id carried by orderInfo, while the accept and refuse actions use the
            // orderId field parsed from the message.
            Router.open(getContext(), orderInfo.getOrderId());
        }
    }

    /**
     * 拨打电话
     */
    private void dialPhone() {
        // Without user info the URI becomes just "tel:", which opens the dialer with no number.
        String phone = orderInfo.getUserInfo() != null ? orderInfo.getUserInfo().getPhone() : "";
        Intent vItemIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        // NEW_TASK lets the dial intent start even when the view's context is not an Activity.
        vItemIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(vItemIntent);
    }

    /**
     * 发送短信
     */
    private void sendSms() {
        String phone = orderInfo.getUserInfo() != null ? orderInfo.getUserInfo().getPhone() : "";
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phone));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(intent);
    }

    private void openUserProfile() {
        if (orderInfo != null && orderInfo.getUserInfo() != null && imBridge != null) {
            // Platform value 3 shows a toast saying there is no homepage instead of opening one.
            if (orderInfo.getPlatform() != 3) {
                imBridge.openUserHomepage(getContext(), orderInfo.getUserInfo().getUserId(), null);
            } else {
                ToastUtils.show(getContext().getApplicationContext(), "星河旅居用户，暂无个人主页查看");
            }
        }
    }

    private void reviewOrder() {
        if (orderInfo != null && imBridge != null) {
            imBridge.openOrderReview(getContext(), orderInfo.getOrderId());
        }
    }

    private void agreeOrder() {
        if (orderInfo != null) {
            // The user id passed on comes from the cached order looked up by orderId, not from
            // orderInfo; on a cache miss or missing user info it falls back to 0. The guest name
            // and status still come from orderInfo.
            PubOrderInfoBean serverOrderInfo = IMContext.getInstance().getPubOrderManager().getCachedPubOrder(orderId);
            String guestName = orderInfo.getUserInfo() != null ? orderInfo.getUserInfo().getNickName() : "";
            com.meituan.android.phoenix.imui.util.OrderActionUtils.agreeOrder(getContext(), conversation, orderId,
                    IMContext.getInstance().getPubOrderManager().getUserInfo(serverOrderInfo == null || serverOrderInfo.getUserInfo() == null ? 0 : serverOrderInfo.getUserInfo().getUserId()), guestName, orderInfo.getStatus());

        }
    }

    private void refuseOrder() {
        if (orderInfo != null) {
            PubOrderInfoBean serverOrderInfo = IMContext.getInstance().getPubOrderManager().getCachedPubOrder(orderId);
            String guestName = orderInfo.getUserInfo() != null ? orderInfo.getUserInfo().getNickName() : "";
            com.meituan.android.phoenix.imui.util.OrderActionUtils.refuseOrder(getContext(), conversation, orderId,
                    IMContext.getInstance().getPubOrderManager().getUserInfo(serverOrderInfo == null || serverOrderInfo.getUserInfo() == null ? 0 : serverOrderInfo.getUserInfo().getUserId()), guestName);
        }
    }
}
