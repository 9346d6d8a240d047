/*
 * setViewModel stores the page state and schedules a rebind. executeBindings registers on the
 * state's marketInfo, so each change of status reruns it, and turns that status into the text
 * shown.
 */
package com.meituan.phoenix.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.meituan.phoenix.R;
import com.meituan.phoenix.base.PageViewModel;

/** Binding of layout layout_page_error_status: what the page's status says while it is shown. */
public class PageErrorStatusBinding extends ViewDataBinding {
    public final TextView statusText;
    private PageViewModel.PageState viewModel;

    public PageErrorStatusBinding(View root) {
        super(root);
        statusText = root.findViewById(R.id.tv_page_status);
    }

    public void setViewModel(PageViewModel.PageState viewModel) {
        this.viewModel = viewModel;
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        updateRegistration(0, viewModel.marketInfo);
        PageViewModel.PageState.Status status = viewModel.marketInfo.get();
        // LOADING shows the loading text and API_ERROR the server error text; any other status,
        // null included, clears the text.
        statusText.setText(status == PageViewModel.PageState.Status.LOADING ? "加载中..."
                : status == PageViewModel.PageState.Status.API_ERROR ? "哎呀服务器开小差了，请稍后再试" : null);
    }
}
