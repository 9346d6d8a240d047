/*
 * Captures a method's result at its end. Any exception thrown by the call is added as an error
 * first. The return value is then stored under "return", either whole through CloneUtil.clone or,
 * when objectPath is given, as the value that path reaches.
 */
package com.meituan.android.common.holmes.commands.v1.method;

import android.text.TextUtils;

import com.meituan.android.common.holmes.bean.Data;
import com.meituan.android.common.holmes.cloner.CloneUtil;
import com.meituan.android.common.holmes.commands.method.MethodEndArgs;
import com.meituan.android.common.holmes.commands.method.MethodEndCommand;

import java.util.Map;

public class ReturnCloneCommand implements MethodEndCommand {

    @Override
    public String getName() {
        return "return";
    }

    @Override
    public Data execute(MethodEndArgs methodArgs, String requestId, Map<String, String> cmdArgs) throws Exception {
        final Data data = new Data(requestId, "object");
        Throwable reflectException = methodArgs.getReturnException();
        if (reflectException != null) {
            data.addError(reflectException);
        }
        Object result = methodArgs.getReturnValue();
        // A null return value ends the command here even after an exception was recorded above,
        // leaving the Data with both the error and this info.
        if (result == null) {
            data.addInfo("reflect result is null");
            return data;
        }

        String objectPath = cmdArgs.get("objectPath");
        if (TextUtils.isEmpty(objectPath)) {
            defaultClone(data, result);
        } else {
            pathClone(data, result, objectPath);
        }

        return data;
    }

    private void defaultClone(Data data, Object result) {
        Object obj = CloneUtil.clone(result);
        if (obj == null) {
            data.addInfo("CloneUtil.clone return is null");
        }
        data.addOriginalObject(getName(), obj);
    }

    /**
     * Unlike ArgsCloneCommand, the whole objectPath is handed to CloneUtil with no index prefix.
     */
    private void pathClone(Data data, Object result, String objectPath) throws IllegalAccessException {
        Object obj = CloneUtil.clone(result, objectPath);
        if (obj == null) {
            data.addInfo("CloneUtil.clone return by path is null");
        }
        data.addOriginalObject(getName(), obj);
    }
}
