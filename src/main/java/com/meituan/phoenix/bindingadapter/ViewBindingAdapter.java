/*
 * Static data-binding helpers that act on a View. They can run a ReplyCommand immediately, run it
 * on each click, or replace the view's top margin. The class holds only static methods, and its
 * private constructor prevents instances.
 */
package com.meituan.phoenix.bindingadapter;

import android.view.View;
import android.view.ViewGroup;

import com.kelin.mvvmlight.command.ReplyCommand;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.NoProguard;

@NoProguard
public final class ViewBindingAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    private ViewBindingAdapter() {}

    /**
     * Calls command.execute with the view right away, at bind time, not on a click. A null command does
     * nothing.
     */
    public static void executeCommand(View view, ReplyCommand command) {
        // If PatchProxy reports a replacement for this method, the call is dispatched to it and
        // the body below does not run. The same pattern appears in the other guarded methods.
        if (PatchProxy.isSupport(new Object[]{view, command}, null, changeQuickRedirect, true, 19983, new Class[]{View.class, ReplyCommand.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{view, command}, null, changeQuickRedirect, true, 19983, new Class[]{View.class, ReplyCommand.class}, void.class);
            return;
        }
        if (command != null) {
            command.execute(view);
        }
    }

    /**
     * This replaces any click listener already on the view, and the view must not be null. The
     * command is checked for null on every click rather than once, so a null command yields a
     * listener that does nothing.
     */
    public static void bindOnClick(View view, final ReplyCommand<View> command) {
        if (PatchProxy.isSupport(new Object[]{view, command}, null, changeQuickRedirect, true, 19984, new Class[]{View.class, ReplyCommand.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{view, command}, null, changeQuickRedirect, true, 19984, new Class[]{View.class, ReplyCommand.class}, void.class);
            return;
        }
        view.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 19982, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 19982, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                if (command != null) {
                    command.execute(view);
                }
            }
        });
    }

    /**
     * The view's layout params must be MarginLayoutParams, or the cast throws. The value is
     * rounded to the nearest int and set as the top margin: for example, 12.5 becomes 13. The
     * left, right and bottom margins stay as they were.
     */
    public static void setTopMargin(View view, float topMarginDp) {
        if (PatchProxy.isSupport(new Object[]{view, new Float(topMarginDp)}, null, changeQuickRedirect, true, 19985, new Class[]{View.class, float.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{view, new Float(topMarginDp)}, null, changeQuickRedirect, true, 19985, new Class[]{View.class, float.class}, void.class);
            return;
        }
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        marginLayoutParams.setMargins(marginLayoutParams.leftMargin, Math.round(topMarginDp), marginLayoutParams.rightMargin, marginLayoutParams.bottomMargin);
        // Setting the params back on the view makes the new margin take effect at the next layout.
        view.setLayoutParams(marginLayoutParams);
    }
}
