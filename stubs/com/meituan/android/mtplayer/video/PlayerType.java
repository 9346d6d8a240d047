// Stand-in for the video player library: the kinds of player a video view may use.
package com.meituan.android.mtplayer.video;

public enum PlayerType {
    TYPE_ANDROID, TYPE_XPLAYER
}
