/*
 * Shows a native toast for a JS bridge request. exec checks that the parameter object exists and
 * holds a non-negative showType and a data object, answering with an error message otherwise.
 * parseJsParams then reads the message, duration, gravity name, four margins and a view id from
 * data and picks one ToastUtils overload by showType. jsCallback runs after that call returns.
 */
package com.meituan.android.mrn.module.jshandler;

import android.view.Gravity;

import com.meituan.android.mrn.module.utils.ToastUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONObject;

/**
 * Android端消息提示框JSHandler
 */
public class MRNToastJsHandler extends MRNBaseJsHandler {
    public static final String KEY = "MRN.toast";

    /**
     * Accepted values of the data's "gravity" string; any other value, including a missing one,
     * leaves the gravity at Gravity.CENTER.
     */
    public static final String GRAVITY_TOP = "TOP";
    public static final String GRAVITY_BOTTOM = "BOTTOM";
    public static final String GRAVITY_CENTER = "CENTER";

    /**
     * showType codes matched in parseJsParams; TOP, TOP_WITH_GRAVITY and
     * TOP_WITH_GRAVITY_AND_MARGIN are the ones that also pass viewId, and any code above 5 is
     * shown like DEFAULT.
     */
    public static final int DEFAULT = 0;
    public static final int TOP = 1;
    public static final int TOP_WITH_GRAVITY = 2;
    public static final int WITH_GRAVITY = 3;
    public static final int TOP_WITH_GRAVITY_AND_MARGIN = 4;
    public static final int WITH_GRAVITY_AND_MARGIN = 5;

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void exec() {
        Object[] args = new Object[0];
        // When PatchProxy reports a redirect for this method through changeQuickRedirect, the call
        // is dispatched there and the body below is skipped; the same guard recurs in the methods
        // below.
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "2ef8e61d3402f7b7c0c672bbdc1d3db8",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "2ef8e61d3402f7b7c0c672bbdc1d3db8");
            return;
        }
        final JSONObject params = getParamJSONObject();
        if (null == params) {
            jsCallbackErrorMsg("MRNToastJsHandler: params should not null");
            return;
        }
        // A missing showType reads as -1, so absence and any negative value are both rejected; 0
        // is valid and means DEFAULT.
        final int showType = params.optInt("showType", -1);
        final JSONObject data = params.optJSONObject("data");
        if (showType < 0) {
            jsCallbackErrorMsg("toast showType should not empty");
            return;
        }
        if (data == null) {
            jsCallbackErrorMsg("data should not null");
            return;
        }
        // jsCallback is reached only when both checks pass; parseJsParams itself reports nothing
        // back.
        parseJsParams(data, showType);
        jsCallback();
    }

    private void parseJsParams(JSONObject data, int showType) {
        Object[] args = {data, showType};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "b110aacac16f452cbaba1fffbb5f63d0",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "b110aacac16f452cbaba1fffbb5f63d0");
            return;
        }
        // optString and optInt fall back to "" and 0, so a missing message shows empty text and a
        // missing duration, margin or viewId passes 0.
        String message = data.optString("message");
        int duration = data.optInt("duration");

        String gravityName = data.optString("gravity");
        int gravity = Gravity.CENTER;
        if (GRAVITY_TOP.equals(gravityName)) {
            gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        } else if (GRAVITY_BOTTOM.equals(gravityName)) {
            gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        } else if (GRAVITY_CENTER.equals(gravityName)) {
            gravity = Gravity.CENTER;
        }

        // Margins are ordered left, top, right, bottom, matching the argument order of the margin
        // overloads below.
        int[] margin = new int[4];
        margin[0] = data.optInt("left");
        margin[1] = data.optInt("top");
        margin[2] = data.optInt("right");
        margin[3] = data.optInt("bottom");

        int viewId = data.optInt("viewId");

        // Example: showType 4 with gravity "BOTTOM" and left 10 calls the margin overload with
        // Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, margins 10, 0, 0, 0 and viewId; showType 3
        // ignores both margins and viewId.
        switch (showType) {
            case TOP:
                ToastUtils.show(getCurrentActivity(), message, duration, viewId);
                break;
            case TOP_WITH_GRAVITY:
                ToastUtils.show(getCurrentActivity(), message, duration, gravity, viewId);
                break;
            case WITH_GRAVITY:
                ToastUtils.showWithGravity(getCurrentActivity(), message, duration, gravity);
                break;
            case TOP_WITH_GRAVITY_AND_MARGIN:
                ToastUtils.show(getCurrentActivity(), message, duration, gravity, margin[0], margin[1], margin[2], margin[3], viewId);
                break;
            case WITH_GRAVITY_AND_MARGIN:
                ToastUtils.show(getCurrentActivity(), message, duration, gravity, margin[0], margin[1], margin[2], margin[3]);
                break;
            case DEFAULT:
            default:
                ToastUtils.show(getCurrentActivity(), message, duration);
                break;
        }
    }

    @Override
    public String getSignature() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "ff4e7b4ff40b29febf005591bc03025b",
                4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false,
                    "ff4e7b4ff40b29febf005591bc03025b");
        }
        // A fixed literal returned as this handler's signature, not computed from any parameter.
        return "kRvYsScUa9KR4PCjFNq3NyyrqHz/pW5fwNK5JOVh4bsy/+l7mPDr++XBGf05qzy+JHK133bnWkl2DlbCFcjDQQ==";
    }
}
