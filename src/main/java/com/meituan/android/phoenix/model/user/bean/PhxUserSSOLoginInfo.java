package com.meituan.android.phoenix.model.user.bean;

import android.support.annotation.Keep;

import java.io.Serializable;

/**
 * The body of UserService's doSSOLogin; no field of it is read.
 */
@Keep
public class PhxUserSSOLoginInfo implements Serializable {
}
