/*
 * A fragment with no visible UI whose onCreate switches the UI tool on or off and then usually
 * finishes its host activity. When the tool is not started, onCreate stores the time in the static
 * lastExitTime, reports a view event and enables the tool, using the intent data's "density" query
 * flag. When the tool is started and more than 1000 ms have passed since then, a confirm dialog
 * decides whether to shut the tool down. A second launch within 1000 ms only finishes the
 * activity.
 */
package com.meituan.android.uitool;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import com.meituan.android.uitool.base.EventReporter;
import com.meituan.android.uitool.dialog.ConfirmDialog;
import com.meituan.android.uitool.utils.DisplayUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ExitConfirmFragment extends Fragment {

    /**
     * Static, so it is shared by every instance and still holds the last enable time when a new
     * fragment is created.
     */
    public static long lastExitTime;
    public boolean densityEnabled;

    public ExitConfirmFragment() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 8511822)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 8511822);
            return;
        }
        densityEnabled = false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Object[] args = {savedInstanceState};
        if(PatchProxy.isSupport(args, this, changeQuickRedirect, 1082823)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 1082823);
        } else {
            super.onCreate(savedInstanceState);

            // A missing density parameter leaves densityEnabled false, since Boolean.parseBoolean
            // returns true only for "true", ignoring case.
            if (getActivity() != null && getActivity().getIntent() != null && getActivity().getIntent().getData() != null) {
                String densityString = getActivity().getIntent().getData().getQueryParameter("density");
                try {
                    densityEnabled = Boolean.parseBoolean(densityString);
                } catch (Exception e) {
                    //ignore
                }
            }

            if (UiToolManager.isStarted()) {
                long now = System.currentTimeMillis();
                // The 1000 ms window keeps a quick relaunch right after enabling from asking at
                // once whether to close. For example, enabling at t=5000 and reopening at t=5600
                // gives 600, so the activity just finishes.
                if (now - lastExitTime > 1000L) {
                    // Without an activity there is nothing to host the dialog, so the tool is
                    // stopped at once without asking.
                    if (getActivity() == null) {
                        UiToolManager.stop();
                    } else {
                        ConfirmDialog confirmDialog = new ConfirmDialog(getActivity());
                        confirmDialog.setMessage("确定要关闭洋葱吗？");
                        // One converted value sets both the dialog's top space height and its top
                        // margin.
                        int space = DisplayUtils.dpToPx(36.5f);
                        confirmDialog.setTopSpaceHeight(space);
                        confirmDialog.setTopMargin(space);
                        confirmDialog.setPositiveButtonDefault("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Shuts down the plugin before stopping the manager, then closes
                                // the host activity.
                                UiToolManager.getPlugin().shutdown();
                                UiToolManager.stop();
                                if (getActivity() != null) {
                                    getActivity().finish();
                                }
                            }
                        });
                        confirmDialog.setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Cancel keeps the tool running and only closes the host activity.
                                if (getActivity() != null) {
                                    getActivity().finish();
                                }
                            }
                        });
                        // Taps outside the dialog do not dismiss it, so the choice is made through
                        // the buttons.
                        confirmDialog.setCanceledOnTouchOutside(false);
                        confirmDialog.show();
                    }
                } else {
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                }
            } else {
                lastExitTime = System.currentTimeMillis();
                EventReporter.reportView("b_meishi_5vc7ytmc_mv");
                UiToolManager.enable(densityEnabled);
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        }
    }

    public static ExitConfirmFragment newInstance() {
        Object[] args = new Object[0];
        if(PatchProxy.isSupport(args, null, changeQuickRedirect, 3708599)) {
            return (ExitConfirmFragment) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 3708599);
        } else {
            return new ExitConfirmFragment();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Object[] args = {inflater, container, savedInstanceState};
        if(PatchProxy.isSupport(args, this, changeQuickRedirect, 9094584)) {
            return (View) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 9094584);
        } else {
            // An empty Space keeps the fragment invisible; its only work happens in onCreate.
            return new Space(getContext());
        }
    }

    /**
     * Static redirect checked by every PatchProxy.isSupport call in this class to decide whether a
     * method body is delegated.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
}
