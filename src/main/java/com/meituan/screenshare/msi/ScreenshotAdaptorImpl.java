/*
 * Every MSI call passes fixed checks in order before any work runs: a runtime patch hook, then a
 * missing ApiContext or Android Context, then a null request, and for registration only, the share
 * config switch. Registration copies the request into a ScreenShareBean and replies with success
 * once it has handed the bean to the helper. Unregistration rebuilds a bean from the five identity
 * fields and replies with success only when the helper returns true.
 */
package com.meituan.screenshare.msi;

import android.content.Context;

import com.meituan.msi.annotations.MsiApiMethod;
import com.meituan.msi.api.IMsiCustomApi;
import com.meituan.msi.api.MsiError;
import com.meituan.msi.bean.ApiContext;
import com.meituan.msi.bean.EmptyResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.screenshare.entity.ScreenShareBean;
import com.meituan.screenshare.ScreenShareHelper;
import com.sankuai.android.share.common.util.ShareConfigUtils;
import com.sankuai.android.share.util.ShareLogger;

/**
 * Exposes screenshot-share register and unregister as MSI custom APIs and forwards them to the
 * ScreenShareHelper singleton.
 */
public class ScreenshotAdaptorImpl implements IMsiCustomApi {
    /**
     * Static patch hook that every method checks first with its own integer id; when a patch
     * applies, the patch runs instead of the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @MsiApiMethod(name = "registerScreenShotShare", request = ScreenshotShareParam.class)
    public void registerScreenShotShare(ScreenshotShareParam request, ApiContext apiContext) {
        Object[] objArr = {request, apiContext};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11393415)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11393415);
        } else if (apiContext == null || apiContext.getContext() == null) {
            // No onError or onSuccess is sent on this branch, so the caller gets no callback when
            // the context is missing.
            ShareLogger.log("registerScreenshotShare: context is null");
        } else if (request == null) {
            // A null request returns error 29999 and reports a monitoring error, and nothing is
            // registered.
            apiContext.onError(29999, "参数对象为空", MsiError.fromCode(29999));
            com.sankuai.android.share.util.ShareMonitor.reportError("share_screenshotShare_MSI", "参数对象为空");
        } else if (!ShareConfigUtils.isEnabled()) {
            // When the share switch is off, registration is refused with 57998 and only a
            // monitoring warning is reported.
            apiContext.onError(57998, "截图分享开关已关闭", MsiError.fromCode(57998));
            com.sankuai.android.share.util.ShareMonitor.reportWarning("share_screenshotShare_MSI", "截图分享开关已关闭");
        } else {
            // Success is reported to monitoring before registration runs, and onSuccess follows
            // without any result from the helper being checked.
            com.sankuai.android.share.util.ShareMonitor.reportSuccess("share_screenshotShare_MSI");
            // Arguments are positional and must match registerScreenShare's order: qrCodeDesc
            // comes before logoImageUrl, and qrCodeSubtitle comes after it.
            registerScreenShare(request.buName, request.cid, request.pageUrlString, request.urlString, request.identifier, request.addQRCode, request.qrCodeDesc, request.logoImageUrl, request.qrCodeSubtitle, request.customQR, request.qrViewStyle, request.isScreenHideSwitch, apiContext.getContext());
            apiContext.onSuccess(EmptyResponse.INSTANCE);
        }
    }

    @MsiApiMethod(name = "unRegisterScreenShotShare", request = ScreenshotShareParam.class)
    public void unRegisterScreenShotShare(ScreenshotShareParam request, ApiContext apiContext) {
        Object[] objArr = {request, apiContext};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10560011)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10560011);
        } else if (apiContext == null || apiContext.getContext() == null) {
            ShareLogger.log("unregisterScreenshotShare: context is null");
        } else if (request == null) {
            // Unlike registration, this path has no share-switch check and no monitoring report.
            apiContext.onError(29999, "参数对象为空", MsiError.fromCode(29999));
        } else if (unregisterScreenShare(request.buName, request.cid, request.pageUrlString, request.urlString, request.identifier, apiContext.getContext())) {
            apiContext.onSuccess(EmptyResponse.INSTANCE);
        } else {
            apiContext.onError(57995, "传入数据不是注册数据", MsiError.fromApiCode(57995));
        }
    }

    /**
     * str to str5 go to the bean constructor, z sets addQRCode, str6 sets qrCodeDesc, str7 sets
     * logoImageUrl, str8 sets qrCodeSubtitle, z2 sets customQR, i sets qrViewStyle and z3 sets the
     * screen hide switch.
     */
    public final void registerScreenShare(String str, String str2, String str3, String str4, String str5, boolean z, String str6, String str7, String str8, boolean z2, int i, boolean z3, Context context) {
        // Booleans are boxed as Byte 1 or 0 and the int as Integer, so the patch hook receives
        // every argument as an object.
        Object[] objArr = {str, str2, str3, str4, str5, new Byte(z ? (byte) 1 : 0), str6, str7, str8, new Byte(z2 ? (byte) 1 : 0), new Integer(i), new Byte(z3 ? (byte) 1 : 0), context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3837162)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3837162);
            return;
        }
        ScreenShareBean screenShareBean = new ScreenShareBean(str, str2, str3, str4, str5);
        screenShareBean.setAddQRCode(z);
        screenShareBean.setQrCodeDesc(str6);
        screenShareBean.setLogoImageUrl(str7);
        screenShareBean.setCustomQR(z2);
        screenShareBean.setQrCodeSubtitle(str8);
        screenShareBean.setQrViewStyle(i);
        screenShareBean.setScreenHideSwitch(z3);
        ScreenShareHelper.getInstance().registerScreenShot(context, screenShareBean);
    }

    /**
     * Returns the helper's verdict for a bean that holds only the identity fields.
     */
    public final boolean unregisterScreenShare(String str, String str2, String str3, String str4, String str5, Context context) {
        Object[] objArr = {str, str2, str3, str4, str5, context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6232767)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6232767)).booleanValue();
        }
        return ScreenShareHelper.getInstance().unregisterScreenShot(context, new ScreenShareBean(str, str2, str3, str4, str5));
    }
}
