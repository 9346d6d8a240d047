/*
 * Handles the confirm button of the delete-image dialog by removing the image at a fixed grid
 * position from the owning UploadImageView. onClick reads the ImageResource at that position. It
 * then runs deleteResource through RxUtils, showing a progress dialog when the stream is
 * subscribed and dismissing it when the stream ends. On a true result the entry is removed from
 * the view's localImages and the grid is redrawn from that list; a false result or an error shows
 * a long toast instead. The static helpers read and change the view's localImages, imageGrid and
 * progress dialog directly, so they share that state with UploadImageView.
 */
package com.meituan.phoenix.guest.review.publish;

import android.content.DialogInterface;
import android.widget.Toast;

import com.meituan.android.phoenix.atom.utils.RxUtils;
import com.meituan.phoenix.guest.R;
import com.meituan.phoenix.guest.review.imagepicker.image.bean.ImageResource;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DeleteImageClickListener implements DialogInterface.OnClickListener {
    /**
     * Read by every PatchProxy.isSupport guard in this class; when a guard returns true,
     * PatchProxy.accessDispatch runs in place of the method body.
     */
    public static ChangeQuickRedirect quickRedirect;
    public final UploadImageView imageView;
    /**
     * The grid index captured when the dialog was built; it is read again when the delete result
     * arrives, so the entry removed is whatever sits at this index at that moment.
     */
    public final int position;

    public DeleteImageClickListener(UploadImageView uploadImageView, int i) {
        this.imageView = uploadImageView;
        this.position = i;
    }

    /**
     * Picks the delete call by where the image lives: a local image is deleted by its localPathUri
     * with true as the second argument, any other by imageInfo.id. The Boolean it returns is the
     * value onDeleteResult receives.
     */
    public static Boolean deleteResource(DeleteImageClickListener listener, ImageResource imageResource) {
        if (PatchProxy.isSupport(new Object[]{imageResource}, listener, quickRedirect, false, "cf9e5a2744232267f1c6d4eae44877ed", 4611686018427387904L, new Class[]{ImageResource.class}, Boolean.class)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{imageResource}, listener, quickRedirect, false, "cf9e5a2744232267f1c6d4eae44877ed", new Class[]{ImageResource.class}, Boolean.class);
        }
        if (imageResource.isLocal) {
            return Boolean.valueOf(UploadImageView.getImageUploadCenter(listener.imageView).deleteLocalImage(imageResource.localPathUri, true));
        }
        return Boolean.valueOf(UploadImageView.getImageUploadCenter(listener.imageView).deleteUploadedImage(imageResource.imageInfo.id));
    }

    /**
     * Runs from doOnSubscribe, so the progress dialog with the delete-tips text is up before the
     * delete callable starts.
     */
    public static void showDeleteTips(DeleteImageClickListener listener) {
        if (PatchProxy.isSupport(new Object[0], listener, quickRedirect, false, "17d6bcf4ddc48cefb3d75a0e944bcf6f", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], listener, quickRedirect, false, "17d6bcf4ddc48cefb3d75a0e944bcf6f", new Class[0], Void.TYPE);
        } else {
            listener.imageView.showProgress(R.string.review_delete_image_tips);
        }
    }

    /**
     * True removes index i from localImages and pushes the shortened list back into the grid;
     * false leaves the list as it was and shows the delete-error toast. Example: with three images
     * and i = 1, a true result leaves the first and third, now at indexes 0 and 1.
     */
    public static void onDeleteResult(DeleteImageClickListener listener, int i, Boolean bool) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i), bool}, listener, quickRedirect, false, "b12a603bbc88b9193fb32b51b1024ddd", 4611686018427387904L, new Class[]{Integer.TYPE, Boolean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i), bool}, listener, quickRedirect, false, "b12a603bbc88b9193fb32b51b1024ddd", new Class[]{Integer.TYPE, Boolean.class}, Void.TYPE);
        } else if (bool.booleanValue()) {
            listener.imageView.localImages.remove(i);
            listener.imageView.imageGrid.setContent(listener.imageView.localImages);
        } else {
            // Duration 1 is Toast.LENGTH_LONG.
            Toast.makeText(listener.imageView.getContext().getApplicationContext(), R.string.review_delete_image_error, 1).show();
        }
    }

    /**
     * Called when deleteResource throws; the list is left unchanged and the same error toast as a
     * false result is shown.
     */
    public static void onDeleteError(DeleteImageClickListener listener, Throwable th) {
        if (PatchProxy.isSupport(new Object[]{th}, listener, quickRedirect, false, "47fd8b28e554ad19596703f61a7fba22", 4611686018427387904L, new Class[]{Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{th}, listener, quickRedirect, false, "47fd8b28e554ad19596703f61a7fba22", new Class[]{Throwable.class}, Void.TYPE);
        } else {
            Toast.makeText(listener.imageView.getContext().getApplicationContext(), R.string.review_delete_image_error, 1).show();
        }
    }

    public static void dismissProgress(DeleteImageClickListener listener) {
        if (PatchProxy.isSupport(new Object[0], listener, quickRedirect, false, "d84d0952b2e782bb547753b73865a4f7", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], listener, quickRedirect, false, "d84d0952b2e782bb547753b73865a4f7", new Class[0], Void.TYPE);
        } else {
            listener.imageView.dismissProgress();
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (PatchProxy.isSupport(new Object[]{dialog, new Integer(which)}, this, quickRedirect, false, "d68ed03ef095d84930c8e8128745d04e", 4611686018427387904L, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dialog, new Integer(which)}, this, quickRedirect, false, "d68ed03ef095d84930c8e8128745d04e", new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
        } else if (this.position < this.imageView.localImages.size()) {
            ImageResource resource = this.imageView.localImages.get(this.position);
            // The order matters: fromCallable defers deleteResource until subscription,
            // doOnSubscribe shows the progress dialog, applySchedulers sets the threads,
            // doOnTerminate dismisses the dialog after both success and error, and subscribe sends
            // the Boolean or the Throwable to the two handlers.
            RxUtils.fromCallable(() -> deleteResource(this, resource)).doOnSubscribe(() -> showDeleteTips(this)).compose(RxUtils.applySchedulers()).doOnTerminate(() -> dismissProgress(this)).subscribe(result -> onDeleteResult(this, this.position, result), error -> onDeleteError(this, error));
        }
    }
}
