// Stand-in for the ride module's consent chain (its package is in no file): one consent, its title
// and the page that tells it.
package com.meituan.android.qcsc.bizcommon.bizinterface.ratifychain;

public class RatifyItem {
    public String title;
    public String url;
}
