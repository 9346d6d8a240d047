/*
 * Backs a RecyclerView list of album folders, where each row shows a folder's cover image, name
 * and formatted item count from the AlbumInfo at its position. The adapter is the click listener
 * of every row. Binding stores the row's position as the view tag, and onClick reads that tag back
 * to look up the AlbumInfo in dirs and hand it to itemClickListener.onDirSelected. Each method
 * first asks PatchProxy.isSupport whether the call is redirected; if so, it returns what
 * PatchProxy.accessDispatch gives and skips its own body.
 */
package com.meituan.android.elsa.album.ui;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.android.elsa.album.AlbumInfo;
import com.meituan.android.elsa.album.AlbumLayoutIds;
import com.meituan.android.elsa.album.AlbumViewIds;
import com.meituan.android.elsa.album.utils.AlbumUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.squareup.picasso.ForkPicasso;

import java.util.List;

public class AlbumDirAdapter extends RecyclerView.Adapter<AlbumDirAdapter.ViewHolder> implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;
    /**
     * Held by reference, not copied. Row counts and items are read straight from this list, so any
     * change to it must be followed by the usual RecyclerView notify calls before rows are
     * rebound.
     */
    public List<AlbumInfo> dirs;
    /**
     * Optional; while it is null, row clicks are ignored.
     */
    public AlbumDirSelectListener itemClickListener;

    /**
     * Keeps the three child views of a row so binding does not search the view tree again for each
     * item.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public TextView countView;
        public TextView nameView;
        public ImageView thumbnail;

        public ViewHolder(View rootView) {
            super(rootView);
            Object[] objArr = {rootView};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7156951)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7156951);
                return;
            }
            // These ids must exist in elsa_item_album_dir_info; otherwise the fields stay null and
            // the setText and image calls in onBindViewHolder fail.
            this.thumbnail = (ImageView) rootView.findViewById(AlbumViewIds.thumbnail);
            this.nameView = (TextView) rootView.findViewById(AlbumViewIds.tv_name);
            this.countView = (TextView) rootView.findViewById(AlbumViewIds.tv_num);
        }
    }

    public AlbumDirAdapter(Context context, List<AlbumInfo> list) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Object[] objArr = {context, list};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2725816)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2725816);
            return;
        }
        this.context = context;
        this.dirs = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Object[] objArr = {viewGroup, new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14835926)) {
            return (ViewHolder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14835926);
        }
        View inflate = LayoutInflater.from(this.context).inflate(AlbumLayoutIds.elsa_item_album_dir_info, (ViewGroup) null);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        Object[] objArr = {viewHolder, new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12227330)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12227330);
            return;
        }
        // Position i stays within 0 to dirs.size() - 1 because getItemCount reads the same list.
        AlbumInfo albumInfo = this.dirs.get(i);
        // The cover path is parsed as a Uri and center-cropped into the thumbnail; Picasso loads
        // it asynchronously, so the image may appear after the text.
        ForkPicasso.with(this.context).load(Uri.parse(albumInfo.getCoverPath())).centerCrop().into(viewHolder.thumbnail);
        viewHolder.nameView.setText(albumInfo.getAlbumName());
        viewHolder.countView.setText(AlbumUtils.formatNumber(albumInfo.getCount()));
        // One listener object serves every row; the row is told apart only by the tag set next.
        viewHolder.itemView.setOnClickListener(this);
        // Stores the bound position. For example, row 3 gets tag 3 and a tap on it makes onClick
        // call dirs.get(3). The tag only changes on rebind, so it reflects the position at the
        // last bind.
        viewHolder.itemView.setTag(Integer.valueOf(i));
    }

    public void setItemClickListener(AlbumDirSelectListener albumDirSelectListener) {
        this.itemClickListener = albumDirSelectListener;
    }

    @Override
    public int getItemCount() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Row count is the size of dirs, so five folders give five rows and an empty list shows
        // none.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10080800) ? ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10080800)).intValue() : this.dirs.size();
    }

    @Override
    public void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16002881)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16002881);
            return;
        }
        AlbumDirSelectListener albumDirSelectListener = this.itemClickListener;
        if (albumDirSelectListener != null) {
            // The tag must be the Integer set in onBindViewHolder, since both the cast and the
            // list lookup rely on it.
            albumDirSelectListener.onDirSelected(this.dirs.get(((Integer) view.getTag()).intValue()));
        }
    }
}
