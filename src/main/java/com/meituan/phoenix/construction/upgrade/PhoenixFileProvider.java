/*
 * A FileProvider subclass that adds only the patch hook field and inherits all behavior.
 */
package com.meituan.phoenix.construction.upgrade;

import android.support.v4.content.FileProvider;

import com.meituan.robust.ChangeQuickRedirect;

public class PhoenixFileProvider extends FileProvider {
    public static ChangeQuickRedirect changeQuickRedirect;
}
