/*
 * Declares an IOException subtype for GIF errors, adding only a serial version.
 */
package com.dianping.imagemanager.animated.gif;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.IOException;

public class GifException extends IOException {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final long serialVersionUID = 13038402904505L;
}
