// Stand-in for the voyager modules' resource holder of their view ids (IdRes), over the app's resources.
package com.dianping.voyager;

public final class IdRes {
    public static final int video_album_title = R.id.video_album_title;
    public static final int video_album_time = R.id.video_album_time;
    public static final int expand_hint = R.id.expand_hint;
    public static final int plus_button = R.id.plus_button;
    public static final int minus_button = R.id.minus_button;
    public static final int count_text_view = R.id.count_text_view;
}
