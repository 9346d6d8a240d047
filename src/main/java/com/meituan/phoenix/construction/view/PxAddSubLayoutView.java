/*
 * A counter widget whose plus and minus areas step an integer between min and max and show it in a
 * text view. A tap reaches onClick, which moves count by one within the bounds, tells the
 * OnCountChangeListener, and then calls updateState to redraw the number and to enable or grey out
 * each button. setMax and setMin, like setCount, only change fields, so the display catches up on
 * the next tap or setViewModel call. setViewModel copies every value from an AddSubState and
 * redraws, and later taps write the new count back into that same state object.
 */
package com.meituan.phoenix.construction.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.phoenix.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * <p>Description: up and down buttons widget</p>
 */
public class PxAddSubLayoutView extends LinearLayout implements View.OnClickListener {

    /**
     * Each PatchProxy.isSupport call below checks this field; when that call returns true,
     * accessDispatch runs in place of the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private LinearLayout addLayout;
    private LinearLayout subLayout;
    private ImageView addImage;
    private ImageView subImage;
    private TextView countText;
    /**
     * Defaults are count 1 within 0 to 10, enabled, and the constructor renders them.
     */
    private int count = 1;
    private int max = 10;
    private int min = 0;
    private boolean enabled = true;
    private OnCountChangeListener listener;
    /**
     * Set only by setViewModel; while it is non-null, updateState copies each new count into it,
     * so the caller's AddSubState follows taps.
     */
    private AddSubState viewModel;

    public PxAddSubLayoutView(Context context) {
        this(context, null);
    }

    public PxAddSubLayoutView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PxAddSubLayoutView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyle)}, this, changeQuickRedirect, false, 21071, new Class[]{Context.class, AttributeSet.class, int.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyle)}, this, changeQuickRedirect, false, 21071, new Class[]{Context.class, AttributeSet.class, int.class}, void.class);
        } else {
            // The views are looked up before updateState runs, because updateState touches all of
            // them, including the click areas whose listeners it attaches.
            LayoutInflater.from(context).inflate(R.layout.layout_px_add_sub_view, this, true);
            addLayout = (LinearLayout) findViewById(R.id.phx_ll_add);
            subLayout = (LinearLayout) findViewById(R.id.phx_ll_sub);
            addImage = (ImageView) findViewById(R.id.phx_iv_add);
            subImage = (ImageView) findViewById(R.id.phx_iv_sub);
            countText = (TextView) findViewById(R.id.phx_tv_count);
            updateState(count, min, max, enabled);
        }
    }

    private void updateState(int count, int min, int max, boolean enabled) {
        if (PatchProxy.isSupport(new Object[]{new Integer(count), new Integer(min), new Integer(max), new Byte(enabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 21072, new Class[]{int.class, int.class, int.class, boolean.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(count), new Integer(min), new Integer(max), new Byte(enabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 21072, new Class[]{int.class, int.class, int.class, boolean.class}, void.class);
        } else {
            // All four values are stored first, so the checks below and later taps use them.
            this.count = count;
            this.max = max;
            this.min = min;
            this.enabled = enabled;
            countText.setText(String.valueOf(count));
            // With min 0 and max 10, count 10 greys out plus, count 0 greys out minus, and count 5
            // enables both; a count outside the range, such as 12, also disables plus but leaves
            // minus active.
            if (count >= this.max) {
                addImage.setImageResource(R.mipmap.phx_ic_add_cannot_click);
                addImage.setEnabled(false);
            } else {
                addImage.setImageResource(R.mipmap.phx_ic_add_normal);
                addImage.setEnabled(true);
            }

            if (count <= this.min) {
                subImage.setImageResource(R.mipmap.phx_ic_sub_cannot_click);
                subImage.setEnabled(false);
            } else {
                subImage.setImageResource(R.mipmap.phx_ic_sub_normal);
                subImage.setEnabled(true);
            }


            // The disabled state overrides the range checks above: both icons grey out and both
            // layouts lose their click listener, so taps no longer reach onClick.
            if (!this.enabled) {
                addImage.setImageResource(R.mipmap.phx_ic_add_cannot_click);
                subImage.setImageResource(R.mipmap.phx_ic_sub_cannot_click);
                addImage.setEnabled(false);
                subImage.setEnabled(false);
                addLayout.setOnClickListener(null);
                subLayout.setOnClickListener(null);
            } else {
                // The constructor's first updateState call also comes through here, which is how
                // clicks are turned on at all.
                addLayout.setOnClickListener(this);
                subLayout.setOnClickListener(this);
            }

            if (viewModel != null) {
                viewModel.count = count;
            }
        }
    }


    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 21073, new Class[]{View.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 21073, new Class[]{View.class}, void.class);
        } else {
            // Only the two layouts are registered with this listener, so any other id is ignored.
            if (v.getId() == R.id.phx_ll_add || v.getId() == R.id.phx_ll_sub) {

                // The count is read from the field, so a value given to setCount is the one stepped.
                int count = this.count;
                if (v.getId() == R.id.phx_ll_add) {
                    // A step that would pass max leaves count unchanged, yet the listener below
                    // still fires with that same value.
                    if ((count + 1) <= max) {
                        count += 1;
                    }
                    countText.setText(String.valueOf(count));

                } else if (v.getId() == R.id.phx_ll_sub) {
                    // The lower bound follows the same rule: at min, a tap on minus keeps the
                    // count and still notifies.
                    if ((count - 1) >= min) {
                        count -= 1;
                    }
                    countText.setText(String.valueOf(count));
                }
                this.count = count;
                // The listener runs before updateState, so while it runs the buttons still show
                // the state for the previous count.
                if (listener != null) {
                    listener.onCountChanged(this.count);
                }
                // refresh the buttons for the new count
                updateState(this.count, min, max, enabled);

            }
        }
    }

    public int getCount() {
        return count;
    }

    /**
     * Only stores the value. The display and buttons keep the old state until updateState runs
     * through a tap or setViewModel.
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
        this.listener = listener;
    }

    /**
     * A null state is ignored and the earlier state stays in place.
     */
    public void setViewModel(AddSubState viewModel) {
        if (PatchProxy.isSupport(new Object[]{viewModel}, this, changeQuickRedirect, false, 21074, new Class[]{AddSubState.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{viewModel}, this, changeQuickRedirect, false, 21074, new Class[]{AddSubState.class}, void.class);
        } else {
            if (viewModel != null) {
                this.viewModel = viewModel;
                this.count = viewModel.count;
                this.max = viewModel.max;
                this.min = viewModel.min;
                this.enabled = viewModel.enabled;
                // The state's listener replaces any listener given to setOnCountChangeListener,
                // even when it is null.
                this.listener = viewModel.listener;
                updateState(this.count, this.min, this.max, this.enabled);
            }
        }

    }


    /**
     * Receives the count after each tap on either button, including taps made at a bound.
     */
    public interface OnCountChangeListener {
        void onCountChanged(int count);
    }

    /**
     * Plain value holder for setViewModel; while it is attached, the view writes count back into
     * it on every updateState.
     */
    public static class AddSubState {

        public int count;
        public int min;
        public int max;
        public boolean enabled;
        public OnCountChangeListener listener;

        /**
         * Leaves listener null, so passing a state built this way to setViewModel clears any
         * listener set earlier.
         */
        public AddSubState(int count, int min, int max) {
            this.count = count;
            this.min = min;
            this.max = max;
            this.enabled = true;
        }

        public AddSubState(int count, int min, int max, boolean enabled) {
            this.count = count;
            this.min = min;
            this.max = max;
            this.enabled = enabled;
        }

        public AddSubState(int count, int min, int max, OnCountChangeListener listener) {
            this.count = count;
            this.min = min;
            this.max = max;
            this.enabled = true;
            this.listener = listener;
        }

    }

}
