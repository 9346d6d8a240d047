/*
 * Builds the click listener that passes the gallery activity and the clicked view to the
 * activity's static close method.
 */
package com.meituan.phoenix.guest.product.detail.review.gallery;

import android.view.View;

/** The gallery's close button. */
final class PreviewCloseListener {
    private PreviewCloseListener() {
    }

    static View.OnClickListener create(ImageGalleryPreviewActivity activity) {
        return view -> ImageGalleryPreviewActivity.closePreview(activity, view);
    }
}
