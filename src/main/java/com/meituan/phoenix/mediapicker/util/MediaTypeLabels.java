/*
 * Maps a media type code to a Chinese display label: 1 gives the label for video, 2 the one for
 * image or video, and any other value the one for image.
 */
package com.meituan.phoenix.mediapicker.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class MediaTypeLabels {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static String getMediaTypeLabel(int mediaType) {
        if (PatchProxy.isSupport(new Object[]{new Integer(mediaType)}, null, changeQuickRedirect, 9860337)) {
            return (String) PatchProxy.accessDispatch(new Object[]{new Integer(mediaType)}, null, changeQuickRedirect, 9860337);
        }

        return mediaType == 1 ? "视频" : (mediaType == 2 ? "图片或视频" : "图片");
    }
}
