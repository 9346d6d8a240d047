package com.meituan.android.qcsc.business.bizmodule.lbs.search;

/**
 * What a place-search page asks of the search screen that hosts it.
 */
public interface SearchContract {
    /** Switches to the city search. */
    void openCitySearch();

    /** Comes back to the place search. */
    void showDefaultPoi();

    /** Leaves the search screen. */
    void exitWithReport();
}
