/*
 * Backs a screen that edits one profile field, chosen by the item type (100 nickname, 101 bio, 102
 * school, 103 job), and saves it to the server. The constructor looks up the views, and
 * bindItemInfo must run next, because it sets itemInfo, which almost every other method reads.
 * While the user types, a text watcher keeps the character counter and its warning colour up to
 * date. save checks the text and puts the single field into a map, and submitInfo sends that map
 * on the IO scheduler; the outcome goes to showSaveResult or to showSaveError. confirmExit asks
 * before discarding unsaved edits.
 */
package com.meituan.phoenix.user.edit.intro;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.meituan.android.phoenix.atom.common.exception.ApiExceptionParser;
import com.meituan.android.phoenix.atom.repository.UserDataRepository;
import com.meituan.android.phoenix.atom.utils.ToastUtils;
import com.meituan.android.phoenix.model.user.bean.BaseUserInfo;
import com.meituan.phoenix.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;

import rx.schedulers.Schedulers;

/**
 * 用来编辑和保存用户资料项（昵称、简介、学校、职业）
 */
public class IntroEditPresenter {

    /**
     * Patch redirect hook: each method first asks PatchProxy whether a patch handles this call,
     * and if so it hands the call over and returns without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public EditText introInput;
    //文字计数
    public TextView countView;
    //上限
    public TextView limitView;
    //传递过来的item信息
    public EditUserItemInfoActivity.EditItemInfo itemInfo;
    /**
     * Screen that owns the views; it receives the result and finish calls.
     */
    public EditUserItemInfoActivity activity;

    public IntroEditPresenter(EditUserItemInfoActivity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, 4910317)) {
            PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, 4910317);
            return;
        }
        this.activity = activity;
        // These three views must be in the activity's layout, or the fields stay null and later
        // calls fail.
        introInput = activity.findViewById(R.id.et_input_intro);
        countView = activity.findViewById(R.id.tv_sms_input_count);
        limitView = activity.findViewById(R.id.tv_sms_limit);
    }

    //对返回结果结果进行处理
    private void showSaveResult(BaseUserInfo baseUserInfo) {
        if (PatchProxy.isSupport(new Object[]{baseUserInfo}, this, changeQuickRedirect, 4188225)) {
            PatchProxy.accessDispatch(new Object[]{baseUserInfo}, this, changeQuickRedirect, 4188225);
            return;
        }
        // The updated user info goes back to the caller in this intent under "base_user_info".
        final Intent intent = new Intent();
        intent.putExtra("base_user_info", baseUserInfo);
        //简介保存成功后弹窗提示等待审核
        if (itemInfo.getItemType() == 101) {
            // For a bio, the screen stays open until the user confirms the review notice, and only
            // then is the result set and the activity finished.
            new MaterialDialog.Builder(activity)
                    .content("已提交成功，预计1个工作日审核完成，请耐心等待~")
                    .positiveText("确认")
                    .onPositive((dialog, which) -> finishWithResult(intent, dialog, which))
                    .build()
                    .show();
            return;
        }
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    //处理异常
    private void showSaveError(Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, 4343339)) {
            PatchProxy.accessDispatch(new Object[]{throwable}, this, changeQuickRedirect, 4343339);
            return;
        }
        // Logs the failure, then shows the parsed error message as a toast and leaves the screen
        // open so the user can retry.
        throwable.printStackTrace();
        ApiExceptionParser.ErrorInfo errorInfo = ApiExceptionParser.parseException(throwable);
        ToastUtils.showToast(activity, errorInfo.message);
    }

    /**
     * Positive action of the unsaved-changes dialog: closes the dialog and leaves without setting
     * a result.
     */
    private void dismissAndFinish(MaterialDialog dialog, DialogAction which) {
        if (PatchProxy.isSupport(new Object[]{dialog, which}, this, changeQuickRedirect, 9396172)) {
            PatchProxy.accessDispatch(new Object[]{dialog, which}, this, changeQuickRedirect, 9396172);
            return;
        }
        dialog.dismiss();
        activity.finish();
    }

    /**
     * Confirm action of the bio review notice; it sets RESULT_OK only after the user taps confirm.
     */
    private void finishWithResult(Intent intent, MaterialDialog dialog, DialogAction which) {
        if (PatchProxy.isSupport(new Object[]{intent, dialog, which}, this, changeQuickRedirect, 9601228)) {
            PatchProxy.accessDispatch(new Object[]{intent, dialog, which}, this, changeQuickRedirect, 9601228);
            return;
        }
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    /**
     * A nickname is valid when, after trimming, it is non-empty and has no inner space: "  ab  "
     * passes, "a b" fails, and "   " fails.
     */
    public final boolean isValidNickname(String nickname) {

        if (PatchProxy.isSupport(new Object[]{nickname}, this, changeQuickRedirect, 4285872)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{nickname}, this, changeQuickRedirect, 4285872);
        }

        if (TextUtils.isEmpty(nickname)) {
            return false;
        }

        return nickname.trim().length() != 0 && !nickname.trim().contains(" ");
    }

    //更新hint提示
    public final void updateHint() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 8935667)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 8935667);
            return;
        }
        //100:昵称 101:简介 102:学校 103:职业
        if (itemInfo.getItemType() == 100) {
            // Hints for the four known types; any other type keeps the layout's hint.
            introInput.setHint("给自己起个好听的昵称\n限2-10个字符，不能是emoji表情");
        } else if (itemInfo.getItemType() == 101) {
            introInput.setHint("写一段关于自己或房源的介绍，让房东/房客更了解你！");
        } else if (itemInfo.getItemType() == 102) {
            introInput.setHint("说一下自己的学校吧，让房东/房客们更了解你");
        } else if (itemInfo.getItemType() == 103) {
            introInput.setHint("说一下自己的职业吧，让房东/房客们更了解你");
        }
    }

    /**
     * The update result is turned into an Observable and run on the IO scheduler, then passed
     * through the activity's transformer; null results are filtered out, so for them neither
     * callback runs and the screen stays open.
     */
    public final void submitInfo(HashMap<String, String> map) {
        if (PatchProxy.isSupport(new Object[]{map}, this, changeQuickRedirect, 3956575)) {
            PatchProxy.accessDispatch(new Object[]{map}, this, changeQuickRedirect, 3956575);
            return;
        }
        int userOrGuest = 1;

        // The first argument of updateUserInfo is 1 normally and 2 in guest mode.
        if (UserDataRepository.isGuestMode()) {
            userOrGuest = 2;
        }

        //修改用户数据
        UserDataRepository.updateUserInfo(userOrGuest, map)
                .toObservable()
                .subscribeOn(Schedulers.io())
                .compose(activity.getTransformer())
                .filter(IntroEditPresenter::hasUserInfo)
                .subscribe(this::showSaveResult, this::showSaveError);
    }

    public void confirmExit() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 14456038)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 14456038);
            return;
        }
        //内容有变化，直接显示弹窗
        if (!TextUtils.equals(itemInfo.getContent(), introInput.getText().toString())) {
            // The dialog cannot be cancelled, so only its two buttons close it; cancel keeps the
            // user on the page.
            new MaterialDialog.Builder(activity)
                    .title("提示")
                    .content("当前页面尚未保存，是否离开？")
                    .positiveText("确认")
                    .negativeText("取消")
                    .cancelable(false)
                    .onPositive(this::dismissAndFinish)
                    .onNegative(IntroEditPresenter::dismissDialog)
                    .build()
                    .show();
        } else {
            // Text matches the original content, so the screen closes with no prompt and no
            // result.
            activity.finish();
        }
    }

    public void save() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 8387173)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 8387173);
            return;
        }

        // Each newline becomes one space, so the length stays the same: "a\nb" becomes "a b",
        // length 3, which matches the count shown while typing.
        String newStr = introInput.getText().toString().replaceAll("\\n", " ");

        //前端对数据长度限制
        if (newStr.length() > itemInfo.getMaxLength()) {
            // With a max length of 10, an 11-character text stops here with a toast and nothing is
            // sent.
            ToastUtils.showToast(activity, itemInfo.getTitle() + "不能超过" + itemInfo.getMaxLength() + "个字");
            return;
        }

        //对昵称校验：昵称不能为空，且需符合格式
        if (itemInfo.getItemType() == 100) {
            //昵称是否为空
            if (TextUtils.isEmpty(newStr)) {
                ToastUtils.showToast(activity, "请做个有昵称的用户吧");
                return;
            }
            // Because newlines were already turned into spaces, a nickname typed over two lines
            // fails this check.
            if (!isValidNickname(newStr)) {
                ToastUtils.showToast(activity, "昵称只能使用中文汉字、英文、数字和下划线");
                return;
            }
        }

        //提交给服务器的参数
        HashMap<String, String> map = new HashMap<>();

        //简介无变化时直接返回
        if (itemInfo.getItemType() == 101) {
            // Only an unchanged bio skips the request; school and job are submitted even if they
            // are unchanged.
            if (TextUtils.equals(itemInfo.getContent(), newStr)) {
                activity.setResult(Activity.RESULT_CANCELED);
                activity.finish();
                return;
            }
        }

        //对应的服务器保存对应的数据
        if (itemInfo.getItemType() == 100) {
            // Only the nickname is trimmed; bio, school and job are sent as they are, with spaces
            // kept.
            map.put("nickName", newStr.trim());
        } else if (itemInfo.getItemType() == 101) {
            map.put("bio", newStr);
        } else if (itemInfo.getItemType() == 102) {
            map.put("school", newStr);
        } else if (itemInfo.getItemType() == 103) {
            map.put("job", newStr);
        }
        // For an unknown type the map stays empty but is still submitted.
        submitInfo(map);
    }

    /**
     * Must be called once before save, confirmExit or updateHint; each call adds another text
     * watcher to the input.
     */
    public void bindItemInfo(EditUserItemInfoActivity.EditItemInfo editUserItemInfo) {
        if (PatchProxy.isSupport(new Object[]{editUserItemInfo}, this, changeQuickRedirect, 8905044)) {
            PatchProxy.accessDispatch(new Object[]{editUserItemInfo}, this, changeQuickRedirect, 8905044);
            return;
        }
        itemInfo = editUserItemInfo;
        //限制最大字数数字显示
        limitView.setText("/" + itemInfo.getMaxLength());

        introInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //显示当前字数
                countView.setText(String.valueOf(s.toString().length()));
                // The counter turns yellow when the raw text is over the limit, or when the field
                // is a nickname that fails isValidNickname; otherwise it is grey.
                if (s.toString().length() > itemInfo.getMaxLength() || (itemInfo.getItemType() == 100 && !isValidNickname(s.toString()))) {
                    countView.setTextColor(activity.getResources().getColor(R.color.phx_yellow_FF9B0F));
                } else {
                    countView.setTextColor(activity.getResources().getColor(R.color.phx_gray_BDC5CD));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The colour is set to grey before setText; because the watcher is already attached,
        // setText then runs onTextChanged, which can switch the colour to yellow if the stored
        // content is already too long.
        countView.setTextColor(activity.getResources().getColor(R.color.phx_gray_BDC5CD));
        introInput.setText(itemInfo.getContent());
        activity.focusInputLater();
        //修改数字
        countView.setText(String.valueOf(introInput.getText().toString().length()));
        // The hint is set last, and it shows only while the input is empty.
        updateHint();
    }

    /**
     * Filter predicate for submitInfo: lets through non-null user info only.
     */
    public static Boolean hasUserInfo(BaseUserInfo it) {
        if (PatchProxy.isSupport(new Object[]{it}, null, changeQuickRedirect, 2115238)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{it}, null, changeQuickRedirect, 2115238);
        }
        return it != null;
    }

    /**
     * Negative action of the unsaved-changes dialog: closes the dialog and keeps the screen open.
     */
    public static void dismissDialog(MaterialDialog dialog, DialogAction which) {
        if (PatchProxy.isSupport(new Object[]{dialog, which}, null, changeQuickRedirect, 11894846)) {
            PatchProxy.accessDispatch(new Object[]{dialog, which}, null, changeQuickRedirect, 11894846);
            return;
        }
        dialog.dismiss();
    }
}
