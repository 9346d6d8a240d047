// The app's base page presenter (its package holds no file of the first commit, so it stands with
// the stand-ins): a page view model that shows a BasePageStatusView's states, and the
// transformer that moves it through loading, content and error as a request runs.
package com.meituan.android.phoenix.atom.base.mvvm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.meituan.android.phoenix.atom.base.mvvm.page.BasePageStatusView;

import java.io.IOException;

import rx.Observable;

public class BasePresenter {
    public final PageViewModel viewModel = new PageViewModel(this);

    /** Starts the page's work; the page calls it once its views are bound. */
    public void start() {
    }

    /** Called by the refresh button of an error state: the page loads again. */
    public void onRetry() {
        reload();
    }

    public void reload() {
    }

    public void refresh() {
        onRetry();
    }

    /** Opens the sign-in page over the attached activity; its result comes back as 9004. */
    public void login() {
        Context context = viewModel.context;
        if (context instanceof Activity) {
            Intent intent = new Intent().setClassName(context, "com.meituan.android.phoenix.atom.PhxLoginBlankActivity");
            intent.putExtra("request_code", 9004);
            ((Activity) context).startActivityForResult(intent, 9004);
        }
    }

    /**
     * Shows LOADING when subscribed, NORMAL with the first item, and NETWORK_ERROR (an IOException)
     * or API_ERROR (any other error) when it fails.
     */
    public <T> Observable.Transformer<T, T> bindTo(Context context) {
        viewModel.attachContext(context);
        return source -> source
                .doOnSubscribe(() -> viewModel.navigateTo(PageViewModel.NavigationTarget.LOADING))
                .doOnNext(item -> viewModel.navigateTo(PageViewModel.NavigationTarget.NORMAL))
                .doOnError(e -> viewModel.navigateTo(e instanceof IOException
                        ? PageViewModel.NavigationTarget.NETWORK_ERROR : PageViewModel.NavigationTarget.API_ERROR));
    }

    /** The page's states, for presenters of the page contract. */
    public PageViewModel getViewModel() {
        return viewModel;
    }

    /** The page contract's transformers: the page shows a request's loading, content and error. */
    public <U> Observable.Transformer<U, U> getBindTransformer(Context context) {
        return bindTo(context);
    }

    public <U> Observable.Transformer<U, U> getLoadTransformer(Context context) {
        return bindTo(context);
    }

    /** Text, icon and action of one page state. */
    public static class StatusInfo {
        public String title;
        public String subTitle;
        public String buttonText;
        public int iconRes;
        public View.OnClickListener clickListener;
    }

    public static class PageViewModel {
        public enum NavigationTarget {
            START, LOADING, WORKING, NORMAL, NETWORK_ERROR, API_ERROR, EMPTY, FORBID, LOGIN
        }

        public final BasePresenter presenter;
        public Context context;
        public BasePageStatusView view;
        public NavigationTarget target = NavigationTarget.START;

        public PageViewModel(BasePresenter presenter) {
            this.presenter = presenter;
        }

        public void attachContext(Context context) {
            this.context = context;
        }

        /** The view shows the current state at once and every later one. */
        public void bindView(BasePageStatusView view) {
            this.view = view;
            view.showStatus(target, presenter);
        }

        public void navigateTo(NavigationTarget target) {
            this.target = target;
            if (view != null) {
                view.showStatus(target, presenter);
            }
        }
    }
}
