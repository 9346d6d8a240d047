package com.meituan.phoenix.guest.product.list.map;

import com.meituan.robust.ChangeQuickRedirect;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.android.phoenix.model.product.detail.ProductBean;
import com.meituan.phoenix.guest.R;
import com.meituan.phoenix.guest.product.list.ProductListViewModel;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;

import rx.functions.Action4;

/**
 * The map mode of the list: the search's listings as price markers, a listing's card in the pager
 * over the map for the marker picked (and the marker for the card paged to), and a new search of
 * the area the map shows.
 */
public class MapViewModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    public MapProductView mapProductView;
    public final ListController listController;
    private final Action4<LatLng, Integer, Integer, Integer> areaSearch;

    public MapViewModel(ViewPager pager, ProductListViewModel owner, Action4<LatLng, Integer, Integer, Integer> areaSearch) {
        this.listController = new ListController(pager, owner);
        this.areaSearch = areaSearch;
    }

    /** Searches around the centre, the spans (micro-degrees) and the radius (metres) that the map shows. */
    public void searchArea(LatLng center, int longitudeSpan, int latitudeSpan, int radius) {
        areaSearch.call(center, longitudeSpan, latitudeSpan, radius);
    }

    /** Puts a result on the map: centred on its place, or fitting all its markers. */
    public void show(ProductSearchResult result, boolean centered) {
        listController.result = result;
        listController.adapter.notifyDataSetChanged();
        if (mapProductView != null) {
            mapProductView.setSearchResult(result, centered);
        }
    }

    /** The pager of listing cards over the map, in the order of the result's markers. */
    public static class ListController implements ViewPager.OnPageChangeListener {
        public MapProductView mapProductView;
        final ViewPager pager;
        final ProductListViewModel owner;
        ProductSearchResult result = new ProductSearchResult();
        final PagerAdapter adapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return result.products.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ProductBean product = result.products.get(position);
                View card = LayoutInflater.from(container.getContext()).inflate(R.layout.phx_listitem_product_list, container, false);
                owner.bindProduct(card, product);
                container.addView(card);
                return card;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(Object object) {
                return POSITION_NONE;
            }
        };

        ListController(ViewPager pager, ProductListViewModel owner) {
            this.pager = pager;
            this.owner = owner;
            pager.setAdapter(adapter);
            pager.addOnPageChangeListener(this);
        }

        /** Shows the card of the listing whose marker was picked. */
        public void selectItem(int index) {
            pager.setCurrentItem(index, false);
        }

        @Override
        public void onPageSelected(int position) {
            if (mapProductView != null && position < mapProductView.markers.size()) {
                mapProductView.selectMarker(mapProductView.markers.get(position), position);
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }
}
