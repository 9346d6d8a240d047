/*
 * Configures and saves one editable user-profile field, chosen by an integer item type. The
 * constructor stores the context, type and original value, then runs initConfig, so the hint,
 * label and max length are ready right after construction. saveValue is the entry point. It
 * normalises the text, checks length and nickname rules, then builds a one-key parameter map and
 * calls submit. submit sends the map through UserDataRepository on RxJava and reports the result
 * to the callback through notifySuccess, or as a toast through showError. The context must be a
 * BaseActivity, because submit casts it to get its transformer.
 */
package com.meituan.phoenix.user.edit.dialog;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.phoenix.atom.base.BaseActivity;
import com.meituan.android.phoenix.atom.common.exception.ApiExceptionParser;
import com.meituan.android.phoenix.atom.repository.UserDataRepository;
import com.meituan.android.phoenix.atom.utils.ToastUtils;
import com.meituan.android.phoenix.model.user.bean.BaseUserInfo;
import com.meituan.phoenix.PhoenixApplication;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;

import rx.schedulers.Schedulers;

public class UserInfoEditDialog2 {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Used only by submit, which casts it to BaseActivity; any other Context type throws
     * ClassCastException there.
     */
    public Context context;

    /**
     * Compared with the new input only for type 101, to skip a request when the text is unchanged.
     */
    public String originalValue;

    public String hint;

    public String label;

    /**
     * Set by initConfig; it stays 0 for unknown types, so any non-empty input fails the length
     * check in saveValue.
     */
    public int maxLength;

    public int type;

    public UserInfoEditDialog2(Context context, int itemType, String originalVal) {
        Object[] objArr = {context, new Integer(itemType), originalVal};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy.isSupport reports a patch for this method, the call goes to
        // accessDispatch and the body below is skipped; every method here uses the same guard.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9361669)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9361669);
            return;
        }
        this.context = context;
        this.type = itemType;
        this.originalValue = originalVal;
        initConfig();
    }

    private void notifySuccess(UserInfoEditDialog.UserInfoEditCallback callback, BaseUserInfo info) {
        Object[] objArr = {callback, info};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6699088)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6699088);
            return;
        }
        // Type 101 gets an extra fixed toast before the callback; the other types only notify the
        // callback.
        if (this.type == 101) {
            ToastUtils.showShortToast(PhoenixApplication.getAppContext(), "已提交成功，预计1个工作日审核完成，请耐心等待~");
        }
        // The callback is optional; a null callback still lets the toast show.
        if (callback != null) {
            callback.onInfoSaved(info);
        }
    }

    public static void showError(Throwable err) {
        Object[] objArr = {err};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 14358109)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 14358109);
            return;
        }
        // The parsed message from ApiExceptionParser is what the user sees; the stack trace goes
        // only to the log.
        err.printStackTrace();
        ApiExceptionParser.ErrorInfo errorInfo = ApiExceptionParser.parse(err);
        ToastUtils.showShortToast(PhoenixApplication.getAppContext(), errorInfo.message);
    }

    public final boolean isValidText(String text) {
        Object[] objArr = {text};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15647108)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15647108)).booleanValue();
        } else if (TextUtils.isEmpty(text) || text.trim().length() == 0 || text.trim()
                .contains(" ")) {
            return false;
        } else {
            return true;
        }
    }

    public final void submit(HashMap<String, String> params, UserInfoEditDialog.UserInfoEditCallback callback) {
        Object[] objArr = {params, callback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8657757)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8657757);
        } else {
            // The first argument is 1 for a normal user and 2 in guest mode. The request runs on
            // the io scheduler, then the activity's transformer is applied. The filter drops a
            // null result, so neither callback branch runs for it.
            UserDataRepository.updateUserInfo(!UserDataRepository.isGuestMode() ? 1 : 2, params).toObservable().subscribeOn(Schedulers.io()).compose(((BaseActivity) this.context).getTransformer()).filter(baseUserInfo -> hasUserInfo(baseUserInfo)).subscribe(info -> {
                UserInfoEditDialog2.this.notifySuccess(callback, info);
            }, err -> {
                UserInfoEditDialog2.showError(err);
            });
        }
    }

    // Item types: 100 nickname, 101 bio, 102 school, 103 job
    public final void initConfig() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13980652)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13980652);
            return;
        }
        // For any type outside 100–103, hint and label stay null and maxLength stays 0.
        if (this.type == 100) {
            this.hint = "给自己起个好听的昵称\n限2-10个字符，不能是emoji表情";
            this.label = "昵称";
            this.maxLength = 10;
        } else if (this.type == 101) {
            this.hint = "写一段关于自己或房源的介绍，让房东/房客更了解你！";
            this.label = "个人介绍";
            this.maxLength = 150;
        } else if (this.type == 102) {
            this.hint = "说一下自己的学校吧，让房东/房客们更了解你";
            this.label = "学校";
            this.maxLength = 15;
        } else if (this.type == 103) {
            this.hint = "说一下自己的职业吧，让房东/房客们更了解你";
            this.label = "职业";
            this.maxLength = 15;
        }
    }

    public String getHint() {
        return this.hint;
    }

    public int getMaxLength() {
        return this.maxLength;
    }

    public void saveValue(String text, UserInfoEditDialog.UserInfoEditCallback callback) {
        Object[] objArr = {text, callback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14060453)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14060453);
            return;
        }
        // Every newline becomes a space before any check. The length limit therefore counts the
        // converted text in UTF-16 chars: with maxLength 10, an 11-char input is rejected with a
        // toast and nothing is sent.
        String newInput = text.replaceAll("\\n", " ");
        if (newInput.length() > this.maxLength) {
            ToastUtils.showShortToast(PhoenixApplication.getAppContext(), getLabel() + "不能超过" + this.maxLength + "个字");
            return;
        }
        // Only nickname input gets the emptiness and isValidText checks; the other types may be
        // submitted empty.
        if (this.type == 100) {
            if (TextUtils.isEmpty(newInput)) {
                ToastUtils.showShortToast(PhoenixApplication.getAppContext(), "请做个有昵称的用户吧");
                return;
            } else if (!isValidText(newInput)) {
                ToastUtils.showShortToast(PhoenixApplication.getAppContext(), "昵称只能使用中文汉字、英文、数字和下划线");
                return;
            }
        }
        // An unchanged bio ends in onCancel without a request. The other types are submitted even
        // when they equal originalValue.
        if (this.type != 101 || !TextUtils.equals(this.originalValue, newInput)) {
            HashMap<String, String> params = new HashMap<>();
            if (this.type == 100) {
                // Only the nickname is trimmed before sending. The length check above has already
                // counted its surrounding spaces.
                params.put("nickName", newInput.trim());
            } else if (this.type == 101) {
                params.put("bio", newInput);
            } else if (this.type == 102) {
                params.put("school", newInput);
            } else if (this.type == 103) {
                params.put("job", newInput);
            }
            submit(params, callback);
            return;
        }
        if (callback != null) {
            callback.onCancel();
        }
    }

    /**
     * Returns a boxed Boolean so it can serve directly as the Rx filter predicate in submit.
     */
    public static Boolean hasUserInfo(BaseUserInfo info) {
        Object[] objArr = {info};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 2428573)) {
            return (Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 2428573);
        }
        return info != null;
    }

    public String getLabel() {
        return this.label;
    }
}
