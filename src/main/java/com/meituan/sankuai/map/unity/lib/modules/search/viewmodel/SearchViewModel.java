/*
 * Runs paged POI and suggestion searches and publishes each page as a list of row models through
 * LiveData. Both search methods read and advance the same pageIndex and totalCount, so starting
 * one while the other is paging changes which page the other asks for next. Each success handler
 * builds rows from the response, appends one footer row that says whether more pages exist, and
 * posts the list. A caller starts over with isFirstPage true, which resets pageIndex to 1.
 * Failures are reported to statistics and to the optional ErrorCallback.
 */
package com.meituan.sankuai.map.unity.lib.modules.search.viewmodel;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.text.TextUtils;

import com.meituan.sankuai.map.unity.lib.interfaces.ErrorCallback;
import com.meituan.sankuai.map.unity.lib.models.poi.POI;
import com.meituan.sankuai.map.unity.lib.models.poi.PoiResult;
import com.meituan.sankuai.map.unity.lib.models.poi.SuggestResult;
import com.meituan.sankuai.map.unity.lib.modules.search.model.POISearchResultModel;
import com.meituan.sankuai.map.unity.lib.network.callback.ResponseCallback;
import com.meituan.sankuai.map.unity.lib.network.httpmanager.RouteApi;
import com.meituan.sankuai.map.unity.lib.network.subscriber.HttpSubscriber;
import com.meituan.sankuai.map.unity.lib.statistics.Statistics2;
import com.meituan.sankuai.map.unity.lib.utils.LatLngUtils;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class SearchViewModel extends ViewModel{
    public MutableLiveData<List<POISearchResultModel>> searchResults;
    public MutableLiveData<List<POISearchResultModel>> moreResults;

    /**
     * pageSize is sent with every request and also used in the footer arithmetic, so changing it
     * in the middle of a paged sequence skews the remaining-item check.
     */
    public int pageSize = 15;
    public int pageIndex = 1;
    /**
     * Holds the server's total match count from the latest successful response; searchPois may
     * raise it to the first page's item count.
     */
    public int totalCount;
    public SearchViewModel(){}

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public LiveData<List<POISearchResultModel>> getSearchResults() {
        if (searchResults == null) {
            searchResults = new MutableLiveData<>();
        }

        return searchResults;
    }

    /**
     * postValue hands the list over to the main thread, so calling it several times before that
     * thread runs delivers only the last list to observers.
     */
    public void postSearchResults(List<POISearchResultModel> searchResults) {
        if (this.searchResults == null) {
            this.searchResults = new MutableLiveData<>();
        }

        this.searchResults.postValue(searchResults);
    }

    /**
     * moreResults is created only here and has no lazy getter, so the field stays null until the
     * first load-more page from searchPois is posted.
     */
    public void postMoreResults(List<POISearchResultModel> searchResults) {
        if (this.moreResults == null) {
            this.moreResults = new MutableLiveData<>();
        }

        this.moreResults.postValue(searchResults);
    }

    /**
     * The city argument is both sent as the query text and used as the highlight keyword for every
     * row. Results always go to searchResults, whatever page is loaded.
     */
    public void searchSuggestions(final boolean isFirstPage,final String city, LatLng location, String types, String precise, int radius,
                                  String regionType, boolean showSubPoi, Lifecycle lifecycle, final int highlightType, final ErrorCallback callback ) {

        if (isFirstPage) {
            pageIndex = 1;
        }

        final String keyword = city;
        // The coordinate string puts longitude first, then latitude.
        String location_str = location.longitude+","+location.latitude;
        final int highlight = highlightType;
        RouteApi.getInstance(LatLngUtils.convert(location))
                .searchSuggestion(city,location_str ,types,
                        precise, radius,  regionType, showSubPoi, pageSize,pageIndex,
                        new HttpSubscriber<>(new ResponseCallback<SuggestResult>() {
                            @Override
                            public void onSuccess(SuggestResult response) {
                                // Advanced before the footer check, so pageIndex - 1 there is the
                                // page just loaded. The footer is a loading row while totalCount
                                // exceeds (pageIndex - 2) * pageSize + res.size(), and a no-more
                                // row otherwise.
                                SearchViewModel.this.pageIndex++;
                                // totalCount is overwritten on every page with the count reported
                                // by that response.
                                totalCount = response.getCount();

                                List<POISearchResultModel> res = new ArrayList<>();
                                if (response.getTips() != null) {
                                    for(POI poi : response.getTips()) {
                                        res.add(new POISearchResultModel(keyword, poi, highlightType));
                                    }
                                }

                                // 处理LoadingFooter
                                if (totalCount > (SearchViewModel.this.pageIndex - 2) * pageSize + res.size()) {
                                    POISearchResultModel poiSearchResultModel = new POISearchResultModel(keyword, null, highlight);
                                    poiSearchResultModel.loadingFooter = true;
                                    res.add(poiSearchResultModel);
                                } else {
                                    POISearchResultModel poiSearchResultModel = new POISearchResultModel(keyword, null, highlight);
                                    poiSearchResultModel.noMoreFooter = true;
                                    res.add(poiSearchResultModel);
                                }

                                postSearchResults(res);
                            }

                            @Override
                            public void onError(int code, String errInfo) {
                                // The error is logged only when errInfo is not empty, but the
                                // callback is called either way, possibly with a null or empty
                                // message.
                                if(!TextUtils.isEmpty(errInfo)) {
                                    Statistics2.INSTANCE.reportError("search_sug_port:" + code + ":" + errInfo);
                                }
                                if (callback != null) {
                                    callback.onError(errInfo);
                                }
                            }

                        }, lifecycle));

    }

    /**
     * loadMore picks which LiveData receives the page; isFirstPage alone decides whether paging
     * restarts, so the two flags are set independently by the caller.
     */
    public void searchPois(final boolean isFirstPage,final String city, LatLng location, String types, String precise, int radius,
                           String regionType, String filter, boolean showSubPoi, final boolean loadMore, Lifecycle lifecycle, final int highlightType, final ErrorCallback callback) {

        if (isFirstPage) {
            pageIndex = 1;
        }

        final String keyword = city;
        String location_str = location.longitude+","+location.latitude;
        final int highlight = highlightType;
        RouteApi.getInstance(LatLngUtils.convert(location)).searchPoi(city, location_str, types, precise, radius, regionType, filter,
                showSubPoi, pageSize, pageIndex,
                new HttpSubscriber<>(new ResponseCallback<PoiResult>() {
                    @Override
                    public void onSuccess(PoiResult response) {
                        totalCount = response.getCount();
                        pageIndex++;

                        List<POISearchResultModel> res = new ArrayList<>();
                        if (response.getPois() != null) {
                            // On the first page, totalCount is raised to at least the number of
                            // POIs returned, so a reported count below that size does not shrink
                            // the total that later pages are compared against.
                            if (isFirstPage && totalCount < response.getPois().size()) {
                                totalCount = response.getPois().size();
                            }

                            for(POI poi : response.getPois()) {
                                res.add(new POISearchResultModel(keyword, poi, highlightType));
                            }
                        }

                        // 处理LoadingFooter
                        if (totalCount > (SearchViewModel.this.pageIndex - 2) * pageSize + res.size()) {
                            POISearchResultModel poiSearchResultModel = new POISearchResultModel(keyword, null, highlight);
                            poiSearchResultModel.loadingFooter = true;
                            res.add(poiSearchResultModel);
                        } else {
                            POISearchResultModel poiSearchResultModel = new POISearchResultModel(keyword, null, highlight);
                            poiSearchResultModel.noMoreFooter = true;
                            res.add(poiSearchResultModel);
                        }

                        // Load-more pages go to moreResults so observers can append them, while
                        // other pages replace the list in searchResults.
                        if (loadMore) {
                            postMoreResults(res);
                        } else {
                            postSearchResults(res);
                        }
                    }

                    @Override
                    public void onError(int code, String errInfo) {
                        if(!TextUtils.isEmpty(errInfo)) {
                            Statistics2.INSTANCE.reportError("search_port:" + code + ":" + errInfo);
                        }
                        if (callback != null) {
                            callback.onError(errInfo);
                        }
                    }

                }, lifecycle));
    }
}
