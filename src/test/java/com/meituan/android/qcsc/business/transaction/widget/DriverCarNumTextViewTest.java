/*
 * Draws the plate label onto a canvas that records draw calls instead of pixels, using a
 * one-character prefix and a count of 3. It then checks that the first dot starts at or past the
 * right edge of the prefix's ink. Native graphics mode makes Paint measure real glyph bounds, so
 * the edge it reports is a real one.
 */
package com.meituan.android.qcsc.business.transaction.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

/** The plate label's prefix and dots: the dots start past the prefix's ink. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DriverCarNumTextViewTest {

    @Test
    public void theDotsStartPastAOneCharacterPrefix() {
        DriverCarNumTextView view = new DriverCarNumTextView(RuntimeEnvironment.getApplication());
        // The prefix and the 3 are the inputs that the counts below check: one text draw and three
        // ovals.
        view.setCarInfo("京", "", 3, null, 0);
        view.layout(0, 0, 300, 80);
        List<Float> prefixEnds = new ArrayList<>();
        List<RectF> dots = new ArrayList<>();
        view.onDraw(new Canvas(Bitmap.createBitmap(300, 80, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                Rect bounds = new Rect();
                // The bounds of the first character only, added to the draw x, give where the
                // prefix's ink ends. bounds.right measures ink, which can differ from the advance
                // width.
                paint.getTextBounds(text, 0, 1, bounds);
                prefixEnds.add(x + bounds.right);
            }

            @Override
            public void drawOval(RectF oval, Paint paint) {
                dots.add(new RectF(oval));
            }
        });

        assertEquals(1, prefixEnds.size());
        assertEquals(3, dots.size());
        // The failure message lists every recorded position so an overlap can be seen.
        assertTrue(prefixEnds + " " + dots, dots.get(0).left >= prefixEnds.get(0));
    }
}
