/*
 * Looks up the layout's four views once, in the constructor, and keeps them in final fields for
 * the caller to use.
 */
package com.meituan.android.phoenix.atom.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.meituan.android.phoenix.atom.R;

/**
 * Binding of layout phx_widget_flex_textview: the views FlexTextView drives; it binds no values.
 */
public class FlexTextViewBinding extends ViewDataBinding {
    public final TextView tvContent;
    public final TextView tvMore;
    public final TextView tvCollapse;
    public final View viewBlank;

    /**
     * findViewById gives null for an id that is absent from root's tree, so any view the layout
     * lacks leaves its field null.
     */
    public FlexTextViewBinding(View root) {
        super(root);
        tvContent = root.findViewById(R.id.tv_content);
        tvMore = root.findViewById(R.id.tv_more);
        tvCollapse = root.findViewById(R.id.tv_collapse);
        viewBlank = root.findViewById(R.id.view_blank);
    }
}
