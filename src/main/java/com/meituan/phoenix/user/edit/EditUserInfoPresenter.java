/*
 * Drives the profile edit page from the activity's views. start fetches the profile for role()
 * network-first, and show stores it in userInfo and fills every row. Each edit path ends by
 * calling show with the saved profile, or by fetching it again through start, so userInfo and the
 * rows stay in step. The edit handlers read userInfo for the current value and fall back to empty
 * or 0 before the first load has finished. Avatar and introduction are edited on other activities,
 * so onActivityResult must be forwarded here for their changes to show.
 */
package com.meituan.phoenix.user.edit;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.android.phoenix.atom.base.mvvm.BasePresenter;
import com.meituan.android.phoenix.atom.common.glide.ImageLoader;
import com.meituan.android.phoenix.atom.common.glide.transformation.CropCircleTransformation;
import com.meituan.android.phoenix.atom.repository.UserDataRepository;
import com.meituan.android.phoenix.atom.repository.base.CachePolicy;
import com.meituan.android.phoenix.atom.utils.ImageUrlUtils;
import com.meituan.android.phoenix.model.user.bean.BaseUserInfo;
import com.meituan.phoenix.R;
import com.meituan.phoenix.user.avatar.AvatarUploadActivity;
import com.meituan.phoenix.user.edit.dialog.GenderPickerDialog;
import com.meituan.phoenix.user.edit.dialog.UserInfoEditDialog;
import com.meituan.phoenix.user.edit.dialog.UserInfoEditDialog2;
import com.meituan.phoenix.user.edit.intro.EditUserItemInfoActivity;

import java.util.HashMap;

import rx.schedulers.Schedulers;

/**
 * The profile edit page: loads the signed-in user's profile and shows its avatar, nickname, gender,
 * introduction, school and job. A tap edits one of them: the avatar on the avatar page, the gender
 * in the gender picker, the introduction in the item editor, the others in the edit dialog; each
 * saved change shows at once.
 */
public class EditUserInfoPresenter extends BasePresenter {
    /**
     * Request codes for the avatar and introduction pages; onActivityResult tells their results
     * apart by these.
     */
    public static final int REQUEST_AVATAR = 1;
    public static final int REQUEST_INTRO = 2;
    /** Gender as the profile keeps it: 1 man, 2 woman (0 none). */
    public static final String[] GENDERS = {"未设置", "男", "女"};

    public final EditUserInfoActivity activity;
    /**
     * Null until the first profile arrives, then replaced by each shown profile.
     */
    public BaseUserInfo userInfo;
    public final ImageView avatarView;
    public final TextView nickNameView;
    public final TextView genderView;
    public final TextView introView;
    public final TextView schoolView;
    public final TextView jobView;

    public EditUserInfoPresenter(EditUserInfoActivity activity) {
        this.activity = activity;
        avatarView = activity.findViewById(R.id.iv_avatar);
        nickNameView = activity.findViewById(R.id.tv_nick_name);
        genderView = activity.findViewById(R.id.tv_gender);
        introView = activity.findViewById(R.id.tv_intro);
        schoolView = activity.findViewById(R.id.tv_school);
        jobView = activity.findViewById(R.id.tv_job);
        activity.findViewById(R.id.rl_avatar).setOnClickListener(v -> editAvatar());
        // The nickname, school and job rows share one edit dialog, told apart by the type number
        // 100, 102 or 103, and each is given its current value.
        activity.findViewById(R.id.rl_nick_name).setOnClickListener(v -> editText(100, userInfo == null ? "" : userInfo.getNickName()));
        activity.findViewById(R.id.rl_gender).setOnClickListener(v -> editGender());
        activity.findViewById(R.id.rl_intro).setOnClickListener(v -> editIntro());
        activity.findViewById(R.id.rl_school).setOnClickListener(v -> editText(102, userInfo == null ? "" : userInfo.getSchool()));
        activity.findViewById(R.id.rl_job).setOnClickListener(v -> editText(103, userInfo == null ? "" : userInfo.getJob()));
    }

    /** The role whose profile is edited: 2 in the host's mode, else 1. */
    public static int role() {
        // Every read and update on this page and on the background page uses this role.
        return UserDataRepository.isGuestMode() ? 2 : 1;
    }

    @Override
    public void start() {
        // The fetch runs on an IO thread; a failure is ignored, leaving the rows as they were.
        UserDataRepository.fetchUserInfo(role(), CachePolicy.NET_FIRST).toObservable()
                .subscribeOn(Schedulers.io())
                .compose(activity.<BaseUserInfo>getTransformer())
                .compose(bindTo(activity))
                .subscribe(this::show, throwable -> { });
    }

    @Override
    public void reload() {
        // Reloading fetches the profile again.
        start();
    }

    public final void show(BaseUserInfo info) {
        // A null profile leaves the page and userInfo unchanged.
        if (info == null) {
            return;
        }
        userInfo = info;
        ImageLoader.load(activity, ImageUrlUtils.getLargeSquareUrl(info.getAvatarUrl()), avatarView,
                R.mipmap.phx_ic_me_default_avatar, R.mipmap.phx_ic_me_default_avatar, false,
                ImageLoader.ScaleType.CENTER_CROP, new CropCircleTransformation(), null);
        nickNameView.setText(info.getNickName());
        int gender = info.getGender();
        // A gender outside 0 to 2, such as 5, shows as the first entry, "未设置".
        genderView.setText(gender >= 0 && gender < GENDERS.length ? GENDERS[gender] : GENDERS[0]);
        // Empty fields show "未填写" instead of a blank row.
        introView.setText(TextUtils.isEmpty(info.getBio()) ? "未填写" : info.getBio());
        schoolView.setText(TextUtils.isEmpty(info.getSchool()) ? "未填写" : info.getSchool());
        jobView.setText(TextUtils.isEmpty(info.getJob()) ? "未填写" : info.getJob());
    }

    public final void editAvatar() {
        // Opens the avatar page with from_type 0; its result comes back under REQUEST_AVATAR.
        activity.startActivityForResult(new Intent(activity, AvatarUploadActivity.class).putExtra("from_type", 0), REQUEST_AVATAR);
    }

    public final void editText(int type, String value) {
        UserInfoEditDialog dialog = new UserInfoEditDialog(activity);
        dialog.bind(type, value, new UserInfoEditDialog.UserInfoEditCallback() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onInfoSaved(BaseUserInfo info) {
                // The dialog hands back the saved profile, which is shown at once; cancel changes
                // nothing.
                show(info);
            }
        });
        dialog.show();
    }

    public final void editGender() {
        GenderPickerDialog picker = new GenderPickerDialog(activity);
        picker.setSelectedIndex(userInfo == null ? 0 : userInfo.getGender());
        // The picker index is shifted by one before saving: index 0 saves gender 1 and index 1
        // saves gender 2.
        picker.setListener(index -> saveGender(index + 1));
        picker.show();
    }

    public final void saveGender(int gender) {
        HashMap<String, String> params = new HashMap<>();
        params.put("gender", String.valueOf(gender));
        // On success the returned profile is shown; a failure goes to the dialog's shared error
        // display.
        UserDataRepository.updateUserInfo(role(), params).toObservable()
                .subscribeOn(Schedulers.io())
                .compose(activity.<BaseUserInfo>getTransformer())
                .subscribe(this::show, UserInfoEditDialog2::showError);
    }

    public final void editIntro() {
        EditUserItemInfoActivity.EditItemInfo intro = new EditUserItemInfoActivity.EditItemInfo();
        // The introduction uses item type 101 with a 150-character limit and the current bio,
        // which is empty before the first load.
        intro.itemType = 101;
        intro.maxLength = 150;
        intro.title = "个人介绍";
        intro.content = userInfo == null ? "" : userInfo.getBio();
        activity.startActivityForResult(new Intent(activity, EditUserItemInfoActivity.class).putExtra("edit_item_info", intro), REQUEST_INTRO);
    }

    /** A saved avatar or introduction is shown again from the profile. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A canceled page changes nothing.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // An introduction result that carries the saved profile is shown without a request;
        // otherwise an avatar or introduction result fetches the profile again, and other request
        // codes are ignored.
        if (requestCode == REQUEST_INTRO && data != null && data.getSerializableExtra("base_user_info") != null) {
            show((BaseUserInfo) data.getSerializableExtra("base_user_info"));
        } else if (requestCode == REQUEST_AVATAR || requestCode == REQUEST_INTRO) {
            start();
        }
    }
}
