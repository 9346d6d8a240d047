/*
 * A debug dialog that shows the collected log text and offers four actions: pull a config from an
 * entered URL, override the AB bucket, and clear the cached config and skeleton files. Log text
 * builds up in the static logBuffer through appendLog and is copied into the view when the dialog
 * is created. showDialog keeps a single static dialog and replaces it when its owner activity is
 * gone. The dismiss listener clears that reference so the next show rebuilds the dialog with fresh
 * logs, and reset dismisses a showing dialog and empties the buffer. The click listener classes
 * only forward to the static methods here.
 */
package com.sankuai.ehcore.debug;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.ehcore.EhCoreInit;
import com.sankuai.ehcore.R;
import com.sankuai.ehcore.horn.HornConfig;
import com.sankuai.ehcore.module.net.NetClientHolder;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Response;
import com.sankuai.meituan.retrofit2.ResponseBody;

import java.io.File;

public class LogDialog extends Dialog {

    /**
     * The single shared dialog; it is null until showDialog first runs and becomes null again
     * after a dismiss.
     */
    public static LogDialog dialogInstance;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * StringBuffer synchronizes each call, so appendLog can run on any thread while onCreate reads
     * the buffer.
     */
    public static StringBuffer logBuffer = new StringBuffer();

    public LogDialog(@NonNull Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 3717758)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 3717758);
            return;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 10258752)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 10258752);
            return;
        }
        super.onCreate(savedInstanceState);
        // This must come before setContentView, because requesting a window feature after content
        // has been added throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.ehcore_debug_logcat);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // 宽高按屏幕比例设置
        WindowManager windowManager = getWindow().getWindowManager();
        DisplayMetrics metrics = new DisplayMetrics();
        Display defaultDisplay = windowManager.getDefaultDisplay();
        defaultDisplay.getMetrics(metrics);
        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;
        // For example, a 1080x1920 display gives a 972x1536 window; the int cast drops any
        // fraction.
        params.width = (int) (screenWidth * 0.9);
        params.height = (int) (screenHeight * 0.8);
        getWindow().setAttributes(params);
        TextView tvLog = (TextView) findViewById(R.id.debug_tv_log);
        tvLog.setTextIsSelectable(true);
        // The buffer is copied only once, here, so logs appended while this dialog exists do not
        // show until a new dialog is created.
        tvLog.setText(logBuffer.toString());
        EditText edtUrl = (EditText) findViewById(R.id.debug_edt_purl);
        ((Button) findViewById(R.id.debug_btn_pull)).setOnClickListener(PullConfigClickListener.create(this, edtUrl));
        findViewById(R.id.debug_btn_ab_push).setOnClickListener(AbPushClickListener.create(this));
        findViewById(R.id.debug_btn_clear_config).setOnClickListener(ClearConfigClickListener.getInstance());
        findViewById(R.id.debug_btn_clear_skt).setOnClickListener(ClearSkeletonClickListener.getInstance());
    }

    public static void showDialog(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 14427990)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 14427990);
            return;
        }
        // The dialog is created lazily with the shared dismiss listener, which sets dialogInstance
        // back to null on dismiss.
        if (dialogInstance == null) {
            dialogInstance = new LogDialog(context);
            dialogInstance.setOnDismissListener(LogDialogDismissListener.getInstance());
        }
        Activity ownerActivity = dialogInstance.getOwnerActivity();
        // A dialog whose owner activity is destroyed or finishing cannot be shown, so a new one is
        // built on the caller's context.
        if (ownerActivity != null && (ownerActivity.isDestroyed() || ownerActivity.isFinishing())) {
            dialogInstance = new LogDialog(context);
        }
        dialogInstance.show();
    }

    public static void pullConfig(final LogDialog dialog, final EditText edtUrl, final View source) {
        if (PatchProxy.isSupport(new Object[]{dialog, edtUrl, source}, null, changeQuickRedirect, 16077249)) {
            PatchProxy.accessDispatch(new Object[]{dialog, edtUrl, source}, null, changeQuickRedirect, 16077249);
            return;
        }
        // The field's current text is the URL, sent with the default client params; the call is
        // enqueued, so this method returns before any response arrives.
        NetClientHolder.getInstance().getService()
                .callDynamic(edtUrl.getText().toString(), NetClientHolder.getDefaultParams())
                .enqueue(new com.sankuai.meituan.retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                String string = response.body() == null ? null : response.body().string();
                // A null or empty body is ignored; only non-empty text reaches
                // HornConfig.applyConfig.
                if (!TextUtils.isEmpty(string)) {
                    HornConfig.applyConfig(string);
                }
            }

            // Network failures are dropped without any feedback to the user.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
            }
        });
    }

    public static void applyAbTest(final LogDialog dialog, final View source) {
        if (PatchProxy.isSupport(new Object[]{dialog, source}, null, changeQuickRedirect, 15681519)) {
            PatchProxy.accessDispatch(new Object[]{dialog, source}, null, changeQuickRedirect, 15681519);
            return;
        }
        EditText edtBucket = (EditText) dialog.findViewById(R.id.debug_edt_ab_text);
        try {
            // Integer.valueOf throws NumberFormatException for empty text, non-digits or values
            // outside the int range, such as 3000000000; each of these ends in the "no number
            // detected" toast.
            int bucket = Integer.valueOf(edtBucket.getText().toString());
            // setAbBucket refuses the value unless DebugManager.isDebugAllowed() is true, and a
            // refusal shows the "not allowed in this environment" toast.
            if (DebugManager.getInstance().setAbBucket(bucket)) {
                Toast.makeText(EhCoreInit.getContext(), "AB设置成功", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(EhCoreInit.getContext(), "当前环境不允许", Toast.LENGTH_SHORT).show();

            }
        } catch (NumberFormatException e) {
            Toast.makeText(EhCoreInit.getContext(), "未检测到数字", Toast.LENGTH_SHORT).show();
        }
    }

    public static void clearConfigCache(final View source) {
        if (PatchProxy.isSupport(new Object[]{source}, null, changeQuickRedirect, 5370260)) {
            PatchProxy.accessDispatch(new Object[]{source}, null, changeQuickRedirect, 5370260);
            return;
        }
        // Only entries directly inside eh/eh_config under the app cache dir are deleted;
        // File.delete fails on a non-empty subdirectory, and since its result is ignored, the
        // toast shows either way.
        File[] cachedConfigs = new File(EhCoreInit.getContext().getCacheDir(), "eh/eh_config/").listFiles();
        // 目录不存在时 listFiles 返回 null
        if (cachedConfigs != null) {
            for (File cacheFile : cachedConfigs) {
                cacheFile.delete();
            }
        }
        Toast.makeText(EhCoreInit.getContext(), "已清空白名单", Toast.LENGTH_SHORT).show();
    }

    public static void clearSkeletonCache(final View source) {
        if (PatchProxy.isSupport(new Object[]{source}, null, changeQuickRedirect, 3130047)) {
            PatchProxy.accessDispatch(new Object[]{source}, null, changeQuickRedirect, 3130047);
            return;
        }
        // Works the same way as clearConfigCache, applied to eh/eh_skeleton.
        File[] cachedSkeletons = new File(EhCoreInit.getContext().getCacheDir(), "eh/eh_skeleton/").listFiles();
        // 目录不存在时 listFiles 返回 null
        if (cachedSkeletons != null) {
            for (File cacheFile : cachedSkeletons) {
                cacheFile.delete();
            }
        }
        Toast.makeText(EhCoreInit.getContext(), "已清空骨架屏", Toast.LENGTH_SHORT).show();
    }

    public static void appendLog(String logText) {
        if (PatchProxy.isSupport(new Object[]{logText}, null, changeQuickRedirect, 9363297)) {
            PatchProxy.accessDispatch(new Object[]{logText}, null, changeQuickRedirect, 9363297);
            return;
        }
        // A blank line goes before each entry; for example, appending "a" and then "b" gives two
        // newlines, a, two newlines, b.
        logBuffer.append("\n\n").append(logText);
    }

    public static void onDialogDismissed(DialogInterface dialog) {
        if (PatchProxy.isSupport(new Object[]{dialog}, null, changeQuickRedirect, 7979915)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, null, changeQuickRedirect, 7979915);
            return;
        }
        // Dropping the reference makes the next showDialog build a new dialog, whose onCreate
        // reads the current log buffer.
        dialogInstance = null;
    }

    public static void reset() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 13673264)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 13673264);
            return;
        }
        // Only a dialog that is showing is dismissed and dropped; one that was created but is not
        // showing stays in dialogInstance.
        if (dialogInstance != null && dialogInstance.isShowing()) {
            dialogInstance.dismiss();
            dialogInstance = null;
        }
        // The buffer is emptied in place, so appendLog keeps writing to the same StringBuffer
        // object.
        logBuffer.delete(0, logBuffer.length());
    }

}
