/*
 * Shows a list of UserCenterItem entries as RecyclerView rows, all inflated from one item layout.
 * Each row binds an icon, a title, a subtitle, and either a tag text or a dot. Every method first
 * asks PatchProxy whether changeQuickRedirect supplies a replacement; if it does, the method
 * returns that result and skips its own body. The holder looks up the row's child views once, and
 * onBindViewHolder fills them from the item at the given position and wires the row click to that
 * item's handleClick.
 */
package com.meituan.phoenix.guest.user;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.android.phoenix.atom.common.glide.ImageLoader;
import com.meituan.android.phoenix.atom.utils.DeviceUtils;
import com.meituan.phoenix.R;
import com.meituan.phoenix.user.item.UserCenterItem;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class OperationAdapter extends RecyclerView.Adapter<OperationAdapter.OperationViewHolder> {
    /**
     * Passed with a per-method numeric key to every PatchProxy call in this class; its value
     * decides whether PatchProxy takes over a call instead of the body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Held by reference from the caller. It is read by index when binding and sized by
     * getItemCount, so a change to it needs a matching notify call on the adapter.
     */
    public List<UserCenterItem> items;
    public Context context;

    public OperationAdapter(Context context, List<UserCenterItem> items) {
        if (PatchProxy.isSupport(new Object[]{context, items}, this, changeQuickRedirect, 10945009)) {
            PatchProxy.accessDispatch(new Object[]{context, items}, this, changeQuickRedirect, 10945009);
            return;
        }
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public OperationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (PatchProxy.isSupport(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect,
                863803)) {
            return (OperationViewHolder) PatchProxy.accessDispatch(new Object[]{parent, new Integer(viewType)}, this,
                    changeQuickRedirect, 863803);
        }
        // The view is inflated with attachToRoot false so RecyclerView can attach the row itself.
        // viewType is ignored because every row uses the same layout.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.phx_user_center_item_normal, parent, false);
        return new OperationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OperationViewHolder holder, int position) {
        if (PatchProxy.isSupport(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, 11049014)) {
            PatchProxy.accessDispatch(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, 11049014);
            return;
        }
        // RecyclerView passes positions in 0..getItemCount()-1, so this lookup stays in range
        // while items matches the last notified size.
        UserCenterItem item = items.get(position);
        // The listener is replaced on every bind, so a recycled row calls handleClick on the item
        // it currently shows.
        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.handleClick();
            }
        });
        holder.title.setText(item.title);
        // Visibility follows hasTitle rather than whether the title is empty, so a set title can
        // still be hidden.
        holder.title.setVisibility(item.hasTitle ? View.VISIBLE : View.GONE);
        // The subtitle text is taken from imageUrl, while its visibility follows hasImage.
        holder.subtitle.setText(item.imageUrl);
        holder.subtitle.setVisibility(item.hasImage ? View.VISIBLE : View.GONE);
        ImageLoader.loadImage(context, item.iconUrl, holder.icon);
        // When iconVisible is true, a non-empty jumpUrl is shown as tag text; otherwise only the
        // dot is shown. For example, a jumpUrl of "" or null takes the dot branch, because
        // TextUtils.isEmpty covers both. When iconVisible is false, neither view is touched here.
        if (item.iconVisible) {
            if (!TextUtils.isEmpty(item.jumpUrl)) {
                holder.tag.setText(item.jumpUrl);
                holder.tag.setVisibility(View.VISIBLE);
            } else {
                holder.dot.setVisibility(View.VISIBLE);
            }
        }
        // Items with this source get a 32dp square icon, which dpToPx converts to pixels for the
        // screen density. The cast requires the icon's parent to be a LinearLayout.
        if ("guest_about_mt_minsu_V2".equals(item.getSource())) {//页面样式优化适配
            LinearLayout.LayoutParams layoutParams = ((LinearLayout.LayoutParams) holder.icon.getLayoutParams());
            layoutParams.width = DeviceUtils.dpToPx(32.0F);
            layoutParams.height = DeviceUtils.dpToPx(32.0F);
            holder.icon.setLayoutParams(layoutParams);

        }
    }

    @Override
    public int getItemCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1564710)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1564710);
        }
        return items.size();
    }

    /**
     * Caches the row's child views so binding does not search the view tree again.
     */
    public class OperationViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;

        public RelativeLayout rootLayout;

        public ImageView icon;

        public TextView title;

        public TextView subtitle;

        public TextView tag;

        public View dot;

        public OperationViewHolder(View itemView) {
            super(itemView);

            if (PatchProxy.isSupport(new Object[]{OperationAdapter.this, itemView}, this, changeQuickRedirect, 6248658)) {
                PatchProxy.accessDispatch(new Object[]{OperationAdapter.this, itemView}, this, changeQuickRedirect, 6248658);
                return;
            }

            rootLayout = itemView.findViewById(R.id.rl_op_item_root);
            icon = itemView.findViewById(R.id.iv_op_icon);
            title = itemView.findViewById(R.id.tv_op_title);
            subtitle = itemView.findViewById(R.id.tv_op_item_subtitle);
            tag = itemView.findViewById(R.id.tv_op_item_tag);
            dot = itemView.findViewById(R.id.v_op_dot);
        }
    }
}
