/*
 * Contract that each business module implements so a host can get its UI, either as a BusinessView
 * built for a Context or as a Fragment, together with its identifying names, its BusinessBundle
 * and its PageConfig.
 */
package com.meituan.android.qcsc.bizcommon.bizinterface;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.meituan.android.qcsc.bizcommon.model.PageConfig;

public interface IBusinessModule {


    BusinessView createView(Context context);
    Fragment getFragment();
    String getModuleName();
    String getModuleId();
    String getPageName();
    BusinessBundle getBusinessBundle();
    PageConfig getPageConfig();



}
