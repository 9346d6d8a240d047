// Stand-in for the ride module's base fragment (the base package holds no file of its own): a
// support fragment.
package com.meituan.android.qcsc.business.base;

import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment {
}
