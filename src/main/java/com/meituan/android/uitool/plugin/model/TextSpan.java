/*
 * Holds a titled span of text as a title plus start and end offsets, set once in the constructor
 * and read through getters or the public fields.
 */
package com.meituan.android.uitool.plugin.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class TextSpan {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String title;
    public int startOffset;
    public int endOffset;

    public TextSpan(String title, int startOffset, int endOffset) {
        Object[] objArr = {title, new Integer(startOffset), new Integer(endOffset)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy reports a redirect, the call goes to accessDispatch and the assignments
        // below are skipped. Nothing orders the offsets or rejects a null title.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10276793)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10276793);
            return;
        }
        this.title = title;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
    }

    public String getTitle() {
        return this.title;
    }

    public int getStartOffset() {
        return this.startOffset;
    }

    public int getEndOffset() {
        return this.endOffset;
    }
}
