/*
 * The binding owns an adapter that reads rows straight from the view model's observable comments
 * list. A list callback turns each change in that list into the matching adapter notification, so
 * rows appear as pages arrive. setViewModel moves that callback from the old list to the new one,
 * refreshes all rows and schedules a rebind, after which executeBindings shows the summary and the
 * empty note and registers on them. A scroll listener asks the view model for more rows whenever
 * the last row is in view.
 */
package com.meituan.phoenix.databinding;

import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.phoenix.R;
import com.meituan.phoenix.review.list.ReviewListViewModel;
import com.meituan.phoenix.review.list.service.CommentBean;

/**
 * Binding of layout activity_review_list: a row per review (who, score, text, the host's reply),
 * the summary of reviews on other platforms, an empty note; scrolling to the end loads the next
 * page.
 */
public class ActivityReviewListBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public final TextView extSummary;
    public final TextView empty;
    private ReviewListViewModel viewModel;

    private final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Passing false lets the RecyclerView attach the row itself.
            View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_review_list_comment, parent, false);
            // ViewHolder is abstract, so an empty subclass is used; the row's views are looked up
            // again on each bind.
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // A position is valid here because getItemCount reports rows only while a view model
            // is set.
            CommentBean comment = viewModel.comments.get(position);
            // The score shows totalScore divided by 10 in integer division, followed by the unit
            // suffix, so 45 shows 4.
            View row = holder.itemView;
            ((TextView) row.findViewById(R.id.tv_user_nick_name)).setText(comment.userNickName);
            ((TextView) row.findViewById(R.id.tv_score)).setText(comment.totalScore / 10 + "分");
            ((TextView) row.findViewById(R.id.tv_body)).setText(comment.body);
            TextView reply = row.findViewById(R.id.tv_host_reply);
            // An empty reply clears the text and hides the view, so a recycled row doesn't keep a
            // reply from an earlier comment.
            reply.setText(TextUtils.isEmpty(comment.hostReply) ? null : "房东回复：" + comment.hostReply);
            reply.setVisibility(TextUtils.isEmpty(comment.hostReply) ? View.GONE : View.VISIBLE);
        }

        @Override
        public int getItemCount() {
            // Reports no rows until a view model is set, so onBindViewHolder never reads a null
            // model.
            return viewModel == null ? 0 : viewModel.comments.size();
        }
    };

    /**
     * Turns each change in the comments list into the adapter notification of the same range, so
     * only the rows affected are rebound.
     */
    private final ObservableList.OnListChangedCallback<ObservableList<CommentBean>> onComments =
            new ObservableList.OnListChangedCallback<ObservableList<CommentBean>>() {
                @Override
                public void onChanged(ObservableList<CommentBean> sender) {
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(ObservableList<CommentBean> sender, int start, int count) {
                    adapter.notifyItemRangeChanged(start, count);
                }

                @Override
                public void onItemRangeInserted(ObservableList<CommentBean> sender, int start, int count) {
                    adapter.notifyItemRangeInserted(start, count);
                }

                @Override
                public void onItemRangeMoved(ObservableList<CommentBean> sender, int from, int to, int count) {
                    // Moves are shown as a full refresh rather than row by row.
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onItemRangeRemoved(ObservableList<CommentBean> sender, int start, int count) {
                    adapter.notifyItemRangeRemoved(start, count);
                }
            };

    public ActivityReviewListBinding(View root) {
        super(root);
        recyclerView = root.findViewById(R.id.recycler_view);
        extSummary = root.findViewById(R.id.tv_ext_summary);
        empty = root.findViewById(R.id.tv_empty);
        recyclerView.setLayoutManager(new LinearLayoutManager(root.getContext()));
        recyclerView.setAdapter(adapter);
        // The check holds on every scroll event while the last row is visible, so loadMore can be
        // called many times for one end of the list. With no rows, both sides are -1, so it is
        // called then too.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                LinearLayoutManager layout = (LinearLayoutManager) view.getLayoutManager();
                if (viewModel != null && layout.findLastVisibleItemPosition() >= adapter.getItemCount() - 1) {
                    viewModel.loadMore();
                }
            }
        });
    }

    public void setViewModel(ReviewListViewModel viewModel) {
        // Detaching from the old list stops its changes from driving this adapter once it is
        // replaced.
        if (this.viewModel != null) {
            this.viewModel.comments.removeOnListChangedCallback(onComments);
        }
        this.viewModel = viewModel;
        if (viewModel != null) {
            viewModel.comments.addOnListChangedCallback(onComments);
        }
        // The number of rows may change with the new model, so the adapter is refreshed at once
        // rather than waiting for the rebind.
        adapter.notifyDataSetChanged();
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Without a view model, the summary and empty views keep whatever they showed.
        if (viewModel == null) {
            return;
        }
        updateRegistration(0, viewModel.extSummary);
        updateRegistration(1, viewModel.empty);
        String summary = viewModel.extSummary.get();
        extSummary.setText(summary);
        // An empty or null summary hides its view.
        extSummary.setVisibility(TextUtils.isEmpty(summary) ? View.GONE : View.VISIBLE);
        empty.setVisibility(viewModel.empty.get() ? View.VISIBLE : View.GONE);
    }
}
