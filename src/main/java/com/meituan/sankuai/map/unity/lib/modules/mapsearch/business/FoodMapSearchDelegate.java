/*
 * Replaces the general search's card with the food card. select still lets the general delegate
 * store the choice, then hides its card, shows the food card and fills it with a name and address
 * layout. The food card's body opens the selected place's detail, its route button opens the route
 * screen with the place as destination, and its close button hides it.
 */
package com.meituan.sankuai.map.unity.lib.modules.mapsearch.business;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.sankuai.map.unity.lib.R;
import com.meituan.sankuai.map.unity.lib.modules.mapsearch.MapSearchActivity;
import com.meituan.sankuai.map.unity.lib.modules.mapsearch.model.FoodPoiItem;
import com.meituan.sankuai.map.unity.lib.modules.mapsearch.model.MapSearchItem;
import com.meituan.sankuai.map.unity.lib.modules.mapsearch.view.FoodPOICardView;
import com.meituan.sankuai.map.unity.lib.modules.poidetail.model.POIDetail;
import com.meituan.sankuai.map.unity.lib.modules.route.MainRouteActivity;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;

/**
 * The food search on the map: it searches the keyword's places as the general search does, and
 * shows the one picked on the food card: its name and address; the card opens the place's detail,
 * its route plans the way there, and its close hides it. Its own filter bar stays out of the build.
 */
public class FoodMapSearchDelegate extends GeneralMapSearchDelegate {
    public FoodPOICardView foodCard;

    public FoodMapSearchDelegate(MapSearchActivity activity, String pageInfoKey) {
        super(activity, pageInfoKey);
    }

    @Override
    public void onInitView() {
        // foodCard is set before super.onInitView, because the search started there ends in this
        // class's select, which uses foodCard.
        foodCard = activity.findViewById(R.id.food_poi_card);
        View.OnClickListener detail = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // selected is read at click time, so the card opens the place picked last.
                openDetail(selected);
            }
        };
        foodCard.setOnCardViewClick(detail);
        foodCard.setOnCloseClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                foodCard.setVisibility(View.GONE);
            }
        });
        foodCard.setOnRouteClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openRoute(selected);
            }
        });
        super.onInitView();
    }

    @Override
    public void select(MapSearchItem item) {
        super.select(item);
        // super.select has just shown the general card for a non-null item; the food card takes
        // its place.
        cardView.setVisibility(View.GONE);
        foodCard.setVisibility(item == null ? View.GONE : View.VISIBLE);
        if (item == null) {
            return;
        }
        // The index is the item's position among all loaded pages' items, or -1 if it is not among
        // them.
        foodCard.bindCard(new FoodPoiItem(item, items.indexOf(item)), null);
        // The name and address are built as plain views and added to cardContainer on each select.
        LinearLayout place = new LinearLayout(activity);
        place.setOrientation(LinearLayout.VERTICAL);
        TextView name = new TextView(activity);
        name.setTextSize(18f);
        name.setTextColor(0xFF222222);
        TextView address = new TextView(activity);
        address.setTextColor(0xFF666666);
        if (item.getDisplay() != null) {
            name.setText(item.getDisplay().title);
            address.setText(item.getDisplay().address);
        }
        place.addView(name);
        place.addView(address);
        foodCard.cardContainer.addView(place);
    }

    /** The route screen from here to the place. */
    public void openRoute(MapSearchItem item) {
        // A place with no parsable location opens nothing; when position is non-null the business
        // is non-null too, so the id read below has a business to come from.
        LatLng at = item == null ? null : position(item);
        if (at == null) {
            return;
        }
        POIDetail place = new POIDetail();
        try {
            // A null or non-numeric id throws NumberFormatException, which leaves the id at the
            // new POIDetail's default.
            place.id = Long.parseLong(item.getBusiness().getId());
        } catch (NumberFormatException ignored) {
        }
        place.name = item.getDisplay() == null ? null : item.getDisplay().title;
        place.latitude = at.latitude;
        place.longitude = at.longitude;
        // The origin is null, just as showRoute can pass it, and the destination is the place.
        MainRouteActivity.launch(activity, null, place, 0, activity.mMapSource, activity.isOversea(), 0, null);
    }
}
