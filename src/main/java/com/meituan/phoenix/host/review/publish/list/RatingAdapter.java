/*
 * Binds a list of score items to rows that each show the item name, a star bar and a text label.
 * It collects the user's star choices into a map keyed by score item id. Each bind installs a
 * listener that writes into the shared map and updates that row's label, so the map holds only
 * items whose rating has changed. Every method first asks PatchProxy whether a replacement is
 * registered; if so, it dispatches to it and skips its own body.
 */
package com.meituan.phoenix.host.review.publish.list;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.meituan.android.phoenix.model.review.bean.ScoreItemModelsBean;
import com.meituan.phoenix.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;
import java.util.Map;

public class RatingAdapter extends RecyclerView.Adapter<RatingAdapter.RatingViewHolder> {
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Five labels, one per whole star from one to five, indexed by star count minus one.
   */
  public static final String[] ratingLabels = {"非常差", "差", "一般", "好", "非常好"};
  public List<ScoreItemModelsBean> scoreItems;
  public Context context;
  /**
   * Maps score item id to stored score; entries appear only through the rating listener, so an
   * untouched item has no key.
   */
  public Map<Integer, Integer> scoreMap;

  public RatingAdapter(Context context, List<ScoreItemModelsBean> items) {
    if (PatchProxy.isSupport(new Object[] {context, items}, this, changeQuickRedirect, 2273110)) {
      PatchProxy.accessDispatch(new Object[] {context, items}, this, changeQuickRedirect,
              2273110);
      return;
    }
    scoreMap = new ArrayMap<>();
    this.context = context;
    this.scoreItems = items;
  }

  @NonNull
  @Override
  public RatingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    if (PatchProxy.isSupport(new Object[] {parent, viewType}, this, changeQuickRedirect,
            15622038)) {
      return (RatingViewHolder) PatchProxy.accessDispatch(new Object[] {parent, viewType}, this,
              changeQuickRedirect, 15622038);
    }
    return new RatingViewHolder(LayoutInflater.from(context)
            .inflate(R.layout.phx_listitem_host_publish_review_rating, parent, false));
  }

  @Override
  public void onBindViewHolder(@NonNull RatingViewHolder holder, final int i) {
    if (PatchProxy.isSupport(new Object[] {holder, Integer.valueOf(i)}, this, changeQuickRedirect,
            6180680)) {
      PatchProxy.accessDispatch(new Object[] {holder, Integer.valueOf(i)}, this,
              changeQuickRedirect, 6180680);
      return;
    }
    // The item is captured as final so the listener can read its id when the rating changes later.
    final ScoreItemModelsBean scoreItem = scoreItems.get(i);
    holder.rateTypeView.setText(scoreItem.getDisplayText());
    holder.ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
      @Override
      public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        ratingBar.setRating(rating);
        // Scores are stored as the star count times ten.
        scoreMap.put(scoreItem.getScoreItemId(), ((int) rating) * 10);
        // The guard keeps the index within 0..4. A rating below 1 leaves the previous description
        // text in place.
        if (rating >= 1 && ((int) rating) - 1 < ratingLabels.length) {
          // With a rating of 3.5 the cast gives 3, so 30 is stored and the label at index 2 is
          // shown; fractional stars are truncated, not rounded.
          holder.descriptionView.setText(ratingLabels[((int) rating) - 1]);
        }
      }
    });
  }

  /**
   * Returns the adapter's own map rather than a copy, so later rating changes keep altering what a
   * caller holds.
   */
  public Map<Integer, Integer> getScoreMap() {
    return scoreMap;
  }

  @Override
  public int getItemCount() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1238719)) {
      return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
              1238719);
    }
    // The row count follows the list passed to the constructor, which is read without a null
    // check.
    return scoreItems.size();
  }

  public static class RatingViewHolder extends RecyclerView.ViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    public TextView rateTypeView;
    public RatingBar ratingBar;
    public TextView descriptionView;

    public RatingViewHolder(@NonNull View itemView) {
      super(itemView);
      if (PatchProxy.isSupport(new Object[] {itemView}, this, changeQuickRedirect, 13711287)) {
        PatchProxy.accessDispatch(new Object[] {itemView}, this, changeQuickRedirect, 13711287);
        return;
      }
      // The three child views are looked up once per holder, so each bind reuses them without
      // searching again.
      rateTypeView = itemView.findViewById(R.id.rate_type);
      ratingBar = itemView.findViewById(R.id.rating);
      descriptionView = itemView.findViewById(R.id.rate_description);
    }
  }
}
