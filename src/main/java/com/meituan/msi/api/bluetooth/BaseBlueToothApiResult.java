/*
 * A plain result carrying a code and a message. The no-argument constructor leaves code 0 with
 * "ok", and parseErrorTip builds a result from an ErrorTips' message and code.
 */
package com.meituan.msi.api.bluetooth;

import com.meituan.msi.annotations.MsiSupport;
import com.meituan.msi.constants.ErrorTips;

/**
 * The Bluetooth APIs' answer: its error code (0 ok) and message.
 */
@MsiSupport
public class BaseBlueToothApiResult {
    public int errCode;
    public String errMsg = "ok";

    public BaseBlueToothApiResult() {
    }

    /**
     * Takes the message first and the code second, the reverse of the field order, so check the
     * argument order at call sites.
     */
    public BaseBlueToothApiResult(String errMsg, int errCode) {
        this.errMsg = errMsg;
        this.errCode = errCode;
    }

    public static BaseBlueToothApiResult parseErrorTip(ErrorTips tips) {
        return new BaseBlueToothApiResult(tips.errorMsg, tips.errorCode);
    }

    public int getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }
}
