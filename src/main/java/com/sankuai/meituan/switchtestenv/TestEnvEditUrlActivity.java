/*
 * Shows a URL from the launching Intent in an editable field and, on back, returns the edited text
 * as the newurl extra. The layout is set only when a url extra is present; otherwise onBackPressed
 * finds no field and sets no result.
 */
package com.sankuai.meituan.switchtestenv;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class TestEnvEditUrlActivity extends Activity {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Object[] args = {savedInstanceState};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "3d1078fcf52b33a0a647fddfde8b695c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "3d1078fcf52b33a0a647fddfde8b695c");
            return;
        }
        super.onCreate(savedInstanceState);
        // Requires the launching Intent to carry an extras Bundle, since the result of getExtras()
        // is used without a null check.
        String url = getIntent().getExtras().getString("url");
        if (url != null) {
            setContentView(R.layout.dev_onekeyswitch_edit_url_layout);
            EditText editText = (EditText) findViewById(R.id.editurl);
            editText.setText(url);
            // Puts the cursor after the last character; for example, a 25-character URL gets
            // selection 25.
            editText.setSelection(url.length());
        }
    }

    @Override
    public void onBackPressed() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "c597e80955979f4d49d2835fbba9fca9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "c597e80955979f4d49d2835fbba9fca9");
            return;
        }
        EditText editText = (EditText) findViewById(R.id.editurl);
        // Without a url there is no layout and no field, so no result is set.
        if (editText != null) {
            Intent intent = new Intent();
            intent.putExtra("newurl", editText.getText().toString());
            // Result code 0 is the value of Activity.RESULT_CANCELED, so a caller has to read the
            // newurl extra rather than check for RESULT_OK.
            setResult(0, intent);
        }
        // setResult runs before the default back handling finishes the activity, which lets the
        // result reach the caller.
        super.onBackPressed();
    }
}
