/*
 * Writes a local PNG, gives it to the image manager's view with a circle transformation and a
 * content mode, then waits for the decoded bitmap. Native graphics mode makes Bitmap compression,
 * drawing and pixel reads real, so the crop can be checked pixel by pixel.
 */
package com.meituan.android.phoenix.atom.mrn.viewmanager.imageloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.ImageView;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.ThemedReactContext;

import com.meituan.phoenix.mrn.AppViewManagers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageLoaderManagerTest {
    @Test
    public void circleSourceShowsTheImageCroppedRoundWithTheContentModesScaleType() throws Exception {
        ReactApplicationContext app = new ReactApplicationContext(RuntimeEnvironment.getApplication());
        File file = new File(app.getCacheDir(), "host.png");
        // The source is 40 by 20 solid red, so the shown bitmap is expected at the shorter side,
        // 20 by 20.
        Bitmap photo = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageLoaderManager manager = AppViewManagers.made(app, ImageLoaderManager.class);
        PhoenixImageView view = (PhoenixImageView) manager.createView(new ThemedReactContext(app, app));
        WritableMap source = Arguments.createMap();
        source.putString("url", file.getPath());
        source.putInt("size", 1);
        source.putInt("radius", 4);
        source.putInt("transformation", 1);

        manager.setContentMode(view, 6);
        manager.setImageSource(view, source);
        Bitmap shown = null;
        // Polls up to 500 rounds of 20 ms, idling the main looper so the load's posted result is
        // applied. Only a bitmap 20 wide ends the loop, so a placeholder or the uncropped 40-wide
        // image keeps it waiting. If nothing arrives, shown stays null and the first assertion
        // throws.
        for (int i = 0; i < 500 && shown == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            Drawable drawable = view.getDrawable();
            if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap().getWidth() == 20) {
                shown = ((BitmapDrawable) drawable).getBitmap();
            }
        }

        assertEquals(20, shown.getHeight());
        // Pixel (0,0) lies outside the circle inscribed in the 20 by 20 square, so it is fully
        // transparent; (10,10) is the centre.
        assertEquals(0, Color.alpha(shown.getPixel(0, 0)));
        assertEquals(Color.RED, shown.getPixel(10, 10));
        // Content mode 6 is expected to give CENTER_CROP, with the view clipped to its outline.
        assertEquals(ImageView.ScaleType.CENTER_CROP, view.getScaleType());
        assertTrue(view.getClipToOutline());
    }
}
