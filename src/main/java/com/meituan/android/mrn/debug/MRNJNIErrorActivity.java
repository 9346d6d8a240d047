/*
 * Debug screen that shows an error-level log message with the ReactNativeJNI tag. onCreate shows a
 * waiting text and asks LogUtils to read that log. Each message the callback receives is written
 * into the same TextView one second later, replacing the previous text, and an empty message shows
 * a not-found notice instead.
 */
package com.meituan.android.mrn.debug;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.TextView;

import com.meituan.android.mrn.R;
import com.meituan.android.mrn.utils.LogUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MRNJNIErrorActivity extends AppCompatActivity {
    /**
     * Passed to every PatchProxy.isSupport check here; when a check succeeds, accessDispatch
     * handles the call and the method's own body is skipped.
     */
    public static ChangeQuickRedirect patchRedirect;
    private TextView errorText;

    public MRNJNIErrorActivity() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "71c1eca3ddd096eca0b7c821f772f31c", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "71c1eca3ddd096eca0b7c821f772f31c", new Class[0], Void.TYPE);
        }
    }

    /**
     * Used by the log callback and its posted runnable to reach the text view from inside
     * anonymous classes.
     */
    public static TextView getErrorText(MRNJNIErrorActivity activity) {
        return activity.errorText;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, patchRedirect, false, "d0278b059a7e3d83497cd3112e70ad4c", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, patchRedirect, false, "d0278b059a7e3d83497cd3112e70ad4c", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        setTitle("logger");
        setContentView(R.layout.mrn_common_jni_error);
        if (null != getSupportActionBar()) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        errorText = (TextView) findViewById(R.id.mrn_jni_error);
        // Placeholder that stays on screen until the first posted update replaces it.
        errorText.setText("异常捕获中...");

        // Requests the ReactNativeJNI tag at level E; updates are posted through the view, which
        // runs them on the main thread whatever thread delivers the callback.
        LogUtils.getInstance().readLog("ReactNativeJNI", "E", new LogUtils.LogCallback() {
            @Override
            public void onLog(final String message) {
                if (PatchProxy.isSupport(new Object[]{message}, this, patchRedirect, false, "5b7705cd906e9f41551092895c61f557", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{message}, this, patchRedirect, false, "5b7705cd906e9f41551092895c61f557", new Class[]{String.class}, Void.TYPE);
                    return;
                }
                // The 1000 ms delay keeps the waiting text visible for at least a second before
                // any result replaces it.
                MRNJNIErrorActivity.getErrorText(MRNJNIErrorActivity.this).postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "fd12b3dcde8c36656dd40cb61d7d2d64", 4611686018427387904L, new Class[0], Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "fd12b3dcde8c36656dd40cb61d7d2d64", new Class[0], Void.TYPE);
                            return;
                        }
                        // A null or empty message counts as no crash found and shows the notice
                        // instead.
                        if (!TextUtils.isEmpty(message)) {
                            getErrorText(MRNJNIErrorActivity.this).setText(message);
                        } else {
                            MRNJNIErrorActivity.getErrorText(MRNJNIErrorActivity.this).setText("主人，目前没有找到 ReactNativeJNI 奔溃信息哦");
                        }
                    }
                }, 1000L);
            }
        });
    }

    /**
     * The up arrow finishes this screen; other items fall through to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (PatchProxy.isSupport(new Object[]{item}, this, patchRedirect, false, "8e4612bbaba74fd43887f34a00cb5183", 4611686018427387904L, new Class[]{MenuItem.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{item}, this, patchRedirect, false, "8e4612bbaba74fd43887f34a00cb5183", new Class[]{MenuItem.class}, Boolean.TYPE)).booleanValue();
        }
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
