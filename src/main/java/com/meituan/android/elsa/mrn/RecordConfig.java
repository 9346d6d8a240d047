/*
 * Holds static defaults for recording; MRNElsaRecordView falls back to defaultWidth and
 * defaultHeight, 720x1280, when its recorder has no camera.
 */
package com.meituan.android.elsa.mrn;

import com.meituan.robust.ChangeQuickRedirect;

public class RecordConfig {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static int defaultDuration = 2 * 1000;
    public static int defaultWidth = 720;
    public static int defaultHeight = 1280;

    public static int previewWidth = 720;
    public static int previewHeight = 1280;

    public static String outputDir;
    public static String cacheDir;
    public static String tempDir;
}
