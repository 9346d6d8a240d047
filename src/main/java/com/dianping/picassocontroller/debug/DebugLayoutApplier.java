/*
 * Applies a layout pushed while debugging to a PicassoView. It acts only in debug mode, and only
 * when the JSON's layoutFileName matches the input; the JSON's content then replaces the input's
 * layout string. The input is recomputed asynchronously and, on success, set on the view. For the
 * playground input, the name is switched to the pushed file's base name for the recompute, then
 * restored in both the success and error callbacks.
 */
package com.dianping.picassocontroller.debug;

import android.content.Context;

import com.dianping.picasso.PicassoInput;
import com.dianping.picasso.PicassoManager;
import com.dianping.picasso.PicassoView;
import com.dianping.picasso.rx.PicassoSubscriber;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONObject;

/**
 * 设置PicassoView的排版文件信息
 */
public class DebugLayoutApplier {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void applyDebugLayout(final PicassoView picassoView, JSONObject json, final PicassoInput picassoInput) {
        final boolean isPlayground;
        // If a patch is registered for this method, the call is forwarded to it and the body below
        // is skipped.
        if (PatchProxy.isSupport(new Object[]{picassoView, json, picassoInput}, null, changeQuickRedirect, 1266957)) {
            PatchProxy.accessDispatch(new Object[]{picassoView, json, picassoInput}, null, changeQuickRedirect, 1266957);
            return;
        }
        if (!PicassoManager.isDebugMode()) return;
        if (json == null || picassoInput == null) return;

        String layoutFileName = json.optString("layoutFileName");
        if (layoutFileName == null) return;
        final String updatedLayout = json.optString("content");
        if (updatedLayout == null) return;

        final Context context = picassoView.getContext();
        isPlayground = "picasso_playground".equals(picassoInput.name);
        // Only a file named after the input is applied, e.g. "home.js" or "home.jsData" for input
        // "home"; for the playground input any file is applied, and all others are ignored.
        if (layoutFileName.equals(picassoInput.name + ".js") ||
                layoutFileName.equals(picassoInput.name + ".jsData") ||
                isPlayground)
            picassoInput.layoutString = updatedLayout;
        else return;

        if (isPlayground) {
            // The name becomes the text before the first dot, so "card.js" gives "card", and a
            // name with no dot is kept whole.
            int dotIndex = layoutFileName.indexOf(".");
            picassoInput.name = dotIndex < 0 ? layoutFileName : layoutFileName.substring(0, dotIndex);
        }

        picassoInput.computePicassoInput(context)
                .subscribe(new PicassoSubscriber<PicassoInput>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Debug mode is checked again here because this callback runs later, after
                        // the recompute.
                        if (PicassoManager.isDebugMode()) {
                            DiscountDowngradeDialog.getInstance().showMessage(throwable.toString(), 0);
                        }
                        // Restores the playground name so the next pushed layout is still accepted
                        // as playground.
                        if (isPlayground) {
                            picassoInput.name = "picasso_playground";
                        }
                    }

                    @Override
                    public void onNext(PicassoInput input) {
                        picassoView.setPicassoInput(input);
                        if (PicassoManager.isDebugMode()) {
                        }
                        if (isPlayground) {
                            picassoInput.name = "picasso_playground";
                        }
                    }
                });
    }
}
