// Stand-in for the IM SDK's voice recorder callback under its shipped name: started, finished
// (duration, length, file) and failed.
package com.sankuai.xm.base.voicemail;

import java.io.File;

public interface c {
    void a(String path);

    void b(long durationMillis, long fileLength, File file);

    void onError(String message);
}
