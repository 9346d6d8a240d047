/*
 * Hosts the filter editing panel: a filter strip and an intensity seek bar, plus loading and retry
 * views that setState swaps with the content. After inflation, onFinishInflate binds the child
 * views and wires their callbacks, so filter picks, seek bar moves and retry taps all go to one
 * FilterListener. Picking a filter also shows or hides the seek bar. Child views are bound only in
 * onFinishInflate, so every method that touches a child must run after inflation. An optional
 * EditStatistics records the first user drag of the slider and the first time the slider is shown.
 */
package com.meituan.android.ugc.edit.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.meituan.android.ugc.R;
import com.meituan.android.ugc.edit.listener.CanEditListener;
import com.meituan.android.ugc.edit.model.FilterModel;
import com.meituan.android.ugc.edit.utils.EditStatistics;

import java.util.List;

public class FilterLayout extends FrameLayout {
    public SeekBar intensitySeekBar;
    public AddFilterView filterView;
    public LinearLayout loadingLayout, retryLayout;
    public ViewGroup containerLayout;

    /**
     * Starts at STATE_NORMAL, so a first setState with that value returns early and leaves child
     * visibility as inflated.
     */
    public int state = STATE_NORMAL;

    public FilterListener filterListener;
    public EditStatistics statisticsHelper;

    /**
     * These flags are only ever set to true within this class, so each statistics event is logged
     * at most once per view instance. While statisticsHelper is null the flag stays false, so a
     * later event can still be logged.
     */
    public boolean userAdjusted = false, statisticsReported = false;

    private static final int STATE_NORMAL = 0,
            STATE_LOADING = 1;

    public FilterLayout(@NonNull Context context) {
        this(context, null);
    }

    public FilterLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FilterLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        intensitySeekBar = findViewById(R.id.ugc_filter_intensity_seekbar);
        filterView = findViewById(R.id.ugc_add_filter_view);
        // Progress becomes a fraction of the bar's maximum: progress 30 on a max of 100 gives
        // 0.3f. Changes made through setIntensity also arrive here with fromUser false, so they
        // reach the listener but never count as the user's first adjustment.
        intensitySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                //只有当用户第一次滑到的时候触发该事件
                if (fromUser && !userAdjusted && statisticsHelper != null) {
                    statisticsHelper.logClick("b_meishi_hi975mfo_mc");
                    userAdjusted = true;
                }
                if (filterListener != null) {
                    // 回调滤镜强度变化
                    filterListener.onIntensityChanged(progress * 1.0f / seekBar.getMax(), fromUser);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        filterView.setFilterListener(new AddFilterView.FilterSelectionListener() {
            @Override
            public void onFilterSelected(FilterModel filter, boolean isOriginal) {
                // The seek bar is shown for every filter except one whose isOriginFilter is true,
                // so the original image never offers an intensity control.
                setIntensityVisible(!filter.isOriginFilter());
                if (filterListener != null) {
                    filterListener.onFilterChanged(filter, isOriginal);
                }
            }
        });

        loadingLayout = findViewById(R.id.ugc_filter_loading_layout);
        retryLayout = findViewById(R.id.ugc_filter_retry_layout);
        retryLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (filterListener != null) {
                    filterListener.onRetryClick();
                }
            }
        });

        containerLayout = findViewById(R.id.ugc_filter_container_layout);
    }

    /**
     * Any value other than the two constants, such as 2, falls into the retry branch. The content
     * becomes INVISIBLE rather than GONE, so it keeps its space in the layout while loading or
     * retry is shown.
     */
    public void setState(int state) {

        if (this.state == state) {
            return;
        }
        if (state == STATE_NORMAL) {
            containerLayout.setVisibility(View.VISIBLE);
            loadingLayout.setVisibility(View.GONE);
            retryLayout.setVisibility(View.GONE);
        } else if (state == STATE_LOADING) {
            containerLayout.setVisibility(View.INVISIBLE);
            loadingLayout.setVisibility(View.VISIBLE);
            retryLayout.setVisibility(View.GONE);
        } else {
            containerLayout.setVisibility(View.INVISIBLE);
            loadingLayout.setVisibility(View.GONE);
            retryLayout.setVisibility(View.VISIBLE);
        }
        this.state = state;
    }

    public void setIntensity(double intensity) {
        // This is the inverse of the progress mapping above, and the cast truncates: 0.756 on a
        // max of 100 sets progress 75.
        intensitySeekBar.setProgress((int) (intensity * intensitySeekBar.getMax()));
    }

    public void setIntensityVisible(boolean isVisible) {
        if (isVisible) {

            intensitySeekBar.setVisibility(View.VISIBLE);

            // The view event is logged only the first time the bar is made visible while a helper
            // is present.
            if (statisticsHelper != null && !statisticsReported) {
                statisticsHelper.logView("b_meishi_hi975mfo_mv");
                statisticsReported = true;
            }
        } else {
            intensitySeekBar.setVisibility(View.INVISIBLE);
        }
    }

    public void clearFilters() {
        filterView.scrollToSelected();
    }

    public void setFilters(List<FilterModel> filters) {
        filterView.setFilters(filters);
    }

    public void onFilterTypeSelected(String filterId, boolean isOrigin) {
        filterView.selectFilter(filterId, isOrigin, false);
        // Visibility here follows the filter id, not isOrigin: only that literal id hides the seek
        // bar, and isOrigin is passed only to the filter view.
        setIntensityVisible(!"OR".equals(filterId));
    }

    public void setOnFilterChangedListener(@Nullable FilterListener filterListener) {
        this.filterListener = filterListener;
    }

    public interface FilterListener {
        /**
         * @param filter   选择的滤镜类型
         * @param original true 原图，false 不是原图
         */
        void onFilterChanged(FilterModel filter, boolean original);

        /**
         * @param intensity 滤镜强度
         * @param fromUser  true 由用户拖动触发
         */
        void onIntensityChanged(float intensity, boolean fromUser);

        /**
         * 滤镜加载失败后 点击重试时回调
         */
        void onRetryClick();
    }

    public void setCanEditListener(@NonNull CanEditListener canEditListener) {
        filterView.setCanEditListener(canEditListener);
    }

    public void setStatisticsHelper(EditStatistics statisticsHelper) {
        this.statisticsHelper = statisticsHelper;
        // The same helper is handed to the filter strip, so both report through one instance.
        filterView.setStatisticsHelper(statisticsHelper);
    }
}
