/*
 * A FrameLayout holding one full-size ImageView with the id mbc_group_bg, center-cropped so an
 * image fills the group without distortion and is cut at the edges.
 */
package com.sankuai.meituan.mbc.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.sankuai.meituan.mbc.ResourceIds;

/**
 * 分组背景的容器：铺满的背景图
 */
public class BackgroundHolderView extends FrameLayout {
    public BackgroundHolderView(Context context) {
        this(context, null);
    }

    public BackgroundHolderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ImageView background = new ImageView(context);
        background.setId(ResourceIds.mbc_group_bg);
        background.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The child is added in the constructor, so it exists before any caller looks it up by id.
        addView(background, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
