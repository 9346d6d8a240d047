// Stand-in for the web container's UI holder of a page: its title bar (left and right buttons),
// its loading view and the hook that takes the page's back presses.
package com.sankuai.titans.protocol.webcompat.jshost;

import android.view.View;

import com.sankuai.titans.protocol.webcompat.elements.TitleBarButton;

public class JsHostWebHolder {
    private final TitleBar titleBar;
    private final View loadingView;
    private Runnable backPressedHandler;

    public JsHostWebHolder(TitleBar titleBar, View loadingView) {
        this.titleBar = titleBar;
        this.loadingView = loadingView;
    }

    public TitleBar getTitleBar() {
        return titleBar;
    }

    public void hideLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    /** null gives back presses to the page's own navigation again. */
    public void setBackPressedHandler(Runnable handler) {
        this.backPressedHandler = handler;
    }

    /** The container's back press: true when the page's handler took it. */
    public boolean onBackPressed() {
        if (backPressedHandler == null) {
            return false;
        }
        backPressedHandler.run();
        return true;
    }

    public static class TitleBar {
        private final TitleBarButton titleLLBtn;
        private final TitleBarButton titleLRBtn;

        public TitleBar(TitleBarButton titleLLBtn, TitleBarButton titleLRBtn) {
            this.titleLLBtn = titleLLBtn;
            this.titleLRBtn = titleLRBtn;
        }

        public TitleBarButton getTitleLLBtn() {
            return titleLLBtn;
        }

        public TitleBarButton getTitleLRBtn() {
            return titleLRBtn;
        }
    }
}
