// Stand-in for the chat library's zoomable image pager (its package holds no file of the app): a
// plain pager (no pinch zoom).
package com.meituan.phoenix.chat.msg.view.photodrawee;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class MultiTouchViewPager extends ViewPager {
    public MultiTouchViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
