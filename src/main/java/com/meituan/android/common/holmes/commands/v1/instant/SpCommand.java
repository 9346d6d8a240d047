/*
 * Reads entries of one SharedPreferences file, chosen by spFileName, through SpScanner and stores
 * the returned map in an "sp" Data; the spKey value is passed on unchanged, even when null or
 * empty.
 */
package com.meituan.android.common.holmes.commands.v1.instant;

import android.text.TextUtils;

import com.meituan.android.common.holmes.bean.Data;
import com.meituan.android.common.holmes.commands.instant.InstantCommand;
import com.meituan.android.common.holmes.scanner.SpScanner;

import java.util.Map;

public class SpCommand implements InstantCommand {

    @Override
    public Data execute(String requestId, Map<String, String> cmdArgs) throws Exception {
        Data data = new Data(requestId, "sp");
        if (cmdArgs == null) {
            data.addInfo("SharedPreferences args is null");
            return data;
        }
        String fileName = cmdArgs.get("spFileName");
        String keys = cmdArgs.get("spKey");
        // Without a file name, SpScanner is not called and the Data carries only the info message.
        if (TextUtils.isEmpty(fileName)) {
            data.addInfo("SharedPreferences fileName is null");
        } else {
            data.setResultMap(SpScanner.getSpInfo(fileName, keys));
        }
        return data;
    }

    @Override
    public String getName() {
        return "instant_sp";
    }
}
