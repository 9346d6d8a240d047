/*
 * Draws one tab: a FrameLayout that inflates a layout holding a name label, a selection indicator
 * and a small dot, then exposes setters for each. Every constructor funnels into the
 * three-argument one, which calls initView, so the child views exist before any setter runs.
 * Selection shows as bold text plus a visible indicator; the dot is toggled separately.
 */
package com.meituan.android.uitool.biz.mock.view;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meituan.android.uitool.library.LayoutIdRes;
import com.meituan.android.uitool.library.ViewIdRes;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MockTabItemView extends FrameLayout {

    public static ChangeQuickRedirect changeQuickRedirect;

    public TextView nameView;
    public View indicatorView;
    public View pointView;

    public MockTabItemView(Context context) {
        // Passes null attributes on; inflation happens only in the three-argument constructor, so
        // initView runs once per instance.
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 7488260)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 7488260);
        }
    }

    public MockTabItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 15143242)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 15143242);
        }
    }

    public MockTabItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, 13311678)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, 13311678);
            return;
        }
        initView();
    }

    /**
     * Inflates with this view as root, attaching the children to it, which is why findViewById on
     * this view finds them; the setters below rely on these fields being set here.
     */
    public final void initView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5249281)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5249281);
            return;
        }
        inflate(getContext(), LayoutIdRes.pxe_mock_tab_item_view, this);

        nameView = (TextView) findViewById(ViewIdRes.name);
        indicatorView = findViewById(ViewIdRes.indicator);
        pointView = findViewById(ViewIdRes.point);
    }

    @Override
    public void setSelected(boolean isSelected) {
        if (PatchProxy.isSupport(new Object[]{new Byte(isSelected ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 10200472)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(isSelected ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 10200472);
            return;
        }
        // Selected uses a bold default typeface and shows the indicator; unselected restores
        // normal weight and removes the indicator with GONE, so it takes no space.
        if (isSelected) {
            nameView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            indicatorView.setVisibility(View.VISIBLE);
        } else {
            nameView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            indicatorView.setVisibility(View.GONE);
        }
    }

    public void setPointVisible(boolean isVisible) {
        if (PatchProxy.isSupport(new Object[]{new Byte(isVisible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 5974076)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(isVisible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 5974076);
            return;
        }
        // INVISIBLE rather than GONE keeps the dot's space in the layout while it is hidden.
        pointView.setVisibility(isVisible ? VISIBLE : INVISIBLE);
    }

    public void setName(String name) {
        if (PatchProxy.isSupport(new Object[]{name}, this, changeQuickRedirect, 16372574)) {
            PatchProxy.accessDispatch(new Object[]{name}, this, changeQuickRedirect, 16372574);
            return;
        }
        nameView.setText(name);
    }
}
