package com.meituan.android.common.holmes.commands.method;

import com.meituan.android.common.holmes.bean.Data;

import java.util.Map;

/**
 * A command run when a watched method is entered.
 */
public interface MethodStartCommand {
    String getName();

    Data execute(MethodStartArgs methodArgs, String requestId, Map<String, String> cmdArgs) throws Exception;
}
