/*
 * Result object returned to JS, which Gson serializes under the names data, status, errorCode,
 * errMsg and errorMsg; extras carries no Gson annotations. The defaults describe success: status
 * success, errorCode from ErrorCode.None, and empty messages. Builder mutates one instance, and
 * build() hands back that same instance, so Builder calls made after build() still change the
 * returned result.
 */
package com.sankuai.titans.protocol.jsbridge;

import androidx.annotation.StringDef;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Map;

public class RespResult<T> {

    @Expose
    @SerializedName("data")
    public T data;

    @SerializedName("status")
    @Expose
    public String status = "success";

    @SerializedName("errorCode")
    @Expose
    public int errorCode = ErrorCode.None.getCode();


    /**
     * 给js的错误信息
     */
    @SerializedName("errMsg")
    @Expose
    public String errMsg = "";


    /**
     * 给js的错误信息，与errMsg内容相同
     */
    @SerializedName("errorMsg")
    @Expose
    public String errorMsg = "";

    public Map<String,Object> extras;


    public RespResult(){
        extras = new HashMap<>();
    }


    public Map<String, Object> getExtras() {
        return extras;
    }

    public static class Builder<T> {
        public RespResult<T> result;


        public Builder() {
            this.result = new RespResult<>();
        }


        public Builder<T> setStatus(@RespResult.Status String status) {
            result.status = status;
            return this;
        }

        public Builder<T> setErrorCode(int code) {
            result.errorCode = code;
            return this;
        }


        public Builder<T> setError(ErrorCode error) {
            return setErrorInfo(error.getCode(), error.getMsg());
        }

        /**
         * A nonzero code forces status to fail, while zero leaves the current status alone; for
         * example, setErrorInfo(0, msg) after setStatus(fail) keeps fail. Both message fields
         * receive the same text.
         */
        public Builder<T> setErrorInfo(int errCode, String errMsg) {
            // 非0错误码时状态置为失败
            if (errCode != 0) {
                setStatus(RespResult.Status.fail);
            }
            result.errorCode = errCode;

            result.errMsg = errMsg;
            result.errorMsg = errMsg;
            return this;
        }


        public Builder<T> setMessage(String errMsg) {
            result.errMsg = errMsg;
            result.errorMsg = errMsg;
            return this;
        }


        public Builder<T> putExtra(String key, Object value) {
            // Locks on the Builder class object, so putExtra calls on every Builder instance run
            // one at a time.
            synchronized (Builder.class) {
                result.getExtras().put(key, value);
            }
            return this;
        }


        public Builder<T> setData(T data) {
            result.data = data;
            return this;
        }

        public RespResult<T> build() {
            return result;
        }
    }


    /**
     * Source-retention check that limits status arguments to the three strings below at compile
     * time only.
     */
    @StringDef({Status.success, Status.fail, Status.cancel})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Status {

        String success = "success";
        String fail = "fail";
        String cancel = "cancel";
    }


}
