/*
 * Static helpers that build clickable ImageViews from a drawable resource or an image file, reset
 * the transform state of views, and convert dp or sp values to pixels. Resource images are loaded
 * through ImageUtils using the screen size held in AppInfo, while file images are decoded at full
 * size with BitmapFactory. The file helper returns null instead of throwing when the path is
 * empty, the file is missing or cannot be opened, or the data is not a decodable image, so callers
 * must check for null.
 */
package com.meituan.phoenix.guide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.DrawableRes;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import com.meituan.android.base.AppInfo;
import com.meituan.android.phoenix.atom.utils.ImageUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.List;

public final class ImageViewUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * CENTER_CROP scales the image to fill the whole view and crops whatever extends past its
     * bounds.
     */
    public static ImageView createCenterCropImageView(Context context, @DrawableRes int drawableRes) {
        if (PatchProxy.isSupport(new Object[]{context, new Integer(drawableRes)}, null, changeQuickRedirect, 14165932)) {
            return (ImageView) PatchProxy.accessDispatch(new Object[]{context, new Integer(drawableRes)}, null, changeQuickRedirect, 14165932);
        }
        return createImageView(context, drawableRes, ImageView.ScaleType.CENTER_CROP);
    }

    public static ImageView createImageView(Context context, @DrawableRes int drawableRes, ImageView.ScaleType scaleType) {
        if (PatchProxy.isSupport(new Object[]{context, new Integer(drawableRes), scaleType}, null, changeQuickRedirect, 4876308)) {
            return (ImageView) PatchProxy.accessDispatch(new Object[]{context, new Integer(drawableRes), scaleType}, null, changeQuickRedirect, 4876308);
        }
        ImageView imageView = new ImageView(context);
        // The bitmap is requested using the screen size in AppInfo at call time; the two float
        // arguments are passed through to ImageUtils unchanged.
        Bitmap bitmap = ImageUtils.loadResourceBitmap(context, drawableRes, AppInfo.screenWidth, AppInfo.screenHeight, 320.0f, 640.0f);
        imageView.setImageBitmap(bitmap);
        // A clickable view consumes the touches it receives instead of passing them on to its
        // parent.
        imageView.setClickable(true);
        imageView.setScaleType(scaleType);
        return imageView;
    }

    public static ImageView createImageViewFromFile(Context context, String imagePath, ImageView.ScaleType scaleType) {
        if (PatchProxy.isSupport(new Object[]{context, imagePath, scaleType}, null, changeQuickRedirect, 4632074)) {
            return (ImageView) PatchProxy.accessDispatch(new Object[]{context, imagePath, scaleType}, null, changeQuickRedirect, 4632074);
        }
        // TextUtils.isEmpty is true for both null and "", so either path returns null before any
        // file access.
        if (TextUtils.isEmpty(imagePath)) {
            return null;
        }
        File imageFile = new File(imagePath);
        // A file that exists but cannot be opened for reading still throws FileNotFoundException
        // below, which is caught and also turns into null.
        if (!imageFile.exists()) {
            return null;
        }
        try {
            ImageView imageView = new ImageView(context);
            FileInputStream fis = new FileInputStream(imagePath);
            Bitmap bitmap = BitmapFactory.decodeStream(fis);
            // decodeStream returns null when the bytes are not an image it can decode; the
            // ImageView created above is then dropped.
            if (bitmap == null) {
                return null;
            }
            imageView.setImageBitmap(bitmap);
            imageView.setClickable(true);
            imageView.setScaleType(scaleType);
            return imageView;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns each view to an untransformed state: visible, fully opaque, pivot at its centre,
     * with no translation, scale or rotation. A null list is ignored and an empty list does
     * nothing.
     */
    public static void resetViewProperties(List<? extends View> views) {
        if (PatchProxy.isSupport(new Object[]{views}, null, changeQuickRedirect, 6073098)) {
            PatchProxy.accessDispatch(new Object[]{views}, null, changeQuickRedirect, 6073098);
            return;
        }
        if (views == null) {
            return;
        }
        for (View view : views) {
            // 0 is View.VISIBLE.
            view.setVisibility(0);
            ViewCompat.setAlpha(view, 1.0f);
            // The pivot comes from the measured size, so a view measured 300 by 200 gets pivot
            // (150, 100), while one not yet measured gets (0, 0), its top-left corner.
            ViewCompat.setPivotX(view, ((float) view.getMeasuredWidth()) * 0.5f);
            ViewCompat.setPivotY(view, ((float) view.getMeasuredHeight()) * 0.5f);
            ViewCompat.setTranslationX(view, 0.0f);
            ViewCompat.setTranslationY(view, 0.0f);
            ViewCompat.setScaleX(view, 1.0f);
            ViewCompat.setScaleY(view, 1.0f);
            ViewCompat.setRotationX(view, 0.0f);
            ViewCompat.setRotationY(view, 0.0f);
            ViewCompat.setRotation(view, 0.0f);
        }
    }

    public static int dpToPx(Context context, float dpValue) {
        if (PatchProxy.isSupport(new Object[]{context, new Float(dpValue)}, null, changeQuickRedirect, 341688)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{context, new Float(dpValue)}, null, changeQuickRedirect, 341688)).intValue();
        }
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, which multiplies by the display density; at
        // density 1.5, 5dp gives 7.5, and the int cast truncates it to 7.
        return (int) TypedValue.applyDimension(1, dpValue, context.getResources().getDisplayMetrics());
    }

    public static int spToPx(Context context, float spValue) {
        if (PatchProxy.isSupport(new Object[]{context, new Float(spValue)}, null, changeQuickRedirect, 13365959)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{context, new Float(spValue)}, null, changeQuickRedirect, 13365959)).intValue();
        }
        // Unit 2 is TypedValue.COMPLEX_UNIT_SP, which multiplies by the scaled density and so
        // follows the user's font size; at scaled density 3.0, 14sp gives 42 pixels.
        return (int) TypedValue.applyDimension(2, spValue, context.getResources().getDisplayMetrics());
    }
}
