/*
 * Text row that shows a key and a value in one TextView, with the value drawn at 80% of the key's
 * size. It remembers only the value, so getText returns the value rather than the whole displayed
 * string.
 */
package com.meituan.android.phoenix.common.developer.item;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.widget.TextView;

public class KeyValueItem extends TextItem {

    /**
     * Last value given to buildSpannableText, already turned from null to empty; null until the
     * first call.
     */
    public String text;

    public KeyValueItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns the row typed as TextItem, so chained calls reach TextItem's setters.
     */
    public TextItem setKeyValue(String key, String value) {

        TextView tv = this.textView;

        tv.setText(buildSpannableText(key, value));
        return this;
    }

    @Override
    public String getText() {
        // Empty before any setKeyValue call; never the key part.
        return this.text == null ? "" : this.text;
    }

    public final SpannableStringBuilder buildSpannableText(String key, String value) {

        if (key == null) {
            key = "";
        }

        if (value == null) {
            value = "";
        }

        this.text = value;

        // For key "Env: " and value "test", the builder holds 9 chars and the span below covers
        // indexes 5 to 9.
        SpannableStringBuilder sb = new SpannableStringBuilder(key + value);

        // the value part is drawn smaller than the key
        sb.setSpan(new RelativeSizeSpan(0.8F), key.length(), sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return sb;
    }
}
