package com.dianping.ad.commonsdk.pegasus.view;

import android.content.Context;

/**
 * The cross-slot double list: its cells are laid out as the double list lays out its own.
 */
public class PegasusListView2 extends PegasusListView {
    public PegasusListView2(Context context) {
        super(context);
    }
}
