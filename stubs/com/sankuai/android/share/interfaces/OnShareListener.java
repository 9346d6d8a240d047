// Stand-in for the share SDK's share listener: the outcome of a share that its dialog posts.
package com.sankuai.android.share.interfaces;

public interface OnShareListener {
    enum ShareStatus {
        COMPLETE
    }
}
