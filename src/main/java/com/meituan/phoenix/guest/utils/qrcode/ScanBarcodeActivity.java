/*
 * Runs a scan screen on top of c that reads two flags at start-up and passes each decoded string
 * to an ordered chain of decode steps. onCreate fills checkEnabled and needResult from query
 * parameters on the intent's data URI or, when there is no URI, from boolean extras. b then copies
 * both flags, the text and a weak reference to the activity into a DecodeRequest. Empty text, the
 * dialog from g and the back key end the flow instead. A nested ScanMetricsReporter keeps entry
 * and parse start times and turns them into counts and durations as its callbacks fire.
 */
package com.meituan.phoenix.guest.utils.qrcode;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.google.zxing.client.android.c;
import com.google.zxing.client.android.p;
import com.meituan.phoenix.guest.utils.qrcode.executor.DecodeChainRunner;
import com.meituan.phoenix.guest.utils.qrcode.executor.DecodeHandlerChain;
import com.meituan.phoenix.guest.utils.qrcode.executor.DecodeRequest;
import com.meituan.phoenix.guest.utils.qrcode.executor.DecodeStep;
import com.meituan.phoenix.guest.utils.qrcode.executor.FallbackDecodeStep;
import com.meituan.phoenix.guest.utils.qrcode.executor.InitialDecodeStep;
import com.meituan.phoenix.guest.utils.qrcode.executor.LastChanceDecodeStep;
import com.meituan.phoenix.guest.utils.qrcode.executor.QrDecodeStep;
import com.meituan.phoenix.guest.utils.qrcode.executor.ResultPostProcessor;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ScanBarcodeActivity extends c {
    /**
     * Static hook that each method here passes to PatchProxy.isSupport; when a redirect applies,
     * the method's own body is skipped and accessDispatch supplies the outcome.
     */
    public static ChangeQuickRedirect redirect;
    /**
     * Inverse of the ignore_check launch flag, copied into every DecodeRequest that b builds; it
     * keeps the constructor's value when onCreate finds no intent.
     */
    private boolean checkEnabled;
    /**
     * Whether the caller wants a result back; startScanForResult always asks for one, while a data
     * URI must carry need_result=1 to set it.
     */
    private boolean needResult;

    /**
     * The defaults checkEnabled true and needResult false are assigned only on the unpatched path;
     * under a constructor redirect both flags start false.
     */
    public ScanBarcodeActivity() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "1c4d6b1f23c94eb8338e3c604b6f6f8c", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, "1c4d6b1f23c94eb8338e3c604b6f6f8c", new Class[0], Void.TYPE);
        } else {
            this.checkEnabled = true;
            this.needResult = false;
        }
    }

    /**
     * Convenience entry that always enables the check; for example, startForResult(ctx, 7)
     * launches with ignore_check false and need_result true, so onCreate ends with checkEnabled
     * and needResult both true.
     */
    public static void startForResult(Context context, int requestCode) {
        if (PatchProxy.isSupport(new Object[]{context, new Integer(requestCode)}, null, redirect, true, "e0610e93c242c71319d3da3981f21e5b", 4611686018427387904L, new Class[]{Context.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, new Integer(requestCode)}, null, redirect, true, "e0610e93c242c71319d3da3981f21e5b", new Class[]{Context.class, Integer.TYPE}, Void.TYPE);
        } else {
            startScanForResult(context, requestCode, true);
        }
    }

    /**
     * The context must be an Activity because it is cast to one to start for result. The launch
     * carries extras only and no data URI, so onCreate reads the flags through its extras branch.
     */
    public static void startScanForResult(Context activity, int requestCode, boolean checkEnabled) {
        if (PatchProxy.isSupport(new Object[]{activity, new Integer(requestCode), new Byte(checkEnabled ? (byte) 1 : 0)}, null, redirect, true, "481c981cd7b1194e9811c18ac0c7c824", 4611686018427387904L, new Class[]{Context.class, Integer.TYPE, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity, new Integer(requestCode), new Byte(checkEnabled ? (byte) 1 : 0)}, null, redirect, true, "481c981cd7b1194e9811c18ac0c7c824", new Class[]{Context.class, Integer.TYPE, Boolean.TYPE}, Void.TYPE);
            return;
        }
        Intent intent = new Intent(activity, ScanBarcodeActivity.class);
        // Stored inverted, matching how onCreate reads it back: checkEnabled true is sent as
        // ignore_check false and restored as true.
        intent.putExtra("ignore_check", !checkEnabled);
        intent.putExtra("need_result", true);
        ((Activity) activity).startActivityForResult(intent, requestCode);
    }

    /**
     * Static helper that the lambda in g calls with the activity passed in explicitly; the dialog
     * and button index only reach PatchProxy, and the unpatched body just finishes the activity.
     */
    public static void finishOnDialogClick(ScanBarcodeActivity activity, DialogInterface dialog, int which) {
        if (PatchProxy.isSupport(new Object[]{dialog, new Integer(which)}, activity, redirect, false, "5231413409cf1e5bafeba28c60bb6afe", 4611686018427387904L, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dialog, new Integer(which)}, activity, redirect, false, "5231413409cf1e5bafeba28c60bb6afe", new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
        } else {
            activity.finish();
        }
    }

    // Handles the decoded text of a scanned code.
    @Override
    public final void b(String qrcode) {
        if (PatchProxy.isSupport(new Object[]{qrcode}, this, redirect, false, "b9d973d5373149c996cd430dbb1096dc", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{qrcode}, this, redirect, false, "b9d973d5373149c996cd430dbb1096dc", new Class[]{String.class}, Void.TYPE);
            return;
        }
        // TextUtils.isEmpty treats null and the empty string alike, so neither reaches the decode
        // chain and the unsupported-code dialog is shown instead.
        if (TextUtils.isEmpty(qrcode)) {
            showUnsupportedError();
            return;
        }
        // Only these three steps are registered on the chain itself; two more are appended just
        // before running.
        DecodeHandlerChain chain = new DecodeHandlerChain();
        chain.addStep(new InitialDecodeStep());
        chain.addStep(new QrDecodeStep());
        chain.addStep(new FallbackDecodeStep());
        DecodeRequest.DecodeRequestBuilder decodeRequestBuilder = new DecodeRequest.DecodeRequestBuilder();
        // The weak reference lets the request point back to this activity without keeping it
        // reachable once nothing else holds it.
        decodeRequestBuilder.activity = new WeakReference<>(this);
        decodeRequestBuilder.content = qrcode;
        decodeRequestBuilder.needResult = this.needResult;
        decodeRequestBuilder.checkEnabled = this.checkEnabled;
        // Builds the request directly, or takes it from a redirect on the builder's own method if
        // one is registered.
        DecodeRequest request = PatchProxy.isSupport(new Object[0], decodeRequestBuilder, DecodeRequest.DecodeRequestBuilder.redirect, false, "38ab29355a39b9b13a7ce8c7a15b21e1", 4611686018427387904L, new Class[0], DecodeRequest.class) ? (DecodeRequest) PatchProxy.accessDispatch(new Object[0], decodeRequestBuilder, DecodeRequest.DecodeRequestBuilder.redirect, false, "38ab29355a39b9b13a7ce8c7a15b21e1", new Class[0], DecodeRequest.class) : new DecodeRequest(decodeRequestBuilder, null);
        // When the chain's handling method has no redirect, its steps are copied into a fresh list
        // and LastChanceDecodeStep and ResultPostProcessor are appended. The runner therefore
        // receives five steps in the order Initial, Qr, Fallback, LastChance, ResultPostProcessor,
        // while chain.steps itself is left unchanged. Under a redirect, the patch handles the
        // request and its boolean result is discarded.
        if (!PatchProxy.isSupport(new Object[]{request}, chain, DecodeHandlerChain.redirect, false, "b6aca0fb3c4b01fc47123339089c2e67", 4611686018427387904L, new Class[]{DecodeRequest.class}, Boolean.TYPE)) {
            List<DecodeStep> steps = new ArrayList<>();
            steps.addAll(chain.steps);
            steps.add(new LastChanceDecodeStep());
            steps.add(new ResultPostProcessor());
            new DecodeChainRunner(request, steps, 0).run(request);
            return;
        }
        ((Boolean) PatchProxy.accessDispatch(new Object[]{request}, chain, DecodeHandlerChain.redirect, false, "b6aca0fb3c4b01fc47123339089c2e67", new Class[]{DecodeRequest.class}, Boolean.TYPE)).booleanValue();
    }

    // Shown when the camera cannot be opened.
    @Override
    public final void g() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "c22ebda3d342b26608dac7df30492005", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, "c22ebda3d342b26608dac7df30492005", new Class[0], Void.TYPE);
            return;
        }
        // The dialog is non-cancelable, so the back key cannot dismiss it. Its single button,
        // which finishes the activity through finishOnDialogClick, is the only way to close it.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("无法使用摄像头，请检查应用是否有访问摄像头权限");
        builder.setPositiveButton("知道了", (dialog, which) -> finishOnDialogClick(this, dialog, which));
        builder.setCancelable(false);
        builder.show();
    }

    public final void showUnsupportedError() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "2347f4bb4d71eedf54aec5c2849c32f3", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, "2347f4bb4d71eedf54aec5c2849c32f3", new Class[0], Void.TYPE);
            return;
        }
        // This dialog keeps the builder's default cancelable setting, so dismissing it with the
        // back key fires the cancel listener. Both that listener and the button make the same
        // a(10L) call on the activity.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("暂不支持此二维码识别");
        builder.setPositiveButton("知道了", new DialogInterface.OnClickListener() {
            // Each anonymous listener carries its own redirect field, so its callback can be
            // redirected independently of the activity's methods.
            public static ChangeQuickRedirect redirect;

            public void onClick(DialogInterface dialog, int which) {
                if (PatchProxy.isSupport(new Object[]{dialog, new Integer(which)}, this, redirect, false, "60762bb0e7260bcba3e2103c9face22a", 4611686018427387904L, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{dialog, new Integer(which)}, this, redirect, false, "60762bb0e7260bcba3e2103c9face22a", new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
                    return;
                }
                ScanBarcodeActivity.this.a(10L);
            }
        });
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            public static ChangeQuickRedirect redirect;

            public final void onCancel(DialogInterface dialog) {
                if (PatchProxy.isSupport(new Object[]{dialog}, this, redirect, false, "d893a69367c0bfb4e271474d5f990f92", 4611686018427387904L, new Class[]{DialogInterface.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{dialog}, this, redirect, false, "d893a69367c0bfb4e271474d5f990f92", new Class[]{DialogInterface.class}, Void.TYPE);
                    return;
                }
                ScanBarcodeActivity.this.a(10L);
            }
        });
        builder.show();
    }

    public void onCreate(Bundle savedInstanceState) {
        // z starts true and is cleared only when the ignore_check extra is true, so for the extras
        // branch it ends up as the value of checkEnabled.
        boolean z = true;
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, redirect, false, "eac3af08ccc3fea9b9e4cfe4f54a925d", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, redirect, false, "eac3af08ccc3fea9b9e4cfe4f54a925d", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        a(new ScanMetricsReporter());
        // Feature 1 is Window.FEATURE_NO_TITLE. Window features must be requested before content
        // is added, and calling this ahead of super.onCreate keeps that order whatever the
        // superclass does there.
        requestWindowFeature(1);
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            Uri data = getIntent().getData();
            // A data URI takes priority and ends the method, so extras are ignored whenever one is
            // present. For ?ignore_check=1&need_result=1 the result is checkEnabled false and
            // needResult true, while a URI lacking both parameters gives checkEnabled true and
            // needResult false.
            if (data != null) {
                boolean z2 = !TextUtils.equals(data.getQueryParameter("ignore_check"), "1");
                this.checkEnabled = z2;
                this.needResult = TextUtils.equals(data.getQueryParameter("need_result"), "1");
                return;
            }
            if (getIntent().getBooleanExtra("ignore_check", false)) {
                z = false;
            }
            this.checkEnabled = z;
            this.needResult = getIntent().getBooleanExtra("need_result", false);
        }
    }

    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (PatchProxy.isSupport(new Object[]{new Integer(keyCode), event}, this, redirect, false, "cf39d78472723fbaac28d060abff2cf6", 4611686018427387904L, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{new Integer(keyCode), event}, this, redirect, false, "cf39d78472723fbaac28d060abff2cf6", new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE)).booleanValue();
        }
        // Key code 4 is KeyEvent.KEYCODE_BACK. For it, the code sets result 0, which is
        // Activity.RESULT_CANCELED, finishes, and reports the event as handled, so a caller that
        // used startScanForResult receives a cancel.
        if (keyCode != 4) {
            return super.onKeyDown(keyCode, event);
        }
        setResult(0);
        finish();
        return true;
    }

    /**
     * Keeps two timestamps that its callbacks turn into metrics: a records entry, d records the
     * start of decoding, c reports both elapsed times on success, and b reports the time since
     * entry on exit.
     */
    private static final class ScanMetricsReporter implements p {
        public static ChangeQuickRedirect redirect;
        /**
         * Written by a and read by b and c; volatile makes the latest write visible across
         * threads, a guarantee parseStartTime does not have.
         */
        private volatile long enterTime;
        /**
         * Stays 0 until d runs, so if c is called before any d, it reports the whole current epoch
         * time in milliseconds as the parse time.
         */
        private long parseStartTime;

        public ScanMetricsReporter() {
            if (PatchProxy.isSupport(new Object[0], this, redirect, false, "15d2d5daadffac8842ba0c834e4ac134", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, redirect, false, "15d2d5daadffac8842ba0c834e4ac134", new Class[0], Void.TYPE);
            }
        }

        private void countEvent(String name) {
            if (PatchProxy.isSupport(new Object[]{name}, this, redirect, false, "9c795aa211ee10668306f097cde7bfbc", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{name}, this, redirect, false, "9c795aa211ee10668306f097cde7bfbc", new Class[]{String.class}, Void.TYPE);
            } else {
                new HashMap().put(name, Integer.valueOf(1));
            }
        }

        private void timeEvent(String name, long duration) {
            if (PatchProxy.isSupport(new Object[]{name, new Long(duration)}, this, redirect, false, "a62b7ebeebf8b925b31b4dd8c087efb9", 4611686018427387904L, new Class[]{String.class, Long.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{name, new Long(duration)}, this, redirect, false, "a62b7ebeebf8b925b31b4dd8c087efb9", new Class[]{String.class, Long.TYPE}, Void.TYPE);
            } else {
                new HashMap().put(name, Long.valueOf(duration));
            }
        }

        // Scan screen entered.
        @Override
        public final void a() {
            if (PatchProxy.isSupport(new Object[0], this, redirect, false, "695dc1e942f5d043fe86f426fe226145", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, redirect, false, "695dc1e942f5d043fe86f426fe226145", new Class[0], Void.TYPE);
            } else {
                countEvent("mobile.scan.enter.count");
                this.enterTime = System.currentTimeMillis();
            }
        }

        // Scan screen left.
        @Override
        public final void b() {
            if (PatchProxy.isSupport(new Object[0], this, redirect, false, "2331e788c1875ebc681ac3a76276fa37", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, redirect, false, "2331e788c1875ebc681ac3a76276fa37", new Class[0], Void.TYPE);
            } else {
                countEvent("mobile.scan.exit.count");
                // Elapsed time since the last call to a; if a never ran, enterTime is 0 and the
                // value equals the current epoch time.
                timeEvent("mobile.scan.exit.time", System.currentTimeMillis() - this.enterTime);
            }
        }

        // Code decoded successfully.
        @Override
        public final void c() {
            if (PatchProxy.isSupport(new Object[0], this, redirect, false, "639b32852f35289eec4fca2f305a53e8", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, redirect, false, "639b32852f35289eec4fca2f305a53e8", new Class[0], Void.TYPE);
            } else {
                countEvent("mobile.scan.secc.count");
                // Both durations end at the same moment: parse time is measured since d, and total
                // time since a. For example, they are 300 ms and 4,000 ms if decoding began 300 ms
                // ago and the screen opened 4 s ago.
                timeEvent("mobile.scan.parse.time", System.currentTimeMillis() - this.parseStartTime);
                timeEvent("mobile.scan.enter.time", System.currentTimeMillis() - this.enterTime);
            }
        }

        // Decoding started.
        @Override
        public final void d() {
            if (PatchProxy.isSupport(new Object[0], this, redirect, false, "41b58d164ac3f6b869e9afd70d81c2d7", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, redirect, false, "41b58d164ac3f6b869e9afd70d81c2d7", new Class[0], Void.TYPE);
            } else {
                this.parseStartTime = System.currentTimeMillis();
            }
        }
    }
}
