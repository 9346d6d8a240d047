// Stand-in for the voyager modules' resource holder of their layouts (LayoutRes2), over the app's resources.
package com.dianping.voyager;

public final class LayoutRes2 {
    public static final int vy_video_album_info_layout = R.layout.vy_video_album_info_layout;
    public static final int vy_baby_empty_layout = R.layout.vy_baby_empty_layout;
    public static final int vy_expand_view = R.layout.vy_expand_view;
    public static final int vy_count_change_layout = R.layout.vy_count_change_layout;
}
