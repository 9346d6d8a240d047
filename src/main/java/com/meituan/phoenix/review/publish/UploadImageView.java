/*
 * Hosts an image grid inside a frame layout and keeps its list of picked images in step with a
 * shared upload manager. Picking images, through either the media picker or an activity result,
 * feeds URIs into setLocalPics, which rebuilds the local part of imageResources and starts uploads
 * for images not yet uploaded. The manager reports progress back through uploadListener, which
 * looks images up by URI, records server id and URL, and tells the grid to redraw. Deletion goes
 * through a confirm dialog and an Rx chain that removes the entry only when the manager reports
 * success. Each method first asks PatchProxy whether a redirect applies and, if so, hands the call
 * over and skips its own body.
 */
package com.meituan.phoenix.review.publish;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.meituan.phoenix.PhoenixApplication;
import com.meituan.phoenix.R;
import com.meituan.phoenix.construction.config.UserTokenHelper;
import com.meituan.phoenix.global.GlobalConfig;
import com.meituan.phoenix.mediapicker.MediaPickCallback;
import com.meituan.phoenix.mediapicker.MediaPicker;
import com.meituan.phoenix.mediapicker.util.MediaBeanUtils;
import com.meituan.phoenix.review.imagepicker.image.bean.ImageResource;
import com.meituan.phoenix.review.imagepicker.image.upload.ImageUploadManager;
import com.meituan.phoenix.review.imagepicker.image.upload.UploadCallback;
import com.meituan.phoenix.review.imagepicker.image.upload.UploadImageResult;
import com.meituan.phoenix.review.imagepicker.image.upload.UploadRequest;
import com.meituan.phoenix.review.imagepicker.ui.activity.ImagePickActivity;
import com.meituan.phoenix.review.request.ReviewImageUploadRequest;
import com.meituan.phoenix.review.widget.ImagePickerView;
import com.meituan.phoenix.utils.RxSchedulers;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * The Context is cast to Activity for startActivityForResult and isFinishing, so this view has to
 * be built with an Activity context, and that Activity has to forward its activity results to
 * handleActivityResult for the older picker path to work.
 */
public class UploadImageView extends FrameLayout {
    /**
     * Passed to PatchProxy.isSupport in each method of this class; when that check is false the
     * method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    protected ImagePickerView imagePickerView;
    /**
     * Ordered list backing the grid. setLocalPics keeps remote entries in place and re-adds local
     * entries after them, and deletion removes by the position the grid reports, so this list and
     * the grid's content must stay in the same order.
     */
    protected ArrayList<ImageResource> imageResources;
    /**
     * Set by showProgress and read by dismissProgress; only the latest dialog is kept, so a second
     * showProgress before dismissal loses the reference to the first.
     */
    protected ProgressDialog progressDialog;
    /**
     * Built once in the constructor with the login token, or an empty token when logged out, and
     * handed to the upload manager as its request source.
     */
    private UploadConfigProvider uploadConfig;
    /**
     * Obtained with sessionId as the key; every image this view uploads goes through this one
     * manager, whose status, results and deleting flag the listeners below read.
     */
    ImageUploadManager imageUploader;
    /**
     * Millisecond timestamp taken at construction and used as the key for getInstance; two views
     * built in the same millisecond would pass the same key.
     */
    String sessionId;
    /**
     * Bound to the looper of the thread that builds the view and used only to delay the
     * duplicate-image toast; onDetachedFromWindow clears its queue and sets it to null, after
     * which no toast is posted.
     */
    private Handler handler = new Handler();
    /**
     * Registered with the upload manager in the constructor; each callback maps the reported URI
     * back to an entry through findResource and does nothing for URIs that match no entry.
     */
    ImageUploadManager.UploadStateListener uploadListener = new ImageUploadManager.UploadStateListener() {
        public static ChangeQuickRedirect quickRedirect;

        // Lets the grid show an in-progress state for the matching entry; skipped when the grid is
        // absent or the URI matches no entry.
        @Override
        public final void onUploadStart(String imageUri) {
            ImageResource resource;
            if (PatchProxy.isSupport(new Object[]{imageUri}, this, quickRedirect, false, 30782, new Class[]{String.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{imageUri}, this, quickRedirect, false, 30782, new Class[]{String.class}, Void.TYPE);
            } else if (UploadImageView.this.imagePickerView != null && (resource = UploadImageView.this.findResource(imageUri)) != null) {
                UploadImageView.this.imagePickerView.notifyUploadStart(resource);
            }
        }

        // Reads both the manager's status for the URI and its stored result. The grid is told
        // about any matching entry whatever the outcome, but id and URL are copied only when the
        // status is 2 and a result exists.
        @Override
        public final void onUploadFinish(String imageUri) {
            if (PatchProxy.isSupport(new Object[]{imageUri}, this, quickRedirect, false, 30783, new Class[]{String.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{imageUri}, this, quickRedirect, false, 30783, new Class[]{String.class}, Void.TYPE);
            } else if (UploadImageView.this.imagePickerView != null) {
                int status = UploadImageView.this.imageUploader.getUploadStatus(imageUri);
                UploadImageResult uploadResult = UploadImageView.this.imageUploader.getUploadResult(imageUri);
                // The upload was rejected because the image already exists
                if (status == 3 && uploadResult != null && uploadResult.status == 4 && UploadImageView.this.handler != null) {
                    // Posted 1000 ms later rather than shown at once; if the view is detached
                    // during that delay, onDetachedFromWindow removes the pending toast.
                    UploadImageView.this.handler.postDelayed(new Runnable() {
                        public static ChangeQuickRedirect quickRedirect;

                        @Override
                        public final void run() {
                            if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 30772, new Class[0], Void.TYPE)) {
                                PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 30772, new Class[0], Void.TYPE);
                                return;
                            }
                            // The application context keeps the toast from holding the Activity;
                            // duration 1 is Toast.LENGTH_LONG and gravity 17 is Gravity.CENTER, so
                            // the tip appears centred.
                            Toast toast = Toast.makeText(UploadImageView.this.getContext().getApplicationContext(), R.string.review_image_already_exist_tip, 1);
                            toast.setGravity(17, 0, 0);
                            toast.show();
                        }
                    }, 1000);
                }
                // Looked up after the toast branch; if the image left the list before its upload
                // finished, nothing is updated or redrawn.
                ImageResource resource = UploadImageView.this.findResource(imageUri);
                if (resource != null) {
                    // Any outcome other than status 2 with a result leaves the entry's id and URL
                    // as they were before the grid is notified.
                    if (!(uploadResult == null || status != 2 || resource == null)) {
                        resource.setImageIdAndUrl(uploadResult.id, uploadResult.url);
                    }
                    UploadImageView.this.imagePickerView.notifyUploadFinish(resource);
                }
            }
        }
    };
    /**
     * Receives taps from the grid. Add and delete taps are refused while the manager reports a
     * deletion in progress, since both would change imageResources under the running delete.
     */
    private ImagePickerView.OnImageActionListener pickerListener = new ImagePickerView.OnImageActionListener() {
        public static ChangeQuickRedirect quickRedirect;

        @Override
        public final void onAddImageClick() {
            if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 30773, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 30773, new Class[0], Void.TYPE);
            } else if (UploadImageView.this.imageUploader.isDeleting()) {
                Toast.makeText(UploadImageView.this.getContext().getApplicationContext(), R.string.review_cannot_edit_image_when_deleting, 1).show();
            } else if (GlobalConfig.useNewMediaPicker()) {
                // Opens with the current local images preselected and a cap of 9, matching the
                // grid limit set in the constructor; remote images are not passed in, so the
                // result describes only the local set.
                MediaPicker.with(UploadImageView.this.getContext()).images().maxCount(9).enableCamera().enablePreview().build().setSelectedMedia(MediaBeanUtils.fromUris(UploadImageView.this.getLocalPicsUri())).start(new MediaPickCallback() {
                    public static ChangeQuickRedirect quickRedirect;

                    @Override
                    public final void onPicked(Object obj) {
                        ArrayList pickedMedia = (ArrayList) obj;
                        if (PatchProxy.isSupport(new Object[]{pickedMedia}, this, quickRedirect, false, 30786, new Class[]{ArrayList.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{pickedMedia}, this, quickRedirect, false, 30786, new Class[]{ArrayList.class}, Void.TYPE);
                            return;
                        }
                        // The picked list replaces the whole local set: unselected images drop out
                        // of imageResources and already-known ones keep their upload state, as
                        // traced at setLocalPics.
                        List<Uri> pickedImageList = MediaBeanUtils.toUris(pickedMedia);
                        UploadImageView.this.setLocalPics(pickedImageList);
                        if (UploadImageView.this.imagePickerView != null) {
                            UploadImageView.this.imagePickerView.setContent(UploadImageView.this.imageResources);
                        }
                    }

                    // Picker errors are ignored, leaving the current list unchanged.
                    @Override
                    public final void onError(Throwable t) {
                    }
                });
            } else {
                // Same limit of 9 and same local preselection as the media picker path, but the
                // result arrives later through handleActivityResult.
                Intent intent = ImagePickActivity.createPickIntentWithSelection(9, UploadImageView.this.getContext().getString(R.string.review_image_upload), UploadImageView.this.getLocalPicsUri());
                ((Activity) UploadImageView.this.getContext()).startActivityForResult(intent, 1001);
            }
        }

        @Override
        public final void onImageClick(int index) {
            if (PatchProxy.isSupport(new Object[]{Integer.valueOf(index)}, this, quickRedirect, false, 30774, new Class[]{Integer.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{Integer.valueOf(index)}, this, quickRedirect, false, 30774, new Class[]{Integer.TYPE}, Void.TYPE);
            } else {
                UploadImageView.this.imageUploader.isDeleting();
            }
        }

        // The position is the grid's index into imageResources; during a deletion the tap is
        // ignored silently, unlike the add button, which shows a toast.
        @Override
        public final void onImageDeleteClick(int position) {
            if (PatchProxy.isSupport(new Object[]{Integer.valueOf(position)}, this, quickRedirect, false, 30775, new Class[]{Integer.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{Integer.valueOf(position)}, this, quickRedirect, false, 30775, new Class[]{Integer.TYPE}, Void.TYPE);
            } else if (!UploadImageView.this.imageUploader.isDeleting()) {
                UploadImageView.this.showDeleteImageDialog(position);
            }
        }
    };

    /**
     * Gives the upload manager a fresh request carrying the session token on each call, plus
     * whatever callback is stored in uploadCallback (null until something assigns it).
     */
    static final class UploadConfigProvider implements ImageUploadManager.RequestProvider {
        public static ChangeQuickRedirect changeQuickRedirect;
        UploadCallback uploadCallback;
        private String token;

        /**
         * An empty token is stored when the user is logged out, and requests are still built with
         * it.
         */
        public UploadConfigProvider(String sessionToken) {
            this.token = sessionToken;
        }

        /**
         * Builds a new ReviewImageUploadRequest on every call; requests share only the token
         * string.
         */
        @Override
        public final UploadRequest createRequest() {
            return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 30741, new Class[0], UploadRequest.class) ? (UploadRequest) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 30741, new Class[0], UploadRequest.class) : new ReviewImageUploadRequest(this.token);
        }

        @Override
        public final UploadCallback getCallback() {
            return this.uploadCallback;
        }
    }

    /**
     * Asks for confirmation before deleting the entry at position; Cancel has a null listener, so
     * it only closes the dialog.
     */
    private void showDeleteImageDialog(final int position) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, false, 30768, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, false, 30768, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        new AlertDialog.Builder(getContext()).setMessage(getContext().getString(R.string.review_img_delete_msg)).setPositiveButton(getContext().getString(R.string.review_btn_delete), new DialogInterface.OnClickListener() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (PatchProxy.isSupport(new Object[]{dialog, Integer.valueOf(which)}, this, quickRedirect, false, 30776, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{dialog, Integer.valueOf(which)}, this, quickRedirect, false, 30776, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
                } else if (position < UploadImageView.this.imageResources.size()) {
                    ImageResource resource = UploadImageView.this.imageResources.get(position);
                    // deleteImage runs inside fromCallable under the schedulers from
                    // applySchedulers; the progress dialog is dismissed from doOnTerminate, so the
                    // dismissal runs on success and on error alike.
                    RxSchedulers.fromCallable(() -> deleteImage(resource))
                            .b(() -> showDeletingProgress())
                            .a(RxSchedulers.applySchedulers())
                            .doOnTerminate(() -> dismissDeletingProgress())
                            .a(deleted -> onDeleteResult(position, deleted), error -> onDeleteError(error));
                }
            }

            // Local images are removed from the manager by their URI string, with true as the
            // second argument; remote ones by the server id in imageInfo. The Boolean result
            // decides whether the list changes.
            private Boolean deleteImage(ImageResource resource) {
                if (PatchProxy.isSupport(new Object[]{resource}, this, quickRedirect, false, 30781, new Class[]{ImageResource.class}, Boolean.class)) {
                    return (Boolean) PatchProxy.accessDispatch(new Object[]{resource}, this, quickRedirect, false, 30781, new Class[]{ImageResource.class}, Boolean.class);
                }
                return resource.isLocal ? Boolean.valueOf(UploadImageView.this.imageUploader.deleteLocal(resource.localPathUri, true)) : Boolean.valueOf(UploadImageView.this.imageUploader.deleteUploaded(resource.imageInfo.id));
            }

            // Uses the view's single progress dialog; see showProgress.
            private void showDeletingProgress() {
                if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 30780, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 30780, new Class[0], Void.TYPE);
                } else {
                    UploadImageView.this.showProgress(R.string.review_delete_image_tips);
                }
            }

            private void dismissDeletingProgress() {
                if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 30779, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 30779, new Class[0], Void.TYPE);
                } else {
                    UploadImageView.this.dismissProgress();
                }
            }

            // On true, removes the entry by index and resets the grid; on false, the list stays
            // and a long toast reports the failure. The index is the one captured at confirm time,
            // so it relies on the list not changing in between.
            private void onDeleteResult(int index, Boolean deleted) {
                if (PatchProxy.isSupport(new Object[]{Integer.valueOf(index), deleted}, this, quickRedirect, false, 30778, new Class[]{Integer.TYPE, Boolean.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{Integer.valueOf(index), deleted}, this, quickRedirect, false, 30778, new Class[]{Integer.TYPE, Boolean.class}, Void.TYPE);
                } else if (deleted) {
                    UploadImageView.this.imageResources.remove(index);
                    UploadImageView.this.imagePickerView.setContent(UploadImageView.this.imageResources);
                } else {
                    Toast.makeText(UploadImageView.this.getContext().getApplicationContext(), R.string.review_delete_image_error, 1).show();
                }
            }

            // Exceptions from deleteImage end here and get the same toast as a false result,
            // leaving the list untouched.
            private void onDeleteError(Throwable error) {
                if (PatchProxy.isSupport(new Object[]{error}, this, quickRedirect, false, 30777, new Class[]{Throwable.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{error}, this, quickRedirect, false, 30777, new Class[]{Throwable.class}, Void.TYPE);
                } else {
                    Toast.makeText(UploadImageView.this.getContext().getApplicationContext(), R.string.review_delete_image_error, 1).show();
                }
            }
        }).setNegativeButton(getContext().getString(R.string.review_btn_cancel), null).show();
    }

    /**
     * Acts only on result code -1 (Activity.RESULT_OK) for request 1001 with non-null data; any
     * other result, such as a cancelled picker, leaves the list as it was.
     */
    public final void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(requestCode), Integer.valueOf(resultCode), data}, this, changeQuickRedirect, false, 30759, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(requestCode), Integer.valueOf(resultCode), data}, this, changeQuickRedirect, false, 30759, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE);
        } else if (resultCode >= -1 && resultCode == -1 && requestCode == 1001 && data != null) {
            // The older picker returns the full selection under extra_result_images, so
            // setLocalPics replaces the local set rather than adding to it.
            setLocalPics(data.getParcelableArrayListExtra("extra_result_images"));
            if (this.imagePickerView != null) {
                this.imagePickerView.setContent(this.imageResources);
            }
        }
    }

    /**
     * Order matters: the request provider and upload listener are attached to the manager before
     * the grid is built and given the manager, and the pick listener is attached before the grid
     * is added as this frame's only child.
     */
    public UploadImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The token is read only for a logged-in account; otherwise uploads carry an empty token.
        if (PhoenixApplication.from(context).presenter.getAccount().isLoggedIn()) {
            String sessionToken = UserTokenHelper.getToken(context);
            this.uploadConfig = new UploadConfigProvider(sessionToken);
        } else {
            this.uploadConfig = new UploadConfigProvider("");
        }
        this.imageResources = new ArrayList();
        this.sessionId = String.valueOf(System.currentTimeMillis());
        this.imageUploader = ImageUploadManager.getInstance(getContext(), this.sessionId, true);
        // Hands the provider to the manager through its productDetail field before any upload can
        // start from this view.
        this.imageUploader.productDetail = this.uploadConfig;
        ImageUploadManager imageUploadManager = this.imageUploader;
        ImageUploadManager.UploadStateListener listener = this.uploadListener;
        if (PatchProxy.isSupport(new Object[]{listener}, imageUploadManager, ImageUploadManager.quickRedirect, false, 30681, new Class[]{ImageUploadManager.UploadStateListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{listener}, imageUploadManager, ImageUploadManager.quickRedirect, false, 30681, new Class[]{ImageUploadManager.UploadStateListener.class}, Void.TYPE);
        } else {
            // Adds the listener while holding the lock on the listener list itself, so the add is
            // serialised with any other code that synchronises on the same list.
            synchronized (imageUploadManager.listeners) {
                imageUploadManager.listeners.add(listener);
            }
        }
        this.imagePickerView = new ImagePickerView(getContext());
        this.imagePickerView.setImageProcessCenter(this.imageUploader);
        // Same cap of 9 that both pickers use.
        this.imagePickerView.setImageCountLimit(9);
        ImagePickerView pickerView = this.imagePickerView;
        ImagePickerView.OnImageActionListener listener2 = this.pickerListener;
        if (PatchProxy.isSupport(new Object[]{listener2}, pickerView, ImagePickerView.quickRedirect, false, 30186, new Class[]{ImagePickerView.OnImageActionListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{listener2}, pickerView, ImagePickerView.quickRedirect, false, 30186, new Class[]{ImagePickerView.OnImageActionListener.class}, Void.TYPE);
        } else {
            // The grid's action list is created lazily and duplicates are skipped, so registering
            // this listener twice would still give one callback per tap.
            if (pickerView.actionListeners == null) {
                pickerView.actionListeners = new ArrayList();
            }
            if (!pickerView.actionListeners.contains(listener2)) {
                pickerView.actionListeners.add(listener2);
            }
        }
        addView(this.imagePickerView);
    }

    /**
     * Example: list [R remote, A local, B local], picked [B, C]. localExistPics is [A, B], and
     * removing it leaves [R]; B is found and reused, giving [R, B]; C is new, giving [R, B, C],
     * and C is sent for upload. A is only dropped from the list, not deleted through the manager.
     * Local entries end up after remote ones, in picked order.
     */
    public void setLocalPics(List<Uri> pickedImageList) {
        if (PatchProxy.isSupport(new Object[]{pickedImageList}, this, changeQuickRedirect, false, 30760, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{pickedImageList}, this, changeQuickRedirect, false, 30760, new Class[]{List.class}, Void.TYPE);
            return;
        }
        List<ImageResource> localExistPics = getLocalPics();
        this.imageResources.removeAll(localExistPics);
        for (Uri pickedImage : pickedImageList) {
            ImageResource sameImage = null;
            boolean hasNewImage = false;
            // Looks for an existing local entry whose URI string equals the picked URI, so a
            // reselected image keeps its id, URL and upload state instead of starting as a new
            // entry.
            if (PatchProxy.isSupport(new Object[]{localExistPics, pickedImage}, this, changeQuickRedirect, false, 30763, new Class[]{List.class, Uri.class}, ImageResource.class)) {
                sameImage = (ImageResource) PatchProxy.accessDispatch(new Object[]{localExistPics, pickedImage}, this, changeQuickRedirect, false, 30763, new Class[]{List.class, Uri.class}, ImageResource.class);
            } else {
                for (ImageResource bean : localExistPics) {
                    if (bean.isLocal && TextUtils.equals(pickedImage.toString(), bean.localPathUri)) {
                        sameImage = bean;
                        break;
                    }
                }
            }
            if (sameImage == null) {
                hasNewImage = true;
            }
            if (hasNewImage) {
                sameImage = new ImageResource();
                sameImage.isLocal = true;
                sameImage.localPathUri = pickedImage.toString();
            }
            this.imageResources.add(sameImage);
            // Runs before the upload check below, so that check reads isUploaded only after a
            // stored result has had the chance to be copied onto the entry.
            setImageResourcesUploadId(sameImage);
            if (PatchProxy.isSupport(new Object[]{sameImage}, this, changeQuickRedirect, false, 30761, new Class[]{ImageResource.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{sameImage}, this, changeQuickRedirect, false, 30761, new Class[]{ImageResource.class}, Void.TYPE);
            } else if (sameImage.isLocal && !sameImage.isUploaded()) {
                this.imageUploader.upload(sameImage.localPathUri);
            }
        }
    }

    /**
     * Copies only results whose own status is 0, while the finish listener copies when the
     * manager's status for the URI is 2; the two checks read different fields.
     */
    private void setImageResourcesUploadId(ImageResource resource) {
        if (PatchProxy.isSupport(new Object[]{resource}, this, changeQuickRedirect, false, 30762, new Class[]{ImageResource.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{resource}, this, changeQuickRedirect, false, 30762, new Class[]{ImageResource.class}, Void.TYPE);
        } else if (resource.isLocal && !resource.isUploaded()) {
            UploadImageResult uploadResult = this.imageUploader.getUploadResult(resource.localPathUri);
            if (uploadResult != null && uploadResult.status == 0) {
                resource.setImageIdAndUrl(uploadResult.id, uploadResult.url);
            }
        }
    }

    /**
     * Returns a new list, so setLocalPics can remove these entries from imageResources and still
     * loop over them afterwards.
     */
    public ArrayList<ImageResource> getLocalPics() {
        ArrayList<ImageResource> beanArrayList;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 30764, new Class[0], ArrayList.class)) {
            beanArrayList = (ArrayList) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 30764, new Class[0], ArrayList.class);
        } else {
            beanArrayList = new ArrayList();
            for (ImageResource bean : this.imageResources) {
                if (bean.isLocal) {
                    beanArrayList.add(bean);
                }
            }
        }
        return beanArrayList;
    }

    /**
     * Linear search comparing uri with each entry's getDisplayUrl; the first match wins, and null
     * means no match, which the upload callbacks treat as nothing to update.
     */
    public final ImageResource findResource(String uri) {
        if (PatchProxy.isSupport(new Object[]{uri}, this, changeQuickRedirect, false, 30766, new Class[]{String.class}, ImageResource.class)) {
            return (ImageResource) PatchProxy.accessDispatch(new Object[]{uri}, this, changeQuickRedirect, false, 30766, new Class[]{String.class}, ImageResource.class);
        }
        for (ImageResource bean : this.imageResources) {
            if (TextUtils.equals(uri, bean.getDisplayUrl())) {
                return bean;
            }
        }
        return null;
    }

    /**
     * Rebuilds URIs from the stored strings of local entries only, in list order; both pickers use
     * it for preselection.
     */
    public ArrayList<Uri> getLocalPicsUri() {
        ArrayList<Uri> uriList;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 30767, new Class[0], ArrayList.class)) {
            uriList = (ArrayList) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 30767, new Class[0], ArrayList.class);
        } else {
            uriList = new ArrayList();
            for (ImageResource bean : this.imageResources) {
                if (bean.isLocal) {
                    uriList.add(Uri.parse(bean.localPathUri));
                }
            }
        }
        return uriList;
    }

    /**
     * Shows nothing while the hosting Activity is finishing. Each call replaces the reference in
     * progressDialog; back can cancel the dialog, a touch outside cannot.
     */
    public final void showProgress(int resId) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(R.string.review_delete_image_tips)}, this, changeQuickRedirect, false, 30769, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(R.string.review_delete_image_tips)}, this, changeQuickRedirect, false, 30769, new Class[]{Integer.TYPE}, Void.TYPE);
        } else if (!((Activity) getContext()).isFinishing()) {
            this.progressDialog = ProgressDialog.show(getContext(), "", getContext().getString(R.string.review_delete_image_tips));
            this.progressDialog.setIndeterminate(true);
            this.progressDialog.setCancelable(true);
            this.progressDialog.setCanceledOnTouchOutside(false);
        }
    }

    /**
     * Skipped while the Activity is finishing or when no dialog has been shown yet.
     */
    public final void dismissProgress() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 30770, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 30770, new Class[0], Void.TYPE);
        } else if (!((Activity) getContext()).isFinishing() && this.progressDialog != null) {
            this.progressDialog.dismiss();
        }
    }

    /**
     * Drops pending delayed toasts and sets the handler to null, which the finish listener checks
     * before posting.
     */
    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 30771, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 30771, new Class[0], Void.TYPE);
            return;
        }
        super.onDetachedFromWindow();
        if (this.handler != null) {
            this.handler.removeCallbacksAndMessages(null);
            this.handler = null;
        }
    }
}
