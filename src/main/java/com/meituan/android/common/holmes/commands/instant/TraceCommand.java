/*
 * Answers a trace request in one of two ways. When traceType is missing or "0", it queries trace
 * rows from TraceDelegate and attaches them, or explains why none came back. Any other traceType
 * uploads the whole holmes.db database file through ReportFile and waits up to three minutes for a
 * link. Both paths build their own Data, so the Data made first in execute is returned only when
 * cmdArgs is null.
 */
package com.meituan.android.common.holmes.commands.instant;

import android.text.TextUtils;

import com.meituan.android.common.holmes.Holmes;
import com.meituan.android.common.holmes.bean.Data;
import com.meituan.android.common.holmes.bean.TraceLog;
import com.meituan.android.common.holmes.trace.TraceDelegate;
import com.meituan.android.common.holmes.util.StorageUtil;
import com.meituan.android.common.moon.function.upload.ReportFile;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class TraceCommand implements InstantCommand {

    @Override
    public Data execute(String requestId, Map<String, String> cmdArgs) throws Exception {
        Data data = new Data(requestId, "default");
        // A null argument map stops here with an error in a "default"-typed Data, since both
        // branches below read keys from it.
        if (cmdArgs == null) {
            data.addError("trace log args is null");
            return data;
        }

        String traceType = cmdArgs.get("traceType");

        // Example: a traceType of null, "" or "0" reads the database rows, while "1" uploads the
        // file.
        if (TextUtils.isEmpty(traceType) || traceType.equals("0")) {
            data = fetchDbData(requestId, cmdArgs);
        } else {
            data = fetchDbFile(requestId);
        }

        return data;
    }

    private Data fetchDbData(String requestId, Map<String, String> cmdArgs) {
        Data data = new Data(requestId, "trace");
        final String methodName = cmdArgs.get("start");
        // size is parsed without a guard, so a missing or non-numeric value throws
        // NumberFormatException out of execute, unlike thread and forwardSize below.
        final int count = Integer.valueOf(cmdArgs.get("size"));
        int threadId = 0;
        String threadIdStr = cmdArgs.get("thread");
        if (TextUtils.isEmpty(threadIdStr)) {
            // A missing thread value leaves threadId at 0; an unparsable one also leaves it at 0
            // and adds the parse error to the Data.
            threadId = 0;
        } else {
            try {
                threadId = Integer.valueOf(threadIdStr);
            } catch (NumberFormatException e) {
                data.addError(e);
            }
        }
        int forwardSize = 0;
        String forwardSizeStr = cmdArgs.get("forwardSize");
        if (!TextUtils.isEmpty(forwardSizeStr)) {
            try {
                forwardSize = Integer.valueOf(forwardSizeStr);
            } catch (NumberFormatException e) {
                data.addError(e);
            }
        }

        List<List<TraceLog>> traceList = TraceDelegate.getInstance().getTraceLog(methodName, forwardSize, count, threadId);
        // The blacklist is fetched whether or not rows came back, so it can be sent with the rows
        // or used to explain their absence.
        Set<String> blackSet = TraceDelegate.getInstance().getBlackList();
        //未获取到trace
        if (traceList == null) {
            //已被拉黑
            if (null != blackSet && blackSet.contains(methodName)) {
                data.addInfo("The method has been marked as blacklist ");
            } else {
                // With no rows, the total log count separates two cases: a database that exists
                // but has no match (count above 0), and an absent or empty one, for which the path
                // and free storage are reported instead.
                long count2 = TraceDelegate.getInstance().getTraceLogCount();
                if (count2 > 0) {
                    data.addInfo("Trace log not found. ");
                    data.addInfo("Trace log total count: " + count2);
                } else {
                    data.addInfo("Trace log databases not exist.");
                    data.addInfo("DB path: " + TraceDelegate.getInstance().getDbPath());
                    data.addInfo("Internal available storage size: " + StorageUtil.getInternalAvailableStorageSize() + " MB");
                    data.addInfo("External available storage size: " + StorageUtil.getExternalAvailableStorageSize() + " MB");
                }
            }
        } else {
            if (null != blackSet) {
                data.setBlackSet(blackSet);
            }
            data.setTraceLog(traceList);
        }

        return data;
    }

    private Data fetchDbFile(String requestId){
        Data data = new Data(requestId, "link");
        final String traceFilePath = Holmes.getContext().getDatabasePath("holmes.db").getPath();

        // The latch turns the asynchronous upload into a blocking call, and either callback counts
        // it down once.
        final CountDownLatch countDownLatch = new CountDownLatch(1);
        ReportFile.reportFile(traceFilePath, new ReportFile.CallBack() {
            @Override
            public void onFailed(String errorMsg) {
                data.addInfo(errorMsg);
                countDownLatch.countDown();
            }

            @Override
            public void onSuccess(String link) {
                data.addLink(link);
                countDownLatch.countDown();
            }
        });

        try {
            // await gives up after 180000 ms (3 * 60 * 1000) and its boolean result is not
            // checked, so on timeout the Data is returned with neither link nor message.
            countDownLatch.await(3 * 60 * 1000, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            data.addInfo(e.getMessage());
        }

        return data;
    }

    @Override
    public String getName() {
        return "instant_trace";
    }
}
