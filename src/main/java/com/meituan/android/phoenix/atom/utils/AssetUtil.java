/*
 * Reads a whole file from the app's assets folder into a UTF-8 string. It returns an empty string
 * when there is no context or when opening or reading throws IOException.
 */
package com.meituan.android.phoenix.atom.utils;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.io.InputStream;

public final class AssetUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns "" both for a null context and for any IOException, so a caller gets the same value
     * for a missing asset as for an empty one. The buffer is sized from is.available() and filled
     * by one read call before decoding.
     */
    public static String readAssetText(Context context, String assetFileName) {
        Object[] objArr = {context, assetFileName};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 12308723)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 12308723);
        } else if (context == null) {
            return "";
        } else {
            try {
                InputStream is = context.getAssets().open(assetFileName);
                byte[] buffer = new byte[is.available()];
                is.read(buffer);
                is.close();
                return new String(buffer, "UTF-8");
            } catch (IOException e) {
                e.printStackTrace();
                return "";
            }
        }
    }
}
