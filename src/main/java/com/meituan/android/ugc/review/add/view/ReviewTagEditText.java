/*
 * An edit field that treats 「…」-bracketed text as atomic tags and logs copy and paste actions.
 * setText runs highlightTags, which turns each bracketed phrase into a space-padded phrase
 * carrying a RecommendSpanData span. onSelectionChanged then keeps the cursor and selection edges
 * off the inside of such spans, and the key listener set at construction routes delete presses to
 * deleteSpanAtCursor so a whole tag is removed at once. Copy and paste menu items record up to
 * four UserActions in userActions, read back through getUserActions. Each constructor and method
 * first checks PatchProxy and dispatches to a registered redirect in place of its body.
 */
package com.meituan.android.ugc.review.add.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.meituan.android.clipboard.ClipboardHelper;
import com.meituan.android.time.SntpClock;
import com.meituan.android.ugc.review.add.agent.manager.ReportUserActionManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ReviewTagEditText extends AppCompatEditText {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Foreground color given to every tag span created by highlightTags.
     */
    public static final int tagColor = Color.parseColor("#5B6D7F");
    /**
     * Four slots filled by recordUserAction, 0 and 1 for copies and 2 and 3 for pastes; created on
     * the first recorded action, so it is null until then.
     */
    public ReportUserActionManager.UserActions[] userActions;
    /**
     * Shared formatter for the created_at timestamps written by createUserAction, fixed to the
     * China locale.
     */
    public static final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

    public ReviewTagEditText(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 9917305)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 9917305);
        } else {
            setupKeyListener();
        }
    }

    public ReviewTagEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, changeQuickRedirect, 16190069)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, changeQuickRedirect, 16190069);
        } else {
            setupKeyListener();
        }
    }

    // 按下删除键时整体删除光标处的标签
    public static boolean handleDeleteKey(final ReviewTagEditText reviewTagEditText, View view, int n, KeyEvent keyEvent) {
        if (PatchProxy.isSupport(new Object[]{reviewTagEditText, view, n, keyEvent}, null, changeQuickRedirect, 4516223)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{reviewTagEditText, view, n, keyEvent}, null, changeQuickRedirect, 4516223);
        }
        // Keycode 67 is KeyEvent.KEYCODE_DEL and action 0 is ACTION_DOWN, so only the press is
        // handled; the result is true only when a tag was deleted, which consumes the event,
        // otherwise the default one-character delete runs.
        if (n == 67 && keyEvent.getAction() == 0) {
            return reviewTagEditText.deleteSpanAtCursor();
        }
        return false;
    }

    /**
     * Returns the layout line holding the selection start, or -1 when there is no selection or the
     * view has no layout yet.
     */
    private int getCurrentCursorLine() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11646619)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11646619);
        }
        final int selectionStart = this.getSelectionStart();
        final Layout layout = this.getLayout();
        if (selectionStart != -1 && layout != null) {
            return layout.getLineForOffset(selectionStart);
        }
        return -1;
    }

    /**
     * Offset of the first character on the cursor's line, or -1 under the same conditions as
     * getCurrentCursorLine.
     */
    private int getCurrentLineStart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15161143)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15161143);
        }
        final Layout layout = this.getLayout();
        final int currentCursorLine = this.getCurrentCursorLine();
        if (currentCursorLine != -1 && layout != null) {
            return layout.getLineStart(currentCursorLine);
        }
        return -1;
    }

    /**
     * Builds one UserActions record. content is trimmed and cut to 300 characters only when the
     * trimmed text is longer than 300, otherwise the untrimmed text is kept; content_length is the
     * untrimmed length capped at 300, so a 350-character clip gives 300 characters of content and
     * a length of 300. created_at is SntpClock time in yyyy-MM-dd HH:mm:ss form.
     */
    public final ReportUserActionManager.UserActions createUserAction(int type, String content){
        if (PatchProxy.isSupport(new Object[]{type, content}, this, changeQuickRedirect, 1781074)){
            return (ReportUserActionManager.UserActions) PatchProxy.accessDispatch(new Object[]{type, content}, this, changeQuickRedirect, 1781074);
        }
        ReportUserActionManager.UserActions userAction = new ReportUserActionManager.UserActions();
        userAction.action_type = type;
        userAction.content = content.trim().length() > 300 ? content.trim().substring(0, 300) : content;
        userAction.created_at = dateFormat.format(new Date(SntpClock.currentTimeMillis()));
        userAction.content_length = content.length() > 300 ? 300 : content.length();
        return userAction;
    }

    /**
     * Deletes the whole tag touching a collapsed cursor and returns true; returns false when text
     * is selected, no tag touches the cursor, or the cursor sits at the tag's start.
     */
    public final boolean deleteSpanAtCursor() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14528399)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14528399);
        } else {
            int selectionStart = this.getSelectionStart();
            if (this.getSelectionEnd() != selectionStart) {
                return false;
            } else {
                final Editable getText = this.getText();
                RecommendSpanData recommendSpanData = null;
                // A zero-length query returns spans that touch the offset, both one ending there
                // and one starting there, so two adjacent tags can both come back.
                ReviewTagEditText.RecommendSpanData[] array = getText.getSpans(selectionStart, selectionStart, RecommendSpanData.class);

                if (array != null && array.length > 0) {
                    // With two hits the tag that starts earlier, the one left of the cursor, is
                    // chosen: for tags at 0–3 and 3–6 with the cursor at 3, the 0–3 tag is
                    // deleted.
                    if (array.length == 2) {
                        if (getText.getSpanStart(array[0]) > getText.getSpanStart(array[1])) {
                            recommendSpanData = array[1];
                        } else {
                            recommendSpanData = array[0];
                        }
                    } else {
                        recommendSpanData = array[0];
                    }
                }
                if (recommendSpanData != null) {
                    // 光标位于标签起始处时不删除
                    int spanStart = getText.getSpanStart(recommendSpanData);
                    if (spanStart != selectionStart) {
                        // Removes the span's full range, padding spaces included, which also
                        // removes the span itself.
                        getText.delete(spanStart, getText.getSpanEnd(recommendSpanData));
                        return true;
                    }
                }
                return false;
            }
        }
    }

    /**
     * Converts each 「phrase」 into " phrase " carrying a RecommendSpanData; the pattern needs at
     * least one character and no bracket between the pair, so 「」 and nested brackets are left as
     * typed.
     */
    public final void highlightTags(final Editable text) {
        if (PatchProxy.isSupport(new Object[]{text}, this, changeQuickRedirect, 15236248)) {
            PatchProxy.accessDispatch(new Object[]{text}, this, changeQuickRedirect, 15236248);
        } else {
            final Matcher matcher = Pattern.compile("「([^「」]+)」").matcher(text);
            while (matcher.find()) {
                // The two brackets become two spaces, so the replacement is exactly as long as the
                // match and later offsets do not shift while the matcher keeps scanning the same
                // Editable.
                final SpannableStringBuilder replacement = new SpannableStringBuilder(" " + matcher.group(1) + " ");
                // Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so text typed right at either edge is not
                // pulled into the tag; the span keeps the padded text as tagText.
                replacement.setSpan(new RecommendSpanData(ReviewTagEditText.tagColor, replacement.toString()), 0, replacement.length(), 33);
                text.replace(matcher.start(), matcher.end(), replacement);
            }
        }
    }

    /**
     * Empty clip text is ignored. For copy, slot 0 keeps the first copy and slot 1 is overwritten
     * by every later one; paste does the same with slots 2 and 3, and other menu ids record
     * nothing.
     */
    public final void recordUserAction(int menuId, String clipContent){
        if(PatchProxy.isSupport(new Object[]{menuId, clipContent}, this, changeQuickRedirect, 9748669)){
            PatchProxy.accessDispatch(new Object[]{menuId, clipContent}, this, changeQuickRedirect, 9748669);
            return;
        }
        if(TextUtils.isEmpty(clipContent)){
            return;
        }
        if(userActions == null){
            userActions = new ReportUserActionManager.UserActions[4];
        }
        switch (menuId){
            case android.R.id.copy:
                if(userActions[0] == null){
                    userActions[0] = createUserAction(1, clipContent);
                }else {
                    userActions[1] = createUserAction(1, clipContent);
                }
                break;
            case android.R.id.paste:
                if(userActions[2] == null){
                    userActions[2] = createUserAction(2, clipContent);
                }else {
                    userActions[3] = createUserAction(2, clipContent);
                }
                break;
        }
    }

    public List<ReportUserActionManager.UserActions> getUserActions(){
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14809777)) {
            return (List<ReportUserActionManager.UserActions>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14809777);
        }
        // The list is backed by the array and keeps its empty slots, so a session with only one
        // paste yields null, null, paste, null; null itself means nothing was ever recorded.
        return userActions == null ? null : Arrays.asList(userActions);
    }

    public final void setupKeyListener() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6551760)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6551760);
        } else {
            setOnKeyListener((view, keyCode, keyEvent) -> handleDeleteKey(this, view, keyCode, keyEvent));
        }
    }

    @Override
    public void onSelectionChanged(int start, int end) {
        if (PatchProxy.isSupport(new Object[]{start, end}, this, changeQuickRedirect, 140740)) {
            PatchProxy.accessDispatch(new Object[]{start, end}, this, changeQuickRedirect, 140740);
        } else {
            // A collapsed cursor strictly inside a tag moves to the nearer edge, ties going to the
            // end: for a tag at 4–9 a cursor at 6 goes to 4 and one at 7 goes to 9. setSelection
            // re-enters this method at an edge, where the strict checks fail and super runs.
            if (start == end) {
                RecommendSpanData[] array = getText().getSpans(start, start, RecommendSpanData.class);
                if (array != null && array.length > 0) {
                    final int spanStart = getText().getSpanStart(array[0]);
                    final int spanEnd = getText().getSpanEnd(array[0]);
                    if (start > spanStart && start < spanEnd) {
                        if (Math.abs(start - spanStart) < Math.abs(start - spanEnd)) {
                            setSelection(spanStart);
                        } else {
                            setSelection(spanEnd);
                        }
                        return;
                    }
                }
            } else if (start >= 0 && end >= 0) {
                RecommendSpanData[] array = getText().getSpans(start, start, RecommendSpanData.class);
                int n = start;
                if (array != null && array.length > 0) {
                    n = getText().getSpanStart(array[0]);
                    final int spanEnd = getText().getSpanEnd(array[0]);
                    if (start > n && start < spanEnd) {
                        if (start > end) {
                            n = spanEnd;
                        }
                    } else {
                        n = start;
                    }
                }
                RecommendSpanData[] array2 = getText().getSpans(end, end, RecommendSpanData.class);
                int n2 = end;
                if (array2 != null && array2.length > 0) {
                    n2 = getText().getSpanStart(array2[0]);
                    final int spanEnd2 = getText().getSpanEnd(array2[0]);
                    if (end > n2 && end < spanEnd2) {
                        if (end >= start) {
                            n2 = spanEnd2;
                        }
                    } else {
                        n2 = end;
                    }
                }
                // Reselect only when an endpoint moved; the re-entrant call then finds both ends
                // at tag edges and reaches super.
                if (n != start || n2 != end) {
                    setSelection(n, n2);
                    return;
                }
            }
            // Reached for unchanged ranges, cursors outside tags, and negative offsets, which skip
            // the adjustment entirely.
            super.onSelectionChanged(start, end);
        }
    }

    @Override
    public boolean onTextContextMenuItem(int menuId){
        if(PatchProxy.isSupport(new Object[]{menuId}, this, changeQuickRedirect, 1276332)){
            return (boolean) PatchProxy.accessDispatch(new Object[]{menuId}, this, changeQuickRedirect, 1276332);
        } else {
            boolean result = false;
            switch (menuId){
                case android.R.id.copy:
                    // The copy runs first so the clipboard read on the next line sees the text
                    // just copied; copy then always reports handled.
                    super.onTextContextMenuItem(menuId);
                    CharSequence copyContent = ClipboardHelper.getText("ugc_library");
                    if(!TextUtils.isEmpty(copyContent)){
                        recordUserAction(menuId, copyContent.toString());
                    }
                    return true;
                case android.R.id.paste:
                    // Paste reads and records the clipboard before pasting, then falls through to
                    // default so super performs the paste and supplies the result.
                    CharSequence pasteContent = ClipboardHelper.getText("ugc_library");
                    if(!TextUtils.isEmpty(pasteContent)){
                        recordUserAction(menuId, pasteContent.toString());
                    }
                default:
                    result = super.onTextContextMenuItem(menuId);
                    break;
            }
            return result;
        }
    }

    @Override
    public boolean requestRectangleOnScreen(Rect rect, boolean immediate) {
        if (PatchProxy.isSupport(new Object[]{rect, new Byte((byte) (immediate ? 1 : 0))}, this, changeQuickRedirect, 949528)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{rect, new Byte((byte) (immediate ? 1 : 0))}, this, changeQuickRedirect, 949528);
        } else {
            // On API 23 and lower the rectangle is shifted by the negative scroll offset before
            // super handles it; later versions pass it unchanged.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                rect.offset(-getScrollX(), -getScrollY());
            }
            return super.requestRectangleOnScreen(rect, immediate);
        }
    }

    @Override
    public void setText(final CharSequence charSequence, final TextView.BufferType bufferType) {
        if (PatchProxy.isSupport(new Object[]{charSequence, bufferType}, this, ReviewTagEditText.changeQuickRedirect, 5914381)) {
            PatchProxy.accessDispatch(new Object[]{charSequence, bufferType}, this, ReviewTagEditText.changeQuickRedirect, 5914381);
            return;
        }
        // Highlighting after super.setText works on the view's own Editable, so bracketed tags in
        // any text set in code become spans.
        super.setText(charSequence, bufferType);
        this.highlightTags(this.getText());
    }

    /**
     * Marker span for one tag: a ForegroundColorSpan that also carries the tag's padded text, and
     * the type that the selection and delete logic search for.
     */
    public static class RecommendSpanData extends ForegroundColorSpan {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String tagText;

        public RecommendSpanData(@ColorInt int foregroundColor, String text) {
            super(foregroundColor);
            if (PatchProxy.isSupport(new Object[]{foregroundColor, text}, this, changeQuickRedirect, 1544813)) {
                PatchProxy.accessDispatch(new Object[]{foregroundColor, text}, this, changeQuickRedirect, 1544813);
            } else {
                this.tagText = text;
            }
        }
    }
}
