/*
 * Shows a title and a content line inside a FrameLayout, with a progress bar that shares the
 * content slot. Each constructor calls initViews, which inflates the layout into this item, looks
 * up the three child views and casts the Context to ContentHost. The content line then has two
 * modes: setContentText shows fixed text and disables the view, while setContentTextHint clears
 * the text, shows a hint, enables the view and registers this item as its click listener. Both
 * modes go through showContent, which hides the progress bar.
 */
package com.meituan.android.wallet.widget.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.meituan.android.library.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class WalletSimpleTextItem extends FrameLayout implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The three child views are filled by initViews from the inflated layout. They stay null if
     * the layout lacks a matching id, and the setters below guard against that for the two text
     * views.
     */
    protected TextView titleText;
    protected TextView contentText;
    protected ProgressBar contentProgress;
    /**
     * Holds the Context cast to ContentHost. The cast in initViews throws ClassCastException when
     * the item is created with a Context that does not implement the interface.
     */
    private ContentHost host;

    public WalletSimpleTextItem(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "9e993ccbf09f590771fdfcae36c0e3c0", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "9e993ccbf09f590771fdfcae36c0e3c0", new Class[]{Context.class}, Void.TYPE);
        } else {
            initViews(context);
        }
    }

    public WalletSimpleTextItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "79dcc89ac6f18cb536752db09ea36a0e", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "79dcc89ac6f18cb536752db09ea36a0e", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        } else {
            initViews(context);
        }
    }

    public WalletSimpleTextItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "a952428bcbb3f1ac3c0d89e816f2221d", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "a952428bcbb3f1ac3c0d89e816f2221d", new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE);
        } else {
            initViews(context);
        }
    }

    /**
     * Returns the inflated root, which is this item because inflate attaches to it; the
     * constructors ignore the return value. A second PatchProxy check wraps the inflation alone,
     * so a patch can replace just the layout while the view lookups and the cast still run here.
     */
    private View initViews(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "9c338e639a81de8dac8c15687186deff", 4611686018427387904L, new Class[]{Context.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "9c338e639a81de8dac8c15687186deff", new Class[]{Context.class}, View.class);
        }
        View root;
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "0be86cd8f21dc587a754c1eb43465416", 4611686018427387904L, new Class[]{Context.class}, View.class)) {
            root = (View) PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "0be86cd8f21dc587a754c1eb43465416", new Class[]{Context.class}, View.class);
        } else {
            root = LayoutInflater.from(context).inflate(R.layout.wallet__simple_text_item, this);
        }
        titleText = (TextView) root.findViewById(R.id.title);
        contentText = (TextView) root.findViewById(R.id.content_text);
        contentProgress = (ProgressBar) root.findViewById(R.id.content_progress);
        host = (ContentHost) context;
        return root;
    }

    /**
     * Restores the loaded state: content text visible and progress bar gone. Nothing in this class
     * makes the progress bar visible, so a caller or subclass using the protected field has to do
     * that.
     */
    private void showContent() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5bf2ad2f26bb453198e0c3484ff13a49", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5bf2ad2f26bb453198e0c3484ff13a49", new Class[0], Void.TYPE);
            return;
        }
        contentText.setVisibility(VISIBLE);
        contentProgress.setVisibility(GONE);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "d6ce8d49bcde6b175a3ce89981090801", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "d6ce8d49bcde6b175a3ce89981090801", new Class[]{View.class}, Void.TYPE);
            return;
        }
        switch (v.getId()) {
            default:
                return;
        }
    }

    /**
     * Fixed-text mode. The view is disabled after the text is set, so a click listener left by an
     * earlier setContentTextHint call stays registered but no longer fires, since a disabled view
     * does not deliver clicks.
     */
    public void setContentText(String text) {
        if (PatchProxy.isSupport(new Object[]{text}, this, changeQuickRedirect, false, "77ba171293645a0080de2f2d56517612", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{text}, this, changeQuickRedirect, false, "77ba171293645a0080de2f2d56517612", new Class[]{String.class}, Void.TYPE);
        } else {
            if (null != contentText) {
                contentText.setText(text);
                showContent();
                contentText.setEnabled(false);
            }
        }
    }

    public void setContentTextHint(String text) {
        if (PatchProxy.isSupport(new Object[]{text}, this, changeQuickRedirect, false, "0a3f54536c13d16107e4985240c256db", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{text}, this, changeQuickRedirect, false, "0a3f54536c13d16107e4985240c256db", new Class[]{String.class}, Void.TYPE);
        } else {
            if (null != contentText) {
                // Clearing the text first is needed because a TextView shows its hint only while
                // its text is empty; otherwise text from a previous setContentText call would hide
                // the hint.
                contentText.setText("");
                contentText.setHint(text);
                showContent();
                contentText.setEnabled(true);
                // setOnClickListener also makes the view clickable; calling this method again just
                // replaces the listener with the same item.
                contentText.setOnClickListener(this);
            }
        }
    }

    /**
     * The argument is a string resource id, not a number to print. TextView.setText(int) throws
     * Resources.NotFoundException for an id that does not resolve, such as 0.
     */
    public void setTitleName(int id) {
        if (PatchProxy.isSupport(new Object[]{new Integer(id)}, this, changeQuickRedirect, false, "9890c9cf457e18d46a98164f337f4b22", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(id)}, this, changeQuickRedirect, false, "9890c9cf457e18d46a98164f337f4b22", new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        if (null != titleText) {
            titleText.setText(id);
        }
    }

    /**
     * Empty interface that the hosting Context must implement. It has no methods, so the cast in
     * initViews is its only use here.
     */
    public interface ContentHost {

    }
}
