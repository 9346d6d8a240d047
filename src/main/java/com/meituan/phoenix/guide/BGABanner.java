/*
 * Hosts a ViewPager in a FrameLayout and feeds it image views built from drawable resources or
 * from image files. Whenever the page list or the current page changes, showEnterView shows the
 * enter view on the last page only. setEnterViewListener finds the enter and skip views through
 * getRootView and sends both clicks to one GuideDelegate callback. That lookup finds them only
 * once the banner sits in the same view hierarchy.
 */
package com.meituan.phoenix.guide;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The guide's pager: its pages are images (resources, then the cached files given, which replace
 * them), paged by a view pager; the enter view shows on the last page only, and it and the skip
 * view call the guide delegate.
 */
public class BGABanner extends FrameLayout {
    private final ViewPager pager;
    /**
     * One view per page. setData replaces the list, and so does a loadImagePaths call that loads
     * at least one file.
     */
    private final List<View> pages = new ArrayList<>();
    /**
     * Null until setEnterViewListener finds it; showEnterView skips it while null.
     */
    private View enterView;

    public interface GuideDelegate {
        void onClickEnterOrSkip();
    }

    public BGABanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        // Gives the pager an id, so its state (such as the current page) can be saved and
        // restored.
        pager.setId(View.generateViewId());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showEnterView();
            }
        });
    }

    /**
     * One centre-cropped image per resource id, in the order given.
     */
    public void setData(int... resIds) {
        pages.clear();
        for (int resId : resIds) {
            ImageView page = new ImageView(getContext());
            page.setScaleType(ImageView.ScaleType.CENTER_CROP);
            page.setImageResource(resId);
            pages.add(page);
        }
        showPages();
    }

    /** Shows the images of the files; false, keeping the pages, when none can be read. */
    public boolean loadImagePaths(List<String> paths) {
        List<View> loaded = new ArrayList<>();
        if (paths != null) {
            for (String path : paths) {
                // Null paths and paths that are not an existing regular file are skipped. For
                // example, three paths with one missing file give two pages.
                if (path != null && new File(path).isFile()) {
                    ImageView page = new ImageView(getContext());
                    page.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    page.setImageBitmap(BitmapFactory.decodeFile(path));
                    loaded.add(page);
                }
            }
        }
        // The current pages are replaced only when at least one file loaded, so a failed load
        // keeps the resource pages.
        if (loaded.isEmpty()) {
            return false;
        }
        pages.clear();
        pages.addAll(loaded);
        showPages();
        return true;
    }

    public void setEnterViewListener(int enterViewResId, int skipViewResId, final GuideDelegate delegate) {
        View root = getRootView();
        // An id of 0 means no such view. An id not found in the hierarchy also leaves the view
        // null.
        enterView = enterViewResId == 0 ? null : root.findViewById(enterViewResId);
        View skipView = skipViewResId == 0 ? null : root.findViewById(skipViewResId);
        OnClickListener click = new OnClickListener() {
            @Override
            public void onClick(View v) {
                delegate.onClickEnterOrSkip();
            }
        };
        if (enterView != null) {
            enterView.setOnClickListener(click);
        }
        if (skipView != null) {
            skipView.setOnClickListener(click);
        }
        // Applies the last-page rule at once, for the page now showing.
        showEnterView();
    }

    public ViewPager getViewPager() {
        return pager;
    }

    private void showPages() {
        // A fresh adapter makes the pager reload the new list. Each page view serves as both the
        // page object and its view, hence the identity check.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        showEnterView();
    }

    private void showEnterView() {
        if (enterView != null) {
            // Example: with four pages the enter view shows only at item 3. With no pages, size
            // minus one is -1, which never matches, so the view stays gone.
            enterView.setVisibility(pager.getCurrentItem() == pages.size() - 1 ? View.VISIBLE : View.GONE);
        }
    }
}
