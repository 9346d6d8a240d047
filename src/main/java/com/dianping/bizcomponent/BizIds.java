package com.dianping.bizcomponent;

/**
 * The view ids of the business components' video layers.
 */
public final class BizIds {
    public static final int biz_video_replay = R.id.biz_video_replay;
    public static final int biz_video_exit_full = R.id.biz_video_exit_full;

    private BizIds() {
    }
}
