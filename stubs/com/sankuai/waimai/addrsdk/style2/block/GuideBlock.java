// Stand-in for the delivery address SDK (its blocks, map and address service are not rebuilt): the guide over the form: a marker shown while the address asks for it.
package com.sankuai.waimai.addrsdk.style2.block;

import android.content.Context;
import android.view.View;

public class GuideBlock {
    private final View view;

    public GuideBlock(Context context) {
        view = new View(context);
        view.setBackgroundColor(0xFFFFC300);
        view.setVisibility(View.GONE);
    }

    public View getView() {
        return view;
    }

    public void show() {
        view.setVisibility(View.VISIBLE);
    }
}
