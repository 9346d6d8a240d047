/*
 * Sizes the extra panel area below the chat input in response to input operations, input mode
 * changes and soft keyboard events. attachSoftMonitor wires a SoftMonitorLayout whose callbacks
 * learn the keyboard height through updatePanelForSoftKeyboard. showExtraPanel then opens the area
 * at that height, or at defaultPanelHeight before any height is known, and hidePanel collapses it
 * to 0. minPanelHeight sets a floor for both stored heights through the setters. Collapses
 * triggered from keyboard callbacks are posted to a main-thread handler, which release empties,
 * and a PanelEventListener hears of height, state and operation changes after the panel is
 * adjusted.
 */
package com.meituan.android.phoenix.imui.chatkit.panel.controller;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.meituan.android.phoenix.imui.chatkit.panel.Panel;
import com.meituan.android.phoenix.imui.chatkit.panel.PanelBaseController;
import com.meituan.android.phoenix.imui.chatkit.util.UiUtils;
import com.meituan.android.phoenix.imui.chatkit.widget.SoftMonitorLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PanelController extends PanelBaseController {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set by attachSoftMonitor, which must run before onOperationTrigger or onStateChanged because
     * both call this field directly.
     */
    public SoftMonitorLayout softMonitorLayout;
    public PanelEventListener listener;

    /**
     * Heights in pixels; extraPanelHeight stays 0 until it is learned from the keyboard or set
     * explicitly, and while it is 0 showExtraPanel falls back to defaultPanelHeight.
     */
    public int defaultPanelHeight;
    public int extraPanelHeight;
    public int minPanelHeight;

    /**
     * Main-thread handler for deferred hides; release clears anything still queued on it.
     */
    public Handler handler;
    public Activity activity;

    public PanelController(Activity context) {
        // The base gets the application context, while the Activity is kept separately for the
        // status bar and keyboard helpers, which take the host activity.
        super(context.getApplicationContext());
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 8975462)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 8975462);
            return;
        }
        handler = new Handler(Looper.getMainLooper());
        activity = context;
        // 210 dp converted to pixels, for example 630 px at density 3; the minimum starts at the
        // same value.
        defaultPanelHeight = UiUtils.dpToPx(getContext(), 210);
        minPanelHeight = defaultPanelHeight;
    }

    @Override
    public int getOperationPolicy(Panel.OperationType operationType) {
        if (PatchProxy.isSupport(new Object[]{operationType}, this, changeQuickRedirect, 15600961)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{operationType}, this, changeQuickRedirect, 15600961)).intValue();
        }
        switch (operationType) {
            case FOCUS_EDIT:
                return 1;
            default:
                return super.getOperationPolicy(operationType);
        }
    }

    @Override
    public void onOperationTrigger(Panel.OperationType operationType) {
        if (PatchProxy.isSupport(new Object[]{operationType}, this, changeQuickRedirect, 6553775)) {
            PatchProxy.accessDispatch(new Object[]{operationType}, this, changeQuickRedirect, 6553775);
            return;
        }
        log("onOperationTrigger:" + operationType);
        // Monitoring is switched on again before each operation adjusts the panel.
        softMonitorLayout.setMonitorEnable(true);
        switch (operationType) {
            case SWITCH_VOICE:
                hidePanel();
                break;
            case FOCUS_EDIT:
            case SWITCH_TEXT:
                // Focusing the editor or switching to text opens the extra panel only on devices
                // without a navigation bar; with one, the panel height is left as it is.
                if (!UiUtils.hasNavigationBar(getContext())) {
                    showExtraPanel();
                }
                break;
            case OPEN_PLUGINS:
                showExtraPanel();
                break;
            case CLOSE_PLUGINS:
                hidePanel();
                break;
            case OPEN_SMILEYS:
                showExtraPanel();
                break;
            case CLOSE_SMILEYS:
                hidePanel();
                break;
            case CHANGE_PANEL:
                hidePanel();
                break;
            case FORBIDDEN:
                hidePanel();
                break;
        }
        // The listener hears of the operation only after the panel height has been adjusted.
        if (listener != null) {
            listener.onOperationTrigger(this, operationType);
        }
    }

    @Override
    public void onStateChanged(Panel.InputMode state) {
        if (PatchProxy.isSupport(new Object[]{state}, this, changeQuickRedirect, 7637781)) {
            PatchProxy.accessDispatch(new Object[]{state}, this, changeQuickRedirect, 7637781);
            return;
        }
        log("onStateChanged:" + state);
        softMonitorLayout.setMonitorEnable(true);
        // Idle, voice and forbidden modes collapse the panel; plugin and smiley modes open it at
        // the learned or default height.
        switch (state) {
            case IDEL:
            case VOICE:
            case FORBIDDEN:
                hidePanel();
                break;
            case PLUGINS:
                showExtraPanel();
                break;
            case SMILEYS:
                showExtraPanel();
                break;
        }
        if (listener != null) {
            listener.onStateChanged(this, state);
        }
    }

    public void showExtraPanel() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5785627)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5785627);
            return;
        }
        ViewGroup extraContainer = getExtraPanelContainer();
        // Prefers the height learned from the keyboard so the panel matches it, for example 800 px
        // after an 800 px keyboard; otherwise it uses defaultPanelHeight.
        int panelHeight = this.extraPanelHeight > 0 ? this.extraPanelHeight : defaultPanelHeight;
        UiUtils.setInputViewHeight(extraContainer, panelHeight);
    }

    public PanelController attachSoftMonitor(SoftMonitorLayout softMonitorLayout) {
        if (PatchProxy.isSupport(new Object[]{softMonitorLayout}, this, changeQuickRedirect, 13483801)) {
            return (PanelController) PatchProxy.accessDispatch(new Object[]{softMonitorLayout}, this, changeQuickRedirect, 13483801);
        }
        this.softMonitorLayout = softMonitorLayout;
        this.softMonitorLayout.setMonitorEnable(true);
        // When the keyboard closes, extra content takes over its space. Without extra content the
        // panel collapses, except when the status bar is not translucent and a navigation bar is
        // present; then the keyboard is hidden and the layout is requested again.
        SoftMonitorLayout.OnResizeListener resizeListener = new SoftMonitorLayout.OnResizeListener() {
            @Override
            public void onKeyboardHidden(int width) {
                log("OnSoftClose:" + width);
                if (UiUtils.isTranslucentStatusBar(getHostActivity())) {
                    if (getPanelContainer().hasExtraContent()) {
                        showExtraPanel();
                    } else {
                        // The hide is posted with zero delay so it runs after the current resize
                        // callback has returned rather than inside it.
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                PanelController.this.hidePanel();
                            }
                        }, 0);
                    }
                } else {
                    if (getPanelContainer().hasExtraContent()) {
                        showExtraPanel();
                    } else {
                        if (UiUtils.hasNavigationBar(getContext())) {
                            UiUtils.hideKeyboard(getHostActivity());
                            getPanelContainer().getExtraPanelLayout().requestLayout();
                        } else {
                            handler.postDelayed(new Runnable() {
                                public void run() {
                                    PanelController.this.hidePanel();
                                }
                            }, 0);
                        }
                    }
                }
            }

            @Override
            public void onKeyboardShown(int width) {
                log("OnSoftPop:" + width);
                if (UiUtils.isTranslucentStatusBar(getHostActivity())) {
                    // A reported size of 0 is taken to mean the keyboard is gone, and the panel
                    // collapses on the next pass of the main loop.
                    if (width == 0) {
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                PanelController.this.hidePanel();
                            }
                        }, 0);
                    } else if (updatePanelForSoftKeyboard(width)) {
                        showExtraPanel();
                    }
                } else {
                    if (width == 0) {
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                PanelController.this.hidePanel();
                            }
                        }, 0);
                    } else {
                        boolean showExtra = updatePanelForSoftKeyboard(width);
                        // With a navigation bar the extra content is closed and monitoring enabled
                        // without resizing; otherwise the panel first takes the accepted height
                        // and the extra content is closed afterwards.
                        if (UiUtils.hasNavigationBar(getContext())) {
                            getPanelContainer().closeExtra(false);
                            getPanelContainer().getExtraPanelLayout().enableMonitor();
                        } else {
                            if (showExtra) {
                                showExtraPanel();
                            }
                            getPanelContainer().closeExtra(false);
                        }
                    }
                }
            }
        };
        this.softMonitorLayout.setOnResizeListener(resizeListener);
        return this;
    }

    // Takes the soft keyboard height as the panel height; returns false when it is too small to use.
    public final boolean updatePanelForSoftKeyboard(int height) {
        if (PatchProxy.isSupport(new Object[]{new Integer(height)}, this, changeQuickRedirect, 16225233)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{new Integer(height)}, this, changeQuickRedirect, 16225233)).booleanValue();
        }
        // Suppose minPanelHeight is 630. A height of 800 replaces extraPanelHeight, calls
        // onHeightChanged(800) if the value differed, and returns true. A height of 400 returns
        // false with no change, unless UiUtils.hasSmartBar() is true; then 400 is added to the
        // stored value (800 becomes 1200) and true is returned without notifying the listener.
        if (height < minPanelHeight) {
            if (UiUtils.hasSmartBar()) {
                extraPanelHeight += height;
            } else {
                return false;
            }
        } else {
            //Resize View
            if (this.extraPanelHeight != height) {
                this.extraPanelHeight = height;
                if (listener != null) {
                    listener.onHeightChanged(this, extraPanelHeight);
                }
            }
        }
        return true;
    }

    public void hidePanel() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15376428)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15376428);
            return;
        }
        // Closes the extra content and re-enables its monitor before the container height is
        // collapsed to 0.
        getPanelContainer().closeExtra(false);
        getPanelContainer().getExtraPanelLayout().enableMonitor();
        UiUtils.setInputViewHeight(getExtraPanelContainer(), 0);
    }

    public PanelController setDefaultPanelHeight(int height) {
        if (PatchProxy.isSupport(new Object[]{new Integer(height)}, this, changeQuickRedirect, 1136692)) {
            return (PanelController) PatchProxy.accessDispatch(new Object[]{new Integer(height)}, this, changeQuickRedirect, 1136692);
        }
        // Zero or negative heights are ignored, and smaller positive ones are raised to
        // minPanelHeight; with a minimum of 630, 500 becomes 630.
        if (height > 0) {
            defaultPanelHeight = height;
            if (defaultPanelHeight < minPanelHeight) {
                defaultPanelHeight = minPanelHeight;
            }
        }
        return this;
    }

    public PanelController setExtraPanelHeight(int height) {
        if (PatchProxy.isSupport(new Object[]{new Integer(height)}, this, changeQuickRedirect, 9464469)) {
            return (PanelController) PatchProxy.accessDispatch(new Object[]{new Integer(height)}, this, changeQuickRedirect, 9464469);
        }
        // Same rule as setDefaultPanelHeight: non-positive values are ignored and smaller ones are
        // raised to minPanelHeight.
        if (height > 0) {
            extraPanelHeight = height;
            if (extraPanelHeight < minPanelHeight) {
                extraPanelHeight = minPanelHeight;
            }
        }
        return this;
    }


    public PanelController setMinPanelHeight(int minPanelHeight) {
        if (PatchProxy.isSupport(new Object[]{new Integer(minPanelHeight)}, this, changeQuickRedirect, 16595824)) {
            return (PanelController) PatchProxy.accessDispatch(new Object[]{new Integer(minPanelHeight)}, this, changeQuickRedirect, 16595824);
        }
        // Re-runs both setters so the stored heights are raised to the new minimum; with a minimum
        // of 700, a default of 630 becomes 700. An extraPanelHeight that is still 0 stays 0
        // because of their positive guard, and lowering the minimum leaves the existing heights as
        // they are.
        if (minPanelHeight > 0) {
            this.minPanelHeight = minPanelHeight;
            setExtraPanelHeight(this.extraPanelHeight);
            setDefaultPanelHeight(this.defaultPanelHeight);
        }
        return this;
    }

    public final ViewGroup getExtraPanelContainer() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1835597)) {
            return (ViewGroup) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1835597);
        }
        return getPanelContainer().getExtraPanelLayout();
    }

    private Activity getHostActivity() {
        return this.activity;
    }

    public PanelController setEventListener(PanelEventListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void release() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14716155)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14716155);
            return;
        }
        // A null token removes every pending callback and message, including posted hides, so none
        // of them runs after release.
        this.handler.removeCallbacksAndMessages(null);
    }


    /**
     * onHeightChanged fires only when a keyboard height at or above the minimum changes
     * extraPanelHeight; the other two fire on every state change and operation.
     */
    public interface PanelEventListener {

        void onHeightChanged(PanelController panelController, int height);

        void onStateChanged(PanelController panelController, Panel.InputMode state);

        void onOperationTrigger(PanelController panelController, Panel.OperationType operationType);
    }

}
