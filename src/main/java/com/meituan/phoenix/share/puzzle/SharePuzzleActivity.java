/*
 * Shows an order's share puzzle screen, manages the cursor and hint of its orderDetail text field,
 * renders the scroll view's content into a JPEG and opens a share dialog with that image. Callers
 * enter through startEditable or startReadOnly; onCreate binds the layout to a PuzzleViewModel,
 * clears the share cache directory, loads the puzzle and registers for share results. onShareClick
 * captures the screenshot on an RxJava io thread, then onScreenshotSaved, on the main thread,
 * builds the share text and starts ShareDialogActivity. The generating flag, shared by the click
 * handler and both callbacks, blocks overlapping captures, and a COMPLETE share status closes the
 * activity. Most methods first ask PatchProxy whether a redirect is installed and, if so, dispatch
 * the call there and skip their own body.
 */
package com.meituan.phoenix.share.puzzle;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

import com.meituan.phoenix.PhoenixApplication;
import com.meituan.phoenix.R;
import com.meituan.phoenix.base.BaseActivity;
import com.meituan.phoenix.databinding.SharePuzzleBinding;
import com.meituan.phoenix.share.ShareDialogActivity;
import com.meituan.phoenix.utils.AnalyticsUtils;
import com.meituan.phoenix.utils.FileUtils;
import com.meituan.phoenix.utils.ShareUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.share.bean.ShareBaseBean;
import com.sankuai.android.share.interfaces.OnShareListener;
import com.sankuai.common.utils.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

public class SharePuzzleActivity extends BaseActivity {
    /**
     * Intent extra keys; both start methods set the editable flag and order id, and only
     * startReadOnly adds score and comment.
     */
    public static final String EXTRA_KEY_IS_EDITABLE = "extra_key_editable";
    public static final String EXTRA_KEY_ORDER_ID = "extra_key_order_id";
    public static final String EXTRA_KEY_SCORE = "extra_key_score";
    public static final String EXTRA_KEY_COMMENT = "extra_key_comment";

    /**
     * Passed to every PatchProxy check in this class; the anonymous listeners below resolve the
     * same name to this static field.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    SharePuzzleBinding binding;
    PuzzleViewModel viewModel;

    /**
     * Path the JPEG is written to by saveScreenshot and the file onScreenshotSaved checks for and
     * shares, so both steps depend on this one value.
     */
    String imagePath = "";
    /**
     * Guard against a second capture while one is running: set in onShareClick and reset in
     * onScreenshotSaved and onScreenshotFailed, both of which run on the main thread.
     */
    boolean generating = false;

    /**
     * Opens the screen in editable mode with only the order id; no score or comment extras are
     * set.
     */
    public static void startEditable(Context context, long orderId) {
        if (PatchProxy.isSupport(new Object[]{context, orderId}, null, changeQuickRedirect, true, 20510, new Class[]{Context.class, Long.TYPE},
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, orderId}, null, changeQuickRedirect, true, 20510, new Class[]{Context.class, Long.TYPE},
                    Void.TYPE);
            return;
        }
        Intent intent = new Intent(context, SharePuzzleActivity.class);
        intent.putExtra(EXTRA_KEY_IS_EDITABLE, true);
        intent.putExtra(EXTRA_KEY_ORDER_ID, orderId);
        context.startActivity(intent);
    }

    /**
     * Opens the screen in read-only mode, carrying the score and comment as extras next to the
     * order id.
     */
    public static void startReadOnly(Context context, long orderId, int score, String comment) {
        if (PatchProxy.isSupport(new Object[]{context, orderId, new Integer(score), comment}, null, changeQuickRedirect, true, 20511, new Class[]{
                Context.class, Long.TYPE, Integer.TYPE, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, orderId, new Integer(score), comment}, null, changeQuickRedirect, true, 20511,
                    new Class[]{Context.class, Long.TYPE, Integer.TYPE, String.class}, Void.TYPE);
            return;
        }
        Intent intent = new Intent(context, SharePuzzleActivity.class);
        intent.putExtra(EXTRA_KEY_IS_EDITABLE, false);
        intent.putExtra(EXTRA_KEY_ORDER_ID, orderId);
        intent.putExtra(EXTRA_KEY_SCORE, score);
        intent.putExtra(EXTRA_KEY_COMMENT, comment);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 20512, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 20512, new Class[]{Bundle.class},
                    Void.TYPE);
            return;
        }
        // Order matters: the binding must exist before the view model is attached, and the old
        // share directory is deleted before load so no file from an earlier run is left behind.
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_share_puzzle);
        viewModel = new PuzzleViewModel(this);
        binding.setViewModel(viewModel);
        clearShareCache();
        viewModel.load();
        setupUserInputWidget();
        // The registration keyed by SHARE_RESULT_STATUS_KEY is undone in onDestroy; each status
        // received goes to onShareStatus.
        com.kelin.mvvmlight.messenger.Messenger.getDefault().register(this, ShareDialogActivity.SHARE_RESULT_STATUS_KEY, OnShareListener.ShareStatus.class,
                status -> onShareStatus(status));
    }

    /**
     * Deletes the share subdirectory of the external cache dir, the same directory saveScreenshot
     * creates; runs at both onCreate and onDestroy.
     */
    void clearShareCache() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 20513, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 20513, new Class[0], Void.TYPE);
            return;
        }
        FileUtils.delete(new File(getExternalCacheDir() + File.separator + "share"));
    }

    private void setupUserInputWidget() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 20514, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 20514, new Class[0], Void.TYPE);
            return;
        }
        // The cursor stays hidden until the first touch turns it on.
        binding.orderDetail.setCursorVisible(false);
        binding.orderDetail.setOnFocusChangeListener((view, hasFocus) -> onEditFocusChanged(view, hasFocus));
        binding.orderDetail.setOnTouchListener(new View.OnTouchListener() {

            @Override // android.view.View.OnTouchListener
            public final boolean onTouch(View view, MotionEvent motionEvent) {
                if (PatchProxy.isSupport(new Object[]{view, motionEvent}, this, changeQuickRedirect, false, 20536, new Class[]{View.class, MotionEvent.class},
                        Boolean.TYPE)) {
                    return ((Boolean) PatchProxy.accessDispatch(new Object[]{view, motionEvent}, this, changeQuickRedirect, false, 20536,
                            new Class[]{View.class, MotionEvent.class}, Boolean.TYPE)).booleanValue();
                }
                // Returning false lets the EditText still handle the touch itself, so focus and
                // cursor placement work as usual.
                if (!SharePuzzleActivity.this.binding.orderDetail.isCursorVisible()) {
                    SharePuzzleActivity.this.binding.orderDetail.setCursorVisible(true);
                }
                return false;
            }
        });
        binding.orderDetail.addTextChangedListener(new TextWatcher() {

            @Override // android.text.TextWatcher
            public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override // android.text.TextWatcher
            public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override // android.text.TextWatcher
            public final void afterTextChanged(Editable editable) {
                if (PatchProxy.isSupport(new Object[]{editable}, this, changeQuickRedirect, false, 20535, new Class[]{Editable.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{editable}, this, changeQuickRedirect, false, 20535, new Class[]{Editable.class}, Void.TYPE);
                } else if (editable.length() > 0) {
                    if (!TextUtils.isEmpty(SharePuzzleActivity.this.binding.orderDetail.getHint())) {
                        SharePuzzleActivity.this.binding.orderDetail.setHint("");
                        SharePuzzleActivity.this.binding.orderDetail.requestLayout();
                    }
                } else {
                    SharePuzzleActivity.this.binding.orderDetail.setHint(R.string.phx_share_puzzle_hint);
                }
            }
        });
    }

    /**
     * Logs a click event whose action is the string resource id i, with the view model's order id
     * and a source string picked from the value read from isDomestic.
     */
    public final void logShareClick(int i) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 20516, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 20516, new Class[]{Integer.TYPE},
                    Void.TYPE);
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("order_id", viewModel.orderId);
        map.put("source", viewModel.isDomestic.b() ? getString(R.string.phx_share_puzzle_source_1)
                : getString(R.string.phx_share_puzzle_source_2));
        AnalyticsUtils.logEvent(this, R.string.phx_cid_share_puzzle, i, map);
    }

    @Override // android.app.Activity
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 20518, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 20518, new Class[0], Void.TYPE);
            return;
        }
        // The order id comes from the intent here, defaulting to -1 when the extra is absent,
        // while logShareClick uses viewModel.orderId instead.
        long longExtra = getIntent().getLongExtra(EXTRA_KEY_ORDER_ID, -1L);
        Map<String, Object> map = new HashMap<>();
        map.put("order_id", Long.valueOf(longExtra));
        map.put("source", viewModel.isDomestic.b() ? getString(R.string.phx_share_puzzle_source_1)
                : getString(R.string.phx_share_puzzle_source_2));
        AnalyticsUtils.logPageView(this, R.string.phx_mpt_share_puzzle, map);
        super.onResume();
    }

    /**
     * Returns an empty string when no share product is loaded; otherwise joins the product title,
     * an optional rating part, the price, the product detail URL and a fixed suffix.
     */
    final String buildShareText() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 20519, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 20519, new Class[0], String.class);
        }
        if (viewModel.shareProduct == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        sb.append("");
        sb.append(viewModel.shareProduct.title);
        sb.append("");
        sb.append("");
        // The rating part is added only when the value read from isDomestic is false.
        if (!viewModel.isDomestic.b()) {
            sb.append("");
            // Math.round on a float rounds half up, so a rating of 4.5 gives 5 loop passes and 4.4
            // gives 4; zero or a negative rating gives none.
            int round = Math.round(viewModel.rating.b());
            for (int i = 1; i <= round; i++) {
                sb.append("");
            }
            sb.append("");
        }
        sb.append(viewModel.price.b()).append(" ").append(viewModel.shareProduct.productDetailUrl);
        sb.append(" 更多民宿尽在@青松小栈");
        return sb.toString();
    }

    /**
     * Returns true only after the JPEG has been fully written; any Throwable in the try block is
     * caught, logged as a generate failure and reported as false.
     */
    final boolean saveScreenshot() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 20520, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 20520, new Class[0], Boolean.TYPE)).booleanValue();
        }
        try {
            NestedScrollView nestedScrollView = binding.scrollView;
            if (PatchProxy.isSupport(new Object[]{nestedScrollView}, this, changeQuickRedirect, false, 20521, new Class[]{NestedScrollView.class},
                    Boolean.TYPE)) {
                return ((Boolean) PatchProxy.accessDispatch(new Object[]{nestedScrollView}, this, changeQuickRedirect, false, 20521,
                        new Class[]{NestedScrollView.class}, Boolean.TYPE)).booleanValue();
            }
            // The bitmap height is the sum of the children's heights, so content scrolled out of
            // view is included; for children of 800 and 1200 pixels the bitmap is 2000 tall.
            int i = 0;
            for (int i2 = 0; i2 < nestedScrollView.getChildCount(); i2++) {
                i += nestedScrollView.getChildAt(i2).getHeight();
            }
            // ARGB_8888 uses 4 bytes per pixel, so a 1080 by 2000 capture needs about 8.6 MB
            // before compression.
            Bitmap createBitmap = Bitmap.createBitmap(nestedScrollView.getWidth(), i, Bitmap.Config.ARGB_8888);
            nestedScrollView.draw(new Canvas(createBitmap));
            File file = new File(getExternalCacheDir() + File.separator + "share");
            // Creates the share directory that clearShareCache may have deleted earlier.
            if (!file.exists()) {
                file.mkdirs();
            }
            FileOutputStream fileOutputStream = new FileOutputStream(imagePath);
            // Quality 100 is the highest JPEG quality setting.
            createBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
            return true;
        } catch (Throwable th) {
            logShareClick(R.string.phx_act_share_puzzle_generate_fail);
            ToastUtils.show(this, "");
            return false;
        }
    }

    @Override // android.app.Activity
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 20522, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 20522, new Class[0], Void.TYPE);
            return;
        }
        // Removes the cached share images and the share-status registration made in onCreate
        // before the activity is torn down.
        clearShareCache();
        com.kelin.mvvmlight.messenger.Messenger.getDefault().unregister(this);
        super.onDestroy();
    }

    private void onShareStatus(OnShareListener.ShareStatus status) {
        if (PatchProxy.isSupport(new Object[]{status}, this, changeQuickRedirect, false, 20534,
                new Class[]{OnShareListener.ShareStatus.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{status}, this, changeQuickRedirect, false, 20534,
                    new Class[]{OnShareListener.ShareStatus.class}, Void.TYPE);
            return;
        }
        // Only COMPLETE closes the screen; any other status leaves it open.
        if (status == OnShareListener.ShareStatus.COMPLETE) {
            finish();
        }
    }

    private void onEditFocusChanged(View view, boolean hasFocus) {
        if (PatchProxy.isSupport(new Object[]{view, new Byte(hasFocus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 20533,
                new Class[]{View.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, new Byte(hasFocus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 20533,
                    new Class[]{View.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        // Losing focus logs nothing; gaining it logs the edit click.
        if (hasFocus) {
            logShareClick(R.string.phx_act_click_share_puzzle_edit);
        }
    }

    void onPuzzleLoaded(Boolean success) {
        if (PatchProxy.isSupport(new Object[]{success}, this, changeQuickRedirect, false, 20531, new Class[]{Boolean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{success}, this, changeQuickRedirect, false, 20531, new Class[]{Boolean.class}, Void.TYPE);
            return;
        }
        if (success) {
            // On success, moveCursorToEnd runs 100 ms later on the UI thread through
            // contentLayout's handler.
            binding.contentLayout.postDelayed(() -> moveCursorToEnd(), 100L);
        } else {
            ToastUtils.show(this, "");
        }
    }

    void onPuzzleLoadFailed(Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, false, 20530, new Class[]{Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{throwable}, this, changeQuickRedirect, false, 20530, new Class[]{Throwable.class}, Void.TYPE);
            return;
        }
        ToastUtils.show(this, "");
    }

    /**
     * Bridges the Rx map step to saveScreenshot; the Integer it receives is not used.
     */
    private Boolean captureScreenshot(Integer integer) {
        if (PatchProxy.isSupport(new Object[]{integer}, this, changeQuickRedirect, false, 20529, new Class[]{Integer.class}, Boolean.class)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{integer}, this, changeQuickRedirect, false, 20529,
                    new Class[]{Integer.class}, Boolean.class);
        }
        return Boolean.valueOf(saveScreenshot());
    }

    private void onScreenshotSaved(Boolean success) {
        if (PatchProxy.isSupport(new Object[]{success}, this, changeQuickRedirect, false, 20528, new Class[]{Boolean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{success}, this, changeQuickRedirect, false, 20528, new Class[]{Boolean.class}, Void.TYPE);
            return;
        }
        // Cleared first, so the next click can start a capture whichever branch follows; when
        // success is false, saveScreenshot has already logged and shown its message.
        generating = false;
        if (success) {
            // A successful save is still checked against the file on disk; a missing file is
            // logged as a generate failure.
            if (new File(imagePath).exists()) {
                String path = imagePath;
                String text = buildShareText();
                long orderId = viewModel.orderId;
                boolean domestic = viewModel.isDomestic.b();
                // The share launch is done here inline; if ShareUtils has a redirect installed for
                // this call, the same five arguments go to it and no dialog is started from this
                // code.
                if (PatchProxy.isSupport(new Object[]{this, path, text, new Long(orderId), new Byte(domestic ? (byte) 1 : (byte) 0)}, null,
                        ShareUtils.changeQuickRedirect, true, 22156,
                        new Class[]{Context.class, String.class, String.class, Long.TYPE, Boolean.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{this, path, text, new Long(orderId), new Byte(domestic ? (byte) 1 : (byte) 0)}, null,
                            ShareUtils.changeQuickRedirect, true, 22156,
                            new Class[]{Context.class, String.class, String.class, Long.TYPE, Boolean.TYPE}, Void.TYPE);
                } else {
                    // Every share channel gets the saved puzzle image; only channel 1 also carries the text
                    Intent intent = new Intent(this, ShareDialogActivity.class);
                    ShareBaseBean bean = new ShareBaseBean("", "", "", path);
                    bean.setLocalImage(true);
                    ShareBaseBean bean1 = new ShareBaseBean("", "", "", path);
                    bean1.setLocalImage(true);
                    ShareBaseBean bean2 = new ShareBaseBean("", text, "", path);
                    bean2.setLocalImage(true);
                    ShareBaseBean bean3 = new ShareBaseBean("", "", "", path);
                    bean3.setLocalImage(true);
                    Bundle bundle = new Bundle();
                    SparseArray array = new SparseArray<>();
                    array.put(128, bean);
                    array.put(256, bean1);
                    array.put(1, bean2);
                    array.put(512, bean3);
                    // The SparseArray travels inside a Bundle that is itself stored under the same
                    // key as an intent extra.
                    bundle.putSparseParcelableArray("extra_share_data", array);
                    bundle.putString("extra_share_source", "pictorial");
                    intent.putExtra("extra_share_data", bundle);
                    // Order id and source string are passed as separate extras beside the share
                    // bundle.
                    intent.putExtra("extra_share_puzzle_order_id", orderId);
                    intent.putExtra("extra_share_puzzle_source",
                            domestic ? PhoenixApplication.getInstance().getString(R.string.phx_share_puzzle_source_1)
                                    : PhoenixApplication.getInstance().getString(R.string.phx_share_puzzle_source_2));
                    startActivity(intent);
                }
            } else {
                logShareClick(R.string.phx_act_share_puzzle_generate_fail);
                ToastUtils.show(this, "");
            }
        }
    }

    /**
     * Reached when the Rx chain itself signals an error; since saveScreenshot catches its own
     * throwables, this mainly covers failures outside that method.
     */
    private void onScreenshotFailed(Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, false, 20527, new Class[]{Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{throwable}, this, changeQuickRedirect, false, 20527, new Class[]{Throwable.class}, Void.TYPE);
            return;
        }
        generating = false;
        logShareClick(R.string.phx_act_share_puzzle_generate_fail);
        ToastUtils.show(this, "");
    }

    private void moveCursorToEnd() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 20526, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 20526, new Class[0], Void.TYPE);
            return;
        }
        try {
            // Places the cursor after the last character, for example setSelection(3) for "abc";
            // any exception is swallowed, leaving the cursor where it was.
            binding.orderDetail.setSelection(binding.orderDetail.getText().toString().length());
        } catch (Exception e) {
        }
    }

    /**
     * Two PatchProxy checks run in turn; only when neither redirects does the click start a
     * capture.
     */
    void onShareClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 20532, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 20532, new Class[0], Void.TYPE);
        } else if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 20517, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 20517, new Class[0], Void.TYPE);
        } else if (!generating) {
            generating = true;
            // Render the puzzle image off the main thread, then share it on the main thread
            rx.Observable.just(Integer.valueOf(0)).map(integer -> captureScreenshot(integer)).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(success -> onScreenshotSaved(success), throwable -> onScreenshotFailed(throwable));
        }
    }
}
