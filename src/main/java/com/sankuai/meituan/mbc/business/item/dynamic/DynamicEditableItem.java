/*
 * A dynamic component item with an edit mode. isEditable decides whether a check box is shown, and
 * isSelected holds whether it is checked. The view holder wraps the component view from o1.c in
 * the dynamic_litho frame of mbc_dynamic_edit_item. A tap on that view or its frame flips the
 * selection, refreshes the check box and calls the delete listener. Because the state lives on the
 * item rather than the holder, a recycled holder redraws the check box from whichever item it is
 * bound to.
 */
package com.sankuai.meituan.mbc.business.item.dynamic;

import android.content.Context;
import android.support.annotation.Keep;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import com.facebook.litho.n1;
import com.facebook.litho.o1;
import com.sankuai.meituan.mbc.business.R;
import com.sankuai.meituan.mbc.lib.Register;

@Keep
@Register(type = DynamicEditableItem.itemId)
public class DynamicEditableItem extends DynamicLithoItem {
    public static final String itemId = "dynamic_editable";

    public boolean isEditable;  //记录是否可编辑
    public boolean isSelected;   //记录是否被选中

    /**
     * Called after every selection flip, both select and unselect, and not only on deletion. If it
     * is null, no callback is made.
     */
    public DeleteListener listenerForDelete; //删除响应接口，选中状态切换时回调


    /**
     * New items start unselected and, since isEditable defaults to false, not editable. The check
     * box stays hidden until setEditable(true) is called.
     */
    public DynamicEditableItem() {
        super();
        isSelected = false;
    }

    public void setEditable(boolean editable) {
        this.isEditable = editable;
    }

    public void setListenerForDelete(DeleteListener listener) {
        this.listenerForDelete = listener;
    }

    /**
     * The setters only change fields. The check box reflects them at the next bind or
     * toggleSelection.
     */
    public void setSelected(boolean selected) {
        this.isSelected = selected;
    }

    @Override
    public EditableViewHolder createViewBinder(LayoutInflater inflater, Context context, ViewGroup parent) {
        View view = inflater.inflate(R.layout.mbc_dynamic_edit_item, parent, false);
        FrameLayout wrapper = view.findViewById(R.id.dynamic_litho);
        // The component view is built from the parent's context and given wrap_content in both
        // directions inside the frame.
        n1 componentView = o1.c(parent.getContext());
        componentView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        if (componentView.getHeight() > 0) {
            ViewGroup.LayoutParams layoutParams = componentView.getLayoutParams();
            layoutParams.height = componentView.getHeight();
            wrapper.setLayoutParams(layoutParams);
        }
        // The frame holds the component view. Both the frame and the component view get click
        // listeners in bind, and either one can trigger a toggle.
        wrapper.addView(componentView);
        return new EditableViewHolder(view, componentView, parent.getContext());
    }

    public interface DeleteListener {
        void onDelete();
    }


    public class EditableViewHolder extends LithoViewBinder {

        public CheckBox checkBox;
        public DynamicEditableItem editableItem;
        public ViewGroup container;

        public EditableViewHolder(View view, n1 litho, Context context) {
            super(view, litho, context);
            checkBox = view.findViewById(R.id.check_box);
            container = view.findViewById(R.id.dynamic_litho);
        }

        @Override
        public void bind(DynamicLithoItem item, int index) {
            // Base binding always runs. Items that are not DynamicEditableItem stop here, with no
            // check box update and no new click listeners.
            super.bind(item, index);
            if (!(item instanceof DynamicEditableItem)) {
                return;
            }
            editableItem = (DynamicEditableItem) item;
            updateCheckBox(editableItem);
            // Both listeners are set again on every bind, replacing earlier ones. A reused holder
            // therefore toggles the item it is currently bound to.
            lithoView.setOnClickListener(v -> {
                toggleSelection();
            });
            container.setOnClickListener(v -> {
                toggleSelection();
            });
        }

        /*根据是否可编辑和是否被选中来决定CheckBox的表现形式*/
        public final void updateCheckBox(DynamicEditableItem item) {
            // Worked example: editable and selected gives a visible, checked box. Editable and
            // unselected gives a visible, unchecked box. Not editable hides the box whatever
            // isSelected holds.
            if (item.isEditable) {
                checkBox.setVisibility(View.VISIBLE);
                if (item.isSelected) {
                    checkBox.setChecked(true);
                } else {
                    checkBox.setChecked(false);
                }
            } else {
                checkBox.setVisibility(View.GONE);
            }
        }

        /**
         * Does nothing unless the item is editable. Otherwise, for example, selected false becomes
         * true, the box is checked, and onDelete is then called.
         */
        public final void toggleSelection() {
            if (!editableItem.isEditable) {
                return;
            }
            editableItem.setSelected(!editableItem.isSelected);
            updateCheckBox(editableItem);

            if (editableItem.listenerForDelete != null) {
                editableItem.listenerForDelete.onDelete();
            }
        }
    }
}
