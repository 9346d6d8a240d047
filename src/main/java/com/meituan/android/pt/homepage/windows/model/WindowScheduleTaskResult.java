/*
 * Result of a popup scheduling pass: a list of tasks, each pairing a popup window with whether it
 * should be shown.
 */
package com.meituan.android.pt.homepage.windows.model;

import android.support.annotation.Keep;

import com.meituan.android.pt.homepage.windows.BasePopupWindow;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

@Keep
public class WindowScheduleTaskResult {
    public static ChangeQuickRedirect changeQuickRedirect;

    public List<WindowScheduleTask> windowScheduleTaskList;

    @Keep
    public static class WindowScheduleTask {
        public static ChangeQuickRedirect changeQuickRedirect;
        public BasePopupWindow popupWindow;

        /**
         * Decision flag for popupWindow, kept apart from that window's status field.
         */
        public boolean isWindowNeedShow;
    }
}
