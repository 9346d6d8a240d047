/*
 * Feeds a RecyclerView from a list of log strings that the adapter owns. setLogs replaces the list
 * and clearLogs empties it, each optionally telling the view at once. onCreateViewHolder builds a
 * bare TextView row. onBindViewHolder sets the string at that position.
 */
package com.meituan.android.mgc.debug.detail;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The log screen's list adapter: one text row a log line.
 */
public class ContentChangeListener extends RecyclerView.Adapter<ContentChangeListener.LineHolder> {

    @NonNull
    public final Context context;
    @NonNull
    public final List<String> logs = new ArrayList<>();

    public ContentChangeListener(@NonNull Context context) {
        this.context = context;
    }

    /**
     * With notify false the data changes but the RecyclerView is not told, so rows already on
     * screen can disagree with logs until notifyDataSetChanged is called.
     */
    public void setLogs(@NonNull List<String> lines, boolean notify) {
        logs.clear();
        logs.addAll(lines);
        if (notify) {
            notifyDataSetChanged();
        }
    }

    public void clearLogs(boolean notify) {
        logs.clear();
        if (notify) {
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public LineHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView line = new TextView(context);
        // Selectable text lets a user copy a log line straight from the screen.
        line.setTextIsSelectable(true);
        // Each row fills the list's width and grows in height to fit its wrapped text.
        line.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new LineHolder(line);
    }

    @Override
    public void onBindViewHolder(@NonNull LineHolder holder, int position) {
        ((TextView) holder.itemView).setText(logs.get(position));
    }

    @Override
    public int getItemCount() {
        // The row count always follows logs, so it matches whatever setLogs or clearLogs last left
        // there.
        return logs.size();
    }

    public static class LineHolder extends RecyclerView.ViewHolder {
        public LineHolder(@NonNull TextView itemView) {
            super(itemView);
        }
    }
}
