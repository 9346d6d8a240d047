/*
 * Captures the arguments of an instrumented method at its start. Without objectPath, each argument
 * is passed through CloneUtil.clone and stored under "args[i]". With objectPath, only the value
 * that path reaches inside one argument is stored, under "args". Null results are noted as info
 * but still stored.
 */
package com.meituan.android.common.holmes.commands.v1.method;

import android.text.TextUtils;

import com.meituan.android.common.holmes.bean.Data;
import com.meituan.android.common.holmes.cloner.CloneUtil;
import com.meituan.android.common.holmes.commands.method.MethodStartArgs;
import com.meituan.android.common.holmes.commands.method.MethodStartCommand;

import java.util.Map;

public class ArgsCloneCommand implements MethodStartCommand {

    @Override
    public String getName() {
        return "args";
    }

    @Override
    public Data execute(MethodStartArgs methodArgs, String requestId, Map<String, String> cmdArgs) throws Exception {
        final Data data = new Data(requestId, "object");
        Object[] args = methodArgs.getArgs();
        // A null array returns early with an info message, whereas an empty array passes on and
        // returns a Data with no objects added.
        if (args == null) {
            data.addInfo("This method has no args.");
            return data;
        }

        String objectPath = cmdArgs.get("objectPath");
        if (TextUtils.isEmpty(objectPath)) {
            defaultClone(args, data);
        } else {
            pathClone(data, args, objectPath);
        }

        return data;
    }

    private void defaultClone(Object[] args, Data data) {
        for (int i = 0; i < args.length; i++) {
            // Null arguments are stored as null too, so every index from 0 to args.length - 1 gets
            // a key.
            if (args[i] == null) {
                data.addInfo(getName() + "[" + i + "]" + " is null");
                data.addOriginalObject(getName() + "[" + i + "]", null);
                continue;
            }
            Object obj = CloneUtil.clone(args[i]);
            if (obj == null) {
                data.addInfo("CloneUtil.clone " + "args[" + i + "]" + " is null");
            }
            data.addOriginalObject(getName() + "[" + i + "]", obj);
        }
    }

    private void pathClone(Data data, Object[] args, String objectPath) throws IllegalAccessException {
        // Example: "1->user->name" splits into "1" and "user->name", so the path "user->name" is
        // applied to args[1]; a path without "->", a non-numeric index or an index outside the
        // array throws out of execute.
        String[] result = objectPath.split("->", 2);
        int index = Integer.parseInt(result[0]);
        Object obj = CloneUtil.clone(args[index], result[1]);
        if (obj == null) {
            data.addInfo("CloneUtil.clone " + "args[" + index + "] by path is null");
        }
        data.addOriginalObject("args", obj);
    }
}
