/*
 * A popup window whose status follows a MagicPage container through the ContainerShowListener
 * built in the constructor. onShow moves the window to status 2, or to 4 if timedOut is already
 * set. onDismiss, and onFailed while the current MagicPageContext is missing or active, move it to
 * 4, and all three of these callbacks mark containerShown. onRecord forwards getRecordCount() to
 * recordListener when one is set. The static accessors let the anonymous listener reach the
 * window's fields through an explicit instance, and findMagicPageContext turns any exception from
 * MagicPage into a null result.
 */
package com.meituan.android.pt.homepage.windows.windows;

import android.content.Context;
import android.support.annotation.Keep;

import com.dianping.networklog.Logan;
import com.meituan.android.pt.homepage.windows.BasePopupWindow;
import com.meituan.android.pt.homepage.windows.WindowRecordListener;
import com.meituan.android.pt.homepage.windows.model.PopupWindowModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.magicpage.MagicPage;
import com.sankuai.magicpage.contanier.ContainerShowListener;
import com.sankuai.magicpage.context.MagicPageContext;
import com.sankuai.magicpage.model.PageInfo;
import com.sankuai.magicpage.util.MagicLogger;

public class MagicPageVirtualWindow extends BasePopupWindow {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set to true by onShow, onFailed and onDismiss; nothing in this class sets it back to false.
     */
    public boolean containerShown;
    public WindowRecordListener recordListener;
    /**
     * Read by onShow to pick status 4 instead of 2.
     */
    public boolean timedOut;
    public ContainerShowListener containerListener;

    @Keep
    public MagicPageVirtualWindow(Context context, PopupWindowModel popupWindowModel) {
        super(context, popupWindowModel);
        Object[] params = {context, popupWindowModel};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 13012610)) {
            PatchProxy.accessDispatch(params, this, redirect, 13012610);
        } else {
            // Not built when the patch hook takes over the constructor, which leaves
            // containerListener null.
            this.containerListener = new ContainerShowListener() {

                @Override
                public boolean interceptShow() {
                    if (MagicPageVirtualWindow.this.callback == null) {
                        return false;
                    }
                    MagicPageVirtualWindow.this.getPopupModel();
                    return false;
                }

                @Override
                public void onFailed(PageInfo pageInfo) {
                    MagicPageContext magicPageContext = MagicPageVirtualWindow.getMagicPageContext(MagicPageVirtualWindow.this);
                    // Skipped only when a context exists and is inactive; a null context still
                    // counts as a failure.
                    if (magicPageContext == null || magicPageContext.isActive()) {
                        MagicPageVirtualWindow.setContainerShown(MagicPageVirtualWindow.this, true);
                        // The logged resource id is -1 when pageInfo is null.
                        MagicLogger.report("PWM_MagicKey", "PWM_MagicPageVirtualWindow ContainerShowListener failed resourceId:" + (pageInfo != null ? pageInfo.resourceId : -1L), false);
                        MagicPageVirtualWindow.this.setStatus(4);
                        Logan.w("PWM_MagicPageVirtualWindow magicpage调度展示，内部锚点回调failed方法，浮层消失 ", 3);
                    }
                }

                @Override
                public void onProgress(float progress) {
                }

                @Override
                public boolean handleMessage(String message) {
                    return false;
                }

                @Override
                public void onShow(PageInfo pageInfo) {
                    MagicLogger.info("PWM_MagicKey", "magicpage window 显示");
                    MagicPageVirtualWindow.setContainerShown(MagicPageVirtualWindow.this, true);
                    MagicLogger.report("PWM_MagicKey", "PWM_MagicPageVirtualWindow ContainerShowListener onShow resourceId:" + (pageInfo != null ? pageInfo.resourceId : -1L) + " isTimeOut:" + MagicPageVirtualWindow.isTimedOut(MagicPageVirtualWindow.this), false);
                    // Example: if timedOut is already true when the container appears, the window
                    // goes to status 4 rather than 2.
                    if (MagicPageVirtualWindow.isTimedOut(MagicPageVirtualWindow.this)) {
                        MagicLogger.info("PWM_MagicPage_Virtual", "time out");
                        MagicPageVirtualWindow.this.setStatus(4);
                    } else {
                        MagicPageVirtualWindow.this.setStatus(2);
                    }
                    MagicLogger.report("PWM_MagicPageVirtualWindow", " magicpage调度展示，内部锚点回调onShow方法，浮层真正展示 ", true);
                }

                @Override
                public void onDismiss(PageInfo pageInfo) {
                    // Unlike onFailed, there is no context check here: every dismiss sets
                    // containerShown and moves the window to status 4.
                    MagicPageVirtualWindow.setContainerShown(MagicPageVirtualWindow.this, true);
                    MagicLogger.report("PWM_MagicKey", "PWM_MagicPageVirtualWindow ContainerShowListener onDismiss resourceId:" + (pageInfo != null ? pageInfo.resourceId : -1L), false);
                    MagicPageVirtualWindow.this.setStatus(4);
                    Logan.w("PWM_MagicPageVirtualWindow magicpage调度展示，内部锚点回调onDismiss方法，浮层消失 ", 3);
                }

                @Override
                public void onRecord(PageInfo pageInfo) {
                    // With no listener set, the count is neither recorded nor logged.
                    if (MagicPageVirtualWindow.getRecordListener(MagicPageVirtualWindow.this) != null) {
                        MagicPageVirtualWindow.getRecordListener(MagicPageVirtualWindow.this).record(MagicPageVirtualWindow.this.getRecordCount());
                        MagicLogger.info("PWM_MagicKey", "次数记录一次");
                    }
                }
            };
        }
    }

    /**
     * Returns the value it stored, so a call can also be used as an expression.
     */
    public static boolean setContainerShown(MagicPageVirtualWindow window, boolean containerShown) {
        window.containerShown = containerShown;
        return containerShown;
    }

    public static boolean isTimedOut(MagicPageVirtualWindow window) {
        return window.timedOut;
    }

    public static WindowRecordListener getRecordListener(MagicPageVirtualWindow window) {
        return window.recordListener;
    }

    /**
     * May return null, as findMagicPageContext does on any exception.
     */
    public static MagicPageContext getMagicPageContext(MagicPageVirtualWindow window) {
        return window.findMagicPageContext();
    }

    /**
     * Fixed at 3 here; onRecord passes this value to the record listener.
     */
    public int getRecordCount() {
        return 3;
    }

    /**
     * Returns null when MagicPage.getInstance() or getCurrentContext() throws; otherwise it
     * returns whatever getCurrentContext gives, null included.
     */
    public final MagicPageContext<?> findMagicPageContext() {
        MagicPageContext magicPageContext = null;
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 326678)) {
            return (MagicPageContext) PatchProxy.accessDispatch(params, this, redirect, 326678);
        }
        try {
            magicPageContext = MagicPage.getInstance().getCurrentContext();
            return magicPageContext;
        } catch (Exception e) {
            return magicPageContext;
        }
    }
}
