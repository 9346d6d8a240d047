/*
 * Supplies the bottom panel fragment: when its view is created it inflates a fixed layout and
 * fills the info text view with a formatted hint that includes the fully qualified class name of
 * the current top activity. newInstance creates the fragment, onCreateView inflates the layout,
 * and updateInfoText looks up the activity and sets the text. Every method first asks the Robust
 * PatchProxy whether an installed patch handles the call; if it does, the patch's result is
 * returned and the body does not run.
 */
package com.meituan.android.uitool.biz.uitest.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.android.uitool.library.ViewIdRes;
import com.meituan.android.uitool.library.LayoutIdRes;
import com.meituan.android.uitool.library.StringRes2;
import com.meituan.android.uitool.plugin.PxeBoardTextView;
import com.meituan.android.uitool.utils.ActivityUtils;
import com.meituan.android.uitool.utils.ViewInfoUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Pxe测量框bottom页面
 */
public class PxeUiTestFragment extends Fragment {
    /**
     * Filled in by the Robust patch runtime; while it holds no patch for a method, the isSupport
     * checks below fall through to the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public final void updateInfoText(View rootView) {
        Object[] objects = new Object[]{ rootView };
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, redirect, 8523767)) {
            PatchProxy.accessDispatch(objects, this, redirect, 8523767);
            return;
        }
        Activity activity = ActivityUtils.getTopActivity();
        String name = "";
        // The name stays empty when there is no top activity or ActivityUtils ignores it, so the
        // hint is then formatted with an empty name.
        if (activity != null && !ActivityUtils.isIgnoredActivity(activity)) {
            name = name + activity.getClass().getName();
        }
        // The cast requires that the pxe_view_info view in the layout is a PxeBoardTextView, so
        // rootView must be the view inflated from pxe_ui_test_layout.
        PxeBoardTextView view = (PxeBoardTextView) rootView.findViewById(ViewIdRes.pxe_view_info);
        view.setText(ViewInfoUtils.getResources2().getString(StringRes2.pxe_measure_bottom_hint,
                String.valueOf(5), name));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Object[] objects = new Object[]{ inflater, container, savedInstanceState};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, redirect, 14553085)) {
            return (View) PatchProxy.accessDispatch(objects, this, redirect, 14553085);
        }
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; the text is set before returning, so the view already shows it when
        // attached.
        View rootView = inflater.inflate(LayoutIdRes.pxe_ui_test_layout, container, false);
        updateInfoText(rootView);
        return rootView;
    }

    public static PxeUiTestFragment newInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 13303286)) {
            return (PxeUiTestFragment) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 13303286);
        }
        return new PxeUiTestFragment();
    }
}
