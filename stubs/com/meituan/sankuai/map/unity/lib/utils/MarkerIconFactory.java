// Stand-in for the map module's marker icon maker: a view showing the drawable, to be drawn as a
// map marker.
package com.meituan.sankuai.map.unity.lib.utils;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

public class MarkerIconFactory {
    public static View createIcon(Context context, int drawableRes) {
        return createIconView(context, drawableRes);
    }

    public static View createIconView(Context context, int drawableRes) {
        ImageView view = new ImageView(context);
        view.setImageResource(drawableRes);
        return view;
    }

    /** A place's entrance picture in its frame (the tip frame when it has comments); no picture yet shows the frame only. */
    public static View createFrontImageView(Context context, android.graphics.Bitmap picture, int frameRes, int tipFrameRes, boolean hasComments) {
        ImageView view = new ImageView(context);
        view.setBackgroundResource(hasComments ? tipFrameRes : frameRes);
        if (picture != null) {
            view.setImageBitmap(picture);
        }
        return view;
    }

    public static View createFrontView(Context context, android.graphics.Bitmap picture, int frameRes, int tipFrameRes, boolean hasComments) {
        return createFrontImageView(context, picture, frameRes, tipFrameRes, hasComments);
    }

    /** A marker's picture. */
    public static View getMarkerView(Context context, int drawableRes) {
        return createIconView(context, drawableRes);
    }

    /** A label on the map: the text. */
    public static View createTextView(Context context, String text) {
        android.widget.TextView view = new android.widget.TextView(context);
        view.setText(text);
        return view;
    }

    public static View createTextMarkerView(Context context, String text) {
        return createTextView(context, text);
    }

    /** A numbered marker: the number in the given colour and size (sp) over the drawable. */
    public static View createIndexMarkerView(Context context, int drawableRes, String text, int textColor, float textSize) {
        android.widget.TextView view = (android.widget.TextView) createTextView(context, text);
        view.setBackgroundResource(drawableRes);
        view.setGravity(android.view.Gravity.CENTER);
        view.setTextColor(textColor);
        view.setTextSize(textSize);
        return view;
    }

    public static View createIndexView(Context context, int drawableRes, String text, int textColor, int textSize) {
        return createIndexMarkerView(context, drawableRes, text, textColor, textSize);
    }

    /** The drawable with its number on it (in bold when asked). */
    public static View createNumberedIconView(Context context, int drawableRes, String text, boolean bold) {
        android.widget.TextView view = (android.widget.TextView) createIndexMarkerView(context, drawableRes, text, 0xFFFFFFFF, 12);
        view.getPaint().setFakeBoldText(bold);
        return view;
    }

    public static View createIconMarkerView(Context context, int drawableRes) {
        return createIconView(context, drawableRes);
    }

    /** The place's marker with its surroundings' picture (the comments frame when it has comments). */
    public static View getEnvMarkerView(Context context, android.graphics.Bitmap picture, int frameRes, int commentsFrameRes, boolean hasComments) {
        return createFrontImageView(context, picture, frameRes, commentsFrameRes, hasComments);
    }
}
