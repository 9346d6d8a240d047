/*
 * Binds a list of AboutItemHelper entries into a RecyclerView. onCreateViewHolder inflates one row
 * layout per holder, ViewHolder caches the row's four child views, and onBindViewHolder copies an
 * item's title, version text and update flag into them and routes a row click to that item's
 * jump(). The list passed to the constructor is kept by reference in items, which both binding and
 * getItemCount read. Every method first asks PatchProxy whether a patch covers it and, if so,
 * returns the patched result instead of running its own body.
 */
package com.meituan.phoenix.user.about;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.phoenix.R;
import com.meituan.phoenix.user.about.item.AboutItemHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class AboutListAdapter extends RecyclerView.Adapter<AboutListAdapter.ViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Held by reference, not copied; a null list makes getItemCount throw a NullPointerException.
     */
    public List<AboutItemHelper> items;

    /**
     * Looks up the row's views once per holder, so later binds reuse them instead of searching the
     * layout again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout rootLayout;
        public TextView subTitleView;
        public TextView titleView;
        public ImageView newVersionDot;

        public ViewHolder(View view) {
            super(view);
            Object[] objArr = {AboutListAdapter.this, view};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            // When PatchProxy reports a patch for this constructor, the patch runs instead and the
            // view fields stay null.
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6322838)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6322838);
                return;
            }
            this.rootLayout = (RelativeLayout) view.findViewById(R.id.ab_rl_root);
            this.titleView = (TextView) view.findViewById(R.id.tv_user_item_title_2);
            this.subTitleView = (TextView) view.findViewById(R.id.tv_user_item_subTitle);
            this.newVersionDot = (ImageView) view.findViewById(R.id.iv_about_mt_phoenix_new_version_dot_2);
        }
    }

    public AboutListAdapter(List<AboutItemHelper> list) {
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16637855)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16637855);
        } else {
            this.items = list;
        }
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Object[] objArr = {viewGroup, new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10449562)) {
            return (ViewHolder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10449562);
        }
        // attachToRoot is false because RecyclerView attaches rows itself; passing the parent
        // still lets the row's layout params resolve against it.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.phx_about_list_item, viewGroup, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        Object[] objArr = {viewHolder, new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13676128)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13676128);
            return;
        }
        // A holder is reused for different positions, so the click listener is replaced on every
        // bind; clicks therefore always reach the item currently shown.
        final AboutItemHelper aboutItemHelper = this.items.get(i);
        viewHolder.titleView.setText(aboutItemHelper.title);
        viewHolder.subTitleView.setText(aboutItemHelper.versionText);
        // 0 and 8 are View.VISIBLE and View.GONE, so without an update the dot takes no space in
        // the row.
        viewHolder.newVersionDot.setVisibility(aboutItemHelper.hasUpdate ? 0 : 8);
        viewHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                aboutItemHelper.jump();
            }
        });
    }

    @Override
    public int getItemCount() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14791988)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14791988)).intValue();
        }
        return this.items.size();
    }
}
