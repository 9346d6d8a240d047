/*
 * Holds three state views (empty, loading and error) inside a FrameLayout whose content is
 * inflated from a layout resource taken from the current theme. The constructor runs initViews,
 * which finds each state's LinearLayout and TextView, hides all three, and records each layout's
 * inflated children. Callers swap a state's contents with setEmptyView, setLoadingView or
 * setErrorView, change the error message with setErrorText, and register a RetryListener that
 * receives taps on the error layout. Every method except setRetryListener first asks PatchProxy
 * whether to dispatch the call elsewhere, and returns without running its own body when it does.
 */
package com.dianping.voyager.widgets.container;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dianping.shield.component.R;
import com.dianping.shield.component.utils.ThemeProvider;
import com.dianping.shield.component.utils.ThemeSnapshot;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;

/**
 * 加载、错误、空View提示
 */
public class LoadErrorEmptyView extends FrameLayout{

    /**
     * Passed to every PatchProxy check in this class; the shown code never assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public ThemeSnapshot viewConfig;
    /**
     * 空
     */
    public LinearLayout emptyLayout;
    public TextView emptyView;
    public ArrayList<View> emptyChildren;

    public LinearLayout loadingLayout;
    public TextView loadingView;
    public ArrayList<View> loadingChildren;
    /**
     * 错误引导布局
     */
    public LinearLayout errorLayout;
    public TextView errorView;
    public RetryListener retryListener;
    public ArrayList<View> errorChildren;

    public LoadErrorEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 6531890)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 6531890);
            return;
        }
        initViews();
    }

    public final void initViews() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 14559411)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 14559411);
            return;
        }
        // The theme is read once, during construction, so later theme changes do not reach this
        // view.
        viewConfig = ThemeProvider.INSTANCE.getInstance().getTheme();
        // 没有布局资源时不初始化
        if (viewConfig.getMarginTop() == 0) {
            return;
        }
        // The value from getMarginTop is used as the layout resource id, and the inflated tree is
        // attached to this view so the findViewById calls below search it.
        inflate(getContext(), viewConfig.getMarginTop(), this);

        // 空
        emptyLayout = (LinearLayout) findViewById(R.id.voyager_empty_layout);
        emptyView = (TextView)findViewById(R.id.voyager_empty_view);
        emptyLayout.setVisibility(GONE);
        // The children are captured before any setter can replace them; the setters remove views
        // from the layouts but never update these lists, so the lists keep the originally inflated
        // views.
        emptyChildren = new ArrayList<>();
        for (int i = 0; i < emptyLayout.getChildCount(); i++) {
            emptyChildren.add(emptyLayout.getChildAt(i));
        }

        // 加载中
        loadingLayout = (LinearLayout)findViewById(R.id.voyager_loading_layout);
        loadingView = (TextView)findViewById(R.id.voyager_loading_view);
        loadingLayout.setVisibility(GONE);
        loadingChildren = new ArrayList<>();
        for (int i = 0; i < loadingLayout.getChildCount(); i++) {
            loadingChildren.add(loadingLayout.getChildAt(i));
        }

        // 错误
        errorLayout = (LinearLayout)findViewById(R.id.voyager_error_layout);
        errorView = (TextView)findViewById(R.id.voyager_error_view);
        errorChildren = new ArrayList<>();
        for (int i = 0; i < errorLayout.getChildCount(); i++) {
            errorChildren.add(errorLayout.getChildAt(i));
        }
        if (errorLayout != null) {
            errorLayout.setVisibility(GONE);
            // The whole error layout is the tap target, so a tap anywhere inside it, not only on
            // errorView, reaches the listener.
            errorLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap before setRetryListener is called, or after it is passed null, does
                    // nothing.
                    if (retryListener != null) {
                        retryListener.onRetry(v);
                    }
                }
            });
        }
    }

    /**
     * 代替空页面
     * @param view 自定义EmptyView
     */
    public void setEmptyView(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 11644152)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 11644152);
            return;
        }
        // If initViews returned early, emptyLayout is still null and the call does nothing; the
        // other setters behave the same way. The new view takes the place of every existing child,
        // including emptyView.
        if (emptyLayout != null) {
            emptyLayout.removeAllViews();
            emptyLayout.addView(view);
        }
    }

    public void setErrorText(String errorText) {
        if (PatchProxy.isSupport(new Object[]{errorText}, this, changeQuickRedirect, 7482374)) {
            PatchProxy.accessDispatch(new Object[]{errorText}, this, changeQuickRedirect, 7482374);
            return;
        }
        // Null or empty text leaves the previous message in place. errorView keeps pointing at the
        // original TextView even after setErrorView removes it from the layout.
        if (errorView != null && !TextUtils.isEmpty(errorText)) {
            errorView.setText(errorText);
        }
    }

    public void setErrorView(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 277108)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 277108);
            return;
        }
        if (errorLayout != null) {
            errorLayout.removeAllViews();
            errorLayout.addView(view);
        }
    }

    public void setLoadingView(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 8754739)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 8754739);
            return;
        }
        if (loadingLayout != null) {
            loadingLayout.removeAllViews();
            loadingLayout.addView(view);
        }
    }

    /**
     * Model实体类
     */
    public static class ErrorText {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * The static block below replaces this literal with the theme's load-failed text when the
         * class is initialized.
         */
        public static String defaultText = "网络连接失败 点击重新加载";

        static {
            defaultText = ThemeProvider.INSTANCE.getInstance().getTheme().getLoadFailedText();
        }
    }

    public void setModel(ErrorText model) {
        if(PatchProxy.isSupport(new Object[]{model},this,changeQuickRedirect,5885820)){
            PatchProxy.accessDispatch(new Object[]{model},this,changeQuickRedirect,5885820);
            return ;
        }
    }

    /**
     * onRetry receives the clicked view, which is errorLayout itself.
     */
    public interface RetryListener {
        void onRetry(View view);
    }

    /**
     * The listener is read at click time, so one set at any point after construction applies to
     * the next tap.
     */
    public void setRetryListener(RetryListener listener) {
        retryListener = listener;
    }
}
