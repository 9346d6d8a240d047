package com.sankuai.waimai.niffler.provider;

import android.content.Context;
import android.net.Uri;

import java.io.File;

/**
 * The host app's side of sharing a downloaded file: the content URI it gives a file, or the
 * authority of the file provider to ask for one (null where it has none).
 */
public interface NifflerFileProvider {
    Uri getUriForFile(Context context, File file);

    String getAuthority(Context context);
}
