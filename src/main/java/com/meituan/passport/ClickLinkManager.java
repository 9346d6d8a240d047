package com.meituan.passport;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * The movement method of the sign-in pages' tips: a tap on a link (terms, privacy policy) tells
 * the listener of the page that set it, then opens the link.
 */
public final class ClickLinkManager extends LinkMovementMethod {
    private static final ClickLinkManager INSTANCE = new ClickLinkManager();
    public OnLinkClickListener linkClickListener;

    public interface OnLinkClickListener {
        void onLinkClick();
    }

    public static ClickLinkManager getInstance() {
        return INSTANCE;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && linkClickListener != null) {
            Layout layout = widget.getLayout();
            if (layout != null) {
                int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
                int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
                int offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
                if (buffer.getSpans(offset, offset, ClickableSpan.class).length > 0) {
                    linkClickListener.onLinkClick();
                }
            }
        }
        return super.onTouchEvent(widget, buffer, event);
    }
}
