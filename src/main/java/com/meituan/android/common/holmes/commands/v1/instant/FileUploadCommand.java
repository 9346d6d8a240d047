/*
 * Uploads any file named by the filePath argument through ReportFile and reports the resulting
 * link or error through Reporter from the upload callback, instead of returning it.
 */
package com.meituan.android.common.holmes.commands.v1.instant;

import android.text.TextUtils;

import com.meituan.android.common.holmes.Reporter;
import com.meituan.android.common.holmes.bean.Data;
import com.meituan.android.common.holmes.commands.instant.InstantCommand;
import com.meituan.android.common.moon.function.upload.ReportFile;

import java.util.Map;

public class FileUploadCommand implements InstantCommand {

    @Override
    public Data execute(String requestId, Map<String, String> cmdArgs) throws Exception {
        final Data data = new Data(requestId, "link");
        final String filePath = cmdArgs.get("filePath");
        // An empty or missing path skips the upload and returns the Data directly with an info
        // message.
        if (!TextUtils.isEmpty(filePath)) {
            ReportFile.reportFile(filePath, new ReportFile.CallBack() {
                @Override
                public void onFailed(String errorMsg) {
                    data.addError(errorMsg);
                    Reporter.report(data);
                }

                @Override
                public void onSuccess(String link) {
                    data.addLink(link);
                    Reporter.report(data);
                }
            });
            // Returning null leaves delivery to the callbacks, each of which calls Reporter.report
            // with the same Data after adding a link or an error.
            return null;
        } else {
            data.addInfo("filePath args is null");
        }

        return data;
    }

    @Override
    public String getName() {
        return "instant_file_upload";
    }
}
