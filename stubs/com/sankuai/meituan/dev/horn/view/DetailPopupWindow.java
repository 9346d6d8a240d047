// Stand-in for the Horn dev kit's request popup: the config name and its URL, one line each.
package com.sankuai.meituan.dev.horn.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

public class DetailPopupWindow extends PopupWindow {
    private final TextView nameView;
    private final TextView urlView;

    public DetailPopupWindow(Context context) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        nameView = new TextView(context);
        urlView = new TextView(context);
        nameView.setTextColor(Color.BLACK);
        urlView.setTextColor(Color.DKGRAY);
        content.addView(nameView);
        content.addView(urlView);
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    public void setName(String name) {
        nameView.setText(name);
    }

    public void setUrl(String url) {
        urlView.setText(url);
    }
}
