/*
 * Shows an order notice title and body that fold to eight lines in total, with a tap-to-toggle
 * control. setViewModel wires the toggle's click handler and a listener on noticeText, so each
 * text change calls refreshNotice. refreshNotice flushes the binding and posts a measurement that
 * runs after layout: it stores the combined line count and, above eight lines, shows the toggle in
 * the folded state; otherwise it hides the toggle. Clicks flip expanded and reapply the content's
 * line limit. The posted measurement and the click handler share lineCount and expanded.
 */
package com.meituan.phoenix.journey.detail.notice;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.Observable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meituan.phoenix.R;
import com.meituan.phoenix.databinding.ViewJourneyDetailOrderNoticeBinding;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 订单须知视图
 */

public class OrderNoticeView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    ViewJourneyDetailOrderNoticeBinding binding;
    TextView contentView;
    TextView titleView;
    /**
     * Title lines plus content lines from the last post-layout measurement; the content is counted
     * with a 100-line cap.
     */
    int lineCount;
    /**
     * True while the full content is shown. Each measurement that finds more than eight lines
     * resets it to false.
     */
    boolean expanded;

    public OrderNoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_journey_detail_order_notice, this, true);
        titleView = binding.tvTitle;
        contentView = binding.tvContent;
    }

    public void setViewModel(OrderNoticeViewModel viewModel) {
        if (PatchProxy.isSupport(new Object[]{viewModel}, this, changeQuickRedirect, false, 26092, new Class[]{OrderNoticeViewModel.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{viewModel}, this, changeQuickRedirect, false, 26092, new Class[]{OrderNoticeViewModel.class}, Void.TYPE);
        } else {
            binding.tvSpreadMore.setOnClickListener(view -> onSpreadClick(view));
            // The callback fires only on later changes of noticeText, not for a value already set
            // when this method is called.
            viewModel.noticeText.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onPropertyChanged(Observable sender, int propertyId) {
                    if (PatchProxy.isSupport(new Object[]{sender, new Integer(propertyId)}, this, changeQuickRedirect, false, 26089, new Class[]{Observable.class, Integer.TYPE}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{sender, new Integer(propertyId)}, this, changeQuickRedirect, false, 26089, new Class[]{Observable.class, Integer.TYPE}, Void.TYPE);
                    } else {
                        refreshNotice();
                    }
                }
            });
            binding.setViewModel(viewModel);
        }
    }

    // Rebinds the notice, then collapses it once the text is laid out if it needs more than 8 lines
    private void refreshNotice() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 26094, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 26094, new Class[0], Void.TYPE);
            return;
        }
        // Pushes the new text into the TextViews now rather than on the next frame, so the posted
        // measurement sees it.
        binding.executePendingBindings();
        // Posted because line counts are only known after layout; getLineCount returns 0 before
        // the text has been laid out.
        contentView.post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void run() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 26088, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 26088, new Class[0], Void.TYPE);
                    return;
                }
                // Lifts any earlier fold so getLineCount reports the full content, up to 100
                // lines.
                OrderNoticeView.this.contentView.setMaxLines(100);
                OrderNoticeView.this.lineCount = OrderNoticeView.this.titleView.getLineCount() + OrderNoticeView.this.contentView.getLineCount();
                // Example: a 2-line title and 10-line content give 12, so the toggle shows and the
                // content is limited to 8 - 2 = 6 lines. A 1-line title and 7-line content give 8,
                // which hides the toggle.
                if (OrderNoticeView.this.lineCount > 8) {
                    // 0 is View.VISIBLE.
                    OrderNoticeView.this.binding.tvSpreadMore.setVisibility(0);
                    Drawable drawable = OrderNoticeView.this.getResources().getDrawable(R.mipmap.ic_arrow_down_yellow);
                    OrderNoticeView.this.binding.tvSpreadMore.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                    OrderNoticeView.this.expanded = false;
                    OrderNoticeView.this.contentView.setMaxLines(8 - OrderNoticeView.this.binding.tvTitle.getLineCount());
                    return;
                }
                // 8 is View.GONE, so the toggle takes no space when the text fits.
                OrderNoticeView.this.binding.tvSpreadMore.setVisibility(8);
            }
        });
    }

    private void onSpreadClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 26095, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 26095, new Class[]{View.class}, Void.TYPE);
            return;
        }
        // Flips the state first, then updates the toggle's label and arrow: up arrow and
        // phx_pack_up when expanded, down arrow and phx_spread_more when folded.
        expanded = !expanded;
        if (expanded) {
            binding.tvSpreadMore.setText(getContext().getString(R.string.phx_pack_up));
            Drawable drawable = getResources().getDrawable(R.mipmap.ic_arrow_up_yellow);
            binding.tvSpreadMore.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        } else {
            Drawable drawable = getResources().getDrawable(R.mipmap.ic_arrow_down_yellow);
            binding.tvSpreadMore.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            binding.tvSpreadMore.setText(getContext().getString(R.string.phx_spread_more));
        }
        updateContentMaxLines(expanded);
    }

    /**
     * Expanded removes the line limit. Folding applies eight minus the title's current line count
     * only when lineCount is at least 8; otherwise the limit is left as it was.
     */
    private void updateContentMaxLines(boolean expanded) {
        if (PatchProxy.isSupport(new Object[]{new Byte(expanded ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 26093, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(expanded ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 26093, new Class[]{Boolean.TYPE}, Void.TYPE);
        } else if (expanded) {
            contentView.setMaxLines(Integer.MAX_VALUE);
        } else if (lineCount >= 8) {
            contentView.setMaxLines(8 - titleView.getLineCount());
        }
    }
}
