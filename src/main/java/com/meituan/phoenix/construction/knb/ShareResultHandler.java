/*
 * Turns share-library callbacks into one of two outcomes: onShareSuccess with a platform index and
 * share type, or onShareFailure with a code and message. Both onShareResult and onShareError first
 * call resolvePlatform, which overwrites the shared platformIndex and shareType fields for the
 * given platform, and only then branch on the status. A cancelled panel reports code 560. Any
 * other status that is not complete reports -300, unless onShareError received an error object,
 * whose code and message are passed through. Subclasses supply the abstract callbacks.
 */
package com.meituan.phoenix.construction.knb;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.share.constant.ShareError;
import com.sankuai.android.share.interfaces.BaseShareListener;
import com.sankuai.android.share.interfaces.OnShareListener;
import com.sankuai.android.share.interfaces.ShareBase;

/**
 * 对分享结果进行转义
 */
public abstract class ShareResultHandler extends BaseShareListener {
    /**
     * Passed, with a per-method numeric ID, to each PatchProxy check here to decide whether that
     * method's body is replaced.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 分享到的平台
     */
    public int platformIndex;

    /**
     * 分享类型
     */
    public int shareType;

    /**
     * 正确的分享操作结果
     *
     * @param platformIndex 分享路径
     * @param shareType     分享类型
     */
    public abstract void onShareSuccess(int platformIndex, int shareType);

    /**
     * 错误的分享操作结果，分享操作无结果或者出错，包括分享面板取消，分享出错等
     *
     * @param errorType 分享返回码
     * @param msg       分享返回信息
     */
    public abstract void onShareFailure(int errorType, String msg);

    public abstract void onShareCode(int code);

    public ShareResultHandler() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = ShareResultHandler.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 3877218)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 3877218);
            return;
        }
        // These are the starting values before any callback: index 0 and type -1. The first result
        // handled replaces both through resolvePlatform.
        platformIndex = 0;
        shareType = -1;
    }

    /**
     * 分享结果回调
     */
    @Override
    public void onShareResult(ShareBase.Platform platform, OnShareListener.ShareStatus template) {
        Object[] objArr = {platform, template};
        ChangeQuickRedirect changeQuickRedirect = ShareResultHandler.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 15395083)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 15395083);
            return;
        }
        // This must run before the branch so that onShareSuccess receives this platform's index
        // and type, not values left over from an earlier share.
        resolvePlatform(platform);
        if (template == OnShareListener.ShareStatus.COMPLETE) {
            onShareSuccess(platformIndex, shareType);
        } else if (template == OnShareListener.ShareStatus.CANCEL) {  //分享面板取消
            // The fixed code 560 marks a cancelled panel, which lets receivers tell it apart from
            // the generic -300 failure.
            onShareFailure(560, "share panel canceled");
        } else {
            // Any status other than COMPLETE or CANCEL ends up here with the generic -300 code.
            onShareFailure(-300, "unshare");
        }
    }

    /**
     * 带错误信息的分享结果回调
     */
    @Override
    public void onShareError(ShareBase.Platform platform, OnShareListener.ShareStatus template, ShareError error) {
        Object[] objArr = {platform, template, error};
        ChangeQuickRedirect changeQuickRedirect = ShareResultHandler.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 15364905)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 15364905);
            return;
        }
        resolvePlatform(platform);
        if (template == OnShareListener.ShareStatus.COMPLETE) {
            onShareSuccess(platformIndex, shareType);
        } else if (template == OnShareListener.ShareStatus.CANCEL) {  //分享面板取消
            onShareFailure(560, "share panel canceled");
        } else {
            // A supplied error's own code and message replace the generic pair. For example, an
            // error with code 5 reaches onShareFailure(5, its message). A null error falls back to
            // -300.
            if (error != null) {
                onShareFailure(error.code, error.message);
            } else {
                onShareFailure(-300, "unshare");
            }
        }
    }

    /**
     * 记录分享应用和分享类型
     */
    public final void resolvePlatform(ShareBase.Platform platform) {
        Object[] objArr = {platform};
        ChangeQuickRedirect changeQuickRedirect = ShareResultHandler.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 6350980)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 6350980);
            return;
        }
        // The platform must be non-null, because getValue() is called before the switch. Platforms
        // not listed below keep index -1 and their own enum value as the share type.
        shareType = platform.getValue();//初始值为平台本身默认值
        platformIndex = -1;
        // Each listed platform gets a fixed index and type. For example, QZONE gives index 5 and
        // type 21, and SMS gives index 3 and type 2. The indexes do not follow case order:
        // SINA_WEIBO is 4 while QZONE is 5.
        switch (platform) {
            case WEIXIN_FRIEDN:
                platformIndex = 0;
                shareType = 10;
                break;
            case WEIXIN_CIRCLE:
                platformIndex = 1;
                shareType = 11;
                break;
            case QQ:
                platformIndex = 2;
                shareType = 20;
                break;
            case QZONE:
                platformIndex = 5;
                shareType = 21;
                break;
            case SINA_WEIBO:
                platformIndex = 4;
                shareType = 30;
                break;
            case SMS:
                platformIndex = 3;
                shareType = 2;
                break;
            case EMAIL:
                platformIndex = 6;
                shareType = 3;
                break;
            case PASSWORD:
                platformIndex = 8;
                shareType = 4;
                break;
            case COPY:
                platformIndex = 7;
                shareType = 1;
                break;
            // Keeps the defaults set before the switch, meaning index -1 and the platform's own
            // value.
            default:
                break;
        }
    }
}
