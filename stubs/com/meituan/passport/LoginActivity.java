// Stand-in for the sign-in SDK's host screen, which is in no file (the SDK is not rebuilt). The app's
// sign-in link opens it; it shows the SDK's pages as the SDK would: the carrier page first
// (MobileOperatorFragment, with the device's number when the carrier reads one), and for page 1 (the
// other ways) a plain page of its own: a phone number, the code that the account server's stand-in
// sends to it, and sign-in with that code. Leaving it without signing in tells the account center.
package com.meituan.passport;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.meituan.passport.exception.ApiException;
import com.meituan.passport.mtui.login.LoginPage;
import com.meituan.passport.mtui.login.operator.MobileOperatorFragment;
import com.meituan.passport.mtui.oauth.OAuthCenter;
import com.meituan.passport.plugins.OperatorAuthManager;
import com.meituan.passport.plugins.PassportPlugins;
import com.meituan.passport.utils.LoginUtils;
import com.sankuai.meituan.navigation.Navigation;

import standin.AccountServer;

public class LoginActivity extends PassportBaseActivity implements Navigation.Host {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.layout.passport_activity_login);
        // what the carrier tells of the device's number before its page shows
        OperatorAuthManager carrier = OperatorAuthManager.getInstance(this);
        String number = carrier.deviceNumber();
        OAuthCenter.INSTANCE.maskedMobile = number == null || number.length() < 8 ? number
                : number.substring(0, 3) + "****" + number.substring(number.length() - 4);
        PassportPlugins.getInstance().operatorPlugin = number == null ? null : carrier.plugin();
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(PassportResource.id.activity_container, new MobileOperatorFragment()).commit();
        }
    }

    /** Page 1 is the phone and code page; the SDK's other pages are in no file. */
    @Override
    public void navigate(int pageId, Bundle arguments) {
        if (pageId != LoginPage.DynamicAccount.pageId) {
            return;
        }
        MobileCodePage page = new MobileCodePage();
        page.setArguments(arguments);
        getSupportFragmentManager().beginTransaction()
                .replace(PassportResource.id.activity_container, page).addToBackStack(null).commit();
    }

    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            UserCenter.getInstance(this).cancelLogin();
        }
        super.onBackPressed();
    }

    /** A phone number, the code sent to it, and sign-in with the code; a refusal shows its message. */
    public static class MobileCodePage extends Fragment {
        public EditText mobileView;
        public EditText codeView;
        public Button sendCodeButton;
        public Button loginButton;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            LinearLayout page = new LinearLayout(inflater.getContext());
            page.setOrientation(LinearLayout.VERTICAL);
            int padding = Math.round(24 * getResources().getDisplayMetrics().density);
            page.setPadding(padding, padding, padding, padding);
            mobileView = new EditText(inflater.getContext());
            mobileView.setHint("手机号");
            mobileView.setInputType(InputType.TYPE_CLASS_PHONE);
            if (getArguments() != null && getArguments().getString("phoneNumber") != null) {
                mobileView.setText(getArguments().getString("phoneNumber"));
            }
            sendCodeButton = new Button(inflater.getContext());
            sendCodeButton.setText("获取验证码");
            sendCodeButton.setOnClickListener(v -> {
                try {
                    AccountServer.get().sendCode(mobile());
                    show("验证码已发送");
                } catch (ApiException refusal) {
                    show(refusal.getMessage());
                }
            });
            codeView = new EditText(inflater.getContext());
            codeView.setHint("验证码");
            codeView.setInputType(InputType.TYPE_CLASS_NUMBER);
            loginButton = new Button(inflater.getContext());
            loginButton.setText("登录");
            loginButton.setOnClickListener(v -> {
                try {
                    LoginUtils.login(AccountServer.get().signIn(mobile(), codeView.getText().toString().trim()), getActivity(), 0);
                } catch (ApiException refusal) {
                    show(refusal.getMessage());
                }
            });
            page.addView(mobileView);
            page.addView(sendCodeButton);
            page.addView(codeView);
            page.addView(loginButton);
            return page;
        }

        private String mobile() {
            return mobileView.getText().toString().trim();
        }

        private void show(String message) {
            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
        }
    }
}
