/*
 * Flattens a list of sub categories into one RecyclerView list, where each sub category gets a
 * title row at its offset and then one row per task. With sections of 2 and 3 tasks, the rows are
 * title 0, tasks 1–2, title 3 and tasks 4–6. Every position helper walks the sections from the
 * first, adding 1 plus the task count for each, so all of them agree with getItemCount. Each
 * method first offers the call to PatchProxy, and when PatchProxy.isSupport accepts it, the result
 * of PatchProxy.accessDispatch is used instead of the body below.
 */
package com.meituan.android.uitool.biz.mock2;

import com.meituan.android.uitool.biz.mock.MockSubCategory;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.android.uitool.library.ViewIdRes;
import com.meituan.android.uitool.library.LayoutIdRes;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

/**
 * Flattened list: each sub category contributes one title row followed by one row per task.
 */
public class MockSubCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;
    /**
     * Read on every lookup and count rather than cached, so row positions follow the list's
     * current contents. Each section's taskList must be non-null, because its size is taken
     * whenever a lookup passes that section.
     */
    public List<MockSubCategory.SubCategory> subCategories;
    /**
     * Null until setListener is called; task clicks are ignored while it is null.
     */
    public OnTaskClickListener listener;

    public interface OnTaskClickListener {
        void onTaskClick(MockSubCategory.Task task);
    }

    public MockSubCategoryAdapter(Context context, List<MockSubCategory.SubCategory> subCategories) {
        Object[] params = {context, subCategories};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 8517936)) {
            PatchProxy.accessDispatch(params, this, redirect, 8517936);
            return;
        }
        this.context = context;
        this.subCategories = subCategories;
    }

    /**
     * Tasks of a section whose title sits at offset fill positions offset+1 up to offset+size. In
     * the 2-and-3 layout, position 5 misses the first range (1–2) and moves offset to 3. It then
     * falls in 4–6 and returns the second section's task at index 1. Title positions and positions
     * past the end return null.
     */
    public final MockSubCategory.Task getTask(int i) {
        Object[] params = {new Integer(i)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 4795379)) {
            return (MockSubCategory.Task) PatchProxy.accessDispatch(params, this, redirect, 4795379);
        }
        int offset = 0;
        for (MockSubCategory.SubCategory subCategory : this.subCategories) {
            int firstTask = offset + 1;
            if (i >= firstTask && i < subCategory.taskList.size() + firstTask) {
                return subCategory.taskList.get(i - firstTask);
            }
            offset = firstTask + subCategory.taskList.size();
        }
        return null;
    }

    /**
     * Unlike getHeaderTitle, this matches a section's title row and its task rows, so any position
     * inside a section yields that section's name. Positions outside every section yield an empty
     * string.
     */
    public String getSubCategoryName(int i) {
        Object[] params = {new Integer(i)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 3765465)) {
            return (String) PatchProxy.accessDispatch(params, this, redirect, 3765465);
        }
        int offset = 0;
        for (MockSubCategory.SubCategory subCategory : this.subCategories) {
            if (i >= offset && i < offset + 1 + subCategory.taskList.size()) {
                return subCategory.subCategoryName;
            }
            offset = offset + 1 + subCategory.taskList.size();
        }
        return "";
    }

    /**
     * Converts a section index into the adapter position of its title row by adding 1 plus the
     * task count of each earlier section. In the 2-and-3 layout, index 1 gives 0+1+2 = 3 and index
     * 0 gives 0. An index above the list size makes get throw, while an index equal to the size
     * gives getItemCount.
     */
    public int getItemOffset(int i) {
        Object[] params = {new Integer(i)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 16118273)) {
            return ((Integer) PatchProxy.accessDispatch(params, this, redirect, 16118273)).intValue();
        }
        int offset = 0;
        for (int index = 0; index < i; index++) {
            offset = offset + 1 + this.subCategories.get(index).taskList.size();
        }
        return offset;
    }

    /**
     * Reverses getItemOffset: it returns the index of the section that contains a position, title
     * row included, so positions 3 to 6 in the 2-and-3 layout give 1. A position outside every
     * section, including a negative one, falls through the loop and returns the list size.
     */
    public int getSubCategoryIndex(int i) {
        Object[] params = {new Integer(i)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 15004011)) {
            return ((Integer) PatchProxy.accessDispatch(params, this, redirect, 15004011)).intValue();
        }
        int index = 0;
        int offset = 0;
        for (MockSubCategory.SubCategory subCategory : this.subCategories) {
            if (i >= offset && i < offset + 1 + subCategory.taskList.size()) {
                return index;
            }
            offset = offset + 1 + subCategory.taskList.size();
            index++;
        }
        return index;
    }

    /**
     * Only a section's exact title position matches; task positions and out-of-range positions
     * give an empty string.
     */
    public final String getHeaderTitle(int i) {
        Object[] params = {new Integer(i)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 12569020)) {
            return (String) PatchProxy.accessDispatch(params, this, redirect, 12569020);
        }
        int offset = 0;
        for (MockSubCategory.SubCategory subCategory : this.subCategories) {
            if (offset == i) {
                return subCategory.subCategoryName;
            }
            offset = offset + 1 + subCategory.taskList.size();
        }
        return "";
    }

    /**
     * Each section counts as its title plus its tasks, so a section with no tasks still adds one
     * row and an empty list gives 0.
     */
    @Override
    public int getItemCount() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 15158074)) {
            return ((Integer) PatchProxy.accessDispatch(params, this, redirect, 15158074)).intValue();
        }
        int count = 0;
        for (MockSubCategory.SubCategory subCategory : this.subCategories) {
            count = count + 1 + subCategory.taskList.size();
        }
        return count;
    }

    @Override
    public int getItemViewType(int i) {
        Object[] params = {new Integer(i)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 475201)) {
            return ((Integer) PatchProxy.accessDispatch(params, this, redirect, 475201)).intValue();
        }
        // A position equal to a section's title offset gives 0. Offsets only grow, so the first
        // offset beyond the position means the position lies among the previous section's tasks,
        // giving 1. In the 2-and-3 layout, position 2 meets offset 3 and returns 1. Running out of
        // sections means the last section's tasks, or beyond, and also gives 1.
        int offset = 0;
        for (MockSubCategory.SubCategory subCategory : this.subCategories) {
            if (offset == i) {
                return 0;
            }
            if (offset > i) {
                return 1;
            }
            offset = offset + 1 + subCategory.taskList.size();
        }
        return 1;
    }

    /**
     * Binding is chosen by holder class, which onCreateViewHolder picked from getItemViewType, so
     * title holders get getHeaderTitle and task holders get getTask for the same position.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        Object[] params = {holder, new Integer(i)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 9192139)) {
            PatchProxy.accessDispatch(params, this, redirect, 9192139);
        } else if (holder instanceof TitleViewHolder) {
            ((TitleViewHolder) holder).bind(getHeaderTitle(i));
        } else if (holder instanceof TaskViewHolder) {
            ((TaskViewHolder) holder).bind(getTask(i));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Object[] params = {viewGroup, new Integer(i)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 864112)) {
            return (RecyclerView.ViewHolder) PatchProxy.accessDispatch(params, this, redirect, 864112);
        }
        // These type values match getItemViewType. Both layouts are inflated without attaching to
        // the parent, because RecyclerView adds the view itself. Any other type returns null.
        if (i == 0) {
            return new TitleViewHolder(LayoutInflater.from(this.context).inflate(LayoutIdRes.pxe_mock_right_list_item_title, viewGroup, false));
        }
        if (i != 1) {
            return null;
        }
        return new TaskViewHolder(LayoutInflater.from(this.context).inflate(LayoutIdRes.pxe_mock_right_list_item_content, viewGroup, false));
    }

    public class TitleViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public TextView titleText;

        public TitleViewHolder(View view) {
            super(view);
            Object[] params = {MockSubCategoryAdapter.this, view};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(params, this, redirect, 7646143)) {
                PatchProxy.accessDispatch(params, this, redirect, 7646143);
                return;
            }
            this.titleText = (TextView) view.findViewById(ViewIdRes.pxe_mock_right_list_title_text);
        }

        public void bind(String str) {
            Object[] params = {str};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(params, this, redirect, 7810559)) {
                PatchProxy.accessDispatch(params, this, redirect, 7810559);
            } else {
                this.titleText.setText(str);
            }
        }
    }

    public class TaskViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public TextView contentText;
        public ImageView jumpIcon;
        public MockSubCategory.Task task;

        public TaskViewHolder(View view) {
            super(view);
            Object[] params = {MockSubCategoryAdapter.this, view};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(params, this, redirect, 10782993)) {
                PatchProxy.accessDispatch(params, this, redirect, 10782993);
                return;
            }
            this.contentText = (TextView) view.findViewById(ViewIdRes.pxe_mock_right_list_content_text);
            this.jumpIcon = (ImageView) view.findViewById(ViewIdRes.jumpIconView);
        }

        /**
         * A holder is rebound for each position it is reused for, so the click listener and icon
         * visibility are set again on every bind rather than kept from an earlier task.
         */
        public void bind(final MockSubCategory.Task taskItem) {
            Object[] params = {taskItem};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(params, this, redirect, 596660)) {
                PatchProxy.accessDispatch(params, this, redirect, 596660);
                return;
            }
            this.task = taskItem;
            if (taskItem != null) {
                this.contentText.setText(taskItem.taskName);
            }
            // The listener field is read at click time, so a listener set after binding still
            // receives clicks, along with the task captured at this bind.
            this.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (MockSubCategoryAdapter.this.listener != null) {
                        MockSubCategoryAdapter.this.listener.onTaskClick(taskItem);
                    }
                }
            });
            // A task with no landing page URL hides the icon as INVISIBLE (4), which keeps its
            // layout space, instead of GONE; otherwise the icon is shown as VISIBLE (0).
            if (TextUtils.isEmpty(taskItem.landPageURL)) {
                this.jumpIcon.setVisibility(4);
            } else {
                this.jumpIcon.setVisibility(0);
            }
        }
    }

    public void setListener(OnTaskClickListener onTaskClickListener) {
        this.listener = onTaskClickListener;
    }
}
