/*
 * Runs one download request through a TunnelEngine, retrying while the result code is in the
 * configured list. It then buffers the response body either in memory or in a temporary file,
 * depending on its size. Events go to an optional TaskListener: onStart first, onProgress while
 * reading a body of known length, then onSuccess with the buffered data or onError with a coded
 * DownloadResult. reportSuccess and reportError also remove the request from the engine after
 * notifying the listener.
 */
package com.sankuai.statictunnel.download;

import com.sankuai.statictunnel.LogAndMonitor.Logger;
import com.sankuai.statictunnel.Tunnel.TunnelConfig;
import com.sankuai.statictunnel.Tunnel.TunnelEngine;
import com.sankuai.statictunnel.common.ExceptionCodeMapper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class DownloadTask implements Runnable {
    public TunnelEngine tunnel;
    public DownloadRequest callback;
    public int taskId;
    public int bufferSize;
    public int memoryThreshold;
    public File tempDir;
    public TunnelConfig config;
    public String logTag = "DownloadManagerCore";

    public DownloadTask(TunnelEngine tunnel, DownloadRequest callback, TunnelConfig config, File tempDir ) {
        this.tunnel = tunnel;
        this.callback = callback;
        this.config = config;
        this.tempDir = tempDir;
        // Sets the bytes read per call and the smallest byte step between progress reports; a
        // config value of 8 gives 8192.
        this.bufferSize = 1024 * config.progressCacheSizeKB;
        // Bodies shorter than this many bytes stay in memory; longer ones go to a temp file.
        this.memoryThreshold = 1024 * config.sizeLimitKB;
        this.taskId = callback.hashCode();
    }

    public interface TaskListener {
        void onStart(DownloadRequest callback);
        void onProgress(DownloadRequest callback, long total, long current);
        void onSuccess(DownloadRequest callback, TempDownloadData data);
        void onError(DownloadRequest callback, DownloadResult result);
    }

    public TaskListener listener;

    /**
     * A code of 0 means the code comes from the exception, so a SocketTimeoutException becomes
     * -509. e must be non-null because its message is read.
     */
    public final void reportError(Exception e, DownloadRequest callback, int code) {
        DownloadResult result = buildErrorResult(e,
                code == 0 ? ExceptionCodeMapper.toErrorCode(e) : code,
                "exception message:" + e.getMessage());

        if(listener != null) {
            listener.onError(callback, result);
        }
        tunnel.removeTask(callback);
    }

    public DownloadResult buildErrorResult(Exception e, int code, String detailMsg) {
        DownloadResult result = new DownloadResult.ResultBuilder()
                .setCached(false)
                .setError(e)
                .setCode(code)
                .build();

        Logger.logException(detailMsg, e);
        return result;
    }

    public final File createTempFile(DownloadRequest callback) throws IOException{
        // The name joins the current millisecond time and the request hash. Any existing file with
        // that name is deleted first, so createNewFile leaves an empty file; its boolean result is
        // not checked.
        File tempFile = new File(tempDir, tempFileName(callback.hashCode()));
        if(tempFile.exists()) {
            boolean deleteResult = tempFile.delete();
            Logger.logMessage("task:" + taskId + "delete temp file" + deleteResult + ", create temp file");
        }

        tempFile.createNewFile();
        return tempFile;
    }

    /**
     * Falls back to "temp.error" only if URLEncoder rejects the UTF-8 charset name.
     */
    public final String tempFileName(int hashCode) {
        try {
            return URLEncoder.encode(System.currentTimeMillis()+ "_" + hashCode, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return "temp.error";
    }

    /**
     * Returns true once the whole body has been written and flushed. On any exception it reports
     * the error itself and returns false, so callers just stop. The output stream is closed here
     * in both cases.
     */
    public final boolean copyResponse(DownloadResponse response, OutputStream outputStream, DownloadRequest callback) {
        long length = response.getLength();
        byte[] buffer = new byte[bufferSize];
        int size;
        int totalBytes = 0;
        int lastReaded = 0;

        Logger.logMessage("task:" + callback.hashCode() + " begin to read network io.");

        InputStream ins = null;
        try {
            ins = response.getStream();
            // With no known length, no progress is reported.
            if(length <= 0) {
                while((size = ins.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, size);
                }
            } else {
                while((size = ins.read(buffer)) != -1) {
                    totalBytes += size;
                    outputStream.write(buffer, 0, size);
                    // Reports after at least bufferSize new bytes, or at the last byte. With
                    // bufferSize 4096, length 10000 and 3000-byte reads, reports fire at 6000 and
                    // 10000 but not at 3000 or 9000.
                    if(totalBytes - lastReaded >= bufferSize || totalBytes == length) {
                        reportProgress(callback, length, totalBytes);
                        lastReaded = totalBytes;
                    }
                }
            }

            outputStream.flush();
            Logger.logMessage("task:" + callback.hashCode() + " finished network io.");
            return true;
        } catch (Exception e) {
            reportError(e, callback, 0);
        }finally {
            if(ins != null) {
                try {
                    ins.close();
                } catch (IOException e) {
                    Logger.logException("fileOutputStreamFlush:", e);
                }
            }

            if(outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    Logger.logException("fileOutputStreamClose:", e);
                }
            }
        }

        return false;
    }

    public final void reportProgress(DownloadRequest callback, long total, long current) {
        if(listener != null) {
            listener.onProgress(callback, total, current);
        }
    }

    public final void reportSuccess(DownloadRequest callback, TempDownloadData data) {
        if(listener != null) {
            listener.onSuccess(callback, data);
        }

        tunnel.removeTask(callback);
    }

    public final void handleResponse(DownloadResponse response) {
        TempDownloadData data = new TempDownloadData();
        data.setHeaders(response.getHeaders());
        data.setValid(response.getResumable());

        long length = response.getLength();
        // unknown length: treat as a small response
        if(length < 0){
            // This value only picks the branch and the initial buffer capacity. copyResponse still
            // reads the real length, so progress stays off.
            length = 35000;
        }

        if(length < memoryThreshold) {
            Logger.logFormatted("DownloadManagerCore", "task:" + taskId + ";response to bytes data, size:" + length);
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream((int) length);
            if(copyResponse(response, outputStream, callback)) {
                data.setBytes(outputStream.toByteArray());
            } else {
                return;
            }
        } else {
            Logger.logFormatted("DownloadManagerCore", "task:" + taskId + ";response to temp file, size:" + length);
            File tempFile = null;
            FileOutputStream fileOutputStream = null;
            try {
                tempFile = createTempFile(callback);
                fileOutputStream = new FileOutputStream(tempFile);
            } catch (Exception e) {
                // Failing to create or open the temp file is reported with the fixed code -5103
                // instead of a mapped one.
                reportError(e, callback, -5103);
                return;
            }

            if(copyResponse(response, fileOutputStream, callback)) {
                data.setFile(tempFile);
            } else {
                return;
            }
        }

        reportSuccess(callback, data);
    }

    @Override
    public void run() {
        if(listener != null) {
            listener.onStart(callback);
        }

        // The do-while makes at least one attempt. With a retry count of 2 and every attempt
        // returning a listed code, the tunnel is tried three times as retry goes 1, 0, -1.
        // Attempts follow one another with no delay.
        int retry = config.getRetryCount();
        int tunnelCode;
        Exception error;
        DownloadResponse response = null;
        do {
            // Cleared on each attempt so a successful retry is not reported as an earlier
            // exception.
            error = null;
            try {
                response = tunnel.execute(callback);
                tunnelCode = response.getCode();
            } catch (Exception e) {
                error = e;
                tunnelCode = ExceptionCodeMapper.toErrorCode(e);
                Logger.logMessage("downloadTask:" + taskId + ";download retry:" + retry + ";retryCode:" + tunnelCode);
            }

        } while(--retry >=0 && shouldRetry(tunnelCode));

        if(error != null) {
            reportError(error, callback, 0);
            return;
        } else if(response.getCode() / 100 != 2) {
            reportError(new IllegalStateException("http code:" + response.getCode()), callback, response.getCode());
            return;
        }

        handleResponse(response);
    }

    public DownloadRequest getCallback() {
        return callback;
    }

    /**
     * Codes are compared as decimal strings, so list entries must look like "-509" or "503".
     */
    public final boolean shouldRetry(int code) {
        return config.getRetryCodeList().contains(String.valueOf(code));
    }

    public void setListener(TaskListener listener) {
        this.listener = listener;
    }
}
