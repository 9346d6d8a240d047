/*
 * A horizontal debug toggle row: a text title next to an image that acts as an on/off switch.
 * Construction inflates the row layout and sets a click handler on the image. Each click flips the
 * shared checked flag, redraws the image's background from it, and then tells the registered
 * SwitchListener the new state. Every method first asks PatchProxy whether a replacement is
 * available; if one is, the call is dispatched to it and the method's own body is skipped.
 */
package com.sankuai.titans.adapter.base.observers;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.titans.adapter.base.TitansResource;

public class DebugSwitch extends LinearLayout {

    /**
     * Handed to each PatchProxy check in this class; the anonymous click listener declares its own
     * field of the same name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public TextView titleView;
    public ImageView switchView;
    /**
     * Starts false, which matches the off background set in initView; within this class only a
     * click on the switch image changes it.
     */
    public boolean checked;
    public SwitchListener switchListener;

    /**
     * The one- and two-argument constructors chain down to the three-argument one, so initView
     * runs once whichever constructor is used.
     */
    public DebugSwitch(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "dfbe5daba5665aa86002b4ba229e1a7d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "dfbe5daba5665aa86002b4ba229e1a7d");
            return;
        }
    }

    public DebugSwitch(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "f4165f0563b84e6de65eb01a187e5106", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "f4165f0563b84e6de65eb01a187e5106");
            return;
        }
    }

    public DebugSwitch(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "bccb045d1798e3a69cd4979bdc003144", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "bccb045d1798e3a69cd4979bdc003144");
            return;
        }
        initView(context);
    }

    private void initView(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "4c68d579ed34d51297ee554b9365374d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "4c68d579ed34d51297ee554b9365374d");
            return;
        }
        setOrientation(HORIZONTAL);
        // Inflating with attachToRoot true returns this view as the root, so the lookups below
        // search the freshly inflated children.
        View view = LayoutInflater.from(context).inflate(TitansResource.Layout.titans_view_debug_switch, this, true);
        titleView = (TextView) view.findViewById(TitansResource.Id.txt_title);
        switchView = (ImageView) view.findViewById(TitansResource.Id.img_switch);

        switchView.setBackgroundResource(TitansResource.Drawable.titans_bg_switch_off);
        switchView.setOnClickListener(new OnClickListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "c7c9c01178eb7ea8bedd57520b76fde7", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "c7c9c01178eb7ea8bedd57520b76fde7");
                    return;
                }
                // The flag flips first so that both the redraw and the listener see the new state;
                // for example, false becomes true, the on drawable is shown and
                // onSwitchChanged(true) is sent.
                checked = !checked;
                updateBackground();
                // With no listener set, a click still toggles the flag and redraws the image.
                if (switchListener != null) {
                    switchListener.onSwitchChanged(checked);
                }
            }
        });
    }

    public void setTitle(String title) {
        if (PatchProxy.isSupport(new Object[]{title}, this, changeQuickRedirect, false, "4979f061020376f78a68e7da233dc052", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{title}, this, changeQuickRedirect, false, "4979f061020376f78a68e7da233dc052");
            return;
        }
        titleView.setText(title);
    }

    public void setSwitchListener(SwitchListener listener) {
        // Replaces any earlier listener; passing null stops notifications.
        this.switchListener = listener;
    }

    private void updateBackground() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "13b51e3e8057fa3ad65fb96c1285882c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "13b51e3e8057fa3ad65fb96c1285882c");
            return;
        }
        // The image is derived from checked alone, so this must run after every change to that
        // flag.
        switchView.setBackgroundResource(checked ? TitansResource.Drawable.titans_bg_switch_on : TitansResource.Drawable.titans_bg_switch_off);
    }


    /**
     * Receives the state after each toggle: true for on, false for off.
     */
    public interface SwitchListener {
        void onSwitchChanged(boolean on);
    }
}
