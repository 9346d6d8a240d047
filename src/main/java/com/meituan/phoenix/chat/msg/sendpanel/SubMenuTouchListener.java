/*
 * Closes MenuLayout's popup on any touch delivered to its content view. Before closing, it
 * restores the row's grey text and down arrow, which showSubMenuWindow had set to blue and up.
 */
package com.meituan.phoenix.chat.msg.sendpanel;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.phoenix.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SubMenuTouchListener implements View.OnTouchListener {
    public static ChangeQuickRedirect patchRedirect;
    final MenuLayout menuLayout;
    /**
     * The row's title and arrow views, captured when the popup was built.
     */
    final TextView titleView;
    final ImageView arrowView;

    SubMenuTouchListener(MenuLayout menuLayout, TextView textView, ImageView imageView) {
        this.menuLayout = menuLayout;
        this.titleView = textView;
        this.arrowView = imageView;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {

        if (PatchProxy.isSupport(new Object[]{view, motionEvent}, this, patchRedirect, false, 29278, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE)) {
            return (Boolean)PatchProxy.accessDispatch(new Object[]{view, motionEvent}, this, patchRedirect, false, 29278, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE);
        }

        // Every touch action closes the popup and is consumed; focus is turned off before dismiss
        // so the popup stops taking key events.
        titleView.setTextColor(Color.rgb(0x66, 0x66, 0x66));
        arrowView.setImageResource(R.drawable.ic_arrow_down);
        menuLayout.subMenuWindow.setFocusable(false);
        menuLayout.subMenuWindow.dismiss();
        return true;
    }

}
