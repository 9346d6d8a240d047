/*
 * Shows a numeric counter in one of three modes chosen by PickCountViewModel: a read-only label,
 * an EditText with minus and plus buttons, or a label with minus and plus buttons. updateView
 * renders the model's count, bounds and mode onto the child views, so it has to run after the
 * model changes. In label mode a button click asks editFeedbackListener, steps the count through
 * changeCount and re-renders. In text mode a click only writes the new number into the EditText;
 * textWatcher then parses it, clamps it to the model's bounds, commits it and notifies
 * countChangeListener.
 */
package com.dianping.pioneer.widgets.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dianping.pioneer.ResourceId;
import com.dianping.pioneer.ResourceLayout;
import com.dianping.pioneer.ResourceStyleable;
import com.dianping.pioneer.utils.environment.DeviceEnvironment;
import com.dianping.pioneer.widgets.viewmodel.PickCountViewModel;
import com.dianping.util.DpUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * this is a view to show different kind of picker with number ( like a counter ).
 * can be edit text .
 * */
public class PickCountView extends LinearLayout implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The bound callbacks fire before the clamped value is committed, and onCountChanged fires
     * only when changeCount reports a change.
     */
    public interface CountChangeListener {
        public void onBelowMin(int minValue, int curValue);//called only when out of min value bound in point/edittext input situation.

        public void onCountChanged(int lastCount, int curCount);//called when count value changed, include add/sub button and point/edittext input situations.

        public void onAboveMax(int maxValue, int curValue);//called only when out of max value bound in point/edittext input situation.

    }

    public interface EditFeedbackListener {
        //Return true if count value can change or false means can't be changed.
        public boolean accept(int curValue);
    }

    public static interface ButtonClickListener {
        public void onSubClick();

        public void onAddClick();
    }

    public Context context;
    /**
     * Created here, so the null check in updateView matters only if a caller replaces this public
     * field with null.
     */
    public PickCountViewModel viewModel = new PickCountViewModel();
    public TextView readOnlyText;
    public TextView editCountText;//View to show count value.
    public EditFeedbackListener editFeedbackListener;
    public ButtonClickListener buttonClickListener;
    public CountChangeListener countChangeListener;
    /**
     * editLayer is shown in both edit modes and hidden in read-only mode; editCountLayer gets
     * extra side margins when the device environment asks for them.
     */
    public LinearLayout editLayer, editCountLayer;
    public EditText editText;
    public View subButton, addButton;

    public PickCountView(Context context) {
        this(context, null);
        // this(context, null) has already inflated the layout before this redirect check runs, so
        // a dispatched call cannot skip construction.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 5232055)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 5232055);
        }
    }

    public int getCurrentCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15039108)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15039108);
        }
        return viewModel.getCurrentCount();
    }

    public int getLastCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12413895)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12413895);
        }
        return viewModel.getLastCount();
    }

    public int getMode() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7962241)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7962241);
        }
        return viewModel.getMode();
    }

    public void setButtonClickListener(ButtonClickListener listener) {
        this.buttonClickListener = listener;
    }

    public void setCountChangeListener(CountChangeListener countChangeListener) {
        this.countChangeListener = countChangeListener;
    }

    public void setEditFeedbackListener(EditFeedbackListener editFeedbackListener) {
        this.editFeedbackListener = editFeedbackListener;
    }

    /**
     * Only stores the value in the model; call updateView afterwards to show the change.
     */
    public void setReadOnly(int readOnly) {
        if (PatchProxy.isSupport(new Object[]{new Integer(readOnly)}, this, changeQuickRedirect, 13821681)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(readOnly)}, this, changeQuickRedirect, 13821681);
            return;
        }
        viewModel.setReadOnly(readOnly);
    }

    public void updateView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4858568)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4858568);
            return;
        }
        if (viewModel == null) return;
        int mode = viewModel.getMode();
        if (mode == PickCountViewModel.MODE_READ_ONLY) {
            readOnlyText.setVisibility(VISIBLE);
            editLayer.setVisibility(GONE);
            readOnlyText.setText(String.valueOf(viewModel.getCurrentCount()));
        } else if (mode == PickCountViewModel.MODE_EDIT_TEXT) {
            readOnlyText.setVisibility(GONE);
            editLayer.setVisibility(VISIBLE);
            subButton.setVisibility(VISIBLE);
            addButton.setVisibility(VISIBLE);
            editText.setVisibility(VISIBLE);
            editCountText.setVisibility(GONE);
            // Minus is enabled only above the minimum and plus only below the maximum; for
            // example, with bounds 0..5 and a count of 5, plus is disabled.
            subButton.setEnabled(viewModel.getCurrentCount() > viewModel.getMinCount());
            addButton.setEnabled(viewModel.getCurrentCount() < viewModel.getMaxCount());
            editText.setEnabled(true);
            // Setting the text re-enters textWatcher.onTextChanged. That pass renders again only
            // if changeCount reports a change or the value was out of bounds, so repeated
            // rendering stops as soon as a pass finds neither.
            editText.setText(String.valueOf(viewModel.getCurrentCount()));
            // Places the cursor after the last digit.
            editText.setSelection(editText.getText().length());
            // With hideWhenZero set and a count of 0, only the plus button stays visible.
            // INVISIBLE rather than GONE keeps the space of the hidden views, so plus does not
            // shift.
            if (viewModel.isHideWhenZero() && viewModel.getCurrentCount() == 0) {
                subButton.setVisibility(View.INVISIBLE);
                editText.setVisibility(View.INVISIBLE);
            }

        } else if (mode == PickCountViewModel.MODE_EDIT_LABEL) {
            readOnlyText.setVisibility(GONE);
            editLayer.setVisibility(VISIBLE);
            subButton.setVisibility(VISIBLE);
            addButton.setVisibility(VISIBLE);
            // Label mode shows the count in editCountText instead of the EditText.
            editText.setVisibility(GONE);
            editCountText.setVisibility(VISIBLE);
            subButton.setEnabled(viewModel.getCurrentCount() > viewModel.getMinCount());
            addButton.setEnabled(viewModel.getCurrentCount() < viewModel.getMaxCount());
            editCountText.setText(String.valueOf(viewModel.getCurrentCount()));
            if (viewModel.isHideWhenZero() && viewModel.getCurrentCount() == 0) {
                subButton.setVisibility(View.INVISIBLE);
                editCountText.setVisibility(View.INVISIBLE);
            }
        }
    }

    public PickCountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 14744000)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 14744000);
            return;
        }
        this.context = context;
        // The layout can be swapped through the item_layout_resource attribute and falls back to
        // pioneer_pickcount_view; the chosen layout must provide views for every id looked up
        // below.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, ResourceStyleable.PickCountView);
        int layoutId = typedArray.getResourceId(ResourceStyleable.PickCountView_item_layout_resource, ResourceLayout.pioneer_pickcount_view);
        inflate(getContext(), layoutId, this);
        readOnlyText = (TextView) findViewById(ResourceId.readonly_count);
        editLayer = (LinearLayout) findViewById(ResourceId.edit_layer);
        editCountLayer = (LinearLayout) findViewById(ResourceId.edit_count_layer);
        editText = (EditText) findViewById(ResourceId.edit_edittext_count);
        editCountText = (TextView) findViewById(ResourceId.edit_textview_count);
        subButton = findViewById(ResourceId.edit_sub);
        addButton = findViewById(ResourceId.edit_add);
        // The watcher is attached before any text is set, so every later setText, including those
        // from updateView and button clicks, passes through onTextChanged.
        editText.addTextChangedListener(textWatcher);
        // All edit controls start disabled; updateView enables them according to the mode and the
        // bounds.
        editText.setEnabled(false);
        subButton.setOnClickListener(this);
        subButton.setEnabled(false);
        addButton.setOnClickListener(this);
        addButton.setEnabled(false);
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done and Next close the soft keyboard and consume the action, so Next does not
                // move focus; any other action falls through to default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT) {
                    InputMethodManager imm = (InputMethodManager) PickCountView.this.context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                    return true;
                }
                return false;
            }
        });

        // Adds 6dp margins on both sides of editCountLayer, converted to pixels for the screen
        // density, by changing the existing params object in place.
        if (DeviceEnvironment.getInstance().needsExtraMargin()) {
            LinearLayout.LayoutParams lp = (LayoutParams) editCountLayer.getLayoutParams();
            lp.setMargins(DpUtils.dip2px(getContext(), 6.0F), 0, DpUtils.dip2px(getContext(), 6.0F), 0);
        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, 5777156)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, 5777156);
            return;
        }
        int viewId = v.getId();
        if (viewId == ResourceId.edit_sub) {
            // buttonClickListener hears every tap in every mode, before any count change or bounds
            // check.
            if (buttonClickListener != null) {
                buttonClickListener.onSubClick();
            }
            // In label mode the count changes only when an editFeedbackListener is set and accepts
            // the current count, not the new one. Without a listener the tap leaves the count
            // unchanged.
            if (viewModel.getMode() == PickCountViewModel.MODE_EDIT_LABEL) {
                if (editFeedbackListener != null) {
                    if (!editFeedbackListener.accept(viewModel.getCurrentCount())) return;
                    int curCount = viewModel.getCurrentCount();
                    curCount--;
                    // onCountChanged fires only if the model reports a change; the view is
                    // re-rendered either way.
                    if (viewModel.changeCount(curCount)) {
                        if (countChangeListener != null) {
                            countChangeListener.onCountChanged(viewModel.getLastCount(), viewModel.getCurrentCount());
                        }
                    }
                    updateView();
                }
            } else if (viewModel.getMode() == PickCountViewModel.MODE_EDIT_TEXT) {
                // Text mode writes the stepped number into the EditText and leaves validation and
                // commit to textWatcher; for example, a count of 3 becomes the text "2", which the
                // watcher then parses and commits.
                int temp = viewModel.getCurrentCount();
                temp--;
                editText.setText(String.valueOf(temp));
                editText.setSelection(editText.getText().length());
            }
        } else if (viewId == ResourceId.edit_add) {
            if (buttonClickListener != null) {
                buttonClickListener.onAddClick();
            }
            // Same flow as the minus branch, but with a step of +1.
            if (viewModel.getMode() == PickCountViewModel.MODE_EDIT_LABEL) {
                if (editFeedbackListener != null) {
                    if (!editFeedbackListener.accept(viewModel.getCurrentCount())) return;
                    int curCount = viewModel.getCurrentCount();
                    curCount++;
                    if (viewModel.changeCount(curCount)) {
                        if (countChangeListener != null) {
                            countChangeListener.onCountChanged(viewModel.getLastCount(), viewModel.getCurrentCount());
                        }
                    }
                    updateView();
                }
            } else if (viewModel.getMode() == PickCountViewModel.MODE_EDIT_TEXT) {
                int temp = viewModel.getCurrentCount();
                temp++;
                editText.setText(String.valueOf(temp));
                editText.setSelection(editText.getText().length());
            }
        }
    }

    /**
     * Receives every text change of the EditText, whether from typing, button clicks or
     * updateView, and acts only in text mode.
     */
    public TextWatcher textWatcher = new TextWatcher() {

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
            int curCount;
            try {
                // Empty text counts as 0. Text that does not parse as an int, such as "-" or a
                // number too large for int, is ignored and leaves the model unchanged.
                curCount = TextUtils.isEmpty(s) ? 0 : Integer.valueOf(s.toString());
            } catch (Exception e) {
                return;
            }
            boolean outbound = false;
            if (viewModel.getMode() == PickCountViewModel.MODE_EDIT_TEXT) {
                // Out-of-range input is reported with its raw value and then clamped. With bounds
                // 1..10, typing 15 calls onAboveMax(10, 15) and goes on with 10; clearing the text
                // gives 0, which calls onBelowMin(1, 0) and goes on with 1.
                if (curCount > viewModel.getMaxCount()) {
                    if (countChangeListener != null) {
                        countChangeListener.onAboveMax(viewModel.getMaxCount(), curCount);
                    }
                    curCount = viewModel.getMaxCount();
                    outbound = true;
                } else if (curCount < viewModel.getMinCount()) {
                    if (countChangeListener != null) {
                        countChangeListener.onBelowMin(viewModel.getMinCount(), curCount);
                    }
                    curCount = viewModel.getMinCount();
                    outbound = true;
                }
                // After a successful change, listeners receive the old and new counts, and the
                // redraw replaces the typed text with the committed number.
                if (viewModel.changeCount(curCount)) {
                    if (countChangeListener != null) {
                        countChangeListener.onCountChanged(viewModel.getLastCount(), viewModel.getCurrentCount());
                    }
                    updateView();
                } else if (outbound) {
                    viewModel.setCount(curCount);
                    updateView();
                }
            }
        }

        public void afterTextChanged(Editable s) {

        }
    };
}
