/*
 * A stepper view that shows a count with add and subtract areas. updateView is the central step.
 * It stores count, min, max and clickable, shows the count, and greys out and disables each icon
 * once the count reaches its bound. It also attaches or removes the click listeners on the two
 * areas. onClick moves the stored count by one within [min, max], notifies the listener, then runs
 * updateView again. setViewModel copies a CountViewModel in and refreshes the view, while the
 * plain setters only store values.
 */
package com.meituan.phoenix.quark.construction.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.phoenix.quark.R;

public class PxAddSubLayoutView extends LinearLayout implements View.OnClickListener {
    /**
     * Defaults give count 1 in the range 0 to 10, drawn by the constructor's updateView call.
     */
    private int count = 1;
    private int max = 10;
    private int min = 0;
    private boolean clickable = true;
    private LinearLayout addLayout;
    private LinearLayout subLayout;
    private ImageView addIcon;
    private ImageView subIcon;
    private TextView countText;
    /**
     * Set only through setViewModel; updateView writes the current count back into it.
     */
    private CountViewModel viewModel;

    private OnCountChangeListener countChangeListener;
    public PxAddSubLayoutView(Context context) {
        this(context, null);
    }

    public PxAddSubLayoutView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PxAddSubLayoutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_px_add_sub_view, this, true);
        addLayout = (LinearLayout) findViewById(R.id.phx_ll_add);
        subLayout = (LinearLayout) findViewById(R.id.phx_ll_sub);

        addIcon = (ImageView) findViewById(R.id.phx_iv_add);
        subIcon = (ImageView) findViewById(R.id.phx_iv_sub);
        countText = (TextView) findViewById(R.id.phx_tv_count);
        // The views must be looked up before this call, because updateView uses every one of them.
        updateView(count, min, max, clickable);

    }

    private void updateView(int count, int min, int max, boolean clickable) {

        this.count = count;
        this.max = max;
        this.min = min;
        this.clickable = clickable;

        countText.setText(String.valueOf(count));
        // For example, with count 10 and max 10 the add icon is greyed out and disabled.
        if (count >= max) {
            addIcon.setImageResource(R.drawable.phx_ic_add_cannot_click);
            addIcon.setEnabled(false);
        } else {
            addIcon.setImageResource(R.drawable.phx_ic_add_normal);
            addIcon.setEnabled(true);
        }
        if (count <= min) {
            subIcon.setImageResource(R.drawable.phx_ic_sub_cannot_click);
            subIcon.setEnabled(false);
        } else {
            subIcon.setImageResource(R.drawable.phx_ic_sub_normal);
            subIcon.setEnabled(true);
        }

        // When clickable is false it overrides the bound checks: both icons are greyed out and
        // both areas lose their listeners.
        if(!this.clickable) {
            addIcon.setImageResource(R.drawable.phx_ic_add_cannot_click);
            subIcon.setImageResource(R.drawable.phx_ic_sub_cannot_click);
            addIcon.setEnabled(false);
            subIcon.setEnabled(false);
            addLayout.setOnClickListener(null);
            subLayout.setOnClickListener(null);
        } else {
            addLayout.setOnClickListener(this);
            subLayout.setOnClickListener(this);
        }

        // Only count is mirrored back; the model's min, max and clickable stay as they were.
        if(this.viewModel != null) {
            viewModel.count = count;
        }

    }

    @Override
    public void onClick(View v) {
        // The count is read from the stored value, so a value given to setCount is the one stepped.
        int cur = 0;
        // The listeners are registered on the two layouts, not the icons, so these are the only
        // ids that arrive here.
        if( v.getId() == R.id.phx_ll_add || v.getId() == R.id.phx_ll_sub){
            cur = count;
            if (v.getId() == R.id.phx_ll_add) {
                // With count 10 and max 10 the count stays 10, yet the listener below is still
                // called with 10.
                if (cur + 1 <= max) {
                    cur++;
                }
                countText.setText(String.valueOf(cur));
            } else if (v.getId() == R.id.phx_ll_sub) {
                // With count 0 and min 0 the count stays 0.
                if (cur - 1 >= min) {
                    cur--;
                }
                countText.setText(String.valueOf(cur));
            }

            this.count = cur;
            if(countChangeListener != null) {
                // The listener runs before updateView, so the icons still show the previous state
                // during the callback.
                countChangeListener.onCountChanged(count);
            }
            this.updateView(count, min, max, clickable);
        }
    }

    public int getCount() {
        return count;
    }

    /**
     * Only stores the value, as do setMax and setMin; the display updates on the next click or
     * setViewModel.
     */
    public void setCount(int count) {
        this.count = count;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public int getMin() {
        return min;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public void setOnCountChangeListener(OnCountChangeListener listener) {
        this.countChangeListener = listener;
    }

    /**
     * clickable always starts true; a caller can change the field before passing the model to
     * setViewModel.
     */
    public static class CountViewModel{
        public int count;
        public int min;
        public int max;
        public boolean clickable;
        public OnCountChangeListener listener;
        public CountViewModel(int count, int min, int max, OnCountChangeListener listener) {
            this.count = count;
            this.min = min;
            this.max = max;
            this.clickable = true;
            this.listener = listener;
        }

    }
    /**
     * A null model is ignored. Otherwise the model's listener replaces any listener set through
     * setOnCountChangeListener, even when the model's listener is null.
     */
    public void setViewModel(CountViewModel model) {
        if(model != null) {
            this.viewModel = model;
            count = model.count;
            max = model.max;
            min = model.min;
            clickable = model.clickable;
            countChangeListener = model.listener;

            this.updateView(count, min ,max, clickable);
        }
    }

    /**
     * Called after each click on either area with the resulting count.
     */
    public interface OnCountChangeListener{
        void onCountChanged(int count);
    }
}
