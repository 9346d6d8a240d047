// Stand-in for the update SDK's version info (the update server is not rebuilt): whether a newer
// build is out, its build number and its version name.
package com.meituan.android.uptodate.model;

import java.io.Serializable;

public class VersionInfo implements Serializable {
    public boolean isUpdated;
    public int currentVersion;
    public String versionname;
}
