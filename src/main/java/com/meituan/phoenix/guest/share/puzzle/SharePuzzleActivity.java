/*
 * Builds a shareable image from a scrollable puzzle layout and hands it to a share dialog.
 * onCreate copies URI query values into intent extras, binds the layout to a PuzzlePresenter and
 * wires the comment box. startShare prepares the comment, asks for storage permission, then
 * generateImage renders the scroll view to a JPEG on a computation thread and onImageGenerated
 * wraps that file in a FileProvider URI and starts ShareDialogActivity. The fields imagePath and
 * generating carry state between these steps, and a share COMPLETE message from Messenger closes
 * the screen. Every method first asks PatchProxy whether a replacement is registered on
 * patchRedirect and, if so, dispatches to it and skips its own body.
 */
package com.meituan.phoenix.guest.share.puzzle;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v4.widget.NestedScrollView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.URLUtil;

import com.meituan.android.phoenix.atom.base.BaseActivity;
import com.meituan.android.phoenix.atom.messenger.Messenger;
import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.android.phoenix.atom.utils.AnalyticsHelper;
import com.meituan.android.phoenix.atom.utils.FileNameUtils;
import com.meituan.android.phoenix.atom.utils.NumberUtils;
import com.meituan.android.phoenix.atom.utils.CacheUtils;
import com.meituan.android.phoenix.atom.utils.ToastUtils;
import com.meituan.android.phoenix.common.share.ShareDialogActivity;
import com.meituan.phoenix.R;
import com.meituan.phoenix.databinding.ActivitySharePuzzleBinding;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.share.bean.ShareBaseBean;
import com.sankuai.android.share.interfaces.OnShareListener;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Screen that shows the puzzle, lets the user edit a comment and exports the whole scrollable
 * content as one image for sharing.
 */
public class SharePuzzleActivity extends BaseActivity {
    /**
     * Checked by PatchProxy.isSupport at the start of each method; when it reports support, the
     * method's body is replaced by PatchProxy.accessDispatch.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Set in onCreate by DataBindingUtil and used by every later view access, so no view method
     * here may run before onCreate has set it.
     */
    public ActivitySharePuzzleBinding binding;
    public PuzzlePresenter presenter;
    /**
     * Target JPEG path; empty until startShare assigns a fresh unique path, which captureToFile
     * writes and onImageGenerated reads back.
     */
    public String imagePath;
    /**
     * Re-entry guard for generateImage: true from the start of a capture until onImageGenerated or
     * onGenerateError resets it.
     */
    public boolean generating;

    public SharePuzzleActivity() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // A registered patch replaces the whole constructor, so the default field values below are
        // then left unset.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7e38208d4a4bb696e523b080124853ff", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7e38208d4a4bb696e523b080124853ff");
            return;
        }
        this.imagePath = "";
        this.generating = false;
    }

    /**
     * Order matters here: intent extras are filled before the presenter exists, the binding must
     * exist before the presenter is attached, and the comment box is wired only after init.
     */
    @Override
    public void onCreate(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7a17b2783a0ef6722ac23e40f907a21d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7a17b2783a0ef6722ac23e40f907a21d");
            return;
        }
        super.onCreate(bundle);
        // Runs before the presenter is built, so the intent already carries the order id, score,
        // comment and editable extras when presenter.init runs.
        parseIntentData();
        this.binding = (ActivitySharePuzzleBinding) DataBindingUtil.setContentView(this, R.layout.activity_share_puzzle);
        this.presenter = new PuzzlePresenter(this);
        this.binding.setPresenter(this.presenter);
        // Removes images left in the share cache directory by earlier runs before this screen
        // starts producing new ones.
        clearShareCache(this);
        this.presenter.init();
        setupCommentInput();
        // A share result posted on this channel closes the screen only for COMPLETE; onDestroy
        // unregisters this subscription.
        Messenger.getInstance().subscribe(this, "SHARETOKEN_SHARE_RESULT_STATUS", OnShareListener.ShareStatus.class,
                status -> finishIfComplete(this, status));
    }

    /**
     * Static target of the Messenger callback; any status other than COMPLETE leaves the screen
     * open.
     */
    public static void finishIfComplete(SharePuzzleActivity sharePuzzleActivity, OnShareListener.ShareStatus status) {
        Object[] objArr = {sharePuzzleActivity, status};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "555821fe6ea8f8a759e13f0106b8d52a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "555821fe6ea8f8a759e13f0106b8d52a");
        } else if (status == OnShareListener.ShareStatus.COMPLETE) {
            sharePuzzleActivity.finish();
        }
    }

    /**
     * Translates an opening URI's query into intent extras; with no URI data the intent is left as
     * it was.
     */
    private void parseIntentData() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "fae797388e07633e83cb136f3bae1d01", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "fae797388e07633e83cb136f3bae1d01");
        } else if (getIntent().getData() != null) {
            Uri data = getIntent().getData();
            if (data.getQueryParameter("orderId") != null) {
                // A non-numeric orderId reads as -1, and a non-numeric score below as 0.
                long orderId = NumberUtils.parseLongOrDefault(data.getQueryParameter("orderId"), -1L);
                // An orderId alone marks the screen editable.
                getIntent().putExtra("extra_key_order_id", orderId);
                getIntent().putExtra("extra_key_editable", true);
            }
            if (data.getQueryParameter("score") != null) {
                int score = NumberUtils.parseIntOrDefault(data.getQueryParameter("score"), 0);
                getIntent().putExtra("extra_key_score", score);
                getIntent().putExtra("extra_key_editable", false);
            }
            if (data.getQueryParameter("comment") != null) {
                // The comment is copied as given, with no parsing or default.
                String comment = data.getQueryParameter("comment");
                getIntent().putExtra("extra_key_comment", comment);
                getIntent().putExtra("extra_key_editable", false);
            }
        }
    }

    /**
     * Starts the comment box with a hidden cursor, reveals the cursor on first touch, reports
     * focus gains, and swaps the hint in and out as text appears or disappears.
     */
    public void setupCommentInput() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d80d74a8bfdcfe2a92afde7d17789587", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d80d74a8bfdcfe2a92afde7d17789587");
            return;
        }
        this.binding.commentInput.setCursorVisible(false);
        // Focus changes are forwarded to onCommentFocusChange, which reports only a gain of focus.
        this.binding.commentInput.setOnFocusChangeListener((view, hasFocus) -> onCommentFocusChange(this, view, hasFocus));
        // Returning false in both branches leaves the touch to the view's normal handling, so
        // focus and the keyboard still follow the tap; the only effect is turning the cursor on.
        this.binding.commentInput.setOnTouchListener(new View.OnTouchListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                Object[] objArr2 = {view, motionEvent};
                ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "1c0a0772c2ab3a7fdae1388cb8703478", 4611686018427387904L)) {
                    return ((Boolean) PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "1c0a0772c2ab3a7fdae1388cb8703478")).booleanValue();
                }
                if (!SharePuzzleActivity.this.binding.commentInput.isCursorVisible()) {
                    SharePuzzleActivity.this.binding.commentInput.setCursorVisible(true);
                    return false;
                }
                return false;
            }
        });
        // Only afterTextChanged does work; the other two callbacks are left empty.
        this.binding.commentInput.addTextChangedListener(new TextWatcher() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                Object[] objArr2 = {editable};
                ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "0bba14228403f5d6449dbc61ccd1e251", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "0bba14228403f5d6449dbc61ccd1e251");
                } else if (editable.length() > 0) {
                    if (!TextUtils.isEmpty(SharePuzzleActivity.this.binding.commentInput.getHint())) {
                        SharePuzzleActivity.this.binding.commentInput.setHint("");
                        SharePuzzleActivity.this.binding.commentInput.requestLayout();
                    }
                } else {
                    // Emptying the box puts the hint string resource back.
                    SharePuzzleActivity.this.binding.commentInput.setHint(R.string.phx_share_puzzle_hint);
                }
            }
        });
    }

    /**
     * Sends the edit click event each time the comment box gains focus; losing focus sends
     * nothing.
     */
    public static void onCommentFocusChange(SharePuzzleActivity sharePuzzleActivity, View view, boolean hasFocus) {
        Object[] objArr = {sharePuzzleActivity, view, new Byte(hasFocus ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "bb21afed431c8c729a0b77c13c9172e5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "bb21afed431c8c729a0b77c13c9172e5");
        } else if (hasFocus) {
            sharePuzzleActivity.reportClick(R.string.phx_act_click_share_puzzle_edit);
        }
    }

    /**
     * Entry point for sharing: reports the click, resets the output location, readies the comment
     * for capture, then asks for storage permission before any rendering happens.
     */
    public void startShare() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6c932537f42065faa07da51f0da27251", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6c932537f42065faa07da51f0da27251");
            return;
        }
        reportClick(R.string.phx_act_click_share);
        // Clearing the cache here means each share attempt starts with only the image it is about
        // to write in the share directory.
        clearShareCache(this);
        // A new unique file name per attempt, so one attempt never reads an image written by
        // another.
        this.imagePath = getShareImagePath(this);
        // Cursor and hint are hidden because the capture draws the scroll view as it is shown, and
        // they would otherwise appear in the image.
        this.binding.commentInput.setCursorVisible(false);
        this.binding.commentInput.setHint("");
        // An empty or null comment is replaced by the default comment string so the image never
        // shows a blank comment area.
        String comment = this.presenter.commentModel.get();
        if (TextUtils.isEmpty(comment)) {
            this.presenter.commentModel.set(getString(R.string.phx_share_puzzle_default_comment));
        } else {
            this.presenter.commentModel.set(comment);
            // The value set equals the current one, so notifyChange is called explicitly to make
            // bound views rebind with it.
            this.presenter.commentModel.notifyChange();
        }
        // The result of RxPermissions.b for the write-storage permission goes to onSaveResult as a
        // Boolean; an error in that stream goes to showSaveError.
        new RxPermissions(this).b(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"})
                .subscribe(granted -> onSaveResult(this, granted), throwable -> showSaveError(this, throwable));
    }

    /**
     * A granted permission schedules generation; a refusal only shows a toast pointing the user to
     * the app's storage permission setting.
     */
    public static void onSaveResult(SharePuzzleActivity sharePuzzleActivity, Boolean granted) {
        Object[] objArr = {sharePuzzleActivity, granted};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "4428608bd45d3aabe34a7fed539cf050", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "4428608bd45d3aabe34a7fed539cf050");
        } else if (granted.booleanValue()) {
            // Generation is posted on puzzleView 100 ms later, after the comment and hint changes
            // from startShare have been queued on the main thread.
            sharePuzzleActivity.binding.puzzleView.postDelayed(() -> startGenerate(sharePuzzleActivity), 100L);
        } else {
            ToastUtils.showToast(sharePuzzleActivity, "保存图片出错啦，确保「设置」-「应用权限」中青禾的存储空间权限已开启~");
        }
    }

    /**
     * Static bridge from the posted Runnable to the private generateImage.
     */
    public static void startGenerate(SharePuzzleActivity sharePuzzleActivity) {
        Object[] objArr = {sharePuzzleActivity};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "2c4b988a822b6d2a8793a01f60b5e8fc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "2c4b988a822b6d2a8793a01f60b5e8fc");
        } else {
            sharePuzzleActivity.generateImage();
        }
    }

    /**
     * Handles failures in the permission stream with a generic retry toast; nothing else is reset.
     */
    public static void showSaveError(SharePuzzleActivity sharePuzzleActivity, Throwable throwable) {
        Object[] objArr = {sharePuzzleActivity, throwable};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "56dbc1e98ec5151ffc3dc86121a947ab", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "56dbc1e98ec5151ffc3dc86121a947ab");
        } else {
            ToastUtils.showToast(sharePuzzleActivity, "哎呀！遇到些小问题，重新试试吧～");
        }
    }

    /**
     * Sends a click event with the presenter's order id and a source label chosen by
     * presenter.roleChecker, the same two keys onResume sends.
     */
    public void reportClick(int i) {
        Object[] objArr = {new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "be144353ab9533912f7e5d1000cd7b3a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "be144353ab9533912f7e5d1000cd7b3a");
            return;
        }
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("order_id", this.presenter.getOrderId());
        // roleChecker true selects source string 1 and false selects source string 2.
        hashMap.put("source", this.presenter.roleChecker.get() ? getString(R.string.phx_share_puzzle_source_1) : getString(R.string.phx_share_puzzle_source_2));
        AnalyticsHelper.sendClickByIdWithLab(this, R.string.phx_cid_share_puzzle, i, hashMap);
    }

    /**
     * Starts a single capture if none is running; a call while generating is true does nothing.
     */
    private void generateImage() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "53d2fb178f05ac229a821fc6eb4d4c86", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "53d2fb178f05ac229a821fc6eb4d4c86");
        } else if (this.generating) {
        } else {
            // Set before subscribing so a second tap during the asynchronous capture is ignored
            // until one of the result handlers clears it.
            this.generating = true;
            // Capture the view off the main thread, then handle the result on the main thread
            rx.Observable.just(Integer.valueOf(0)).map(num -> captureImage(this, num)).subscribeOn(rx.schedulers.Schedulers.computation()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(success -> onImageGenerated(this, success), throwable -> onGenerateError(this, throwable));
        }
    }

    /**
     * Mapping step of the capture stream; the Integer it receives is only the trigger value from
     * just and is otherwise ignored.
     */
    public static Boolean captureImage(SharePuzzleActivity sharePuzzleActivity, Integer num) {
        Object[] objArr = {sharePuzzleActivity, num};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "dbc6730eb41006d5bbe9cea3e033ad99", 4611686018427387904L) ? (Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "dbc6730eb41006d5bbe9cea3e033ad99") : Boolean.valueOf(sharePuzzleActivity.captureScrollView());
    }

    /**
     * Runs on the main thread with the capture result. It clears generating first so every exit
     * path below allows a new attempt.
     */
    public static void onImageGenerated(SharePuzzleActivity sharePuzzleActivity, Boolean success) {
        Object[] objArr = {sharePuzzleActivity, success};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "ad33f831578c16a3bbb916c73b71131f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "ad33f831578c16a3bbb916c73b71131f");
            return;
        }
        sharePuzzleActivity.generating = false;
        // A false result does nothing here: in this class it comes from captureScrollView's catch,
        // which has already reported the failure and shown a toast.
        if (success.booleanValue()) {
            // A missing output file counts as a generation failure and falls through to the report
            // and toast at the end.
            if (new File(sharePuzzleActivity.imagePath).exists()) {
                try {
                    String str = "";
                    // Only local paths are converted to a content URI; for an http or https path
                    // str stays empty and the empty check below rejects it.
                    if (!URLUtil.isHttpsUrl(sharePuzzleActivity.imagePath) && !URLUtil.isHttpUrl(sharePuzzleActivity.imagePath)) {
                        // Helper from the app's own utils that yields the file to share, given the
                        // image path and the name phxsharedata; a null result aborts with a toast.
                        File shareFile = com.meituan.phoenix.utils.FileUtils.getShareTempFile(sharePuzzleActivity, sharePuzzleActivity.imagePath, "phxsharedata");
                        if (shareFile == null) {
                            ToastUtils.showToast(sharePuzzleActivity, "获取分享图片文件异常");
                            return;
                        } else if (Build.VERSION.SDK_INT < 24) {
                            ToastUtils.showToast(sharePuzzleActivity, "Android系统版本过低，暂不支持分享图片至微信应用");
                            return;
                        } else {
                            // Expose the local image to WeChat through the FileProvider with read permission
                            Uri uriForFile = FileProvider.getUriForFile(sharePuzzleActivity, sharePuzzleActivity.getPackageName() + ".phoenix.share.provider", shareFile);
                            sharePuzzleActivity.grantUriPermission("com.tencent.mm", uriForFile, 1);
                            str = uriForFile.toString();
                        }
                    }
                    // Reached as empty for http or https paths; in that case the share dialog is
                    // never opened.
                    if (TextUtils.isEmpty(str)) {
                        ToastUtils.showToast(sharePuzzleActivity, "分享文件异常，无法正常分享至微信应用");
                        return;
                    }
                    // The share dialog gets two identical image-only beans built from the content
                    // URI, stored under keys 128 and 256 in a SparseArray inside a Bundle, plus a
                    // pictorial source tag.
                    Intent intent = new Intent(sharePuzzleActivity, ShareDialogActivity.class);
                    ShareBaseBean shareBaseBean = new ShareBaseBean("", "", "", str);
                    shareBaseBean.setImageOnly(true);
                    ShareBaseBean shareBaseBean2 = new ShareBaseBean("", "", "", str);
                    shareBaseBean2.setImageOnly(true);
                    Bundle bundle = new Bundle();
                    SparseArray sparseArray = new SparseArray<>();
                    sparseArray.put(128, shareBaseBean);
                    sparseArray.put(256, shareBaseBean2);
                    bundle.putSparseParcelableArray("extra_share_data", sparseArray);
                    bundle.putString("extra_share_source", "pictorial");
                    intent.putExtra("extra_share_data", bundle);
                    // Order id and source label are also passed at the top level of the intent,
                    // using the same roleChecker choice as reportClick.
                    intent.putExtra("extra_share_puzzle_order_id", sharePuzzleActivity.presenter.getOrderId());
                    intent.putExtra("extra_share_puzzle_source", sharePuzzleActivity.presenter.roleChecker.get() ? PhoenixAtom.peekInstance().getContext().getString(R.string.phx_share_puzzle_source_1) : PhoenixAtom.peekInstance().getContext().getString(R.string.phx_share_puzzle_source_2));
                    sharePuzzleActivity.startActivity(intent);
                    return;
                } catch (Throwable unused) {
                    ToastUtils.showToast(sharePuzzleActivity, "分享异常");
                    return;
                }
            }
            // Reached only when capture succeeded but no file exists at imagePath.
            AnalyticsHelper.sendModelViewWithParams(sharePuzzleActivity, R.string.phx_cid_custom, R.string.phx_act_guest_share_puzzle_generate_fail);
            ToastUtils.showToast(sharePuzzleActivity, "哎呀！蓝湾旅居遇到些小问题，重新试试吧～");
        }
    }

    /**
     * Error path of the capture stream: clears generating so the user can retry, then reports the
     * generation failure event and shows a toast.
     */
    public static void onGenerateError(SharePuzzleActivity sharePuzzleActivity, Throwable throwable) {
        Object[] objArr = {sharePuzzleActivity, throwable};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "e44e60d37498612a1b4d6376877904e9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "e44e60d37498612a1b4d6376877904e9");
            return;
        }
        sharePuzzleActivity.generating = false;
        AnalyticsHelper.sendModelViewWithParams(sharePuzzleActivity, R.string.phx_cid_custom, R.string.phx_act_guest_share_puzzle_generate_fail);
        ToastUtils.showToast(sharePuzzleActivity, "哎呀！蓝湾旅居遇到些小问题，重新试试吧～");
    }

    /**
     * Sends the page view on each resume, taking the order id from the intent extra and using -1
     * when none was set.
     */
    @Override
    public void onResume() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2e12a3b17f436b2874fc750dc473b6c3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2e12a3b17f436b2874fc750dc473b6c3");
            return;
        }
        // Reads the intent extra, unlike reportClick, which asks the presenter for the order id.
        long longExtra = getIntent().getLongExtra("extra_key_order_id", -1L);
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("order_id", Long.valueOf(longExtra));
        hashMap.put("source", this.presenter.roleChecker.get() ? getString(R.string.phx_share_puzzle_source_1) : getString(R.string.phx_share_puzzle_source_2));
        AnalyticsHelper.sendContextPageView(this, R.string.phx_mpt_share_puzzle, hashMap);
        // The page view is sent before the superclass resume runs.
        super.onResume();
    }

    /**
     * Wraps captureToFile so that any exception, including out-of-memory errors since it catches
     * Throwable, becomes a reported failure, a toast and a false result.
     */
    private boolean captureScrollView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "dfbd86755ea953a54e8ea96dfd4e1595", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "dfbd86755ea953a54e8ea96dfd4e1595")).booleanValue();
        }
        // This runs on the computation thread from generateImage, so its catch calls ToastUtils
        // off the main thread.
        try {
            return captureToFile(this.binding.scrollView);
        } catch (Throwable unused) {
            AnalyticsHelper.sendModelViewWithParams(this, R.string.phx_cid_custom, R.string.phx_act_guest_share_puzzle_generate_fail);
            ToastUtils.showToast(this, "哎呀！青禾遇到些小问题，重新试试吧～");
            return false;
        }
    }

    // Draws the full scroll content into a bitmap and writes it as JPEG to imagePath
    public boolean captureToFile(NestedScrollView nestedScrollView) throws IOException {
        Object[] objArr = {nestedScrollView};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0ee862828c7377eb5a9c069d1e1fac4c", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0ee862828c7377eb5a9c069d1e1fac4c")).booleanValue();
        }
        // The bitmap height is the sum of all child heights, not the visible height, so the whole
        // scrollable content is drawn. Example: children of 800 and 1200 px in a 1080 px wide view
        // give a 1080×2000 bitmap, which at ARGB_8888 needs 8,640,000 bytes.
        int i = 0;
        for (int i2 = 0; i2 < nestedScrollView.getChildCount(); i2++) {
            i += nestedScrollView.getChildAt(i2).getHeight();
        }
        Bitmap createBitmap = Bitmap.createBitmap(nestedScrollView.getWidth(), i, Bitmap.Config.ARGB_8888);
        nestedScrollView.draw(new Canvas(createBitmap));
        // The share directory may have been deleted by clearShareCache, so it is recreated before
        // writing.
        File file = new File(getShareDirPath(this));
        if (!file.exists()) {
            file.mkdirs();
        }
        // imagePath was built by getShareImagePath under the same directory, so the file lands in
        // the folder just ensured.
        FileOutputStream fileOutputStream = new FileOutputStream(this.imagePath);
        // Quality 100 is the highest JPEG quality setting.
        createBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
        fileOutputStream.flush();
        fileOutputStream.close();
        return true;
    }

    /**
     * Deletes the share cache and drops the Messenger subscription from onCreate before the
     * superclass teardown.
     */
    @Override
    public void onDestroy() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ad4425bc1003c6e7aa75852f5c9d4451", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ad4425bc1003c6e7aa75852f5c9d4451");
            return;
        }
        clearShareCache(this);
        Messenger.getInstance().unregister(this);
        super.onDestroy();
    }

    /**
     * A null drawable is ignored, leaving the current background on puzzleView.
     */
    public void setBackgroundImage(Drawable drawable) {
        Object[] objArr = {drawable};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "304a6521b58eefb8ca4882ac26eb84ab", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "304a6521b58eefb8ca4882ac26eb84ab");
        } else if (drawable != null) {
            this.binding.puzzleView.setBackground(drawable);
        }
    }

    /**
     * Resets the scroll view to its top-left position.
     */
    public void scrollToTop() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "696e35092d509ad329efbcde91ed8b91", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "696e35092d509ad329efbcde91ed8b91");
        } else {
            this.binding.scrollView.scrollTo(0, 0);
        }
    }

    /**
     * Moves the cursor to the end of the comment 100 ms later via a post on the comment box.
     */
    public void focusCommentDelayed() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8022137fa699baeded8ee87f663eb4a2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8022137fa699baeded8ee87f663eb4a2");
        } else {
            this.binding.commentInput.postDelayed(() -> moveCursorToEnd(this), 100L);
        }
    }

    /**
     * Puts the selection at the text length, so for "abc" the cursor lands at index 3; any
     * exception is silently ignored.
     */
    public static void moveCursorToEnd(SharePuzzleActivity sharePuzzleActivity) {
        Object[] objArr = {sharePuzzleActivity};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "5b0faf6f29e9d2711b4983d04df2f5ff", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "5b0faf6f29e9d2711b4983d04df2f5ff");
            return;
        }
        try {
            sharePuzzleActivity.binding.commentInput.setSelection(sharePuzzleActivity.binding.commentInput.getText().toString().length());
        } catch (Exception unused) {
        }
    }

    /**
     * Deletes the share directory under the external cache directory, the same path that
     * getShareDirPath returns.
     */
    private void clearShareCache(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ed5f199f0b86ce2bc69cdd6205a7b4f4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ed5f199f0b86ce2bc69cdd6205a7b4f4");
            return;
        }
        CacheUtils.deleteDirectory(new File(context.getExternalCacheDir() + File.separator + "share"));
    }

    /**
     * Returns the external cache directory joined with a share subfolder; captureToFile and
     * clearShareCache rely on this same location.
     */
    private String getShareDirPath(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "bb590e3183a81fc90ddac5271d57bae3", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "bb590e3183a81fc90ddac5271d57bae3") : context.getExternalCacheDir() + File.separator + "share";
    }

    /**
     * Builds a file path in the share directory from FileNameUtils.uniqueName with a _phx.jpg
     * suffix, so each call gives a distinct JPEG path.
     */
    private String getShareImagePath(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1ee92f9c6e38d4f6bf05e2dcdd251262", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1ee92f9c6e38d4f6bf05e2dcdd251262") : getShareDirPath(context) + File.separator + FileNameUtils.uniqueName() + "_phx.jpg";
    }
}
