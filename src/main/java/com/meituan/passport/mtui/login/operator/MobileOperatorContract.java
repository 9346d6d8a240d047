package com.meituan.passport.mtui.login.operator;

import com.meituan.passport.mtui.login.operator.OperatorLoginContract.Presenter;

/**
 * The carrier sign-in page's contract under the presenter's names: what the presenter shows, and
 * what it does (the page's own names hand on to these).
 */
public interface MobileOperatorContract {
    interface LoginView {
        void showOperatorInfo(String maskedMobile);

        void showProgress();

        void hideProgress();

        void showErrorTip(int tipRes);

        void showErrorMessage(String message, int code);

        void showDelayRegister(int countryCode, String mobile, String ticket);
    }

    interface LoginPresenter extends Presenter {
        void triggerLogin();

        void triggerRegister(String ticket);

        void onDestroy();

        @Override
        default void login() {
            triggerLogin();
        }

        @Override
        default void register(String ticket) {
            triggerRegister(ticket);
        }

        @Override
        default void destroy() {
            onDestroy();
        }
    }
}
