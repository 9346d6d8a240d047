/*
 * Listens for screenshots on behalf of one registered share configuration and sends each captured
 * screenshot to a share page. registerScreenShot stores the context and bean, wraps the shared
 * listener in a ScreenShotEntity and hands it to ScreenShotManager. The manager asks isEnabled,
 * which runs canShare; on a capture it calls onScreenShot, which goes through loadPreviewImage and
 * ShareScreenshotHelper.prepareShareAsync to openSharePage, which starts the activity. Because the
 * helper is a process-wide singleton, shareBean, context and the three weakly held bitmaps are
 * shared by all callers. unregisterScreenShot removes the listener only when the caller's bean
 * matches the registered one per isSameData. Each method of the helper first asks PatchProxy
 * whether its id is supported and, if so, returns the dispatched result instead of running its own
 * body.
 */
package com.meituan.screenshare;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.meituan.android.base.share.ShareContextHolder;
import com.meituan.android.screenshot.ScreenShotManager;
import com.meituan.android.screenshot.listener.IScreenShotListener;
import com.meituan.android.screenshot.model.ScreenShotEntity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.screenshare.entity.ScreenShareBean;
import com.meituan.screenshare.utils.ShareScreenshotHelper;
import com.meituan.screenshare.utils.ShareUtils;
import com.sankuai.android.share.common.util.ShareCommonUtils;
import com.sankuai.android.share.util.AppStatusUtils;
import com.sankuai.android.share.util.ShareLogger;

import java.lang.ref.WeakReference;

/**
 * 截屏分享动作入口，负责截屏监听的注册和反注册
 */
public class ScreenShareHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Handler handler;
    /**
     * Created lazily by getInstance and assigned only inside the class-level lock.
     */
    public static ScreenShareHelper instance;
    public ScreenShareBean shareBean;
    public Context context;
    public ScreenShotEntity screenShotEntity;
    public IScreenShotListener screenShotListener;

    /**
     * The bitmaps are held weakly, so each getter may return null once the bitmap is collected,
     * cleared, or never set.
     */
    public WeakReference<Bitmap> previewBitmap;
    public WeakReference<Bitmap> thumbnailBitmap;
    public WeakReference<Bitmap> screenshotBitmap;

    public int state;

    /**
     * 构造函数
     */
    public ScreenShareHelper() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8111597)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8111597);
            return;
        }
        // Bound to the main looper whichever thread first calls getInstance.
        handler = new Handler(Looper.getMainLooper());
        // A single listener object serves every registration; each ScreenShotEntity built in
        // registerScreenShot wraps this same instance, so it always reads the helper's current
        // shareBean and context.
        screenShotListener = new IScreenShotListener() {
            @Override
            public void onScreenShot(IScreenShotListener.ScreenShotInfo result, int resultCode) {
                state = 0;
                loadPreviewImage(result);
            }

            @Override
            public void onError(String error) {

            }

            @Override
            public boolean isEnabled() {
                // The screenshot manager is gated by canShare, so captures in multi-window mode,
                // in the background or with an incomplete bean never reach onScreenShot.
                return canShare();
            }
        };
    }

    /**
     * 单例模式，保证只有一个 helper 实例
     *
     * @return helper 实例
     */
    public static ScreenShareHelper getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 5216607)) {
            return (ScreenShareHelper) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 5216607);
        }
        // Double-checked so the lock is taken only while instance is still null.
        if (instance == null) {
            synchronized (ScreenShareHelper.class) {
                if (instance == null) {
                    instance = new ScreenShareHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 获取截屏图片
     *
     * @return 截屏原图
     */
    public Bitmap getScreenshotBitmap() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15755747)) {
            return (Bitmap) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15755747);
        }
        return screenshotBitmap != null ? screenshotBitmap.get() : null;
    }

    /**
     * 异步加载截屏预览图，成功后跳转分享页
     *
     * @param result 截屏结果
     */
    public final void loadPreviewImage(IScreenShotListener.ScreenShotInfo result) {
        if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, 15681253)) {
            PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, 15681253);
            return;
        }
        // A null context means registerScreenShot never ran; a null result or empty path leaves
        // nothing to load, so the flow stops after logging.
        if (context == null || result == null || TextUtils.isEmpty(result.path)) {
            ShareLogger.log("loadImg 截屏监听失败");
            return;
        }
        ShareLogger.log("loadImg 准备加载截屏预览图");
        // Preparation is asynchronous; openSharePage receives the ScreenShotInfo handed to
        // onSuccess, not the original argument, and on failure no page opens.
        ShareScreenshotHelper.prepareShareAsync(context, shareBean, result, new ShareScreenshotHelper.ShareCallback() {
            @Override
            public void onSuccess(IScreenShotListener.ScreenShotInfo result) {
                openSharePage(result);
            }

            @Override
            public void onFailure() {
                ShareLogger.log("截屏分享-截屏资源获取-任务失败");
            }
        });
    }

    /**
     * 注册截屏监听
     *
     * @param context   上下文
     * @param shareBean 分享需要用到的实体
     */
    public void registerScreenShot(Context context, ScreenShareBean shareBean) {
        if (PatchProxy.isSupport(new Object[]{context, shareBean}, this, changeQuickRedirect, 14325880)) {
            PatchProxy.accessDispatch(new Object[]{context, shareBean}, this, changeQuickRedirect, 14325880);
            return;
        }
        // The event is logged before any checks, so it records even a registration that only
        // overwrites an earlier one.
        ShareUtils.logShareEvent("share.registerScreenShotShare", shareBean);
        // Bitmaps from an earlier screenshot are dropped so they cannot appear for the new
        // registration.
        clearBitmaps();
        // A differing bean is only logged; the new bean and context always replace the old ones.
        if (this.shareBean != null && !isSameData(shareBean)) {
            Log.d("ScreenShareHelper", "this data has already been registered and will be overwritten");
        }
        this.shareBean = shareBean;
        this.context = context;
        // A fresh entity is built on each call, and unregisterScreenShot later removes whichever
        // entity was stored last.
        screenShotEntity = new ScreenShotEntity(screenShotListener, 1000);
        ScreenShotManager.getInstance(context).register(screenShotEntity);
        ShareCommonUtils.onScreenShotRegistered();
        ShareLogger.log("截屏注册成功");
    }

    /**
     * 清除图片缓存
     */
    public final void clearBitmaps() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10217708)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10217708);
            return;
        }
        if (screenshotBitmap != null) {
            screenshotBitmap.clear();
        }
        if (thumbnailBitmap != null) {
            thumbnailBitmap.clear();
        }
        if (previewBitmap != null) {
            previewBitmap.clear();
        }
    }

    /**
     * 判断当前页面是否支持截屏分享
     * 多窗口模式或应用在后台时不支持
     *
     * @return 是否可以分享
     */
    public final boolean canShare() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11379063)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11379063);
        }
        // Multi-window mode is checked on the context from ShareContextHolder, not on the
        // registered context.
        if (ShareUtils.isInMultiWindow(ShareContextHolder.getCurrentContext())) {
            return false;
        }
        if (AppStatusUtils.isAPPRunningBackground()) {
            return false;
        }
        // Requires a registered bean and context plus non-empty buName, cid and pageUrl; url and
        // identifier are not checked, so a bean with cid "" makes this false, while one with url
        // null still passes.
        return !(shareBean == null || context == null || TextUtils.isEmpty(shareBean.getBuName())
                || TextUtils.isEmpty(shareBean.getCid()) || TextUtils.isEmpty(shareBean.getPageUrl()));
    }

    /**
     * 跳转至分享页
     *
     * @param result 截屏结果
     */
    public final void openSharePage(IScreenShotListener.ScreenShotInfo result) {
        if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, 12289044)) {
            PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, 12289044);
            return;
        }
        // Without a context there is nothing to start the activity from; a null result carries no
        // path or name.
        if (context == null || result == null) {
            return;
        }
        Intent intent = new Intent();

        // The page is reached through a fixed URI; setPackage limits resolution to this app's own
        // components.
        intent.setData(Uri.parse("shopapp://www.shop.example/screenShare"));
        intent.putExtra("path", result.path);
        intent.putExtra("name", result.name);
        // The bean travels as a Parcelable, written by ScreenShareBean.writeToParcel and rebuilt
        // by its CREATOR.
        intent.putExtra("data", shareBean);
        // Needed because the stored context may not be an Activity, and starting from such a
        // context requires a new task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setPackage(context.getPackageName());
        context.startActivity(intent);
    }

    /**
     * 退出删除截屏监听
     *
     * @param context   上下文
     * @param shareBean 分享需要用到的实体
     * @return 删除结果
     */
    public boolean unregisterScreenShot(Context context, ScreenShareBean shareBean) {
        if (PatchProxy.isSupport(new Object[]{context, shareBean}, this, changeQuickRedirect, 11047985)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{context, shareBean}, this, changeQuickRedirect, 11047985);
        }
        ShareUtils.logShareEvent("share.unRegisterScreenShotShare", shareBean);
        // On a mismatch the call returns false and the listener and bitmaps stay in place.
        if (this.shareBean != null && !isSameData(shareBean)) {
            Log.d("ScreenShareHelper", "current data is not the data at the time of registration, " +
                    "and the screenshot monitoring will be removed");
            return false;
        }
        // When no bean is registered the comparison is skipped, so a second call after a
        // successful unregister still unregisters the stored entity and returns true.
        this.shareBean = null;
        ScreenShotManager.getInstance(context).unregister(screenShotEntity);
        clearBitmaps();
        return true;
    }

    /**
     * 判断需要注销的和已经注册的是不是同一个数据
     *
     * @param newShareBean 需要注销的数据
     * @return 判断结果
     */
    public final boolean isSameData(ScreenShareBean newShareBean) {
        if (PatchProxy.isSupport(new Object[]{newShareBean}, this, changeQuickRedirect, 8235504)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{newShareBean}, this,
                    changeQuickRedirect, 8235504);
        }
        // Identity is buName, cid, pageUrl and identifier; beans that differ only in url or QR
        // settings count as the same data.
        return TextUtils.equals(shareBean.getBuName(), newShareBean.getBuName()) &&
                TextUtils.equals(shareBean.getCid(), newShareBean.getCid()) &&
                TextUtils.equals(shareBean.getPageUrl(), newShareBean.getPageUrl()) &&
                TextUtils.equals(shareBean.getIdentifier(), newShareBean.getIdentifier());
    }

    public Bitmap getPreviewBitmap() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10726923)) {
            return (Bitmap) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10726923);
        }
        return previewBitmap == null ? null : previewBitmap.get();
    }

    public Bitmap getThumbnailBitmap() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14001917)) {
            return (Bitmap) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14001917);
        }
        return thumbnailBitmap == null ? null : thumbnailBitmap.get();
    }

    public void setScreenshotBitmap(Bitmap screenshotBitmap) {
        if (PatchProxy.isSupport(new Object[]{screenshotBitmap}, this, changeQuickRedirect, 13271962)) {
            PatchProxy.accessDispatch(new Object[]{screenshotBitmap}, this, changeQuickRedirect, 13271962);
            return;
        }
        // Each setter wraps its argument in a new WeakReference; passing null yields a reference
        // whose get returns null.
        this.screenshotBitmap = new WeakReference<>(screenshotBitmap);
    }

    public void setPreviewBitmap(Bitmap previewBitmap) {
        if (PatchProxy.isSupport(new Object[]{previewBitmap}, this, changeQuickRedirect, 7980982)) {
            PatchProxy.accessDispatch(new Object[]{previewBitmap}, this, changeQuickRedirect, 7980982);
            return;
        }
        this.previewBitmap = new WeakReference<>(previewBitmap);
    }

    public void setThumbnailBitmap(Bitmap thumbnailBitmap) {
        if (PatchProxy.isSupport(new Object[]{thumbnailBitmap}, this, changeQuickRedirect, 6192483)) {
            PatchProxy.accessDispatch(new Object[]{thumbnailBitmap}, this, changeQuickRedirect, 6192483);
            return;
        }
        this.thumbnailBitmap = new WeakReference<>(thumbnailBitmap);
    }
}
