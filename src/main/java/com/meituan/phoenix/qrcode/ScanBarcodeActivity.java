/*
 * Scanner screen that returns the scanned text to its caller through startActivityForResult. The
 * caller chooses whether the text is checked, and onCreate reads that flag from the intent. b(p)
 * then either returns the text as "result_url" with RESULT_OK or, when the check fails, shows a
 * dialog whose button or cancel calls a(10). The back key ends the screen with RESULT_CANCELED,
 * and c() shows a camera-permission dialog whose button finishes the screen. A ScanTracker, handed
 * to a(...) before super.onCreate, posts counters and elapsed-time timers to PerformanceManager.
 */
package com.meituan.phoenix.qrcode;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Window;

import com.google.zxing.client.android.b;
import com.google.zxing.client.android.l;
import com.google.zxing.p;
import com.meituan.android.common.performance.PerformanceManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScanBarcodeActivity extends b {

    /**
     * Intent extra under which startWithCheck stores the check flag and onCreate reads it back.
     */
    private final static String KEY_EXTRA_NEED_CHECK = "extra_key_need_check";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stays true when the intent is null or lacks the extra, so checking is on by default.
     */
    private boolean needCheck = true;

    public ScanBarcodeActivity() {
    }


    /**
     * Same as startWithCheck with checking turned on.
     */
    public static void start(Context context, int requestCode) {
        if (PatchProxy.isSupport(new Object[]{context, new Integer(requestCode)}, null, changeQuickRedirect, true, 20183, new Class[]{Context.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, new Integer(requestCode)}, null, changeQuickRedirect, true, 20183, new Class[]{Context.class, Integer.TYPE}, Void.TYPE);
        } else {
            startWithCheck(context, requestCode, true);
        }
    }

    /**
     * context must be an Activity, because it is cast in order to call startActivityForResult; the
     * result then reaches that activity under the given requestCode.
     */
    public static void startWithCheck(Context context, int requestCode, boolean needCheck) {
        if (PatchProxy.isSupport(new Object[]{context, new Integer(requestCode), new Byte((byte) (needCheck ? 1 : 0))}, null, changeQuickRedirect, true, 20184, new Class[]{Context.class, Integer.TYPE, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, new Integer(requestCode), new Byte((byte) (needCheck ? 1 : 0))}, null, changeQuickRedirect, true, 20184, new Class[]{Context.class, Integer.TYPE, Boolean.TYPE}, Void.TYPE);
            return;
        }
        Intent scanIntent = new Intent(context, ScanBarcodeActivity.class);
        scanIntent.putExtra(KEY_EXTRA_NEED_CHECK, needCheck);
        ((Activity) context).startActivityForResult(scanIntent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 20185, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 20185, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        // The tracker is set before super.onCreate, and the no-title feature is requested there as
        // well, because Android accepts window features only before content is added.
        a(new ScanTracker());
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // Read after super.onCreate; the default of true matches the field, so a missing extra
        // leaves checking on.
        if (getIntent() != null) {
            needCheck = getIntent().getBooleanExtra(KEY_EXTRA_NEED_CHECK, true);
        }
    }

    /**
     * Takes the scanned text from rawResult.a(). With checking on, the text is returned only if
     * its scheme, lowercased, is http, https or one of the two other listed schemes. For example,
     * text starting with HTTPS: passes, while ftp: or plain words with no scheme get the
     * unsupported dialog. With checking off, the text is returned as it is.
     */
    @Override
    public final void b(p rawResult) {
        if (PatchProxy.isSupport(new Object[]{rawResult}, this, changeQuickRedirect, false, 20186, new Class[]{p.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{rawResult}, this, changeQuickRedirect, false, 20186, new Class[]{p.class}, Void.TYPE);
            return;
        }
        String uriCodeResult = rawResult.a();
        // Set only when the text is accepted; a null value at the test below means rejection.
        String url = null;
        if (needCheck) {
            // Only codes with a supported scheme are returned to the caller
            List<String> schemes = Arrays.asList("http", "https", "imeituan", "meituanpayment");
            // Null or empty text skips parsing and falls through to the rejection below.
            if (!TextUtils.isEmpty(uriCodeResult)) {
                try {
                    Uri result = Uri.parse(uriCodeResult);
                    // getScheme is null for text without a scheme, and this test rejects that case
                    // before toLowerCase is reached.
                    if (result.getScheme() != null && schemes.contains(result.getScheme().toLowerCase())) {
                        url = uriCodeResult;
                        // Success path: the text goes back under "result_url", and the return
                        // skips the rejection handling below.
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putString("result_url", url);
                        intent.putExtras(bundle);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                        return;
                    }
                } catch (Exception e) {
                    // Any exception from parsing or from the scheme test is treated as an
                    // unsupported code.
                    url = null;
                    showUnsupportedError();
                }
            }
            // Reached for empty text, a missing or unlisted scheme, or an exception.
            if (url == null) {
                showUnsupportedError();
                return;
            }
        } else {
            // Unchecked mode returns whatever text was scanned, empty or not, under the same key.
            url = uriCodeResult;
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("result_url", url);
            intent.putExtras(bundle);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Back consumes the event and ends the screen as cancelled; all other keys go to the
     * superclass handler.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (PatchProxy.isSupport(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect, false, 20187, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect, false, 20187, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE)).booleanValue();
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(Activity.RESULT_CANCELED);
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Shows a dialog saying the camera cannot be used and asking the user to check the camera
     * permission. The dialog cannot be cancelled, so its one button, which finishes the screen, is
     * the only way to close it.
     */
    @Override
    public final void c() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 20188, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 20188, new Class[0], Void.TYPE);
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("无法使用摄像头，请检查应用是否有访问摄像头权限");
        builder.setPositiveButton("知道了", (dialog, which) -> finish());
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * Dialog saying this code is not supported. Unlike the camera dialog it can be cancelled, and
     * both the button and a cancel call a(10), so either way of closing it leads to the same step.
     */
    private void showUnsupportedError() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 20189, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 20189, new Class[0], Void.TYPE);
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("暂不支持此二维码识别");
        builder.setPositiveButton("知道了", new DialogInterface.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(DialogInterface dialog, int i) {
                if (PatchProxy.isSupport(new Object[]{dialog, new Integer(i)}, this, changeQuickRedirect, false, 20182, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{dialog, new Integer(i)}, this, changeQuickRedirect, false, 20182, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
                } else {
                    ScanBarcodeActivity.this.a(10);
                }
            }
        });
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onCancel(DialogInterface dialog) {
                if (PatchProxy.isSupport(new Object[]{dialog}, this, changeQuickRedirect, false, 20181, new Class[]{DialogInterface.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{dialog}, this, changeQuickRedirect, false, 20181, new Class[]{DialogInterface.class}, Void.TYPE);
                } else {
                    ScanBarcodeActivity.this.a(10);
                }
            }
        });
        builder.show();
    }

    /**
     * Listener passed to a(...) in onCreate; it turns its four callbacks into counter and timer
     * posts, measuring time from the stamps it keeps between calls.
     */
    private static final class ScanTracker implements l {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Stamped by a() and read by b() and c(); volatile makes a stamp written on one thread
         * visible to a read on another.
         */
        private volatile long enterTime;
        /**
         * Stamped by d() and read by c(); it starts at 0, so a c() call before any d() reports the
         * whole current epoch time in milliseconds.
         */
        private long parseStartTime;

        private ScanTracker() {
        }

        /**
         * Counts an enter and starts the clock that b() and c() measure from.
         */
        @Override
        public final void a() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 20196, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 20196, new Class[0], Void.TYPE);
                return;
            }
            countEvent("mobile.scan.enter.count");
            enterTime = System.currentTimeMillis();
        }

        /**
         * Counts an exit and records the time since the last a(); for example, a() at 1000 ms and
         * b() at 4500 ms record 3500.
         */
        @Override
        public final void b() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 20197, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 20197, new Class[0], Void.TYPE);
                return;
            }
            countEvent("mobile.scan.exit.count");
            recordTimer("mobile.scan.exit.time", System.currentTimeMillis() - enterTime);
        }

        /**
         * Counts a success under the name as written and records two timers. For example, a() at
         * 1000, d() at 3000 and c() at 3200 give a parse time of 200 and an enter time of 2200;
         * each timer reads the clock separately, so the two can differ by a millisecond.
         */
        @Override
        public final void c() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 20198, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 20198, new Class[0], Void.TYPE);
                return;
            }
            countEvent("mobile.scan.secc.count");
            recordTimer("mobile.scan.parse.time", System.currentTimeMillis() - parseStartTime);
            recordTimer("mobile.scan.enter.time", System.currentTimeMillis() - enterTime);
        }

        /**
         * Marks when parsing starts, for the parse timer in c().
         */
        @Override
        public final void d() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 20199, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 20199, new Class[0], Void.TYPE);
            } else {
                parseStartTime = System.currentTimeMillis();
            }
        }

        /**
         * Posts a new single-entry map, name to 1, as a "counter" event.
         */
        private void countEvent(String name) {
            if (PatchProxy.isSupport(new Object[]{name}, this, changeQuickRedirect, false, 20200, new Class[]{String.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{name}, this, changeQuickRedirect, false, 20200, new Class[]{String.class}, Void.TYPE);
                return;
            }
            Map<String, Object> counts = new HashMap<>();
            counts.put(name, 1);
            PerformanceManager.customizePerformancePost("counter", counts, null);
        }

        /**
         * Posts name to value as a "timer" event; the values come from the wall clock, so a clock
         * change between stamps can make them negative or too large.
         */
        private void recordTimer(String name, long value) {
            if (PatchProxy.isSupport(new Object[]{name, new Long(value)}, this, changeQuickRedirect, false, 20201, new Class[]{String.class, Long.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{name, new Long(value)}, this, changeQuickRedirect, false, 20201, new Class[]{String.class, Long.TYPE}, Void.TYPE);
                return;
            }
            Map<String, Object> timers = new HashMap<>();
            timers.put(name, value);
            PerformanceManager.customizePerformancePost("timer", timers, null);
        }
    }
}
