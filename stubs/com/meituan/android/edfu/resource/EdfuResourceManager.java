// Stand-in for the effects SDK's resource manager (models and effect packs): the resource server is
// not rebuilt, so a resource is found only where it was kept before, under the library folder, as
// a file of its name; a remote one is not fetched (its path is "").
package com.meituan.android.edfu.resource;

import android.content.Context;

import com.meituan.elsa.soloader.SoLoaderManager;

import java.io.File;

public class EdfuResourceManager {
    private final Context context;

    public EdfuResourceManager(Context context) {
        this.context = context;
    }

    /** The kept file of a resource under a folder, or "". */
    public String resolve(String name, String remoteUrl, String directory) {
        if (name == null || directory == null) {
            return "";
        }
        File file = new File(directory, name);
        return file.exists() ? file.getAbsolutePath() : "";
    }

    /** The kept file of a resource, or "". */
    public String queryPath(Context context, String name) {
        return resolve(name, null, SoLoaderManager.instance().getSoDirectory());
    }
}
