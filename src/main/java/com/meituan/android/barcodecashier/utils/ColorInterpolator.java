/*
 * Blends linearly between two ARGB colors across a fixed number of steps. The constructor splits
 * both colors into four-channel arrays once. interpolate then moves each channel the given
 * fraction of the way from start to end and packs the channels back into one color int.
 */
package com.meituan.android.barcodecashier.utils;

import android.graphics.Color;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ColorInterpolator {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int endColor;
    public int[] endChannels;
    public int startColor;
    public int[] startChannels;
    /**
     * Divisor for every interpolation, so a step equal to this value gives the end color.
     */
    public int steps;

    /**
     * Channel order is alpha, red, green, blue, which is the argument order interpolate passes to
     * Color.argb.
     */
    public final int[] splitChannels(int color) {
        Object[] args = {new Integer(color)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 12455144)) {
            return (int[]) PatchProxy.accessDispatch(args, this, redirect, 12455144);
        }
        int[] channels = new int[4];
        channels[0] = Color.alpha(color);
        channels[1] = Color.red(color);
        channels[2] = Color.green(color);
        channels[3] = Color.blue(color);
        return channels;
    }

    public ColorInterpolator(int startColor, int endColor, int steps) {
        Object[] args = {new Integer(startColor), new Integer(endColor), new Integer(steps)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 3360116)) {
            PatchProxy.accessDispatch(args, this, redirect, 3360116);
            return;
        }
        this.startColor = startColor;
        this.endColor = endColor;
        this.steps = steps;
        // Channels are cached here so that each interpolate call only does arithmetic.
        this.startChannels = splitChannels(startColor);
        this.endChannels = splitChannels(endColor);
    }

    public int interpolate(int step) {
        Object[] args = {new Integer(step)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 5277285)) {
            return ((Integer) PatchProxy.accessDispatch(args, this, redirect, 5277285)).intValue();
        }
        int[] channels = new int[4];
        int index = 0;
        while (true) {
            int[] end = this.endChannels;
            // The loop runs once per channel, four times in all, and then packs the result.
            if (index >= end.length) {
                return Color.argb(channels[0], channels[1], channels[2], channels[3]);
            }
            int[] start = this.startChannels;
            // Example: start 0, end 255, steps 10, step 3 gives 0 + 25.5 * 3 = 76.5, which the int
            // cast truncates to 76. No clamping is done, so a step outside 0..steps extrapolates
            // past either color.
            channels[index] = (int) (((double) start[index]) + (((((double) (end[index] - start[index])) * 1.0d) / ((double) this.steps)) * ((double) step)));
            index++;
        }
    }
}
