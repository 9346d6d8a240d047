package com.sankuai.waimai.niffler.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.meituan.android.mtplayer.video.callback.PlayerController;
import com.meituan.android.mtplayer.video.callback.PlayerCoverView;

/**
 * The base of the views laid over an ad video: the screen that shows them, the plug-in that makes
 * their parts and the listener told when the ad is first seen and when it ends.
 */
public abstract class BaseVideoView extends FrameLayout implements PlayerCoverView {
    public interface ViewReportListener {
        void start();

        void end();
    }

    public Activity activity;
    public UIPlugin uiPlugin;
    public ViewReportListener viewReport;
    public PlayerController playerController;

    public BaseVideoView(Context context) {
        super(context);
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setUIPlugin(UIPlugin uiPlugin) {
        this.uiPlugin = uiPlugin;
    }

    public void setViewReport(ViewReportListener viewReport) {
        this.viewReport = viewReport;
    }

    @Override
    public void setPlayerController(PlayerController controller) {
        this.playerController = controller;
    }

    @Override
    public View getView() {
        return this;
    }
}
