package com.meituan.android.phoenix.model.user.bean;

import android.support.annotation.Keep;

import java.io.Serializable;

/**
 * The body of UserService's getHostMeInfo; no field of it is read.
 */
@Keep
public class HostMeInfoResult implements Serializable {
}
