/*
 * Turns text into spanned text where each occurrence of one group's smiley titles is drawn as an
 * image. The constructor collects the group's titles into smileyNames and compiles them into a
 * single alternation pattern. spanSmileys scans the text with that pattern and puts a
 * FontMetricsImageSpan with the group's drawable over each match, sized by a per-title override,
 * then defaultSize, then the xmui_smiley_bound dimension. With no group, no resources, no compiled
 * pattern or enabled set false, the input is returned unchanged.
 */
package com.meituan.android.phoenix.imui.chatkit.panel;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.android.phoenix.imui.chatkit.panel.entity.PanelMenuItem;
import com.meituan.android.phoenix.imui.chatkit.widget.FontMetricsImageSpan;
import com.meituan.phoenix.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 表情解析器
 */
public class SmileySpanner {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 0 means not set; a positive value replaces the dimension resource for every title without an
     * override.
     */
    public int defaultSize;

    /**
     * Keyed by title; a null map, a missing title or a value of zero or less falls through to
     * defaultSize.
     */
    public Map<String, Integer> sizeOverrides;

    public Pattern pattern;

    public PanelMenuItem group;

    public Set<String> smileyNames;

    public Context context;

    /**
     * When false, spanSmileys returns its input as is.
     */
    public boolean enabled;// 是否开启表情解析

    public SmileySpanner(PanelMenuItem group) {
        if (PatchProxy.isSupport(new Object[]{group}, this, changeQuickRedirect, 6528538)) {
            PatchProxy.accessDispatch(new Object[]{group}, this, changeQuickRedirect, 6528538);
        } else {
            defaultSize = 0;
            smileyNames = new HashSet<String>();
            enabled = true;
            context = PhoenixAtom.peekInstance().getContext();
            this.group = group;
            // The group is assigned first because buildPattern reads it.
            pattern = buildPattern();
        }
    }


    public CharSequence spanSmileys(CharSequence source) {
        if (PatchProxy.isSupport(new Object[]{source}, this, changeQuickRedirect, 4820596)) {
            return (CharSequence) PatchProxy.accessDispatch(new Object[]{source}, this, changeQuickRedirect, 4820596);
        } else {
            if (group == null || group.resources == null || !enabled) {
                return source;
            } else {
                if (pattern == null) {
                    return source;
                }

                SpannableStringBuilder builder = new SpannableStringBuilder(source);
                Matcher matcher = pattern.matcher(source);
                // Matches are found left to right without overlap, and the alternation takes the
                // first listed title that matches at a position, so when one title is a prefix of
                // another their order in getTitles decides.
                while (matcher.find()) {
                    String smiley = matcher.group();

                    // setBounds is called on this drawable directly, so each title needs a
                    // drawable from the group's resources.
                    Drawable drawable = group.resources.getDrawable(smiley);
                    Integer dimension;

                    if (sizeOverrides == null) {
                        dimension = null;
                    } else {
                        dimension = sizeOverrides.get(smiley);
                    }
                    // 表情图片大小
                    int size = dimension != null && dimension > 0 ?
                            dimension :
                            (defaultSize > 0 ? defaultSize :
                                    context.getResources().getDimensionPixelSize(R.dimen.xmui_smiley_bound));

                    // Example: an override of 48 gives a 48 by 48 image; an override of 0 with
                    // defaultSize 0 uses the dimension resource.
                    drawable.setBounds(0, 0, size, size);
                    // span to the replacement text
                    builder.setSpan(
                            new FontMetricsImageSpan(drawable), matcher.start(), matcher.end(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // A new spannable copy is returned even when nothing matched.
                return builder;
            }
        }
    }


    /**
     * Builds a pattern like "(t1|t2|t3)" with each title quoted, so regex symbols in titles match
     * literally; the trailing bar is swapped for the closing parenthesis, and with no titles the
     * pattern is "()".
     */
    public final Pattern buildPattern() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8154920)) {
            return (Pattern) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8154920);
        } else {
            Pattern p = null;
            if (group != null && group.resources != null) {
                // The capacity is only a sizing hint; the builder grows as needed.
                StringBuilder patternString = new StringBuilder(group.resources.getTitles().length * 3);

                patternString.append('(');
                for (String s : this.group.resources.getTitles()) {
                    smileyNames.add(s);
                    patternString.append(Pattern.quote(s)).append('|');
                }
                if (patternString.indexOf("|") != -1) {
                    patternString.replace(patternString.length() - 1, patternString.length(), ")");
                } else {
                    patternString.append(')');
                }
                // If compiling fails, p stays null and spanSmileys then returns its input
                // unchanged.
                try {
                    p = Pattern.compile(patternString.toString());
                } catch (Exception e) {
                }
            }
            return p;
        }
    }


    /**
     * Stores the map reference and returns this for chaining; it is read on each spanSmileys call,
     * so later changes to it apply to later calls.
     */
    public SmileySpanner setSizeOverrides(Map<String, Integer> sizeOverrides) {
        this.sizeOverrides = sizeOverrides;
        return this;
    }


    public PanelMenuItem getGroup() {
        return group;
    }
}
