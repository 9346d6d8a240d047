/*
 * A Serializable balance-list entry whose private fields have getters only, with no setters or
 * constructor. They are therefore filled when the object is deserialized rather than by callers.
 */
package com.meituan.android.wallet.balancelist;

import com.meituan.android.paycommon.lib.utils.JsonBean;

import java.io.Serializable;

/** One row of the balance list: a credit in or out, and the record its detail page shows. */
@JsonBean
public class Balance implements Serializable {
    /**
     * Fixed, so a serialized entry stays readable after compatible changes to the class.
     */
    private static final long serialVersionUID = 1L;

    private String business;
    private String time;
    private String creditInOut;
    private String businessStatusText;
    private long objId;
    private int objType;
    private int businessType;

    public String getBusiness() {
        return business;
    }

    public String getTime() {
        return time;
    }

    public String getCreditInOut() {
        return creditInOut;
    }

    public String getBusinessStatusText() {
        return businessStatusText;
    }

    public long getObjId() {
        return objId;
    }

    public int getObjType() {
        return objType;
    }

    public int getBusinessType() {
        return businessType;
    }
}
