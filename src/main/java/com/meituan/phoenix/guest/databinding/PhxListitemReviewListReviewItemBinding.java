/*
 * Binds one review list item to a ReviewItemModel passed as variable 1 through setVariable. The
 * model's observable fields are registered in executeBindings. Its picture list has its own
 * callback that requests a rebind on any change. Each bind fills the text views, shows or hides
 * the reply and the picture grid, loads or clears the avatar and refreshes the inner adapter. That
 * adapter reads model.pictures directly, so it always draws from the model currently set.
 */
package com.meituan.phoenix.guest.databinding;

import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.android.phoenix.review.list.item.ReviewItemModel;
import com.meituan.phoenix.guest.R;
import com.squareup.picasso.Picasso;

/**
 * Binding of layout phx_listitem_review_list_review_item (variable 1: the review's model): the
 * reviewer's avatar and name, the date and score, the text, the pictures in three columns and the
 * host's reply, hidden when there is none.
 */
public class PhxListitemReviewListReviewItemBinding extends ViewDataBinding {
    public final ImageView avatarView;
    public final TextView nameView;
    public final TextView dateView;
    public final TextView scoreView;
    public final TextView bodyView;
    public final RecyclerView imageList;
    public final TextView replyView;
    private ReviewItemModel model;
    /**
     * Inline adapter over model.pictures. Each cell is a centre-cropped ImageView as wide as its
     * grid column, with a fixed height taken from a dimension resource.
     */
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> pictures = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ImageView image = new ImageView(parent.getContext());
            int size = parent.getResources().getDimensionPixelSize(R.dimen.phx_review_picture_size);
            image.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The fixed background fills the cell until the picture arrives.
            image.setBackgroundColor(0xFFF2F2F2);
            return new RecyclerView.ViewHolder(image) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Loads by position from the live list. notifyDataSetChanged in executeBindings keeps
            // the grid's idea of the count in step with that list.
            Picasso.with(holder.itemView.getContext()).load(model.pictures.get(position)).into((ImageView) holder.itemView);
        }

        @Override
        public int getItemCount() {
            // Zero before the first setVariable, so the grid draws nothing while no model is set.
            return model == null ? 0 : model.pictures.size();
        }
    };

    public PhxListitemReviewListReviewItemBinding(View root) {
        super(root);
        avatarView = root.findViewById(R.id.iv_review_avatar);
        nameView = root.findViewById(R.id.tv_review_name);
        dateView = root.findViewById(R.id.tv_review_date);
        scoreView = root.findViewById(R.id.tv_review_score);
        bodyView = root.findViewById(R.id.tv_review_body);
        imageList = root.findViewById(R.id.review_image_list);
        replyView = root.findViewById(R.id.tv_review_reply);
        // Three columns, so five pictures fill one full row and two cells of a second.
        imageList.setLayoutManager(new GridLayoutManager(root.getContext(), 3));
        imageList.setAdapter(pictures);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Only variable id 1 is accepted. Returning false tells the caller that this binding has
        // no such variable.
        if (variableId != 1) {
            return false;
        }
        model = (ReviewItemModel) value;
        // Every kind of list change (reset, change, insert, move or removal) asks for a full
        // rebind. That rebind shows or hides the grid and calls notifyDataSetChanged.
        model.pictures.addOnListChangedCallback(new ObservableList.OnListChangedCallback<ObservableList<String>>() {
            @Override
            public void onChanged(ObservableList<String> sender) {
                requestRebind();
            }

            @Override
            public void onItemRangeChanged(ObservableList<String> sender, int start, int count) {
                requestRebind();
            }

            @Override
            public void onItemRangeInserted(ObservableList<String> sender, int start, int count) {
                requestRebind();
            }

            @Override
            public void onItemRangeMoved(ObservableList<String> sender, int from, int to, int count) {
                requestRebind();
            }

            @Override
            public void onItemRangeRemoved(ObservableList<String> sender, int start, int count) {
                requestRebind();
            }
        });
        // The first rebind shows the new model's fields. The value must be a non-null
        // ReviewItemModel, because its pictures list is used right away.
        requestRebind();
        return true;
    }

    @Override
    protected void executeBindings() {
        // Skips any bind requested before a model is set.
        if (model == null) {
            return;
        }
        // Six field slots, 0 to 5. The picture list is watched by its own callback instead.
        updateRegistration(0, model.nickName);
        updateRegistration(1, model.date);
        updateRegistration(2, model.score);
        updateRegistration(3, model.body);
        updateRegistration(4, model.hostReply);
        updateRegistration(5, model.avatarUrl);
        nameView.setText(model.nickName.get());
        dateView.setText(model.date.get());
        scoreView.setText(model.score.get());
        bodyView.setText(model.body.get());
        String reply = model.hostReply.get();
        // An empty or null reply hides the view. Reply "" gives GONE, while "Thanks" makes the
        // view visible with the text formatted through the reply string resource.
        replyView.setVisibility(TextUtils.isEmpty(reply) ? View.GONE : View.VISIBLE);
        replyView.setText(root().getContext().getString(R.string.phx_review_host_reply, reply));
        if (!TextUtils.isEmpty(model.avatarUrl.get())) {
            Picasso.with(avatarView.getContext()).load(model.avatarUrl.get()).into(avatarView);
        } else {
            Picasso.with(avatarView.getContext()).cancelRequest(avatarView);
            avatarView.setImageDrawable(null);
        }
        // The grid is hidden when there are no pictures, so a text-only review leaves no empty
        // gap.
        imageList.setVisibility(model.pictures.isEmpty() ? View.GONE : View.VISIBLE);
        // Redraws the grid from the current model's list, which covers both a newly set model and
        // a changed list.
        pictures.notifyDataSetChanged();
    }

    private View root() {
        return getRoot();
    }
}
