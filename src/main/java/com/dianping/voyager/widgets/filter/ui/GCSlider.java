/*
 * A row of text tags sits above a discrete SeekBar, with each seek bar step matching one tag.
 * setData stores the list, rebuilds the tag row and puts the seek bar back at step 0. Progress
 * changes, whether from dragging or from tag clicks routed through setSelected, highlight the tag
 * at that index and report the position and item data to the listener. Tag views removed on a
 * rebuild are pooled and reused first, and onMeasure insets the seek bar so its steps sit under
 * the tag centres.
 */
package com.dianping.voyager.widgets.filter.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dianping.util.DpUtils;
import com.dianping.voyager.ColorRes;
import com.dianping.voyager.DrawableRes2;
import com.dianping.voyager.IdRes;
import com.dianping.voyager.LayoutRes2;

import java.util.ArrayList;

public class GCSlider extends LinearLayout {
    public LinearLayout tagContainer;
    public SeekBar seekBar;
    public ArrayList<TagItem> items;
    public OnValueChangedListener listener;

    /**
     * Holds tag views detached by recycleTagViews; getTagView takes from the front of this pool
     * before creating new views.
     */
    public ArrayList<View> recycledTagViews = new ArrayList<>();

    /**
     * Kept so the previous highlight can be cleared when another tag is selected.
     */
    public View selectedTagView = null;

    public GCSlider(Context context) {
        super(context);
        initView(context, null, 0, 0);
    }

    public GCSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0, 0);
    }

    public void initView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        inflate(context, LayoutRes2.vy_slider_layout, this);
        setOrientation(LinearLayout.VERTICAL);

        tagContainer = (LinearLayout) findViewById(IdRes.tag_container);
        seekBar = (SeekBar) findViewById(IdRes.seek_bar);
        seekBar.setThumbOffset((seekBar.getThumbOffset() - 1));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The highlight runs before the listener. The data lookup is bounds-checked, so a
                // progress outside the list reports null data.
                setTagSelected(progress);
                if(listener != null) {
                    Object object = null;
                    if(progress >= 0 && progress < items.size()) {
                        TagItem item = items.get(progress);
                        if(item != null) object = item.data;
                    }

                    listener.onValueChanged(GCSlider.this, progress, fromUser, object);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    public boolean hasItems() {
        return items != null && !items.isEmpty();
    }

    /**
     * The views keep their click listeners, which look up their index afresh on each click, so
     * they stay correct when reused.
     */
    public void recycleTagViews() {
        for(int i = 0; i<tagContainer.getChildCount(); i++) {
            recycledTagViews.add(tagContainer.getChildAt(i));
        }

        tagContainer.removeAllViews();
    }

    /**
     * Setting max to 0 clamps the progress to 0, which fires the progress callback only when the
     * progress was not already 0.
     */
    public void resetSeekBar() {
        seekBar.setMax(0);
    }

    public TextView createTagView() {
        TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DpUtils.sp2px(getContext(), 14));
        textView.setTextColor(getResources().getColorStateList(ColorRes.vy_navi_seek_bar_tag_color));
        textView.setCompoundDrawablePadding(DpUtils.dp2px(getContext(), 10));
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, DrawableRes2.vy_navi_slider_tag_bottom_vertical_line);
        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is read at click time, so a reused view reports its current position.
                // The selection goes through the seek bar, so the normal progress callback does
                // the highlighting and notifying.
                int pos = tagContainer.indexOfChild(v);
                if(pos >= 0) GCSlider.this.setSelected(pos);
            }
        });

        return textView;
    }

    public void refreshSeekBar() {
        // The reset only fires a progress callback when it moves the progress back to 0.
        boolean alreadyAtStart = seekBar.getProgress() == 0;
        resetSeekBar();
        if(!hasItems()) return;

        seekBar.setMax(items.size() - 1);
        seekBar.setProgress(0);
        // With items A, B, C and progress already 0, no callback fired, so tag 0 is highlighted
        // and the listener is told here by hand, with fromUser false.
        if(alreadyAtStart) {
            setTagSelected(0);
            if(listener != null) listener.onValueChanged(this, 0, false, items.get(0) != null ? items.get(0).data : null);
        }
    }

    public void rebuildTagViews() {
        recycleTagViews();
        if(!hasItems()) return;

        for (TagItem item: items) {
            // Null items get no tag, so tags are created only for non-null entries.
            if(item == null) continue;

            View tagView = getTagView();
            if(tagView instanceof TextView) {
                TextView textView = (TextView) tagView;
                textView.setText(item.text);
                // Clears any highlight a reused view carried over from its last use.
                tagView.setSelected(false);
            }

            // Zero width with weight 1 gives every tag an equal share of the row.
            LinearLayout.LayoutParams layoutParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f);
            layoutParams.bottomMargin = DpUtils.dp2px(getContext(), 2);
            tagContainer.addView(tagView, layoutParams);
        }
    }

    public View getTagView() {
        if(recycledTagViews == null || recycledTagViews.isEmpty()) {
            return createTagView();
        }
        else {
            View view = recycledTagViews.get(0);
            recycledTagViews.remove(0);
            return view;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // This first pass only makes the tag row's width known; the second pass at the end
        // remeasures with the new seek bar margins.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Inset the seek bar so its ends line up with the centres of the first and last tags
        int totalWidth = tagContainer.getMeasuredWidth();
        int childCount = tagContainer.getChildCount();
        if(childCount > 0) {
            // With a 600px row and 4 tags, each tag is 150px wide with its centre 75px in, so a
            // thumb offset of 10 gives a 65px margin on each side.
            int margin = totalWidth / childCount / 2 - seekBar.getThumbOffset();
            ViewGroup.LayoutParams layoutParams = seekBar.getLayoutParams();
            if(layoutParams instanceof LinearLayout.LayoutParams) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layoutParams;
                params.leftMargin = margin;
                params.rightMargin = margin;
            }
            seekBar.setLayoutParams(layoutParams);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setData(ArrayList<TagItem> items) {
        this.items = items;

        rebuildTagViews();
        refreshSeekBar();
    }

    public void setSeekBarSelected(int pos) {
        if(seekBar.getProgress() == pos) return;
        seekBar.setProgress(pos);
    }

    public void setTagSelected(int pos) {
        // Out-of-range positions, including every position when the row is empty, are ignored and
        // leave the current highlight in place.
        if(pos < 0 || pos >= tagContainer.getChildCount()) return;

        View view = tagContainer.getChildAt(pos);

        if(selectedTagView != null) selectedTagView.setSelected(false);
        view.setSelected(true);
        selectedTagView = view;
    }

    /**
     * Overloads View.setSelected(boolean) with a position. It only moves the seek bar, which then
     * updates the tag through its callback.
     */
    public void setSelected(int i) {
        setSeekBarSelected(i);
    }

    public void setOnValueChangedListener(OnValueChangedListener onValueChangedListener) {
        listener = onValueChangedListener;
    }

    /**
     * One step of the slider: its text is shown on a tag and its data is handed to the listener.
     */
    public static class TagItem {
        public String text;
        public Object data;
    }

    public interface OnValueChangedListener {
        void onValueChanged(GCSlider slider, int position, boolean fromUser, Object data);
    }
}
