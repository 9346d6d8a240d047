/*
 * A FileProvider subclass that adds no behaviour of its own, only a static hot-patch redirect
 * field.
 */
package com.sankuai.waimai.niffler.provider;

import android.support.v4.content.FileProvider;

import com.meituan.robust.ChangeQuickRedirect;

public class NifflerProvider extends FileProvider {
    // Robust hot-patch entry
    public static ChangeQuickRedirect changeQuickRedirect;
}
