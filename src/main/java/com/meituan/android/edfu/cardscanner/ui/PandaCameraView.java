/*
 * An EdfuCameraView whose previewer is a PreviewSurface. The parent asks for it through
 * createPreviewer, and the same instance is kept in a field and reused on later calls.
 */
package com.meituan.android.edfu.cardscanner.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.meituan.android.edfu.edfucamera.cameraview.EdfuCameraView;
import com.meituan.android.edfu.edfupreviewer.api.PreviewApi;
import com.meituan.android.edfu.edfupreviewer.surface.PreviewSurface;

public class PandaCameraView extends EdfuCameraView {

    public PreviewApi previewer;

    public PandaCameraView(Context context) {
        // The shorter constructors chain down to the three-argument one, with a null AttributeSet
        // and style 0.
        this(context, null);
    }

    public PandaCameraView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PandaCameraView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public PreviewApi createPreviewer(Context context) {
        // Built only on the first call; later calls return the same object, even if they pass a
        // different Context.
        if (previewer == null) {
            previewer = new PreviewSurface(context);
        }
        return previewer;
    }
}
