/*
 * A text view that holds an optional CountDownTimer and cancels it when the view is detached from
 * the window, so the timer stops ticking once the view is gone. Callers assign the public timer
 * field themselves. cancelTimer is the single place that stops and clears it.
 */
package com.meituan.android.ptexperience.view.menu;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class TimeRunTextView extends AppCompatTextView {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Null when no timer has been assigned or after cancelTimer has run.
     */
    public CountDownTimer countDownTimer;

    public TimeViewListener listener;

    public interface TimeViewListener{

    }

    /**
     * Stores the reference as given; null is accepted.
     */
    public void setTimeViewListener(TimeViewListener listener){
        this.listener = listener;
    }

    public TimeRunTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        if(TimeRunTextView.changeQuickRedirect!= null
                && PatchProxy.isSupport(new Object[]{context, attrs}, this, TimeRunTextView.changeQuickRedirect, 3142260)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, TimeRunTextView.changeQuickRedirect, 3142260);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if(TimeRunTextView.changeQuickRedirect!= null
                && PatchProxy.isSupport(new Object[0], this, TimeRunTextView.changeQuickRedirect, 6176255)) {
            PatchProxy.accessDispatch(new Object[0], this, TimeRunTextView.changeQuickRedirect, 6176255);
            return;
        }
        super.onDetachedFromWindow();
        // Runs after the superclass detach so that any timer started for this view is stopped
        // along with it.
        cancelTimer();
    }


    public void cancelTimer(){
        if(TimeRunTextView.changeQuickRedirect!= null
                && PatchProxy.isSupport(new Object[0], this, TimeRunTextView.changeQuickRedirect, 15468709)) {
            PatchProxy.accessDispatch(new Object[0], this, TimeRunTextView.changeQuickRedirect, 15468709);
            return;
        }
        // Clearing the field after cancel makes repeated calls harmless and drops the reference to
        // the timer.
        if(countDownTimer != null){
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
