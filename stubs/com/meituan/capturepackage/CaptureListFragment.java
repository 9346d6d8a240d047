// Stand-in for the packet-capture tool's list of captured requests: the tool hooks the network
// stack, which is not rebuilt, so the list shows that nothing was captured.
package com.meituan.capturepackage;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class CaptureListFragment extends Fragment {
    public static CaptureListFragment newInstance() {
        return new CaptureListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView empty = new TextView(inflater.getContext());
        empty.setGravity(Gravity.CENTER);
        empty.setText("没有抓到请求");
        return empty;
    }
}
