// Stand-in for the React Native container's fragment type (P1): a screen hands activity results on
// to the container fragments it hosts.
package com.meituan.android.mrn.container;

import android.support.v4.app.Fragment;

public class MrnContainerFragment extends Fragment {
}
