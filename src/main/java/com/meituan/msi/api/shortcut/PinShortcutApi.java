/*
 * Pins a home-screen shortcut to the host app through the addPinShortcut call. The request is
 * checked for its four required fields, a context and Android O or later. Picasso then loads the
 * picture into a target kept in a field. When the bitmap arrives, addShortcut calls
 * buildShortcutResult, which picks a launch intent via resolveIntent and checks that it resolves;
 * it then skips keys already pinned, may show a tip dialog, and asks ShortcutUtils to pin the
 * shortcut. Each outcome goes back through the MsiContext as onSuccess or onError with an
 * ApiStatus.
 */
package com.meituan.msi.api.shortcut;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;

import com.meituan.msi.annotations.MsiApiMethod;
import com.meituan.msi.api.ApiStatus;
import com.meituan.msi.api.IMsiApi;
import com.meituan.msi.bean.MsiContext;
import com.meituan.msi.log.MsiLogger;
import com.sankuai.common.utils.shortcut.ShortcutInfoCompat;
import com.sankuai.common.utils.shortcut.ShortcutRequestResult;
import com.sankuai.common.utils.shortcut.ShortcutUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

public class PinShortcutApi implements IMsiApi {
    /**
     * Replaced on each call, so this field holds only the most recent request's target.
     */
    private Target pictureTarget;

    /**
     * Outcome of buildShortcutResult: either a built shortcut with status 1/1 and an empty
     * message, or a null shortcutInfo with the failure status and message that addShortcut
     * forwards to onError.
     */
    public static class ShortcutResult {

        public ShortcutInfoCompat shortcutInfo;
        public ApiStatus status;
        public String message;

        public ShortcutResult(ShortcutInfoCompat shortcutInfo, ApiStatus status, String message) {
            this.shortcutInfo = shortcutInfo;
            this.status = status;
            this.message = message;
        }
    }

    /**
     * Runs on the UI thread and checks, in order, null params (400, 1/1), empty fields (500, 1/2),
     * a missing context (400, 2/1) and an API level below O (500, 1/6), stopping at the first
     * failure; later success or errors arrive from the image target.
     */
    @MsiApiMethod(name = "addPinShortcut", onUiThread = true, request = PinShortcutParams.class)
    public void addPinShortcut(final PinShortcutParams params, final MsiContext iApiCallback) {
        if (params == null) {
            iApiCallback.onError(400, "params is null", new ApiStatus(1, 1));
            return;
        }

        //参数校验：name、picUrl、protocol、key 四个参数任意一个不能为空
        if (TextUtils.isEmpty(params.name)
                || TextUtils.isEmpty(params.picUrl)
                || TextUtils.isEmpty(params.protocol)
                || TextUtils.isEmpty(params.key)) {
            iApiCallback.onError(500, "name picUrl protocol key任意一个参数均不能为空", new ApiStatus(1, 2));
            return;
        }
        final Context context = iApiCallback.getContext();
        if (context == null) {
            iApiCallback.onError(400, "context 为空，无法继续添加快捷方式", new ApiStatus(2, 1));
            return;
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            iApiCallback.onError(500, "not support lower O", new ApiStatus(1, 6));
            return;
        }

        // Picasso holds a target only weakly: the field keeps it until the picture answers.
        pictureTarget = new Target() {
            @Override
            public void onBitmapFailed(Drawable errorDrawable) {
                // A failed download ends the request here, so the app-icon fallback in
                // buildShortcutResult is reached only with a null bitmap passed directly to
                // addShortcut.
                iApiCallback.onError(500, "加载图片失败", new ApiStatus(2, 3));

            }

            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                addShortcut(bitmap, params, iApiCallback, context);
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {

            }
        };
        // Scales the picture to 120 by 120 pixels before it reaches onBitmapLoaded.
        Picasso.with(context).load(params.picUrl).resize(120, 120).into(pictureTarget);

    }

    public final Intent buildViewIntent(Context context, String activity, String data) {
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setComponent(new ComponentName(context.getPackageName(), activity));
        intent.setData(Uri.parse(data));
        intent.putExtra("redirectUrl", data);
        return intent;
    }

    /**
     * Explicit VIEW intent with no data, carrying the appId and a fixed scene value of 1023;
     * buildMscIntent builds the same intent in one chain.
     */
    public final Intent buildMmpIntent(Context context, String mmpActivity, String appId) {
        Intent iMmp = new Intent();
        iMmp.setPackage(context.getPackageName());
        iMmp.setAction(Intent.ACTION_VIEW);
        iMmp.setComponent(new ComponentName(context, mmpActivity));
        iMmp.putExtra("appId", appId);
        iMmp.putExtra("scene", 1023);
        return iMmp;
    }

    public final Intent buildMscIntent(Context context, String mscActivity, String appId) {
        Intent iMmp = new Intent()
                .setPackage(context.getPackageName())
                .setAction(Intent.ACTION_VIEW)
                .setComponent(new ComponentName(context, mscActivity))
                .putExtra("appId", appId)
                .putExtra("scene", 1023);

        return iMmp;
    }

    /**
     * Implicit VIEW intent with no package or component, so any matching activity may handle the
     * URI; canResolveIntent later checks that one exists.
     */
    public final Intent buildUriIntent(String uri) {
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse(uri));
        intent.putExtra("redirectUrl", uri);
        return intent;
    }

    /**
     * Aborts with onError before any dialog when building fails. The existence check and the pin
     * request both pass flag 2. Any exception from ShortcutUtils or the dialog becomes onError
     * with status 2/2.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public final void addShortcut(Bitmap bitmap, final PinShortcutParams params, MsiContext iApiCallback, Context context) {

        final ShortcutResult shortcutResult = buildShortcutResult(bitmap, params, context);
        if (shortcutResult == null) {
            iApiCallback.onError(500, "构造ShortcutInfoCompat 失败", new ApiStatus(1, 4));
            return;
        }

        if (null == shortcutResult.shortcutInfo) {
            iApiCallback.onError(500, shortcutResult.message, shortcutResult.status);
            return;
        }

        try {
            if (ShortcutUtils.isShortcutExist(context, shortcutResult.shortcutInfo, 2)) {
                //已经含有相同的快捷方式，不再重复添加
                iApiCallback.onError(500, "快捷方式已经存在", new ApiStatus(1, 5));
                return;
            }

            // The tip dialog is shown before the pin request unless the caller uses its own
            // dialog.
            if (!params.useCustomDialog) {
                showDesktopTip(context, params);
            }

            ShortcutRequestResult result = ShortcutUtils.requestPinShortcut(context, shortcutResult.shortcutInfo, 2);
            // A null result counts as a failure, the same as an unsuccessful one.
            if (result != null && result.isSuccess()) {
                iApiCallback.onSuccess("");
            } else {
                iApiCallback.onError(500, "add shortcut fail", new ApiStatus(2, 3));
            }

        } catch (Exception e) {
            iApiCallback.onError(500, "创建快捷方式异常" + e.getMessage(), new ApiStatus(2, 2));
        }
    }

    /**
     * Fails in order on a zero app icon id (2/101), a null intent (2/102) and an intent no
     * activity matches (2/103). The same intent fills intents, intent and launch intent, key
     * becomes the id, and name fills all three labels. A non-null bitmap wins over the app icon
     * resource.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public final ShortcutResult buildShortcutResult(Bitmap bitmap, final PinShortcutParams params, Context context) {
        int resId = context.getApplicationInfo().icon;
        if (resId == 0) {
            return new ShortcutResult(null, new ApiStatus(2, 101), "get resId error");
        }
        Intent intent = resolveIntent(context, params);

        if (null == intent) {
            return new ShortcutResult(null, new ApiStatus(2, 102), "get intent error, please check params");
        }

        if (!canResolveIntent(context, intent)) {
            MsiLogger.log("query intent fail");
            return new ShortcutResult(null, new ApiStatus(2, 103), "query intent fail");
        }

        final ShortcutInfoCompat.Builder builder = new ShortcutInfoCompat.Builder()
                .setId(params.key)
                .setDynamic(false)
                .setIconResId(resId)
                .setShortLabel(params.name)
                .setLongLabel(params.name)
                .setDisabledMessage(params.name)
                .setIntents(new Intent[]{intent})
                .setIntent(intent)
                .setLaunchIntent(intent);

        if (bitmap != null) {
            final Icon icon;
            icon = Icon.createWithBitmap(bitmap);
            builder.setIcon(icon);
        } else {
            final Icon icon = Icon.createWithResource(context, resId);
            builder.setIcon(icon);
        }

        return new ShortcutResult(builder.build(), new ApiStatus(1, 1), "");
    }


    /**
     * Chooses by action and by whether customSchemeActivity is set. The actions scope.mmpAppId and
     * scope.mscAppId give explicit intents that use protocol as the appId, aimed at the given
     * activity or at a fixed default class. Any other action treats protocol as a URI, e.g. a null
     * action with no custom activity gives buildUriIntent(protocol).
     */
    public final Intent resolveIntent(Context context, final PinShortcutParams params) {
        Intent intent = null;
        if (!TextUtils.isEmpty(params.customSchemeActivity)) {
            if (TextUtils.equals(params.action, "scope.mmpAppId")) {
                intent = buildMmpIntent(context, params.customSchemeActivity, params.protocol);
            } else if (TextUtils.equals(params.action, "scope.mscAppId")) {
                intent = buildMscIntent(context, params.customSchemeActivity, params.protocol);
            } else {
                intent = buildViewIntent(context, params.customSchemeActivity, params.protocol);
            }
        } else {
            // 如果客户端没有指定 customSchemeActivity，用默认的形式
            if (TextUtils.equals(params.action, "scope.mmpAppId")) {
                intent = buildMmpIntent(context, "com.meituan.mmp.lib.RouterCenterActivity", params.protocol);
            } else if (TextUtils.equals(params.action, "scope.mscAppId")) {
                intent = buildMscIntent(context, "com.meituan.msc.modules.container.MSCActivity", params.protocol);
            } else {
                intent = buildUriIntent(params.protocol);
            }
        }
        return intent;
    }

    /**
     * True only when at least one activity matches under MATCH_DEFAULT_ONLY, the filter used for
     * startActivity launches, so no shortcut is pinned to a target that cannot open.
     */
    public final boolean canResolveIntent(Context context, Intent intent) {
        return (context != null
                &&context.getPackageManager() != null
                && context.getPackageManager()
                .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0);
    }

    /**
     * Confirm-only tip saying the add was attempted and pointing to the system permission for
     * desktop shortcuts; confirming dismisses it, and cancel adds no action.
     */
    public final void showDesktopTip(Context context,PinShortcutParams params) {

        new ShortcutTipDialog.Builder().setContext(context)
                .setTitle("已尝试添加到桌面")
                .setMessage("若添加失败，请前往系统设置，为当前应用打开\"创建桌面快捷方式\"权限")
                .setButtonText("知道了").setListener(new ShortcutTipDialog.OnButtonClickListener() {
                    @Override
                    public void onConfirm(ShortcutTipDialog fragment) {
                        fragment.dismiss();
                    }

                    @Override
                    public void onCancel(ShortcutTipDialog fragment) {

                    }
                })
                .build().show();
    }
}
