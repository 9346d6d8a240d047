// Stand-in for the mini-program SDK's target page listener: told when a mini-program page starts.
package com.meituan.mmp.main;

import android.content.Intent;

public abstract class TargetPageListener {
    public abstract void onPageStart(String pageName, Intent intent);
}
