package com.meituan.android.paycommon.lib.paypassword.setpassword;

/**
 * Handles the error of a set-password request on the password page; false leaves it to the
 * page's host.
 */
public interface SetPasswordExceptionHandler {
    boolean handleException(Exception exception);
}
