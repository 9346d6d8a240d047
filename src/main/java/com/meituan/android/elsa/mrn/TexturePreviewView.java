/*
 * A React view hosts a bare TextureView and draws nothing itself. It hands the texture's surface
 * lifecycle to the listener supplied by the EditorManager singleton, so whatever renders into that
 * surface is driven through that listener rather than through this class. The constructor stores
 * the context first and then creates the TextureView from it.
 */
package com.meituan.android.elsa.mrn;

import android.view.TextureView;

import com.facebook.react.bridge.ReactContext;
import com.meituan.android.elsa.clipper.editor.EditorManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class TexturePreviewView extends ReactBaseView {
    public static ChangeQuickRedirect changeQuickRedirect;
    public volatile ReactContext reactContext;
    public TextureView textureView;

    public TexturePreviewView(ReactContext reactContext) {
        super(reactContext);
        if (PatchProxy.isSupport(new Object[]{reactContext}, this, changeQuickRedirect, 7802087)) {
            PatchProxy.accessDispatch(new Object[]{reactContext}, this, changeQuickRedirect, 7802087);
            return;
        }
        this.reactContext = reactContext;
        textureView = new TextureView(this.reactContext);
        // The listener must be attached before the view is added, so that it sees the
        // surface-available callback when the texture is created.
        textureView.setSurfaceTextureListener(EditorManager.getInstance().getSurfaceTextureListener());
        addView(textureView);
    }
}
