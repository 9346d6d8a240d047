/*
 * Drives the second setup-guide screen, where the user enters a nickname and picks one of two
 * gender icons before saving. The constructor binds the four views, routes their clicks to onClick
 * and routes text edits to updateFinishButton. initViews then seeds the nickname and gender from
 * the launching intent's user_info extra, or else from UserDataRepository. The flags manSelected
 * and womanSelected and the gender code are shared by every handler, and updateFinishButton
 * enables finish only when the nickname is non-empty and one flag is set. Finish sends both values
 * through UserDataRepository.updateUserInfo and closes with RESULT_OK on a non-null result; ignore
 * closes with the same result without saving.
 */
package com.meituan.phoenix.user.login.guide;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.android.phoenix.atom.common.exception.ApiExceptionParser;
import com.meituan.android.phoenix.atom.messenger.Messenger;
import com.meituan.android.phoenix.atom.repository.UserDataRepository;
import com.meituan.android.phoenix.atom.utils.AnalyticsHelper;
import com.meituan.android.phoenix.atom.utils.ToastUtils;
import com.meituan.android.phoenix.model.user.bean.BaseUserInfo;
import com.meituan.phoenix.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;

import rx.schedulers.Schedulers;

/**
 * 设置引导第二步：编辑昵称和性别
 */
public class SettingGuideStepTwoController implements View.OnClickListener {
    /**
     * Static hook checked at the start of every method except onNickNameChanged; when
     * PatchProxy.isSupport accepts it for that method's id, the call goes to
     * PatchProxy.accessDispatch and the body below is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Host screen that supplies the views, resources, intent and Rx transformer, and receives
     * setResult and finish.
     */
    public SettingGuideStepTwoActivity activity;
    public EditText nickNameInput;
    public ImageView manIcon;
    public ImageView womanIcon;
    public TextView finishButton;
    public TextView ignoreButton;

    /**
     * After any icon tap exactly one of these flags is true; both are false only before the first
     * tap or when the seeded gender is 0.
     */
    public boolean manSelected;
    public boolean womanSelected;
    /**
     * Gender code sent to the server: 0 when unset, 1 after selecting man, 2 after selecting
     * woman; initViews may also copy any other value straight from userInfo.
     */
    public int gender;
    /**
     * Set only in initViews from the intent extra; stays null when the extra is absent.
     */
    public BaseUserInfo userInfo;

    /**
     * The views are looked up on the activity, so its layout must already be set; a missing id
     * leaves a null field and the listener call on it throws NullPointerException.
     */
    public SettingGuideStepTwoController(SettingGuideStepTwoActivity activity) {
        Object[] objArr = new Object[]{activity};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6902241)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6902241);
            return;
        }
        manSelected = false;
        womanSelected = false;
        gender = 0;
        this.activity = activity;
        nickNameInput = activity.findViewById(R.id.et_input_nick_name);
        // Every text change re-evaluates the finish button through onNickNameChanged, including
        // the setText calls made in initViews.
        nickNameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                SettingGuideStepTwoController.onNickNameChanged(SettingGuideStepTwoController.this);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        manIcon = activity.findViewById(R.id.iv_man);
        manIcon.setOnClickListener(this);
        womanIcon = activity.findViewById(R.id.iv_women);
        womanIcon.setOnClickListener(this);
        finishButton = activity.findViewById(R.id.tv_finish);
        finishButton.setOnClickListener(this);
        ignoreButton = activity.findViewById(R.id.tv_ignore);
        ignoreButton.setOnClickListener(this);
    }

    public void initViews() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13522249)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13522249);
            return;
        }
        // Starts from both icons unselected; updateGenderIcons at the end redraws them from the
        // flags anyway.
        manIcon.setImageDrawable(activity.getResources().getDrawable(R.mipmap.phx_ic_setting_guide_man_unselect));
        womanIcon.setImageDrawable(activity.getResources().getDrawable(R.mipmap.phx_ic_setting_guide_woman_unselect));
        Intent intent = activity.getIntent();
        // With no intent, the constructor defaults (gender 0, both flags false) stand and the
        // nickname field keeps whatever text it has.
        if (intent != null) {
            userInfo = (BaseUserInfo) intent.getSerializableExtra("user_info");
            if (userInfo != null) {
                gender = userInfo.getGender();
                // setText fires onTextChanged here, so updateFinishButton runs while the flags
                // still hold their previous values; the call at the end of the method corrects
                // that.
                nickNameInput.setText(userInfo.getNickName());
                int i = gender;
                // Mapping: 0 clears both flags, 1 selects man, and any other value, e.g. 2 or 5,
                // selects woman while gender keeps that raw value.
                if (i == 0) {
                    manSelected = false;
                    womanSelected = false;
                } else if (i == 1) {
                    manSelected = true;
                    womanSelected = false;
                } else {
                    manSelected = false;
                    womanSelected = true;
                }
                if (TextUtils.isEmpty(userInfo.getNickName()) || gender == 0) {
                    setFinishEnabled(false);
                } else {
                    setFinishEnabled(true);
                }
            } else if (!TextUtils.isEmpty(UserDataRepository.getNickName())) {
                gender = 0;
                nickNameInput.setText(UserDataRepository.getNickName());
                manSelected = false;
                womanSelected = false;
                setFinishEnabled(false);
            } else {
                gender = 0;
                nickNameInput.setText("");
                manSelected = false;
                womanSelected = false;
                setFinishEnabled(false);
            }
        }
        // Final redraw from the flags; updateFinishButton applies the same rule as the branches
        // above, and its result is the one that stays.
        updateGenderIcons(manSelected, womanSelected);
        updateFinishButton();
    }

    @Override
    public void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 943094)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 943094);
            return;
        }
        int id = view.getId();
        if (id == R.id.tv_finish) {
            onFinishClick();
        } else if (id == R.id.iv_man) {
            onManClick();
        } else if (id == R.id.iv_women) {
            onWomanClick();
        } else if (id == R.id.tv_ignore) {
            onIgnoreClick();
        }
    }

    private void onSaveSucceeded(BaseUserInfo baseUserInfo) {
        Object[] objArr = {baseUserInfo};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12023301)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12023301);
            return;
        }
        // Posts the refresh event name through Messenger; the returned Intent carries no extras,
        // so the caller sees only RESULT_OK (-1).
        Messenger.getInstance().post("USERtoken_refresh_user_info");
        activity.setResult(-1, new Intent());
        activity.finish();
    }

    private void showError(Throwable th) {
        Object[] objArr = {th};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15146572)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15146572);
            return;
        }
        // The toast shows the message field that ApiExceptionParser extracts from the throwable;
        // the screen stays open for another try.
        ToastUtils.showToast(activity, ApiExceptionParser.parse(th).message);
    }

    /**
     * Enabled only when the field text is non-empty and one gender flag is set; e.g. "abc" with no
     * icon tapped stays disabled, and so does an empty name with man selected.
     */
    public final void updateFinishButton() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11229215)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11229215);
        } else if (TextUtils.isEmpty(nickNameInput.getText().toString())) {
            setFinishEnabled(false);
        } else if (manSelected || womanSelected) {
            setFinishEnabled(true);
        } else {
            setFinishEnabled(false);
        }
    }

    /**
     * z drives the man icon and z2 the woman icon; each switches between its select and unselect
     * mipmap.
     */
    public final void updateGenderIcons(boolean z, boolean z2) {
        Object[] objArr = {new Byte(z ? (byte) 1 : 0), new Byte(z2 ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15500811)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15500811);
            return;
        }
        manIcon.setImageDrawable(z ? activity.getResources().getDrawable(R.mipmap.phx_ic_setting_guide_man_select) : activity.getResources().getDrawable(R.mipmap.phx_ic_setting_guide_man_unselect));
        womanIcon.setImageDrawable(z2 ? activity.getResources().getDrawable(R.mipmap.phx_ic_setting_guide_woman_select) : activity.getResources().getDrawable(R.mipmap.phx_ic_setting_guide_woman_unselect));
    }

    /**
     * Closes with the same RESULT_OK as a successful save, but sends nothing to the server and
     * posts no refresh event.
     */
    public void onIgnoreClick() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12829167)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12829167);
            return;
        }
        AnalyticsHelper.sendClickWithParams(activity, activity.getString(R.string.phx_cid_new_user_guide_setting), activity.getString(R.string.phx_bid_new_user_guide_setting_click_nick_name_jump));
        activity.setResult(-1, new Intent());
        activity.finish();
    }

    public void onManClick() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1637966)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1637966);
            return;
        }
        AnalyticsHelper.sendClickWithParams(activity, activity.getString(R.string.phx_cid_new_user_guide_setting), activity.getString(R.string.phx_bid_new_user_guide_setting_click_sex), "title", "男");
        // Flips the man flag and forces woman to the opposite: from neither selected a tap gives
        // man (gender 1); tapping man again gives woman (gender 2).
        manSelected = !manSelected;
        womanSelected = !manSelected;
        gender = manSelected ? 1 : 2;
        updateGenderIcons(manSelected, womanSelected);
        updateFinishButton();
    }

    public void onWomanClick() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 736320)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 736320);
            return;
        }
        AnalyticsHelper.sendClickWithParams(activity, activity.getString(R.string.phx_cid_new_user_guide_setting), activity.getString(R.string.phx_bid_new_user_guide_setting_click_sex), "title", "女");
        // Mirror of onManClick: from neither selected a tap gives woman (gender 2); a second tap
        // switches to man (gender 1).
        womanSelected = !womanSelected;
        manSelected = !womanSelected;
        gender = womanSelected ? 2 : 1;
        updateGenderIcons(manSelected, womanSelected);
        updateFinishButton();
    }

    public void onFinishClick() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4669193)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4669193);
            return;
        }
        AnalyticsHelper.sendClickWithParams(activity, activity.getString(R.string.phx_cid_new_user_guide_setting), activity.getString(R.string.phx_bid_new_user_guide_setting_done));
        // Saving relies on the finish button's enabled state; no re-check of the nickname or
        // gender is done here.
        saveUserInfo();
    }

    public final void setFinishEnabled(boolean z) {
        Object[] objArr = {new Byte(z ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8890073)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8890073);
            return;
        }
        // A disabled view receives no clicks, so this also gates onFinishClick; the background
        // color is the visible cue.
        finishButton.setEnabled(z);
        finishButton.setBackgroundColor(Color.parseColor(z ? "#FF9B0F" : "#CCCCCC"));
    }

    public final void saveUserInfo() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6111272)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6111272);
            return;
        }
        // Both values are sent as strings: the current field text, untrimmed, and gender as its
        // decimal code, e.g. "1".
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("nickName", nickNameInput.getText().toString());
        hashMap.put("gender", String.valueOf(gender));
        // The request is subscribed on the io scheduler and passed through the activity's
        // transformer; the filter drops a null result so neither handler runs, while an error
        // reaches showError.
        UserDataRepository.updateUserInfo(1, hashMap).toObservable().subscribeOn(Schedulers.io()).compose(activity.<BaseUserInfo>getTransformer()).filter(info -> isUserInfoValid(info)).subscribe(info -> onSaveSucceeded(info), th -> showError(th));
    }

    /**
     * Static bridge called by the TextWatcher; unlike the other methods it has no patch check.
     */
    public static void onNickNameChanged(SettingGuideStepTwoController settingGuideStepTwoController) {
        settingGuideStepTwoController.updateFinishButton();
    }

    /**
     * Returns true for any non-null info; used as the filter step in saveUserInfo.
     */
    public static Boolean isUserInfoValid(BaseUserInfo baseUserInfo) {
        Object[] objArr = {baseUserInfo};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 4355814)) {
            return (Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 4355814);
        }
        return Boolean.valueOf(baseUserInfo != null);
    }
}
