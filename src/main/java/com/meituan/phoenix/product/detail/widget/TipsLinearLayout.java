/*
 * Shows a list of text tips and caps the total text lines they render at maxLines, with a button
 * to expand them. setContent fills the TipsViewModel's observable items and forces the pending
 * bindings. After 200 ms it calls refreshTips, which walks the inflated children, hides those past
 * the line budget and trims the last one that still fits. toggleExpand flips the shared expanded
 * flag, switches maxLines between unlimited and 6, and runs refreshTips again. refreshTips reads
 * TextView.getLineCount, which only has real values after layout, so every call to it from here is
 * posted.
 */
package com.meituan.phoenix.product.detail.widget;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableList;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kelin.mvvmlight.base.ViewModel;
import com.meituan.phoenix.R;
import com.meituan.phoenix.databinding.TipsLinearLayoutBinding;
import com.meituan.phoenix.product.detail.ProductDetailActivity;
import com.meituan.phoenix.utils.DensityUtils;
import com.meituan.phoenix.utils.StatisticsUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

import me.tatarka.bindingcollectionadapter.ItemView;

/**
 * 提示及标签布局
 */

public class TipsLinearLayout extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Line budget shared by all tips; toggleExpand resets it to 6 or Integer.MAX_VALUE, replacing
     * any value given through setMaxLines.
     */
    int maxLines = 6;//允许显示标签行数
    TipsViewModel viewModel;//列表模型，添加列表时将标签列表复写入此模型
    private TipsLinearLayoutBinding binding;
    private int tipsPadding = 8;

    public TipsLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflates with this view as parent and attaches the result, so the bound views become
        // children of this layout.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_tips_linear_layout, this, true);
        viewModel = new TipsViewModel();
        binding.setViewModel(viewModel);
        // Posting defers the first refresh until the container has been laid out, so line counts
        // can be read.
        binding.tipsContainer.post(new Runnable() {
                           public static ChangeQuickRedirect changeQuickRedirect;

                           @Override
                           public final void run() {
                               // 更新标签
                               if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect,
                                       false, 27125,
                                       new Class[0], void.class)) {
                                   PatchProxy.accessDispatch(new Object[0], this,
                                           changeQuickRedirect, false, 27125,
                                           new Class[0], void.class);
                               } else {
                                   refreshTips();
                               }
                           }
                       }
        );
        // The lambda captures the constructor's context so toggleExpand can log the click when
        // hosted in ProductDetailActivity.
        binding.expandButton.setOnClickListener(view -> toggleExpand(context, view));
    }

    /**
     * 一共支持显示 【maxLines】行标签，根据剩余可显示行数设置每个标签的可显示行数，
     * 已用行数达到【maxLines】后的标签不再显示
     */
    final void refreshTips() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 27126,
                new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 27126,
                    new Class[0], void.class);
        } else {
            // Running sum of the text lines used by the tips already processed.
            int limitCount = 0;
            for (int i = 0; i < binding.tipsContainer.getChildCount(); i++) {
                View child = binding.tipsContainer.getChildAt(i);
                // Once the budget is used up, each later tip is hidden, but the loop still visits
                // all of them.
                if (limitCount >= maxLines) {
                    child.setVisibility(GONE);
                    continue;
                }
                child.setVisibility(VISIBLE);
                // tipsPadding is in dp and is converted to pixels for the bottom spacing.
                child.setPadding(0, 0, 0, DensityUtils.dp2px(getContext(), tipsPadding));
                TextView textView = (TextView) child.findViewById(R.id.text);
                // Resets to the full budget first, so a tip trimmed in an earlier pass can grow
                // again before its line count is read.
                textView.setMaxLines(maxLines);

                // 删除线以及文案置灰
                String content = textView.getText().toString();
                // A leading "abcd" is stripped (four characters), and the remaining text is shown
                // grey with a strike-through.
                if (content.startsWith("abcd")) {
                    textView.setText(content.substring(4, content.length()));
                    textView.setTextColor(getContext().getResources().getColor(R.color.phx_light_gray_979797));
                    textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                }


                if (textView != null) {
                    int textLineCount = textView.getLineCount();
                    // Example: maxLines 6, limitCount 4 and a 3-line tip gives 3+4 >= 6, so the
                    // tip is capped to 2 lines; limitCount then becomes 7, so the later tips are
                    // hidden.
                    if (textView.getLineCount() + limitCount >= maxLines) {
                        //设置标签的可显示行数
                        textView.setMaxLines(maxLines - limitCount);
                    }
                    // Adds the count read before capping, so the sum can go past maxLines.
                    limitCount += textLineCount;
                }
            }
            //标签显示总行数超过限制，需要显示加载全部的按钮
            if (limitCount >= maxLines) {
                binding.expandButton.setVisibility(View.VISIBLE);
            }
            //仅有一个标签的时候需要隐藏原点
            if (binding.tipsContainer.getChildCount() == 1) {
                final View point = binding.tipsContainer.getChildAt(0).findViewById(R.id.point);
                if (point != null) {
                    point.setVisibility(GONE);
                }
                if (binding.tipsFooter != null) {
                    binding.tipsFooter.setVisibility(GONE);
                }
            }
        }
    }

    /**
     * Takes effect on the next refreshTips.
     */
    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
    }

    /**
     * @param tipsPadding 单位dp
     */
    public void setPadding(int tipsPadding) {
        this.tipsPadding = tipsPadding;
    }

    /**
     * 设置tips 内容
     *
     * @param contentList
     */
    public void setContent(List<String> contentList) {
        if (PatchProxy.isSupport(new Object[]{contentList}, this, changeQuickRedirect, false, 27127,
                new Class[]{List.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{contentList}, this, changeQuickRedirect, false, 27127,
                    new Class[]{List.class}, void.class);
        } else {
            // Each string becomes one item view model; a null list throws when iterated.
            List<TipsItemViewModel> items = new ArrayList<>();
            for (String content : contentList) {
                TipsItemViewModel tipsItemViewModel = new TipsItemViewModel(content);
                items.add(tipsItemViewModel);
            }
            // Replaces the items rather than appending, so repeated calls show only the latest
            // list.
            viewModel.items.clear();
            viewModel.items.addAll(items);
            // Forces the bound list to create the child views now, before the delayed refresh
            // counts them.
            binding.executePendingBindings();
            // The 200 ms delay gives the new children time to be laid out, so getLineCount
            // reflects their text.
            binding.tipsContainer.postDelayed(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void run() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                            27124, new Class[0], void.class)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                                27124, new Class[0], void.class);
                    } else {
                        refreshTips();
                    }
                }
            }, 200);
        }
    }

    /**
     * 展开或收起全部标签
     */
    void toggleExpand(Context context, View view) {
        if (PatchProxy.isSupport(new Object[]{context, view}, this, changeQuickRedirect, false, 27128,
                new Class[]{Context.class, View.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{context, view}, this, changeQuickRedirect, false, 27128,
                    new Class[]{Context.class, View.class}, void.class);
        } else {
            // Flips the shared flag first; the branch below reads the new value.
            viewModel.expanded.set(!viewModel.expanded.get());
            if (viewModel.expanded.get()) {
                // The click is logged only when expanding, and only inside ProductDetailActivity.
                if (context instanceof ProductDetailActivity) {
                    StatisticsUtils.logClick(context,
                            context.getString(R.string.phx_cid_guest_product_detail_page),
                            context.getString(R.string.phx_act_click_guest_product_detail_page_highlight));
                }
                // An unlimited budget lets refreshTips show every tip at full length.
                maxLines = Integer.MAX_VALUE;
            } else {
                maxLines = 6;
            }
            refreshTips();
        }
    }

    /**
     * 列表数据
     */
    public static class TipsViewModel {
        public final ObservableList<ViewModel> items = new ObservableArrayList<>();

        /**
         * Binds each item into listitem_tips_linear_layout.
         */
        public final ItemView itemBinding = ItemView.of(2, R.layout.listitem_tips_linear_layout);
        public final ObservableBoolean collapsible = new ObservableBoolean(false);
        public final ObservableBoolean expanded = new ObservableBoolean(false);//标签已展开
    }

    /**
     * One tip; it holds the raw string, including any "abcd" prefix, which refreshTips strips only
     * from the displayed text.
     */
    public static class TipsItemViewModel implements ViewModel {
        public ObservableField<String> text = new ObservableField<>();

        public TipsItemViewModel(String content) {
            this.text.set(content);
        }
    }
}
