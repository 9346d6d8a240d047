/*
 * Wraps a drawable in a plain View so it can serve as a slide bar in an indicator, handing back
 * that view and the given BackgroundMode through the SlideBarStyles methods. It does not react to
 * page scrolling itself, so any movement of the view has to come from whoever owns it.
 */
package com.meituan.android.barcodecashier.widget.indicator.slidebar;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SlideBarIndicator implements SlideBarStyles{
    public BackgroundMode listener;
    public View indicatorView;
    public Drawable background;
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Resolves the resource id to a drawable and hands everything to the drawable constructor,
     * which builds the view.
     */
    public SlideBarIndicator(Context context, int resId, BackgroundMode listener){
        this(context, context.getResources().getDrawable(resId), listener);
        if (PatchProxy.isSupport(new Object[]{context, new Integer(resId), listener}, this, changeQuickRedirect, 12934178)) {
            PatchProxy.accessDispatch(new Object[]{context, new Integer(resId), listener}, this, changeQuickRedirect, 12934178);
        }
    }

    /**
     * View.setBackground exists from API 16 on, hence the annotation; when a patch handles the
     * call, no view is created and the fields stay null.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public SlideBarIndicator(Context context, Drawable drawable, BackgroundMode listener){
        if (PatchProxy.isSupport(new Object[]{context, drawable, listener}, this, changeQuickRedirect, 9373442)) {
            PatchProxy.accessDispatch(new Object[]{context, drawable, listener}, this, changeQuickRedirect, 9373442);
        } else {
            this.indicatorView = new View(context);
            this.background = drawable;
            this.indicatorView.setBackground(drawable);
            this.listener = listener;
        }
    }


    @Override
    public View getView() {
        return this.indicatorView;
    }

    @Override
    public BackgroundMode getListener() {
        return this.listener;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }
}
