package com.meituan.android.common.holmes.commands.method;

import com.meituan.android.common.holmes.bean.Data;

import java.util.Map;

/**
 * A command run when a watched method returns; the method is then run through reflection so that
 * its result can be seen.
 */
public interface MethodEndCommand {
    String getName();

    Data execute(MethodEndArgs methodArgs, String requestId, Map<String, String> cmdArgs) throws Exception;
}
