/*
 * Adapts SmileyParser to the TextProcessor interface so smiley replacement can run as one step of
 * a processing chain. process hands the text to the shared parser's replaceSmileys and returns its
 * result.
 */
package com.meituan.android.phoenix.imui.processors;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SmileyTextProcessor implements TextProcessor {
    public static ChangeQuickRedirect changeQuickRedirect;

    public SmileyTextProcessor() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4671739)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4671739);
        } else {
            // Fetching the shared parser here means the first SmileyTextProcessor built triggers
            // the parser's resource loading.
            smileyParser = SmileyParser.getInstance();
        }
    }

    public SmileyParser smileyParser;

    @Override
    public CharSequence process(CharSequence msg) {
        Object[] objArr = {msg};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2218431)) {
            return (CharSequence) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2218431);
        }
        return smileyParser.replaceSmileys(msg);
    }
}
