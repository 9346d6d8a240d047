// Stand-in for the React Native container's scene host: the screen or view that hosts a page.
package com.meituan.android.mrn.container;

public interface MRNSceneHost {
}
