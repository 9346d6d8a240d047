/*
 * Shows an order notice, made of a title and a content text, that collapses to eight lines in
 * total with a toggle to expand it. setViewModel installs the toggle's click listener and
 * subscribes to the view model's notice. Each change runs refreshContent, which flushes the
 * binding and posts OrderNoticeView$2 to count lines, decide whether the toggle shows and apply
 * the collapsed cap. toggleExpanded flips the shared expanded flag, updates the toggle's label and
 * arrow, and resizes the content through setExpandedContent using the totalLineCount that
 * OrderNoticeView$2 stored. The static accessors at the bottom give that runnable access to the
 * private fields.
 */
package com.meituan.phoenix.guest.journey.detail.notice;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.Observable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meituan.phoenix.guest.R;
import com.meituan.phoenix.guest.databinding.OrderNoticeBinding;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class OrderNoticeView extends FrameLayout {
    public static ChangeQuickRedirect patchRedirect;
    private OrderNoticeBinding binding;
    private TextView contentView;
    /**
     * True while the content is shown in full; toggleExpanded flips it and collapse resets it to
     * false.
     */
    private boolean expanded;
    private TextView titleView;
    /**
     * Title plus content line count stored by OrderNoticeView$2; it stays zero until the first
     * measurement runs.
     */
    private int totalLineCount;

    public OrderNoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // When PatchProxy reports a redirect, construction is dispatched elsewhere and binding,
        // titleView and contentView stay null.
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, patchRedirect, false, "202f48c2aaf825163c5f62b04d304611", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, patchRedirect, false, "202f48c2aaf825163c5f62b04d304611", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
            return;
        }
        this.binding = (OrderNoticeBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_journey_detail_order_notice, this, true);
        this.titleView = this.binding.noticeTitle;
        this.contentView = this.binding.noticeContent;
    }

    public void setViewModel(OrderNoticeViewModel viewModel) {
        if (PatchProxy.isSupport(new Object[]{viewModel}, this, patchRedirect, false, "3f57233c0ee067fe141ba4192c396f04", 4611686018427387904L, new Class[]{OrderNoticeViewModel.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{viewModel}, this, patchRedirect, false, "3f57233c0ee067fe141ba4192c396f04", new Class[]{OrderNoticeViewModel.class}, Void.TYPE);
            return;
        }
        // The listener comes from ExpandClickListener.create for this view. Each call replaces the
        // previous click listener, while the notice callback below is added again each time.
        this.binding.expandToggle.setOnClickListener(ExpandClickListener.create(this));
        viewModel.notice.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void onPropertyChanged(Observable sender, int propertyId) {
                if (PatchProxy.isSupport(new Object[]{sender, new Integer(propertyId)}, this, patchRedirect, false, "6348e9bd0bc2a4876aff7f351da015d4", 4611686018427387904L, new Class[]{Observable.class, Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{sender, new Integer(propertyId)}, this, patchRedirect, false, "6348e9bd0bc2a4876aff7f351da015d4", new Class[]{Observable.class, Integer.TYPE}, Void.TYPE);
                } else {
                    // Only notice changes fired after this registration trigger a re-measure.
                    OrderNoticeView.refreshContent(OrderNoticeView.this);
                }
            }
        });
        this.binding.setViewModel(viewModel);
    }

    public static void refreshContent(OrderNoticeView noticeView) {
        if (PatchProxy.isSupport(new Object[0], noticeView, patchRedirect, false, "4ba1e3d37fa7d821e06ed84236e9ce1d", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], noticeView, patchRedirect, false, "4ba1e3d37fa7d821e06ed84236e9ce1d", new Class[0], Void.TYPE);
            return;
        }
        // Applies pending bound values to the text views now, so the new text is in place before
        // the posted measuring runnable runs.
        noticeView.binding.executePendingBindings();
        // Line counts are only known after the next layout pass.
        noticeView.contentView.post(new OrderNoticeView$2(noticeView));
    }

    /**
     * Whatever is passed, sets expanded to false and returns false. OrderNoticeView$2 calls it
     * when it collapses a long notice.
     */
    public static boolean collapse(OrderNoticeView noticeView, boolean expanded) {
        noticeView.expanded = false;
        return false;
    }

    public static void toggleExpanded(OrderNoticeView noticeView, View view) {
        if (PatchProxy.isSupport(new Object[]{view}, noticeView, patchRedirect, false, "e3d5cb872f5ce95995f1e1cd467fce34", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, noticeView, patchRedirect, false, "e3d5cb872f5ce95995f1e1cd467fce34", new Class[]{View.class}, Void.TYPE);
            return;
        }
        // The flag is flipped first, because the branches below and setExpandedContent all act on
        // the new state.
        noticeView.expanded = !noticeView.expanded;
        if (noticeView.expanded) {
            noticeView.binding.expandToggle.setText(noticeView.getContext().getString(R.string.phx_pack_up));
            Drawable rightArrow2 = noticeView.getResources().getDrawable(R.drawable.ic_arrow_up_yellow);
            noticeView.binding.expandToggle.setCompoundDrawablesWithIntrinsicBounds(null, null, rightArrow2, null);
        } else {
            Drawable rightArrow = noticeView.getResources().getDrawable(R.drawable.ic_arrow_down_yellow);
            noticeView.binding.expandToggle.setCompoundDrawablesWithIntrinsicBounds(null, null, rightArrow, null);
            noticeView.binding.expandToggle.setText(noticeView.getContext().getString(R.string.phx_spread_more));
        }
        noticeView.setExpandedContent(noticeView.expanded);
    }

    /**
     * Expanding removes the cap with Integer.MAX_VALUE. Collapsing reapplies 8 minus the title's
     * lines only when totalLineCount is at least 8; for example, a 1-line title and a 15-line
     * total give 7 content lines. Below 8 the cap is left unchanged.
     */
    private void setExpandedContent(boolean expanded) {
        if (PatchProxy.isSupport(new Object[]{new Byte(expanded ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "e3af9e78581d786f0d8bbf8fdf377d27", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(expanded ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "e3af9e78581d786f0d8bbf8fdf377d27", new Class[]{Boolean.TYPE}, Void.TYPE);
        } else if (expanded) {
            this.contentView.setMaxLines(Integer.MAX_VALUE);
        } else if (this.totalLineCount >= 8) {
            this.contentView.setMaxLines(8 - this.titleView.getLineCount());
        }
    }

    // Accessors used by OrderNoticeView$2.
    public static int setTotalLineCount(OrderNoticeView noticeView, int totalLineCount) {
        // Returns the stored value so the call can also be used as an expression.
        noticeView.totalLineCount = totalLineCount;
        return totalLineCount;
    }

    public static TextView getContentView(OrderNoticeView noticeView) {
        return noticeView.contentView;
    }

    public static TextView getTitleView(OrderNoticeView noticeView) {
        return noticeView.titleView;
    }

    public static int getTotalLineCount(OrderNoticeView noticeView) {
        return noticeView.totalLineCount;
    }

    public static OrderNoticeBinding getBinding(OrderNoticeView noticeView) {
        return noticeView.binding;
    }
}
