/*
 * Hosts an attribute-inspection screen. On creation it loads the top activity's views into the
 * shared picker, wires a drag behavior with a measure painter onto the function view, and labels
 * the header with the top activity's class name. The behavior reports picked nodes back through
 * onModeChanged, which toggles a single attribute dialog that is created lazily.
 */
package com.meituan.android.uitool.biz.attr.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.android.uitool.base.behavior.BaseBehavior;
import com.meituan.android.uitool.base.painter.MeasurePainter;
import com.meituan.android.uitool.biz.attr.behavior.DragBehavior;
import com.meituan.android.uitool.biz.attr.dialog.AttrDialog;
import com.meituan.android.uitool.helper.ViewPicker;
import com.meituan.android.uitool.helper.mode.ViewNode;
import com.meituan.android.uitool.library.LayoutIdRes;
import com.meituan.android.uitool.library.ViewIdRes;
import com.meituan.android.uitool.plugin.PxeBoardTextView;
import com.meituan.android.uitool.plugin.PxeFunctionView;
import com.meituan.android.uitool.utils.ActivityUtils;

public class AttrFragment extends Fragment implements BaseBehavior.ModeChangeListener {
    /**
     * Created on the first mode change and reused afterwards, so at most one dialog exists per
     * fragment.
     */
    public AttrDialog dialog;

    @Override
    public void onModeChanged(ViewNode modeProperty) {
        // Nothing is created or shown once the host activity is finishing.
        if (ActivityUtils.isActivityFinished(getActivity())) {
            return;
        }
        // Toggle order: the first call creates and shows the dialog. Later calls dismiss it when
        // it is visible or the node is null, and otherwise show the new node. So picking a second
        // node while the dialog is open closes it, and only the next pick shows it.
        if (dialog == null) {
            dialog = new AttrDialog(getActivity());
            dialog.showFor(modeProperty);
        } else if (dialog.isShowing() || modeProperty == null) {
            dialog.dismiss();
        } else {
            dialog.showFor(modeProperty);
        }
    }

    public final void updateInfoText(View view) {
        Activity activity = ActivityUtils.getTopActivity();
        String pageText = "";
        // The label stays empty when there is no top activity or it is finishing. The given view
        // must contain the info text view.
        if (activity != null && !ActivityUtils.isActivityFinished(activity)) {
            pageText = "控件属性 / " + activity.getClass().getName();
        }
        PxeBoardTextView textView = view.findViewById(ViewIdRes.pxe_view_info);
        textView.setText(pageText);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Loads the top activity's views into the picker singleton before the behavior that
        // reports picks is attached.
        ViewPicker.getInstance().loadViews(ActivityUtils.getTopActivity());
        View rootView = inflater.inflate(LayoutIdRes.pxe_relative_layout, container, false);
        PxeFunctionView pxeTakeScreenView = rootView.findViewById(ViewIdRes.function_view);
        DragBehavior dragBehavior = new DragBehavior(getContext(), new MeasurePainter());
        dragBehavior.setTargetView(pxeTakeScreenView);
        // Registers this fragment so the behavior's mode changes reach onModeChanged.
        dragBehavior.setModeListener(this);
        pxeTakeScreenView.setBehavior(dragBehavior);
        // 更新顶部信息
        updateInfoText(rootView);
        return rootView;
    }

    public static AttrFragment newInstance() {
        return new AttrFragment();
    }
}
