// Stand-in for the mini-program engine's callback of an API call (the engine is not rebuilt): the
// call's result, its failure (errno, errMsg) or its cancel, as JSON for the mini program.
package com.meituan.mmp.main;

import org.json.JSONObject;

public interface IApiCallback {
    void onSuccess(JSONObject result);

    void onFail(JSONObject error);

    void onCancel();
}
