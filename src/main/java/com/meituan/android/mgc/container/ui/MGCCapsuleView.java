/*
 * A button bar with a menu button and a quit button, inflated from a layout into itself, that
 * reports a capsule-shown event to MGCMonitor on its first draw. Both constructors run initViews
 * first, which fills the child view fields that every setter uses. Callers set the game info,
 * backgrounds and click listeners, and the game info should be in place before the first draw.
 */
package com.meituan.android.mgc.container.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.meituan.android.mgc.Ids;
import com.meituan.android.mgc.Layouts;
import com.meituan.android.mgc.container.gameinfo.MGCGameBaseInfo;
import com.meituan.android.mgc.monitor.MGCMonitor;

/**
 * 胶囊按钮
 */
public class MGCCapsuleView extends LinearLayout {

    public FrameLayout menuContainer;
    public ImageView menuIcon;
    public FrameLayout quitContainer;
    public ImageView quitIcon;
    /**
     * Set after the first dispatchDraw so the report and the drawn callback run only once for each
     * view instance, and later redraws skip them.
     */
    public boolean hasReported;

    /**
     * Read at first draw only: if it is still null then, reportGameInfo does nothing,
     * onCapsuleViewDrawn receives null, and the flag still blocks any later report.
     */
    @Nullable
    public MGCGameBaseInfo gameBaseInfo;

    public MGCCapsuleView(@NonNull Context context) {
        super(context);
        hasReported = false;
        initViews();
    }

    public MGCCapsuleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        hasReported = false;
        initViews();
    }

    public final void initViews() {
        // Passing this as the root attaches the layout's views to this LinearLayout and returns
        // this, so the lookups below search its new children.
        View root = inflate(getContext(), Layouts.mgc_view_capsule, this);
        menuContainer = root.findViewById(Ids.capsule_menu);
        menuIcon = root.findViewById(Ids.capsule_menu_icon);
        quitContainer = root.findViewById(Ids.capsule_quit);
        quitIcon = root.findViewById(Ids.capsule_quit_icon);
    }

    public final void reportGameInfo() {
        if (gameBaseInfo == null) {
            return;
        }
        MGCMonitor.getInstance().reportCapsuleShown(getContext(), gameBaseInfo.appId, gameBaseInfo.publishVersion);
    }

    /*
     * 首次绘制时只上报一次
     */
    @Override
    public void dispatchDraw(Canvas canvas) {
        // Children are drawn before the report, so the report follows a real drawn frame.
        super.dispatchDraw(canvas);
        if (!hasReported) {
            reportGameInfo();
            MGCMonitor.getInstance().onCapsuleViewDrawn(getContext(), gameBaseInfo);
            hasReported = true;
        }
    }

    public void setCapsuleMenuBackgroundResource(@DrawableRes int resid) {
        menuContainer.setBackgroundResource(resid);
    }

    public void setCapsuleMenuIconBackgroundResource(@DrawableRes int resid) {
        menuIcon.setBackgroundResource(resid);
    }

    public void setCapsuleQuitBackgroundResource(@DrawableRes int resid) {
        quitContainer.setBackgroundResource(resid);
    }

    public void setCapsuleQuitIconBackgroundResource(@DrawableRes int resid) {
        quitIcon.setBackgroundResource(resid);
    }

    public void setGameBaseInfo(@Nullable MGCGameBaseInfo gameBaseInfo) {
        this.gameBaseInfo = gameBaseInfo;
    }

    public void setOnCapsuleMenuClickListener(@NonNull OnClickListener listener) {
        menuContainer.setOnClickListener(listener);
    }

    public void setOnCapsuleQuitClickListener(@NonNull OnClickListener listener) {
        quitContainer.setOnClickListener(listener);
    }
}
