/*
 * Base text row that inflates a label and a right arrow into a horizontal layout. It forwards
 * clicks on the row to an optional listener and offers chained setters for the label and the
 * arrow's visibility. KeyValueItem extends it, reuses its textView and overrides getText.
 */
package com.meituan.android.phoenix.common.developer.item;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.phoenix.common.ResourceIds;
import com.meituan.android.phoenix.common.Layout2;

public class TextItem extends LinearLayout implements View.OnClickListener {

    public TextView textView;

    public TextItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Running initView here means textView is set before any subclass code touches it.
        initView(context, attrs);
    }

    /**
     * Final, so subclasses such as KeyValueItem share this inflation and lookup unchanged.
     */
    public final void initView(Context context, @Nullable AttributeSet attrs) {
        setOrientation(HORIZONTAL);
        LayoutInflater.from(context).inflate(Layout2.phx_listitem_developer_text_item, this, true);

        this.textView = (TextView) findViewById(ResourceIds.tv_text);
        // The row itself is the click target; clicks go to onClick below.
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        // With no listener, taps do nothing.
        if (this.listener != null) {
            this.listener.onItemClick(this);
        }
    }

    public OnTextItemClickListener listener;

    public TextItem setOnTextItemClickListener(OnTextItemClickListener listener) {
        this.listener = listener;
        return this;
    }

    public interface OnTextItemClickListener {
        void onItemClick(TextItem view);
    }

    public TextItem setText(String text) {

        this.textView.setText(text == null ? "" : text);

        return this;
    }

    public TextItem setArrowVisible(boolean arrowVisible) {

        // Looked up on each call rather than cached; if the layout lacked this id, findViewById
        // would return null and the next line would throw.
        View arrowView = findViewById(ResourceIds.iv_arrow_right);

        arrowView.setVisibility(arrowVisible ? View.VISIBLE : View.GONE);

        return this;
    }

    public String getText() {

        // Returns the whole displayed label; KeyValueItem overrides this to return only its value.
        return this.textView.getText() == null ? "" : this.textView.getText().toString();
    }
}
