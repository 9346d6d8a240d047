/*
 * Drives the first, avatar-setting step of the new-user guide for SettingGuideStepOneActivity. It
 * binds the next, skip and avatar views, shows the stored avatar, lets the user pick one image
 * (camera allowed) that is cropped to a square, and sends the resulting URL to the user-info
 * update service. The upload result toggles the next button and stores the returned user info,
 * which is handed to step two. Both skipping and proceeding launch step two with request code 200,
 * which the step-one activity watches to finish itself.
 */
package com.meituan.phoenix.user.login.guide;

import android.graphics.Color;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.android.phoenix.atom.common.glide.ImageLoader;
import com.meituan.android.phoenix.atom.common.glide.transformation.CropCircleTransformation;
import com.meituan.android.phoenix.atom.repository.UserDataRepository;
import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.android.phoenix.atom.utils.AnalyticsHelper;
import com.meituan.android.phoenix.atom.utils.ImageUploadUtils;
import com.meituan.android.phoenix.atom.utils.ImageUrlUtils;
import com.meituan.android.phoenix.atom.utils.ToastUtils;
import com.meituan.android.phoenix.model.user.bean.BaseUserInfo;
import com.meituan.phoenix.R;
import com.meituan.phoenix.mediapicker.CancelableCallback;
import com.meituan.phoenix.mediapicker.MediaPickerFactory;
import com.meituan.phoenix.mediapicker.bean.MediaBean;
import com.meituan.phoenix.mediapicker.util.MediaPickerUtils;
import com.meituan.phoenix.user.service.UserService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.CollectionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Notification;
import rx.Observable;

public class SettingGuidePresenter implements View.OnClickListener{
    /**
     * Used for view lookup, analytics, the Rx transformer and as the caller of
     * startActivityForResult.
     */
    public SettingGuideStepOneActivity activity;

    /**
     * Starts as the stored avatar URL and is replaced by each successful crop result; goNextStep
     * requires it to be non-empty.
     */
    public String avatarUrl;

    public TextView nextButton;
    public TextView ignoreButton;
    public ImageView avatarView;

    /**
     * Set only by onUserInfoLoaded, so it stays null until an upload succeeds; this is what step
     * two receives.
     */
    public BaseUserInfo userInfo;

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The activity must already have called setContentView before this runs, because the three
     * views are looked up here and given this presenter as their click listener.
     */
    public SettingGuidePresenter(SettingGuideStepOneActivity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, 16646745)) {
            PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, 16646745);
            return;
        }
        this.activity = activity;
        this.nextButton = (TextView) activity.findViewById(R.id.tv_next_step);
        this.ignoreButton = (TextView) activity.findViewById(R.id.tv_ignore);
        this.avatarView = (ImageView) activity.findViewById(R.id.iv_avatar);

        nextButton.setOnClickListener(this);
        ignoreButton.setOnClickListener(this);
        avatarView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, 8511816)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, 8511816);
            return;
        }
        int id = v.getId();
        if (id == R.id.tv_next_step) {
            goNextStep();
        } else if (id == R.id.tv_ignore) {
            skipAvatarStep();
        } else if (id == R.id.iv_avatar) {
            chooseAvatar();
        }
    }

    public void skipAvatarStep() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7613826)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7613826);
            return;
        }
        AnalyticsHelper.sendClickWithParams(activity, activity.getString(R.string.phx_cid_new_user_guide_setting), activity.getString(R.string.phx_bid_new_user_guide_setting_click_avatar_jump));

        // Skipping still launches step two with request code 200, so finishing step two closes
        // step one the same way as proceeding does.
        SettingGuideStepTwoActivity.start(activity, userInfo, 200);
    }

    public void goNextStep() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7546177)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7546177);
            return;
        }

        AnalyticsHelper.sendClickWithParams(activity, activity.getString(R.string.phx_cid_new_user_guide_setting), activity.getString(R.string.phx_bid_new_user_guide_setting_click_avatar_done));
        // Without an avatar URL only a "please set an avatar" toast appears. Otherwise the upload
        // is started again and step two opens at once, without waiting, so step two gets the
        // userInfo held at that moment and not the result of this upload.
        if (!TextUtils.isEmpty(avatarUrl)) {
            uploadAvatar();
            SettingGuideStepTwoActivity.start(activity, userInfo, 200);
        } else {
            ToastUtils.showShortToast(activity.getApplicationContext(), "请设置头像");
        }
    }

    public void initData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3110689)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3110689);
            return;
        }

        // Next is enabled only when a stored avatar exists, so a user without one must pick an
        // image before proceeding.
        avatarUrl = UserDataRepository.getAvatarUrl();
        loadAvatar(ImageUrlUtils.getLargeSquareUrl(avatarUrl));
        setNextEnabled(!TextUtils.isEmpty(avatarUrl));
    }

    public void chooseAvatar() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15832645)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15832645);
            return;
        }
        AnalyticsHelper.sendClickWithParams(activity, activity.getString(R.string.phx_cid_new_user_guide_setting), activity.getString(R.string.phx_bid_new_user_guide_setting_click_avatar));

        // One image only, with the camera allowed.
        MediaPickerFactory.create(activity)
                .image()
                .maxCount(1)
                .withCamera()
                .start(new CancelableCallback<ArrayList<MediaBean>>() {
                    @Override
                    public void onSuccess(@NonNull ArrayList<MediaBean> mediaBeans) {
                        List<Uri> uriList = MediaPickerUtils.toUriList(mediaBeans);

                        // With no URIs or a non-FragmentActivity host, the selection is dropped
                        // with no feedback.
                        if (activity instanceof FragmentActivity && !CollectionUtils.isEmpty(uriList)) {
                            // Only the first URI is used; it is cropped to a 1080 by 1080 square,
                            // and the callback receives a URL string.
                            ImageUploadUtils.cropSquareAvatar(activity, uriList.get(0), 1080, 1080, new ImageUploadUtils.StringCallback<String>() {
                                @Override
                                public void onSuccess(String url) {
                                    // A non-empty URL becomes the new avatar, is shown and is
                                    // uploaded. An empty one shows an "upload failed, please
                                    // retry" toast, disables next and resets the avatar view.
                                    if (!TextUtils.isEmpty(url)) {
                                        avatarUrl = url;
                                        loadAvatar(ImageUrlUtils.getLargeSquareUrl(avatarUrl));

                                        uploadAvatar();
                                    } else {
                                        ToastUtils.showShortToast(activity.getApplicationContext(), "上传失败，请重试");
                                        setNextEnabled(false);
                                        loadAvatar("");
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void onFailed(@Nullable Throwable throwable) {
                        // A picker failure only shows a toast; avatarUrl and the next button are
                        // left unchanged.
                        ToastUtils.showToast(activity, "选择图片出错啦~");
                    }

                    @Override
                    public void onCancel() {
                        // do nothing
                    }
                });
    }



    /**
     * 上传头像
     */
    public final void uploadAvatar() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8013450)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8013450);
            return;
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("avatarUrl", avatarUrl);

        // materialize turns the next value and the error into Notification items, so a failure
        // arrives as data for the second subscriber instead of as an onError. share lets both
        // subscriptions use one service call.
        Observable<Notification<BaseUserInfo>> observale = PhoenixAtom.peekInstance().getRetrofit().create(UserService.class)
                .updateGuestUserInfo(params)
                .compose(activity.<BaseUserInfo>getTransformer())
                .materialize()
                .share();
        // A successful response stores the returned user info and enables next.
        observale.filter(Notification::isOnNext)
                .map(Notification::getValue)
                .subscribe(userInfo -> onUserInfoLoaded(userInfo));

        // An error only disables next; avatarUrl keeps the value that was sent.
        observale.filter(Notification::isOnError)
                .map(Notification::getThrowable)
                .subscribe(throwable -> onUploadError(throwable));
    }

    private void onUserInfoLoaded(BaseUserInfo userInfo) {
        if (PatchProxy.isSupport(new Object[]{userInfo}, this, changeQuickRedirect, 12435966)) {
            PatchProxy.accessDispatch(new Object[]{userInfo}, this, changeQuickRedirect, 12435966);
            return;
        }
        this.userInfo = userInfo;
        setNextEnabled(true);
    }

    private void onUploadError(Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, 14271411)) {
            PatchProxy.accessDispatch(new Object[]{throwable}, this, changeQuickRedirect, 14271411);
            return;
        }
        setNextEnabled(false);
    }

    public final void setNextEnabled(boolean isEnabled) {
        // The boolean argument is boxed as a Byte, 1 or 0, for the PatchProxy argument array.
        if (PatchProxy.isSupport(new Object[]{new Byte(isEnabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 6082272)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(isEnabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 6082272);
            return;
        }
        nextButton.setEnabled(isEnabled);
        // The enabled state is also shown by switching the background between the two fixed
        // colors, since setEnabled alone does not restyle this view.
        nextButton.setBackgroundColor(Color.parseColor(isEnabled?"#FF9B0F":"#cccccc"));
    }


    public final void loadAvatar(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, 1791590)) {
            PatchProxy.accessDispatch(new Object[]{url}, this, changeQuickRedirect, 1791590);
            return;
        }
        // Draws url into the avatar view with a circular crop and two mipmap drawables as
        // fallbacks; the failure path passes "" here to clear the previous image.
        ImageLoader.load(activity, url, avatarView, R.mipmap.phx_ic_me_default_avatar, R.mipmap.phx_ic_setting_guide_avatar, false, ImageLoader.ScaleType.FIT_CENTER,
                new CropCircleTransformation(), null);
    }

}
