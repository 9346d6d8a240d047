package com.meituan.android.mrn.component.listview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.events.RCTEventEmitter;

import java.util.ArrayList;
import java.util.List;

/**
 * A page's list: the rows the page adds, in order, each of the view type the page gives for its
 * place; a pull from the top sends "onPullRefresh" to the page.
 */
public class MRNListView extends PullToRefreshBase {
    private final ThemedReactContext reactContext;
    private final List<MRNListItemView> items = new ArrayList<>();
    private List<Integer> dataViewTypeList = new ArrayList<>();
    private ReadableMap loadingData;
    private final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return Math.max(1, dataViewTypeList.size());
        }

        @Override
        public int getItemViewType(int position) {
            return position < dataViewTypeList.size() ? dataViewTypeList.get(position) % getViewTypeCount() : 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return items.get(position);
        }
    };

    public MRNListView(ThemedReactContext context) {
        super(context);
        reactContext = context;
        setAdapter(adapter);
    }

    public void addView(MRNListItemView item) {
        items.add(item);
        adapter.notifyDataSetChanged();
    }

    /** Removes the page's rows (a list's own views are the adapter's). */
    @Override
    public void removeAllViews() {
        items.clear();
        adapter.notifyDataSetChanged();
    }

    public void setDataViewTypeList(List<Integer> types) {
        dataViewTypeList = new ArrayList<>(types);
        setAdapter(adapter);
    }

    public void setLoadingData(ReadableMap loadingData) {
        this.loadingData = loadingData;
    }

    public void reloadData() {
        adapter.notifyDataSetChanged();
    }

    /** Scrolls to the row, the given offset (px) below the list's top. */
    @Override
    public void smoothScrollToPosition(int position, int offset) {
        smoothScrollToPositionFromTop(position, offset);
    }

    @Override
    protected void onPullToRefresh() {
        reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(getId(), "onPullRefresh", Arguments.createMap());
    }
}
