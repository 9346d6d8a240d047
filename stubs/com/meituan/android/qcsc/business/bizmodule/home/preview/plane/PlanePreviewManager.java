// Stand-in for the ride module's holder of the open airport-ride preview page. That page is not in
// this tree, so none is open and no callback is held.
package com.meituan.android.qcsc.business.bizmodule.home.preview.plane;

public final class PlanePreviewManager {
    private static final PlanePreviewManager INSTANCE = new PlanePreviewManager();
    private PlanePreviewCallback callback;

    private PlanePreviewManager() {
    }

    public static PlanePreviewManager getInstance() {
        return INSTANCE;
    }

    public PlanePreviewCallback getCallback() {
        return callback;
    }
}
