// Stand-in for the ride module's airport ride preview page (its package is in no file): the page
// the plane preview's React Native module stands behind. The home screen passes it the results of
// the pages it opens.
package com.meituan.android.qcsc.business.bizmodule.home.preview.plane;

import android.support.v4.app.Fragment;

public class PlanePreviewFragment extends Fragment {
}
