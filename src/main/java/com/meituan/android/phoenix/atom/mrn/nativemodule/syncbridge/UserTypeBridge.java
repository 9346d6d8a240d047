/*
 * Reports the user type to JS as a data map with a single userType string, plus message "success"
 * and code 0; no failure map is built.
 */
package com.meituan.android.phoenix.atom.mrn.nativemodule.syncbridge;

import android.content.Context;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.meituan.android.phoenix.atom.repository.UserDataRepository;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class UserTypeBridge extends SyncBridgeBase {

    /**
     * Redirect that PatchProxy checks in both the constructor and execute.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public UserTypeBridge(Context context) {
        super(context);

        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // super(context) has already run, so a patch here can only add work after it.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4907614)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4907614);
        }
    }

    @Override
    public WritableMap execute() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // With a supported patch, the patch's map is returned in place of the one built below.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 730004)) {
            return (WritableMap) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 730004);
        }
        WritableMap result = Arguments.createMap();
        WritableMap data = Arguments.createMap();
        // Only two values are ever sent: "host" for user mode 2 (UserDataRepository.isGuestMode()),
        // as RNModeManager.getMode answers, otherwise "guest".
        data.putString("userType", UserDataRepository.isGuestMode() ? "host" : "guest");
        result.putMap("data", data);
        result.putString("message", "success");
        result.putInt("code", 0);
        return result;
    }
}
