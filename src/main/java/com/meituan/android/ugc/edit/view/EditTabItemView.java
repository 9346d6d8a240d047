/*
 * A vertical tab item made of a title and a cursor view inflated from a layout; its selected state
 * shows as a bold title and a visible cursor. The constructor inflates the layout and reads the
 * title and selected state from XML attributes into fields. initViews then looks up the two views
 * and applies both values through the same setters callers use afterwards.
 */
package com.meituan.android.ugc.edit.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.ugc.R;
import com.meituan.android.ugc.UgcStyleables;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class EditTabItemView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String title;
    public boolean tabSelected;

    public TextView titleView;
    public View cursorView;

    public EditTabItemView(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[] { context }, this, changeQuickRedirect, 2993773)) {
            PatchProxy.accessDispatch(new Object[] { context }, this, changeQuickRedirect, 2993773);
            return;
        }
    }

    public EditTabItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[] { context, attrs }, this, changeQuickRedirect, 3353067)) {
            PatchProxy.accessDispatch(new Object[] { context, attrs }, this, changeQuickRedirect, 3353067);
            return;
        }
    }

    public EditTabItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[] { context, attrs, defStyleAttr }, this, changeQuickRedirect,
                11362089)) {
            PatchProxy.accessDispatch(new Object[] { context, attrs, defStyleAttr }, this, changeQuickRedirect,
                    11362089);
            return;
        }
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // Inflation must come before initViews, because setTitle and setTabSelected write to
        // titleView and cursorView, which can only be found once the layout is attached to this
        // view.
        inflate(context, R.layout.ugc_edit_tab_view, this);
        // Attributes are read before initViews, so the values it applies are the XML ones rather
        // than the field defaults.
        readAttributes(context, attrs, defStyleAttr);
        initViews();
    }

    public final void initViews() {
        if (PatchProxy.isSupport(new Object[] {}, this, changeQuickRedirect, 5751842)) {
            PatchProxy.accessDispatch(new Object[] {}, this, changeQuickRedirect, 5751842);
            return;
        }
        titleView = ((TextView) findViewById(R.id.title));
        cursorView = findViewById(R.id.cursor);
        setTitle(title);
        setTabSelected(tabSelected);
    }

    public final void readAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        if (PatchProxy.isSupport(new Object[] { context, attrs, defStyleAttr }, this, changeQuickRedirect,
                12095087)) {
            PatchProxy.accessDispatch(new Object[] { context, attrs, defStyleAttr }, this, changeQuickRedirect,
                    12095087);
            return;
        }
        // A missing title attribute leaves title null, which shows as empty text, and a missing
        // selected attribute leaves tabSelected false. The TypedArray is recycled once both values
        // are read.
        TypedArray a = context.obtainStyledAttributes(attrs, UgcStyleables.EditTabItemView, defStyleAttr, 0);
        this.title = a.getString(UgcStyleables.EditTabItemView_title);
        this.tabSelected = a.getBoolean(UgcStyleables.EditTabItemView_tabSelected, false);
        a.recycle();
    }

    public void setTabSelected(boolean selected) {
        if (PatchProxy.isSupport(new Object[] { new Byte(selected ? (byte) 1 : (byte) 0) }, this,
                changeQuickRedirect, 424593)) {
            PatchProxy.accessDispatch(new Object[] { new Byte(selected ? (byte) 1 : (byte) 0) }, this,
                    changeQuickRedirect, 424593);
            return;
        }
        // Stored so that isTabSelected reflects the last call.
        this.tabSelected = selected;

        if (this.tabSelected) {
            titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            cursorView.setVisibility(View.VISIBLE);
        } else {
            titleView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            // INVISIBLE rather than GONE keeps the cursor's space, so the title does not shift
            // when the selection changes.
            cursorView.setVisibility(View.INVISIBLE);
        }
    }

    public boolean isTabSelected() {
        return tabSelected;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Stores and shows the title. It needs titleView, so it works only after initViews has run,
     * which the constructor ensures.
     */
    public void setTitle(String title) {
        if (PatchProxy.isSupport(new Object[] { title }, this, changeQuickRedirect, 8355820)) {
            PatchProxy.accessDispatch(new Object[] { title }, this, changeQuickRedirect, 8355820);
            return;
        }
        this.title = title;
        titleView.setText(title);
    }
}
