/*
 * Declares a single method that hands out an Android Surface.
 */
package com.meituan.android.elsa.clipper.encoder.intf;

import android.view.Surface;

public interface SurfaceProvider {
    Surface getSurface();
}
