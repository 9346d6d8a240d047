package com.meituan.android.pay.model.bean;

import java.io.Serializable;

/** The pay backend's offer of no-password pay after a password is set. */
public class NoPasswordGuide implements Serializable {
}
