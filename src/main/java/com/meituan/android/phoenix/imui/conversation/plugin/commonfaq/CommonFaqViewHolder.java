/*
 * Holds one quick-reply row and turns its taps into adapter calls by current layout position. bind
 * fills title and content and shows the delete and edit controls only in edit mode. The delete
 * control's visibility is then read back on a row tap to decide whether to send the item. Outside
 * edit mode a tap on the row sends its content into the input, the edit control selects the item,
 * and the delete control opens the adapter's confirmation dialog.
 */
package com.meituan.android.phoenix.imui.conversation.plugin.commonfaq;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.android.phoenix.imui.bean.phoenix.CommonFaqBean;
import com.meituan.phoenix.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CommonFaqViewHolder extends RecyclerView.ViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Receives every click; positions are looked up at click time rather than stored, so they
     * follow moves and removals.
     */
    public CommonFaqAdapter adapter;
    public ImageView deleteButton;
    public View itemView;
    public TextView titleView = null;
    public TextView contentView = null;
    public TextView editButton = null;

    public CommonFaqViewHolder(View view, CommonFaqAdapter commonFaqAdapter) {
        super(view);
        Object[] args = {view, commonFaqAdapter};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 1120739)) {
            PatchProxy.accessDispatch(args, this, redirect, 1120739);
            return;
        }
        this.itemView = view;
        this.deleteButton = (ImageView) view.findViewById(R.id.iv_opt_delete);
        this.titleView = (TextView) view.findViewById(R.id.tv_title);
        this.contentView = (TextView) view.findViewById(R.id.tv_content);
        this.editButton = (TextView) view.findViewById(R.id.tv_edit);
        // Edit and row listeners are set once here, while the delete listener is set in bind.
        this.editButton.setOnClickListener(v -> onEditClick(v));
        this.adapter = commonFaqAdapter;
        this.itemView.setOnClickListener(v -> onItemViewClick(v));
    }

    public void bind(CommonFaqBean commonFaqBean, boolean editMode, boolean isLast) {
        Object[] args = {commonFaqBean, new Byte(editMode ? (byte) 1 : (byte) 0), new Byte(isLast ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 11509061)) {
            PatchProxy.accessDispatch(args, this, redirect, 11509061);
            return;
        }
        this.titleView.setText(commonFaqBean.getTitle());
        this.contentView.setText(commonFaqBean.getContent());
        this.deleteButton.setOnClickListener(v -> onDeleteClick(v));
        // 0 is View.VISIBLE and 8 is View.GONE, so both controls take no space outside edit mode.
        this.deleteButton.setVisibility(editMode ? 0 : 8);
        this.editButton.setVisibility(editMode ? 0 : 8);
    }

    private void onDeleteClick(View view) {
        Object[] args = {view};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 15369082)) {
            PatchProxy.accessDispatch(args, this, redirect, 15369082);
            return;
        }
        // Uses the position as laid out now; the adapter's dialog keeps it until the user
        // confirms.
        this.adapter.showDeleteDialog(getLayoutPosition());
    }

    private void onEditClick(View view) {
        Object[] args = {view};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 6350295)) {
            PatchProxy.accessDispatch(args, this, redirect, 6350295);
            return;
        }
        // Hands the position to the adapter, which passes that item's bean to the activity.
        this.adapter.onItemSelected(getLayoutPosition());
    }

    /**
     * Row taps go through onContentClick, which checks edit mode before sending.
     */
    private void onItemViewClick(View view) {
        Object[] args = {view};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 7516816)) {
            PatchProxy.accessDispatch(args, this, redirect, 7516816);
            return;
        }
        onContentClick();
    }

    // Sends the item only while the delete button is hidden, i.e. outside edit mode.
    public final void onContentClick() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 9889520)) {
            PatchProxy.accessDispatch(args, this, redirect, 9889520);
        } else if (this.deleteButton.getVisibility() == 0) {
        } else {
            this.adapter.sendItem(getLayoutPosition());
        }
    }
}
