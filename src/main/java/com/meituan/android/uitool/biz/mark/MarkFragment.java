/*
 * Hosts a marking screen: the user enters a design-draft id and mis account, or scans a code, and
 * the mis is checked against a server before the matching image is loaded into a long image view
 * overlaid by a mark view. The plugin menu is wired here to lock or unlock marks, toggle the image
 * together with mock state, refetch a draft, and close. Confirmation dialogs appear when
 * unsubmitted marks exist. A keyboard observer slides the add-mark panel's bottom margin to follow
 * the soft keyboard. onCreateView must bind and link the three views before onActivityCreated
 * registers the menu listener and opens the id dialog, and onDestroy undoes the observer and
 * pending posts.
 */
package com.meituan.android.uitool.biz.mark;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.dianping.util.PermissionCheckHelper;
import com.google.gson.Gson;
import com.meituan.android.privacy.aop.PrivacyAop;
import com.meituan.android.uitool.UiToolManager;
import com.meituan.android.uitool.base.net.HttpRequester;
import com.meituan.android.uitool.biz.mock.model.ResultInfo;
import com.meituan.android.uitool.biz.uitest.utils.MarkImageApi;
import com.meituan.android.uitool.biz.uitest.utils.UetoolConfig;
import com.meituan.android.uitool.dialog.ConfirmDialog;
import com.meituan.android.uitool.library.LayoutIdRes;
import com.meituan.android.uitool.library.StringRes2;
import com.meituan.android.uitool.library.ViewIdRes;
import com.meituan.android.uitool.plugin.PxeMenuView;
import com.meituan.android.uitool.utils.ActivityUtils;
import com.meituan.android.uitool.utils.AesUtils;
import com.meituan.android.uitool.utils.DisplayUtils;
import com.meituan.android.uitool.utils.KeyboardObserver;
import com.meituan.android.uitool.utils.MockState;
import com.meituan.android.uitool.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Shows a design draft image over the page and lets the user mark and submit UI issues on it.
 */
public class MarkFragment extends Fragment implements View.OnClickListener {
    /**
     * Holds the user's marks; assigned in onCreateView, and every menu action dereferences it, so
     * they rely on the view having been created.
     */
    private PxeMarkView pxeMarkView;
    /**
     * Displays the draft image; its alpha follows the plugin seek bar and its visibility is
     * toggled by the show/hide menu item.
     */
    private LongImageView longImageView;
    /**
     * The most recently built id dialog; each call to showIdInputDialog replaces it, and the
     * scan-result path uses it both to close it and to anchor error toasts.
     */
    private ConfirmDialog idDialog;
    /**
     * Panel whose bottom margin is animated to sit above the soft keyboard while it is visible.
     */
    private PxeAddMarkView addMarkView;
    /***
     * 标志是否点击了 重新获取，以便 dismiss 的时候处理菜单状态
     * ***/
    private boolean retakeRequested;
    /**
     * Defers addMarkView.dismiss until after the animator's end callback; onDestroy clears its
     * queue so nothing runs after destruction.
     */
    private Handler handler = new Handler();
    /**
     * Created in onActivityCreated and unregistered in onDestroy, so onDestroy expects
     * onActivityCreated to have run.
     */
    private KeyboardObserver keyboardHelper;

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them;
     * newInstance uses it too.
     */
    public MarkFragment() {
    }

    /**
     * Asks for the camera permission with a tip message; on grant it launches the scan screen
     * through an implicit VIEW intent with request code 1, the code onActivityResult matches.
     */
    private void requestCameraPermission() {
        String[] permissions = {"android.permission.CAMERA"};
        String[] tips = {getContext().getResources().getString(StringRes2.pxe_permission_camera_tip_message)};
        PermissionCheckHelper.getInstance().requestPermissions(getContext(), 0, permissions, tips, new PermissionCheckHelper.PermissionResultListener() {
            @Override
            public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
                // Only the first entry is checked because exactly one permission was requested; a
                // denial or empty result does nothing.
                if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent("android.intent.action.VIEW",
                            Uri.parse("exampleapp://www.host.example/food/pxescan"));
                    // Restricting the intent to this app's own package keeps resolution inside the
                    // app.
                    intent.setPackage(getContext().getPackageName());
                    startActivityForResult(intent, 1);
                }
            }
        });
    }

    /**
     * Warns that fetching a new draft deletes unsubmitted marks; the flag is reset first so the
     * dismiss listener restores the plugin unless the retake button sets it again.
     */
    private void showContinueFetchDialog() {
        retakeRequested = false;
        final ConfirmDialog dialog = new ConfirmDialog(getActivity());
        // Automatic restore is turned off because the dismiss listener below decides plugin
        // visibility itself.
        dialog.setRestoreUiToolOnDismiss(false);
        dialog.setNegativeButton("继续获取视觉稿", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 继续获取
                pxeMarkView.clearMarks();
                showIdInputDialog();
                // If the dismiss listener runs after this handler, it sees true and leaves the
                // plugin hidden while the new id dialog is up.
                retakeRequested = true;
            }
        });
        dialog.setPositiveButtonDefault("提交问题", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submits the existing marks instead of discarding them.
                pxeMarkView.uploadMarks(true);
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (!retakeRequested) {
                    UiToolManager.getPlugin().setVisible(true);
                }
            }
        });
        dialog.setTitle("提示");
        dialog.setMessage("发现你有标记问题还未提交，若继续获取新视觉稿，标记问题将被删除");
        dialog.setTopMargin(DisplayUtils.dpToPx(17.0f));
        dialog.show();
    }

    /**
     * Same warning for closing: the negative button finishes the host activity, dropping the
     * marks, while the positive button uploads them.
     */
    private void showCloseDialog() {
        final ConfirmDialog dialog = new ConfirmDialog(getActivity());
        dialog.setNegativeButton("关闭洋葱", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        dialog.setPositiveButtonDefault("提交问题", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pxeMarkView.uploadMarks(true);
            }
        });
        dialog.setTitle("提示");
        dialog.setMessage("发现你有标记问题还未提交，若关闭洋葱，标记问题将被删除");
        dialog.setTopMargin(DisplayUtils.dpToPx(17.0f));
        dialog.show();
    }

    /**
     * Builds the id dialog prefilled from UetoolConfig, with the scan button routed to this
     * fragment's onClick. In test mode the stored id gets a "000" prefix so it round-trips through
     * the confirm check: stored 1234 shows 0001234, and confirming strips the prefix back to 1234
     * and turns the test environment on.
     */
    private void showIdInputDialog() {
        idDialog = new ConfirmDialog(getContext());
        idDialog.setTitle("获取视觉稿");
        idDialog.setMessage("打开印迹源文件 - 获取视觉稿 ID");
        View view = LayoutInflater.from(getContext()).inflate(LayoutIdRes.pxe_ui_get_dialog, null);
        final EditText uiIdEdit = view.findViewById(ViewIdRes.uiIdView);
        View scanButton = view.findViewById(ViewIdRes.scanView);
        final EditText misEdit = view.findViewById(ViewIdRes.misIdView);
        String uiId = MarkImageApi.isTestMode() ? ("000" + UetoolConfig.getPicIdOnion()) : UetoolConfig.getPicIdOnion();
        uiIdEdit.setText(String.format("%s", uiId));
        misEdit.setText(UetoolConfig.getDefaultString());
        scanButton.setOnClickListener(this);
        idDialog.setCustomView(view);
        idDialog.setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation runs in order: empty id, then empty mis, then the server check; each
                // failure toasts on the dialog and returns early.
                if (TextUtils.isEmpty(uiIdEdit.getText())) {
                    ToastUtils.showDialogToast(idDialog, "视觉稿id不能为空，请重新输入", Toast.LENGTH_SHORT);
                    return;
                }
                String mis = misEdit.getText().toString();
                if (TextUtils.isEmpty(mis)) {
                    ToastUtils.showDialogToast(idDialog, "mis号不能为空，请重新输入", Toast.LENGTH_SHORT);
                    return;
                }
                Map<String, String> params = new HashMap<>();
                params.put("mis", mis);
                // 检查mis号
                HttpRequester.getFromOnion("/native/api/catefe-onion/usercheck", params, new HttpRequester.Callback2() {
                    @Override
                    public void onSuccess(String response) {
                        ResultInfo resultInfo = new Gson().fromJson(response, ResultInfo.class);
                        if (resultInfo == null || resultInfo.data == null || !resultInfo.data.result) {
                            ToastUtils.showDialogToast(idDialog, "mis号错误", Toast.LENGTH_SHORT);
                            return;
                        }
                        // The dialog is closed and config is written only after a successful
                        // check, so a rejected mis leaves the stored id and account unchanged.
                        idDialog.dismiss();
                        ToastUtils.showToast(getActivity(), getResources().getString(StringRes2.pxe_mark_fetch_ui), Toast.LENGTH_SHORT);
                        String uiId = uiIdEdit.getText().toString();
                        // A "000" prefix selects the test environment and is removed before
                        // storing; any other id selects the normal environment and is stored as
                        // typed.
                        if (uiId.startsWith("000")) {
                            MarkImageApi.setTestEnv(true);
                            UetoolConfig.setPicIdOnion(uiId.substring("000".length()));
                        } else {
                            MarkImageApi.setTestEnv(false);
                            UetoolConfig.setPicIdOnion(uiId);
                        }
                        UetoolConfig.setRawString(mis);
                        // loadMarkPic reads the id and account string back from UetoolConfig, so
                        // the config must be written first.
                        loadMarkPic();
                    }

                    @Override
                    public void onError(Throwable error) {
                        ToastUtils.showDialogToast(idDialog, getString(StringRes2.pxe_network_error), Toast.LENGTH_SHORT);
                    }
                });
            }
        }, false);
        idDialog.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling exits the host activity only outside debug mode and only when the
                // context is an Activity; otherwise this handler does nothing itself.
                if (!MockState.isDebugMode() && getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();  // 退出洋葱
                }
            }
        });
        // Touching outside must not close the dialog, since an id is required before marking can
        // start.
        idDialog.setCanceledOnTouchOutside(false);
        idDialog.show();
    }

    /**
     * Uploads only when at least one mark model exists; with an empty list nothing is sent.
     */
    public void refreshMarkView(boolean isRefresh) {
        if (pxeMarkView.getModels().size() > 0) {
            pxeMarkView.uploadMarks(true);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The menu listener is bound before the dialog appears, and mock is enabled to start in
        // step with the visible image, since the show/hide item toggles both together.
        bindMenuListener();
        showIdInputDialog();
        MockState.setMockEnabled(true);

        // Watches the activity's content root so keyboard changes anywhere on screen are seen.
        keyboardHelper = new KeyboardObserver(getActivity().findViewById(android.R.id.content));
        keyboardHelper.addListener(new KeyboardObserver.KeyboardStateListener() {
            @Override
            public void onKeyboardHidden() {
                // On hide, the panel's bottom margin animates from its current value to 0 over 200
                // ms, then the panel is hidden, the plugin shown, and the panel dismissed.
                if (addMarkView.getVisibility() == View.VISIBLE) {
                    ValueAnimator valueAnimator = ValueAnimator.ofInt(((FrameLayout.LayoutParams) addMarkView.getLayoutParams()).bottomMargin, 0).setDuration(200);
                    valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            int height = (int) animation.getAnimatedValue();
                            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) addMarkView.getLayoutParams();
                            // Skipping unchanged values avoids needless setLayoutParams calls, and
                            // with them extra layout passes.
                            if (layoutParams.bottomMargin != height) {
                                layoutParams.bottomMargin = height;
                                addMarkView.setLayoutParams(layoutParams);
                            }
                        }
                    });
                    valueAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            addMarkView.setVisibility(View.GONE);
                            UiToolManager.getPlugin().setVisible(true);
                            // Posting makes the dismiss run after the animator's end callback has
                            // returned rather than inside it.
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    addMarkView.dismiss();
                                }
                            });
                        }
                    });
                    valueAnimator.start();
                }
            }

            @Override
            public void onKeyboardShown(int keyboardHeight) {
                if (addMarkView.getVisibility() == View.VISIBLE) {
                    // On show, the margin always animates from 0 to the keyboard height; for an
                    // 800 px keyboard it climbs from 0 to 800 over 200 ms.
                    ValueAnimator valueAnimator = ValueAnimator.ofInt(0, keyboardHeight).setDuration(200);
                    valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            int height = (int) animation.getAnimatedValue();
                            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) addMarkView.getLayoutParams();
                            if (layoutParams.bottomMargin != height) {
                                layoutParams.bottomMargin = height;
                                addMarkView.setLayoutParams(layoutParams);
                            }
                        }
                    });
                    valueAnimator.start();
                }
            }
        });
    }

    /**
     * Handles the scan result for request code 1: the extra is decrypted, parsed as JSON and
     * applied only when it has an image. Decrypt exceptions, empty text or a missing image all
     * fall through to one error toast. PrivacyAop enter and exit bracket the method, and the early
     * return calls exit itself so each path pairs them.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        PrivacyAop.enter();
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                String result = data.getStringExtra("SCAN_RESULT");
                try {
                    String src = AesUtils.decryptAes(result, "AES_KEY_PLACEHOLDER");
                    if (!TextUtils.isEmpty(src)) {
                        PxeScanModel scanModel = new Gson().fromJson(src, PxeScanModel.class);
                        if (scanModel != null && !TextUtils.isEmpty(scanModel.img)) {
                            if (idDialog != null && idDialog.isShowing()) {
                                idDialog.dismiss();
                            }
                            ToastUtils.showToast(getActivity(), getResources().getString(StringRes2.pxe_mark_fetch_ui), Toast.LENGTH_SHORT);
                            longImageView.setImageUrl(scanModel.img);
                            // The scanned numeric id is stored as text, for example 42 becomes
                            // "42", without a "000" prefix and without changing the
                            // test-environment flag.
                            UetoolConfig.setPicIdOnion(String.valueOf(scanModel.id));
                            // A scanned account fills in only when none is stored yet, so a typed
                            // account takes precedence.
                            if (TextUtils.isEmpty(UetoolConfig.getDefaultString())) {
                                UetoolConfig.setRawString(scanModel.mis);
                            }
                            PrivacyAop.exit();
                            return;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The toast is anchored to idDialog, so this path expects the id dialog to have
                // been built.
                ToastUtils.showDialogToast(idDialog, getResources().getString(StringRes2.pxe_mark_fetch_ui_error), Toast.LENGTH_SHORT);
            }
        }
        PrivacyAop.exit();
    }

    @Override
    public void onClick(View v) {
        // Only the scan button is given this listener, in showIdInputDialog.
        if (v.getId() == ViewIdRes.scanView) {
            // 扫描获取图片
            requestCameraPermission();
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching, since the fragment manager adds the returned view to the
        // container.
        View view = LayoutInflater.from(getContext()).inflate(LayoutIdRes.pxe_mark_fragment_layout, container, false);
        pxeMarkView = view.findViewById(ViewIdRes.pxeMarkView);
        longImageView = view.findViewById(ViewIdRes.loadImageView);
        addMarkView = view.findViewById(ViewIdRes.addMarkView);
        // Links the image view to the mark view and the mark view to the add panel; both links
        // must exist before any image loads.
        longImageView.setPxeMarkView(pxeMarkView);
        pxeMarkView.setAddMarkView(addMarkView);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops keyboard callbacks and drops any posted dismiss so neither touches views after
        // destruction.
        keyboardHelper.unregister();
        handler.removeCallbacksAndMessages(null);
    }

    public static MarkFragment newInstance() {
        return new MarkFragment();
    }

    // 是否已经做了标记
    public boolean hasMarks() {
        // Counts mark models, the same list refreshMarkView uploads.
        return pxeMarkView.getModels().size() != 0;
    }

    /**
     * Maps plugin menu positions to actions: 1 refetch, 2 show/hide, 3 submit toggle, 4 close, 5
     * reset, 6 guarded close. Seek bar progress drives the image alpha.
     */
    private void bindMenuListener() {
        UiToolManager.getPlugin().setOnItemClickListener(new PxeMenuView.ItemClickListener() {

            @Override
            public boolean onItemClick(int position) {
                if (position == 3) { // 点提交
                    // Status 1 locks the marks, moves to status 2, resets the seek bar to 10 and
                    // forces the image visible; status 2 unlocks, moves back to 1, and re-enables
                    // the show/hide item only when no mark views remain.
                    if (UiToolManager.getPlugin().getMarkViewStatus() == 1) {
                        // 锁定，不能划线与删除
                        pxeMarkView.setMarksLocked(true, false);
                        // 置为不可提交状态
                        UiToolManager.getPlugin().setMarkViewStatus(2);
                        UiToolManager.getPlugin().setShowHideViewStatus(0);
                        UiToolManager.getPlugin().setSeekBarProgress(10);
                        UiToolManager.getPlugin().setSeekBarVisible(true);
                        longImageView.setVisibility(View.VISIBLE);
                    } else if (UiToolManager.getPlugin().getMarkViewStatus() == 2) {
                        // 解锁，能划线与删除
                        pxeMarkView.setMarksLocked(false, true);
                        // 置为可提交状态
                        UiToolManager.getPlugin().setMarkViewStatus(1);

                        if (!pxeMarkView.hasMarkViews()) {
                            UiToolManager.getPlugin().setShowHideUIViewClickable(true);
                        }
                    }
                } else if (position == 2) { // 点显隐
                    // Image visibility and mock state flip together, so hiding the image also
                    // disables mocking.
                    if (longImageView.getVisibility() == View.VISIBLE) {
                        longImageView.setVisibility(View.GONE);
                        MockState.setMockEnabled(false);
                        UiToolManager.getPlugin().setShowHideViewStatus(2);
                    } else {
                        longImageView.setVisibility(View.VISIBLE);
                        MockState.setMockEnabled(true);
                        UiToolManager.getPlugin().setShowHideViewStatus(1);
                    }
                } else if (position == 1) { // 点重新获取
                    // A confirmation is shown only when marks exist; otherwise the id dialog opens
                    // directly.
                    if (pxeMarkView.hasMarkViews()) {
                        showContinueFetchDialog();
                    } else {
                        showIdInputDialog();
                    }
                } else if (position == 4) { // 点关闭
                    getActivity().finish();
                } else if (position == 5) { // 点重置
                    // Reset only unlocks the marks; plugin status is left as it is.
                    pxeMarkView.setMarksLocked(false, true);
                } else if (position == 6) {
                    // Returns true only when the close confirmation is shown; every other case,
                    // including position 6 with no marks, returns false.
                    if (pxeMarkView.hasMarkViews()) {
                        showCloseDialog();
                        return true;
                    }
                }
                return false;
            }

            @Override
            public void onProgressChanged(int progress) {
                // The seek bar progress is passed straight to the image view's setAlpha.
                longImageView.setAlpha(progress);
            }

        });
    }

    /**
     * Removes all marks without uploading them.
     */
    public void resetMarks() {
        pxeMarkView.clearMarks();
    }

    /**
     * Fetches the draft for the stored id and account; the image URL is cut at its first "@", so
     * "a.png@100w" loads "a.png".
     */
    private void loadMarkPic() {
        MarkImageApi.fetchImageDetail(UetoolConfig.getPicIdOnion(), UetoolConfig.getDefaultString(), new MarkImageApi.ResultCallback<PxeMarkPicModel>() {
            @Override
            public void onSuccess(final PxeMarkPicModel response) {
                if (response != null && response.data != null && response.data.img != null) {
                    longImageView.setImageUrl(response.data.img.split("@")[0]);
                } else {
                    // Missing data or image counts as failure and prefers the server's message
                    // over the generic error text.
                    onFetchFailed((response != null && !TextUtils.isEmpty(response.message)) ? response.message : getResources().getString(StringRes2.pxe_mark_fetch_ui_error));
                }
            }

            // Outside debug mode the host activity is finished and the toast goes to the current
            // activity instead; in debug mode it goes to this fragment's activity.
            private void onFetchFailed(String message) {
                Activity activity;
                if (!MockState.isDebugMode() && getContext() instanceof Activity) {
                    ((Activity) getContext()).finish(); // 退出洋葱
                    activity = ActivityUtils.getCurrentActivity();
                } else {
                    activity = getActivity();
                }
                ToastUtils.showToast(activity, message, Toast.LENGTH_SHORT);
            }

            @Override
            public void onFailure(Throwable throwable) {
                // Network or parse failures use the generic error text through the same
                // exit-and-toast path.
                onFetchFailed(getResources().getString(StringRes2.pxe_mark_fetch_ui_error));
            }
        });
    }
}
