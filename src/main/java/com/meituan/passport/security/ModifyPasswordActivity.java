/*
 * Shows a screen where a signed-in user sets or changes their account password. onCreate builds
 * the form, subscribes to account events, and hides the current-password field for users who have
 * no password yet. onClick validates the three fields, checks the network and, for a logged-in
 * user, starts a RequestExecutor with this activity as its callback. createRequest builds the
 * password call from the field contents. onSuccess writes the returned token and levels into the
 * stored user and closes the screen, while onFailure shows a tip dialog. onDestroy releases the
 * event subscription and sets the flag that onFailure checks.
 */
package com.meituan.passport.security;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.meituan.passport.AccountManager;
import com.meituan.passport.PassportActivity;
import com.meituan.passport.PassportUtils;
import com.meituan.passport.R;
import com.meituan.passport.SubscriberUtils;
import com.meituan.passport.api.OpenApi;
import com.meituan.passport.converter.RequestExecutor;
import com.meituan.passport.dialogs.ErrorDialogs;
import com.meituan.passport.dialogs.LoadingDialogs;
import com.meituan.passport.exception.ApiException;
import com.meituan.passport.plugins.PassportPlugins;
import com.meituan.passport.pojo.User;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;
import rx.Subscription;

public class ModifyPasswordActivity extends PassportActivity implements View.OnClickListener, RequestExecutor.RequestCallback {

    /**
     * When set and supporting a method's id, every method below hands its call to this redirect
     * and skips its own body.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Assigned in onCreate and read by validation, createRequest and the result callbacks, so none
     * of them may run before onCreate.
     */
    protected AccountManager accountManager;
    private EditText currentPasswordField;
    private EditText newPasswordField;
    private EditText confirmPasswordField;
    private Button submitButton;
    /**
     * Subscription to account events created in onCreate; onDestroy unsubscribes it, which assumes
     * onCreate ran to completion.
     */
    private Subscription subscription;
    /**
     * Set in onDestroy so that a late onFailure does not try to show a dialog on a destroyed
     * screen.
     */
    private boolean activityDestroyed;

    /**
     * Result callback for the password request: merges the returned user data into the stored
     * user, confirms with a toast and closes the screen.
     */
    @Override
    public final void onSuccess(Object obj) {
        User user = (User) obj;
        if (PatchProxy.isSupport(new Object[]{user}, this, patchRedirect, false, 6847, new Class[]{User.class}
        , void.class)) {
            PatchProxy.accessDispatch(new Object[]{user}, this, patchRedirect, false, 6847, new Class[]{User.class}
            , void.class);
            return;
        }
        LoadingDialogs.dismiss(getSupportFragmentManager());
        // If there is no stored user or no result, only the loading dialog is dismissed and the
        // screen stays open.
        if (accountManager != null && accountManager.getUser() != null && user != null) {
            User currentUser = accountManager.getUser();
            currentUser.token = user.token;
            // Marks the account as having a password, so the next visit to this screen shows the
            // current-password field and validation requires it.
            currentUser.hasPassword = 1;
            currentUser.passwordLevel = user.passwordLevel;
            currentUser.safetyLevel = user.safetyLevel;
            // Only token, hasPassword, passwordLevel and safetyLevel change; every other field of
            // the stored user is kept as it was.
            accountManager.updateUser(currentUser);
            Toast.makeText(getApplicationContext(), getString(R.string.passport_user_info_modify_success), 1).show();
            finish();
        }
    }

    /**
     * Builds the form, enables the back arrow and wires the submit button, then adapts the form to
     * whether the user already has a password.
     */
    @Override
    public void onCreate(Bundle bundle) {
        // The redirect check comes before super.onCreate, so when it dispatches, no layout, fields
        // or subscription are set up here.
        if (PatchProxy.isSupport(new Object[]{bundle}, this, patchRedirect, false, 6838, new Class[]{Bundle.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, patchRedirect, false, 6838, new Class[]{Bundle.class}, void.class);
            return;
        }
        super.onCreate(bundle);
        setContentView(R.layout.passport_activity_user_modify);
        // The account manager must be fetched before the account-event subscription and the
        // hasPassword check below, because both read it.
        accountManager = AccountManager.getInstance(this);
        activityDestroyed = false;
        android.support.v7.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.passport_actionbar_back);
        }
        Observable accountEvents = accountManager.accountEvents();
        // close the screen once the user logs in or cancels
        subscription = accountEvents.subscribe(SubscriberUtils.fromAction((AccountManager.AccountEvent event) -> {
            if (PatchProxy.isSupport(new Object[]{event}, this, patchRedirect, false, 6851, new Class[]{AccountManager.AccountEvent.class}, void.class)) {
                PatchProxy.accessDispatch(new Object[]{event}, this, patchRedirect, false, 6851, new Class[]{AccountManager.AccountEvent.class}, void.class);
            } else if (event.type == AccountManager.EventType.login) {
                finish();
            } else if (event.type == AccountManager.EventType.cancel) {
                finish();
            }
        }));
        // These four views come from the layout set above; submit clicks are routed to onClick in
        // this class.
        currentPasswordField = (EditText)findViewById(R.id.current_password);
        newPasswordField = (EditText)findViewById(R.id.new_password);
        confirmPasswordField = (EditText)findViewById(R.id.again_new_password);
        submitButton = (Button)findViewById(R.id.submit);
        submitButton.setOnClickListener(this);
        // users without a password set a new one without entering the current password
        if (accountManager.getUser() != null && accountManager.getUser().hasPassword == 0) {
            currentPasswordField.setVisibility(View.GONE);
            findViewById(R.id.dynamic_password_tips).setVisibility(View.VISIBLE);
            findViewById(R.id.current_password_title).setVisibility(View.GONE);
        }
    }

    /**
     * The item id in the case label is handled by going back; any other item is passed on to the
     * superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (PatchProxy.isSupport(new Object[]{menuItem}, this, patchRedirect, false, 6839, new Class[]{MenuItem.class}, Boolean.TYPE)) {
            return ((Boolean)PatchProxy.accessDispatch(
                    new Object[]{menuItem}, this, patchRedirect, false, 6839, new Class[]{MenuItem.class}, Boolean.TYPE)).booleanValue();
        }
        switch (menuItem.getItemId()) {
            case 16908332:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Handles the submit button: validate, then send the request if the network is up, then hide
     * the keyboard.
     */
    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, 6840, new Class[]{View.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, 6840, new Class[]{View.class}, void.class);
            return;
        }
        if (view.getId() == R.id.submit) {
            // Stays true unless one of the checks below fails; only the first failing check shows
            // its toast and moves focus.
            boolean inputValid = true;
            // A redirect for this id supplies the validation result instead of the checks below.
            if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 6843, new Class[0], Boolean.TYPE)) {
                inputValid = ((Boolean)PatchProxy.accessDispatch(new Object[0], this,
                        patchRedirect, false, 6843, new Class[0], Boolean.TYPE)).booleanValue();
            } else {
                //验证数据输入有效
                String currentPassword = currentPasswordField.getText().toString();
                String newPassword = newPasswordField.getText().toString();
                String againNewPassword = confirmPasswordField.getText().toString();
                // The current password is required only when the user already has one (hasPassword
                // == 1); for a user with hasPassword == 0 the hidden field may be empty.
                if (accountManager != null && accountManager.getUser() != null && accountManager.getUser().hasPassword == 1 && TextUtils.isEmpty(currentPassword)) {
                    inputValid = false;
                    Toast.makeText(getApplicationContext(), getString(R.string.passport_user_password_current_is_empty), 1)
                            .show();
                    currentPasswordField.requestFocus();
                } else if (TextUtils.isEmpty(newPassword)) {
                    inputValid = false;
                    Toast.makeText(getApplicationContext(), getString(R.string.passport_user_password_new_is_empty), 1)
                            .show();
                    newPasswordField.requestFocus();
                } else if (TextUtils.isEmpty(againNewPassword)) {
                    inputValid = false;
                    Toast.makeText(getApplicationContext(), getString(R.string.passport_user_password_new_again_is_empty), 1)
                            .show();
                    confirmPasswordField.requestFocus();
                } else if (!TextUtils.equals(newPassword, againNewPassword)) {
                    inputValid = false;
                    Toast.makeText(getApplicationContext(), getString(R.string.passport_user_password_new_not_equal), 1)
                            .show();
                    newPasswordField.requestFocus();
                } else if (newPassword.length() < 6 || newPassword.length() > 32) {
                    inputValid = false;
                    Toast.makeText(getApplicationContext(), getString(R.string.passport_user_password_new_format_error), 1)
                            .show();
                    newPasswordField.requestFocus();
                }
            }
            if (inputValid) {
                //检查网络状态
                if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 6841, new Class[0], void.class)) {
                    PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 6841, new Class[0], void.class);
                } else if (PassportUtils.isNetworkUnavailable(getApplicationContext())) {
                    Toast.makeText(getApplicationContext(), getString(R.string.passport_tips_io_error), Toast.LENGTH_LONG)
                            .show();
                } else {
                    // When the user is not logged in, nothing is sent and no loading dialog
                    // appears.
                    if (this.accountManager.isLogin()) {
                        // The executor receives this activity as its RequestCallback;
                        // createRequest supplies the request, and onSuccess, onFailure and
                        // onComplete are its result methods.
                        RequestExecutor.create(this).execute();
                        // The loading dialog is dismissed again in onSuccess, onFailure or
                        // onComplete.
                        LoadingDialogs.show(getSupportFragmentManager());
                    }
                }
                //收起软键盘
                if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, 6844, new Class[]{View.class}, void.class)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, 6844, new Class[]{View.class}, void.class);
                } else {
                    // This runs for any valid input, even after the offline toast or when nothing
                    // was sent.
                    InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }
                }
            }
        }
    }

    /**
     * Shows msg in a TipsDialog under the fragment tag "tips".
     */
    private void showTips(String msg) {
        if (PatchProxy.isSupport(new Object[]{msg}, this, patchRedirect, false, 6842, new Class[]{String.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{msg}, this, patchRedirect, false, 6842, new Class[]{String.class}, void.class);
            return;
        }
        com.meituan.passport.dialogs.tips.TipsDialog.newInstance(msg)
                .show(getSupportFragmentManager(), "tips");
    }

    /**
     * Builds the password-change call from the current stored token and field texts; it fails with
     * a NullPointerException if there is no stored user.
     */
    @Override
    public final Observable<User> createRequest() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 6845, new Class[0], Observable.class)) {
            return (Observable)PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 6845, new Class[0], Observable.class);
        }
        // The arguments are passed as token, new password, confirmation, current password; for a
        // user without a password the current value is the empty hidden field.
        return PassportPlugins.getInstance().getApiProvider().create(OpenApi.class).modifyPassword(accountManager.getUser().token, newPasswordField.getText().toString(), confirmPasswordField.getText().toString(), currentPasswordField.getText().toString()).onErrorResumeNext(throwable -> {
            if (PatchProxy.isSupport(new Object[]{throwable}, this, patchRedirect, false, 6850, new Class[]{Throwable.class}, Observable.class)) {
                return (Observable)PatchProxy.accessDispatch(new Object[]{throwable}, this, patchRedirect, false, 6850, new Class[]{Throwable.class}, Observable.class);
            }
            // Errors are handed to ErrorDialogs.handle with an empty string and this activity, and
            // the Observable it returns replaces the failed stream.
            return ErrorDialogs.handle(throwable, "", this);
        });
    }

    /**
     * Completion only dismisses the loading dialog; closing the screen is left to onSuccess.
     */
    @Override
    public final void onComplete() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 6846, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 6846, new Class[0], void.class);
            return;
        } else {
            LoadingDialogs.dismiss(getSupportFragmentManager());
            return;
        }
    }

    /**
     * Shows the failure as a tip: the exception message for an ApiException, otherwise the generic
     * I/O error string.
     */
    @Override
    public final void onFailure(Throwable th) {
        if (PatchProxy.isSupport(new Object[]{th}, this, patchRedirect, false, 6848, new Class[]{Throwable.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{th}, this, patchRedirect, false, 6848, new Class[]{Throwable.class}, void.class);
            return;
        } else {
            // Skips the dialog while the screen is finishing or after onDestroy, so no dialog is
            // added to a screen that is going away.
            if (!isFinishing() && !activityDestroyed) {
                if (th instanceof ApiException) {
                    showTips(th.getMessage());
                } else {
                    showTips(getString(R.string.passport_tips_io_error));
                }
            }
            // The loading dialog is dismissed whether or not a tip was shown.
            LoadingDialogs.dismiss(getSupportFragmentManager());
        }
    }

    /**
     * Releases the account-event subscription and sets activityDestroyed before the superclass
     * tears the screen down.
     */
    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 6849, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 6849, new Class[0], void.class);
            return;
        }
        // After this the login and cancel events no longer call finish on this instance.
        subscription.unsubscribe();
        activityDestroyed = true;
        super.onDestroy();
    }
}
