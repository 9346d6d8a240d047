/*
 * Pairs a key with an id for one video. VideoThumbnailLoader reads only the id, which serves as
 * the fetcher's cache identity and, parsed as a long, as the MediaStore row of the video.
 */
package com.meituan.android.elsa.album.glide;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class VideoModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String key;
    public String id;

    public VideoModel(String key, String id) {
        Object[] args = {key, id};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 929978)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 929978);
            return;
        }
        this.key = key;
        this.id = id;
    }
}
