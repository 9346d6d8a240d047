/*
 * Hosts the sticker picker: a sticker list plus loading and retry views, one of which setState
 * shows at a time. Child views are bound in onFinishInflate, so the setters must run after
 * inflation, since they pass listeners, edit permission and statistics straight to the list. A tap
 * on the retry view goes to the registered RetryListener, if one is set.
 */
package com.meituan.android.ugc.edit.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.meituan.android.ugc.R;
import com.meituan.android.ugc.edit.listener.CanEditListener;
import com.meituan.android.ugc.edit.model.StickerItem;
import com.meituan.android.ugc.edit.utils.EditStatistics;
import com.sankuai.common.utils.CollectionUtils;

import java.util.List;

public class StickerLayout extends FrameLayout {
    public StickerRecyclerView stickerRecyclerView;
    public LinearLayout loadingLayout, retryLayout;

    /**
     * Starts at STATE_NORMAL, so an initial setState with that value does nothing and the inflated
     * visibility stays.
     */
    public int state = STATE_NORMAL;
    public RetryListener retryListener;

    private static final int STATE_NORMAL = 0,
            STATE_LOADING = 1;

    public StickerLayout(Context context) {
        this(context, null);
    }

    public StickerLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickerLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        stickerRecyclerView = findViewById(R.id.ugc_sticker_recycler_view);
        loadingLayout = findViewById(R.id.ugc_sticker_loading_layout);
        retryLayout = findViewById(R.id.ugc_sticker_retry_layout);
        retryLayout.setOnClickListener(v -> {
            if (retryListener != null) {
                retryListener.onRetry();
            }
        });
    }

    /**
     * Unlike the filter panel, the list is set GONE rather than INVISIBLE while loading or retry
     * shows, so it gives up its space. Any value besides the two constants selects retry.
     */
    public void setState(int state) {
        if (this.state == state) {
            return;
        }
        if (state == STATE_NORMAL) {
            stickerRecyclerView.setVisibility(View.VISIBLE);
            loadingLayout.setVisibility(View.GONE);
            retryLayout.setVisibility(View.GONE);
        } else if (state == STATE_LOADING) {
            stickerRecyclerView.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.VISIBLE);
            retryLayout.setVisibility(View.GONE);
        } else {
            stickerRecyclerView.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.GONE);
            retryLayout.setVisibility(View.VISIBLE);
        }
        this.state = state;
    }

    public void setStickers(List<StickerItem> stickerItems) {
        // A null or empty list is ignored, so the list keeps whatever stickers it already shows.
        if (CollectionUtils.isEmpty(stickerItems)) {
            return;
        }
        stickerRecyclerView.setStickers(stickerItems);
    }

    public void setOnRetryListener(RetryListener retryListener) {
        this.retryListener = retryListener;
    }

    public interface RetryListener {
        void onRetry();
    }

    public void setOnStickerSelectedListener(StickerRecyclerView.OnStickerSelectedListener
                                                     onStickerSelectedListener) {
        stickerRecyclerView.setOnStickerSelectedListener(onStickerSelectedListener);
    }

    public void setCanEditListener(CanEditListener canEditListener) {
        stickerRecyclerView.setCanEditListener(canEditListener);
    }

    public void setStatisticsHelper(EditStatistics statisticsHelper) {
        // The helper is not kept in this class; only the list holds it.
        this.stickerRecyclerView.setStatisticsHelper(statisticsHelper);
    }
}
