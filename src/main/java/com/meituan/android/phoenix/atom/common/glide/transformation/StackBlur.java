/*
 * Blurs the RGB channels of a bitmap with a stack blur in two separable passes, keeping each
 * pixel's alpha byte. The horizontal pass reads packed pixels and writes per-channel red, green
 * and blue arrays; the vertical pass reads those arrays and writes the result back into the packed
 * pixels, which are then stored into the bitmap. Each pass keeps a ring buffer of the 2r+1 pixels
 * in the window plus running weighted, incoming and outgoing sums, so moving one pixel costs a
 * fixed number of additions regardless of radius. A lookup table turns each weighted sum into an
 * average without a division per pixel.
 */
package com.meituan.android.phoenix.atom.common.glide.transformation;

import android.graphics.Bitmap;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.Array;

public class StackBlur {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Stack blur over the RGB channels, keeping alpha. Works in place when canReuse is true,
     * otherwise on a mutable copy. Returns null for a radius below 1.
     */
    public static Bitmap blur(Bitmap sentBitmap, int radius, boolean canReuse) {
        Bitmap bitmap = sentBitmap;
        if (PatchProxy.isSupport(new Object[]{sentBitmap, new Integer(radius), new Byte(canReuse ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, 11018891)) {
            return (Bitmap) PatchProxy.accessDispatch(new Object[]{sentBitmap, new Integer(radius), new Byte(canReuse ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, 11018891);
        }
        if (!canReuse) {
            // The mutable copy is made before the radius check, so a radius below 1 returns null
            // whether or not a copy was made.
            bitmap = sentBitmap.copy(sentBitmap.getConfig(), true);
        }
        if (radius < 1) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int pixelCount = width * height;
        int[] pixels = new int[pixelCount];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int maxX = width - 1;
        int maxY = height - 1;
        // div is the window size 2r+1; radius 2 gives a window of 5 pixels.
        int div = radius + radius + 1;
        int[] red = new int[pixelCount];
        int[] green = new int[pixelCount];
        int[] blue = new int[pixelCount];
        int[] edgeIndex = new int[Math.max(width, height)];
        // halfDiv is r+1, and divSum = (r+1)^2 equals the total of the triangular weights; for
        // radius 2 the weights 1,2,3,2,1 add up to 9.
        int halfDiv = (div + 1) >> 1;
        int divSum = halfDiv * halfDiv;
        // The largest weighted sum of 0..255 values is 255*divSum, which is below tableSize, so
        // divTable[sum] = sum/divSum always indexes safely and gives the weighted average.
        int tableSize = divSum * 256;
        int[] divTable = new int[tableSize];
        for (int i = 0; i < tableSize; i++) {
            divTable[i] = i / divSum;
        }
        // Ring buffer with one row of r, g, b per window slot.
        int[][] stack = (int[][]) Array.newInstance(int.class, new int[]{div, 3});
        int r1 = radius + 1;
        int pixelIndex = 0;
        int rowOffset = 0;
        // Horizontal pass into the red, green and blue channel arrays
        for (int y = 0; y < height; y++) {
            int rSum = 0;
            int gSum = 0;
            int bSum = 0;
            int rOutSum = 0;
            int gOutSum = 0;
            int bOutSum = 0;
            int rInSum = 0;
            int gInSum = 0;
            int bInSum = 0;
            // The window is primed with offsets -r..r clamped to 0..maxX, so pixels left of the
            // edge repeat the first pixel. The centre and left side go to the out sums, the right
            // side to the in sums, and each is weighted r+1-|i|.
            for (int i = -radius; i <= radius; i++) {
                int pixel = pixels[pixelIndex + Math.min(maxX, Math.max(i, 0))];
                int[] entry = stack[i + radius];
                entry[0] = (pixel & 0xff0000) >> 16;
                entry[1] = (pixel & 0xff00) >> 8;
                entry[2] = pixel & 0xff;
                int weight = r1 - Math.abs(i);
                rSum += entry[0] * weight;
                gSum += entry[1] * weight;
                bSum += entry[2] * weight;
                if (i > 0) {
                    rInSum += entry[0];
                    gInSum += entry[1];
                    bInSum += entry[2];
                } else {
                    rOutSum += entry[0];
                    gOutSum += entry[1];
                    bOutSum += entry[2];
                }
            }
            // The pointer starts at the centre slot of the window.
            int stackPointer = radius;
            for (int x = 0; x < width; x++) {
                // The average for the current pixel is written before the window slides.
                red[pixelIndex] = divTable[rSum];
                green[pixelIndex] = divTable[gSum];
                blue[pixelIndex] = divTable[bSum];
                // Subtracting the out sum lowers the weight of every left-side pixel by one; the
                // oldest slot then leaves the out sum and is refilled with the pixel r+1 to the
                // right, clamped to the last column.
                rSum -= rOutSum;
                gSum -= gOutSum;
                bSum -= bOutSum;
                int[] entry = stack[(stackPointer - radius + div) % div];
                rOutSum -= entry[0];
                gOutSum -= entry[1];
                bOutSum -= entry[2];
                // The clamped source column depends only on x, so it is computed on the first row
                // and reused for all others.
                if (y == 0) {
                    edgeIndex[x] = Math.min(x + radius + 1, maxX);
                }
                int pixel = pixels[rowOffset + edgeIndex[x]];
                entry[0] = (pixel & 0xff0000) >> 16;
                entry[1] = (pixel & 0xff00) >> 8;
                entry[2] = pixel & 0xff;
                rInSum += entry[0];
                gInSum += entry[1];
                bInSum += entry[2];
                // Adding the in sum raises every right-side weight by one; after the pointer
                // advances, the new centre pixel moves from the in sum to the out sum.
                rSum += rInSum;
                gSum += gInSum;
                bSum += bInSum;
                stackPointer = (stackPointer + 1) % div;
                entry = stack[stackPointer % div];
                rOutSum += entry[0];
                gOutSum += entry[1];
                bOutSum += entry[2];
                rInSum -= entry[0];
                gInSum -= entry[1];
                bInSum -= entry[2];
                pixelIndex++;
            }
            rowOffset += width;
        }
        // Vertical pass back into the pixels, keeping the alpha byte
        for (int x = 0; x < width; x++) {
            // offset starts r rows above the top, and Math.max(0, offset) makes those rows read
            // row 0.
            int offset = -radius * width;
            int rSum = 0;
            int gSum = 0;
            int bSum = 0;
            int rOutSum = 0;
            int gOutSum = 0;
            int bOutSum = 0;
            int rInSum = 0;
            int gInSum = 0;
            int bInSum = 0;
            for (int i = -radius; i <= radius; i++) {
                int index = Math.max(0, offset) + x;
                int[] entry = stack[i + radius];
                entry[0] = red[index];
                entry[1] = green[index];
                entry[2] = blue[index];
                int weight = r1 - Math.abs(i);
                rSum += red[index] * weight;
                gSum += green[index] * weight;
                bSum += blue[index] * weight;
                if (i > 0) {
                    rInSum += entry[0];
                    gInSum += entry[1];
                    bInSum += entry[2];
                } else {
                    rOutSum += entry[0];
                    gOutSum += entry[1];
                    bOutSum += entry[2];
                }
                // offset stops growing once i reaches maxY, so the row read is i clamped to
                // 0..maxY even when the image is shorter than the radius.
                if (i < maxY) {
                    offset += width;
                }
            }
            int index = x;
            int stackPointer = radius;
            for (int y = 0; y < height; y++) {
                // Masking with ~0xffffff keeps the original alpha byte, and the three blurred
                // channels are ORed back into their byte positions.
                pixels[index] = pixels[index] & ~0xffffff | divTable[rSum] << 16 | divTable[gSum] << 8 | divTable[bSum];
                rSum -= rOutSum;
                gSum -= gOutSum;
                bSum -= bOutSum;
                int[] entry = stack[(stackPointer - radius + div) % div];
                rOutSum -= entry[0];
                gOutSum -= entry[1];
                bOutSum -= entry[2];
                if (x == 0) {
                    // The array is reused here as row start offsets, min(y+r+1, maxY)*width,
                    // filled during the first column and reused for the rest.
                    edgeIndex[y] = Math.min(y + r1, maxY) * width;
                }
                int source = edgeIndex[y] + x;
                entry[0] = red[source];
                entry[1] = green[source];
                entry[2] = blue[source];
                rInSum += entry[0];
                gInSum += entry[1];
                bInSum += entry[2];
                rSum += rInSum;
                gSum += gInSum;
                bSum += bInSum;
                stackPointer = (stackPointer + 1) % div;
                entry = stack[stackPointer];
                rOutSum += entry[0];
                gOutSum += entry[1];
                bOutSum += entry[2];
                rInSum -= entry[0];
                gInSum -= entry[1];
                bInSum -= entry[2];
                index += width;
            }
        }
        // With canReuse true this writes into the caller's bitmap; otherwise into the copy made at
        // the start.
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
