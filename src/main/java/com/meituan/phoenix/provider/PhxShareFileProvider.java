/*
 * Extends the support-library FileProvider without overriding anything, so it serves files exactly
 * as FileProvider does.
 */
package com.meituan.phoenix.provider;

import android.support.v4.content.FileProvider;

import com.meituan.robust.ChangeQuickRedirect;

public class PhxShareFileProvider extends FileProvider {
    public static ChangeQuickRedirect changeQuickRedirect;
}
