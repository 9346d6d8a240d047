/*
 * Shows a row of category tabs, one per AlbumTabInfo, and marks the selected one with selected
 * state, a bold title and its indicator. setTabInfo collects the tab data, buildTabs inflates the
 * tab views into the container, and onPageChanged moves the highlight when the pager reports a
 * page. A tab click only reports its position to pageChangedCallback; the highlight changes when
 * onPageChanged is later called on this view.
 */
package com.meituan.android.elsa.album.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.edfu.utils.ElsaLogger;
import com.meituan.android.elsa.album.AlbumLayoutIds;
import com.meituan.android.elsa.album.AlbumResourceIds;
import com.meituan.android.elsa.album.AlbumTabInfo;
import com.meituan.android.elsa.album.AlbumViewIds;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册顶部tab栏
 */
public class TitleTabView extends FrameLayout implements PageChangeListener {
    /**
     * tab容器
     */
    public LinearLayout tabContainer;
    /**
     * tab内容,相册类别
     */
    public List<AlbumTabInfo> tabInfos;

    /**
     * Index of the highlighted child of tabContainer; starts at 0, so buildTabs selects the first
     * tab unless it was set earlier.
     */
    public int selectedIndex;

    public PageChangeListener pageChangedCallback;

    public TitleTabView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(AlbumLayoutIds.elsa_layout_album_tab, this);
        tabContainer = (LinearLayout) findViewById(AlbumViewIds.ll_tab_container);
    }

    @Override
    public void onPageChanged(PageChangeListener listener, final int position) {
        if (selectedIndex == position) {
            return;
        }
        tabContainer.getChildAt(selectedIndex).setSelected(false);
        tabContainer.getChildAt(position).setSelected(true);
        selectedIndex = position;
    }

    public void setPageChangedCallback(PageChangeListener listener) {
        this.pageChangedCallback = listener;
    }

    /**
     * Appends one tab per entry without clearing tabContainer, so it belongs after setTabInfo and
     * runs once; with no tab data it adds nothing and selects nothing.
     */
    public void buildTabs() {
        if (tabInfos == null || tabInfos.size() == 0) {
            return;
        }
        for (int i = 0; i < tabInfos.size(); i++) {
            final AlbumTabInfo tabInfo = tabInfos.get(i);
            TabItemView tabItemView = new TabItemView(getContext(), i);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (i != 0) {
                // Every tab after the first gets the label margin on its left, spacing the row
                // without a leading gap.
                lp.leftMargin = (int) getResources().getDimension(AlbumResourceIds.elsa_album_label_margin);
            }
            tabItemView.setLayoutParams(lp);
            tabItemView.setTitle(tabInfo.name);
            tabContainer.addView(tabItemView);
        }
        tabContainer.getChildAt(selectedIndex).setSelected(true);
    }

    /**
     * Adds to any tabs already held instead of replacing them; two calls with two entries each
     * leave four.
     */
    public void setTabInfo(List<AlbumTabInfo> infos) {
        if (tabInfos == null) {
            tabInfos = new ArrayList<>();
        }
        tabInfos.addAll(infos);
    }

    /**
     * tab item内部类
     */
    public class TabItemView extends LinearLayout {

        public TextView titleView;
        public ImageView indicator;

        /**
         * position is captured by the click listener and equals this tab's index in tabContainer.
         */
        public TabItemView(Context context, final int position) {
            super(context);
            LayoutInflater.from(context).inflate(AlbumLayoutIds.elsa_item_album_title_tab, this);
            titleView = (TextView) findViewById(AlbumViewIds.title_tv);
            indicator = (ImageView) findViewById(AlbumViewIds.indicator);
            setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clicking the tab already selected does nothing; otherwise the click is
                    // forwarded and logged only when a callback is set.
                    if (selectedIndex == position) {
                        return;
                    }
                    if (pageChangedCallback != null) {
                        pageChangedCallback.onPageChanged(TitleTabView.this, position);
                        ElsaLogger.a("ElsaAlbum_", "TitleTabView", "click tab:" + position);
                    }
                }
            });
        }

        @Override
        public void setSelected(final boolean selected) {
            super.setSelected(selected);
            titleView.setSelected(selected);
            indicator.setSelected(selected);
            if (selected) {
                titleView.setTypeface(null, Typeface.BOLD);
            } else {
                titleView.setTypeface(null, Typeface.NORMAL);
            }
        }

        public void setTitle(final String theTitle) {
            titleView.setText(theTitle);
        }
    }

}
