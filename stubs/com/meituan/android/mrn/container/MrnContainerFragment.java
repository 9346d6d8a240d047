// Stand-in for the React Native container's fragment type: a screen hands activity results on
// to the container fragments it hosts.
package com.meituan.android.mrn.container;

import android.support.v4.app.Fragment;

public class MrnContainerFragment extends Fragment {
}
