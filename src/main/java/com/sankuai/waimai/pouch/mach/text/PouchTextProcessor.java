/*
 * Maps the pouch-ad-text tag to PouchTextComponent, returning a new component instance from each
 * createComponent call.
 */
package com.sankuai.waimai.pouch.mach.text;

import android.support.annotation.NonNull;

import com.sankuai.waimai.mach.ITagProcessor;

public class PouchTextProcessor implements ITagProcessor {

    @NonNull
    @Override
    public String getTagName() {
        return "pouch-ad-text";
    }

    @NonNull
    @Override
    public com.sankuai.waimai.mach.component.base.b createComponent() {
        return new PouchTextComponent();
    }


}
