/*
 * Wraps a data-bound edit-text layout and drives a floating label and character counter from an
 * observable string. setText builds an EditState around the caller's ObservableField and registers
 * a callback on it. When text appears, the callback moves the label and counter down by the
 * label's height and switches the edit text to textSize. When the text is cleared, it moves them
 * back and switches to hintTextSize. setTextLimit writes into that EditState, so setText must come
 * first, and setHint builds a hint ending in a "0/limit" counter.
 */
package com.meituan.phoenix.quark.construction.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.Observable;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.meituan.phoenix.quark.R;
import com.meituan.phoenix.quark.databinding.ViewCommonPhxEdittextBinding;

public class PhxEditView extends FrameLayout {
    /**
     * Used in the hint's counter suffix and pushed into EditState.limit by setTextLimit.
     */
    private int textLimit = 10;
    private String hint;
    /**
     * Null until setText runs.
     */
    private EditState viewModel;
    /**
     * Applied to the edit text only while it holds text; hintTextSize is applied while it is
     * empty.
     */
    int textSize;
    ViewCommonPhxEdittextBinding binding;
    int hintTextSize;

    public PhxEditView(Context context, AttributeSet attrs) {
        super(context, attrs);

        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_common_phx_edittext, this, true);
    }

    /**
     * Only stores both sizes; nothing changes on screen until the next text change fires the
     * callback.
     */
    public void setTextSize(int size) {
        textSize = size;
        hintTextSize = size;
    }

    /**
     * Takes effect on the edit text at once and is also reused whenever the text is cleared.
     */
    public void setHintTextSize(int size) {
        hintTextSize = size;
        binding.editText.setTextSize(size);
    }

    /**
     * A new EditState wraps the caller's field, so edits made through the binding reach the
     * caller's ObservableField.
     */
    public void setText(ObservableField<String> text) {
        viewModel = new EditState(text);
        viewModel.text.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (TextUtils.isEmpty(viewModel.text.get())) {
                    // Text cleared: move the label and counter back to their resting place
                    binding.editText.setTextSize(hintTextSize);
                    ObjectAnimator.ofFloat(binding.labelView, "translationY", 0).setDuration(300).start();
                    ObjectAnimator.ofFloat(binding.countView, "translationY", 0).setDuration(300).start();

                } else {
                    // Once the label has been moved, its translation is no longer zero, so later
                    // keystrokes do not rerun the animation.
                    if (binding.labelView.getTranslationY() == 0) {
                        // First input: shift the label and counter down by the label's height
                        binding.editText.setTextSize(textSize);
                        ObjectAnimator.ofFloat(binding.labelView, "translationY", binding.labelView.getHeight()).setDuration(300).start();
                        ObjectAnimator.ofFloat(binding.countView, "translationY", binding.labelView.getHeight()).setDuration(300).start();
                    }
                }
            }
        });
        // Hands the state to the layout, which binds to its text, length and limit.
        binding.setViewModel(viewModel);
    }

    /**
     * viewModel must already exist, so setText has to be called before this.
     */
    public void setTextLimit(int limit) {
        textLimit = limit;
        viewModel.limit.set(textLimit);
        // Reapplies the stored hint so its counter suffix shows the new limit.
        if (!TextUtils.isEmpty(hint)) {
            setHint(hint);
        }

    }

    public void setHint(String hint) {
        this.hint = hint;
        // With hint "Name" and limit 10 the full hint is "Name0/10", and the span covers indices 4
        // to 8.
        String endStr = "0/" + textLimit;

        SpannableString hintText = new SpannableString(hint + endStr);
        if (!TextUtils.isEmpty(hint)) {
            // A color value of 0 is fully transparent, so the counter suffix is part of the hint
            // but not visible.
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(0);
            hintText.setSpan(colorSpan, hint.length(), hint.length() + endStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            binding.editText.setHint(hintText);
        } else {
            binding.editText.setHint("");
        }
    }

    /**
     * Exposes the text, its current length and the limit as observables for the bound layout.
     */
    public static class EditState {
        public ObservableInt textLength = new ObservableInt();
        public ObservableField<String> text;
        public ObservableInt limit = new ObservableInt();

        public EditState(ObservableField<String> str) {
            text = str;
            // A null value counts as length 0, both here and in the callback below.
            textLength.set(str.get() == null ? 0 : str.get().length());

            text.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(Observable sender, int propertyId) {
                    String value = text.get();
                    textLength.set(value == null ? 0 : value.length());
                }
            });

        }


    }
}
