/*
 * Lets JS pick images from the gallery or take one photo with the camera through the media picker.
 * Each image is returned as a map with its local path, MIME type, send-origin flag and size.
 * chooseImage builds a gallery picker from the stored React context, capped at a count taken from
 * the request. takePhoto first makes sure a folder under the public Pictures directory exists,
 * then starts a camera picker from the current activity on the main thread and writes into that
 * folder. Both calls reject with "cancel" on cancel, with the picker's throwable on failure, and
 * with "empty" when nothing comes back.
 */
package com.meituan.phoenix.mrn.module;

import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.meituan.android.phoenix.atom.utils.ThreadPools;
import com.meituan.android.phoenix.imui.chatkit.util.CollectionUtils;
import com.meituan.phoenix.mediapicker.CancelableCallback;
import com.meituan.phoenix.mediapicker.MediaPickerFactory;
import com.meituan.phoenix.mediapicker.bean.MediaBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.util.ArrayList;

public class PHXRNImageManagerModule extends ReactContextBaseJavaModule {

    public static ChangeQuickRedirect changeQuickRedirect;

    public PHXRNImageManagerModule(ReactApplicationContext reactContext) {
        super(reactContext);
        if (PatchProxy.isSupport(new Object[]{reactContext}, this,
                changeQuickRedirect, 14147574)) {
            PatchProxy.accessDispatch(
                    new Object[]{reactContext},
                    this,
                    changeQuickRedirect,
                    14147574
            );
            return;
        }
        // Stored for chooseImage, which builds its picker from this context; takePhoto uses
        // getCurrentActivity instead.
        this.mContext = reactContext;
    }

    @Override
    public String getName() {
        if (PatchProxy.isSupport(new Object[0], this,
                changeQuickRedirect, 6068093)) {
            return (java.lang.String) PatchProxy.accessDispatch(new Object[0],
                    this,
                    changeQuickRedirect,
                    6068093
            );
        }
        return "PHXRNImageManager";
    }

    public ReactApplicationContext mContext;

    @ReactMethod
    public void chooseImage(final ReadableMap data, final Promise promise) {
        if (PatchProxy.isSupport(new Object[]{data, promise}, this,
                changeQuickRedirect, 13325274)) {
            PatchProxy.accessDispatch(new Object[]{data, promise},
                    this,
                    changeQuickRedirect,
                    13325274
            );
            return;
        }
        // Defaults to one image; a request of {count: 9} lets the user select up to nine.
        int count = 1;
        if (data.hasKey("count")) {
            count = data.getInt("count");
        }
        // Gallery picker limited to images, with the original-size option and preview shown;
        // exactly one callback method settles the promise.
        MediaPickerFactory.create(mContext)
                .gallery()
                .maxCount(count)
                .imageOnly()
                .showOriginOption()
                .showPreview()
                .start(new CancelableCallback<ArrayList<MediaBean>>() {
                    @Override
                    public void onCancel() {
                        promise.reject(new Exception("cancel"));
                    }

                    @Override
                    public void onFailed(@Nullable Throwable throwable) {
                        promise.reject(throwable);
                    }

                    @Override
                    public void onSuccess(@NonNull ArrayList<MediaBean> objects) {
                        try {
                            WritableArray array = Arguments.createArray();
                            // An empty selection rejects with "empty" instead of resolving an
                            // empty array.
                            if (!CollectionUtils.isCollectionEmpty(objects)) {
                                for (MediaBean mediaBean : objects) {
                                    WritableMap map = Arguments.createMap();
                                    // getPath gives only the path part of the URI, without its
                                    // scheme.
                                    map.putString("localCache", mediaBean.getUri().getPath());
                                    map.putString("imageContentType", mediaBean.getMimeType());
                                    map.putBoolean("sendOrigin", mediaBean.isSendOrigin());
                                    // The size is narrowed with an (int) cast because the map
                                    // entry is written with putInt.
                                    map.putInt("size", (int) mediaBean.getSize());
                                    array.pushMap(map);
                                }
                                promise.resolve(array);
                            } else {
                                promise.reject(new Exception("empty"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            promise.reject(e);
                        }
                    }
                });
    }

    @ReactMethod
    public void takePhoto(final ReadableMap data, final Promise promise) {
        if (PatchProxy.isSupport(new Object[]{data, promise}, this,
                changeQuickRedirect, 7430378)) {
            PatchProxy.accessDispatch(new Object[]{data, promise},
                    this,
                    changeQuickRedirect,
                    7430378
            );
            return;
        }
        // The target folder sits under the public Pictures directory; mkdir creates only that last
        // level, and its boolean result is not checked.
        final File dir = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), "example_app");
        try {
            if (!dir.exists()) {
                dir.mkdir();
            }
        } catch (Exception e) {
            // A failure to create the folder is only printed, and the camera still starts with
            // that path.
            e.printStackTrace();
        }
        // The activity checks and the camera start run later on the main thread, so the activity
        // is read at that moment rather than when JS called.
        ThreadPools.postToMainThread(new Runnable() {
            @Override
            public void run() {
                // A missing, finishing or destroyed activity rejects with "activity null" instead
                // of starting the camera.
                if (getCurrentActivity() == null
                        || getCurrentActivity().isFinishing()
                        || getCurrentActivity().isDestroyed()) {
                    promise.reject(new Exception("activity null"));
                    return;
                }
                MediaPickerFactory.create(getCurrentActivity())
                        .camera()
                        .outputDir(dir.getAbsolutePath())
                        .start(new CancelableCallback<ArrayList<MediaBean>>() {
                            @Override
                            public void onCancel() {
                                promise.reject(new Exception("cancel"));
                            }

                            @Override
                            public void onFailed(@Nullable Throwable throwable) {
                                promise.reject(throwable);
                            }

                            @Override
                            public void onSuccess(@NonNull ArrayList<MediaBean> objects) {
                                WritableArray array = Arguments.createArray();
                                if (!CollectionUtils.isCollectionEmpty(objects)) {
                                    // Only the first item is returned, as a one-element array,
                                    // even if the picker gives back more.
                                    MediaBean img = objects.get(0);
                                    WritableMap map = Arguments.createMap();
                                    map.putString("localCache", img.getUri().getPath());
                                    map.putString("imageContentType", img.getMimeType());
                                    map.putBoolean("sendOrigin", img.isSendOrigin());
                                    map.putInt("size", (int) img.getSize());
                                    array.pushMap(map);
                                    promise.resolve(array);
                                } else {
                                    promise.reject(new Exception("empty"));
                                }
                            }
                        });
            }
        });
    }
}
