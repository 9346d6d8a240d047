package com.meituan.android.identifycardrecognizer.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.android.identifycardrecognizer.bean.PhotoFolder;

import java.util.List;

// Stands in for the ID card recognizer's folder list: one row per folder, its name and count.
public class PhotoFolderAdapter extends RecyclerView.Adapter<PhotoFolderAdapter.Holder> {
    public interface OnFolderClickListener {
        void onFolderClick(int position, PhotoFolder folder);
    }

    private final Context context;
    private final List<PhotoFolder> folders;
    private OnFolderClickListener listener;

    public PhotoFolderAdapter(Context context, List<PhotoFolder> folders) {
        this.context = context;
        this.folders = folders;
    }

    public void setOnFolderClickListener(OnFolderClickListener listener) {
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView row = new TextView(context);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(row);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        PhotoFolder folder = folders.get(position);
        // The folder's photos may start with the camera's empty entry, which isn't a photo.
        int count = 0;
        for (String path : folder.getPhotoList()) {
            if (path != null && !path.isEmpty()) {
                count++;
            }
        }
        holder.text.setText(folder.getName() + " (" + count + ")");
        holder.text.setOnClickListener(v -> {
            int at = holder.getAdapterPosition();
            if (listener != null && at != RecyclerView.NO_POSITION) {
                listener.onFolderClick(at, folders.get(at));
            }
        });
    }

    @Override
    public int getItemCount() {
        return folders == null ? 0 : folders.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final TextView text;

        Holder(TextView text) {
            super(text);
            this.text = text;
        }
    }
}
