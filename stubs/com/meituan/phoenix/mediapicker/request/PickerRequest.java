// Stand-in for the media picker's request object (its package holds no file): the options built
// for one pick, started through the app's own MediaPicker builder, its outcome handed to the callback.
package com.meituan.phoenix.mediapicker.request;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.phoenix.mediapicker.CancelableCallback;
import com.meituan.phoenix.mediapicker.MediaPicker;
import com.meituan.phoenix.mediapicker.MediaPickerCallback;
import com.meituan.phoenix.mediapicker.bean.MediaBean;

import java.util.ArrayList;
import java.util.List;

public class PickerRequest {
    public static ChangeQuickRedirect quickRedirect;
    public static class Options {
        /** The media already picked; the app's picker starts from none. */
        public List<MediaBean> selectedMedia = new ArrayList<>();
    }

    public final Options options = new Options();
    private final MediaPicker.PickBuilder builder;

    public PickerRequest(MediaPicker.PickBuilder builder) {
        this.builder = builder;
    }

    public void start(final MediaPickerCallback callback) {
        builder.start(new CancelableCallback<ArrayList<MediaBean>>() {
            @Override
            public void onSuccess(ArrayList<MediaBean> response) {
                callback.onResult(response);
            }

            @Override
            public void onFailed(Throwable error) {
                callback.onError(error);
            }

            @Override
            public void onCancel() {
            }
        });
    }
}
