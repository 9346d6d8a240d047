/*
 * Lets a web page pick a phone number from the device contacts and returns the number and the
 * contact name as JSON. exec starts the system contact picker with request code 400. The hosting
 * Activity must pass its result to onActivityResult, which checks that code, queries the chosen
 * row and answers the page. Numbers are cut down to digits and plus signs. A cancel is reported as
 * pay error 10901, and other failures as a pay error or an error message.
 */
package com.meituan.android.paycommon.lib.WebView.JsHandler;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;

import com.meituan.android.paycommon.lib.WebView.PayBaseJSHandler;
import com.meituan.android.paycommon.lib.analyse.AnalyseReport;
import com.meituan.android.paycommon.lib.utils.PhoneUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONObject;

public class PickContactPhoneNumberJsHandler extends PayBaseJSHandler {
    /**
     * Sent to the page when the user leaves the picker without choosing, that is when the result
     * code is RESULT_CANCELED (0).
     */
    private static final int ERROR_CODE_USER_CANCEL = 10901;
    public static ChangeQuickRedirect changeQuickRedirect;

    public PickContactPhoneNumberJsHandler() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5e0d8c957e1bcb39a1c590de1ad45933", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5e0d8c957e1bcb39a1c590de1ad45933", new Class[0], Void.TYPE);
        }
    }

    private String dealWithRawPhoneNumberData(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, false, "5d7f01504f1e028769068ae8e25402bd", 4611686018427387904L, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, false, "5d7f01504f1e028769068ae8e25402bd", new Class[]{String.class}, String.class);
        }
        // Keeps only the characters that isValidChar accepts, in their original order, so +1 (555)
        // 010-9999 becomes +15550109999. A string with none of them becomes empty.
        char[] charArray = str.toCharArray();
        StringBuilder sb = new StringBuilder();
        for (char c : charArray) {
            if (isValidChar(c)) {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    private boolean isValidChar(char c) {
        return PatchProxy.isSupport(new Object[]{new Character(c)}, this, changeQuickRedirect, false, "24836859c1793171c26bc9f406c39221", 4611686018427387904L, new Class[]{Character.TYPE}, Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[]{new Character(c)}, this, changeQuickRedirect, false, "24836859c1793171c26bc9f406c39221", new Class[]{Character.TYPE}, Boolean.TYPE)).booleanValue() : (c >= '0' && c <= '9') || c == '+';
    }

    @Override // com.meituan.android.paycommon.lib.WebView.PayBaseJSHandler
    public void exec() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "84f9bdeacac71d992e8b59cbbff06ae4", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "84f9bdeacac71d992e8b59cbbff06ae4", new Class[0], Void.TYPE);
            return;
        }
        if (jsHost().getActivity() != null) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.PICK");
            // When no patch answers, this is true only for one brand, compared ignoring case, and
            // the pick is then pinned to the com.android.contacts package.
            if (PatchProxy.isSupport(new Object[0], null, PhoneUtils.changeQuickRedirect, true, "f9888f33b352cbb2b424ef5fe509c9d6", 4611686018427387904L, new Class[0], Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], null, PhoneUtils.changeQuickRedirect, true, "f9888f33b352cbb2b424ef5fe509c9d6", new Class[0], Boolean.TYPE)).booleanValue() : "xiaomi".equalsIgnoreCase(Build.BRAND)) {
                intent.setPackage("com.android.contacts");
            }
            // Picking from the phone-number content URI makes the returned data URI point at a
            // single phone row, which onActivityResult reads for its number and display-name
            // columns.
            intent.setData(ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
            try {
                jsHost().getActivity().startActivityForResult(intent, 400);
                return;
            } catch (ActivityNotFoundException e) {
                // No app could handle the pick Intent, so the page gets an error message and an
                // analytics report records the device name.
                jsCallbackErrorMsg("");
                AnalyseReport.report("i版调起通讯录失败", Build.DEVICE);
                return;
            }
        }
        jsCallbackPayError("");
    }

    @Override // com.meituan.android.paycommon.lib.WebView.PayBaseJSHandler
    public void onActivityResult(int i, int i2, Intent intent) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i), new Integer(i2), intent}, this, changeQuickRedirect, false, "255c378b86b30d54691359fe8949287e", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i), new Integer(i2), intent}, this, changeQuickRedirect, false, "255c378b86b30d54691359fe8949287e", new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE);
            return;
        }
        super.onActivityResult(i, i2, intent);
        // Request code 400 ties this result to the pick started in exec, and results for other
        // codes are ignored here.
        if (i == 400) {
            // Result codes other than RESULT_OK and RESULT_CANCELED return without answering the
            // page.
            if (i2 != -1) {
                if (i2 == 0) {
                    jsCallbackPayError(ERROR_CODE_USER_CANCEL);
                    return;
                }
                return;
            }
            if (intent != null) {
                Uri data = intent.getData();
                Cursor cursorQuery = null;
                try {
                    cursorQuery = jsHost().getContext().getContentResolver().query(data, null, null, null, null);
                    if (cursorQuery != null) {
                        // The query targets the one picked row, so the first row holds it. data1
                        // is the number column and display_name is the contact's name.
                        cursorQuery.moveToFirst();
                        String strDealWithRawPhoneNumberData = dealWithRawPhoneNumberData(cursorQuery.getString(cursorQuery.getColumnIndex("data1")));
                        String string = cursorQuery.getString(cursorQuery.getColumnIndex("display_name"));
                        JSONObject jSONObject = new JSONObject();
                        jSONObject.put("phoneNumber", strDealWithRawPhoneNumberData);
                        jSONObject.put("name", string);
                        jsCallback(jSONObject);
                    } else {
                        jsCallbackPayError();
                    }
                } catch (Exception e) {
                    // Any failure while querying or reading is reported as the exception text.
                    // Examples are a missing column, a null number reaching
                    // dealWithRawPhoneNumberData, or a JSON error.
                    jsCallbackErrorMsg(e.toString());
                } finally {
                    // Once the cursor has been opened it is closed on every path, including after
                    // an exception.
                    if (cursorQuery != null) {
                        cursorQuery.close();
                    }
                }
            } else {
                jsCallbackPayError();
            }
        }
    }
}
