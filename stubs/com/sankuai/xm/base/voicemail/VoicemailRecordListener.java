// Stand-in for the IM SDK's voice recorder callback (the name the SDK's bridge gives it):
// started, finished (duration, length, file) and failed.
package com.sankuai.xm.base.voicemail;

import java.io.File;

public interface VoicemailRecordListener {
    void onRecordStart(String path);

    void onRecordFinish(long durationMillis, long fileLength, File file);

    void onError(String message);
}
