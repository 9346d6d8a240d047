/*
 * Error panel that shows an icon, a title, body text and an action button for failed route,
 * network or search requests. One of the initView overloads is called with an error code or a
 * state number. It picks string and drawable resources in a switch, fills the views cached in the
 * constructor, and passes a button label and mode to updateBtn. updateBtn shows or hides the
 * button and binds a click handler. That handler calls the retry listener if one is set, and
 * otherwise the mode-specific ExceptionClickListener method.
 */
package com.meituan.sankuai.map.unity.lib.views;

import android.content.Context;
import android.support.annotation.Keep;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.sankuai.map.unity.lib.DrawableRes;
import com.meituan.sankuai.map.unity.lib.IdRes;
import com.meituan.sankuai.map.unity.lib.LayoutRes;
import com.meituan.sankuai.map.unity.lib.StringRes;

/**
 * 异常提示view
 */
@Keep
public class ExceptionView extends ConstraintLayout {

    /**
     * Button modes for updateBtn: MODE_RETRY and MODE_OTHER_NAVIGATION choose which
     * ExceptionClickListener method runs, and MODE_NONE hides the button.
     */
    public static final int MODE_RETRY = 1;
    public static final int MODE_OTHER_NAVIGATION = 2;
    public static final int MODE_NONE = 3;
    public static ChangeQuickRedirect changeQuickRedirect;

    public ImageView iconView;
    public TextView mTitle;
    public TextView mContent;
    public TextView mSingleLineContent;
    public TextView btnView;

    /**
     * Consulted only when mOnRetryClickListener is null; it gets the callback that matches the
     * button's mode.
     */
    public ExceptionClickListener mExceptionOnClickListener;

    public interface ExceptionClickListener {
        void reTryClicked();
        void otherNavigation();
    }

    /**
     * When set, every button click goes here whatever the mode, and mExceptionOnClickListener is
     * not called.
     */
    public RetryClickListener mOnRetryClickListener;

    public interface RetryClickListener {
        void onRetry();
    }

    public ExceptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 15164969)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 15164969);
            return;
        }

        // Inflates the layout into this view itself, so the id lookups below must come after it;
        // the five views are cached for every later initView call.
        inflate(getContext(), LayoutRes.route_exception, this);
        mTitle = findViewById(IdRes.title);
        mContent = findViewById(IdRes.content);
        btnView = findViewById(IdRes.btn_view);
        iconView = findViewById(IdRes.icon);
        mSingleLineContent = findViewById(IdRes.no_result);
    }

    @Override
    public void onFinishInflate() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8344660)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8344660);
            return;
        }
        super.onFinishInflate();
    }

    private void updateBtn(int buttonStringId, final int mode) {
        if (PatchProxy.isSupport(new Object[]{buttonStringId, mode}, this, changeQuickRedirect, 222702)) {
            PatchProxy.accessDispatch(new Object[]{buttonStringId, mode}, this, changeQuickRedirect, 222702);
            return;
        }
        // Each call binds a new click listener that captures this call's mode and replaces the
        // previous one. With MODE_NONE the label and listener are still set, but the button is
        // GONE and cannot be clicked.
        btnView.setText(buttonStringId);
        btnView.setVisibility((mode == MODE_NONE) ? GONE : VISIBLE);
        btnView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both listeners are read at click time, so one set after initView still takes
                // effect; with both null, a click does nothing.
                if (mOnRetryClickListener != null) {
                    mOnRetryClickListener.onRetry();
                } else if (mExceptionOnClickListener != null) {
                    if (mode == MODE_RETRY) {
                        mExceptionOnClickListener.reTryClicked();
                    } else if (mode == MODE_OTHER_NAVIGATION) {
                        mExceptionOnClickListener.otherNavigation();
                    }
                }
            }
        });
    }

    /**
     * 按错误码展示路线异常状态
     *
     * @param code           错误码
     * @param navigationType 导航类型
     */
    public void initView(int code, boolean isTransit, int navigationType) {
        if (PatchProxy.isSupport(new Object[]{code, new Byte(isTransit ? (byte) 1 : (byte) 0), navigationType}, this, changeQuickRedirect, 3155032)) {
            PatchProxy.accessDispatch(new Object[]{code, new Byte(isTransit ? (byte) 1 : (byte) 0), navigationType}, this, changeQuickRedirect, 3155032);
            return;
        }
        // Delegates to the four-argument version with isLastRouteException false.
        initView(code, isTransit, navigationType, false);
    }

    /**
     * @param code           错误码
     * @param navigationType 导航类型，为2时展示顶部背景和图标
     */
    public void initView(int code, boolean isTransit, int navigationType, boolean isLastRouteException) {
        if (PatchProxy.isSupport(new Object[]{code, new Byte(isTransit ? (byte) 1 : (byte) 0), navigationType, new Byte(isLastRouteException ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 5729589)) {
            PatchProxy.accessDispatch(new Object[]{code, new Byte(isTransit ? (byte) 1 : (byte) 0), navigationType, new Byte(isLastRouteException ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 5729589);
            return;
        }
        // The top background, and further down the icon, appear only when navigationType is 2.
        findViewById(IdRes.top_bg).setVisibility(navigationType == 2 ? View.VISIBLE : View.GONE);
        int drawRes;
        // titleRes and buttonRes start as the blank string, but every switch branch below assigns
        // them.
        int titleRes = StringRes.blank;
        int contentRes;
        int buttonRes = StringRes.blank;
        int buttonMode;
        // Codes 601, 603 and 605 show the no-route message with an other-navigation button. Codes
        // -1 and any unlisted code show a load failure with retry, and -2 shows no network with
        // retry. Code 326 shows a route-too-short title with blank content and a hidden button.
        // Example: code 500 takes the default branch, so the load-failed text and a retry button
        // appear.
        switch (code) {
            case 601:
            case 603:
                // 无到达路线
                buttonMode = MODE_OTHER_NAVIGATION;
                titleRes = StringRes.no_arrival_route;
                contentRes = StringRes.switch_route;

                buttonRes = StringRes.other_navigation;
                drawRes = DrawableRes.ic_none_route;
                break;
            case 605:
                // 无到达路线
                buttonMode = MODE_OTHER_NAVIGATION;
                titleRes = StringRes.no_arrival_route;
                contentRes = StringRes.switch_route;

                buttonRes = StringRes.other_navigation;
                drawRes = DrawableRes.ic_none_route;
                break;
            case -1:
                buttonMode = MODE_RETRY;
                titleRes = StringRes.loading_error;
                contentRes = StringRes.route_loading_failed_and_retry;

                buttonRes = StringRes.retry_button_text;
                drawRes = DrawableRes.unity_exception_load_failed;
                break;
            case -2:
                buttonMode = MODE_RETRY;
                titleRes = StringRes.network_can_not_connect;
                contentRes = StringRes.network_error;

                buttonRes = StringRes.retry_button_text;
                drawRes = DrawableRes.ic_none_network;
                break;
            case 326:
                buttonMode = MODE_NONE;
                titleRes = StringRes.route_is_too_short;
                contentRes = StringRes.blank;
                buttonRes = StringRes.blank;
                drawRes = DrawableRes.ic_none_route;
                break;
            default:
                buttonMode = MODE_RETRY;
                titleRes = StringRes.loading_error;
                contentRes = StringRes.route_loading_failed_and_retry;
                buttonRes = StringRes.retry_button_text;
                drawRes = DrawableRes.unity_exception_load_failed;
                break;
        }
        // 仅在navigationType为2时显示图标
        if (navigationType == 2 && drawRes != 0) {
            iconView.setImageResource(drawRes);
            iconView.setVisibility(VISIBLE);
        } else {
            iconView.setImageDrawable(null);
            iconView.setVisibility(GONE);
        }
        // This overload changes neither the visibility of the title and content nor
        // mSingleLineContent, so whatever an earlier initView(int) call left on them stays.
        mTitle.setText(titleRes);
        mContent.setText(contentRes);
        updateBtn(buttonRes, buttonMode);
    }


    /**
     * Shows a page-level state chosen by number. Each state sets a title, content, optional
     * single-line text and optional icon. Any text left at the blank string hides its view, and a
     * zero drawRes hides the icon. The button label is always the retry text, but the mode decides
     * whether the button shows.
     */
    public void initView(int state) {
        if (PatchProxy.isSupport(new Object[]{state}, this, changeQuickRedirect, 5539385)) {
            PatchProxy.accessDispatch(new Object[]{state}, this, changeQuickRedirect, 5539385);
            return;
        }
        int drawRes;
        int titleRes;
        int contentRes;
        int singleLineRes = StringRes.blank;
        int buttonRes = StringRes.retry_button_text;
        int buttonMode;
        // States 2, 3, 4, 7 and 10 show a retry button and no icon, while 5 and 9 show the network
        // icon and no button. States 6 and 12 show the no-result icon, 6 as a title and 12 as
        // single-line text only. States 8 and 11 show text only, and any other state blanks
        // everything and hides the button. Example: state 12 leaves the title and content blank,
        // so only the icon and mSingleLineContent stay visible.
        switch (state) {
            case 2:
                titleRes = StringRes.network_can_not_connect;
                contentRes = StringRes.network_error;
                buttonMode = MODE_RETRY;

                drawRes = 0;
                break;
            case 3:
                titleRes = StringRes.loading_error;
                contentRes = StringRes.poi_detail_load_error;
                buttonMode = MODE_RETRY;

                drawRes = 0;
                break;
            case 4:
                titleRes = StringRes.loading_error;
                contentRes = StringRes.poi_nearby_load_error;
                buttonMode = MODE_RETRY;
                drawRes = 0;
                break;
            case 5:
                titleRes = StringRes.loading_error;
                contentRes = StringRes.search_result_loading_failed;
                buttonMode = MODE_NONE;


                drawRes = DrawableRes.ic_none_network;
                break;
            case 6:
                titleRes = StringRes.search_none_result_des;
                buttonMode = MODE_NONE;
                contentRes = StringRes.blank;
                drawRes = DrawableRes.ic_none_result;
                break;
            case 7:
                titleRes = StringRes.loading_error;
                contentRes = StringRes.loading_location_error;
                buttonMode = MODE_RETRY;
                drawRes = 0;
                break;
            case 8:
                titleRes = StringRes.get_result_failed_title;
                contentRes = StringRes.get_result_failed;
                buttonMode = MODE_NONE;

                drawRes = 0;
                break;
            case 9:
                titleRes = StringRes.network_can_not_connect;
                contentRes = StringRes.network_error;
                buttonMode = MODE_NONE;

                drawRes = DrawableRes.ic_none_network;
                break;
            case 10:
                titleRes = StringRes.loading_error;
                contentRes = StringRes.unity_footer_loading_failed;
                buttonMode = MODE_RETRY;
                drawRes = 0;
                break;
            case 11:
                titleRes = StringRes.get_result_failed_title;
                contentRes = StringRes.unity_select_other_area;
                buttonMode = MODE_NONE;
                drawRes = 0;
                break;
            case 12:
                singleLineRes = StringRes.search_none_result_des;
                contentRes = StringRes.blank;
                buttonMode = MODE_NONE;
                titleRes = StringRes.blank;
                drawRes = DrawableRes.ic_none_result;
                break;
            default:
                contentRes = StringRes.blank;
                titleRes = StringRes.blank;
                buttonMode = MODE_NONE;
                drawRes = 0;
                break;
        }
        if (drawRes != 0) {
            iconView.setImageResource(drawRes);
            iconView.setVisibility(VISIBLE);
        } else {
            iconView.setImageDrawable(null);
            iconView.setVisibility(GONE);
        }
        mTitle.setText(titleRes);
        mContent.setText(contentRes);
        mSingleLineContent.setText(singleLineRes);

        // Visibility is decided by comparing resource ids with StringRes.blank, not by reading the
        // displayed text.
        if (titleRes == StringRes.blank) {
            mTitle.setVisibility(GONE);
        } else {
            mTitle.setVisibility(VISIBLE);
        }

        if (contentRes == StringRes.blank) {
            mContent.setVisibility(GONE);
        } else {
            mContent.setVisibility(VISIBLE);
        }

        if (singleLineRes == StringRes.blank) {
            mSingleLineContent.setVisibility(GONE);
        } else {
            mSingleLineContent.setVisibility(VISIBLE);
        }

        updateBtn(buttonRes, buttonMode);
    }

    public void setExceptionOnClickListener(ExceptionClickListener exceptionOnClickListener) {
        this.mExceptionOnClickListener = exceptionOnClickListener;
    }

    /**
     * Setting this overrides mode handling for every later click, including buttons bound before
     * this call.
     */
    public void setOnRetryClickListener(RetryClickListener onRetryClickListener) {
        this.mOnRetryClickListener = onRetryClickListener;
    }
}
