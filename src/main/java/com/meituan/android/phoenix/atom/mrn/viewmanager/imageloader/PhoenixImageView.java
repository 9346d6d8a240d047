package com.meituan.android.phoenix.atom.mrn.viewmanager.imageloader;

import android.content.Context;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * The image view of the React Native "PHXImage" component: its size and shape come from the JS
 * image source, its scale type from the content mode, and its corners are rounded by a radius.
 */
public class PhoenixImageView extends ImageView {
    public static ChangeQuickRedirect changeQuickRedirect;
    private float rectRadius;

    /** The image size that JS asks for: 0 small, 1 large; other values count as small. */
    public enum ImageSize {
        SMALL, LARAGE;

        public static ImageSize fromValue(int value) {
            return value == 1 ? LARAGE : SMALL;
        }
    }

    /** The shape that JS asks for: 0 as it is, 1 cropped to a circle; other values count as 0. */
    public enum Transformation {
        NORMAL, CIRCLE;

        public static Transformation fromValue(int value) {
            return value == 1 ? CIRCLE : NORMAL;
        }
    }

    public PhoenixImageView(Context context) {
        super(context);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), rectRadius);
            }
        });
    }

    /** Android's scale type, numbered as android:scaleType numbers it (0 matrix ... 7 centerInside). */
    public void setImageScaleType(int scaleType) {
        if (scaleType >= 0 && scaleType < ScaleType.values().length) {
            setScaleType(ScaleType.values()[scaleType]);
        }
    }

    /** Rounds the corners by the radius, in dp; 0 keeps them square. */
    public void setRectRadius(int radius) {
        rectRadius = radius * getResources().getDisplayMetrics().density;
        setClipToOutline(radius > 0);
        invalidateOutline();
    }
}
