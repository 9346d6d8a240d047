/*
 * Declares a HornCallback implementation whose class body adds no members of its own.
 */
package com.meituan.android.mtplayer.video.player;

import com.meituan.android.common.horn.HornCallback;

public class HornConfigCallback implements HornCallback {
}
