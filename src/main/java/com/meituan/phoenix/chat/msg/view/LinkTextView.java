/*
 * Handles taps and long presses on the links in its own text instead of leaving them to the
 * movement method. On ACTION_DOWN over a ClickableSpan it highlights that span and posts a
 * LongPressChecker after the system long-press timeout. On ACTION_UP, unless the checker has
 * already fired, it cancels the check and offers a URLSpan's URL to LinkClickListener, falling
 * back to the span's own onClick when the listener does not consume it. The checker sets
 * longPressTriggered, which the next ACTION_UP reads to skip the click. Touches elsewhere go to
 * the TextView superclass.
 */
package com.meituan.phoenix.chat.msg.view;

import android.content.Context;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Textview显示长文本消息时，对其中URLSpan进行处理，增加点击事件、长按事件
 */
public class LinkTextView extends TextView {
    public static ChangeQuickRedirect patchRedirect;

    private LinkClickListener linkClickListener = null;
    private LongLinkClickListener longLinkClickListener = null;

    /**
     * Cleared on each ACTION_DOWN over a span and set by LongPressChecker when its delay passes
     * while the view is still pressed.
     */
    private boolean longPressTriggered;
    private LongPressChecker longPressChecker;

    public LinkTextView(Context context) {
        super(context);

        // Sets the movement method in every constructor, as in the other two below, so the
        // superclass still handles span selection for events this class passes on.
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    public LinkTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setMovementMethod(LinkMovementMethod.getInstance());
    }

    public LinkTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, patchRedirect, false, 29579,
                                                          new Class[]{MotionEvent.class}, boolean.class)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{event}, this, patchRedirect, false, 29579,
                                                       new Class[]{MotionEvent.class}, boolean.class);
        } else {
            CharSequence text = getText();

            // Text that is not Spannable has no spans, so its events go straight to the
            // superclass.
            if (text instanceof Spannable) {
                Spannable buffer = (Spannable) text;
                int action = event.getAction();

                if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
                    int x = (int) event.getX();
                    int y = (int) event.getY();

                    Layout layout = getLayout();
                    // Before the first layout pass there is no Layout to map the touch to, so the
                    // event is consumed without action.
                    if (layout == null) {
                        return true;
                    }

                    // Converts view coordinates to text coordinates by removing padding and adding
                    // scroll. Example: x = 50 with 16 px total left padding and scrollX 0 gives 34
                    // as the horizontal position in the text.
                    x -= getTotalPaddingLeft();
                    y -= getTotalPaddingTop();

                    x += getScrollX();
                    y += getScrollY();

                    int line = layout.getLineForVertical(y);
                    int off = layout.getOffsetForHorizontal(line, x);

                    // Only spans covering that exact character offset are found, and only the
                    // first one is used below.
                    ClickableSpan[] links = buffer.getSpans(off, off, ClickableSpan.class);

                    if (links.length != 0) {
                        if (action == MotionEvent.ACTION_UP) {
                            boolean intercept = false;

                            if (!longPressTriggered) {
                                removeLongPressCheck();

                                String url = null;
                                // A ClickableSpan that is not a URLSpan leaves url null, so the
                                // isEmpty check below skips the click handling for it.
                                if (links[0] instanceof URLSpan) {
                                    url = ((URLSpan) links[0]).getURL();
                                }

                                if (!TextUtils.isEmpty(url)) {
                                    if (PatchProxy.isSupport(new Object[]{url}, this, patchRedirect, false, 29580,
                                                                                      new Class[]{String.class}, boolean.class)) {
                                        intercept = (Boolean) PatchProxy.accessDispatch(new Object[]{url}, this, patchRedirect, false, 29580,
                                                                                        new Class[]{String.class}, boolean.class);
                                    } else {
                                        // TODO 链接地址匹配点
                                        if (linkClickListener != null && linkClickListener.onLinkClick(url)) {
                                            intercept = true;
                                        }
                                    }

                                    // intercept is true only when the listener returned true;
                                    // otherwise the span performs its own click.
                                    if (!intercept) {
                                        try {
                                            links[0].onClick(this);
                                        } catch (Exception e) {
                                            // An exception thrown by the span's onClick is
                                            // printed, and the event is still consumed.
                                            e.printStackTrace();
                                        }
                                    }
                                    Selection.removeSelection(buffer);
                                }
                            } else {
                                // After a long press has fired, ACTION_UP only clears the check,
                                // the selection and the pressed state.
                                removeLongPressCheck();
                                Selection.removeSelection(buffer);
                                setPressed(false);
                            }
                        } else if (action == MotionEvent.ACTION_DOWN) {
                            longPressTriggered = false;

                            setPressed(true);

                            if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 29581,
                                                                              new Class[0], Void.TYPE)) {
                                PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 29581, new Class[0], Void.TYPE);
                            } else {
                                if (longPressChecker == null) {
                                    longPressChecker = new LongPressChecker();
                                }
                                // removeLongPressCheck cancels this on ACTION_UP; if ACTION_UP
                                // comes later than the timeout, the checker runs first.
                                postDelayed(longPressChecker, ViewConfiguration.getLongPressTimeout());
                            }

                            // Selecting the span's range highlights the link while the finger is
                            // down.
                            Selection.setSelection(buffer,
                                                   buffer.getSpanStart(links[0]),
                                                   buffer.getSpanEnd(links[0]));
                        }

                        // Both ACTION_DOWN and ACTION_UP over a span end here, so the superclass
                        // never receives them.
                        return true;
                    }
                } else if (action == MotionEvent.ACTION_CANCEL) {
                    Selection.removeSelection(buffer);
                }
            }

            // Move events, events outside a span and ACTION_CANCEL reach the superclass.
            super.onTouchEvent(event);
            return false;
        }
    }

    /**
     * The checker is created lazily on the first ACTION_DOWN over a span, so there may be nothing
     * to cancel yet.
     */
    private void removeLongPressCheck() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 29582, new Class[0],
                                                          Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 29582, new Class[0], Void.TYPE);
        } else {
            if (longPressChecker != null) {
                removeCallbacks(longPressChecker);
            }
        }
    }

    public void setOnLinkClickListener(LinkClickListener clickListener) {
        linkClickListener = clickListener;
    }

    public void setOnLongLinkClickListener(LongLinkClickListener clickListener) {
        longLinkClickListener = clickListener;
    }

    public interface LinkClickListener {
        boolean onLinkClick(String url);
    }

    public interface LongLinkClickListener {
        /**
         * Receives the view's tag when a long press on a link is reported.
         */
        boolean onLongLinkClick(Object tag);
    }

    final class LongPressChecker implements Runnable {
        public static ChangeQuickRedirect patchRedirect;

        @Override
        public void run() {

            if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 29587, new Class[0],
                                                              Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 29587, new Class[0], Void.TYPE);
            } else {
                // Acts only while the view is still pressed from the ACTION_DOWN that posted this
                // check.
                if (isPressed()) {
                    longPressTriggered = true;
                    // The link listener is told only when performLongClick reports that a
                    // long-click handler consumed the press.
                    if (performLongClick()) {
                        longPressTriggered = true;
                        if (longLinkClickListener != null) {
                            // Marks the parent as pressed so the long press is shown on the
                            // container rather than on the link.
                            if (LinkTextView.this.getParent() instanceof ViewGroup) {
                                ViewGroup parent = (ViewGroup) LinkTextView.this.getParent();
                                if (parent != null) {
                                    parent.setPressed(true);
                                }
                            }
                            // The ACTION_DOWN that posted this check required Spannable text,
                            // which is why the cast is made here.
                            Selection.removeSelection((Spannable) getText());
                            setPressed(false);
                            if (longLinkClickListener != null) {
                                longLinkClickListener.onLongLinkClick(getTag());
                            }
                        }
                    } else {
                        longPressTriggered = false;
                    }
                } else {
                    longPressTriggered = false;
                }
            }
        }
    }
}
