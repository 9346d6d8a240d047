package com.meituan.android.common.holmes.commands.instant;

import com.meituan.android.common.holmes.bean.Data;

import java.util.Map;

/**
 * A command run as soon as it arrives; its result is reported at once.
 */
public interface InstantCommand {
    Data execute(String requestId, Map<String, String> cmdArgs) throws Exception;

    String getName();
}
