/*
 * Custom FrameLayout that inflates the product-detail notice layout, exposes its title and content
 * TextViews to the measuring runnable, and switches the content between capped and unlimited lines
 * on tap. setViewModel links the view model back to this view and wires the toggle button. The
 * collapse branch relies on totalLineCount, which NoticeView$1 fills in.
 */
package com.meituan.phoenix.product.detail.notice;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meituan.phoenix.R;
import com.meituan.phoenix.databinding.NoticeViewBinding;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class NoticeView extends FrameLayout {

    public static ChangeQuickRedirect patchRedirect;
    NoticeViewBinding binding;
    TextView titleView;
    TextView contentView;
    /**
     * Stays 0 until NoticeView$1 runs, so until then a collapse tap leaves the content's line cap
     * unchanged.
     */
    int totalLineCount;

    public NoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = (NoticeViewBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_product_detail_notice, this, true);
        titleView = binding.marketInfo;
        contentView = binding.noticeContent;
    }

    public void setViewModel(final NoticeViewModel viewModel) {
        if (PatchProxy.isSupport(new Object[]{viewModel}, this, patchRedirect, false, 27251, new Class[]{NoticeViewModel.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{viewModel}, this, patchRedirect, false, 27251, new Class[]{NoticeViewModel.class}, Void.TYPE);
            return;
        }
        viewModel.noticeView = this;
        binding.setViewModel(viewModel);
        binding.toggleButton.setOnClickListener(view -> toggleContent(this, viewModel, view));
    }

    static void toggleContent(NoticeView noticeView, NoticeViewModel viewModel, View view) {
        if (PatchProxy.isSupport(new Object[]{viewModel, view}, noticeView, patchRedirect, false, 27255, new Class[]{NoticeViewModel.class, View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{viewModel, view}, noticeView, patchRedirect, false, 27255, new Class[]{NoticeViewModel.class, View.class}, Void.TYPE);
            return;
        }
        // Flips expanded first, so the checks below read the new state.
        viewModel.expanded.a(!viewModel.expanded.b());
        // The boolean argument for redirect id 27252 is passed boxed as a byte, 1 for expanded and
        // 0 otherwise.
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(viewModel.expanded.b() ? (byte) 1 : (byte) 0)}, noticeView, patchRedirect, false, 27252, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(viewModel.expanded.b() ? (byte) 1 : (byte) 0)}, noticeView, patchRedirect, false, 27252, new Class[]{Boolean.TYPE}, Void.TYPE);
        } else if (viewModel.expanded.b()) {
            noticeView.contentView.setMaxLines(Integer.MAX_VALUE);
        } else {
            // Example: with totalLineCount 11 and a 3-line title, collapsing caps the content at 8
            // - 3 = 5 lines; below 8 the cap set earlier is left as it is.
            if (noticeView.totalLineCount >= 8) {
                noticeView.contentView.setMaxLines(8 - noticeView.titleView.getLineCount());
            }
        }
    }
}
