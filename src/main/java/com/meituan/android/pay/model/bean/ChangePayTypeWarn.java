package com.meituan.android.pay.model.bean;

import java.io.Serializable;

/** The pay backend's warning shown before the pay type is changed. */
public class ChangePayTypeWarn implements Serializable {
}
