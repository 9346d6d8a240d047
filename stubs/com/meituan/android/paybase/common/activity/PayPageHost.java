package com.meituan.android.paybase.common.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.meituan.android.paybase.common.fragment.PayBaseFragment;
import com.meituan.android.paybase.config.PayBaseConfig;
import com.meituan.android.paybase.dialog.progressdialog.PayProgressDialog;
import com.meituan.android.paybase.widgets.neterrorview.NetErrorView;

import java.util.HashMap;
import java.util.List;

// Stands in for the payment SDK's page host: an AppCompat activity with a loading dialog, a
// load-error view, and back presses offered to its pay fragments first.
public abstract class PayPageHost extends AppCompatActivity {

    public enum ProgressType { HELLO_PAY, CASHIER, COMMON_PAY }

    public enum PageType { CASHIER }

    /** Loading dialogs shown and not yet hidden, across hosts. */
    public static int progressCount;

    public boolean hasDestroyed;

    /** True once finish() was called. */
    public boolean finished;

    protected PayProgressDialog progressDialog;

    private View loadErrorView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        PayBaseConfig.setApplicationContext(getApplicationContext());
        setupTheme();
        super.onCreate(savedInstanceState);
    }

    /** A page sets its own theme here, before the window is made. */
    public void setupTheme() {
    }

    @Override
    protected void onDestroy() {
        hideProgress();
        hasDestroyed = true;
        super.onDestroy();
    }

    public void showProgress() {
        showProgress(true);
    }

    public void showProgress(ProgressType type) {
        showProgress(true, type, null);
    }

    public void showProgress(boolean cancelable) {
        showProgress(cancelable, ProgressType.COMMON_PAY, null);
    }

    public void showProgress(boolean cancelable, ProgressType type, String message) {
        showProgressWithCancel(cancelable, type, message, null);
    }

    public void showProgressWithCancel(boolean cancelable, ProgressType type, String message,
                                       DialogInterface.OnCancelListener onCancel) {
        if (isFinishing() || hasDestroyed) {
            return;
        }
        if (progressDialog == null || !progressDialog.isShowing()) {
            progressDialog = new PayProgressDialog.Builder(this).setMessage(message).setCancelable(cancelable).build();
            progressDialog.setOnCancelListener(onCancel);
            progressDialog.show();
            progressCount++;
        }
    }

    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressCount--;
        }
        progressDialog = null;
    }

    public void hideProgress(ProgressType type) {
        hideProgress();
    }

    public Dialog getProgressDialog() {
        return progressDialog;
    }

    /** Covers the content with an error text; a click on it runs retry. */
    public void showLoadError(final Runnable retry) {
        ViewGroup content = findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        hideLoadError();
        NetErrorView error = new NetErrorView(this, () -> {
            hideLoadError();
            if (retry != null) {
                retry.run();
            }
        });
        loadErrorView = error;
        content.addView(error, new FrameLayout.LayoutParams(-1, -1));
    }

    /** The load error under the names pages call it by: a tap asks the listener to retry. */
    public void showNetError(NetErrorView.RetryListener listener) {
        showLoadError(listener::onRetry);
    }

    public void showNetErrorView(NetErrorView.RetryListener listener) {
        showLoadError(listener::onRetry);
    }

    public void hideNetErrorView() {
        hideLoadError();
    }

    public void showContent() {
        hideLoadError();
    }

    public void showContentView() {
        hideLoadError();
    }

    public void showLoadingView() {
        showProgress();
    }

    public void hideLoadingView() {
        hideProgress();
    }

    public void hideLoadError() {
        if (loadErrorView != null && loadErrorView.getParent() instanceof ViewGroup) {
            ((ViewGroup) loadErrorView.getParent()).removeView(loadErrorView);
        }
        loadErrorView = null;
    }

    public String getPageId() {
        return getClass().getSimpleName();
    }

    public String getPageName() {
        return getClass().getSimpleName();
    }

    public HashMap<String, Object> getPageParams() {
        return new HashMap<>();
    }

    public HashMap<String, Object> getLogParams() {
        return new HashMap<>();
    }

    public boolean isPageDestroyed() {
        return hasDestroyed;
    }

    @Override
    public void finish() {
        finished = true;
        super.finish();
    }

    /** Whether a touch outside the page's content closes it; pages that allow it say so. */
    public boolean isDismissible() {
        return false;
    }

    /** Whether the page can still be shown to and closed: not finishing, not destroyed. */
    public boolean isActivityActive(android.app.Activity activity) {
        return activity != null && !activity.isFinishing() && !hasDestroyed;
    }

    public boolean isActivityDestroyed() {
        return hasDestroyed;
    }

    /** The newest visible pay fragment that handles the back press consumes it. */
    @Override
    public void onBackPressed() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment instanceof PayBaseFragment && fragment.isVisible()
                    && ((PayBaseFragment) fragment).onBackPressed()) {
                return;
            }
        }
        super.onBackPressed();
    }
}
