/*
 * Captures the receiver of an instrumented method at its start and stores it under "this". It
 * stores either the result of CloneUtil.clone on the whole object or, when objectPath is set, the
 * value that path reaches inside it. A null clone is noted as info but the null is still stored,
 * so the key is present either way.
 */
package com.meituan.android.common.holmes.commands.v1.method;

import android.text.TextUtils;

import com.meituan.android.common.holmes.bean.Data;
import com.meituan.android.common.holmes.cloner.CloneUtil;
import com.meituan.android.common.holmes.commands.method.MethodStartArgs;
import com.meituan.android.common.holmes.commands.method.MethodStartCommand;

import java.util.Map;

public class ThisCloneCommand implements MethodStartCommand {

    @Override
    public String getName() {
        return "this";
    }

    @Override
    public Data execute(MethodStartArgs methodArgs, String requestId, Map<String, String> cmdArgs) throws Exception {
        final Data data = new Data(requestId, "object");
        Object obj = methodArgs.getSource();
        // A null source returns before cmdArgs is read, so the argument map is not touched in that
        // case.
        if (obj == null) {
            data.addInfo("methodArgs.getSource() is null");
            return data;
        }

        String objectPath = cmdArgs.get("objectPath");
        if (TextUtils.isEmpty(objectPath)) {
            defaultClone(data, obj);
        } else {
            pathClone(data, obj, objectPath);
        }

        return data;
    }

    private void defaultClone(Data data, Object obj) {
        Object clone = CloneUtil.clone(obj);
        if (clone == null) {
            data.addInfo("CloneUtil.clone this is null");
        }
        data.addOriginalObject(getName(), clone);
    }

    private void pathClone(Data data, Object obj, String objectPath) throws IllegalAccessException {
        Object clone = CloneUtil.clone(obj, objectPath);
        if (clone == null) {
            data.addInfo("CloneUtil.clone this by path is null");
        }
        data.addOriginalObject(getName(), clone);
    }
}
