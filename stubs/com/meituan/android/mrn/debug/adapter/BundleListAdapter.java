// Stand-in for the React Native container's bundle list adapter: a row per bundle (name, version,
// and whether it is locked); a tap on a row goes to the click listener.
package com.meituan.android.mrn.debug.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meituan.android.mrn.engine.MRNBundle;

import java.util.List;

public class BundleListAdapter extends BaseAdapter {
    private final Context context;
    private final List<MRNBundle> bundles;
    public OnBundleClickListener onBundleClickListener;

    public BundleListAdapter(Context context, List<MRNBundle> bundles) {
        this.context = context;
        this.bundles = bundles;
    }

    @Override
    public int getCount() {
        return bundles.size();
    }

    @Override
    public MRNBundle getItem(int position) {
        return bundles.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        final MRNBundle bundle = getItem(position);
        row.setPadding(24, 24, 24, 24);
        row.setText(bundle.name + "  " + bundle.version + (bundle.locked ? "  (锁定)" : ""));
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBundleClickListener != null) {
                    onBundleClickListener.onBundleClick(bundle, v);
                }
            }
        });
        return row;
    }

    public interface OnBundleClickListener {
        void onBundleClick(MRNBundle bundle, View view);
    }
}
