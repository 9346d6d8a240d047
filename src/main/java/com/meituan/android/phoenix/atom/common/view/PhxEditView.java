/*
 * Wraps an input field, etContent, with two labels, tvCount and tvLimit, that the layout binds
 * through EditState to the text's length and the allowed count. setText wraps the caller's
 * ObservableField in a new EditState, binds it, and listens for changes. The first non-empty text
 * slides both labels by tvCount's height and switches to textSize; emptying the text slides them
 * back and switches to hintTextSize. The hint carries a transparent "0/limit" suffix. model is
 * created only in setText, so setText must run before setTextLimit.
 */
package com.meituan.android.phoenix.atom.common.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.Observable;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.meituan.android.phoenix.atom.ResourceIds;
import com.meituan.android.phoenix.atom.databinding.PhxEditViewBinding;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * @ClassName: PhxEditView
 * @Description: 编辑组件，支持输入描述以及输入描述限制个数显示
 */
public class PhxEditView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public PhxEditViewBinding binding;
    public EditState model;
    /**
     * textSize is applied when text appears and hintTextSize when it empties, each only through
     * the matching animation or, for hintTextSize, when it is set.
     */
    public int textSize;
    public int hintTextSize;
    public String hint;
    /**
     * Used in the hint suffix; model.limit stays 0 until setTextLimit copies a value in.
     */
    public int textLimit = 10;

    public PhxEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // As elsewhere in this class, a patch reported by PatchProxy.isSupport runs through
        // accessDispatch and the body below is skipped.
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "d53ddad2ceddad9e7840705c51a51cff", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "d53ddad2ceddad9e7840705c51a51cff");
            return;
        }
        // The binding's model stays unset until setText.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), ResourceIds.layout.view_common_phx_edittext, this, true);
    }

    public void animateLabelUp() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2da26e435c561b44ef092b6e009570ff", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2da26e435c561b44ef092b6e009570ff");
            return;
        }
        binding.etContent.setTextSize(textSize);
        // Both labels move by tvCount's height, as positive translationY, over 300 ms; before
        // layout that height is 0 and nothing moves.
        ObjectAnimator.ofFloat(binding.tvCount, "translationY", binding.tvCount.getHeight()).setDuration(300).start();
        ObjectAnimator.ofFloat(binding.tvLimit, "translationY", binding.tvCount.getHeight()).setDuration(300).start();
    }


    public void animateLabelDown() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "773496dd19d81893bda655f681a4cd3c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "773496dd19d81893bda655f681a4cd3c");
            return;
        }
        binding.etContent.setTextSize(hintTextSize);
        // Both labels return to translationY 0; this runs on every change that leaves the text
        // empty.
        ObjectAnimator.ofFloat(binding.tvCount, "translationY", 0).setDuration(300).start();
        ObjectAnimator.ofFloat(binding.tvLimit, "translationY", 0).setDuration(300).start();
    }

    /**
     * Stores both sizes without touching etContent; the value shows on the next animation. A later
     * setHintTextSize changes only the empty-text size.
     */
    public void setTextSize(int size) {
        this.textSize = size;
        this.hintTextSize = size;
    }

    public void setHintTextSize(int size) {
        if (PatchProxy.isSupport(new Object[]{new Integer(size)}, this, changeQuickRedirect, false, "4371361a14bbd85e8ed7d62fc5a6a7f9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(size)}, this, changeQuickRedirect, false, "4371361a14bbd85e8ed7d62fc5a6a7f9");
            return;
        }
        this.hintTextSize = size;
        binding.etContent.setTextSize(size);
    }

    /**
     * 设置描述
     */
    public void setText(ObservableField<String> content) {
        if (PatchProxy.isSupport(new Object[]{content}, this, changeQuickRedirect, false, "07d660d49ff08b551f279c2738182535", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{content}, this, changeQuickRedirect, false, "07d660d49ff08b551f279c2738182535");
            return;
        }
        // EditState registers its own length callback first, so length is already updated when the
        // callback below runs.
        model = new EditState(content);
        model.text.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int i) {
                if (PatchProxy.isSupport(new Object[]{sender, new Integer(i)}, this, changeQuickRedirect, false, "09e444050fb710f3c762d85170a18483", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{sender, new Integer(i)}, this, changeQuickRedirect, false, "09e444050fb710f3c762d85170a18483");
                    return;
                }
                if (TextUtils.isEmpty(model.text.get())) {
                    animateLabelDown();
                } else {
                    // Only the change away from empty animates; later keystrokes find the labels
                    // already moved and are skipped.
                    if(binding.tvCount.getTranslationY() == 0){
                        animateLabelUp();
                    }
                }
            }
        });
        binding.setModel(model);
    }

    public void setTextLimit(int maxCount) {
        if (PatchProxy.isSupport(new Object[]{new Integer(maxCount)}, this, changeQuickRedirect, false, "46772c05b5044fadcdcf654bbb732816", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(maxCount)}, this, changeQuickRedirect, false, "46772c05b5044fadcdcf654bbb732816");
            return;
        }
        this.textLimit = maxCount;
        // model exists only after setText, so that call must come first.
        model.limit.set(this.textLimit);
        // Rebuilds the hint so its suffix shows the new limit; an empty hint is left alone.
        if (!TextUtils.isEmpty(hint)) {
            setHint(hint);
        }
    }

    public void setHint(String hintStr) {
        if (PatchProxy.isSupport(new Object[]{hintStr}, this, changeQuickRedirect, false, "6a2c69729e10595781798b80c9bf147b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{hintStr}, this, changeQuickRedirect, false, "6a2c69729e10595781798b80c9bf147b");
            return;
        }
        this.hint = hintStr;
        // Example: hint "Describe" with limit 10 gives "Describe0/10", and the span from 8 to 12
        // covers "0/10".
        String words = "0/" + textLimit;
        SpannableString spannableString = new SpannableString(hintStr + words);
        if (!TextUtils.isEmpty(hintStr)) {
            // 计数部分设为透明
            spannableString.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), hintStr.length(), hintStr.length() + words.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            binding.etContent.setHint(spannableString);
        } else {
            // An empty or null hint clears the hint, and the built string is not used.
            binding.etContent.setHint("");
        }
    }

    /**
     * Holds the caller's text field plus two ints for the layout: length, kept in step with text,
     * and limit, set by setTextLimit.
     */
    public static class EditState {
        public static ChangeQuickRedirect changeQuickRedirect;
        public ObservableField<String> text;
        public ObservableInt length = new ObservableInt();
        public ObservableInt limit = new ObservableInt();

        public EditState(ObservableField<String> content) {
            if (PatchProxy.isSupport(new Object[]{content}, this, changeQuickRedirect, false, "23c958daeeefd264a7bc7e7377995c58", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{content}, this, changeQuickRedirect, false, "23c958daeeefd264a7bc7e7377995c58");
                return;
            }
            this.text = content;
            // Seeds length from the current value, so a pre-filled field shows its count at once;
            // null counts as 0.
            this.length.set(content.get() == null ? 0 : content.get().length());
            this.text.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(Observable sender, int i) {
                    if (PatchProxy.isSupport(new Object[]{sender, new Integer(i)}, this, changeQuickRedirect, false, "d02ab7c7beca16f829210e2d6358b4a4", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{sender, new Integer(i)}, this, changeQuickRedirect, false, "d02ab7c7beca16f829210e2d6358b4a4");
                        return;
                    }
                    // Runs on every change to the field, including ones made in code. A null value
                    // counts as length 0.
                    String value = EditState.this.text.get();
                    length.set(value == null ? 0 : value.length());
                }
            });
        }
    }
}
