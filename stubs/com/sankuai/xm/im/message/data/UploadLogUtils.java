// Stand-in for the IM SDK's log upload: the IM log server is not rebuilt, so no upload gives a link.
package com.sankuai.xm.im.message.data;

import java.util.List;

public class UploadLogUtils {
    public static String uploadLogs(List<String> files, long from, long to, int maxCount) {
        return "";
    }
}
