/*
 * Uploads the local log file kitefly_holmes/log.txt from the app's internal files directory
 * through ReportFile, handing the link or error to Reporter from the upload callback. execute
 * returns a Data itself only when the directory or the file is absent, and that Data holds an info
 * message.
 */
package com.meituan.android.common.holmes.commands.v1.instant;

import com.meituan.android.common.holmes.Holmes;
import com.meituan.android.common.holmes.Reporter;
import com.meituan.android.common.holmes.bean.Data;
import com.meituan.android.common.holmes.commands.instant.InstantCommand;
import com.meituan.android.common.moon.function.upload.ReportFile;

import java.io.File;
import java.util.Map;

public class LocalLogCommand implements InstantCommand {

    @Override
    public Data execute(String requestId, Map<String, String> cmdArgs) throws Exception {
        final Data data = new Data(requestId, "logcat");

        final File holmesRoot = Holmes.getContext().getFilesDir();
        if (holmesRoot.exists()) {
            // Despite the leading slash, the child path is resolved under the files directory,
            // giving <filesDir>/kitefly_holmes/log.txt.
            final File file = new File(holmesRoot.getAbsolutePath(), "/kitefly_holmes/log.txt");
            if (file.exists()) {
                ReportFile.reportFile(file.getAbsolutePath(), new ReportFile.CallBack() {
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
                // null here means the result goes out later through Reporter.report rather than
                // through the return value.
                return null;
            }else {
                data.addInfo("filePath is not exists.");
            }
        }else {
            data.addInfo("filePath is not exists.");
        }

        return data;
    }

    @Override
    public String getName() {
        return "instant_local_log";
    }
}
