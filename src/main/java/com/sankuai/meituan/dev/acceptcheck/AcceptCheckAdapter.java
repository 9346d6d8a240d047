/*
 * Binds each accept check to a two-line platform row: the check's name on top and
 * AcceptCheckManager's rule name for its originUrl below. setData replaces the whole list and
 * redraws it. A tap builds a dialog from the check's mode map. Choosing an entry stores that
 * mode's name and value as the rule and refreshes the rows so the new rule name shows.
 */
package com.sankuai.meituan.dev.acceptcheck;

import android.app.AlertDialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The accept checks, each with the mode its rule (keyed by the check's originUrl) has chosen;
 * tapping one offers its modes, and the chosen one becomes the rule.
 */
public class AcceptCheckAdapter extends RecyclerView.Adapter<AcceptCheckAdapter.Holder> {
    private final Context context;
    private List<AcceptCheckList.AcceptCheck> checks = new ArrayList<>();

    public AcceptCheckAdapter(Context context) {
        this.context = context;
    }

    public void setData(AcceptCheckList data) {
        // A null list becomes an empty one, so getItemCount and binding never see null.
        checks = data.list != null ? data.list : new ArrayList<AcceptCheckList.AcceptCheck>();
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final AcceptCheckList.AcceptCheck check = checks.get(position);
        holder.name.setText(check.name);
        holder.rule.setText(AcceptCheckManager.getInstance().getRuleName(check.originUrl));
        holder.itemView.setOnClickListener(view -> {
            // A check without modes has nothing to choose, so the tap does nothing.
            if (check.mode == null || check.mode.isEmpty()) {
                return;
            }
            // The keys are copied into an array once, so the dialog's index maps back to the same
            // key; the map's own order sets the order shown.
            final String[] modes = check.mode.keySet().toArray(new String[0]);
            new AlertDialog.Builder(context).setTitle(check.name).setItems(modes, (dialog, which) -> {
                AcceptCheckManager.getInstance().addRule(check.originUrl, modes[which], check.mode.get(modes[which]));
                // The whole list is refreshed because the rule is keyed by originUrl, which other
                // checks may share.
                notifyDataSetChanged();
            }).show();
        });
    }

    @Override
    public int getItemCount() {
        return checks.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView rule;

        Holder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(android.R.id.text1);
            rule = (TextView) itemView.findViewById(android.R.id.text2);
        }
    }
}
