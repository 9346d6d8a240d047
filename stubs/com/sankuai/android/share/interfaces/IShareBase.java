// Stand-in for the share SDK's share kinds.
package com.sankuai.android.share.interfaces;

public interface IShareBase {
    enum ShareType {
        SCREENSHOT
    }
}
