/*
 * Shows one row per guide in the list given at construction, each with a title and a send view.
 * Tapping send builds the text from the title, a colon, the separator constant and the guide's
 * link, and passes it to the listener. The adapter never changes the list itself.
 */
package com.meituan.android.phoenix.imui.conversation.plugin.checkinguide;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.android.phoenix.atom.utils.TextConstants;
import com.meituan.phoenix.R;

import java.util.List;

/** The guides, a row each; a row's send button hands its title and link to the listener. */
public class CheckInGuideAdapter extends RecyclerView.Adapter<CheckInGuideAdapter.GuideHolder> {
    public final ResultListener listener;
    public final List<CheckInGuideItemBean> guides;

    public CheckInGuideAdapter(ResultListener listener, List<CheckInGuideItemBean> guides) {
        this.listener = listener;
        // The list is kept by reference, so changes made to it by others show only after the
        // adapter is notified.
        this.guides = guides;
    }

    @Override
    public GuideHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GuideHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.phx_im_item_check_in_guide, parent, false));
    }

    @Override
    public void onBindViewHolder(GuideHolder holder, int position) {
        CheckInGuideItemBean guide = guides.get(position);
        holder.title.setText(guide.title);
        // The lambda captures the guide at this position, and a recycled holder gets a new click
        // listener on every bind.
        holder.send.setOnClickListener(v -> listener.returnResult(guide.title + ":" + TextConstants.SEPARATOR + guide.url));
    }

    @Override
    public int getItemCount() {
        return guides.size();
    }

    public static class GuideHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final View send;

        public GuideHolder(View itemView) {
            super(itemView);
            // Both ids must exist in phx_im_item_check_in_guide; a missing one leaves the field
            // null, and binding then fails.
            title = itemView.findViewById(R.id.tv_check_in_guide_title);
            send = itemView.findViewById(R.id.tv_check_in_guide_send);
        }
    }
}
