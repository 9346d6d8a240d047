/*
 * Panel text item that shows playback time as mm:ss. Its type is read from its own attribute, with
 * 410 as the default, and selects position (410), total duration (411) or remaining time (412).
 * updateText formats the numbers the caller passes. A status change whose old status is IDLE
 * resets the text to 00:00 unless the item shows the duration.
 */
package com.dianping.videoview.widget.video.ui.panelitem;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.dianping.imagemanager.videoview.VideoViewStyleable;
import com.dianping.videoview.widget.video.ui.SimpleControlPanel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Locale;

public class TimeTextItem extends PanelTextItem {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static String formatTime(long milliseconds) {
        Object[] objArr = {new Long(milliseconds)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 10076379)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 10076379);
        }
        long time;
        // Negative input is clamped to zero, so it prints 00:00.
        if (milliseconds < 0)
            time = 0L;
        else
            time = milliseconds;
        // round to whole seconds
        time = (time + 500) / 1000;
        // Example: 59,500 ms becomes (59,500 + 500) / 1000 = 60 s and prints 01:00, while 59,499
        // ms gives 59 s and 00:59. Minutes are not wrapped into hours, and %02d only pads, so
        // 3,600,000 ms prints 60:00 and 6,000,000 ms prints 100:00.
        return String.format(Locale.ENGLISH, "%02d:%02d", time / 60, time % 60);
    }

    public TimeTextItem(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        Object[] objArr = {context, attrs};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4883545)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4883545);
        }
    }

    public TimeTextItem(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Object[] objArr = {context, attrs, new Integer(defStyle)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12976939)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12976939);
            return;
        }
        TypedArray t = context.obtainStyledAttributes(attrs, VideoViewStyleable.TimeTextItem);
        // This overwrites the type PanelTextItem just read, so panelItemType has no effect here
        // and an unset timeTextType gives 410.
        this.config.type = t.getInt(VideoViewStyleable.TimeTextItem_timeTextType, 410);
        t.recycle();
    }

    @Override
    public void onPanelStatusChanged(SimpleControlPanel.PanelStatus oldStatus, SimpleControlPanel.PanelStatus newStatus) {
        Object[] objArr = {oldStatus, newStatus};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14707434)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14707434);
            return;
        }
        super.onPanelStatusChanged(oldStatus, newStatus);
        // Runs after the superclass has updated visibility; the duration item (411) keeps whatever
        // text it already shows.
        if (oldStatus == SimpleControlPanel.PanelStatus.IDLE && this.config.type != 411)
            setText("00:00");
    }

    public void updateText(int position, int duration) {
        Object[] objArr = {new Integer(position), new Integer(duration)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6459055)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6459055);
            return;
        }
        // Any type other than 410, 411 and 412 leaves the text empty.
        String text = "";
        // 410: position, 411: duration, 412: remaining time
        switch (this.config.type) {
            case 410:
                text = formatTime(position);
                break;
            case 411:
                text = formatTime(duration);
                break;
            case 412:
                // formatTime clamps a negative remainder to zero, so a position past the duration
                // shows -00:00. Example: position 30,000 with duration 95,000 gives 65,000 ms and
                // shows -01:05.
                text = "-" + formatTime(duration - position);
                break;
        }
        setText(text);
    }

}
