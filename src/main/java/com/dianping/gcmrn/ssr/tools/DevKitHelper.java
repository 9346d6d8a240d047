/*
 * Builds a small floating debug label on an MRN scene's root view and wires its tap and long-press
 * actions. All per-screen state lives on that root as view tags: the label, the popup text and the
 * layout listener. Because the label is stored as a tag, each root gets at most one label.
 * bindDevKitButton adds the label through addDevKitView, and setDevKitLabel and setPopupInfo
 * update it later. The label is also handed to CsrOperationManager, so triggerSsrClick can click
 * it while its text reads "SSR".
 */
package com.dianping.gcmrn.ssr.tools;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dianping.gcmrn.GcMrnIds;
import com.dianping.gcmrn.tools.AppInfo;
import com.dianping.util.DisplayUtils;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.uimanager.PixelUtil;
import com.meituan.android.mrn.container.MRNBaseActivity;
import com.meituan.android.mrn.container.MRNContainerHost;
import com.meituan.android.mrn.container.MRNSceneCompatDelegate;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;

public class DevKitHelper {
    /**
     * Checked by PatchProxy.isSupport at the top of every method here; when that reports a
     * redirect, the call goes to accessDispatch and the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Picks the root that carries all the tags: a container host's root view group, else an MRN
     * activity's content root, else the window decor view. delegate is dereferenced without a null
     * check, and so is its activity on the fallback path.
     */
    public static ViewGroup getContentRoot(MRNSceneCompatDelegate delegate) {
        if (PatchProxy.isSupport(new Object[]{ delegate }, null, changeQuickRedirect, 2415576)) {
            return (ViewGroup) PatchProxy.accessDispatch(new Object[]{ delegate }, null, changeQuickRedirect, 2415576);
        }

        com.meituan.android.mrn.container.MRNSceneHost host = delegate.getSceneHost();
        if (host instanceof MRNContainerHost) {
            return ((MRNContainerHost) host).getRootViewGroup();
        } else if (host instanceof MRNBaseActivity) {
            return ((MRNBaseActivity) host).getContentRootView();
        }

        return (ViewGroup) delegate.getActivity().getWindow().getDecorView();
    }

    /**
     * Returns the label that addDevKitView stored under the tag id, or null if no label has been
     * added to this root yet.
     */
    public static View getDevKitView(MRNSceneCompatDelegate delegate) {
        if (PatchProxy.isSupport(new Object[]{ delegate }, null, changeQuickRedirect, 7459613)) {
            return (View) PatchProxy.accessDispatch(new Object[]{ delegate }, null, changeQuickRedirect, 7459613);
        }

        return (View) getContentRoot(delegate).getTag(GcMrnIds.gc_mrn_ssr_dev_kit_tag_id);
    }

    /**
     * Does nothing when activity is null; otherwise adds the label once per root, with a tap that
     * shows the popup and a long press that opens the dev panel.
     */
    public static void bindDevKitButton(final Activity activity, final MRNSceneCompatDelegate delegate, final String label) {
        if (PatchProxy.isSupport(new Object[]{ activity, delegate, label }, null, changeQuickRedirect, 15621096)) {
            PatchProxy.accessDispatch(new Object[]{ activity, delegate, label }, null, changeQuickRedirect, 15621096);
            return;
        }

        if (activity == null) {
            return;
        }

        final ViewGroup contentRoot = getContentRoot(delegate);
        DevKitHelper.addDevKitView(contentRoot, label, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap can arrive while the activity is closing; no popup is built then.
                if (activity.isFinishing()) {
                    return;
                }

                LinearLayout popLayout = new LinearLayout(activity);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                popLayout.setLayoutParams(layoutParams);
                popLayout.setId(GcMrnIds.gc_mrn_ssr_dev_kit_pop_id);
                popLayout.setOrientation(LinearLayout.VERTICAL);

                final TextView popText = new TextView(activity);
                popText.setBackgroundColor(0x80000000);
                popText.setTextColor(0xFFFFFFFF);
                int padding = DisplayUtils.dp2px(activity, 10);
                popText.setPadding(padding, padding, padding, padding);
                // The text is read at tap time, so a later setPopupInfo call shows on the next
                // tap; a missing or non-String tag leaves the text empty.
                if (contentRoot.getTag(GcMrnIds.gc_mrn_ssr_dev_kit_tag_pop_info) instanceof String) {
                    popText.setText((String) contentRoot.getTag(GcMrnIds.gc_mrn_ssr_dev_kit_tag_pop_info));
                }
                popLayout.addView(popText);

                PopupWindow popupWindow = new PopupWindow(popLayout, DisplayUtils.dp2px(activity, 200), ViewGroup.LayoutParams.WRAP_CONTENT);
                // A non-null, fully transparent background together with the focusable and
                // outside-touchable flags lets a tap outside close the popup.
                popupWindow.setBackgroundDrawable(new ColorDrawable(0));
                popupWindow.setFocusable(true);
                popupWindow.setOutsideTouchable(true);

                int[] location = new int[2];
                view.getLocationOnScreen(location);
                // Places the popup's left edge at the label's left edge and its top 6 dp below the
                // label's bottom; e.g. a label at screen y 300, height 60, density 3 gives y = 300
                // + 60 + 18 = 378.
                popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, location[0],
                        location[1] + view.getHeight() + DisplayUtils.dp2px(activity, 6));
            }
        }, new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returns true even when no URL is set, so the long press is consumed and no tap
                // follows it.
                String devPanelUrl = AppInfo.getDevPanelUrl();
                if (!TextUtils.isEmpty(devPanelUrl)) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(devPanelUrl));
                    // Limits the VIEW intent to this app's own package, so only in-app screens can
                    // handle the URL.
                    intent.setPackage(activity.getPackageName());
                    activity.startActivity(intent);
                }
                return true;
            }
        });
    }

    /**
     * A null root or an existing label tag makes this a no-op, so repeated bind calls never stack
     * labels on one root.
     */
    public static void addDevKitView(final ViewGroup contentRoot, String label,
                                     View.OnClickListener onClickListener,
                                     View.OnLongClickListener onLongClickListener) {
        if (PatchProxy.isSupport(new Object[]{ contentRoot, label, onClickListener, onLongClickListener }, null, changeQuickRedirect, 12546452)) {
            PatchProxy.accessDispatch(new Object[]{ contentRoot, label, onClickListener, onLongClickListener }, null, changeQuickRedirect, 12546452);
            return;
        }

        if (contentRoot == null) {
            return;
        }

        View added = (View) contentRoot.getTag(GcMrnIds.gc_mrn_ssr_dev_kit_tag_id);
        if (added != null) {
            return;
        }

        Rect rect = new Rect();
        // The label is placed from the right edge of the visible frame.
        contentRoot.getWindowVisibleDisplayFrame(rect);

        int topOffSet = 0;
        int leftOffSet;
        // If a conversion throws, top keeps its value so far (0 if the first one failed) and left
        // falls back to 200 raw pixels. E.g. density 3 and rect.right 1080 put the label at x =
        // 1080 - 270 = 810, y = 300.
        try {
            topOffSet = (int) PixelUtil.toPixelFromDIP(100);
            leftOffSet = (int) PixelUtil.toPixelFromDIP(90);
        } catch (Throwable e) {
            e.printStackTrace();
            leftOffSet = 200;
        }

        final TextView devKitView = new TextView(contentRoot.getContext());
        devKitView.setPadding(20, 20, 20, 20);
        devKitView.setText(label);
        devKitView.setTextColor(0xFF00FF00);
        devKitView.setBackgroundColor(0xFF888888);
        devKitView.getBackground().setAlpha(200);
        devKitView.setId(GcMrnIds.gc_mrn_ssr_dev_kit_tag_id);
        devKitView.setX(rect.right - leftOffSet);
        devKitView.setY(topOffSet);
        devKitView.setOnClickListener(onClickListener);
        devKitView.setOnLongClickListener(onLongClickListener);

        // The tag is set before the view is added; the guard above and getDevKitView both look it
        // up.
        contentRoot.setTag(GcMrnIds.gc_mrn_ssr_dev_kit_tag_id, devKitView);
        contentRoot.addView(devKitView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Keep the dev kit view above the other children after each layout pass.
        final WeakReference<TextView> ref = new WeakReference<>(devKitView);
        View.OnLayoutChangeListener onLayoutChangeListener = new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int i, int i1, int i2, int i3, int i4, int i5, int i6, int i7) {
                if (ref != null && ref.get() != null) {
                    devKitView.bringToFront();
                }
            }
        };
        contentRoot.setTag(GcMrnIds.gc_mrn_ssr_dev_kit_tag_layout_change_listener, onLayoutChangeListener);
        contentRoot.addOnLayoutChangeListener(onLayoutChangeListener);

        // Registers the label with the shared CsrOperationManager, which is where triggerSsrClick
        // reads it back.
        CsrOperationManager.getInstance().setTextView(devKitView);
    }

    /**
     * Acts only while the registered label's text is exactly "SSR". The click is run through
     * UiThreadUtil, so callers on any thread reach the label's tap listener and its popup.
     */
    public static void triggerSsrClick() {
        if (PatchProxy.isSupport(new Object[]{}, null, changeQuickRedirect, 5622132)) {
            PatchProxy.accessDispatch(new Object[]{}, null, changeQuickRedirect, 5622132);
            return;
        }

        final TextView devKitView = CsrOperationManager.getInstance().getTextView();
        if (devKitView == null || !devKitView.getText().toString().equals("SSR")) {
            return;
        }

        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                devKitView.performClick();
            }
        });
    }

    /**
     * No-op until addDevKitView has run for this delegate's root; the cast holds because that
     * method stores a TextView.
     */
    public static void setDevKitLabel(MRNSceneCompatDelegate delegate, String label) {
        if (PatchProxy.isSupport(new Object[]{ delegate, label }, null, changeQuickRedirect, 11134475)) {
            PatchProxy.accessDispatch(new Object[]{ delegate, label }, null, changeQuickRedirect, 11134475);
            return;
        }

        View view = getDevKitView(delegate);
        if (view != null) {
            ((TextView) view).setText(label);
        }
    }

    public static void setPopupInfo(MRNSceneCompatDelegate delegate, String info) {
        if (PatchProxy.isSupport(new Object[]{ delegate, info }, null, changeQuickRedirect, 851102)) {
            PatchProxy.accessDispatch(new Object[]{ delegate, info }, null, changeQuickRedirect, 851102);
            return;
        }

        // Drop the last character before storing the popup text.
        if (!TextUtils.isEmpty(info)) {
            // E.g. "abc;" is stored as "abc" and "x" as an empty string; null and empty input skip
            // this step and are stored unchanged.
            info = info.substring(0, info.length() - 1);
        }
        // Storing null makes the tap listener's String check fail, so the next popup shows no
        // text.
        getContentRoot(delegate).setTag(GcMrnIds.gc_mrn_ssr_dev_kit_tag_pop_info, info);
    }
}
