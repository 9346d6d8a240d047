/*
 * Drives the avatar and nickname form for AvatarUploadActivity. It is the click listener for the
 * avatar, ignore and save views. Cached user info pre-fills the form. Picking an image runs the
 * media picker, then a square crop-and-upload whose result URL replaces avatarUrl. Save checks
 * avatarUrl and the nickname, sends both through UserDataRepository on the io scheduler, and
 * returns them to the caller as the activity result.
 */
package com.meituan.phoenix.user.avatar;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.android.phoenix.atom.base.mvvm.BasePresenter;
import com.meituan.android.phoenix.atom.common.glide.ImageLoader;
import com.meituan.android.phoenix.atom.common.glide.transformation.CropCircleTransformation;
import com.meituan.android.phoenix.atom.repository.UserDataRepository;
import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.android.phoenix.atom.utils.ImageUploadUtils;
import com.meituan.android.phoenix.atom.utils.AnalyticsHelper;
import com.meituan.android.phoenix.atom.utils.ImageUrlUtils;
import com.meituan.android.phoenix.atom.utils.ToastUtils;
import com.meituan.android.phoenix.model.user.bean.BaseUserInfo;
import com.meituan.phoenix.R;
import com.meituan.phoenix.mediapicker.CancelableCallback;
import com.meituan.phoenix.mediapicker.MediaPickerFactory;
import com.meituan.phoenix.mediapicker.bean.MediaBean;
import com.meituan.phoenix.mediapicker.util.MediaPickerUtils;
import com.sankuai.model.CollectionUtils;
import com.sankuai.meituan.retrofit2.Retrofit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.schedulers.Schedulers;

public class AvatarUploadPresenter extends BasePresenter implements View.OnClickListener {

    public ImageView avatarView;
    public EditText nickNameInput;
    public TextView genderText;
    public TextView avatarTip1;
    public TextView avatarTip2;
    public TextView saveView;
    public TextView ignoreView;

    /**
     * Starts from cached user info and is replaced by each successful upload. A failed upload
     * clears it to empty, which onSaveClick then rejects.
     */
    public String avatarUrl;

    public AvatarUploadActivity activity;
    public Retrofit retrofit;

    /**
     * Every view is looked up in the activity's current layout, so setContentView must already
     * have run.
     */
    public AvatarUploadPresenter(AvatarUploadActivity activity) {
        this.activity = activity;
        retrofit = PhoenixAtom.peekInstance().getRetrofit();//获取Retrofit实例
        nickNameInput = ((EditText) activity.findViewById(R.id.et_input_nick_name));
        genderText = (TextView) activity.findViewById(R.id.tv_choose_gender);
        avatarTip1 = (TextView) activity.findViewById(R.id.tv_avatar_tip1);
        avatarTip2 = (TextView) activity.findViewById(R.id.tv_tip2);
        avatarView = (ImageView) activity.findViewById(R.id.avatar);
        avatarView.setOnClickListener(this);
        ignoreView = (TextView) activity.findViewById(R.id.ignore);
        ignoreView.setOnClickListener(this);
        saveView = (TextView) activity.findViewById(R.id.tv_save_text);
        saveView.setOnClickListener(this);
    }

    /**
     * 设置页面的数据
     *
     * @param fromType
     */
    public void updateView(int fromType) {
        // Only fromType 1 shows the ignore link and the order-continuation wording. Every other
        // value, including the -1 and 0 that parseFromType can produce, gets the plain save
        // layout.
        if (fromType == 1) {
            ignoreView.setVisibility(View.VISIBLE);
            avatarTip1.setText("都要下单了，还没头像多没身份！");
            avatarTip2.setText("用自己的照片做头像可以增加可信度\n也让房东更放心哟~");
            saveView.setText("继续完成订单");
        } else {
            ignoreView.setVisibility(View.GONE);
            avatarTip1.setText("要跟房东对话啦，还没头像昵称多没身份！");
            avatarTip2.setText("真实的照片和姓名也让房东更放心哟～");
            saveView.setText("保存");
        }

        BaseUserInfo userInfo = UserDataRepository.getCachedUserInfo();
        if (userInfo != null) {
            nickNameInput.setText(userInfo.getNickName());
            // Puts the cursor after the name, e.g. at 4 for a four-character name, or at 0 when
            // the name is empty or null.
            nickNameInput.setSelection(!TextUtils.isEmpty(userInfo.getNickName()) ? userInfo.getNickName().length() : 0);
            avatarUrl = userInfo.getAvatarUrl();
            loadAvatar(ImageUrlUtils.getLargeSquareUrl(avatarUrl));
        }
        // Runs even without cached info, so the hint line is always set to one of its two states.
        validateNickName(nickNameInput.getText().toString());
    }

    public final boolean validateNickName(String name) {
        // Only an inner space fails. trim drops leading and trailing whitespace first, so " ab "
        // passes and "a b" fails. Either way the hint line is rewritten, red on failure and grey
        // otherwise.
        if (name.trim().contains(" ")) {
            genderText.setText("*昵称只能使用中文汉字、英文、数字和下划线");
            genderText.setTextColor(Color.parseColor("#ec5f47"));
            return false;
        } else {
            genderText.setText("*限2-10个字符，不能用emoji表情哦");
            genderText.setTextColor(Color.parseColor("#999999"));
            return true;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ignore) {
            AnalyticsHelper.sendClickWithParams(activity, activity.getString(R.string.phx_cid_group_avatar), activity.getString(R.string.phx_bid_group_click_cid_ignore));
            //忽略
            activity.finish();
        } else if (id == R.id.avatar) {
            pickAvatar();
        } else if (id == R.id.tv_save_text) {
            onSaveClick();
        }
    }

    /**
     * Checks run in order: avatar, then an empty nickname, then the space rule. The first failure
     * stops the save. The first two show a toast, while the space rule only turns the hint red.
     */
    public void onSaveClick() {
        AnalyticsHelper.sendClickWithParams(activity, activity.getString(R.string.phx_cid_group_avatar), activity.getString(R.string.phx_bid_group_click_save));
        if (TextUtils.isEmpty(avatarUrl)) {
            ToastUtils.showToast(activity, "请设置头像");
            return;
        }
        if (TextUtils.isEmpty(nickNameInput.getText().toString())) {
            ToastUtils.showToast(activity, "请设置昵称");
            return;
        }
        if (!validateNickName(nickNameInput.getText().toString())) {
            return;
        }
        saveProfile();
    }

    public final void saveProfile() {
        HashMap<String, String> fields = new HashMap<>();
        fields.put("avatarUrl", avatarUrl);
        fields.put("nickName", nickNameInput.getText().toString());
        // Guest mode passes 2 as the first argument, otherwise 1. The request runs on the io
        // scheduler and then passes through the activity's transformer and bindTo(activity). A
        // null result is filtered out, so the page then stays open with no toast.
        UserDataRepository.updateUserInfo(UserDataRepository.isGuestMode() ? 2 : 1, fields).toObservable()
                .subscribeOn(Schedulers.io())
                .compose(activity.<BaseUserInfo>getTransformer())
                .compose(bindTo(activity))
                .filter(userInfo -> hasUserInfo(userInfo))
                .subscribe(userInfo -> {
                    finishWithResult(userInfo);
                }, throwable -> {
                    onSaveFailure(throwable);
                });
    }

    /**
     * 保存成功后把头像和昵称返回给上一页并关闭页面
     *
     * @param userInfo 用户信息
     */
    private void finishWithResult(BaseUserInfo userInfo) {
        // The caller gets the locally held avatarUrl and the input text, not fields read from the
        // returned user info.
        Intent data = new Intent();
        data.putExtra("avatarUrl", avatarUrl);
        data.putExtra("nickName", nickNameInput.getText().toString());
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }

    /**
     * Used as the filter predicate in saveProfile.
     */
    public static Boolean hasUserInfo(BaseUserInfo userInfo) {
        if (userInfo == null) {
            return false;
        }
        return true;
    }

    private void onSaveFailure(Throwable throwable) {
        ToastUtils.showToast(activity, "头像昵称设置失败，请检查一下网络");
    }

    public final void pickAvatar() {
        AnalyticsHelper.sendClickWithParams(activity, activity.getString(R.string.phx_cid_group_avatar), activity.getString(R.string.phx_bid_group_click_cid_upload));
        MediaPickerFactory.create(activity)
                .image()
                .maxCount(1)
                .crop()
                .start(new CancelableCallback<ArrayList<MediaBean>>() {
                    @Override
                    public void onSuccess(@NonNull ArrayList<MediaBean> allSelectedMedia) {
                        List<Uri> imageList = MediaPickerUtils.toUriList(allSelectedMedia);
                        // Cropping starts only when the activity is a FragmentActivity and at
                        // least one image came back. Otherwise the selection is dropped without a
                        // message. Only the first image is used, cropped to 1080 by 1080.
                        if (activity instanceof FragmentActivity && !CollectionUtils.isEmpty(imageList)) {
                            ImageUploadUtils.cropSquareAvatar(activity, imageList.get(0), 1080, 1080, new ImageUploadUtils.StringCallback<String>() {
                                @Override
                                public void onSuccess(String resultUrl) {
                                    if (!TextUtils.isEmpty(resultUrl)) {
                                        avatarUrl = resultUrl;
                                        loadAvatar(ImageUrlUtils.getLargeSquareUrl(avatarUrl));
                                    } else {
                                        // Clearing here discards any earlier avatar as well, so
                                        // save will ask for a new one.
                                        avatarUrl = "";
                                        ToastUtils.showToast(activity, "头像设置失败");
                                    }
                                }
                            });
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

    public final void loadAvatar(String url) {
        // Shows the placeholder drawable until the image loads and crops the result to a circle.
        ImageLoader.load(activity, url, avatarView, R.drawable.icon_avatar_upload, 0, false, ImageLoader.ScaleType.FIT_CENTER, new CropCircleTransformation(), null);

    }

    /**
     * Called once by the activity after the view model is bound to the status view.
     */
    public void applyFromType(int fromType) {
        updateView(fromType);
    }
}
