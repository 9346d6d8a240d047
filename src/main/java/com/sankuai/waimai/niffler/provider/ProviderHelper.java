package com.sankuai.waimai.niffler.provider;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.util.Log;

import java.io.File;

/**
 * Where the ad's download goes (the app's own download folder) and the content URI that
 * NifflerProvider shares a downloaded file under.
 */
public class ProviderHelper {
    private static final ProviderHelper INSTANCE = new ProviderHelper();

    public static ProviderHelper getInstance() {
        return INSTANCE;
    }

    public String getDownloadDir(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null || (!dir.exists() && !dir.mkdirs())) {
            return null;
        }
        return dir.getPath();
    }

    public Uri getUriForFile(Context context, File file) {
        try {
            return FileProvider.getUriForFile(context, context.getPackageName() + ".niffler.provider", file);
        } catch (IllegalArgumentException e) {
            Log.w("ProviderHelper", "no shared path for " + file, e);
            return null;
        }
    }
}
