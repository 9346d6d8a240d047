/*
 * Runs a share dialog that rewrites share data for each channel, logs channel clicks for analytics
 * and carries out Weibo sharing itself through the Weibo SDK. getShareBean tags each share url,
 * and for flag 128 the mini-program path, with wake-up type and source query parameters;
 * onShareChannelClick, logShareClick and onShareResult use the same channel flags. A Weibo share
 * runs shareToWeibo, then either sendWeiboMessage at once or an SSO authorization whose
 * WeiboAuthListener calls sendWeiboMessage; b, c and d report COMPLETE, CANCEL or FAILED and close
 * the activity. The shareType field, set by setShareChannel, decides whether onActivityResult and
 * onNewIntent go to the Weibo handlers. The activity's methods and callbacks each first ask
 * PatchProxy whether changeQuickRedirect supports a replacement and, if so, dispatch their
 * arguments to it instead of running their own body.
 */
package com.meituan.phoenix.share;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.meituan.android.common.statistics.entity.BusinessInfo;
import com.meituan.phoenix.R;
import com.meituan.phoenix.construction.glide.GlideImageLoader;
import com.meituan.phoenix.construction.glide.GlideOptions;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.share.BaseShareActivity;
import com.sankuai.android.share.bean.ShareBaseBean;
import com.sankuai.common.utils.ToastUtils;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.auth.AuthInfo;

import java.util.HashMap;

/**
 * Implements com.sina.weibo.sdk.share.a so that onNewIntent can pass this activity as the second
 * argument to com.sina.weibo.sdk.share.b.a; b, c and d are the overrides that finish the dialog.
 */
public class ShareDialogActivity extends BaseShareActivity implements com.sina.weibo.sdk.share.a {

    /**
     * Passed to every PatchProxy call in this class as the lookup for a replacement method body;
     * nothing in this class assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Key under which onShareResult sends the share status through the Messenger; a receiver must
     * register with this same key, which is the simple class name followed by a fixed suffix.
     */
    public static final String SHARE_RESULT_STATUS_KEY = ShareDialogActivity.class.getSimpleName()
            + "token_share_result_status";
    /**
     * The weibo single sign in handler.
     */
    private com.sina.weibo.sdk.auth.sso.a ssoHandler;

    /**
     * Current 'Access Token' which is used for weibo sdk API authorization.
     */
    private com.sina.weibo.sdk.auth.c accessToken;

    /**
     * The weibo share handler.
     */
    private com.sina.weibo.sdk.share.b shareHandler;
    /**
     * Taken from the share bundle in onCreate and replaced in logShareClick for the collection
     * source; it is logged only while non-zero.
     */
    private long userId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When PatchProxy supports this call, the replacement runs instead and none of the setup
        // below happens, not even super.onCreate.
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 20472, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 20472, new Class[]{Bundle.class}, Void.TYPE);
        } else {
            super.onCreate(savedInstanceState);
            // Without this extra, source stays null and userId stays 0, and logShareClick treats
            // both as absent.
            if (getIntent().hasExtra("extra_share_data")) {
                Bundle bundle = getIntent().getBundleExtra("extra_share_data");
                if (bundle != null) {
                    // The empty default keeps source non-null when the key is missing;
                    // logShareClick skips empty and null source alike.
                    source = bundle.getString("extra_share_source",
                            "");
                    userId = bundle.getLong("extra_user_id");
                }
            }
            // 创建微博 SDK 接口实例
            com.sina.weibo.sdk.b.a(this, new AuthInfo(this, "",
                    "http://redirect.example",
                    "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write"));
        }
    }


    @Override
    public final ShareBaseBean getShareBean(int shareChannelFlag) {
        ShareBaseBean shareBaseBean;
        if (PatchProxy.isSupport(new Object[]{shareChannelFlag}, this, changeQuickRedirect, false, 20473, new Class[]{int.class}, ShareBaseBean.class)) {
            shareBaseBean = (ShareBaseBean) PatchProxy.accessDispatch(new Object[]{shareChannelFlag}, this, changeQuickRedirect, false, 20473, new Class[]{int.class}, ShareBaseBean.class);
        } else {
            // The base class supplies the bean for the flag; a null bean is returned unchanged,
            // and an empty url leaves the bean untouched.
            shareBaseBean = super.getShareBean(shareChannelFlag);
            if (shareBaseBean != null) {
                String url = shareBaseBean.getUrl();
                if (!TextUtils.isEmpty(url)) {
                    // Append the wake-up type and channel source to the share url when they are missing
                    Uri urlUri = Uri.parse(url);
                    Uri.Builder urlBuilder = urlUri.buildUpon();
                    // Only an absent or empty parameter is added and existing values are kept, so
                    // repeat calls for the same channel, as made by onShareResult and
                    // sendWeiboMessage, never add a parameter twice; for example a url already
                    // carrying phx_wake_up_type=push keeps push and gains only the source
                    // parameter.
                    if (TextUtils.isEmpty(urlUri.getQueryParameter("phx_wake_up_type"))) {
                        urlBuilder.appendQueryParameter("phx_wake_up_type", WakeUpType.APP_SHARE.toString());
                    }
                    if (TextUtils.isEmpty(urlUri.getQueryParameter("phx_wake_up_source"))) {
                        String value;
                        // Flags 128, 256, 2, 1, 512 and 32 map to weixin, pengyouquan, qzone,
                        // weibo, qq and sms; any other flag is tagged "more".
                        switch (shareChannelFlag) {
                            case 128:
                                value = ShareSource.WEIXIN.toString();
                                break;
                            case 256:
                                value = ShareSource.MOMENT.toString();
                                break;
                            case 2:
                                value = ShareSource.QZONE.toString();
                                break;
                            case 1:
                                value = ShareSource.WEIBO.toString();
                                break;
                            case 512:
                                value = ShareSource.QQ.toString();
                                break;
                            case 32:
                                value = ShareSource.SMS.toString();
                                break;
                            default:
                                value = ShareSource.MORE.toString();
                                break;
                        }
                        urlBuilder.appendQueryParameter("phx_wake_up_source", value);
                    }
                    // The rebuilt url is written back into the bean, so later readers of the bean
                    // see the tagged url.
                    shareBaseBean.setUrl(urlBuilder.build().toString());
                    // Only flag 128 with a non-empty mini-program path gets this tagging, and only
                    // when the share url was non-empty, since this block sits inside that check.
                    if (shareChannelFlag == 128 && !TextUtils.isEmpty
                            (shareBaseBean.getMiniProgramPath())) {
                        Uri miniProgramUri = Uri.parse(shareBaseBean.getMiniProgramPath());
                        Uri.Builder miniProgramBuilder = miniProgramUri.buildUpon();
                        if (TextUtils.isEmpty(miniProgramUri.getQueryParameter("phx_wake_up_source"))) {
                            miniProgramBuilder.appendQueryParameter("phx_wake_up_source",
                                    ShareSource.WEIXIN.toString());
                        }
                        if (TextUtils.isEmpty(miniProgramUri.getQueryParameter("phx_wake_up_type"))) {
                            miniProgramBuilder.appendQueryParameter("phx_wake_up_type",
                                    WakeUpType.APP_SHARE.toString());
                        }
                        shareBaseBean.setMiniProgramPath(miniProgramBuilder.build().toString());
                    }

                    // In debug mode the final url is shown in a toast so the added parameters can
                    // be checked.
                    if (com.meituan.phoenix.construction.config.DebugConfig.isDebugMode()) {
                        ToastUtils.show(this, shareBaseBean.getUrl() + "");
                    }
                }
            }
        }
        return shareBaseBean;
    }

    /**
     * Set in onCreate; its value chooses which analytics field logShareClick fills with the
     * business id.
     */
    private String source;

    @Override
    public final void onShareResult(com.sankuai.android.share.interfaces.ShareChannel.Type networkChannel,
            com.sankuai.android.share.interfaces.ShareResult.Status callback) {
        if (PatchProxy.isSupport(new Object[]{networkChannel, callback}, this, changeQuickRedirect, false, 20474, new Class[]{com.sankuai.android.share.interfaces.ShareChannel.Type.class, com.sankuai.android.share.interfaces.ShareResult.Status.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{networkChannel, callback}, this, changeQuickRedirect, false, 20474, new Class[]{com.sankuai.android.share.interfaces.ShareChannel.Type.class, com.sankuai.android.share.interfaces.ShareResult.Status.class}, Void.TYPE);
        } else {
            // The bean is looked up only to check that the channel has share data; channels other
            // than the five listed leave it null, so nothing is sent for them, and the lookup also
            // runs the url tagging again, which adds nothing new.
            ShareBaseBean shareBaseBean = null;
            switch (networkChannel) {
                case QQ:
                    shareBaseBean = this.getShareBean(512);
                    break;
                case WEIXIN_FRIEDN:
                    shareBaseBean = this.getShareBean(128);
                    break;
                case WEIXIN_CIRCLE:
                    shareBaseBean = this.getShareBean(256);
                    break;
                case QZONE:
                    shareBaseBean = this.getShareBean(2);
                    break;
                case SINA_WEIBO:
                    shareBaseBean = this.getShareBean(1);
                    break;
                default:
                    break;
            }
            if (shareBaseBean != null) {
                // Only the status is sent, not the channel, so receivers cannot tell which channel
                // finished.
                com.kelin.mvvmlight.messenger.Messenger.getDefault().send(callback, SHARE_RESULT_STATUS_KEY);
            }
        }
    }

    @Override
    public final void onShareChannelClick(int shareSource) {
        if (PatchProxy.isSupport(new Object[]{shareSource}, this, changeQuickRedirect, false, 20475, new Class[]{int.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{shareSource}, this, changeQuickRedirect, false, 20475, new Class[]{int.class}, Void.TYPE);
        } else {

            // Uses the same flag-to-source mapping as getShareBean, except that an unlisted flag
            // logs nothing instead of "more".
            switch (shareSource) {
                case 128:
                    this.logShareClick(ShareSource.WEIXIN.toString());
                    break;
                case 256:
                    this.logShareClick(ShareSource.MOMENT.toString());
                    break;
                case 2:
                    this.logShareClick(ShareSource.QZONE.toString());
                    break;
                case 1:
                    this.logShareClick(ShareSource.WEIBO.toString());
                    break;
                case 512:
                    this.logShareClick(ShareSource.QQ.toString());
                    break;
                case 32:
                    this.logShareClick(ShareSource.SMS.toString());
                    break;
                default:
                    break;
            }
        }
    }

    private void logShareClick(String shareSource) {
        if (PatchProxy.isSupport(new Object[]{shareSource}, this, changeQuickRedirect, false, 20476, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{shareSource}, this, changeQuickRedirect, false, 20476, new Class[]{String.class}, Void.TYPE);
        } else {
            BusinessInfo info = new BusinessInfo();

            // The business id is the last path segment of the first share url
            String businessObjectId = null;
            try {
                // The first entry by index of the share beans is used, whatever channel it belongs
                // to.
                if (shareBeans != null && shareBeans.size() != 0) {
                    ShareBaseBean shareBaseBean = shareBeans.get(shareBeans.keyAt(0));
                    if (shareBaseBean != null && !TextUtils.isEmpty(shareBaseBean.getUrl())) {
                        Uri uri = Uri.parse(shareBaseBean.getUrl());
                        String path = uri.getPath();
                        if (!TextUtils.isEmpty(path)) {
                            // Example: a path of /product/123 splits into "", "product" and "123",
                            // giving 123; a path of / splits into an empty array, so the id stays
                            // null.
                            String[] paths = path.split("/");
                            if (paths.length >= 2) {
                                businessObjectId = paths[paths.length - 1];
                            }
                        }
                    }
                }
            } catch (Exception exception) {
                // leave the business id empty
            }
            // A fresh custom map is built on every click, so nothing carries over between click
            // events.
            info.custom = new HashMap<>();
            if (!TextUtils.isEmpty(source)) {
                // Order-like sources put the id in order_id, product and housing sources in
                // goods_id, and profile in the custom user_id; any other source gets only the
                // generic fields below.
                if ("order".equals(source) || "jounery".equals(source) ||
                        "pay_success".equals(source)) {
                    info.order_id = businessObjectId;
                } else if ("product".equals(source) || "housing".equals(source)) {
                    info.goods_id = businessObjectId;
                } else if ("profile".equals(source)) {
                    info.custom.put("user_id", businessObjectId);
                } else if ("extra_share_puzzle_source".equals(source)) {
                    // A missing order id extra is logged as the string "-1".
                    long orderId = getIntent().getLongExtra("extra_share_puzzle_order_id", -1L);
                    String from = getIntent().getStringExtra("extra_share_puzzle_source");
                    info.order_id = String.valueOf(orderId);
                    info.custom.put("source", from);
                } else if ("collection".equals(source)) {
                    // This assigns the field, so the user_id block below logs the collection user,
                    // and the value stays for later clicks.
                    userId = getIntent().getLongExtra("extra_like_list_user_id", -1L);
                    String shareUrl = getIntent().getStringExtra("extra_like_list_share_url");
                    info.custom.put("share_url", shareUrl);
                }
            }
            // A non-zero userId replaces any user_id that the profile branch stored above.
            if (userId != 0) {
                info.custom.put("user_id", String.valueOf(userId));
            }
            if (!TextUtils.isEmpty(source)) {
                info.custom.put("share_source", source);
            }
            // share_channel holds the ShareSource value chosen by onShareChannelClick.
            info.custom.put("share_channel", shareSource);
            com.meituan.phoenix.utils.AnalyticsUtils.logClick(this, getString(R.string.phx_cid_guest_share_dialog),
                    getString(R.string.phx_act_click_guest_share_dialog_share), info);
        }

    }

    @Override
    public final void shareToWeibo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 20477, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 20477, new Class[0], Void.TYPE);
        } else if (!com.sankuai.android.share.util.ShareUtils.isWeiboAvailable(this)) {
            ToastUtils.show(this, "");
        } else {
            // The click is logged with flag 1 before any authorization, so it is counted even when
            // authorization later fails or is cancelled.
            onShareChannelClick(1);
            // A new handler is made on each attempt and kept in the field so onActivityResult can
            // hand it the SSO result.
            ssoHandler = new com.sina.weibo.sdk.auth.sso.a(this);
            accessToken = com.sina.weibo.sdk.auth.a.a(this);
            // When accessToken.a() returns true the message is sent at once; otherwise
            // ssoHandler.b is started with a WeiboAuthListener, which sends after it gets a token.
            if (accessToken.a()) {
                sendWeiboMessage();
            } else {
                ssoHandler.b(new WeiboAuthListener());
            }
        }
    }

    private void sendWeiboMessage() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 20478, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 20478, new Class[0], Void.TYPE);
        } else {
            // Flag 1 yields the url tagged with the weibo wake-up source, and that url goes into
            // the message text.
            ShareBaseBean shareBaseBean = this.getShareBean(1);

            // A new share handler is made for every send, and shareHandler.a() is called on it
            // before any message is passed to it.
            shareHandler = new com.sina.weibo.sdk.share.b(this);
            shareHandler.a();
            com.sina.weibo.sdk.api.a message = new com.sina.weibo.sdk.api.a();
            TextObject textObject = getTextObject(shareBaseBean);
            message.a = textObject;
            // The text is set at once, but the send happens only in one of the two Glide callbacks
            // below, so every message carries an image: the loaded bitmap or the default image.
            GlideImageLoader.loadBitmap(this, com.meituan.phoenix.utils.ImageUrlUtils.formatUrl(shareBaseBean.getImageUrl())).apply(GlideOptions
                    .defaultOptions().e
                    ()).into(new com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {
                @Override
                public final void onResourceReady(Bitmap resource, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                    if (PatchProxy.isSupport(new Object[]{resource, transition}, this, changeQuickRedirect, false, 20488, new Class[]{Bitmap.class, com.bumptech.glide.request.transition.Transition.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{resource, transition}, this, changeQuickRedirect, false, 20488, new Class[]{Bitmap.class, com.bumptech.glide.request.transition.Transition.class}, Void.TYPE);
                    } else {
                        // The loaded bitmap becomes the image part, then the message is passed to
                        // the share handler with true.
                        message.b = getImageObject(resource);
                        shareHandler.a(message, true);
                    }
                }

                @Override
                public final void onLoadFailed(Drawable placeholder) {
                    if (PatchProxy.isSupport(new Object[]{placeholder}, this, changeQuickRedirect, false, 20489, new Class[]{Drawable.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{placeholder}, this, changeQuickRedirect, false, 20489, new Class[]{Drawable.class}, Void.TYPE);
                    } else {
                        // On a failed load, null makes getImageObject use the default image, so
                        // the share still goes ahead.
                        message.b = getImageObject(null);
                        shareHandler.a(message, true);
                    }
                }
            });
        }
    }

    private TextObject getTextObject(ShareBaseBean shareBaseBean) {
        TextObject textObject;
        if (PatchProxy.isSupport(new Object[]{shareBaseBean}, this, changeQuickRedirect, false, 20485, new Class[]{ShareBaseBean.class}, TextObject.class)) {
            textObject = (TextObject) PatchProxy.accessDispatch(new Object[]{shareBaseBean}, this, changeQuickRedirect, false, 20485, new Class[]{ShareBaseBean.class}, TextObject.class);
        } else {
            textObject = new TextObject();
            // The text is the content followed directly by the tagged url, with no separator
            // between them.
            textObject.g = shareBaseBean.getContent() + shareBaseBean.getUrl();
        }
        return textObject;
    }

    /**
     * Falls back to the default share image when no bitmap was loaded.
     */
    private ImageObject getImageObject(Bitmap bitmap) {
        ImageObject imageObject;
        if (PatchProxy.isSupport(new Object[]{bitmap}, this, changeQuickRedirect, false, 20486, new Class[]{Bitmap.class}, ImageObject.class)) {
            imageObject = (ImageObject) PatchProxy.accessDispatch(new Object[]{bitmap}, this, changeQuickRedirect, false, 20486, new Class[]{Bitmap.class}, ImageObject.class);
        } else {
            imageObject = new ImageObject();
            if (bitmap != null) {
                imageObject.a(bitmap);
            } else {
                // Reached only from onLoadFailed, where null is passed; the default image is
                // decoded from resources each time.
                imageObject.a(BitmapFactory.decodeResource(getResources(), R.mipmap.phx_default_share_img));
            }
        }
        return imageObject;
    }

    @Override
    public final void setShareChannel(int shareChannel) {
        if (PatchProxy.isSupport(new Object[]{shareChannel}, this, changeQuickRedirect, false, 20479, new Class[]{int.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{shareChannel}, this, changeQuickRedirect, false, 20479, new Class[]{int.class}, Void.TYPE);
        } else {
            super.setShareChannel(shareChannel);
            // Records the chosen flag so that onActivityResult and onNewIntent can tell a Weibo
            // share, flag 1, from the others.
            shareType = shareChannel;
        }
    }

    /**
     * Stays 0 until setShareChannel runs, so before that no result goes to the Weibo handlers.
     */
    private int shareType;

    /**
     * 微博认证授权回调类。
     * SSO 授权时，需要在 {@link #onActivityResult} 中将结果交给 ssoHandler 处理后，该回调才会被执行。
     * 当授权成功后，保存该 Token。
     */
    private final class WeiboAuthListener implements com.sina.weibo.sdk.auth.e {
        @Override
        public final void a(com.sina.weibo.sdk.auth.c token) {
            if (PatchProxy.isSupport(new Object[]{token}, this, changeQuickRedirect, false, 20469, new Class[]{com.sina.weibo.sdk.auth.c.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{token}, this, changeQuickRedirect, false, 20469, new Class[]{com.sina.weibo.sdk.auth.c.class}, Void.TYPE);
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 20468, new Class[0], Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 20468, new Class[0], Void.TYPE);
                        } else {
                            accessToken = token;
                            if (accessToken.a()) {
                                // 保存 Token
                                com.sina.weibo.sdk.auth.a.a(ShareDialogActivity.this, accessToken);
                                sendWeiboMessage();
                            }
                        }
                    }
                });
            }
        }

        @Override
        public final void a() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 20470, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 20470, new Class[0], Void.TYPE);
            } else {
                Toast.makeText(ShareDialogActivity.this, "", Toast.LENGTH_LONG).show();
                finish();
            }
        }

        @Override
        public final void a(com.sina.weibo.sdk.auth.f e) {
            if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, 20471, new Class[]{com.sina.weibo.sdk.auth.f.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, false, 20471, new Class[]{com.sina.weibo.sdk.auth.f.class}, Void.TYPE);
            } else {
                Toast.makeText(ShareDialogActivity.this, "", Toast.LENGTH_LONG).show();
                finish();
            }
        }
    }

    /**
     * @see {@link android.app.Activity#onActivityResult}
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.isSupport(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, 20480, new Class[]{int.class, int.class, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, 20480, new Class[]{int.class, int.class, Intent.class}, Void.TYPE);
        } else {
            // For a Weibo share the result goes only to ssoHandler and super is skipped, so the
            // base class never sees it; if ssoHandler is null, the result is dropped.
            if (shareType == 1) {
                // SSO 授权回调。
                if (ssoHandler != null) {
                    ssoHandler.a(requestCode, resultCode, data);
                }
            } else {
                super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * toString returns the stored value, so appendQueryParameter writes strings such as app_share;
     * only APP_SHARE is used in this class.
     */
    public enum WakeUpType {
        APP_SHARE("app_share"),
        PUSH("push"),
        ELEPHANT_PUSH("elephant_push");

        WakeUpType(String value) {
            this.value = value;
        }

        public String value;

        @Override
        public final String toString() {
            return value;
        }
    }

    /**
     * toString returns the stored value, which serves both as the phx_wake_up_source parameter and
     * as share_channel in analytics; MORE is used only as the url fallback.
     */
    public enum ShareSource {
        WEIXIN("weixin"),
        MOMENT("pengyouquan"),
        QQ("qq"),
        QZONE("qzone"),
        SMS("sms"),
        WEIBO("weibo"),
        MORE("more");

        ShareSource(String value) {
            this.value = value;
        }

        String value;

        @Override
        public final String toString() {
            return value;
        }
    }

    /**
     * @see {@link android.app.Activity#onNewIntent}
     */
    @Override
    public void onNewIntent(Intent intent) {
        if (PatchProxy.isSupport(new Object[]{intent}, this, changeQuickRedirect, false, 20481, new Class[]{Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{intent}, this, changeQuickRedirect, false, 20481, new Class[]{Intent.class}, Void.TYPE);
        } else {
            super.onNewIntent(intent);

            // Only for a Weibo share are the new intent and this activity, as callback, passed to
            // the static com.sina.weibo.sdk.share.b.a.
            if (shareType == 1) {
                com.sina.weibo.sdk.share.b.a(intent, this);
            }
        }
    }

    @Override
    public final void b() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 20482, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 20482, new Class[0], Void.TYPE);
        } else {
            onShareResult(com.sankuai.android.share.interfaces.ShareChannel.Type.SINA_WEIBO, com.sankuai.android.share.interfaces.ShareResult.Status.COMPLETE);
            ToastUtils.show(this, "");
            finish();
        }
    }

    @Override
    public final void c() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 20483, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 20483, new Class[0], Void.TYPE);
        } else {
            onShareResult(com.sankuai.android.share.interfaces.ShareChannel.Type.SINA_WEIBO, com.sankuai.android.share.interfaces.ShareResult.Status.CANCEL);
            finish();
        }
    }

    @Override
    public final void d() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 20484, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 20484, new Class[0], Void.TYPE);
        } else {
            onShareResult(com.sankuai.android.share.interfaces.ShareChannel.Type.SINA_WEIBO, com.sankuai.android.share.interfaces.ShareResult.Status.FAILED);
            ToastUtils.show(this, "");
            finish();
        }
    }

    @Override
    public void finish() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 20487, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 20487, new Class[0], Void
                    .TYPE);
        } else {
            super.finish();
            overridePendingTransition(R.anim.activity_anim_none, R.anim.activity_show_out);
        }

    }
}
