/*
 * Lets JavaScript open a two-button confirm dialog, built with CommonDialog2, on the current
 * activity. The dialog is set non-cancelable, so the user has to press one of the two buttons.
 * Each button invokes its own JS callback with no arguments. When there is no current activity or
 * it is finishing, nothing is shown and neither callback runs.
 */
package com.sankuai.rn.qcsc.common.dialog;

import android.content.DialogInterface;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.meituan.android.qcsc.widget.dialog.CommonDialog2;

public class QcsSimpleDialogModule extends ReactContextBaseJavaModule {

    public QcsSimpleDialogModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "QcscSimpleDialog";
    }

    /**
     * JS模块中的方法
     */
    @ReactMethod
    public void show(String title, String content, String okAction, String cancelAction,
        final Callback cancelCallback, final Callback successCallback) {
        // Without a live activity the call returns silently, leaving both JS callbacks unused.
        if (getCurrentActivity() != null && !getCurrentActivity().isFinishing()) {
            CommonDialog2.Builder builder = new CommonDialog2.Builder(getCurrentActivity());
            builder.setTitle(title).setMessage(content)
                .setCancelable(false)
                .setPositiveButton(okAction, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A React Native callback can be invoked once, and each button calls only
                        // its own callback.
                        successCallback.invoke();
                    }
                }).setNegativeButton(cancelAction, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    cancelCallback.invoke();
                }
            }).show();
        }
    }

}
