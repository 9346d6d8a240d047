/*
 * Shows a list of string tags in a RecyclerView with at most one selected tag, drawn as selected
 * and bold. A click toggles the selection through selectTag and rebinds every row. The listener
 * then gets the tag now selected, or null when the click cleared the selection. A null tags list
 * counts as empty.
 */
package com.meituan.android.uitool.biz.mock.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.android.uitool.library.LayoutIdRes;
import com.meituan.android.uitool.library.ViewIdRes;

import java.util.List;

/**
 * 标签列表的适配器
 */

public class TagListAdapter extends RecyclerView.Adapter<TagListAdapter.TagViewHolder> {

    public Context context;
    public List<String> tags;
    public String selectedTag;
    public OnTagClickListener listener;

    public interface OnTagClickListener {
        void onTagClick(View view, String tag);
    }

    public TagListAdapter(Context context) {
        this.context = context;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
        notifyDataSetChanged();
    }

    /**
     * 点击标签，再次点击已选中的标签则取消选中
     * @param tag 标签名
     */
    public void selectTag(String tag) {
        // TextUtils.equals treats two nulls as equal. With "a" selected, clicking "a" sets
        // selectedTag to null, and clicking "b" sets it to "b".
        if (TextUtils.equals(selectedTag, tag)) {
            selectedTag = null;
        } else {
            selectedTag = tag;
        }

        notifyDataSetChanged();
    }

    public void setListener(OnTagClickListener listener) {
        this.listener = listener;
    }

    @Override
    public TagViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(LayoutIdRes.pxe_mock_tag_item, parent, false);
        return new TagViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TagViewHolder holder, int position) {
        // getItemCount returns 0 while tags is null, so this guard covers only a bind that arrives
        // after the list was cleared without a refresh.
        if (tags != null) {
            holder.bind(tags.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return tags != null ? tags.size() : 0;
    }

    public class TagViewHolder extends RecyclerView.ViewHolder {

        public String tag;
        public TextView nameView;

        public TagViewHolder(View itemView) {
            super(itemView);

            nameView = (TextView) itemView.findViewById(ViewIdRes.name);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTag(tag);
                    if (listener != null) {
                        // Passes selectedTag after the toggle, not the clicked tag, so a click
                        // that deselects reports null.
                        listener.onTagClick(v, selectedTag);
                    }
                }
            });
        }

        public void bind(String tag) {
            this.tag = tag;
            nameView.setText(tag);
            // Every bind sets both states explicitly, because holders are reused and would
            // otherwise keep a previous row's bold or selected look.
            if (TextUtils.equals(tag, selectedTag)) {
                nameView.setSelected(true);
                nameView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                nameView.setSelected(false);
                nameView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
        }

    }

}
