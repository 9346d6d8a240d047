/*
 * Shows fitness venue items as a row of pooled LinearLayout cells, each about a 3.3rd of the
 * screen wide. createItemView supplies a cell from itemPool. bindItemView then sets the cell's
 * width and fills its title, description and tags. It also wires a click that opens the item's url
 * through an ACTION_VIEW intent. clearItems hands the cells back to itemPool before the base class
 * clears, so the same views are reused when the list is bound again.
 */
package com.dianping.voyager.fitness.widget;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dianping.agentsdk.framework.ViewUtils;
import com.dianping.voyager.IdRes;
import com.dianping.voyager.fitness.model.FitnessVenueItem;
import com.dianping.voyager.joy.utils.ViewPool;
import com.dianping.voyager.joy.widget.BaseTabItemsLayout;
import com.dianping.voyager.utils.JsonTextUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class FitnessVenueGalleryLayout extends BaseTabItemsLayout<FitnessVenueItem> {
    /**
     * Robust redirect hook: every method here first passes its arguments and a numeric id to
     * PatchProxy.isSupport, and when that reports a replacement, PatchProxy.accessDispatch runs in
     * place of the code that follows.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Cell width in pixels, computed on the first bind and then reused for every cell; 0 means it
     * has not been computed yet.
     */
    public int itemWidth;
    /**
     * Pool of reusable cell views, drawn from by createItemView and refilled by clearItems;
     * created in the two-argument constructor, which the one-argument constructor also reaches.
     */
    public ViewPool<LinearLayout> itemPool;

    public FitnessVenueGalleryLayout(Context context) {
        this(context, null);
        Object[] objects = {context};
        ChangeQuickRedirect changeQuickRedirect = FitnessVenueGalleryLayout.changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect, 11197245)) {
            PatchProxy.accessDispatch(objects, this, changeQuickRedirect, 11197245);
        }
    }

    public FitnessVenueGalleryLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        Object[] objects = {context, attrs};
        ChangeQuickRedirect changeQuickRedirect = FitnessVenueGalleryLayout.changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect, 12388020)) {
            PatchProxy.accessDispatch(objects, this, changeQuickRedirect, 12388020);
            return;
        }
        if (itemPool == null) {
            itemPool = new ViewPool<>(15, LinearLayout.class.getName());
        }
    }

    /**
     * Writes itemWidth into the view's layout params; a view without layout params is left
     * untouched, since there is nothing to write the width into.
     */
    private void setViewItemWidth(View view) {
        Object[] objects = {view};
        ChangeQuickRedirect changeQuickRedirect = FitnessVenueGalleryLayout.changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect, 9535082)) {
            PatchProxy.accessDispatch(objects, this, changeQuickRedirect, 9535082);
            return;
        }

        if (view == null) {
            return;
        }
        if (view.getLayoutParams() != null) {
            // about 3.3 items fit on one screen width
            if (itemWidth == 0) {
                // For example a 1080 px wide screen gives 1080 / 3.3 = 327.27, truncated to 327
                // px, and that value stays for the life of this layout.
                itemWidth = (int) (ViewUtils.getScreenWidthPixels(getContext()) * 1f / 3.3f);
            }
            view.getLayoutParams().width = itemWidth;
        }
    }

    @Override
    public void clearItems() {
        Object[] objects = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = FitnessVenueGalleryLayout.changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect, 3456979)) {
            PatchProxy.accessDispatch(objects, this, changeQuickRedirect, 3456979);
            return;
        }
        // The cells go back to itemPool first and the scroll position returns to the origin, so a
        // new list starts at its first item; only then does the base class clear.
        itemPool.releaseChildren(itemContainer);
        scrollTo(0, 0);
        super.clearItems();
    }

    @Override
    public void bindItemView(int position, FitnessVenueItem item, View view) {
        Object[] objects = {Integer.valueOf(position), item, view};
        ChangeQuickRedirect changeQuickRedirect = FitnessVenueGalleryLayout.changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect, 3017326)) {
            PatchProxy.accessDispatch(objects, this, changeQuickRedirect, 3017326);
            return;
        }
        // Items with a null or empty url are not bound at all, so a reused view keeps whatever it
        // showed before and gets no new click handler.
        if (view != null && item != null && !TextUtils.isEmpty(item.url)) {
            setViewItemWidth(view);

            TextView title = (TextView) view.findViewById(IdRes.item_title);
            if (title != null) {
                title.setText(item.title);
                // The enabled state follows item.available, so the title and the tags switch state
                // together for an unavailable venue.
                title.setEnabled(item.available);
            }

            TextView titleDesc = (TextView) view.findViewById(IdRes.item_title_desc);
            if (titleDesc != null) {
                // An unavailable venue shows a fixed label in place of its description; otherwise
                // desc is turned into display text by JsonTextUtils.
                if (!item.available) {
                    titleDesc.setText("已订满");
                } else {
                    titleDesc.setText(JsonTextUtils.toDisplayText(item.desc));
                }
            }

            TextView tags = (TextView) view.findViewById(IdRes.item_tags);
            if (tags != null) {
                tags.setText(item.tags);
                tags.setEnabled(item.available);
            }

            // The url rides on the view's tag and the listener reads it back at click time, so a
            // pooled view rebound to another item opens the new item's url.
            view.setTag(item.url);
            view.setClickable(true);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse((String) v.getTag()));
                    FitnessVenueGalleryLayout.this.getContext().startActivity(intent);
                }
            });

            // Binding the first cell selects tab 0, so each freshly bound list starts with its
            // first item selected.
            if (position == 0) {
                setSelectedTab(0);
            }
        }
    }

    /**
     * The cell comes straight from itemPool; bindItemView checks for a null view before using it.
     */
    @Override
    public View createItemView(ViewGroup parent, FitnessVenueItem item) {
        Object[] objects = {parent, item};
        ChangeQuickRedirect changeQuickRedirect = FitnessVenueGalleryLayout.changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect, 10198691)) {
            return (View) PatchProxy.accessDispatch(objects, this, changeQuickRedirect, 10198691);
        }

        return itemPool.acquire();
    }
}
