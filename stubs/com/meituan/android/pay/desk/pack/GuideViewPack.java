package com.meituan.android.pay.desk.pack;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;

import com.meituan.android.pay.desk.component.data.DeskData;

// Stands in for the payment SDK's guide row (offers shown under the password); the stand-in's desk
// offers none, so the row is empty.
public class GuideViewPack {
    public View createView(Fragment fragment, DeskData deskData) {
        LinearLayout row = new LinearLayout(fragment.getContext());
        row.setVisibility(View.GONE);
        return row;
    }
}
