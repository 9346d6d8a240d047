/*
 * A plus and minus counter that keeps a count between a minimum and a maximum. Every change goes
 * through updateState, whether it comes from a setter, a view model or a click. updateState stores
 * the values, redraws the number and sets each button's icon and enabled state. A click works out
 * the next count, asks the optional CountChangeListener to accept it, and only then applies it.
 * While a CountViewModel is attached, its count field is kept in step with the view.
 */
package com.meituan.phoenix.guest.order.submit.v3.info.guest;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.phoenix.atom.utils.NumberUtils;
import com.meituan.phoenix.guest.R;

public class AddSubCheckInGuestLayoutView extends LinearLayout implements View.OnClickListener {
    private CountViewModel viewModel;
    private CountChangeListener countChangeListener;
    private ImageView addImage;
    private ImageView subImage;
    private LinearLayout addLayout;
    private LinearLayout subLayout;
    private TextView countText;
    /**
     * These defaults feed the constructor's first updateState call: count 1 in the range 0 to 10,
     * so both buttons start active.
     */
    private int count = 1;
    private int max = 10;
    private int min = 0;
    private boolean enabled = true;

    public AddSubCheckInGuestLayoutView(Context context) {
        this(context, null);
    }

    public AddSubCheckInGuestLayoutView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AddSubCheckInGuestLayoutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.phx_view_add_sub_check_in_guest_layout, this, true);
        addLayout = (LinearLayout) findViewById(R.id.phx_ll_add);
        subLayout = (LinearLayout) findViewById(R.id.phx_ll_sub);
        addImage = (ImageView) findViewById(R.id.phx_iv_add);
        subImage = (ImageView) findViewById(R.id.phx_iv_sub);
        countText = (TextView) findViewById(R.id.phx_tv_count);
        updateState(count, min, max, enabled);
    }

    /**
     * This is the single place that syncs fields and widgets, so callers pass the full state even
     * when only one value changes. Add greys out at count >= max and subtract at count <= min. For
     * example, count 10 with max 10 disables only add.
     */
    private void updateState(int count, int min, int max, boolean enabled) {
        this.count = count;
        this.max = max;
        this.min = min;
        this.enabled = enabled;
        countText.setText(String.valueOf(count));
        if (count >= this.max) {
            addImage.setImageResource(R.drawable.phx_ic_submit_order_add_cannot_click);
            addImage.setEnabled(false);
        } else {
            addImage.setImageResource(R.drawable.phx_ic_submit_order_add_normal);
            addImage.setEnabled(true);
        }
        if (count <= this.min) {
            subImage.setImageResource(R.drawable.phx_ic_submit_order_sub_cannot_click);
            subImage.setEnabled(false);
        } else {
            subImage.setImageResource(R.drawable.phx_ic_submit_order_sub_normal);
            subImage.setEnabled(true);
        }
        // Disabled overrides the range checks above. It also detaches the click listeners from the
        // layouts, so onClick cannot fire. Enabling reattaches them on every call.
        if (!this.enabled) {
            addImage.setImageResource(R.drawable.phx_ic_submit_order_add_cannot_click);
            subImage.setImageResource(R.drawable.phx_ic_submit_order_sub_cannot_click);
            addImage.setEnabled(false);
            subImage.setEnabled(false);
            addLayout.setOnClickListener(null);
            subLayout.setOnClickListener(null);
        } else {
            addLayout.setOnClickListener(this);
            subLayout.setOnClickListener(this);
        }
        // Only count is written back to the model; its min, max and enabled keep their old values.
        if (viewModel != null) {
            viewModel.count = this.count;
        }
    }

    public int getCount() {
        return count;
    }

    public int getMax() {
        return max;
    }

    public int getMin() {
        return min;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.phx_ll_add || v.getId() == R.id.phx_ll_sub) {
            // The next value starts from the displayed text, with 0 passed as the fallback, rather
            // than from the count field.
            int currentCount = NumberUtils.parseIntOrDefault(countText.getText().toString(), 0);
            if (v.getId() == R.id.phx_ll_add) {
                // A step past the bound keeps the value. With count 3 and max 3, add yields 3, and
                // the listener is still asked about 3.
                currentCount = currentCount + 1 <= max ? currentCount + 1 : currentCount;
            } else {
                currentCount = currentCount - 1 >= min ? currentCount - 1 : currentCount;
            }
            // A listener returning false vetoes the change, leaving count and the display
            // untouched. With no listener the change is always applied.
            if (countChangeListener == null || countChangeListener.onCountChange(currentCount)) {
                count = currentCount;
                updateState(count, min, max, enabled);
            }
        }
    }

    public void setCount(int count) {
        this.count = count;
        updateState(this.count, min, max, enabled);
    }

    /**
     * Neither this nor setMin moves count into the new range; only the button states are
     * recomputed against it.
     */
    public void setMax(int max) {
        this.max = max;
        updateState(count, min, this.max, enabled);
    }

    public void setMin(int min) {
        this.min = min;
        updateState(count, this.min, max, enabled);
    }

    public void setOnCountChangeListener(CountChangeListener countChangeListener) {
        this.countChangeListener = countChangeListener;
    }

    public static class CountViewModel {
        public int count;
        public int min;
        public int max;
        public boolean enabled;
        public CountChangeListener listener;

        // The minimum is always 1 here; the min argument is not used.
        public CountViewModel(int count, int min, int max, CountChangeListener listener) {
            this.count = count;
            this.min = 1;
            this.max = max;
            this.enabled = true;
            this.listener = listener;
        }

        // Uses fixed defaults and leaves the view disabled; the arguments are not used.
        public CountViewModel(int count, int min, int max, boolean enabled) {
            this.count = 1;
            this.min = 1;
            this.max = 1;
            this.enabled = false;
        }
    }

    /**
     * Return true to accept the proposed count, or false to keep the old one.
     */
    public interface CountChangeListener {
        boolean onCountChange(int count);
    }

    /**
     * A null model is ignored and the current state stays. Otherwise the model's values, its
     * listener included, replace the view's own. The model is also kept, so later count changes
     * are written back to it.
     */
    public void setViewModel(CountViewModel viewModel) {
        if (viewModel != null) {
            this.viewModel = viewModel;
            this.count = viewModel.count;
            this.max = viewModel.max;
            this.min = viewModel.min;
            this.enabled = viewModel.enabled;
            this.countChangeListener = viewModel.listener;
            updateState(this.count, this.min, this.max, this.enabled);
        }
    }
}
