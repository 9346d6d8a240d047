/*
 * When needCheck is set, this step stops URLs whose scheme is not allowed or that match a
 * configured block pattern. Allowed schemes come from dynamic config when that list is non-empty
 * and from the built-in list otherwise, while block patterns come only from dynamic config. A
 * rejection shows an unsupported-code dialog and ends the chain with true, so the result, register
 * and router steps never see the URL.
 */
package com.meituan.android.phoenix.common.qrcode.executor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.text.TextUtils;

import com.meituan.android.phoenix.atom.dynamicconfig.PhxDynamicCfgMgr;
import com.meituan.android.phoenix.common.qrcode.PhxScanQrCodeActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.CollectionUtils;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

public class SchemeCheckExecutor implements ScanExecutor {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * These are compared against the lowercased scheme, so the entries must be lowercase; a
     * scanned "HTTPS" becomes "https" and passes.
     */
    public static final List<String> allowedSchemes = Arrays.asList("http", "https", "imeituan", "meituanpayment", "iaphx");

    @Override // com.meituan.android.phoenix.common.qrcode.executor.ScanExecutor
    public boolean execute(ExecutorChain executorChain) {
        Object[] objArr = {executorChain};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11085736)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11085736)).booleanValue();
        }
        ScanParam param = executorChain.getParam();
        // With needCheck false, every URL passes on unchecked.
        if (param.isNeedCheck() && !isSupportedUrl(param.getUrl())) {
            // The chain stops with true even when the activity is gone and no dialog can be shown.
            if (param.getActivity() != null && param.getActivity().get() != null) {
                // The scan screen gets its own dialog, which restarts scanning; other activities
                // get a plain dialog that only dismisses.
                if (param.getActivity().get() instanceof PhxScanQrCodeActivity) {
                    ((PhxScanQrCodeActivity) param.getActivity().get()).showUnsupportedQr();
                } else {
                    showUnsupportedDialog(param.getActivity().get());
                }
            }
            return true;
        }
        return executorChain.proceed(param);
    }

    public final boolean isSupportedUrl(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5472362)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5472362)).booleanValue();
        }
        // Null or empty text is never supported.
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        try {
            Uri parse = Uri.parse(str);
            // Text without a scheme, such as "abc", has a null scheme and is rejected.
            if (parse != null && parse.getScheme() != null) {
                // A configured scheme list replaces the built-in one
                if (!CollectionUtils.isEmpty(PhxDynamicCfgMgr.getConfig().getQrCodeWhiteScheme())) {
                    // Configured entries are matched as stored, so an uppercase entry there never
                    // matches the lowercased scheme.
                    if (!PhxDynamicCfgMgr.getConfig().getQrCodeWhiteScheme().contains(parse.getScheme().toLowerCase())) {
                        return false;
                    }
                } else if (!allowedSchemes.contains(parse.getScheme().toLowerCase())) {
                    return false;
                }
                // Configured block patterns are joined into one case-insensitive regex
                if (!CollectionUtils.isEmpty(PhxDynamicCfgMgr.getConfig().getQrCodeBlackList())) {
                    List<String> blackList = PhxDynamicCfgMgr.getConfig().getQrCodeBlackList();
                    // For patterns ["a\\.example", "debug"] the loop builds "a\\.example|debug|"
                    // and the trailing bar is deleted. An empty entry leaves an empty alternative,
                    // which matches every URL.
                    StringBuilder sb = new StringBuilder("");
                    for (String str2 : blackList) {
                        sb.append(str2);
                        sb.append("|");
                    }
                    sb.delete(sb.length() - 1, sb.length());
                    if (Pattern.compile(sb.toString(), 2).matcher(str).find()) {
                        return false;
                    }
                }
                return true;
            }
            return false;
        } catch (Exception unused) {
            // Any failure, such as an invalid pattern throwing PatternSyntaxException, counts as
            // unsupported.
            return false;
        }
    }

    /**
     * Used when the activity is not the scan screen. Both the button and cancelling only dismiss
     * the dialog, leaving the activity as it was.
     */
    public void showUnsupportedDialog(Activity activity) {
        Object[] objArr = {activity};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14586112)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14586112);
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage("暂不支持此二维码识别");
        builder.setPositiveButton("知道了", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                dialogInterface.dismiss();
            }
        });
        builder.show();
    }
}
