/*
 * A FrameLayout that wraps an ImageGridView of up to nine review images and keeps each one
 * uploaded through an ImageUploadCenter. The constructor opens an upload session keyed by the
 * current time and gives the center a provider built from the login token. It then registers a
 * result listener on the center and a grid listener on the grid, and adds the grid as its child.
 * localImages is the list the grid shows: the media picker replaces its local entries through
 * setLocalPics, which starts uploads, and DeleteImageClickListener removes entries. Upload events
 * are matched back to entries by upload key and forwarded to the grid.
 */
package com.meituan.phoenix.guest.review.publish;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.meituan.phoenix.guest.R;
import com.meituan.passport.UserCenter;
import com.meituan.phoenix.guest.review.imagepicker.image.bean.ImageResource;
import com.meituan.phoenix.guest.review.imagepicker.image.upload.ImageUploadCenter;
import com.meituan.phoenix.guest.review.imagepicker.image.upload.UploadCallback;
import com.meituan.phoenix.guest.review.imagepicker.image.upload.UploadImageResult;
import com.meituan.phoenix.guest.review.imagepicker.image.upload.UploadRequest;
import com.meituan.phoenix.guest.review.request.ReviewUploadRequest;
import com.meituan.phoenix.guest.review.widget.ImageGridView;
import com.meituan.phoenix.mediapicker.MediaPicker;
import com.meituan.phoenix.mediapicker.MediaPickerCallback;
import com.meituan.phoenix.mediapicker.bean.MediaBean;
import com.meituan.phoenix.mediapicker.request.PickerRequest;
import com.meituan.phoenix.mediapicker.util.MediaUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.CollectionUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class UploadImageView extends FrameLayout {
    /**
     * Read by every PatchProxy.isSupport guard in this class; when a guard returns true,
     * PatchProxy.accessDispatch runs instead of the method body.
     */
    public static ChangeQuickRedirect quickRedirect;
    /**
     * The entries shown by the grid, in display order; indexes into it are the positions used by
     * onDeleteClick and DeleteImageClickListener. setLocalPics replaces only the entries with
     * isLocal set and keeps the others.
     */
    protected ArrayList<ImageResource> localImages;
    protected ImageGridView imageGrid;
    /**
     * Holds only the latest dialog created by showProgress; dismissProgress dismisses this one.
     */
    protected ProgressDialog progressDialog;
    ImageUploadCenter imageUploadCenter;
    ImageUploadCenter.UploadResultListener imageUploadListener;
    /**
     * The current time in milliseconds at construction, passed to ImageUploadCenter.getInstance to
     * get this view's center.
     */
    String uploadSessionId;
    /**
     * Created in the constructor and set to null in onDetachedFromWindow; the upload listener
     * checks it for null before posting.
     */
    private Handler handler;
    private ImageUploadProvider uploadProvider;
    private ImageGridView.ImageGridListener imageGridListener;

    public UploadImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, quickRedirect, false, "ecfa99475fae37c863fd689314305955", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, quickRedirect, false, "ecfa99475fae37c863fd689314305955", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
            return;
        }
        this.handler = new Handler();
        // Both callbacks identify the image by the uri string, and do nothing when the grid is
        // null or no entry in localImages has that upload key.
        this.imageUploadListener = new ImageUploadCenter.UploadResultListener() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public final void onUploadStart(String uri) {
                if (PatchProxy.isSupport(new Object[]{uri}, this, quickRedirect, false, "3734b6325231ef2b515613d79a4e178c", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{uri}, this, quickRedirect, false, "3734b6325231ef2b515613d79a4e178c", new Class[]{String.class}, Void.TYPE);
                } else if (UploadImageView.this.imageGrid != null) {
                    ImageResource resource = UploadImageView.this.findImageResource(uri);
                    if (resource != null) {
                        ImageGridView imageGridView = UploadImageView.this.imageGrid;
                        if (PatchProxy.isSupport(new Object[]{resource}, imageGridView, ImageGridView.quickRedirect, false, "f8e5eb60dbfc739f5c23c0d284641a2b", 4611686018427387904L, new Class[]{ImageResource.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{resource}, imageGridView, ImageGridView.quickRedirect, false, "f8e5eb60dbfc739f5c23c0d284641a2b", new Class[]{ImageResource.class}, Void.TYPE);
                        } else if (imageGridView.uploadStateListener != null) {
                            // Only the grid's uploadStateListener is told; localImages itself is
                            // not changed when an upload starts.
                            imageGridView.uploadStateListener.onImageUploadStart(resource);
                        }
                    }
                }
            }

            @Override
            public final void onUploadFinish(String uri) {
                if (PatchProxy.isSupport(new Object[]{uri}, this, quickRedirect, false, "0eae32a3801d0273f8a088d811c4139c", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{uri}, this, quickRedirect, false, "0eae32a3801d0273f8a088d811c4139c", new Class[]{String.class}, Void.TYPE);
                } else if (UploadImageView.this.imageGrid != null) {
                    // State and result are both read from the center by the same uri; the result
                    // may be null, which each branch below checks.
                    int result = UploadImageView.getImageUploadCenter(UploadImageView.this).getUploadState(uri);
                    UploadImageResult res = UploadImageView.getImageUploadCenter(UploadImageView.this).getUploadResult(uri);
                    // State 3 with a result whose status is 4 shows the
                    // review_image_already_exist_tip toast one second later. It is posted on the
                    // handler, so onDetachedFromWindow drops it if the view is detached first. The
                    // entry lookup below still runs in this case.
                    if (result == 3) {
                        if (res != null) {
                            if (res.status == 4 && UploadImageView.getHandler(UploadImageView.this) != null) {
                                UploadImageView.getHandler(UploadImageView.this).postDelayed(new Runnable() {
                                    public static ChangeQuickRedirect quickRedirect;

                                    @Override
                                    public final void run() {
                                        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "0a46aa27e4d9a882a40adb25e2d19f2a", 4611686018427387904L, new Class[0], Void.TYPE)) {
                                            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "0a46aa27e4d9a882a40adb25e2d19f2a", new Class[0], Void.TYPE);
                                            return;
                                        }
                                        Toast toast = Toast.makeText(UploadImageView.this.getContext().getApplicationContext(), R.string.review_image_already_exist_tip, 1);
                                        // 17 is Gravity.CENTER, with zero x and y offsets.
                                        toast.setGravity(17, 0, 0);
                                        toast.show();
                                    }
                                }, 1000L);
                            }
                        }
                    }
                    ImageResource resource = UploadImageView.this.findImageResource(uri);
                    if (resource != null) {
                        // Only state 2 with a non-null result copies the returned id and url into
                        // the entry; the grid's finish callback runs for every state as long as
                        // the entry is found.
                        if (res != null && result == 2) {
                            resource.setUploadInfo(res.id, res.url);
                        }
                        ImageGridView imageGridView = UploadImageView.this.imageGrid;
                        if (PatchProxy.isSupport(new Object[]{resource}, imageGridView, ImageGridView.quickRedirect, false, "02543315ab17a6ed1223c97782a75b0f", 4611686018427387904L, new Class[]{ImageResource.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{resource}, imageGridView, ImageGridView.quickRedirect, false, "02543315ab17a6ed1223c97782a75b0f", new Class[]{ImageResource.class}, Void.TYPE);
                        } else if (imageGridView.uploadStateListener != null) {
                            imageGridView.uploadStateListener.onImageUploadFinish(resource);
                        }
                    }
                }
            }
        };
        // Handles the grid's add, image and delete taps. Add and delete are refused while the
        // upload center reports a delete in progress: add shows a toast, delete does nothing.
        this.imageGridListener = new ImageGridView.ImageGridListener() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public final void onAddClick() {
                if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "5961258b556986ef76904c0116fdb842", 4611686018427387904L, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "5961258b556986ef76904c0116fdb842", new Class[0], Void.TYPE);
                } else if (!UploadImageView.getImageUploadCenter(UploadImageView.this).isDeleting()) {
                    // The picker allows nine images, the same limit set on the grid below, and
                    // uses request code 19.
                    PickerRequest request = MediaPicker.with(UploadImageView.this.getContext()).images().maxCount(9).requestCode(19).images().preview().create();
                    List<Uri> localPicsUri = UploadImageView.this.getLocalPicsUri();
                    // Pre-select the images that are already attached
                    List<MediaBean> selected;
                    if (PatchProxy.isSupport(new Object[]{localPicsUri}, null, MediaUtils.quickRedirect, true, "b4456fa7edbbc3016f7814fdef090383", 4611686018427387904L, new Class[]{List.class}, List.class)) {
                        selected = (List<MediaBean>) PatchProxy.accessDispatch(new Object[]{localPicsUri}, null, MediaUtils.quickRedirect, true, "b4456fa7edbbc3016f7814fdef090383", new Class[]{List.class}, List.class);
                    } else if (CollectionUtils.isEmpty(localPicsUri)) {
                        selected = new ArrayList<>();
                    } else {
                        selected = new ArrayList<>();
                        // Each local uri becomes a MediaBean; uris for which fromUri returns null
                        // are skipped and so are not preselected.
                        for (Uri uri : localPicsUri) {
                            MediaBean bean = MediaBean.fromUri(uri);
                            if (bean != null) {
                                selected.add(bean);
                            }
                        }
                    }
                    if (PatchProxy.isSupport(new Object[]{selected}, request, PickerRequest.quickRedirect, false, "e333f37f3071da59daedf2e0538d7b00", 4611686018427387904L, new Class[]{List.class}, PickerRequest.class)) {
                        request = (PickerRequest) PatchProxy.accessDispatch(new Object[]{selected}, request, PickerRequest.quickRedirect, false, "e333f37f3071da59daedf2e0538d7b00", new Class[]{List.class}, PickerRequest.class);
                    } else {
                        // A fresh ArrayList copy is stored, so the request's options hold a list
                        // separate from the one built above.
                        request.options.selectedMedia = new ArrayList<>(selected);
                    }
                    request.start(new MediaPickerCallback() {
                        public static ChangeQuickRedirect quickRedirect;

                        @Override
                        public final void onResult(Object obj) {
                            // The picker result arrives untyped and is cast to an ArrayList of
                            // media items before the patch guard.
                            ArrayList media = (ArrayList) obj;
                            if (PatchProxy.isSupport(new Object[]{media}, this, quickRedirect, false, "9f96a834e3d7f2104c370af9f4f2520d", 4611686018427387904L, new Class[]{ArrayList.class}, Void.TYPE)) {
                                PatchProxy.accessDispatch(new Object[]{media}, this, quickRedirect, false, "9f96a834e3d7f2104c370af9f4f2520d", new Class[]{ArrayList.class}, Void.TYPE);
                                return;
                            }
                            List<Uri> result = MediaUtils.toUriList(media);
                            // setLocalPics replaces all local entries with this result, so a local
                            // image missing from it leaves localImages; the grid is then redrawn
                            // from the updated list.
                            UploadImageView.this.setLocalPics(result);
                            if (UploadImageView.this.imageGrid != null) {
                                UploadImageView.this.imageGrid.setContent(UploadImageView.this.localImages);
                            }
                        }

                        @Override
                        public final void onError(Throwable th) {
                        }
                    });
                } else {
                    // Duration 1 is Toast.LENGTH_LONG.
                    Toast.makeText(UploadImageView.this.getContext().getApplicationContext(), R.string.review_cannot_edit_image_when_deleting, 1).show();
                }
            }

            @Override
            public final void onImageClick(int position) {
                if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, quickRedirect, false, "db0d490b2919e520c814d0a3243b057d", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, quickRedirect, false, "db0d490b2919e520c814d0a3243b057d", new Class[]{Integer.TYPE}, Void.TYPE);
                } else {
                    UploadImageView.getImageUploadCenter(UploadImageView.this).isDeleting();
                }
            }

            @Override
            public final void onDeleteClick(int position) {
                if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, quickRedirect, false, "f30681b0a9c1815e2362f7dfc8ffbfc1", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, quickRedirect, false, "f30681b0a9c1815e2362f7dfc8ffbfc1", new Class[]{Integer.TYPE}, Void.TYPE);
                } else if (UploadImageView.getImageUploadCenter(UploadImageView.this).isDeleting()) {
                } else {
                    // The position is fixed now and checked again against the list size by
                    // DeleteImageClickListener when the delete button is pressed.
                    UploadImageView.showDeleteDialog(UploadImageView.this, position);
                }
            }
        };
        // A logged-in user's token becomes the provider's identifier, which each
        // ReviewUploadRequest is built with; otherwise an empty string is passed.
        if (UserCenter.getInstance(context).isLogin()) {
            String identity = UserCenter.getInstance(context).getToken();
            this.uploadProvider = new ImageUploadProvider(identity);
        } else {
            this.uploadProvider = new ImageUploadProvider("");
        }
        this.localImages = new ArrayList<>();
        this.uploadSessionId = String.valueOf(System.currentTimeMillis());
        // The center is fetched by this view's time-based session id; its uploadProvider is then
        // replaced with this view's provider, which builds the upload requests.
        this.imageUploadCenter = ImageUploadCenter.getInstance(getContext(), this.uploadSessionId, true);
        this.imageUploadCenter.uploadProvider = this.uploadProvider;
        ImageUploadCenter imageUploadCenter = this.imageUploadCenter;
        ImageUploadCenter.UploadResultListener imageUploadListener = this.imageUploadListener;
        if (PatchProxy.isSupport(new Object[]{imageUploadListener}, imageUploadCenter, ImageUploadCenter.quickRedirect, false, "e05a5ee8fb4fdd94b9826d6449ae2b3c", 4611686018427387904L, new Class[]{ImageUploadCenter.UploadResultListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{imageUploadListener}, imageUploadCenter, ImageUploadCenter.quickRedirect, false, "e05a5ee8fb4fdd94b9826d6449ae2b3c", new Class[]{ImageUploadCenter.UploadResultListener.class}, Void.TYPE);
        } else {
            // The listener list is locked while adding, so registration cannot interleave with
            // other code holding the same lock.
            synchronized (imageUploadCenter.resultListeners) {
                imageUploadCenter.resultListeners.add(imageUploadListener);
            }
        }
        this.imageGrid = new ImageGridView(getContext());
        // The grid uses the same center and the same limit of nine as the picker request.
        this.imageGrid.setImageProcessCenter(this.imageUploadCenter);
        this.imageGrid.setImageCountLimit(9);
        ImageGridView imageGridView = this.imageGrid;
        ImageGridView.ImageGridListener imageGridListener = this.imageGridListener;
        if (PatchProxy.isSupport(new Object[]{imageGridListener}, imageGridView, ImageGridView.quickRedirect, false, "e2467addb78def191bb8e453191af6f2", 4611686018427387904L, new Class[]{ImageGridView.ImageGridListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{imageGridListener}, imageGridView, ImageGridView.quickRedirect, false, "e2467addb78def191bb8e453191af6f2", new Class[]{ImageGridView.ImageGridListener.class}, Void.TYPE);
        } else {
            // The grid's listener list is created on first use, and the contains check keeps the
            // same listener from being added twice.
            if (imageGridView.gridListeners == null) {
                imageGridView.gridListeners = new ArrayList<>();
            }
            if (!imageGridView.gridListeners.contains(imageGridListener)) {
                imageGridView.gridListeners.add(imageGridListener);
            }
        }
        addView(this.imageGrid);
    }

    /**
     * Static accessor used by the anonymous listeners here and by DeleteImageClickListener to
     * reach this view's center.
     */
    public static ImageUploadCenter getImageUploadCenter(UploadImageView uploadImageView) {
        return uploadImageView.imageUploadCenter;
    }

    /**
     * The delete button gets a DeleteImageClickListener for this index; cancel has a null
     * listener, so pressing it only closes the dialog.
     */
    public static void showDeleteDialog(UploadImageView imageview, int i) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i)}, imageview, quickRedirect, false, "245e7bb492d0ede85a950c976bcd9879", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i)}, imageview, quickRedirect, false, "245e7bb492d0ede85a950c976bcd9879", new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            new AlertDialog.Builder(imageview.getContext()).setMessage(imageview.getContext().getString(R.string.review_img_delete_msg)).setPositiveButton(imageview.getContext().getString(R.string.review_btn_delete), new DeleteImageClickListener(imageview, i)).setNegativeButton(imageview.getContext().getString(R.string.review_btn_cancel), null).show();
        }
    }

    /**
     * Returns null after onDetachedFromWindow, which the upload listener checks before posting.
     */
    public static Handler getHandler(UploadImageView uploadImageView) {
        return uploadImageView.handler;
    }

    /**
     * Fills in upload info for a local entry that has none yet, using a result already stored in
     * the center for its path; only a result with status 0 is copied. setLocalPics calls it before
     * deciding whether to start an upload for the entry.
     */
    private void setImageResourcesUploadId(ImageResource imageResource) {
        if (PatchProxy.isSupport(new Object[]{imageResource}, this, quickRedirect, false, "541586564c2b301446fae2a09cf1362b", 4611686018427387904L, new Class[]{ImageResource.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{imageResource}, this, quickRedirect, false, "541586564c2b301446fae2a09cf1362b", new Class[]{ImageResource.class}, Void.TYPE);
        } else if (imageResource.isLocal && !imageResource.isUploaded()) {
            UploadImageResult uploadImageResult = this.imageUploadCenter.getUploadResult(imageResource.localPathUri);
            if (uploadImageResult != null && uploadImageResult.status == 0) {
                imageResource.setUploadInfo(uploadImageResult.id, uploadImageResult.url);
            }
        }
    }

    /**
     * Linear search of localImages for the first entry whose getUploadKey equals the given string;
     * TextUtils.equals treats two nulls as equal, and no match returns null.
     */
    public final ImageResource findImageResource(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, quickRedirect, false, "fff1161f98c2dc4282c55e5d73d96496", 4611686018427387904L, new Class[]{String.class}, ImageResource.class)) {
            return (ImageResource) PatchProxy.accessDispatch(new Object[]{str}, this, quickRedirect, false, "fff1161f98c2dc4282c55e5d73d96496", new Class[]{String.class}, ImageResource.class);
        }
        Iterator<ImageResource> it = this.localImages.iterator();
        while (it.hasNext()) {
            ImageResource resource = it.next();
            if (TextUtils.equals(str, resource.getUploadKey())) {
                return resource;
            }
        }
        return null;
    }

    /**
     * The context is cast to Activity, so the view needs an Activity context; when that activity
     * is finishing or no dialog was ever shown, nothing is dismissed.
     */
    public final void dismissProgress() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "5c6dce5294ddb3cabac4471db31a6e42", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "5c6dce5294ddb3cabac4471db31a6e42", new Class[0], Void.TYPE);
        } else if (((Activity) getContext()).isFinishing() || this.progressDialog == null) {
        } else {
            this.progressDialog.dismiss();
        }
    }

    /**
     * Does nothing if the activity is finishing. The dialog has an empty title and an
     * indeterminate spinner; it can be closed with back, but not by touching outside it.
     */
    public final void showProgress(int i) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, quickRedirect, false, "5d07322c56f19d4f1c0356218851fc68", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, quickRedirect, false, "5d07322c56f19d4f1c0356218851fc68", new Class[]{Integer.TYPE}, Void.TYPE);
        } else if (((Activity) getContext()).isFinishing()) {
        } else {
            this.progressDialog = ProgressDialog.show(getContext(), "", getContext().getString(i));
            this.progressDialog.setIndeterminate(true);
            this.progressDialog.setCancelable(true);
            this.progressDialog.setCanceledOnTouchOutside(false);
        }
    }

    /**
     * Returns a new list holding only the isLocal entries, in order; setLocalPics uses it both to
     * remove them and as the pool of entries it can reuse.
     */
    public ArrayList<ImageResource> getLocalPics() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "3ec1dcf7853f3eefe3b3dd60ace2ab7b", 4611686018427387904L, new Class[0], ArrayList.class)) {
            return (ArrayList) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "3ec1dcf7853f3eefe3b3dd60ace2ab7b", new Class[0], ArrayList.class);
        }
        ArrayList<ImageResource> localImageResources = new ArrayList<>();
        Iterator<ImageResource> it = this.localImages.iterator();
        while (it.hasNext()) {
            ImageResource localImage = it.next();
            if (localImage.isLocal) {
                localImageResources.add(localImage);
            }
        }
        return localImageResources;
    }

    /**
     * Same filter as getLocalPics, but parses each entry's localPathUri into a Uri; the add tap
     * uses it to preselect images in the picker.
     */
    public ArrayList<Uri> getLocalPicsUri() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "4f1f2823e5fd4a2e23e363eb562b4a5a", 4611686018427387904L, new Class[0], ArrayList.class)) {
            return (ArrayList) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "4f1f2823e5fd4a2e23e363eb562b4a5a", new Class[0], ArrayList.class);
        }
        ArrayList<Uri> localImageResources = new ArrayList<>();
        Iterator<ImageResource> it = this.localImages.iterator();
        while (it.hasNext()) {
            ImageResource localImage = it.next();
            if (localImage.isLocal) {
                localImageResources.add(Uri.parse(localImage.localPathUri));
            }
        }
        return localImageResources;
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "070fc3a4166445d4559efe80c8b5c09a", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "070fc3a4166445d4559efe80c8b5c09a", new Class[0], Void.TYPE);
            return;
        }
        // Clearing all callbacks drops a pending already-exist toast, and the null handler makes
        // later upload events skip posting.
        super.onDetachedFromWindow();
        if (this.handler != null) {
            this.handler.removeCallbacksAndMessages(null);
            this.handler = null;
        }
    }

    /**
     * Replaces the local entries with pics, keeping non-local entries at the front of localImages.
     * A uri reuses an old local entry whose localPathUri equals uri.toString(), so its upload info
     * survives; otherwise a new local entry is made. Entries are appended in pics order, take any
     * stored upload result from the center, and start an upload if still not uploaded. Example:
     * with local a, b and pics b, c, b is reused, c is new and may be uploaded, and a is dropped.
     */
    public void setLocalPics(List<Uri> pics) {
        if (PatchProxy.isSupport(new Object[]{pics}, this, quickRedirect, false, "e0ce553b70026d566105f5377a119334", 4611686018427387904L, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{pics}, this, quickRedirect, false, "e0ce553b70026d566105f5377a119334", new Class[]{List.class}, Void.TYPE);
            return;
        }
        List<ImageResource> resources = getLocalPics();
        this.localImages.removeAll(resources);
        // pics must not be null; an empty list removes every local entry and starts no upload.
        for (Uri uri : pics) {
            ImageResource resource = null;
            if (PatchProxy.isSupport(new Object[]{resources, uri}, this, quickRedirect, false, "ce9e5b9c563d66115d4ddcbbabff9762", 4611686018427387904L, new Class[]{List.class, Uri.class}, ImageResource.class)) {
                resource = (ImageResource) PatchProxy.accessDispatch(new Object[]{resources, uri}, this, quickRedirect, false, "ce9e5b9c563d66115d4ddcbbabff9762", new Class[]{List.class, Uri.class}, ImageResource.class);
            } else {
                Iterator<ImageResource> it = resources.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    ImageResource oldResource = it.next();
                    if (oldResource.isLocal && TextUtils.equals(uri.toString(), oldResource.localPathUri)) {
                        resource = oldResource;
                        break;
                    }
                }
            }
            if (resource == null) {
                resource = new ImageResource();
                resource.isLocal = true;
                resource.localPathUri = uri.toString();
            }
            this.localImages.add(resource);
            setImageResourcesUploadId(resource);
            if (PatchProxy.isSupport(new Object[]{resource}, this, quickRedirect, false, "0d2293d9151700ccf540e2afe88a37cb", 4611686018427387904L, new Class[]{ImageResource.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{resource}, this, quickRedirect, false, "0d2293d9151700ccf540e2afe88a37cb", new Class[]{ImageResource.class}, Void.TYPE);
            } else if (resource.isLocal && !resource.isUploaded()) {
                this.imageUploadCenter.upload(resource.localPathUri);
            }
        }
    }

    /**
     * Gives the center a new ReviewUploadRequest built with the identifier from the constructor
     * each time one is asked for. getUploadListener returns the public uploadListener field as is,
     * and nothing in this class assigns that field.
     */
    static final class ImageUploadProvider implements ImageUploadCenter.UploadProvider {
        public static ChangeQuickRedirect quickRedirect;
        public UploadCallback uploadListener;
        private String sessionId;

        public ImageUploadProvider(String identifier) {
            if (PatchProxy.isSupport(new Object[]{identifier}, this, quickRedirect, false, "dcf7e3270c9dcd510e4693536e52837a", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{identifier}, this, quickRedirect, false, "dcf7e3270c9dcd510e4693536e52837a", new Class[]{String.class}, Void.TYPE);
            } else {
                this.sessionId = identifier;
            }
        }

        @Override
        public final UploadRequest createUploadRequest() {
            if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "02362d3d7e035af43ed7bc912bbf01a2", 4611686018427387904L, new Class[0], UploadRequest.class)) {
                return (UploadRequest) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "02362d3d7e035af43ed7bc912bbf01a2", new Class[0], UploadRequest.class);
            }
            return new ReviewUploadRequest(this.sessionId);
        }

        @Override
        public final UploadCallback getUploadListener() {
            return this.uploadListener;
        }
    }
}
