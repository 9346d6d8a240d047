/*
 * A checkable tab row that centres its children horizontally and holds a small round hint mark as
 * its last child, hidden at first; subclasses insert their own views before it.
 */
package com.meituan.sankuai.map.unity.lib.views.tab;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.Checkable;
import android.widget.LinearLayout;

import com.meituan.sankuai.map.unity.lib.utils.DensityUtils;

/**
 * A tab that can be checked and that can show a small hint mark beside its content.
 */
public class TabIconView extends LinearLayout implements TabItem, Checkable {
    public int itemId;
    public boolean checked;
    public View hintIcon;

    public TabIconView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // The mark is a 6dp square view whose oval background draws it as a dot; GONE keeps it
        // from taking room until showIcon is called.
        hintIcon = new View(context);
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(0xFFFF4B10);
        hintIcon.setBackground(dot);
        hintIcon.setVisibility(GONE);
        int size = DensityUtils.dp2px(context, 6f);
        addView(hintIcon, new LayoutParams(size, size));
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    @Override
    public int getItemId() {
        return itemId;
    }

    public void showIcon() {
        hintIcon.setVisibility(VISIBLE);
    }

    @Override
    public void setChecked(boolean checked) {
        // Mirroring the flag into the selected state lets selector drawables and colours in this
        // view and its children follow the check.
        this.checked = checked;
        setSelected(checked);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        // Toggling goes through setChecked, so subclass overrides of it still run.
        setChecked(!checked);
    }
}
