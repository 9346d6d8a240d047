/*
 * Shows text in a content view that is cut to maxLine lines with a "more" control when it runs
 * longer, and lets the user expand and collapse it. setText posts updateExpandState so the line
 * count is read after layout; that method either cuts the text and shows tvMore with viewBlank, or
 * hides them. Clicking tvMore calls expand, which lifts the limit and swaps in tvCollapse, then
 * forwards the click to clickListener. Clicking tvCollapse runs updateExpandState again to restore
 * the cut. All views come from binding, so each setter checks binding for null first.
 */
package com.meituan.android.phoenix.atom.common.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.meituan.android.phoenix.atom.ResourceIds;
import com.meituan.android.phoenix.atom.databinding.FlexTextViewBinding;
import com.meituan.android.phoenix.atom.utils.DisplayUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 可展开收起的TextView
 */
public class FlexTextView extends FrameLayout {

    /**
     * Static hook passed to every PatchProxy guard in this class, including the ones inside the
     * anonymous listeners.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 超过此行数后text将折叠
     */
    public int maxLine = 2;
    /**
     * Extra listener told after tvMore has expanded the text; while null, a click only expands.
     */
    public View.OnClickListener clickListener;
    /**
     * Set only in the two-argument constructor; it stays null when the view is built from a
     * context alone.
     */
    public FlexTextViewBinding binding;

    public FlexTextView(@NonNull Context context) {
        super(context);
        // When PatchProxy reports support for this method, the call goes through accessDispatch
        // and the rest of the body is skipped; the same guard opens most methods below.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "347e9521175bb40f7d909270f2e69a84", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "347e9521175bb40f7d909270f2e69a84");
            return;
        }
    }


    /**
     * Constructor used for XML inflation: it inflates the layout attached to this FrameLayout,
     * then sets the default spacing and wires the buttons, and both helpers read binding so they
     * must come after the inflate.
     */
    public FlexTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "54961477de617ae5606617a51878952f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "54961477de617ae5606617a51878952f");
            return;
        }
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), ResourceIds.layout.phx_widget_flex_textview, this, true);
        applyLineSpacing();
        bindClickListeners();
    }

    private void applyLineSpacing() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "14717baf9a6539c86c6cee12e464fca1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "14717baf9a6539c86c6cee12e464fca1");
            return;
        }
        // The 4 dp is converted here because setLineSpacingExtra takes pixels.
        setLineSpacingExtra(DisplayUtils.dp2px(this.getContext(), 4));
    }

    private void bindClickListeners() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ade4bd24d86737e52305df97fa7ee8f1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ade4bd24d86737e52305df97fa7ee8f1");
            return;
        }
        // tvMore expands first, then hands the same view to clickListener if one is set;
        // tvCollapse has no outer callback.
        binding.tvMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "8dceebb520be6689d17d2d7947a30113", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "8dceebb520be6689d17d2d7947a30113");
                    return;
                }
                FlexTextView.this.expand();
                if (FlexTextView.this.clickListener != null) {
                    clickListener.onClick(v);
                }
            }
        });

        binding.tvCollapse.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "8118abe325964977990a714b5720c52c", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "8118abe325964977990a714b5720c52c");
                    return;
                }
                // There is no separate collapse step: after expand, cut text again has more lines
                // than maxLine, so updateExpandState restores the limit and tvMore and hides
                // tvCollapse.
                FlexTextView.this.updateExpandState();
            }
        });
    }


    /**
     * Applies the size, in TextView's default scaled-pixel unit, to the content and to both
     * buttons.
     */
    public void setTextSize(float size) {
        if (PatchProxy.isSupport(new Object[]{new Float(size)}, this, changeQuickRedirect, false, "6e63eede5748a0c247e4df1cb76ae136", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Float(size)}, this, changeQuickRedirect, false, "6e63eede5748a0c247e4df1cb76ae136");
            return;
        }
        if (binding != null) {
            binding.tvContent.setTextSize(size);
            binding.tvMore.setTextSize(size);
            binding.tvCollapse.setTextSize(size);
        }
    }

    public void setLineSpacingExtra(int lineSpacingExtraInPixel) {
        if (PatchProxy.isSupport(new Object[]{new Integer(lineSpacingExtraInPixel)}, this, changeQuickRedirect, false, "1b6235c48bbd5c2d7a41d7efb8edec20", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(lineSpacingExtraInPixel)}, this, changeQuickRedirect, false, "1b6235c48bbd5c2d7a41d7efb8edec20");
            return;
        }
        if (binding != null) {
            // The value is already in pixels. With a multiplier of 1, each line's height is the
            // font height plus this extra.
            binding.tvContent.setLineSpacing(lineSpacingExtraInPixel, 1f);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {//O之前的版本，修改'more'行的padding
                // The same pixel value overwrites tvMore's top and bottom padding; its left and
                // right padding are kept.
                binding.tvMore.setPadding(binding.tvMore.getPaddingLeft()
                        , lineSpacingExtraInPixel
                        , binding.tvMore.getPaddingRight()
                        , lineSpacingExtraInPixel);
            }
        }
    }

    /**
     * 设置最大约行数，如果显示的文字大于此行数，则出现more，点击后才全部显示
     */
    public void setMaxLine(int maxLines) {
        // Only stores the value; it takes effect on the next setText or tvCollapse click, not on
        // text already shown.
        this.maxLine = maxLines;
    }

    public void setText(CharSequence displayedValue) {
        if (PatchProxy.isSupport(new Object[]{displayedValue}, this, changeQuickRedirect, false, "c563e160e52ff95da6ab86159a4e97db", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{displayedValue}, this, changeQuickRedirect, false, "c563e160e52ff95da6ab86159a4e97db");
            return;
        }
        if (binding != null) {
            binding.tvContent.setText(displayedValue);
            // Posted so updateExpandState runs after the new text is laid out; read earlier,
            // getLineCount could still reflect the old layout or return 0 with no layout.
            binding.tvContent.post(new Runnable() {
                @Override
                public void run() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0d5b8221bb9562c3d3440285877c14ab", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0d5b8221bb9562c3d3440285877c14ab");
                        return;
                    }
                    FlexTextView.this.updateExpandState();
                }
            });
        }
    }

    /**
     * Only tvMore and tvCollapse get the resource; this view's own background is untouched. Taking
     * a drawable resource id makes this an overload of View.setBackground, not an override.
     */
    public void setBackground(int resId) {
        if (PatchProxy.isSupport(new Object[]{new Integer(resId)}, this, changeQuickRedirect, false, "8b5c82e5910e91413a091c006deca9e1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(resId)}, this, changeQuickRedirect, false, "8b5c82e5910e91413a091c006deca9e1");
            return;
        }
        if (binding != null) {
            binding.tvMore.setBackgroundResource(resId);
            binding.tvCollapse.setBackgroundResource(resId);
        }
    }

    /**
     * viewBlank is shown and hidden together with tvMore, so its background only appears while the
     * text is cut.
     */
    public void setBlankBackground(int resId) {
        if (PatchProxy.isSupport(new Object[]{new Integer(resId)}, this, changeQuickRedirect, false, "ee2b114277363bc89412c23c8407a9db", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(resId)}, this, changeQuickRedirect, false, "ee2b114277363bc89412c23c8407a9db");
            return;
        }
        if (binding != null) {
            binding.viewBlank.setBackgroundResource(resId);
        }
    }

    /**
     * colorID must be a color resource id, since it is resolved through ContextCompat.getColor; a
     * raw ARGB value is not accepted. Only the content text changes color.
     */
    public void setTextColor(int colorID) {
        if (PatchProxy.isSupport(new Object[]{new Integer(colorID)}, this, changeQuickRedirect, false, "0407dc2c5d4f61b9942d534eb05857f6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(colorID)}, this, changeQuickRedirect, false, "0407dc2c5d4f61b9942d534eb05857f6");
            return;
        }
        if (binding != null) {
            binding.tvContent.setTextColor(android.support.v4.content.ContextCompat.getColor(getContext(), colorID));
        }
    }

    /**
     * A null listener is ignored, so one set earlier cannot be cleared here.
     */
    public void setOnclicListener(OnClickListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, "2356c5aa49f3759bdeed5c7ee84ccead", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, false, "2356c5aa49f3759bdeed5c7ee84ccead");
            return;
        }
        if (listener != null) {
            this.clickListener = listener;
        }
    }

    private void expand() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9010b8aea36c93facae848205684eaba", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9010b8aea36c93facae848205684eaba");
            return;
        }
        if (binding != null) {
            // Integer.MAX_VALUE lifts the line limit; the "more" controls are hidden and
            // tvCollapse takes their place.
            binding.tvContent.setMaxLines(Integer.MAX_VALUE);
            binding.tvMore.setVisibility(GONE);
            binding.viewBlank.setVisibility(GONE);
            binding.tvCollapse.setVisibility(VISIBLE);

        }
    }


    /**
     * Example: with maxLine 2 and text laid out over 5 lines, 5 > 2, so the content is cut to 2
     * lines and tvMore and viewBlank appear; with 2 lines or fewer both are hidden. tvCollapse is
     * hidden in either case.
     */
    private void updateExpandState() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "163ab77c0abcbcd266f43c61e0b1e89b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "163ab77c0abcbcd266f43c61e0b1e89b");
            return;
        }
        if (binding != null) {
            if (binding.tvContent.getLineCount() > maxLine) {
                binding.tvContent.setMaxLines(maxLine);
                binding.tvMore.setVisibility(VISIBLE);
                binding.viewBlank.setVisibility(VISIBLE);
            } else {
                // maxLines is not reset in this branch; a prior limit or the expanded
                // Integer.MAX_VALUE stays in place.
                binding.tvMore.setVisibility(GONE);
                binding.viewBlank.setVisibility(GONE);
            }
            binding.tvCollapse.setVisibility(GONE);
        }
    }

}
