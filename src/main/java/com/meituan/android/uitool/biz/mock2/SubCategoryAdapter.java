/*
 * Lists sub-category names in a RecyclerView and marks one row as selected by its text colour.
 * Each view holder remembers the position it was last bound to, and its click handler reports that
 * position to the registered OnItemClickListener. The highlight is moved with setSelectedPosition,
 * which redraws only the old and new rows. Most methods first ask PatchProxy for a replacement and
 * hand the call over when one exists.
 */
package com.meituan.android.uitool.biz.mock2;

import com.meituan.android.uitool.biz.mock.MockSubCategory;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.android.uitool.library.LayoutIdRes;
import com.meituan.android.uitool.library.ViewIdRes;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class SubCategoryAdapter extends RecyclerView.Adapter<SubCategoryAdapter.SubCategoryViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Starts at 0, so the first row is highlighted before any selection is made. Every bind
     * compares against it.
     */
    public int selectedIndex = 0;

    public interface OnItemClickListener {
        public void onItemClick(View view, int index);
    }

    public Context context;
    /**
     * Kept as the given reference; getItemCount and onBindViewHolder read it directly.
     */
    public List<MockSubCategory.SubCategory> subCategories;
    public OnItemClickListener listener;

    public SubCategoryAdapter(Context context, List<MockSubCategory.SubCategory> subCategories) {
        if (PatchProxy.isSupport(new Object[]{context, subCategories}, this, changeQuickRedirect,
                13387833)) {
            PatchProxy.accessDispatch(new Object[]{context, subCategories}, this,
                    changeQuickRedirect, 13387833);
            return;
        }
        this.context = context;
        this.subCategories = subCategories;
    }

    @Override
    public SubCategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return PatchProxy.isSupport(new Object[]{parent, Integer.valueOf(viewType)}, this,
                changeQuickRedirect, 171117) ? (SubCategoryViewHolder) PatchProxy.accessDispatch(
                new Object[]{parent, Integer.valueOf(viewType)}, this, changeQuickRedirect,
                171117) : new SubCategoryViewHolder(
                LayoutInflater.from(this.context).inflate(LayoutIdRes.pxe_mock_left_list_item, parent, false));
    }

    /**
     * Does nothing when the index is unchanged. Moving from 0 to 3 stores 3 and then notifies rows
     * 0 and 3, so their next binds recolour row 0 grey and row 3 orange. The field is updated
     * before notifying because bind reads it.
     */
    public void setSelectedPosition(int selectedIndex) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(selectedIndex)}, this,
                changeQuickRedirect, 15494308)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(selectedIndex)}, this,
                    changeQuickRedirect, 15494308);
        } else if (this.selectedIndex != selectedIndex) {
            int preIndex = this.selectedIndex;
            this.selectedIndex = selectedIndex;
            notifyItemChanged(preIndex);
            notifyItemChanged(selectedIndex);
        }
    }

    @Override
    public void onBindViewHolder(SubCategoryViewHolder holder, int position) {
        if (PatchProxy.isSupport(new Object[]{holder, Integer.valueOf(position)}, this,
                changeQuickRedirect, 6257572)) {
            PatchProxy.accessDispatch(new Object[]{holder, Integer.valueOf(position)}, this,
                    changeQuickRedirect, 6257572);
            return;
        }
        MockSubCategory.SubCategory category = subCategories.get(position);
        holder.bind(category.subCategoryName, position);
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15107182)
                ? ((Integer) PatchProxy.accessDispatch(new Object[0], this,
                changeQuickRedirect, 15107182)).intValue() : subCategories
                .size();
    }

    public class SubCategoryViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;

        public TextView titleView;
        /**
         * Rewritten on every bind because holders are recycled across rows. The click handler
         * reads it at click time, so it always reports the row currently shown.
         */
        public int position;

        public SubCategoryViewHolder(View view) {
            super(view);
            if (PatchProxy.isSupport(new Object[]{SubCategoryAdapter.this, view}, this,
                    changeQuickRedirect, 15911167)) {
                PatchProxy.accessDispatch(new Object[]{SubCategoryAdapter.this, view}, this,
                        changeQuickRedirect, 15911167);
                return;
            }
            titleView = (TextView) view.findViewById(ViewIdRes.pxe_mock_left_list_item);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clicks are ignored until setListener has supplied a listener.
                    if (listener != null) {
                        listener.onItemClick(view, position);
                    }
                }
            });
        }

        public void bind(String title, int position) {
            if (PatchProxy.isSupport(new Object[]{title, Integer.valueOf(position)}, this,
                    changeQuickRedirect, 15655884)) {
                PatchProxy.accessDispatch(new Object[]{title, Integer.valueOf(position)}, this,
                        changeQuickRedirect, 15655884);
                return;
            }
            titleView.setText(title);
            this.position = position;
            // Both colours are set explicitly, because a recycled holder may still carry the
            // highlight from the row it showed before.
            if (position == selectedIndex) {
                titleView.setTextColor(Color.parseColor("#ff7049"));
            } else {
                titleView.setTextColor(Color.parseColor("#999999"));
            }
        }
    }
}
