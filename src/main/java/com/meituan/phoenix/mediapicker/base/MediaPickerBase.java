/*
 * An empty activity base for the media picker; it adds only a static ChangeQuickRedirect field to
 * BaseActivity.
 */
package com.meituan.phoenix.mediapicker.base;

import com.meituan.android.phoenix.atom.base.BaseActivity;
import com.meituan.robust.ChangeQuickRedirect;

public class MediaPickerBase extends BaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

}
