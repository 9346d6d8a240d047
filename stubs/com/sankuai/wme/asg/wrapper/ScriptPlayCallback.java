// Stand-in for the ASG SDK's script-play callback: an error (type, reason, step) or success.
package com.sankuai.wme.asg.wrapper;

public interface ScriptPlayCallback {
    void onError(int type, String reason, int isEnd);

    void onSuccess();
}
