/*
 * A counter widget showing a number between plus and minus areas that keeps the value within min
 * and max. The constructor inflates the layout, looks up the child views and calls updateState
 * with the defaults. Clicks on either area reach onClick, which reads the shown number, steps it
 * within bounds, tells the CountChangeListener, then calls updateState to refresh the icons,
 * enabled flags and click listeners. setViewModel replaces all state from a ViewModel, and from
 * then on updateState writes each new count back into that same model.
 */
package com.meituan.android.phoenix.atom.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.phoenix.atom.ResourceIds;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * The view is itself the click listener that updateState attaches to both the plus and minus
 * layouts.
 */
public class PhxAddSubLayoutView extends LinearLayout implements View.OnClickListener {
    /**
     * When set and PatchProxy reports support for a method, that method's work is handed to
     * PatchProxy.accessDispatch instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private LinearLayout addLayout;
    private ImageView addImage;
    private LinearLayout subLayout;
    private ImageView subImage;
    private TextView countText;
    private int count;
    private int max;
    private int min;
    /**
     * When false, both areas lose their click listeners and both icons show the disabled
     * drawables, whatever count is.
     */
    private boolean clickable;
    private CountChangeListener countChangeListener;
    /**
     * Null until setViewModel receives a non-null model.
     */
    private ViewModel viewModel;

    /**
     * The PatchProxy check runs only after the chained constructors have fully built the view, and
     * it does not return early.
     */
    public PhxAddSubLayoutView(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "0d8bf5ef0a80b5958580f2440e92e652", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "0d8bf5ef0a80b5958580f2440e92e652", new Class[]{Context.class}, Void.TYPE);
        }
    }

    public PhxAddSubLayoutView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "d91228a7a46aa82e407424fadbbf5a25", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "d91228a7a46aa82e407424fadbbf5a25", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        }
    }

    public PhxAddSubLayoutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, Integer.valueOf(defStyleAttr)}, this, changeQuickRedirect, false, "6738154e36c5e3e94cb5a47bded6746c", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, Integer.valueOf(defStyleAttr)}, this, changeQuickRedirect, false, "6738154e36c5e3e94cb5a47bded6746c", new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // These defaults must be set before updateState below reads them.
        this.count = 1;
        this.max = 10;
        this.min = 0;
        this.clickable = true;
        if (PatchProxy.isSupport(new Object[]{context, attrs, Integer.valueOf(defStyleAttr)}, this, changeQuickRedirect, false, "91d6b4642607f38595694c85d9e53145", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, Integer.valueOf(defStyleAttr)}, this, changeQuickRedirect, false, "91d6b4642607f38595694c85d9e53145", new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // attachToRoot is true, so the inflated children join this LinearLayout and the
        // findViewById calls below can reach them.
        LayoutInflater.from(context).inflate(ResourceIds.layout.layout_px_add_sub_view, this, true);
        this.addLayout = (LinearLayout) findViewById(ResourceIds.id.phx_ll_add);
        this.subLayout = (LinearLayout) findViewById(ResourceIds.id.phx_ll_sub);
        this.addImage = (ImageView) findViewById(ResourceIds.id.phx_iv_add);
        this.subImage = (ImageView) findViewById(ResourceIds.id.phx_iv_sub);
        this.countText = (TextView) findViewById(ResourceIds.id.phx_tv_count);
        // With count 1, min 0 and max 10, both buttons start enabled.
        updateState(this.count, this.min, this.max, this.clickable);
    }

    /**
     * Stores all four values, then derives the display from them; the count is shown as given,
     * with no clamping to min or max. Example: count 10 and max 10 gives a disabled plus icon,
     * while min 0 leaves minus enabled.
     */
    private void updateState(int count, int min, int max, boolean clickable) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(count), Integer.valueOf(min), Integer.valueOf(max), Byte.valueOf(clickable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "03d19cc1171cd5da9f6c7c3e13a0a61a", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(count), Integer.valueOf(min), Integer.valueOf(max), Byte.valueOf(clickable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "03d19cc1171cd5da9f6c7c3e13a0a61a", new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Boolean.TYPE}, Void.TYPE);
            return;
        }
        this.count = count;
        this.max = max;
        this.min = min;
        this.clickable = clickable;
        this.countText.setText(String.valueOf(count));
        if (count >= this.max) {
            this.addImage.setImageResource(ResourceIds.drawable.phx_ic_add_cannot_click);
            this.addImage.setEnabled(false);
        } else {
            this.addImage.setImageResource(ResourceIds.drawable.phx_ic_add_normal);
            this.addImage.setEnabled(true);
        }
        if (count <= this.min) {
            this.subImage.setImageResource(ResourceIds.drawable.phx_ic_sub_cannot_click);
            this.subImage.setEnabled(false);
        } else {
            this.subImage.setImageResource(ResourceIds.drawable.phx_ic_sub_normal);
            this.subImage.setEnabled(true);
        }
        // This check runs last so it overrides both bound checks above.
        if (!this.clickable) {
            this.addImage.setImageResource(ResourceIds.drawable.phx_ic_add_cannot_click);
            this.subImage.setImageResource(ResourceIds.drawable.phx_ic_sub_cannot_click);
            this.addImage.setEnabled(false);
            this.subImage.setEnabled(false);
            // Dropping the listeners is what stops clicks, since the disabled state is set only on
            // the images, not on the layouts that receive the clicks.
            this.addLayout.setOnClickListener(null);
            this.subLayout.setOnClickListener(null);
        } else {
            this.addLayout.setOnClickListener(this);
            this.subLayout.setOnClickListener(this);
        }
        // Keeps the shared model's count in step with the view.
        if (this.viewModel != null) {
            this.viewModel.count = count;
        }
    }

    public int getCount() {
        return this.count;
    }

    public int getMax() {
        return this.max;
    }

    public int getMin() {
        return this.min;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "d0fa6f1f5320beeb90e42ab142915806", 4611686018427387906L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "d0fa6f1f5320beeb90e42ab142915806", new Class[]{View.class}, Void.TYPE);
        } else if (v.getId() == ResourceIds.id.phx_ll_add || v.getId() == ResourceIds.id.phx_ll_sub) {
            // Starts at 0, so if the shown text does not parse, the step begins from 0.
            int count = 0;
            try {
                // The shown text, not the count field, is the starting point here.
                count = Integer.parseInt(this.countText.getText().toString());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            if (v.getId() == ResourceIds.id.phx_ll_add) {
                // At the bound the value is kept: count 10 with max 10 gives 11, which fails the
                // check, so 10 is written back.
                if (count + 1 <= this.max) {
                    count = count + 1;
                }
                this.countText.setText(String.valueOf(count));
            } else if (v.getId() == ResourceIds.id.phx_ll_sub) {
                if (count - 1 >= this.min) {
                    count = count - 1;
                }
                this.countText.setText(String.valueOf(count));
            }
            // Set before the callback so getCount inside onCountChanged returns the new value.
            this.count = count;
            // Called on every click of either area, even at a bound where the value did not
            // change.
            if (this.countChangeListener != null) {
                this.countChangeListener.onCountChanged(this.count);
            }
            updateState(this.count, this.min, this.max, this.clickable);
        }
    }

    /**
     * Like setMax and setMin, this only stores the value; text and buttons refresh on the next
     * updateState, from a click or setViewModel.
     */
    public void setCount(int count) {
        this.count = count;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public void setMin(int min) {
        this.min = min;
    }

    /**
     * A later setViewModel replaces this with the model's listener, even if that is null.
     */
    public void setOnCountChangeListener(CountChangeListener countChangeListener) {
        this.countChangeListener = countChangeListener;
    }

    /**
     * A null model is ignored and the current state stays as it was.
     */
    public void setViewModel(ViewModel viewModel) {
        if (PatchProxy.isSupport(new Object[]{viewModel}, this, changeQuickRedirect, false, "8c8dc3edf38c434a149678de874927dc", 4611686018427387904L, new Class[]{ViewModel.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{viewModel}, this, changeQuickRedirect, false, "8c8dc3edf38c434a149678de874927dc", new Class[]{ViewModel.class}, Void.TYPE);
        } else if (viewModel != null) {
            this.viewModel = viewModel;
            this.count = viewModel.count;
            this.max = viewModel.max;
            this.min = viewModel.min;
            this.clickable = viewModel.clickable;
            this.countChangeListener = viewModel.listener;
            updateState(this.count, this.min, this.max, this.clickable);
        }
    }

    /**
     * A public holder passed to setViewModel; the view keeps a reference to it and overwrites its
     * count on each updateState.
     */
    public static class ViewModel {
        public int count;
        public int min;
        public int max;
        public boolean clickable;
        public CountChangeListener listener;

        /**
         * clickable is always true here; set the field to false before setViewModel to disable
         * both buttons.
         */
        public ViewModel(int count, int min, int max, CountChangeListener listener) {
            this.count = count;
            this.min = min;
            this.max = max;
            this.clickable = true;
            this.listener = listener;
        }
    }

    /**
     * Called from onClick with the count after a plus or minus click.
     */
    public interface CountChangeListener {
        void onCountChanged(int count);
    }
}
