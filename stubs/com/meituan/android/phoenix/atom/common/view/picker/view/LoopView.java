// Stand-in for the picker library's wheel (its package holds no file): it shows its items with the
// selected one in the middle; a tap above or below the middle turns it one item up or down and
// tells the listener. Setting the position from code tells no one.
package com.meituan.android.phoenix.atom.common.view.picker.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class LoopView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<String> items = new ArrayList<>();
    private OnItemSelectedListener listener;
    private int selectedIndex;
    private int ellipsisLen = Integer.MAX_VALUE;

    public LoopView(Context context) {
        super(context);
    }

    public void initView() {
        paint.setColor(Color.BLACK);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(16 * getResources().getDisplayMetrics().density);
    }

    public void setTextEllipsisLen(int len) {
        ellipsisLen = len;
    }

    public void setItems(List<String> list) {
        items.clear();
        items.addAll(list);
        if (selectedIndex >= items.size()) {
            selectedIndex = 0;
        }
        invalidate();
    }

    public void setTextColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedPosition(int position) {
        if (position >= 0 && position < items.size()) {
            selectedIndex = position;
            invalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || items.isEmpty()) {
            return false;
        }
        // Dragging does not scroll this stub, unlike a wheel picker; only the release of a touch
        // steps one item.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int step = event.getY() < getHeight() / 2f ? -1 : 1;
            selectedIndex = (selectedIndex + step + items.size()) % items.size();
            invalidate();
            if (listener != null) {
                listener.onItemSelected(items.get(selectedIndex), selectedIndex);
            }
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (items.isEmpty()) {
            return;
        }
        // Only the selected item is drawn here, unlike a wheel picker, which also draws the items
        // above and below it.
        String item = items.get(selectedIndex);
        if (item.length() > ellipsisLen) {
            item = item.substring(0, ellipsisLen) + "…";
        }
        canvas.drawText(item, getWidth() / 2f, getHeight() / 2f - (paint.ascent() + paint.descent()) / 2, paint);
    }
}
