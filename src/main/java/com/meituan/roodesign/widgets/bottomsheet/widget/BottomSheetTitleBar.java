/*
 * A bottom-sheet header that inflates a title and two buttons into itself and keeps their look in
 * step with three text fields. Each setter stores one field and then calls refresh, which rewrites
 * every child from all three fields, so the order of setter calls does not change the result.
 * Fields assigned directly show up only after the next refresh. Most methods first ask PatchProxy
 * whether a replacement is registered for their key and, if so, pass their arguments to
 * accessDispatch instead of running their own body.
 */
package com.meituan.roodesign.widgets.bottomsheet.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.roodesign.DimenResIds;
import com.meituan.roodesign.DrawableResIds;
import com.meituan.roodesign.IdRes;
import com.meituan.roodesign.LayoutRes2;
import com.meituan.roodesign.widgets.button.RooButton;

public class BottomSheetTitleBar extends FrameLayout {
    /**
     * Shared by all instances and passed to every PatchProxy check; each method passes its own int
     * key with it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Texts read by refresh; for the buttons null and empty mean different things, so keep them
     * distinct when setting these.
     */
    public CharSequence title;
    public TextView titleView;
    public CharSequence positiveButtonText;
    public RooButton positiveButton;
    public CharSequence negativeButtonText;
    public RooButton negativeButton;

    public BottomSheetTitleBar(Context context, AttributeSet attrs) {
        // Delegating first means the full inflate and refresh run before the patch check below,
        // and nothing follows the dispatch, so no early return is needed.
        this(context, attrs, 0);
        Object[] objArr = {context, attrs};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16598344)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16598344);
        }
    }

    public BottomSheetTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Object[] objArr = {context, attrs, Integer.valueOf(defStyleAttr)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12116258)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12116258);
            return;
        }
        // attachToRoot is true, so the inflated children become children of this view and the
        // findViewById calls below can find them.
        LayoutInflater.from(getContext()).inflate(LayoutRes2.roo_bottomsheet_title, this, true);
        this.titleView = (TextView) findViewById(IdRes.title);
        this.positiveButton = (RooButton) findViewById(IdRes.rightButton);
        this.negativeButton = (RooButton) findViewById(IdRes.leftButton);
        // All texts are still null here, so this first refresh hides the title (GONE), leaves both
        // buttons INVISIBLE and therefore sets the whole bar to GONE until a setter supplies
        // something.
        refresh();
    }

    // An empty (non-null) button text shows a close icon instead; a null text hides the button.
    public final void refresh() {
        boolean visible;
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8884987)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8884987);
            return;
        }
        this.titleView.setText(this.title);
        // The cast requires the button's parent in the inflated layout to be a RelativeLayout;
        // otherwise it throws ClassCastException.
        RelativeLayout.LayoutParams positiveLayoutParams = (RelativeLayout.LayoutParams) this.positiveButton.getLayoutParams();
        this.positiveButton.setText(this.positiveButtonText);
        CharSequence charSequence = this.positiveButtonText;
        if (charSequence != null && charSequence.length() == 0) {
            this.positiveButton.setIcon(DrawableResIds.roo_bottomsheet_ic_close);
            // Icon-only buttons get the icon margin, text or hidden buttons the text margin; the
            // params are written back below with setLayoutParams so the new margin is applied.
            positiveLayoutParams.rightMargin = getResources().getDimensionPixelSize(DimenResIds.roo_bottomsheet_icon_button_margin);
        } else {
            this.positiveButton.setIcon(null);
            positiveLayoutParams.rightMargin = getResources().getDimensionPixelSize(DimenResIds.roo_bottomsheet_text_button_margin);
        }
        this.positiveButton.setLayoutParams(positiveLayoutParams);
        // Same rule as the positive button, but this button's leftMargin is the one adjusted
        // instead of rightMargin.
        RelativeLayout.LayoutParams negativeLayoutParams = (RelativeLayout.LayoutParams) this.negativeButton.getLayoutParams();
        this.negativeButton.setText(this.negativeButtonText);
        CharSequence charSequence2 = this.negativeButtonText;
        if (charSequence2 != null && charSequence2.length() == 0) {
            this.negativeButton.setIcon(DrawableResIds.roo_bottomsheet_ic_close);
            negativeLayoutParams.leftMargin = getResources().getDimensionPixelSize(DimenResIds.roo_bottomsheet_icon_button_margin);
        } else {
            this.negativeButton.setIcon(null);
            negativeLayoutParams.leftMargin = getResources().getDimensionPixelSize(DimenResIds.roo_bottomsheet_text_button_margin);
        }
        this.negativeButton.setLayoutParams(negativeLayoutParams);
        TextView textView = this.titleView;
        int i = 0;
        // 8, 4 and 0 are View.GONE, INVISIBLE and VISIBLE: an empty or null title removes its
        // space, while a null button text only makes the button INVISIBLE, keeping the space it
        // occupies.
        textView.setVisibility(TextUtils.isEmpty(this.title) ? 8 : 0);
        this.positiveButton.setVisibility(this.positiveButtonText == null ? 4 : 0);
        this.negativeButton.setVisibility(this.negativeButtonText != null ? 0 : 4);
        // Example: title "", positive null, negative "" leaves only the negative close icon
        // visible, so the bar stays VISIBLE; with all three hidden the bar itself becomes GONE.
        if (this.titleView.getVisibility() != 0 && this.positiveButton.getVisibility() != 0 && this.negativeButton.getVisibility() != 0) {
            visible = false;
        } else {
            visible = true;
        }
        if (!visible) {
            i = 8;
        }
        setVisibility(i);
    }

    public CharSequence getTitle() {
        return this.title;
    }

    public void setTitle(@StringRes int titleRes) {
        Object[] objArr = {Integer.valueOf(titleRes)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14811586)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14811586);
            return;
        }
        // Resolves the resource to a string and goes through the CharSequence overload, so the
        // refresh happens there.
        setTitle(getContext().getString(titleRes));
    }

    public void setTitle(CharSequence title2) {
        Object[] objArr = {title2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2708089)) {
            // Each setter triggers a full refresh of all children, not only the one that changed.
            this.title = title2;
            refresh();
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2708089);
    }

    public void setPositiveButton(CharSequence positiveButtonText2) {
        Object[] objArr = {positiveButtonText2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3924890)) {
            this.positiveButtonText = positiveButtonText2;
            refresh();
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3924890);
    }

    public void setNegativeButton(CharSequence negativeButtonText2) {
        Object[] objArr = {negativeButtonText2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14063411)) {
            this.negativeButtonText = negativeButtonText2;
            refresh();
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14063411);
    }

    @NonNull
    public RooButton getPositiveButton() {
        // Returns the view found in the constructor; listeners can be attached to it, but text and
        // icon set on it directly are overwritten by the next refresh.
        return this.positiveButton;
    }

    @NonNull
    public RooButton getNegativeButton() {
        return this.negativeButton;
    }
}
