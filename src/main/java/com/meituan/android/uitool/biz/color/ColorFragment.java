/*
 * Builds the corner color measurement screen. It inflates the color layout, gives the color-taking
 * view the top activity's window decor view as its target, and writes a header label made from a
 * fixed prefix and that activity's class name. Both steps look up the top activity separately and
 * skip their work when it is absent or finishing.
 */
package com.meituan.android.uitool.biz.color;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.android.uitool.library.LayoutIdRes;
import com.meituan.android.uitool.library.ViewIdRes;
import com.meituan.android.uitool.plugin.PxeBoardTextView;
import com.meituan.android.uitool.plugin.PxeTakeColorView;
import com.meituan.android.uitool.utils.ActivityUtils;

public class ColorFragment extends Fragment {
    public final void updateInfoText(View view) {
            Activity activity = ActivityUtils.getTopActivity();
            String pageText = "";
            // Without a live top activity the header text is set to an empty string.
            if (activity != null && !ActivityUtils.isActivityFinished(activity)) {
                pageText = "四角颜色测量器 / " + activity.getClass().getName();
            }
            PxeBoardTextView textView = view.findViewById(ViewIdRes.pxe_view_info);
            textView.setText(pageText);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(LayoutIdRes.pxe_color_layout, container, false);
        PxeTakeColorView pxeTakeColorView = rootView.findViewById(ViewIdRes.pxe_color_view);
        Activity activity = ActivityUtils.getTopActivity();
            // When no live top activity exists, no target view is set here, but the layout is
            // still inflated and returned.
            if (activity != null && !ActivityUtils.isActivityFinished(activity)) {
                pxeTakeColorView.setTargetView(activity.getWindow().getDecorView());
            }
        // 更新顶部信息
        updateInfoText(rootView);
        return rootView;
    }

    public static ColorFragment newInstance() {
        return new ColorFragment();
    }
}
