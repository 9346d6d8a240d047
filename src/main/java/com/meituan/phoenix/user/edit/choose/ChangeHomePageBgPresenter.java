/*
 * Changes the user's home page background in three steps that run one after another. choose opens
 * the album for a single image, upload sends it to the image service, and save writes the uploaded
 * link to the profile through the user update call. Only after the save succeeds are the held user
 * info and the bound bgImg updated and the change flagged, and goBack returns that info to the
 * caller only when the flag is set. A progress dialog is shown from the upload until the save
 * ends, whichever way it ends.
 */
package com.meituan.phoenix.user.edit.choose;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.databinding.ObservableField;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.android.phoenix.atom.repository.UserDataRepository;
import com.meituan.android.phoenix.atom.utils.ImageUploadUtils;
import com.meituan.android.phoenix.atom.utils.ToastUtils;
import com.meituan.android.phoenix.model.image.ImageUploadResult;
import com.meituan.android.phoenix.model.product.detail.BaseUserInfo;
import com.meituan.phoenix.mediapicker.CancelableCallback;
import com.meituan.phoenix.mediapicker.MediaPickerFactory;
import com.meituan.phoenix.mediapicker.bean.MediaBean;
import com.meituan.phoenix.user.edit.EditUserInfoPresenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import rx.schedulers.Schedulers;

/**
 * The home page background screen: shows the user's background; a photo picked from the album is
 * uploaded and saved as the new one. Going back hands the user info with the new background to the
 * screen that opened this one.
 */
public class ChangeHomePageBgPresenter {
    public final ChangeHomePageBgActivity activity;
    /**
     * The product-detail BaseUserInfo passed in under "base_user_info", or an empty one when none
     * is passed; goBack hands it back.
     */
    public final BaseUserInfo userInfo;
    public final ObservableField<String> bgImg = new ObservableField<>("");
    /**
     * Set only by a successful save; decides whether goBack returns a result.
     */
    private boolean changed;

    public ChangeHomePageBgPresenter(ChangeHomePageBgActivity activity) {
        this.activity = activity;
        BaseUserInfo info = (BaseUserInfo) activity.getIntent().getSerializableExtra("base_user_info");
        userInfo = info == null ? new BaseUserInfo() : info;
        bgImg.set(userInfo.getBgImg());
    }

    public void choose() {
        MediaPickerFactory.create(activity).image().maxCount(1).start(new CancelableCallback<ArrayList<MediaBean>>() {
            @Override
            public void onSuccess(@NonNull ArrayList<MediaBean> picked) {
                // Only the first picked image is used; an empty pick does nothing.
                if (!picked.isEmpty()) {
                    upload(picked.get(0).getUri());
                }
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onFailed(@Nullable Throwable throwable) {
                ToastUtils.showToast(activity, "选择图片出错啦~");
            }
        });
    }

    private void upload(Uri photo) {
        // Stored on the activity so that the later upload or save callbacks can dismiss it.
        activity.progressDialog = ProgressDialog.show(activity, null, "正在上传背景图…");
        ImageUploadUtils.uploadImages(activity, Collections.singletonList(photo), 1080, 1080, 80, new ImageUploadUtils.UploadCallback() {
            @Override
            public void onSuccess(List<ImageUploadResult> results) {
                // With one image sent, its result is first; the dialog stays up while the link is
                // saved.
                save(results.get(0).result.originalLink);
            }

            @Override
            public void onFailure(ImageUploadResult result) {
                // A failed upload ends here, so save never runs.
                activity.dismissProgressDialog();
                ToastUtils.showToast(activity, "背景图上传失败");
            }
        });
    }

    private void save(String url) {
        HashMap<String, String> params = new HashMap<>();
        params.put("bgImg", url);
        // The response is a user-bean BaseUserInfo and is not used; only the uploaded link is
        // copied into the held info.
        UserDataRepository.updateUserInfo(EditUserInfoPresenter.role(), params).toObservable()
                .subscribeOn(Schedulers.io())
                .compose(activity.<com.meituan.android.phoenix.model.user.bean.BaseUserInfo>getTransformer())
                .subscribe(info -> {
                    activity.dismissProgressDialog();
                    // Both the held info and the bound field take the new link, so the screen
                    // shows it and goBack returns it.
                    userInfo.setBgImg(url);
                    bgImg.set(url);
                    changed = true;
                }, throwable -> {
                    activity.dismissProgressDialog();
                    ToastUtils.showToast(activity, "背景图设置失败");
                });
    }

    public void goBack() {
        if (changed) {
            // Without a saved change the page closes with no result set.
            activity.setResult(Activity.RESULT_OK, new Intent().putExtra("base_user_info", userInfo));
        }
        activity.finish();
    }
}
