// Stand-in for the AHBottomNavigation library's tab, as the app's fork builds it: a title and one
// icon for the unselected and one for the selected state.
package com.aurelhubert.ahbottomnavigation;

import android.graphics.drawable.Drawable;

public class AHBottomNavigationItem {
    public final String title;
    public final Drawable drawable;
    public final Drawable selectedDrawable;

    public AHBottomNavigationItem(String title, Drawable drawable, Drawable selectedDrawable) {
        this.title = title;
        this.drawable = drawable;
        this.selectedDrawable = selectedDrawable;
    }
}
