/*
 * A full-size overlay shown after playback ends. Once inflated, it resolves its replay and
 * exit-fullscreen children. It swallows all touches and lets its owner attach click listeners and
 * toggle the exit button.
 */
package com.dianping.bizcomponent.widgets.videoview.ui;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dianping.bizcomponent.BizIds;

public class BizVideoPlayFinishedLayer extends RelativeLayout {
    public View replayButton;
    public ImageView exitFullButton;

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // These are set only here, so a layer built in code without inflation leaves them null and
        // every setter becomes a no-op.
        replayButton = findViewById(BizIds.biz_video_replay);
        exitFullButton = (ImageView) findViewById(BizIds.biz_video_exit_full);
    }

    public BizVideoPlayFinishedLayer(Context context) {
        super(context);
    }

    public BizVideoPlayFinishedLayer(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 在布局触屏事件中消费了touch事件
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consuming every event keeps touches from reaching the views beneath the overlay.
        return true;
    }

    /**
     * 设置重播按钮的点击监听
     */
    public void setOnReplayBtnClickListener(final OnClickListener clickListener) {
        if (replayButton != null) {
            this.replayButton.setOnClickListener(clickListener);
        }
    }


    /**
     * Ignored when the layout has no exit view.
     */
    public void setExitFullImgClickListener(final OnClickListener clickListener) {
        if (exitFullButton != null) {
            this.exitFullButton.setOnClickListener(clickListener);
        }
    }


    /**
     * 设置是否显示退出全屏按钮
     */
    public void setExitFullVisible(boolean visible) {
        if (null != exitFullButton) {
            // GONE rather than INVISIBLE, so the hidden button takes no layout space.
            exitFullButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
