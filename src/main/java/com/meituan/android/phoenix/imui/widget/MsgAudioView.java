/*
 * Draws a voice message bubble whose layout and icons mirror by side: side 0 uses the right-hand
 * variants and any other value uses the left-hand ones. The side is read from styled attributes
 * during construction, before the layout is chosen. setPlaying reads it again for each icon.
 * setDuration fills the length label. setPlaying starts or stops an icon animation and keeps the
 * running animation in the icon's tag so that a later stop can find it. The view takes every touch
 * away from its children.
 */
package com.meituan.android.phoenix.imui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.phoenix.R;
import com.meituan.phoenix.PhoenixResources.IMStyleables;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MsgAudioView extends RelativeLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public View rootView;
    public TextView durationView;
    public ImageView voiceIcon;
    public int side;

    public MsgAudioView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "7f220b8fdfa63ea6284ea869a5ac742e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "7f220b8fdfa63ea6284ea869a5ac742e");
        } else {
            // Defaults to 1 (left) before init runs; init then overwrites it from the attributes,
            // again with 1 when the attribute is absent.
            side = 1;
            init(context, attrs, 0);
        }
    }

    public MsgAudioView(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "5905a8a7e4315b3bd3278c2bcc52d7be", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "5905a8a7e4315b3bd3278c2bcc52d7be");
            return;
        }
    }

    public void init(Context context, AttributeSet attrs, int defStyle) {
        if (PatchProxy.isSupport(new Object[]{context, attrs, Integer.valueOf(defStyle)}, this, changeQuickRedirect, false, "f35e22cf427bb1949a172cdbf1755ad3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, Integer.valueOf(defStyle)}, this, changeQuickRedirect, false, "f35e22cf427bb1949a172cdbf1755ad3");
            return;
        }
        // Reads index 0 of the IMMessageRow styleable, falling back to 1 when it is missing or
        // attrs is null; recycle in finally releases the array even if reading throws.
        final TypedArray a = context.obtainStyledAttributes(attrs, IMStyleables.IMMessageRow);
        try {
            side = a.getInteger(0, 1);
        } finally {
            a.recycle();
        }
        // Only here is the layout chosen from side; a later change to side swaps the drawables in
        // setPlaying but not the inflated layout.
        int layout = side == 0 ? R.layout.phx_im_view_audio_right : R.layout.phx_im_view_audio_left;
        rootView = LayoutInflater.from(getContext()).inflate(layout, this, true);

        durationView = (TextView) rootView.findViewById(R.id.tv_chat_voice_duration);
        voiceIcon = (ImageView) rootView.findViewById(R.id.iv_chat_msg_voice);
    }

    public void setDuration(String duration) {
        if (PatchProxy.isSupport(new Object[]{duration}, this, changeQuickRedirect, false, "6919194737e4fb7f68db87c9314e090e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{duration}, this, changeQuickRedirect, false, "6919194737e4fb7f68db87c9314e090e");
            return;
        }
        // A null duration shows an empty label instead of the literal text null.
        durationView.setText(duration == null ? "" : duration);
    }

    public void setPlaying(boolean playing) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(playing ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "9fe956097b86ea81b02d4317b935e57d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(playing ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "9fe956097b86ea81b02d4317b935e57d");
            return;
        }
        if (playing) {
            if (side == 0) {
                voiceIcon.setImageResource(R.drawable.xmui_selector_chat_voice_anim_right);
            } else {
                voiceIcon.setImageResource(R.drawable.xmui_selector_chat_voice_anim_left);
            }
            // The animation resource must resolve to an AnimationDrawable, or this cast throws.
            AnimationDrawable anim = (AnimationDrawable) voiceIcon.getDrawable();
            anim.start();
            // Kept in the tag so the stop branch can reach this same instance after the icon is
            // replaced.
            voiceIcon.setTag(anim);
        } else {
            // If playback stops before any start, the tag is null; only the still icon is set.
            AnimationDrawable anim = (AnimationDrawable) voiceIcon.getTag();
            if (anim != null) {
                anim.stop();
            }
            if (side == 0) {
                voiceIcon.setImageResource(R.drawable.xmui_chat_voice_playing_right_f3);
            } else {
                voiceIcon.setImageResource(R.drawable.xmui_chat_voice_playing_left_f3);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true sends every touch to this view's own onTouchEvent, so the label and icon
        // never receive touches and a listener on this view handles the whole bubble.
        return true;
    }
}
