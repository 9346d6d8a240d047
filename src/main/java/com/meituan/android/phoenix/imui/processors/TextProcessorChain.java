/*
 * Runs chat text through an ordered list of processors, LinkProcessor and then
 * SmileyTextProcessor, each taking the previous one's output. getInstance creates one shared chain
 * on its first call. setLinkPosition reaches the link step by its position in the list.
 */
package com.meituan.android.phoenix.imui.processors;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class TextProcessorChain {
    public static TextProcessorChain instance;
    public static ChangeQuickRedirect changeQuickRedirect;

    public static TextProcessorChain getInstance(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, (Object) null, changeQuickRedirect2, 3046695)) {
            return (TextProcessorChain) PatchProxy.accessDispatch(objArr, (Object) null, changeQuickRedirect2, 3046695);
        }
        // The context matters only on the first call; later calls return the existing chain and
        // ignore their argument.
        if (instance == null) {
            instance = new TextProcessorChain(context);
        }
        return instance;
    }

    public List<TextProcessor> processors;

    public TextProcessorChain(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 436228)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 436228);
            return;
        }
        processors = new ArrayList();
        // This order fixes both the processing order and the index setLinkPosition depends on.
        // Putting another processor first would make its cast throw ClassCastException.
        processors.add(new LinkProcessor());
        processors.add(new SmileyTextProcessor());
    }

    public CharSequence process(CharSequence text) {
        Object[] objArr = {text};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8900249)) {
            return (CharSequence) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8900249);
        } else if (text == null) {
            // A null input yields an empty string, so null never reaches a processor.
            return "";
        } else {
            CharSequence msg = text;
            for (TextProcessor processor : processors) {
                // Each step's return value replaces the text, so the smiley step works on whatever
                // the link step produced.
                msg = processor.process(msg);
            }
            return msg;
        }
    }

    public void setLinkPosition(int pos) {
        Object[] objArr = {Integer.valueOf(pos)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7734284)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7734284);
        } else {
            // the link processor is always the first in the chain
            ((LinkProcessor) this.processors.get(0)).setLinkPosition(pos);
        }
    }
}
