package com.meituan.android.phoenix.imui.processors;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.util.Patterns;

import java.util.regex.Matcher;

/**
 * First processor of the chain: each web link in the text becomes a link span, drawn in the colour
 * that setLinkPosition gives (none set: the text's own colour).
 */
public class LinkProcessor implements TextProcessor {
    public int linkColor;

    public void setLinkPosition(int color) {
        linkColor = color;
    }

    @Override
    public CharSequence process(CharSequence text) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        Matcher matcher = Patterns.WEB_URL.matcher(text);
        while (matcher.find()) {
            builder.setSpan(new URLSpan(matcher.group()), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (linkColor != 0) {
                builder.setSpan(new ForegroundColorSpan(linkColor), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return builder;
    }
}
