package com.meituan.android.mrn.component.listview;

import android.content.Context;

import com.facebook.react.views.view.ReactViewGroup;

/**
 * One row of a page's list, whose content the page lays out.
 */
public class MRNListItemView extends ReactViewGroup {
    public MRNListItemView(Context context) {
        super(context);
    }
}
