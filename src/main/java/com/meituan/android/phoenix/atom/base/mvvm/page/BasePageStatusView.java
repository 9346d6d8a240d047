/*
 * Overlay that shows one page state at a time: either a spinning loading icon, or an icon, title,
 * optional subtitle and optional button for network error, empty data, server error, restricted
 * account and login. The constructor creates the five StatusInfo holders, inflates the layout,
 * looks up the child views and fills in the default texts. This setup must finish before
 * showStatus runs, because showStatus copies the chosen state onto those views, sets visibility
 * and background, and wires the button.
 */
package com.meituan.android.phoenix.atom.base.mvvm.page;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.phoenix.atom.ColorRes2;
import com.meituan.android.phoenix.atom.DrawableRes2;
import com.meituan.android.phoenix.atom.IdRes;
import com.meituan.android.phoenix.atom.LayoutIds;
import com.meituan.android.phoenix.atom.base.mvvm.BasePresenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 页面状态视图：加载中、网络错误、空数据、服务错误、受限、登录
 */
public class BasePageStatusView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    // 页面View
    public FrameLayout rootLayout;
    public LinearLayout contentLayout;
    public ImageView iconView;
    public TextView titleText;
    public TextView subTitleText;
    public TextView buttonText;
    public ImageView loadingIcon;

    // 各种状态
    public BasePresenter.StatusInfo networkErrorState;
    public BasePresenter.StatusInfo emptyState;
    public BasePresenter.StatusInfo apiErrorState;
    public BasePresenter.StatusInfo forbidState;
    public BasePresenter.StatusInfo loginState;

    /**
     * The PatchProxy check comes after super because the FrameLayout constructor call must be the
     * first statement. When the call is dispatched, none of the setup below runs in this body.
     */
    public BasePageStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 10021375)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 10021375);
            return;
        }
        // The holders must exist before initStates fills them and before showStatus reads them.
        networkErrorState = new BasePresenter.StatusInfo();
        emptyState = new BasePresenter.StatusInfo();
        apiErrorState = new BasePresenter.StatusInfo();
        forbidState = new BasePresenter.StatusInfo();
        loginState = new BasePresenter.StatusInfo();
        // attachToRoot is true, so the inflated views become children of this view and the
        // findViewById calls in initViews can reach them.
        LayoutInflater.from(context).inflate(LayoutIds.phx_layout_page_error_status, this, true);
        initViews();
        initStates();
    }

    public void initStates() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2758939)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2758939);
            return;
        }
        // Only title, buttonText and iconRes are set here. subTitle and clickListener are left as
        // StatusInfo creates them, and callers can set them later through these public fields.
        networkErrorState.buttonText = "刷新";
        networkErrorState.iconRes = DrawableRes2.phx_ic_network_error;
        networkErrorState.title = "网络出问题了，请检查你的网络情况，并确保「设置」-「青禾旅居」-「无线数据」中的数据访问权限已开启~";
        emptyState.buttonText = "刷新";
        emptyState.iconRes = DrawableRes2.phx_ic_journey_empty;
        emptyState.title = "空空如也，稍后再试！";
        apiErrorState.buttonText = "刷新";
        apiErrorState.iconRes = DrawableRes2.phx_ic_server_error;
        apiErrorState.title = "哎呀服务器开小差了， 点击刷新试试？";
        // An empty button text makes showStatus hide the button, so the restricted state offers no
        // action. It reuses the server-error icon.
        forbidState.buttonText = "";
        forbidState.iconRes = apiErrorState.iconRes;
        forbidState.title = "真抱歉，您的账号异常,操作暂时受限，您可向青禾旅居申诉。";
        loginState.buttonText = "登录";
        loginState.title = "快快登录，开启你在青禾旅居的奇妙之旅";
        loginState.iconRes = DrawableRes2.phx_ic_journey_login;
    }

    public final void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10858888)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10858888);
            return;
        }
        rootLayout = findViewById(IdRes.layout);
        contentLayout = findViewById(IdRes.content_layout);
        iconView = findViewById(IdRes.image);
        titleText = findViewById(IdRes.text);
        subTitleText = findViewById(IdRes.sub_title);
        buttonText = findViewById(IdRes.btn);
        loadingIcon = findViewById(IdRes.progress_loading);
        // The overlay starts hidden. The loading animation is started once here, and showStatus
        // never restarts it.
        rootLayout.setVisibility(GONE);
        ((AnimationDrawable) loadingIcon.getBackground()).start();
    }

    //显示页面状态
    public void showStatus(final BasePresenter.PageViewModel.NavigationTarget target, final BasePresenter presenter) {
        if (PatchProxy.isSupport(new Object[]{target, presenter}, this, changeQuickRedirect, 1725229)) {
            PatchProxy.accessDispatch(new Object[]{target, presenter}, this, changeQuickRedirect, 1725229);
            return;
        }
        // Network error is the fallback. Any target not matched below keeps networkErrorState,
        // including LOADING, WORKING, NORMAL and START. For LOADING, those texts are still copied
        // onto the views, but the block that holds them is hidden further down.
        BasePresenter.StatusInfo status = networkErrorState;
        if (target != BasePresenter.PageViewModel.NavigationTarget.NETWORK_ERROR) {
            if (target == BasePresenter.PageViewModel.NavigationTarget.API_ERROR) {
                status = apiErrorState;
            } else if (target == BasePresenter.PageViewModel.NavigationTarget.EMPTY) {
                status = emptyState;
            } else if (target == BasePresenter.PageViewModel.NavigationTarget.FORBID) {
                status = forbidState;
            } else if (target == BasePresenter.PageViewModel.NavigationTarget.LOGIN) {
                status = loginState;
            }
        }
        titleText.setText(status.title);
        buttonText.setText(status.buttonText);
        subTitleText.setText(status.subTitle);
        iconView.setImageResource(status.iconRes);
        // A null or empty subtitle hides the line rather than leaving a blank gap, and the same
        // rule applies to the button just below.
        if (TextUtils.isEmpty(status.subTitle)) {
            subTitleText.setVisibility(GONE);
        } else {
            subTitleText.setVisibility(VISIBLE);
        }

        if (TextUtils.isEmpty(status.buttonText)) {
            buttonText.setVisibility(GONE);
        } else {
            buttonText.setVisibility(VISIBLE);
        }
        // LOADING and WORKING show only the spinner. Every other target shows the icon-and-text
        // block instead.
        if (target == BasePresenter.PageViewModel.NavigationTarget.LOADING ||
                    target == BasePresenter.PageViewModel.NavigationTarget.WORKING) {
            loadingIcon.setVisibility(VISIBLE);
            contentLayout.setVisibility(GONE);
        } else {
            loadingIcon.setVisibility(GONE);
            contentLayout.setVisibility(VISIBLE);
        }
        // NORMAL and START hide the whole overlay so the page underneath shows through. For
        // example, EMPTY makes the overlay visible on white with the empty-state icon, title and a
        // refresh button.
        if (target == BasePresenter.PageViewModel.NavigationTarget.NORMAL ||
                    target == BasePresenter.PageViewModel.NavigationTarget.START) {
            rootLayout.setVisibility(GONE);
        } else {
            rootLayout.setVisibility(VISIBLE);
        }
        // WORKING uses a transparent background so the spinner sits over the page content. Every
        // other visible state covers the page in white.
        if (target == BasePresenter.PageViewModel.NavigationTarget.WORKING) {
            rootLayout.setBackgroundColor(getResources().getColor(ColorRes2.phx_transparent));
        } else {
            rootLayout.setBackgroundColor(getResources().getColor(ColorRes2.phx_white_ffffff));
        }
        // This final copy lets the anonymous listener capture the state chosen above.
        final BasePresenter.StatusInfo status2 = status;
        // Each call replaces the previous listener, so the button always acts for the most recent
        // target.
        buttonText.setOnClickListener(new View.OnClickListener() {
            /**
             * 按钮点击
             */
            @Override
            public void onClick(View view) {
                // 用户定义的回调
                if (status2.clickListener != null) {
                    // A listener set on the state takes priority. Without one, the button calls
                    // presenter.login for LOGIN and presenter.refresh for every other target.
                    status2.clickListener.onClick(buttonText);
                } else if (target == BasePresenter.PageViewModel.NavigationTarget.LOGIN) {
                    // 登录回调
                    presenter.login();
                } else {
                    // 刷新回调
                    presenter.refresh();
                }
            }
        });
    }

    /**
     * This only hands the view's context to the view model. pageViewModel must not be null.
     */
    public void setViewModel(BasePresenter.PageViewModel pageViewModel) {
        if (PatchProxy.isSupport(new Object[]{pageViewModel}, this, changeQuickRedirect, 7703911)) {
            PatchProxy.accessDispatch(new Object[]{pageViewModel}, this, changeQuickRedirect, 7703911);
        } else {
            pageViewModel.attachContext(getContext());
        }
    }
}
