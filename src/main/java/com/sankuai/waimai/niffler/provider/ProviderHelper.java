package com.sankuai.waimai.niffler.provider;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;

/**
 * Where the ad's download goes (the app's own download folder) and the content URI a downloaded
 * file is shared under: the host's provider's, else from its provider authority, else from
 * NifflerProvider's own.
 */
public class ProviderHelper {
    private static final ProviderHelper INSTANCE = new ProviderHelper();
    private NifflerFileProvider provider;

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

    public void setProvider(NifflerFileProvider provider) {
        this.provider = provider;
    }

    public Uri getUriForFile(Context context, File file) {
        Uri uri = provider != null ? provider.getUriForFile(context, file) : null;
        if (uri != null) {
            return uri;
        }
        String authority = provider != null ? provider.getAuthority(context) : null;
        if (TextUtils.isEmpty(authority)) {
            authority = context.getPackageName() + ".niffler.provider";
        }
        try {
            return FileProvider.getUriForFile(context, authority, file);
        } catch (IllegalArgumentException e) {
            Log.w("ProviderHelper", "no shared path for " + file, e);
            return null;
        }
    }
}
