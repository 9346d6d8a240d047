// Stand-in for the ASG SDK's play callback: how a guide's play ended.
package com.sankuai.wme.asg.wrapper;

public interface PlayCallback {
    void onError(int code, String message, int step);

    void onSuccess();
}
