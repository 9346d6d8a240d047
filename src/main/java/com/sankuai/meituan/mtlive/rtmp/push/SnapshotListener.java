/*
 * Callback that receives a snapshot Bitmap, and LivePusher.setSnapshotListener registers it.
 */
package com.sankuai.meituan.mtlive.rtmp.push;

import android.graphics.Bitmap;

public interface SnapshotListener {

    void onSnapshot(Bitmap bitmap);
}
