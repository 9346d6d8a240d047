// Stand-in for the map SDK (for the React Native map view), a renderer that is not rebuilt: the geocoding service
package com.sankuai.meituan.mapsdk.search.geocode;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** The geocoding service is not rebuilt: every query is answered on the main thread with no result and code -1. */
public class GeocodeSearch {
    public interface OnSearchListener {
        void onGeocodeSearched(GeocodeQuery query, GeocodeResult result, int code);

        void onReGeocodeSearched(ReGeocodeQuery query, ReGeocodeResult result, int code);
    }

    private OnSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnSearchListener(OnSearchListener listener) {
        this.listener = listener;
    }

    public void getGeocodeAsync(final GeocodeQuery query) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGeocodeSearched(query, null, -1);
                }
            }
        });
    }
}
