/*
 * Runs one photo capture for the picker session. onCreate reads the take-photo settings, the crop
 * settings and the result callback from the PickerSession singleton, then starts capture with
 * request code 912. onActivityResult takes the capture result and, when cropping is configured, a
 * later 913 crop result; either path ends in handleCapturedPath. That method turns the path into a
 * media bean, reports it to the callback, returns the picked path in a result Intent and closes
 * the activity.
 */
package com.meituan.phoenix.mediapicker.takephoto;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.meituan.android.privacy.aop.PrivacyAop;
import com.meituan.phoenix.mediapicker.CancelableCallback;
import com.meituan.phoenix.mediapicker.LayoutIds;
import com.meituan.phoenix.mediapicker.PickerSession;
import com.meituan.phoenix.mediapicker.base.MediaPickerBase;
import com.meituan.phoenix.mediapicker.bean.BaseMediaBean;
import com.meituan.phoenix.mediapicker.bean.MediaBean;
import com.meituan.phoenix.mediapicker.configuration.CropConfiguration;
import com.meituan.phoenix.mediapicker.configuration.TakePhotoConfiguration;
import com.meituan.phoenix.mediapicker.constant.Constants;
import com.meituan.phoenix.mediapicker.util.ImageCaptureHelper;
import com.meituan.phoenix.mediapicker.util.MediaPickerUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;

public class TakePhotoActivity extends MediaPickerBase {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * These three fields are filled in onCreate from the session. onActivityResult and
     * handleCapturedPath close without a result when either configuration is null.
     */
    public TakePhotoConfiguration takePhotoConfiguration;
    public CropConfiguration cropConfiguration;
    public CancelableCallback<ArrayList<MediaBean>> callback;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every return path below calls onActivityResultExit, so each enter call is paired with an
        // exit call.
        PrivacyAop.onActivityResultEnter();
        Object[] objArr = new Object[]{Integer.valueOf(requestCode), Integer.valueOf(resultCode), data};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy reports support for this call, accessDispatch handles the whole body and
        // the method returns early.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10256606)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10256606);
            PrivacyAop.onActivityResultExit();
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // 0 is Activity.RESULT_CANCELED. A cancel for any request code reports onCancel and closes
        // the screen.
        if (resultCode == 0) {
            // 用户取消了拍摄
            if (callback != null) {
                callback.onCancel();
            }
            finish();
            PrivacyAop.onActivityResultExit();
            return;
        }
        switch (requestCode) {
            // 拍摄完成
            case 912:
                if (resultCode == Activity.RESULT_OK) {
                    if (takePhotoConfiguration == null || cropConfiguration == null) {
                        finish();
                    } else {
                        // The aspect ratio values are cast to int, so any fraction is dropped; for
                        // example, 1.5 becomes 1.
                        String path = ImageCaptureHelper.handleActivityResult(this, requestCode, resultCode, data,
                                takePhotoConfiguration.isNeedCrop(),
                                cropConfiguration.getMaxResultWidth(),
                                cropConfiguration.getMaxResultHeight(),
                                (int) cropConfiguration.getAspectRatioX(),
                                (int) cropConfiguration.getAspectRatioY());
                        // When cropping is needed, the returned path is not used here and the
                        // activity stays open. The flow then finishes in the 913 branch.
                        if (!takePhotoConfiguration.isNeedCrop()) {
                            // 无需裁剪时直接处理拍摄结果
                            handleCapturedPath(path);
                        }
                    }
                }
                break;
            // 裁剪完成
            case 913:
                if (resultCode == Activity.RESULT_OK) {
                    // The crop result path goes through the same handleCapturedPath as a direct
                    // capture.
                    String path = ImageCaptureHelper.getResultPath(this, requestCode, resultCode, data);
                    handleCapturedPath(path);
                }
                break;
            // Other request codes only reach the exit call and leave the activity open.
            default:
                break;
        }
        PrivacyAop.onActivityResultExit();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        Object[] objArr = new Object[]{savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12129730)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12129730);
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_take_photo);
        takePhotoConfiguration = PickerSession.getInstance().getConfiguration().getTakePhotoConfiguration();
        cropConfiguration = PickerSession.getInstance().getConfiguration().getCropConfiguration();
        callback = PickerSession.getInstance().getCallback();

        // Request code 912 routes the capture result to the first case in onActivityResult.
        ImageCaptureHelper.startCapture(this, takePhotoConfiguration.isSaveToGallery(), takePhotoConfiguration.getOutputPath(), 912);
    }

    /**
     * 处理拍摄或裁剪得到的照片，并返回结果
     *
     * @param fileName 照片文件的路径
     */

    public final void handleCapturedPath(String fileName) {
        Object[] objArr = new Object[]{fileName};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13732335)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13732335);
            return;
        }
        // With a missing configuration, the activity closes without calling onSuccess, onFailed or
        // onCancel.
        if (takePhotoConfiguration == null || cropConfiguration == null) {
            finish();
            return;
        }

        // The third argument is 1 when photos are saved to the gallery and 0 otherwise.
        BaseMediaBean bean = MediaPickerUtils.createMediaBeanFromPath(TakePhotoActivity.this,
                fileName,
                takePhotoConfiguration.isSaveToGallery() ? 1 : 0);
        if (bean != null) {
            if (callback != null) {
                // The callback always receives a list with exactly one bean.
                ArrayList beans = new ArrayList<>();
                beans.add(bean);
                callback.onSuccess(beans);
            }

            ArrayList<String> paths = new ArrayList<>();
            // If the bean has no URI, the result extra holds an empty list.
            if (bean.getUri() != null) {
                paths.add(bean.getUri().getPath());
            }
            Bundle extras = new Bundle();
            // Callers read the path list under Constants.selectedPhotosKey.
            extras.putStringArrayList(Constants.selectedPhotosKey, paths);
            Intent data = new Intent();
            data.putExtras(extras);
            setResult(RESULT_OK, data);
            finish();
        } else {
            // 拍摄得到的图片地址不合法
            if (callback != null) {
                // The failure message includes the rejected path.
                callback.onFailed(new Throwable("invalid path: " + fileName));
            }
            finish();
        }
    }
}
