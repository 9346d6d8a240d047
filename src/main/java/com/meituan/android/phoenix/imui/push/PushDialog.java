/*
 * Shows one IM message as a full-width banner pinned to the top of the screen. onCreate sets up
 * the window first, then bindContent fills the layout. A message whose extension parses with
 * msgType 1 gets a title, content and button card; every other message gets a single line of
 * processed summary text. At the same time loadSessionInfo fetches the sender's public, user or
 * group info and hands it through PushInfoCallback to showInfo, which sets the title and round
 * avatar. Every touch goes to a GestureDetector driven by PushGestureListener, which dismisses the
 * banner on an upward swipe and opens the message on a tap.
 */
package com.meituan.android.phoenix.imui.push;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.android.phoenix.atom.common.glide.ImageLoader;
import com.meituan.android.phoenix.atom.common.glide.transformation.CropCircleTransformation;
import com.meituan.android.phoenix.atom.router.UriRouter;
import com.meituan.android.phoenix.atom.utils.ImageUrlUtils;
import com.meituan.android.phoenix.imui.ImuiManager;
import com.meituan.android.phoenix.imui.bean.DisplayInfo;
import com.meituan.android.phoenix.imui.processors.TextProcessorChain;
import com.meituan.android.phoenix.imui.sdkbridge.ChatKitMessageConverter;
import com.meituan.android.phoenix.imui.util.SessionUtils;
import com.meituan.android.phoenix.model.im.bean.PhxExtensionBean;
import com.meituan.android.phoenix.model.im.bizBean.GroupInfoBean;
import com.meituan.android.phoenix.model.im.bizBean.PubInfoBean;
import com.meituan.android.phoenix.model.im.bizBean.UserInfoBean;
import com.meituan.phoenix.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.im.IMClient;
import com.sankuai.xm.im.message.bean.XmMessage;

public class PushDialog extends Dialog implements PushView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Receives every touch from onTouchEvent; its listener holds this dialog only through a weak
     * reference.
     */
    public GestureDetector gestureDetector;
    /**
     * Turns the message summary into styled text in bindContent.
     */
    public TextProcessorChain processor;
    /**
     * May be null when the fragment passes a null current message, so bindContent and showInfo
     * both check it before use.
     */
    public XmMessage message;

    public PushDialog(@NonNull Context context, @NonNull XmMessage xmMessage) {
        super(context);
        Object[] objArr = {context, xmMessage};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2414985)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2414985);
            return;
        }
        this.message = xmMessage;
        // The listener gets the message directly, so tap handling does not read this dialog's
        // field.
        this.gestureDetector = new GestureDetector(context, new PushGestureListener(this, xmMessage));
        this.processor = TextProcessorChain.getInstance(context);
        // Gives the processor the white color before any text is processed in bindContent.
        this.processor.setLinkPosition(context.getResources().getColor(R.color.phx_white_ffffff));
    }

    /**
     * Must run after setContentView, because it looks up views in the inflated layout. Only one of
     * the two sections, ll_msg or ll_system_msg, is made visible; with a null message neither is
     * shown.
     */
    public final void bindContent() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 664390)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 664390);
        } else if (this.message != null) {
            // The session lookup starts before any text is bound, but its result only arrives
            // later through PushInfoCallback and showInfo.
            loadSessionInfo(this.message, new PushInfoCallback(this));
            PhxExtensionBean bean = PhxExtensionBean.parse(this.message.getExtension());
            // A missing extension or any msgType other than 1 takes the plain-message branch; for
            // example msgType 0 shows the summary line, and msgType 1 falls through to the system
            // card.
            if (bean == null || bean.getMsgType() != 1) {
                CharSequence text = "";
                try {
                    // If building or processing the summary throws, the text stays empty, so the
                    // row shows blank instead of failing inside onCreate.
                    text = this.processor.process(ChatKitMessageConverter.buildSummary(this.message));
                } catch (Exception e) {
                }
                ((TextView) findViewById(com.horcrux.svg.R.id.message)).setText(text);
                // 0 is View.VISIBLE, as in the other setVisibility calls below.
                findViewById(R.id.ll_msg).setVisibility(0);
                return;
            }
            // Title, content and button are each shown only when their text is non-empty; an empty
            // one keeps the visibility the layout gives it.
            if (!TextUtils.isEmpty(bean.getTitle())) {
                TextView sysMsgTitle = (TextView) findViewById(R.id.sys_msg_title);
                sysMsgTitle.setText(bean.getTitle());
                sysMsgTitle.setVisibility(0);
            }
            if (!TextUtils.isEmpty(bean.getContent())) {
                TextView sysMsgContent = (TextView) findViewById(R.id.sys_msg_content);
                sysMsgContent.setText(bean.getContent());
                sysMsgContent.setVisibility(0);
            }
            if (!TextUtils.isEmpty(bean.getButtonText())) {
                TextView sysMsgBtn = (TextView) findViewById(R.id.sys_msg_btn);
                sysMsgBtn.setText(bean.getButtonText());
                sysMsgBtn.setVisibility(0);
                // The click opens the button link of this same parsed bean.
                sysMsgBtn.setOnClickListener(view -> PushDialog.this.openRoute(bean, view));
            }
            findViewById(R.id.ll_system_msg).setVisibility(0);
        }
    }

    /**
     * Picks a loader by message kind, checking system public first, then chat, then group, and
     * converts the loaded bean into a DisplayInfo. A null message gets onResult(null) at once, so
     * showInfo falls back to its default title. A null callback, or a message matching none of the
     * kinds, starts no lookup.
     */
    public final void loadSessionInfo(XmMessage xmMessage, IMClient.ResultCallback<DisplayInfo> rVar) {
        Object[] objArr = {xmMessage, rVar};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12616562)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12616562);
        } else if (rVar != null) {
            if (xmMessage == null) {
                rVar.onResult(null);
            } else if (SessionUtils.isSystemPubMessage(xmMessage)) {
                // Public accounts are looked up by the message's chat id.
                ImuiManager.getInstance().getInfoLoader().loadPubInfo(xmMessage.getChatId(), new IMClient.ResultCallback<PubInfoBean>() {
                    @Override
                    public void onResult(PubInfoBean pubInfoBean) {
                        // When the loader yields null, the callback is not called, so showInfo
                        // does not run and the title and icon stay as the layout has them.
                        if (pubInfoBean != null) {
                            DisplayInfo info = DisplayInfo.fromPubInfo(pubInfoBean);
                            rVar.onResult(info);
                        }
                    }
                });
            } else if (SessionUtils.isChatSession(xmMessage)) {
                // Chat sessions are looked up by the peer id rather than by the chat id.
                ImuiManager.getInstance().getInfoLoader().loadUserInfo(SessionUtils.getSessionPeerId(xmMessage), new IMClient.ResultCallback<UserInfoBean>() {
                    @Override
                    public void onResult(UserInfoBean userInfoBean) {
                        if (userInfoBean != null) {
                            DisplayInfo info = DisplayInfo.fromUserInfo(userInfoBean);
                            rVar.onResult(info);
                        }
                    }
                });
            } else if (SessionUtils.isGroupMessage(xmMessage)) {
                ImuiManager.getInstance().getInfoLoader().loadGroupInfo(xmMessage.getChatId(), new IMClient.ResultCallback<GroupInfoBean>() {
                    @Override
                    public void onResult(GroupInfoBean groupInfoBean) {
                        if (groupInfoBean != null) {
                            DisplayInfo info = DisplayInfo.fromGroupInfo(groupInfoBean);
                            rVar.onResult(info);
                        }
                    }
                });
            }
        }
    }

    /**
     * Opens the button's link through the router; with an empty link nothing happens and the
     * banner stays open.
     */
    private void openRoute(PhxExtensionBean phxExtensionBean, View view) {
        Object[] objArr = {phxExtensionBean, view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11909389)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11909389);
        } else if (!TextUtils.isEmpty(phxExtensionBean.getButtonLink())) {
            UriRouter.openUri(getContext(), phxExtensionBean.getButtonLink());
        }
    }

    /**
     * On API 28 and above the window may draw into the short-edge display cutout. Flags 1280
     * (LAYOUT_STABLE plus LAYOUT_FULLSCREEN) let the content extend under the status bar. Older
     * versions use FLAG_TRANSLUCENT_STATUS (67108864) instead.
     */
    public final void setupWindow() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2740063)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2740063);
        } else if (Build.VERSION.SDK_INT >= 28) {
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            attributes.layoutInDisplayCutoutMode = 1;
            getWindow().setAttributes(attributes);
            getWindow().getDecorView().setSystemUiVisibility(1280);
        } else {
            getWindow().addFlags(67108864);
        }
    }

    /**
     * Returns the dialog's own context, which is the activity the fragment passed in, so routes
     * and conversations open from that activity.
     */
    @Override
    public Context getPushContext() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10299555)) {
            return (Context) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10299555);
        }
        return getContext();
    }

    /**
     * The window is configured before setContentView and bindContent, because some window features
     * cannot be changed once content is set.
     */
    public void onCreate(Bundle bundle) {
        WindowManager.LayoutParams attributes;
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15874736)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15874736);
            return;
        }
        super.onCreate(bundle);
        Window window = getWindow();
        // Without a window there is nothing to show, so the dialog closes at once.
        if (window == null) {
            dismiss();
            return;
        }
        attributes = window.getAttributes();
        // FLAG_FULLSCREEN (1024) hides the status bar while the banner is up.
        window.setFlags(1024, 1024);
        // FEATURE_NO_TITLE (1); requestFeature has to come before setContentView, or Android
        // throws.
        window.requestFeature(1);
        // FLAG_NOT_FOCUSABLE (8) keeps focus and the keyboard with the activity underneath, and
        // lets touches outside the banner reach the windows behind it.
        window.addFlags(8);
        window.addFlags(1024);
        setupWindow();
        // A transparent background, top gravity (48), no decor padding, width MATCH_PARENT (-1)
        // and zero dim give an edge-to-edge strip at the top that does not darken the screen.
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setGravity(48);
        window.getDecorView().setPadding(0, 0, 0, 0);
        attributes.width = -1;
        attributes.dimAmount = 0.0f;
        attributes.windowAnimations = R.style.IMSDK_Push_Anim;
        window.setAttributes(attributes);
        setContentView(R.layout.imsdk_inner_push);
        // Outside touches never close the banner, so it closes only by a swipe, a tap, or
        // PushManager's timer.
        setCanceledOnTouchOutside(false);
        bindContent();
    }

    /**
     * Returns whatever the gesture detector reports, so a touch counts as handled only when one of
     * the listener's callbacks returns true.
     */
    public boolean onTouchEvent(@NonNull MotionEvent motionEvent) {
        Object[] objArr = {motionEvent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8358119)) {
            return (Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8358119);
        }
        return this.gestureDetector.onTouchEvent(motionEvent);
    }

    @Override
    public void showInfo(DisplayInfo displayInfo) {
        Object[] objArr = {displayInfo};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6335333)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6335333);
            return;
        }
        Activity ownerActivity = getOwnerActivity();
        if (ownerActivity == null || !ownerActivity.isDestroyed()) {
            String title = "青禾消息";
            if (displayInfo != null && !TextUtils.isEmpty(displayInfo.getTitle())) {
                title = displayInfo.getTitle();
            } else if (this.message != null && !TextUtils.isEmpty(this.message.getFromName())) {
                title = this.message.getFromName();
            }
            ((TextView) findViewById(com.horcrux.svg.R.id.title)).setText(title);
            String avatar = "";
            if (displayInfo != null) {
                avatar = displayInfo.getSubtitle();
            }
            ImageLoader.loadImage(getContext(), ImageUrlUtils.getSquareThumbnailUrl(avatar), (ImageView) findViewById(com.horcrux.svg.R.id.icon), R.mipmap.ic_launcher, 0, false, null, new CropCircleTransformation(), null);
            return;
        }
        dismiss();
    }
}
