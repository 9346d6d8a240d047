/*
 * Turns smiley text codes inside chat text into inline icons. The constructor loads two parallel
 * resource arrays, one of smiley strings and one of drawable ids. It pairs them into a
 * string-to-icon map and compiles one alternation regex over all the strings. replaceSmileys and
 * findSmileyStart then scan text with that regex and look each match up in the map. getInstance
 * creates one shared parser lazily, so the arrays are read when it is first requested.
 */
package com.meituan.android.phoenix.imui.processors;

import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;

import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.android.phoenix.imui.smiley.SmileyResources;
import com.meituan.phoenix.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Replaces smiley texts with their icons. The text array and the icon array
 * must have the same order and length.
 */
public class SmileyParser {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * The constructor overwrites both static ids when SmileyResources supplies a custom pair, and
   * the change persists for any later instance.
   */
  public static int textArrayResId = R.array.xmui_default_smiley_texts;
  public static int iconArrayResId = R.array.xmui_default_smiley_icons;
  public static SmileyParser instance;

  public HashMap<String, Integer> smileyIndex;
  public Pattern smileyPattern;
  public String[] smileyTexts;
  public int[] smileyIconIds;

  public SmileyParser() {
    Object[] objArr = new Object[0];
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14514013)) {
          PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14514013);
          return;
    }
    int customTextsId = SmileyResources.getInstance().getDefaultTextsRes();
    int customIconsId = SmileyResources.getInstance().getDefaultIconsRes();
    // Custom arrays replace the defaults only as a pair. If either id is 0, both defaults stay, so
    // texts and icons from different sets are never mixed.
    if (customTextsId != 0 && customIconsId != 0) {
      textArrayResId = customTextsId;
      iconArrayResId = customIconsId;
    }
    smileyTexts = PhoenixAtom.peekInstance().getContext().getResources().getStringArray(textArrayResId);
    TypedArray icons = PhoenixAtom.peekInstance().getContext().getResources().obtainTypedArray(iconArrayResId);
    int len = icons.length();
    smileyIconIds = new int[len];
    for (int i = 0; i < len; i++) {
          // May return 0 when the icon is not found
          smileyIconIds[i] = icons.getResourceId(i, 0);
    }
    icons.recycle();
    // The map must be built after both arrays are filled and before the pattern, so a length
    // mismatch throws before any regex is compiled.
    smileyIndex = buildSmileyMap();
    smileyPattern = buildPattern();
  }

  public static SmileyParser getInstance() {
    Object[] objArr = new Object[0];
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, (Object) null, changeQuickRedirect2, 5220776)) {
          return (SmileyParser) PatchProxy.accessDispatch(objArr, (Object) null, changeQuickRedirect2, 5220776);
    }
    if (instance == null) {
          instance = new SmileyParser();
    }
    return instance;
  }

  /**
   * Returns where the smiley covering index start begins, or start itself when none covers it. For
   * "ab:)cd" with ":)" a smiley: start 3 lies in match 2..4 and gives 2; start 1 gives 1 because
   * the first match begins after it; start 4 gives 4 because a match ending exactly at start does
   * not count.
   */
  public int findSmileyStart(CharSequence text, int start) {
    Object[] objArr = {text, Integer.valueOf(start)};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2557500)) {
          return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2557500)).intValue();
    }
    int ret = start;
    if (smileyPattern != null) {
          SpannableStringBuilder builder = new SpannableStringBuilder(text);
          Matcher matcher = smileyPattern.matcher(text);
          while (matcher.find()) {
        String content = matcher.group();
        Integer id = smileyIndex.get(content);
        if (id == null) {
              continue;
        }
        Drawable icon = PhoenixAtom.peekInstance().getContext().getResources().getDrawable(id);
        int emojiSize = PhoenixAtom.peekInstance().getContext().getResources().getDimensionPixelSize(R.dimen.chat_smiley_bound);
        icon.setBounds(0, 0, emojiSize, emojiSize);
        builder.setSpan(new ImageSpan(icon), matcher.start(), matcher.end(), 0x21);
        if (matcher.start() <= start && matcher.end() > start) {
              ret = matcher.start();
              break;
        }
        if (matcher.start() > start) {
              break;
        }
          }
    }
    return ret;
  }

  public CharSequence replaceSmileys(CharSequence text) {
    Object[] objArr = {text};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7263114)) {
          return (CharSequence) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7263114);
    }
    // Without a map entry or a compiled pattern there is nothing to replace, so the input comes
    // back unchanged rather than copied.
    if (smileyIndex == null || smileyIndex.isEmpty() || smileyPattern == null) {
          return text;
    }
    // The builder keeps the input's characters. Each matched smiley keeps its text but gets an
    // ImageSpan over it, so the icon is drawn in place of those characters.
    SpannableStringBuilder builder = new SpannableStringBuilder(text);
    Matcher matcher = smileyPattern.matcher(text);
    while (matcher.find()) {
          String content = matcher.group();
          Integer id = smileyIndex.get(content);
          if (id == null) {
        continue;
          }
          Drawable icon = PhoenixAtom.peekInstance().getContext().getResources().getDrawable(id);
          // Every icon is forced into a square the size of the chat_smiley_bound dimension; for
          // example, a 48-pixel bound gives bounds (0,0,48,48).
          int emojiSize = PhoenixAtom.peekInstance().getContext().getResources().getDimensionPixelSize(R.dimen.chat_smiley_bound);
          icon.setBounds(0, 0, emojiSize, emojiSize);
          builder.setSpan(new ImageSpan(icon), matcher.start(), matcher.end(), 0x21); // SPAN_EXCLUSIVE_EXCLUSIVE
    }
    return builder;
  }

  public final Pattern buildPattern() {
    Object[] objArr = new Object[0];
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13791818)) {
          return (Pattern) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13791818);
    }
    // Build a regex that looks like (:-)|:-(|...)
    StringBuilder patternString = new StringBuilder(smileyTexts.length * 3);
    patternString.append('(');
    for (String s : smileyTexts) {
          patternString.append(Pattern.quote(s));
          patternString.append('|');
    }
    // Replaces the last '|' with a ')'
    if (patternString.indexOf("|") != -1) {
          patternString.replace(patternString.length() - 1, patternString.length(), ")");
    } else {
          patternString.append(')');
    }
    Pattern pattern = null;
    try {
          pattern = Pattern.compile(patternString.toString());
    } catch (Exception e) {
    }
    return pattern;
  }

  public final HashMap<String, Integer> buildSmileyMap() {
    Object[] objArr = new Object[0];
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15724536)) {
          return (HashMap) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15724536);
    }
    // Texts and icons are paired by index, so unequal lengths stop construction here.
    if (smileyIconIds.length != smileyTexts.length) {
          throw new IllegalStateException("Smiley resource ID/text mismatch");
    }
    HashMap<String, Integer> smileyIndex = new HashMap<String, Integer>(smileyTexts.length);
    for (int i = 0; i < smileyTexts.length; i++) {
          // A text listed twice keeps the icon of its last occurrence, because a later put
          // overwrites the earlier value.
          smileyIndex.put(smileyTexts[i], smileyIconIds[i]);
    }
    return smileyIndex;
  }
}
