/*
 * Bridges a web page's JS call to a native liveness-detection screen and reports the outcome back
 * to JS. exec reads bizSource and customerID from the JS arguments, puts them as query parameters
 * on a view URI, and starts an activity for result that only the host app's own package can
 * resolve. onActivityResult parses the returned "result" extra as JSON and routes to the success,
 * failure or cancel callback. Success sends an object whose "data" entry is a nested JSON string
 * holding the faceID, and failures go through jsCallbackError with one fixed error code. exec must
 * run first, since only request code 100 is handled on return.
 */
package com.meituan.android.paybase.webview.jshandler;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.dianping.titans.js.jshandler.BaseJsHandler;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description 活体检测的js处理类
 */
public class LivenessDetectionHandler extends BaseJsHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Request code given to startActivityForResult; onActivityResult matches the literal 100,
     * which equals the value the constructor assigns here.
     */
    private int START_ACTIVITY_LIVENESS_DETECTION;

    /**
     * One error code shared by every failure path, whatever the cause.
     */
    private int ERROR_CODE;

    private String RESULT_FAIL;
    private String RESULT_CANCEL;
    private String RESULT_SUCC;

    /**
     * Key under which getData stores the inner payload as a string, not as a nested object.
     */
    private String RESULT_DATA;
    // 活体检测页返回的Intent中结果数据的key
    private String RESULT;
    /**
     * Used both to read the status from the returned JSON and to write the status of the cancel
     * callback.
     */
    private String RESULT_STATUS;
    private String FACE_ID;
    private String ERROR_MSG;

    /**
     * Message sent to JS when the host has no activity to launch from.
     */
    private String ACTIVITY_ERROR;
    private String DATA_ERROR;

    /**
     * Every key and constant is assigned here rather than at declaration, so the fields hold these
     * values only once this body has run.
     */
    public LivenessDetectionHandler() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[] {}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "", new Class[] {}, Void.TYPE);
        } else {
            START_ACTIVITY_LIVENESS_DETECTION = 100;
            ERROR_CODE = 11;
            RESULT_FAIL = "fail";
            RESULT_CANCEL = "cancel";
            RESULT_SUCC = "success";
            RESULT_DATA = "data";
            RESULT = "result";
            RESULT_STATUS = "status";
            FACE_ID = "faceID";
            ERROR_MSG = "errorMsg";
            ACTIVITY_ERROR = "activity为空";
            DATA_ERROR = "";
        }
    }

    /**
     * Builds the success payload. A null or empty faceID is left out, so the inner object is {}.
     * Example: faceID "abc" gives {"data":"{\"faceID\":\"abc\"}"}, where data is a quoted string
     * because data.toString() is what gets put. A JSONException is only logged, and whatever was
     * built so far is still returned.
     */
    private String getData(String faceID) {
        if (PatchProxy.isSupport(new Object[]{faceID}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[] {String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{faceID}, this, changeQuickRedirect, false, "", new Class[] {String.class}, String.class);
        } else {
            JSONObject data = new JSONObject();
            JSONObject retval = new JSONObject();
            try {
                if (!TextUtils.isEmpty(faceID)) {
                    data.put(FACE_ID, faceID);
                }
                retval.put(RESULT_DATA, data.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return retval.toString();
        }
    }

    /**
     * Sends {"status":"cancel"} to JS through the normal callback, not the error callback.
     */
    private void resultCancel() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[] {}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "", new Class[] {}, Void.TYPE);
        } else {
            JSONObject retval = new JSONObject();
            try {
                retval.put(RESULT_STATUS, RESULT_CANCEL);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            jsCallback(retval);
        }
    }

    /**
     * Routes the failure through the base handler's error callback with the given code and
     * message.
     */
    private void resultFail(int errorCode, String errorMsg) {
        if (PatchProxy.isSupport(new Object[]{errorCode, errorMsg}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[] {int.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{errorCode, errorMsg}, this, changeQuickRedirect, false, "", new Class[] {int.class, String.class}, Void.TYPE);
        } else {
            jsCallbackError(errorCode, errorMsg);
        }
    }

    /**
     * Hands JS the string payload built by getData.
     */
    private void resultSucc(String faceID) {
        if (PatchProxy.isSupport(new Object[]{faceID}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[] {String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{faceID}, this, changeQuickRedirect, false, "", new Class[] {String.class}, Void.TYPE);
        } else {
            jsCallback(getData(faceID));
        }
    }

    @Override
    public void exec() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[] {}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "", new Class[] {}, Void.TYPE);
        } else {
            // Without an activity nothing can be started, so JS gets the failure at once and no
            // page opens.
            Activity activity = jsHost().getActivity();
            if (activity == null) {
                resultFail(ERROR_CODE, ACTIVITY_ERROR);
                return;
            }
            // optString never returns null, so both query parameters are always appended, even
            // when the argument is absent.
            String bizSource = jsBean().argsJson.optString("bizSource");
            String customerID = jsBean().argsJson.optString("customerID");
            Uri uri = Uri.parse("meituanpayment://liveness/detection").buildUpon()
                    .appendQueryParameter("bizSource", bizSource)
                    .appendQueryParameter("customerID", customerID)
                    .build();
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // Restricting the intent to the host package means only this app's own activity can
            // handle the URI. If none is registered, the ActivityNotFoundException below is
            // reported to JS as a failure.
            intent.setPackage(activity.getPackageName());
            try {
                activity.startActivityForResult(intent, START_ACTIVITY_LIVENESS_DETECTION);
            } catch (ActivityNotFoundException e) {
                resultFail(ERROR_CODE, e.getMessage());
            }
        }
    }

    // 活体检测页返回后，把结果回调给js
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.isSupport(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[] {int.class, int.class, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, "", new Class[] {int.class, int.class, Intent.class}, Void.TYPE);
        } else {
            // The base class handles the result first, then the liveness result is interpreted
            // here.
            super.onActivityResult(requestCode, resultCode, data);
            // Only the request code used by exec is handled; results for other codes are left to
            // the super call.
            switch (requestCode) {
                case 100:
                    if (resultCode == Activity.RESULT_OK) {
                        if (data != null) {
                            // The page returns a JSON string under "result", for example
                            // {"status":"success","faceID":"x"}. The status comparison ignores
                            // case, so "SUCCESS" also counts as success.
                            String result = data.getStringExtra(RESULT);
                            if (!TextUtils.isEmpty(result)) {
                                try {
                                    JSONObject jsonObject = new JSONObject(result);
                                    String status = jsonObject.optString(RESULT_STATUS);
                                    String faceID = jsonObject.optString(FACE_ID);
                                    if (RESULT_SUCC.equalsIgnoreCase(status)) {
                                        resultSucc(faceID);
                                    } else if (RESULT_FAIL.equalsIgnoreCase(status)) {
                                        // The page's own error text is passed through to JS
                                        // unchanged.
                                        String errorMsg = jsonObject.optString(ERROR_MSG);
                                        resultFail(ERROR_CODE, errorMsg);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    resultFail(ERROR_CODE, e.getMessage());
                                }
                            } else {
                                // An empty or absent result extra is reported with DATA_ERROR, and
                                // so is a null Intent in the branch below.
                                resultFail(ERROR_CODE, DATA_ERROR);
                            }
                        } else {
                            resultFail(ERROR_CODE, DATA_ERROR);
                        }
                    } else if (resultCode == Activity.RESULT_CANCELED) {
                        resultCancel();
                    }
                    break;
            }
        }
    }
}
