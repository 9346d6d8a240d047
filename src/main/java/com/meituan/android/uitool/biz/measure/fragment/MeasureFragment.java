/*
 * A fragment that hosts the measuring screen: it inflates its layout, adds the first draggable
 * measuring rectangle and shows the current activity's class name. Each rectangle gets three
 * listeners. Add creates another rectangle through addMeasureItem, drag-click makes it the current
 * view of changedView, and delete hides changedView when the deleted rectangle is the current one.
 * nextIndex gives the rectangles increasing indices starting at 0 and is never decremented.
 */
package com.meituan.android.uitool.biz.measure.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.meituan.android.uitool.library.LayoutIdRes;
import com.meituan.android.uitool.library.ViewIdRes;
import com.meituan.android.uitool.plugin.PxeBoardTextView;
import com.meituan.android.uitool.plugin.PxeDraggingRectView;
import com.meituan.android.uitool.plugin.PxeMeasureChangeView;
import com.meituan.android.uitool.utils.ActivityUtils;
import com.meituan.android.uitool.utils.DisplayUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MeasureFragment extends Fragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    public FrameLayout measureContainer;
    public PxeMeasureChangeView changedView;
    /**
     * Post-incremented for each new rectangle, so the first gets 0, then 1, 2, and so on.
     */
    public int nextIndex = 0;

    public MeasureFragment() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11359546)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11359546);
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Object[] objArr = {inflater, container, savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7074159)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7074159);
        }
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(LayoutIdRes.pxe_measure_layout, container, false);
        measureContainer = (FrameLayout) view.findViewById(ViewIdRes.measureContainer);
        changedView = (PxeMeasureChangeView) view.findViewById(ViewIdRes.measureChangedView);
        // measureContainer and changedView must be assigned before this call, because
        // addMeasureItem uses both.
        addMeasureItem();
        bindInfoText(view);
        return view;
    }

    public final void bindInfoText(View root) {
        Object[] objArr = {root};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9545027)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9545027);
            return;
        }
        Activity activity = ActivityUtils.getCurrentActivity();
        // Empty when there is no current activity or the activity is ignored; otherwise a fixed
        // prefix followed by the activity's full class name.
        String describe = (activity == null || ActivityUtils.isIgnoredActivity(activity)) ? "" : "测量 / " + activity.getClass().getName();
        PxeBoardTextView textView = (PxeBoardTextView) root.findViewById(ViewIdRes.pxe_view_info);
        textView.setText(describe);
    }

    public final void addMeasureItem() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9889783)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9889783);
            return;
        }
        final PxeDraggingRectView draggingRectView = new PxeDraggingRectView(getContext());
        // Each rectangle spans the full width, is 50dp tall and starts halfway down the screen; on
        // a 1920-pixel screen its top margin is 960.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(50));
        params.topMargin = DisplayUtils.getScreenHeight() / 2;
        draggingRectView.setLayoutParams(params);
        draggingRectView.setOnAddClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every add click builds another rectangle with this same setup and these same
                // listeners.
                addMeasureItem();
            }
        });
        draggingRectView.setOnDragClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v instanceof PxeDraggingRectView) {
                    changedView.setCurrentView((PxeDraggingRectView) v);
                }
            }
        });
        draggingRectView.setOnDeleteClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Identity comparison: changedView is hidden only when the deleted rectangle is
                // the one it currently shows.
                if (v == changedView.getCurrentRectView()) {
                    changedView.setVisibility(View.GONE);
                }
            }
        });
        // The index is assigned before the counter advances, and the rectangle is bound to
        // changedView before it joins the container.
        draggingRectView.setIndex(nextIndex++);
        changedView.bindRectView(draggingRectView);
        measureContainer.addView(draggingRectView);
    }

    public static MeasureFragment newInstance() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, (Object) null, changeQuickRedirect2, 2095633)) {
            return (MeasureFragment) PatchProxy.accessDispatch(objArr, (Object) null, changeQuickRedirect2, 2095633);
        }
        // Takes no arguments and sets no arguments Bundle; it only calls the plain constructor.
        MeasureFragment fragment = new MeasureFragment();
        return fragment;
    }
}
