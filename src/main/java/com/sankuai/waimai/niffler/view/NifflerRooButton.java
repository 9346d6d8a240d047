/*
 * A text button styled in code: bold, centred, 16sp text on a background taken from a drawable
 * selector resource. Both constructors lead into the two-argument one, which applies the style
 * through initStyle. Each method first asks PatchProxy whether a replacement is registered for it.
 * If one is, the call is dispatched to that replacement and the method's own body is skipped.
 */
package com.sankuai.waimai.niffler.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.niffler.R;

public class NifflerRooButton extends android.support.v7.widget.AppCompatTextView {
    // Robust hot-patch entry
    public static ChangeQuickRedirect changeQuickRedirect;

    public NifflerRooButton(Context context) {
        // Delegating means initStyle runs once, inside the two-argument constructor, before this
        // constructor's own patch check runs.
        this(context, null);
        Object[] args = {context};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 6327579)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 6327579);
        }
    }

    public NifflerRooButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        Object[] args = {context, attrs};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 7210583)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 7210583);
            return;
        }
        initStyle();
    }

    public final void initStyle() {
        Object[] args = {};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 9210206)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 9210206);
            return;
        }
        ViewCompat.setBackground(this, ContextCompat.getDrawable(getContext(), R.drawable.niffler_roo_btn_bg_drawable_selector));
        // The size is in scaled pixels, so it follows the user's font-size setting.
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        setGravity(Gravity.CENTER);
        // Fake bold thickens the paint's strokes, so the text looks bold without needing a bold
        // typeface.
        getPaint().setFakeBoldText(true);
    }

}
