/*
 * Hosts one AlbumRecyclerView per album category as the pages of a ViewPager and keeps their
 * selection display and empty-state reporting in step. Callers first set the categories,
 * listeners, selector and duration config through the setters, then call setConfig, which builds
 * every page from those fields; setAlbumDir and the refresh methods walk the resulting list
 * afterwards. Page changes flow both ways: a swipe is reported to pageChangedCallback, and
 * onPageChanged moves the pager when another view reports a change. Item clicks, selections and
 * load completion redraw the visible items of every page.
 */
package com.meituan.android.elsa.album.ui;

import android.content.Context;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.android.edfu.utils.ElsaLogger;
import com.meituan.android.elsa.album.AlbumCategory;
import com.meituan.android.elsa.album.AlbumConfig;
import com.meituan.android.elsa.album.AlbumInfo;
import com.meituan.android.elsa.album.ItemSelectMode;
import com.meituan.android.elsa.album.MediaItem;
import com.meituan.android.elsa.album.MediaSelector;
import com.meituan.android.elsa.album.VideoDurationConfig;

import java.util.ArrayList;
import java.util.List;

public class AlbumPager extends ViewPager implements PageChangeListener, AlbumItemCallback {
    //记录当前相册类别索引，初始为0
    public int currentIndex;

    /**
     * Built in setConfig with one view per entry of categories and in the same order, so a page
     * position indexes both lists; null until setConfig runs.
     */
    public List<AlbumRecyclerView> categoryViews;
    public List<AlbumCategory> categories;

    public Context context;

    public EmptyStateListener albumEmptyCallback;
    public PreviewResetListener scrollToEndListener;
    public PageChangeListener pageChangedCallback;
    public AlbumItemCallback itemCallback;
    public MediaSelector selectRecorder;
    public VideoDurationConfig propertyInterface;

    public AlbumConfig config;
    public AlbumPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * Must run after setCategories and the other setters, since each page captures the listeners,
     * selector and duration config as they stand at this call; a null categories list throws here.
     */
    public void setConfig(AlbumConfig config) {
        this.config = config;
        //create recyclers view
        categoryViews = new ArrayList<>();
        //make recyclerView reuse
        RecyclerView.RecycledViewPool sharedPool = new RecyclerView.RecycledViewPool();
        // All pages draw from one pool holding up to nine recycled views of view type 0, so
        // switching categories reuses item views instead of inflating new ones.
        sharedPool.setMaxRecycledViews(0,9);
        for (AlbumCategory category : categories) {
            AlbumRecyclerView albumRecyclerView = new AlbumRecyclerView(context, config.maxDuration,
                    category, config.itemSelectMode, selectRecorder, propertyInterface);
            albumRecyclerView.setOnItemSelectListener(itemCallback);
            albumRecyclerView.setOnScrollToEndListener(scrollToEndListener);
            albumRecyclerView.setAlbumEmptyCallback(albumEmptyCallback);
            albumRecyclerView.setRecycledViewPool(sharedPool);
            albumRecyclerView.setupRecycler();
            categoryViews.add(albumRecyclerView);
        }
        // A limit of one less than the page count keeps every category page attached, so none is
        // destroyed and rebuilt when swiping; with three categories the limit is 2.
        setOffscreenPageLimit(categories.size() - 1);

        //setup pager view
        setAdapter(new PagerAdapter() {
            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
                // Each page view is its own key, matching instantiateItem, which returns the view
                // it adds.
                return view == o;
            }

            @Override
            public int getCount() {
                return categories.size();
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Only detaches the view; it stays in categoryViews and instantiateItem adds the
                // same instance back.
                container.removeView(categoryViews.get(position));
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                AlbumRecyclerView recyclerView = categoryViews.get(position);
                container.addView(recyclerView);
                return recyclerView;
            }
        });
        addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (pageChangedCallback != null) {
                    pageChangedCallback.onPageChanged(AlbumPager.this, position);
                }
                // Only the selected page reports empty state: the old page's flag is cleared using
                // currentIndex before it is updated, then the new page's flag is set.
                categoryViews.get(currentIndex).setAutoNotifyEmpty(false);
                categoryViews.get(position).setAutoNotifyEmpty(true);
                currentIndex = position;
                ElsaLogger.a("ElsaAlbum_", "AlbumPager", "scroll pager to:" + position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Fully refreshes every page; off the main thread each refresh is posted to this view's
     * handler so the RecyclerViews are only touched on the UI thread.
     */
    public void resumeAll() {
        for (final AlbumRecyclerView recyclerView : categoryViews) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                recyclerView.refresh();
            } else {
                post(new Runnable() {
                    @Override
                    public void run() {
                        recyclerView.refresh();
                    }
                });
            }
        }
    }

    /**
     * Redraws only the visible items of one page, running at once on the main thread and posting
     * to it otherwise.
     */
    public final void refreshCategory(final AlbumRecyclerView recyclerView) {
        //判断是否是主线程
        if (Looper.myLooper() == Looper.getMainLooper()) {
            recyclerView.refreshVisibleItems();
        } else {
            post(new Runnable() {
                @Override
                public void run() {
                    recyclerView.refreshVisibleItems();
                }
            });
        }
    }

    @Override
    public void onItemClick(View view, MediaItem item, int position) {
        // A click may change selection state shown in several categories, so every page redraws
        // its visible items, not only the one clicked.
        for (AlbumRecyclerView recyclerView : categoryViews) {
            refreshCategory(recyclerView);
        }
    }

    @Override
    public void onItemPreview(MediaItem item) {

    }

    @Override
    public void onItemSelect(View view, MediaItem item, int position) {
        for (AlbumRecyclerView recyclerView : categoryViews) {
            refreshCategory(recyclerView);
        }
    }

    public void setAlbumEmptyCallback(EmptyStateListener listener) {
        this.albumEmptyCallback = listener;
    }
    @Override
    public void onLoadFinished() {
        // In SelectStateMode load completion triggers no redraw; other modes refresh the visible
        // items of every page.
        if (config.itemSelectMode == ItemSelectMode.SelectStateMode) {
            return;
        }
        for (AlbumRecyclerView recyclerView : categoryViews) {
            refreshCategory(recyclerView);
        }
    }

    public void setOnScrollToEndListener(PreviewResetListener listener) {
        this.scrollToEndListener = listener;
    }

    public void setAlbumItemCallback(AlbumItemCallback listener) {
        this.itemCallback = listener;
    }

    public void setAlbumSelectRecorder(MediaSelector recorder) {
        this.selectRecorder = recorder;
    }

    public void setAlbumPropertyInterface(VideoDurationConfig listener) {
        this.propertyInterface = listener;
    }

    public void setCategories(List<AlbumCategory> categories) {
        this.categories = categories;
    }

    /**
     * Needs setConfig to have built categoryViews first; every page is pointed at the same album,
     * and a null albumInfo throws at the log call after the pages are updated.
     */
    public void setAlbumDir(AlbumInfo albumInfo) {
        for (AlbumRecyclerView recyclerView : categoryViews) {
            recyclerView.setAlbumDir(albumInfo);
        }
        ElsaLogger.a("ElsaAlbum_", "AlbumPager", "set album:" + albumInfo.getAlbumName());
    }

    public void setPageChangedCallback(PageChangeListener pageChangedCallback) {
        this.pageChangedCallback = pageChangedCallback;
    }

    /**
     * When position differs from the current page, setCurrentItem also fires onPageSelected, which
     * updates the flags and currentIndex and forwards to pageChangedCallback; the swap below then
     * leaves only the page at position with auto-notify on.
     */
    @Override
    public void onPageChanged(PageChangeListener listener, int position) {
        setCurrentItem(position);
        categoryViews.get(currentIndex).setAutoNotifyEmpty(false);
        categoryViews.get(position).setAutoNotifyEmpty(true);
        currentIndex = position;
    }
}
