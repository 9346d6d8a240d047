// Stand-in for the mini-game container's game description, as the backend would send it: the
// game's id, name and published version.
package com.meituan.android.mgc.container.gameinfo;

import android.support.annotation.Keep;

@Keep
public class MGCGameBaseInfo {
    public String appId;
    public String name;
    public String publishVersion;
}
