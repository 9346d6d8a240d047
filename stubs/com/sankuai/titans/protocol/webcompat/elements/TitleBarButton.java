// Stand-in for the web container's title bar button: a text button of the page's title bar.
package com.sankuai.titans.protocol.webcompat.elements;

import android.content.Context;
import android.widget.TextView;

public class TitleBarButton extends TextView {
    public TitleBarButton(Context context) {
        super(context);
    }
}
