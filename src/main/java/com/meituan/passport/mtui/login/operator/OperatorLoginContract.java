/*
 * Lets a page implement the view under its own method names. Each display call of
 * MobileOperatorContract.LoginView has a default here that hands on to the matching page method,
 * so an implementer writes only the page methods. Presenter is the action side that
 * MobileOperatorContract.LoginPresenter maps its own names onto.
 */
package com.meituan.passport.mtui.login.operator;

/**
 * The carrier sign-in page's contract under the page's names; each of the presenter's names for
 * the same thing hands on to the page's.
 */
public interface OperatorLoginContract {
    /**
     * Because these defaults only forward, overriding one of them skips the page method it pairs
     * with.
     */
    interface LoginView extends MobileOperatorContract.LoginView {
        void showPhoneNumber(String phoneNumber);

        void showErrorDialog(String message, int errorCode);

        void showLoading();

        void hideLoading();

        void showRegisterDialog(int countryCode, String mobile, String ticket);

        void showToast(int resId);

        @Override
        default void showOperatorInfo(String maskedMobile) {
            showPhoneNumber(maskedMobile);
        }

        @Override
        default void showProgress() {
            showLoading();
        }

        @Override
        default void hideProgress() {
            hideLoading();
        }

        @Override
        default void showErrorTip(int tipRes) {
            // An error tip is shown as a toast of the given string resource.
            showToast(tipRes);
        }

        @Override
        default void showErrorMessage(String message, int code) {
            showErrorDialog(message, code);
        }

        @Override
        default void showDelayRegister(int countryCode, String mobile, String ticket) {
            showRegisterDialog(countryCode, mobile, ticket);
        }
    }

    /**
     * start has no counterpart among MobileOperatorContract.LoginPresenter's methods, so its
     * implementers must write it directly.
     */
    interface Presenter {
        void start();

        void login();

        void register(String ticket);

        void destroy();
    }
}
