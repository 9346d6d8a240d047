package com.meituan.android.paycommon.lib.paypassword.verifypassword;

// Stands in for the payment SDK's password page's own error handling: true when the page showed
// the failure itself.
public interface PasswordErrorHandler {
    boolean handleException(Exception exception);
}
