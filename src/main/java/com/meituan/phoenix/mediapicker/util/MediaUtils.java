/*
 * Collects the uri of each picked media bean into a new list, keeping their order. A null list
 * gives an empty one.
 */
package com.meituan.phoenix.mediapicker.util;

import com.meituan.robust.ChangeQuickRedirect;
import android.net.Uri;

import com.meituan.phoenix.mediapicker.bean.MediaBean;

import java.util.ArrayList;
import java.util.List;

/** The picked media's uris, in the order they were picked. */
public class MediaUtils {
    public static ChangeQuickRedirect quickRedirect;
    public static List<Uri> toUriList(List<?> media) {
        List<Uri> uris = new ArrayList<>();
        if (media != null) {
            for (Object item : media) {
                // Items that are not a MediaBean, and beans without a uri, are skipped.
                if (item instanceof MediaBean && ((MediaBean) item).uri != null) {
                    uris.add(((MediaBean) item).uri);
                }
            }
        }
        return uris;
    }
}
